/*
 * Exercises the level screen reached from the home list: its tabs, topic rows, lesson scores, the
 * Mixed sets, lesson locking and the Bookmarks tip. Each test seeds its state through
 * DatabaseAccess or Firebase Remote Config defaults before driver.launch(), so the screens read
 * that state when they are first built. setUp restarts the app so rows and scores stay within one
 * test. Fragments are looked up by tag; "TopicActivity", for example, holds the ListTopicFragment.
 */
package com.obnelor.learnenglish

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.ui.home.HomeFragment
import com.renvevan.uiapp.ui.home.adapter.LevelsAdapter
import com.renvevan.uiapp.ui.list_quiz.QuestionFragment
import com.renvevan.uiapp.ui.topic.ListTopicFragment
import com.renvevan.uiapp.ui.topic.MixedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class LevelScreenTest {
    private val driver = AppDriver()

    @Before
    fun setUp() {
        TestApp.restart()
    }

    @Test
    fun levelShowsItsTopicsAndBackReturnsHome() {
        driver.launch()
        driver.tap("Beginner")
        // The cast throws when the tag is missing or holds another type, so this checks the
        // fragment's type as well as its presence.
        assertNotNull(driver.fragment("TopicActivity") as ListTopicFragment)
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Beginner", "Topics", "Mixed", "Bookmarks", "Wrong", "Present Simple", "Articles")))
        assertFalse(texts.contains("Past Simple"))
        driver.back()
        assertNotNull(driver.fragment("HomeFragment") as HomeFragment)
        assertTrue(driver.texts().contains("Learn English"))
    }

    @Test
    fun aRowRecycledBetweenALevelAndGrammarLessonsOpensItsOwnList() {
        driver.launch()
        val list = driver.current.findViewById<RecyclerView>(R.id.rvLevels)
        val adapter = list.adapter as LevelsAdapter
        // Rows are found by level name, so each bind below picks its item by name and not by a
        // fixed position.
        val names = adapter.items.map { it.levelName }
        // A single holder of view type 0 is made by hand and bound twice, acting as a row the list
        // reuses for another item.
        val row = adapter.createViewHolder(list, 0)
        // Bound to Grammar Lessons first, then to Beginner: the title opens Beginner's topics.
        adapter.bindViewHolder(row, names.indexOf("Grammar Lessons"))
        adapter.bindViewHolder(row, names.indexOf("Beginner"))
        // A tap on the title goes to it when it takes clicks, else to the row under it.
        (if (row.tvTitleLevel.isClickable) row.tvTitleLevel else row.itemView).performClick()
        driver.idle()
        assertNotNull(driver.fragment("TopicActivity") as ListTopicFragment)
        // Back to home, so the same holder can be rebound the other way round.
        driver.back()
        // Bound to Beginner, then to Grammar Lessons: only its title opens anything.
        adapter.bindViewHolder(row, names.indexOf("Grammar Lessons"))
        row.itemView.performClick()
        driver.idle()
        // Home still showing and no topic list mean the Beginner binding left no working click on
        // the whole row.
        assertNotNull(driver.fragment("HomeFragment") as HomeFragment)
        assertNull(driver.fragment("TopicActivity"))
    }

    @Test
    fun topicShowsItsLessonsWithStoredScores() {
        // Stores a count of 2 for lesson 1, so its score reads "2/3" while the other four lessons
        // stay at "0/3".
        DatabaseAccess.getInstance().inserAnswerLesson(1, 2)
        driver.launch()
        driver.tap("Beginner")
        driver.tap("Present Simple")
        val texts = driver.texts()
        assertEquals("Present Simple", texts[0])
        // Only score texts contain "/", so the filter keeps the five lesson scores in list order.
        assertEquals(listOf("2/3", "0/3", "0/3", "0/3", "0/3"), texts.filter { it.contains("/") })
        assertTrue(texts.contains("Grammar Lesson"))
    }

    @Test
    fun mixedTabListsTheLevelsMixedSets() {
        // Set 2 gets a count of 5 and shows "5/6", while set 1 stays at "0/4".
        DatabaseAccess.getInstance().inserAnswerMixed(2, 5)
        driver.launch()
        driver.tap("Beginner")
        driver.tap("Mixed")
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("1", "0/4", "2", "5/6")))
    }

    @Test
    fun withoutTheMixedTabTheTopicsListLeadsWithAMixedRow() {
        // The "off" default hides the Mixed tab. The finally puts back the empty default even when
        // an assertion fails.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("mixed_tabbar_key" to "off"))
        try {
            driver.launch()
            driver.tap("Beginner")
            assertNull(driver.find("Mixed"))
            // The uppercase MIXED row takes the tab's place and opens MixedFragment, which shows
            // both sets unscored.
            driver.tap("MIXED")
            assertNotNull(driver.fragment("MixedFragment") as MixedFragment)
            assertTrue(driver.texts().containsAll(listOf("0/4", "0/6")))
        } finally {
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("mixed_tabbar_key" to ""))
        }
    }

    @Test
    fun lockedLessonShowsNoticeUntilTheOneBeforeIsHalfDone() {
        driver.launch()
        driver.tap("Beginner")
        driver.tap("Present Simple")
        // On an empty database lesson 4 is locked: tapping it shows the notice and creates no
        // "QuizFragment0".
        driver.tap("4")
        assertTrue(driver.texts().containsAll(listOf("Locked", "Complete an exercise to\n unlock this one")))
        assertNull(driver.fragment("QuizFragment0"))

        // A count of 2 of lesson 3's 3 questions passes half and unlocks lesson 4. Back and
        // reopening the topic make the list read the new score.
        DatabaseAccess.getInstance().inserAnswerLesson(3, 2)
        driver.tapId(R.id.btnClose)
        driver.back()
        driver.tap("Present Simple")
        driver.tap("4")
        assertNotNull(driver.fragment("QuizFragment0") as QuestionFragment)
    }

    @Test
    fun bookmarksTabShowsItsCountAndItsTipOnlyOnce() {
        DatabaseAccess.getInstance().addBookMarkInQuestion(101, 1)
        driver.launch()
        driver.tap("Beginner")
        // The tab's parent holds its label and then its count. The one bookmark seeded before
        // launch gives "1".
        assertEquals(listOf("Bookmarks", "1"), driver.texts(driver.find("Bookmarks")!!.parent as View))
        driver.tap("Bookmarks")
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(driver.texts().contains(driver.current.getString(R.string.tips_bookmarked)))
        driver.tapId(R.id.btnClose)
        driver.tap("Topics")
        driver.tap("Bookmarks")
        // The same latest dialog, now not showing, means the second visit to Bookmarks opened no
        // new tip.
        assertSame(tip, ShadowDialog.getLatestDialog())
        assertFalse(tip.isShowing)
    }
}
