/*
 * Implemented by purchase screens to hear billing events, from setup and product details through
 * purchase updates to completion or errors.
 */
package com.renvevan.uiapp.utils.billing.listener

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.renvevan.uiapp.utils.billing.restapi.PurchaseResponseModel

/**
 * What the billing client reports to the purchase screens.
 */
interface BillingClientListener {
    /**
     * The model may be null, while productId is always given.
     */
    fun onPurchaseCompleted(purchaseResponseModel: PurchaseResponseModel?, productId: String)
    fun onPurchaseSetupFinished(code: Int, msg: String)
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
    fun onPurchaseError(code: Int, step: String, msg: String)
    fun onPurchaseAccHold()
    fun onSkuDetailsList(skuDetailsList: MutableList<SkuDetails>)
}
