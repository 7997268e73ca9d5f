/*
 * Shows a single device as a one-row list and handles that row's connect and remove actions.
 * setDeviceInfo turns a DeviceModel into a headset or device item and gives it to the adapter,
 * which reports row actions back through the callback methods here. A connect request first checks
 * BLE support and any existing connection, then asks for BLE permissions. Once they are granted
 * and Bluetooth is on, it routes the MAC to either the device service or the headset service
 * according to the item type. Removal looks the MAC up in DeviceDao and starts an unbind.
 */
package com.tormeria.howear.view.device.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.device.databinding.LayoutDeviceInfoViewBinding
import com.tormeria.howear.view.device.home.HomeDeviceItem
import com.tormeria.howear.view.device.home.adapter.MineDeviceAdapter
import com.tormeria.module.device.work.DeviceBindMgr

import java.util.ArrayList

class DeviceInfoView : FrameLayout, MineDeviceAdapter.OnMineDeviceAdapterCallBack {
    private val TAG = "DeviceInfoView"
    private val mBinding: LayoutDeviceInfoViewBinding
    private val deviceList: MutableList<HomeDeviceItem> = ArrayList<HomeDeviceItem>()
    private val deviceAdapter: MineDeviceAdapter
private var model: DeviceModel?=null;
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The adapter is built on deviceList before the layout is inflated, with this view as its
        // callback receiver.
        deviceAdapter = MineDeviceAdapter(context, deviceList, this)
        mBinding = LayoutDeviceInfoViewBinding.inflate(LayoutInflater.from(context), this, true)

        mBinding.rvDevice.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvDevice.layoutManager = LinearLayoutManager(context)
        mBinding.rvDevice.setAdapter(deviceAdapter)

    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

   fun setDeviceInfo(model: DeviceModel) {
        this.model = model
        // product ids 7 and 23 are headsets
        val item: HomeDeviceItem=if (model.productId == 7||model.productId == 23)HomeDeviceItem.createHeadset(
            model.mac, model.name, model.url
        ) else HomeDeviceItem.createDevice(model.mac, model.name, model.url)

        // The adapter gets a new list holding only this item, so each call shows just the latest
        // model.
        deviceAdapter.setList(arrayListOf(item))

    }

     fun refreshDeviceState() {
        // Rebinds every current row without changing the data, so the rows redraw in place.
        deviceAdapter.notifyItemRangeChanged(0,deviceAdapter.data.size)
    }


    override fun onClickDevice(item: HomeDeviceItem) {

    }

    override fun removeDevice(item: HomeDeviceItem) {
        // A MAC with no stored record is not unbound.
        val d = DeviceDao.getDevice(item.mac)

        if (d != null) {
            DeviceBindMgr.startUnbind(d);
        }

    }


    override fun onClickConnect(item: HomeDeviceItem) {


        // Without BLE support the user gets a toast, and no service or permission call is made.
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getContext().getString(R.string.tip14))
            return
        }
        LogUtils.i(TAG, "onClickConnect device: " + item.getMac())
        val type = item.itemType
        val mac = item.getMac()

        val mService = ServiceManager.getDeviceService()
        // An itemType of 0 is checked against the device service, and any other type against the
        // headset service. A MAC that is already connected returns here, so no permission prompt
        // appears.
        if (type == 0) {
            if (mService.isConnected(mac)) {
                return
            }
        } else {
            val headsetService = ServiceManager.getHeadsetService()
            if (headsetService.isConnected(mac)) {
                return
            }
        }
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                if (BleUtils.isBlueEnable()) {
                    // This runs on the device service for both item types, before the connect
                    // call.
                    mService.switchLastDevice(mac)
                    if (type == 0) {
                        try {
                            mService.connectDevice(mac)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        // A MAC missing from DeviceDao falls back to product id 7, one of the ids
                        // setDeviceInfo treats as a headset.
                        var productId = 0
                        val d = DeviceDao.getDevice(mac)
                        if (d == null) {
                            productId = 7
                        } else {
                            productId = d.getProductId()
                        }
                        val headsetService = ServiceManager.getHeadsetService()
                        headsetService.connectDevice(mac, productId)

                        ServiceManager.getHeadsetService().setPageFlag(1111)
                    }
                } else {
                    // Nothing connects on this pass; the toast appears only when openBle returns
                    // false.
                    if (!BleUtils.openBle(this@DeviceInfoView.getContext())) {
                        ToastUtils.showToast(this@DeviceInfoView.getContext().getString(R.string.device_not_open_tip))
                    }
                }
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(this@DeviceInfoView.getContext(), null)
            }

            override fun onShowDesc(): Snackbar? {
                // The permission description is anchored to the top activity's decor view, and
                // null is returned when there is no top activity.
                val activity: Activity = ActivityUtils.getTopActivity() ?: return null
                val view = activity.window.decorView
                return PermissionsTipHelper.showDesc(view, "LOCATION")
            }
        }, *PermissionGroup.BLE_PERMISSIONS)
    }
}
