package com.obtano.mosaique.core.util

import androidx.databinding.ObservableBoolean

/**
 * A radio group of [ObservableBoolean]s: selecting one item clears every other item of the pool.
 */
class ObservableSelectedPool {

    private val items = mutableListOf<ObservableBoolean>()

    /**
     * newItem(true) does not clear items that are already selected.
     */
    fun newItem(selected: Boolean = false): ObservableBoolean = Item(selected).also { items.add(it) }

    private inner class Item(selected: Boolean) : ObservableBoolean(selected) {
        override fun set(value: Boolean) {
            if (value) {
                // Others are cleared before this item turns true, so listeners never see two items
                // selected at once.
                items.filter { it !== this }.forEach { it.set(false) }
            }
            super.set(value)
        }
    }
}
