/*
 * Shows the stored details of one device, found by the "mac" intent extra, and closes at once if
 * no device is stored for it. Name, lowercased MAC and code come from DeviceDao. The serial row
 * appears only when a serial is cached, with an optional cached prefix in front of it. Tapping the
 * MAC row five times sends a device-log request through the device service.
 */
package com.tormeria.feature.device

import android.text.TextUtils
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.feature.device.databinding.ActivityDeviceInfoBinding
import java.util.Locale

class DeviceInfoActivity : BaseActivity<BaseViewModel, ActivityDeviceInfoBinding>() {

    /**
     * Counts taps on the MAC row with no time limit, so taps spread over any interval add up; it
     * returns to 0 only on reaching 5.
     */
    var count = 0

    override fun initViews() {
        mBinding.apply {
            titleBar.setCallBack { finish() }
            val mac = intent.getStringExtra("mac")
            // The extra is passed as it is and is null if the caller did not set it.
            val device = DeviceDao.getDevice(mac)
            if (device == null) {
                finish()
                return
            }
            tvDeviceName.text = device.name
            tvDeviceMac.text = device.mac.lowercase(Locale.getDefault())
            tvDeviceCode.text = device.code
            // Serial and prefix are cached per device under keys built from the same raw extra; a
            // missing value reads as empty.
            val sn = CacheManager.getString("device_sn_$mac") ?: ""
            if (!TextUtils.isEmpty(sn)) {
                llSn.visibility = View.VISIBLE
                val snPre = CacheManager.getString("device_sn_pre_$mac") ?: ""
                if (TextUtils.isEmpty(snPre)) {
                    tvDeviceSn.text = sn
                } else {
                    // For example, prefix "AB" and serial "123" show "AB123".
                    tvDeviceSn.text = "$snPre$sn"
                }
            }
            // five taps on the MAC row request the device log
            llMac.setOnClickListener {
                count++
                if (count == 5) {
                    // Reset before sending, so the sixth tap starts a new count of five.
                    count = 0
                    ToastUtils.showToast(getString(R.string.device_management_start_receive_log))
                    ServiceManager.getDeviceService()
                        .sendData(BleOrderManager.getWatchService().getDeviceLog())
                }
            }
        }
    }
}
