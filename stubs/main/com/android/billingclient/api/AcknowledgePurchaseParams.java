/*
 * Stand-in for the Google Play Billing Library 2.x/3.x (com.android.billingclient:billing), which no registry
 * serves here. Holds only what this app calls. It answers unpaid: see BillingClient. See README, "Stand-ins".
 */
package com.android.billingclient.api;

/** Which purchase {@link BillingClient#acknowledgePurchase} acknowledges. The stand-in reads nothing from it. */
public final class AcknowledgePurchaseParams {
    private AcknowledgePurchaseParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setPurchaseToken(String value) {
            // The token is dropped here; the library keeps it.
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams();
        }
    }
}
