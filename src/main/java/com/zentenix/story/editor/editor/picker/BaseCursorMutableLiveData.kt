/*
 * Keeps LiveData filled from a content-provider query only while it has active observers. onActive
 * runs the query, registers a content observer on the cursor, forces the query to run, and posts
 * what the subclass's handleCursor builds from the cursor. onInactive cancels the query,
 * unregisters the observer and closes the cursor. A content change runs onInactive and then
 * onActive, so each change re-queries and posts a fresh value.
 */
package com.zentenix.story.editor.editor.picker

import android.app.Application
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler

import androidx.core.content.ContentResolverCompat
import androidx.core.os.CancellationSignal
import androidx.lifecycle.MutableLiveData

import timber.log.Timber

abstract class BaseCursorMutableLiveData<T>(private val application: Application) :
    MutableLiveData<T>() {

    /**
     * Called once per query, with the newly opened cursor; the value it returns is what observers
     * receive.
     */
    abstract fun handleCursor(cursor: Cursor) : T

    private var cursor: Cursor? = null
    private var cancellationSignal: CancellationSignal? = null
    private lateinit var observer: ForceLoadContentObserver

    abstract val cursorUri : Uri
    abstract val cursorProjection : Array<String>?
    abstract val cursorSelection : String?
    abstract val cursorSelectionArgs : Array<String>?
    abstract val cursorSortOrder : String?

    override fun onActive() {
        super.onActive()

        observer = ForceLoadContentObserver()

        cancellationSignal = CancellationSignal()
        // The query can return null; every later step uses a safe call, so a null cursor posts
        // nothing.
        cursor = ContentResolverCompat.query(
            application.contentResolver,
            cursorUri,
            cursorProjection,
            cursorSelection,
            cursorSelectionArgs,
            cursorSortOrder,
            cancellationSignal
        )

        cursor?.registerContentObserver(observer)

        // Touch the cursor so a failing query surfaces here and the cursor gets closed
        try {
            cursor?.count
        } catch (exception: RuntimeException) {
            cursor?.close()
            throw exception
        }

        // postValue hands the value to the main thread later, so it arrives after onActive has
        // returned.
        cursor?.let { postValue(handleCursor(it)) }
    }

    override fun onInactive() {
        super.onInactive()
        cancellationSignal?.cancel()
        cursor?.unregisterContentObserver(observer)
        cursor?.close()
    }

    /**
     * Handler() takes the looper of the thread that calls onActive, so onChange runs on that
     * thread.
     */
    inner class ForceLoadContentObserver : ContentObserver(Handler()) {

        /**
         * Returning true lets change notifications caused by this observer itself reach onChange
         * too.
         */
        override fun deliverSelfNotifications(): Boolean {
            return true
        }

        override fun onChange(selfChange: Boolean) {
            Timber.d("ForceLoadContentObserver.onChange()")
            // the content changed: query it again
            onInactive()
            onActive()
        }
    }
}
