/*
 * Lets the user enter an SSID and password, sends them to the glasses over BLE and waits for the
 * device to report the result. The device's mac comes from the launching intent, and so does an
 * optional saved WifiInfo that pre-fills the fields. setWifi shows a loading dialog, sends the
 * command and arms a 15-second timeout. Either the timeout or the registered callback ends the
 * wait, and the callback cancels the timeout. On success the network is saved to history under the
 * mac, and the activity finishes with RESULT_OK.
 */
package com.tormeria.module.glasses.activity.settings

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.WifiInfo
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.glasses.databinding.ActivityGlassesWifiSetBinding
import com.tormeria.module.glasses.dialog.GlassesDialogWifiTip1
import com.tormeria.module.glasses.dialog.GlassesDialogWifiTip2
import com.tormeria.module.glasses.handler.GlassesSettingsMgr

class GlassesWifiSetActivity : BaseActivity<BaseViewModel, ActivityGlassesWifiSetBinding>() {

    /**
     * Network handed in by the caller, or null when none was passed; saveWifiInfo then creates
     * one.
     */
    private var wifiInfo: WifiInfo? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Mac of the target device; callback events whose data carries any other mac are ignored.
     */
    private var mac: String = ""
    /**
     * ssid and pwd keep the values sent in the last request, so saveWifiInfo stores what was
     * actually sent even if the fields were edited afterwards.
     */
    private var ssid = ""
    private var pwd: String? = ""

    /**
     * Registers the callback only for wifi-set results; onDestroy removes it.
     */
    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac")?: ""
        wifiInfo = intent?.getSerializableExtra("wifiInfo") as? WifiInfo?
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_GLASSES_SET_WIFI_RESULT
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                setWifi()
            }

        })
        mBinding.etSsid.setText(wifiInfo?.ssid ?: "")
        mBinding.etPwd.setText(wifiInfo?.pwd ?: "")
    }

    private fun setWifi() {
        // Taps within 500 ms of the previous accepted one under the same "setWifi" key are
        // dropped.
        if (!DebouncingUtils.isValid("setWifi", 500L)) {
            return
        }
        ssid = mBinding.etSsid.text?.toString() ?: ""
        pwd = mBinding.etPwd.text?.toString()
        // An empty SSID stops here, before any loading dialog is shown or command is sent.
        if (TextUtils.isEmpty(ssid)) {
            LogUtils.w(TAG, "setWifi 输入wifi名为空")
            ToastUtils.showToast(getString(R.string.glasses_wifi_tips_name))
            return
        }
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setWiFi(ssid, pwd))
        // Fires setWifiTimeout unless a matching result arrives first and removes it.
        handler.postDelayed(setWifiTimeout, 15_000)
    }

    private val setWifiTimeout = Runnable {
        LogUtils.i(TAG, "setWifiTimeout")
        LoadingDialog.dismissLoading()
        ToastUtils.showToast(getString(R.string.glasses_wifi_set_fail))
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Event data carries the reporting device's mac. Anything that is not a String becomes
            // "", which matches only when this activity also received no mac.
            val mac = if (data is String) {
                data
            } else {
                ""
            } ?: ""
            if (this@GlassesWifiSetActivity.mac != mac) {
                return
            }
            when (type) {
                EventType.TYPE_GLASSES_SET_WIFI_RESULT -> {
                    // removeCallbacks clears every pending post of this runnable, including extra
                    // ones left by repeated sends.
                    handler.removeCallbacks(setWifiTimeout)
                    LoadingDialog.dismissLoading()
                    // 0 means success, 2 shows a dialog that can open system settings, and 3 and 4
                    // show password and cancel toasts. Any other code shows the generic tip
                    // dialog.
                    when (code) {
                        0 -> {
                            ToastUtils.showToast(getString(R.string.tip5))
                            saveWifiInfo()
                            setResult(Activity.RESULT_OK)
                            finish()
                        }
                        2 -> {
                            GlassesDialogWifiTip1(context) {
                                jumpSettings()
                            }.show()
                        }
                        3 -> {
                            ToastUtils.showToast(getString(R.string.glasses_wifi_tip_pwd))
                        }
                        4 -> ToastUtils.showToast(getString(R.string.glasses_wifi_tip_cancel))
                        else -> GlassesDialogWifiTip2(context).show()
                    }
                }
                else -> {}
            }
        }

    }

    private fun saveWifiInfo() {
        if (wifiInfo == null) {
            // With no incoming entry, a new one is built from the sent SSID with "WPA" security.
            wifiInfo = WifiInfo(ssid, "WPA")
        }
        wifiInfo?.pwd = pwd
        // History is keyed by the device mac, so each pair of glasses keeps its own list.
        GlassesSettingsMgr.saveWifiHistory(mac, wifiInfo!!)
    }

    private fun jumpSettings() {
        try {
            // Exceptions from starting the settings screen are caught, so the dialog action cannot
            // crash the activity.
            startActivity(Intent(Settings.ACTION_SETTINGS))
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
    }


}
