package com.zentenix.story.editor.packages.managers

import android.content.Context
import android.net.ConnectivityManager
import android.os.Handler
import android.widget.Toast

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import state.SyncState

import com.zentenix.story.editor.R

import operations.OperationScheduler

import provider.SyncProvider

import network.ConnectionLiveData

import logging.Logger

class RetryPolicyManager : LifecycleObserver {
    var connectionLiveData: ConnectionLiveData? = null
    private var retryCount = 0
    private var retryStatus: RetryPolicyType = RetryPolicyType.DEFAULT
    private val handler: Handler = Handler()

    init {
        Logger.log("init()")
    }

    companion object {
        @JvmField
        var instance: RetryPolicyManager? = null
    }

    fun setRetryStatus(retryStatus: RetryPolicyType) {
        if (this.retryStatus != retryStatus) {
            this.retryStatus = retryStatus
            handler.removeCallbacksAndMessages(null)
            retryCount = 0
        }
    }

    // The first call retries at once, later calls post a retry delayed by five minutes.
    fun scheduleRetry(mContext: Context) {
        if (retryCount == 0) {
            retryCount++
            dispatchRetry(mContext)
        } else if (retryCount < 3) {
            if (retryCount == 1) {
                OperationScheduler.schedule(mContext, retryStatus == RetryPolicyType.NEW_OPERATION)
            }
            handler.postDelayed({ dispatchRetry(mContext) }, 300000)
        }
    }

    fun handleNetworkStatus(mContext: Context, status: RetryPolicyType) {
        setRetryStatus(status)
        val connectivityManager =
            mContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val networkInfo = connectivityManager.activeNetworkInfo
        val netInfo = networkInfo != null && networkInfo.isConnected
        if (!netInfo && (connectionLiveData == null || !connectionLiveData!!.hasObservers())) {
            connectionLiveData?.observe(ProcessLifecycleOwner.get(), { isConnected: Boolean ->
                if (isConnected) {
                    resetRetryPolicy()
                }
            })
            Toast.makeText(mContext, R.string.error_no_internet, Toast.LENGTH_LONG).show()
        }
        scheduleRetry(mContext)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resetRetryPolicy() {
        if (retryStatus != RetryPolicyType.DEFAULT && !SyncState.instance.isSyncing) {
            handler.removeCallbacksAndMessages(null)
            retryCount = 0
            scheduleRetry(connectionLiveData!!.context)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun removeNetworkConnectionObserver() {
        connectionLiveData?.removeObservers(ProcessLifecycleOwner.get())
    }

    fun dispatchRetry(mContext: Context) {
        when(retryStatus) {
            RetryPolicyType.SCHEDULED -> SyncProvider.getProvider().sync(mContext)
            RetryPolicyType.VERSION_FILE -> SyncProvider.getProvider().syncVersionFile(mContext)
            RetryPolicyType.NEW_OPERATION -> OperationScheduler.schedule(mContext, false)
            else -> SyncProvider.getProvider().sync(mContext)
        }
    }
}
