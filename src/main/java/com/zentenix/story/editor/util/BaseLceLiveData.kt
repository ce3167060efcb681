/*
 * Base LiveData that wraps a value in a loading, content or error state and, on becoming active,
 * runs the run block synchronously on the calling thread.
 */
package com.zentenix.story.editor.util

import androidx.lifecycle.LiveData

abstract class BaseLceLiveData<T> : LiveData<BaseLceLiveData.Result<T>>() {

    protected lateinit var run: () -> T

    override fun onActive() {
        super.onActive()
        postValue(Result(Lce.LOADING))
        // Both posts happen in one call, so postValue usually merges them and observers see only
        // the final CONTENT or ERROR; an unset run also ends in ERROR.
        try {
            postValue(Result(Lce.CONTENT, run()))
        } catch (thr: Throwable) {
            postValue(Result(Lce.ERROR, error = thr))
        }
    }

    enum class Lce {
        IDLE, LOADING, CONTENT, ERROR
    }

    data class Result<T>(
        val lce: Lce = Lce.IDLE,
        val result: T? = null,
        val error: Throwable? = null
    )
}
