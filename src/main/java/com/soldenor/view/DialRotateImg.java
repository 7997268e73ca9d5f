/*
 * Parses a rotating-image element into a fixed-size little-endian record: a start position, a
 * rotation center and angle range, one converted image id, bind data, an update period and display
 * options. parseAttributes fills the fields, then checks one cross-field rule at the end: a period
 * requires bind data. getBytes writes the fields in a fixed order into a buffer sized by getSize,
 * whose last byte is left as zero padding.
 */
package com.soldenor.view;

import com.soldenor.utils.ImageConvertTool;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import org.xml.sax.Attributes;

public class DialRotateImg extends ObjectData {

    private Point pos;
    private Point center;
    /**
     * Angles are in whole degrees, each checked to [0, 360]; the code does not require start to be
     * below end.
     */
    private short rotateStart;
    private short rotateEnd;
    private short imgId;
    private short bindData;
    private boolean isPeriodic;
    /**
     * Read only when the display mode is ambient or always.
     */
    private boolean isAmbientPeriodic;
    private byte displayMode;

    public DialRotateImg() {
        pos = new Point();
        center = new Point();
        rotateStart = 0;
        rotateEnd = 0;
        imgId = 0;
        bindData = 0;
        isPeriodic = false;
        isAmbientPeriodic = false;
        // period is not declared in this class and comes from ObjectData.
        period = 0;
        displayMode = 0;
    }

    public void parseAttributes(Attributes attributes) {

        // 解析position属性，作为旋转前的静止图像位置
        String posStr = attributes.getValue("position");
        // The position is the image's resting place before rotation and must be two
        // space-separated integers in the signed short range.
        if (posStr != null) {
            String[] posArr = posStr.split(" ");
            if (posArr.length != 2) {
                throw new IllegalArgumentException("[ERR]:invalid position format");
            }

            int posX, posY;
            try {
                posX = Integer.parseInt(posArr[0]);
                posY = Integer.parseInt(posArr[1]);
                if (posX < -32768 || posX > 32767) {
                    throw new IllegalArgumentException("[ERR]:rotate image pos x out of range");
                }
                if (posY < -32768 || posY > 32767) {
                    throw new IllegalArgumentException("[ERR]:rotate image pos y out of range");
                }
                pos.x = (short) posX;
                pos.y = (short) posY;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid position values", e);
            }
        }

        // 解析旋转中心
        String centerStr = attributes.getValue("rotate_center");
        if (centerStr != null) {
            String[] centerArr = centerStr.split(" ");
            if (centerArr.length != 2) {
                throw new IllegalArgumentException("[ERR]:invalid rotate center format");
            }
            // Unlike position, the center accepts decimals, rounded to the nearest integer, so
            // "120.5 99.4" becomes (121, 99). No range check is made, so the short cast keeps only
            // the low 16 bits of the rounded value.
            float centerX, centerY;
            try {
                centerX = Float.parseFloat(centerArr[0]);
                centerY = Float.parseFloat(centerArr[1]);
                center.x = (short) Math.round(centerX);
                center.y = (short) Math.round(centerY);
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid rotate center values", e);
            }
        }

        // 解析旋转起始角度，[0, 360]
        String rotateStartStr = attributes.getValue("rotate_start");
        if (rotateStartStr != null) {
            try {
                int rotateStartValue = Integer.parseInt(rotateStartStr);
                if (rotateStartValue < 0 || rotateStartValue > 360) {
                    throw new IllegalArgumentException("[ERR]:rotate image start angle out of range, [0, 360]");
                }

                rotateStart = (short) rotateStartValue;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid rotate start value", e);
            }
        }

        // 解析旋转结束角度，[0, 360]
        String rotateEndStr = attributes.getValue("rotate_end");
        if (rotateEndStr != null) {
            try {
                int rotateEndValue = Integer.parseInt(rotateEndStr);
                if (rotateEndValue < 0 || rotateEndValue > 360) {
                    throw new IllegalArgumentException("[ERR]:rotate image end angle out of range, [0, 360]");
                }

                rotateEnd = (short) rotateEndValue;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid rotate end value", e);
            }
        }

        // 解析bind_data属性
        String bindDataStr = attributes.getValue("bind_data");
        if (bindDataStr != null) {
            try {
                int infoBindData = Integer.parseInt(bindDataStr);
                // Bind data must be a non-negative short; 0, the default, counts as unset for the
                // period check at the end.
                if (infoBindData < 0 || infoBindData > 32767) {
                    throw new IllegalArgumentException("[ERR]:rotate image bind data out of range");
                }
                bindData = (short) infoBindData;
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid bind data value", e);
            }
        }

        // 解析img_name属性
        String imgNameStr = attributes.getValue("img_name");
        if (imgNameStr != null) {
            // The attribute value is passed to the converter as given, with no directory prefix,
            // and the returned id is narrowed to a short.
            imgId = (short) ImageConvertTool.getInstance().convertImg(imgNameStr);
        }

        // 解析period属性，默认为0，只支持下列几种
        String periodStr = attributes.getValue("period");
        if (periodStr != null) {
            try {
                int periodValue = Integer.parseInt(periodStr);
                // Period 0 clears the flag but leaves period at whatever it already held.
                if (periodValue == 0) {
                    isPeriodic = false;
                } else if (periodValue == 1 || periodValue == 10 || periodValue == 30 || periodValue == 60) {
                    isPeriodic = true;
                    period = (byte) periodValue;
                } else {
                    // Any other number, such as 15, sets period to 0 with a warning instead of
                    // failing, and leaves isPeriodic unchanged.
                    period = 0;
                    System.out.println("[WARNING]:rotate image period value not supported, using default value 0");
                }
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[ERR]:invalid period value", e);
            }
        }

        // 解析表盘显示模式，默认为0，影响该信息的显示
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
                throw new IllegalArgumentException("[ERR]:invalid display mode value");
            }
        }

        // 解析环境模式下是否周期性显示，只有当环境模式显示时，该属性才有效
        if (displayMode != 0) {
            String ambientPeriodicStr = attributes.getValue("ambient_periodic");
            if (ambientPeriodicStr != null) {
                if (ambientPeriodicStr.equalsIgnoreCase("true")) {
                    isAmbientPeriodic = true;
                }
            }
        }

        // This check runs after every attribute is read, so attribute order in the element does
        // not matter; a period such as 10 with bind_data absent or 0 fails here.
        if (isPeriodic && bindData == 0) {
            throw new IllegalArgumentException("[ERR]:[bind_data] is not set, [period] cannot be set");
        }
    }

    @Override
    protected byte[] getBytes() {
        // allocate zero-fills the buffer, so the trailing pad byte counted in getSize stays 0
        // without an explicit write.
        ByteBuffer byteBuffer = ByteBuffer.allocate(this.getSize());
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);

        // The write order here is the record layout and must match getSize: two points, four
        // shorts, then three flag bytes.
        byteBuffer.put(pos.getBytes());
        byteBuffer.put(center.getBytes());
        byteBuffer.putShort(rotateStart);
        byteBuffer.putShort(rotateEnd);
        byteBuffer.putShort(imgId);
        byteBuffer.putShort(bindData);
        byteBuffer.put(isPeriodic ? (byte) 1 : (byte) 0);
        byteBuffer.put(displayMode);
        byteBuffer.put(isAmbientPeriodic ? (byte) 1 : (byte) 0);

        return byteBuffer.array();
    }

    @Override
    protected int getSize() {
        // Two points plus 12 bytes: four shorts (8), three single-byte flags (3) and one pad byte.
        return Point.getSize() +
                Point.getSize() +
                // rotateStart, rotateEnd
                2 +
                2 +
                // img
                2 +
                // bindData
                2 +
                1 +
                1 +
                1 +
                // 末尾补齐
                1;
    }

}
