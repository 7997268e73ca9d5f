/*
 * A popup lists saved devices, pinned to the top corner of the screen: start in RTL layouts, end
 * otherwise. Its height grows with up to three rows. Tapping a row stores its mac in
 * showingDeviceMac, dismisses the dialog and passes the device to the callback; the adapter's own
 * per-device callback also starts reconnect. While attached to a window, it listens for device
 * state and battery events and rebuilds the adapter on each one. Reconnect skips devices that are
 * already connected and connects only after BLE permissions are granted.
 */
package com.tormeria.howear.view.home.dialog

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.HeadsetService
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.howear.databinding.DialogHomepageDeviceListBinding
import com.tormeria.howear.view.home.DeviceListAdapter
import kotlin.math.min

/**
 * xPostion and yPostion are window offsets applied in onStart, deviceMac is the initially selected
 * device, and callback receives every device the user picks.
 */
class HomepageDeviceListDialog constructor(
    context: Context,
    private val dataLists: MutableList<DeviceModel>,
    style: Int,
    xPostion: Int,
    yPostion: Int,
    deviceMac: String,
    callback: (DeviceModel) -> Unit
) : BaseDialog<DialogHomepageDeviceListBinding>(context, style) {

    /**
     * Updated on every pick and passed to each new adapter as its selection, so the highlight
     * survives list rebuilds.
     */
    var showingDeviceMac: String = deviceMac
    val yPostion = yPostion
    val xPostion = xPostion
    var mCallback: (DeviceModel) -> Unit = callback
    var deviceListAdapter: DeviceListAdapter? = null

    /**
     * Registered in onAttachedToWindow and removed in onDetachedFromWindow, so events reach the
     * list only while the dialog is on screen.
     */
    var mDeviceCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {

            if (type == EventType.TYPE_DEVICE_STATE || type == EventType.TYPE_DEVICE_BATTERY) {
                refreshListView()
            }

            if (type == EventType.TYPE_DEVICE_STATE && code == DeviceState.STATE_CONNECT_FAIL) {
                Toast.makeText(context, context.getString(R.string.toast_device_connect_failed), Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        // With an empty list, the recycler is never set up, so deviceListAdapter stays null and
        // the dialog closes at once.
        if (CollectionUtils.isEmpty(dataLists)) {
            dismissDeviceListDialog()
            return
        }

        // The subtitle shows "0" until the adapter reports a connected count through
        // setDeviceConnectedCallback.
        mBinding.subtitleDeviceList.text = String.format(mContext.getString(R.string.title_homepage_device_connecting_list), "0")

        initListView()



        mBinding.viewClick.setOnClickListener {
            dismissDeviceListDialog()
        }
        mBinding.deviceListLayout.setOnClickListener {
            //拦截点击事件
        }
    }

    /**
     * 初始化列表
     */
    private fun initListView() {
        // This adapter callback keeps the dialog open: it records the device, notifies the caller
        // and tries to connect. The row click below closes the dialog instead.
        deviceListAdapter = DeviceListAdapter(dataLists, showingDeviceMac) { device ->
            showingDeviceMac = device.mac
            mCallback(device)
            reconnect(device)
        }
        mBinding.deviceRecyclerList.adapter = deviceListAdapter
        mBinding.deviceRecyclerList.layoutManager = LinearLayoutManager(mContext)

        // The item decoration is added only here; refreshListView swaps the adapter but keeps this
        // layout manager and decoration, so spacing is not stacked on rebuild.
        mBinding.deviceRecyclerList.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(8f)))

        deviceListAdapter?.setDeviceConnectedCallback {
            mBinding.subtitleDeviceList.text = String.format(mContext.getString(R.string.title_homepage_device_connecting_list), it.toString())
        }

        deviceListAdapter?.setOnItemClickListener { _, _, position ->
            showingDeviceMac = dataLists[position].mac
            dismissDeviceListDialog()
            mCallback(dataLists[position])
        }
    }

    /**
     * This rebuilds a fresh adapter from the same list and the current showingDeviceMac, rather
     * than updating the old one. Its wiring must stay in step with initListView. Here the callback
     * runs before dismiss, whereas initListView dismisses first.
     */
    private fun refreshListView() {
        deviceListAdapter = DeviceListAdapter(dataLists, showingDeviceMac) { device ->
            showingDeviceMac = device.mac
            mCallback(device)
            reconnect(device)
        }
        mBinding.deviceRecyclerList.adapter = deviceListAdapter
        deviceListAdapter?.setOnItemClickListener { _, _, position ->
            showingDeviceMac = dataLists[position].mac
            mCallback(dataLists[position])
            dismissDeviceListDialog()
        }
        deviceListAdapter?.setDeviceConnectedCallback {
            mBinding.subtitleDeviceList.text = String.format(mContext.getString(R.string.title_homepage_device_connecting_list), it.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        if (mContext.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            window?.setGravity(Gravity.TOP or Gravity.START)
        } else {
            window?.setGravity(Gravity.TOP or Gravity.END)
        }
        val lp: WindowManager.LayoutParams? = window?.attributes
        lp?.width = UIHelper.dp2px(240f)
        // The height is 102dp plus 68dp per row, capped at three rows. Two devices give 102 + 136
        // = 238dp; five devices give 102 + 204 = 306dp.
        lp?.height = UIHelper.dp2px(102f) + UIHelper.dp2px(68f) * min(
            dataLists.size,
            3
        )
        // With TOP and START/END gravity, x and y are offsets from that corner rather than
        // absolute screen coordinates.
        lp?.y = yPostion
        lp?.x = xPostion
        window?.attributes = lp
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ServiceManager.getDeviceService().registerListener(
            mDeviceCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY
        )
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ServiceManager.getDeviceService().unregisterListener(mDeviceCallback)
    }

    fun showDeviceListDialog() {
        // Dismissing first means repeated calls do not stack. The selection is re-synced because a
        // row pick may have changed it while the dialog was hidden.
        dismissDeviceListDialog()
        if (CollectionUtils.isNotEmpty(dataLists)) {
            deviceListAdapter?.selectedDeviceMac = showingDeviceMac
            show()
        }
    }

    fun dismissDeviceListDialog() {
        if (isShowing) {
            dismiss()
        }
    }

    private fun reconnect(deviceModel: DeviceModel) {
        // Without BLE support, the method only shows a toast and never requests permissions.
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(mContext.getString(R.string.tip14))
            return
        }

        // Product ids 7 and 23 are tracked by the headset service; all others are tracked by the
        // device service. An already connected device makes this a no-op.
        if (deviceModel.productId == 7 || deviceModel.productId == 23) {
            val headsetService: HeadsetService = ServiceManager.getHeadsetService()
            if (headsetService.isConnected(deviceModel.mac)) {
                return
            }
        } else {
            val deviceService = ServiceManager.getDeviceService()
            if (deviceService.isConnected(deviceModel.mac)) {
                return
            }
        }

        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                // If Bluetooth is off, this branch only tries to enable it and does not connect;
                // the user has to pick the device again.
                if (!BleUtils.isBlueEnable()) {
                    val success: Boolean = BleUtils.openBle(mContext)
                    if (!success) {
                        ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip))
                    }
                } else {
                    // Any pending connection is cancelled and the last device is set before
                    // connecting. Product 23 passes its id to the headset service, while 7 uses
                    // the default call.
                    ServiceManager.getDeviceService().cancelConnect()
                    ServiceManager.getDeviceService().switchLastDevice(deviceModel.mac)
                    when (deviceModel.productId) {
                        7 -> {
                            ServiceManager.getHeadsetService().connectDevice(deviceModel.mac)
                        }
                        23 -> {
                            ServiceManager.getHeadsetService().connectDevice(deviceModel.mac, 23)
                        }
                        else -> {
                            ServiceManager.getDeviceService().connectDevice(deviceModel.mac)
                        }
                    }
                    //连接
                }
            }

            override fun onDenied() {
                ToastUtils.showToast(mContext.getString(R.string.tip37))
            }

            // Shows the location permission explanation on the top activity's decor view, or
            // nothing when no activity is available.
            override fun onShowDesc(): Snackbar? {
                val topActivity: Activity? = ActivityUtils.getTopActivity()
                if (topActivity == null) {
                    return null
                }
                val decorView: View = topActivity.window.decorView
                return PermissionsTipHelper.showDesc(decorView, "LOCATION")
            }
        }
        PermissionsManager.queryPermission(callback, *PermissionGroup.BLE_PERMISSIONS)
    }

}
