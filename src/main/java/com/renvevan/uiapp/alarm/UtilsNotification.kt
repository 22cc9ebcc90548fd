/*
 * Builds and posts the reminder notification, whose tap opens the library MainActivity. The small
 * icon is chosen by the running app's package name, and the text alternates between two wordings
 * through a flag kept in SharePreferencesManager, so consecutive reminders differ.
 */
package com.renvevan.uiapp.alarm

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.renvevan.uiapp.R
import com.renvevan.uiapp.ui.main.MainActivity
import com.renvevan.uiapp.utils.SharePreferencesManager
import java.util.HashMap

public class UtilsNotification {

    fun showNotifi(context: Context) {
        val intent = Intent(
            context,
            MainActivity::class.java
        )
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        )
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent across reminders.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Small icon per app package
        var idIcon = HashMap<String, Int>()
        // Only these five packages have an icon; for any other package the lookup below returns
        // null and its !! throws, which AlarmReceiver catches, so that alarm is not rescheduled.
        idIcon.put("com.obnelor.learnenglish", R.drawable.ic_logo_english)
        idIcon.put("com.obnelor.learnfrenchgrammar", R.drawable.ic_logo_french)
        idIcon.put("com.obnelor.deutschgrammatika1a2b1b2", R.drawable.ic_logo_german)
        idIcon.put("com.learnspanish.android", R.drawable.ic_logo_spanish)
        idIcon.put("com.obnelor.learnportuguese", R.drawable.ic_logo_portuguese)

        val sound: Uri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        var title = ""
        var message = ""
        // The flag toggles 1 → 2 → 1, with 1 passed as the fallback, so the first reminder uses
        // the short wording.
        if (SharePreferencesManager.instance.getValue("SHOW_NOTICE_REMINDING_DAY1", 1) == 1) {
            SharePreferencesManager.instance.setValue("SHOW_NOTICE_REMINDING_DAY1", 2)
            title = "Time to learn"
            message = "Practice now!"
        } else {
            SharePreferencesManager.instance.setValue("SHOW_NOTICE_REMINDING_DAY1", 1)
            title = "Hi! It's time to learn"
            message = "Learning a language requires a little practice every day"
        }
        val notification: Notification =
            NotificationCompat.Builder(context, "channel_id")
                .setSmallIcon(idIcon[context.packageName]!!)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(sound)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(pendingIntent)
                .build()
        val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The channel is created on every call; Android 8+ needs it before posting, and creating
        // it again with the same id adds no duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "channel_id",
                "channel_name",
                NotificationManager.IMPORTANCE_HIGH
            )
            notificationManager.createNotificationChannel(notificationChannel)
        }
        // Fixed id 0 makes each reminder replace the previous one instead of stacking.
        notificationManager.notify(0, notification)
    }
}
