/*
 * Tests DatabaseAccess directly against the bundled content database, with no screens involved.
 * TestApp.restart runs before each test. The tests cover reading levels, topics, lessons and
 * questions, and the version records of downloaded files. They also cover per-level bookmark and
 * wrong-answer marks, and the rows that remember the last question reached.
 */
package com.obnelor.learnenglish

import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.DataFile
import com.renvevan.uiapp.data.model.DataRespone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var db: DatabaseAccess

    @Before
    fun setUp() {
        TestApp.restart()
        db = DatabaseAccess.getInstance()
    }

    @Test
    fun bundledContentIsRead() {
        assertEquals(listOf("Beginner", "Intermediate", "Advanced"), db.level.map { it.levelName })
        assertEquals(2, db.getCountTopicByLevelId(1))
        // Advanced, level 3, has no topics.
        assertEquals(0, db.getCountTopicByLevelId(3))
        assertEquals(listOf("Present Simple", "Articles"), db.getTopicsByLevel(1).map { it.topicName })
        assertEquals(5, db.getLessonByTopic(1).size)
        assertEquals(3, db.getQuesionByLesson(1).size)
        // The list holds one name per topic over all levels: 2 topics in level 1, 1 in level 2 and
        // 0 in level 3, for 3 in all.
        assertEquals(listOf("Present Simple", "Articles", "Conditionals"), db.lessons.map { it.topicName })
    }

    @Test
    fun checkFileTellsUnknownCurrentAndNewer() {
        val file = DataFile("articles.html", 3)
        // An unknown file gives 0.
        assertEquals(0, db.checkFile(file))
        db.addFile(DataRespone.Urls("articles.html", "3", "http://localhost/articles.html"))
        assertEquals(1, db.checkFile(file))
        // With version 3 recorded, asking about 3 or 2 gives 1, and asking about 4 gives 2,
        // meaning newer.
        assertEquals(1, db.checkFile(DataFile("articles.html", 2)))
        assertEquals(2, db.checkFile(DataFile("articles.html", 4)))
        db.addFile(DataRespone.Urls("articles.html", "4", "http://localhost/articles.html"))
        assertEquals(1, db.checkFile(DataFile("articles.html", 4)))
        // Adding version 4 of the same name replaced the row, so a single record remains.
        assertEquals(1, db.getFile().size)
    }

    @Test
    fun bookmarksAreCountedPerLevelAndRemoved() {
        db.addBookMarkInQuestion(101, 1)
        db.addBookMarkInQuestion(119, 3)
        assertEquals(1, db.checkIsBookmarksByQuestionId(101))
        // Level 0 counts bookmarks over all levels: 101 in level 1 and 119 in level 3 make 2.
        assertEquals(2, db.getCountBookmarks(0))
        assertEquals(1, db.getCountBookmarks(1))
        assertEquals(listOf("Present Simple"), db.getTopicsBookmarksByLevel(1).map { it.topicName })
        assertEquals(listOf(101), db.getQuesionBookMarksByTopicId(1).map { it.exerciseID })
        db.deleteBookMarkInQuestion(101)
        assertEquals(0, db.checkIsBookmarksByQuestionId(101))
        assertEquals(0, db.getCountBookmarks(1))
    }

    @Test
    fun wrongAnswersAreKeptOncePerQuestion() {
        db.updateWrongInQuestion(101, 1)
        db.updateWrongInQuestion(101, 1)
        db.updateWrongInQuestion(104, 1)
        // Marking 101 twice still keeps one row, so 101 and 104 count 2.
        assertEquals(2, db.getCountWrong(1))
        assertEquals(0, db.getCountWrong(2))
        assertEquals(listOf(101, 104), db.getQuesionWrongByTopicId(1).map { it.exerciseID })
        db.deleteWrongInQuestion(101)
        assertEquals(listOf(104), db.getQuesionWrongByTopicId(1).map { it.exerciseID })
    }

    @Test
    fun lastQuestionKeepsOneRowPerIdAndZeroClearsAll() {
        db.updateLastQuestion(0, 2, 1, 1, 0)
        db.updateLastQuestion(0, 2, 3, 1, 2)
        // The third argument comes back as lastPosition; the second call, with 3, replaced the row
        // from the first, with 1.
        assertEquals(3, db.getLastQuestionTopic(2)!!.lastPosition)
        assertEquals(2, db.idLastQuestionTopic())
        db.updateLastQuestion(1, 0, 2, 0, 1)
        assertEquals(2, db.getLastQuestionMixed(1)!!.lastPosition)
        // A position of 0 clears the stored rows, so both the topic row and the last topic id are
        // gone.
        db.updateLastQuestion(0, 2, 0, 1, 0)
        assertNull(db.getLastQuestionTopic(2))
        assertNull(db.idLastQuestionTopic())
    }
}
