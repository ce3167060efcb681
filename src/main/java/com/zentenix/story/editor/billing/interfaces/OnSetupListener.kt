package com.zentenix.story.editor.billing.interfaces

/**
 * [OnSetupListener] receives the result of setting up the billing client.
 */
interface OnSetupListener {

    /**
     * Success and error both pass the same tag string as their first argument.
     */
    fun onSetupSuccess(tag: String)

    fun onSetupError(tag: String, errorMessage: String)
}
