/*
 * An Android service that overrides the task-removed callback and passes it straight to the base
 * Service implementation.
 */
package com.renvevan.uiapp.utils.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class LyfecycleService : Service() {
    override fun onBind(intent: Intent): IBinder {
        TODO("not implemented")
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // 在整个任务被用户从最近任务列表中关闭时触发的方法
        // 并非所有情况下都会触发 只有完整的任务从列表中移除的情况下才可能触发
        super.onTaskRemoved(rootIntent)
    }

}
