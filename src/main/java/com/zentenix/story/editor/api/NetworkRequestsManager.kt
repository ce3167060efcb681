/*
 * Supplies a single NetworkRequestsManager, created on the first getInstance call and returned
 * again on later calls.
 */
package com.zentenix.story.editor.api

class NetworkRequestsManager : BaseNetworkRequestsManager() {
	companion object {

		private var networkRequestsManager: NetworkRequestsManager? = null

		fun getInstance(): NetworkRequestsManager {
				if (null == networkRequestsManager) {
					networkRequestsManager = NetworkRequestsManager()
				}
				return networkRequestsManager!!
			}
	}
}
