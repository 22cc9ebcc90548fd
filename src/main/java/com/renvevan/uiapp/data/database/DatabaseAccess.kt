/*
 * Wraps three SQLite databases behind one shared instance: a content database of levels, topics,
 * lessons, mixed sets and questions opened through DatabaseOpenHelper, a user database of progress
 * (answer counts, bookmarks, wrong answers, last position) opened through DatabaseUserHelper, and
 * a file database of downloaded file names and versions opened through DatabaseFileHelper. Callers
 * must run initializeInstance once before getInstance or instance, which throw otherwise. Each
 * method opens the database it needs, builds SQL by joining strings and ids, reads cursor columns
 * by position into model objects, and then calls the matching close helper. Several reads take ids
 * from user rows and look them up in the content database, so both connections are held at once.
 * The connection fields are shared across calls and are reused while they are still open.
 */
package com.renvevan.uiapp.data.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.data.model.DataFile
import com.renvevan.uiapp.data.model.DataRespone
import com.renvevan.uiapp.data.model.english.LastQuestion
import com.renvevan.uiapp.data.model.english.Lesson
import com.renvevan.uiapp.data.model.english.LessonNumberAnswer
import com.renvevan.uiapp.data.model.english.Levels
import com.renvevan.uiapp.data.model.english.Mixed
import com.renvevan.uiapp.data.model.english.Question
import com.renvevan.uiapp.data.model.english.Topics
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.utils.SharePreferencesManager

/**
 * One object holds all three connections, and the companion keeps the shared copy. Every query
 * here depends on the column order of the tables, because cursors are read by index rather than by
 * column name.
 */
class DatabaseAccess(context: Context) {
    /**
     * Kept so that openDb and closeDbUser can build new helpers later. resetDatabase needs a
     * non-null context.
     */
    var context: Context? = context
    /**
     * Holds the content-database helper. openDb replaces it with a new DatabaseOpenHelper each
     * time it has to reopen the database.
     */
    var openHelper: SQLiteOpenHelper? = null
    /**
     * Never null after init. closeDbUser may swap it for a new helper instance.
     */
    var openUserHelper: DatabaseUserHelper
    var openFileHelper: DatabaseFileHelper
    /**
     * Stays null until the first openDb call, even though init already creates a helper.
     */
    var database: SQLiteDatabase? = null
    var databaseFile: SQLiteDatabase? = null
    var databaseUser: SQLiteDatabase? = null

    /**
     * Makes a new shared instance and stores it in sInstance. Only this object's content helper
     * and connection are cleared. Its user and file connections are left as they are, and any
     * caller that still holds this object keeps using it.
     */
    fun resetDatabase(context: Context?) {
        sInstance = null
        openHelper = null
        database = null
        sInstance = DatabaseAccess(context!!)
    }

    /**
     * getWritableDatabase on an SQLiteOpenHelper returns the connection the helper already has if
     * it is still open. Otherwise it opens a new one.
     */
    private fun openFileDb() {
        databaseFile = openFileHelper.writableDatabase
    }

    private fun closeFileDb() {
        if (databaseFile != null) databaseFile!!.close()
    }

    /**
     * Returns at once while the current connection is open, so nested calls share one connection.
     * Only a null or closed connection leads to a fresh helper and a new writable database.
     */
    private fun openDb() {
        if (database != null && database!!.isOpen) return
        openHelper = DatabaseOpenHelper(context!!)
        database = (openHelper as DatabaseOpenHelper).writableDatabase
    }

    /**
     * Closes the connection but keeps the reference. The next openDb call sees it as not open and
     * builds a new one.
     */
    private fun closeDb() {
        if (database != null) database!!.close()
    }

    private fun openDbUser() {
        databaseUser = openUserHelper.writableDatabase
    }

    /**
     * This method does not close anything. If the user connection is open it returns. If the
     * connection is closed or null, it builds a new helper and reopens the database. As a result
     * the user database stays open after every method that calls it.
     */
    private fun closeDbUser() {
        if (databaseUser != null && databaseUser!!.isOpen) return
        openUserHelper = DatabaseUserHelper(context!!)
        databaseUser = openUserHelper.writableDatabase
    }

    /**
     * A count(*) query always returns exactly one row, so this returns on the first branch with
     * the cursor closed. The zero fallback and closeDb only run if moveToFirst fails.
     */
    fun getCountTopicByLevelId(id_level: Int): Int {
        openDb()
        val cursor =
            database!!.rawQuery("SELECT count(*) from " + TABLE_NAME_TOPICS + "  where LevelID =" + id_level, null)
        if (cursor.moveToFirst()) {
            return cursor.getInt(0).also { cursor.close() }
        }
        closeDb()
        return 0
    }

    /**
     * Reads every row of the level table as (int id, string, int), taken from columns 0, 1 and 2.
     */
    val level: ArrayList<Levels>
        get() {
            openDb()
            val cursor = database!!.rawQuery("select * from $TABLE_NAME_LEVEL", null)
            val list = ArrayList<Levels>()
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    list.add(Levels(cursor.getInt(0), cursor.getString(1), cursor.getInt(2)))
                    cursor.moveToNext()
                }
            }
            cursor.close()
            closeDb()
            return list
        }

    /**
     * id_level is pasted into the WHERE clause as it is, so it must be numeric text. Returns the
     * string in column 1 of the first match, or an empty string when the level does not exist.
     */
    fun getLevelName(id_level: String): String {
        openDb()
        val cursor = database!!.rawQuery("select * from $TABLE_NAME_LEVEL where LevelID=$id_level", null)
        if (cursor.moveToFirst()) {
            return cursor.getString(1).also { cursor.close() }
        }
        cursor.close()
        closeDb()
        return ""
    }

    /**
     * closeDb and then openDb force a new content connection before the query runs. For every
     * topic row, note text is read only for the two package names tested below. The first package
     * gets only the column 5 note. The second package also gets the column 6 hint, but only if
     * reading column 5 did not throw. Every other package gets two empty notes.
     */
    fun getTopicsByLevel(id_level: Int): ArrayList<Topics> {
        val list = ArrayList<Topics>()
        try {
            closeDb()
            openDb()
            val cursor = database!!.rawQuery("select * from $TABLE_NAME_TOPICS where LevelID = $id_level", null)
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    var lesson_note = ""
                    var answer_hint_note = ""
                    if (AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.learnenglish") || AppLayer.getInstance().PACKET_NAME.equals(
                            "com.obnelor.deutschgrammatika1a2b1b2")) {
                        // Records whether the column 5 read failed, so that column 6 is not tried
                        // on a table that may lack the extra columns.
                        var error = false
                        try {
                            lesson_note = if (cursor.getString(5) != null) cursor.getString(5) else ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            error = true
                        }

                        try {
                            if (!error && AppLayer.getInstance().PACKET_NAME.equals(
                                    "com.obnelor.deutschgrammatika1a2b1b2")
                            ) {
                                if (cursor.getString(6) != null) {
                                    answer_hint_note = cursor.getString(6)
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    else
                    {
                        answer_hint_note=""
                        lesson_note=""
                    }
                    // Column 3 is read twice, once as an int and once as a string, and is passed
                    // in both forms to Topics.
                    list.add(
                        Topics(
                            cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getInt(2),
                            cursor.getInt(3),
                            cursor.getString(3),
                            lesson_note,
                            answer_hint_note
                        )
                    )

                    cursor.moveToNext()
                }
            }
            cursor.close()
            closeDb()
        } finally {
            // Runs even if the query throws, so the content connection is closed on both paths.
            closeDb()
        }
        return list
    }

    /**
     * Builds the list of bookmarked topics for a level. GROUP BY TopicID returns one bookmark row
     * per topic, and column 0 of that row is the topic id, matching the insert order in
     * addBookMarkInQuestion. Each id is then looked up in the content database. A topic with no
     * content row is dropped, and both note fields are left empty.
     */
    fun getTopicsBookmarksByLevel(id_level: Int): ArrayList<Topics> {
        openDb()
        openDbUser()
        val cursor = databaseUser!!.rawQuery(
            "select * from " + TABLE_NAME_TOPIC_BOOKMARKS + "  where LevelID = " + id_level + " GROUP BY TopicID",
            null
        )
        val list = ArrayList<Topics>()
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val topicCursor =
                    database!!.rawQuery(
                        "select * from " + TABLE_NAME_TOPICS + "  where   TopicID = " + cursor.getInt(
                            0
                        ) + "  ", null
                    )
                if (topicCursor.moveToFirst()) {
                    list.add(
                        Topics(
                            topicCursor.getInt(0),
                            topicCursor.getString(1),
                            topicCursor.getInt(2),
                            topicCursor.getInt(3),
                            topicCursor.getString(3), "", ""
                        )
                    )
                }
                topicCursor.close()
                cursor.moveToNext()
            }
        }
        cursor.close()
        closeDb()
        closeDbUser()
        return list
    }

    /**
     * Works the same way as getTopicsBookmarksByLevel, but reads the wrong-answer table. Column 0
     * of the wrong table is the topic id, as written by updateWrongInQuestion.
     */
    fun getTopicsWrongByLevel(id_level: Int): ArrayList<Topics> {
        openDb()
        openDbUser()
        val cursor = databaseUser!!.rawQuery(
            "select * from " + TABLE_NAME_TOPIC_WRONG + "  where LevelID = " + id_level + " GROUP BY TopicID",
            null
        )
        val list = ArrayList<Topics>()
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val topicCursor =
                    database!!.rawQuery(
                        "select * from " + TABLE_NAME_TOPICS + "  where   TopicID = " + cursor.getInt(
                            0
                        ) + "  ", null
                    )
                if (topicCursor.moveToFirst()) {
                    list.add(
                        Topics(
                            topicCursor.getInt(0),
                            topicCursor.getString(1),
                            topicCursor.getInt(2),
                            topicCursor.getInt(3),
                            topicCursor.getString(3), "", ""
                        )
                    )
                }
                topicCursor.close()
                cursor.moveToNext()
            }
        }
        cursor.close()
        closeDb()
        closeDbUser()
        return list
    }

    /**
     * For each mixed set of the level, the user database supplies the stored answer count from
     * column 1 of the mixed-answer table, keyed by MixedID. Column 5 of the content row is
     * skipped, and that count is used in its place. A set the user has never answered gets 0.
     */
    fun getMixedByLevel(id_level: Int): ArrayList<Mixed> {
        openDb()
        openDbUser()
        val cursor = database!!.rawQuery("select * from $TABLE_NAME_MIXED where LevelID = $id_level", null)
        val list = ArrayList<Mixed>()
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                var answer = 0
                val answerCursor =
                    databaseUser!!.rawQuery(
                        "select * from " + TABLE_NAME_MIXED_ANSER + " where MixedID = " + cursor.getInt(
                            0
                        ), null
                    )
                if (answerCursor.moveToFirst()) {
                    answer = answerCursor.getInt(1)
                }
                list.add(
                    Mixed(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(4),
                        answer,
                        cursor.getInt(6)
                    )
                )
                answerCursor.close()
                cursor.moveToNext()
            }
        }
        cursor.close()
        closeDb()
        closeDbUser()
        return list
    }

    /**
     * Follows the same single-row count pattern as getCountTopicByLevelId, this time over lessons
     * in a topic.
     */
    fun getCountLessonByTopic(id_topic: Int): Int {
        openDb()
        val cursor = database!!.rawQuery("SELECT count(*) from " + TABLE_NAME_LESSON + "  where TopicID =" + id_topic, null)
        if (cursor.moveToFirst()) {
            return cursor.getInt(0).also { cursor.close() }
        }
        closeDb()
        return 0
    }

    /**
     * Column 1 is the count written by inserAnswerLesson as VALUES(lessonId, answer). Returns 0
     * when the lesson has no stored count.
     */
    fun getNumberAnswerLessonId(lessonId: Int): Int {
        openDbUser()
        val cursor = databaseUser!!.rawQuery("SELECT * from " + TABLE_NAME_LESSON_ANSER + "  where LessonID =" + lessonId, null)
        if (cursor.moveToFirst()) {
            return cursor.getInt(1).also { cursor.close() }
        }
        cursor.close()
        closeDbUser()
        return 0
    }

    /**
     * Returns every (LessonID, count) pair in the user database. Any exception is sent to
     * Crashlytics and the rows read so far are still returned, so a failure can give a partial or
     * empty list instead of throwing.
     */
    fun getNumberAnswerLesson(): ArrayList<LessonNumberAnswer> {
        val list = ArrayList<LessonNumberAnswer>()
        try {
            openDbUser()
            val cursor = databaseUser!!.rawQuery("select * from " + TABLE_NAME_LESSON_ANSER, null)
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    list.add(LessonNumberAnswer(cursor.getInt(0), cursor.getInt(1)))
                    cursor.moveToNext()
                }
            }
            cursor.close()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        closeDbUser()
        return list
    }

    /**
     * The answer count for each lesson is not taken from the cursor. When the preference flag is
     * set, it comes from the in-memory AppLayer.lessonNumberAnswer list. Otherwise it is 0. Any
     * exception in this method sets that flag before the error is recorded, and from then on every
     * later call fills counts from the in-memory list.
     */
    fun getLessonByTopic(id_topic: Int): ArrayList<Lesson> {
        val list = ArrayList<Lesson>()
        try {
            closeDb()
            openDb()
            val cursor =
                database!!.rawQuery("select * from " + TABLE_NAME_LESSON + " where TopicID = " + id_topic, null)
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    var count = 0
                    if (SharePreferencesManager.getInstance().getValueBool("isLessonByTopicCrash")) {
                        // Scans the whole list and keeps the last matching entry. For example, if
                        // entries exist for lesson 12 with counts 3 and then 5, the count becomes
                        // 5.
                        for (item in AppLayer.getInstance().lessonNumberAnswer) {
                            if (cursor.getInt(0) == item.lessonID) {
                                count = item.count
                            }
                        }
                    }
                    list.add(
                        Lesson(
                            cursor.getInt(0),
                            cursor.getString(1),
                            cursor.getString(2),
                            cursor.getString(3),
                            count,
                            cursor.getInt(5)
                        )
                    )
                    cursor.moveToNext()
                }
            }
            cursor.close()
            closeDb()
        } catch (e: Exception) {
            SharePreferencesManager.getInstance().setValue("isLessonByTopicCrash", true)
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        closeDb()
        return list
    }

    /**
     * Returns the id of the first lesson row found for the topic, or 0 when the topic has no
     * lessons.
     */
    fun getIdLessonByTopic(id: Int): Int {
        openDb()
        val cursor = database!!.rawQuery("SELECT * FROM " + TABLE_NAME_LESSON + " where TopicID = " + id, null)
        if (cursor.moveToFirst()) return cursor.getInt(0).also { cursor.close() }
        cursor.close()
        closeDb()
        return 0
    }

    /**
     * When several rows match, the loop keeps the last one. The !! throws a NullPointerException
     * if no lesson has this id.
     */
    fun getLessonByIdLesson(id: Int): Lesson {
        var lesson: Lesson? = null
        openDb()
        val cursor = database!!.rawQuery("select * from " + TABLE_NAME_LESSON + " where LessonID = " + id, null)
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                lesson = Lesson(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getString(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getInt(5)
                )
                cursor.moveToNext()
            }
        }
        cursor.close()
        closeDb()
        return lesson!!
    }

    /**
     * The return value of moveToFirst is ignored. An empty cursor is already after its last row,
     * so the loop simply does not run. Column 4 holds the question id used for the bookmark
     * lookup, which means one extra user-database query per question.
     */
    fun getQuesionByMixed(id_mixed: Int): ArrayList<Question> {
        openDb()
        val list = ArrayList<Question>()
        val cursor = database!!.rawQuery("SELECT * FROM "+TABLE_NAME_QUESTIONE+" where MixedID="+id_mixed, null)
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val isBookmark = checkIsBookmarksByQuestionId(cursor.getInt(4))
            // The 20th and 22nd arguments are fixed at 0. The 21st is the bookmark flag, 1 or 0.
            list.add(
                Question(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getInt(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getInt(10),
                    cursor.getString(11),
                    cursor.getString(12),
                    cursor.getString(13),
                    cursor.getInt(14),
                    cursor.getInt(15),
                    cursor.getString(16),
                    cursor.getString(17),
                    cursor.getString(18),
                    0,
                    isBookmark,
                    0
                )
            )
            cursor.moveToNext()
        }
        cursor.close()
        closeDb()
        return list
    }

    /**
     * Does the same row mapping as getQuesionByMixed, filtered by LessonID instead of MixedID.
     */
    fun getQuesionByLesson(id_lesson: Int): ArrayList<Question> {
        openDb()
        val list = ArrayList<Question>()
        val cursor = database!!.rawQuery("SELECT * FROM "+TABLE_NAME_QUESTIONE+" where LessonID="+id_lesson, null)
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val isBookmark = checkIsBookmarksByQuestionId(cursor.getInt(4))
            list.add(
                Question(
                    cursor.getString(0),
                    cursor.getString(1),
                    cursor.getInt(2),
                    cursor.getString(3),
                    cursor.getInt(4),
                    cursor.getString(5),
                    cursor.getString(6),
                    cursor.getString(7),
                    cursor.getString(8),
                    cursor.getString(9),
                    cursor.getInt(10),
                    cursor.getString(11),
                    cursor.getString(12),
                    cursor.getString(13),
                    cursor.getInt(14),
                    cursor.getInt(15),
                    cursor.getString(16),
                    cursor.getString(17),
                    cursor.getString(18),
                    0,
                    isBookmark,
                    0
                )
            )
            cursor.moveToNext()
        }
        cursor.close()
        closeDb()
        return list
    }

    /**
     * Column 1 of each bookmark row is matched against ExerciseID in the question table, and only
     * the first match is used. The bookmark flag is set to 1 without checking, because every row
     * here comes from the bookmark table.
     */
    fun getQuesionBookMarksByTopicId(topic_id: Int): ArrayList<Question> {
        openDb()
        openDbUser()
        val list = ArrayList<Question>()
        val cursor = databaseUser!!.rawQuery(
            "select * from " + TABLE_NAME_TOPIC_BOOKMARKS + " where TopicID =" + topic_id, null
        )
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val questionCursor =
                    database!!.rawQuery(
                        "SELECT * FROM " + TABLE_NAME_QUESTIONE + " where ExerciseID=" + cursor.getInt(
                            1
                        ) + " ", null
                    )
                if (questionCursor.moveToFirst()) {
                    list.add(
                        Question(
                            questionCursor.getString(0),
                            questionCursor.getString(1),
                            questionCursor.getInt(2),
                            questionCursor.getString(3),
                            questionCursor.getInt(4),
                            questionCursor.getString(5),
                            questionCursor.getString(6),
                            questionCursor.getString(7),
                            questionCursor.getString(8),
                            questionCursor.getString(9),
                            questionCursor.getInt(10),
                            questionCursor.getString(11),
                            questionCursor.getString(12),
                            questionCursor.getString(13),
                            questionCursor.getInt(14),
                            questionCursor.getInt(15),
                            questionCursor.getString(16),
                            questionCursor.getString(17),
                            questionCursor.getString(18),
                            0,
                            1,
                            0
                        )
                    )
                }
                questionCursor.close()
                cursor.moveToNext()
            }
        }
        cursor.close()
        closeDb()
        closeDbUser()
        return list
    }

    /**
     * Opens the user database and does not close it, which lets question loops call this once per
     * row. Returns 1 if any bookmark row has this QuestionID and 0 otherwise.
     */
    fun checkIsBookmarksByQuestionId(questionID: Int): Int {
        var isBookmark = 0
        openDbUser()
        val cursor =
            databaseUser!!.rawQuery(
                "SELECT * FROM " + TABLE_NAME_TOPIC_BOOKMARKS + " where QuestionID = " + questionID,
                null
            )
        if (cursor.moveToFirst()) isBookmark = 1
        cursor.close()
        return isBookmark
    }

    //Wrong
    fun getQuesionWrongByTopicId(topic_id: Int): ArrayList<Question> {
        openDb()
        openDbUser()
        val list = ArrayList<Question>()
        val cursor = databaseUser!!.rawQuery(
            "select * from " + TABLE_NAME_TOPIC_WRONG + " where TopicID =" + topic_id,
            null
        )
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                val questionCursor =
                    database!!.rawQuery(
                        "SELECT * FROM " + TABLE_NAME_QUESTIONE + " where ExerciseID=" + cursor.getInt(1) + " ",
                        null
                    )
                if (questionCursor.moveToFirst()) {
                    val isBookmark = checkIsBookmarksByQuestionId(questionCursor.getInt(4))
                    list.add(
                        Question(
                            questionCursor.getString(0),
                            questionCursor.getString(1),
                            questionCursor.getInt(2),
                            questionCursor.getString(3),
                            questionCursor.getInt(4),
                            questionCursor.getString(5),
                            questionCursor.getString(6),
                            questionCursor.getString(7),
                            questionCursor.getString(8),
                            questionCursor.getString(9),
                            questionCursor.getInt(10),
                            questionCursor.getString(11),
                            questionCursor.getString(12),
                            questionCursor.getString(13),
                            questionCursor.getInt(14),
                            questionCursor.getInt(15),
                            questionCursor.getString(16),
                            questionCursor.getString(17),
                            questionCursor.getString(18),
                            0,
                            isBookmark,
                            0
                        )
                    )
                }
                questionCursor.close()
                cursor.moveToNext()
            }
        }
        cursor.close()
        closeDb()
        closeDbUser()
        return list
    }

    //Bookmarks
    fun addBookMarkInQuestion(question_id: Int, topic_id: Int) {
        openDbUser()

        // Opens and closes the content database while the user connection stays open. Returns 0 if
        // the topic is unknown, and that 0 is then stored as the level.
        val levelId = getLevelIdByTopicId(topic_id)

        Log.e("addBookMarkInQuestion"," "+question_id+" / "+topic_id+" / "+levelId)
        val sql = "INSERT INTO  $TABLE_NAME_TOPIC_BOOKMARKS VALUES($topic_id , $question_id , $levelId)"
        databaseUser!!.execSQL(sql)
        closeDbUser()
    }

    /**
     * Takes LevelID from the topic row so that bookmark and wrong rows can be filtered by level
     * without a join across the two databases.
     */
    fun getLevelIdByTopicId(topicId: Int): Int{
        var levelId = 0
        openDb()
        val statement = "select LevelID from $TABLE_NAME_TOPICS where TopicID = $topicId"
        val cursor = database!!.rawQuery(statement, null)
        if (cursor.moveToFirst()) levelId = cursor.getInt(0)
        cursor.close()
        closeDb()
        return levelId
    }

    /**
     * Removes every bookmark row for the question, whatever topic or level it was stored under.
     */
    fun deleteBookMarkInQuestion(question_id: Int) {
        openDbUser()
        val statement = "DELETE FROM  $TABLE_NAME_TOPIC_BOOKMARKS where QuestionID = $question_id"
        databaseUser!!.execSQL(statement)
        closeDbUser()
    }

    //End-Bookmarks
    fun updateWrongInQuestion(question_id: Int, topic_id: Int) {
        openDbUser()

        val levelId = getLevelIdByTopicId(topic_id)

        Log.e("updateWrongInQuestion"," "+question_id+" / "+topic_id+" / "+levelId)
        val cursor = databaseUser!!.rawQuery(
            "select * from " + TABLE_NAME_TOPIC_WRONG + " where QuestionID = " + question_id,
            null
        )
        if (!cursor.moveToFirst()) {
            val sql =
                "INSERT INTO  $TABLE_NAME_TOPIC_WRONG VALUES($topic_id , $question_id ,0, $levelId)"
            databaseUser!!.execSQL(sql)
        }
        cursor.close()
        closeDbUser()
    }

    fun deleteWrongInQuestion(question_id: Int) {
        openDbUser()
        val statement = "DELETE FROM  $TABLE_NAME_TOPIC_WRONG where QuestionID = $question_id"
        databaseUser!!.execSQL(statement)
        closeDbUser()
    }

    //End-Wrong
    fun inserAnswerLesson(id_lesson: Int, answer: Int) {
        openDbUser()
        var statement: String? ="select * from $TABLE_NAME_LESSON_ANSER where LessonID = $id_lesson"
        val cursor = databaseUser!!.rawQuery(statement, null)
        if (cursor.moveToFirst()) {
            statement = "UPDATE $TABLE_NAME_LESSON_ANSER SET COUNT = $answer where LessonID=$id_lesson"
            databaseUser!!.execSQL(statement)
        } else {
            statement = "INSERT INTO  $TABLE_NAME_LESSON_ANSER VALUES($id_lesson , $answer)"
            databaseUser!!.execSQL(statement)
        }
        cursor.close()
        closeDbUser()
    }

    /**
     * Does the same upsert for mixed sets keyed by MixedID. getMixedByLevel reads the result from
     * column 1.
     */
    fun inserAnswerMixed(id_mixed: Int, answer: Int) {
        openDbUser()
        var statement: String? ="select * from $TABLE_NAME_MIXED_ANSER where MixedID = $id_mixed"

        val cursor = databaseUser!!.rawQuery(statement, null)
        if (cursor.moveToFirst()) {
            statement = "UPDATE $TABLE_NAME_MIXED_ANSER SET COUNT = $answer where MixedID=$id_mixed"
            databaseUser!!.execSQL(statement)
        } else {
            statement = "INSERT INTO  $TABLE_NAME_MIXED_ANSER VALUES($id_mixed , $answer)"
            databaseUser!!.execSQL(statement)
        }
        cursor.close()
        closeDbUser()
    }

    /**
     * A levelID of 0 counts bookmarks across all levels. Any other value counts only rows stored
     * with that LevelID.
     */
    fun getCountBookmarks(levelID: Int): Int {
        openDbUser()
        var cursor: Cursor
        if (levelID == 0) cursor =
            databaseUser!!.rawQuery("SELECT count(*) from " + TABLE_NAME_TOPIC_BOOKMARKS, null) else cursor =
            databaseUser!!.rawQuery(
                "SELECT count(*) from " + TABLE_NAME_TOPIC_BOOKMARKS + " where LevelID =" + levelID,
                null
            )
        if (cursor.moveToFirst()) {
            // closeDbUser returns without closing when the connection is open, so the cursor can
            // still be read afterwards.
            closeDbUser()
            return cursor.getInt(0).also { cursor.close() }
        }
        cursor.close()
        closeDbUser()
        return 0
    }

    /**
     * Unlike getCountBookmarks, 0 is not a special value here, so it counts only rows stored with
     * level 0.
     */
    fun getCountWrong(levelID: Int): Int {
        openDbUser()
        val cursor = databaseUser!!.rawQuery(
            "SELECT count(*) from " + TABLE_NAME_TOPIC_WRONG + "  where LevelID =" + levelID,
            null
        )
        if (cursor.moveToFirst()) {
            closeDbUser()
            return cursor.getInt(0).also { cursor.close() }
        }
        cursor.close()
        closeDbUser()
        return 0
    }

    fun getCountQuestionBookmaks(topic_id: Int): Int {
        openDbUser()
        val cursor =
            databaseUser!!.rawQuery(
                "SELECT count(*) from " + TABLE_NAME_TOPIC_BOOKMARKS + " where TopicID =" + topic_id,
                null
            )
        if (cursor.moveToFirst()) {
            closeDbUser()
            return cursor.getInt(0).also { cursor.close() }
        }
        cursor.close()
        closeDbUser()
        return 0
    }

    fun getCountQuestionWrong(topic_id: Int): Int {
        openDbUser()
        val cursor =
            databaseUser!!.rawQuery(
                "SELECT count(*) from " + TABLE_NAME_TOPIC_WRONG + " where TopicID =" + topic_id,
                null
            )
        if (cursor.moveToFirst()) {
            closeDbUser()
            return cursor.getInt(0).also { cursor.close() }
        }
        cursor.close()
        closeDbUser()
        return 0
    }

    /**
     * Saves the resume position for a topic or a mixed set. When LastQuestion is 0, delete is
     * called with no WHERE clause, which clears every row in that table and not just the given id.
     * Otherwise the row for the id is updated if it exists and inserted if not. For example, topic
     * 7 with question 12 and answer 5 updates the TopicID=7 row, or inserts (7, 12, 5) when that
     * row is missing.
     */
    fun updateLastQuestion(
        MixedID: Int,
        TopicID: Int,
        LastQuestion: Int,
        flagtopicOrMixed: Int,
        LastAnswer: Int
    ) {
        closeDbUser()
        openDbUser()

        // topic = 1, anything else is mixed
        if (flagtopicOrMixed == Constant.START_BY_LESSON) {
            // This query is only used to decide between update and insert when the values are
            // written.
            val cursor =
                databaseUser!!.rawQuery(
                    "SELECT * from $TABLE_NAME_LAST_QUESTION_TOPIC where TopicID  = $TopicID",
                    null
                )
            if (LastQuestion == 0) {
                databaseUser!!.delete(TABLE_NAME_LAST_QUESTION_TOPIC, null, null)
            } else {
                val values = ContentValues()
                values.put("TopicID", TopicID)
                values.put("LastQuestion", LastQuestion)
                values.put("LastAnswer", LastAnswer)
                if (cursor.moveToFirst()) databaseUser!!.update(
                    TABLE_NAME_LAST_QUESTION_TOPIC,
                    values,
                    "TopicID=?",
                    arrayOf(java.lang.String.valueOf(TopicID))
                ) else databaseUser!!.insert(TABLE_NAME_LAST_QUESTION_TOPIC, null, values)
            }
        } else {
            val cursor =
                databaseUser!!.rawQuery("SELECT * from $TABLE_NAME_LAST_QUESTION_MIXED where MixedID  = $MixedID", null)
            if (LastQuestion == 0) {
                databaseUser!!.delete(TABLE_NAME_LAST_QUESTION_MIXED, null, null)
            } else {
                val values = ContentValues()
                values.put("MixedID", MixedID)
                values.put("LastQuestion", LastQuestion)
                values.put("LastAnswer", LastAnswer)
                if (cursor.moveToFirst()) databaseUser!!.update(
                    TABLE_NAME_LAST_QUESTION_MIXED,
                    values,
                    "MixedID=?",
                    arrayOf(java.lang.String.valueOf(MixedID))
                ) else databaseUser!!.insert(TABLE_NAME_LAST_QUESTION_MIXED, null, values)
            }
        }
        closeDbUser()
    }

    /**
     * Reads columns 0, 1 and 2 of the topic's row by position into LastQuestion. Returns null when
     * no position is saved for the topic.
     */
    fun getLastQuestionTopic(topicid: Int): LastQuestion? {
        openDbUser()
        var lastQuestion: LastQuestion? = null
        val cursor =
            databaseUser!!.rawQuery(
                "SELECT * from $TABLE_NAME_LAST_QUESTION_TOPIC where TopicID  = $topicid",
                null
            )
        if (cursor.moveToFirst()) {
            lastQuestion = LastQuestion(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2)
            )
            closeDbUser()
            return lastQuestion
        }
        closeDbUser()
        return null
    }

    /**
     * Does the same lookup for a mixed set, keyed by MixedID in the mixed resume table.
     */
    fun getLastQuestionMixed(mixeId: Int): LastQuestion? {
        openDbUser()
        var lastQuestion: LastQuestion? = null
        val cursor =
            databaseUser!!.rawQuery(
                "SELECT * from $TABLE_NAME_LAST_QUESTION_MIXED where MixedID  = $mixeId",
                null
            )
        if (cursor.moveToFirst()) {
            lastQuestion = LastQuestion(
                cursor.getInt(0),
                cursor.getInt(1),
                cursor.getInt(2)
            )
            closeDbUser()
            return lastQuestion
        }
        closeDbUser()
        return null
    }

    /**
     * WHERE TopicID keeps every row whose TopicID is non-zero. The result is column 0 of the first
     * such row, or null when the table has no such row.
     */
    fun idLastQuestionTopic(): Int? {
        openDbUser()
        val cursor =
            databaseUser!!.rawQuery(
                "SELECT * from " + TABLE_NAME_LAST_QUESTION_TOPIC + " where TopicID",
                null
            )
        if (cursor.moveToFirst()) {
            return cursor.getInt(0)
        }
        closeDbUser()
        return null
    }

    /**
     * Does the same for the mixed resume table, using MixedID as the condition.
     */
    fun idLastQuestionMixed(): Int? {
        openDbUser()
        val cursor =
            databaseUser!!.rawQuery(
                "SELECT * from " + TABLE_NAME_LAST_QUESTION_MIXED + " where MixedID",
                null
            )
        if (cursor.moveToFirst()) {
            return cursor.getInt(0)
        }
        closeDbUser()
        return null
    }

    /**
     * Unlike getMixedByLevel, this keeps column 5 of the content row as the count. The last
     * matching row is used, and !! throws if the id is not found.
     */
    fun getMixedByMixedId(mixedID: Int): Mixed {
        var mixed: Mixed? = null
        openDb()
        val cursor = database!!.rawQuery("select * from $TABLE_NAME_MIXED where MixedID = $mixedID", null)
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                mixed = Mixed(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getInt(2),
                    cursor.getInt(3),
                    cursor.getString(4),
                    cursor.getInt(5),
                    cursor.getInt(6)
                )
                cursor.moveToNext()
            }
        }
        cursor.close()
        closeDb()
        return mixed!!
    }

    /**
     * Runs the same id query as getMixedByMixedId but reads only the first row. It also throws if
     * nothing matches.
     */
    fun getMixedByMixedName(mixedID: Int): Mixed {
        var mixed: Mixed? = null
        openDb()
        val cursor = database!!.rawQuery("SELECT * from $TABLE_NAME_MIXED where MixedID = $mixedID", null)
        if (cursor.moveToFirst()) {
            mixed = Mixed(
                cursor.getInt(0),
                cursor.getString(1),
                cursor.getInt(2),
                cursor.getInt(3),
                cursor.getString(4),
                cursor.getInt(5),
                cursor.getInt(6)
            )
            cursor.moveToNext()
        }
        cursor.close()
        closeDb()
        return mixed!!
    }

    /**
     * id_topic is inserted into the SQL as text. Note columns follow the same package rules as
     * getTopicsByLevel, except that a failed column 5 read skips the hint in the same try block.
     * !! throws when the topic does not exist.
     */
    fun getTopicsByIdTopic(id_topic: String): Topics {
        var topic: Topics? = null
        openDb()
        val cursor = database!!.rawQuery("SELECT * from $TABLE_NAME_TOPICS where TopicID = $id_topic", null)
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                var lesson_note = ""
                var answer_hint_note = ""
                if (AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.learnenglish") || AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.deu" +
                            "tschgrammatika1a2b1b2")) {
                    try {
                        lesson_note = if (cursor.getString(5) != null) cursor.getString(5) else ""
                        if (AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.deutschgrammatika1a2b1b2")) {
                            answer_hint_note =
                                if (cursor.getString(6) != null) cursor.getString(6) else ""
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    lesson_note = ""
                }
                topic = Topics(
                    cursor.getInt(0),
                    cursor.getString(1),
                    cursor.getInt(2),
                    cursor.getInt(3),
                    cursor.getString(3),
                    lesson_note,
                    answer_hint_note
                )
                cursor.moveToNext()
            }
        }
        cursor.close()
        closeDb()
        return topic!!
    }

    /**
     * Returns all topics, keeping only those with a non-empty lesson note. For any package other
     * than the two checked, the note is always empty, so the list is always empty.
     */
    val lessons: ArrayList<Topics>
        get() {
            openDb()
            val cursor = database!!.rawQuery("select * from $TABLE_NAME_TOPICS", null)
            val list = ArrayList<Topics>()
            if (cursor.moveToFirst()) {
                while (!cursor.isAfterLast) {
                    var lesson_note = ""
                    var answer_hint_note = ""
                    if (AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.learnenglish") || AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.deutschgrammatika1a2b1b2")) {
                        try {
                            lesson_note = if (cursor.getString(5) != null) cursor.getString(5) else ""
                            if (AppLayer.getInstance().PACKET_NAME.equals("com.obnelor.deutschgrammatika1a2b1b2")) {
                                answer_hint_note =
                                    if (cursor.getString(6) != null) cursor.getString(6) else ""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        lesson_note = ""
                    }
                    val topics = Topics(
                        cursor.getInt(0),
                        cursor.getString(1),
                        cursor.getInt(2),
                        cursor.getInt(3),
                        cursor.getString(3),
                        lesson_note,
                        answer_hint_note
                    )
                    if (!TextUtils.isEmpty(lesson_note)) list.add(topics)
                    cursor.moveToNext()
                }
            }
            cursor.close()
            closeDb()
            return list
        }

    /**
     * file_version goes through toInt(), so text that is not numeric throws NumberFormatException
     * before any write happens. Whether the file exists is decided by scanning every row and
     * comparing column 0 with the title. An existing name has its version updated, and a new name
     * is inserted.
     */
    fun addFile(file: DataRespone.Urls) {
        openFileDb()
        val values = ContentValues()
        values.put("Name_file", file.title)
        values.put("Version", file.file_version.toInt())

        var isExist = false
        val cursor =
            databaseFile!!.rawQuery("select * from " + TABLE_NAME_FILE, null)
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                if (cursor.getString(0) == file.title)
                    isExist = true
                cursor.moveToNext()
            }
        }
        cursor.close()

        if (isExist) {
            databaseFile!!.update(
                TABLE_NAME_FILE,
                values,
                "Name_file=?",
                arrayOf(file.title)
            )
            Log.d("databaseFile", "update")
        } else {
            databaseFile!!.insert(TABLE_NAME_FILE, null, values)
            Log.d("databaseFile", "insert")
        }

        closeFileDb()
    }

    /**
     * Returns 0 when the name is not stored, 2 when the given version is higher than the stored
     * one, and 1 otherwise. For example, with 3 stored, version 4 gives 2 and version 3 gives 1.
     * The flag is reset to 1 on each row, so if there are duplicate names the last row decides.
     */
    fun checkFile(file: DataFile): Int {
        openFileDb()
        // The name is passed as a bound argument and not joined into the SQL. SQLite compares
        // column names without regard to case, so name_file matches Name_file.
        val cursor = databaseFile!!.rawQuery(
            "select * from " + TABLE_NAME_FILE + "  WHERE name_file = ?",
            arrayOf(file.name_file)
        )
        var isAvailable = 0
        if (cursor.moveToFirst()) {
            while (true) {
                isAvailable = 1
                if (file.version > cursor.getInt(1)) {
                    isAvailable = 2
                }
                if (!cursor.moveToNext()) break
            }
        }

        cursor.close()
        closeFileDb()
        return isAvailable
    }

    /**
     * Reads every stored (name, version) pair, in the order the cursor returns them.
     */
    fun getFile(): ArrayList<DataFile> {
        openFileDb()
        val list = ArrayList<DataFile>()
        val cursor = databaseFile!!.rawQuery("SELECT * FROM $TABLE_NAME_FILE", null)
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast) {
                list.add(
                    DataFile(
                        cursor.getString(0), cursor.getInt(1)
                    )
                )
                cursor.moveToNext()
            }
        }
        cursor.close()
        closeFileDb()
        return list
    }

    /**
     * Table names shared by every query. Their column orders fix the positional cursor indexes
     * used above.
     */
    companion object {
        private val TABLE_NAME_QUESTIONE = "tblQuestion"
        private val TABLE_NAME_LESSON = "tblLesson"
        private val TABLE_NAME_LEVEL = "tblLevels"
        private val TABLE_NAME_MIXED = "tblMixed"
        private val TABLE_NAME_TOPICS = "tblTopics"
        private val TABLE_NAME_LESSON_ANSER = "tblLessonNumberAnswer"
        private val TABLE_NAME_MIXED_ANSER = "tblMixedNumberAnswer"
        private val TABLE_NAME_TOPIC_BOOKMARKS = "tblBookMarksTopic"
        private val TABLE_NAME_TOPIC_WRONG = "tblWrongTopic"
        private val TABLE_NAME_LAST_QUESTION_TOPIC = "tblLastQuestionTopic"
        private val TABLE_NAME_LAST_QUESTION_MIXED = "tblLastQuestionMixed"
        private val TABLE_NAME_FILE = "tblDowloadFile"

        /**
         * Public and mutable, so resetDatabase can swap the shared object.
         */
        var sInstance: DatabaseAccess? = null
        val instance: DatabaseAccess @JvmName("instance") get() = getInstance()

        /**
         * Creates the object only on the first call, and later calls are ignored even with a
         * different context. Being synchronized stops two threads from both creating it.
         */
        @Synchronized
        fun initializeInstance(context: Context?) {
            if (sInstance == null) {
                sInstance = DatabaseAccess(context!!)
            }
        }

        /**
         * check throws IllegalStateException with the given message while sInstance is still null.
         */
        @Synchronized
        fun getInstance(): DatabaseAccess {
            check(sInstance != null) {
                "DatabaseAccess is not initialized, call initializeInstance(..) method first."
            }
            return sInstance!!
        }
    }

    /**
     * Builds all three helpers. onUpgrade on the user helper is called directly with versions 0
     * and 0, so its upgrade code runs every time a DatabaseAccess is constructed, including after
     * resetDatabase.
     */
    init {
        openHelper = DatabaseOpenHelper(context)
        openUserHelper = DatabaseUserHelper(context)
        openFileHelper = DatabaseFileHelper(context)
        openUserHelper.onUpgrade(openUserHelper.writableDatabase, 0, 0)
        Log.d("DatabaseAccess", " ")
    }
}
