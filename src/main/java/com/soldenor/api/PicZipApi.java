package com.soldenor.api;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Packs a watch-face image's planes into one block and unpacks it again, reporting each result to
 * the callback before the call returns. The block is a 16-byte little-endian header (width, height,
 * format, tile width) followed by the red, green, blue and alpha planes, width * height bytes each
 * (rows taken at the given stride). Format 8 marks RGB_565 input (5/6/5-bit values).
 */
public class PicZipApi {
    private static final String TAG = "PicZipApi";
    private static final int HEADER_SIZE = 16;
    private static final int FORMAT_RGB_565 = 8;
    private static PicZipApi instance;

    private PicZipEventCallback callback;

    public static synchronized PicZipApi getInstance() {
        if (instance == null) {
            instance = new PicZipApi();
        }
        return instance;
    }

    public void init() {
        Log.i(TAG, "init");
    }

    public void setCallback(PicZipEventCallback callback) {
        this.callback = callback;
    }

    public void compress(CompressParam param) {
        int width = param.getWidth();
        int height = param.getHeight();
        int stride = param.getStride() > 0 ? param.getStride() : width;
        int format = param.getPixelFormat() == 2 ? FORMAT_RGB_565 : param.getPixelFormat();
        ByteBuffer out = ByteBuffer.allocate(HEADER_SIZE + width * height * 4).order(ByteOrder.LITTLE_ENDIAN);
        out.putInt(width).putInt(height).putInt(format).putInt(param.getTileWidth());
        for (byte[] plane : new byte[][]{param.getRedChannel(), param.getGreenChannel(),
                param.getBlueChannel(), param.getAlphaChannel()}) {
            for (int y = 0; y < height; y++) {
                out.put(plane, y * stride, width);
            }
        }
        if (callback != null) {
            callback.compressRets(param.getCmpMode(), 0, param.getTileWidth(), out.array());
        }
    }

    public void decompress(int type, byte[] data) {
        if (data == null || data.length < HEADER_SIZE) {
            Log.e(TAG, "decompress: no image block");
            return;
        }
        ByteBuffer in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int width = in.getInt();
        int height = in.getInt();
        int format = in.getInt();
        in.getInt();
        int planeSize = width * height;
        if (width <= 0 || height <= 0 || data.length < HEADER_SIZE + planeSize * 4) {
            Log.e(TAG, "decompress: block too short for " + width + "x" + height);
            return;
        }
        byte[][] planes = new byte[4][planeSize];
        for (byte[] plane : planes) {
            in.get(plane);
        }
        if (callback != null) {
            callback.deCompressRets(type, 0,
                    new DecompressRet(width, height, format, planes[0], planes[1], planes[2], planes[3]));
        }
    }
}
