/*
 * Tells whether the device has an active network that reports itself connected, using the
 * connectivity service's active network info.
 */
package com.zentenix.story.editor.util

import android.content.Context
import android.net.ConnectivityManager

object DeviceUtils {

    fun isDeviceConnectedToInternet(context: Context): Boolean {
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        // Gives false when no network is active.
        return networkInfo != null && networkInfo.isConnected
    }
}
