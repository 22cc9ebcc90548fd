/*
 * Stand-in for Google Play Billing (not served here): test hook, not part of the real library.
 * It is the only way a purchase can exist: a staged purchase is delivered by the next
 * BillingClient.launchBillingFlow for one of its products and is owned from then on. Nothing in the
 * app calls this; tests do.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class StandInStore {
    private static final List<Purchase> staged = new ArrayList<>();
    private static final List<Purchase> owned = new ArrayList<>();

    private StandInStore() {
    }

    public static synchronized void stagePurchase(Purchase purchase) {
        staged.add(purchase);
    }

    /** Clears staged and owned purchases. */
    public static synchronized void reset() {
        staged.clear();
        owned.clear();
    }

    /** Moves the first purchase staged for one of productIds to the owned ones; null if none. */
    static synchronized Purchase deliverStaged(List<String> productIds) {
        for (Purchase purchase : staged) {
            for (String id : productIds) {
                if (purchase.getProducts().contains(id)) {
                    staged.remove(purchase);
                    owned.add(purchase);
                    return purchase;
                }
            }
        }
        return null;
    }

    static synchronized List<Purchase> owned() {
        return new ArrayList<>(owned);
    }

    static synchronized void acknowledge(String purchaseToken) {
        for (Purchase purchase : owned) {
            if (purchase.getPurchaseToken().equals(purchaseToken)) {
                purchase.markAcknowledged();
            }
        }
    }
}
