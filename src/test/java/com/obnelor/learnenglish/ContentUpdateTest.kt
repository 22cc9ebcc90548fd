/*
 * Tests the start-up check for newer content against a local stub server. Each test restarts the
 * app and starts TestServer. It then prepares html and database folders under the server's content
 * folder, and the server is stopped afterwards. versions() writes the list of key=version lines
 * that the app reads there. The tests check the preferences, file records and private files the
 * app writes, and what the screens show.
 */
package com.obnelor.learnenglish

import android.database.sqlite.SQLiteDatabase
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.data.model.DataFile
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.UtilDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.ReplacementServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ContentUpdateTest {
    private val driver = AppDriver()
    private lateinit var server: ReplacementServer
    private lateinit var content: File
    private lateinit var dataDir: File

    @Before
    fun setUp() {
        // The app's private data directory is where a downloaded HTML page is expected to land.
        dataDir = File(TestApp.restart().applicationInfo.dataDir)
        server = TestServer.start()
        content = File(server.folder, "content")
        File(content, "html").mkdirs()
        File(content, "database").mkdirs()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /**
     * Each call overwrites the whole list, so a second call replaces every version written by the
     * first.
     */
    private fun versions(text: String) = File(content, "version.properties").writeText(text)

    /** The bundled content database with one more level, which has a topic. */
    private fun newerDatabase(file: File) {
        // The relative path assumes tests run from the module directory.
        File("src/main/assets/databases/data_english.sqlite").copyTo(file)
        val db = SQLiteDatabase.openDatabase(file.path, null, SQLiteDatabase.OPEN_READWRITE)
        // Inserts are positional, so they follow each table's column order: three values for
        // tblLevels and seven for tblTopics. The fourth topic value, 4, ties "Inversion" to the
        // new level.
        db.execSQL("INSERT INTO tblLevels VALUES (4, 'Expert', 1)")
        db.execSQL("INSERT INTO tblTopics VALUES (9, 'Inversion', 1, 4, '', '', '')")
        db.close()
    }

    @Test
    fun newerFilesAreDownloadedRecordedAndUsedAndNotFetchedTwice() {
        newerDatabase(File(content, "database/data_english_v2.sqlite"))
        File(content, "html/articles.html").writeText("<html><body>Articles, second edition</body></html>")
        versions("database=2\nhtml=2\nhtml/articles.html=2\n")
        driver.launch()
        // "Expert" exists only in the downloaded database, so it shows only once the app has
        // switched to that file.
        driver.await { driver.texts().contains("Expert") }

        val preferences = SharePreferencesManager.getInstance()
        assertEquals(2, preferences.getValue("api_version_html", 0))
        assertEquals(2, preferences.getValue("api_version_database", 0))
        assertEquals("data_english_v2.sqlite", preferences.getValue("name_data_base", ""))
        // checkFile returns 1 when the recorded version equals or exceeds the one asked about.
        assertEquals(1, DatabaseAccess.getInstance().checkFile(DataFile("articles.html", 2)))
        assertEquals(1, DatabaseAccess.getInstance().checkFile(DataFile("data_english_v2.sqlite", 2)))
        val page = File(dataDir, "html/articles.html")
        assertEquals("<html><body>Articles, second edition</body></html>", page.readText())

        // A newer list that holds the same file version fetches nothing.
        driver.close()
        page.delete()
        // Only the html list number rises, to 3; articles.html stays at 2, which matches its
        // record, so the deleted page is not fetched again. The stored html version also stays 2.
        versions("database=2\nhtml=3\nhtml/articles.html=2\n")
        driver.launchAfterChecks()
        assertFalse(page.exists())
        assertEquals(2, preferences.getValue("api_version_html", 0))
    }

    @Test
    fun unreachableServerLeavesTheBundledContent() {
        // Stopping the server before launch makes every request of the check fail.
        server.stop()
        driver.launchAfterChecks()
        assertTrue(driver.texts().containsAll(listOf("Beginner", "Intermediate", "Grammar Lessons")))
        driver.tap("Beginner")
        assertTrue(driver.texts().contains("Present Simple"))
    }

    @Test
    fun newerAppVersionIsAnnouncedOnceADay() {
        versions("app=5\n")
        driver.launchAfterChecks()
        driver.await { driver.texts().contains("Update available") }
        driver.tap("Update")
        // The store link leaves the app, so AppDriver records it in external rather than starting
        // it.
        assertEquals("market://details?id=com.obnelor.learnenglish", driver.external.last().dataString)
        // Records today's date; a second launch on the same date shows no offer.
        assertEquals(UtilDate().dateNow, SharePreferencesManager.getInstance().getValue("day_update_app"))

        driver.close()
        driver.launchAfterChecks()
        // Sleeping in real time lets the server's answer arrive before the screen is read.
        Thread.sleep(500)
        driver.idle()
        assertFalse(driver.texts().contains("Update available"))
    }
}
