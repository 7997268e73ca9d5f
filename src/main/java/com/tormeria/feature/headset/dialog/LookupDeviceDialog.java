/*
 * A bottom dialog shown while locating the headset, playing a frame animation until it closes. The
 * cancel and confirm buttons each dismiss the dialog and then send the same fixed command string
 * through the SendCommand singleton, so either choice ends with that command. onStart sizes the
 * window to half the screen height at full width.
 */
package com.tormeria.feature.headset.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.commponent.module.device.headset.SendCommand;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.DialogLookupDeviceBinding;

public class LookupDeviceDialog extends BaseDialog<DialogLookupDeviceBinding> {

    private final Context context;
    private AnimationDrawable animationDrawable;
    public String status;

    public LookupDeviceDialog(@NonNull Context context) {
        super(context, R.style.BaseDialog);
        this.context = context;
    }

    @Override
    public void initViews() {
        // The command is sent from these click handlers after dismiss; a dismissal by other means
        // does not pass through them.
        mBinding.btnCancer.setOnClickListener(view -> {
            dismiss();
            SendCommand.getInstance().sendCommand("55aa4142470100");
        });

        mBinding.btnConfirm.setOnClickListener(view -> {
            dismiss();
            SendCommand.getInstance().sendCommand("55aa4142470100");
        });


        // The drawable must be an animation-list for the cast below. It is read back from the
        // ImageView, so the animation that is started is the one on screen.
        mBinding.ivBlu.setImageDrawable(context.getResources().getDrawable(R.drawable.blu_call_headset));
        animationDrawable = (AnimationDrawable) mBinding.ivBlu.getDrawable();
        animationDrawable.start();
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
        // A 2400-pixel-tall display gives a height of 1200.
        int height = (int) (d.heightPixels * 0.5);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.height = height;
        attributes.width = d.widthPixels;
        window.setAttributes(attributes);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
