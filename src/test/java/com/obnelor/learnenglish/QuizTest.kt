/*
 * Plays quizzes through the UI against the seeded lesson and mixed questions. It checks results,
 * stored scores, wrong-answer records, bookmarks, resuming after a restart, leaving a quiz and
 * translating. Answers are picked by tapping their text. ExerciseModel.instance exposes the
 * running quiz's lesson id and answer count, and driver.sounds collects the raw resource ids
 * played. db is fetched in setUp after TestApp.restart(), so it belongs to the restarted app.
 */
package com.obnelor.learnenglish

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.ui.list_quiz.QuestionFragment
import com.renvevan.uiapp.ui.list_quiz.ResultFragment
import com.renvevan.uiapp.ui.topic.LessonFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizTest {
    private val driver = AppDriver()
    private lateinit var db: DatabaseAccess

    @Before
    fun setUp() {
        TestApp.restart()
        db = DatabaseAccess.getInstance()
    }

    /**
     * Opens lesson 1 of Present Simple on its first question, which carries the tag
     * "QuizFragment0".
     */
    private fun openLesson1() {
        driver.launch()
        driver.tap("Beginner")
        driver.tap("Present Simple")
        driver.tap("1")
    }

    @Test
    fun lessonQuizShowsResultStoresScoreAndRecordsWrongAnswers() {
        openLesson1()
        // "goes" is right, "drinks" and "Do" are wrong. That gives 1 of 3 = 33 %, the sounds
        // correct, wrong, wrong, a stored count of 1, and questions 102 and 103 recorded as wrong
        // for topic 1.
        driver.tap("goes")
        driver.tap("Explanation")
        assertTrue(driver.texts().contains("With he, she and it the present simple verb takes -s."))
        driver.tap("NEXT")
        driver.tap("drinks")
        driver.tap("NEXT")
        driver.tap("Do")
        driver.tap("FINISH")
        assertNotNull(driver.fragment("ResultFragment") as ResultFragment)
        assertTrue(driver.texts().containsAll(listOf("33 %", "Correct : 1", "Incorrect : 2")))
        assertEquals(listOf(R.raw.correct, R.raw.wrong, R.raw.wrong), driver.sounds)
        assertEquals(1, db.getNumberAnswerLessonId(1))
        assertEquals(listOf(102, 103), db.getQuesionWrongByTopicId(1).map { it.exerciseID })

        // Check answers lists each right option as its letter and text.
        driver.tap("Check answers")
        assertTrue(driver.texts().containsAll(listOf("B - goes", "A - drinks")))
        driver.tap("Back to result")
        driver.tap("More exercises")
        assertNotNull(driver.fragment("LessonFragment") as LessonFragment)
        // Back on the lesson list, lesson 1 now reads 1/3.
        assertEquals("1/3", driver.texts().first { it.contains("/") })
    }

    @Test
    fun testAgainAndNextLessonStartNewRuns() {
        openLesson1()
        // All three answers are right, giving 100 %. Test again restarts lesson 1 on the same
        // first question.
        listOf("goes", "NEXT", "drink", "NEXT", "Does", "FINISH").forEach { driver.tap(it) }
        assertTrue(driver.texts().contains("100 %"))
        driver.tap("Test again")
        assertEquals(1, ExerciseModel.instance.idLesson)
        assertTrue(driver.texts().contains("She ___ to school every day."))
        listOf("go", "NEXT", "drink", "NEXT", "Does", "FINISH").forEach { driver.tap(it) }
        // Two of three gives 66 %, so the percentage is cut down, not rounded. The stored count
        // becomes 2 even though the earlier run scored 3, so the latest run replaces the earlier
        // one.
        assertTrue(driver.texts().contains("66 %"))
        assertEquals(2, db.getNumberAnswerLessonId(1))
        driver.tap("Exercise 2")
        // Exercise 2 starts lesson 2 on its first question.
        assertEquals(2, ExerciseModel.instance.idLesson)
        assertTrue(driver.texts().contains("I ___ like spinach."))
    }

    @Test
    fun bookmarkIsStoredAndTheEleventhOfAFreeUserOffersTheUpgrade() {
        openLesson1()
        // The button toggles: adding stores 1, and tapping "Bookmarked" removes the bookmark
        // again.
        driver.tap("Add bookmark")
        assertEquals(1, db.checkIsBookmarksByQuestionId(101))
        assertTrue(driver.texts().contains("Bookmarked"))
        driver.tap("Bookmarked")
        assertEquals(0, db.checkIsBookmarksByQuestionId(101))

        (1..10).forEach { db.addBookMarkInQuestion(200 + it, 2) }
        driver.tap("Add bookmark")
        assertEquals(0, db.checkIsBookmarksByQuestionId(101))
        assertTrue(driver.texts().containsAll(listOf("Free User can have only up to 10\n bookmarks", "Upgrade")))
    }

    @Test
    fun mixedQuizRunsToResultWithComplimentAfterFiveRightInARow() {
        driver.launch()
        driver.tap("Beginner")
        driver.tap("Mixed")
        driver.tap("2")
        // Four right answers to mixed set 2, each followed by NEXT.
        listOf("arrives", "Do", "doesn't watch", "an").forEach { driver.tap(it); driver.tap("NEXT") }
        // A free user's fifth question is first covered by an ad; Next uncovers it.
        assertTrue(driver.texts().any { it.startsWith("Ad") })
        driver.tap("NEXT")
        driver.tap("The")
        // The fifth right answer in a row brings up Congratulations, and back closes it.
        assertTrue(driver.texts().contains("Congratulations"))
        driver.back()
        driver.tap("NEXT")
        driver.tap("the")
        driver.tap("FINISH")
        // Six right answers make the result offer the rating first.
        assertTrue(driver.texts().contains("Do you enjoy this app? Please rate us!"))
        driver.tap("Later")
        assertTrue(driver.texts().containsAll(listOf("100 %", "Correct : 6")))
        driver.back()
        // Set 2 reads 6/6 on the mixed list afterwards.
        assertTrue(driver.texts().contains("6/6"))
    }

    @Test
    fun leftQuizIsOfferedAgainAndGoesOnAfterItsLastAnswer() {
        openLesson1()
        driver.tap("goes")
        driver.tap("NEXT")
        // The app is closed here and started again.
        val restarted = AppDriver()
        restarted.launch()
        assertTrue(restarted.texts().contains("Continue your exercise?"))
        restarted.tap("Yes")
        // idleFor(700) gives the resumed quiz time to move past the stored answer. It lands on
        // "QuizFragment1", the second question, with an answer count of 1.
        restarted.idleFor(700)
        val question = restarted.fragment("QuizFragment1")
        assertNotNull(question as QuestionFragment)
        assertTrue(restarted.texts().contains("They ___ coffee in the morning."))
        assertEquals(1, ExerciseModel.instance.answerCount)
    }

    @Test
    fun leavingARunningQuizAsksAndForgetsItsPlace() {
        openLesson1()
        driver.tap("goes")
        // Back during a quiz asks first. Yes removes the quiz, returns to the lesson list and
        // clears the stored last question, so the next start offers no resume.
        driver.back()
        assertTrue(driver.texts().contains("Do you want to quit this exercise?"))
        driver.tap("Yes")
        assertNull(driver.fragment("QuizFragment0"))
        assertNotNull(driver.fragment("LessonFragment") as LessonFragment)
        assertNull(db.idLastQuestionTopic())
    }

    @Test
    fun translateGoesToTheTranslateAppOrOffersIt() {
        openLesson1()
        driver.tapId(R.id.btnTranslate)
        // Without the translate package installed, the app shows a notice instead.
        assertTrue(driver.texts().contains("Won't be able to translate this question without google translate app"))
        driver.tap("Cancel")

        val translate = "com.google.android.apps.translate"
        val packageManager = shadowOf(driver.current.packageManager)
        // Installs the package and a resolver for ACTION_PROCESS_TEXT with text/plain. The next
        // tap then sends an intent aimed at that package, with the question text in
        // EXTRA_PROCESS_TEXT.
        packageManager.installPackage(PackageInfo().apply { packageName = translate })
        packageManager.addResolveInfoForIntent(
            Intent(Intent.ACTION_PROCESS_TEXT).setType("text/plain"),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = translate; name = "$translate.Translate" } })
        driver.tapId(R.id.btnTranslate)
        val sent = driver.external.last()
        assertEquals(translate, sent.`package`)
        assertTrue(sent.getStringExtra(Intent.EXTRA_PROCESS_TEXT)!!.contains("She ___ to school every day."))
    }
}
