package com.zentenix.story.editor.billing.interfaces

/**
 * [OnAcknowledgePurchaseListener] receives the result of acknowledging a subscription / item
 * purchase.
 */
interface OnAcknowledgePurchaseListener {

    /**
     * Success and error both pass the same tag string as their first argument.
     */
    fun onAcknowledgePurchaseSuccess(tag: String)

    fun onAcknowledgePurchaseError(tag: String, errorMessage: String)
}
