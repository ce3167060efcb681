/*
 * An event with no payload; creating it logs its class name and the sending screen.
 */
package com.zentenix.story.editor.packages.events

class PackagesDownloadSuccessEvent(screenTag: String):
        BusEvent(screenTag, PackagesDownloadSuccessEvent::class.java.simpleName)
