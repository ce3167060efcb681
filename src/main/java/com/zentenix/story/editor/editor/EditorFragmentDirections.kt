/*
 * Builds the navigation actions that leave the editor: one puts a tile id in its argument Bundle,
 * and the other carries only an action id.
 */
package com.zentenix.story.editor.editor

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zentenix.story.editor.R

class EditorFragmentDirections private constructor() {
    private data class ActionEditorFragmentToPhotosPickerFragment(
        val mosaiqueTileId: Int=-1
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_editorFragment_to_photosPickerFragment

        override fun getArguments(): Bundle {
            val result = Bundle()
            // The key is mosaique_tile_id, and the -1 default is written too, so the destination
            // always receives the key.
            result.putInt("mosaique_tile_id", this.mosaiqueTileId)
            return result
        }
    }

    companion object {
        fun actionEditorFragmentToPhotosPickerFragment(mosaiqueTileId: Int = -1): NavDirections
                = ActionEditorFragmentToPhotosPickerFragment(mosaiqueTileId)

        fun actionEditorFragmentToPremiumFontCollectionOneDialogFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_editorFragment_to_premiumFontCollectionOneDialogFragment)
    }
}
