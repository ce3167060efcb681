/*
 * Reads and writes the app's settings and state in one app-private shared-preferences file, with a
 * getter and setter per key built on a few typed helpers. Dates are stored as epoch milliseconds,
 * and a missing entry reads back as null through a negative default. Writes go through apply, so
 * they are queued and not awaited, and a read just after a write in the same process sees the new
 * value in memory.
 */
package com.zentenix.story.editor.util

import android.content.Context
import android.content.SharedPreferences
import java.util.Date

/** The app's settings and state, kept in its shared preferences. */
object Preferences {

    /**
     * Every key below lives in this single file, opened in private mode on each call.
     */
    private const val PREFERENCES_NAME = "story_editor_preferences"

    /**
     * These strings are what is on disk: renaming one makes its stored value unreachable under the
     * new name.
     */
    private const val KEY_ADVERTISING_ID = "advertising_id"
    private const val KEY_DEVICE_ID = "device_id"
    private const val KEY_CONTENT_CONFIGURATION_LAST_MODIFIED = "content_configuration_last_modified"
    private const val KEY_SUBSCRIPTION_EXPIRES_AT = "subscription_expires_at"
    private const val KEY_FREE_TRIAL = "free_trial"
    private const val KEY_HAS_SUBSCRIPTION_PURCHASED = "has_subscription_purchased"
    private const val KEY_HAS_EVER_SIGNED_UP_FOR_FREE_TRIAL = "has_ever_signed_up_for_free_trial"
    private const val KEY_USER_GRANTED_GDPR_PERMISSIONS = "user_granted_gdpr_permissions"
    private const val KEY_GDPR_ACCEPTED = "gdpr_accepted"
    private const val KEY_USER_LEFT_REVIEW = "user_left_review"
    private const val KEY_SAVED_STORIES_COUNT = "saved_stories_count"
    private const val KEY_WELCOME_SHOWN = "welcome_shown"

    private fun preferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * A missing key reads as -1, and any negative value gives null, while 0 and above are real
     * dates; for example, a stored 0 gives the epoch itself.
     */
    private fun getDate(context: Context, key: String): Date? =
        preferences(context).getLong(key, -1L).takeIf { it >= 0 }?.let { Date(it) }

    /**
     * A null date removes the key, which getDate then reads as null; otherwise the date's epoch
     * milliseconds are stored.
     */
    private fun setDate(context: Context, key: String, date: Date?) =
        preferences(context).edit().apply { if (date == null) remove(key) else putLong(key, date.time) }.apply()

    /**
     * All boolean setters go through here, and the matching getters default to false, so a flag
     * that was never set reads as false.
     */
    private fun setBoolean(context: Context, key: String, value: Boolean) =
        preferences(context).edit().putBoolean(key, value).apply()

    /**
     * A missing key and a stored null both come back as an empty string, because putString with
     * null removes the key.
     */
    fun getAdvertisingId(context: Context): String = preferences(context).getString(KEY_ADVERTISING_ID, "") ?: ""

    fun setAdvertisingId(context: Context, advertisingId: String?) =
        preferences(context).edit().putString(KEY_ADVERTISING_ID, advertisingId).apply()

    fun getDeviceId(context: Context): String = preferences(context).getString(KEY_DEVICE_ID, "") ?: ""

    fun setDeviceId(context: Context, deviceId: String?) =
        preferences(context).edit().putString(KEY_DEVICE_ID, deviceId).apply()

    fun getContentConfigurationLastModifiedDate(context: Context): Date? =
        getDate(context, KEY_CONTENT_CONFIGURATION_LAST_MODIFIED)

    fun setContentConfigurationLastModifiedDate(context: Context, date: Date?) =
        setDate(context, KEY_CONTENT_CONFIGURATION_LAST_MODIFIED, date)

    /**
     * With no date stored, the expiry is Date(0), the epoch, which is always in the past, so
     * callers get a date and never null.
     */
    fun getSubscriptionExpiresAt(context: Context): Date = getDate(context, KEY_SUBSCRIPTION_EXPIRES_AT) ?: Date(0)

    fun setSubscriptionExpiresAt(context: Context, date: Date?) = setDate(context, KEY_SUBSCRIPTION_EXPIRES_AT, date)

    fun setFreeTrial(context: Context, isFreeTrial: Boolean) = setBoolean(context, KEY_FREE_TRIAL, isFreeTrial)

    fun hasSubscriptionPurchased(context: Context): Boolean =
        preferences(context).getBoolean(KEY_HAS_SUBSCRIPTION_PURCHASED, false)

    fun setHasSubscriptionPurchased(context: Context, hasPurchased: Boolean) =
        setBoolean(context, KEY_HAS_SUBSCRIPTION_PURCHASED, hasPurchased)

    fun setHasEverSignedUpForFreeTrial(context: Context, hasSignedUp: Boolean) =
        setBoolean(context, KEY_HAS_EVER_SIGNED_UP_FOR_FREE_TRIAL, hasSignedUp)

    fun hasUserGrantedGDPRPermissions(context: Context): Boolean =
        preferences(context).getBoolean(KEY_USER_GRANTED_GDPR_PERMISSIONS, false)

    fun setUserGrantedGDPRPermissions(context: Context, hasGranted: Boolean) =
        setBoolean(context, KEY_USER_GRANTED_GDPR_PERMISSIONS, hasGranted)

    fun isGDPRAccepted(context: Context): Boolean = preferences(context).getBoolean(KEY_GDPR_ACCEPTED, false)

    fun setGDPRAccepted(context: Context, isAccepted: Boolean) = setBoolean(context, KEY_GDPR_ACCEPTED, isAccepted)

    fun hasUserLeftReview(context: Context): Boolean = preferences(context).getBoolean(KEY_USER_LEFT_REVIEW, false)

    fun setUserLeftReview(context: Context, hasLeftReview: Boolean) =
        setBoolean(context, KEY_USER_LEFT_REVIEW, hasLeftReview)

    fun getSavedStoriesCount(context: Context): Int = preferences(context).getInt(KEY_SAVED_STORIES_COUNT, 0)

    /**
     * Reads the current count and then writes it plus one; from an empty store, the first call
     * writes 1 and the next writes 2.
     */
    fun incrementSavedStoriesCount(context: Context) =
        preferences(context).edit().putInt(KEY_SAVED_STORIES_COUNT, getSavedStoriesCount(context) + 1).apply()

    fun isWelcomeShown(context: Context): Boolean = preferences(context).getBoolean(KEY_WELCOME_SHOWN, false)

    fun setWelcomeShown(context: Context, isShown: Boolean) = setBoolean(context, KEY_WELCOME_SHOWN, isShown)
}
