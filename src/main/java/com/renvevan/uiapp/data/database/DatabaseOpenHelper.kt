/*
 * Opens the app's SQLite database from a packaged asset via SQLiteAssetHelper, with the file name
 * and version resolved when the helper is constructed.
 */
package com.renvevan.uiapp.data.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper

/**
 * A stored name_data_base preference overrides the name AppLayer derives from the package name.
 */
class DatabaseOpenHelper(context: Context) : SQLiteAssetHelper(context,
        SharePreferencesManager.getInstance().getValue("name_data_base",
                AppLayer.getInstance().dataSqliteName(context.packageName)), null,
        AppLayer.getInstance().apiVersionDataBase()) {

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Version changes are deliberately not migrated here.
    }

}
