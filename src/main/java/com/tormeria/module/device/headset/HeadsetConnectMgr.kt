/*
 * Manages a single headset connection for the app. startSearch reads cached name rules, picks
 * bonded Bluetooth devices whose names are listed for the product, and reports them as scan
 * events. connect looks up the bonded device by MAC, reports the connecting state, then waits on
 * an IO coroutine for the device's connect code. A positive code stores the device as the current
 * headset and runs connectSuccess, which records it in the device store, queries the headset and
 * starts binding; any other outcome clears currentMac and reports failure. The headset field is
 * shared state read by disconnectDevice, isConnected and sendData, so orders only go out after a
 * successful connect.
 */
package com.tormeria.module.device.headset

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.BluetoothNameInfo
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.ScanDevice
import com.tormeria.module.device.lib.exception.HeadsetException
import com.tormeria.module.device.work.DeviceBindMgr
import com.tormeria.module.device.work.DeviceEventMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object HeadsetConnectMgr {

    /**
     * Value posted with each connect-failure event; it stays -1 until setPageFlag is called, so
     * callers should set it before connect.
     */
    private var pageFlag = -1

    private val scope = MainScope()

    private const val TAG = "HeadsetConnectMgr"

    private val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    /**
     * MAC of the latest connect attempt, set at the start of connect and reset to empty on
     * failure; disconnectDevice does not clear it.
     */
    private var currentMac = ""

    /**
     * Set only after a positive connect code; while null, sendData does nothing and isConnected
     * returns false.
     */
    private var headset: HeadsetBtDevice? = null
    /**
     * Product id of the latest connect call, written by connectSuccess into new records or records
     * still marked temporary.
     */
    private var connectProductId = 7

    /**
     * 开始搜索
     */
    @JvmStatic
    @JvmOverloads
    fun startSearch(productId: Int = 7) {
        // With Bluetooth off nothing is sent at all, not even the completion scan event.
        if (!bluetoothAdapter.isEnabled) {
            return
        }
        // Stays empty when no name cache exists, so no bonded device can match and only the
        // product-23 completion event can be sent.
        var filterNameList = mutableListOf<String>()
        val str = CacheManager.getString("cache_key_ble_info_names")
        if (!TextUtils.isEmpty(str)) {
            val bluetoothNames =
                Gson().fromJson<List<BluetoothNameInfo>>(
                    str,
                    object : TypeToken<List<BluetoothNameInfo>>() {}.type
                )
            // Keeps only names whose productId equals the requested one; for example, cached
            // entries for products 7 and 23 with a search for 7 leave only the product-7 names.
            filterNameList = bluetoothNames.filter { it.productId == productId }
                .map { it.bluetoothName }
                .toMutableList()
        }
        LogUtils.i(TAG, "startSearch: $filterNameList")
        scope.launch(Dispatchers.IO) {
            // Only already-bonded devices are considered, and matching uses List.contains, so
            // names must be exactly equal, case included.
            bluetoothAdapter.bondedDevices?.forEach {
                val bleName = it.name
                val mac = it.address
                if (filterNameList.contains(bleName)) {
                    // The headset already held as connected is not reported again.
                    if (mac == headset?.mac) {
                        return@forEach
                    }
                    LogUtils.i(TAG, "search device bleName: $bleName, mac: $mac")
                    val device = ScanDevice(mac, bleName, 99, productId)
                    DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 0, device)
                }
            }
            // Only product 23 gets a second scan event with value 1 after the loop has finished.
            if (productId == 23) {
                DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 1)
            }
        }
    }

    /**
     * 连接
     */
    @SuppressLint("MissingPermission")
    @JvmStatic
    @JvmOverloads
    fun connect(mac: String, productId: Int = 7) {
        // Recorded first so failure reports can use it; connectProductId is read later by
        // connectSuccess.
        this.currentMac = mac
        this.connectProductId = productId
        // 埋点开始连接
        BluetoothBuryPointMgr.sendBluetoothConnectStart(mac)
        val bleDevice = bluetoothAdapter.bondedDevices.firstOrNull { it.address == mac }
        if (bleDevice == null) {
            LogUtils.i(TAG, "connect device is null")
            // Reset so getCurrentConnect no longer returns the MAC that failed.
            currentMac = ""
            DeviceEventMgr.sendState(DeviceState.STATE_CONNECT_FAIL)
            EventMgr.getHeadsetConnectFailEvent().post(pageFlag)
            // 埋点连接失败
            val exception = HeadsetException.createHeadsetDeviceNullException()
            BluetoothBuryPointMgr.sendBluetoothConnectStatus(
                mac,
                false,
                exception.code,
                exception.description
            )
            return
        }
        DeviceEventMgr.sendState(DeviceState.STATE_CONNECTING)

        // This object is kept only if startConnect returns a positive code; otherwise it is
        // dropped.
        val device = HeadsetBtDevice(bleDevice)
        scope.launch(Dispatchers.IO) {
            val code = device.startConnect()
            if (code > 0) {
                // Must be assigned before connectSuccess, which dereferences headset with !! and
                // sends orders through it.
                this@HeadsetConnectMgr.headset = device
                connectSuccess(code)
            } else {
                val exception = HeadsetException.createHeadsetException()
                BluetoothBuryPointMgr.sendBluetoothConnectStatus(
                    currentMac,
                    false,
                    exception.code,
                    exception.description
                )
                currentMac = ""
                DeviceEventMgr.sendState(DeviceState.STATE_CONNECT_FAIL)
                // The fail event is posted on the main thread, while the state update above is
                // sent from the IO thread.
                withContext(Dispatchers.Main) {
                    EventMgr.getHeadsetConnectFailEvent().post(pageFlag)
                }
            }
        }
    }

    fun setPageFlag(pageFlag: Int) {
        this.pageFlag = pageFlag
    }

    /**
     * Runs on the IO coroutine from connect. A missing record is created as temporary with a
     * placeholder version and empty url and supports; an existing record gets the new code and,
     * only while still temporary, the current product id.
     */
    private fun connectSuccess(code: Int) {
        // 出入库，更新当前连接信息
        val deviceModel = DeviceDao.getDevice(headset!!.mac)
        var newDeviceModel: DeviceModel? = null
        if (deviceModel == null) {
            newDeviceModel = DeviceModel()
            newDeviceModel.name = headset!!.bleName
            newDeviceModel.mac = headset!!.mac
            newDeviceModel.bluetoothName = headset!!.bleName
            newDeviceModel.productId = connectProductId
            newDeviceModel.code = code.toString()
            newDeviceModel.version = "1.0.0"
            newDeviceModel.url = ""
            newDeviceModel.supports = ""
            newDeviceModel.isTemp = true
            DeviceDao.addDevice(newDeviceModel)
        } else {
            deviceModel.apply {
                this.code = code.toString()
                if (deviceModel.isTemp) {
                    this.productId = connectProductId
                }
            }
        }

        // Four follow-up orders go out in this order through the headset just stored.
        sendData(Order.deviceSN)
        sendData(Order.key)
        sendData(Order.EQ)
        sendData(Order.ANC)

        // Exactly one of the two is non-null at this point, so the !! below holds.
        val bindDeviceModel = newDeviceModel ?: deviceModel
        BluetoothBuryPointMgr.sendBluetoothConnectStatus(bindDeviceModel!!.mac, true)

        DeviceBindMgr.startBind(bindDeviceModel)
    }

    /**
     * 断开连接
     */
    fun disconnectDevice(mac: String) {
        // Only the current headset is disconnected; any other MAC is ignored and no event is sent.
        if (headset != null) {
            if (headset?.mac == mac) {
                headset?.disconnect()
                headset = null
                DeviceEventMgr.sendState(DeviceState.STATE_NO_CONNECTION)
                BluetoothBuryPointMgr.sendBluetoothDisconnect(mac, true, null)
            }
        }
    }

    /**
     * 当前耳机是否连接
     */
    fun isConnected(mac: String): Boolean {
        if (headset == null) {
            return false
        }
        // The MAC is compared case-insensitively here, whereas disconnectDevice uses exact
        // equality.
        if (!mac.equals(headset?.mac, true)) {
            return false
        }
        // The final answer comes from the device's own link state, not merely from headset being
        // set.
        return headset?.isConnected() ?: false
    }

    fun getCurrentConnect(): String {
        return currentMac
    }

    /**
     * 通过当前连接通道发送指令
     */
    fun sendData(order: HeadsetOrder) {
        // Silently dropped when no headset is connected.
        headset?.sendOrder(order)
    }
}
