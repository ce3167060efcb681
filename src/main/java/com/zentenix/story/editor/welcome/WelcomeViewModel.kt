/*
 * Holds four fixed lists of six WelcomeAdapter items, each list in its own LiveData. Nothing is
 * emitted until displayItems is called, which builds the lists and posts them. Observers therefore
 * receive them later, on the main thread. Each mutable holder stays private and is exposed
 * read-only through its matching getter, so only this class can change the lists.
 */
package com.zentenix.story.editor.welcome

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zentenix.story.editor.R

class WelcomeViewModel : ViewModel() {

    private val _items1 = MutableLiveData<List<WelcomeAdapter.Item>>()
    private val _items2 = MutableLiveData<List<WelcomeAdapter.Item>>()
    private val _items3 = MutableLiveData<List<WelcomeAdapter.Item>>()
    private val _items4 = MutableLiveData<List<WelcomeAdapter.Item>>()

    /**
     * Each call posts new list objects. If a second post comes before the main thread handles the
     * first, observers see only the latest value.
     */
    fun displayItems() {
        // The 24 drawables are split across the four lists with no repeats, so every item id is
        // unique within its list and across lists.
        val items1 = listOf(
            WelcomeAdapter.Item(R.drawable.classic_3),
            WelcomeAdapter.Item(R.drawable.classicii_4),
            WelcomeAdapter.Item(R.drawable.classicii_8),
            WelcomeAdapter.Item(R.drawable.film_4),
            WelcomeAdapter.Item(R.drawable.film_7),
            WelcomeAdapter.Item(R.drawable.filmii_4),
        )

        val items2 = listOf(
            WelcomeAdapter.Item(R.drawable.filmii_7),
            WelcomeAdapter.Item(R.drawable.gold_2),
            WelcomeAdapter.Item(R.drawable.gold_3),
            WelcomeAdapter.Item(R.drawable.layered_1),
            WelcomeAdapter.Item(R.drawable.layered_5),
            WelcomeAdapter.Item(R.drawable.made_1),
        )

        val items3 = listOf(
            WelcomeAdapter.Item(R.drawable.made_3),
            WelcomeAdapter.Item(R.drawable.minimal_2),
            WelcomeAdapter.Item(R.drawable.minimal_3),
            WelcomeAdapter.Item(R.drawable.pride_5),
            WelcomeAdapter.Item(R.drawable.pride_8),
            WelcomeAdapter.Item(R.drawable.snapshot_2),
        )

        val items4 = listOf(
            WelcomeAdapter.Item(R.drawable.snapshot_3),
            WelcomeAdapter.Item(R.drawable.snapshot_8),
            WelcomeAdapter.Item(R.drawable.torn_3),
            WelcomeAdapter.Item(R.drawable.torn_6),
            WelcomeAdapter.Item(R.drawable.travel_4),
            WelcomeAdapter.Item(R.drawable.travel_5),
        )

        // postValue lets this method run on any thread; the values reach observers after this call
        // returns, not during it.
        _items1.postValue(items1)
        _items2.postValue(items2)
        _items3.postValue(items3)
        _items4.postValue(items4)
    }

    /**
     * Observers of any of these getters receive nothing until displayItems has posted its lists.
     */
    val items1: LiveData<List<WelcomeAdapter.Item>>
        get() = _items1

    val items2: LiveData<List<WelcomeAdapter.Item>>
        get() = _items2

    val items3: LiveData<List<WelcomeAdapter.Item>>
        get() = _items3

    val items4: LiveData<List<WelcomeAdapter.Item>>
        get() = _items4
}
