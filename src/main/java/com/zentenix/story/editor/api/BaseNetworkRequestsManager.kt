/*
 * Builds one Retrofit service at construction and wraps each endpoint in a method that starts the
 * call asynchronously, with a callback bound to the given Context. Gson maps camelCase fields to
 * snake_case JSON names, writes Long values as strings and reads Date fields through
 * DateDeserializer. Subclasses can change the HTTP client only through addLoggingInterceptor,
 * which runs inside init before the client is built. The two content-configuration methods reuse
 * one callback each, created on the first call, while the other methods create a new callback for
 * every call.
 */
package com.zentenix.story.editor.api

import android.content.Context
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.LongSerializationPolicy
import com.zentenix.story.editor.Constants
import com.zentenix.story.editor.api.callbacks.BaseCallback
import com.zentenix.story.editor.api.callbacks.GDPRTicketCallback
import com.zentenix.story.editor.api.callbacks.VerifySubscriptionOnServerCallback
import com.zentenix.story.editor.api.requests.GDPRTicketRequestDto
import com.zentenix.story.editor.api.responses.MessageResponseDto
import com.zentenix.story.editor.packages.callbacks.ContentConfigurationBodyCallback
import com.zentenix.story.editor.packages.callbacks.ContentConfigurationHeadersCallback
import com.zentenix.story.editor.util.DateDeserializer

import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseNetworkRequestsManager {

	private val networkRequestsInterface: NetworkRequestsInterface
	private var contentConfigurationBodyCallback: ContentConfigurationBodyCallback? = null
	private var contentConfigurationHeadersCallback: ContentConfigurationHeadersCallback? = null

	init {
		val gson: Gson = GsonBuilder()
			.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
			.setFieldNamingStrategy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
			.setLongSerializationPolicy(LongSerializationPolicy.STRING)
			.registerTypeAdapter(Date::class.java, DateDeserializer())
			.create()
		// Retries on connection failure are turned off, and connect, read and write are each
		// limited to TIMEOUT, 30 seconds.
		val builder = OkHttpClient()
				.newBuilder()
				.retryOnConnectionFailure(false)
				.connectTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
				.readTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
				.writeTimeout(TIMEOUT.toLong(), TimeUnit.SECONDS)
		// This runs from the base constructor, so an override executes before the subclass's own
		// fields are initialized and must not depend on them.
		addLoggingInterceptor(builder)

		val retrofit = Retrofit.Builder()
			.baseUrl(Constants.Url.API_BASE_URL)
			.addConverterFactory(GsonConverterFactory.create(gson))
			.client(builder.build())
			.build()
		networkRequestsInterface = retrofit.create(NetworkRequestsInterface::class.java)
	}

	// Hook for subclasses to add request logging to the client
	open fun addLoggingInterceptor(builder: OkHttpClient.Builder) {
	}

	fun getContentConfigurationBody(context: Context) {
		// The callback keeps the Context from the first call, so later calls with a different
		// Context still use the first one.
		if (null == contentConfigurationBodyCallback) {
			contentConfigurationBodyCallback = ContentConfigurationBodyCallback(context)
		}
		val call = networkRequestsInterface.getContentConfigurationBody(Constants.Url.CONTENT_CONFIGURATION_URL)
		call.enqueue(contentConfigurationBodyCallback!!)
	}

	fun getContentConfigurationHeaders(context: Context) {
		if (null == contentConfigurationHeadersCallback) {
			contentConfigurationHeadersCallback = ContentConfigurationHeadersCallback(context)
		}
		val call = networkRequestsInterface.getContentConfigurationHeaders(Constants.Url.CONTENT_CONFIGURATION_URL)
		call.enqueue(contentConfigurationHeadersCallback!!)
	}

	fun submitGDPRTicket(context: Context, emailAddress: String, message: String) {
		val requestDto = GDPRTicketRequestDto(emailAddress, message)
		val callback = GDPRTicketCallback(context)
		// Uses only the default headers, without the consent flag that updateDeviceInfo adds.
		networkRequestsInterface.submitGDPRTicket(ApiHelper.createDefaultHeadersMap(context), requestDto).enqueue(callback)
	}

	fun updateDeviceInfo(context: Context) {
		val callback = BaseCallback<MessageResponseDto>(context)
		networkRequestsInterface.updateDeviceInfo(ApiHelper.createDeviceInfoHeadersMap(context)).enqueue(callback)
	}

	fun verifySubscriptionOnServer(context: Context, purchaseToken: String, productId: String) {
		val callback = VerifySubscriptionOnServerCallback(context)
		networkRequestsInterface.verifySubscriptionOnServer(ApiHelper.createSubscriptionVerificationHeadersMap(purchaseToken, productId)).enqueue(callback)
	}

	companion object {
		private const val TIMEOUT = 30
	}
}
