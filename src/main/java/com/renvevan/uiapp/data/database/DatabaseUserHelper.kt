package com.renvevan.uiapp.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The user's own progress: answer counts, bookmarks, wrong answers and last positions. Queries
 * read these tables by position, so each column order is part of the contract.
 */
class DatabaseUserHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        onUpgrade(db, 0, 1)
    }

    /**
     * Creates only the tables that are missing, so it is safe to run on every start.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tblLessonNumberAnswer (LessonID INTEGER, COUNT INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS tblMixedNumberAnswer (MixedID INTEGER, COUNT INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS tblBookMarksTopic (TopicID INTEGER, QuestionID INTEGER, LevelID INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS tblWrongTopic (TopicID INTEGER, QuestionID INTEGER, CountWrong INTEGER, LevelID INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS tblLastQuestionTopic (TopicID INTEGER, LastQuestion INTEGER, LastAnswer INTEGER)")
        db.execSQL("CREATE TABLE IF NOT EXISTS tblLastQuestionMixed (MixedID INTEGER, LastQuestion INTEGER, LastAnswer INTEGER)")
    }

    companion object {
        private const val DATABASE_NAME = "data_user.sqlite"
    }
}
