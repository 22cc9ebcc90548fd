/*
 * Checks how subscription state changes the app through three cases: the prices and an unpaid
 * purchase flow, a purchase the test signs itself and the server confirms, and a subscription on
 * hold found at start. setUp restarts the app and starts a server that answers purchase checks;
 * tearDown stops it, so each test gets a fresh one. Premium state is read through
 * isActivatePurchase and the stored expiryTimeMillis. Its visible effect is measured by counting
 * the NativeAdViews shown in the Present Simple lesson list.
 */
package com.obnelor.learnenglish

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.StandInStore
import com.google.android.gms.ads.nativead.NativeAdView
import com.renvevan.uiapp.R
import com.renvevan.uiapp.data.database.DatabaseAccess
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.billing.BillingClientLifecycle
import com.renvevan.uiapp.utils.ext.isActivatePurchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.ReplacementServer
import java.security.KeyPairGenerator
import java.security.Signature
import java.util.Base64

@RunWith(RobolectricTestRunner::class)
class PurchaseAdsTest {
    private val driver = AppDriver()
    private lateinit var server: ReplacementServer
    /**
     * One day in milliseconds, used to set expiry times relative to now.
     */
    private val day = 86_400_000L

    @Before
    fun setUp() {
        TestApp.restart()
        server = TestServer.start()
    }

    @After
    fun tearDown() {
        server.stop()
    }

    /** The native ad views in the lesson list of Present Simple, scrolled to its end. */
    private fun lessonListAds(): Pair<RecyclerView, Int> {
        driver.tap("Beginner")
        driver.tap("Present Simple")
        val list = driver.current.findViewById<RecyclerView>(R.id.rvTopick)
        // Scrolls to the last item so that a trailing ad gets laid out. idleFor(100) then gives it
        // time to bind.
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        driver.idleFor(100)
        return list to adViews(list)
    }

    /**
     * Walks the view tree depth first and counts 1 for each NativeAdView that isShown, so hidden
     * ads are not counted. The children of an ad view are not searched.
     */
    private fun adViews(view: View): Int = when {
        view is NativeAdView && view.isShown -> 1
        view is ViewGroup -> (0 until view.childCount).sumOf { adViews(view.getChildAt(it)) }
        else -> 0
    }

    @Test
    fun freeUserSeesThePricesAndAnUnpaidFlowLeavesThemFree() {
        driver.launchAfterChecks()
        driver.tap("Settings")
        driver.tap("Remove ads")
        assertTrue(driver.texts().containsAll(listOf("$1.99/1 Month", "$4.99/3 Month", "$8.99/6 Month")))
        driver.tap("1 Month")
        // With no purchase staged, the flow ends unpaid: no premium, an expiry of 0, and one ad
        // still shown.
        driver.settle(500)
        assertFalse(isActivatePurchase())
        assertEquals(0L, SharePreferencesManager.getInstance().getValueLong("expiryTimeMillis"))
        assertEquals(1, lessonListAds().second)
    }

    @Test
    fun ownPurchaseVerifiedByTheServerMakesThePremiumUser() {
        driver.launchAfterChecks()
        // The test plays the store: it signs its purchase and the app checks with its key.
        val keys = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
        BillingClientLifecycle.getInstance(driver.current, emptyList()).keyBillingBase64 =
            Base64.getEncoder().encodeToString(keys.public.encoded)
        val json = """{"productId":"008_sub_01month","purchaseToken":"token-1","packageName":"com.obnelor.learnenglish","purchaseState":0,"acknowledged":false}"""
        // SHA1withRSA over the exact JSON bytes: any change to json after signing would fail the
        // app's check.
        val signature = Signature.getInstance("SHA1withRSA").apply { initSign(keys.private); update(json.toByteArray()) }.sign()
        StandInStore.stagePurchase(Purchase(json, Base64.getEncoder().encodeToString(signature)))
        // The server holds token-1 with an expiry 30 days from now, which matches the 30-day
        // notice awaited below.
        server.registerPurchase("token-1", "008_sub_01month", System.currentTimeMillis() + 30 * day, 1, true)

        driver.tap("Settings")
        driver.tap("Remove ads")
        driver.tap("1 Month")
        driver.await { driver.texts().contains("You have activated the premium feature for 30 days") }
        driver.tap("Close")
        assertTrue(isActivatePurchase())

        val (list, ads) = lessonListAds()
        assertEquals(0, ads)
        // A premium user gets the lesson list as a grid, with no ads.
        assertTrue(list.layoutManager is GridLayoutManager)
        (1..10).forEach { DatabaseAccess.getInstance().addBookMarkInQuestion(200 + it, 2) }
        driver.tap("1")
        driver.tap("Add bookmark")
        assertEquals(1, DatabaseAccess.getInstance().checkIsBookmarksByQuestionId(101))
    }

    @Test
    fun subscriptionOnHoldIsNoticedAtStartAndLeadsToThePlayStore() {
        SharePreferencesManager.getInstance().setValue("purchaseToken", "token-2")
        SharePreferencesManager.getInstance().setValue("productId", "008_sub_03months")
        // The stored token and product match the server's record, whose expiry lies one day in the
        // past.
        server.registerPurchase("token-2", "008_sub_03months", System.currentTimeMillis() - day, 0, true)
        driver.launchAfterChecks()
        driver.await { driver.texts().contains("Go to Play Store") }
        driver.tap("Go to Play Store")
        // The link names both the product as sku and the package.
        assertEquals("https://play.google.com/store/account/subscriptions?sku=008_sub_03months&package=com.obnelor.learnenglish",
            driver.external.last().dataString)
        assertFalse(isActivatePurchase())
    }
}
