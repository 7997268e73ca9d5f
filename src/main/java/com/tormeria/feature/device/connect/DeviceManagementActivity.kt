/*
 * Shows the user's bound devices in a two-column grid whose first cell is always an "add device"
 * entry, and routes taps to bottom dialogs for adding, renaming, viewing or unbinding a device, or
 * to a connection request. The grid is always rebuilt from DeviceDao by refreshDeviceList, which
 * runs at start, after a successful rename, on a connect state event and on bind or unbind events.
 * Listeners and event subscriptions are registered in addObserve and removed in onDestroy. Every
 * Bluetooth action first passes through queryBlePermissions, which checks Bluetooth support,
 * permissions, location service and the Bluetooth switch in turn.
 */
package com.tormeria.feature.device.connect

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.blankj.utilcode.util.DebouncingUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.helper.HomeConfigHelper
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.HeadsetConnectTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.newui.dialog.GuideDialog
import com.tormeria.commonui.newui.utils.GuideUtils
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.temp.QRHandler
import com.tormeria.feature.device.DeviceInfoActivity
import com.tormeria.feature.device.DeviceUpdateInfoActivity
import com.tormeria.feature.device.R
import com.tormeria.feature.device.adapter.DeviceItemTouchHelperCallback
import com.tormeria.feature.device.adapter.DeviceManagementAdapter
import com.tormeria.feature.device.adapter.DeviceManagementItem
import com.tormeria.feature.device.databinding.ActivityEquipmentManagementBinding

class DeviceManagementActivity : BaseActivity<BaseViewModel, ActivityEquipmentManagementBinding>() {

    private val adapter = DeviceManagementAdapter()
    /**
     * Assigned in onCreate and read only in startScanQr; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var scanLaunch: ActivityResultLauncher<Intent>


    /**
     * Registered at construction, as the Activity Result API requires registration before the
     * activity is started. Launched by startEditName; only RESULT_OK reloads the list so that a
     * changed alias appears.
     */
    private val editNameLaunch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                refreshDeviceList()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The scan result is handed unchanged to QRHandler.analysis, which does all the parsing;
        // this screen does not refresh here itself.
        scanLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            QRHandler.analysis(this,it)
        }

    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack { finish() }
        // Span count 2 must match the first argument of GridSpacingItemDecoration, which adds two
        // 16dp spacing values between cells.
        mBinding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        mBinding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                UIHelper.dp2px(16f),
                UIHelper.dp2px(16f)
            )
        )
        mBinding.recyclerView.adapter = adapter
        // Position 0 is always the add entry because refreshDeviceList puts createAdd first.
        // Debouncing on the RecyclerView drops rapid repeat taps, so only one add dialog opens,
        // and only after the Bluetooth checks pass.
        adapter.setOnItemClickListener { _, _, position ->
            if (position == 0) {//添加设备
                if (DebouncingUtils.isValid(mBinding.recyclerView)) {
                    queryBlePermissions {
                        addDeviceDialog()
                    }
                }
            } else {
                // Every item other than position 0 is built from a DeviceModel, so model is
                // expected to be non-null here.
                val item = adapter.getItem(position)
                deviceInfoDialog(item.model!!)
            }
        }
        // A child view tap on a device card requests a connection instead of opening the info
        // dialog.
        adapter.setOnItemChildClickListener { _, _, position ->
            val item = adapter.getItem(position)
            connectDevice(item.model!!)
        }
        // Drag reordering is handled entirely by DeviceItemTouchHelperCallback working on the
        // adapter.
        ItemTouchHelper(DeviceItemTouchHelperCallback(adapter)).attachToRecyclerView(mBinding.recyclerView)//拖动排序

        refreshDeviceList()

        // The guide shows only on first launch while the home config flag is false; it cannot be
        // cancelled, and tapping its item closes this screen.
        if (GuideUtils.isFirstLaunch() && !HomeConfigHelper.getHomeConfifFlag()){
            val guideDialog = GuideDialog(context, object : GuideDialog.OnGuideCallBack {
                override fun onItemClick() {
                    finish()
                }

                override fun stepFinish() {

                }

            })
            guideDialog.setCancelable(false)
            guideDialog.setGuideStep(GuideUtils.currentStep)
            guideDialog.show()
        }
    }

    override fun addObserve() {
        // Both state and battery events go to mCallback; the matching unregisterListener call is
        // in onDestroy.
        ServiceManager.getDeviceService()
            .registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY)
        // The loading dialog from untieDevice is dismissed on every unbind event, but the toast
        // and reload happen only when the payload is a non-empty string.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            if (!TextUtils.isEmpty(it as CharSequence?)) {
                ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip19))
                refreshDeviceList()
            }
        }

        EventMgr.getHeadsetConnectFailEvent().subscribe(this) {
            // Compared with the same value that connectDevice passes to setPageFlag for productId
            // 7, so the tip dialog appears for failures carrying that flag.
            if (it as Int == 3333) {
                HeadsetConnectTipDialog(context).show()
            }
        }

        EventMgr.getDeviceBindEvent().subscribe(this) {
            refreshDeviceList()
        }
    }

    /**
     * Battery events only redraw the current items; they never reload from DeviceDao.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                handlerConnectStatus(code)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Only STATE_CONNECTED shows a toast and reloads the list; any other state code just redraws
     * the existing items.
     */
    private fun handlerConnectStatus(code: Int) {
        if (DeviceState.STATE_CONNECTED == code) {
            CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.device_management_device_connected))
            refreshDeviceList()
        }else{
            adapter.notifyDataSetChanged()
        }
    }

    //刷新设备
    private fun refreshDeviceList() {
        //获取所有设备
        val devices = DeviceDao.getDeviceList()
        // The list is rebuilt from scratch each time, with the add entry first and devices after
        // it in DeviceDao order. For example, stored devices with productIds 7 and 5 give [add,
        // headset, device], and an empty DAO gives just [add].
        val list = mutableListOf(DeviceManagementItem.createAdd())
        val deviceList = devices.map {
            // productId picks the card type: 7, 17 and 23 each have a dedicated factory, and every
            // other id falls back to createDevice.
            when (it.productId) {
                7 -> DeviceManagementItem.createHeadset(it)
                17 -> DeviceManagementItem.create4G(it)
                23 -> DeviceManagementItem.createAudioGLasses(it)//音频眼镜
                else -> DeviceManagementItem.createDevice(it)
            }
        }
        list.addAll(deviceList)
        adapter.setList(list)
    }

    private fun addDeviceDialog() {
        // This can run from a permission callback after the activity has begun finishing, and
        // showing a dialog then would fail.
        if (isFinishing || isDestroyed) {
            return
        }
        val builder = BaseCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_add_device)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .setDialogBackground(com.tormeria.commonui.R.color.transparent)
            .setBottomLayoutVisible(View.GONE)

        val dialog = builder.builder()
        val tvShoudong = dialog.findViewById<TextView>(R.id.tv_add_device_shoudong)
        val tvScan = dialog.findViewById<TextView>(R.id.tv_add_device_scan)
        // Each option in this dialog dismisses it after starting its action.
        dialog.findViewById<TextView>(R.id.tv_add_device_cancel).setOnClickListener {
            dialog.dismiss()
        }

        tvScan.setOnClickListener {
            //扫描二维码
            startScanQr()
            dialog.dismiss()
        }

        tvShoudong.setOnClickListener {
            //手动连接
            if (NorthStarABManager.getABTestBoolean("superAppXPageConfig/autobluetoothscan", false)){
                //新版本
                Navigator.start(context, "/devicePage/newConnect")
            }else{
                //旧版本
                Navigator.start(context, "/appPage/deviceType")
            }

            dialog.dismiss()
        }


        dialog.show()
    }

    /**
     * Each of the four options dismisses the dialog after starting its action; unbind goes through
     * a second confirmation dialog.
     */
    private fun deviceInfoDialog(model: DeviceModel) {
        val builder = BaseCommonDialog.Builder(context)
            .addContentViewRoot(R.layout.dialog_device_info)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .setBottomLayoutVisible(View.GONE)
            .setDialogBackground(com.tormeria.commonui.R.color.transparent)

        val dialog = builder.builder()
        dialog.findViewById<TextView>(R.id.tv_device_info_cancel).setOnClickListener {
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_device_change_name).setOnClickListener {
            //重命名
            startEditName(model)
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_device_info).setOnClickListener {
            //设备信息
            val bundle = Bundle()
            bundle.putString("mac", model.mac)
            Navigator.start(context, DeviceInfoActivity::class.java, bundle)
            dialog.dismiss()
        }
        dialog.findViewById<TextView>(R.id.tv_device_delete).setOnClickListener {
            //解绑设备
            deleteDeviceDialog(model)
            dialog.dismiss()
        }


        dialog.show()
    }

    //修改设备名称
    private fun startEditName(model: DeviceModel) {
        // The edit screen receives the MAC and the current alias as "mac" and "deviceName"; its
        // result comes back through editNameLaunch.
        val intent = Intent(context, DeviceUpdateInfoActivity::class.java)
        intent.putExtra("mac", model.mac)
        intent.putExtra("deviceName", model.equipmentAlias)
        editNameLaunch.launch(intent)
    }

    //解绑设备
    private fun deleteDeviceDialog(device: DeviceModel) {
        // 弹出底部提示框
        val tipsDialog = CommonBottomTipDialog(
            context,
            getString(com.tormeria.commonui.R.string.dialog_jiechupeidui),
            getString(com.tormeria.commonui.R.string.dialog_tip5),
            arrayOf(
                getString(com.tormeria.commonui.R.string.dialog_quxiao),
                getString(com.tormeria.commonui.R.string.dialog_queding)
            )
        )

        // untieDevice runs only through this dialog's callback.
        tipsDialog.setCallBack { untieDevice(device) }

        tipsDialog.show()
    }

    //解绑设备
    private fun untieDevice(model: DeviceModel) {
        // Nothing here waits for the unbind result; the loading dialog is closed and the list
        // refreshed by the unbind event subscriber in addObserve.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    /**
     * 连接设备
     */
    private fun connectDevice(model: DeviceModel) {
        // productId 7 connects through the headset service and sets page flag 3333, which the
        // connect fail subscriber checks. productId 23 also uses the headset service, passing 23.
        // Every other product uses the device service.
        queryBlePermissions {
            if (model.productId == 7) {
                ServiceManager.getHeadsetService().connectDevice(model.mac)
                ServiceManager.getHeadsetService().setPageFlag(3333)
            } else {
                if (model.productId == 23) {//音频眼镜
                    ServiceManager.getHeadsetService().connectDevice(model.mac, 23)
                } else {
                    ServiceManager.getDeviceService().connectDevice(model.mac)
                }
            }
        }
    }

    private fun startScanQr() {
        // Only the camera permission is requested here, yet scanning also requires Bluetooth to be
        // on.
        val callback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                if (BleUtils.isBlueEnable()) {
                    val intent = Intent()
                    // The capture screen is named by a class name string, so a wrong name only
                    // fails at runtime. The title extra is passed empty.
                    intent.setClassName(context, "com.tormeria.howear.view.MyCaptureActivity")
                    intent.putExtra("title", "")
                    scanLaunch.launch(intent)
                } else {
                    // When Bluetooth is off, the scanner does not launch in this pass; the user
                    // must tap again after Bluetooth is enabled.
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.device_not_open_tip))
                    }
                }
            }

            override fun onDenied() {
            }
        }
        PermissionsManager.queryPermission(callback, *PermissionGroup.MultipleBuild().append(PermissionGroup.CAMERA_PERMISSIONS).build())
    }

    // query ble permission
    private fun queryBlePermissions(callback: () -> Unit) {
        // Checks run in a fixed order: Bluetooth support, then permissions, then location service,
        // then the Bluetooth switch. callback is invoked only when all of them pass. Any failure
        // ends with a toast or dialog, and the user has to repeat the action.
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.tip14))
            return
        }
        val permissionCallback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                if (!CommonUtil.isOpenGPS(context)) {
                    showOpenGpsDialog()
                } else {
                    if (BleUtils.isBlueEnable()) {
                        callback.invoke()
                    } else {
                        // openBle is attempted, but callback is not invoked in this pass even if
                        // it succeeds.
                        if (!BleUtils.openBle(context)) ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.device_not_open_tip))
                    }
                }
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

            override fun onShowDesc(): Snackbar? {
                // While the permission request is shown, a Snackbar explains the need for
                // "LOCATION".
                return PermissionsTipHelper.showDesc(window.decorView, "LOCATION")
            }
        }
        PermissionsManager.queryPermission(permissionCallback, *PermissionGroup.BLE_PERMISSIONS)
    }

    private fun showOpenGpsDialog() {
        // The dialog is shown from a permission callback, so a destroyed activity must be skipped.
        if (ActivityUtils.isDestroy(this)) {
            return
        }
        val tipsDialog = CommonBottomTipDialog(
            context,
            getString(com.tormeria.commonui.R.string.tip32),
            getString(com.tormeria.commonui.R.string.tip_0925_1),
            arrayOf(getString(com.tormeria.commonui.R.string.tip40), getString(com.tormeria.commonui.R.string.tip33))
        )
        // Opens the system location settings with no result handling; after returning, the user
        // must start the action again.
        tipsDialog.setCallBack {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
        tipsDialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes each registration made in addObserve, so no callback reaches this destroyed
        // activity or its adapter.
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getHeadsetConnectFailEvent().unsubscribe(this)
        EventMgr.getDeviceBindEvent().unsubscribe(this)
    }
}
