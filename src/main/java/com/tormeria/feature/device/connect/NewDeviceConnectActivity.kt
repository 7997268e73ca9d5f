/*
 * Hosts the add-device flow in one container, showing either NewDeviceScanFragment or
 * DeviceConnectFragment. Each incoming intent, first or new, is read by analysisData: a non-empty
 * mac goes straight to connecting, and otherwise the scan fragment is shown with an optional
 * productId. Auto-connect in the device service is paused from initData until onDestroy.
 * isConnecting, set by startConnect and cleared for each intent, blocks back navigation while a
 * connection is under way.
 */
package com.tormeria.feature.device.connect

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.NewActivityDeviceConnectBinding

class NewDeviceConnectActivity : BaseActivity<BaseViewModel, NewActivityDeviceConnectBinding>() {

    companion object {
        const val TAG = "NewDeviceConnectActivity"
    }

    /**
     * True from startConnect until the next intent arrives; while true, back presses are ignored.
     */
    private  var isConnecting:Boolean=false;
    private val SCAN_FRAGMENT_TAG = "SCAN_FRAGMENT_TAG"
    /**
     * The lazy instances are reused for the activity's lifetime, so arguments set on them replace
     * earlier ones.
     */
    private val scanFragment by lazy {
        NewDeviceScanFragment()
    }
    private val connectFragment by lazy {
        DeviceConnectFragment()
    }

    override fun initData() {
        ServiceManager.getDeviceService().setPauseAutoConnect(true)
        analysisData(intent)
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            onBackPressed()
        }
        mBinding.titleBar.ivMenu.setOnClickListener {
            startScanQr()
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        analysisData(intent)
    }

    /**
     * 开始扫码
     */
    private fun startScanQr() {
        // Acts only while the scan fragment is attached and not being removed, so the QR click
        // does nothing on the connect screen, and the click event is posted only in that case.
        if (scanFragment.isAdded && !scanFragment.isDetached && !scanFragment.isRemoving) {
            scanFragment.startScanQr()
            val sourcePageId = BuryPointManager.sourcePageId
            val startTime = System.currentTimeMillis()
            val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            BuryPointManager.postEvent(
                "click",
                "Scan_click",
                "devicescan",
                sourcePageId,
                startTime,
                extendInfo
            )
        }
    }

    private fun analysisData(intent: Intent) {
        isConnecting=false
        // Callers that pass mac must also pass bleName, since it is unwrapped with !! below.
        val mac = intent.getStringExtra("mac")
        val bleName = intent.getStringExtra("bleName")
        val deviceType = intent.getIntExtra("deviceType", 0)
        val isScan = intent.getBooleanExtra("isScan", false)
        val productId = intent.getIntExtra("productId", -1)

        if (!TextUtils.isEmpty(mac)) {
            // rssi is 0 on this path because the intent carries no signal value.
            startConnect(mac!!, bleName!!, deviceType, isScan, 0)
        } else {
            startScan(productId)
        }
    }

    private fun startScan(productId: Int) {
        // Skips when the scan fragment is already present, so a repeated intent without mac keeps
        // the current scan and its productId.
        if (!scanFragment.isAdded  && supportFragmentManager.findFragmentByTag(SCAN_FRAGMENT_TAG) == null) {
            // Without a productId no arguments are set, and the fragment keeps whatever default it
            // uses.
            if (productId != -1) {
                val bundle = Bundle()
                bundle.putInt("productId", productId)
                scanFragment.arguments = bundle
            }
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_layout, scanFragment,SCAN_FRAGMENT_TAG)
                .commitNow()
        }
    }

    /**
     * Hides back and menu, then swaps the container to the connect fragment; commitNow finishes
     * the replacement before this returns.
     */
    fun startConnect(mac: String, bleName: String, type: Int, isScan: Boolean = false,rssi:Int) {
        isConnecting=true
        mBinding.titleBar.ivBack.visibility = View.GONE
        mBinding.titleBar.isShowMenuOrGone(false)
        val bundle= Bundle()
        bundle.putInt("type", type)
        bundle.putString("mac", mac)
        bundle.putString("bleName", bleName)
        bundle.putBoolean("isScan", isScan)
        bundle.putInt("rssi", rssi)
        connectFragment.arguments=bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_layout, connectFragment)
            .commitNow()
    }

    override fun onBackPressed() {
        //页面返回埋点上报
        val sourcePageId = BuryPointManager.sourcePageId
        val startTime = System.currentTimeMillis()
        val extendInfo = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        // The back event is posted on every press, even when the press is then ignored because a
        // connection is in progress.
        BuryPointManager.postEvent(
            "click",
            "BackToAddDevice_click",
            "devicescan",
            sourcePageId,
            startTime,
            extendInfo
        )
        // While connecting, back neither leaves the page nor stops scanning or connecting.
        if (isConnecting)
            return
        super.onBackPressed()
        // Runs after the default back handling, stopping the device-service scan and cancelling
        // its connection attempt.
        stopActive()
    }

    private fun stopActive() {
        ServiceManager.getDeviceService().stopScanDevice();
        ServiceManager.getDeviceService().cancelConnect();
    }


    override fun onDestroy() {
        super.onDestroy()
        // Pairs with setPauseAutoConnect(true) in initData, resuming auto-connect once this
        // activity is destroyed.
        ServiceManager.getDeviceService().setPauseAutoConnect(false)
    }

}
