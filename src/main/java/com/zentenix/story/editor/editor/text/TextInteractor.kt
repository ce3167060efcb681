/*
 * Holds the font, text colour and background colour lists used for text editing, each with its own
 * selection pool, and is assembled through Builder. bindText marks the entries matching a text
 * view model's colour, background and typeface path, and falls back to the first font when no font
 * is marked.
 */
package com.zentenix.story.editor.editor.text

import android.content.Context

import com.zentenix.story.editor.packages.managers.FontManager
import com.zentenix.story.editor.packages.managers.PackageManager
import com.obtano.mosaique.core.util.ObservableSelectedPool
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel

/**
 * The constructor is private, so instances come only from Builder.build().
 */
class TextInteractor private constructor(
    context: Context,
    fontsManager: FontManager,
    packageManager: PackageManager
) {
    /**
     * One pool per list keeps each list's selection flags apart from the others.
     */
    private val textColorsSelectedPool = ObservableSelectedPool()
    private val textBackgroundsSelectedPool = ObservableSelectedPool()
    private val fontsSelectedPool = ObservableSelectedPool()

    private val fontsLiveData = FontsLiveData(
        context,
        fontsManager,
        fontsSelectedPool
    )

    private val textColorsLiveData = TextColorsLiveData(
        packageManager,
        textColorsSelectedPool
    )

    private val textBackgroundColorsLiveData =
        TextBackgroundColorsLiveData(
            packageManager,
            textBackgroundsSelectedPool
        )

    /**
     * Only sets matching flags to true. A list whose value is still null is skipped, and a colour
     * with no matching entry leaves that list unmarked.
     */
    fun bindText(textViewModel: MosaiqueTextViewModel) {
        textColorsLiveData.value?.find { it.color == textViewModel.textColor.get() }?.selected?.set(
            true
        )

        textBackgroundColorsLiveData.value?.find { it.color == textViewModel.backgroundColor.get() }?.selected?.set(
            true
        )

        fontsLiveData.value?.find { it.path == textViewModel.typefacePath.get() }?.selected?.set(true)

        // This is null when the font list has no value yet, so the fallback below is skipped.
        val selectedCount = fontsLiveData.value?.count { it.selected.get() }

        // The fallback runs only for a non-empty list where no flag is true, for example when
        // typefacePath matches no path. It then marks index 0.
        if (selectedCount == 0 && fontsLiveData.value?.isEmpty() == false) {
            fontsLiveData.value?.let {
                it[0].selected.set(true)
            }
        }
    }

    fun getFontsLiveData(): FontsLiveData {
        return fontsLiveData
    }

    fun getTextBackgroundColorsLiveData(): TextBackgroundColorsLiveData {
        return textBackgroundColorsLiveData
    }

    fun getTextColorsLiveData(): TextColorsLiveData {
        return textColorsLiveData
    }

    class Builder {
        /**
         * All three must be set before build(), or reading the lateinit property throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var context: Context
        private lateinit var fontsManager: FontManager
        private lateinit var packageManager: PackageManager

        fun build() = TextInteractor(
            context,
            fontsManager,
            packageManager
        )

        /**
         * The block runs right away, not when build() is called.
         */
        fun context(block: () -> Context): Builder {
            context = block()
            return this
        }

        fun fontsManager(block: () -> FontManager): Builder {
            fontsManager = block()
            return this
        }

        fun packageManager(block: () -> PackageManager): Builder {
            packageManager = block()
            return this
        }
    }
}
