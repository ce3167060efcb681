/*
 * Response with an expiry string and a free-trial flag, both nullable and null by default.
 */
package com.zentenix.story.editor.api.responses

class VerifySubscriptionOnServerResponseDto(
    val expiresAt: String? = null,
    val freeTrial: Boolean? = null
) : BaseResponseDto()
