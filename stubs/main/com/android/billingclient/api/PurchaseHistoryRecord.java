/*
 * Stand-in for the Google Play Billing Library 2.x/3.x (com.android.billingclient:billing), which no registry
 * serves here. Holds only what this app calls. It answers unpaid: see BillingClient. See README, "Stand-ins".
 */
package com.android.billingclient.api;

/** One past purchase. The stand-in's history is always empty, so none is ever made. */
public final class PurchaseHistoryRecord {
    private PurchaseHistoryRecord() {
    }
}
