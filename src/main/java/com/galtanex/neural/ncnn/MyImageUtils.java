package com.galtanex.neural.ncnn;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Converts between ARGB Bitmaps and RGB buffers in two layouts: interleaved HWC and planar CHW.
 * Every buffer built here is direct, in native byte order, and rewound to position 0 before it is
 * returned.
 */
public class MyImageUtils {
    /**
     * Builds planar CHW floats scaled to 0..1. For example, 640x480 gives 307200 floats per plane
     * and 3,686,400 bytes in total, and pixelCount * 12 must fit in an int.
     */
    private static FloatBuffer bitmapToRgbBufferFloat(Bitmap bitmap) {
        if (bitmap == null) return null;

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;

        // 算出字節大小：總數 * 4 bytes(Float)
        int byteCount = pixelCount * 4 * 3;

        // 直接分配 Direct Buffer
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder());

        FloatBuffer floatBuffer = byteBuffer.asFloatBuffer();

        if (byteBuffer.capacity() != byteCount) {
            Log.e("NcnnDebug", "ByteBuffer 容量不匹配: expected=" + byteCount + ", actual=" + byteBuffer.capacity());
            return null;
        }
        // The row stride equals the width, so pixels[y * width + x] is the pixel at (x, y).
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // R 通道
        for (int pixel : pixels) {
            // The shift leaves alpha in the higher bits and the 0xFF mask drops it, so a channel
            // value of 255 becomes 1.0f.
            float r = ((pixel >> 16) & 0xFF) / 255.0f;
            floatBuffer.put(r);
        }
        // G 通道
        for (int pixel : pixels) {
            float g = ((pixel >> 8) & 0xFF) / 255.0f;
            floatBuffer.put(g);
        }
        // B 通道
        for (int pixel : pixels) {
            float b = (pixel & 0xFF) / 255.0f;
            floatBuffer.put(b);
        }

        // After the three passes the position sits at the end; rewinding lets the reader start at
        // the R plane.
        floatBuffer.rewind();
        return floatBuffer;
    }

    /**
     * 將 Bitmap 轉換為 C++ 推論所需的 Interleaved RGB (HWC) ByteBuffer。
     * @param bitmap 來源影像
     * @return 順序為 [R, G, B, R, G, B, ...]
     */
    private static ByteBuffer bitmapToRgbBufferHwc(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int pixelCount = width * height;

        // 1. 配置記憶體
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixelCount * 3).order(ByteOrder.nativeOrder());

        // Three bytes per pixel, interleaved, so 640x480 gives 921600 bytes with pixel i's red at
        // index 3 * i.
        int[] pixels = new int[pixelCount];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 2. 填充資料：依據像素進行交錯存儲
        for (int pixel : pixels) {
            byte r = (byte) ((pixel >> 16) & 0xFF);
            byte g = (byte) ((pixel >> 8) & 0xFF);
            byte b = (byte) (pixel & 0xFF);

            buffer.put(r);
            buffer.put(g);
            buffer.put(b);
        }

        buffer.rewind();
        return buffer;
    }

    /**
     * 根據指定的通道順序格式轉換 Bitmap 為 ByteBuffer。
     *
     * @param bitmap 應用程式內部的 ARGB_8888 或其他 Bitmap 格式。
     * @param useHwc true 表示使用 [R,G,B,R,G,B,...] (HWC 格式, 推薦)；
     * false 表示使用 [R...R, G...G, B...B] (CHW 格式, 按通道排列)。
     * @return 適合傳遞給 ncnn::Mat 的 ByteBuffer。
     */
    public static ByteBuffer bitmapToRgbBuffer(Bitmap bitmap, boolean useHwc) {
        // With false this calls the one-argument overload rather than itself, giving planar bytes.
        // A null bitmap yields null on both paths.
        if (useHwc) {
            // Interleaved RGB: R, G, B, R, G, B...
            return bitmapToRgbBufferHwc(bitmap);
        } else {
            // Separate RGB Channels: R... , G... , B...
            return bitmapToRgbBuffer(bitmap);
        }
    }

    /**
     * 將 Bitmap 圖片轉換為 C++ 推論所需的 Separate RGB (按通道排列) ByteBuffer。
     * <p>
     * 數據格式: [R... (W*H), G... (W*H), B... (W*H)]
     *
     * @param bitmap 來源影像。
     * @return 包含影像數據的 ByteBuffer，用於傳遞給 JNI 層。
     */
    public static ByteBuffer bitmapToRgbBuffer(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Three planes of pixelCount bytes each: pixel i's G is at i + pixelCount and its B at i +
        // 2 * pixelCount.
        int pixelCount = width * height;

        // 1. 配置記憶體 (使用 Direct Buffer 優化傳遞)
        ByteBuffer buffer = ByteBuffer.allocateDirect(pixelCount * 3).order(ByteOrder.nativeOrder());

        // 2. 從 Bitmap 取得像素數據
        int[] pixels = new int[pixelCount];
        // pixels 陣列中每個 int 以 ARGB 打包
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);

        // 3. 依序填充 R, G, B 通道 (按通道排列)
        // 將所有像素 R 通道資料先寫入 Buffer
        for (int i = 0; i < pixelCount; i++) {
            byte r = (byte) ((pixels[i] >> 16) & 0xFF); // 提取 R
            buffer.put(r);
        }

        // 將所有像素 G 通道資料接續寫入
        for (int i = 0; i < pixelCount; i++) {
            byte g = (byte) ((pixels[i] >> 8) & 0xFF);  // 提取 G
            buffer.put(g);
        }

        // 將所有像素 B 通道資料接續寫入
        for (int i = 0; i < pixelCount; i++) {
            byte b = (byte) (pixels[i] & 0xFF);         // 提取 B
            buffer.put(b);
        }

        // 4. 將 Buffer 位置重置到開頭，準備被 ncnn::Mat 讀取
        buffer.rewind();
        return buffer;
    }

    /**
     * 將圖片路徑轉換為 C++ 推論所需的 Separate RGB (CHW, 按通道排列) FloatBuffer。
     *
     * @param imagePath 圖片的絕對路徑。
     * @return 順序為 [R... (W*H), G... (W*H), B... (W*H)]，元素型別為 Float (0~1)。
     */
    public static FloatBuffer imagePathToRgbBuffer(String imagePath) {
        // An empty path, a missing or non-regular file, or an undecodable image yields null
        // instead of an exception.
        if (imagePath == null || imagePath.isEmpty()) return null;

        File imgFile = new File(imagePath);
        if (!imgFile.exists() || !imgFile.isFile()) return null;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) return null;

        // The buffer holds copied channel values, so recycling the decoded bitmap in finally
        // leaves the result intact and still frees the pixels if conversion throws.
        try {
            return bitmapToRgbBufferFloat(bitmap);
        } finally {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    /**
     * 將圖片路徑轉換為 C++ 推論所需的 RGB ByteBuffer。
     *
     * @param imagePath 圖片的絕對路徑。
     * @param useHwc true 為 [R, G, B, R, G, B, ...] (HWC)；false 為按通道排列 (CHW)。
     * @return RGB 資料的 ByteBuffer。
     */
    public static ByteBuffer imagePathToRgbBuffer(String imagePath, boolean useHwc) {
        if (imagePath == null || imagePath.isEmpty()) return null;

        File imgFile = new File(imagePath);
        if (!imgFile.exists() || !imgFile.isFile()) return null;

        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
        if (bitmap == null) return null;

        try {
            return bitmapToRgbBuffer(bitmap, useHwc);
        } finally {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }

    // ==========================================
    // 從 RGB 順序緩衝區轉回 Bitmap
    // ==========================================

    /**
     * 將 ncnn 輸出的 RGB ByteBuffer 轉換為 Bitmap 圖片，並支持格式切換。
     *
     * @param rgbBuffer C++ 推論結果的 ByteBuffer。
     * @param width 圖片寬度。
     * @param height 圖片高度。
     * @param useHwc true (HWC 交錯格式, 推薦), false (CHW 分離格式, 按通道排列)。
     * @return ARGB_8888 格式的 Bitmap 圖片。
     */
    public static Bitmap rgbBufferToBitmap(ByteBuffer rgbBuffer, int width, int height, boolean useHwc) {
        if (rgbBuffer == null) {
            return null;
        }

        int pixelCount = width * height;
        // Only capacity is checked. rewind resets the position but not the limit, so the limit
        // must also reach pixelCount * 3, or get throws BufferUnderflowException.
        if (rgbBuffer.capacity() < pixelCount * 3) {
            return null; // 數據量不足以構建三通道影像
        }

        Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[pixelCount];
        // Reading always starts at index 0, whatever position the caller left.
        rgbBuffer.rewind();

        if (useHwc) {
            // [R, G, B, R, G, B, ...] 格式
            for (int i = 0; i < pixelCount; i++) {
                // Bytes are signed, so the mask turns (byte) 0xC8, which is -56, into 200 before
                // shifting. Alpha is forced to 0xFF, so the output is opaque.
                int r = rgbBuffer.get() & 0xFF;
                int g = rgbBuffer.get() & 0xFF;
                int b = rgbBuffer.get() & 0xFF;
                pixels[i] = (0xFF << 24) | (r << 16) | (g << 8) | b;
            }
        } else {
            // [R... (W*H), G... (W*H), B... (W*H)] 格式

            byte[] rBytes = new byte[pixelCount];
            rgbBuffer.get(rBytes); // R Plane

            byte[] gBytes = new byte[pixelCount];
            rgbBuffer.get(gBytes); // G Plane

            byte[] bBytes = new byte[pixelCount];
            rgbBuffer.get(bBytes); // B Plane

            for (int i = 0; i < pixelCount; i++) {
                int r = rBytes[i] & 0xFF;
                int g = gBytes[i] & 0xFF;
                int b = bBytes[i] & 0xFF;
                pixels[i] = (0xFF << 24) | (r << 16) | (g << 8) | b;
            }
        }

        outBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return outBitmap;
    }

    /**
     * 預設使用 HWC 格式 (Interleaved RGB) 的簡化版本。
     */
    public static Bitmap rgbBufferToBitmap(ByteBuffer rgbBuffer, int width, int height) {
        // 預設使用 HWC (Interleaved) 格式
        return rgbBufferToBitmap(rgbBuffer, width, height, true);
    }

    /**
     * 將 Float 型式的 Separate RGB (CHW, 按通道排列) 資料轉換為 Bitmap。
     *
     * @param floatBuffer ncnn 輸出的 Float RGB 資料 (0~1)。
     * @param width 圖片寬度。
     * @param height 圖片高度。
     * @return ARGB_8888 格式的 Bitmap。
     */
    public static Bitmap rgbBufferToBitmap(FloatBuffer floatBuffer, int width, int height) {
        if (floatBuffer == null) {
            return null;
        }

        int pixelCount = width * height;
        // 使用 capacity() 檢查是否有足夠的資料 (3 通道 * W * H)
        if (floatBuffer.capacity() < pixelCount * 3) {
            return null; // 數據量不足以構建三通道影像
        }

        Bitmap outBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[pixelCount];

        // 重要：重置 buffer 的指標，讓它從頭開始讀
        floatBuffer.rewind();

        // 1. RRRR (pixelCount)
        for (int i = 0; i < pixelCount; i++) {
            float rFloat = floatBuffer.get();
            // Scale, round, then clamp: 0.5 gives 127.5 and then 128, 1.2 gives 306 and then 255,
            // and negative values give 0.
            int r = Math.max(0, Math.min(255, Math.round(rFloat * 255.0f)));
            // Plain assignment overwrites each slot, and the later passes OR into it, so this pass
            // must run first.
            pixels[i] = (r << 16);
        }
        // 2. GGGG (pixelCount)
        for (int i = 0; i < pixelCount; i++) {
            float gFloat = floatBuffer.get();
            int g = Math.max(0, Math.min(255, Math.round(gFloat * 255.0f)));
            pixels[i] |= (g << 8);
        }
        // 3. BBBB (pixelCount)
        for (int i = 0; i < pixelCount; i++) {
            float bFloat = floatBuffer.get();
            int b = Math.max(0, Math.min(255, Math.round(bFloat * 255.0f)));
            pixels[i] |= b;
            // Alpha is set in the last pass, which makes every pixel opaque.
            pixels[i] |= (0xFF << 24);
        }

        outBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return outBitmap;
    }

}
