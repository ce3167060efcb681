/*
 * Wraps the Play Billing client to connect, load subscription SKU details, check existing
 * subscriptions, launch a purchase flow and acknowledge verified purchases. setup builds the
 * client and, once it is connected, queries purchase history and then SKU details; a successful
 * SKU query chains into queryItems, which sends current subscriptions through the same handling as
 * new purchase updates. Each purchase that passes the local signature check is kept in the shared
 * purchase field and sent for server verification. updateSubscription receives the outcome of that
 * verification and starts acknowledgement. Requests go through executeServiceRequest, which
 * connects first when the client is missing or disconnected.
 */
package com.zentenix.story.editor.billing

import android.app.Activity
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsParams
import com.zentenix.story.editor.util.Preferences

class GooglePurchaseAdapter : BasePurchaseAdapter(), PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    private var billingClient: BillingClient? = null
    /**
     * Set true only by a setup callback with an OK result and false on disconnect;
     * executeServiceRequest uses it to choose between running at once and connecting first.
     */
    private var isServiceConnected = false
    /**
     * Last purchase that passed the local signature check; acknowledgePurchase and
     * onAcknowledgePurchaseResponse both read it, so a later update replaces the one being
     * acknowledged.
     */
    private var purchase: Purchase? = null

    companion object {
        internal val TAG = GooglePurchaseAdapter::class.java.simpleName
    }

    private fun acknowledgePurchase() {
        // Only a purchase in the PURCHASED state is handled; a null or pending purchase does
        // nothing. An already acknowledged purchase is parsed here directly, otherwise parsing
        // waits for onAcknowledgePurchaseResponse.
        executeServiceRequest(Runnable {
            if (purchase != null && purchase!!.purchaseState == Purchase.PurchaseState.PURCHASED) {
                if (!purchase!!.isAcknowledged) {
                    val acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase!!.purchaseToken).build()
                    billingClient!!.acknowledgePurchase(
                        acknowledgePurchaseParams,
                        this
                    )
                } else {
                    SkuManager.parsePurchasesResult(context!!, purchase)
                }
            }
        })
    }

    /**
     * When connected, the runnable runs synchronously; otherwise a client is built if needed,
     * which requires the context from setup, and the runnable is held until startServiceConnection
     * gets an OK result. With no client and no context, the runnable is dropped.
     */
    private fun executeServiceRequest(runnable: Runnable?) {
        if (billingClient != null && isServiceConnected) {
            runnable!!.run()
        } else {
            if (billingClient == null && context != null) billingClient =
                BillingClient.newBuilder(context!!).setListener(this).enablePendingPurchases().build()
            if (billingClient != null) startServiceConnection(runnable)
        }
    }

    private fun handleOnPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (isResponseSuccessful(billingResult) && purchases != null) {
            for (purchase in purchases) {
                // The first purchase with a bad signature reports an error and ends the loop, so
                // later purchases in the list are not checked, while earlier valid ones have
                // already gone to server verification.
                if (Security.verifyValidSignature(purchase.originalJson, purchase.signature)) {
                    this.purchase = purchase
                    Security.verifySubscriptionOnServer(context!!, purchase.purchaseToken, purchase.sku)
                } else {
                    purchaseItemListener!!.onPurchaseItemError(TAG, "Local signature verification failed")
                    break
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            purchaseItemListener!!.onPurchaseItemError(TAG, "Purchase flow. User cancelled")
        } else {
            purchaseItemListener!!.onPurchaseItemError(
                TAG, "Purchase flow. Got unknown resultCode: " + billingResult.responseCode
            )
        }
    }

    internal fun isResponseSuccessful(billingResult: BillingResult?): Boolean {
        return billingResult != null && billingResult.responseCode == BillingClient.BillingResponseCode.OK
    }

    private fun onQueryPurchasesFinished(result: Purchase.PurchasesResult?) {
        if (billingClient == null || !isResponseSuccessful(result!!.billingResult))
            queryItemsListener!!.onQueryItemsError(
                TAG,
                "Subscription purchases query. Billing client was null or result code (" + result!!.responseCode + ") was bad"
            )
        else
            handleOnPurchasesUpdated(result.billingResult, result.purchasesList)
    }

    internal fun queryItems() {
        executeServiceRequest(Runnable {
            if (isResponseSuccessful(
                    billingClient!!.isFeatureSupported(
                        BillingClient.FeatureType.SUBSCRIPTIONS
                    )
                )
            ) {
                val result = billingClient!!.queryPurchases(BillingClient.SkuType.SUBS)
                if (isResponseSuccessful(result.billingResult)) {
                    onQueryPurchasesFinished(result)
                    // Success is reported once purchases are handed to verification, not after
                    // verification finishes.
                    queryItemsListener!!.onQueryItemsSuccess(context!!, TAG)
                } else {
                    queryItemsListener!!.onQueryItemsError(
                        TAG,
                        "Subscription purchases query. Error: " + result.responseCode
                    )
                }
            } else {
                queryItemsListener!!.onQueryItemsError(
                    TAG, "Subscription purchases query. Subscriptions are not supported"
                )
            }
        })
    }

    private fun queryPurchaseHistoryAsync() {
        executeServiceRequest(Runnable {
            // History is used only as a flag: any record in a successful result marks a past free
            // trial signup, while an error or empty list stores false.
            billingClient!!.queryPurchaseHistoryAsync(BillingClient.SkuType.SUBS) { result, purchaseHistoryRecordList ->
                Preferences.setHasEverSignedUpForFreeTrial(context!!, isResponseSuccessful(result) && !purchaseHistoryRecordList.isNullOrEmpty())
            }
        })
    }

    private fun querySkuDetailsAsync() {
        executeServiceRequest(Runnable {
            // Details are reset before each query and added back only on an OK result; subscribe
            // later reads them through getSkuDetails.
            SkuManager.resetSkuDetails()
            val skuList = ArrayList<String>()
            skuList.add("com.zentenix.story.editor.subscription_monthly_3_99")
            val params = SkuDetailsParams.newBuilder().setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { result, skuDetailsList ->
                if (isResponseSuccessful(result)) {
                    if (skuDetailsList != null) SkuManager.addSkuDetails(skuDetailsList)
                    // Current subscriptions are queried only after SKU details load, so a failed
                    // SKU query also skips that check.
                    queryItems()
                } else {
                    queryItemsListener!!.onQueryItemsError(TAG, "Unable to query SKU details for subscriptions")
                }
            }
        })
    }

    private fun startServiceConnection(executeOnSuccess: Runnable?) {
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (isResponseSuccessful(billingResult)) {
                    isServiceConnected = true
                    executeOnSuccess?.run()
                }
                // Reached for any result code; the queued request above ran only when the code was
                // OK.
                setupListener!!.onSetupSuccess(TAG)
            }

            override fun onBillingServiceDisconnected() {
                // The next executeServiceRequest calls startConnection again on the same client.
                isServiceConnected = false
                setupListener!!.onSetupError(TAG, "Setup. Billing service was disconnected")
            }
        })
    }

    internal fun cleanUp() {
        // Only a ready client is ended and cleared; a later request builds a new one through
        // executeServiceRequest.
        if (billingClient != null && billingClient!!.isReady) {
            billingClient!!.endConnection()
            billingClient = null
            cleanUpListener!!.onCleanUpSuccess(TAG)
        } else cleanUpListener!!.onCleanUpError(TAG, "Clean up. Billing client is already destroyed")
    }

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (isResponseSuccessful(billingResult)) {
            // Deferred path from acknowledgePurchase: the stored purchase is parsed only once
            // acknowledgement returns OK.
            SkuManager.parsePurchasesResult(context!!, purchase)
            acknowledgePurchaseListener!!.onAcknowledgePurchaseSuccess(TAG)
        } else {
            acknowledgePurchaseListener!!.onAcknowledgePurchaseError(
                TAG, "Purchase acknowledgement. Response code: " + billingResult.responseCode
            )
        }
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        handleOnPurchasesUpdated(billingResult, purchases)
    }

    internal fun setup(activity: Activity) {
        context = activity.applicationContext
        // Any existing client is replaced here; the history and SKU queries run only after this
        // connection succeeds.
        billingClient = BillingClient.newBuilder(context!!).setListener(this).enablePendingPurchases().build()
        startServiceConnection(Runnable {
            queryPurchaseHistoryAsync()
            querySkuDetailsAsync()
        })
    }

    internal fun subscribe(activity: Activity) {
        executeServiceRequest(Runnable {
            val skuDetails = SkuManager.getSkuDetails()
            if (skuDetails != null) {
                val billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
                // The purchase result arrives later through onPurchasesUpdated, not from this
                // call.
                billingClient!!.launchBillingFlow(activity, billingFlowParams)
            } else purchaseItemListener!!.onPurchaseItemError(TAG, "Purchase flow. SkuDetails is null")
        })
    }

    /**
     * Takes the server verification result for the stored purchase; on success the fixed
     * subscription id is reported at once, before the asynchronous acknowledgement completes.
     */
    fun updateSubscription(isSuccessfulVerification: Boolean) {
        if (isSuccessfulVerification) {
            acknowledgePurchase()
            purchaseItemListener!!.onPurchaseItemSuccess(TAG, "com.zentenix.story.editor.subscription_monthly_3_99")
        }
        else purchaseItemListener!!.onPurchaseItemError(TAG, "Server subscription verification failed")
    }
}
