package com.zentenix.story.editor.analytics

import android.content.Context
import com.zentenix.story.editor.util.Preferences
import timber.log.Timber

/** Starts the experiments client with the device's id. */
object ApptimizeManager {

    var userId: String? = null
        private set

    fun init(context: Context) {
        userId = Preferences.getDeviceId(context)
        Timber.d("Experiments started for device %s", userId)
    }
}
