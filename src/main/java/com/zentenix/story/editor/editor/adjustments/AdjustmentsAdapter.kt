/*
 * Shows image adjustments as rows in a RecyclerView, and each row's views are filled by data
 * binding from an Item. Lists are compared with DataClassDiffCallback when submitted. The adapter
 * stores no selection itself. It reads the selected ObservableBoolean in each Item to find the
 * current choice, and it passes taps to the constructor callback, which decides what a tap
 * changes.
 */
package com.zentenix.story.editor.editor.adjustments

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ToggleButton
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.databinding.ItemEditorAdjustmentBinding
import com.zentenix.story.editor.util.recycler.DataClassDiffCallback
import com.zentenix.story.editor.util.recycler.DiffItem
import com.obtano.mosaique.core.image.MosaiqueAdjustment
import com.obtano.mosaique.core.util.ObservableAdjustmentValue

class AdjustmentsAdapter(
    private val onAdjustmentSelected: (AdjustmentsAdapter.Item) -> Unit = {}
) : ListAdapter<AdjustmentsAdapter.Item, AdjustmentsAdapter.ViewHolder>(DataClassDiffCallback()) {

    // id defaults to the adjustment's hashCode, so two items for the same adjustment share an id
    // unless one is passed. selected and value are var so that AdjustmentsInteractor can replace
    // them with the observables held by the image view model.
    data class Item(
        val adjustment: MosaiqueAdjustment,
        override val id: Int = adjustment.hashCode(),
        @StringRes val label: Int,
        @DrawableRes val backgroundDrawable: Int,
        var selected: ObservableBoolean = ObservableBoolean(false),
        var value: ObservableAdjustmentValue = ObservableAdjustmentValue()
    ): DiffItem

    companion object {
        /**
         * Binding adapter for android:background that takes a resource id. Ids 0 and -1 keep the
         * current background. Any other id is loaded through ContextCompat and must name a
         * drawable.
         */
        @JvmStatic
        @BindingAdapter("android:background")
        fun ToggleButton.setBackground(id: Int) {
            // 0 and -1 mean no drawable resource is set
            if (id != 0 && id != -1) {
                background = ContextCompat.getDrawable(context, id)
            }
        }
    }

    // Returns null when no flag is set. If several are set, only the first in list order is
    // returned.
    fun getSelectedItem(): Item? = currentList.firstOrNull { it.selected.get() }

    // A null result gives -1, because no element equals null, so -1 means nothing is selected.
    fun getSelectedItemIndex(): Int = currentList.indexOf(getSelectedItem())

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.apply {
            item = getItem(position)
            icAdjustment.setOnClickListener {
                // item is read when the click happens, not when the listener is set, so a recycled
                // holder reports the item it was last bound to.
                onAdjustmentSelected.invoke(item!!)
            }
            // Applies the new item at once, so a recycled row does not briefly show the previous
            // item.
            executePendingBindings()
        }
    }

    class ViewHolder(val binding: ItemEditorAdjustmentBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            fun create(parent: ViewGroup): ViewHolder {
                // attachToRoot is false because RecyclerView attaches the row view itself.
                val binding = ItemEditorAdjustmentBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )

                return ViewHolder(binding)
            }
        }
    }
}
