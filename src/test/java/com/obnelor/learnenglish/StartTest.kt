/*
 * Checks that launching the app reaches MainActivity with the title, the levels that have topics
 * and the grammar lessons, but no level without topics; TestApp.restart first drops the app's
 * static singletons, so the test runs on a fresh application.
 */
package com.obnelor.learnenglish

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Before
    fun setUp() {
        TestApp.restart()
    }

    @Test
    fun launcherReachesHomeScreenWithLevelsThatHaveTopics() {
        val driver = AppDriver()
        val screen = driver.launch()
        assertEquals(com.renvevan.uiapp.ui.main.MainActivity::class.java, screen.javaClass)
        val texts = driver.texts()
        // Passing texts.toString() as the message prints every text found when one is missing.
        assertTrue(texts.toString(), texts.containsAll(listOf("Learn English", "Beginner", "Intermediate", "Grammar Lessons")))
        assertFalse("a level without topics is left out", texts.contains("Advanced"))
    }
}
