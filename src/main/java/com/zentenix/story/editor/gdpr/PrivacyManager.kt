/*
 * Reads and updates the stored GDPR choice through Preferences. Opting in and opting out both mark
 * the choice as made, store the accepted flag, then ask NetworkRequestsManager to update device
 * info.
 */
package com.zentenix.story.editor.gdpr

import android.content.Context
import com.zentenix.story.editor.api.NetworkRequestsManager
import com.zentenix.story.editor.util.Preferences

object PrivacyManager {

    fun hasUserGrantedGDPRPermissions(context: Context) =
        Preferences.hasUserGrantedGDPRPermissions(context)

    fun isGDPRAccepted(context: Context) =
        Preferences.isGDPRAccepted(context)

    fun optOutGDPR(context: Context) =
        handleGDPRChange(context, false)

    fun optInGDPR(context: Context) =
        handleGDPRChange(context, true)

    private fun handleGDPRChange(context: Context, isGDPRAccepted: Boolean) {
        // This is set to true for both opt-in and opt-out, since either counts as the user having
        // answered.
        Preferences.setUserGrantedGDPRPermissions(context, true)
        Preferences.setGDPRAccepted(context, isGDPRAccepted)
        NetworkRequestsManager.getInstance().updateDeviceInfo(context)
    }
}
