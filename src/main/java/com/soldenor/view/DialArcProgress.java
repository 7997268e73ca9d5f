/*
 * Reads an arc progress bar's geometry, fill and refresh settings from SAX XML attributes into
 * public fields. The fill is chosen through type: an image name turned into an id by the shared
 * ImageConvertTool, a hex color, or a gradient built from matching gradient_stops and
 * gradient_colors lists. When several are present the later step wins, so a gradient beats a color
 * and a color beats an image. Bad numbers and out-of-range values throw IllegalArgumentException
 * with an [ERR] message, but an unsupported period only prints a warning. display_mode is read
 * before ambient_periodic, which is ignored while the mode is normal.
 */
package com.soldenor.view;

import com.soldenor.utils.ImageConvertTool;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class DialArcProgress extends ObjectData {

    /**
     * Filled only by the gradient step. The list is appended to and never cleared, so a second
     * parse call adds more stops.
     */
    public List<ColorStop> stops = new ArrayList<>();
    /**
     * 0 means image, 1 color and 2 gradient. It stays at 0 when none of the three attributes is
     * given.
     */
    public byte type;
    public byte cap;
    public short radius;
    public short lineWidth;
    public short startAngle;
    public short endAngle;
    public short bindData;
    /**
     * Holds 0 or one of 1, 10, 30 and 60, the only values the period step stores.
     */
    public int period = 0;
    public boolean isPeriodic = false;
    public byte displayMode = 0;
    public boolean isAmbientPeriodic = false;
    public int bgColor;
    /**
     * Receives imgId, color or stopCount, depending on which fill attributes are present.
     */
    public ProgressUnion unionValue = new ProgressUnion();

    public Rect rect = new Rect();

    /**
     * Parses the attributes of an arc progress element.
     */
    public void parseAttributes(Attributes attributes) {
        if (attributes.getValue("rect") != null) {
            // Splits on single spaces, so "10 20 100 50" gives four parts. "10  20 100 50", with a
            // double space, gives five parts and fails the count check.
            String[] attrs = attributes.getValue("rect").split(" ");
            if (attrs.length != 4) {
                throw new IllegalArgumentException("[ERR]:invalid rect format");
            }
            try {
                int x = Integer.parseInt(attrs[0]);
                int y = Integer.parseInt(attrs[1]);
                int w = Integer.parseInt(attrs[2]);
                int h = Integer.parseInt(attrs[3]);
                // Each value must fit in a short, -32768 to 32767. The same bounds apply to w and
                // h, so negative sizes pass, while a w of "70000" is rejected.
                if (x < Short.MIN_VALUE || x > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:arc progress rect x out of range");
                }
                if (y < Short.MIN_VALUE || y > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:arc progress rect y out of range");
                }
                if (w < Short.MIN_VALUE || w > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:arc progress rect w out of range");
                }
                if (h < Short.MIN_VALUE || h > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:arc progress rect h out of range");
                }
                this.rect.x = (short) x;
                this.rect.y = (short) y;
                this.rect.w = (short) w;
                this.rect.h = (short) h;
            } catch (NumberFormatException e) {
                // Only NumberFormatException is wrapped here. The range exceptions thrown inside
                // the try pass through unchanged.
                throw new IllegalArgumentException("[ERR]:invalid rect values", e);
            }
        }

        if (attributes.getValue("cap_type") != null) {
            //cap
            if (attributes.getValue("cap_type").equals("round")) {
                this.cap = 1;
            } else {
                this.cap = 0;
            }
        }

        if (attributes.getValue("radius") != null) {
            try {
                int radius = Integer.parseInt(attributes.getValue("radius"));
                // Accepts 0 to 32767, so the value fits the short field without wrapping.
                if (radius < 0 || radius > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:arc progress radius out of range");
                }
                this.radius = (short) radius;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid radius value", e);
            }
        }

        if (attributes.getValue("start_angle") != null) {
            try {
                int startAngle = Integer.parseInt(attributes.getValue("start_angle"));
                // Both ends are inclusive, so 0 and 360 are accepted and 361 is rejected.
                if (startAngle < 0 || startAngle > 360) {
                    throw new IllegalArgumentException("[ERR]:arc progress start angle out of range");
                }
                this.startAngle = (short) startAngle;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid start angle value", e);
            }
        }
        if (attributes.getValue("end_angle") != null) {
            try {
                int endAngle = Integer.parseInt(attributes.getValue("end_angle"));
                if (endAngle < 0 || endAngle > 360) {
                    throw new IllegalArgumentException("[ERR]:arc progress end angle out of range");
                }
                this.endAngle = (short) endAngle;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid end angle value", e);
            }
        }

        if (attributes.getValue("line_width") != null) {
            try {
                int lineWidth = Integer.parseInt(attributes.getValue("line_width"));
                if (lineWidth < 0 || lineWidth > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:arc progress line width out of range");
                }
                this.lineWidth = (short) lineWidth;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid line width value", e);
            }
        }

        if (attributes.getValue("bind_data") != null) {
            try {
                int bindData = Integer.parseInt(attributes.getValue("bind_data"));
                // Here bind_data is limited to the short range 0 to 32767, unlike the int range
                // used by the arc label.
                if (bindData < 0 || bindData > Short.MAX_VALUE) {
                    throw new IllegalArgumentException("[ERR]:arc progress bind data out of range");
                }
                this.bindData = (short) bindData;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid bind data value", e);
            }
        }

        // get union value next
        if (attributes.getValue("img_name") != null) {
            // The image is converted at parse time through the singleton, and only the id it
            // returns is kept.
            int imgId = ImageConvertTool.getInstance().convertImg(attributes.getValue("img_name"));
            this.unionValue.imgId = imgId;
            this.type = 0; // img
        }

        if (attributes.getValue("color") != null) {
            try {
                // A hex value without a prefix fits only up to 7FFFFFFF. "FF0000" gives 16711680,
                // while "FF000000" overflows parseInt and is reported as an invalid color value.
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
            // gradient_stops is required only when gradient_colors is present. gradient_stops on
            // its own is ignored.
            if (gradientStopsString == null) {
                throw new IllegalArgumentException("[ERR]:gradient_stops attribute is missing");
            }
            String[] gradientStopsArray = gradientStopsString.split(" ");

            // 根据属性数量解析渐变色属性
            String[] gradientColorsArray = attributes.getValue("gradient_colors").split(" ");
            if (gradientStopsArray.length != gradientColorsArray.length) {
                throw new IllegalArgumentException("[ERROR]:[gradient_stops] attribute count does not match [gradient_colors] attribute count");
            }
            // The counts are equal at this point, so min is simply that count. The byte cast wraps
            // above 127: 128 becomes -128, the loop adds nothing, and type still becomes 2.
            this.unionValue.stopCount = (byte) Math.min(gradientStopsArray.length, gradientColorsArray.length);
            for (int i = 0; i < unionValue.stopCount; i++) {
                try {
                    // A stop such as "0.5" is parsed as a float, and a color such as "00FF00" as
                    // hex, giving 65280.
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
                throw new IllegalArgumentException("[ERR]:invalid display mode value");
            }
        }

        // Depends on display_mode having been parsed just above. A normal or absent mode leaves
        // isAmbientPeriodic unchanged, and only "true" in any case sets it. Nothing here sets it
        // back to false.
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
                // Zero clears isPeriodic but leaves the period field as it was.
                if (period == 0) {
                    this.isPeriodic = false;
                } else if (period == 1 || period == 10 || period == 30 || period == 60) {
                    this.isPeriodic = true;
                    this.period = period;
                } else {
                    // An unsupported value such as 5 or -1 resets period to 0 but does not touch
                    // isPeriodic, so an earlier true stays.
                    this.period = 0;
                    System.out.println("[WARNING]:arc progress period value not supported, using default value " + this.period);
                }
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid period value", e);
            }
        }

        if (attributes.getValue("background_color") != null) {
            try {
                // Follows the same hex rules as color. bgColor stays 0 when the attribute is
                // absent.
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
