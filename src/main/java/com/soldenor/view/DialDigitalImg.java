/*
 * Builds one fixed-size record for a numeric display drawn from per-digit images. parseAttributes
 * reads the element's XML attributes and converts each referenced image through the shared
 * ImageConvertTool singleton, keeping the returned ids as shorts. It range-checks the numeric
 * options and packs alignment and integer length into one byte through the nibble accessors.
 * getBytes then writes the fields in a fixed little-endian order into a buffer of getSize() bytes.
 * parseAttributes must run first, because getBytes dereferences alignPosition, which only an
 * align_pos attribute creates.
 */
package com.soldenor.view;

import android.content.Context;
import android.util.Log;

import com.soldenor.utils.ImageConvertTool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.xml.sax.Attributes;

public class DialDigitalImg extends ObjectData{
    private static final String TAG = "DialConvertTool_DialDigitalImg";
    /**
     * Packed byte: the alignment code sits in bits 0-3 and the integer digit count in bits 4-7; it
     * is read and written only through the four accessors below.
     */
    private byte alignTypeAndIntegerLength; //低4位对齐方式，高4位整数长度
    private byte decimalPrecision = 0; //小数位精度
    /**
     * One image id per digit, written in index order, so index i holds the image for the i-th name
     * listed in img_names.
     */
    private short[] imgIds = new short[10];
    private short decimalPointImgId = 0;
    private short signImgId = 0;
    private short bindData = 0;
    private short space = 0;
    private Point alignPosition;
    private boolean isPeriodic = false; //0:不做周期性更新，1:做周期性更新
    private byte displayMode = 0; //0:normal,1:ambient,2:always
    private byte interval_cnt = 0;

    //从低4位获取对齐方式
    public byte getAlignType()
    {
        return (byte)(alignTypeAndIntegerLength & 0x0F);
    }
    //对齐方式写入低4位
    public void setAlignType(byte align_type)
    {
        // Clears the low nibble and ORs in the new code, keeping the length nibble; e.g. 0x50 with
        // align 2 gives 0x52.
        alignTypeAndIntegerLength = (byte) (alignTypeAndIntegerLength & 0xF0 | (align_type & 0x0F));
    }
    //从高4位获取整数长度
    public byte getIntegerLength()
    {
        // The mask undoes sign extension when the stored byte is negative: 0x92 is -110 as a byte,
        // -110 >> 4 is -7 (0xFFFFFFF9), and & 0xF gives 9.
        return (byte)((alignTypeAndIntegerLength >> 4) & 0xF);
    }
    //整数长度写入高4位
    public void setIntegerLength(byte integer_length)
    {
        // Length bits above the fourth are shifted past bit 7 and lost in the cast, which is why
        // parseAttributes limits the length to 0-15; e.g. length 5 over align 2 gives 0x52.
        alignTypeAndIntegerLength = (byte) (integer_length << 4 | (alignTypeAndIntegerLength & 0x0F));
    }

    public void parseAttributes(Context context, Attributes attributes) {
        int intValue;

        String imgName = attributes.getValue("img_names");
        // The attribute is required; only the first ten names are used and any extra ones are
        // ignored.
        String[] names = imgName.split(",");
        if (names.length < 10)
        {
            throw new RuntimeException("[digital_img] attr[img_names] less than 10!");
        }
        for (int i = 0; i < 10; ++i)
        {
            String name = names[i];
            Log.i(TAG,"imgName: "+name);
            // The name is appended to the app's external files directory with no separator
            // inserted, so each name must carry its own leading separator.
            String imgName_a = context.getExternalFilesDir(null) +  name;
            Log.i(TAG, "imgName all: " + imgName_a);
            this.imgIds[i] = (short)ImageConvertTool.getInstance().convertImg(imgName_a);
        }

        String spaceStr = attributes.getValue("space");
        // Required; Short.parseShort throws NumberFormatException when the value is absent or does
        // not fit a short.
        this.space = Short.parseShort(spaceStr);
        if (this.space < -32768 || this.space > 32767)
        {
            throw new RuntimeException("digital image space out of range");
        }

        String align = attributes.getValue("align");
        if (null != align)
        {
            // This code set (left 0, center 1, right 2) differs from DialLabel's, where right is 1
            // and center is 2.
            if (align.equals("right"))
            {
                intValue = 2;
            }
            else if (align.equals("center"))
            {
                intValue = 1;
            }
            else if (align.equals("left"))
            {
                intValue = 0;
            }
            else {
                throw new RuntimeException("digital image align not support");
            }
        }
        else
        {
            // A missing align falls back to left.
            intValue = 0;
        }

        this.setAlignType((byte)intValue);

        String posStr = attributes.getValue("align_pos");
        if (posStr != null)
        {
            // Expects "x y" separated by one space; each value is cast to short, so larger numbers
            // wrap.
            String []parts = posStr.split(" ");
            int x = Integer.parseInt(parts[0]);
            int y = Integer.parseInt(parts[1]);
            alignPosition = new Point((short)x,(short)y);
        }
        String bind_data = attributes.getValue("bind_data");
        if (bind_data != null)
        {
            this.bindData = Short.parseShort(bind_data);
            // Negative values are rejected; 0 is also the default when the attribute is absent.
            if (this.bindData < 0 || this.bindData > 32767)
            {
                throw new RuntimeException("digital image bind data out of range");
            }
        }

        String sign_img = attributes.getValue("sign_img_name");
        if (null != sign_img)
        {
            sign_img = context.getExternalFilesDir(null) + sign_img;
            this.signImgId = (short)ImageConvertTool.getInstance().convertImg(sign_img);
        }

        String integer_length_str = attributes.getValue("integer_length");


        // Required: Byte.parseByte throws NumberFormatException on a missing or non-numeric value.
        byte integer_length = Byte.parseByte(integer_length_str);

        if (integer_length < 0 || integer_length > 15)
        {
            throw new RuntimeException("digital image integer length out of range");
        }
        this.setIntegerLength(integer_length);

        String decimal_point = attributes.getValue("img_decimal_point");
        if (null != decimal_point)
        {
            decimal_point = context.getExternalFilesDir(null) + decimal_point;
            this.decimalPointImgId = (short)ImageConvertTool.getInstance().convertImg(decimal_point);
        }

        String decimal_precision_str = attributes.getValue("decimal_precision");
        if (decimal_precision_str != null)
        {
            this.decimalPrecision = Byte.parseByte(decimal_precision_str);
        }

        if (this.decimalPrecision < 0 || this.decimalPrecision > 127)
        {
            throw new RuntimeException("digital image decimal precision out of range");
        }

        String isPeriodicStr = attributes.getValue("is_periodic");
        if (isPeriodicStr != null)
        {
            // Any value other than "true", in any letter case, leaves the flag false.
            if (isPeriodicStr.equalsIgnoreCase("true"))
            {
                this.isPeriodic = true;
            }

        }

        String displayModeStr = attributes.getValue("display_mode");
        if (displayModeStr != null)
        {
            // Unrecognized values are ignored and keep the default 0 (normal), whereas DialLabel
            // and DialKaleidoscope throw on them.
            if (displayModeStr.equals("normal"))
            {
                this.displayMode = 0;
            }
            else if (displayModeStr.equals("ambient"))
            {
                this.displayMode = 1;
            }
            else if (displayModeStr.equals("always"))
            {
                this.displayMode = 2;
            }
        }
    }

    @Override
    protected byte[] getBytes() {
        // The write order below is the record layout; getSize() must cover every write or put
        // throws BufferOverflowException, and any bytes left unwritten stay zero.
        ByteBuffer byteBuffer = ByteBuffer.allocate(getSize());
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(alignTypeAndIntegerLength);
        byteBuffer.put(this.decimalPrecision);

        // Ten shorts, 20 bytes, in digit order.
        for (short id : this.imgIds)
        {
            Log.i(TAG, "id: "+id);
            byteBuffer.putShort(id);
        }

        byteBuffer.putShort(this.signImgId);
        byteBuffer.putShort(this.decimalPointImgId);
        byteBuffer.putShort(this.space);
        byteBuffer.put(this.alignPosition.getBytes());
        byteBuffer.putShort(this.bindData);
        byteBuffer.put((byte) (this.isPeriodic ? 1 : 0));
        byteBuffer.put(this.displayMode);
        byteBuffer.put(this.interval_cnt);


        Log.i(TAG, "alignTypeAndIntegerLength: "+alignTypeAndIntegerLength);
        Log.i(TAG, "decimalPrecision: "+decimalPrecision);
        Log.i(TAG, "signImgId: "+signImgId);
        Log.i(TAG, "decimalPointImgId: "+decimalPointImgId);
        Log.i(TAG, "space: "+space);
        Log.i(TAG, "alignPosition.getBytes(): "+alignPosition.getX() +", "+alignPosition.getY());
        Log.i(TAG, "bindData: "+bindData);
        Log.i(TAG, "isPeriodic: "+isPeriodic);
        Log.i(TAG, "displayMode: "+displayMode);
        Log.i(TAG, "interval_cnt: "+interval_cnt);
        return byteBuffer.array();
    }

    @Override
    protected int getSize() {
        // Fixed record length; it must stay in step with the write sequence in getBytes.
        return 38;
    }
}
