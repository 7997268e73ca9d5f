package com.renberia.xiaowustorysdk.module.story;

import android.content.res.Resources;

/**
 * How the story lists page and lay out their items.
 */
public final class StoryUtils {

    private static final int PAGE_SIZE = 20;
    private static final int COLUMN_WIDTH_DP = 120;

    private StoryUtils() {
    }

    public static int getPageSize() {
        return PAGE_SIZE;
    }

    /**
     * As many columns of about 120dp as the screen is wide, at least two.
     */
    public static int getColumnSize() {
        Resources resources = Resources.getSystem();
        int widthDp = (int) (resources.getDisplayMetrics().widthPixels / resources.getDisplayMetrics().density);
        return Math.max(2, widthDp / COLUMN_WIDTH_DP);
    }
}
