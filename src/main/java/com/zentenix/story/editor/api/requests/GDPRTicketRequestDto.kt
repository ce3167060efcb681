/*
 * Request body holding the user's e-mail address and message for a GDPR ticket.
 */
package com.zentenix.story.editor.api.requests

data class GDPRTicketRequestDto(val emailAddress: String, val message: String)
