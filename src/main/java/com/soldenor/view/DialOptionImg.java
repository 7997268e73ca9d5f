/*
 * Parses an option-image element's attributes into a 16-bit position, bind data, display mode, a
 * periodic flag and a list of converted image ids, then packs them into a little-endian byte
 * record. parseAttributes must run before getBytes, because getBytes only serializes the fields it
 * filled. getBytes sizes its buffer from getSize, so both must agree on one layout: position, bind
 * data, periodic flag, image count, a zero byte, language, display mode, then two bytes per image
 * id.
 */
package com.soldenor.view;

import android.content.Context;
import android.util.Log;

import com.soldenor.utils.ImageConvertTool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class DialOptionImg extends ObjectData {

    private static final String TAG = "DialConvertTool_DialOptionImg"; 
    
    /**
     * Ids returned by ImageConvertTool, kept in the order the names appear; their number drives
     * getSize.
     */
    private List<Short> imgIds;
    private Point pos;
    private short bindData;
    private boolean isPeriodic;
    private short language;
    private byte count;
    private byte displayMode;

    public DialOptionImg() {
        imgIds = new ArrayList<>();
        pos = new Point();
        bindData = 0;
        isPeriodic = false;
        // No attribute sets language, so 0xff is always written, as the bytes FF 00 in
        // little-endian order.
        language = (short) 0xff;
        count = 0;
        // period is not declared in this class and comes from ObjectData.
        period = 0;
        displayMode = 0;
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
                // Both coordinates are checked against the short range before the casts below, so
                // out-of-range values fail instead of wrapping.
                if (posX < -32768 || posX > 32767) {
                    throw new IllegalArgumentException("option image pos x out of range");
                }
                if (posY < -32768 || posY > 32767) {
                    throw new IllegalArgumentException("option image pos y out of range");
                }
                pos.x = (short) posX;
                pos.y = (short) posY;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid position values", e);
            }

        }

        // 解析bind_data属性
        String bindDataStr = attributes.getValue("bind_data");
        if (bindDataStr != null) {
            try {
                int infoBindData = Integer.parseInt(bindDataStr);
                // Negative values are rejected, so bind data always fits a non-negative short.
                if (infoBindData < 0 || infoBindData > 32767) {
                    throw new IllegalArgumentException("option image bind data out of range");
                }
                bindData = (short) infoBindData;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid bind data value", e);
            }
        }

        // 解析img_names属性
        String imgNames = attributes.getValue("img_names");
        if (imgNames != null) {
            // split drops trailing empty pieces and does not trim, so "a.png,b.png," gives count
            // 2, and "a.png, b.png" keeps the leading space in the second name.
            String[] imgIdList = imgNames.split(",");
            // The byte cast keeps only the low 8 bits, so count matches imgIds.size() only up to
            // 127 names.
            count = (byte) imgIdList.length;
            for (String img : imgIdList) {
                Log.i(TAG, "img: " + img);
                // The name is appended to the external files directory path with no separator
                // inserted, so a name such as "/dial/a.png" is needed to resolve inside that
                // directory.
                String imgPathAll = context.getExternalFilesDir(null) + img;
                Log.i(TAG, "img all: " + imgPathAll);
                short imgId = (short) ImageConvertTool.getInstance().convertImg(imgPathAll);
                imgIds.add(imgId);
            }
        }

        // 解析显示模式，默认为0，影响该信息的显示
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
        }

        // 解析is_periodic属性，默认为false
        String isPeriodicStr = attributes.getValue("is_periodic");
        if (isPeriodicStr != null) {
            // Only a case-insensitive "true" sets the flag; any other value leaves it false.
            if (isPeriodicStr.equalsIgnoreCase("true")) {
                isPeriodic = true;
            }
        }

    }

    @Override
    protected byte[] getBytes() {
        Log.i(TAG, "getSize(): " + this.getSize());
        // The buffer is sized up front from getSize, so writing more bytes than getSize counts
        // would throw BufferOverflowException.
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.getSize()).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(pos.getBytes());
        byteBuffer.putShort(bindData);
        byteBuffer.put(isPeriodic ? (byte) 1 : (byte) 0);
        byteBuffer.put(count);
        // Reserved zero byte between count and language; getSize counts it among its 8 fixed
        // bytes.
        byteBuffer.put((byte) 0);
        byteBuffer.putShort(language);
        byteBuffer.put(displayMode);

        Log.i(TAG, "pos.getBytes(): " + pos.getX() + ", " + pos.getY());
        Log.i(TAG, "bindData: " + bindData);
        Log.i(TAG, "isPeriodic: " + isPeriodic);
        Log.i(TAG, "count: " + count);
        Log.i(TAG, "displayMode: " + displayMode);
        Log.i(TAG, "language: " + language);

        for (short id : imgIds) {
            Log.i(TAG, "id: " + id);
            byteBuffer.putShort(id);
        }

        return byteBuffer.array();
    }

    @Override
    protected int getSize() {
        // The 8 fixed bytes are bindData 2, periodic 1, count 1, reserved 1, language 2 and
        // displayMode 1; with 3 images the record is Point.getSize() + 8 + 6.
        return Point.getSize() + 8 + imgIds.size() * 2;
    }

}
