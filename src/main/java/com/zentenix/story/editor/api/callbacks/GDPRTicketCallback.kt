/*
 * Posts a NetworkRequestSuccessEvent on the default EventBus when the ticket request succeeds.
 * Errors take BaseCallback's path instead.
 */
package com.zentenix.story.editor.api.callbacks

import android.content.Context

import com.zentenix.story.editor.api.responses.BaseResponseDto
import com.zentenix.story.editor.events.api.NetworkRequestSuccessEvent

import org.greenrobot.eventbus.EventBus

import retrofit2.Response

class GDPRTicketCallback(var context: Context) : BaseCallback<BaseResponseDto>(context) {
	override fun processResponse(response: Response<BaseResponseDto>) {
		EventBus.getDefault().post(NetworkRequestSuccessEvent())
	}
}
