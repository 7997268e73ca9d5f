package com.tormeria.howear.util;

import android.content.Context;
import android.content.res.Resources;

/**
 * The screen's width, and dp turned into pixels.
 */
public class ScreenUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
