/*
 * Shows a Bluetooth device scan screen: it lists devices reported by the device service, lets the
 * user pick one to connect to, and offers retry, help, QR scanning and a headset tip page.
 * initData registers callback for TYPE_DEVICE_SCAN events and loadData calls startScan, but the
 * device-service scan call itself is made when the view model's bleNameListData emits. Scan events
 * flow through callback into refreshList, which filters by productId, sorts by signal strength and
 * refreshes the adapter. The end event switches the header to a fail or end state. deviceList is
 * shared by the callback, the item click handler and startScan, and the listener is removed in
 * onDestroy.
 */
package com.tormeria.feature.device.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.ScanDevice
import com.tormeria.commponent.module.temp.QRHandler
import com.tormeria.feature.device.adapter.DeviceScanAdapter
import com.tormeria.feature.device.databinding.FragmentDeviceScanBinding
import com.tormeria.feature.device.dialog.ScanTipDialog
import com.tormeria.feature.device.viewModel.DeviceScanViewModel

class DeviceScanFragment : BaseFragment<DeviceScanViewModel, FragmentDeviceScanBinding>() {

    /**
     * Both launchers are assigned in addObserve and must be set before startScanQr or the headset
     * tip click uses them.
     */
    private lateinit var scanLaunch: ActivityResultLauncher<Intent>
    private lateinit var tipLaunch: ActivityResultLauncher<Intent>

    /**
     * Product filter for scan results; -1 keeps every device, and 7 also switches to the headset
     * scan and shows the headset tips.
     */
    private var productId: Int = -1

    private val mAdapter: DeviceScanAdapter by lazy {
        DeviceScanAdapter()
    }
    //设备列表
    private val deviceList: MutableList<ScanDevice> = mutableListOf()

    /**
     * 扫描回调
     */
    private val callback: OnEventListener = object : OnEventListener {
        // Code 0 carries one found device in data, which must be a ScanDevice or the cast throws;
        // code 1 marks the end of the scan, and other codes are ignored.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_SCAN) {
                when (code) {
                    //扫描中
                    0 -> {
                        refreshList(data as ScanDevice)
                    }

                    //扫描结束
                    1 -> {
                        // The end state depends on what survived the productId filter, so a scan
                        // that found only other products' devices still shows the fail texts.
                        if (CollectionUtils.isEmpty(deviceList)) {
                            showScanFail()
                        } else {
                            showScanEnd()
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    override fun initData() {
        // A Bundle without this key yields 0 rather than -1; -1 applies only when there are no
        // arguments at all.
        productId = arguments?.getInt("productId") ?: -1
        // Registered here and removed in onDestroy, so scan events reach this fragment only
        // between those two calls.
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_DEVICE_SCAN
        )
        BluetoothBuryPointMgr.sendBluetoothScanStart()
    }

    override fun initViews() {
        mBinding.rvScanDevice.layoutManager = LinearLayoutManager(context)
        mBinding.rvScanDevice.adapter = mAdapter
        // position indexes deviceList directly, which stays in step with the adapter because every
        // change to deviceList is followed by setList.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val scanDevice = deviceList[position]

            //校验本地是否已存在该设备
            val exitsDevice = DeviceDao.getDevice(scanDevice.mac)
            // A device already stored locally under the same MAC is rejected with a toast, and the
            // scan keeps running.
            if (exitsDevice != null) {
                ToastUtils.showToast(mContext.getString(R.string.tip_1111_1))
                return@setOnItemChildClickListener
            }

            // Scanning stops before the hand-off; if the host is not DeviceConnectActivity nothing
            // further happens and the scan stays stopped.
            ServiceManager.getDeviceService().stopScanDevice()
            if (activity is DeviceConnectActivity) {
                (activity as DeviceConnectActivity).startConnect(
                    scanDevice.mac,
                    scanDevice.bleName,
                    scanDevice.productId,
                    rssi = scanDevice.rssi,

                )
            }
        }
        //扫描失败帮助提示
        mBinding.tvScanTip.setOnClickListener {
            ScanTipDialog(mContext).show()
        }
        //重新扫描
        mBinding.tvRestart.setOnClickListener {
            startScan()
        }
        mBinding.tvQr.setOnClickListener {
            startScanQr()
        }
        mBinding.tvHeadsetTip.setOnClickListener {
            tipLaunch.launch(Intent(mContext, HeadsetTipActivity::class.java))
        }
        // The headset tip row appears only for productId 7, the same value that switches the scan
        // to scanHeadset in addObserve.
        mBinding.llHeadsetTips.visibility = if (7 == productId) View.VISIBLE else View.GONE
    }

    override fun loadData() {
        startScan()
    }

    override fun addObserve() {
        super.addObserve()
        /// 获取用户的设备列表数据, 支持的设备广播名为空或不存在
        mViewModel.bleNameListData.observe(
            this
        ) { bleNameList: List<String> ->
            if (productId == 7) {
                // Each emission starts a new device-service scan; for productId 7 the name list is
                // not used.
                ServiceManager.getDeviceService().scanHeadset()
            } else {
                ServiceManager.getDeviceService().scanDevice(bleNameList)
            }
        }

        // The QR capture result is passed to QRHandler as it is, whatever its result code.
        scanLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            QRHandler.analysis(mContext, result)
        }

        // HeadsetTipActivity returns RESULT_OK when its find button is pressed, which restarts the
        // scan here; backing out of it leaves this screen unchanged.
        tipLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                startScan()
            }
        }

        scanLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            QRHandler.analysis(mContext, result)
        }

        tipLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if (it.resultCode == Activity.RESULT_OK) {
                startScan()
            }
        }
    }

    /**
     * 开始扫描
     */
    private fun startScan() {
        // Clearing first keeps devices from a previous run out of the new results, and hiding
        // retry and help keeps them hidden until the next end event.
        deviceList.clear()
        mAdapter.setList(deviceList)
        mBinding.tvScanTip.visibility = View.GONE
        mBinding.tvRestart.visibility = View.GONE
        mBinding.tvState.text = getString(R.string.device_scan_ing)
        mBinding.tvStateDesc.text = getString(R.string.device_scan_ing_desc)
        mBinding.scanView.start()
        // The device-service scan is started by the bleNameListData observer in addObserve, not
        // directly here.
        mViewModel.scanDevice()
    }

    private fun refreshList(device: ScanDevice) {
        // Devices of other products are dropped without any UI change; with productId -1 every
        // device is kept.
        if (productId == -1 || device.productId == productId) {
            deviceList.add(device)
            // Sorts strongest signal first, so a device at rssi -40 is listed above one at -70.
            // Devices are not merged by MAC, so a device reported twice appears twice.
            deviceList.sortWith { o1, o2 ->
                when {
                    o1.rssi > o2.rssi -> -1
                    o1.rssi < o2.rssi -> 1
                    else -> 0
                }
            }
            mAdapter.setList(deviceList)

            //事件上报
            if (mAdapter.data.size == 1) {
                BluetoothBuryPointMgr.sendBluetoothScanDiscovered(device)
            }
        }
    }

    /**
     * Used when the scan ended with no matching device; it differs from showScanEnd only in its
     * texts.
     */
    private fun showScanFail() {
        mBinding.scanView.stop()
        mBinding.tvState.text = mContext.getString(R.string.device_scan_fail)
        mBinding.tvStateDesc.text = mContext.getString(R.string.device_scan_fail_desc)
        mBinding.tvScanTip.visibility = View.VISIBLE
        mBinding.tvRestart.visibility = View.VISIBLE
    }

    private fun showScanEnd() {
        mBinding.scanView.stop()
        mBinding.tvState.text = mContext.getString(R.string.device_scan_end)
        mBinding.tvStateDesc.text = mContext.getString(R.string.device_scan_end_desc)
        mBinding.tvScanTip.visibility = View.VISIBLE
        mBinding.tvRestart.visibility = View.VISIBLE
    }

    /**
     * 开始扫码
     */
    private fun startScanQr() {

        // Needs camera permission; if it is denied, nothing happens.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                // With Bluetooth on, the running scan is stopped and the capture screen is started
                // by class name; an exception from the launch is caught and only logged.
                if (BleUtils.isBlueEnable()) {
                    ServiceManager.getDeviceService().stopScanDevice()
                    val intent = Intent()
                    intent.setClassName(mContext, "com.tormeria.howear.view.MyCaptureActivity")
                    intent.putExtra("title", "")
                    try {
                        scanLaunch.launch(intent)
                    }catch (e: Exception) {
                        LogUtils.e(TAG, "startScanQr $e")
                    }
                } else {
                    // With Bluetooth off, no capture screen opens; openBle is tried, and a toast
                    // appears only if it returns false.
                    if(!BleUtils.openBle(mContext)) {
                        ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip))
                    }
                }
            }

            override fun onDenied() {
                //拒绝授予权限
            }
        }, *PermissionGroup.MultipleBuild().append(PermissionGroup.CAMERA_PERMISSIONS).build())
    }

    /**
     * Stops the animation and unregisters callback, so later scan events no longer touch this
     * fragment's views.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.scanView.stop()
        ServiceManager.getDeviceService().unregisterListener(callback)
    }

}
