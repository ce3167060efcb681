/*
 * Declares a single back-press callback whose implementers return a Boolean result.
 */
package com.zentenix.story.editor

interface OnBackPressedInterface {
    fun onBackPressed(): Boolean
}
