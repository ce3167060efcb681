/*
 * Builds the maps of request metadata that the network manager attaches to its calls: a base set
 * of device-identifying headers, that set plus the privacy consent flag, and a separate map of
 * purchase fields for subscription checks. Each call returns a new map, so adding entries to one
 * does not change later requests.
 */
package com.zentenix.story.editor.api

import android.content.Context
import android.os.Build

import com.zentenix.story.editor.gdpr.PrivacyManager
import com.zentenix.story.editor.util.Preferences

import java.util.HashMap

object ApiHelper {

	fun createDefaultHeadersMap(context: Context): Map<String, String> {
		val headersMap = HashMap<String, String>()
		headersMap["Accept"] = "application/json"
		headersMap["Device-Os"] = "android"
		headersMap["Device-Os-Version"] = Build.VERSION.RELEASE
		headersMap["Device-Uid"] = Preferences.getDeviceId(context)
		headersMap["Device-Idfa"] = Preferences.getAdvertisingId(context)
		headersMap["Device-Model"] = "${Build.MANUFACTURER} ${Build.MODEL}"

		return headersMap
	}

	fun createDeviceInfoHeadersMap(context: Context): Map<String, String> {
		val headersMap = createDefaultHeadersMap(context).toMutableMap()
		// The consent flag is sent as the text "true" or "false".
		headersMap["Device-GDPR-Accepted"] = PrivacyManager.isGDPRAccepted(context).toString()

		return headersMap
	}

	fun createSubscriptionVerificationHeadersMap(purchaseToken: String, productId: String): Map<String, String> {
		val headers = HashMap<String, String>()
		headers["purchase_token"] = purchaseToken
		headers["product_id"] = productId
		headers["force_receipt_validation"] = false.toString()
		return headers
	}
}
