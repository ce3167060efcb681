/*
 * Shows text colour swatches in a RecyclerView and reports taps through the constructor callback.
 * Each row gets a ColorItem through data binding, and the colorFilter binding adapter picks the
 * swatch drawable from the colour value. Selection is kept in each item's ObservableBoolean flag:
 * taps and setSelected write it, and selectedItem and selectedItemIndex read it back from the
 * current list.
 */
package com.zentenix.story.editor.editor.text

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemTextAttributeColorBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem

class TextColorsAdapter(private val onColorSelected: (ColorItem) -> Unit) : ListAdapter<TextColorsAdapter.ColorItem, TextColorsAdapter.ViewHolder>(DataClassDiffCallback()) {
    companion object {
        @JvmStatic
        @BindingAdapter("colorFilter")
        fun ImageView.colorFilter(color: Int) {
            // Padding is reset first because a recycled ImageView may still have the negative
            // padding from the transparent case.
            setPadding(0, 0, 0, 0)

            when (color) {
                // White and transparent get their own drawables. Every other colour tints the
                // normal swatch.
                Color.WHITE -> {
                    apply {
                        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.draw_editor_text_color_white))
                    }
                }
                Color.TRANSPARENT -> {
                    apply {

                        // Negative padding of the _2dp size lets the "none" icon extend past the
                        // view's bounds by that amount on each side.
                        val p = -resources.getDimensionPixelSize(R.dimen._2dp)
                        setPadding(p, p, p, p)

                        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_color_none_black_24dp))
                    }

                }
                else -> {
                    apply {
                        setImageDrawable(ContextCompat.getDrawable(context, R.drawable.draw_editor_text_color_normal))

                        // SRC_IN keeps the drawable's shape and fills it with the colour.
                        drawable.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN)
                    }
                }
            }
        }
    }

    class ViewHolder(val binding: ItemTextAttributeColorBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = ItemTextAttributeColorBinding.inflate(inflater, parent, false)

                return ViewHolder(binding)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        binding.item = getItem(position)

        // The listener reads binding.item when the tap happens, so it acts on the item bound at
        // that time. It sets only the tapped item's flag before calling back.
        binding.root.setOnClickListener {
            binding.item?.apply {
                selected.set(true)

                onColorSelected(this)
            }
        }

        // Applies the new item's bindings now, not on the next frame, so a recycled row does not
        // briefly show old content.
        binding.executePendingBindings()
    }

    /**
     * The id defaults to the colour, so two items with the same colour share an id.
     */
    data class ColorItem(val color: Int, override val id: Int = color, var selected: ObservableBoolean = ObservableBoolean()) : DiffItem

    val selectedItem
        get() = currentList.firstOrNull { it.selected.get() }

    /**
     * This is -1 when no item is selected, because indexOf(null) finds nothing.
     */
    val selectedItemIndex
        get() = currentList.indexOf(selectedItem)

    /**
     * Sets each flag to whether its colour matches and returns the last matching index. If nothing
     * matches, it returns 0. For example, with [RED, WHITE], setSelected(WHITE) returns 1 and
     * setSelected(BLUE) clears both flags and returns 0.
     */
    fun setSelected(color: Int): Int {
        var pos = 0

        currentList.forEachIndexed { index, colorItem ->
            colorItem.selected.set(colorItem.color == color)

            if (colorItem.color == color)
                pos = index
        }

        return pos
    }
}
