/*
 * Shows one glasses device as a card with its name, picture, connection state, battery level and
 * Wi-Fi state. `setDeviceInfo` must be called first, because the `lateinit` model it sets supplies
 * the MAC for every other method. `refreshConnectState` asks the device service and picks one of
 * three mutually exclusive panels. The connected panel also redraws the last remembered Wi-Fi flag
 * and the cached battery level. The reconnect button requests BLE permissions, makes sure
 * Bluetooth is on, and only then asks the device service to connect.
 */
package com.tormeria.howear.view.device.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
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
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.feature.device.databinding.LayoutGlassesInfoViewBinding

class GlassesInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) :
    FrameLayout(context, attrs, defStyleAttr) {

    private val mBinding = LayoutGlassesInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Reading it before `setDeviceInfo` throws `UninitializedPropertyAccessException`.
     */
    private lateinit var model:DeviceModel

    /**
     * Holds the last Wi-Fi flag, so `showConnected` can redraw it without a fresh value.
     */
    private var isWifiConnected = false

    fun setDeviceInfo(model: DeviceModel) {
        this.model = model
        mBinding.tvName.text = model.equipmentAlias

        // `setOnClickListener` replaces any earlier listener, so repeated `setDeviceInfo` calls do
        // not stack handlers.
        mBinding.tvReconnect.setOnClickListener {
            reconnect()
        }

        mBinding.llWifiReconnect.setOnClickListener {
            ServiceManager.getGlassesAiService().sendWifiReconnect()
            // The Wi-Fi page receives this device's MAC under the key "mac".
            Navigator.start(context, "/glasses/wifi", bundleOf("mac" to model.mac))
        }

        // `refreshWifiState` applies the same hiding, so the Wi-Fi views stay hidden for these
        // devices after later refreshes.
        if (model.isLdGlasses) {
            mBinding.ivWifiState.isVisible = false
            mBinding.llWifiReconnect.isVisible = false
        }
        // Only devices with this product id load their picture from `model.url`; others keep the
        // layout's image.
        if (25 == model.productId) {
            ImageUtil.load(context, model.url, mBinding.ivGlasses)
        }
    }

    /**
     * 重连眼镜
     */
    private fun reconnect() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                // When Bluetooth is off, this tries to turn it on and returns without connecting,
                // so the user must tap again once it is on. The toast appears only if `openBle`
                // reports failure.
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                    }
                    return
                }

                ServiceManager.getDeviceService().connectDevice(model.mac)
            }

            override fun onDenied() {
                //获取权限失败
                ToastUtils.showToast(context.getString(R.string.tip37))
            }

            // With no top activity, null is returned and no rationale is shown.
            override fun onShowDesc(): Snackbar? {
                val topActivity = ActivityUtils.getTopActivity() ?: return null
                val decorView = topActivity.window.decorView
                return PermissionsTipHelper.showDesc(decorView, "LOCATION")
            }
        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    /**
     * 刷新连接状态
     */
    fun refreshConnectState() {
        // A connected device wins first. "Connecting" is shown only when the global state is
        // connecting and the connecting MAC is this device's, so a different device that is
        // connecting leaves this card showing not connected.
        if (ServiceManager.getDeviceService().isConnected(model.mac)) {
            showConnected()
            return
        }

        val isConnecting =
            ServiceManager.getDeviceService().getDeviceState() === DeviceState.STATE_CONNECTING
        val connectingDevice = ServiceManager.getDeviceService().getConnectingMac() == model.mac

        if (isConnecting && connectingDevice) {
            showConnecting()
            return
        }
        showNotConnect()
    }

    private fun showConnected() {
        mBinding.llConnected.visibility = VISIBLE
        mBinding.clConnecting.visibility = GONE
        mBinding.tvReconnect.visibility = GONE

        // Uses the stored flag, because no new Wi-Fi value is passed in at this point.
        refreshWifiState(isWifiConnected)
        refreshBattery()
    }

    private fun showConnecting() {
        mBinding.llConnected.visibility = GONE
        mBinding.clConnecting.visibility = VISIBLE
        mBinding.tvReconnect.visibility = GONE
    }

    private fun showNotConnect() {
        mBinding.llConnected.visibility = GONE
        mBinding.clConnecting.visibility = GONE
        mBinding.tvReconnect.visibility = VISIBLE
    }

    /**
     * 刷新电量显示
     */
    fun refreshBattery() {
        val address = model.mac
        // The level is cached per device under "battery_<mac>". A device with no cached value
        // shows 0% and the lowest icon.
        val battery = CacheManager.getInt("battery_$address", 0)
        mBinding.tvBattery.text = "$battery%"
        // Six bands of icons: for example, 45 falls in 40..59 and gets the third icon. 100 or more
        // takes the last icon, and values below 20, including negatives, take the first.
        if (battery <= 19) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_111)
        } else if (battery in 20..39) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_222)
        } else if (battery in 40..59) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_333)
        } else if (battery in 60..79) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_444)
        } else if (battery in 80..99) {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_555)
        } else {
            mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_666)
        }
    }

    fun refreshDeviceName() {
        // When the DAO has no stored record for this MAC, the current name stays.
        val deviceModel = DeviceDao.getDevice(model.mac) ?: return
        mBinding.tvName.text = deviceModel.equipmentAlias
    }

    /**
     * For excluded devices this returns before storing the flag, so `isWifiConnected` keeps its
     * previous value.
     */
    fun refreshWifiState(isWifiConnected: Boolean) {
        // 这些设备不显示wifi状态
        if (DeviceDao.isSupport(model, 260)
            || 25 == model.productId
            || model.isLdGlasses
        ) {
            mBinding.ivWifiState.isVisible = false
            mBinding.llWifiReconnect.isVisible = false
            return
        }
        this.isWifiConnected = isWifiConnected
        mBinding.ivWifiState.setBackgroundResource(
            if (isWifiConnected) R.drawable.ic_g_wifi_open else R.drawable.ic_g_wifi_close
        )
        // The reconnect entry shows only while Wi-Fi is disconnected.
        mBinding.llWifiReconnect.isVisible = !isWifiConnected
    }
}
