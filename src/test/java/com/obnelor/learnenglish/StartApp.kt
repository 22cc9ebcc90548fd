package com.obnelor.learnenglish

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.io.FileOutputStream

/**
 * The app's start under Robolectric (not part of the test run; see the README): launches the
 * launcher, follows the activities it starts, taps the texts (or icon descriptions) given in
 * -Dapp.taps ("A;B;C"), each followed by a second and a half for the app to answer, then prints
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
        for (tap in System.getProperty("app.taps", "").split(";").filter { it.isNotBlank() }) {
            println("> tap \"$tap\"")
            driver.tap(tap)
            driver.settle(1500)
        }
        println("Screen: ${driver.current.javaClass.name}")
        save(driver.current.window.decorView, driver.texts(driver.current.window.decorView), "screen")
        val dialog = ShadowDialog.getLatestDialog()
        if (dialog != null && dialog.isShowing) {
            println("Dialog over it:")
            save(dialog.window!!.decorView, driver.texts(dialog.window!!.decorView), "dialog")
        }
    }

    private fun save(root: View, texts: List<String>, name: String) {
        texts.forEach { println("  $it") }
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/$name.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${file.absolutePath}")
    }
}
