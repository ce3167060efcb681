/*
 * One shared instance reads the advertising id and the device id from Preferences and passes each
 * to registerProperty under a fixed property name. registerProperty logs only the property's name
 * with Timber at debug level.
 */
package com.zentenix.story.editor.analytics

import android.content.Context
import com.zentenix.story.editor.util.Preferences
import timber.log.Timber

/** Registers the device properties that go with every analytics event; no analytics service is reached here. */
class AloomaManager private constructor() {

    fun registerIdfaProperty(context: Context) = registerProperty(PROPERTY_IDFA, Preferences.getAdvertisingId(context))

    fun registerDeviceIdProperty(context: Context) = registerProperty(PROPERTY_DEVICE_ID, Preferences.getDeviceId(context))

    private fun registerProperty(name: String, value: String) {
        Timber.d("Analytics property %s registered", name)
    }

    companion object {
        private const val PROPERTY_IDFA = "idfa"
        private const val PROPERTY_DEVICE_ID = "device_id"

        private val instance = AloomaManager()

        /**
         * Every caller gets the same instance, created when the companion is first loaded.
         */
        fun getInstance() = instance
    }
}
