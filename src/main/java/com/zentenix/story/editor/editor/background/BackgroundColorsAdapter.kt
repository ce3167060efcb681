package com.zentenix.story.editor.editor.background

import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.databinding.ItemEditorColorBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import de.hdodenhof.circleimageview.CircleImageView

/**
 * The adapter class for the RecyclerView, contains the background color items to be displayed
 */
class BackgroundColorsAdapter(var onItemClicked: (Item) -> Unit) :
    ListAdapter<BackgroundColorsAdapter.Item, BackgroundColorsAdapter.ViewHolder>(DataClassDiffCallback<BackgroundColorsAdapter.Item>()) {

    /**
     * Create new views (invoked by the layout manager)
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    /**
     * Replaces the contents of a view (invoked by the layout manager)
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = currentList[position]
        holder.binding.item = item
        // Applies the new item immediately so a recycled row shows its own color right away.
        holder.binding.executePendingBindings()
        holder.itemView.setOnClickListener {
            // The flag is set before the callback runs, so the clicked item is already marked
            // selected when onItemClicked receives it.
            item.selected.set(true)
            notifyDataSetChanged()
            onItemClicked(item)
        }
    }

    /**
     * Returns the first item in list order whose flag is set, or null when none is.
     */
    val selectedItem: Item? get() = this.currentList.find { it.selected.get() }
    /**
     * When nothing is selected, selectedItem is null and indexOf(null) returns -1, so callers must
     * handle -1.
     */
    val selectedItemIndex: Int get() = this.currentList.indexOf(selectedItem)

    /**
     * ViewHolder for the [BackgroundColorsAdapter]
     */
    class ViewHolder(val binding: ItemEditorColorBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            /**
             * Inflates the item layout and creates the [ViewHolder] instance
             */
            fun create(parent: ViewGroup): ViewHolder {
                val view =
                    ItemEditorColorBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(view)
            }
        }
    }

    /**
     * The item model for the [BackgroundColorsAdapter]
     */
    data class Item(
        override val id: Int,
        val colorId: Int = id,
        val selected: ObservableBoolean = ObservableBoolean(false)
    ) : DiffItem

    companion object {
        /**
         * Sets a [ColorDrawable] of the given color as the image of the [CircleImageView].
         */
        @JvmStatic
        @BindingAdapter("android:src")
        fun setImageDrawable(view: CircleImageView, colorId: Int) {
            // ColorDrawable takes a packed ARGB color int, so colorId must hold a color value
            // rather than a resource id.
            view.setImageDrawable(ColorDrawable(colorId))
        }
    }
}
