/*
 * Empty marker class with no fields; it does not extend BusEvent, so creating one logs nothing.
 */
package com.zentenix.story.editor.events.api

class NetworkRequestSuccessEvent
