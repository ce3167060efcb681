/*
 * Small helpers for views (detaching, hiding the keyboard, getting a typed parent) and for halving
 * sizes and converting angles in Float or Double.
 */
package com.obtano.mosaique.core.util

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

fun doNothing() = Unit

fun View.removeSelf() {
    (parent as? ViewGroup)?.removeView(this)
}

fun View.closeKeyboard() {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Uses float division: half(5) is 2.5f, not 2.
 */
fun half(value: Int): Float = value / 2f

fun toRadians(degrees: Float): Float = Math.toRadians(degrees.toDouble()).toFloat()

fun toDegrees(radians: Float): Float = Math.toDegrees(radians.toDouble()).toFloat()

fun toDegrees(radians: Double): Double = Math.toDegrees(radians)

/**
 * Throws when the view has no parent or its parent is not a ViewGroup, unlike removeSelf, which
 * does nothing in that case.
 */
fun View.parent(): ViewGroup = parent as ViewGroup

// Same JVM signature as the extension above, hence its own name.
@JvmName("parentOf")
fun parent(view: View): ViewGroup = view.parent()
