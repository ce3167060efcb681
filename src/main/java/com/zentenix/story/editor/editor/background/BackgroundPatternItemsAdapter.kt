/*
 * Feeds a RecyclerView with background pattern thumbnails and a close button, both drawn from one
 * list of Item values. An item whose id equals the close layout's resource id becomes the close
 * row, and every other item becomes a pattern row. getItemViewType and onCreateViewHolder must
 * agree on these two layout ids. Clicks go out through the two replaceable callbacks, and
 * invalidateItems lets callers drop cached thumbnails from Picasso before the images load again.
 */
package com.zentenix.story.editor.editor.background

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemEditorPatternCloseBinding
import com.zentenix.story.editor.databinding.ItemEditorPatternItemBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import com.squareup.picasso.Picasso
import java.io.File

class BackgroundPatternItemsAdapter(
    var onItemClicked: (item: Item, position: Int) -> Unit = { _, _ -> },
    var onCloseButtonClicked: () -> Unit = {}
) : ListAdapter<BackgroundPatternItemsAdapter.Item, BackgroundPatternItemsAdapter.BaseViewHolder<BackgroundPatternItemsAdapter.Item>>(
    DataClassDiffCallback()
) {

    // Row data for both row kinds. selected is observable so the bound layout can react when it
    // changes, and both strings default to the empty Uri's text.
    data class Item(
        override val id: Int,
        val borderItemPath: String = Uri.EMPTY.toString(),
        val thumbnailUrl: String = Uri.EMPTY.toString(),
        val selected: ObservableBoolean = ObservableBoolean(false)
    ) : DiffItem

    abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView)

    // Walks the current list and evicts each thumbnail from Picasso's cache, so the next load
    // fetches the image anew.
    fun invalidateItems() {
        for (item in currentList) {
            Uri.parse(item.thumbnailUrl)?.let {
                if (it.scheme == null) {
                    // A value without a scheme is a plain file path, so invalidate it as a file URI
                    Picasso.get().invalidate(Uri.fromFile(File(item.thumbnailUrl)))
                } else {
                    Picasso.get().invalidate(it)
                }
            }
        }
    }

    // The id doubles as a type marker: an item with id R.layout.item_editor_pattern_close maps to
    // the close row, and an item with any other id, such as 7, maps to a pattern row.
    override fun getItemViewType(position: Int): Int = when {
        getItem(position).id == R.layout.item_editor_pattern_close ->
            R.layout.item_editor_pattern_close
        else -> R.layout.item_editor_pattern_item
    }

    override fun onBindViewHolder(holder: BaseViewHolder<Item>, position: Int) {
        val item = getItem(position)

        when (holder) {
            is PatternItemViewHolder -> with(holder.binding) {
                this.item = item

                root.setOnClickListener {
                    // Reads adapterPosition at click time rather than the bind-time position,
                    // since the row may have moved since binding.
                    onItemClicked(item, holder.adapterPosition)
                    // Only this item's flag is set here, after the callback runs; nothing in this
                    // adapter clears it on other items.
                    item.selected.set(true)
                }

                root.post {
                    // The bound values are applied on a later pass of the view's message queue
                    // instead of during this bind call.
                    executePendingBindings()
                }
            }

            is CloseButtonViewHolder -> with(holder.binding) {
                root.setOnClickListener {
                    onCloseButtonClicked()
                }
            }
        }

    }

    // The viewType here is a layout id from getItemViewType, and any other value throws.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Item> =
        when (viewType) {
            R.layout.item_editor_pattern_close -> CloseButtonViewHolder.create(parent)
            R.layout.item_editor_pattern_item -> PatternItemViewHolder.create(parent)
            else -> throw IllegalStateException("Can't handle this viewType: $viewType")
        }

    class PatternItemViewHolder(val binding: ItemEditorPatternItemBinding) :
        BaseViewHolder<Item>(binding.root) {
        companion object {
            /**
             * Inflates without attaching to the parent, since RecyclerView adds the row view
             * itself.
             */
            fun create(parent: ViewGroup): PatternItemViewHolder = ItemEditorPatternItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                PatternItemViewHolder(it)
            }
        }
    }

    class CloseButtonViewHolder(val binding: ItemEditorPatternCloseBinding) :
        BaseViewHolder<Item>(binding.root) {
        companion object {
            fun create(parent: ViewGroup): CloseButtonViewHolder = ItemEditorPatternCloseBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ).let {
                CloseButtonViewHolder(it)
            }
        }
    }

}
