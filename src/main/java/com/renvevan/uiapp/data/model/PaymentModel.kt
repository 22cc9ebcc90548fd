/*
 * Carries a payment result as mutable data, with an error flag and message wrapping one nested
 * Purchase record whose time and price values are typed String and whose many optional values are
 * typed Any? so they may hold null.
 */
package com.renvevan.uiapp.data.model

/**
 * As a data class, equality, hashCode and copy cover only error, msg and purchase.
 */
data class PaymentModel(
    var error: Boolean,
    var msg: String,
    var purchase: Purchase
) {
    /**
     * Purchase is nested rather than inner, so it can be built without a PaymentModel instance.
     */
    data class Purchase(
        var acknowledgementState: Int,
        var autoRenewing: Boolean,
        var autoResumeTimeMillis: Any?,
        var cancelReason: Any?,
        var countryCode: String,
        var developerPayload: String,
        var emailAddress: Any?,
        var expiryTimeMillis: String,
        var externalAccountId: Any?,
        var familyName: Any?,
        var givenName: Any?,
        var kind: String,
        var linkedPurchaseToken: Any?,
        var obfuscatedExternalAccountId: Any?,
        var obfuscatedExternalProfileId: Any?,
        var orderId: String,
        var paymentState: Int,
        var priceAmountMicros: String,
        var priceCurrencyCode: String,
        var profileId: Any?,
        var profileName: Any?,
        var promotionCode: Any?,
        var promotionType: Any?,
        var purchaseType: Int,
        var startTimeMillis: String,
        var userCancellationTimeMillis: Any?
    )
}
