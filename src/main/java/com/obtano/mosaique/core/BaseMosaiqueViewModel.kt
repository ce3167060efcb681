/*
 * Keeps one tile's identity, size, position, transform and background as data-binding observables
 * that observers copy onto a view. notifyChange re-fires every field's callbacks even when no
 * value changed, whereas reset writes defaults through set, which notifies only the fields whose
 * value actually differs.
 */
package com.obtano.mosaique.core

import android.net.Uri
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt

abstract class BaseMosaiqueViewModel {

    enum class Shape {
        NULL, RECTANGLE, OVAL
    }

    val id: ObservableInt = ObservableInt()
    val backgroundColor: ObservableInt = ObservableInt()
    val backgroundImage: ObservableField<Uri> = ObservableField()
    val width: ObservableInt = ObservableInt()
    val height: ObservableInt = ObservableInt()
    val x: ObservableFloat = ObservableFloat(0f)
    val y: ObservableFloat = ObservableFloat(0f)
    val rotation: ObservableFloat = ObservableFloat(0f)
    val alpha: ObservableFloat = ObservableFloat(1f)
    val scale: ObservableFloat = ObservableFloat(1f)

    /**
     * Starts as NULL and is not touched by reset, so a tile keeps its last shape across a reset.
     */
    val shapeType: ObservableField<Shape> = ObservableField(Shape.NULL)

    open fun notifyChange() {
        id.notifyChange()
        width.notifyChange()
        height.notifyChange()
        x.notifyChange()
        y.notifyChange()
        rotation.notifyChange()
        alpha.notifyChange()
        scale.notifyChange()

        backgroundColor.notifyChange()
        backgroundImage.notifyChange()
        shapeType.notifyChange()
    }

    /**
     * Does not call notifyChange itself; call it afterwards to force a full refresh of every
     * observer.
     */
    open fun reset() {
        width.set(0)
        height.set(0)
        x.set(0f)
        y.set(0f)
        rotation.set(0f)
        alpha.set(1f)
        scale.set(1f)
        id.set(0)

        backgroundColor.set(0)
        backgroundImage.set(Uri.EMPTY)
    }
}
