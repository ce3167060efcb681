/*
 * Shows album thumbnails in a RecyclerView and reports which album the user taps. Lists arrive
 * through the pickerAlbums binding adapter, which submits them only when the result carries
 * content, and ListAdapter diffs old against new. Each row's image is loaded by the
 * picassoRoundedCorners binding adapter after layout. A tap moves the selected flag onto the
 * tapped item and reports its name, or null for the first row.
 */
package com.zentenix.story.editor.editor.picker

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemPickerAlbumBinding
import com.zentenix.story.editor.util.BaseLceLiveData
import com.zentenix.story.editor.util.RotationTransformation
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import com.obtano.mosaique.core.util.doNothing
import com.squareup.picasso.Picasso
import jp.wasabeef.picasso.transformations.RoundedCornersTransformation
import kotlin.jvm.JvmStatic

class AlbumsPickerAdapter(
    context: Context,
    private val onItemClicked: (albumName: String?) -> Unit
) : ListAdapter<AlbumsPickerAdapter.AlbumItem,
        AlbumsPickerAdapter.ViewHolder>(DataClassDiffCallback()) {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.binding.album = item
        // A tap marks this item selected and clears the flag on every other item in the current
        // list. item.selected is already true when the filter runs, so only the != check against
        // item excludes anything. Position 0, the "All Photos" entry, is reported as null.
        holder.binding.root.setOnClickListener {
            item.selected.set(true)
            val otherItems = currentList.filter { it != item && item.selected.get() }
            otherItems.forEach { it.selected.set(false) }
            onItemClicked(if(position == 0) null else item.albumName)
        }
        // Applies the new album binding immediately, so a recycled row does not briefly show the
        // previous item.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: ItemPickerAlbumBinding = ItemPickerAlbumBinding.inflate(
            layoutInflater,
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * selected is an ObservableBoolean, so setting it from the click listener updates bound rows
     * without resubmitting the list.
     */
    data class AlbumItem(
        override val id: Int,
        val orientation: Int,
        val uri: Uri,
        val albumName: String,
        val selected: ObservableBoolean = ObservableBoolean(false)
    ) : DiffItem

    inner class ViewHolder(val binding: ItemPickerAlbumBinding) :
        RecyclerView.ViewHolder(binding.root)

    companion object {

        @BindingAdapter("pickerAlbums")
        @JvmStatic
        fun bindItems(
            recyclerView: RecyclerView,
            result: BaseLceLiveData.Result<List<AlbumsPickerAdapter.AlbumItem>>?
        ) {
            if (result != null) {
                // IDLE, LOADING and ERROR leave the current list as it is, and a CONTENT result
                // with a null list is ignored as well.
                when (result.lce) {
                    BaseLceLiveData.Lce.IDLE -> doNothing()
                    BaseLceLiveData.Lce.LOADING -> doNothing()
                    BaseLceLiveData.Lce.CONTENT -> {
                        val items = result.result ?: return
                        (recyclerView.adapter as AlbumsPickerAdapter).submitList(items)
                    }
                    BaseLceLiveData.Lce.ERROR -> doNothing()
                }
            }
        }

        @BindingAdapter("picassoRoundedCorners")
        @JvmStatic
        fun picasso(
            imageView: ImageView,
            albumItem: AlbumsPickerAdapter.AlbumItem
        ) {
            // Waits until the view has been laid out so its width and height can be passed to
            // resize. If either is still zero or less, the load is skipped.
            OneShotPreDrawListener.add(imageView) {

                val cornerRadius = imageView.context.resources.getDimensionPixelSize(R.dimen._12dp)
                if (imageView.width <= 0 || imageView.height <= 0) {
                    return@add
                }

                val rotationTransformation = RotationTransformation(
                    imageView.context,
                    albumItem.uri,
                    albumItem.orientation
                )

                // Decodes to exactly the view's size with a center crop, then rounds the corners
                // with the dimension radius and no margin, then applies the rotation built from
                // the item's orientation.
                Picasso.get()
                    .load(albumItem.uri)
                    .resize(imageView.width, imageView.height)
                    .centerCrop()
                    .transform(RoundedCornersTransformation(cornerRadius, 0))
                    .transform(rotationTransformation)
                    .into(imageView)
            }
        }
    }
}
