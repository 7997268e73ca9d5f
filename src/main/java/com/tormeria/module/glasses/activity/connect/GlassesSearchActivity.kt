/*
 * Scans for nearby glasses of the product type passed in the intent, lists what it finds strongest
 * signal first, and hands the chosen device to the connect screen. initData registers callback for
 * scan events. startScan clears the list and asks the view model to scan, and the view model's
 * bleNameListData then starts the real device-service scan. Results return through callback: each
 * found device is added and re-sorted, and the end event shows either the retry state or the
 * failure path. onDestroy removes the listener and stops scanning.
 */
package com.tormeria.module.glasses.activity.connect

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.ScanDevice
import com.tormeria.module.glasses.adapter.GlassesScanAdapter
import com.tormeria.module.glasses.databinding.ActivityGlassesSearchBinding
import com.tormeria.module.glasses.viewmodel.GlassesConnectViewModel

class GlassesSearchActivity : BaseActivity<GlassesConnectViewModel, ActivityGlassesSearchBinding>() {

    private val mAdapter = GlassesScanAdapter()
    private val deviceList: MutableList<ScanDevice> = ArrayList()

    /**
     * Falls back to 11 when the intent carries no productId; lazy, so the extra is read on first
     * use.
     */
    private val productId by lazy {
        intent.getIntExtra("productId", 11)
    }

    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_DEVICE_SCAN)
        BluetoothBuryPointMgr.sendBluetoothScanStart()
    }

    override fun initViews() {
        super.initViews()
        // 标题栏返回时退出绑定流程
        mBinding.titleBar.setCallBack {
            WpOnboardingBindHelper.finishInBindFlow(this)
        }

        mBinding.rvScanDevice.layoutManager = LinearLayoutManager(context)
        mBinding.rvScanDevice.adapter = mAdapter
        mBinding.tvRestart.setOnClickListener {
            startScan()
        }

        // position indexes deviceList, which matches the adapter because setList always receives
        // that same sorted list. Devices already saved in DeviceDao are refused with a toast.
        // Otherwise scanning stops, and mac, bleName and rssi go to the connect screen with
        // productId before this screen finishes.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val scanDevice = deviceList[position]
            if (DeviceDao.getDevice(scanDevice.mac) != null) {
                ToastUtils.showToast(getString(R.string.tip_1111_1))
                return@setOnItemChildClickListener
            }
            ServiceManager.getDeviceService().stopScanDevice()
            val bundle = bundleOf(
                "productId" to productId,
                "mac" to scanDevice.mac,
                "bleName" to scanDevice.bleName,
                "rssi" to scanDevice.rssi
            )
            Navigator.start(context, GlassesConnectActivity::class.java, bundle)
            finish()
        }

        // Product 25 hides the tips text. Product 23 swaps in audio-glasses tips and makes the tip
        // link open a page for a result.
        if (25 == productId) {
            mBinding.tvTips.visibility = View.GONE
        }

        if (productId == 23) {
            mBinding.tvTips.setText(R.string.audio_glasses_search_tips)
            mBinding.tvAudioGlassesTip.setOnClickListener {
                Navigator.start(this, "/devicePage/headsetTip", null, REQ_CONNECT_TIP)
            }
        }
    }


    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result from the tip page restarts the scan; a cancelled tip page leaves the
        // end state as it was.
        if (requestCode == REQ_CONNECT_TIP && resultCode == Activity.RESULT_OK) {
            startScan()
        }
    }

    override fun loadData() {
        super.loadData()
        startScan()
    }

    override fun addObserve() {
        super.addObserve()
        // Every emission starts a device-service scan. For product 23 the name list is ignored and
        // a headset scan runs instead.
        mViewModel.bleNameListData.observe(this) { bleNameList ->
            if (productId == 23) {
                ServiceManager.getDeviceService().scanHeadset(23)
            } else {
                ServiceManager.getDeviceService().scanDevice(bleNameList)
            }
        }
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_SCAN) {
                when (code) {
                    // Code 0 carries one ScanDevice. Code 1 marks the scan's end, and it counts as
                    // a failure only if no device arrived since the last startScan.
                    0 -> refreshList(data as ScanDevice)
                    1 -> if (CollectionUtils.isEmpty(deviceList)) showScanFail() else showScanEnd()
                }
            }
        }
    }


    private fun refreshList(data: ScanDevice) {
        deviceList.add(data)
        // 根据信号强度排序
        deviceList.sortWith { o1: ScanDevice, o2: ScanDevice -> if (o1.rssi > o2.rssi) -1 else if (o1.rssi < o2.rssi) 1 else 0 }
        mAdapter.setList(deviceList)
        // 蓝牙扫描行为采集
        if (mAdapter.data.size == 1) {
            BluetoothBuryPointMgr.sendBluetoothScanDiscovered(data)
        }
    }

    /**
     * Resets the list, retry button, tips and searching text before asking the view model to scan,
     * so results from an earlier scan never mix into the new one.
     */
    private fun startScan() {
        deviceList.clear()
        mAdapter.setList(deviceList)
        mBinding.tvRestart.visibility = View.GONE
        mBinding.llAudioGlassesTips.visibility = View.GONE
        mBinding.tvSearching.text = getString(R.string.glasses_c_in_search)
        mBinding.scanView.start()
        mViewModel.scanDevice(productId)
    }

    private fun showScanFail() {
        // For product 23 an empty scan stays here with retry and tips shown. Other products open
        // the error screen with the same productId and close this one.
        if (productId == 23) {
            showScanEnd()
        } else {
            mBinding.scanView.stop()
            Navigator.start(context, GlassesSearchErrActivity::class.java, bundleOf("productId" to productId))
            finish()
        }
    }

    private fun showScanEnd() {
        mBinding.scanView.stop()
        mBinding.tvSearching.text = getString(R.string.glasses_wifi_s_e)
        mBinding.tvRestart.visibility = View.VISIBLE
        mBinding.llAudioGlassesTips.visibility = if (productId == 23) View.VISIBLE else View.GONE
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        WpOnboardingBindHelper.finishInBindFlow(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener so later scan events no longer reach this destroyed screen's views.
        ServiceManager.getDeviceService().unregisterListener(callback)
        // 退出界面时停止扫描
        ServiceManager.getDeviceService().stopScanDevice()
    }

    companion object {
        private const val REQ_CONNECT_TIP = 1001
    }
}
