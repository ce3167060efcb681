/*
 * Lets content configuration callbacks hand a failure's RetryStatus, with their context, to the
 * RetryPolicyManager singleton.
 */
package com.zentenix.story.editor.packages.callbacks

import android.content.Context
import com.zentenix.story.editor.packages.enums.RetryStatus
import com.zentenix.story.editor.packages.managers.RetryPolicyManager

abstract class BaseContentConfigurationCallback(protected val context: Context) {

    protected fun executeRetryPolicy(retryStatus: RetryStatus) =
        RetryPolicyManager.getInstance().handleOnFailure(context, retryStatus)
}
