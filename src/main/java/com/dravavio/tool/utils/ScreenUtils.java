package com.dravavio.tool.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Screen size and dp/px conversion.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float pxValue) {
        return (int) (pxValue / Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Utils.getApp().getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The height the app may draw in (without the system bars).
     */
    public static int getAppScreenHeight() {
        DisplayMetrics metrics = Utils.getApp().getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
