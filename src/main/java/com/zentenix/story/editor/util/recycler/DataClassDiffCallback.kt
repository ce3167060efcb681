package com.zentenix.story.editor.util.recycler

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil

/** Items are the same when their ids are; their contents when the data classes are equal. */
class DataClassDiffCallback<T : DiffItem> : DiffUtil.ItemCallback<T>() {

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = oldItem.id == newItem.id

    /**
     * Equality here is the data class's own, which the lint check can't see through the DiffItem
     * bound.
     */
    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = oldItem == newItem
}
