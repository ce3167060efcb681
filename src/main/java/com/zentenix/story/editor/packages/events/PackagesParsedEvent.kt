/*
 * An event with no payload; FilterManager rebuilds its filter lists on the main thread whenever
 * one is posted.
 */
package com.zentenix.story.editor.packages.events

class PackagesParsedEvent(screenTag: String):
        BusEvent(screenTag, PackagesParsedEvent::class.java.simpleName)
