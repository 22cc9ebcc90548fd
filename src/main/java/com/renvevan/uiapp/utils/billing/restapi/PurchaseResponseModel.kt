package com.renvevan.uiapp.utils.billing.restapi

/**
 * The verified state of a subscription: when it ends (epoch ms), whether it is paid (1) or
 * pending (0), and whether it renews.
 */
data class PurchaseResponseModel(
    val expiryTimeMillis: Long,
    val paymentState: Int,
    val autoRenewing: Boolean
)
