/*
 * Stand-in for Google Play Billing (not served here): hears the end of a billing flow. purchases
 * is null when the flow did not end in a purchase.
 */
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
