/*
 * Stand-in for the Google Play Billing Library 2.x/3.x (com.android.billingclient:billing), which no registry
 * serves here. Holds only what this app calls. It answers unpaid: see BillingClient. See README, "Stand-ins".
 */
package com.android.billingclient.api;

/** What {@link BillingClient#launchBillingFlow} offers for sale. The stand-in reads nothing from it. */
public final class BillingFlowParams {
    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails value) {
            // The SKU details are dropped here; the library keeps them.
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }
}
