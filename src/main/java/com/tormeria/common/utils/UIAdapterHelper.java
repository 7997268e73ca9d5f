/*
 * On Android 15 (VANILLA_ICE_CREAM) and newer, sets the view's bottom padding to the system-bar
 * inset each time insets are applied and keeps the other three paddings. A null view or an older
 * version is left untouched. The insets are returned unconsumed, so child views still receive
 * them.
 */
package com.tormeria.common.utils;

import android.os.Build;
import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.tormeria.common.log.LogUtils;

public class UIAdapterHelper {
    private static final String TAG = "UIAdapterHelper";

    public static void applyNavigationBarPadding(View view) {
        if(view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM){
            ViewCompat.setOnApplyWindowInsetsListener(view,((v, windowInsets) -> {
                Insets systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
                LogUtils.i(TAG, "systemBars.bottom:" + systemBars.bottom);
                v.setPadding(v.getPaddingLeft(),v.getPaddingTop(),v.getPaddingRight(),systemBars.bottom);
                return windowInsets;
            }));
        }
    }
}
