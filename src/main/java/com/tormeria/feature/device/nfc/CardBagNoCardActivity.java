/*
 * Offers two entry points that each open ControlCardActivity, passing a from extra of 0 or 1
 * respectively, but only when the device reports the NFC system feature. If the feature is
 * missing, a toast is shown instead and nothing is started. The title bar callback closes the
 * screen.
 */
package com.tormeria.feature.device.nfc;

import android.content.Intent;
import android.content.pm.PackageManager;

import com.tormeria.common.base.BaseActivity;
import com.tormeria.common.base.NoViewModel;
import com.tormeria.common.utils.ToastUtils;
import com.tormeria.feature.device.databinding.ActivityNoCardBagBinding;

public class CardBagNoCardActivity extends BaseActivity<NoViewModel, ActivityNoCardBagBinding> {

    @Override
    protected void initViews() {
        mBinding.cl1.setOnClickListener(v -> {
            if (!isSupport()) {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.device_tip_1005));
                return;
            }
            startActivity(new Intent(context, ControlCardActivity.class).putExtra("from", 0));

        });

        mBinding.cl2.setOnClickListener(v -> {
            if (!isSupport()) {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.device_tip_1005));
                return;
            }
            startActivity(new Intent(context, ControlCardActivity.class).putExtra("from", 1));

        });
        mBinding.mTopBar.setCallBack(() -> finish());


    }

    /**
     * The feature check runs on every click rather than being cached, so each tap on either entry
     * queries the package manager again.
     */
    private boolean isSupport() {
        //判断设备是否支持nfc功能
        return getPackageManager().hasSystemFeature(PackageManager.FEATURE_NFC);

    }
}
