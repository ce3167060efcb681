/*
 * Builds an image editor from a JSON template asset. A chain of setter calls fills in the asset
 * folder, file name, container view, editor view model, filters, fonts and adjustment list.
 * inflate then parses the template with Moshi, binds the view model to the container, and hands
 * the remaining work to InflateTemplateRunnable on the container's first pre-draw. Helper methods
 * scale each template layer into view pixels, pick a background image or colour, and build
 * selection-tracked adjustment and filter values. render adds a view for each layer view model not
 * yet shown, and addText appends a text layer and renders again.
 */
package com.obtano.mosaique.ui.made.templates

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.forEach
import androidx.dynamicanimation.animation.DynamicAnimation
import androidx.dynamicanimation.animation.SpringAnimation
import com.obtano.mosaique.R
import com.obtano.mosaique.core.BaseMosaiqueViewModel
import com.obtano.mosaique.core.image.MosaiqueAdjustment
import com.obtano.mosaique.core.image.MosaiqueAdjustment.BRIGHTNESS
import com.obtano.mosaique.core.image.MosaiqueAdjustment.CONTRAST
import com.obtano.mosaique.core.image.MosaiqueAdjustment.EXPOSURE
import com.obtano.mosaique.core.image.MosaiqueAdjustment.GRAIN
import com.obtano.mosaique.core.image.MosaiqueAdjustment.HIGHLIGHT
import com.obtano.mosaique.core.image.MosaiqueAdjustment.SATURATION
import com.obtano.mosaique.core.image.MosaiqueAdjustment.SHADOW
import com.obtano.mosaique.core.image.MosaiqueAdjustment.SHARPNESS
import com.obtano.mosaique.core.image.MosaiqueAdjustment.TINT
import com.obtano.mosaique.core.image.MosaiqueAdjustment.VIBRANCE
import com.obtano.mosaique.core.image.MosaiqueAdjustment.VIGNETTE
import com.obtano.mosaique.core.image.MosaiqueAdjustment.WARMTH
import com.obtano.mosaique.core.util.ObservableAdjustmentValue
import com.obtano.mosaique.core.util.ObservableLookupFilterValue
import com.obtano.mosaique.core.util.ObservableSelectedPool
import com.obtano.mosaique.ui.common.text.MosaiqueTextView
import com.obtano.mosaique.ui.common.text.MosaiqueTextViewModel
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorView
import com.obtano.mosaique.ui.made.editor.MosaiqueEditorViewModel
import com.obtano.mosaique.ui.made.image.MosaiqueImageView
import com.obtano.mosaique.ui.made.image.MosaiqueImageViewModel
import com.obtano.mosaique.ui.made.shape.MosaiqueShapeView
import com.obtano.mosaique.ui.made.shape.MosaiqueShapeViewModel
import com.obtano.mosaique.ui.made.templates.model.Filter
import com.obtano.mosaique.ui.made.templates.model.Layer
import com.obtano.mosaique.ui.made.templates.model.Template
import com.squareup.moshi.Moshi
import java.io.File
import java.io.FileNotFoundException
import java.util.UUID
import okio.Okio
import timber.log.Timber

@Suppress("TooManyFunctions")
class MosaiqueCreator(internal val context: Context) {
    /**
     * Asset-relative template file name, read by inflate as "$workingDirectory/$jsonFileName" and
     * also passed to setRemoveLayoutGravity for image views.
     */
    private lateinit var jsonFileName: String
    /**
     * Asset folder that prefixes the template path and every background image lookup in
     * handleImageOrColorAsset.
     */
    private lateinit var workingDirectory: String
    internal lateinit var container: MosaiqueEditorView
    internal lateinit var filters: List<Filter>
    internal lateinit var viewModel: MosaiqueEditorViewModel
    /**
     * Keys are font names without spaces (updateTextBaseProperties strips them from layer.font);
     * values are stored on view models as typeface paths.
     */
    private lateinit var fontsMap: Map<String, String>

    /**
     * Stays null until inflate parses the JSON, and keeps its previous value if parsing fails.
     */
    internal var template: Template? = null
    /**
     * When true, render adds two coloured marker views to the content container.
     */
    private var debuggable: Boolean = false

    /**
     * One pool for the whole creator, so every buildAdjustments call adds its items to the same
     * pool; buildLookupFilters instead makes a new pool per call.
     */
    private val adjustmentsSelectedPool = ObservableSelectedPool()

    /**
     * Default order; buildAdjustments marks only the first entry, BRIGHTNESS here, as selected.
     */
    internal var adjustments: List<MosaiqueAdjustment> = listOf(
        BRIGHTNESS, VIBRANCE,
        CONTRAST, HIGHLIGHT,
        SHADOW, EXPOSURE,
        SATURATION, SHARPNESS,
        VIGNETTE, WARMTH,
        TINT, GRAIN
    )

    /**
     * Each setter runs its block at once and stores the result, replacing any earlier value, then
     * returns this so calls chain.
     */
    fun adjustments(block: () -> List<MosaiqueAdjustment>): MosaiqueCreator {
        this.adjustments = block()

        return this
    }

    fun container(block: () -> MosaiqueEditorView): MosaiqueCreator {
        this.container = block()

        return this
    }

    fun debuggable(debuggable: Boolean): MosaiqueCreator {
        this.debuggable = debuggable

        return this
    }

    fun filters(block: () -> List<Filter>): MosaiqueCreator {
        this.filters = block()

        return this
    }

    fun fonts(block: () -> Map<String, String>): MosaiqueCreator {
        this.fontsMap = block()

        return this
    }

    /**
     * Any Throwable from opening or parsing the asset, including an unset name or folder, goes to
     * onError. Execution still continues, so the view model is bound and the runnable is scheduled
     * even when template is null.
     */
    fun inflate() {
        try {
            template =
                Okio.buffer(
                    Okio.source(context.assets.open("$workingDirectory/$jsonFileName"))
                ).use { moshi.adapter(Template::class.java).fromJson(it) }
        } catch (throwable: Throwable) {
            onError.invoke(throwable)
        }

        container.setViewModel(viewModel)

        // The runnable runs once, just before the container's next draw when its size is known,
        // and then the listener removes itself.
        OneShotPreDrawListener.add(
            container,
            InflateTemplateRunnable(this)
        )
    }

    fun onError(block: (Throwable) -> Unit): MosaiqueCreator {
        this.onError = block

        return this
    }

    fun onSuccess(block: (MosaiqueEditorViewModel) -> Unit): MosaiqueCreator {
        this.onSuccess = block

        return this
    }

    fun templateFileName(block: () -> String): MosaiqueCreator {
        this.jsonFileName = block()

        return this
    }

    fun viewModel(block: () -> MosaiqueEditorViewModel): MosaiqueCreator {
        this.viewModel = block()

        return this
    }

    fun workingDirectory(block: () -> String): MosaiqueCreator {
        this.workingDirectory = block()

        return this
    }

    /**
     * Default callbacks; the onError and onSuccess setters replace them, and inflate calls onError
     * on a failed parse.
     */
    var onError: (Throwable) -> Unit = DefaultOnError

    var onSuccess: (MosaiqueEditorViewModel) -> Unit = DefaultOnSuccess

    /**
     * Maps each adjustment to an observable value with a pool item, marking only index 0 as
     * selected. For example, the default list of 12 gives 12 values with BRIGHTNESS selected, and
     * an empty list gives an empty result.
     */
    internal fun buildAdjustments(adjustments: List<MosaiqueAdjustment>): List<ObservableAdjustmentValue> {
        return adjustments.mapIndexed {
                index: Int,
                mosaiqueAdjustment: MosaiqueAdjustment ->
            ObservableAdjustmentValue(
                adjustment = mosaiqueAdjustment,
                selectedPool = adjustmentsSelectedPool
                    .newItem(
                        selected = index == 0
                    )
            )
        }
    }

    /**
     * Pairs each filter's id and uri with an item from a new pool, with only the first filter
     * selected.
     */
    internal fun buildLookupFilters(filters: List<Filter>): List<ObservableLookupFilterValue> {
        val selectedPool = ObservableSelectedPool()

        return filters.mapIndexed { index: Int, filter: Filter ->
            ObservableLookupFilterValue(
                filter.id,
                filter.uri,
                selectedPool
                    .newItem(
                        selected = index == 0
                    )
            )
        }
    }

    // Looks for a background image named after the layer source, then the template name,
    // then the template file name; without one, the layer colour is used where allowed.
    internal fun handleImageOrColorAsset(
        layer: Layer,
        template: Template,
        viewModel: BaseMosaiqueViewModel
    ) {
        (layer.src.ifEmpty { null }
            ?.replace(".png", ".webp")
            ?.let { templateBackgroundImageFileName ->
                return@let try {
                    // Opening and closing the asset right away only tests that it exists. A
                    // missing file throws FileNotFoundException, which is logged and turns into
                    // null, so the elvis chain tries the next name. A src of "bg.png" is looked up
                    // as "bg.webp", and an empty src skips this step.
                    context.assets.open(
                        "$workingDirectory/$templateBackgroundImageFileName"
                    ).close()

                    // The URI points under the /android_asset path, the file URI form Android uses
                    // for files packed as assets.
                    Uri.fromFile(
                        File("/android_asset".let { root: String ->
                            "$root/$workingDirectory/$templateBackgroundImageFileName"
                        })
                    )
                } catch (e: FileNotFoundException) {
                    Timber.e(e)

                    null
                }
            }
            ?: try {
                // Second candidate joins template name and layer name; template "Summer" and layer
                // "Back" give "SummerBack.webp".
                context.assets.open(
                    "$workingDirectory/${template.name}${layer.name}.webp"
                ).close()

                Uri.fromFile(
                    File("/android_asset".let { root: String ->
                        "$root/$workingDirectory/${template.name}${layer.name}.webp"
                    })
                )
            } catch (e: FileNotFoundException) {
                Timber.e(e)

                null
            }
            ?: try {
                // Last candidate uses the template's info file name in place of its name, with the
                // same layer-name suffix.
                context.assets.open(
                    "$workingDirectory/${template.info.fileName}${layer.name}.webp"
                ).close()

                Uri.fromFile(
                    File("/android_asset".let { root: String ->
                        "$root/$workingDirectory/${template.info.fileName}${layer.name}.webp"
                    })
                )
            } catch (e: FileNotFoundException) {
                Timber.e(e)

                null
            })?.let {
            // Once an image is found, the background colour is cleared to transparent so only the
            // image fills the layer.
            viewModel.backgroundColor.set(Color.TRANSPARENT)
            viewModel.backgroundImage.set(it)
        } ?: (if (layer.color.isEmpty() || layer.type == Layer.Type.IMAGE ||
            layer.type == Layer.Type.TEXT || layer.type == Layer.Type.IMAGE_SHAPE
        ) {
            null
        } else {
            // Reached only when no image was found. A colour is applied only if it is non-empty
            // and the layer is not IMAGE, TEXT or IMAGE_SHAPE; otherwise the view model is left
            // unchanged.
            layer.color
        })?.hexToIntColor()?.let { viewModel.backgroundColor.set(it) }
    }

    /**
     * Removes every "0x" and prefixes "#", so "0xFF336699" becomes "#FF336699" and "336699"
     * becomes "#336699". Color.parseColor throws IllegalArgumentException for text it cannot
     * parse.
     */
    private fun String.hexToIntColor(): Int = Color.parseColor("#" + this.replace("0x", ""))

    /**
     * Works step by step. Ids of the current children are collected, and only layer view models
     * whose id is missing get a new view, so calling it again after adding one layer adds just
     * that view. Nothing is removed here, and view models of other types are skipped.
     */
    internal fun render(container: MosaiqueEditorView, viewModel: MosaiqueEditorViewModel) {
        val viewIds = mutableSetOf<Int>().apply {
            container.binding.contentContainer.forEach {
                add(it.id)
            }
        }

        viewModel.layers.forEach { layerViewModel: BaseMosaiqueViewModel ->
            if (!viewIds.contains(layerViewModel.id.get())) {
                (when (layerViewModel) {
                    is MosaiqueShapeViewModel -> {
                        MosaiqueShapeView(context, viewModel = layerViewModel)
                    }
                    is MosaiqueImageViewModel -> {
                        MosaiqueImageView(context, viewModel = layerViewModel).apply {
                            setRemoveOnClickListener(
                                RemoveImageClickListener(
                                    this,
                                    layerViewModel
                                )
                            )
                            setRemoveLayoutGravity(
                                jsonFileName,
                                isFirstImage = viewModel.images()[0].id.get() ==
                                    layerViewModel.id.get()
                            )
                        }
                    }
                    is MosaiqueTextViewModel -> {
                        MosaiqueTextView(context, viewModel = layerViewModel).apply {
                            binding.close.setOnClickListener(
                                RemoveTextClickListener(
                                    this,
                                    layerViewModel,
                                    viewModel
                                )
                            )

                            // The animation is set to run on the new view's first pre-draw, after
                            // it has been measured.
                            if (layerViewModel.isNew && layerViewModel.animate) {
                                OneShotPreDrawListener.add(
                                    this,
                                    AnimateNewTextRunnable(
                                        this,
                                        layerViewModel,
                                        container
                                    )
                                )
                            }
                        }
                    }
                    else -> null
                })?.let {
                    container.binding.contentContainer.addView(it)
                }
            }
        }

        // Both markers are 12dp squares, red and blue, added with fixed ids and default layout
        // gravity.
        if (debuggable) {
            val width = context.resources.getDimensionPixelSize(R.dimen._12dp)
            View(context).apply {
                id = R.id.debug_text_center_point
                layoutParams = FrameLayout.LayoutParams(width, width)
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_red_dark))
            }.also {
                container.binding.contentContainer.addView(it)
            }

            View(context).apply {
                id = R.id.debug_text_position_point
                layoutParams = FrameLayout.LayoutParams(width, width)
                setBackgroundColor(ContextCompat.getColor(context, android.R.color.holo_blue_dark))
            }.also {
                container.binding.contentContainer.addView(it)
            }
        }
    }

    /**
     * Scales template units to view pixels. With viewWidth 1080, info.width 540, layer.x 100 and
     * layer.width 200, x becomes 200 and width 400. An extraPadding of 20 makes the width 420 and
     * x 190, because half the padding is taken from the position so the larger box stays centred
     * on the same point.
     */
    internal fun updateBaseProperties(
        viewModel: BaseMosaiqueViewModel,
        viewWidth: Int,
        viewHeight: Int,
        layer: Layer,
        template: Template,
        extraPadding: Int = 0
    ) {
        val width = (viewWidth.toDouble() * layer.width / template.info.width).toInt()
        val height = (viewHeight.toDouble() * layer.height / template.info.height).toInt()

        viewModel.id.set(layer.id)
        viewModel.width.set(width + extraPadding)
        viewModel.height.set(height + extraPadding)
        viewModel.x.set((viewWidth.toDouble() * layer.x / template.info.width).toFloat() - extraPadding * 0.5f)
        viewModel.y.set((viewHeight.toDouble() * layer.y / template.info.height).toFloat() - extraPadding * 0.5f)
        // The template's rotation sign is inverted before it is stored for the view.
        viewModel.rotation.set(-layer.rotation)
        viewModel.shapeType.set(layer.shapeType.toViewModelShape())

        (if (layer.color.isEmpty() || layer.type == Layer.Type.IMAGE ||
            layer.type == Layer.Type.TEXT || layer.type == Layer.Type.IMAGE_SHAPE
        ) {
            null
        } else {
            layer.color
        })?.hexToIntColor()?.let { viewModel.backgroundColor.set(it) }
    }

    /**
     * Base geometry comes first, then text settings. The font key drops spaces, so "Suisse Intl"
     * looks up "SuisseIntl", and a missing key stores a null typeface path. Here layer.color sets
     * the text colour instead of a background.
     */
    internal fun updateTextBaseProperties(
        viewModel: MosaiqueTextViewModel,
        viewWidth: Int,
        viewHeight: Int,
        layer: Layer,
        template: Template,
        extraPadding: Int
    ) {
        updateBaseProperties(viewModel, viewWidth, viewHeight, layer, template, extraPadding)

        val fontText = layer.font.replace(" ", "")
        viewModel.typefacePath.set(fontsMap[fontText])
        viewModel.text.set(layer.text)
        viewModel.textColor.set(layer.color.hexToIntColor())
    }

    /**
     * Needs viewModel, container and fontsMap to be set. The new layer gets a random int id, a
     * fixed 96dp height and 60% of the editor width, so 1000 gives 600. Adding it to layers and
     * calling render creates only this layer's view, since existing ids are skipped.
     */
    fun addText(initialText: String) {
        val mosaiqueTextViewModel =
            MosaiqueTextViewModel(true, true)

        val height = context.resources.getDimensionPixelSize(R.dimen._96dp)
        mosaiqueTextViewModel.id.set(UUID.randomUUID().hashCode())
        mosaiqueTextViewModel.height.set(height)
        mosaiqueTextViewModel.width.set((viewModel.width.get() * 0.6f).toInt())
        mosaiqueTextViewModel.text.set(initialText)
        mosaiqueTextViewModel.textColor.set(Color.BLACK)

        // Uses DEFAULT_FONT if it is mapped, otherwise the first path in the map's iteration
        // order, and otherwise no typeface.
        fontsMap[DEFAULT_FONT]?.let { path ->
            mosaiqueTextViewModel.typefacePath.set(path)
        } ?: fontsMap.values.firstOrNull()?.let { path ->
            mosaiqueTextViewModel.typefacePath.set(path)
        }

        viewModel.layers.add(mosaiqueTextViewModel)

        render(container, viewModel)
    }

    companion object {
        /**
         * Stored in the same space-free form as the fontsMap keys.
         */
        private const val DEFAULT_FONT = "SuisseIntl-Regular"

        /**
         * One Moshi instance shared by every creator; inflate builds its Template adapter from it
         * on each call.
         */
        private val moshi = Moshi
            .Builder()
            .build()
    }

    /**
     * When the preceding Animator ends, springs scale X and Y back to 1.0. When the Y spring ends,
     * whether or not it was cancelled, the text field is focused, fully selected and given the
     * soft keyboard.
     */
    class NewTextAnimationListener(private val view: MosaiqueTextView) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {
            SpringAnimation(view, DynamicAnimation.SCALE_X, 1.0f).also {
                it.start()
            }
            SpringAnimation(view, DynamicAnimation.SCALE_Y, 1.0f).also {
                it.addEndListener(
                    object : DynamicAnimation.OnAnimationEndListener {
                        override fun onAnimationEnd(
                            animation: DynamicAnimation<*>?,
                            canceled: Boolean,
                            value: Float,
                            velocity: Float
                        ) {
                            // showSoftInput acts on a focused view, so focus is requested first;
                            // selectAll lets the first keystroke replace the text.
                            view.binding.text.requestFocus()
                            view.binding.text.selectAll()

                            val imm =
                                view.context.getSystemService(Context.INPUT_METHOD_SERVICE)!! as InputMethodManager
                            imm.showSoftInput(view.binding.text, InputMethodManager.SHOW_IMPLICIT)
                        }
                    }
                )
                it.start()
            }
        }

        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationStart(animation: Animator) {}
    }
}
