/*
 * Shows a bottom-anchored progress dialog while a headset connects. initViews loads a frame
 * animation into the status image and starts it, and onStart sizes the window to 40% of the screen
 * height at full width. The showDialog/closeDialog pair guard showing and hiding. A caller can
 * register a single callback that fires whenever the dialog is dismissed.
 */
package com.tormeria.feature.headset.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.DialogConnectHeadsetBinding;

public class ConnectHeadSetDeviceDialog extends BaseDialog<DialogConnectHeadsetBinding> {

    private final Activity activity;
    private AnimationDrawable animationDrawable;
    public String status;

    public ConnectHeadSetDeviceDialog(@NonNull Context context, Activity activity) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
    }

    @Override
    public void initViews() {
        // The drawable is loaded through the supplied Activity's resources. The cast on the next
        // line requires progress_round to be an animation-list drawable; otherwise it throws
        // ClassCastException.
        mBinding.ivStatus.setImageDrawable(activity.getResources().getDrawable(R.drawable.progress_round));
        animationDrawable = (AnimationDrawable) mBinding.ivStatus.getDrawable();
        animationDrawable.start();
    }


    /**
     * If the dialog is already visible, it is dismissed and shown again, so repeated calls restart
     * the show instead of stacking windows.
     */
    public void showDialog() {
        if (isShowing()) {
            dismiss();
        }
        show();
    }

    /**
     * Replaces any earlier dismiss listener. dialogCallBack is invoked without a null check on
     * every dismiss, so it must be non-null.
     */
    public void setDismissListener(OnConnectHeadSetDialogCallBack dialogCallBack) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogCallBack.onDismiss();
            }
        });
    }

    /**
     * Dismissal is skipped while the activity is finishing, so calls made during teardown do
     * nothing.
     */
    public void closeDialog() {
        if (!activity.isFinishing()) {
            if (isShowing()) {
                dismiss();
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        WindowManager m = window.getWindowManager();
        DisplayMetrics d = new DisplayMetrics();
        m.getDefaultDisplay().getMetrics(d);
        // The cast truncates toward zero: a 2400-pixel-tall display gives 960.
        int height = (int) (d.heightPixels * 0.4);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = height;
        attributes.width = d.widthPixels;
        // Outside taps are ignored, so touch cannot cancel the connection progress.
        this.setCanceledOnTouchOutside(false);
        window.setAttributes(attributes);
        // A transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public interface OnConnectHeadSetDialogCallBack {
        void onDismiss();
    }
}
