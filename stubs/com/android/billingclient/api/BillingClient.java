/*
 * Stand-in for Google Play Billing (not served here): the client this app calls. There is no Play
 * Store behind it. The store sells three subscriptions (see CATALOGUE) and owns no purchase unless
 * a test stages one through StandInStore. Every answer is posted to the main looper.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class BillingClient {

    /**
     * The library also has negative codes, such as SERVICE_DISCONNECTED (-1) and
     * FEATURE_NOT_SUPPORTED (-2), which this stub lacks.
     */
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    /**
     * Only SUBS here; the library also defines INAPP ("inapp").
     */
    public static final class ProductType {
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    /** Product id to formatted price, in catalogue order. */
    private static final Map<String, String> CATALOGUE = new LinkedHashMap<>();

    static {
        CATALOGUE.put("008_sub_01month", "$1.99");
        CATALOGUE.put("008_sub_03months", "$4.99");
        CATALOGUE.put("008_sub_06months", "$8.99");
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * This does nothing in the stub; the library's build fails unless pending purchases were
         * enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * This accepts a null listener, unlike the library, which throws IllegalArgumentException.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * The client is ready at once and onBillingServiceDisconnected is never called, unlike the
     * library, whose connection to Google Play can fail or drop.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        post(() -> listener.onBillingSetupFinished(ok()));
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * The requested product type is ignored; only catalogue ids are answered, and unknown ids are
     * dropped without an error.
     */
    public void queryProductDetailsAsync(
            QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> answer = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.productList) {
            if (CATALOGUE.containsKey(product.productId)) {
                answer.add(new ProductDetails(product.productId));
            }
        }
        post(() -> listener.onProductDetailsResponse(ok(), answer));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> answer = new ArrayList<>();
        for (String sku : params.skus) {
            String price = CATALOGUE.get(sku);
            if (price == null) {
                continue;
            }
            try {
                JSONObject json = new JSONObject()
                        .put("productId", sku)
                        .put("type", SkuType.SUBS)
                        .put("price", price);
                answer.add(new SkuDetails(json.toString()));
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        post(() -> listener.onSkuDetailsResponse(ok(), answer));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        List<Purchase> owned = StandInStore.owned();
        post(() -> listener.onQueryPurchasesResponse(ok(), owned));
    }

    /**
     * Answers OK at once, then tells the PurchasesUpdatedListener how the flow ended: with the
     * purchase a test staged for one of the products, or unpaid.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // No purchase screen is shown, unlike the library: the outcome rests only on what
        // StandInStore has staged.
        List<String> productIds = new ArrayList<>();
        for (BillingFlowParams.ProductDetailsParams p : params.productDetailsParamsList) {
            productIds.add(p.productDetails.getProductId());
        }
        Purchase purchase = StandInStore.deliverStaged(productIds);
        post(() -> {
            if (purchasesUpdatedListener == null) {
                return;
            }
            if (purchase != null) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(purchase);
                purchasesUpdatedListener.onPurchasesUpdated(ok(), purchases);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(
                        result(BillingResponseCode.ERROR, "payment not completed"), null);
            }
        });
        return ok();
    }

    public void acknowledgePurchase(
            AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        post(() -> {
            StandInStore.acknowledge(params.purchaseToken);
            listener.onAcknowledgePurchaseResponse(ok());
        });
    }

    private static BillingResult ok() {
        return result(BillingResponseCode.OK, "");
    }

    private static BillingResult result(int code, String debugMessage) {
        return BillingResult.newBuilder().setResponseCode(code).setDebugMessage(debugMessage).build();
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
