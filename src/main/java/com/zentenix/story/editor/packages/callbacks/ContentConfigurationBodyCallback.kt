/*
 * Handles the reply to the content configuration body request. On success with a body it parses
 * the JSON, saves it to a file, and then stores the Last-Modified header date. A network failure
 * goes straight to RetryPolicyManager, while an HTTP error or an empty body goes through the
 * inherited executeRetryPolicy.
 */
package com.zentenix.story.editor.packages.callbacks

import android.content.Context
import com.google.gson.JsonObject
import com.zentenix.story.editor.packages.enums.RetryStatus
import com.zentenix.story.editor.packages.managers.FileSaveManager
import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.managers.RetryPolicyManager
import com.zentenix.story.editor.util.Preferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import timber.log.Timber

class ContentConfigurationBodyCallback(context: Context) : BaseContentConfigurationCallback(context), Callback<JsonObject> {

    override fun onFailure(call: Call<JsonObject>, t: Throwable) {
        RetryPolicyManager.getInstance().handleOnFailure(context, RetryStatus.CONTENT_CONFIGURATION_BODY_ERROR)
    }

    override fun onResponse(call: Call<JsonObject>, response: Response<JsonObject>) {
        if (response.isSuccessful) {
            // Headers.getDate gives null when the header is missing or can't be parsed; a null
            // stored date makes the headers check download the body again.
            val lastModifiedDate = response.headers().getDate("last-modified")
            val body = response.body()
            if (body != null) {
                PackageManager.parseContentConfiguration(context, body)
                FileSaveManager.saveJsonToFile(context, body)
                // The date is stored only after parsing and saving; if either throws, the old date
                // stays and the next check does not treat the body as current.
                Preferences.setContentConfigurationLastModifiedDate(context, lastModifiedDate)
            } else {
                Timber.e(Exception("JsonObject is null"))
                executeRetryPolicy(RetryStatus.CONTENT_CONFIGURATION_BODY_ERROR)
            }
        } else {
            executeRetryPolicy(RetryStatus.CONTENT_CONFIGURATION_BODY_ERROR)
        }
    }
}
