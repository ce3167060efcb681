/*
 * Stand-in for the Google Play Billing Library 2.x/3.x (com.android.billingclient:billing), which no registry
 * serves here. Holds only what this app calls. See README, "Stand-ins".
 *
 * It answers as a store would for a user who has never paid: setup succeeds, the requested subscription SKUs are on
 * sale at PRICE, no purchase is held (queryPurchases and the purchase history are empty) and a purchase flow ends with
 * USER_CANCELED and no purchase. The one way a purchase ever appears is a test's own call to
 * recordPurchaseForTest: the app's own checks (signature, API server) then decide what it is worth.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

/** The billing client: asynchronous answers are posted to the main thread, as the real one delivers them. */
public final class BillingClient {
    /** The display price of every subscription on sale. */
    public static final String PRICE = "$3.99";

    private static Purchase testPurchase;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * TEST ONLY: the next queryPurchases or purchase flow (launchBillingFlow) of any client returns this purchase,
     * once. Nothing in the app or the stand-in calls it.
     */
    public static synchronized void recordPurchaseForTest(Purchase purchase) {
        testPurchase = purchase;
    }

    private static synchronized List<Purchase> takeRecordedPurchases() {
        List<Purchase> purchases = new ArrayList<>();
        if (testPurchase != null) purchases.add(testPurchase);
        testPurchase = null;
        return purchases;
    }

    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        // Setup always succeeds without binding to Play, so onBillingServiceDisconnected is never
        // called.
        mainHandler.post(() -> listener.onBillingSetupFinished(result(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void endConnection() {
        ready = false;
    }

    public BillingResult isFeatureSupported(String feature) {
        // Every feature reads as supported, whatever is asked.
        return result(BillingResponseCode.OK);
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        // A recorded purchase comes back only once, unlike the library, which lists held purchases
        // on each call.
        return new Purchase.PurchasesResult(result(BillingResponseCode.OK), takeRecordedPurchases());
    }

    public void queryPurchaseHistoryAsync(String skuType, PurchaseHistoryResponseListener listener) {
        mainHandler.post(() -> listener.onPurchaseHistoryResponse(
                result(BillingResponseCode.OK), new ArrayList<PurchaseHistoryRecord>()));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> skuDetailsList = new ArrayList<>();
        if (SkuType.SUBS.equals(params.getSkuType())) {
            // Each requested subscription SKU gets PRICE; any other SKU type gets an empty list.
            for (String sku : params.getSkusList()) skuDetailsList.add(new SkuDetails(PRICE));
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(result(BillingResponseCode.OK), skuDetailsList));
    }

    /** Shows no store: the flow ends as if the user closed it, unless a test recorded a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> purchases = takeRecordedPurchases();
        mainHandler.post(() -> {
            if (purchases.isEmpty()) {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.USER_CANCELED), null);
            } else {
                purchasesUpdatedListener.onPurchasesUpdated(result(BillingResponseCode.OK), purchases);
            }
        });
        return result(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result(BillingResponseCode.OK)));
    }

    private static BillingResult result(int responseCode) {
        return new BillingResult(responseCode);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    public static final class FeatureType {
        public static final String SUBSCRIPTIONS = "subscriptions";

        private FeatureType() {
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }
}
