/*
 * Response with one optional message, which is null by default.
 */
package com.zentenix.story.editor.api.responses

class MessageResponseDto(val message: String? = null) : BaseResponseDto()
