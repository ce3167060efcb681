/*
 * Stand-in for GPUImageGrainNoiseFilter of the gpuimage fork the mosaique library was built with;
 * jp.co.cyberagent.android:gpuimage 2.1.0 (the served release) lacks it. Holds only what
 * MosaiqueAdjustmentsFilter calls. Kotlin, not Java: kapt's javac stage cannot see the aar classes it extends.
 */
package jp.co.cyberagent.android.gpuimage.filter

import android.opengl.GLES20

/**
 * Film grain: each cell of grainSize pixels (the image taken as scale pixels wide) gets a random brightness
 * offset of up to +-grainAmount / 2, reseeded by time.
 */
class GPUImageGrainNoiseFilter : GPUImageFilter(GPUImageFilter.NO_FILTER_VERTEX_SHADER, GRAIN_NOISE_FRAGMENT_SHADER) {

    private var timeLocation = 0
    private var scaleLocation = 0
    private var grainAmountLocation = 0
    private var grainSizeLocation = 0

    var time = 0f
        set(value) {
            field = value
            setFloat(timeLocation, value)
        }

    var scale = 1f
        set(value) {
            field = value
            setFloat(scaleLocation, value)
        }

    var grainAmount = 0f
        set(value) {
            field = value
            setFloat(grainAmountLocation, value)
        }

    var grainSize = 1f
        set(value) {
            field = value
            setFloat(grainSizeLocation, value)
        }

    override fun onInit() {
        super.onInit()
        timeLocation = GLES20.glGetUniformLocation(program, "time")
        scaleLocation = GLES20.glGetUniformLocation(program, "scale")
        grainAmountLocation = GLES20.glGetUniformLocation(program, "grainAmount")
        grainSizeLocation = GLES20.glGetUniformLocation(program, "grainSize")
    }

    override fun onInitialized() {
        super.onInitialized()
        setFloat(timeLocation, time)
        setFloat(scaleLocation, scale)
        setFloat(grainAmountLocation, grainAmount)
        setFloat(grainSizeLocation, grainSize)
    }

    companion object {
        const val GRAIN_NOISE_FRAGMENT_SHADER = """
varying highp vec2 textureCoordinate;
uniform sampler2D inputImageTexture;
uniform highp float time;
uniform highp float scale;
uniform highp float grainAmount;
uniform highp float grainSize;

highp float random(highp vec2 point) {
    return fract(sin(dot(point, vec2(12.9898, 78.233))) * 43758.5453);
}

void main() {
    lowp vec4 color = texture2D(inputImageTexture, textureCoordinate);
    highp vec2 cell = floor(textureCoordinate * scale / max(grainSize, 1.0));
    highp float noise = random(cell + vec2(time, time * 0.37)) - 0.5;
    gl_FragColor = vec4(clamp(color.rgb + noise * grainAmount, 0.0, 1.0), color.a);
}
"""
    }
}
