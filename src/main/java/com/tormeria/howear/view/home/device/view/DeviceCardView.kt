/*
 * Renders the home-page card for one bound device: title, name, image, connection state, battery,
 * and wifi or network-share icons. setDeviceInfo stores the model in deviceData and then calls
 * refreshDeviceConnectStatus. That method picks the connection widgets, then the extra icon, and
 * finally calls refreshDeviceBatteryStatus, so the battery rules have the last word on
 * batteryLayout. While the card is attached to a window, it listens to the device service for
 * state, battery, glasses wifi and network-share events, and re-runs the matching refresh. The
 * connection and battery refreshes do nothing until deviceData is set, so setDeviceInfo must come
 * first.
 */
package com.tormeria.howear.view.home.device.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.howear.databinding.ViewHomepageDeviceInfoBinding
import com.tormeria.module.glasses.handler.GlassesSettingsMgr

/**
 * Des：首页设备卡片
 */
class DeviceCardView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, style: Int = -1
) : FrameLayout(context, attrs, style) {
    /**
     * Inflated and attached to this card during construction; every widget update goes through
     * this binding.
     */
    private val mBinding: ViewHomepageDeviceInfoBinding =
        ViewHomepageDeviceInfoBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The device currently shown. The event callback reads it, so events always refresh against
     * the latest model passed to setDeviceInfo.
     */
    var deviceData: DeviceModel? = null

    /**
     * Both reconnect buttons invoke the same listener. The broadcast button is hidden on every
     * call.
     */
    fun setDeviceInfo(deviceModel: DeviceModel, listener: () -> Unit) {
        deviceData = deviceModel
        mBinding.deviceName.text = getDeviceTitle(deviceModel)
        mBinding.deviceDesc.text = deviceModel.name
        mBinding.deviceReconnect.setOnClickListener { listener() }
        mBinding.deviceOverseasReconnect.setOnClickListener { listener() }
        ImageUtil.load(context, deviceModel.url, mBinding.iconDevice)
        // Must run after deviceData is assigned, because the refresh reads only that field.
        refreshDeviceConnectStatus()
        // 隐藏广播按钮
        mBinding.llBroadcastBtn.visibility = View.GONE
    }

    fun refreshDeviceConnectStatus() {
        if (deviceData == null) return
        refreshDeviceConnectStatusForOverseas()
    }


    private fun refreshDeviceConnectStatusForOverseas() {
        if (deviceData == null) {
            return
        }
        // Products with id 17 show a fixed connected state with the bound text and return early.
        // That skips the layout switch and the battery refresh, so those views keep whatever
        // visibility they already had.
        if (deviceData != null && deviceData!!.productId == 17) {
            mBinding.batteryLayout.visibility = GONE
            mBinding.earphoneBattery.visibility = GONE
            mBinding.deviceOverseasReconnect.visibility = GONE
            mBinding.deviceOverseasConnecting.visibility = GONE
            mBinding.deviceOverseasConnected.visibility = VISIBLE
            mBinding.tvConnectedOver.setText(context.getString(R.string.dataadmin_yibangding))
            return
        }
        // Every other product uses the overseas connection layout instead of connectLayout.
        mBinding.connectLayout.visibility = GONE
        mBinding.overseasConnectLayout.visibility = VISIBLE
        // Kept in a variable because the network-share icon for glasses below also depends on it.
        val sppConnected = isHeadsetSppConnected(deviceData!!)
        // There are three exclusive states: connected for this mac, connecting as reported by the
        // device service's overall state (not per mac), and otherwise disconnected with the
        // reconnect button.
        if (sppConnected) {
            mBinding.deviceOverseasReconnect.visibility = GONE
            mBinding.deviceOverseasConnecting.visibility = GONE
            mBinding.deviceOverseasConnected.visibility = VISIBLE
            // A rotation left from an earlier connecting state is stopped here. animation is null
            // if none was ever started.
            if (mBinding.connectingOverseasImage.animation != null) {
                mBinding.connectingOverseasImage.animation.cancel()
            }
            mBinding.batteryLayout.visibility = VISIBLE
        } else if (DeviceState.STATE_CONNECTING == ServiceManager.getDeviceService().getDeviceState()) {
            mBinding.deviceOverseasReconnect.visibility = GONE
            mBinding.deviceOverseasConnected.visibility = GONE
            mBinding.deviceOverseasConnecting.visibility = VISIBLE
            // Spins the image about its own centre, one turn per second, repeating without end.
            // Each refresh while connecting starts a fresh animation on the same image.
            val rotateAnimation = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
            )
            rotateAnimation.duration = 1000
            //-1表示无限循环
            rotateAnimation.repeatCount = -1
            mBinding.connectingOverseasImage.startAnimation(rotateAnimation)
            mBinding.batteryLayout.visibility = GONE
        } else {
            mBinding.deviceOverseasReconnect.visibility = VISIBLE
            mBinding.deviceOverseasConnecting.visibility = GONE
            mBinding.deviceOverseasConnected.visibility = GONE
            if (mBinding.connectingOverseasImage.animation != null) {
                mBinding.connectingOverseasImage.animation.cancel()
            }
            mBinding.batteryLayout.visibility = GONE
        }
        // Chooses the extra icon in front of the battery. When an icon is shown, the battery gets
        // a 40dp start margin; otherwise it gets 12dp.
        if (deviceData != null && deviceData!!.productId == 11) {
            if (deviceData != null && deviceData!!.isGlasses2()) {
                // The icon is made visible first, but refreshNetworkState may hide it again if the
                // device is disconnected or the share switch is off.
                mBinding.ivShareNetworkState.visibility = VISIBLE
                UIHelper.setMarginStart(mBinding.batteryLayout, UIHelper.dp2px(40f))
                refreshNetworkState(sppConnected, getNetworkShareState())
            } else {
                if (!DeviceDao.isSupport(deviceData, 260)) {
                    if (deviceData != null && deviceData!!.isLdGlasses()) {
                        mBinding.ivWifiState.visibility = GONE
                        UIHelper.setMarginStart(mBinding.batteryLayout, UIHelper.dp2px(12f))
                    } else {
                        mBinding.ivWifiState.visibility = VISIBLE
                        // Adjust battery margin
                        UIHelper.setMarginStart(mBinding.batteryLayout, UIHelper.dp2px(40f))

                        // Update wifi state
                        val wifiInfo =
                            GlassesSettingsMgr.getWifi(
                                deviceData!!.mac
                            )
                        // The open wifi icon is shown whenever GlassesSettingsMgr has wifi info
                        // stored for this mac.
                        refreshWifiState(wifiInfo != null)
                    }
                } else {
                    mBinding.ivWifiState.visibility = GONE
                    UIHelper.setMarginStart(mBinding.batteryLayout, UIHelper.dp2px(12f))
                }
            }
        } else if (deviceData != null && deviceData!!.productId == 23) {
            // Connection is passed as true, so for product 23 only the cached share switch
            // decides.
            refreshNetworkState(true, getNetworkShareState())
        } else {
            mBinding.ivWifiState.visibility = GONE
            UIHelper.setMarginStart(mBinding.batteryLayout, UIHelper.dp2px(12f))
        }
        // Runs last so its hide rules override the batteryLayout visibility set above.
        refreshDeviceBatteryStatus()
    }

    /**
     * This method never makes batteryLayout visible itself. That only happens in the connected
     * branch of the connection refresh, so a battery event for a card not yet shown as connected
     * updates values but shows nothing.
     */
    private fun refreshDeviceBatteryStatus() {
        if (deviceData == null) return

        if (DeviceDao.isSupport(deviceData, 211)) {
            //隐藏电量
            mBinding.batteryLayout.visibility = GONE
            return
        }
        // 未连接时隐藏电量
        if (!isHeadsetSppConnected(deviceData!!)) {
            mBinding.batteryLayout.visibility = GONE
            return
        }
        val productId = deviceData!!.productId
        // For product 7, the level pair comes from the headset service. Feature 209 selects a
        // single icon driven by the second value; otherwise left and right texts are shown. If
        // getBattery returns null, nothing is updated.
        if (productId == 7) {
            val batteryArr =
                ServiceManager.getHeadsetService().getBattery(deviceData!!.mac)
            //一示单示
            val isOneDisplay =
                DeviceDao.isSupport(deviceData, 209)
            batteryArr?.let {
                val leftBattery = it.first ?: 0
                val rightBattery = it.second ?: 0
                if (isOneDisplay) {
                    //一示
                    mBinding.deviceBattery.visibility = VISIBLE
                    mBinding.earphoneBattery.visibility = GONE
                    setBatteryImage(rightBattery)
                } else {
                    //双示
                    mBinding.deviceBattery.visibility = GONE
                    mBinding.earphoneBattery.visibility = VISIBLE
                }
                // All three texts are written in both modes; only visibility differs. For example,
                // a pair of (null, 80) gives "80%", "0%" and "80%".
                mBinding.deviceBatteryText.text = "$rightBattery%"
                mBinding.earphoneBatteryLeftText.text = "$leftBattery%"
                mBinding.earphoneBatteryRightText.text = "$rightBattery%"
            }
        } else if (productId == 23) {
            mBinding.deviceBattery.visibility = VISIBLE
            mBinding.earphoneBattery.visibility = GONE
            mBinding.deviceBatteryText.visibility = GONE
            mBinding.deviceBatteryImage2.visibility = VISIBLE
            mBinding.deviceBatteryFlag1.visibility = VISIBLE
            mBinding.deviceBatteryFlag2.visibility = VISIBLE
            // Levels are read from the cache per mac and default to 0 when absent. The right level
            // drives the first image and the left level the second, and the percentage text is
            // hidden.
            val levelLeft =
                CacheManager.getInt("battery_left_" + deviceData!!.mac, 0)
            val levelRight =
                CacheManager.getInt("battery_right_" + deviceData!!.mac, 0)
            setBatteryImage(levelRight, mBinding.deviceBatteryImage)
            setBatteryImage(levelLeft, mBinding.deviceBatteryImage2)
        } else {
            mBinding.deviceBattery.visibility = VISIBLE
            mBinding.earphoneBattery.visibility = GONE
            val battery =
                ServiceManager.getDeviceService().getBatteryByMac(deviceData?.mac)
            // A negative level leaves the previous text and image unchanged.
            if (battery >= 0) {
                mBinding.deviceBatteryText.text = "$battery%"
                setBatteryImage(battery)
            }
        }
    }

    /**
     * Targets the main battery image only.
     */
    fun setBatteryImage(level: Int) {
        setBatteryImage(level, mBinding.deviceBatteryImage)
    }

    private fun setBatteryImage(level: Int, imageView: ImageView) {
        // Bands of 20: up to 19 (including negatives) uses the lowest icon, 80–99 the _55 icon,
        // and 100 or more the full icon. For example, 45 falls in 40..59 and gets
        // icon_device_battery_33.
        if (level <= 19) {
            imageView.setImageResource(R.drawable.icon_device_battery_11)
        } else if (level in 20..39) {
            imageView.setImageResource(R.drawable.icon_device_battery_22)
        } else if (level in 40..59) {
            imageView.setImageResource(R.drawable.icon_device_battery_33)
        } else if (level in 60..79) {
            imageView.setImageResource(R.drawable.icon_device_battery_44)
        } else if (level in 80..99) {
            imageView.setImageResource(R.drawable.icon_device_battery_55)
        } else {
            imageView.setImageResource(R.drawable.icon_homepage_device_battery)
        }
    }

    /** 判断耳机类设备 SPP 通道是否已连接 */
    private fun isHeadsetSppConnected(model: DeviceModel): Boolean =
        if (model.productId == 7 || model.productId == 23)
            /**
             * Products 7 and 23 are checked through the headset service; all others through the
             * device service, both by mac.
             */
            ServiceManager.getHeadsetService().isConnected(model.mac)
        else
            ServiceManager.getDeviceService().isConnected(model.mac)

    /** 根据产品ID获取设备标题 */
    fun getDeviceTitle(deviceModel: DeviceModel): String {
        val productId = deviceModel.productId
        // Products 2 and 15 share the sound title, and 0, 6 and 17 share the watch title. Unlisted
        // ids get the generic title.
        return when (productId) {
            0, 6, 17 -> context.getString(R.string.title_my_device_watch)
            7 -> context.getString(R.string.title_my_device_headset)
            4 -> context.getString(R.string.title_my_device_jacket)
            9 -> context.getString(R.string.title_my_device_ring)
            2 -> context.getString(R.string.title_my_device_sound)
            15 -> context.getString(R.string.title_my_device_sound)
            14 -> context.getString(R.string.title_my_device_phone_shell)
            12 -> context.getString(R.string.title_my_device_power_bank)
            else -> context.getString(R.string.title_my_device_usual)
        }
    }

    private fun refreshWifiState(isWifiConnected: Boolean) {
        // Sets the background resource rather than the image source.
        mBinding.ivWifiState
            .setBackgroundResource(
                if (isWifiConnected) R.drawable.ic_g_wifi_open else R.drawable.ic_g_wifi_close
            )
    }

    //刷新网络分享状态
    private fun refreshNetworkState(isConnect: Boolean, isOpen: Boolean) {
        // The icon and the 40dp margin appear only when both flags are true; any other combination
        // hides the icon and uses 12dp.
        if (isConnect && isOpen) {
            mBinding.ivShareNetworkState.visibility = VISIBLE
            UIHelper.setMarginStart(mBinding.batteryLayout, UIHelper.dp2px(40f))
        } else {
            mBinding.ivShareNetworkState.visibility = GONE
            UIHelper.setMarginStart(mBinding.batteryLayout, UIHelper.dp2px(12f))
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Paired with unregisterListener in onDetachedFromWindow, so the service stops calling a
        // card that has left the window.
        ServiceManager.getDeviceService().registerListener(
            mDeviceCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_GLASSES_WIFI_STATE,
            EventType.TYPE_NETWORK_SHARE_SWITCH
        )
    }

    private fun getNetworkShareState(): Boolean {
        // Returns false unless feature 197 is supported; otherwise it is true only when the cached
        // switch for this mac equals 1.
        if (!DeviceDao.isSupport(deviceData, 197)) {
            return false
        }
        return (CacheManager.getInt("network_share_switch_" + deviceData!!.mac) == 1)
    }


    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ServiceManager.getDeviceService().unregisterListener(mDeviceCallback)
    }

    private val mDeviceCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    refreshDeviceConnectStatus()
                    // The full refresh runs first; a connect failure then also shows a toast.
                    if (code == DeviceState.STATE_CONNECT_FAIL) {
                        ToastUtils.showToast(context.getString(R.string.toast_device_connect_failed))
                    }
                }

                EventType.TYPE_DEVICE_BATTERY -> {
                    refreshDeviceBatteryStatus()
                }

                EventType.TYPE_GLASSES_WIFI_STATE -> {
                    // The payload is read as a Bundle carrying "mac". Events for any other device
                    // are ignored, and code 1 selects the open wifi icon.
                    val mac = (data as Bundle).getString("mac") ?: ""
                    if (mac == deviceData?.mac) {
                        refreshWifiState(code == 1)
                    }
                }

                EventType.TYPE_NETWORK_SHARE_SWITCH -> {
                    // Like the product-23 path, this treats the device as connected and lets the
                    // cached switch decide.
                    refreshNetworkState(true, getNetworkShareState())
                }

                else -> {}
            }
        }
    }
}
