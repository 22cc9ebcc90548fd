/*
 * Runs the app's subscription purchases through one shared BillingManager that registers a
 * listener with BillingClientLifecycle, caches store prices and day counts per product id, and
 * shows the related dialogs. onBillingManager picks between the account-hold notice, the
 * subscription list and the purchase dialog. A package button calls inAppBilling, which marks the
 * purchase as user-started and launches the billing flow. onPurchasesUpdated then shows a loading
 * dialog on an OK result, and onPurchaseCompleted stores the expiry, clears the hold flag,
 * notifies the payment listener and shows the days notice. setContextBingling must run before
 * these callbacks fire, because they cast contextDialog to Activity and use the listener with !!.
 */
package com.renvevan.uiapp.utils.billing

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.google.gson.Gson
import com.renvevan.nsfeedback.data.rest.exception.FeedbackNetworkUtil
import com.renvevan.uiapp.R
import com.renvevan.uiapp.constant.Constant
import com.renvevan.uiapp.ui.base.BaseActivity
import com.renvevan.uiapp.ui.base.ICallBackDismissDialog
import com.renvevan.uiapp.utils.SharePreferencesManager
import com.renvevan.uiapp.utils.billing.listener.BillingClientListener
import com.renvevan.uiapp.utils.billing.listener.OnPaymentListener
import com.renvevan.uiapp.utils.billing.restapi.PurchaseResponseModel
import com.renvevan.uiapp.utils.ext.isActivatePurchase
import com.renvevan.uiapp.utils.ext.onCheckNetwork
import com.renvevan.uiapp.utils.ext.toJson
import com.socks.library.KLog
import kotlin.math.roundToInt

@SuppressLint("StaticFieldLeak")
class BillingManager(context: Context) {
    /**
     * Set by setContextBingling and used both to build dialogs and as the Activity for
     * runOnUiThread, so it must be an Activity.
     */
    var contextDialog: Context?=null
    /**
     * Assigned only in inAppBilling, so reading it earlier, as notiPurchaseError does, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    var readyToPurchase: Boolean = false
    /**
     * Set true by inAppBilling and cleared after a completed payment, so the loading dialog and
     * days notice appear only for purchases the user started here.
     */
    var isClickPurchase: Boolean = false
    private var onPaymentListener: OnPaymentListener?=null

    /**
     * Filled by onSkuDetailsList with the formatted store price for each sku, and read by
     * onViewPurchase.
     */
    val hashPrice=HashMap<String,String>()
    private val skuList: List<String> = listOf(
        "android.test.purchased",
        "008_sub_01month",
        "008_sub_01month_discount",
        "008_sub_03months",
        "008_sub_06months",
    )
    /**
     * Day counts for the three plain subscription products, shown in the premium notice after a
     * user-started purchase.
     */
    private val days=HashMap<String,String>()
    /**
     * When false, onPurchaseAccHold shows no notice, though the callback still runs.
     */
    private var isMainActivity:Boolean=false

    private var billingClientLifecycle: BillingClientLifecycle? = null

    private var billingClientListener = object : BillingClientListener {
        override fun onPurchaseCompleted(
            purchaseResponseModel: PurchaseResponseModel?,
            productId: String
        ) {
            try {
                Log.e("onPurchaseCompleted", "")
                KLog.json(toJson(purchaseResponseModel))
                // Only paymentState 1 updates stored state and notifies the listener; any other
                // state, such as 0, falls through to closing the loading dialog.
                when (purchaseResponseModel!!.paymentState) {
                    1 -> {
                        SharePreferencesManager.getInstance().setValue(
                            "expiryTimeMillis",
                            purchaseResponseModel.expiryTimeMillis
                        )
                        (contextDialog as Activity).runOnUiThread {
                            onPaymentListener!!.onResponse(productId)
                        }
                        // Clearing acc_hold lets a later hold show its notice again, since
                        // onPurchaseAccHold shows it only while the flag is false.
                        SharePreferencesManager.getInstance().setValue(
                            "acc_hold",
                            false
                        )
                        if (isClickPurchase) {
                            isClickPurchase=false
                            (contextDialog as Activity).runOnUiThread {
                                noticeDayPremium(contextDialog!!, days[productId]!!)
                            }
                        }

                    }
                }
                // Runs for every payment state, but an exception earlier in the try skips it and
                // leaves the loading dialog open.
                if (dialogLoading!=null) {
                    dialogLoading!!.dismiss()
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        override fun onPurchaseSetupFinished(code: Int, msg: String) {
            Log.e("onPurchaseSetupFinished", msg)
        }

        override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
            Log.e("BillingManager", Gson().toJson(billingResult))
            // A cancelled or failed result shows no loading dialog, and neither does an update the
            // user did not start here.
            if (isClickPurchase){
                if (billingResult.responseCode==BillingClient.BillingResponseCode.OK){
                    (contextDialog as Activity).runOnUiThread {
                        dialogLoading(contextDialog!!)
                    }
                }
            }
        }

        override fun onPurchaseError(code: Int, step: String, msg:String) {
            Log.e("onPurchaseError", step + ": " + msg)
            // Closes the loading dialog so the user is not left behind a non-cancelable spinner
            // after an error.
            if (dialogLoading!=null) {
                dialogLoading!!.dismiss()
            }
        }

        override fun onPurchaseAccHold() {
            Log.e("BillingManager", "onPurchaseAccHold")
            try {
                (context as Activity).runOnUiThread {
                    val isAccHold= SharePreferencesManager.getInstance().getBoolean("acc_hold",false)

                    if (isMainActivity) {
                        // The stored flag makes the notice appear once per hold, until a completed
                        // payment resets it to false.
                        if (!isAccHold!!){
                            SharePreferencesManager.getInstance().setValue(
                                "acc_hold",
                                true
                            )
                            showNoiceAccHold(contextDialog!!)
                        }
                    }
                }
            } catch (ignored: Exception) {
                ignored.printStackTrace()
            }
        }

        override fun onSkuDetailsList(skuDetailsList: MutableList<SkuDetails>) {

            for (item in skuDetailsList) {
                // A repeated sku overwrites its earlier price.
                hashPrice.put(item.sku, item.price)
            }
        }
    }

    /**
     * Sets up the shared billing lifecycle with skuList, ties it to the first activity's lifecycle
     * and installs the listener last.
     */
    init {
        billingClientLifecycle = BillingClientLifecycle.getInstance(context, skuList)
        (context as FragmentActivity).lifecycle.addObserver(billingClientLifecycle!!)
        days.put("008_sub_01month","30")
        days.put("008_sub_03months","90")
        days.put("008_sub_06months","180")
        billingClientLifecycle!!.setBillingClientListener(billingClientListener)
    }
    /**
     * Rebinds the dialog context, screen flag and payment listener for the current screen,
     * replacing whatever the previous caller set.
     */
    fun setContextBingling(context: Context, isMainActivity:Boolean, onPaymentListener: OnPaymentListener){
        contextDialog=context
        this.isMainActivity=isMainActivity
        this.onPaymentListener=onPaymentListener
    }

    /**
     * Records the activity and sets isClickPurchase before launching, so the callbacks can tell
     * this purchase came from the user.
     */
    private fun inAppBilling(productId: String, activity: Activity){
        isClickPurchase=true
        this.activity=activity
        billingClientLifecycle!!.launchBillingFlow(activity, productId)
    }
    /**
     * Holds only the latest loading dialog; each dialogLoading call replaces the reference, so the
     * callbacks can dismiss only the newest one.
     */
    private var dialogLoading: Dialog? =null

    companion object {

        private var sInstance: BillingManager? = null

        /**
         * The context matters only on the first call; later calls return the instance tied to the
         * first activity, whatever context they pass.
         */
        @Synchronized
        fun getInstance(context: Context): BillingManager {
            if (sInstance == null) {
                sInstance = BillingManager(context)
            }
            return sInstance as BillingManager
        }
    }
    /**
     * Reuses view_confirm_start_quiz, showing its progress row and hiding the note. The dialog is
     * not cancelable and is dismissed only by onPurchaseCompleted or onPurchaseError. The width is
     * 80% of the screen, so a 1080 px wide screen gives 864 px.
     */
    public fun dialogLoading(context: Context) {
        try {
            dialogLoading =Dialog(context)
            dialogLoading!!.setCancelable(false)
            dialogLoading!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialogLoading!!.setContentView(R.layout.view_confirm_start_quiz)
            val viewNote = dialogLoading!!.findViewById<ConstraintLayout>(R.id.viewNote)
            val progressBar = dialogLoading!!.findViewById<LinearLayout>(R.id.progressBar)
            progressBar.visibility=View.VISIBLE
            viewNote.visibility=View.GONE
            val displayMetrics = context.resources.displayMetrics
            val dialogWidth = (displayMetrics.widthPixels * 0.8).roundToInt()
            dialogLoading!!.window!!.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
            dialogLoading!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialogLoading!!.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Builds on the lateinit activity and launches the system settings screen through the given
     * context.
     */
    public fun notiPurchaseError(context: Context) {
        val dialog = Dialog(activity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.view_purchase_error)
        val btnNo = dialog.findViewById<TextView>(R.id.btnNo)
        val btnGoSetting = dialog.findViewById<TextView>(R.id.btnGoSetting)
        btnGoSetting.setOnClickListener { view: View? ->
            context.startActivity(Intent(Settings.ACTION_SETTINGS))
            dialog.dismiss()
        }
        btnNo.setOnClickListener { view: View? ->
            dialog.dismiss()
        }
        val displayMetrics = activity.resources.displayMetrics
        val dialogWidth = (displayMetrics.widthPixels * 0.8).roundToInt()
        dialog.window!!.setLayout(dialogWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }
    /**
     * Not cancelable, so the user must pick a button; the positive button opens subscription
     * management through BillingClientLifecycle.
     */
    public fun showNoiceAccHold(context: Context) {
        val builder =AlertDialog.Builder(context)
        builder.setTitle("Notification")
        builder.setMessage("There is a problem with your subscription. Click here to go to the Google Play subscription settings to fix your payment method.")
        builder.setCancelable(false)

        // Add buttons and their click listeners
        builder.setPositiveButton("Go to Play Store"){dialogInterface, _ ->
            billingClientLifecycle!!.gotoManageSubscription()
            dialogInterface.dismiss()
        }
        builder.setNegativeButton("Close"){dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        val dialog: AlertDialog =builder.create()
        dialog.show()
    }
    /**
     * Shows days as given, so "90" reads "You have activated the premium feature for 90 days".
     */
    public fun noticeDayPremium(context: Context, days:String) {
        val builder =AlertDialog.Builder(context)
        builder.setTitle("Notification")
        builder.setMessage("You have activated the premium feature for $days days")
        builder.setNegativeButton("Close"){dialogInterface, _ ->
            dialogInterface.dismiss()
        }
        val dialog: AlertDialog =builder.create()
        dialog.show()
    }
    /**
     * An account hold comes first and returns early. Otherwise isActivatePurchase chooses between
     * listing subscriptions and showing the purchase dialog. Any exception, such as a null
     * contextDialog, is only printed.
     */
    public fun onBillingManager(activity: Activity,size_device:Int) {
        try {
            if (billingClientLifecycle!!.isAccHold) {
                showNoiceAccHold(contextDialog!!)
                return
            }
            if (isActivatePurchase()) {
                billingClientLifecycle!!.showAllSub()
            } else {
                // Nothing to do when the purchase dialog is dismissed here
                val iCallBack=object : ICallBackDismissDialog {
                    override fun onDismiss() {
                    }
                }
                onViewPurchase(activity, size_device, iCallBack)
            }
        }catch (ignored: Exception){
            ignored.printStackTrace()
        }
    }
    /**
     * The activity must be a BaseActivity. A failed cast or any other exception lands in the
     * catch, which still calls iCallBack.onDismiss so the caller is not left waiting.
     */
    fun onViewPurchase(activity: Activity,size_device:Int, iCallBack:ICallBackDismissDialog){
        try {
            val activityBase=activity as BaseActivity
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.view_purchase)

            val btnPackage1 = dialog.findViewById<ConstraintLayout>(R.id.btnPackage1)
            // The view with id btnPackage2 launches the three-month product and btnPackage3 the
            // six-month one.
            val btnPackage3 = dialog.findViewById<ConstraintLayout>(R.id.btnPackage2)
            val btnPackage6 = dialog.findViewById<ConstraintLayout>(R.id.btnPackage3)
            val btn1Day = dialog.findViewById<ConstraintLayout>(R.id.btn1Day)
            val btnLaster = dialog.findViewById<TextView>(R.id.btnLaster)
            val prosgressBar=dialog.findViewById<ProgressBar>(R.id.prosgressBar)

            // Prices are filled only once some sku details have arrived. A product missing from
            // the map prints as "null", for example "null/3 Month", because concatenating a null
            // String? gives the text "null".
            if (hashPrice.size>0) {
                val tvPrice1 = dialog.findViewById<TextView>(R.id.tvPrice1)
                val tvPrice3 = dialog.findViewById<TextView>(R.id.tvPrice3)
                val tvPrice6 = dialog.findViewById<TextView>(R.id.tvPrice6)
                tvPrice1.text = hashPrice["008_sub_01month"] + "/1 Month"
                tvPrice3.text = hashPrice["008_sub_03months"] + "/3 Month"
                tvPrice6.text = hashPrice["008_sub_06months"] + "/6 Month"
            }

            btnLaster.setOnClickListener { view: View? -> dialog.dismiss() }

            // The dialog closes only when online; offline, it stays open and onCheckNetwork shows
            // the network message.
            btnPackage1.setOnClickListener { view: View? ->

                if (FeedbackNetworkUtil.isOnline()){
                    dialog.dismiss()
                    inAppBilling("008_sub_01month", activity)
                }else{
                    activityBase.onCheckNetwork(Constant.MSG_ERROR_NETWORK_PURCHASE)
                }

            }

            btnPackage3.setOnClickListener { view: View? ->

                if (FeedbackNetworkUtil.isOnline()){
                    dialog.dismiss()
                    inAppBilling("008_sub_03months", activity)
                }else{
                    activityBase.onCheckNetwork(Constant.MSG_ERROR_NETWORK_PURCHASE)
                }

            }
            btnPackage6.setOnClickListener { view: View? ->
                if (FeedbackNetworkUtil.isOnline()){
                    dialog.dismiss()
                    inAppBilling("008_sub_06months", activity)
                }else{
                    activityBase.onCheckNetwork(Constant.MSG_ERROR_NETWORK_PURCHASE)
                }
            }
            // The one-day option is always hidden.
            btn1Day.visibility=View.GONE
            // Fires on every dismissal, whether from btnLaster, a package click or the dialog
            // being closed otherwise.
            dialog.setOnDismissListener {
                iCallBack.onDismiss()
            }
            // size_device is the dialog width in pixels.
            dialog.window!!.setLayout(size_device, WindowManager.LayoutParams.WRAP_CONTENT)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.show()
        }catch (ignored:Exception){
            iCallBack.onDismiss()
            ignored.printStackTrace()
        }
    }

}
