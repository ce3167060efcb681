/*
 * Holds the background photo list, which starts with one selected entry created without a photo
 * uri. Photos posted to newSelectedPhoto are either selected, if already present, or added to the
 * list.
 */
package com.zentenix.story.editor.editor.background.livedata

import android.net.Uri
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.zentenix.story.editor.editor.background.BackgroundPhotosAdapter
import com.obtano.mosaique.core.util.ObservableSelectedPool

class BackgroundPhotosLiveData(
    selectedPool: ObservableSelectedPool
) : MediatorLiveData<List<BackgroundPhotosAdapter.Item>>() {

    private val existingBackgroundPhotos: MutableLiveData<List<BackgroundPhotosAdapter.Item>> = MutableLiveData<List<BackgroundPhotosAdapter.Item>>().also {
        it.value = listOf(
            BackgroundPhotosAdapter.Item(
                selected = selectedPool.newItem(selected = true)
            )
        )
    }

    val newSelectedPhoto = MutableLiveData<Uri>()

    init {
        addSource(existingBackgroundPhotos) {
            this.value = it
        }
        // A uri already in the list is only selected, and the handler returns without emitting.
        // Otherwise a new entry is inserted at index 1, right after the first entry, and selected.
        // Example: [first, A] plus B gives [first, B, A].
        addSource(newSelectedPhoto) { uri ->
            value?.let {
                // check if this photo already exists as background photo
                it.firstOrNull { it.photoUri == uri }?.apply {
                    // found it, enable selection
                    selected.set(true)
                    return@addSource
                }
            }
            value?.let {
                // this is a new photo, insert it in the backgrounds photo array
                val mutableList = it.toMutableList()
                // The filter after this insert keeps only the first entry for each photoUri, so
                // any later entry that repeats an earlier uri is removed.
                mutableList.add(
                    1,
                    BackgroundPhotosAdapter.Item(
                        id = uri.toString().hashCode(),
                        photoUri = uri,
                        selected = selectedPool.newItem()
                    )
                )
                // select the newly inserted photo
                mutableList.getOrNull(1)?.apply { selected.set(true) }
                // distinct the backgrounds
                val distinct = mutableSetOf<Uri?>()
                // check siblings and remove duplicate items
                value = mutableList.filter { distinct.add(it.photoUri) }
            } ?: run {
                // With no list yet, the photo is dropped and the value stays null.
                value = null
            }
        }
    }
}
