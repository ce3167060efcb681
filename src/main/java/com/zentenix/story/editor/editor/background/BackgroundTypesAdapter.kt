/*
 * Lists background types as selectable rows, each showing a label that defaults to its id. A click
 * rebinds every row, marks the clicked Item selected through its ObservableBoolean, and passes it
 * to onItemClicked. That callback is a var, so it can be swapped after construction. selectedItem
 * reads back the first flagged item, or null.
 */
package com.zentenix.story.editor.editor.background

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.databinding.ItemEditorBackgroundTypeBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem

class BackgroundTypesAdapter(
    var onItemClicked: (Item) -> Unit
) : ListAdapter<BackgroundTypesAdapter.Item, BackgroundTypesAdapter.ViewHolder>(DataClassDiffCallback()) {

    data class Item(
        override val id: Int,
        val label: Int = id,
        val selected: ObservableBoolean = ObservableBoolean(false)
    ) : DiffItem

    val selectedItem get() = currentList.firstOrNull { it.selected.get() }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        // notifyDataSetChanged runs before the flag is set, so every row is rebound; the item
        // captured here is the one bound at this position when the listener was made.
        holder.itemView.setOnClickListener {
            notifyDataSetChanged()
            item.selected.set(true)
            onItemClicked(item)
        }

        holder.binding.item = item

        holder.binding.executePendingBindings()
    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    class ViewHolder(val binding: ItemEditorBackgroundTypeBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val binding = ItemEditorBackgroundTypeBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }
    }
}
