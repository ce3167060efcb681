/*
 * Base class for bus events: constructing any subclass writes one debug log line with the event's
 * tag and the tag of the screen that raised it. The tags are not stored, so an event carries no
 * data beyond its type.
 */
package com.zentenix.story.editor.packages.events

import timber.log.Timber

/**
 * Base class for all bus events
 */
open class BusEvent protected constructor(screenTag: String, eventTag: String) {
    companion object {
        private val TAG = BusEvent::class.java.simpleName
    }

    init {
        Timber.d("$TAG - $eventTag from $screenTag")
    }
}
