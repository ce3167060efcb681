/*
 * Base bus event whose constructor logs the event tag and the screen it came from.
 */
package com.zentenix.story.editor.events

import timber.log.Timber

open class BusEvent protected constructor(screenTag: String, eventTag: String) {

    init {
        Timber.d("$eventTag from $screenTag")
    }
}
