/*
 * Turns a text label element into a fixed-size record. parseAttributes reads geometry, layout
 * options, color, font and text into fixed buffers, plus data binding and refresh settings. It
 * rejects malformed numbers and out-of-range values with IllegalArgumentException and maps unknown
 * layout words to defaults with a warning. It ends by requiring a nonzero bind_data whenever a
 * period made the label periodic. getBytes writes the fields little-endian in a fixed order into a
 * buffer sized by getSize().
 */
package com.soldenor.view;

import android.graphics.Color;
import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.xml.sax.Attributes;

public class DialLabel extends ObjectData {
    private static final String TAG = "DialConvertTool";

    // struct DialLabelView_t view;
    // byte break_mode;
    // byte align;
    // byte font_size;
    // byte is_periodic;
    // Rect text_rect; /* 不同数据结构 */
    // DWORD color;
    // char font[64];
    // char text[64];
    private byte breakMode;
    private byte align;
    private byte fontSize;
    /**
     * Created up front so getBytes can serialize it even when no rect attribute is given.
     */
    private Rect rect = new Rect();
    private int color;
    /**
     * Zero-filled 64-byte buffers; parsed strings are copied into their start, so shorter strings
     * stay zero-terminated and longer ones are cut at 64 bytes.
     */
    private byte[] fontName = new byte[64];
    private byte[] text = new byte[64];
    private short bindData;
    private boolean isPeriodic = false;
    private boolean isAmbientPeriodic = false;

    public DialLabel() {
        // period and displayMode come from ObjectData and are reset here, so parsing starts from 0
        // (not periodic, normal mode).
        this.period = 0;
        this.displayMode = 0;
    }

    public void parseAttributes(Attributes attributes) {

        String tmpRect = attributes.getValue("rect");
        if (tmpRect != null) {
            String[] parts = tmpRect.split(" ");
            // Needs exactly four space-separated integers "x y w h", each of which must fit a
            // signed short before it is narrowed.
            if (parts.length != 4) {
                throw new IllegalArgumentException("[ERR]:invalid rect format");
            } else {
                try {
                    int x = Integer.parseInt(parts[0]);
                    int y = Integer.parseInt(parts[1]);
                    int w = Integer.parseInt(parts[2]);
                    int h = Integer.parseInt(parts[3]);
                    if (x < -32768 || x > 32767) {
                        throw new IllegalArgumentException("[ERR]:label rect x out of range");
                    }

                    if (y < -32768 || y > 32767) {
                        throw new IllegalArgumentException("[ERR]:label rect y out of range");
                    }

                    if (w < -32768 || w > 32767) {
                        throw new IllegalArgumentException("[ERR]:label rect w out of range");
                    }

                    if (h < -32768 || h > 32767) {
                        throw new IllegalArgumentException("[ERR]:label rect h out of range");
                    }
                    this.rect.x = (short) x;
                    this.rect.y = (short) y;
                    this.rect.w = (short) w;
                    this.rect.h = (short) h;
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("[ERR]:invalid rect values", e);
                }
            }
        }
        String break_mode = attributes.getValue("break_mode");
        if (null != break_mode) {
            switch (break_mode) {
                case "adapt":
                    this.breakMode = 0;
                    break;
                case "stretch":
                    this.breakMode = 1;
                    break;
                case "wrap":
                    this.breakMode = 2;
                    break;
                case "ellipsis":
                    this.breakMode = 3;
                    break;
                case "marquee":
                    this.breakMode = 4;
                    break;
                case "clip":
                    this.breakMode = 5;
                    break;
                default:
                    // Unknown values fall back to 3 (ellipsis) with a warning instead of failing.
                    this.breakMode = 3;
                    System.out.println("[WARNING][label:break_mode]Incorrect input: "+ break_mode);
                    break;
            }
        }

        String align = attributes.getValue("align");
        if (null != align) {
            switch (align) {
                // These label codes (left 0, right 1, center 2, top 3, bottom 4) differ from
                // DialDigitalImg's alignment codes.
                case "left":
                    this.align = 0;
                    break;
                case "right":
                    this.align = 1;
                    break;
                case "center":
                    this.align = 2;
                    break;
                case "top":
                    this.align = 3;
                    break;
                case "bottom":
                    this.align = 4;
                    break;
                default:
                    this.align = 0;
                    System.out.println("[WARNING][label:align]Incorrect input: "+ align);
                    break;
            }
        }

        String tmpFontSize = attributes.getValue("font_size");
        if (tmpFontSize != null) {
            try {
                int value = Integer.parseInt(tmpFontSize);
                // The 0-127 range keeps the value a non-negative signed byte.
                if (value < 0 || value > 127) {
                    throw new IllegalArgumentException("[ERR]:label font size out of range");
                }
                this.fontSize = (byte) value;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid font size value", e);
            }
        }

        String colorStr = attributes.getValue("color");
        Log.i(TAG, "colorStr: "+colorStr);
        if (colorStr != null && !colorStr.isEmpty()) {
            // Turns a hex form such as "0xFF00FF00" into "#FF00FF00" for Color.parseColor, which
            // reads 8 digits as ARGB and 6 digits as RGB with full alpha.
            colorStr = colorStr.replace("0x", "#");
            Log.i(TAG, "colorStr2: "+colorStr);
            try {
                this.color = Color.parseColor(colorStr);
                Log.i(TAG, "color int: "+this.color);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid color value", e);
            }
        }

        String tmpFont = attributes.getValue("font");
        if (tmpFont != null) {
            // Encodes with the platform default charset, unlike the UTF-8 encoding in DialHeader;
            // the copy relies on the buffer still being zero beyond the copied bytes.
            byte[] fontBytes = tmpFont.getBytes();
            System.arraycopy(fontBytes, 0, this.fontName, 0,
                    Math.min(fontBytes.length, 64));
        }

        String tmpText = attributes.getValue("text");
        if (tmpText != null) {
            byte[] textBytes = tmpText.getBytes();
            System.arraycopy(textBytes, 0, this.text, 0,
                    Math.min(textBytes.length, 64));
        }

        String tmpBindData = attributes.getValue("bind_data");
        if (tmpBindData != null) {
            try {
                int value = Integer.parseInt(tmpBindData);
                // Negative values are rejected; 0 also means unbound, which the check at the end
                // relies on.
                if (value < 0 || value > 32767) {
                    throw new IllegalArgumentException("[ERR]:label bind data out of range");
                }
                this.bindData = (short) value;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid bind data value", e);
            }
        }

        String tmpPeriod = attributes.getValue("period");
        if (tmpPeriod != null) {
            try {
                int value = Integer.parseInt(tmpPeriod);
                // 0 clears the periodic flag but leaves period as it was.
                if (value == 0) {
                    this.isPeriodic = false;
                } else if (value == 1 || value == 10 || value == 30 || value == 60) {
                    this.isPeriodic = true;
                    this.period = (byte) value;
                } else {
                    // Any other value, such as 5, resets period to 0 with a warning and leaves
                    // isPeriodic unchanged.
                    this.period = 0;
                    System.out.println("[WARNING]:label image period value not supported, using default value 0");
                }
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid period value", e);
            }
        }

        String tmpDisplayMode = attributes.getValue("display_mode");
        if (tmpDisplayMode != null) {
            switch (tmpDisplayMode) {
                case "normal":
                    this.displayMode = 0;
                    break;
                case "ambient":
                    this.displayMode = 1;
                    break;
                case "always":
                    this.displayMode = 2;
                    break;
                default:
                    throw new IllegalArgumentException("[ERR]:invalid display mode value");
            }
        }

        // ambient_periodic is only honored in ambient or always mode; in normal mode it is
        // ignored.
        if (this.displayMode != 0) {
            String display_perodic = attributes.getValue("ambient_periodic");
            if (null != display_perodic && display_perodic.equalsIgnoreCase("true")) {
                this.isAmbientPeriodic = true;
            }
        }

        // Checked last so it sees the outcome of both bind_data and period, whatever order the
        // attributes came in.
        if (this.isPeriodic && this.bindData == 0) {
            throw new IllegalArgumentException("[ERR]:[bind_data] is not set, [period] cannot be set");
        }
    }

    @Override
    protected byte[] getBytes() {
        // The write order here is the record layout; getSize() must equal the total of these
        // writes.
        ByteBuffer byteBuffer = ByteBuffer.allocate(getSize()).order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.put(this.breakMode);
        byteBuffer.put(this.align);
        byteBuffer.put(this.fontSize);
        // The four single-byte options make up the first 4 bytes counted in getSize.
        byteBuffer.put((byte) (this.isPeriodic ? 1 : 0));
        byteBuffer.put(this.rect.getBytes());
        // The color is written as a little-endian int, so ARGB 0xFF00FF00 lands as bytes 00 FF 00
        // FF.
        byteBuffer.putInt(this.color);
        byteBuffer.put(this.fontName);
        byteBuffer.put(this.text);
        byteBuffer.putShort(this.bindData);
        byteBuffer.put(this.displayMode);
        byteBuffer.put((byte) (this.isAmbientPeriodic ? 1 : 0));

        return byteBuffer.array();
    }

    @Override
    protected int getSize() {
        // Four option bytes, the rect, 4 color bytes, two 64-byte buffers, 2 bind bytes and 2 mode
        // bytes: 140 bytes plus rect.getSize().
        return 4 + this.rect.getSize() + 4 + 64 + 64 + 2 + 1 + 1;
    }
}
