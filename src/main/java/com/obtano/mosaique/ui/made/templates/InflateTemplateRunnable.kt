/*
 * Turns the creator's template into layer view models on the editor view model, then renders. On
 * the first run it fits the canvas to the container height while keeping the template's aspect
 * ratio, and sets a white background. Each template layer is then converted by type into an image,
 * shape or text view model, or applied to the editor view model when it is a background. After
 * that it reports success. Any thrown error goes to the creator's onError instead.
 */
package com.obtano.mosaique.ui.made.templates

import android.graphics.Color
import com.obtano.mosaique.R
import com.obtano.mosaique.core.util.doNothing
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel
import com.obtano.mosaique.ui.made.shape.MosaiqueShapeViewModel
import com.obtano.mosaique.ui.made.templates.model.Layer

class InflateTemplateRunnable(
    private val creator: MosaiqueCreator
) : Runnable {
    override fun run() {
        try {
            val viewModel = creator.viewModel
            // Layers are only built from the template the first time.
            if (viewModel.layers.isEmpty()) {
                // When the template is null, onError is called with an IllegalStateException and
                // run returns without calling onSuccess or render.
                creator.template?.let { template ->
                    val defaultHeight = creator.container.height - creator.context.resources.getDimensionPixelSize(R.dimen._12dp)
                    val defaultWidth =
                        (defaultHeight * template.info.width) / template.info.height // keep the template's aspect ratio
                    viewModel.width.set(defaultWidth)
                    viewModel.height.set(defaultHeight)
                    // White is set before the layers are processed, so any background layer
                    // handled below comes after it.
                    viewModel.backgroundColor.set(Color.WHITE)
                    template.layers.forEach {
                        when (it.type) {
                            Layer.Type.BACKGROUND -> {
                                // A background layer is applied to the editor view model itself
                                // and is not added to its layer list.
                                creator.handleImageOrColorAsset(it, template, viewModel)
                            }
                            Layer.Type.IMAGE -> {
                                MosaiqueImageViewModel().also { mosaiqueImageViewModel ->
                                    val contentMargin = creator.context.resources.getDimensionPixelSize(R.dimen._2dp) * 2
                                    creator.updateBaseProperties(
                                        mosaiqueImageViewModel,
                                        defaultWidth,
                                        defaultHeight,
                                        it,
                                        template,
                                        contentMargin
                                    )
                                    // Every image layer receives lookup filters and adjustments
                                    // built from the creator's current filter and adjustment
                                    // settings.
                                    mosaiqueImageViewModel.lookupFilters.set(creator.buildLookupFilters(creator.filters))
                                    mosaiqueImageViewModel.adjustments.set(creator.buildAdjustments(creator.adjustments))
                                    viewModel.layers.add(mosaiqueImageViewModel)
                                }
                            }
                            Layer.Type.SHAPE,
                            Layer.Type.IMAGE_SHAPE -> {
                                // A shape layer named "background" is handled like a BACKGROUND
                                // layer rather than becoming a shape view model.
                                if (it.name == "background") {
                                    creator.handleImageOrColorAsset(it, template, viewModel)
                                } else {
                                    MosaiqueShapeViewModel().also { mosaiqueShapeViewModel ->
                                        creator.updateBaseProperties(mosaiqueShapeViewModel, defaultWidth, defaultHeight, it, template)
                                        // Base geometry is applied first, then the layer's image
                                        // or color asset, and only then is the shape added to the
                                        // list.
                                        creator.handleImageOrColorAsset(it, template, mosaiqueShapeViewModel)
                                        viewModel.layers.add(mosaiqueShapeViewModel)
                                    }
                                }
                            }
                            Layer.Type.TEXT -> {
                                MosaiqueTextViewModel().also { textViewModel ->
                                    val contentMargin = creator.context.resources.getDimensionPixelSize(R.dimen._12dp) * 2
                                    creator.updateTextBaseProperties(
                                        textViewModel,
                                        defaultWidth, defaultHeight, it, template, contentMargin
                                    )
                                    viewModel.layers.add(textViewModel)
                                }
                            }
                            else -> doNothing()
                        }
                    }
                } ?: return creator.onError(IllegalStateException("template == NULL"))
                // If the template produced no layers, the list stays empty and the next run
                // rebuilds from the template and calls onSuccess again.
                creator.onSuccess(viewModel)
            }
            // Render runs on every call, including later ones that reuse existing layers.
            creator.render(creator.container, viewModel)
        } catch (e: Throwable) {
            // This also catches errors thrown by onSuccess or render, which are then passed to
            // onError.
            creator.onError(e)
        }
    }
}
