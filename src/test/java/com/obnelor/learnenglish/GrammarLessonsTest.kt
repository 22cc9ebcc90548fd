/*
 * Checks, under Robolectric, that the Grammar Lessons entry lists topics with a lesson page and
 * that each route to a topic's page makes the fragment's WebView load the right HTML. Every test
 * begins from TestApp.restart() in setUp. It then drives the screens by tapping text through
 * AppDriver and reads the outcome through loadedUrl. The second test writes a file under the app's
 * data directory before launch, so the page choice already sees that file.
 */
package com.obnelor.learnenglish

import android.webkit.WebView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.ui.lessons_html.ViewLessonsGrammarFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GrammarLessonsTest {
    private val driver = AppDriver()

    @Before
    fun setUp() {
        TestApp.restart()
    }

    /**
     * Finds the fragment by its tag and reads the URL last handed to its shadowed WebView. The
     * cast throws if the page is not open, so call this only after the tap that opens it.
     */
    private fun loadedUrl(): String {
        val fragment = driver.fragment("ViewLessonsGrammarFragment") as ViewLessonsGrammarFragment
        return shadowOf(fragment.requireView().findViewById<WebView>(R.id.webView)).lastLoadedUrl
    }

    @Test
    fun homeRowListsTopicsWithLessonsAndOpensTheirPage() {
        driver.launch()
        driver.tap("Grammar Lessons")
        val texts = driver.texts()
        assertTrue(texts.toString(), texts.containsAll(listOf("Grammar Lessons", "Present Simple", "Articles", "Conditionals")))
        // Past Simple must be absent, so the row shows a filtered set of topics rather than every
        // topic.
        assertTrue(!texts.contains("Past Simple"))
        driver.tap("Articles")
        assertEquals("Articles", driver.texts().first())
        assertEquals("file:///android_asset/html/articles.html", loadedUrl())
    }

    @Test
    fun downloadedCopyOfAPageIsPreferred() {
        val app = TestApp.restart()
        // The copy takes the same relative path as the asset, html/articles.html, but under the
        // restarted app's dataDir.
        val copy = File(app.applicationInfo.dataDir, "html/articles.html")
        copy.parentFile!!.mkdirs()
        copy.writeText("<html><body>newer</body></html>")
        driver.launch()
        driver.tap("Grammar Lessons")
        driver.tap("Articles")
        assertEquals("file://" + copy.path, loadedUrl())
    }

    @Test
    fun questionsLessonsButtonAndTheGrammarRowOpenTheTopicsPage() {
        driver.launch()
        driver.tap("Beginner")
        driver.tap("Present Simple")
        driver.tap("Grammar Lesson")
        assertEquals("file:///android_asset/html/present_simple.html", loadedUrl())
        driver.back()
        // After back returns to the lesson list, "1" opens the first quiz. Its btnLessons must
        // reach the same page as the Grammar Lesson row.
        driver.tap("1")
        driver.tapId(R.id.btnLessons)
        assertEquals("file:///android_asset/html/present_simple.html", loadedUrl())
    }
}
