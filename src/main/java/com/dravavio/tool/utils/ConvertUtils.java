package com.dravavio.tool.utils;

public final class ConvertUtils {

    private ConvertUtils() {
    }

    public static int dp2px(float dpValue) {
        return ScreenUtils.dp2px(dpValue);
    }
}
