/*
 * Shows headset pairing tips with two fixed English images, a button that opens the system
 * Bluetooth settings, and a button that returns RESULT_OK, which DeviceScanFragment treats as a
 * request to scan again.
 */
package com.tormeria.feature.device.connect

import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityHeadsetTipBinding

class HeadsetTipActivity : BaseActivity<BaseViewModel, ActivityHeadsetTipBinding>() {

    override fun initViews() {
        super.initViews()

        mBinding.titleBar.setCallBack {
            finish()
        }

        mBinding.tvOpenBt.setOnClickListener {
            startSettings(context)
        }

        mBinding.tvFind.setOnClickListener {
            // Only this path sets RESULT_OK; the title bar back button finishes without a result.
            setResult(RESULT_OK)
            finish()
        }
        mBinding.ivTip1.setBackgroundResource(R.drawable.ic_headset_tip_1_en)
        mBinding.ivTip2.setBackgroundResource(R.drawable.ic_headset_tip_2_en)
    }

    /**
     * Any failure to open the Bluetooth settings screen is swallowed, leaving the user on this
     * page.
     */
    private fun startSettings(context: Context) {
        try {
            context.startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
        } catch (e: Exception) {

        }
    }
}
