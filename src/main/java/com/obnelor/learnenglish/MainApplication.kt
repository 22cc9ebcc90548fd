package com.obnelor.learnenglish

import android.app.Application
import com.renvevan.nsfeedback.data.rest.exception.FeedbackNetworkUtil
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.utils.SharePreferencesManager

/**
 * Sets up the shared stores before any activity runs: preferences first, because the layer and
 * the content database read them.
 */
class MainApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        SharePreferencesManager.initializeInstance(this)
        AppLayer.initializeInstance()
        FeedbackNetworkUtil.init(this)
        DatabaseAccess.initializeInstance(this)
    }
}
