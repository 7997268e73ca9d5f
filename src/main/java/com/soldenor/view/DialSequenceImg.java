/*
 * Describes an image sequence. parseAttributes reads the position, a required frame interval and
 * the display mode, and addView attaches an Imgs holder whose id list supplies the frames.
 * getBytes packs the position, ten header bytes and then two bytes per frame id, little-endian,
 * and takes the repeat flag from the attached Imgs rather than from this object. addView should
 * run before getBytes so that img_num and the id list describe the same frames.
 */
package com.soldenor.view;

import android.content.Context;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.xml.sax.Attributes;

public class DialSequenceImg extends ObjectData {

    private static final String TAG = "DialConvertTool_DialSequenceImg";

    public boolean repeat;  // 暂时没用到
    public Point pos;
    public short interval;
    public byte sub_seq_num;
    public byte img_num;
    public Imgs seqImgs;

    public DialSequenceImg() {
        Log.i(TAG, "DialSequenceImg");

        repeat = false;
        seqImgs = new Imgs();
        pos = new Point();
        interval = 0;
        // Defaults to a single sub-sequence and is written as is by getBytes.
        sub_seq_num = 1;
        img_num = 0;
        displayMode = 0;
    }

    public void parseAttributes(Context context, Attributes attributes) {
        Log.i(TAG, "parseAttributes");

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

        // 解析 interval 属性
        String intervalStr = attributes.getValue("interval");
        // interval is treated as required: parseInt has no try here, so a missing attribute or
        // non-numeric text escapes as NumberFormatException.
        int intervalValue = Integer.parseInt(intervalStr);
        // The interval must fit a non-negative short before the cast below.
        if (intervalValue < 0 || intervalValue > 32767) {
            throw new IllegalArgumentException("[ERR]:sequence image interval out of range");
        }
        interval = (short) intervalValue;
        Log.i(TAG, "interval: " + interval);

        // 解析displayMode属性，默认为0，影响该信息的显示
        // 可能的值有：normal, ambient, always
        String displayModeStr = attributes.getValue("display_mode");
        if (displayModeStr != null) {
            if (displayModeStr.equals("normal")) {
                displayMode = 0;
            } else if (displayModeStr.equals("ambient")) {
                displayMode = 1;
            } else if (displayModeStr.equals("always")) {
                displayMode = 2;
            } else {
                throw new IllegalArgumentException("invalid display mode value");
            }
            Log.i(TAG, "displayMode: " + displayMode);
        }

        // 解析repeat属性，该属性暂时只记录日志
        String ambientPeriodicStr = attributes.getValue("repeat");
        if (ambientPeriodicStr != null) {
            Log.i(TAG, "ambientPeriodicStr: " + ambientPeriodicStr);
        }
    }

    public void addView(Imgs img) {
        Log.i(TAG, "addView");

        // The holder is replaced wholesale, so only the last Imgs passed is serialized.
        seqImgs = img;
        // img_num is captured now, and the byte cast keeps only the low 8 bits of the count. Ids
        // added to the list afterwards would be written by getBytes but not counted here.
        img_num = (byte) seqImgs.imgIdList.size();
        Log.i(TAG, "img_num: " + img_num);
    }

    @Override
    protected byte[] getBytes() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.getSize());
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        byteBuffer.put(pos.getBytes());
        byteBuffer.putShort(interval);
        byteBuffer.put(seqImgs.repeat ? (byte) 1 : (byte) 0);     //repeat
        byteBuffer.put(sub_seq_num);     // sub_num 子图的个数
        // Zero padding bytes sit around img_num; getSize counts all eight single bytes.
        byteBuffer.put((byte) 0);
        byteBuffer.put((byte) 0);
        byteBuffer.put(img_num);     // img_num
        byteBuffer.put((byte) 0);
        byteBuffer.put((byte) 0);
        byteBuffer.put(displayMode);

        Log.i(TAG, "pos.getBytes(): " + pos.getX() + ", " + pos.getY());
        Log.i(TAG, "interval: " + interval);
        Log.i(TAG, "repeat: " + (seqImgs.repeat ? (byte) 1 : (byte) 0));
        Log.i(TAG, "img_num: " + img_num);
        Log.i(TAG, "displayMode: " + displayMode);

        for (short id : seqImgs.imgIdList) {
            Log.i(TAG, "id: " + id);
            byteBuffer.putShort(id);
        }

        return byteBuffer.array();
    }

    @Override
    protected int getSize() {
        Log.i(TAG, "getSize seqImgs: " + seqImgs.imgIdList.size());
        // 4 bytes for position, 2 for interval, 8 single bytes, then 2 per id, so five frames give
        // 14 + 10 = 24 bytes.
        return 4 +      // pos
                // short
                2 +
                // byte类型变量
                1 +     // repeat
                1 +     // sub_num 子图的个数
                1 +
                1 +
                1 +     // img_num
                1 +
                1 +
                // displayMode
                1 +
                // img
                seqImgs.imgIdList.size() * 2;
    }
}
