package com.obnelor.learnenglish

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start under Robolectric (not part of the test run; see the README): launches the
 * launcher, follows the activities it starts, taps the texts (or icon descriptions) given in
 * -Dapp.taps ("A;B;C"), after three seconds for the start's work and each followed by a second and
 * a half for the app to answer, then prints
 * the texts of the screen reached and saves it as target/screen.png (and a dialog over it as
 * target/dialog.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val driver = AppDriver()
        driver.launch()
        driver.settle(3000)
        for (tap in System.getProperty("app.taps", "").split(";").filter { it.isNotBlank() }) {
            println("> tap \"$tap\"")
            driver.tap(tap)
            driver.settle(1500)
        }
        println("Screen: ${driver.current.javaClass.name}")
        save(driver.current.window.decorView, driver.texts(driver.current.window.decorView), "screen")
        val dialog = driver.screenRoot()
        if (dialog !== driver.current.window.decorView) {
            println("Dialog over it:")
            save(dialog, driver.texts(dialog), "dialog")
        }
    }

    private fun save(root: View, texts: List<String>, name: String) {
        texts.forEach { println("  $it") }
        pages(root).forEach { println("  (page ${shadowOf(it).lastLoadedUrl})") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }

    private fun pages(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { pages(view.getChildAt(it)) }
        else -> emptyList()
    }
}
