/*
 * Handles Retrofit results for the API calls. Successful HTTP responses go to processResponse,
 * which subclasses override. Transport failures and non-2xx responses are logged and posted to the
 * default EventBus as a NetworkRequestErrorEvent.
 */
package com.zentenix.story.editor.api.callbacks

import android.content.Context

import com.zentenix.story.editor.R
import com.zentenix.story.editor.api.responses.BaseResponseDto
import com.zentenix.story.editor.events.api.NetworkRequestErrorEvent
import com.zentenix.story.editor.util.DeviceUtils

import org.greenrobot.eventbus.EventBus

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

open class BaseCallback<T : BaseResponseDto>(private val context: Context) : Callback<T> {

	private fun handleError(errorMessage: String) {
		// An empty message, such as a blank HTTP reason phrase, is neither logged nor posted, so
		// listeners get no error event.
		if (errorMessage.isNotEmpty()) {
			Timber.e(Exception(errorMessage))
			EventBus.getDefault().post(NetworkRequestErrorEvent(errorMessage))
		}
	}

	protected open fun processResponse(response: Response<T>) {

	}

	override fun onFailure(call: Call<T>, t: Throwable) {
		// Connectivity is checked only after a failure, to pick the no-internet message over the
		// exception text.
		if (!DeviceUtils.isDeviceConnectedToInternet(context)) {
			val errorMessage = context.getString(R.string.error_no_internet)
			handleError(errorMessage)
		} else {
			handleError(t.message ?: context.getString(R.string.error_network_request))
		}
	}

	override fun onResponse(call: Call<T>, response: Response<T>) {
		if (response.isSuccessful) {
			processResponse(response)
		} else {
			val errorMessage = response.message()
			handleError(errorMessage)
		}
	}
}
