/*
 * Describes the dial as a whole and serializes it as the header that precedes its views.
 * parseAttributes fills the fixed-width UTF-8 text fields, size, preview image id, uuid, refresh
 * periods and watch type from the root element's attributes, and forwards tile_width to the shared
 * ImageConvertTool singleton. Each child view is registered with addView, which keeps the view
 * list, the type list and the count in step. getSize() grows by one byte per view, and getBytes
 * appends each view's type after the fixed 204-byte block. The image offset comes from outside
 * through setImgOffset and must be set before getBytes for the header to carry it.
 */
package com.soldenor.view;

import android.content.Context;
import android.util.Log;

import com.soldenor.utils.ImageConvertTool;
import com.soldenor.utils.Utils;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class DialHeader {
    private static final String TAG = "DialConvertTool_DialHeader";
    private static final int DIAL_DEFAULT_MAX_WIDTH = 960;
    private static final int DIAL_DEFAULT_MAX_HEIGHT = 960;
    /**
     * Fixed 16-byte field filled by putUtf8Fixed, so it is exactly this long when getBytes writes
     * it; version, watchVersion and description follow the same rule at their own widths.
     */
    private byte[] dialName = new byte[16];
    private short width;
    private short height;
    private byte[] version = new byte[16];
    private short previewImgId = 0;
    private long imgOffset = 0;
    private byte dialViewCount = 0;
    private byte displayCapability = 0;
    //下面为控制刷新率参数
    private int ambientPeriod = 60000;
    private int normalPeriod = 60000;
    private int uuid = 0;
    private byte watchType = 0;
    private byte[] watchVersion = new byte[16];
    private byte[] description = new byte[128];
    /**
     * Parallel to viewPt: entry i is the type code passed with view i to addView.
     */
    private List<Integer> viewType = new ArrayList<Integer>();
    private List<ObjectData> viewPt = new ArrayList<ObjectData>();

    public List<ObjectData> getViewPt() {
        return viewPt;
    }

    public void setViewPt(List<ObjectData> viewPt) {
        // Replaces the list only; viewType and dialViewCount stay as they are, so getSize and the
        // trailing type bytes follow addView calls, not this list.
        this.viewPt = viewPt;
    }

    public void setDisplayCapability(byte displayCapability) {
        this.displayCapability = displayCapability;
    }

    public void setImgOffset(long imgOffset) {
        this.imgOffset = imgOffset;
    }

    public long getImgOffset() {
        return imgOffset;
    }

    /**
     * Copies at most dst.length bytes of the UTF-8 encoding and zero-fills the rest, so null
     * becomes all zeros; e.g. "Dial" in a 16-byte field gives 4 text bytes and 12 zeros, and a
     * longer string is cut at 16 bytes.
     */
    private void putUtf8Fixed(byte[] dst, String str) {
        if (str == null) {
            str = "";
        }
        byte[] src = str.getBytes(StandardCharsets.UTF_8);
        int copyLen = Math.min(dst.length, src.length);
        System.arraycopy(src, 0, dst, 0, copyLen);

        for (int i = copyLen; i < dst.length; i++) {
            dst[i] = 0;
        }
    }

    public void parseAttributes(Context context, Attributes attributes) {
        String tmpTittle = attributes.getValue("title");
        // Appends the string returned by Utils.formatDate(12) to the title before the 16-byte
        // truncation, so a title of 16 bytes or more pushes that suffix out entirely.
        tmpTittle = (tmpTittle == null ? "" : tmpTittle) + Utils.formatDate(12);
        Log.i(TAG,"title: "+tmpTittle);
        this.putUtf8Fixed(this.dialName, tmpTittle);

        String tmpDescription = attributes.getValue("description");
        Log.i(TAG,"descriptionStr: "+tmpDescription);
        this.putUtf8Fixed(this.description, tmpDescription);

        String tmpVersion = attributes.getValue("version");
        this.putUtf8Fixed(this.version, tmpVersion);

        String sizeAttr = attributes.getValue("size");
        if (sizeAttr != null) {
            // A missing size leaves width and height at 0.
            this.parseSizeAttr(sizeAttr);
        }

        String tmpPreview = attributes.getValue("preview_img");
        Log.i(TAG,"previewStr: "+tmpPreview);
        if (tmpPreview != null) {
            // The path is the external files directory with the attribute appended directly, with
            // no separator inserted.
            tmpPreview = context.getExternalFilesDir(null) + tmpPreview;
            Log.i(TAG, "previewStr all: " + tmpPreview);
            this.previewImgId = (short)ImageConvertTool.getInstance().convertImg(tmpPreview);
        }
        String tmpUuid = attributes.getValue("uuid");
        if (tmpUuid != null) {
            try {
                this.uuid = Integer.parseInt(tmpUuid);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid bind data value", e);
            }
        }

        String tmpWatchVersion = attributes.getValue("watch_version");
        this.putUtf8Fixed(this.watchVersion, tmpWatchVersion);

        String tmpTileSize = attributes.getValue("tile_width");
        if (tmpTileSize != null) {
            ImageConvertTool.getInstance().setTileWidth(Integer.parseInt(tmpTileSize));
        }

        String tmpAmbientPeriod = attributes.getValue("ambient_period");
        if (tmpAmbientPeriod != null) {
            try {
                int value = Integer.parseInt(tmpAmbientPeriod);
                // Values outside 16-60000 are replaced by 60000 rather than rejected; e.g. 10
                // becomes 60000 and 1000 is kept. The normal period below follows the same rule.
                if (value < 16 || value > 60000) {
                    value = 60000;
                }
                this.ambientPeriod = value;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid bind data value", e);
            }
        }

        // The attribute is read under the spelling "normal_peroid".
        String tmpNormalPeroid = attributes.getValue("normal_peroid");
        if (tmpNormalPeroid != null) {
            try {
                int value = Integer.parseInt(tmpNormalPeroid);
                if (value < 16 || value > 60000) {
                    value = 60000;
                }
                this.normalPeriod = value;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid bind data value", e);
            }
        }

        String tmpWatchType = attributes.getValue("watch_type");
        if (tmpWatchType != null) {
            try {
                int value = Integer.parseInt(tmpWatchType);
                // This IllegalArgumentException is not caught by the NumberFormatException handler
                // below and reaches the caller unchanged.
                if (value < 0 || value > 255) {
                    throw new IllegalArgumentException(
                            "watch_type option image bind data out of range");
                }
                // Values 128-255 become negative Java bytes but keep their bit pattern; e.g. 200
                // is stored as -56 and written as 0xC8.
                this.watchType = (byte) value;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("invalid bind data value", e);
            }
        }

    }

    /**
     * The three collections stay aligned only because each call updates all of them, so views must
     * be added here.
     */
    public void addView(ObjectData object, int type) {
        Log.i(TAG, "addView");
        this.viewPt.add(object);
        this.viewType.add(type);
        this.dialViewCount++;
    }

    public byte[] getBytes() {
        Log.i(TAG, "getSize(): "+getSize());
        ByteBuffer byteBuffer = ByteBuffer.allocate(getSize());
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        // Explicit lengths make each text field occupy exactly its fixed width.
        byteBuffer.put(this.dialName, 0, 16);
        byteBuffer.putShort(this.width);
        byteBuffer.putShort(this.height);
        byteBuffer.put(this.version, 0, 16);
        byteBuffer.putShort(this.previewImgId);
        byteBuffer.put(this.description, 0, 128);
        // Two zero bytes after the description, counted in getSize's fixed block.
        byteBuffer.putShort((short)0);
        // Only the low 32 bits of the offset are written; e.g. 0x100000010 is written as 0x10.
        byteBuffer.putInt((int)(this.imgOffset & 0xFFFFFFFFL));
        byteBuffer.put(this.dialViewCount);
        byteBuffer.put(this.displayCapability);
        byteBuffer.putInt(this.ambientPeriod);
        byteBuffer.putInt(this.normalPeriod);
        byteBuffer.putInt(this.uuid);
        byteBuffer.put(this.watchType);
        byteBuffer.put(this.watchVersion, 0, 16);
        // One zero byte closes the fixed block, before the per-view type bytes.
        byteBuffer.put((byte) 0);

        // One byte per view in addView order; a type code above 255 keeps only its low 8 bits.
        for(int a : viewType){
            Log.i(TAG, "type: "+ (byte)a);
            byteBuffer.put((byte)a);
        }

        Log.i(TAG, "dialName: "+dialName.length);
        Log.i(TAG, "width: "+width);
        Log.i(TAG, "height: "+height);
        Log.i(TAG, "version: "+version.length);
        Log.i(TAG, "previewImgId: "+previewImgId);
        Log.i(TAG, "description: "+description.length);
        Log.i(TAG, "imgOffset: "+imgOffset);
        Log.i(TAG, "dialViewCount: "+dialViewCount);
        Log.i(TAG, "displayCapability: "+displayCapability);
        Log.i(TAG, "ambientPeriod: "+ambientPeriod);
        Log.i(TAG, "normalPeriod: "+normalPeriod);
        Log.i(TAG, "uuid: "+uuid);
        Log.i(TAG, "watchType: "+watchType);
        Log.i(TAG, "watchVersion: "+watchVersion.length);

        return byteBuffer.array();
    }

    public int getSize() {
        // The sum is 204 bytes, matching the writes in getBytes; with three views getSize()
        // returns 207.
        int headerSize = 16 + 2 + 2 + 16 + 2 + 128 + 2 + 4 + 1 + 1 + 4 + 4 + 4 + 1 + 16 + 1;
        int viewTypeSize = this.dialViewCount;
        return headerSize + viewTypeSize;
    }

    private void parseSizeAttr(String size) {
        String []parts = size.split(" ");
        // Expects exactly "width height" separated by one space; otherwise it logs and keeps the
        // current size.
        if (parts.length != 2) {
            Log.e(TAG,"Invalid size format");
            return;
        }
        parts = size.split(" ");
        int value = Integer.parseInt(parts[0]);
        // Height is only parsed when the width is valid, so a bad width leaves both unchanged; a
        // non-numeric part throws NumberFormatException.
        if (value > 0 && value <= DIAL_DEFAULT_MAX_WIDTH) {
            this.width = (short)value;
            value = Integer.parseInt(parts[1]);
            if (value > 0 && value <= DIAL_DEFAULT_MAX_HEIGHT) {
                this.height = (short)value;
            } else {
                Log.e(TAG,"dial size height out of range, (0, " + DIAL_DEFAULT_MAX_HEIGHT + "], value:" + value);
            }
        } else {
            Log.e(TAG,"dial size width out of range, (0, " + DIAL_DEFAULT_MAX_WIDTH + "], value:" + value);
        }
    }
}
