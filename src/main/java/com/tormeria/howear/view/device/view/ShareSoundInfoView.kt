/*
 * Shows one device's status card: its image, name, Bluetooth connection state, battery level, and
 * either a Wi-Fi state or a network-share state. setDeviceInfo must run first, because it stores
 * the lateinit model that every refresh method reads through model.mac. State comes from
 * ServiceManager's device service for the connection, CacheManager for battery and the
 * network-share switch, and DeviceDao or DeviceInfoDao for the name and default image.
 * refreshConnectState picks one of three display states. The connected state also refreshes
 * battery and, for devices that are not Wi-Fi sound devices, the network-share row. The other
 * refresh methods are public so callers can update single rows later.
 */
package com.tormeria.howear.view.device.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.howear.databinding.LayoutShareSoundInfoViewBinding
import com.tormeria.module.ai.dialog.NetWorkShareTipDialog

class ShareSoundInfoView : FrameLayout {

    private val mBinding: LayoutShareSoundInfoViewBinding
    private lateinit var model: DeviceModel
    constructor(context: Context) : this(context, null as AttributeSet?)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mBinding = LayoutShareSoundInfoViewBinding.inflate(LayoutInflater.from(context), this, true)
        // The animated connecting indicator starts loading when the view is built; showConnecting
        // and the other show methods only switch its visibility.
        Glide.with(context).asGif().load(R.drawable.gif_device_connecting).into(mBinding.ivBleStatusConnecting)
    }

    fun setDeviceInfo(model: DeviceModel) {
        this.model = model;
        // With no image URL, a default watch image is picked from the stored screen type (0 gives
        // the circular image, any other value the rectangular one). If there is no stored info
        // record, the image view is left as it is.
        if (TextUtils.isEmpty(model.url)) {
            val infoModel = DeviceInfoDao.getDeviceInfoModel(model.mac)
            if (infoModel != null) {
                ImageUtil.load(
                    context,
                    if (infoModel.screenType == 0) R.drawable.img_def_watch_circle else R.drawable.img_def_watch_rect,
                    mBinding.ivImage
                )
            }
        } else {
            ImageUtil.load(context, model.url , mBinding.ivImage);
        }
        refreshConnectState()
        refreshDeviceName()
        // Wi-Fi sound devices start with the Wi-Fi row shown as closed (state 0) until
        // refreshWifiState is called with 1. All other devices show the network-share row instead.
        if (model.isWifiSound) {
            refreshWifiState(0)
        } else {
            refreshNetShareState()
        }

        mBinding.tvReconnect.setOnClickListener {
            reconnect()
        }
        mBinding.tvWifiConnect.setOnClickListener {
            // Tapping the connect text only opens the tip dialog; no connection is started here.
            NetWorkShareTipDialog(context).show()
        }
    }

    /**
     * 重连设备
     */
    private fun reconnect() {
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                // After permission is granted, Bluetooth that is off is switched on, with a toast
                // if that fails, and this tap sends no connect call. Only when Bluetooth is
                // already on does it ask the device service to connect to this device's MAC.
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                    }

                } else {
                    val deviceService = ServiceManager.getDeviceService();
                    deviceService.connectDevice(model.mac)
                }
            }

            override fun onDenied() {
                ToastUtils.showToast(context.getString(R.string.tip37))
                // 权限被拒绝
            }

            // Returns a permission explanation snackbar on the top activity's decor view using the
            // "LOCATION" group, or null when no activity is on top.
            override fun onShowDesc(): Snackbar? {
                val activity = ActivityUtils.getTopActivity()
                if (activity == null) {
                    return null
                }
                val view = activity.window.decorView
                val group = "LOCATION"
                return PermissionsTipHelper.showDesc(view, group)
            }

        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    fun refreshConnectState() {
        val deviceService = ServiceManager.getDeviceService();
        // The order decides the case. The connected check comes first; "connecting" is shown only
        // when the service's global state is connecting and the MAC it is connecting to is this
        // device's. Any other case, including connecting to a different device, shows
        // disconnected.
        if (deviceService.isConnected(model.mac)) {
            // 已连接
            showConnected()
        }
        else if (ServiceManager.getDeviceService().getDeviceState() == DeviceState.STATE_CONNECTING && ServiceManager.getDeviceService().getConnectingMac() == model.mac) {
            showConnecting()
        }
        else {
            // 未连接
            showNotConnect()
        }
    }

    private fun showConnected() {
        mBinding.tvBle.text = context.getString(R.string.device_yilianjie)
        mBinding.ivBleStatus.setImageResource(R.drawable.ic_device_bluetooth_n)
        mBinding.ivBleStatusConnecting.visibility = GONE
        mBinding.ivBleStatus.visibility = VISIBLE
        mBinding.tvReconnect.visibility = GONE
        mBinding.ivBattery.visibility = VISIBLE
        mBinding.tvBattery.visibility = VISIBLE

        // The network-share row depends on the connection, so it is refreshed here. Wi-Fi sound
        // devices keep whatever refreshWifiState last set.
        if (!model.isWifiSound) {
            refreshNetShareState()
        }
        refreshBattery()
    }

    private fun showConnecting() {
        mBinding.tvBle.text = context.getString(R.string.tip59);
        mBinding.ivBleStatusConnecting.visibility = VISIBLE
        // INVISIBLE rather than GONE keeps the icon's space, so the animated indicator can take
        // its place without the layout shifting.
        mBinding.ivBleStatus.visibility = INVISIBLE

        mBinding.tvReconnect.visibility = GONE

        mBinding.ivBattery.visibility = GONE
        mBinding.tvBattery.visibility = GONE
    }

    private fun showNotConnect() {
        mBinding.tvBle.text = context.getString(R.string.device_yiduankai)
        mBinding.ivBleStatus.setImageResource(R.drawable.ic_device_bluetooth_d)
        mBinding.ivBleStatusConnecting.visibility = GONE
        mBinding.ivBleStatus.visibility = VISIBLE

        mBinding.ivBattery.visibility = GONE
        mBinding.tvBattery.visibility = GONE
        mBinding.tvReconnect.visibility = VISIBLE

    }

    fun refreshBattery() {
        // -1 means no cached reading, shown as "--%". Because -1 is also below 19, an unknown
        // level gets the lowest battery icon.
        val battery = CacheManager.getInt("battery_" + model.mac, -1);
        mBinding.tvBattery.text = if (battery == -1) "--%" else "$battery%"
        // Each icon covers a band of 20 percent: for example, 45 fails the first two checks and
        // passes the third, giving box_33. Exactly 100 or above falls through to box_66.
        if (battery <= 19) {
            mBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_box_11)
        } else if (battery <= 39) {
            mBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_box_22)
        } else if (battery <= 59) {
            mBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_box_33)
        } else if (battery <= 79) {
            mBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_box_44)
        } else if (battery <= 99) {
            mBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_box_55)
        } else {
            mBinding.ivBattery.setImageResource(R.drawable.ic_device_battery_box_66)
        }
    }

    fun refreshNetShareState() {
        val networkShareSwitch = CacheManager.getInt("network_share_switch_" + model.mac);
        // 网络共享连接状态
        val deviceService = ServiceManager.getDeviceService();
        val isConnected = deviceService.isConnected(model.mac)
        // 音箱是否在网络连接
        val isNetConnected = isConnected && networkShareSwitch == 1
        mBinding.ivWifiState.setImageResource(if (isNetConnected) R.drawable.ic_network_share_open else R.drawable.ic_network_share_close)
        mBinding.tvWifiState.text = context.getString(if (isNetConnected) R.string.device_yilianjie else R.string.device_yiduankai)
        mBinding.tvWifiConnect.visibility = if (isNetConnected) GONE else VISIBLE
    }

    fun refreshWifiState(state: Int) {
        // Only 1 counts as open; 0 and any other value show the closed icon, the disconnected text
        // and the connect text.
        val isOpen = state == 1
        mBinding.ivWifiState.setImageResource(if (isOpen) R.drawable.ic_g_wifi_open else R.drawable.ic_g_wifi_close)
        mBinding.tvWifiState.text = context.getString(if (isOpen) R.string.device_yilianjie else R.string.device_yiduankai)
        mBinding.tvWifiConnect.visibility = if (isOpen) GONE else VISIBLE
    }

    fun refreshDeviceName() {
        val deviceModel = DeviceDao.getDevice(model.mac)
        // An unknown device leaves the current name text unchanged rather than clearing it.
        if (deviceModel == null) {
            return
        }
        mBinding.tvName.text = deviceModel.equipmentAlias
    }
}
