/*
 * Presents a successful headset pairing as a bottom sheet covering half the screen. When attached
 * to the window, it parses the box, left and right battery strings from the HeadSetDeviceInfo,
 * passes each through HeadPhoneModuleUtils and shows them as percentages. It also loads the two
 * product images and copies the serial number from the stored device record into the info object.
 * The complete button dismisses the dialog and then forwards the click to the caller's listener.
 * showDialog makes the dialog non-cancelable, so that button is the way to close it.
 */
package com.tormeria.feature.headset.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.tormeria.howear.newframe.module.main.model.HeadSetDeviceInfo;
import com.tormeria.howear.dao.HeadSetDeviceDao;
import com.tormeria.howear.model.entity.sql.Device.HeadSetDeviceModel;
import com.tormeria.common.utils.StringUtils;
import com.tormeria.commonui.dialog.BaseDialog;
import com.tormeria.commonui.utils.ImageUtil;
import com.tormeria.feature.headset.R;
import com.tormeria.feature.headset.databinding.DialogConnectHeadsetSuccesBinding;
import com.tormeria.feature.headset.utils.HeadPhoneModuleUtils;

public class ConnectHeadSetSuccessDialog extends BaseDialog<DialogConnectHeadsetSuccesBinding> {

    private final HeadSetDeviceInfo headSetDeviceInfo;
    private final View.OnClickListener clickListener;
    private final Context mContext;

    public ConnectHeadSetSuccessDialog(@NonNull Context context, HeadSetDeviceInfo headSetDeviceInfo, View.OnClickListener clickListener) {
        super(context, R.style.BaseDialog);
        this.headSetDeviceInfo = headSetDeviceInfo;
        this.mContext = context;
        this.clickListener = clickListener;
    }


    public void showDialog() {
        setCancelable(false);
        show();
    }

    /**
     * The views are filled once the window is attached. With a null info object, only the complete
     * button's listener is set.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (headSetDeviceInfo != null) {
            // Each battery field must be a decimal integer string. Anything else, including null,
            // makes Integer.parseInt throw NumberFormatException before any view is filled.
            int boxElectric = Integer.parseInt(headSetDeviceInfo.getBox_dl());
            int leftElectric = Integer.parseInt(headSetDeviceInfo.getLeft_dl());
            int rightElectric = Integer.parseInt(headSetDeviceInfo.getRight_dl());
            String name = headSetDeviceInfo.getBluetoothName();
            HeadPhoneModuleUtils.getInstance().showEdBleName(mBinding.tvTitle, name, headSetDeviceInfo.getMac());
            // limitBatteryContent is also given the matching TextView, and its return value
            // replaces the raw parsed number for display.
            leftElectric = HeadPhoneModuleUtils.getInstance().limitBatteryContent(leftElectric, mBinding.tvLeftBattery);
            rightElectric = HeadPhoneModuleUtils.getInstance().limitBatteryContent(rightElectric, mBinding.tvRightBattery);
            boxElectric = HeadPhoneModuleUtils.getInstance().limitBatteryContent(boxElectric, mBinding.tvBoxBattery);

            // A box value of 85 is shown as "85" followed by the percent_sign string.
            mBinding.tvBoxBattery.setText(String.format("%d", boxElectric).concat(StringUtils.getString(R.string.percent_sign)));
            mBinding.tvLeftBattery.setText(String.format("%d", leftElectric).concat(StringUtils.getString(R.string.percent_sign)));
            mBinding.tvRightBattery.setText(String.format("%d", rightElectric).concat(StringUtils.getString(R.string.percent_sign)));

            ImageUtil.load(mContext, headSetDeviceInfo.getEntiretyImg(), mBinding.ivEntiretyHeadset);
            ImageUtil.load(mContext, headSetDeviceInfo.getBoxImg(), mBinding.ivHeadsetBox);

            // A stored record for this MAC must exist, because its serial is read without a null
            // check. The caller's info object is changed in place, so the caller sees the serial
            // afterwards.
            HeadSetDeviceModel headSetDevice = HeadSetDeviceDao.getInstance().queryHeadSetDeviceFormMac(headSetDeviceInfo.getMac());
            headSetDeviceInfo.setSn(headSetDevice.getHeadset_sn());
        }

        // dismiss runs before the caller's listener, so the listener sees a closed dialog.
        // clickListener must be non-null.
        mBinding.clComplete.setOnClickListener(view -> {
            dismiss();
            clickListener.onClick(view);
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
        // The height is half the display height, truncated: 2400 pixels gives 1200. The width
        // spans the full display.
        int height = (int) (d.heightPixels * 0.5);
        WindowManager.LayoutParams a = window.getAttributes();
        a.height = height;
        a.width = d.widthPixels;
        window.setAttributes(a);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
