/*
 * Checks the data-bound background-type item layout: binding an Item shows its label and an
 * unselected root. A later change to the item's selected observable reaches the view only once
 * pending bindings run.
 */
package com.zentenix.story.editor.databinding

import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import org.robolectric.RuntimeEnvironment
import com.zentenix.story.editor.R
import com.zentenix.story.editor.editor.background.BackgroundTypesAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BindingLayoutTest {

    @Test
    fun boundItemShowsItsLabelAndSelectionAndFollowsItsObservable() {
        val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())
        val binding: ItemEditorBackgroundTypeBinding =
            DataBindingUtil.inflate(inflater, R.layout.item_editor_background_type, null, false)
        // The label comes from a string resource, and its shown text is compared below.
        val item = BackgroundTypesAdapter.Item(R.string.page_background_pattern)

        binding.item = item
        binding.executePendingBindings()
        assertEquals("Pattern", binding.label.text.toString())
        assertFalse(binding.root.isSelected)

        // Setting the observable only marks the binding dirty, and executePendingBindings applies
        // the change at once on this thread.
        item.selected.set(true)
        assertFalse("a change is posted, never bound at once", binding.root.isSelected)
        binding.executePendingBindings()
        assertTrue(binding.root.isSelected)
        // Selection does not disable the label.
        assertTrue(binding.label.isEnabled)
    }
}
