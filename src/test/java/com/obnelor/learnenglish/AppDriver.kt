package com.obnelor.learnenglish

import android.app.Activity
import android.app.Dialog
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import android.widget.TextView
import com.liulishuo.okdownload.OkDownloadProvider
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowStatFs
import java.util.concurrent.TimeUnit

/**
 * Drives the app the way a user and Android would: starts the launcher, follows every activity it
 * starts, taps views by their text, and reads what the screen shows.
 */
class AppDriver {
    val controllers = ArrayList<ActivityController<out Activity>>()
    val current: Activity get() = controllers.last().get()
    private val players = ArrayList<ShadowMediaPlayer>()
    /** The raw sounds played, in order. */
    val sounds: List<Int> get() = players.map { it.sourceResId }

    init {
        // The host device has an id, free storage, and decodes any sound the app plays.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        ShadowStatFs.registerStats("/", 1 shl 20, 1 shl 19, 1 shl 19)
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
        // Android creates the manifest's content providers at start; Robolectric leaves it to us.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "com.obnelor.learnenglish.com.liulishuo.okdownload")
        ShadowMediaPlayer.setCreateListener { _, shadow -> players.add(shadow) }
    }

    /** Launches the launcher activity and follows the activities it starts. */
    fun launch(): Activity {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.obnelor.learnenglish", MainActivity::class.java.name)
        start(intent)
        return follow()!!
    }

    /** Launches, then lets the start's check of the server for newer content end. */
    fun launchAfterChecks(): Activity {
        launch()
        await { find("New lessons are available") == null }
        return current
    }

    /** The fragment of the current screen shown under tag. */
    fun fragment(tag: String) = (current as AppCompatActivity).supportFragmentManager.findFragmentByTag(tag)

    fun start(intent: Intent): Activity {
        val controller = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
        controllers.add(controller)
        controller.setup()
        idle()
        return controller.get()
    }

    /** Intents the app sent out of itself (share, store pages, other apps), in order. */
    val external = ArrayList<Intent>()

    /** Who started each activity for a result: the activity's intent, and its caller. */
    private val callers = HashMap<Activity, Pair<Intent, Activity>>()

    /** Builds, as Android would, each activity of the app that the current one started. */
    fun follow(): Activity? {
        while (controllers.isNotEmpty()) {
            val caller = current
            val next = shadowOf(caller).nextStartedActivityForResult ?: break
            if (next.intent.component?.packageName == caller.packageName) {
                deliver(next.intent)
                if (next.requestCode >= 0 && current !== caller) callers[current] = next.intent to caller
            } else {
                external.add(next.intent)
            }
            prune(keepCurrent = true)
        }
        prune(keepCurrent = false)
        return controllers.lastOrNull()?.get()
    }

    /**
     * Finished activities end, and hand their result to the activity that asked for it; the
     * current one is kept while what it started is still to be followed.
     */
    private fun prune(keepCurrent: Boolean) {
        for (controller in controllers.filter { it.get().isFinishing && !(keepCurrent && it === controllers.last()) }) {
            controllers.remove(controller)
            controller.pause().stop().destroy()
            val activity = controller.get()
            callers.remove(activity)?.let { (intent, caller) ->
                shadowOf(caller).receiveResult(intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)
            }
        }
        idle()
    }

    /**
     * As the task would: a single-top activity on top, or one that FLAG_ACTIVITY_CLEAR_TOP brings
     * back to the top, takes the intent through onNewIntent; otherwise a new activity starts.
     */
    private fun deliver(intent: Intent) {
        val info = current.packageManager.getActivityInfo(intent.component!!, 0)
        val singleTop = info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP || intent.flags and Intent.FLAG_ACTIVITY_SINGLE_TOP != 0
        val existing = controllers.indexOfLast { it.get().javaClass.name == intent.component!!.className && !it.get().isFinishing }
        if (existing >= 0 && (existing == controllers.lastIndex || intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)) {
            while (controllers.lastIndex > existing) controllers.removeAt(controllers.lastIndex).pause().stop().destroy()
            if (singleTop) {
                controllers.last().newIntent(intent)
                idle()
                return
            }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0) controllers.removeAt(existing).pause().stop().destroy()
        }
        start(intent)
    }

    fun idle() {
        ShadowLooper.idleMainLooper()
    }

    /** Lets the app work, answers of the server included, until condition holds (10 s at most);
     * the app's clock goes on meanwhile. */
    fun await(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            follow()
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Still waiting; the screen shows ${texts()}")
            Thread.sleep(20)
        }
    }

    /** Lets the app work for a while in real time too (network answers), as a user waits. */
    fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            idleFor(50)
            Thread.sleep(50)
        }
    }

    /** Lets time pass for the app's delayed work. */
    fun idleFor(millis: Long) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS)
        follow()
        // A frame is drawn, as the screen would be, which ends finished scrolls (the pager's).
        val root = current.window.decorView
        if (root.width > 0 && root.height > 0) {
            root.draw(Canvas(Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)))
        }
        idle()
    }

    /** The dialog shown last that still shows, if any, else the current activity's window. */
    fun screenRoot(): View {
        val dialog: Dialog? = showingDialog()
        return if (dialog != null) dialog.window!!.decorView else current.window.decorView
    }

    /** A dialog of an activity that has ended went with its window, as on a device. */
    private fun showingDialog(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { dialog ->
        var context = dialog.context
        while (context is ContextWrapper && context !is Activity) context = context.baseContext
        dialog.isShowing && (context !is Activity || !context.isFinishing)
    }

    fun texts(root: View = screenRoot()): List<String> {
        val found = ArrayList<String>()
        collect(root) { view -> if (view is TextView && view.text.isNotBlank()) found.add(view.text.toString()) }
        return found
    }

    fun find(text: String, root: View = screenRoot()): View? = matches(text, root).firstOrNull()

    /** The views showing text, then the views described so (icons). */
    private fun matches(text: String, root: View): List<View> {
        val found = ArrayList<View>()
        collect(root) { view -> if (view is TextView && view.text.toString() == text) found.add(view) }
        collect(root) { view -> if (view.contentDescription == text) found.add(view) }
        return found
    }

    /**
     * Taps the first view showing text (or described so, like an icon) that is, or lies in,
     * something clickable, then lets a second pass (a user's pace).
     */
    fun tap(text: String) {
        val found = matches(text, screenRoot())
        if (found.isEmpty()) throw AssertionError("No view shows \"$text\" in ${texts()}")
        val target = found.firstNotNullOfOrNull { match ->
            var view: View? = match
            while (view != null && !view.hasOnClickListeners() && !view.isClickable) view = view.parent as? View
            view
        } ?: throw AssertionError("Nothing clickable shows \"$text\"")
        target.performClick()
        idleFor(1000)
    }

    /** The user leaves the app: every activity ends. */
    fun close() {
        controllers.asReversed().forEach { it.pause().stop().destroy() }
        controllers.clear()
        idle()
    }

    /** Back goes to the showing dialog, if any, as Android sends it to the focused window. */
    fun back() {
        val dialog: Dialog? = showingDialog()
        if (dialog != null) dialog.onBackPressed() else current.onBackPressed()
        idle()
        follow()
    }

    /** Taps the view with this id on the screen (an icon without text), then lets the app settle. */
    fun tapId(id: Int) {
        screenRoot().findViewById<View>(id).performClick()
        idle()
        follow()
    }

    /** Visits the views a user sees: shown, and inside the screen (not on a pager's other pages). */
    private fun collect(view: View, action: (View) -> Unit) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        action(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), action)
    }
}
