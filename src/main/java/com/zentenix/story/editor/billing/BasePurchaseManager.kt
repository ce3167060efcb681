/*
 * Empty open hooks for setup, subscribing, subscription update and clean-up; subclasses override
 * what they need.
 */
package com.zentenix.story.editor.billing

import android.app.Activity

abstract class BasePurchaseManager {

    open fun setup(activity: Activity) {
    }

    open fun subscribe(activity: Activity) {
    }

    open fun updateSubscription(isSuccessfulVerification: Boolean) {
    }

    open fun cleanUp() {
    }
}
