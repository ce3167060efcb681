/*
 * Holds the in-memory billing state for the one monthly subscription: the first queried product
 * details and the SKU of the last verified purchase. parsePurchasesResult checks a purchase's
 * signature before recording it and mirrors the outcome into Preferences, while
 * hasSubscriptionPurchased combines that SKU with a stored expiry date.
 */
package com.zentenix.story.editor.billing

import android.content.Context
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.zentenix.story.editor.util.Preferences
import java.util.Date

object SkuManager {

    const val subscriptionSku = "com.zentenix.story.editor" + ".subscription_monthly_3_99"

    private var skuDetails: SkuDetails? = null

    private var purchasedSku: String? = null


    internal fun getSkuDetails(): SkuDetails? {
        return skuDetails
    }

    fun hasSubscriptionPurchased(context: Context): Boolean {
        // Either condition suffices: a matching verified SKU, or else a stored expiry date still
        // in the future.
        return (purchasedSku == subscriptionSku) || Preferences.getSubscriptionExpiresAt(context)
            .after(Date())
    }

    fun addSkuDetails(skuDetailsList: List<SkuDetails?>) {
        if (skuDetailsList.isNotEmpty()) {
            skuDetails = skuDetailsList[0]
        }
    }

    fun resetSkuDetails() {
        skuDetails = null
    }

    fun parsePurchasesResult(context: Context, purchase: Purchase?) {
        // A null purchase or a failed signature check clears purchasedSku and stores false.
        val verifiedPurchase = purchase?.takeIf {
            Security.verifyValidSignature(it.originalJson, it.signature)
        }
        purchasedSku = verifiedPurchase?.sku
        Preferences.setHasSubscriptionPurchased(context, verifiedPurchase != null)
        if (verifiedPurchase != null) {
            Preferences.setHasEverSignedUpForFreeTrial(context, true)
        }
    }

    val subscriptionPrice: String
        get() = skuDetails?.price ?: ""
}
