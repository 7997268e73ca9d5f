/*
 * Computes body mass index as weight over height squared, rounded to one decimal place.
 */
package com.tormeria.common.work;

import com.tormeria.common.utils.NumberUtils;

/**
 * 体重计算
 */
public class WeightHelp {
    private WeightHelp() {
    }

    // BMI:体重 / (身高 * 身高)，保留1位小数
    public static float getBMI(float weight, float height) {

        return NumberUtils.formatNumber(weight / (height * height), 1);
    }
}
