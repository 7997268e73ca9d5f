/*
 * Reads a rectangular progress bar's settings from SAX XML attributes into public fields, using
 * the same steps as the arc progress parser but with a fill direction instead of radius and
 * angles. direction maps four words to codes 0 to 3 and falls back to 0 with a warning for
 * anything else. The fill type comes from whichever of img_name, color and gradient_colors is
 * present last in the order checked. ambient_periodic counts only once display_mode is not normal.
 */
package com.soldenor.view;

import com.soldenor.utils.ImageConvertTool;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class DialBoxProgress extends ObjectData {

    /**
     * Appended to by the gradient step and never cleared between calls.
     */
    public List<ColorStop> stops = new ArrayList<>();
    public byte type;
    public byte cap;
    /**
     * 0 is left_to_right, 1 right_to_left, 2 top_to_bottom and 3 bottom_to_top.
     */
    public byte direction;
    public short bindData;
    public boolean isPeriodic = false;
    /**
     * Holds 0 or one of 1, 10, 30 and 60.
     */
    public int period =0;
    public byte displayMode = 0;
    public boolean isAmbientPeriodic = false;
    public int bgColor;
    public ProgressUnion unionValue = new ProgressUnion();

    public Rect rect = new Rect();

    /**
     * Parses the attributes of a box progress element.
     */
    public void parseAttributes(Attributes attributes) {
        //rect
        if (attributes.getValue("rect") != null) {
            // Expects four space-separated numbers x y w h. "0 0 200 20" stores exactly those
            // values.
            String[] attrs = attributes.getValue("rect").split(" ");
            if (attrs.length != 4) {
                throw new IllegalArgumentException("[ERR]:invalid rect format");
            }
            try {
                int x = Integer.parseInt(attrs[0]);
                int y = Integer.parseInt(attrs[1]);
                int w = Integer.parseInt(attrs[2]);
                int h = Integer.parseInt(attrs[3]);

                // These range exceptions escape the catch below unchanged, because it handles only
                // NumberFormatException.
                if (x < Short.MIN_VALUE || x > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:box progress rect x out of range");
                }
                if (y < Short.MIN_VALUE || y > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:box progress rect y out of range");
                }

                if (w < Short.MIN_VALUE || w > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:box progress rect w out of range");
                }
                if (h < Short.MIN_VALUE || h > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:box progress rect h out of range");
                }
                this.rect.x = (short) x;
                this.rect.y = (short) y;
                this.rect.w = (short) w;
                this.rect.h = (short) h;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid rect values", e);
            }
        }
        //cap type
        if (attributes.getValue("cap_type") != null) {
            //cap
            if (attributes.getValue("cap_type").equals("round")) {
                this.cap = 1;
            } else {
                this.cap = 0;
            }
        }
        //direction
        if (attributes.getValue("direction") != null) {
            // The comparison is exact and case-sensitive, so "Left_To_Right" goes to the fallback.
            if (attributes.getValue("direction").equals("left_to_right")) {
                this.direction = 0;
            } else if (attributes.getValue("direction").equals("right_to_left")) {
                this.direction = 1;
            } else if (attributes.getValue("direction").equals("top_to_bottom")) {
                this.direction = 2;
            } else if (attributes.getValue("direction").equals("bottom_to_top")) {
                this.direction = 3;
            } else {
                // An unknown word becomes left_to_right with a warning, not an exception.
                this.direction = 0;
                System.out.println("[WARNING]:box progress direction set error, using default value");
            }
        }

        if (attributes.getValue("bind_data") != null) {
            try {
                int bindData = Integer.parseInt(attributes.getValue("bind_data"));
                // Accepts 0 to 32767 so the value fits the short field.
                if (bindData < 0 || bindData > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:box progress bind data out of range");
                }
                this.bindData = (short) bindData;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid bind data value", e);
            }
        }

        // get union value next
        if (attributes.getValue("img_name") != null) {
            // The image id is fetched from the ImageConvertTool singleton at parse time.
            int imgId = ImageConvertTool.getInstance().convertImg(attributes.getValue("img_name"));
            this.unionValue.imgId = imgId;
            this.type = 0; // img
        }

        if (attributes.getValue("color") != null) {
            try {
                // Values of "80000000" and above overflow int and are rejected as invalid color.
                int color = Integer.parseInt(attributes.getValue("color"), 16);
                this.unionValue.color = color;
                this.type = 1; // color
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid color value", e);
            }
        }

        // gradient_colors | gradient_stops
        if (attributes.getValue("gradient_colors") != null) {

            String gradientStopsString = attributes.getValue("gradient_stops");
            // A missing gradient_stops attribute is an error only when gradient_colors is given.
            if (gradientStopsString == null) {
                throw new IllegalArgumentException("[ERR]:gradient_stops attribute is missing");
            }
            String[] gradientStopsArray = gradientStopsString.split(" ");

            // 根据属性数量解析渐变色属性
            String[] gradientColorsArray = attributes.getValue("gradient_colors").split(" ");
            if (gradientStopsArray.length != gradientColorsArray.length) {
                throw new IllegalArgumentException("[ERROR]:[gradient_stops] attribute count does not match [gradient_colors] attribute count");
            }
            // Both counts are equal here. The byte cast wraps above 127, leaving a negative
            // stopCount and an empty loop.
            this.unionValue.stopCount = (byte) Math.min(gradientStopsArray.length, gradientColorsArray.length);
            for (int i = 0; i < unionValue.stopCount; i++) {
                try {
                    // Stops "0 1" with colors "FF0000 0000FF" add two ColorStops, (0.0, 16711680)
                    // and (1.0, 255).
                    float stop = Float.parseFloat(gradientStopsArray[i]);
                    int color = Integer.parseInt(gradientColorsArray[i],16);
                    stops.add(new ColorStop(stop, color));
                } catch (NumberFormatException e) {
                    throw new IllegalArgumentException("[ERR]:invalid gradient stop or color value", e);
                }
            }
            this.type = 2; // gradient_colors

        }

        if (attributes.getValue("display_mode") != null) {
            String displayModeString = attributes.getValue("display_mode");
            if (displayModeString.equals("normal")) {
                this.displayMode = 0;
            } else if (displayModeString.equals("ambient")) {
                this.displayMode = 1;
            } else if (displayModeString.equals("always")) {
                this.displayMode = 2;
            } else {
                // An unknown display_mode throws, unlike an unknown direction, which only warns.
                throw new IllegalArgumentException("[ERR]:invalid display mode value");
            }
        }

        // Must run after display_mode is parsed. Only "true" in any case sets the flag, and
        // nothing clears it.
        if (this.displayMode != 0) {
            if (attributes.getValue("ambient_periodic") != null) {
                String ambientPeriodicString = attributes.getValue("ambient_periodic");
                if (ambientPeriodicString.equalsIgnoreCase("true")) {
                    this.isAmbientPeriodic = true;
                }
            }
        }

        if (attributes.getValue("period") != null) {
            try {
                int period = Integer.parseInt(attributes.getValue("period"));
                if (period == 0) {
                    this.isPeriodic = false;
                } else if (period == 1 || period == 10 || period == 30 || period == 60) {
                    this.isPeriodic = true;
                    this.period = period;
                } else {
                    // Unsupported values reset period to 0 but leave isPeriodic as it was.
                    this.period = 0;
                    System.out.println("[WARNING]:box progress period value not supported, using default value " + this.period);
                }
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid period value", e);
            }
        }

        if (attributes.getValue("background_color") != null) {
            try {
                // Parsed as hex like color. The field stays 0 when the attribute is absent.
                int bgColor = Integer.parseInt(attributes.getValue("background_color"), 16);
                this.bgColor = bgColor;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid background color value", e);
            }
        }

    }


    @Override
    protected byte[] getBytes() {
        return new byte[getSize()];
    }

    @Override
    protected int getSize() {

        return 0;
    }
}
