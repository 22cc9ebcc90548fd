/*
 * Checks the daily reminder: the alarm set at first start, what AlarmReceiver does when fired with
 * the app closed or open, and a receiver that broadcasts the app's settings. Alarm and
 * notification state is read through Robolectric shadows of the system services. fire sends the
 * receiver's broadcast by hand instead of waiting for the alarm. The getters look up the current
 * application on each use, after setUp's restart.
 */
package com.obnelor.learnenglish

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.renvevan.uiapp.alarm.AlarmReceiver
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.main.MainActivity
import com.renvevan.uiapp.utils.service.LyfecycleService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class ReminderTest {
    private val driver = AppDriver()
    private val app get() = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
    private val day = 24 * 60 * 60 * 1000L

    @Before
    fun setUp() {
        TestApp.restart()
    }

    /**
     * Gives today at 9:01 in the default time zone. Seconds and milliseconds are kept from now, so
     * callers compare whole minutes.
     */
    private fun todayAt901(): Long = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 9)
        set(Calendar.MINUTE, 1)
    }.timeInMillis

    /** The system firing the reminder set for time. */
    private fun fire(time: Long) {
        // Sends the reminder action with the time the reminder was for, then idles until the
        // receiver has run.
        app.sendBroadcast(Intent(app, AlarmReceiver::class.java).setAction("SHOW_NOTICE_REMINDING").putExtra("time_millis", time))
        driver.idle()
    }

    @Test
    fun firstStartSetsTheReminderForNineOhOneAndLaterStartsSetNoOther() {
        driver.launch()
        val alarm = alarms.scheduledAlarms.single()
        // Both times are divided into minutes, since their seconds can differ.
        assertEquals(todayAt901() / 60_000, alarm.triggerAtTime / 60_000)
        // The first start also starts LyfecycleService.
        assertEquals(LyfecycleService::class.java.name, shadowOf(app).nextStartedService.component!!.className)

        // A later start sets none: the reminder already keeps setting its next day.
        (app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).cancel(alarm.operation)
        driver.close()
        driver.launch()
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun reminderWhileTheAppIsClosedAlternatesItsTextsAndSetsTheNextDay() {
        val yesterday = todayAt901() - day
        fire(yesterday)
        val first = notifications.getNotification(0)
        assertEquals("Time to learn", shadowOf(first).contentTitle)
        assertEquals("Practice now!", shadowOf(first).contentText)
        // The next alarm falls exactly one day after the time that was fired.
        assertEquals(yesterday + day, alarms.scheduledAlarms.single().triggerAtTime)

        fire(yesterday)
        // A second firing uses the other title, so the texts alternate.
        assertEquals("Hi! It's time to learn", shadowOf(notifications.getNotification(0)).contentTitle)

        // Opening the notification's content intent leads to MainActivity showing the levels.
        driver.start(shadowOf(first.contentIntent).savedIntent)
        driver.follow()
        assertTrue(driver.current is MainActivity)
        assertTrue(driver.texts().containsAll(listOf("Beginner", "Intermediate")))
    }

    @Test
    fun reminderWhileTheAppIsOpenOnlySetsTheNextDay() {
        driver.launch()
        // IS_OPEN_APP is true while the app is launched. Firing then posts no notification but
        // still schedules the next day.
        assertTrue(AppLayer.instance.IS_OPEN_APP)
        val yesterday = todayAt901() - day
        fire(yesterday)
        assertNull(notifications.getNotification(0))
        assertEquals(yesterday + day, alarms.scheduledAlarms.single().triggerAtTime)
    }

    @Test
    fun relayReceiverBroadcastsTheAppSettings() {
        app.sendBroadcast(Intent(app, ServiceDataReceiver::class.java))
        driver.idle()
        val relayed = shadowOf(app).broadcastIntents.last()
        // The relayed broadcast targets MainActivity and carries the app name, the feedback key,
        // the feedback address and the package name.
        assertEquals(MainActivity::class.java.name, relayed.component!!.className)
        assertEquals("Learn English", relayed.getStringExtra("app_name"))
        assertEquals("learnenglish", relayed.getStringExtra("app_key_feedback"))
        assertEquals("feedback@example.com", relayed.getStringExtra("gmail_feedback"))
        assertEquals("com.obnelor.learnenglish", relayed.getStringExtra("packageName"))
    }
}
