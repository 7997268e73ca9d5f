package com.tormeria.commonui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

/**
 * Screen sizes and view measures: dp/px conversion by the display density, the window's and
 * the status bar's size, and setting a view's size or one of its margins.
 */
public class UIHelper {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    /** dp to pixels, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return Math.round(dp * metrics().density);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    /** Pixels to dp, rounded to the nearest dp. */
    public static int px2dp(float px) {
        return Math.round(px / metrics().density);
    }

    public static int px2dp(int px) {
        return px2dp((float) px);
    }

    public static int getStatusBarHeight() {
        Resources res = Resources.getSystem();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getWindowWidth(Context context) {
        return windowMetrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return windowMetrics(context).heightPixels;
    }

    private static DisplayMetrics windowMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = context == null ? null : (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return metrics();
        }
        wm.getDefaultDisplay().getMetrics(dm);
        return dm;
    }

    /** Sets the view's width and height in pixels (or MATCH_PARENT / WRAP_CONTENT). */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(width, height);
        } else {
            lp.width = width;
            lp.height = height;
        }
        view.setLayoutParams(lp);
    }

    public static void setMarginTop(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp == null) return;
        lp.topMargin = margin;
        view.setLayoutParams(lp);
    }

    public static void setMarginBottom(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp == null) return;
        lp.bottomMargin = margin;
        view.setLayoutParams(lp);
    }

    public static void setMarginStart(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp == null) return;
        lp.setMarginStart(margin);
        view.setLayoutParams(lp);
    }

    public static void setMarginEnd(View view, int margin) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp == null) return;
        lp.setMarginEnd(margin);
        view.setLayoutParams(lp);
    }

    private static ViewGroup.MarginLayoutParams marginParams(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
    }

    /** Hides the navigation bar; it comes back for a while on a swipe from the edge. */
    public static void hideBottomUIMenu(Activity activity) {
        View decorView = activity.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }
}
