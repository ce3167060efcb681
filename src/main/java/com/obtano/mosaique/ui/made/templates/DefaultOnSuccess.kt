/*
 * A single shared object that can be passed wherever a (MosaiqueEditorViewModel) -> Unit callback
 * is expected.
 */
package com.obtano.mosaique.ui.made.templates

import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel

internal object DefaultOnSuccess : (MosaiqueEditorViewModel) -> Unit {

    // Default handler, ignores the result.
    override fun invoke(viewModel: MosaiqueEditorViewModel) {}

}
