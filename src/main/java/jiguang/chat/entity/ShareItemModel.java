/*
 * Describes one shareable item: an integer type from the ten TYPE_ constants, plus one or two
 * string values.
 */
package jiguang.chat.entity;

public class ShareItemModel {
    public static final int TYPE_STEP = 1;
    public static final int TYPE_MILEAGE = 2;
    public static final int TYPE_HEAT = 3;
    public static final int TYPE_HEART = 4;

    public static final int TYPE_BLOODOXYGEN = 5;
    public static final int TYPE_BLOODPRESSURE = 6;

    public static final int TYPE_SLEEP = 7;

     public static final int TYPE_GLUCOSE =  8;

    public static final int TYPE_FATIGUE =  9;
    public static final int TYPE_BREATH =  10;

    public int type;
    public String data1;
    public String data2;

    public ShareItemModel(int type, String data1) {
        this.type = type;
        this.data1 = data1;
    }

    /**
     * data2 stays null when the two-argument constructor is used, so readers must allow for a
     * missing second value.
     */
    public ShareItemModel(int type, String data1, String data2) {
        this.type = type;
        this.data1 = data1;
        this.data2 = data2;
    }
}
