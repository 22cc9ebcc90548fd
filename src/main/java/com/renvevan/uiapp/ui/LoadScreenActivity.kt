/*
 * A launch screen that never shows content of its own. onCreate prepares an interstitial ad, then
 * intiView checks app data, stores the attendance flag, copies two booleans from the incoming
 * intent, sets up crash reporting and forwards everything to MainActivity. The two flags must be
 * read before startMain builds the outgoing intent.
 */
package com.renvevan.uiapp.ui

import android.content.Intent
import android.os.Bundle

import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.base.BaseActivity
import com.renvevan.uiapp.ui.main.MainActivity
import com.renvevan.uiapp.utils.AnalyticsUtils
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.UtilDate
import com.renvevan.uiapp.utils.admod.AdManager

class LoadScreenActivity : BaseActivity() {
    /**
     * Defaults to false when the launching intent lacks the "isNoticeClick" extra; startMain
     * passes it on to MainActivity.
     */
    var isNoticeClickLoad: Boolean = false
    var isCheckAnswerLoad: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An exception from ad setup or intiView is printed; MainActivity is still started, unless
        // startMain already ran.
        try {
            AdManager.getInstance().createInterstitialAd(this)
            intiView()
        } catch (e: Exception) {
            e.printStackTrace()
            if (!isFinishing) startMain()
        }


    }

    private fun intiView() {
        // When AppLayer's APP_NAME is empty, checkDataApp starts the app's launch intent as a new
        // task.
        AppLayer.getInstance().checkDataApp(this)
        // The !! throws when UtilDate's isShowAttendance is null; onCreate then starts the main screen.
        SharePreferencesManager.getInstance().isShowAttendance = UtilDate().isShowAttendance()
        if (intent != null) {
            isNoticeClickLoad = intent.getBooleanExtra("isNoticeClick", false)
            isCheckAnswerLoad = intent.getBooleanExtra("isCheckAnswer", false)
        }
        AnalyticsUtils.initCrashlytics(this@LoadScreenActivity)
        startMain()
        // Still runs after startMain, because finish() does not end this method.
        SharePreferencesManager.getInstance().setValue("packet_name", AppLayer.getInstance().PACKET_NAME)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun startMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("notifi", notifi)
        intent.putExtra("id_feedback", id_feedback)
        intent.putExtra("status", status)
        intent.putExtra("isNoticeClick", isNoticeClickLoad)
        intent.putExtra("isCheckAnswer", isCheckAnswerLoad)
        // If a MainActivity is already in the task, the activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

}
