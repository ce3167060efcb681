/*
 * An event with no payload; creating it logs its class name and the sending screen.
 */
package com.zentenix.story.editor.packages.events

class PackagesDownloadStartedEvent(screenTag: String):
        BusEvent(screenTag, PackagesDownloadStartedEvent::class.java.simpleName)
