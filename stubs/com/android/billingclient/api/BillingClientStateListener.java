/*
 * Stand-in for Google Play Billing (not served here): hears how BillingClient.startConnection ended.
 */
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
