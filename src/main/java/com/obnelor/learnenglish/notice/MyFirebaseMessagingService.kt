/*
 * Turns incoming push messages into a system notification and updates the shared AppLayer feedback
 * state. handleIntent rebuilds a RemoteMessage from the raw intent extras and calls
 * onMessageReceived, which passes any message with data to showNotifi. showNotifi needs the fid
 * and status data keys plus a notification body, records them in AppLayer, picks the tap target by
 * whether the app is open, and posts under an id taken from fid. Exceptions on this path are
 * caught and printed, so a bad message is dropped.
 */
package com.obnelor.learnenglish.notice

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.obnelor.learnenglish.R
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.main.MainActivity
import org.greenrobot.eventbus.EventBus

public class MyFirebaseMessagingService : FirebaseMessagingService() {
    private val TAG = "MyFirebaseMsgService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            Log.e("onMessageReceived", "true")
            Log.e("onMessageReceived", "data" + remoteMessage.data)
            Log.e(
                "onMessageReceived",
                "getNotification " + remoteMessage.notification
            )
            // Messages with a notification payload but no data are only logged.
            if (remoteMessage.data.size > 0) {
                showNotifi(remoteMessage)
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
    }

    override fun onMessageSent(s: String) {
        super.onMessageSent(s)
        Log.e("onMessageSent", "s:" + s)
    }

    override fun handleIntent(intent: Intent) {
        Log.e(TAG, "handleIntent")
        try {
            if (intent.extras != null) {
                val builder: RemoteMessage.Builder =
                    RemoteMessage.Builder("MyFirebaseMessagingService")
                // Every extra becomes a string data entry through a string template, so a null
                // value becomes the text null.
                for (key in intent.extras!!.keySet()) {
                    builder.addData(key, "${intent.extras!!.get(key)}")
                }
                onMessageReceived(builder.build())
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            // Any failure while rebuilding falls back to the platform's own handling of the
            // intent.
            super.handleIntent(intent)
        }

    }

    public fun showNotifi(remoteMessage: RemoteMessage) {
        var data: Map<String, String> = remoteMessage.data
        // A missing fid, status or notification body throws NullPointerException before any state
        // changes, and onMessageReceived swallows it.
        val id_feedback = data.get("fid")!!
        val notifi_status = data.get("status")!!
        val notification = remoteMessage.notification
        val message = notification!!.body
        var intent: Intent
        // The thread is kept before the app is told of it, so the notice finds it.
        AppLayer.instance.id_feedback = id_feedback
        AppLayer.instance.notifi = true
        AppLayer.instance.status = notifi_status
        AppLayer.instance.COUT_NOTIFIACTION =
            AppLayer.instance.COUT_NOTIFIACTION + 1
        // App open: the count is refreshed, open screens get the message and fid joined by a fixed
        // separator through EventBus, and the tap opens the library MainActivity with the thread
        // details. App closed: the tap opens the launcher MainActivity, which forwards
        // isNoticeClick to LoadScreenActivity.
        if (AppLayer.instance.IS_OPEN_APP) {
            AppLayer.instance.getCountNoice(this)
            EventBus.getDefault().post(message + "@`23" + id_feedback)
            intent = Intent(this, MainActivity::class.java)

            intent.putExtra("status", notifi_status)
            intent.putExtra("notifi", true)
            intent.putExtra("id_feedback", id_feedback)
        } else {
            intent = Intent(this, com.obnelor.learnenglish.MainActivity::class.java)
            intent.putExtra("isNoticeClick", true)
            intent.putExtra("isCheckAnswer", true)
        }
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // A fresh action on each call makes every intent distinct, so request code 0 does not
        // return an earlier PendingIntent with stale extras.
        intent.action = System.currentTimeMillis().toString()
        val pendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT)

        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

        // Định nghĩa thông báo
        var notificationChannelId = "english"

        // Tạo thông báo
        val notificationBuilder =
            NotificationCompat.Builder(this, notificationChannelId)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("You have a new message")
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setDefaults(NotificationCompat.DEFAULT_ALL)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)

        // get notification manager
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Tao NotificationChannel cho android 8+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName = "channel_name"
            val notificationChannelImportance = NotificationManager.IMPORTANCE_HIGH
            val channel = NotificationChannel(
                notificationChannelId,
                channelName,
                notificationChannelImportance
            )

            notificationManager.createNotificationChannel(channel)
        }
        // fid is the notification id, so a later message with the same fid replaces the earlier
        // one; a non-numeric fid throws here after AppLayer was already updated, and no
        // notification appears.
        notificationManager.notify(id_feedback.toInt(), notificationBuilder.build())
    }
}
