/*
 * Opens data_file.sqlite at schema version 1 and keeps one table of file names with their integer
 * versions.
 */
package com.renvevan.uiapp.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * Records of the downloaded content files and their versions.
 */
class DatabaseFileHelper(context: Context) : SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE IF NOT EXISTS tblDowloadFile (Name_file TEXT, Version INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Reruns the create, whose IF NOT EXISTS leaves an existing table and its rows as they
        // are.
        onCreate(db)
    }

    companion object {
        private const val DATABASE_NAME = "data_file.sqlite"
    }
}
