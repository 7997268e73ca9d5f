package com.tormeria.howear.util;

import android.content.Context;

/**
 * Sizes given in dp (or sp) turned into pixels for this screen.
 */
public class DisplayUtils {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A size given in sp, in pixels: it follows the user's font scale. */
    public static int dp2sp(Context context, float sp) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
