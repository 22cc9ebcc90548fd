/*
 * Handles the reminder alarm set by AlarmUtil: it shows the reminder only while the app is closed,
 * schedules the next alarm and keeps this receiver enabled.
 */
package com.renvevan.uiapp.alarm

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.ui.base.AppLayer
import java.util.Calendar

public class AlarmReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        try {
            if (intent.action != null && intent.action.equals("SHOW_NOTICE_REMINDING", ignoreCase = false)) {
                var calendar = Calendar.getInstance()
                var timeMillis = intent.getLongExtra("time_millis", 0)
                if (!AppLayer.instance.IS_OPEN_APP) {
                    UtilsNotification().showNotifi(context)
                }
                // A fired alarm's time is normally already past, so the next alarm is set
                // Constant.IIME_24H after the scheduled time rather than after now, and late
                // delivery does not shift it.
                if (timeMillis < calendar.timeInMillis) {
                    AlarmUtil().setAlarmUtil(context, timeMillis + Constant.IIME_24H)
                }
            }
            // This runs for every intent that reaches this receiver, whatever its action.
            val receiver = ComponentName(context, AlarmReceiver::class.java)
            val pm = context.packageManager
            pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
