/*
 * Shows a fixed set of three font card images in a RecyclerView, one card per item. The drawable
 * list decides both the item count and which image each position binds, and each holder wraps a
 * data-bound item layout built by its companion factory.
 */
package com.zentenix.story.editor.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.R
import com.zentenix.story.editor.databinding.ItemPremiumFontCollectionOneBinding

class PremiumFontCollectionOneAdapter : RecyclerView.Adapter<PremiumFontCollectionOneAdapter.ViewHolder>() {

    private val resourceIdsList = listOf(R.drawable.font_card_crush,
                        R.drawable.font_card_havana_sunset,
                        R.drawable.font_card_northwell)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.create(parent)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val binding = holder.binding

        // RecyclerView passes positions from 0 until getItemCount(), which is the list size, so
        // the index stays in range.
        binding.ivFontCard.setImageResource(resourceIdsList[position])

        binding.executePendingBindings()
    }

    override fun getItemCount() = resourceIdsList.size

    class ViewHolder(val binding: ItemPremiumFontCollectionOneBinding) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            fun create(parent: ViewGroup) : ViewHolder {
                // attachToRoot is false because RecyclerView adds the item view itself; parent is
                // still passed so the root gets layout params for it.
                val binding = ItemPremiumFontCollectionOneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ViewHolder(binding)
            }
        }

    }

}
