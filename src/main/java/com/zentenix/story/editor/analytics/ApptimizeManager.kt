package com.zentenix.story.editor.analytics

import android.content.Context
import com.zentenix.story.editor.util.Preferences
import timber.log.Timber

/** Starts the experiments client with the device's id; no experiments service is reached here. */
object ApptimizeManager {

    /**
     * Only logs the device id, so calling it again has no further effect.
     */
    fun init(context: Context) {
        Timber.d("Experiments started for device %s", Preferences.getDeviceId(context))
    }
}
