/*
 * Stand-in for Google Play Billing (not served here): a purchase read from its JSON with org.json.
 * The fields are parsed once in the constructor; "purchaseState" 4 means pending, anything else
 * purchased. isAcknowledged also turns true once BillingClient.acknowledgePurchase handled it.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {

    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final String signature;
    private final List<String> products = new ArrayList<>();
    private final String purchaseToken;
    private final String packageName;
    private final int purchaseState;
    private final boolean acknowledgedInJson;
    private volatile boolean acknowledgedByClient;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.signature = signature;
        JSONObject json = new JSONObject(originalJson);
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                products.add(ids.getString(i));
            }
        } else if (json.has("productId")) {
            products.add(json.getString("productId"));
        }
        this.purchaseToken = json.optString("purchaseToken");
        this.packageName = json.optString("packageName");
        this.purchaseState =
                json.optInt("purchaseState", 0) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
        this.acknowledgedInJson = json.optBoolean("acknowledged", false);
    }

    public List<String> getProducts() {
        return products;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    /**
     * In the library a Purchase keeps the acknowledged state read from its JSON; here
     * acknowledgePurchase also marks the owned Purchase objects, which queryPurchasesAsync hands
     * to the app.
     */
    public boolean isAcknowledged() {
        return acknowledgedInJson || acknowledgedByClient;
    }

    void markAcknowledged() {
        acknowledgedByClient = true;
    }

    @Override
    public String toString() {
        return originalJson;
    }
}
