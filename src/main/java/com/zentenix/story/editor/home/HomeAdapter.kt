/*
 * Shows the home screen's stories in a RecyclerView, mixing story rows with empty-slot rows. Lists
 * arrive through the homeStories binding adapter, which hands them to an AsyncListDiffer. The
 * differ's current list then drives the item count, view type and binding. Story rows send option
 * clicks to onItemOptionsClicked, and empty rows call onEmptyItemClicked.
 */
package com.zentenix.story.editor.home

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.doOnPreDraw
import androidx.databinding.BindingAdapter
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemHomeStoryBinding
import com.zentenix.story.editor.databinding.ItemHomeStoryEmptyBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import com.squareup.picasso.Picasso
import java.io.File

class HomeAdapter(
    context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val onItemOptionsClicked: (Item.Story) -> Unit,
    private val onEmptyItemClicked: () -> Unit
) : RecyclerView.Adapter<HomeAdapter.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    /**
     * Diffs each submitted list off the main thread and posts the changes to this adapter;
     * currentList is the only source of rows.
     */
    private val differ =
        AsyncListDiffer(this, DataClassDiffCallback<Item>())

    override fun getItemCount() = differ.currentList.size
    /**
     * Layout ids double as view type ids, so onCreateViewHolder switches on the same constants.
     */
    override fun getItemViewType(position: Int) = when (differ.currentList[position]) {
        is Item.EmptyStory -> R.layout.item_home_story_empty
        is Item.Story -> R.layout.item_home_story
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            R.layout.item_home_story_empty -> {
                val binding = ItemHomeStoryEmptyBinding.inflate(layoutInflater, parent, false)
                ViewHolder.EmptyStoryViewHolder(binding)
            }
            R.layout.item_home_story -> {
                val binding = ItemHomeStoryBinding.inflate(layoutInflater, parent, false)
                ViewHolder.StoryViewHolder(binding)
            }
            else -> throw IllegalStateException("UNKNOWN ViewHolder type")
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ViewHolder.EmptyStoryViewHolder) {
            // The listener is reset on every bind, so a recycled holder never keeps an old
            // callback.
            holder.binding.root.setOnClickListener {
                onEmptyItemClicked()
            }
        } else if (holder is ViewHolder.StoryViewHolder) {
            // The cast holds because getItemViewType gave this position the story layout, and only
            // that layout creates a StoryViewHolder.
            val item = differ.currentList[position] as Item.Story
            with(holder.binding) {
                this.item = item
                storyOptions.setOnClickListener {
                    onItemOptionsClicked(item)
                }
                // The owner lets the binding observe lifecycle-aware data. executePendingBindings
                // applies the values now, so the row is right before it is drawn.
                this.lifecycleOwner = this@HomeAdapter.lifecycleOwner
                executePendingBindings()
            }
        }
    }

    sealed class ViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        class EmptyStoryViewHolder(val binding: ItemHomeStoryEmptyBinding) : ViewHolder(binding)
        class StoryViewHolder(val binding: ItemHomeStoryBinding) : ViewHolder(binding)
    }

    /* Items */
    sealed class Item(override val id: Int) : DiffItem {

        data class Story(private val _id: Int, val storyId: Long, val url: String) : Item(_id)
        data class EmptyStory(private val _id: Int) : Item(_id)
    }


    companion object {

        @JvmStatic
        @BindingAdapter("homeStories")
        fun RecyclerView.bindItems(items: List<Item>?) {
            // A null list is ignored and the current rows stay; otherwise the RecyclerView's
            // adapter must be a HomeAdapter.
            items ?: return
            (adapter as HomeAdapter).differ.submitList(items)
        }

        @JvmStatic
        @BindingAdapter("picasso")
        fun ImageView.picasso(url: String) =
            doOnPreDraw {
                if (width > 0 && height > 0) {
                    Picasso.get().load(File(url))
                        .resize(width, height)
                        .centerCrop()
                        .into(this)
                }
            }
    }
}
