/*
 * For any non-null intent, repackages the app's string resources and package name as extras and
 * sends them as a broadcast aimed at the library's MainActivity class. These are the same values
 * MainActivity.onCreate writes into AppLayer, under their own extra keys.
 */
package com.obnelor.learnenglish

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

public class ServiceDataReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            Log.e("onReceive", "${intent!!.getStringExtra("incomingPhoneNumber")}")
            // This shadows the received intent, so from here on intent is the outgoing one and the
            // incoming intent is only logged.
            val intent = Intent(
                context,
                com.renvevan.uiapp.ui.main.MainActivity::class.java
            )
            // context!! throws if the system passes a null context, which ends the call with
            // nothing sent.
            intent.putExtra("app_name", context!!.resources.getString(R.string.app_name))
            intent.putExtra(
                "app_key_feedback",
                context.resources.getString(R.string.app_key_feedback)
            )
            intent.putExtra(
                "id_banner",
                context.resources.getString(R.string.ID_ADMOD_BANNER)
            )
            intent.putExtra(
                "id_interstitial",
                context.resources.getString(R.string.ID_ADMOD_Interstitial)
            )
            intent.putExtra(
                "id_rewarded",
                context.resources.getString(R.string.ID_ADMOD_Rewarded)
            )
            intent.putExtra("id_native", context.resources.getString(R.string.ID_ADMOD_Native))
            intent.putExtra("gmail_feedback", context.resources.getString(R.string.gmail_feedback))
            intent.putExtra(
                "key_billing_base64",
                context.resources.getString(R.string.key_billing_base64)
            )
            intent.putExtra("packageName", context.packageName)
            context.sendBroadcast(intent)
        }
    }
}
