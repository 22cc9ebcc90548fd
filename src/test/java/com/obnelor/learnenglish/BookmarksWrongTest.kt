/*
 * Tests the Bookmarks and Wrong tabs of a level through the screens, using AppDriver, and checks
 * the DatabaseAccess counts behind them. TestApp.restart runs before each test, and the tests
 * share no state in their fields. Premium is granted or refused by writing the productId and
 * expiryTimeMillis preferences directly. isActivatePurchase and checkTimePremium read those
 * preferences.
 */
package com.obnelor.learnenglish

import android.view.View
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.utils.SharePreferencesManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BookmarksWrongTest {
    private val driver = AppDriver()
    private lateinit var db: DatabaseAccess

    @Before
    fun setUp() {
        TestApp.restart()
        db = DatabaseAccess.getInstance()
    }

    /**
     * Returns the texts inside the parent of the view showing the title, so a tab with a count
     * reads [title, count]. A tab with no count reads just [title], as checked at the end of the
     * second test.
     */
    private fun tab(title: String) = driver.texts(driver.find(title)!!.parent as View)

    /** Lesson 1 with questions 101 and 102 bookmarked and 102 answered wrongly, then back to the level. */
    private fun bookmarkTwoAndMissOne() {
        driver.launch()
        driver.tap("Beginner")
        driver.tap("Present Simple")
        driver.tap("1")
        // Questions 101 and 102 are bookmarked. "goes" answers 101 correctly, "drinks" answers 102
        // wrongly, and "Does" answers the third question before FINISH.
        listOf("Add bookmark", "goes", "NEXT", "Add bookmark", "drinks", "NEXT", "Does", "FINISH").forEach { driver.tap(it) }
        driver.back()
        driver.back()
    }

    @Test
    fun bookmarkedQuestionsAreListedByTopicAndPractisedAlone() {
        bookmarkTwoAndMissOne()
        assertEquals(listOf("Bookmarks", "2"), tab("Bookmarks"))
        driver.tap("Bookmarks")
        driver.tapId(R.id.btnClose)
        val texts = driver.texts()
        // A topic row reads its name and then its bookmark count, so the two texts starting at the
        // name are taken.
        assertEquals(listOf("Present Simple", "2"), texts.subList(texts.indexOf("Present Simple"), texts.indexOf("Present Simple") + 2))
        driver.tap("Present Simple")
        // Bookmark practice runs as type 2, while wrong-answer practice runs as type 3 further
        // down.
        assertEquals(2, ExerciseModel.instance.type)
        assertTrue(driver.texts().containsAll(listOf("1 /2", "She ___ to school every day.")))
        driver.tap("go")
        driver.tap("NEXT")
        assertTrue(driver.texts().containsAll(listOf("2 /2", "They ___ coffee in the morning.")))
        driver.tap("drink")
        driver.tap("FINISH")
        // "go" is the wrong choice for question 101 and "drink" the right one for 102, so 1
        // correct out of 2 shows as 50 %.
        assertTrue(driver.texts().containsAll(listOf("50 %", "Correct : 1")))
        assertNull(driver.find("Exercise 2"))
    }

    @Test
    fun wrongAnswersNeedPremiumAndARightAnswerClearsThem() {
        bookmarkTwoAndMissOne()
        assertEquals(listOf("Wrong", "1"), tab("Wrong"))
        driver.tap("Wrong")
        driver.tapId(R.id.btnClose)
        driver.tap("Present Simple")
        assertTrue(driver.texts().contains("Practising wrong answers is a premium feature"))
        // requestIAP showed its dialog instead, so no quiz fragment was added.
        assertNull(driver.fragment("QuizFragment0"))
        // AppDriver.back sends this to the showing dialog, which closes the upgrade offer.
        driver.back()

        // The purchase state that the billing code stores after a verified purchase.
        SharePreferencesManager.getInstance().setValue("productId", "008_sub_01month")
        // The expiry is 86,400,000 ms, one day ahead, so checkTimePremium holds.
        SharePreferencesManager.getInstance().setValue("expiryTimeMillis", System.currentTimeMillis() + 86_400_000L)
        driver.tap("Present Simple")
        assertEquals(3, ExerciseModel.instance.type)
        assertTrue(driver.texts().containsAll(listOf("1 /1", "They ___ coffee in the morning.")))
        driver.tap("drink")
        // The right answer clears the wrong record at once, before FINISH is tapped.
        assertEquals(0, db.getCountWrong(1))
        driver.tap("FINISH")
        driver.back()
        assertTrue(driver.texts().contains("No wrong answers yet"))
        assertEquals(listOf("Wrong"), tab("Wrong"))
    }

    @Test
    fun premiumTimeRunsOutWithItsStoredExpiry() {
        SharePreferencesManager.getInstance().setValue("productId", "008_sub_01month")
        // The expiry is 1 s in the past. Even though productId is set, checkTimePremium and so
        // isActivatePurchase are false.
        SharePreferencesManager.getInstance().setValue("expiryTimeMillis", System.currentTimeMillis() - 1000L)
        // Marks question 102 wrong directly in the database, so the Wrong tab lists a topic
        // without playing a quiz.
        db.updateWrongInQuestion(102, 1)
        driver.launch()
        driver.tap("Beginner")
        driver.tap("Wrong")
        driver.tapId(R.id.btnClose)
        driver.tap("Present Simple")
        assertTrue(driver.texts().contains("Practising wrong answers is a premium feature"))
    }

    @Test
    fun levelTabsSurviveTheScreenBeingRecreated() {
        driver.launch()
        driver.tap("Beginner")
        // Destroys and rebuilds the activity as a configuration change would; the tabs must be
        // built again from its state.
        driver.controllers.last().recreate()
        driver.idle()
        assertTrue(driver.texts().containsAll(listOf("Topics", "Bookmarks", "Wrong")))
    }
}
