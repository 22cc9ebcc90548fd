/*
 * Reads feature switches and texts from Firebase Remote Config. Every public function passes its
 * own key and default to remoteValue. The Boolean switches are true only when the value is exactly
 * "on". The String ones return the raw value, so their callers decide which strings count. Nothing
 * is cached here, so each call reflects whatever the Remote Config instance holds at that moment.
 */
package com.renvevan.uiapp.utils.ext

import android.app.Activity
import android.text.TextUtils
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renvevan.uiapp.constant.Constant

/**
 * Remote switches. Each reads its Remote Config key and falls back to its default while the key
 * has no value.
 */
private fun remoteValue(key: String, default: String): String {
    val value = FirebaseRemoteConfig.getInstance().getString(key)
    // An empty result counts as missing, so a key cannot be switched to an empty string; it falls
    // back to the default instead.
    return if (TextUtils.isEmpty(value)) default else value
}

/**
 * With the default "off", any value other than exactly "on" leaves the switch off, including "ON"
 * and "true".
 */
fun activeAdsNative(): Boolean = remoteValue(Constant.EXERCISE_NATIVE_ADS, "off") == "on"

fun activeAdsNativeLessonHtml(): Boolean = remoteValue("ads_native_lesson_html_key", "on") == "on"

fun activeAdsNativeResultAnswerScreen(): Boolean = remoteValue("ads_native_result_answer_key", "on") == "on"

fun activeAdsNativeShowExplanation(): Boolean = remoteValue("ads_native_explanation_key", "on") == "on"

fun activeCheckNetworkBtnExplanation(): Boolean = remoteValue(Constant.EXPLANATION_NETWORK_KEY, "off") == "on"

fun activeColorAnswer(): String = remoteValue(Constant.COLOR_ANSWER_KEY, "on")

fun activeExercisesLocked(): Boolean = remoteValue(Constant.LOCK_EXERCISE_KEY, "on") == "on"

fun activeExplanation(): String = remoteValue(Constant.EXPLANATION_KEY, "off")

fun activeMixedTabbar(): String = remoteValue("mixed_tabbar_key", "on")

fun activeRateApp(): Boolean = remoteValue("rate_app_key", "off") == "on"

fun activeTextHtmlKey(): String = remoteValue(Constant.TEXT_HTML_KEY, "on")

fun activenAtiveAdsMidlleKey(): String = remoteValue(Constant.SHOW_NATIVEADS_MIDLLE_KEY, "on")

fun activeDialogSettingBtn(): String = remoteValue("dialog_setting_btn_key", "on")

fun activeAdsInterstitialMessage(): Boolean =
    remoteValue("abtest_ads_interstitial_message_key", "off") == "on"

/**
 * This default is the title that AppDriver.launchAfterChecks waits to see disappear.
 */
fun Activity.titlePopupUpdateData(): String =
    remoteValue(Constant.TITLE_POPUP_UPDATE_DATA_KEY, "New lessons are available")
