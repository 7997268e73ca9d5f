/*
 * A bottom dialog offering a firmware update for a BLE device. Its update button opens
 * DeviceUpdateActivity for the device name and then dismisses; cancel only dismisses.
 * showUpBleDeviceDialog is the entry point and swallows any failure. show refuses to display when
 * the context check fails, and onStart stretches the window across the screen.
 */
package com.tormeria.feature.device.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.Window;

import com.tormeria.common.log.LogUtils;
import com.tormeria.common.network.entity.other.DeviceUpdataModel;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.commonui.utils.ActivityUtils;
import com.tormeria.feature.device.R;
import com.tormeria.feature.device.databinding.DialogUpbledeviceBinding;
import com.tormeria.feature.device.update.DeviceUpdateActivity;

public class UpBleDeviceDialog extends BaseDialog<DialogUpbledeviceBinding> {
    private static final String TAG = "UpBleDeviceDialog";

    public UpBleDeviceDialog(Context context, String deviceName, DeviceUpdataModel updataInfoModel) {
        super(context, 0);
        // updataInfoModel is used only for this log line, so a null model throws here.
        LogUtils.i(TAG, "固件升级弹窗唤起 版本=:" + updataInfoModel.getNextVersion());
        mBinding.btnUpdate.setOnClickListener(v -> {
            DeviceUpdateActivity.open(mContext, deviceName);
            dismiss();
        });
        mBinding.btnCancel.setOnClickListener(v -> dismiss());
    }

    /**
     * Any exception from construction or from show is dropped, so a failure shows nothing to the
     * caller.
     */
    public static synchronized void showUpBleDeviceDialog(Context context, String deviceName, DeviceUpdataModel updataInfoModel) {
        try {
            new UpBleDeviceDialog(context, deviceName, updataInfoModel).show();
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.bottom_int_out_dialog_style);
        DisplayMetrics d = new DisplayMetrics();
        dialogWindow.getWindowManager().getDefaultDisplay().getMetrics(d);
        // Width is the full display width in pixels; height keeps whatever value the window
        // attributes already hold.
        dialogWindow.setLayout(d.widthPixels, dialogWindow.getAttributes().height);
        // A zero colour is fully transparent, so only the layout's own background shows.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    }


    @Override
    public void show() {
        if (!ActivityUtils.assertValidRequest(getContext())) {
            return;
        }
        super.show();
    }
}
