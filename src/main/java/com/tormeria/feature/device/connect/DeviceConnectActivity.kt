/*
 * Runs the device binding screen, putting either a scan fragment or a connect fragment into one
 * container depending on the launch intent. Auto-connect in the device service is paused in
 * initData and resumed in onDestroy, so it stays off for the screen's whole life. Each incoming
 * intent, first or through onNewIntent, is read by analysisData: a non-empty "mac" goes straight
 * to connecting, otherwise scanning starts. While connecting, the back arrow is hidden and back
 * presses are ignored. Otherwise back ends the bind flow and stops any scan or connection.
 */
package com.tormeria.feature.device.connect

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityDeviceConnectBinding

class DeviceConnectActivity: BaseActivity<BaseViewModel, ActivityDeviceConnectBinding>() {

    companion object {
        const val TAG = "DeviceConnectActivity"
    }

    private var isConnecting = false
    private val SCAN_FRAGMENT_TAG = "SCAN_FRAGMENT_TAG"

    private val scanFragment by lazy {
        DeviceScanFragment()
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
            finishInBindFlow()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        analysisData(intent)
    }

    private fun analysisData(intent: Intent) {
        // Cleared first so that an intent leading to scanning makes back presses work again.
        isConnecting = false
        val mac = intent.getStringExtra("mac")
        val bleName = intent.getStringExtra("bleName")
        val deviceType = intent.getIntExtra("deviceType", 0)
        val isScan = intent.getBooleanExtra("isScan", false)
        val productId = intent.getIntExtra("productId", -1)
        if (!TextUtils.isEmpty(mac)) {
            // A non-empty mac must come with a bleName; otherwise the !! throws
            // NullPointerException. The rssi starts at 0 on this path.
            startConnect(mac!!, bleName!!, deviceType, isScan, 0)
        } else {
            startScan(productId)
        }
    }

    private fun startScan(productId:Int) {
        // Checks both the lazy instance and the tag, so a repeated scan request, for example from
        // onNewIntent, leaves the existing scan fragment as it is.
        if (scanFragment.isAdded || supportFragmentManager.findFragmentByTag(SCAN_FRAGMENT_TAG) != null) {
            return
        }
        // -1 is the default when the extra is missing, and then the fragment gets no arguments at
        // all.
        if (productId != -1) {
            scanFragment.arguments = Bundle().apply {
                putInt("productId", productId)
            }
        }
        // commitNow runs the transaction at once, so isAdded and the tag lookup are already true
        // on the next call.
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.container_layout, scanFragment, SCAN_FRAGMENT_TAG)
            .commitNow()
    }

    fun startConnect(mac: String, bleName: String, type: Int, isScan: Boolean = false, rssi: Int) {
        isConnecting = true
        mBinding.titleBar.ivBack.visibility = View.GONE
        // One lazy instance is reused, so each call replaces the arguments of the same fragment.
        connectFragment.arguments = Bundle().apply {
            putInt("type", type)
            putString("mac", mac)
            putString("bleName", bleName)
            putBoolean("isScan", isScan)
            putInt("rssi", rssi)
        }
        // Replaces whatever is in the container, including the scan fragment, with no tag.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_layout, connectFragment)
            .commitNow()
    }

    override fun onBackPressed() {
        if (isConnecting) {
            return
        }
        // The bind flow is ended first, and only then are the device service's scan and connection
        // stopped.
        finishInBindFlow()
        stopActive()
    }

    private fun finishInBindFlow() {
        WpOnboardingBindHelper.finishInBindFlow(this)
    }

    private fun stopActive() {
        ServiceManager.getDeviceService().stopScanDevice()
        ServiceManager.getDeviceService().cancelConnect()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().setPauseAutoConnect(false)
    }
}
