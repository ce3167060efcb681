package com.zentenix.story.editor.events.billing

import com.zentenix.story.editor.events.BusEvent

class BillingErrorEvent(val errorMessage: String, eventTag: String) :
    BusEvent(eventTag, BillingErrorEvent::class.java.simpleName)
