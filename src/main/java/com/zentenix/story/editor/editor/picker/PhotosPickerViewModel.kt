/*
 * Holds the photo and album sources for the picker and exposes them as read-only LiveData.
 * loadPhotos sets the album filter on the photo source and then asks it to reload.
 */
package com.zentenix.story.editor.editor.picker

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData

import com.zentenix.story.editor.util.BaseLceLiveData

class PhotosPickerViewModel(app: Application) : AndroidViewModel(app) {

    private val _photosItems = PhotosCursorLiveData(app)
    private val _albumsItems = AlbumsCursorLiveData(app)

    val photosItems get() : LiveData<BaseLceLiveData.Result<List<PhotosPickerAdapter.PhotoItem>>> = _photosItems
    val albumsItems get() : LiveData<BaseLceLiveData.Result<List<AlbumsPickerAdapter.AlbumItem>>> = _albumsItems

    fun loadPhotos(albumName: String?) {
        // Must be set before loadData so the reload builds its selection from it; null means all
        // photos.
        _photosItems.albumName = albumName
        _photosItems.loadData(true)
    }
}
