/*
 * Stand-in for the Google Play Billing Library 2.x/3.x (com.android.billingclient:billing), which no registry
 * serves here. Holds only what this app calls. It answers unpaid: see BillingClient. See README, "Stand-ins".
 */
package com.android.billingclient.api;

/** What {@link BillingClient#launchBillingFlow} offers for sale. */
public final class BillingFlowParams {
    private final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public SkuDetails getSkuDetails() {
        return skuDetails;
    }

    public static final class Builder {
        private SkuDetails skuDetails;

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
