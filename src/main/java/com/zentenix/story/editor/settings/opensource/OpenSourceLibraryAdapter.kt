/*
 * Binds a fixed list of library entries to RecyclerView rows through the generated
 * ItemLibraryBinding, which hands each row's item to its layout.
 */
package com.zentenix.story.editor.settings.opensource

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zentenix.story.editor.databinding.ItemLibraryBinding

class OpenSourceLibraryAdapter(
    context: Context,
    private val items: List<LibraryItem>
) : RecyclerView.Adapter<OpenSourceLibraryAdapter.ViewHolder>() {

    private val layoutInflater = LayoutInflater.from(context)

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = with(holder.binding) {
        item = items[position]
        // Applies the new item right away rather than on the next frame, so a recycled row is
        // measured with its new text.
        executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemLibraryBinding.inflate(layoutInflater, parent, false))

    class ViewHolder(val binding: ItemLibraryBinding) : RecyclerView.ViewHolder(binding.root)

    data class LibraryItem(
        val name: String,
        val owner: String,
        val license: String
    )
}
