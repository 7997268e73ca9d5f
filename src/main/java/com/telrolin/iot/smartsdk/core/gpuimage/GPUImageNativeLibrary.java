/*
 * Declares static native entry points backed by the yuv-decoder shared library, which the static
 * initializer loads before any call runs.
 */
package com.telrolin.iot.smartsdk.core.gpuimage;

import android.graphics.Bitmap;

public class GPUImageNativeLibrary {

    static {
        System.loadLibrary("yuv-decoder");
    }

    public static native void YUVtoRBGA(byte[] yuv, int width, int height, int[] out);
    public static native void YUVtoARBG(byte[] yuv, int width, int height, int[] out);
    public static native void adjustBitmap(Bitmap bitmap);
}
