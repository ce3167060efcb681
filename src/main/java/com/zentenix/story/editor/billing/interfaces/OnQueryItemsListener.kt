package com.zentenix.story.editor.billing.interfaces

import android.content.Context

/**
 * [OnQueryItemsListener] receives the result of querying specific SKU's information.
 */
interface OnQueryItemsListener {

    /**
     * Only the success callback receives a Context. The error callback gets just the tag and
     * message.
     */
    fun onQueryItemsSuccess(context: Context, tag: String)

    fun onQueryItemsError(tag: String, errorMessage: String)
}
