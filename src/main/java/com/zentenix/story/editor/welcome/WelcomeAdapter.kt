/*
 * Shows a list of drawable-backed items that repeats without end. The item count reports
 * Int.MAX_VALUE, and each position maps back into the real list by remainder. The list arrives
 * through a data-binding adapter that hands it to an AsyncListDiffer, which compares the lists in
 * the background and then notifies this adapter. The RecyclerView must already hold a
 * WelcomeAdapter when the binding runs.
 */
package com.zentenix.story.editor.welcome

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.databinding.ItemWelcomeStoryBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem

class WelcomeAdapter(
    context: Context
) : RecyclerView.Adapter<WelcomeAdapter.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)
    private val differ = AsyncListDiffer(this, DataClassDiffCallback<Item>())

    // Endless list: items repeat while there is at least one
    override fun getItemCount(): Int = if (differ.currentList.size == 0) 0 else Int.MAX_VALUE

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        // Example: with 6 items, position 13 shows item 13 % 6 = 1. The zero count for an empty
        // list keeps this from dividing by zero.
        item = differ.currentList[position % differ.currentList.size]
        executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemWelcomeStoryBinding.inflate(layoutInflater, parent, false))

    class ViewHolder(val binding: ItemWelcomeStoryBinding) : RecyclerView.ViewHolder(binding.root)

    data class Item(
        @DrawableRes val dummyStoryResId: Int,
        override val id: Int = dummyStoryResId
    ) : DiffItem

    companion object {

        @JvmStatic
        @BindingAdapter("welcomeStories")
        fun RecyclerView.bindItems(items: List<Item>?) {
            // A null list is ignored and the current list stays shown. The cast throws if the
            // adapter is missing or of another type.
            if (items != null)
                (adapter as WelcomeAdapter).differ.submitList(items)
        }
    }
}
