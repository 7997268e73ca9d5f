package com.tormeria.howear.newframe.module.main.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the headset (BLE HS) dialogs: a Dialog in the given theme.
 */
public class BaseBleHSDialog extends Dialog {

    public BaseBleHSDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
