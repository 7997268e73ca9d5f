/*
 * Shows a short custom toast from any thread by posting the work to the main looper. One static
 * Toast is shared: a new message cancels the previous toast before showing, so rapid calls replace
 * each other instead of queuing. Null or empty text shows nothing.
 */
package com.tormeria.howear.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.tormeria.howear.R;
import com.tormeria.common.base.BaseApplication;

/**
 * Self-customed Toast
 */
public class ToastUtils {

    private ToastUtils() {
    }

    private static Toast mToast;

    public static void showToast(final CharSequence text) {
        // Posting to the main looper lets background threads call this method, and it confines
        // every use of mToast to the main thread.
        Handler mHandler = new Handler(Looper.getMainLooper());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(text)) {
                    TextView layout = (TextView) LayoutInflater.from(BaseApplication.getContext())
                            .inflate(R.layout.include_toast, null);
                    // mutate gives this view its own drawable, so setting alpha to 150 of 255 does
                    // not change other views that share the same resource.
                    Drawable background = layout.getBackground().mutate();
                    background.setAlpha(150);
                    layout.setText(text);
                    if (mToast != null) {
                        mToast.cancel();
                    }
                    mToast = new Toast(BaseApplication.getContext());
                    mToast.setView(layout);
                    mToast.setDuration(Toast.LENGTH_SHORT);
                    WindowManager wm = (WindowManager) BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    wm.getDefaultDisplay().getMetrics(outMetrics);
                    // Sets the offset from the bottom edge to 58% of the screen height: on a
                    // 2000-pixel-high display the toast sits 1160 pixels above the bottom.
                    int y = (int) (outMetrics.heightPixels * 0.58f);
                    mToast.setGravity(Gravity.BOTTOM, 0, y); //Make all toast stay at middle
                    mToast.show();
                }
            }
        });
    }
}
