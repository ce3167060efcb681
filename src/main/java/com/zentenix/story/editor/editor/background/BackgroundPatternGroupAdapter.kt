/*
 * Shows a list of background pattern groups. Each group is drawn either as a collapsed thumbnail
 * or, when its selected flag is set, as an expanded row that holds a nested horizontal list of its
 * pattern items. The view type is read from each item's ObservableBoolean at bind time, so
 * flipping the flag and calling notifyItemChanged swaps a row between the two holders. Clicking a
 * collapsed row clears the current selection and hands the group to onPatternGroupClicked. All
 * expanded rows share one RecycledViewPool, and the thumbnailUrl binding adapter loads images with
 * Picasso once a view has a size.
 */
package com.zentenix.story.editor.editor.background

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemEditorPatternGroupCollapsedBinding
import com.zentenix.story.editor.databinding.ItemEditorPatternGroupExpandedBinding
import com.zentenix.story.editor.util.recycler.CustomStartEndSpacingDecorator
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import com.squareup.picasso.Picasso
import de.hdodenhof.circleimageview.CircleImageView
import java.io.File
import kotlin.jvm.JvmStatic

@Suppress("MemberVisibilityCanBePrivate")
class BackgroundPatternGroupAdapter(
    private val onPatternGroupClicked: (Item) -> Unit,
    val onPatternItemClicked: (BackgroundPatternItemsAdapter.Item) -> Unit
) : ListAdapter<BackgroundPatternGroupAdapter.Item, BackgroundPatternGroupAdapter.BaseViewHolder>(
        DataClassDiffCallback<Item>()
) {

    /**
     * The selected, downloadProgress and patternItems fields are observable holders, so bound
     * views follow changes to them without a new list being submitted.
     */
    data class Item(
            override val id: Int,
            val packageId: String,
            val thumbnailUrl: String,
            val selected: ObservableBoolean = ObservableBoolean(false),
            val downloadProgress: ObservableFloat = ObservableFloat(0f),
            val patternItems: ObservableField<List<BackgroundPatternItemsAdapter.Item>> = ObservableField(
                emptyList())
    ) : DiffItem

    /**
     * Common supertype so the ListAdapter can hold both the collapsed and the expanded holders.
     */
    abstract class BaseViewHolder(itemView: View) :
            RecyclerView.ViewHolder(itemView)

    class PatternGroupCollapsedViewHolder(
            val binding: ItemEditorPatternGroupCollapsedBinding
    ) : BaseViewHolder(binding.root) {
        companion object {
            /**
             * Inflates without attaching to the parent, because RecyclerView adds the item view
             * itself.
             */
            fun create(parent: ViewGroup): PatternGroupCollapsedViewHolder {
                return PatternGroupCollapsedViewHolder(
                        ItemEditorPatternGroupCollapsedBinding.inflate(
                                LayoutInflater.from(
                                        parent.context
                                ), parent, false
                        )
                )
            }
        }
    }

    class PatternGroupExpandedViewHolder(
            val binding: ItemEditorPatternGroupExpandedBinding
    ) : BaseViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup, patternItemsViewPool: RecyclerView.RecycledViewPool): PatternGroupExpandedViewHolder {
                val binding = ItemEditorPatternGroupExpandedBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                )

                // The inner recycler is set up once, when the holder is created: horizontal
                // layout, its own items adapter, and 2dp spacing on every side. Binding later only
                // swaps its list.
                with(binding.recycler) {
                    layoutManager = LinearLayoutManager(
                            context,
                            RecyclerView.HORIZONTAL,
                            false
                    )
                    adapter = BackgroundPatternItemsAdapter()

                    addItemDecoration(
                            CustomStartEndSpacingDecorator(
                                    startEndSpace = context.resources.getDimensionPixelSize(R.dimen._2dp),
                                    topBottomSpace =  context.resources.getDimensionPixelSize(R.dimen._2dp),
                                    defaultSpace = context.resources.getDimensionPixelSize(R.dimen._2dp)
                            )
                    )

                    // All expanded groups of a list share one pool for their pattern item views
                    setRecycledViewPool(patternItemsViewPool)
                }

                return PatternGroupExpandedViewHolder(binding)
            }
        }
    }

    private fun getSelectedItem() = currentList.find {
        it.selected.get()
    }

    /**
     * Returns -1 when no group is selected, because indexOf finds no match for a null.
     */
    fun getSelectedItemIndex() = currentList.indexOf(
            getSelectedItem()
    )

    // The layout id doubles as the view type
    override fun getItemViewType(position: Int): Int {
        // For example, a group whose selected flag is true returns the expanded layout id, and
        // onCreateViewHolder then builds a PatternGroupExpandedViewHolder for it.
        return if (getItem(position).selected.get())
            R.layout.item_editor_pattern_group_expanded
        else
            R.layout.item_editor_pattern_group_collapsed
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val patternGroupItem = getItem(position)
        when (holder) {
            is PatternGroupCollapsedViewHolder -> {
                with(holder.binding) {
                    item = patternGroupItem

                    root.setOnClickListener {
                        // The index is read before the flag is cleared, because getSelectedItem
                        // finds the item only through that flag.
                        val previouslySelectedIndex = getSelectedItemIndex()

                        // Clearing the flag first makes the previously expanded row rebind as
                        // collapsed when it is notified.
                        getSelectedItem()?.selected?.set(false)

                        notifyItemChanged(previouslySelectedIndex)

                        onPatternGroupClicked(patternGroupItem)
                    }

                    // Applies the binding at once, so a recycled view does not show the previous
                    // group's data for a frame.
                    executePendingBindings()
                }
            }

            is PatternGroupExpandedViewHolder -> {
                with(holder.binding) {
                    with(recycler.adapter as BackgroundPatternItemsAdapter) {
                        // The inner adapter is reused across binds, so the list is resubmitted and
                        // both click handlers are replaced each time, capturing the group being
                        // bound now.
                        submitList(patternGroupItem.patternItems.get())

                        // Inside this with block, notifyItemChanged resolves to the inner items
                        // adapter and rebinds only the tapped pattern item.
                        onItemClicked = { patternItem, patternItemIndex ->
                            patternItem.selected.set(true)

                            notifyItemChanged(patternItemIndex)

                            onPatternItemClicked(patternItem)
                        }

                        // Collapses the group. The outer adapter is named explicitly so that the
                        // outer row rebinds with the collapsed view type at the holder's current
                        // position.
                        onCloseButtonClicked = {
                            patternGroupItem.selected.set(false)

                            this@BackgroundPatternGroupAdapter.notifyItemChanged(holder.adapterPosition)
                        }
                    }

                    executePendingBindings()
                }
            }
        }
    }

    /**
     * viewType is the layout id chosen by getItemViewType. Any other value throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            R.layout.item_editor_pattern_group_collapsed ->
                PatternGroupCollapsedViewHolder.create(parent)
            R.layout.item_editor_pattern_group_expanded ->
                PatternGroupExpandedViewHolder.create(parent, patternItemsViewPool)
            else -> throw IllegalStateException("Can't handle this viewType! $viewType")
        }
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)

        // When an expanded row leaves the window, its inner adapter's invalidateItems is called.
        if (holder is PatternGroupExpandedViewHolder) {
            (holder.binding.recycler.adapter as BackgroundPatternItemsAdapter).invalidateItems()
        }
    }

    /**
     * Created along with the adapter, before any onCreateViewHolder call, and passed to every
     * expanded holder.
     */
    private val patternItemsViewPool = RecyclerView.RecycledViewPool()

    companion object {
        // JvmStatic exposes the companion function as a static method, which data binding needs in
        // order to map the thumbnailUrl layout attribute to it.
        @JvmStatic
        @BindingAdapter("thumbnailUrl")
        fun CircleImageView.setThumbnailUrl(thumbnailUrl: String?): OneShotPreDrawListener {
            // Waits for layout so the image can be resized to the view's size
            return OneShotPreDrawListener.add(this) {
                // A null url, or a view that still has no width or height, skips loading and
                // leaves the current image in place.
                if (thumbnailUrl != null && width > 0 && height > 0) {
                    var uri = Uri.parse(thumbnailUrl)

                    // A plain path such as /sdcard/p.png has no scheme and is wrapped as a file
                    // URI. A value that already has a scheme is loaded as it is.
                    if (uri.scheme == null)
                        uri = Uri.fromFile(File(thumbnailUrl))

                    // Resizing to the view's own pixel size and then center cropping fills the
                    // circle without distortion, with white shown until the image arrives.
                    Picasso.get()
                            .load(uri)
                            .placeholder(android.R.color.white)
                            .resize(width, height)
                            .centerCrop()
                            .into(this)
                }
            }
        }
    }
}
