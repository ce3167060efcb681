/*
 * Handles the first of two requests. It compares the header request's Last-Modified date with the
 * stored one. A newer date, or no stored date, starts the body request, whose reply
 * ContentConfigurationBodyCallback handles. Otherwise it marks the retry status SUCCESS and reads
 * the saved configuration from local storage.
 */
package com.zentenix.story.editor.packages.callbacks

import android.content.Context
import com.zentenix.story.editor.api.NetworkRequestsManager
import com.zentenix.story.editor.packages.enums.RetryStatus
import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.managers.RetryPolicyManager
import com.zentenix.story.editor.util.Preferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ContentConfigurationHeadersCallback(context: Context) : BaseContentConfigurationCallback(context), Callback<Void> {

    override fun onFailure(call: Call<Void>, t: Throwable) {
        // A network failure goes straight to the retry manager; an HTTP error status goes through
        // executeRetryPolicy further down.
        RetryPolicyManager.getInstance().handleOnFailure(context, RetryStatus.CONTENT_CONFIGURATION_HEADER_ERROR)
    }

    override fun onResponse(call: Call<Void>, response: Response<Void>) {
        if (response.isSuccessful) {
            val lastModifiedDate = Preferences.getContentConfigurationLastModifiedDate(context)
            val dateFromHeaders = response.headers().getDate("last-modified")
            // Download the body only when nothing is saved yet or the server copy is newer
            if (lastModifiedDate == null || lastModifiedDate.before(dateFromHeaders)) {
                NetworkRequestsManager.getInstance().getContentConfigurationBody(context)
            } else {
                RetryPolicyManager.getInstance().setRetryStatus(RetryStatus.SUCCESS)
                PackageManager.readContentConfiguration(context, false)
            }
        } else {
            executeRetryPolicy(RetryStatus.CONTENT_CONFIGURATION_HEADER_ERROR)
        }
    }
}
