/*
 * Billing error event carrying a message; creating it logs the class name with screenTag.
 */
package com.zentenix.story.editor.events.billing

import com.zentenix.story.editor.events.BusEvent

class BillingErrorEvent(val errorMessage: String, screenTag: String) :
    BusEvent(screenTag, BillingErrorEvent::class.java.simpleName)
