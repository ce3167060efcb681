/*
 * Turns the device's external image rows into one album entry per folder for the album picker. The
 * base class runs the query described by the URI, projection, selection and sort overrides, then
 * passes the cursor to handleCursor. handleCursor walks the rows once and keeps the first image
 * seen for each folder as that album's thumbnail. The very first row is turned into an "All
 * Photos" entry that starts selected.
 */
package com.zentenix.story.editor.editor.picker

import android.app.Application
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.databinding.ObservableBoolean
import com.zentenix.story.editor.util.getIntByColumnName
import com.zentenix.story.editor.util.getStringByColumnName

class AlbumsCursorLiveData(application: Application) :
    BaseCursorLiveData<List<AlbumsPickerAdapter.AlbumItem>>(application) {

    override val cursorUri: Uri
        get() = MediaStore.Images.Media.EXTERNAL_CONTENT_URI

    override val cursorProjection: Array<String>
        get() = arrayOf(MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media._ID, MediaStore.Images.Media.ORIENTATION)

    /**
     * Rows with no folder name are dropped by the query itself, and the sort makes albums come out
     * in folder-name order.
     */
    override val cursorSelection: String
        get() = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " IS NOT NULL"

    override val cursorSelectionArgs: Array<String>?
        get() = null

    override val cursorSortOrder: String
        get() = MediaStore.Images.Media.BUCKET_DISPLAY_NAME + " ASC"

    override fun handleCursor(cursor: Cursor): List<AlbumsPickerAdapter.AlbumItem> {
        val uniqueFolderNames = hashSetOf<String>()
        return mutableListOf<AlbumsPickerAdapter.AlbumItem>().apply {
            // Rewinds to before the first row so the loop starts at row 0, whatever position the
            // cursor was left at.
            cursor.moveToPosition(-1)
            while (cursor.moveToNext()) {
                val orientation = cursor.getIntByColumnName(MediaStore.Images.Media.ORIENTATION) ?: 0
                val folderName = cursor.getStringByColumnName(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                if (folderName != null) {

                    val imageId = cursor.getIntByColumnName(MediaStore.Images.Media._ID) ?: continue

                    // The first row stands for the "All Photos" entry, which starts out selected
                    val correctFolderName = if(cursor.position == 0) "All Photos"
                    else folderName

                    // The check uses the raw folder name, but row 0 records "All Photos". The
                    // first row's real folder is therefore still listed when its next image
                    // appears. For example, rows Camera#1 and Camera#2 give "All Photos" (from
                    // #1), then "Camera" (from #2).
                    if(!uniqueFolderNames.contains(folderName)) {

                        uniqueFolderNames.add(correctFolderName)

                        val imageUri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId.toString())
                        val albumItem = AlbumsPickerAdapter.AlbumItem(
                            imageId,
                            orientation,
                            imageUri,
                            correctFolderName,
                            ObservableBoolean(cursor.position == 0)
                        )
                        add(albumItem)
                    }
                }
            }
        }
    }

}
