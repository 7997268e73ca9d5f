package com.telrolin.iot.smartsdk.core.gpuimage

import android.content.Context

/**
 * The SDK's GPU image filter runner: GPUImage of the gpuimage library (set a filter and an image,
 * read bitmapWithFilterApplied).
 */
class GPUImage(context: Context) : jp.co.cyberagent.android.gpuimage.GPUImage(context)
