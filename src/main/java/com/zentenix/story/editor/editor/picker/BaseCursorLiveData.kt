/*
 * Base for LiveData that exposes a content-resolver query as loading, content or error states.
 * Becoming active runs loadData, which queries with the subclass's URI, projection, selection and
 * sort order, maps the cursor through handleCursor and posts the result. A content observer
 * registered on the cursor forces a fresh query when the data changes. Becoming inactive closes
 * the cursor and unregisters the observer, so the next activation queries again.
 */
package com.zentenix.story.editor.editor.picker

import android.app.Application
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Handler
import androidx.core.content.ContentResolverCompat
import androidx.core.os.CancellationSignal
import com.zentenix.story.editor.util.BaseLceLiveData
import timber.log.Timber

abstract class BaseCursorLiveData<T>(
    val application: Application
) : BaseLceLiveData<T>() {

    private var cancellationSignal: CancellationSignal? = null

    private var cursor: Cursor? = null

    private fun closeCursor(cursor: Cursor?) {
        cancellationSignal?.cancel()
        if (cursor != null && cursor.isClosed.not()) {
            cursor.unregisterContentObserver(observer)
            cursor.close()
        }
    }

    abstract val cursorUri: Uri?

    abstract val cursorProjection: Array<String>?

    abstract val cursorSelection: String?

    abstract val cursorSelectionArgs: Array<String>?

    abstract val cursorSortOrder: String?

    abstract fun handleCursor(cursor: Cursor): T

    private val observer = ForceLoadContentObserver()

    fun loadData(forceQuery: Boolean = false) {
        Timber.d("loadData()")
        // Skips all work when an open cursor already exists. After onInactive the cursor is
        // closed, so the next onActive always queries again.
        if (forceQuery || cursor == null || cursor!!.isClosed) {
            try {
                postValue(Result(Lce.LOADING))
                cancellationSignal = CancellationSignal()
                try {
                    val newCursor = ContentResolverCompat.query(
                        application.contentResolver,
                        cursorUri,
                        cursorProjection,
                        cursorSelection,
                        cursorSelectionArgs,
                        cursorSortOrder,
                        cancellationSignal
                    )
                    try {
                        // Reading count makes the query actually run here, so any failure surfaces
                        // now. In that case the new cursor is closed and ERROR is posted, and the
                        // old cursor is not replaced.
                        newCursor.count
                        newCursor.registerContentObserver(observer)
                    } catch (ex: Throwable) {
                        newCursor.close()
                        postValue(Result(Lce.ERROR, error = ex))
                        return
                    }
                    // The old cursor is closed only after the new one has succeeded, so a failed
                    // query never tears down the previous data.
                    closeCursor(cursor)
                    cursor = newCursor
                    postValue(Result(Lce.CONTENT, handleCursor(newCursor)))
                } finally {
                    cancellationSignal = null
                }
            } catch (ex: Throwable) {
                postValue(Result(Lce.ERROR, error = ex))
            }
        }
    }

    /**
     * Handler() binds to the looper of the thread that constructs this LiveData, so that thread
     * must have one. Every change, including self-notifications, triggers a forced reload.
     */
    inner class ForceLoadContentObserver : ContentObserver(Handler()) {

        override fun onChange(selfChange: Boolean) {
            Timber.d("ForceLoadContentObserver.onChange()")
            loadData(forceQuery = true)
        }

        override fun deliverSelfNotifications(): Boolean = true
    }

    override fun onActive() {
        Timber.d("onActive()")
        loadData()
    }

    override fun onInactive() {
        Timber.d("onInactive()")
        closeCursor(cursor)
    }

}
