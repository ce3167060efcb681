/*
 * Checks that the GPU image view, with drawing enabled, paints its photo onto a plain software
 * canvas using the scale, rotation and position held in its view model. A view laid out at exactly
 * 100×100 gets a photo that is red on top and blue below. It is then transformed and drawn into a
 * bitmap, and four pixels are sampled.
 */
package com.obtano.mosaique.core.image

import android.app.ActivityManager
import android.content.Context
import android.content.pm.ConfigurationInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PointF
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivityManager

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MosaiqueGPUImageViewTest {

    @Test
    fun drawsItsPhotoScaledRotatedAndMovedOnACanvasWhenDrawingIsEnabled() {
        val context = RuntimeEnvironment.getApplication()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // The device's reported OpenGL ES version is set before the view is built.
        Shadow.extract<ShadowActivityManager>(activityManager)
            .setDeviceConfigurationInfo(ConfigurationInfo().apply { reqGlEsVersion = 0x20000 })
        val view = MosaiqueGPUImageView(context)
        val size = View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY)
        view.measure(size, size)
        view.layout(0, 0, 100, 100)
        // top half red, bottom half blue
        val photo = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        // Blue fills the whole photo, then the clip limits red to rows 0–49, which gives the two
        // halves.
        Canvas(photo).apply { drawColor(Color.BLUE); clipRect(0, 0, 100, 50); drawColor(Color.RED) }
        val viewModel = MosaiqueGpuImageViewModel()
        view.setViewModel(viewModel)
        view.setImage(photo)

        viewModel.gpuImageScale.set(0.5f)
        viewModel.gpuImageRotation.set(90f)
        viewModel.gpuImagePosition.set(PointF(25f, 0f))
        // Clearing willNotDraw makes draw() call the view's onDraw.
        view.setWillNotDraw(false)
        val screen = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(screen))

        // half size, the top turned to the left (counter-clockwise), moved right by a quarter
        assertEquals(Color.TRANSPARENT, screen.getPixel(40, 50))
        // The samples fit a 50×50 image spanning x 50–100 and y 25–75, with red at x 50–75 and
        // blue at x 75–100; the points at x 40 and y 10 fall outside it.
        assertEquals(Color.RED, screen.getPixel(60, 50))
        assertEquals(Color.BLUE, screen.getPixel(90, 50))
        assertEquals(Color.TRANSPARENT, screen.getPixel(60, 10))
    }
}
