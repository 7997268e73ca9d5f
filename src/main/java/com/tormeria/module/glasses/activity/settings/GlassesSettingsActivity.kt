/*
 * Settings screen for one paired glasses device, picked by the "mac" intent extra. initData reads
 * the mac, registers a device-event listener and asks the device for its wear-switch state.
 * initViews hides or shows rows based on the device's flags and product id, and wires each row to
 * navigation, a dialog or a device command. Most device actions first pass checkConnect, which
 * uses the headset service for productId 23 and the device service otherwise. Device events
 * refresh the wear and auto-shutdown rows, an unbind event closes the screen, and onDestroy
 * removes both subscriptions.
 */
package com.tormeria.module.glasses.activity.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.ActivityGoalDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.AppLLMCache
import com.tormeria.module.glasses.databinding.ActivityGlassesSettingsBinding
import com.tormeria.module.glasses.handler.GlassesSettingsMgr
import com.tormeria.module.glasses.order.GlassesOrder

class GlassesSettingsActivity : BaseActivity<BaseViewModel, ActivityGlassesSettingsBinding>() {

    /**
     * Local copy of the flag cached under "appLlm_search_status_<mac>"; the AI search row flips it
     * and writes it back to that key.
     */
    private var aiSearchSwitch: Boolean = false
    private var isLdGlasses: Boolean = false
    /**
     * 1 means on and 0 means off; set from the code of a TYPE_DEVICE_WEAR_SWITCH event and flipped
     * locally when the row is tapped.
     */
    private var wearSwitch = 0;

    /**
     * Stays empty when the intent has no "mac" extra; device lookups, cache keys and the bundles
     * passed to child screens all use it.
     */
    private var mac: String = ""

    private val mHandler: Handler = Handler(Looper.getMainLooper())

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        // The same callback handles all three event types, and onDestroy unregisters it.
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_WEAR_SWITCH,
            EventType.AUTO_SHUTDOWN_DURATION
        )
        // False when no stored device matches the mac. initViews reads this flag, so it only has
        // meaning once initData has run.
        isLdGlasses = DeviceDao.getDevice(mac)?.isLdGlasses() ?: false
        // The reply comes back as a TYPE_DEVICE_WEAR_SWITCH event, and only that event makes the
        // wear row visible.
        ServiceManager.getDeviceService().sendData(GlassesOrder.queryWearSwitch())
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }

        if (isLdGlasses) {
            mBinding.llWifi.visibility = View.GONE
            mBinding.llDeviceOta.visibility = View.GONE
            mBinding.llMedia.visibility = View.GONE
            mBinding.llPower.visibility = View.GONE
            mBinding.llAiSearch.visibility = View.GONE
            mBinding.llGuide.visibility = View.GONE
            mBinding.llAssistant.visibility = View.GONE
            mBinding.llAssistant.visibility = View.GONE
        }

        // Each navigation row checks the connection first and passes the mac to the next screen
        // through buildBundle.
        mBinding.llMedia.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(
                context,
                GlassesMediaSettingsActivity::class.java,
                buildBundle()
            )
        }
        mBinding.llKey.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(
                context,
                GlassesKeySettingsActivity::class.java,
                buildBundle()
            )
        }
        mBinding.llPower.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(context, GlassesPowerSettingsActivity::class.java, buildBundle())
        }
        mBinding.llWifi.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }

            // The Wi-Fi page opens only after the location permission group is granted; a denial
            // shows the permission tip instead.
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    Navigator.start(context, "/glasses/wifi", buildBundle())
                }

                override fun onDenied() {
                    CommonTipDialog.showPermissionsTip(context, null)
                }
            }, *PermissionGroup.LOCATION_PERMISSIONS)

        }
        mBinding.llGuide.setOnClickListener {
            // The guide and assistant pages use DeviceDao.getLastDevice, not the mac of this
            // screen, and do nothing when no device is returned.
            val device = DeviceDao.getLastDevice() ?: return@setOnClickListener
            ServiceManager.getH5Service().open(
                context, H5Config.Builder().setUrl(
                    H5Host.getGlassesGuide(
                        device.code
                    )
                ).build()
            )
        }
        mBinding.llAssistant.setOnClickListener {
            val device = DeviceDao.getLastDevice() ?: return@setOnClickListener
            ServiceManager.getH5Service().open(
                context, H5Config.Builder().setUrl(
                    H5Host.getGlassesAssistant(
                        device.code
                    )
                ).build()
            )
        }
        // Reset checks the connection here, and the dialog callback checks it again before sending
        // anything.
        mBinding.llReset.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            DeviceDao.getDevice(mac)?.let {
                resetDevice(it)
            }

        }

        mBinding.llDeviceInfo.setOnClickListener {
            Navigator.start(context, "/devicePage/info", buildBundle())
        }
        mBinding.llDeviceOta.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }

            Navigator.start(context, "/devicePage/update", buildBundle())
        }

        // Delete has no connection check; it only needs a stored device to show the unbind dialog.
        mBinding.tvDeleteDevice.setOnClickListener {
            val device = DeviceDao.getDevice(mac)
            if (device != null) {
                deleteDeviceDialog(device)
            }
        }
        mBinding.llWear.setOnClickListener {
            // Changes the state locally and sends it before the device answers, so the label
            // updates at once. For example, 0 becomes 1 and setWearSwitch(true) is sent.
            wearSwitch = if (wearSwitch == 0) 1 else 0
            ServiceManager.getDeviceService()
                .sendData(GlassesOrder.setWearSwitch(wearSwitch == 1))
            refreshWearSwitch()
        }


        // Later blocks override earlier ones. For LD glasses the AI search row is hidden above,
        // but it becomes visible again if DeviceDao.isSupport(260) is true or productId is 25, and
        // productId 23 hides it again below.
        val device = DeviceDao.getDevice(mac)
        if (device?.isGlasses2() == true) {
            mBinding.llWifi.visibility = View.GONE
            mBinding.llAssistant.visibility = View.GONE
        } else {
            mBinding.llAiSearch.visibility = View.GONE
        }

        if (DeviceDao.isSupport(260)) {
            mBinding.llWifi.visibility = View.GONE
            mBinding.llAiSearch.visibility = View.VISIBLE
        }
        aiSearchSwitch = CacheManager.getBoolean("appLlm_search_status_$mac", true)


        if (DeviceDao.getDevice(mac)?.productId == 25) {
            mBinding.llWifi.visibility = View.GONE
            mBinding.llGuide.visibility = View.GONE
            mBinding.llAssistant.visibility = View.GONE
            mBinding.llAiSearch.visibility = View.VISIBLE
        }

        aiSearchSwitch = CacheManager.getBoolean("appLlm_search_status_$mac")


        // The label shows the value most recently read from the cache.
        refreshAiSearchSwitch()
        // Flips the flag, updates the label and saves it for this mac. It then calls
        // AppLLM.appClose and asks the AI service to send the app LLM config for the mac.
        mBinding.llAiSearch.setOnClickListener {
            aiSearchSwitch = !aiSearchSwitch
            refreshAiSearchSwitch()
            CacheManager.saveBoolean("appLlm_search_status_$mac", aiSearchSwitch)

            AppLLM.appClose()
            ServiceManager.getAiService().sendAppLLMConfig(mac)
        }
        // productId 23 keeps only reset, device info and delete. The auto-shutdown click listener
        // is never attached in this branch, and loadData skips the auto-shutdown command for this
        // product as well.
        if (DeviceDao.getDevice(mac)?.productId == 23) {
            mBinding.llMedia.visibility = View.GONE
            mBinding.llWear.visibility = View.GONE
            mBinding.llKey.visibility = View.GONE
            mBinding.llPower.visibility = View.GONE
            mBinding.llWifi.visibility = View.GONE
            mBinding.llGuide.visibility = View.GONE
            mBinding.llAssistant.visibility = View.GONE
            mBinding.llAiSearch.visibility = View.GONE
            mBinding.llAutoShutdown.visibility = View.GONE
            mBinding.llReset.visibility = View.VISIBLE
            mBinding.llDeviceInfo.visibility = View.VISIBLE
            mBinding.llDeviceOta.visibility = View.GONE
            mBinding.tvDeleteDevice.visibility = View.VISIBLE
        } else {
            mBinding.llAutoShutdown.setOnClickListener {
                showAutoShutdownDialog()
            }
            // Hides the row when the stored duration is negative.
            refreshAutoShutdown()
        }
    }

    private fun buildBundle(): Bundle {
        return bundleOf("mac" to mac)
    }

    override fun loadData() {
        super.loadData()
        if (DeviceDao.getDevice(mac)?.productId == 23) {
            return
        }
        // Sends setAutoShutdown with both arguments 0, whereas the dialog sends 1 and the chosen
        // duration.
        ServiceManager.getDeviceService()
            .sendData(GlassesOrder.setAutoShutdown(0, 0))

    }

    override fun addObserve() {
        super.addObserve()
        // Reset and delete both show a loading dialog and then unbind; this subscription dismisses
        // that loading dialog and closes the screen.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            //设备解绑后，退出当前页面
            LoadingDialog.dismissLoading()
            finish()
        }
    }

    /**
     * 删除设备提示弹窗
     * @param device DeviceModel
     */
    private fun deleteDeviceDialog(device: DeviceModel) {
        CommonBottomTipDialog(
            context,
            getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5),
            arrayOf(
                getString(R.string.dialog_quxiao),
                getString(R.string.dialog_queding)
            )
        ).apply {
            // The dialog callback unbinds the device, and the unbind event handled in addObserve
            // then closes the screen.
            setCallBack {
                untieDevice(device)
            }
        }.show()
    }


    /**
     * 重置设备
     * @param device DeviceModel
     */
    private fun resetDevice(device: DeviceModel) {
        //重置恢复初厂设置按钮
        CommonBottomTipDialog(
            context,
            StringUtils.getString(R.string.dialog_huifuchuchangshezhi),
            StringUtils.getString(R.string.dialog_tip4),
            arrayOf(
                StringUtils.getString(R.string.dialog_quxiao),
                StringUtils.getString(R.string.dialog_queding)
            )
        ).apply {
            setCallBack {
                // productId 23 asks the headset service about this device's mac. Otherwise
                // isConnected() is called without a mac, unlike in checkConnect.
                val isConnected: Boolean
                val isGlasses2 = device.productId == 23
                if (isGlasses2) {
                    isConnected = ServiceManager.getHeadsetService().isConnected(device.mac)
                } else {
                    isConnected = ServiceManager.getDeviceService().isConnected()
                }

                if (!isConnected) {
                    ToastUtils.showToast(StringUtils.getString(R.string.tip49))
                    return@setCallBack
                }
                // Order: show loading, clear the AI cache for the mac, send the reset command,
                // then unbind. The loading dialog is dismissed only by the unbind event
                // subscription.
                LoadingDialog.showLoading(this@GlassesSettingsActivity.context, StringUtils.getString(R.string.tip48));
                AppLLMCache.clear(device.mac)
                if (isGlasses2) {
                    ServiceManager.getHeadsetService().sendReset()
                    ServiceManager.getDeviceService().unbind(device)
                } else {
                    ServiceManager.getDeviceService()
                        .sendData(BleOrderManager.getWatchService().setResetBand())
                    ServiceManager.getDeviceService().unbind(device)
                }
            }
        }.show()
    }

    /**
     * 解绑设备
     * @param model DeviceModel 当前设备
     */
    private fun untieDevice(model: DeviceModel) {
        // The loading dialog stays open until the unbind event arrives.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the label picks up a Wi-Fi setting made on the Wi-Fi page; it
        // is empty when nothing is stored for the mac.
        mBinding.tvWifiSsid.text = GlassesSettingsMgr.getWifi(mac)?.ssid ?: ""
    }

    /**
     * Shows a "not connected" toast and returns false when the matching service reports no
     * connection. productId 23 is checked through the headset service.
     */
    private fun checkConnect(): Boolean {
        val connect = if (DeviceDao.getDevice(mac)?.productId == 23) {
            ServiceManager.getHeadsetService().isConnected(mac)
        } else {
            ServiceManager.getDeviceService().isConnected(mac)
        }

        if (!connect) {
            ToastUtils.showToast(getString(R.string.device_not_connect))
            return false
        }
        return true
    }

    /**
     * Any value other than 1 is shown as closed.
     */
    private fun refreshWearSwitch() {
        if (wearSwitch == 1) {
            mBinding.tvWearStatus.text = getString(R.string.glasses2_settings_wart_open)
        } else {
            mBinding.tvWearStatus.text = getString(R.string.glasses2_settings_wart_close)
        }
    }

    /**
     * Uses the same open and closed strings as the wear row.
     */
    private fun refreshAiSearchSwitch() {
        mBinding.tvAiSearch.text =
            if (aiSearchSwitch) getString(R.string.glasses2_settings_wart_open) else getString(R.string.glasses2_settings_wart_close)
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {

                // Reads the stored duration again rather than the event data.
                EventType.AUTO_SHUTDOWN_DURATION -> {
                    refreshAutoShutdown()
                }

                EventType.TYPE_DEVICE_WEAR_SWITCH -> {
                    // The event code is used directly as the switch state, and the first reply
                    // reveals the row.
                    wearSwitch = code
                    mBinding.llWear.visibility = View.VISIBLE
                    refreshWearSwitch()
                }

                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected hides the wear row. Reconnecting does not
                    // show it again until another wear-switch event arrives.
                    if (code != DeviceState.STATE_CONNECTED) {
                        mBinding.llWear.visibility = View.GONE
                    }
                }

                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(callback)
    }

    private fun refreshAutoShutdown() {
        val duration = GlassesSettingsMgr.getAutoShutdownDuration(mac)
        // A negative value hides the row and 0 shows "never". For example, 10 is shown as "10"
        // followed by the unit string.
        mBinding.llAutoShutdown.visibility = if (duration >= 0) View.VISIBLE else View.GONE
        mBinding.tvAutoShutdownStatus.text = if (duration == 0) {
            getString(R.string.string_never)
        } else {
            "$duration${getString(R.string.home_fenzhong)}"
        }
    }

    private fun showAutoShutdownDialog() {
        val duration = GlassesSettingsMgr.getAutoShutdownDuration(mac)
        val list = arrayListOf(
            0, 3, 5, 10, 30, 60
        )
        // A stored value not in the list falls back to the first entry. For example, 15 gives
        // indexOf -1, which becomes index 0 ("never").
        val index = list.indexOf(duration).takeIf { it != -1 } ?: 0

        // The dialog returns a list index. For example, index 3 maps to 10, which is stored, shown
        // on the row and sent as setAutoShutdown(1, 10).
        ActivityGoalDialog(context, "", list.map { getFormatTime(it) }, index) { value ->
            val duraTemp = list[value]
            GlassesSettingsMgr.setAutoShutdownDuration(mac, duraTemp)
            refreshAutoShutdown()
            ServiceManager.getDeviceService().sendData(
                GlassesOrder.setAutoShutdown(
                    1, duraTemp
                )
            )
        }.show()

    }

    /**
     * Uses the same format as refreshAutoShutdown, so the dialog options match the row label.
     */
    private fun getFormatTime(_time: Int) = if (_time == 0) {
        getString(R.string.string_never)
    } else {
        "$_time${getString(R.string.home_fenzhong)}"
    }

}
