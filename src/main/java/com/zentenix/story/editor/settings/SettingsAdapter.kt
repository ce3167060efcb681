/*
 * Displays the settings rows in a RecyclerView. Rows arrive through the settingsItems binding
 * attribute, which hands the list to an AsyncListDiffer. Every count, view type and bind reads the
 * differ's current list, so the adapter keeps no other copy of the data. The row at the last
 * position is inflated with the version layout and has no click handling; every other row gets the
 * regular layout and forwards taps to onItemClicked.
 */
package com.zentenix.story.editor.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemSettingsBinding
import com.zentenix.story.editor.databinding.ItemSettingsVersionBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem

class SettingsAdapter(
    context: Context,
    val onItemClicked: (item: Item) -> Unit
) : RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {

    /**
     * Sealed so that onBindViewHolder can tell the two bindings apart by subclass and set the
     * matching item variable.
     */
    sealed class ViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        class Regular(val binding: ItemSettingsBinding) : ViewHolder(binding)

        class Version(val binding: ItemSettingsVersionBinding) : ViewHolder(binding)
    }

    private val layoutInflater = LayoutInflater.from(context)

    companion object {
        @JvmStatic
        @BindingAdapter("settingsItems")
        fun RecyclerView.bindItems(items: List<Item>?) {
            // A null list is ignored and the rows already shown stay as they were. The cast throws
            // if the RecyclerView has no adapter or a different one, so the adapter must be set
            // before this binding runs.
            if (items != null) {
                (adapter as SettingsAdapter).differ.submitList(items)
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    // The last row always shows the app version
    override fun getItemViewType(position: Int): Int {
        // With ten items, position 9 gets the version layout and positions 0 to 8 get the regular
        // one. A list of a single item shows that item only as a version row.
        return if (position == differ.currentList.size - 1) {
            R.layout.item_settings_version
        } else {
            R.layout.item_settings
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ViewHolder.Regular) {
            with(holder.binding) {
                item = differ.currentList[position]
                root.setOnClickListener {
                    // Reads the item held by the binding at tap time, which is the one set by the
                    // latest bind of this holder.
                    onItemClicked(item!!)
                }
                executePendingBindings()
            }
        } else if (holder is ViewHolder.Version) {
            with(holder.binding) {
                item = differ.currentList[position]
                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        // The view type is the layout id itself, so it maps straight back to a binding class here;
        // any other value throws.
        return when (viewType) {
            R.layout.item_settings -> ViewHolder.Regular(
                ItemSettingsBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            R.layout.item_settings_version -> ViewHolder.Version(
                ItemSettingsVersionBinding.inflate(
                    layoutInflater,
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("UNKNOWN view type")
        }
    }

    data class Item(
        override val id: Int,
        val hasDivider: Boolean = false,
        val iconResId: Int? = null,
        val text: String
    ) : DiffItem

    private val differ = AsyncListDiffer(this, DataClassDiffCallback<Item>())
}
