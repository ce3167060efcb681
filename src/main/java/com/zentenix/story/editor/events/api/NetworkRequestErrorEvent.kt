/*
 * Carries a failed network request's message to EventBus subscribers.
 */
package com.zentenix.story.editor.events.api

class NetworkRequestErrorEvent(val errorMessage: String)
