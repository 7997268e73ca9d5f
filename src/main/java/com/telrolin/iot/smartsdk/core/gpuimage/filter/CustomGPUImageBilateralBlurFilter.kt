package com.telrolin.iot.smartsdk.core.gpuimage.filter

import android.opengl.GLES20
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBilateralBlurFilter

/**
 * Bilateral blur (noise reduction) whose samples lie texelSpacingMultiplier pixels apart, so a
 * larger multiplier smooths over a wider area.
 */
class CustomGPUImageBilateralBlurFilter : GPUImageBilateralBlurFilter() {

    private var texelSpacingMultiplier = 1f
    private var singleStepOffsetLocation = -1
    private var outputWidth = 0
    private var outputHeight = 0

    override fun onInit() {
        super.onInit()
        singleStepOffsetLocation = GLES20.glGetUniformLocation(program, "singleStepOffset")
    }

    fun setTexelSpacingMultiplier(multiplier: Float) {
        texelSpacingMultiplier = multiplier
        if (outputWidth > 0 && outputHeight > 0) applySpacing()
    }

    override fun onOutputSizeChanged(width: Int, height: Int) {
        super.onOutputSizeChanged(width, height)
        outputWidth = width
        outputHeight = height
        applySpacing()
    }

    private fun applySpacing() {
        setFloatVec2(singleStepOffsetLocation,
            floatArrayOf(texelSpacingMultiplier / outputWidth, texelSpacingMultiplier / outputHeight))
    }
}
