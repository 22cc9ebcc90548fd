/*
 * Tests the feedback flow from the app to a stub server and back. Reports sent from a question's
 * explanation, or from the screen a low rating opens, become threads on the server. Replies
 * written on the server reach the app in three ways: an unread badge, a push notification, or an
 * in-app offer. setUp restarts the app and starts TestServer, and tearDown stops it. push() hands
 * the app's messaging service the intent that Firebase would deliver.
 */
package com.obnelor.learnenglish

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.widget.EditText
import com.google.firebase.messaging.FirebaseMessaging
import com.obnelor.learnenglish.notice.MyFirebaseMessagingService
import com.renvevan.nsfeedback.ui.FeedbackActivity
import com.renvevan.nsfeedback.ui.ReviewRateusActivity
import com.renvevan.uiapp.R
import com.renvevan.uiapp.ui.main.MainActivity
import com.renvevan.uiapp.utils.ext.onSendFeedback
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.ReplacementServer

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    private val driver = AppDriver()
    private lateinit var server: ReplacementServer

    @Before
    fun setUp() {
        TestApp.restart()
        server = TestServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Writes into the report box of the current screen root, so it reaches the box even when a
     * dialog is showing.
     */
    private fun type(text: String) {
        (driver.screenRoot().findViewById<EditText>(R.id.edtError)).setText(text)
    }

    /** A report sent from the screen that a low rating opens; it opens a thread on the server. */
    private fun reportFromRatingScreen(): ReplacementServer.FeedbackThread {
        driver.launchAfterChecks()
        driver.tap("Rate us")
        // tap takes the first match, so this is the first star, a low rating; the following
        // assertion expects ReviewRateusActivity.
        driver.tap("★")
        driver.tap("Submit")
        assertTrue(driver.current is ReviewRateusActivity)
        type("The listening exercises would be nice")
        driver.tap("Send")
        driver.await { driver.texts().any { it.startsWith("Thanks for your message") } }
        driver.tap("Close")
        // single() fails unless exactly one thread reached the server.
        return server.threads().single()
    }

    /** The push of a reply, as Firebase delivers it to the app's messaging service. */
    private fun push(thread: ReplacementServer.FeedbackThread, body: String) {
        // The gcm.n.* extras carry a notification body in Firebase's message format. fid names the
        // thread the push belongs to.
        val push = Intent().putExtra("fid", thread.id).putExtra("status", "1")
            .putExtra("gcm.n.e", "1").putExtra("gcm.notification.body", body)
        // Creates the service and runs onStartCommand with flags 0 and start id 1, so the service
        // handles the intent at once.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, push).create().startCommand(0, 1)
    }

    @Test
    fun questionReportIsSentAndListedInTheOpenTab() {
        driver.launchAfterChecks()
        // Answering "goes" lets Explanation open for the first question, "She ___ to school every
        // day."
        listOf("Beginner", "Present Simple", "1", "goes", "Explanation").forEach { driver.tap(it) }
        driver.tapId(R.id.btnSendReport)
        driver.tap("Send")
        driver.await { driver.current is FeedbackActivity }
        // Opened, the feedback screen registers this device's push token under the app's key.
        val token = FirebaseMessaging.getInstance().token.result
        // The registration reaches the server asynchronously, so the test waits until the stored
        // token matches this device's.
        driver.await { server.token("learnenglish", "device-1") == token }
        val text = driver.screenRoot().findViewById<EditText>(R.id.edtError).text.toString()
        // The report box is prefilled with an [ERROR] line and the question text; the assertion
        // message shows the actual text when it fails.
        assertTrue(text, text.startsWith("[ERROR]\nShe ___ to school every day."))
        driver.tap("Send")
        driver.await { driver.texts().contains("Close") }
        val thread = server.threads().single()
        // The text is sent unedited, so the thread's first message equals the prefilled text.
        assertEquals(text, thread.messages[0].content)
        assertEquals(listOf("device-1", "learnenglish"), listOf(thread.androidId, thread.appKey))
        driver.tap("Close")
        // After Close, the feedback list shows the new thread under the Open and Done tabs.
        driver.await { driver.texts().contains(text) }
        assertTrue(driver.texts().containsAll(listOf("Open", "Done")))
    }

    @Test
    fun replyRaisesTheUnreadBadge() {
        val thread = reportFromRatingScreen()
        // The reply exists before the relaunch, so the start's check finds 1 unread message.
        server.reply(thread.id, "Thanks, we are adding them")
        driver.close()
        driver.launchAfterChecks()
        val badge = driver.current.findViewById<android.widget.TextView>(R.id.tvCountNotice)
        // The badge view is looked up once before waiting, so it must already exist on the
        // launched screen.
        driver.await { badge.isShown }
        assertEquals("1", badge.text.toString())
    }

    @Test
    fun pushOfAReplyShowsANotificationWhoseTapOpensTheConversation() {
        val thread = reportFromRatingScreen()
        server.reply(thread.id, "Thanks, we are adding them")
        driver.close()
        // All activities are closed, so the reply can only surface as a notification.
        push(thread, "Thanks, we are adding them")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The notification is posted under the thread's id, which lets the test find it.
        driver.await { shadowOf(manager).getNotification(thread.id.toInt()) != null }
        val notification = shadowOf(manager).getNotification(thread.id.toInt())
        assertEquals("Thanks, we are adding them", shadowOf(notification).contentText)

        // Starting the notification's saved intent acts like a tap on it; follow() then builds any
        // activity that screen starts.
        driver.start(shadowOf(notification.contentIntent).savedIntent)
        driver.follow()
        driver.await { driver.texts().contains("Thanks, we are adding them") }
        assertTrue(driver.texts().contains("The listening exercises would be nice"))

        val reply = driver.screenRoot().findViewById<EditText>(R.id.edtMessage)
        reply.setText("Great, thank you")
        driver.tap("Send")
        // Sent, the box empties and the conversation, loaded again, ends with the reply.
        driver.await { reply.text.isEmpty() && driver.texts().contains("Great, thank you") }
        assertEquals("Great, thank you", server.threads().single().messages.last().content)
    }

    @Test
    fun replyPushedWhileTheAppIsOpenIsOfferedAndReadOpensIt() {
        val thread = reportFromRatingScreen()
        server.reply(thread.id, "Thanks, we are adding them")
        driver.launchAfterChecks()
        // With the app open, the push shows a Read offer on screen.
        push(thread, "Thanks, we are adding them")
        driver.await { driver.texts().contains("Read") }
        driver.tap("Read")
        driver.await { driver.texts().contains("Thanks, we are adding them") }
    }

    @Test
    fun replyPushedWhileTheMainScreenIsPausedShowsNoNotice() {
        val thread = reportFromRatingScreen()
        driver.launchAfterChecks()
        // Pausing the main screen alone, without ending it, still leads to a notification but to
        // no Read offer.
        driver.controllers.last().pause()
        push(thread, "Thanks, we are adding them")
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        driver.await { shadowOf(manager).getNotification(thread.id.toInt()) != null }
        // Gives delayed work a second to show an offer, so its absence is meaningful.
        driver.idleFor(1000)
        assertNull(driver.find("Read"))
    }

    @Test
    fun emptyShortOrTemplateMessagesAreTreatedAsSpamAndNotSent() {
        driver.launchAfterChecks()
        (driver.current as MainActivity).onSendFeedback("", "", "", "", "", "")
        driver.await { driver.current is FeedbackActivity }
        driver.tap("New message")
        // Three spam texts are tried: an empty one, a short one, and a template greeting. After
        // each Send, Close dismisses what is shown, and New message starts over.
        for (spam in listOf("", "Bad app!!", "[Feedback]\nHi ExampleSoft")) {
            type(spam)
            driver.tap("Send")
            driver.tap("Close")
            driver.tap("New message")
        }
        // None of the three created a thread on the server.
        assertEquals(0, server.threads().size)
        type("Please add more exercises about the past perfect tense, thank you")
        driver.tap("Send")
        // A longer real message passes the check and creates the first thread.
        driver.await { server.threads().size == 1 }
    }
}
