/*
 * Bundles a Bitmap with a sequence number and a noise-reduction flag; hashCode combines the three
 * fields with multiplier 31.
 */
package com.telrolin.iot.smartsdk.options

import android.graphics.Bitmap

data class CameraResult(
    val bitmap: Bitmap,
    val sequence: Int,
    val enableNoiseReduction: Boolean
) {
    // boolean contributes 1 or 0 to the hash
    override fun hashCode(): Int {
        var result = bitmap.hashCode()
        result = result * 31 + sequence.hashCode()
        result = result * 31 + if (enableNoiseReduction) 1 else 0
        return result
    }
}
