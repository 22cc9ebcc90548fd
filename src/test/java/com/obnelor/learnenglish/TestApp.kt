package com.obnelor.learnenglish

import com.android.billingclient.api.StandInStore
import com.renvevan.uiapp.utils.billing.BillingClientLifecycle
import com.renvevan.uiapp.utils.billing.BillingManager
import org.greenrobot.eventbus.EventBus
import org.robolectric.RuntimeEnvironment
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.ui.list_quiz.ExerciseModel
import com.renvevan.uiapp.utils.admod.AdManager
import com.renvevan.uiapp.utils.SharePreferencesManager

/**
 * Robolectric gives each test a fresh application and data folder, but the app's singletons are
 * static and outlive it: drop them and let the application set them up again.
 */
object TestApp {
    fun restart(): MainApplication {
        SharePreferencesManager.instance = null
        AppLayer.sInstance = null
        DatabaseAccess.sInstance = null
        ExerciseModel.instance = null
        // Activities of earlier tests never ended: they stay subscribed and hold the billing
        // client, so the bus and the billing singletons start anew; the store owns nothing.
        for ((type, field) in listOf(EventBus::class.java to "defaultInstance",
                BillingManager::class.java to "sInstance", BillingClientLifecycle::class.java to "INSTANCE")) {
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        StandInStore.reset()
        AdManager.instance = AdManager()
        val app = RuntimeEnvironment.getApplication() as MainApplication
        app.onCreate()
        AppLayer.instance.PACKET_NAME = app.packageName
        // A returning user, who has agreed to the first-start introduction.
        SharePreferencesManager.getInstance().setValue("intro_app", false)
        return app
    }
}
