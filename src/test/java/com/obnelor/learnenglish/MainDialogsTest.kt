/*
 * Covers the main screen's dialogs and menu actions: the intro, the sound switch, rating, sharing
 * and feedback. A new AppDriver launched later in a test acts as a later start of the app that
 * reads the same stored preferences. That is how the intro and rating tests check what carries
 * over between starts. Intents meant for other apps are read back from driver.external.
 */
package com.obnelor.learnenglish

import android.content.Intent
import com.hedgehog.ratingbar.RatingBar
import com.renvevan.nsfeedback.ui.FeedbackActivity
import com.renvevan.nsfeedback.ui.ReviewRateusActivity
import com.renvevan.uiapp.R
import com.renvevan.uiapp.utils.SharePreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MainDialogsTest {
    private val driver = AppDriver()
    /**
     * A getter, so every use reads SharePreferencesManager.getInstance() as it is after setUp's
     * restart.
     */
    private val preferences get() = SharePreferencesManager.getInstance()

    @Before
    fun setUp() {
        TestApp.restart()
    }

    @Test
    fun introShowsOnEachStartUntilTheUserAgrees() {
        // Setting intro_app to true makes the intro appear at this start.
        preferences.setValue("intro_app", true)
        driver.launch()
        assertTrue(driver.texts().contains("Welcome!"))
        // "Later" still runs the walkthrough but keeps the intro. "Agree" in the second start ends
        // it, so the third start opens straight on the levels.
        driver.tap("Later")
        assertTrue(driver.texts().contains("Welcome! Choose a level to start practising."))
        driver.tap("NEXT")
        driver.tap("Done")
        assertTrue(driver.texts().contains("Beginner"))

        val second = AppDriver()
        second.launch()
        second.tap("Agree")
        second.tap("NEXT")
        second.tap("Done")

        val third = AppDriver()
        third.launch()
        assertFalse(third.texts().contains("Welcome!"))
        assertTrue(third.texts().containsAll(listOf("Beginner", "Intermediate")))
    }

    @Test
    fun soundSettingIsStoredAndKeepsTheQuizSilent() {
        driver.launch()
        driver.tap("Settings")
        driver.tap("Sound ON")
        assertTrue(driver.texts().contains("Sound OFF"))
        // The default is true, so reading false proves the tap stored the off value. The !! fails
        // the test if the call returns null.
        assertFalse(preferences.getBoolean("sound", true)!!)
        driver.tap("About us")
        assertTrue(driver.texts().contains("Learn English"))
        driver.back()
        // These taps answer lesson 1's first question. In QuizTest the same taps record raw sound
        // ids, but with sound off the list stays empty.
        listOf("Beginner", "Present Simple", "1", "goes").forEach { driver.tap(it) }
        assertEquals(emptyList<Int>(), driver.sounds)
    }

    private fun stars(driver: AppDriver) = driver.screenRoot().findViewById<RatingBar>(R.id.simpleRatingBar)

    @Test
    fun lowRatingOpensTheReportScreenAndHighRatingTheStore() {
        driver.launch()
        driver.tap("Rate us")
        // The third child of the bar gives this path: Submit opens ReviewRateusActivity and stores
        // 2 under show_rating_app. The fifth child stores 1 and opens the store.
        stars(driver).getChildAt(2).performClick()
        driver.tap("Submit")
        assertTrue(driver.current is ReviewRateusActivity)
        assertEquals(2, preferences.getValue("show_rating_app", 0))

        val second = AppDriver()
        second.launch()
        second.tap("Rate us")
        stars(second).getChildAt(4).performClick()
        second.tap("Submit")
        assertEquals(1, preferences.getValue("show_rating_app", 0))
        // The store intent may be sent after Submit returns, so the test waits until one is
        // recorded.
        second.await { second.external.isNotEmpty() }
        assertEquals("market://details?id=com.obnelor.learnenglish", second.external.last().dataString)
    }

    @Test
    fun shareSendsTheAppNameAndStoreLink() {
        driver.launch()
        driver.tap("Share")
        val chooser = driver.external.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the real send intent in EXTRA_INTENT. The shared text begins with the
        // app name and ends with the store link.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text, text.startsWith("Learn English"))
        assertTrue(text, text.endsWith("https://play.google.com/store/apps/details?id=com.obnelor.learnenglish"))
    }

    @Test
    fun feedbackFromSettingsOpensTheComposerWithAScreenshot() {
        driver.launch()
        driver.tap("Settings")
        driver.tapId(R.id.btnSendFeedBack)
        // FeedbackActivity appears only after the screenshot step, so the test waits for it. It
        // then checks that the path extra names a real file whose name begins with the app name.
        driver.await { driver.current is FeedbackActivity }
        val path = driver.current.intent.getStringExtra("path")!!
        assertTrue(path, File(path).isFile && File(path).name.startsWith("Learn English"))
        assertEquals("feed_back", driver.current.intent.action)
    }
}
