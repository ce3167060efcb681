/*
 * Drives a RecyclerView of filter choices: one optional "none" row and any number of filter rows,
 * each bound through data binding to a sealed Item. A row is selected by setting the
 * ObservableBoolean in its item's ObservableLookupFilterValue, and getSelectedItem reads those
 * flags back instead of keeping its own index. On every bind, filter rows ask FilterManager
 * whether they are locked, load their preview through MosaiquePicasso and pass unlocked taps to
 * onFilterClicked. Filter holders get the shared thumbnail when they are created and stay in
 * viewHolderCache until the adapter is detached.
 */
package com.zentenix.story.editor.editor.filters

import android.graphics.Bitmap
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemEditorFilterBinding
import com.zentenix.story.editor.databinding.ItemEditorFilterNoneBinding
import com.zentenix.story.editor.packages.managers.FilterManager
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import com.obtano.mosaique.core.picasso.MosaiquePicasso
import com.obtano.mosaique.core.picasso.loadFilter
import com.obtano.mosaique.core.util.ObservableLookupFilterValue
import timber.log.Timber

class FiltersAdapter(

    //Callbacks
    private val onFilterClicked: (FiltersAdapter.Item.Filter) -> Unit = {}

) : ListAdapter<FiltersAdapter.Item, FiltersAdapter.ViewHolder>(DataClassDiffCallback<FiltersAdapter.Item>()) {

    // Holds every FilterViewHolder created since the last detach, including ones currently
    // recycled off screen; NoneViewHolders are never added.
    val viewHolderCache: MutableList<ViewHolder.FilterViewHolder> = mutableListOf()

    // Read only in onCreateViewHolder, so setting it affects holders created afterwards, not ones
    // already in viewHolderCache.
    var thumbnail: Bitmap? = null

    init {
        // Stable ids let RecyclerView match rows across list updates through getItemId, which
        // requires ids to be unique within the list.
        setHasStableIds(true)
    }

    override fun getItemId(position: Int): Long {
        // Ids default to filterId.hashCode(), so two items with the same filterId, or with
        // colliding hashes, would share one stable id.
        return getItem(position).id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Layout resource ids double as view types, and onCreateViewHolder switches on them;
        // because Item is sealed, this when is exhaustive.
        return when (currentList[position]) {
            is Item.None -> R.layout.item_editor_filter_none
            is Item.Filter -> R.layout.item_editor_filter
        }
    }

    // Returns the first item whose value's flag is set, or null; if several are set, the earliest
    // in the list wins.
    fun getSelectedItem(): Item? = currentList.firstOrNull { it.value.selected.get() }

    fun getSelectedItemIndex(): Int {
        // With nothing selected, indexOf(null) matches no element and returns -1.
        return currentList.indexOf(getSelectedItem())
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder is ViewHolder.NoneViewHolder) {
            val item = getItem(position) as Item.None
            holder.binding.apply {

                this.item = item

                root.setOnClickListener {
                    // Sets the item's selected field, which unless reassigned is the same
                    // ObservableBoolean as value.selected; onFilterClicked is not called for this
                    // row.
                    item.selected.set(true)
                }

                // Applies the new item right away so a recycled row does not briefly show the
                // previous item's data.
                executePendingBindings()
            }
        } else if (holder is ViewHolder.FilterViewHolder) {
            val item = getItem(position) as Item.Filter
            // Looked up on every bind, so a change in lock state shows once the row is rebound;
            // the click listener captures this bind's result.
            val isLocked = FilterManager.isFilterLocked(holder.itemView.context, item.filterId)
            holder.binding.apply {

                this.item = item
                // The filter layout must contain a view with id lock, or the !! throws.
                root.findViewById<View>(R.id.lock)!!.visibility = if (isLocked) View.VISIBLE else View.GONE

                Timber.i("onBindViewHolder: $item")
                // Runs on every bind, including rebinds of the same item.
                MosaiquePicasso.get().loadFilter(item.filterUri).into(story)

                root.setOnClickListener {
                    // Taps on locked rows are ignored entirely: no selection change and no
                    // callback.
                    if (isLocked) return@setOnClickListener
                    // The flag is set before the callback runs, so onFilterClicked already sees
                    // it; flags of other items are not cleared here.
                    item.value.selected.set(true)
                    onFilterClicked(item)
                }

                executePendingBindings()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            R.layout.item_editor_filter_none -> ViewHolder.NoneViewHolder.create(parent)
            R.layout.item_editor_filter -> {
                val viewHolder = ViewHolder.FilterViewHolder.create(parent)

                // Applied only when a holder is first inflated; if thumbnail is still null,
                // nothing is set.
                thumbnail?.let {
                    viewHolder.binding.story.setImage(it)
                }

                // Added once per created holder, not per bind, so the list grows with the number
                // of inflated filter rows.
                viewHolderCache.add(viewHolder)

                viewHolder
            }
            else -> throw IllegalStateException("UNKNOWN viewType")

        }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // After this, holders from the detached RecyclerView can no longer be reached through the
        // cache, even if the adapter is attached again.
        viewHolderCache.clear()
    }

    // Sealed so onBindViewHolder can branch on exactly two concrete holder types.
    sealed class ViewHolder(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

        class NoneViewHolder(val binding: ItemEditorFilterNoneBinding) : ViewHolder(binding) {

            companion object {
                fun create(parent: ViewGroup): NoneViewHolder = NoneViewHolder(
                    ItemEditorFilterNoneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

        }

        class FilterViewHolder(val binding: ItemEditorFilterBinding) : ViewHolder(binding) {

            companion object {

                fun create(parent: ViewGroup): FilterViewHolder =
                    FilterViewHolder(
                        ItemEditorFilterBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    )

            }

        }

    }

    // value and selected are var so FiltersInteractor can swap in the image's own filter state;
    // selected is taken from value only at construction, so reassigning value alone leaves
    // selected on the old flag.
    sealed class Item(
        val label: String,
        val filterId: String,
        val filterUri: Uri = Uri.EMPTY,
        var value: ObservableLookupFilterValue = ObservableLookupFilterValue(),
        var selected: ObservableBoolean = value.selected,
    ) : DiffItem {

        /**
         * Data class equality covers only its constructor parameters, not the base value and
         * selected vars, so replacing value later does not change equals or hashCode.
         */
        data class None constructor(
            private val _label: String = "",
            private val _filterId: String = "",
            private val _filterUri: Uri = Uri.EMPTY,
            private val _value: ObservableLookupFilterValue = ObservableLookupFilterValue(),
            override val id: Int = _filterId.hashCode(),
        ) : Item(
            label = _label,
            filterId = _filterId,
            filterUri = _filterUri,
            value = _value,
        )

        /**
         * Parameter order differs from None, with the uri before the id; _selected is stored but
         * not passed on, so the base selected still comes from _value.
         */
        data class Filter constructor(
            private val _label: String,
            private val _filterUri: Uri,
            private val _filterId: String,
            private val _value: ObservableLookupFilterValue = ObservableLookupFilterValue(),
            private val _selected: ObservableBoolean = ObservableBoolean(),
            override val id: Int = _filterId.hashCode(),
        ) : Item(
            label = _label,
            filterId = _filterId,
            filterUri = _filterUri,
            value = _value,
        )
    }

}
