/*
 * Adds app-rating and support-contact actions on top of the binding base fragment.
 * shouldShowAppRatingPopup decides from two Preferences values whether the caller's rating sheet
 * runs. openPlayStore and openEmailClient are the follow-up actions, and both set the
 * user-left-review flag first, which stops later prompts. openEmailClient fills the mail body
 * through addAppInfo, which gathers one line per device fact from the private helpers below and
 * formats byte counts with formatSize. Most helpers dereference context or activity, so the
 * fragment must be attached when these run.
 */
package com.zentenix.story.editor

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.DisplayMetrics
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import com.zentenix.story.editor.util.Preferences
import timber.log.Timber
import java.util.Locale

abstract class BaseReviewFragment<BINDING : ViewDataBinding, VIEWMODEL : ViewModel> : BaseFragment<BINDING, VIEWMODEL>() {

    companion object {
        private const val SAVED_STORIES_LIMIT = 2

        private const val INTENT_TYPE_RFC822 = "message/rfc822"
        private const val INTENT_TYPE_TEXT = "text/plain"

        private const val MILLIS_IN_MINUTE = (60 * 1000).toFloat()
        /**
         * Order matters: each pass of formatSize divides by 1024 and takes the next entry, so an
         * entry's position gives its power of 1024.
         */
        private val UNITS_ARRAY = arrayOf("KB", "MB", "GB")
    }

    /**
     * The sheet runs only when no review is recorded and the saved-story count is divisible by
     * SAVED_STORIES_LIMIT, so with 2 it runs at counts 0, 2, 4 and so on.
     */
    fun shouldShowAppRatingPopup(showAppRatingSheet: () -> Unit) {
        if (!Preferences.hasUserLeftReview(context!!) &&
            Preferences.getSavedStoriesCount(context!!) % SAVED_STORIES_LIMIT == 0
        ) {
            showAppRatingSheet()
        }
    }

    /**
     * Tries the store app URI first and falls back to the web URL when no activity handles it;
     * both URIs come from string resources formatted with this app's package name. The review flag
     * is written before either launch, so it stays set even if launching fails.
     */
    protected fun openPlayStore(context: Context) {
        val packageName = context.packageName
        Preferences.setUserLeftReview(context, true)
        val playstoreAppUri = Uri.parse(context.getString(R.string.uri_playstore_app, packageName))
        val playstoreMarketUri = Uri.parse(context.getString(R.string.url_playstore, packageName))
        try {
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    playstoreAppUri
                )
            )
        } catch (ignored: android.content.ActivityNotFoundException) {
            // If android app store is not installed, go web to the Play Store.
            context.startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    playstoreMarketUri
                )
            )
        }
    }

    /**
     * Targets one mail app package, taken from a string resource, with a plain-text SEND intent.
     * If that app is missing, it sends a generic rfc822 SEND through a chooser titled with the
     * contact-us label. Both intents carry the support address, the app name as subject and the
     * diagnostics body.
     */
    protected fun openEmailClient(activity: Activity) {
        Preferences.setUserLeftReview(context!!, true)
        val emailSupport = activity.getString(R.string.email_support)
        val appName = activity.getString(R.string.app_name)
        try {
            val gmailIntent = Intent(Intent.ACTION_SEND)
            gmailIntent.type = INTENT_TYPE_TEXT
            gmailIntent.setPackage(activity.getString(R.string.app_package_gmail))
            gmailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailSupport))
            gmailIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
            addAppInfo(gmailIntent)
            activity.startActivity(gmailIntent)
        } catch (gmailEx: android.content.ActivityNotFoundException) {
            // If gmail is not installed, go with other email client
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = INTENT_TYPE_RFC822
            intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(emailSupport))
            intent.putExtra(Intent.EXTRA_SUBJECT, appName)
            addAppInfo(intent)
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.label_settings_contact_us)))
        }
    }

    /**
     * Writes the report into EXTRA_TEXT, replacing any text already there; two line breaks come
     * before the first App Name line.
     */
    private fun addAppInfo(intent: Intent) {
        val sb = StringBuilder("\n\n")
        sb.append("App Name: ").append(getAppName()).append("\n")
        sb.append("App Version: ").append(getAppVersion()).append("\n")
        sb.append("Model: ").append(Build.MODEL).append("\n")
        sb.append("Platform: Android ").append(Build.VERSION.RELEASE).append("\n")
        sb.append("Screen Resolution: ").append(getScreenResolution()).append("\n")
        sb.append("System Bar Height: ").append(getNavigationBarHeight()).append("\n")
        sb.append("Language: ").append(getLanguage()).append("\n")
        sb.append("Wifi: ").append(checkWifiConnectionState()).append("\n")
        sb.append("Cell Network: ").append(checkMobileConnectionState()).append("\n")
        sb.append("Total Memory: ").append(getTotalMemorySize()).append("\n")
        sb.append("Used Memory: ").append(getUsedMemorySize()).append("\n")
        sb.append("Total Disk Space: ").append(getTotalInternalMemorySize()).append("\n")
        sb.append("Free Disk Space: ").append(getAvailableMemorySize()).append("\n")
        sb.append("Build Number: ").append(Build.DISPLAY).append("\n")
        sb.append("CPU: ").append(getCPU()).append("\n")
        sb.append("Kernel Version: ").append(getKernelVersion()).append("\n")

        intent.putExtra(Intent.EXTRA_TEXT, sb.toString())
    }

    private fun getAppName(): String {
        return getString(R.string.app_name)
    }

    /**
     * Formats as "versionName - versionCode", for example "2.1 - 45"; a missing package info is
     * logged and gives an empty string.
     */
    private fun getAppVersion(): String {
        return try {
            "${getPackageInfo().versionName} - ${getPackageInfo().versionCode}"
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e(e)
            ""
        }
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getPackageInfo(): PackageInfo {
        val pm = context!!.packageManager
        return pm.getPackageInfo(context!!.packageName, 0)
    }

    /**
     * Adds the navigation bar height to the reported height, so a 1080 by 2280 metric with a 132
     * px bar reads "1080 x 2412".
     */
    private fun getScreenResolution(): String {
        val metrics = DisplayMetrics()
        val wm = (activity as FragmentActivity).windowManager
        wm.defaultDisplay.getMetrics(metrics)
        return "${metrics.widthPixels} x ${(metrics.heightPixels + getNavigationBarHeight())}"
    }

    private fun getNavigationBarHeight(): Int {
        // Looks up the platform dimen by name; getIdentifier returns 0 when it is absent, which
        // gives a height of 0.
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    private fun checkWifiConnectionState(): String {
        return checkBaseConnectionState("WIFI")
    }

    private fun checkMobileConnectionState(): String {
        return checkBaseConnectionState("MOBILE")
    }

    /**
     * Takes the first network whose type name equals baseTypeName and reports "Yes" only if that
     * network is connected. No match, or a match that is not connected, gives "No".
     */
    private fun checkBaseConnectionState(baseTypeName: String): String {
        var networkInfo: NetworkInfo? = null
        val connectivityManager = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        for (network in connectivityManager.allNetworks) {
            val baseNetworkInfo = connectivityManager.getNetworkInfo(network)
            if (baseNetworkInfo?.typeName == baseTypeName) {
                networkInfo = connectivityManager.getNetworkInfo(network)
                break
            }
        }
        return if (networkInfo != null && networkInfo.isConnected) "Yes" else "No"
    }

    private fun getCPU(): String {
        // Reports the first supported ABI plus the core count, for example "arm64-v8a 8".
        return Build.SUPPORTED_ABIS[0] + " " + Runtime.getRuntime().availableProcessors()
    }

    private fun getKernelVersion(): String {
        return System.getProperty("os.version")
    }

    /**
     * Both memory figures describe this process's Java heap from Runtime, not device RAM; used is
     * the current heap size minus its free part.
     */
    private fun getUsedMemorySize(): String {
        val info = Runtime.getRuntime()
        return formatSize(info.totalMemory() - info.freeMemory())
    }

    private fun getTotalMemorySize(): String {
        return formatSize(Runtime.getRuntime().totalMemory())
    }

    /**
     * Disk figures come from StatFs on the data directory; block count times block size is
     * computed in Long, so large volumes don't overflow.
     */
    private fun getTotalInternalMemorySize(): String {
        val file = Environment.getDataDirectory()
        val stat = StatFs(file.path)
        val blockSize = stat.blockSizeLong
        val totalBlocks = stat.blockCountLong
        return formatSize(totalBlocks * blockSize)
    }

    private fun getAvailableMemorySize(): String {
        val file = Environment.getDataDirectory()
        val stat = StatFs(file.path)
        val blockSize = stat.blockSizeLong
        val availableBlocks = stat.availableBlocksLong
        return formatSize(availableBlocks * blockSize)
    }

    private fun getLanguage(): String {
        return Locale.getDefault().language
    }

    // Scales the size to the largest fitting unit and adds thousands separators
    private fun formatSize(sizeInput: Long): String {
        // Integer division truncates: 1,500,000 bytes becomes 1464 KB, then 1 MB, and prints
        // "1MB". After GB the loop stops dividing, so 2,000 GB prints "2,000GB".
        var size = sizeInput

        // Null means the value stayed in bytes, and no unit is appended.
        var suffix: String? = null

        for (unit in UNITS_ARRAY) {
            if (size < 1024) {
                break
            }
            size /= 1024
            suffix = unit
        }

        val resultBuffer = StringBuilder(java.lang.Long.toString(size))

        // Inserts a comma every three digits from the right. Working right to left keeps the
        // remaining offsets valid, so "1234567" becomes "1234,567" and then "1,234,567". Values
        // under 1000 get no comma.
        var commaOffset = resultBuffer.length - 3
        while (commaOffset > 0) {
            resultBuffer.insert(commaOffset, ",")
            commaOffset -= 3
        }

        if (suffix != null) resultBuffer.append(suffix)
        return resultBuffer.toString()
    }
}
