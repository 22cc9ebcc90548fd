/*
 * Launch screen that copies app settings from string resources and the package name into the
 * shared AppLayer singleton, then forwards straight to LoadScreenActivity and closes itself.
 * onCreate fills AppLayer first and then takes the same path as onNewIntent, so a first launch and
 * a relaunch both end in getData, which passes on only the isNoticeClick flag.
 */
package com.obnelor.learnenglish

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renvevan.uiapp.ui.LoadScreenActivity
import com.renvevan.uiapp.ui.base.AppLayer

class MainActivity : AppCompatActivity() {

    /**
     * Kept across intents: a null intent leaves the last value in place, while an intent without
     * the extra resets it to false.
     */
    var isNoticeClick: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLayer.instance.APP_NAME = resources.getString(R.string.app_name)
        AppLayer.instance.APP_KEY_FEEDBACK = resources.getString(R.string.app_key_feedback)

        AppLayer.instance.PACKET_NAME = packageName
        AppLayer.instance.ID_ADMOD_BANNER =
            resources.getString(R.string.ID_ADMOD_BANNER)
        AppLayer.instance.ID_ADMOD_Interstitial =
            resources.getString(R.string.ID_ADMOD_Interstitial)
        AppLayer.instance.ID_ADMOD_Rewarded =
            resources.getString(R.string.ID_ADMOD_Rewarded)
        AppLayer.instance.ID_ADMOD_Native =
            resources.getString(R.string.ID_ADMOD_Native)
        AppLayer.instance.GMAIL_FEEDBACK = resources.getString(R.string.gmail_feedback)
        AppLayer.instance.KEY_BILLING_BASE64 = resources.getString(R.string.key_billing_base64)
        // Reuses onNewIntent so the launching intent is handled exactly like one delivered later.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        getData(intent)
    }

    fun getData(intent: Intent?) {
        try {
            if (intent != null) {
                isNoticeClick = intent.getBooleanExtra("isNoticeClick", false)
            }
            val loadScreenIntent = Intent(this, LoadScreenActivity::class.java)
            loadScreenIntent.putExtra("notifi", false)
            loadScreenIntent.putExtra("id_feedback", "")
            loadScreenIntent.putExtra("status", "")
            loadScreenIntent.putExtra("isNoticeClick", isNoticeClick)
            loadScreenIntent.putExtra("isCheckAnswer", false)
            startActivity(loadScreenIntent)

            // Removes this screen so Back from the load screen does not return here; it is skipped
            // if startActivity throws.
            finish()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
