/*
 * Reads an arc text label's settings from SAX XML attributes into private fields. Alignment words
 * become codes 0 to 4, color is read as hexadecimal, the other numbers as decimal, and strings are
 * copied as given. Each attribute is handled on its own, so a call overwrites only the fields
 * whose attributes are present and keeps earlier values for the rest. A bad number or an
 * out-of-range value throws IllegalArgumentException (NumberFormatException is a subclass) part
 * way through, and fields set by earlier steps stay set.
 */
package com.soldenor.view;

import android.util.Log;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.xml.sax.Attributes;

/**
 * Arc text label filled from XML attributes. An absent attribute keeps its field default, but
 * parsing as a whole fails when a positive period is set while bind_data stays zero.
 */
public class DialArcLabel extends ObjectData {
    /**
     * Only the align error goes through android Log with this tag; the period warning prints to
     * standard output instead.
     */
    private static final String TAG = "DialConvertTool_DialArcLabel";

    private int align = 0;
    private int fontSize = 0;
    /**
     * Parsing writes center.x and center.y in place, so this Point object is reused rather than
     * replaced.
     */
    private Point center = new Point((short) 0, (short) 0);
    private int radius = 0;
    private int rotateStart = 0;
    private int rotaeteEnd = 0;
    private int color = 0;
    private String fontName = "";
    private String text = "";
    private int bindData = 0;
    private int displayMode = 0;
    /**
     * Becomes true only after a positive power-of-two period. The period number itself is not
     * stored anywhere in this class.
     */
    private boolean isPeriodic = false;
    private boolean isAmbientPeriodic = false;


    public void parseAttributes(Attributes attributes) {
        String alignStr = attributes.getValue("align");
        if (alignStr != null) {
            // Matching is case-sensitive, so "Center" falls to the error branch and gets 0, the
            // same code as "left".
            if (alignStr.equals("bottom")) {
                this.align = 4;
            } else if (alignStr.equals("top")) {
                this.align = 3;
            } else if (alignStr.equals("center")) {
                this.align = 2;
            } else if (alignStr.equals("right")) {
                this.align = 1;
            } else if (alignStr.equals("left")) {
                this.align = 0;
            } else {
                this.align = 0;
                Log.e(TAG, "arc label align value input error, using default value " + this.align);
            }
        }

        if (attributes.getValue("font_size") != null) {
            // A non-numeric value throws NumberFormatException straight from parseInt, and callers
            // that catch IllegalArgumentException also catch it.
            int fontSize = Integer.parseInt(attributes.getValue("font_size"));
            if (fontSize < Integer.MIN_VALUE || fontSize > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Font size out of range");
            }
            this.fontSize = fontSize;
        }
        if (attributes.getValue("center") != null) {
            String[] centerValues = attributes.getValue("center").split(" ");
            if (centerValues.length != 2) {
                throw new IllegalArgumentException("Center attribute must contain x and y values");
            }
            try {
                // The int is narrowed to short with no range check: "40000" becomes 40000 - 65536
                // = -25536.
                this.center.x = (short) Integer.parseInt(centerValues[0]);
                this.center.y = (short) Integer.parseInt(centerValues[1]);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Center values must be integers", e);
            }
        }
        if (attributes.getValue("radius") != null) {
            int radius = Integer.parseInt(attributes.getValue("radius"));
            if (radius < Integer.MIN_VALUE || radius > Integer.MAX_VALUE) {
                throw new IllegalArgumentException("Radius out of range");
            }
            this.radius = radius;
        }
        if (attributes.getValue("rotate_start") != null) {
            int rotateStart = Integer.parseInt(attributes.getValue("rotate_start"));
            // The field is assigned before the range check, so with "400" the exception leaves
            // rotateStart holding 400.
            this.rotateStart = rotateStart;
            if (rotateStart < 0 || rotateStart > 360) {
                throw new IllegalArgumentException("Rotate start out of range");
            }
        }
        if (attributes.getValue("rotate_end") != null) {
            int rotaeteEnd = Integer.parseInt(attributes.getValue("rotate_end"));
            // As with rotateStart, an out-of-range value such as "361" is stored before the throw.
            this.rotaeteEnd = rotaeteEnd;
            if (rotaeteEnd < 0 || rotaeteEnd > 360) {
                throw new IllegalArgumentException("Rotate end out of range");
            }
        }
        if (attributes.getValue("color") != null) {
            try {
                long color = Long.parseLong(attributes.getValue("color"), 16);
                if (color < 0 || color > 0xFFFFFFFFL) {
                    throw new IllegalArgumentException("Color out of range");
                }
                // Hex without a prefix: "FF0000" gives 16711680. Eight digits with the top bit
                // set, such as "80000000", are kept as their 32-bit pattern.
                this.color = (int) color;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("Color value must be a valid hexadecimal string", e);
            }
        }
        if (attributes.getValue("font") != null) {
            // Font and text are copied verbatim, and an empty string replaces the previous value.
            this.fontName = attributes.getValue("font");
        }
        if (attributes.getValue("text") != null) {
            this.text = attributes.getValue("text");
        }
        if (attributes.getValue("bind_data") != null) {
            // Any non-negative int is accepted. "-1" is rejected, and a value beyond int range
            // fails in parseInt.
            int mdataId = Integer.parseInt(attributes.getValue("bind_data"));
            if (mdataId < 0 || mdataId > 0x7FFFFFFF) {
                throw new IllegalArgumentException("Bind data out of range");
            }
            this.bindData = mdataId;
        }

        if (attributes.getValue("period") != null) {
            int period = Integer.parseInt(attributes.getValue("period"));
            // A negative period is rejected with the same message used for a period that is not a
            // power of two.
            if (period < 0) {
                throw new IllegalArgumentException("Period must be a power of two");
            }
            if (period == 0) {
                this.isPeriodic = false;
                System.out.println("[WARNING]: arc label period value not supported, using default value 0");
            }  else {
                this.isPeriodic = true;
                // The power-of-two test: 8 & 7 = 0 is accepted, while 6 & 5 = 4 is rejected.
                // isPeriodic has already been set to true when this throws.
                if ((period & (period - 1)) != 0) {
                    throw new IllegalArgumentException("Period must be a power of two");
                }
            }
        }

        if (attributes.getValue("display_mode") != null) {
            int displayMode = Integer.parseInt(attributes.getValue("display_mode"));
            if (displayMode == 0) {
                this.displayMode = 0;
            } else {
                // Any integer, negative ones included, is stored unchanged.
                this.displayMode = displayMode;
            }
        }

        if (attributes.getValue("ambient_periodic") != null) {
            // parseBoolean returns true only for "true" in any case. Anything else, such as "yes",
            // sets false and overwrites an earlier true.
            boolean isAmbientPeriodic = Boolean.parseBoolean(attributes.getValue("ambient_periodic"));
            if (isAmbientPeriodic) {
                this.isAmbientPeriodic = true;
            } else {
                this.isAmbientPeriodic = false;
            }
        }

        // isPeriodic is true only for a power-of-two period, so this rejects a label that has such a
        // period but no nonzero bind_data.
        if (this.isPeriodic && this.bindData == 0) {
            throw new IllegalArgumentException("[ERR]: [bind_data] is not set, [period] cannot be set");
        }
    }

    @Override
    protected byte[] getBytes() {
        ByteBuffer buffer = ByteBuffer.allocate(getSize()).order(ByteOrder.LITTLE_ENDIAN);
        return buffer.array();
    }

    @Override
    protected int getSize() {
        return 0;
    }
}
