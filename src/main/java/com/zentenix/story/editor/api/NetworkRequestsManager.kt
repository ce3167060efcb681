package com.zentenix.story.editor.api

class NetworkRequestsManager : BaseNetworkRequestsManager() {
	companion object {

		private var networkRequestsManager: NetworkRequestsManager? = null

		val instance: NetworkRequestsManager
			get() {
				if (null == networkRequestsManager) {
					networkRequestsManager = NetworkRequestsManager()
				}
				return networkRequestsManager!!
			}
	}
}
