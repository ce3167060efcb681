/*
 * Lazily created singleton that forwards setup, subscribe, verification results and clean-up to a
 * GooglePurchaseAdapter. setup must run before the other methods, because they dereference the
 * adapter it creates.
 */
package com.zentenix.story.editor.billing

import android.app.Activity

class PurchaseManager : BasePurchaseManager() {

    private var googlePurchaseAdapter: GooglePurchaseAdapter? = null

    companion object {
        private var purchaseManager: PurchaseManager? = null

        fun getInstance(): PurchaseManager {
            if (purchaseManager == null) purchaseManager = PurchaseManager()
            return purchaseManager!!
        }
    }

    override fun cleanUp() {
        googlePurchaseAdapter!!.cleanUp()
    }

    override fun setup(activity: Activity) {
        // Each setup creates a fresh adapter and drops the previous one without calling its
        // cleanUp.
        googlePurchaseAdapter = GooglePurchaseAdapter()
        googlePurchaseAdapter!!.setup(activity)
    }

    override fun subscribe(activity: Activity) {
        googlePurchaseAdapter!!.subscribe(activity)
    }

    override fun updateSubscription(isSuccessfulVerification: Boolean) {
        googlePurchaseAdapter!!.updateSubscription(isSuccessfulVerification)
    }
}
