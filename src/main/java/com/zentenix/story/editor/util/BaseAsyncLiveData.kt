/*
 * Runs a supplied block on an AsyncTask and publishes its state as LCE results, either when
 * execute is called or, if executeOnActive is set, each time the LiveData gains an active
 * observer.
 */
package com.zentenix.story.editor.util

import android.annotation.SuppressLint
import android.os.AsyncTask

class BaseAsyncLiveData<T>(
    private val executeOnActive: Boolean = false,
    private val onDoInBackground: () -> T?
) : BaseLceLiveData<T>() {

    @Suppress("DEPRECATION")
    fun execute() {
        @SuppressLint("StaticFieldLeak")
        object : AsyncTask<Void, Void, T?>() {
            override fun doInBackground(vararg params: Void?): T? {
                return try {
                    postValue(Result(Lce.LOADING))
                    onDoInBackground.invoke()
                } catch (thr: Throwable) {
                    postValue(Result(Lce.ERROR, error = thr))
                    null
                }
            }

            /**
             * Runs on the main thread and posts nothing for a null outcome, whether from a caught
             * failure or a block that returns null, so ERROR or LOADING stays the last state.
             */
            override fun onPostExecute(result: T?) {
                result?.let {
                    postValue(Result(Lce.CONTENT, result))
                }
            }
        }.execute()
    }

    override fun onActive() {
        if (executeOnActive) {
            execute()
        }
    }

}
