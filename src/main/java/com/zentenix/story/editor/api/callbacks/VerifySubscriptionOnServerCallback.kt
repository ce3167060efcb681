/*
 * Turns the server's subscription verification reply into local state. It parses the expiry
 * timestamp, stores it and the free-trial flag in Preferences, and tells PurchaseManager whether
 * the subscription is still active.
 */
package com.zentenix.story.editor.api.callbacks

import android.content.Context

import com.zentenix.story.editor.api.responses.VerifySubscriptionOnServerResponseDto
import com.zentenix.story.editor.billing.PurchaseManager
import com.zentenix.story.editor.util.Preferences

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import retrofit2.Response

import timber.log.Timber

class VerifySubscriptionOnServerCallback(var context: Context) : BaseCallback<VerifySubscriptionOnServerResponseDto>(context) {

	override fun processResponse(response: Response<VerifySubscriptionOnServerResponseDto>) {
		// Stays false for a null body or an unparsable date, so in those cases PurchaseManager is
		// told there is no active subscription.
		var isSubscribed = false
		try {
			val verifySubscriptionOnServerResponseDto = response.body()
			if (null != verifySubscriptionOnServerResponseDto) {
				// Parse the expiry date with UTC as the default time zone, then restore the previous one
				val defaultTimezone = TimeZone.getDefault()
				TimeZone.setDefault(TimeZone.getTimeZone(TIMEZONE_UTC))
				// The 'Z' in the pattern is matched as a literal character, so the time is read in
				// the UTC default set just above rather than from the text.
				val expirationDate = SimpleDateFormat(DATE_TIME_PATTERN, Locale.US).parse(verifySubscriptionOnServerResponseDto.expiresAt!!)
				isSubscribed = Date().before(expirationDate)
				Preferences.setSubscriptionExpiresAt(context, expirationDate)
				Preferences.setFreeTrial(context, verifySubscriptionOnServerResponseDto.freeTrial!!)
				TimeZone.setDefault(defaultTimezone)
			}
		} catch (e: ParseException) {
			Timber.e(e)
		}
		PurchaseManager.getInstance()!!.updateSubscription(isSubscribed)
	}

	companion object {

		private const val DATE_TIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
		private const val TIMEZONE_UTC = "UTC"
	}
}
