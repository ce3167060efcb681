/*
 * Queries the external image store, newest first, and can limit the query to one bucket display
 * name. Each row becomes a PhotoItem with its content URI. albumName is read each time a query is
 * built, so changing it only takes effect on the next load.
 */
package com.zentenix.story.editor.editor.picker

import android.app.Application
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore.Images.Media

import com.zentenix.story.editor.util.getIntByColumnName

class PhotosCursorLiveData(application: Application, var albumName: String? = null) :
    BaseCursorLiveData<List<PhotosPickerAdapter.PhotoItem>>(application) {

    override val cursorUri: Uri
        get() = Media.EXTERNAL_CONTENT_URI
    override val cursorProjection: Array<String>
        get() = arrayOf(Media._ID, Media.ORIENTATION)
    /**
     * Selection and its arguments are both null when albumName is null, which matches every image.
     */
    override val cursorSelection: String?
        get() = if (albumName != null) "${Media.BUCKET_DISPLAY_NAME} = ?" else null
    override val cursorSelectionArgs: Array<String>?
        get() = if (albumName != null) arrayOf(albumName!!) else null
    override val cursorSortOrder: String
        get() = "${Media.DATE_ADDED} DESC"
    override fun handleCursor(cursor: Cursor): List<PhotosPickerAdapter.PhotoItem> {
        val items = mutableListOf<PhotosPickerAdapter.PhotoItem>()

        // Rewinds to before the first row, so the loop reads every row wherever the cursor was
        // left.
        cursor.moveToPosition(-1)
        while (cursor.moveToNext()) {
            // A missing orientation counts as 0, while rows without an id are skipped.
            val orientation = cursor.getIntByColumnName(Media.ORIENTATION) ?: 0
            val id = cursor.getIntByColumnName(Media._ID)

            if (id == null) {
                continue
            }

            // For example, id 42 gives EXTERNAL_CONTENT_URI followed by "/42".
            val uri = Uri.withAppendedPath(Media.EXTERNAL_CONTENT_URI, id.toString())
            items.add(PhotosPickerAdapter.PhotoItem(id, orientation, uri))
        }

        return items
    }
}
