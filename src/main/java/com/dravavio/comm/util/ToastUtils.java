package com.dravavio.comm.util;

import android.content.Context;
import android.widget.Toast;

/**
 * A short toast of a text.
 */
public class ToastUtils {
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
