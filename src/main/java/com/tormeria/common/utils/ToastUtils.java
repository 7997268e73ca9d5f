/*
 * Sends short toasts and text colour to the blankj ToastUtils. Both methods synchronize on this
 * class, and setTextColor changes the shared default maker.
 */
package com.tormeria.common.utils;

/**
 * 描述：Toast 提示工具类
 *
 */
public class ToastUtils {

    private ToastUtils() {
    }

    public static synchronized void showToast(CharSequence text) {
        com.blankj.utilcode.util.ToastUtils.showShort(text);
    }

    public static synchronized com.blankj.utilcode.util.ToastUtils setTextColor(int color) {
        return com.blankj.utilcode.util.ToastUtils.getDefaultMaker().setTextColor(color);
    }
}
