package com.tormeria.common.work;

/**
 * 血压帮助类
 */
public class BloodPressureHelp {
    private BloodPressureHelp() {
    }

    public static final int BP_LEVEL_IDEAL = 1;// 理想血压
    public static final int BP_LEVEL_NORMAL = 2;// 正常血压
    public static final int BP_LEVEL_NORMAL_HIGH = 3;// 正常偏高
    public static final int BP_LEVEL_HIGH_LIGHT = 4;// 轻度高血压
    public static final int BP_LEVEL_HIGH_MODERATE = 5;// 中度高血压
    public static final int BP_LEVEL_HIGH_SEVERE = 6;// 重度高血压

    /**
     * @param low  舒张压 低压
     * @param high 收缩压 高压
     */
    public static int getBpLevel(int low, int high) {
        if (high >= 180 || low >= 110)// 重度高血压
            return BP_LEVEL_HIGH_SEVERE;
        if (high >= 160 || low >= 100)// 中度高血压
            return BP_LEVEL_HIGH_MODERATE;
        if (high >= 140 || low >= 90)// 轻度高血压
            return BP_LEVEL_HIGH_LIGHT;
        if (high >= 130 || low >= 85)// 正常偏高
            return BP_LEVEL_NORMAL_HIGH;
        if (high >= 120 || low >= 80)// 正常血压
            return BP_LEVEL_NORMAL;
        // 理想血压
        return BP_LEVEL_IDEAL;
    }
}
