/*
 * Classifies a blood glucose reading as low, normal or high. Types 2, 4 and 6 use a narrower upper
 * bound than every other type.
 */
package com.tormeria.common.work;

/**
 * 血糖帮助类
 */
public class BloodGlucoseHelp {

    private BloodGlucoseHelp() {
    }

    public static final int BLOOD_GLUCOSE_TYPE_LOW = 1;//低
    public static final int BLOOD_GLUCOSE_TYPE_NORMAL = 0;//正常
    public static final int BLOOD_GLUCOSE_TYPE_HIGH = 2;//高

    /**
     * Example: 8.5 with type 4 is above 7.0 and returns HIGH. With type 1 it falls within 4.4 to
     * 10 and returns NORMAL.
     */
    public static int getBloodGlucoseType(float bloodGlucoseValue, int type) {
        // 类型 2、4、6 使用 4.4 ~ 7.0 的正常范围，其余使用 4.4 ~ 10.0
        if (type == 2 ||
                type == 4 ||
                type == 6) {
            if (bloodGlucoseValue < 4.4)
                return BLOOD_GLUCOSE_TYPE_LOW;
            if (bloodGlucoseValue >= 4.4 && bloodGlucoseValue <= 7.0)
                return BLOOD_GLUCOSE_TYPE_NORMAL;
            return BLOOD_GLUCOSE_TYPE_HIGH;
        }
        if (bloodGlucoseValue < 4.4)
            return BLOOD_GLUCOSE_TYPE_LOW;
        if (bloodGlucoseValue >= 4.4 && bloodGlucoseValue <= 10)
            return BLOOD_GLUCOSE_TYPE_NORMAL;
        return BLOOD_GLUCOSE_TYPE_HIGH;
    }
}
