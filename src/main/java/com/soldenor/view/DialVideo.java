/*
 * Parses a video element (its rectangle, a color key, a video source and a preview frame) and
 * packs them into a little-endian record. parseAttributes hands the source to VideoConvertTool and
 * stores the returned offset. It hands the preview frame to ImageConvertTool and stores the
 * returned image id. getBytes then writes rect, color key, offset, image id and display mode, in
 * the size getSize reports.
 */
package com.soldenor.view;

import android.content.Context;
import android.util.Log;

import com.soldenor.utils.ImageConvertTool;
import com.soldenor.utils.VideoConvertTool;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.xml.sax.Attributes;

public class DialVideo extends ObjectData {


    private static final String TAG = "DialConvertTool_DialVideo";

    private Rect rect;
    /**
     * Value returned by VideoConvertTool for the source; stays 0 when no source is given.
     */
    private int offset;
    /**
     * Holds the key's 32 bits; keys at or above 0x80000000 read as negative ints but are written
     * with the same bits.
     */
    private int colorKey;
    private short imgId;

    public DialVideo() {
        rect = new Rect();
        offset = 0;
        colorKey = 0;
        imgId = 0;
        displayMode = 0;
    }

    /**
     * Declares IOException, so callers must handle it alongside the IllegalArgumentException
     * thrown for bad attribute values.
     */
    public void parseAttributes(Context context, Attributes attributes) throws IOException {

        // 解析rect属性
        String rectStr = attributes.getValue("rect");
        if (rectStr != null) {
            String[] rectArr = rectStr.split(" ");
            // Exactly four space-separated integers, x y w h; width and height share the signed
            // short range, so negative values pass.
            if (rectArr.length != 4) {
                throw new IllegalArgumentException("[ERR]:invalid rect format");
            }
            int rectX, rectY, rectW, rectH;
            try {
                rectX = Integer.parseInt(rectArr[0]);
                rectY = Integer.parseInt(rectArr[1]);
                rectW = Integer.parseInt(rectArr[2]);
                rectH = Integer.parseInt(rectArr[3]);
                if (rectX < -32768 || rectX > 32767) {
                    throw new IllegalArgumentException("[ERR]:video rect x out of range");
                }
                if (rectY < -32768 || rectY > 32767) {
                    throw new IllegalArgumentException("[ERR]:video rect y out of range");
                }
                if (rectW < -32768 || rectW > 32767) {
                    throw new IllegalArgumentException("[ERR]:video rect w out of range");
                }
                if (rectH < -32768 || rectH > 32767) {
                    throw new IllegalArgumentException("[ERR]:video rect h out of range");
                }
                rect.x = (short) rectX;
                rect.y = (short) rectY;
                rect.w = (short) rectW;
                rect.h = (short) rectH;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid rect values", e);
            }
        }

        // 解析 colorKey 属性
        String colorKeyStr = attributes.getValue("color_key");
        Log.i(TAG, "colorKeyStr: " + colorKeyStr);
        if (colorKeyStr != null) {
            try {
                // Every lowercase "0x" is removed before parsing as unsigned hex, so "0xFF00FF00"
                // becomes -16711936 as an int; an uppercase "0X" prefix or more than eight hex
                // digits fails.
                colorKey = Integer.parseUnsignedInt(colorKeyStr.replace("0x", ""), 16);
                Log.i(TAG, "colorKey: " + colorKey);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid color key value", e);
            }
        }

        // 解析视频路径属性
        String sourceStr = attributes.getValue("source");
        if (sourceStr != null) {
            // The source name is appended to the directory path with no separator inserted, so it
            // must begin with its own.
            String videoPathAll = context.getExternalFilesDir(null) + sourceStr;
            Log.i(TAG, "videoPath: " + videoPathAll);
            offset = VideoConvertTool.getInstance().convertVideo(videoPathAll);
            Log.i(TAG, "offset: " + offset);
        }

        // 解析预览帧

        String previewFrameStr = attributes.getValue("preview_frame");
        if (previewFrameStr != null) {
            String previewFrameAll = context.getExternalFilesDir(null) + previewFrameStr;
            Log.i(TAG, "previewFrame: " + previewFrameAll);
            // The preview frame is converted like any other image, and its id is narrowed to a
            // short.
            imgId = (short) ImageConvertTool.getInstance().convertImg(previewFrameAll);
            Log.i(TAG, "imgId: " + imgId);
        }

        // 解析displayMode属性，默认为0，影响该信息的显示
        String displayModeStr = attributes.getValue("display_mode");
        if (displayModeStr != null) {
            if (displayModeStr.equals("normal")) {
                displayMode = 0;
            } else if (displayModeStr.equals("ambient")) {
                displayMode = 1;
            } else if (displayModeStr.equals("always")) {
                displayMode = 2;
            } else {
                throw new IllegalArgumentException("[ERR]:invalid display mode value");
            }
        }
    }

    @Override
    protected byte[] getBytes() {
        Log.i(TAG, "getSize(): " + this.getSize());
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.getSize());
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(rect.getBytes());
        // Byte order is little-endian, so a key of 0xFF00FF00 is stored as 00 FF 00 FF.
        byteBuffer.putInt(colorKey);
        byteBuffer.putInt(offset);
        byteBuffer.putShort(imgId);
        byteBuffer.put(displayMode);
        return byteBuffer.array();
    }

    @Override
    protected int getSize() {
        // rect.getSize() plus colorKey 4, offset 4, imgId 2 and displayMode 1, so 11 bytes follow
        // the rectangle.
        return rect.getSize() +
                4 +
                4 +
                2 +
                1;
    }
}
