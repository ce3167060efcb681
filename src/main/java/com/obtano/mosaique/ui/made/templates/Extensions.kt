/*
 * Maps a template layer's shape type to the view-model shape whose name matches it ignoring case.
 * It falls back to Shape.NULL when no name matches.
 */
package com.obtano.mosaique.ui.made.templates

import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.ui.made.templates.model.Layer
import java.util.Locale

fun Layer.ShapeType.toViewModelShape(): BaseMosaiqueViewModel.Shape {
    return BaseMosaiqueViewModel.Shape.values().firstOrNull {
        it.name.uppercase(Locale.getDefault()) == name.uppercase(Locale.getDefault())
    } ?: BaseMosaiqueViewModel.Shape.NULL
}
