/*
 * Reruns a failed network or asset step, chosen by the stored status, until a retry limit is
 * reached. A failure report records its status, warns when the device is offline, and schedules
 * the next retry on a main-thread handler. A change of status clears pending retries and the
 * count. Each time the app process returns to the foreground, a status other than SUCCESS restarts
 * the cycle. init must be called first so the resume hook has a context and is registered.
 */
package com.zentenix.story.editor.packages.managers

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.zentenix.story.editor.R
import com.zentenix.story.editor.api.NetworkRequestsManager
import com.zentenix.story.editor.packages.enums.RetryStatus
import com.zentenix.story.editor.util.DeviceUtils

import timber.log.Timber

class RetryPolicyManager private constructor() : LifecycleObserver {
    private var context: Context? = null
    private var retryCount = 0
    /**
     * Selects which request dispatchRetry reruns; SUCCESS means there is nothing to retry.
     */
    private var retryStatus: RetryStatus = RetryStatus.SUCCESS
    private val handler: Handler = Handler(Looper.getMainLooper())

    init {
        Timber.d("init()")
    }

    companion object {
        private const val MAX_RETRY_COUNT = 3
        private const val RETRY_DELAY_MILLIS = 300000L

        private var instance: RetryPolicyManager? = null

        /**
         * Creates the shared instance on the first call and returns that same one on later calls.
         */
        fun getInstance(): RetryPolicyManager = instance ?: RetryPolicyManager().also { instance = it }
    }

    fun init(context: Context) {
        // Keeps the application context, which outlives any single activity that passed its own.
        this.context = context.applicationContext
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    fun setRetryStatus(retryStatus: RetryStatus) {
        if (this.retryStatus != retryStatus) {
            this.retryStatus = retryStatus
            // Only a different status clears queued retries and the count, so repeated failures of
            // one kind keep counting toward the limit.
            handler.removeCallbacksAndMessages(null)
            retryCount = 0
        }
    }

    // The first call retries at once, later calls post a retry delayed by five minutes.
    fun scheduleRetry(mContext: Context) {
        if (retryCount == 0) {
            retryCount++
            dispatchRetry(mContext)
        } else if (retryCount < MAX_RETRY_COUNT) {
            // With a limit of 3, the second and third calls post delayed retries. From the fourth
            // call, the count stays at 3 and nothing runs until a reset.
            retryCount++
            handler.postDelayed({ dispatchRetry(mContext) }, RETRY_DELAY_MILLIS)
        }
    }

    fun handleOnFailure(mContext: Context, status: RetryStatus) {
        setRetryStatus(status)
        if (!DeviceUtils.isDeviceConnectedToInternet(mContext)) {
            Toast.makeText(mContext, R.string.error_no_internet, Toast.LENGTH_LONG).show()
        }
        scheduleRetry(mContext)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resetRetryPolicy() {
        val mContext = context ?: return
        // Drops pending posts and starts over with an immediate retry, even if delayed retries
        // were still waiting.
        if (retryStatus != RetryStatus.SUCCESS) {
            handler.removeCallbacksAndMessages(null)
            retryCount = 0
            scheduleRetry(mContext)
        }
    }

    fun dispatchRetry(mContext: Context) {
        when(retryStatus) {
            RetryStatus.CONTENT_CONFIGURATION_HEADER_ERROR ->
                NetworkRequestsManager.getInstance().getContentConfigurationHeaders(mContext)
            RetryStatus.CONTENT_CONFIGURATION_BODY_ERROR ->
                NetworkRequestsManager.getInstance().getContentConfigurationBody(mContext)
            RetryStatus.PACKAGES_DOWNLOAD_ERROR -> FileSaveManager.startAssetPackDownload(mContext)
            RetryStatus.SUCCESS -> Unit
        }
    }
}
