/*
 * Parses a static-image element (a position, one converted image id, a rotation center and angle,
 * and the display mode) and packs them into a fixed-size little-endian record. parseAttributes
 * must run before getBytes. getBytes writes position, center, the angle as a 4-byte float, count,
 * display mode, language and image id, and getSize returns the same total of two points plus ten
 * bytes.
 */
package com.soldenor.view;

import android.content.Context;
import android.util.Log;

import com.soldenor.utils.ImageConvertTool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.xml.sax.Attributes;

public class DialStaticImg extends ObjectData {

    private static final String TAG = "DialConvertTool_DialStaticImg";

    private Point pos;
    private Point center;
    /**
     * Degrees as a float, checked to [0, 360] and written as a 4-byte IEEE 754 value.
     */
    private float rotate;
    private byte count;
    /**
     * No attribute sets language, so it keeps 0xff.
     */
    private short language;
    private short imgId;

    public DialStaticImg() {
        pos = new Point();
        center = new Point();
        rotate = 0.0f;
        count = 0;
        displayMode = 0;
        language = (short) 0xff;
        imgId = 0;
    }

    public void parseAttributes(Context context, Attributes attributes) {

        // 解析position属性
        String posStr = attributes.getValue("position");
        if (posStr != null) {
            String[] posArr = posStr.split(" ");
            if (posArr.length != 2) {
                throw new IllegalArgumentException("invalid position format");
            }
            int posX, posY;
            try {
                posX = Integer.parseInt(posArr[0]);
                posY = Integer.parseInt(posArr[1]);
                if (posX < -32768 || posX > 32767) {
                    throw new IllegalArgumentException("static image pos x out of range");
                }
                if (posY < -32768 || posY > 32767) {
                    throw new IllegalArgumentException("static image pos y out of range");
                }
                pos.x = (short) posX;
                pos.y = (short) posY;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid position values", e);
            }
        }

        // 解析imgId属性，此处的表述是imgName
        String imgNameStr = attributes.getValue("img_names");
        Log.i(TAG, "imgName: " + imgNameStr);
        // count is always 1, even when img_names is absent and imgId stays 0; the element holds
        // exactly one image.
        count = 1;
        if (imgNameStr != null) {
            // Plain string concatenation: the name needs its own leading separator to fall inside
            // the external files directory.
            String imgPathAll = context.getExternalFilesDir(null) + imgNameStr;
            Log.i(TAG, "imgName all: " + imgPathAll);
            imgId = (short) ImageConvertTool.getInstance().convertImg(imgPathAll);
        }

        // 解析center属性
        String centerStr = attributes.getValue("center");
        if (centerStr != null) {
            String[] centerArr = centerStr.split(" ");
            if (centerArr.length != 2) {
                throw new IllegalArgumentException("invalid center format");
            }
            int centerX, centerY;
            try {
                // Unlike rotate_center in DialRotateImg, this center must be integers, so "120.5
                // 99" is rejected as invalid center values.
                centerX = Integer.parseInt(centerArr[0]);
                centerY = Integer.parseInt(centerArr[1]);
                if (centerX < -32768 || centerX > 32767) {
                    throw new IllegalArgumentException("static image center x out of range");
                }
                if (centerY < -32768 || centerY > 32767) {
                    throw new IllegalArgumentException("static image center y out of range");
                }
                center.x = (short) centerX;
                center.y = (short) centerY;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid center values", e);
            }
        }

        // 解析旋转角度属性，[0, 360]
        String rotateStr = attributes.getValue("rotate");
        if (rotateStr != null) {
            try {
                // Decimals are allowed here, so "45.5" is accepted while "400" fails the range
                // check.
                float rotateValue = Float.parseFloat(rotateStr);
                if (rotateValue < 0 || rotateValue > 360) {
                    throw new IllegalArgumentException("static image rotate out of range, [0, 360]");
                }
                rotate = rotateValue;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid rotate value", e);
            }
        }

        // 解析 display_mode属性
        String displayModeStr = attributes.getValue("display_mode"); // 可能的表述为：normal, ambient, always
        // This early return skips everything after it, so any new attribute parsing must go above
        // this point.
        if (displayModeStr == null) {
            return;
        }
        if (displayModeStr.equals("normal")) {
            displayMode = 0;
        } else if (displayModeStr.equals("ambient")) {
            displayMode = 1;
        } else if (displayModeStr.equals("always")) {
            displayMode = 2;
        } else {
            throw new IllegalArgumentException("invalid display mode value");
        }
    }

    @Override
    protected byte[] getBytes() {
        Log.i(TAG, "getSize(): " + this.getSize());
        // The buffer is allocated from getSize, so the writes below must total exactly two points
        // plus ten bytes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.getSize());
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(pos.getBytes());
        byteBuffer.put(center.getBytes());
        byteBuffer.putFloat(rotate);
        byteBuffer.put(count);
        byteBuffer.put(displayMode);
        byteBuffer.putShort(language);
        byteBuffer.putShort(imgId);

        Log.i(TAG, "count: " + count);
        Log.i(TAG, "pos.getBytes(): " + pos.getX() + ", " + pos.getY());
        Log.i(TAG, "center.getBytes(): " + center.getX() + ", " + center.getY());
        Log.i(TAG, "rotate: " + rotate);
        Log.i(TAG, "imgId: " + imgId);
        Log.i(TAG, "displayMode: " + displayMode);

        return byteBuffer.array();
    }

    @Override
    protected int getSize() {
        // Two points, then rotate 4, count 1, displayMode 1, language 2 and imgId 2, for 10 bytes
        // beyond the points.
        return Point.getSize() +
                Point.getSize() +
                4 +
                1 +
                1 +
                2 +
                2;
    }

}
