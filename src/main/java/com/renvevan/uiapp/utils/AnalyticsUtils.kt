/*
 * Wraps Firebase Analytics logging in static helpers on a companion object. Most helpers read the
 * device's ANDROID_ID from Settings.Secure, put it in the bundle as "deviceID" and log one fixed
 * event name; the rest build the event name from their arguments. Each helper calls
 * FirebaseAnalytics.getInstance itself, so none depends on initCrashlytics having run.
 * initAnalyticsEventCompleteExe also keeps a completion counter in SharePreferencesManager.
 */
package com.renvevan.uiapp.utils

import android.content.Context
import android.os.Bundle
import android.provider.Settings
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.ParametersBuilder

class AnalyticsUtils {
    companion object {
        /**
         * Set only by initCrashlytics; reading it before that call throws
         * UninitializedPropertyAccessException, since lateinit has no default.
         */
        lateinit var firebaseAnalytics: FirebaseAnalytics

        fun initCrashlytics(context: Context) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context)

        }

        /**
         * Sends btn_select_level_touch with the device id and the chosen level name.
         */
        open fun initAnalyticsSelectLevel(context: Context?, name_level: String) {
            Log.e("AnalyticsSelectLevel", "name_level: $name_level  ")
            // Every helper taking Context? dereferences it with !!, so a null context throws
            // NullPointerException before anything is logged.
            val androidId: String? =
                Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                putString("deviceID", androidId)
                putString("name_level", name_level)
            }
            firebaseAnalytics.logEvent("btn_select_level_touch", params)

        }

        /**
         * Unlike the other fixed-name helpers, btn_RateUs carries no device id, only an empty
         * bundle.
         */
        open fun initAnalyticsRatues(context: Context?) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context!!)
            firebaseAnalytics.logEvent("btn_RateUs", Bundle())

        }

        fun initAnalyticsOpenPopupIAP(context: Context?) {
            Log.e("OpenPopupIAP", " ")
            val androidId: String? =
                Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                putString("deviceID", androidId)
            }
            firebaseAnalytics.logEvent("btn_popupIAP_touch", params)

        }


        /**
         * count_pay records the purchased product_id alongside the device id.
         */
        fun initAnalyticsPayIAP(context: Context?, product_id: String) {
            Log.e("PayIAP", " ")
            val androidId: String? =
                Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                putString("deviceID", androidId)
                putString("product_id", product_id)
            }
            firebaseAnalytics.logEvent("count_pay", params)

        }


        open fun initAnalyticsLoginApp(context: Context?) {
            val androidId: String? =
                Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                putString("deviceID", androidId)
            }
            firebaseAnalytics.logEvent("btn_login", params)

        }

        /**
         * The event name joins both arguments with a double underscore and turns spaces in the
         * value into underscores, so key "theme" with value "dark mode" logs "theme__dark_mode".
         * Spaces in remoteKey are kept as they are. Firebase accepts event names of at most 40
         * characters made of letters, digits and underscores, so long or unusual keys and values
         * may not be recorded.
         */
        open fun initAnalyticsRemoteConfigAudience(
            context: Context?,
            remoteKey: String,
            valueRemote: String
        ) {
            val androidId: String? =
                Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                putString("deviceID", androidId)
            }
            if (valueRemote.contains(" ")) firebaseAnalytics.logEvent(
                "${remoteKey}__${valueRemote.replace(" ", "_")}",
                params
            )
            else firebaseAnalytics.logEvent("${remoteKey}__$valueRemote", params)
        }

        open fun initAnalyticsRating(context: Context?) {

            val androidId: String? =
                Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                putString("deviceID", androidId)
            }
            firebaseAnalytics.logEvent("rating", params)

        }

        /* Message */
        fun initAnalyticsCountUserOpenMessage(context: Context?) {

            // message_open and message_sent differ only in event name; both carry the device id.
            val androidId: String? =
                Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                putString("deviceID", androidId)
            }
            Log.e("message_open", " ")
            firebaseAnalytics.logEvent("message_open", params)
        }

        fun initAnalyticsCountUserSendMessage(context: Context?) {

            val androidId: String? =
                Settings.Secure.getString(context!!.contentResolver, Settings.Secure.ANDROID_ID)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply {
                putString("deviceID", androidId)
            }
            Log.e("message_sent", " ")
            firebaseAnalytics.logEvent("message_sent", params)
        }

        /* ## Message */

        open fun setCurrentScreen(context: Context, screenName: String) {
            // Logs a manual screen_view: spaces are stripped from the screen name and the
            // context's class simple name becomes the screen class, so "Home Screen" from
            // MainActivity logs HomeScreen and MainActivity.
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            Log.d(
                "setCurrentScreen",
                " ${screenName.replace(" ", "")}  ${context::class.java.simpleName}"
            )
            val params = ParametersBuilder().apply {
                param(
                    FirebaseAnalytics.Param.SCREEN_NAME,
                    screenName.replace(" ", "")
                )
                param(
                    FirebaseAnalytics.Param.SCREEN_CLASS,
                    context::class.java.simpleName
                )
            }
            firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params.bundle)
        }


        open fun initAnalyticsEventNoParam(context: Context, eventName: String) {
            // Spaces are removed, not replaced, so "Open Topic" becomes "OpenTopic"; the event
            // goes out with an empty bundle and no device id.
            val eventNameis = eventName.replace(" ", "")
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            val bundle = Bundle()
            Log.d("AnalyticsEventNoParam", eventNameis)

            firebaseAnalytics.logEvent(eventNameis, bundle)
        }

        fun initAnalyticsEventCompleteExe(context: Context) {
            // The counter persists across launches under the "CompleteExe" key and starts from 0
            // when unset.
            var CompleteExe =
                SharePreferencesManager.getInstance().getValue("CompleteExe", 0) ?: 0
            CompleteExe += 1
            SharePreferencesManager.getInstance().setValue("CompleteExe", CompleteExe)
            val arrExe = arrayListOf(3, 5, 10, 20, 30, 50, 75, 100, 200, 250, 300, 350, 400)
            // Only milestone counts log an event: reaching 5 logs Complete_5, 6 logs nothing, and
            // beyond 400 nothing more is sent while the counter keeps growing.
            if (arrExe.contains(CompleteExe))
                initAnalyticsEventNoParam(context, "Complete_$CompleteExe")
        }

        open fun initAnalyticsEvent(context: Context, eventName: String, bundle: Bundle) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)

            Log.d("initAnalyticsEvent", "$eventName $bundle")

            // Name and bundle pass through unchanged, with no space stripping and no device id
            // added.
            firebaseAnalytics.logEvent(eventName, bundle)
        }
    }
}
