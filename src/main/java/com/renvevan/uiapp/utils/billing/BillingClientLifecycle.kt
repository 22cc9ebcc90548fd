/*
 * Wraps the Play Billing client for subscription products and ties its connection to a lifecycle
 * owner's create and destroy events. On create it builds and connects a client. Once setup
 * succeeds it queries product details, SKU details and existing subscriptions. Purchases from that
 * query or from the purchase-updated callback pass through handlePurchases, which verifies the
 * signature and acknowledges when needed before handing each one to infoPurchase. infoPurchase
 * stores the token and chosen product in shared preferences and checks them with ConfirmBilingApi,
 * and the response decides between acknowledging again or reporting completion and account-hold
 * state to the listener. productId, isConfirmPurchase and productDetails carry state between these
 * steps, and the companion keeps a single instance.
 */
package com.renvevan.uiapp.utils.billing

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.renvevan.uiapp.ui.base.AppLayer
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.billing.listener.BillingClientListener
import com.renvevan.uiapp.utils.billing.restapi.ConfirmBilingApi
import com.renvevan.uiapp.utils.billing.restapi.PurchaseResponseModel
import com.renvevan.uiapp.utils.ext.toJson
import com.socks.library.KLog

import java.io.IOException
import java.util.Calendar

/**
 * One object acts as lifecycle observer, purchase listener and connection listener, so every Play
 * Billing callback lands here. Set listener before the lifecycle reaches ON_CREATE, because most
 * callbacks dereference it with !!.
 */
class BillingClientLifecycle(context: Context, skuList: List<String>) :
    LifecycleObserver, PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * Rebuilt on every ON_CREATE; any method that touches it before create() has run throws
     * because it is lateinit.
     */
    private lateinit var billingClient: BillingClient

    val purchases = MutableLiveData<List<Purchase>>()
    val skusWithSkuDetails = MutableLiveData<Map<String, SkuDetails>>()
    /**
     * Null until querySkuDetails runs, then an empty list until the async product-details callback
     * replaces it; launchBillingFlow reads its entries from here.
     */
    private var productDetails: ArrayList<ProductDetails>? = null

    var listener: BillingClientListener? = null
    /**
     * Set by launchBillingFlow and by the re-acknowledge path in infoPurchase. While it is empty,
     * handlePurchases skips the purchase-state check and sends every correctly signed purchase
     * straight to infoPurchase.
     */
    var productId = ""
    /**
     * Public key passed to Security().verifyPurchase for every signature check; it is filled once
     * in init.
     */
    var keyBillingBase64 = ""
    var context: Context? = context
    var skuList: List<String>? = skuList
    /**
     * Lets the re-acknowledge branch in infoPurchase run at most once per instance, since nothing
     * in this class resets it.
     */
    var isConfirmPurchase = false
    /**
     * Set to true only by updateIsAccHold and never cleared here.
     */
    var isAccHold = false
    fun setBillingClientListener(listener: BillingClientListener) {
        this.listener = listener
    }

    init {
        keyBillingBase64 = AppLayer.getInstance().KEY_BILLING_BASE64
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun create() {
        Log.d(TAG, "ON_CREATE")

        // Create a new BillingClient in onCreate().
        // Since the BillingClient can only be used once, we need to create a new instance
        // after ending the previous connection to the Google Play Store in onDestroy().
        billingClient = BillingClient.newBuilder(context!!)
            .setListener(this)
            .enablePendingPurchases()
            .build()
        // A client that has just been built is not yet connected, so this normally starts the
        // connection; the outcome arrives in onBillingSetupFinished.
        if (!billingClient.isReady) {
            Log.d(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this)
        } else {
            listener!!.onPurchaseError(
                BillingResponseCode.ERROR,
                "create",
                "BillingClient connection error"
            )
        }
    }

    /**
     * Resets app-wide flags and clears all notifications before closing billing. Exceptions from
     * that reset are only printed, so the connection is still closed afterwards.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun destroy() {
        Log.d(TAG, "ON_DESTROY")

        try {
            AppLayer.getInstance().IS_OPEN_APP = false
            AppLayer.getInstance().notifi = false
            AppLayer.getInstance().id_feedback = ""

            val nMgr: NotificationManager = context!!.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nMgr.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // endConnection is only called on a ready client; the next ON_CREATE builds a fresh one
        // either way.
        if (billingClient.isReady) {
            Log.d(TAG, "BillingClient can only be used once -- closing connection")
            // BillingClient can only be used once.
            // After calling endConnection(), we must create a new BillingClient.
            billingClient.endConnection()
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.d(TAG, "onBillingSetupFinished: $responseCode $debugMessage")
        // On success it starts the detail and purchase queries and then tells the listener. Both
        // queries are asynchronous, so onPurchaseSetupFinished can fire before their results
        // arrive.
        if (responseCode == BillingResponseCode.OK) {
            // The billing client is ready. You can query purchases here.

            // Sku Details
            querySkuDetails()

            // Purchases
            queryPurchases()

            listener!!.onPurchaseSetupFinished(responseCode, debugMessage)
        } else {
            listener!!.onPurchaseError(responseCode, "onBillingSetupFinished", debugMessage)
        }
    }

    /**
     * No reconnect is attempted; the client stays disconnected until the next ON_CREATE builds a
     * new one.
     */
    override fun onBillingServiceDisconnected() {
        Log.d(TAG, "onBillingServiceDisconnected")
    }

    /**
     * Every id in skuList is requested as a subscription through two queries. The product-details
     * result is kept for launchBillingFlow, while the SKU-details result goes straight to the
     * listener for display.
     */
    private fun querySkuDetails() {
        Log.d(TAG, "querySkuDetails")
        val productList: MutableList<QueryProductDetailsParams.Product> = mutableListOf()
        for (sku in skuList!!) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(sku)
                .setProductType(BillingClient.ProductType.SUBS)
                .build()
            productList.add(product)
        }
        val params = QueryProductDetailsParams.newBuilder().setProductList(productList)

        // Reset before the async call, so a launch made before the callback finds no match instead
        // of details from an earlier query.
        productDetails = arrayListOf()

        billingClient.queryProductDetailsAsync(
            params.build()
        ) { billingResult, productDetailsList ->
            productDetails = ArrayList(productDetailsList)
        }
        // The prices that the purchase screen shows.
        billingClient.querySkuDetailsAsync(
            SkuDetailsParams.newBuilder().setSkusList(skuList!!).setType(BillingClient.SkuType.SUBS).build()
        ) { _, skuDetailsList -> listener!!.onSkuDetailsList(skuDetailsList.toMutableList()) }
    }

    /**
     * Query Google Play Billing for existing purchases.
     *
     *
     * New purchases will be provided to the PurchasesUpdatedListener.
     * You still need to check the Google Play Billing API to know when purchase tokens are removed.
     */
    private fun queryPurchases() {
        // Asks Play for the user's current subscriptions and returns early with an error to the
        // listener when the client is not connected.
        try {
            Log.d(TAG, "queryPurchases: isReady " + billingClient.isReady)
            if (!billingClient.isReady) {
                listener!!.onPurchaseError(
                    BillingResponseCode.ERROR,
                    "queryPurchases",
                    "BillingClient is not ready"
                )
                return
            }
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS)
                    .build()
            ){ billingResult: BillingResult, purchaseList: MutableList<Purchase> ->
                var tokenPurchase: String? = ""
                var productDetails2: String? = ""
                Log.d(
                    TAG,
                    "queryPurchases: " + purchaseList.toString() + " " + billingResult.responseCode + " "
                )
                // When Play reports no subscriptions, the token and product saved by infoPurchase
                // are sent to ConfirmBilingApi again. Its response then goes to updateIsAccHold,
                // so the stored subscription can still raise the account-hold state.
                if (purchaseList.size == 0) {
                    tokenPurchase = SharePreferencesManager.getInstance()
                        .getValue("purchaseToken")
                    productDetails2 =
                        SharePreferencesManager.getInstance().getValue("productId")
                    Log.d(TAG, "queryPurchases $productDetails2 $tokenPurchase")
                    val listEndDate:MutableMap<String, Int> = mutableMapOf()
                    listEndDate["008_sub_01month"] = 1
                    listEndDate["008_sub_03months"] = 3
                    listEndDate["008_sub_06months"] = 6
                    var maxEndDate = 0
                    purchaseList.forEach { purchase ->
                        purchase.products.forEach {
                            val numMonth = listEndDate[it]!!
                            if (maxEndDate < numMonth) {
                                maxEndDate = numMonth
                                tokenPurchase = purchase.purchaseToken
                                productDetails2 = it
                            }
                        }
                    }
                    // Both stored values must be non-empty; before infoPurchase has ever saved
                    // anything, no server call is made.
                    if (!TextUtils.isEmpty(tokenPurchase) && !TextUtils.isEmpty(productDetails2)) {
                        val productDetails = productDetails2!!
                        Log.d(TAG, "start call api Billing")
                        val confirmBiling = ConfirmBilingApi(
                            productDetails,
                            context!!.packageName,
                            tokenPurchase!!, object : ConfirmBilingApi.ListenInfoPurchase {
                                override fun onResponsePurchase(response: PurchaseResponseModel) {
                                    updateIsAccHold(response)
                                }
                            })
                    }
                } else {
                    Log.d(TAG, "queryPurchases: $purchaseList")
                    // Reported subscriptions take the same path as fresh purchases.
                    handlePurchases(purchaseList)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listener gets the raw result first, before any handling below, including for
     * cancellations and errors.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        try {
            val responseCode = billingResult.responseCode
            val debugMessage = billingResult.debugMessage
            Log.d(TAG, "onPurchasesUpdated: $responseCode $debugMessage ")
            listener!!.onPurchasesUpdated(billingResult, purchases)
            when (responseCode) {
                BillingResponseCode.OK -> {
                    handlePurchases(purchases!!)
                }
                BillingResponseCode.USER_CANCELED -> {
                    Log.i(TAG, "onPurchasesUpdated: User canceled the purchase")
                }
                // An already-owned subscription is fetched again and fed to handlePurchases, so it
                // goes through the same verification and server check as a new purchase.
                BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    billingClient.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS)
                            .build()
                    ) { billingResult: BillingResult, purchaseList: MutableList<Purchase> ->
                        handlePurchases(
                            purchaseList
                        )
                    }
                    Log.i(TAG, "onPurchasesUpdated: The user already owns this item")
                }
                // Response codes not listed here are ignored apart from the listener call above.
                BillingResponseCode.DEVELOPER_ERROR -> Log.e(
                    TAG,
                    "onPurchasesUpdated: Developer error means that Google Play " +
                            "does not recognize the configuration. If you are just getting started, " +
                            "make sure you have configured the application correctly in the " +
                            "Google Play Console. The SKU product ID must match and the APK you " +
                            "are using must be signed with release keys."
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Purchases are handled in order; a signature failure reports an error and returns, so the
     * purchases after it in the list are not processed.
     */
    private fun handlePurchases(purchases: List<Purchase>) {
        Log.d(TAG, "handlePurchases: $purchases")
        for (purchase in purchases) {
            // With no productId chosen in this session, each purchase only needs a valid signature
            // before going to infoPurchase, whatever its purchase state.
            if (TextUtils.isEmpty(productId)){
                Log.d(TAG, "productId null")

                if (!verifyValidSignature(purchase.originalJson, purchase.signature)) {
                    listener!!.onPurchaseError(
                        BillingResponseCode.ERROR,
                        "handlePurchases: verifyValidSignature",
                        "Error Invalid Purchase"
                    )
                    return
                }
                infoPurchase(purchase)
                continue
            }

            Log.d(TAG, "handlePurchases: purchaseState " + purchase.purchaseState)
            // Only PURCHASED items are granted; pending and unspecified ones are logged and left
            // alone until a later update.
            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Grant entitlement to the user.
                // Get your public key and store in your Application layer
                val signedData = purchase.originalJson
                val signature = purchase.signature
                if (!verifyValidSignature(signedData, signature)) {
                    listener!!.onPurchaseError(
                        BillingResponseCode.ERROR,
                        "handlePurchases: verifyValidSignature",
                        "Error Invalid Purchase"
                    )
                    return
                }
                // Either branch ends in infoPurchase: confrimPurchase calls it only after a
                // successful acknowledgement, while already-acknowledged purchases go there
                // directly.
                if (!purchase.isAcknowledged) {
                    confrimPurchase(purchase)
                } else {
                    Log.d(TAG, " handlePurchases $purchase")
                    infoPurchase(purchase)
                }
            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Log.e(TAG, "Purchase is Pending. Please complete Transaction")
            } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Log.e(TAG, "Purchase Status Unknown")
            }
        }
    }

    //verify transaction
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        // Starts as false, so an IOException reports an error and the purchase counts as invalid;
        // other exception types propagate to the caller's catch.
        var securityCheckSignatureResult = false
        try {
            securityCheckSignatureResult =
                Security().verifyPurchase(keyBillingBase64, signedData, signature)
        } catch (e: IOException) {
            listener!!.onPurchaseError(
                BillingResponseCode.ERROR,
                "verifyValidSignature: error ",
                "Verify that the purchase failed"
            )
        }
        return securityCheckSignatureResult
    }

    /**
     * Acknowledges by purchase token; only an OK response continues to infoPurchase, and any other
     * result is dropped without notice.
     */
    internal fun confrimPurchase(purchase: Purchase) {
        // Purchase retrieved from BillingClient#queryPurchases or your PurchasesUpdateListener.
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchase.purchaseToken)
            .build()
        billingClient.acknowledgePurchase(
            acknowledgePurchaseParams
        ) { billingResult: BillingResult ->
            if (billingResult.responseCode == BillingResponseCode.OK) {
                Log.d(TAG, " handlePurchases new item $purchase")
                infoPurchase(purchase)
            }
        }
    }

    fun launchBillingFlow(activity: Activity, id: String) {
        try {
            // Stored before the readiness check, so even a launch that fails makes later
            // handlePurchases calls use the state-checking path.
            productId = id
            if (billingClient.isReady) {
                var selectedProductDetailsIndex = 0
                // The last entry matching id is taken and its position recorded. If nothing
                // matches, the index stays 0 but selectedProductDetails is null, so the !! below
                // throws and the catch only prints it.
                val selectedProductDetails = productDetails!!.findLast {
                    it.productId == id
                }?.apply {
                    selectedProductDetailsIndex = productDetails?.indexOf(this)!!
                }
                KLog.json(toJson(selectedProductDetails))
                // The subscription's first offer is used, so a product with no offers throws at
                // offerToken!!.
                val offerToken = productDetails!![selectedProductDetailsIndex]
                    .subscriptionOfferDetails?.get(0)?.offerToken
                // Set the parameters for the offer that will be presented
                // in the billing flow creating separate productDetailsParamsList variable
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(selectedProductDetails!!)
                        .setOfferToken(offerToken!!)
                        .build()
                )
                val billingFlowParams =
                    BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()
                // Launch the billing flow
                val billingResult = billingClient.launchBillingFlow(activity, billingFlowParams)

                 // Only logged; the actual purchase result arrives later in onPurchasesUpdated.
                 Log.d(TAG, "launchBillingFlow: BillingResponse " + billingResult.responseCode + " " + billingResult.debugMessage)

            } else {
                listener!!.onPurchaseError(
                    -1,
                    "launchBillingFlow",
                    "billing service was disconnectd, please try again"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Needs context to be an Activity; the product id saved by infoPurchase is added to the
     * subscription-management link.
     */
    fun gotoManageSubscription() {
        val packageName = (context as Activity?)!!.packageName
        val productId = SharePreferencesManager.getInstance().getValue("productId")
        Log.d(TAG, "gotoManageSubscription: $packageName")
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions?sku=$productId&package=$packageName")
        )
        (context as Activity?)!!.startActivity(intent)
    }

    /**
     * Same as gotoManageSubscription but opens the general subscriptions page without a product or
     * package in the link.
     */
    fun showAllSub() {
        val packageName = (context as Activity?)!!.packageName
        Log.d(TAG, "gotoManageSubscription: $packageName")
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://play.google.com/store/account/subscriptions")
        )
        (context as Activity?)!!.startActivity(intent)
    }

    /**
     * Picks the product with the longest period from the purchase. For products
     * ["008_sub_01month", "008_sub_06months"], 1 is stored first and then 6 replaces it, so
     * productDetail becomes "008_sub_06months".
     */
    private fun infoPurchase(purchase: Purchase) {
        try {
            KLog.json("infoPurchase", toJson(purchase))
            KLog.json("infoPurchase", toJson(purchase.products))

            // Keep the product with the longest subscription period
            var productDetail = ""
            val listEndDate:MutableMap<String, Int> = mutableMapOf()
            listEndDate["008_sub_01month"] = 1
            listEndDate["008_sub_03months"] = 3
            listEndDate["008_sub_06months"] = 6
            var maxEndDate = 0
            purchase.products.forEach {
                // An id outside the three keys makes the !! throw; the catch below then skips
                // saving and the server check for this purchase.
                val numMonth = listEndDate[it]!!
                if (maxEndDate < numMonth) {
                    maxEndDate = numMonth
                    productDetail = it
                }
            }

            // Saved values are what queryPurchases and gotoManageSubscription read later.
            SharePreferencesManager.getInstance()
                .setValue("purchaseToken", purchase.purchaseToken)
            SharePreferencesManager.getInstance()
                .setValue("productId", productDetail)
            (context as Activity?)!!.runOnUiThread {
                val confirmBiling = ConfirmBilingApi(

                    productDetail,
                    purchase.packageName,
                    purchase.purchaseToken, object : ConfirmBilingApi.ListenInfoPurchase {
                        override fun onResponsePurchase(response: PurchaseResponseModel) {
                            Log.e("onResponsePurchase", " " + isConfirmPurchase(response))
                            // With expiry in the future, paymentState 0 and autoRenewing true on
                            // the first pass, it sets the flag and productId and acknowledges
                            // again; that reaches infoPurchase a second time, where the flag now
                            // sends it to the else branch, which reports completion.
                            if (isConfirmPurchase(response) && !isConfirmPurchase) {

                                isConfirmPurchase = true
                                Log.d(TAG, "confirmPurchase: false")
                                this@BillingClientLifecycle.productId = productDetail
                                confrimPurchase(purchase)

                            } else {
                                Log.e("onResponsePurchase", " ")
                                listener!!.onPurchaseCompleted(response, productDetail)
                                updateIsAccHold(response)
                            }
                        }
                    })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Flags account hold when the server says the subscription has expired while paymentState is 0
     * and autoRenewing is true. For example, an expiryTimeMillis one day in the past with those
     * two values calls onPurchaseAccHold.
     */
    fun updateIsAccHold(responseModel: PurchaseResponseModel) {
        val timeNow = Calendar.getInstance().timeInMillis
        Log.d(
            TAG,
            "updateIsAccHold " + responseModel.paymentState + " " + responseModel.autoRenewing
        )
        if (responseModel.expiryTimeMillis < timeNow && responseModel.paymentState == 0 && responseModel.autoRenewing) {
            isAccHold = true
            listener!!.onPurchaseAccHold()
        }
        Log.d(TAG, "updateIsAccHold $isAccHold")
    }

    /**
     * Uses the same payment-state and renewal test as updateIsAccHold but needs expiry in the
     * future, so a single response never satisfies both.
     */
    fun isConfirmPurchase(responseModel: PurchaseResponseModel): Boolean {
        val timeNow = Calendar.getInstance().timeInMillis
        return responseModel.expiryTimeMillis > timeNow && responseModel.paymentState == 0 && responseModel.autoRenewing
    }

    companion object {
        private const val TAG = "BillingLifecycle"

        @Volatile
        private var INSTANCE: BillingClientLifecycle? = null
        /**
         * Double-checked locking around a volatile field; the context and skuList from the first
         * call are kept, and arguments from later calls are ignored.
         */
        fun getInstance(context: Context, skuList: List<String>): BillingClientLifecycle {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle(context, skuList).also { INSTANCE = it }
            }
        }
    }
}
