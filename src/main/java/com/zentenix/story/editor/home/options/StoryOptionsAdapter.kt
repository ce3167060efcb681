/*
 * Shows the fixed menu of actions for a story in a RecyclerView and reports the chosen option's
 * resource id to the caller. The five options are built once in the constructor and handed to an
 * AsyncListDiffer, which becomes the only source for the item count and binding. Each row is
 * data-bound to an OptionItem. The two companion binding adapters turn the item's drawable
 * resource id into the row's image.
 */
package com.zentenix.story.editor.home.options

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemStoryOptionBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import kotlin.jvm.JvmStatic

class StoryOptionsAdapter(
  context: Context,
  private val onItemClicked: (id: Int) -> Unit
) : RecyclerView.Adapter<StoryOptionsAdapter.StoryOptionViewHolder>() {
  private val layoutInflater = LayoutInflater.from(context)
  /**
   * The differ holds the current list, so every read goes through differ.currentList rather than
   * through a local copy.
   */
  private val differ = AsyncListDiffer(this, DataClassDiffCallback<OptionItem>())

  /**
   * Options appear in the order they are added here: edit, save, Instagram, Snapchat, delete.
   */
  init {
    val items = mutableListOf<OptionItem>()
    items.add(
      OptionItem(
        id = R.id.story_option_edit,
        icon = R.drawable.ic_edit_black_24dp,
        label = R.string.story_option_edit
      )
    )
    items.add(
      OptionItem(
        id = R.id.story_option_save,
        icon = R.drawable.ic_save_black_24dp,
        label = R.string.story_option_save_to_device
      )
    )
    items.add(
      OptionItem(
        id = R.id.story_option_instagram,
        icon = R.drawable.ic_instagram_black_24dp,
        label = R.string.story_option_instagram
      )
    )
    items.add(
      OptionItem(
        id = R.id.story_option_snapchat,
        icon = R.drawable.ic_snapchat_black_24dp,
        label = R.string.story_option_snapchat
      )
    )
    items.add(
      OptionItem(
        id = R.id.story_option_delete,
        icon = R.drawable.ic_delete_black_24dp,
        label = R.string.story_option_delete
      )
    )
    differ.submitList(items)
  }

  override fun getItemCount(): Int {
    return differ.currentList.size
  }

  override fun onBindViewHolder(holder: StoryOptionViewHolder, position: Int) {
    val item = differ.currentList[position]
    // The listener is set again on every bind, so a recycled row reports the id of the item it now
    // shows, not the one it showed before.
    holder.binding.root.setOnClickListener { onItemClicked(item.id) }
    holder.binding.apply {
      setItem(item)
      // Bindings are run at once so the row shows the new item before it is laid out, instead of
      // waiting for the next frame.
      executePendingBindings()
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = StoryOptionViewHolder(
    ItemStoryOptionBinding.inflate(layoutInflater, parent, false)
  )

  class StoryOptionViewHolder(val binding: ItemStoryOptionBinding) : RecyclerView.ViewHolder(binding.root)

  /**
   * The id is a view resource id, so it serves both as the diff key and as the value passed to
   * onItemClicked.
   */
  data class OptionItem(
    override val id: Int,
    val icon: Int,
    val label: Int
  ) : DiffItem

  companion object {
    /**
     * Both adapters skip an id of 0, which no resource has, and leave the current image in that
     * case.
     */
    @BindingAdapter("android:src")
    @JvmStatic
    fun setIcon(imageView: ImageView, id: Int) {
      if (id != 0) imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, id))
    }

    /**
     * Same logic as setIcon, but bound to the srcCompat attribute, so layouts can use either
     * attribute.
     */
    @BindingAdapter("srcCompat")
    @JvmStatic
    fun setIconCompat(imageView: ImageView, id: Int) {
      if (id != 0) imageView.setImageDrawable(ContextCompat.getDrawable(imageView.context, id))
    }
  }
}
