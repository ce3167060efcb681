/*
 * Supplies Timber's debug tree as the app's logging tree.
 */
package com.zentenix.story.editor

import android.content.Context
import timber.log.Timber

class StoriesMakerApp : BaseStoriesMakerApp() {

    override fun plantTimberTree(context: Context) {
        Timber.plant(Timber.DebugTree())
    }
}
