/*
 * Shows one audio-glasses device in a card: its alias, one of three connection panels, and left
 * and right battery levels with icons. setDeviceInfo must run first, because it sets the lateinit
 * model whose mac refreshConnectState, refreshBattery and refreshDeviceName all read.
 * refreshConnectState asks the headset and device services for the current state and picks exactly
 * one of the connected, connecting or reconnect panels. The connected panel also refreshes the
 * battery. A tap on reconnect checks Bluetooth permissions and, once they are granted and
 * Bluetooth is on, asks the headset service to connect to the model's mac.
 */
package com.tormeria.howear.view.device.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.feature.device.databinding.LayoutGlassesInfoView3Binding

class AudioGlassesInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = -1
) : FrameLayout(context, attrs, defStyle) {
    /**
     * Set only by setDeviceInfo, so calling any other public method earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: DeviceModel
    private val mBinding: LayoutGlassesInfoView3Binding =
        LayoutGlassesInfoView3Binding.inflate(LayoutInflater.from(context), this, true)

    fun setDeviceInfo(model: DeviceModel) {
        this.model = model
        mBinding.tvName.text = model.equipmentAlias
        // reconnect reads the model field when tapped, so the button always acts on the latest
        // model passed here.
        mBinding.tvReconnect.setOnClickListener {
            reconnect()
        }
    }

    private fun reconnect() {
        //连接耳机
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                // When Bluetooth is off, the method returns after trying to turn it on, whether or
                // not that works, so no connection starts on this tap and the user has to tap
                // reconnect again.
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                    }
                    return
                }
                ServiceManager.getHeadsetService().connectDevice(model.mac, 23)

            }

            override fun onDenied() {
                ToastUtils.showToast(context.getString(R.string.tip37))
            }

            // Returns null when no activity is on top, so no explanation is shown; otherwise the
            // tip is anchored to that activity's decor view.
            override fun onShowDesc(): Snackbar? {
                val activity: Activity = ActivityUtils.getTopActivity() ?: return null
                val decor = activity.window.decorView
                return PermissionsTipHelper.showDesc(decor, "LOCATION")
            }
        }, *PermissionGroup.BLE_PERMISSIONS)

    }

    /**
     * Order matters here: a live connection wins over the connecting check, and anything else
     * falls back to the reconnect button.
     */
    fun refreshConnectState() {
        if (ServiceManager.getHeadsetService().isConnected(model.mac)) {
            showConnected()
            return
        }
        // Connecting is shown only when the device service is in the connecting state and the
        // headset service's current mac equals this card's mac, so a different device being
        // connected leaves this card on reconnect.
        val collected = ServiceManager.getDeviceService().deviceState == DeviceState.STATE_CONNECTING
        val current = ServiceManager.getHeadsetService().getCurrentConnectMac() == model.mac
        if (collected && current) {
            showConnecting()
            return
        }
        showNotConnect()
    }

    /**
     * Each of the three show methods makes one panel visible and hides the other two.
     */
    private fun showConnected() {
        mBinding.llConnected.visibility = View.VISIBLE
        mBinding.clConnecting.visibility = View.GONE
        mBinding.tvReconnect.visibility = View.GONE
        refreshBattery()
    }

    private fun showConnecting() {
        mBinding.llConnected.visibility = View.GONE
        mBinding.clConnecting.visibility = View.VISIBLE
        mBinding.tvReconnect.visibility = View.GONE
    }

    private fun showNotConnect() {
        mBinding.llConnected.visibility = View.GONE
        mBinding.clConnecting.visibility = View.GONE
        mBinding.tvReconnect.visibility = View.VISIBLE
    }

    fun refreshBattery() {
        val mac = model.mac
        // Levels come from cache keys built from the mac; a missing key reads as 0, so an unknown
        // battery shows "L: 0%" with the lowest icon.
        val batteryL = CacheManager.getInt("battery_left_" + mac, 0)
        val batteryR = CacheManager.getInt("battery_right_" + mac, 0)
        mBinding.tvBatteryL.text = "L: $batteryL%"
        mBinding.tvBatteryR.text = "R: $batteryR%"
        setBatteryImg(batteryL, mBinding.ivBatteryL)
        setBatteryImg(batteryR, mBinding.ivBatteryR)
    }

    /**
     * Maps a percent to one of six icons in bands of 20: at most 19 (negatives included) uses 1,
     * 20..39 uses 2, and so on up to 80..99 using 5, while 100 or more uses 6; for example, 45
     * falls in 40..59 and gets icon 3.
     */
    private fun setBatteryImg(battery: Int, image: ImageView) {
        if (battery <= 19) {
            image.setBackgroundResource(R.drawable.ic_device_battery_a_g_1)
        } else if (battery in 20..39) {
            image.setBackgroundResource(R.drawable.ic_device_battery_a_g_2)
        } else if (battery in 40..59) {
            image.setBackgroundResource(R.drawable.ic_device_battery_a_g_3)
        } else if (battery in 60..79) {
            image.setBackgroundResource(R.drawable.ic_device_battery_a_g_4)
        } else if (battery in 80..99) {
            image.setBackgroundResource(R.drawable.ic_device_battery_a_g_5)
        } else {
            image.setBackgroundResource(R.drawable.ic_device_battery_a_g_6)
        }
    }

    fun refreshDeviceName() {
        // Rereads the stored record so a renamed alias shows up; if no record exists for the mac,
        // the old name stays, and the model field itself is never replaced.
        val deviceModel = DeviceDao.getDevice(model.mac) ?: return
        mBinding.tvName.text = deviceModel.equipmentAlias
    }


}
