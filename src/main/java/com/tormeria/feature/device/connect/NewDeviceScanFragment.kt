/*
 * Runs a Bluetooth scan for new devices, shows the results filtered by the chosen product type and
 * sorted by signal strength, and passes the tapped device to the glasses flow or to the host
 * activity's connect step. `loadData` calls `startScan`, which asks the view model for name lists.
 * The `bleNameListData` observer then starts the headset scan and, 500 ms later, the device scan.
 * Each scan event arrives through `callback`: results go through `refreshList` and
 * `refreshShowDevice` into the adapter, and the end event picks the fail or end screen.
 * `deviceList` holds the raw results and `currentDeviceList` the filtered view whose positions the
 * adapter clicks use. Analytics events are posted at each step.
 */
package com.tormeria.feature.device.connect

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.google.android.material.snackbar.Snackbar
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.helper.NestedScrollViewVisibilityHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.BluetoothNameInfo
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.ConnectAnyDeviceDebug
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.ScanDevice
import com.tormeria.commponent.module.temp.QRHandler
import com.tormeria.feature.device.adapter.NewDeviceScanAdapter
import com.tormeria.feature.device.databinding.NewFragmentDeviceScanBinding
import com.tormeria.feature.device.dialog.GlassesConnectTipDialog
import com.tormeria.feature.device.dialog.ScanTipDialog
import com.tormeria.feature.device.viewModel.DeviceScanViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NewDeviceScanFragment :
    BaseFragment<DeviceScanViewModel, NewFragmentDeviceScanBinding>() {
    /**
     * Product filter: -1 shows every product, any other value keeps only devices with that
     * `productId`. It is set from the `productId` argument and changed by taps on the product
     * list.
     */
    private var productId: Int = -1
    private val mAdapter by lazy {
        NewDeviceScanAdapter()
    }

    /**
     * Every device reported since the last `startScan`, unfiltered and in arrival order. The
     * scan-end handler checks this list, not the filtered one, to choose between the fail and end
     * screens.
     */
    private val deviceList = mutableListOf<ScanDevice>()
    /**
     * Filtered, rssi-sorted copy of `deviceList`, rebuilt by `refreshShowDevice`. The adapter
     * shows this list or its first four items, so item click positions index into it.
     */
    private var currentDeviceList = mutableListOf<ScanDevice>()
    /**
     * Holds the delayed `scanDevice` post from the `bleNameListData` observer. It is cleared on
     * item click and in `onDestroy` so a pending scan cannot start after the user has moved on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private lateinit var scanLaunch: ActivityResultLauncher<Intent>

    private lateinit var tipLaunch: ActivityResultLauncher<Intent>
    /**
     * Debounce job for the scroll listener: each scroll event cancels the previous job before
     * launching a new one.
     */
    private var scrollJob: Job? = null
    /**
     * Keeps `DeviceType_exposure` to a single post per fragment instance.
     */
    var isScrollExposure = false

    override fun initData() {

        // `?: -1` only applies when there is no arguments bundle at all.
        productId = arguments?.getInt("productId") ?: -1
        // Scan results and the scan-end signal reach `callback` only while this registration
        // lasts. `onDestroy` removes it.
        ServiceManager.deviceService.registerListener(
            callback,
            EventType.TYPE_DEVICE_SCAN
        )
        BluetoothBuryPointMgr.sendBluetoothScanStart()
        BuryPointManager.postEvent(
            "exposure",
            "DeviceScan_exposure",
            "devicescan",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )

    }

    override fun initViews() {
        mBinding.rvScanDevice.layoutManager = LinearLayoutManager(context)
        mBinding.rvScanDevice.adapter = mAdapter

        // The callback receives a product id. Id 17 opens the QR scanner instead of filtering, and
        // every other id becomes the filter and rebuilds the visible list at once.
        mBinding.deviceProductListView.setDeviceList(object : BaseCallback<Int>() {
            override fun callback(code: Int, data: Int) {
                BuryPointManager.postEvent(
                    "click",
                    "${getBuryProductName(data)}_click",
                    "devicescan",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )
                when (data) {
                    17 -> {
                        startScanQr()
                    }

                    else -> {
                        productId = data
                        refreshShowDevice()
                        //点击到眼镜 显示弹窗提醒
                        if (data == 11) {
                            val dialog =
                                GlassesConnectTipDialog(context)
                            dialog.show()
                        }
                    }
                }
            }
        })

        mAdapter.setOnItemChildClickListener { _, _, position ->
            BuryPointManager.postEvent(
                "click",
                "BluetoothScanResult${position + 1}_click",
                "devicescan",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )

            if (currentDeviceList.isEmpty() || currentDeviceList.size < position) {
                return@setOnItemChildClickListener
            }
            // `currentDeviceList` backs the adapter rows, so the clicked position maps to the same
            // device shown on screen.
            val device = currentDeviceList[position]
            // A device whose MAC is already stored gets only a toast and is not connected again.
            if (DeviceDao.getDevice(device.mac) != null) {
                ToastUtils.showToast(mContext.getString(R.string.tip_1111_1))
                return@setOnItemChildClickListener
            }
            // Drops the pending delayed `scanDevice` post and stops the running scan, so no new
            // results arrive while connecting.
            mainHandler.removeCallbacksAndMessages(null)
            ServiceManager.deviceService.stopScanDevice()

            // Glasses (product 11) leave this screen: the MAC, BLE name and rssi go to the glasses
            // connect route and the host activity finishes.
            if (device.productId == 11) {
                Navigator.start(
                    context,
                    "/glasses/connect",
                    bundleOf(
                        Pair("mac", device.mac),
                        Pair("bleName", device.bleName),
                        Pair("rssi", device.rssi)
                    )
                )

                requireActivity().finish()
                return@setOnItemChildClickListener
            }

            // Every other product connects through the host activity. If the fragment sits in a
            // different activity, the click does nothing after the scan has been stopped.
            if (activity is NewDeviceConnectActivity) {
                (activity as NewDeviceConnectActivity).startConnect(
                    device.mac,
                    device.bleName,
                    device.productId,
                    rssi = device.rssi
                )
            }

        }

        mBinding.tvScanTip.setOnClickListener {
            ScanTipDialog(mContext).show()
            BuryPointManager.postEvent(
                "click",
                "WhyNoDevice_click",
                "devicescan",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }

        mBinding.tvRestart.setOnClickListener {
            startScan()
            BuryPointManager.postEvent(
                "click",
                "RescanButton_click",
                "devicescan",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }

        mBinding.tvHeadsetTip.setOnClickListener {
            tipLaunch.launch(
                Intent(
                    mContext,
                    HeadsetTipActivity::class.java
                )
            )
            BuryPointManager.postEvent(
                "click",
                "EarphoneConnectGuide_click",
                "devicescan",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )

        }
        mBinding.llHeadsetTips.visibility = View.VISIBLE
        // Each scroll event restarts a 200 ms timer, so the visibility check runs once, 200 ms
        // after the last scroll.
        mBinding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            //屏幕滑动结束后 200ms 执行一次判断
            scrollJob?.cancel()
            scrollJob = lifecycleScope.launch {
                delay(200)
                NestedScrollViewVisibilityHelper.checkViewsVisibility(
                    mBinding.deviceProductListView,
                    mBinding.scrollView
                ) {
                    // Posts `DeviceType_exposure` the first time the helper reports a value above
                    // 0.7 for the product list view. The flag then blocks repeats.
                    if (it > 0.7f && !isScrollExposure) {
                        BuryPointManager.postEvent(
                            "exposure",
                            "DeviceType_exposure",
                            "devicescan",
                            BuryPointManager.sourcePageId,
                            System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                        )
                        isScrollExposure = true
                    }
                    Log.d(TAG,"isdeviceProductListViewShow $it")
                }

            }
        })
        // `Html.fromHtml` is needed so the `font` tag colours only the second string.
        mBinding.tvHeadsetTip.text = Html.fromHtml(mContext.getString(R.string.headset_scan_tip1) +
                "<font color='#FA7020'>" + mContext.getString(R.string.scan_headset_scan_tip) + "</font>")
    }

    override fun loadData() {
        startScan()
    }

    override fun addObserve() {
        super.addObserve()
        // Each emission of the name list starts the headset scan right away and the device scan
        // 500 ms later with the emitted list. Because `startScan` triggers this observer, every
        // rescan goes through here.
        mViewModel.bleNameListData.observe(this) {
            ServiceManager.deviceService.scanHeadset()
            mainHandler.postDelayed({
                ServiceManager.deviceService.scanDevice(it)
            }, 500)
            BuryPointManager.postEvent(
                "request",
                "BluetoothScan_start",
                "devicescan",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }

        // `registerForActivityResult` must be called before the fragment reaches STARTED, which is
        // why it is done here during setup rather than inside `startScanQr`.
        scanLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                // The scanned result is handed to `QRHandler` first. `isDeviceQr` then decides
                // only which analytics event to post.
                QRHandler.analysis(
                    mContext, it
                )
                val eventNamne = if (isDeviceQr(it)) {
                    "Scan_success"
                } else {
                    "Scan_failure"
                }
                BuryPointManager.postEvent(
                    "request",
                    eventNamne,
                    "devicescan",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
                )

            }

        // A result code of -1 equals `Activity.RESULT_OK`. Returning OK from the headset tip
        // screen restarts the scan.
        tipLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == -1) {
                    startScan()
                }
            }
        tipLaunch =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
                if (it.resultCode == -1) {
                    startScan()
                }
            }

        // Success or failure reported through `EventMgr` is posted as the same `Scan_success` or
        // `Scan_failure` event used by the QR result handler.
        EventMgr.scanQrSuccess.subscribe(this) {
            val eventNamne = if (it) {
                "Scan_success"
            } else {
                "Scan_failure"
            }
            BuryPointManager.postEvent(
                "request",
                eventNamne,
                "devicescan",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }

    }

    /**
     * Resets the results and the screen to the scanning state before asking the view model. The
     * scan itself begins only when `bleNameListData` emits. `currentDeviceList` is not cleared
     * here; it is rebuilt on the next `refreshShowDevice`.
     */
    private fun startScan() {
        deviceList.clear()
        mAdapter.setList(deviceList)
        mBinding.tvScanTip.visibility = View.GONE
        mBinding.tvRestart.visibility = View.GONE
        mBinding.tvState.text = getString(R.string.device_scan_ing)
        mBinding.tvStateDesc.text = getString(R.string.device_scan_ing_desc)
        mBinding.scanView.start()

        mViewModel.scanDevice()
    }

    /**
     * Gives the device a `productId` by matching its BLE name against the view model's
     * `otherBLeNameList`. The debug override applies only when no name matches. The device is then
     * stored and the visible list rebuilt.
     */
    private fun refreshList(device: ScanDevice) {

        val list = mViewModel.otherBLeNameList
        val bluetoothHeadset: BluetoothNameInfo? = list.find {
            it.bluetoothName == device.bleName
        }
        if (bluetoothHeadset != null) {
            device.productId = bluetoothHeadset.productId
        } else if (ConnectAnyDeviceDebug.enabled) {
            device.productId = ConnectAnyDeviceDebug.forceProductId
        }

        deviceList.add(device)

        refreshShowDevice()
        // Fires when the displayed list holds exactly one device after this addition. A device
        // hidden by the product filter leaves the adapter empty and posts nothing.
        if (mAdapter.data.size == 1) {
            BluetoothBuryPointMgr.sendBluetoothScanDiscovered(device)
            BuryPointManager.postEvent(
                "exposure",
                "BluetoothScanResult_exposure",
                "devicescan",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )

        }

    }

    /**
     * Rebuilds `currentDeviceList` from `deviceList` with the current filter and sort, then pushes
     * it to the adapter. It is called on every new result and on every product tap.
     */
    private fun refreshShowDevice() {
        currentDeviceList?.clear() ?: run {
            currentDeviceList = mutableListOf()
        }

        if (deviceList.isNotEmpty()) {
            for (index in 0 until deviceList.size) {
                val device = deviceList[index]
                // The condition reduces to: no filter, or an exact `productId` match.
                if (productId == -1 || productId != -1 && device.productId == productId) {
                    currentDeviceList.add(device)

                }
            }
        }
        // Sorts by rssi in descending order, so the strongest signal comes first. For example, -40
        // sorts before -70.
        currentDeviceList.sortWith { o, o1 ->
            if (o.rssi > o1.rssi) {
                return@sortWith -1
            } else if (o.rssi < o1.rssi) {
                return@sortWith 1
            } else {
                return@sortWith 0
            }
        }
        // The four-item cap applies only when there is no filter. Six unfiltered devices show the
        // four strongest, while six devices of a chosen product all show.
        if (currentDeviceList.size > 4 && this.productId == -1) {
            mAdapter.setList(currentDeviceList.subList(0, 4))
        } else {
            mAdapter.setList(currentDeviceList)
        }

    }

    /**
     * Shown when the scan-end event arrives with `deviceList` empty: it stops the animation, shows
     * the failure texts and reveals the tip and rescan buttons.
     */
    private fun showScanFail() {
        mBinding.scanView.stop()
        mBinding.tvState.text = mContext.getString(R.string.device_scan_fail)
        mBinding.tvStateDesc.text = mContext.getString(R.string.device_scan_fail_desc)
        mBinding.tvScanTip.visibility = View.VISIBLE
        mBinding.tvRestart.visibility = View.VISIBLE

        BuryPointManager.postEvent(
            "exposure",
            "WhyNoDevice_exposure",
            "devicescan",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        BuryPointManager.postEvent(
            "exposure",
            "BluetoothScanNoResult_exposure",
            "devicescan",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        BuryPointManager.postEvent(
            "exposure",
            "RescanButton_exposure",
            "devicescan",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
    }

    /**
     * Same controls as `showScanFail`, but used when at least one device was found, even if the
     * product filter hides all of them.
     */
    private fun showScanEnd() {
        mBinding.scanView.stop()
        mBinding.tvState.text = mContext.getString(R.string.device_scan_end)
        mBinding.tvStateDesc.text = mContext.getString(R.string.device_scan_end_desc)
        mBinding.tvScanTip.visibility = View.VISIBLE
        mBinding.tvRestart.visibility = View.VISIBLE
        BuryPointManager.postEvent(
            "exposure",
            "WhyNoDevice_exposure",
            "devicescan",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        BuryPointManager.postEvent(
            "request",
            "BluetoothScan_end",
            "devicescan",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        BuryPointManager.postEvent(
            "exposure",
            "RescanButton_exposure",
            "devicescan",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
    }

    /**
     * Checks run in order: BLE support, then the camera and BLE permissions, then whether
     * Bluetooth is on. If Bluetooth is off, it tries `openBle`, shows a toast if that fails, and
     * returns either way, so the user must tap again. Only then does it stop the device scan and
     * launch the capture activity by class name. A failed launch is only logged.
     */
    fun startScanQr() {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(getString(R.string.tip14))
            return
        }

        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    if (!BleUtils.isBlueEnable()) {
                        if (!BleUtils.openBle(mContext)) {
                            ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip))
                        }
                        return
                    }

                    ServiceManager.deviceService.stopScanDevice()
                    val intent = Intent()
                    intent.setClassName(mContext, "com.tormeria.howear.view.MyCaptureActivity")
                    intent.putExtra("title", "");
                    try {
                        scanLaunch.launch(intent)
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "startScanQr ${e}")
                    }


                }

                override fun onDenied() {
                    CommonTipDialog.showPermissionsTip(context, null)
                }

                // Shows the permission explanation as a Snackbar on the activity's decor view
                // while the request is pending.
                override fun onShowDesc(): Snackbar? {
                    //自定义 Snackbar 显示称述项
                    val ll = requireActivity().window.decorView
                    return PermissionsTipHelper.showDesc(ll, "CAMERA", "FILE")
                }

            },
            *PermissionGroup.MultipleBuild()
                .append(PermissionGroup.CAMERA_PERMISSIONS)
                .append(PermissionGroup.BLE_PERMISSIONS)
                .build()
        )


    }

    private fun showGlassesScanFail() {
        Navigator.start(context, "/glasses/searchErro")
        requireActivity().finish()
    }

    /**
     * Code 0 carries one `ScanDevice`, code 1 marks the end of the scan, and any other code or
     * event type is ignored. The end screen is chosen by the raw `deviceList`, so filtered-out
     * devices still count as found.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_SCAN) {
                if (code == 0) {
                    refreshList(data as ScanDevice)
                } else if (code == 1) {
                    if (CollectionUtils.isEmpty(deviceList)) {
                        showScanFail()
                    } else {
                        showScanEnd()
                    }
                }
            }
        }
    }

    /**
     * Stops the animation and unsubscribes from `EventMgr` and the device service. It also cancels
     * the scroll job and the pending delayed scan, so nothing calls back into the destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mBinding.scanView.stop()
        EventMgr.scanQrSuccess.unsubscribe(this)
        ServiceManager.deviceService.unregisterListener(callback)
        scrollJob?.cancel()
        mainHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Maps product ids to names used only in analytics event names. Unknown ids return an empty
     * string, so a tap on such a product posts `_click`.
     */
    private fun getBuryProductName(productId: Int): String {
        var productName = ""
        when (productId) {
            0 -> productName = "SmartWatch"
            2 -> productName = "SmartSpeaker"
            4 -> productName = "SmartphoneAssistant"
            7 -> productName = "Earphone"
            9 -> productName = "SmartRing"
            14 -> productName = "SmartPhoneCover"
            17 -> productName = "4GSmartWatch"
            11 -> productName = "SmartGlasses"
            12 -> productName = "PortableCharger"
        }
        return productName
    }

    /**
     * Returns true only for an OK result whose `SCAN_RESULT` parses as a URI with non-empty `Mac`
     * and `Name` query parameters and no `version=v2.0`. For example, `x?Mac=AA&Name=B` returns
     * true, and the same string with `&version=v2.0` returns false.
     */
    private fun isDeviceQr(result: ActivityResult?): Boolean {
        if (result != null && result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data
            val str = data?.getStringExtra("SCAN_RESULT")

            if (TextUtils.isEmpty(str)) {
                return false
            }

            try {

                // `+` is escaped to `%2B` so query decoding keeps it as a plus instead of turning
                // it into a space.
                val qrStr: String = str?.replace("+", "%2B") ?: ""
                val qrUri: Uri = Uri.parse(qrStr)
                if ("v2.0" == qrUri.getQueryParameter("version")) {
                    return false
                }
                val qrMac = qrUri.getQueryParameter("Mac")
                val qrName = qrUri.getQueryParameter("Name")
                if ((TextUtils.isEmpty(qrMac) || TextUtils.isEmpty(qrName))) {
                    return false
                } else {
                    return true
                }

            } catch (e: Exception) {
            }
        }
        // Reached for null, cancelled or empty results and for any parse exception, such as
        // `getQueryParameter` on an opaque URI, which the empty catch swallows.
        return false
    }

}
