/*
 * Shows one device in a home-screen card: an icon chosen by product id, its alias, a connection
 * panel and a single battery level. setDeviceInfo must be called first, because the other public
 * methods read the lateinit model. refreshConnectState asks only the device service and shows
 * exactly one of the connected, connecting or retry panels, and the connected panel refreshes the
 * battery. The retry button checks Bluetooth permissions and records an analytics event for either
 * grant or denial. Once Bluetooth is on, it asks the device service to connect to the model's mac.
 */
package com.tormeria.howear.view.device.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.snackbar.Snackbar
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.feature.device.databinding.LayoutDeviceHomeInfoViewBinding

class DeviceHomeInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {
    private lateinit var model: DeviceModel
    private val mBinding: LayoutDeviceHomeInfoViewBinding =
        LayoutDeviceHomeInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Product ids not listed keep the watch icon; for example, productId 9 picks the ring icon,
     * while productId 7 stays on the watch.
     */
    fun setDeviceInfo(model: DeviceModel) {
        this.model = model
        var imgRes = R.drawable.ic_device_info_watch
        when (model.productId) {
            2 -> imgRes = R.drawable.ic_device_info_sound
            4 -> imgRes = R.drawable.ic_device_info_jacket
            9 -> imgRes = R.drawable.ic_device_info_ring
            12 -> imgRes = R.drawable.ic_device_info_power_bank
            14 -> imgRes = R.drawable.ic_device_info_phone_shell
        }
        mBinding.ivDeviceIcon.setBackgroundResource(imgRes)
        mBinding.tvDeviceName.text = model.equipmentAlias
        // reconnect reads the model field when tapped, so it follows the latest model passed here.
        mBinding.tvRetryConnect.setOnClickListener {
            reconnect()
        }
    }

    private fun reconnect() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                // The grant event is posted before the Bluetooth check, so it is recorded even
                // when Bluetooth is off and no connection starts.
                BuryPointManager.postEvent(
                    "click",
                    "Homepage_Watch_Reconnect_Position_Authorization_click",
                    "homePage_watch",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                // After trying to enable Bluetooth the method returns either way, so the user must
                // tap retry again to start the connection.
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                    }
                    return
                }
                //连接设备
                ServiceManager.getDeviceService().connectDevice(model.mac)
            }

            override fun onDenied() {
                ToastUtils.showToast(context.getString(R.string.tip37))
                // Sends the matching refuse event after the toast, with the same page ids and base
                // extra info as the grant event.
                BuryPointManager.postEvent(
                    "click",
                    "Homepage_Watch_Reconnect_Position_Refuse_click",
                    "homePage_watch",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
            }

            // Without a top activity, no explanation is shown and null is returned.
            override fun onShowDesc(): Snackbar? {
                val activity: Activity = ActivityUtils.getTopActivity() ?: return null
                val decor = activity.window.decorView
                return PermissionsTipHelper.showDesc(decor, "LOCATION")
            }
        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    /**
     * A live connection takes priority. The connecting panel needs both the connecting state and a
     * connecting mac equal to this card's mac; otherwise retry is shown.
     */
    fun refreshConnectState() {
        if (ServiceManager.getDeviceService().isConnected(model.mac)) {
            showConnected()
            return
        }
        val collected =
            ServiceManager.getDeviceService().deviceState == DeviceState.STATE_CONNECTING
        val current = ServiceManager.getDeviceService().connectingMac.equals(model.mac)
        if (collected && current) {
            showConnecting()
            return
        }
        showNotConnect()
    }

    /**
     * Each show method leaves exactly one of the three panels visible.
     */
    private fun showConnected() {
        mBinding.clConnected.visibility = View.VISIBLE
        mBinding.clConnecting.visibility = View.GONE
        mBinding.tvRetryConnect.visibility = View.GONE
        refreshBattery()
    }

    private fun showConnecting() {
        mBinding.clConnected.visibility = View.GONE
        mBinding.clConnecting.visibility = View.VISIBLE
        mBinding.tvRetryConnect.visibility = View.GONE
    }

    private fun showNotConnect() {
        mBinding.clConnected.visibility = View.GONE
        mBinding.clConnecting.visibility = View.GONE
        mBinding.tvRetryConnect.visibility = View.VISIBLE
    }

    fun refreshBattery() {
        val mac = model.mac
        // The text shows the raw number with no percent sign.
        val batteryByMac = ServiceManager.getDeviceService().getBatteryByMac(mac)
        mBinding.tvBattery.text = batteryByMac.toString()
        // Uses the same six bands of 20: at most 19 gives step 1, 80..99 gives step 5, and 100 or
        // more gives step 6; for example, 63 lands in 60..79 and gets step 4.
        if (batteryByMac <= 19) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_1)
        } else if (batteryByMac in 20..39) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_2)
        } else if (batteryByMac in 40..59) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_3)
        } else if (batteryByMac in 60..79) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_4)
        } else if (batteryByMac in 80..99) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_5)
        } else {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_6)
        }
        // Devices supporting feature 211 hide the battery display
        if (DeviceDao.isSupport(model, 211)) {
            // Text and icon have already been filled in above; only their visibility changes here.
            mBinding.tvBattery.visibility = View.GONE
            mBinding.ivBattery.visibility = View.GONE
        }
    }

    fun refreshDeviceName() {
        // If the store has no record for this mac, the shown name is left as it is; the model
        // field is not updated either way.
        val deviceModel = DeviceDao.getDevice(model.mac) ?: return
        mBinding.tvDeviceName.text = deviceModel.equipmentAlias
    }


}
