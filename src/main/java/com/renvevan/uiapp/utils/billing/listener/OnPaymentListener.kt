package com.renvevan.uiapp.utils.billing.listener

/**
 * Told the product id of a purchase once it is paid.
 */
interface OnPaymentListener {
    fun onResponse(productId: String)
}
