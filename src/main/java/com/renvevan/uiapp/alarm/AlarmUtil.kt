/*
 * Schedules the exact wake-up alarm that AlarmReceiver handles.
 */
package com.renvevan.uiapp.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

public class AlarmUtil {

    fun setAlarmUtil(context: Context, dateSet: Long) {
        var dateSet = dateSet
        // 0 means use a default: today at 9:01 with the current seconds plus one. For example, at
        // 14:30:20 it gives 09:01:21 today, which is already past, so the alarm fires at once.
        if (dateSet == 0L) {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.SECOND, 1)
            calendar.set(Calendar.HOUR_OF_DAY, 9)
            calendar.set(Calendar.MINUTE, 1)
            dateSet = calendar.timeInMillis
        }
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmIntent = Intent(context, AlarmReceiver::class.java)
        alarmIntent.action = "SHOW_NOTICE_REMINDING"
        alarmIntent.putExtra("time_millis", dateSet)
        // The fixed request code, action and target make every call update one PendingIntent, so a
        // new alarm replaces the old one.
        val pending = PendingIntent.getBroadcast(
            context,
            0,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            alarmManager.setExactAndAllowWhileIdle(
                AlarmManager.RTC_WAKEUP,
                dateSet,
                pending
            )
        } else {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, dateSet, pending)
        }

    }
}
