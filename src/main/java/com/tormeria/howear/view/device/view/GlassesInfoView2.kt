/*
 * Shows one pair of glasses as a card with its alias, one battery level and a three-way connection
 * state, plus a reconnect action. setDeviceInfo must run first: it stores the DeviceModel whose
 * mac keys every later lookup, and it wires the reconnect tap. The host then calls
 * refreshConnectState, which asks ServiceManager's device service for the state, picks one panel
 * and, when connected, refreshes the share-network row and the battery from CacheManager.
 */
package com.tormeria.howear.view.device.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.widget.FrameLayout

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
import com.tormeria.feature.device.databinding.LayoutGlassesInfoView2Binding

class GlassesInfoView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = -1
) : FrameLayout(context, attrs, defStyleAttr) {

    protected val TAG = "GlassesInfoView2"
    /**
     * attachToRoot is true, so the layout becomes this FrameLayout's child at construction, before
     * any model exists.
     */
    private val mBinding: LayoutGlassesInfoView2Binding = LayoutGlassesInfoView2Binding.inflate(LayoutInflater.from(context),this,true)
    /**
     * Stays unset until setDeviceInfo runs, so any refresh called earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: DeviceModel
    fun setDeviceInfo(model: DeviceModel) {
        this.model = model
        mBinding.tvName.text = model.equipmentAlias

        // Each call replaces the previous listener, and the tap reads the model property when it
        // fires, so it acts on the latest model.
        mBinding.tvReconnect.setOnClickListener {
            reconnect()
        }
    }

    private fun reconnect() {
        // The callback runs only after the BLE permission group is checked, and a denial ends in a
        // toast without reaching connectDevice.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                if (BleUtils.isBlueEnable()) {
                    ServiceManager.getDeviceService().connectDevice(model.mac)
                } else {
                    // With Bluetooth off this tap only asks to enable it, toasting when that
                    // request returns false; no connect is issued from this branch.
                    if (BleUtils.openBle(context).not()) {
                        ToastUtils.showToast(context.getString(R.string.device_not_open_tip))
                    }
                }
            }

            override fun onDenied() {
                ToastUtils.showToast(context.getString(R.string.tip37))
            }

            override fun onShowDesc(): Snackbar? {
                // Yields null, so no explanation is shown, when there is no top activity, window
                // or decor view.
                return ActivityUtils.getTopActivity()?.window?.decorView?.let {
                    PermissionsTipHelper.showDesc(it, "LOCATION")
                }
            }
        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    /**
     * The connected check runs first, so it wins over a connecting state for the same mac.
     * Connecting counts only when connectingMac equals this mac, so another device's attempt shows
     * the reconnect button here.
     */
    fun refreshConnectState() {
        if (ServiceManager.getDeviceService().isConnected(model!!.mac)) {
            showConnected()
        } else if (ServiceManager.getDeviceService().deviceState === DeviceState.STATE_CONNECTING && ServiceManager.getDeviceService().connectingMac == model.mac) {
            showConnecting()
        } else {
            showNotConnect()
        }
    }

    private fun showConnected() {
        mBinding.llConnected.visibility = VISIBLE
        mBinding.clConnecting.visibility = GONE
        mBinding.tvReconnect.visibility = GONE
        // Only the connected state refreshes these two; the other states leave stale values in the
        // hidden panel.
        refreshShareNetworkState()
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

    fun refreshBattery() {
        val mac = model.mac
        // 当前电量的key
        val batteryKey = "battery_" + mac
        val battery: Int = CacheManager.getInt(batteryKey, 0)
        mBinding.tvBattery.setText("$battery%")

        // Picks one of six icons in 20-point bands: 45 falls in 40..59 and gets the third, any
        // value below 20 (negatives included) the first, and 100 or more the sixth.
        when (battery) {
            in Int.MIN_VALUE..19 -> mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_111)
            in 20..39 -> mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_222)
            in 40..59 -> mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_333)
            in 60..79 -> mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_444)
            in 80..99 -> mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_555)
            else -> mBinding.ivBattery.setBackgroundResource(R.drawable.ic_device_battery_666)
        }
    }

    fun refreshDeviceName() {
        // With no stored record for the mac the earlier name stays.
        val device = DeviceDao.getDevice(model.mac) ?: return
        mBinding.tvName.text = device.equipmentAlias
    }

    fun refreshShareNetworkState() {
        val isOpen = getNetworkShareState()
        val isConnect = ServiceManager.getDeviceService().isConnected(model.mac)
        Log.d(TAG, "isOpen == $isOpen, isConnect==$isConnect")
        if (isConnect && isOpen) {
            mBinding.llShareNetwork.visibility = VISIBLE
        } else {
            mBinding.llShareNetwork.visibility = GONE
        }
    }

    private fun getNetworkShareState(): Boolean {
        // Returns false without reading the cache when DeviceDao.isSupport rejects the model for
        // 197; otherwise the switch counts as on only for a cached value of exactly 1.
        if(!DeviceDao.isSupport(model, 197)) return false
        return CacheManager.getInt("network_share_switch_" + model.mac) == 1
    }


}
