/*
 * A bottom-sheet dialog shown when pairing a headset fails, offering a retry for the MAC given at
 * construction. showDialog refuses to show over a finishing or destroyed activity. initViews sets
 * the title and a retry button that dismisses the dialog and asks the device service to connect
 * the same MAC again. onStart sizes the window, and dismiss notifications reuse the callback
 * interface from ConnectHeadSetDeviceDialog.
 */
package com.tormeria.feature.headset.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.commponent.ServiceManager;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.DialogHeadsetConnectFailBinding;

public class HeadSetConnectFailDialog extends BaseDialog<DialogHeadsetConnectFailBinding> {

    private static final String TAG = "HeadSetConnectFailDialog";
    private final Activity activity;
    private final String mac;
    public String status;

    public HeadSetConnectFailDialog(Context context, Activity activity, String mac) {
        super(context, R.style.BaseDialog);
        this.activity = activity;
        this.mac = mac;
    }

    /**
     * A finishing or destroyed host activity gets a dismiss instead of a show, so no window is
     * attached to an activity that is going away.
     */
    public void showDialog() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            dismiss();
            return;
        }

        show();
    }

    /**
     * Replaces any earlier dismiss listener. The callback is called without a check, so it must be
     * non-null.
     */
    public void setDismissListener(ConnectHeadSetDeviceDialog.OnConnectHeadSetDialogCallBack dialogCallBack) {
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogCallBack.onDismiss();
            }
        });
    }


    @Override
    public void initViews() {
        // Without a MAC there is nothing to retry. The title keeps its layout default and the
        // retry button gets no listener.
        if (mac == null) {
            LogUtils.w(TAG, "bleDevice == null");
            return;
        }

        mBinding.tvTitle.setText(StringUtils.getString(R.string.device_peiduishibai));
        mBinding.llBtnRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first fires the dismiss listener before the reconnect request is
                // made.
                HeadSetConnectFailDialog.this.dismiss();
                ServiceManager.getDeviceService().connectDevice(mac);
            }
        });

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
        // The height is 40% of the display height, truncated: 2000 pixels gives 800.
        int height = (int) (d.heightPixels * 0.4);
        WindowManager.LayoutParams a = window.getAttributes();
        a.height = height;
        a.width = d.widthPixels;
        window.setAttributes(a);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
