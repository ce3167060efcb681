/*
 * Runs the app-wide startup sequence on the main thread when the process starts. It enables vector
 * resources, lets the subclass plant its logging tree, and starts a background lookup of
 * advertising and analytics ids. It then initializes the content and retry managers, loads
 * translations and the experiment manager, and finally sets the VM StrictMode policy. Subclasses
 * supply only plantTimberTree.
 */
package com.zentenix.story.editor

import android.app.Application
import android.content.Context
import android.os.StrictMode
import androidx.appcompat.app.AppCompatDelegate
import co.lokalise.android.sdk.LokaliseSDK
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.firebase.analytics.FirebaseAnalytics
import com.zentenix.story.editor.analytics.AloomaManager
import com.zentenix.story.editor.analytics.ApptimizeManager
import com.zentenix.story.editor.packages.managers.FilterManager
import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.packages.managers.PackageManager
import com.zentenix.story.editor.packages.managers.PatternsManager
import com.zentenix.story.editor.packages.managers.RetryPolicyManager
import com.zentenix.story.editor.util.Preferences
import timber.log.Timber
import java.io.IOException

abstract class BaseStoriesMakerApp : Application() {

    override fun onCreate() {
        super.onCreate()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Runs before everything else so that log calls from the later steps and from the id
        // thread reach the planted tree.
        plantTimberTree(this)
        recordDeviceAdvertisingId(this)
        PatternsManager.init(this)
        FilterManager.init()
        FontManager.init(this)
        RetryPolicyManager.getInstance().init(this)
        PackageManager.init(this)
        LokaliseSDK.init("YOUR_LOKALISE_SDK_TOKEN", "YOUR_LOKALISE_PROJECT_ID", this)
        // Follows init, so the SDK is configured before translations are requested.
        LokaliseSDK.updateTranslations()

        ApptimizeManager.init(this)

        // The builder has no detect options set, so this installs a VM policy that detects
        // nothing.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())
    }

    private fun recordDeviceAdvertisingId(context: Context) {
        // The advertising id lookup blocks, and the Play Services client refuses to run it on the
        // main thread, so it runs on a plain background thread.
        Thread {
            try {
                val advertisingId = AdvertisingIdClient.getAdvertisingIdInfo(context)
                // Each id is stored in Preferences before the matching register call, which is
                // given only the context.
                Preferences.setAdvertisingId(context, advertisingId.id)
                AloomaManager.getInstance().registerIdfaProperty(context)

                val firebaseInstanceId = FirebaseAnalytics.getInstance(context).firebaseInstanceId
                Preferences.setDeviceId(context, firebaseInstanceId)
                AloomaManager.getInstance().registerDeviceIdProperty(context)
            } catch (e: IOException) {
                Timber.e(e)
            } catch (e: GooglePlayServicesNotAvailableException) {
                Timber.e(e)
            } catch (e: GooglePlayServicesRepairableException) {
                Timber.e(e)
            }
        }.start()
    }

    abstract fun plantTimberTree(context: Context)
}
