/*
 * Stand-in for GPUImageClearBufferTransformFilter of the gpuimage fork the mosaique library was built with;
 * jp.co.cyberagent.android:gpuimage 2.1.0 (the served release) lacks it. Holds only what MosaiqueFiltersGroup
 * calls. Kotlin, not Java: kapt's javac stage cannot see the aar classes it extends.
 */
package jp.co.cyberagent.android.gpuimage.filter

import android.opengl.GLES20
import java.nio.FloatBuffer

/**
 * A transform filter that clears its output before drawing; with clearing off, earlier frames stay where
 * the moved image no longer covers them (a trail).
 */
class GPUImageClearBufferTransformFilter : GPUImageTransformFilter() {

    var enableClearBuffer = true

    fun toggleClearBuffer() {
        enableClearBuffer = !enableClearBuffer
    }

    override fun onDraw(textureId: Int, cubeBuffer: FloatBuffer, textureBuffer: FloatBuffer) {
        if (enableClearBuffer) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        }
        super.onDraw(textureId, cubeBuffer, textureBuffer)
    }
}
