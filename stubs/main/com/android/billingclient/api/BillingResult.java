/*
 * Stand-in for the Google Play Billing Library 2.x/3.x (com.android.billingclient:billing), which no registry
 * serves here. Holds only what this app calls. It answers unpaid: see BillingClient. See README, "Stand-ins".
 */
package com.android.billingclient.api;

/** The outcome of a billing call: a {@link BillingClient.BillingResponseCode}. */
public final class BillingResult {
    private final int responseCode;

    BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
