package com.galtanex.neural.ncnn;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Splits a Bitmap into a luma plane (floats 0..1, the network's input) and a 4:2:0 chroma plane
 * (interleaved U,V bytes, one pair per 2x2 block), and joins them back (BT.601 full range).
 */
public class YuvProcessor {

    public static class YuvData {
        public FloatBuffer yFloatPlane;
        public ByteBuffer uvPlane;
    }

    public static YuvData bitmapToYuv420(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        FloatBuffer y = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        int cw = (width + 1) / 2;
        int ch = (height + 1) / 2;
        ByteBuffer uv = ByteBuffer.allocateDirect(cw * ch * 2);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            y.put(i, (0.299f * r + 0.587f * g + 0.114f * b) / 255f);
        }
        for (int cy = 0; cy < ch; cy++) {
            for (int cx = 0; cx < cw; cx++) {
                int p = pixels[Math.min(cy * 2, height - 1) * width + Math.min(cx * 2, width - 1)];
                int r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
                int u = Math.round(-0.168736f * r - 0.331264f * g + 0.5f * b + 128);
                int v = Math.round(0.5f * r - 0.418688f * g - 0.081312f * b + 128);
                uv.put((cy * cw + cx) * 2, (byte) clamp(u));
                uv.put((cy * cw + cx) * 2 + 1, (byte) clamp(v));
            }
        }
        YuvData data = new YuvData();
        data.yFloatPlane = y;
        data.uvPlane = uv;
        return data;
    }

    /** Chroma of a width x height image, enlarged for the image at double width and height. */
    public static ByteBuffer upscaleUvData4x(ByteBuffer uvPlane, int width, int height) {
        int cw = (width + 1) / 2;
        int ch = (height + 1) / 2;
        ByteBuffer out = ByteBuffer.allocateDirect(width * height * 2);
        for (int oy = 0; oy < height; oy++) {
            for (int ox = 0; ox < width; ox++) {
                int src = ((oy / 2) * cw + ox / 2) * 2;
                int dst = (oy * width + ox) * 2;
                out.put(dst, uvPlane.get(src));
                out.put(dst + 1, uvPlane.get(src + 1));
            }
        }
        return out;
    }

    public static Bitmap yuv420ToBitmap(YuvData data, int width, int height) {
        int cw = (width + 1) / 2;
        int[] pixels = new int[width * height];
        for (int row = 0; row < height; row++) {
            for (int col = 0; col < width; col++) {
                float yv = data.yFloatPlane.get(row * width + col) * 255f;
                int c = ((row / 2) * cw + col / 2) * 2;
                int u = (data.uvPlane.get(c) & 0xFF) - 128;
                int v = (data.uvPlane.get(c + 1) & 0xFF) - 128;
                int r = clamp(Math.round(yv + 1.402f * v));
                int g = clamp(Math.round(yv - 0.344136f * u - 0.714136f * v));
                int b = clamp(Math.round(yv + 1.772f * u));
                pixels[row * width + col] = 0xFF000000 | (r << 16) | (g << 8) | b;
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    public static boolean saveYuvAsJpeg(YuvData data, int width, int height, String path, int quality) {
        Bitmap bitmap = yuv420ToBitmap(data, width, height);
        try (FileOutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(255, value));
    }
}
