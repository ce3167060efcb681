/*
 * Shows a list of story items in a RecyclerView, each drawn through the ItemNewStoryBinding
 * data-binding layout. The list lives in an AsyncListDiffer: the "storiesGroup" binding adapter
 * submits new lists, the differ compares them with the current one and updates this adapter.
 * Binding a row sets its item, picks a badge background from the locale's layout direction, and
 * sends clicks to onItemClicked.
 */
package com.zentenix.story.editor.newstories.group

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.TextUtilsCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemNewStoryBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import java.util.Locale

class NewStoryGroupAdapter(
    context: Context,
    var onItemClicked: (StoryItem) -> Unit = {}
) : RecyclerView.Adapter<NewStoryGroupAdapter.ViewHolder>() {

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    // The differ's currentList is the only source for both the item count and binding, so the two
    // always agree; submitList replaces that list and sends change events to this adapter.
    private val differ: AsyncListDiffer<StoryItem> = AsyncListDiffer(this, DataClassDiffCallback())

    companion object {
        @BindingAdapter("storiesGroup")
        @JvmStatic
        fun RecyclerView.setStoriesGroup(stories: List<StoryItem>?) {
            // A null list is ignored and the shown items stay as they are; the cast needs the
            // RecyclerView's adapter to already be a NewStoryGroupAdapter, or it throws
            // ClassCastException.
            stories?.let { listOfStories ->
                val adapter = this.adapter as NewStoryGroupAdapter
                adapter.differ.submitList(listOfStories)
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = differ.currentList[position]

        holder.binding.apply {
            this.item = item

            // The direction is read from the default locale on every bind, so a locale change
            // shows up on rows as they are bound again.
            val direction = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault())

            if (direction == View.LAYOUT_DIRECTION_LTR) {
                labelFree.setBackgroundResource(R.drawable.draw_badge_free_background_ltr)
            } else {
                labelFree.setBackgroundResource(R.drawable.draw_badge_free_background_rtl)
            }

            // The listener captures the bound item, not the position, so a click reports the item
            // the row showed when it was bound.
            root.setOnClickListener {
                onItemClicked(item)
            }

            // Applies the binding at once, so a recycled row does not briefly show the previous
            // item's values.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemNewStoryBinding.inflate(layoutInflater, parent, false)
        return ViewHolder(binding)
    }

    class ViewHolder(val binding: ItemNewStoryBinding): RecyclerView.ViewHolder(binding.root)

    data class StoryItem(
        override val id: Int,
        val storyThumbnailUri: Uri,
        val storyWorkingDirectoryPath: String,
        val storyJsonPath: String,
        var isFree: Boolean = false
    ) : DiffItem
}
