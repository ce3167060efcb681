/*
 * Declares the endpoints that Retrofit implements for BaseNetworkRequestsManager. The two
 * content-configuration calls take a full URL at call time: one fetches the JSON body with GET,
 * and the other fetches only the response headers with HEAD. The three POST paths are resolved
 * against the base URL.
 */
package com.zentenix.story.editor.api

import com.google.gson.JsonObject
import com.zentenix.story.editor.api.requests.GDPRTicketRequestDto
import com.zentenix.story.editor.api.responses.BaseResponseDto
import com.zentenix.story.editor.api.responses.MessageResponseDto
import com.zentenix.story.editor.api.responses.VerifySubscriptionOnServerResponseDto

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface NetworkRequestsInterface {

	@GET
	fun getContentConfigurationBody(@Url contentConfigurationsUrl: String): Call<JsonObject>

	@HEAD
	fun getContentConfigurationHeaders(@Url contentConfigurationsUrl: String): Call<Void>

	@POST("/api/v1/gdpr_tickets")
	fun submitGDPRTicket(@HeaderMap headersMap: Map<String, String>, @Body gdprTicketRequestDto: GDPRTicketRequestDto): Call<BaseResponseDto>

	@POST("/api/v1/devices")
	fun updateDeviceInfo(@HeaderMap headersMap: Map<String, String>): Call<MessageResponseDto>

	@FormUrlEncoded
	@POST("/api/v1/play_store/premium_subscriptions")
	fun verifySubscriptionOnServer(@FieldMap headersMap: Map<String, String>): Call<VerifySubscriptionOnServerResponseDto>
}
