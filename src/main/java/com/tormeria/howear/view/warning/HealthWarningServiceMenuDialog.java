/*
 * Top-anchored menu for the health warning service with three actions: modify contact, about the
 * service, and a third row whose label and callback depend on state. A nonzero state offers
 * closing the service and zero offers opening it. A single static instance is kept, and
 * showMenuDialog dismisses any previous one first. Each action calls its callback and then
 * dismisses; tapping the root layout dismisses with no callback.
 */
package com.tormeria.howear.view.warning;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.R;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.howear.databinding.DialogHealthwarningservicemenuBinding;

public class HealthWarningServiceMenuDialog extends BaseDialog<DialogHealthwarningservicemenuBinding> {
    /**
     * The menu last shown through the static helpers, or null after dismissMenuDialog.
     */
    private static HealthWarningServiceMenuDialog instance;


    public static synchronized void showMenuDialog(Context context, int state, OnHealthWarningServiceDialogCallBack callBack) {
        dismissMenuDialog();
        instance = new HealthWarningServiceMenuDialog(context, state, callBack);
        instance.show();
    }

    /**
     * Exceptions from dismiss are swallowed, and the finally block clears instance in every case.
     */
    public static synchronized void dismissMenuDialog() {
        try {
            if (instance != null) {
                if (instance.isShowing()) {
                    instance.dismiss();
                }
            }
        } catch (Exception ignored) {
        } finally {
            instance = null;
        }
    }

    public HealthWarningServiceMenuDialog(Context context, int state, OnHealthWarningServiceDialogCallBack callBack) {
        super(context, R.style.BaseDialog2);
        mBinding.tv1.setText(StringUtils.getString(R.string.tip_21_0721_10));
        mBinding.tv2.setText(StringUtils.getString(R.string.tip_21_0721_11));
        // A nonzero state gets the close label and zero the open label; the click handler below
        // branches on the same captured value, so label and action always agree.
        if (state != 0) {
            mBinding.tv3.setText(StringUtils.getString(R.string.tip_21_0721_12));
        } else {
            mBinding.tv3.setText(StringUtils.getString(R.string.tip_21_0727_02));
        }
        // Tapping the root layout, outside the menu rows, dismisses without notifying the
        // callback.
        mBinding.rlMain.setOnClickListener(v -> dismissMenuDialog());
        mBinding.llModifyContact.setOnClickListener(v -> {
            // The callback runs while the menu is still showing; dismissal follows right after it
            // returns.
            callBack.onClickModifyContact();
            dismissMenuDialog();
        });
        mBinding.llAboutService.setOnClickListener(v -> {
            callBack.onClickAboutService();
            dismissMenuDialog();
        });
        mBinding.llCloseService.setOnClickListener(v -> {
            if (state != 0) {
                callBack.onClickCloseService();
            } else {
                callBack.onClickOpenService();
            }
            dismissMenuDialog();
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = getWindow();
        // Pins the window to the top at full display width with a transparent background. Window
        // animations are left as the style defines them.
        dialogWindow.setGravity(Gravity.TOP);
        WindowManager windowManager = dialogWindow.getWindowManager();
        Display d = windowManager.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        dialogWindow.setLayout(dm.widthPixels, dialogWindow.getAttributes().height);
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    public interface OnHealthWarningServiceDialogCallBack {
        void onClickModifyContact();

        void onClickAboutService();

        void onClickCloseService();

        void onClickOpenService();
    }
}
