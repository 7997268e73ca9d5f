/*
 * A singleton that reads the user model once, in its constructor, and converts metric values to
 * imperial ones only when the user's unit is 2. Otherwise it returns the input unchanged.
 * Temperature follows its own, separate unit. setUser must be called again to pick up a changed
 * user.
 */
package com.tormeria.howear.util;

import com.tormeria.common.storage.UserDao;
import com.tormeria.common.storage.model.UserModel;

/**
 * @Description: 单位换算
 */
public class UnitConvertUtils {
    private static UnitConvertUtils instance;
    private UserModel userModel;

    public static synchronized UnitConvertUtils getInstance() {
        if (instance == null) {
            instance = new UnitConvertUtils();
        }
        return instance;
    }

    public UnitConvertUtils() {
        setUser();
    }

    public void setUser() {
        userModel = UserDao.getUser();
    }

    /**
     * cm换英寸
     *
     * @param len
     * @return
     */
    public float CM2Inch(float len) {
        if (getUnit() == 1) {
            return len;
        }
        // There are 2.54 cm per inch, e.g. 170 gives about 66.93.
        return len / 2.54f;
    }

    /**
     * kg 换 lb
     *
     * @param kg
     * @return
     */
    public float Kilo2Lb(float kg) {
        if (getUnit() == 1) {
            return kg;
        }
        return (kg * 2.2046225f);
    }

    //  lb  换  kg
    public float Lb2Kilo(float lb) {
        // Converts unconditionally, without checking the user's unit.
        return (lb * 0.45359236F);
    }

    public float Meter2Foot(float meter) {
        if (getUnit() == 1) {
            return meter;
        }
        return (meter / 0.3048F);
    }

    public float Km2Mile(float meter) {
        if (getUnit() == 1) {
            return meter;
        }
        // Divides by kilometres per mile, e.g. 10 gives about 6.21.
        return meter / 1.609344f;
    }


    /**
     * 摄氏度 转 华氏度
     *
     * @param celsius
     * @return
     */
    public float getTemperature(float celsius) {
        if (getTemperatureUnit() == 0) {
            return celsius;
        } else {
            // E.g. 37 gives 37 × 1.8 + 32 = 98.6.
            return celsius * 1.8f + 32f;
        }
    }

    /**
     * 获取单位
     *
     * @return 1是公制,2是英制
     */
    public int getUnit() {
        // A missing user, or any unit other than 2, counts as metric (1).
        return userModel == null || userModel.getUnit() != 2 ? 1 : 2;
    }

    /**
     * 获取温度单位
     *
     * @return 0是摄氏度,其他为华氏度
     */
    public int getTemperatureUnit() {
        return userModel == null ? 0 : userModel.getTemperatureUnit();
    }

}
