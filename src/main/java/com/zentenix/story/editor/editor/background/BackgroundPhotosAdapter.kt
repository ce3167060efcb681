/*
 * Lists background photo choices: one tile for picking a new photo and tiles for photos already
 * picked. An Item whose id equals the select-photo layout id becomes that picker tile. Any other
 * id is drawn as a photo, loaded from its Uri through the photoUri binding adapter. Clicks go to
 * the two constructor callbacks. Selection lives in each Item's ObservableBoolean, which
 * selectedItem and getSelectedItemIndex read.
 */
package com.zentenix.story.editor.editor.background

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemEditorBackgroundPhotoBinding
import com.zentenix.story.editor.databinding.ItemEditorSelectPhotoBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView

class BackgroundPhotosAdapter(
    private val onSelectPhotoItemClicked: () -> Unit,
    private val onPhotoItemClicked: (Item) -> Unit
) : ListAdapter<BackgroundPhotosAdapter.Item, BackgroundPhotosAdapter.BaseViewHolder>(DataClassDiffCallback()) {

    companion object {
        @JvmStatic
        @BindingAdapter("photoUri")
        fun CircleImageView.setPhotoUri(photoUri: Uri) {
            Picasso.get()
                .load(photoUri)
                .placeholder(android.R.color.white)
                .centerCrop()
                .fit()
                .into(this)
        }
    }

    /**
     * The default arguments make the picker tile: its id is that layout id and its Uri is empty,
     * so photo items need some other id for getItemViewType to draw them as photos.
     */
    data class Item(
        override val id: Int = R.layout.item_editor_select_photo,
        val photoUri: Uri = Uri.EMPTY,
        val selected: ObservableBoolean = ObservableBoolean(false)
    ) : DiffItem

    /**
     * The layout id doubles as the view type so onCreateViewHolder can switch on it; only these
     * two values are ever returned.
     */
    override fun getItemViewType(position: Int): Int {
        return if (getItem(position).id == R.layout.item_editor_select_photo) {
            R.layout.item_editor_select_photo
        } else {
            R.layout.item_editor_background_photo
        }
    }

    /**
     * This is the first item whose flag is set, or null when none is; this adapter itself never
     * sets the flag.
     */
    val selectedItem get() = currentList.firstOrNull { it.selected.get() }

    /**
     * Returns -1 when nothing is selected, because no entry equals null; otherwise it is the first
     * position whose item is equal by data-class equality.
     */
    fun getSelectedItemIndex(): Int {
        return currentList.indexOf(selectedItem)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val item = getItem(position)

        // The picker tile binds no item, only the click.
        if (holder is SelectPhotoViewHolder) {
            holder.binding.root.setOnClickListener {
                onSelectPhotoItemClicked()
            }
        } else if (holder is PhotoViewHolder) {
            holder.binding.item = item
            holder.binding.root.setOnClickListener {
                onPhotoItemClicked(item)
            }
            // Applies the new item now rather than on the next frame, so a recycled view does not
            // briefly show the previous photo.
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            R.layout.item_editor_background_photo -> PhotoViewHolder.create(parent)
            R.layout.item_editor_select_photo -> SelectPhotoViewHolder.create(parent)
            else -> error("Can't handle this viewType: $viewType")
        }
    }

    abstract class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class PhotoViewHolder(val binding: ItemEditorBackgroundPhotoBinding) : BaseViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): PhotoViewHolder {
                return PhotoViewHolder(
                    ItemEditorBackgroundPhotoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    class SelectPhotoViewHolder(val binding: ItemEditorSelectPhotoBinding) : BaseViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): SelectPhotoViewHolder {
                return SelectPhotoViewHolder(
                    ItemEditorSelectPhotoBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }
}
