package com.zentenix.story.editor.billing.interfaces

/**
 * [OnCleanUpListener] receives the result of cleaning up the billing client.
 */
interface OnCleanUpListener {

    /**
     * Success and error both pass the same tag string as their first argument.
     */
    fun onCleanUpSuccess(tag: String)

    fun onCleanUpError(tag: String, errorMessage: String)
}
