/*
 * Renders the editor's view tree into a JPEG file. renderImage first prepares the tree: it removes
 * new text views the user never edited and turns on canvas drawing for image views. It then wraps
 * the bitmap capture and the file write in a BaseAsyncLiveData. That work starts only at the next
 * pre-draw, so the capture sees the prepared tree, and the caller observes the returned LiveData
 * to learn when rendering is done.
 */
package com.zentenix.story.editor.editor.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import com.zentenix.story.editor.util.BaseAsyncLiveData
import com.obtano.mosaique.core.util.removeSelf
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.made.image.MosaiqueImageView
import java.io.File
import java.io.FileOutputStream

class FinalImageRenderer {

    /**
     * Recurses through nested groups. Text views to drop are only collected during the loop,
     * because removing a child while walking by index would shift the later children down and skip
     * one.
     */
    private fun initMosaiqueGPUImageViews(parent: ViewGroup) {
        val removeViews = mutableListOf<View>()
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            when (child) {
                is MosaiqueTextView -> {
                    if (child.defaultValueChanged || !child.isNewText()) {
                        continue
                    }
                    removeViews.add(child)
                }
                is MosaiqueImageView -> {
                    child.enableCanvasDrawing = true
                }
                is ViewGroup -> initMosaiqueGPUImageViews(child)
            }
        }
        // Removal happens after the index loop has finished, so every sibling was visited exactly
        // once.
        for (child in removeViews) {
            child.removeSelf()
        }
        removeViews.clear()
    }

    /**
     * The target is the path, a separator, then the name, so "/out" and "a.jpg" give "/out/a.jpg".
     * createNewFile leaves an existing file in place and the stream overwrites it. The bitmap is
     * recycled after compressing, so callers must not touch it again.
     */
    private fun saveToFile(bitmap: Bitmap, imageFileName: String, imageFilePath: String) {
        File("$imageFilePath${File.separator}$imageFileName").apply {
            createNewFile()
            FileOutputStream(this).use {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
                bitmap.recycle()
            }
        }
    }

    private fun viewToBitmap(editorView: ViewGroup): Bitmap {
        // The size comes from the last measure pass, so the view must already be measured; a zero
        // width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(editorView.measuredWidth, editorView.measuredHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas().apply { setBitmap(bitmap) }
        editorView.draw(canvas)
        return bitmap
    }

    /**
     * The order of steps matters: prepare the tree, build the LiveData, hook the next pre-draw,
     * then invalidate so that a pre-draw actually happens.
     */
    fun renderImage(editorView: ViewGroup, imageFileName: String, imageFilePath: String): BaseAsyncLiveData<Unit> {
        // Lose the focus from current selected view
        editorView.requestFocus()

        // filter new text attached by text editor (where default value not changed by user)
        // and all mosaique gpu image views
        initMosaiqueGPUImageViews(editorView)

        // Define the rendering process and get LiveData associated with that
        val liveData = BaseAsyncLiveData {
            val bitmap = viewToBitmap(editorView)
            saveToFile(bitmap, imageFileName, imageFilePath)
        }

        // Execute the rendering process after one more draw iteration
        editorView.doOnPreDraw {
            // doOnPreDraw fires once and then unregisters, so execute runs a single time per
            // renderImage call.
            liveData.execute()
        }

        // Cause PreDraw and Draw
        editorView.postInvalidate()

        return liveData
    }
}
