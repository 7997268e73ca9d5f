/*
 * Lists the Wi‑Fi networks the glasses report and lets the user connect to or remove one. Scan
 * results arrive one network per TYPE_GLASSES_SCAN_WIFI event and are appended to the scan list.
 * Networks that also appear in the stored history for this MAC are added to a second list as well.
 * startScanWifi clears both lists, reloads the history snapshot and sends the scan-on order, and
 * onDestroy unregisters the listener and sends scan-off. The connected section is redrawn from
 * GlassesSettingsMgr on resume, on Wi‑Fi state events for this MAC, after connecting to an open
 * network and after deletion.
 */
package com.tormeria.module.glasses.activity.settings

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.WifiInfo
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.glasses.adapter.GlassesWifiAdapter
import com.tormeria.module.glasses.databinding.ActivityGlassesWifiListBinding
import com.tormeria.module.glasses.dialog.GlassesWifiDeleteDialog
import com.tormeria.module.glasses.handler.GlassesSettingsMgr
import com.tormeria.module.glasses.order.GlassesOrder

/*
* 智能眼镜-wifi列表
* */
class GlassesWifiListActivity : BaseActivity<BaseViewModel, ActivityGlassesWifiListBinding>() {

    /**
     * Upper bound in pixels for the scan list's height, applied by refreshRVMaxHeight.
     */
    private val maxHeight = UIHelper.dp2px(450f)
    private val wifiAdapter = GlassesWifiAdapter()
    private val historyAdapter = GlassesWifiAdapter()
    private var mac: String = ""
    /**
     * Snapshot of the stored history taken at each scan start; refreshHistory matches incoming
     * results against it by ssid.
     */
    private var historyList = mutableListOf<WifiInfo>()

    private val callback = OnEventListener { type, _, data ->
        if (type == EventType.TYPE_GLASSES_SCAN_WIFI) {
            // The pull-to-refresh indicator is ended here by a scan result, so each received
            // network ends it.
            mBinding.refreshLayout.finishRefresh()
            data as Bundle
            // A missing "ssid" key makes !! throw. Any secured network is stored with type "WEP",
            // and an open one with an empty type.
            WifiInfo(data.getString("ssid")!!, if (data.getBoolean("security")) "WEP" else "").run {
                wifiAdapter.addData(this)
                refreshHistory(this)
                refreshRVMaxHeight()
            }
        } else if (type == EventType.TYPE_GLASSES_WIFI_STATE) {
            data as Bundle
            // Elvis binds tighter than ==, so a missing "mac" compares as an empty string, and
            // events for other devices are ignored.
            if (data.getString("mac") ?: "" == mac) {
                showSelected()
            }
        }
    }

    override fun initData() {
        super.initData()
        mac = intent.getStringExtra("mac") ?: ""
        // Paired with unregisterListener in onDestroy.
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_GLASSES_SCAN_WIFI, EventType.TYPE_GLASSES_WIFI_STATE)
        DeviceDao.getDevice(mac)?.run {
            // The connection query goes to the AI service only for devices flagged isWifiSound.
            if (this.isWifiSound) {
                //读取智能助手的wifi设置
                ServiceManager.getGlassesAiService().sendWifiConnectQuery()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            finish()
        }
        mBinding.rvWifi.layoutManager = LinearLayoutManager(context)
        mBinding.rvWifi.adapter = wifiAdapter
        mBinding.rvHistory.layoutManager = LinearLayoutManager(context)
        mBinding.rvHistory.adapter = historyAdapter
        // History entries always open the set screen with the stored WifiInfo.
        historyAdapter.setOnItemClickListener { _, _, position ->
            val wifiInfo = historyAdapter.getItem(position)
            Navigator.start(context, GlassesWifiSetActivity::class.java, bundleOf(
                "mac" to mac,
                "wifiInfo" to wifiInfo
            ))
        }
        wifiAdapter.setOnItemClickListener { _, _, position ->
            val item = wifiAdapter.getItem(position)
            // Secured networks open the set screen, while open ones are sent straight to the
            // glasses with a null password.
            if (item.isWifiSecure()) {
                Navigator.start(context, GlassesWifiSetActivity::class.java, bundleOf(
                    "mac" to mac,
                    "wifiInfo" to item
                ))
            } else {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setWiFi(item.ssid, null))
                showSelected()
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.tip5))
            }
        }
        mBinding.viewConnected.clWifiInfo.setOnClickListener {
            showDeleteDialog()
        }
        mBinding.clInputSet.setOnClickListener {
            Navigator.start(context, GlassesWifiSetActivity::class.java, bundleOf(
                "mac" to mac
            ))
        }
        mBinding.refreshLayout.setOnRefreshListener {
            startScanWifi()
        }
    }

    override fun onResume() {
        super.onResume()
        showSelected()
    }

    //展示已选中的wifi
    private fun showSelected() {
        // With no stored Wi‑Fi for this MAC the section is hidden; the lock shows only for secured
        // networks.
        GlassesSettingsMgr.getWifi(mac)?.run {
            mBinding.llConnected.visibility = View.VISIBLE
            mBinding.viewConnected.tvWifi.text = ssid
            mBinding.viewConnected.ivLock.visibility = if (isWifiSecure()) View.VISIBLE else View.GONE
        } ?: let {
            mBinding.llConnected.visibility = View.GONE
        }
    }

    /**
     * Height is known only after layout, so the check waits for the next layout pass and removes
     * its listener to run once per call. For example, if 450dp comes to 1350px and the list
     * measures 1600px, its height becomes 1350 and its width stays as passed (-1).
     */
    private fun refreshRVMaxHeight() {
        mBinding.rvWifi.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                mBinding.rvWifi.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (mBinding.rvWifi.height > maxHeight) {
                    UIHelper.setViewSize(mBinding.rvWifi, -1, maxHeight)
                }
            }
        })
    }

    //显示删除wifi弹窗
    private fun showDeleteDialog() {
        // The dialog appears only when a Wi‑Fi is stored. Confirming sends the delete order with
        // its ssid and pwd, drops the local record and redraws the section.
        GlassesSettingsMgr.getWifi(mac)?.run {
            GlassesWifiDeleteDialog(context) {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().deleteWiFi(this.ssid, this.pwd))
                GlassesSettingsMgr.removeWifi(mac)
                showSelected()
            }.show()
        }
    }

    override fun loadData() {
        super.loadData()
        startScanWifi()
    }

    //开始扫描wifi
    private fun startScanWifi() {
        // The history section stays hidden until a scan result matches a history entry.
        mBinding.llHistory.visibility = View.GONE
        refreshHistoryList()
        wifiAdapter.setList(emptyList())
        historyAdapter.setList(emptyList())
        refreshRVMaxHeight()
        ServiceManager.getDeviceService().sendData(GlassesOrder.switchWifiScan(true))
    }

    //刷新wifi连接历史
    private fun refreshHistoryList() {
        historyList.clear()
        historyList.addAll(GlassesSettingsMgr.getWifiHistory(mac))
    }

    //刷新扫描结果中的历史列表
    private fun refreshHistory(wifiInfo: WifiInfo) {
        // Only the first history entry with the same ssid is added, and a repeated scan result for
        // that ssid adds it again.
        historyList.firstOrNull { it.ssid == wifiInfo.ssid }?.run {
            historyAdapter.addData(this)
            mBinding.llHistory.visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
        // Stops the scan on the glasses once the screen is gone.
        ServiceManager.getDeviceService().sendData(GlassesOrder.switchWifiScan(false))
    }
}
