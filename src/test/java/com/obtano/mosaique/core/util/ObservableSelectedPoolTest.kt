/*
 * Checks that items from one pool form a single choice: selecting one clears the others, and
 * clearing the selected one leaves none selected.
 */
package com.obtano.mosaique.core.util

import org.junit.Assert.assertEquals
import org.junit.Test

class ObservableSelectedPoolTest {

    @Test
    fun selectingAnItemClearsTheOthersAndAnItemCanBeCleared() {
        val pool = ObservableSelectedPool()
        val items = listOf(pool.newItem(true), pool.newItem(), pool.newItem(selected = false))

        items[2].set(true)
        assertEquals(listOf(false, false, true), items.map { it.get() })

        items[2].set(false)
        assertEquals(listOf(false, false, false), items.map { it.get() })
    }
}
