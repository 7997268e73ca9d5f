package com.tormeria.commonui.dialog;

import android.content.Context;

import com.tormeria.commonui.R;
import com.tormeria.commonui.databinding.DialogDevApWifiSwitchBinding;

/** Shown when the device's hotspot page closes, telling the user to switch the phone back to their own Wi-Fi; either button closes it. */
public class DevApWifiSwitchDialog extends BaseDialog<DialogDevApWifiSwitchBinding> {

    public DevApWifiSwitchDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    @Override
    public void initViews() {
        mBinding.flClose.setOnClickListener(v -> dismiss());
        mBinding.tvSure.setOnClickListener(v -> dismiss());
    }
}
