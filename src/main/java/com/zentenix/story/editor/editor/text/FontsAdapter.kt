/*
 * Displays font items in a RecyclerView list, with diffing done by DataClassDiffCallback. Each
 * item holds its own ObservableBoolean selection flag. A click sets that flag and reports the
 * item, and getSelectedItem finds the selection by scanning currentList. Premium fonts show a
 * bullet and use a different end padding. A static binding adapter applies a typeface from an
 * asset path named in the item layout.
 */
package com.zentenix.story.editor.editor.text

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemTextAttributeFontBinding
import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import kotlin.jvm.JvmStatic

class FontsAdapter(
    private val onFontSelected: (FontItem) -> Unit
) : ListAdapter<FontsAdapter.FontItem, FontsAdapter.ViewHolder>(DataClassDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding
        binding.item = getItem(position)
        // The listener reads binding.item when the click happens, not when the holder is bound, so
        // a recycled holder acts on whatever item it currently shows. It only ever sets the flag
        // to true.
        binding.root.setOnClickListener {
            binding.item?.apply {
                selected.set(true)
                onFontSelected.invoke(this)
            }
        }
        binding.item?.let {
            val horizontalPadding = binding.root.context.resources.getDimensionPixelOffset(R.dimen.font_list_item_padding_horizontal)
            val verticalPadding = binding.root.context.resources.getDimensionPixelOffset(R.dimen.font_list_item_padding_vertical)
            val customPadding = binding.root.context.resources.getDimensionPixelOffset(R.dimen.font_list_item_padding_custom)
            // Both branches set the padding because a recycled holder may still carry the padding
            // from the other branch.
            binding.bullet.visibility = if (FontManager.isFontPremium(it.path)) {
                binding.text.setPaddingRelative(horizontalPadding, verticalPadding, customPadding, verticalPadding)
                View.VISIBLE
            } else {
                binding.text.setPaddingRelative(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                View.GONE
            }
        }
        // Applies the new item to the views right away instead of on the next frame, so a recycled
        // row never briefly shows stale data.
        binding.executePendingBindings()
    }

    /**
     * Returns the first selected item in list order, or null when the list is empty or nothing is
     * selected.
     */
    fun getSelectedItem(): FontItem? {
        currentList.forEach {
            if (it.selected.get()) {
                return it
            }
        }
        return null
    }

    fun getSelectedItemIndex(): Int {
        // When nothing is selected, indexOf(null) gives -1.
        return currentList.indexOf(getSelectedItem())
    }

    /**
     * The id defaults to the hash of the path, but callers may pass their own.
     */
    data class FontItem(
        val name: String,
        val path: String,
        override val id: Int = path.hashCode(),
        val selected: ObservableBoolean = ObservableBoolean()
    ) : DiffItem

    class ViewHolder(
        val binding: ItemTextAttributeFontBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                return ViewHolder(
                    ItemTextAttributeFontBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("typeface")
        fun typeface(view: TextView, path: String?): Unit? {
            return path?.let {
                view.typeface = Typeface.createFromAsset(view.context.assets, it)
            }
        }
    }
}
