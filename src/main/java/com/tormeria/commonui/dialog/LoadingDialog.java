package com.tormeria.commonui.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DialogLoadingBinding;

/**
 * The waiting dialog: a spinner with an optional line of text. The static showLoading calls keep
 * one dialog on screen at a time (a new one replaces the last), dismissLoading closes it.
 */
public class LoadingDialog extends BaseDialog<DialogLoadingBinding> {

    private static LoadingDialog current;

    private final String tip;

    public LoadingDialog(@NonNull Context context) {
        this(context, "", true);
    }

    public LoadingDialog(@NonNull Context context, String tip, boolean cancelable) {
        super(context, R.style.BaseDialog);
        this.tip = tip;
        setCancelable(cancelable);
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void initViews() {
        mBinding.tvTip.setText(tip);
        mBinding.tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void dismiss() {
        synchronized (LoadingDialog.class) {
            if (current == this) {
                current = null;
            }
        }
        super.dismiss();
    }

    public void setTip(String tip) {
        mBinding.tvTip.setText(tip);
        mBinding.tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    public static void showLoading(Context context) {
        showLoading(context, null, "", true);
    }

    public static void showLoading(Context context, boolean cancelable) {
        showLoading(context, null, "", cancelable);
    }

    public static void showLoading(Context context, String tip) {
        showLoading(context, null, tip, true);
    }

    public static void showLoading(Context context, String tip, boolean cancelable) {
        showLoading(context, null, tip, cancelable);
    }

    /** Shows nothing while the activity (or the context, when it is one) is finishing or destroyed. */
    public static synchronized void showLoading(Context context, Activity activity, String tip, boolean cancelable) {
        if (context == null || !alive(activity) || (context instanceof Activity && !alive((Activity) context))) {
            return;
        }
        dismissLoading();
        current = new LoadingDialog(context, tip, cancelable);
        current.show();
    }

    private static boolean alive(Activity activity) {
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    public static synchronized void dismissLoading() {
        LoadingDialog dialog = current;
        current = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Context context = dialog.getContext();
        if (context instanceof android.content.ContextWrapper) {
            context = ((android.content.ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && ((Activity) context).isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException ignored) {
            // the window was already gone with its activity
        }
    }

    public static void cancelLoading() {
        dismissLoading();
    }
}
