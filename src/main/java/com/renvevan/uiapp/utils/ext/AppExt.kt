package com.renvevan.uiapp.utils.ext

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renvevan.uiapp.R
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.utils.SharePreferencesManager
import java.io.File
import java.io.FileOutputStream
import java.util.Calendar
import kotlin.math.roundToInt
import kotlin.math.sqrt

fun Any.toJson(obj: Any?): String = Gson().toJson(obj)

fun <T> fromJson(json: String?, cls: Class<T>): T = Gson().fromJson(json, cls)

fun <T> String?.fromJsonArray(cls: Class<T>): ArrayList<T> =
    Gson().fromJson(this, TypeToken.getParameterized(ArrayList::class.java, cls).type)

/**
 * Premium time lasts while the expiry stored by a verified purchase lies ahead.
 */
fun checkTimePremium(): Boolean =
    SharePreferencesManager.getInstance().getValueLong(Constant.EXPIRY_TIME_MILLIS) > Calendar.getInstance().timeInMillis

/**
 * A purchased product is on record and its premium time has not run out.
 */
fun isActivatePurchase(): Boolean =
    !TextUtils.isEmpty(SharePreferencesManager.getInstance().getValue("productId")) && checkTimePremium()

/**
 * Wrong-answer practice is for premium users; anyone else gets the upgrade offer instead.
 */
fun Activity.requestIAP(): Boolean {
    if (isActivatePurchase() || checkTimePremium()) return true
    onDialogApp(
        Constant.DIALOG_WRONG_LIMIT,
        "Practising wrong answers is a premium feature",
        "Please upgrade for wrong-answer practice, unlimited bookmarks and ad removal.",
        null
    )
    return false
}

/**
 * Forgets the saved progress strip of the quiz.
 */
fun resetDataProgressbarAnswer() {
    val preferences = SharePreferencesManager.getInstance()
    preferences.setValue(Constant.dataProgressbarLesson, "")
    preferences.setValue(Constant.dataProgressbarMixed, "")
    preferences.setValue(Constant.progressbarLesson, 0)
    preferences.setValue(Constant.progressbarMixed, 0)
}

fun setSizeTitle(context: Context, textView: TextView) {
    val isTablet = context.resources.getString(R.string.isTablet).toBoolean()
    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, if (isTablet) 22f else 16f)
}

/**
 * The text colour that Remote Config set at start, dark grey until then.
 */
fun textColorApp(): Int {
    val color = SharePreferencesManager.getInstance().getValue("text_color_firebase")
    return Color.parseColor(if (TextUtils.isEmpty(color)) "#3C3E47" else color)
}

/**
 * Dialog width in pixels: 60% of the screen on tablets, 80% on phones.
 */
fun Context.getScreenSizeInches(): Int {
    val share = if (resources.getString(R.string.isTablet).toBoolean()) 0.6 else 0.8
    return (resources.displayMetrics.widthPixels * share).roundToInt()
}

/**
 * The screen's diagonal in inches.
 */
fun Activity.getScreenSizeInches(activity: Activity): Double {
    val metrics = activity.resources.displayMetrics
    val width = metrics.widthPixels / metrics.xdpi
    val height = metrics.heightPixels / metrics.ydpi
    return sqrt((width * width + height * height).toDouble())
}

/**
 * Saves the current screen as a PNG named after the app and returns its path, or null when it
 * cannot be written.
 */
fun Activity.takeScreenshot(): String? {
    return try {
        val view = window.decorView.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        val file = File(externalCacheDir ?: cacheDir, "${AppLayer.getInstance().APP_NAME}_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 90, it) }
        file.path
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/**
 * Shows fragment in the main container in place of the current screen.
 */
fun AppCompatActivity.switchFragment(fragment: Fragment, tag: String, isBackStack: Boolean) {
    val transaction = supportFragmentManager.beginTransaction().replace(R.id.flMain, fragment, tag)
    if (isBackStack) transaction.addToBackStack(tag)
    transaction.commitAllowingStateLoss()
}

fun removerFragment(activity: AppCompatActivity, tag: String) {
    val fragment = activity.supportFragmentManager.findFragmentByTag(tag) ?: return
    activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
}

fun AppCompatActivity.onPopBackStack() {
    supportFragmentManager.popBackStack()
}
