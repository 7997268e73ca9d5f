/*
 * Listens for one request from the device and answers it with a list of activity titles and links.
 * A packet starting 0xEA with bytes 4–5 equal to 0x39, 0x01 posts message 1001 to a main-looper
 * handler, debounced to 500 ms. getXmlyActivity then reuses a non-empty xmlyActivity, or fetches
 * it from the banner ad API on an IO coroutine using the current device's name, version, style and
 * major version. send encodes each qualifying entry through XmlyOrder.sendStyleResult, or sends a
 * single total-0 reply when the list is empty.
 */
package com.tormeria.feature.device.xmly.order

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class XmlyAnalyzer : BleOrderAnalyzer {

    internal val TAG = "XmlyAnalyzer"
    internal var xmlyActivity: List<BannerAdModel>? = null

    /**
     * Runs on the main looper, so a burst of matching packets is serialized here before any lookup
     * starts.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                1001 -> {
                    getXmlyActivity()
                }
            }
        }
    }

    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        // Nothing is done unless DeviceDao.isSupport(241) is true.
        if (!DeviceDao.isSupport(241))
            return

        if (datas[0] == 0xea && datas.size >= 6) {
            if (datas[4] == 0x39 && datas[5] == 0x01) {
                val msg = Message.obtain()
                msg.what = 1001
                // Removing the pending message first collapses repeats: three matching packets 100
                // ms apart give one lookup, 500 ms after the last.
                mHandler.removeMessages(1001)
                mHandler.sendMessageDelayed(msg, 500)
            }
        }
    }

    private fun getXmlyActivity() {
        // A non-empty cached list is replied to at once with no network call; an empty or null one
        // falls through and triggers a fresh fetch.
        if (CollectionUtils.isNotEmpty(xmlyActivity)) {
            // 存在数据
            send()
            return
        }
        var name: String? = null
        var style: Int? = null
        var version: Int? = null
        var majorVersion: Int? = null
        // 查询活动
        val lastDeviceModel = DeviceDao.getCurrentDevice()
        // With no current device, every query parameter stays null and the request is still made.
        if (lastDeviceModel != null) {
            name = lastDeviceModel.bluetoothName
            // A non-empty mother Bluetooth name takes the place of the device's own Bluetooth
            // name.
            if (!TextUtils.isEmpty(lastDeviceModel.getMotherBluetoothName())) {
                name = lastDeviceModel.getMotherBluetoothName()
            }
            // Style is keyed by the last device MAC, while majorVersion below is keyed by the
            // current device's MAC and defaults to 6.
            style = CacheManager.getInt("js_framework_version_" + DeviceDao.getLastDeviceMac())
            val dbDeviceInfo = DeviceInfoDao.getDeviceInfoModel(DeviceDao.getLastDeviceMac())
            version = if (dbDeviceInfo != null) dbDeviceInfo.bandVersionCode else null
            majorVersion = PreferencesUtils.getInt(
                BaseApplication.getContext(), lastDeviceModel.mac + "_majorVersion",
                6)
        }

        // On any exception the error is only logged: xmlyActivity keeps its old value and the
        // device gets no reply.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val resultBean = RetrofitManager.getInstance().apiOperate.getBannerAdList(
                    53, name, version?.toString(), style, majorVersion)
                // An empty or null result is stored as is, so send replies with total 0 and the
                // next request fetches again.
                xmlyActivity = resultBean.data
                send()
            } catch (e: Exception) {
                LogUtils.e(TAG, "getXmlyActivity err", e)
            }
        }
    }

    internal fun send() {
        LogUtils.i(TAG, "send")
        if (CollectionUtils.isEmpty(xmlyActivity)) {
            ServiceManager.getDeviceService().sendData(XmlyOrder.sendStyleResult(0, 0, "", ""))
            return
        }
        val size = xmlyActivity!!.size
        val mac = DeviceDao.getLastDeviceMac()
        val deviceService = ServiceManager.getDeviceService()
        for (index in 0 until size) {
            val model = xmlyActivity!![index]
            // Only jumpType 14 entries are sent, but total and index count the whole list: with
            // three entries where only the second qualifies, one packet goes out with total 3 and
            // index 2.
            if (model.jumpVo.jumpType == 14) {
                val link =
                    (model.jumpVo.jumpInfo + "&app_id=Activity&type=Xmly&Mac=" + mac + "&version=v2.0")
                        .replace("#", "%2B")
                deviceService.sendData(XmlyOrder.sendStyleResult(size, index + 1, model.title, link))
            }
        }
    }
}
