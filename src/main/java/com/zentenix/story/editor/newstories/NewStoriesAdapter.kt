/*
 * Shows a list of story groups, and each row holds its own horizontal RecyclerView of stories run
 * by a NewStoryGroupAdapter. Lists come in through the newStories binding attribute and go into an
 * AsyncListDiffer, which diffs them and updates this adapter. Item count and binding both read the
 * differ's current list. All inner lists share one recycled view pool, and every story click goes
 * to the callback given in the constructor.
 */
package com.zentenix.story.editor.newstories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemNewStoriesGroupBinding
import com.zentenix.story.editor.newstories.group.NewStoryGroupAdapter
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import com.zentenix.story.editor.util.recycler.HorizontalSpacingDecoration

class NewStoriesAdapter(
  private val context: Context,
  private val onItemClicked: (NewStoryGroupAdapter.StoryItem) -> Unit
) : RecyclerView.Adapter<NewStoriesAdapter.ViewHolder>() {

  private val layoutInflater = LayoutInflater.from(context)

  /**
   * Lists reach this differ only through bindItems, and the differ passes its updates on to this
   * adapter.
   */
  private val differ = AsyncListDiffer(
    this, DataClassDiffCallback<StoriesGroupItem>()
  )

  override fun getItemCount() = differ.currentList.size

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val item = differ.currentList[position]
    val binding = holder.binding
    // Sets a new inner adapter on every bind, replacing the one from onCreateViewHolder. The cast
    // below reads this instance back so it can attach the click callback, and
    // executePendingBindings then applies item at once.
    binding.storiesGroupRecycler.adapter = NewStoryGroupAdapter(context)
    binding.item = item
    val adapter = binding.storiesGroupRecycler.adapter as NewStoryGroupAdapter
    adapter.onItemClicked = onItemClicked
    binding.executePendingBindings()
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = ItemNewStoriesGroupBinding.inflate(layoutInflater, parent, false)
    binding.storiesGroupRecycler.layoutManager =
      LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    binding.storiesGroupRecycler.adapter = NewStoryGroupAdapter(context)
    // All inner lists share the StoriesPool singleton, so story views that scroll out of one row
    // can be reused by another row.
    binding.storiesGroupRecycler.setRecycledViewPool(StoriesPool)

    val startMargin = context.resources.getDimensionPixelSize(R.dimen._24dp)
    val endMargin = context.resources.getDimensionPixelSize(R.dimen._8dp)

    // The decoration is added once per created holder rather than in onBindViewHolder, so rebound
    // rows don't stack repeated spacing.
    binding.storiesGroupRecycler
      .addItemDecoration(HorizontalSpacingDecoration(startMargin, endMargin))
    return ViewHolder(binding)
  }

  class ViewHolder(val binding: ItemNewStoriesGroupBinding) : RecyclerView.ViewHolder(binding.root)

  object StoriesPool : RecyclerView.RecycledViewPool()

  /**
   * Row model; as a data class, its equals compares all four fields, including the stories list.
   */
  data class StoriesGroupItem(
    override val id: Int,
    val isNew: Boolean = false,
    val title: String,
    val stories: List<NewStoryGroupAdapter.StoryItem>,
  ) : DiffItem

  companion object {
    /**
     * Submits [items] to the NewStoriesAdapter of this RecyclerView; a null list is ignored.
     */
    @BindingAdapter("newStories")
    @JvmStatic
    fun RecyclerView.bindItems(items: List<StoriesGroupItem>?) {
      // The RecyclerView's adapter must already be a NewStoriesAdapter, since this cast throws
      // otherwise.
      items?.also {
        (adapter as NewStoriesAdapter).differ.submitList(it)
      }
    }
  }

}
