/*
 * Stand-in for GPUImage3DLutTableFilter of the gpuimage fork the mosaique library was built with;
 * jp.co.cyberagent.android:gpuimage 2.1.0 (the served release) lacks it. Holds only what the mosaique library
 * calls. Kotlin, not Java: kapt's javac stage cannot see the aar classes it extends.
 */
package jp.co.cyberagent.android.gpuimage.filter.lookup3d

import android.graphics.Bitmap
import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter

/**
 * Colours the image through a 3D lookup table of N³ entries, given as a bitmap N·N wide and N high: the entry
 * for (r, g, b) sits at x = b·N + r, y = g. The intensity mixes the original colour (0) with the looked-up
 * colour (1); blue is interpolated between two slices, red and green by the texture filtering.
 */
class GPUImage3DLutTableFilter : GPUImageTwoInputFilter(LUT_3D_FRAGMENT_SHADER) {

    private var intensityLocation = 0
    private var dimensionLocation = 0
    private var intensity = 1f
    private var dimension = 1f

    override fun onInit() {
        super.onInit()
        intensityLocation = GLES20.glGetUniformLocation(program, "intensity")
        dimensionLocation = GLES20.glGetUniformLocation(program, "dimension")
    }

    override fun onInitialized() {
        super.onInitialized()
        setIntensity(intensity)
        setFloat(dimensionLocation, dimension)
    }

    fun setIntensity(intensity: Float) {
        this.intensity = intensity
        setFloat(intensityLocation, intensity)
    }

    /** Takes the table; its height is N. */
    override fun setBitmap(bitmap: Bitmap?) {
        // gpuimage 2.1.0 uploads a table only while it holds none: the one before goes first
        if (bitmap != null && !bitmap.isRecycled) runOnDraw { onDestroy() }
        super.setBitmap(bitmap)
        if (bitmap != null) {
            dimension = bitmap.height.toFloat()
            setFloat(dimensionLocation, dimension)
        }
    }

    companion object {
        const val LUT_3D_FRAGMENT_SHADER = """
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform sampler2D inputImageTexture2;
uniform lowp float intensity;
uniform highp float dimension;

void main() {
    highp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    highp float last = dimension - 1.0;
    highp float blue = color.b * last;
    highp float slice0 = floor(blue);
    highp float slice1 = min(slice0 + 1.0, last);
    highp float x = color.r * last + 0.5;
    highp float y = (color.g * last + 0.5) / dimension;
    highp float width = dimension * dimension;
    highp vec4 lut0 = texture2D(inputImageTexture2, vec2((slice0 * dimension + x) / width, y));
    highp vec4 lut1 = texture2D(inputImageTexture2, vec2((slice1 * dimension + x) / width, y));
    highp vec3 looked = mix(lut0.rgb, lut1.rgb, blue - slice0);
    gl_FragColor = vec4(mix(color.rgb, looked, intensity), color.a);
}
"""
    }
}
