/*
 * Receives the outcome of purchasing an item.
 */
package com.zentenix.story.editor.billing.interfaces

interface OnPurchaseItemListener {

    fun onPurchaseItemSuccess(tag: String, sku: String)

    fun onPurchaseItemError(tag: String, errorMessage: String)
}
