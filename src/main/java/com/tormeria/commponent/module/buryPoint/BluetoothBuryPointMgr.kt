/*
 * Builds analytics events for QR-code scanning, Bluetooth scanning, connecting, service binding
 * and disconnecting. Each payload map is turned into JSON with the singleton Gson and posted
 * through BuryPointManager, together with its launch, session and source page ids. Scan events
 * share scanId, which either scan-start method sets. Connection events share mRequestId, which
 * sendBluetoothConnectStart sets. Three flags order the connection flow: a connect status is
 * posted only after a connect start and before any bind status, and a passive disconnect is posted
 * only after a connect status.
 */
package com.tormeria.commponent.module.buryPoint

import android.bluetooth.BluetoothAdapter
import android.text.TextUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.module.device.BleDevice
import com.tormeria.commponent.module.device.ScanDevice

object BluetoothBuryPointMgr {

    private val TAG = "BluetoothBuryPointMgr"
    /**
     * Set true only by a posted connect start; connect status and bind status clear it, so the
     * next start posts again.
     */
    private var isSendConnectStart = false//是否发送了connectStart
    private var isSendConnectStatus = false//是否发送了connectStatus
    private var isSendBindStatus = false//是否发送了bindStatus
    /**
     * Compared with the incoming mac to drop a repeated connect start; cleared after a connect
     * status or bind status.
     */
    private var sendConnectMac = "" //正在执行connectStart 的 mac
    /**
     * Reused as deviceType by connect status and by an unbound service bind status, so those
     * report the product id of the last connect start.
     */
    private var sendConnectProductId = 0//正在连接设备的 productId
    /**
     * Formed as start millis, "_" and mac, e.g. "1000_AA:BB:CC:DD:EE:FF"; later status, bind and
     * attempt events reuse it until the next start.
     */
    private var mRequestId = ""//对应一次蓝牙连接流程的 mRequestId, 唯一标识
    /**
     * Formed as start millis, "_" and the user uid; the QR and Bluetooth scan starts both
     * overwrite this one field.
     */
    private var scanId = ""//对应一此扫码流程的 scanId, 唯一标识


    /**
     * 扫码流程开始
     */
    fun sendQRCodeScanStart(mac: String?) {
        // Logs the previous scanId before it is replaced.
        LogUtils.i(TAG, "last scanId: $scanId")
        val eventName = "delayTimeEventQRCodeScanStart"
        val curTime = System.currentTimeMillis()
        // The new id is picked up by later scan result and discovered events.
        scanId = curTime.toString() + "_" + UserDao.getUid()
        val infoMap = mapOf(
            "scanId" to scanId,
            "deviceList" to listOf(
                // 扫描到设备的列表
                mapOf(
                    "mac" to mac, // 设备蓝牙ID
                    "timeStamp" to curTime
                )
            ),
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId
        )
        // Posted with the same curTime used as the device timeStamp.
        BuryPointManager.postEvent(
            "request",
            eventName,
            "request",
            BuryPointManager.sourcePageId,
            curTime,
            GsonFactory.getSingletonGson().toJson(infoMap)
        )
    }

    /**
     * 扫码流程结果- 成功+失败
     */
    fun sendQRCodeScanResult(device: BleDevice?) {
        // Reuses scanId from the latest scan start; a null device still posts, with null device
        // fields and scanResult 0.
        val eventName = "delayTimeEventQRCodeScanResultStatus"
        val infoMap = mapOf(
            "scanId" to scanId,
            "deviceList" to listOf(
                // 扫描到设备的列表
                mapOf(
                    "mac" to device?.mac,
                    "timeStamp" to System.currentTimeMillis(),
                    "deviceName" to device?.name,
                    "signalStrength" to device?.rssi,
                )
            ),
            "scanResult" to if (device != null) 1 else 0, //扫码结果(扫码成功还是扫码失败）
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId
        )
        // Event time is read again here, so it can differ slightly from the map's timeStamp.
        BuryPointManager.postEvent(
            "request", eventName, "request",
            BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(infoMap)
        )
    }

    /**
     * 蓝牙扫描开始
     */
    fun sendBluetoothScanStart() {
        LogUtils.i(TAG, "last scanId: $scanId")
        val eventName = "delayTimeEventBluetoothScanStart"
        val curTime = System.currentTimeMillis()
        // Overwrites any QR scanId, so whichever start ran last owns later scan events.
        scanId = curTime.toString() + "_" + UserDao.getUid()
        val infoMap = mapOf(
            "scanId" to scanId,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId
        )
        BuryPointManager.postEvent("request", eventName, "request",
            BuryPointManager.sourcePageId, curTime, GsonFactory.getSingletonGson().toJson(infoMap)
        )
    }

    /**
     * 蓝牙搜索到设备
     */
    fun sendBluetoothScanDiscovered(scanDevice: ScanDevice) {
        // Tagged with the latest scanId; the device timeStamp is read separately from curTime.
        val eventName = "delayTimeEventBluetoothDeviceDiscovered"
        val curTime = System.currentTimeMillis()
        val infoMap = mapOf(
            "scanId" to scanId,
            "deviceList" to listOf(
                mapOf(
                    "mac" to scanDevice.mac,
                    "timeStamp" to System.currentTimeMillis(),
                    "deviceName" to scanDevice.bleName,
                    "signalStrength" to scanDevice.rssi,
                    "deviceType" to scanDevice.productId,
                )
            ),
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "request", eventName, "request",
            BuryPointManager.sourcePageId, curTime, GsonFactory.getSingletonGson().toJson(infoMap)
        )
    }


    /**
     * 开始连接的时候调用
     */
    fun sendBluetoothConnectStart(
        mac: String,
        name: String?,
        rssi: Int?,
        productId: Int,
        isFirst: Boolean
    ) {
        // 避免重复发
        if (isSendConnectStart && mac == sendConnectMac) {
            // The same mac while a start is pending is skipped and keeps the earlier requestId; a
            // different mac replaces the flow.
            return
        }
        LogUtils.i(TAG, "last requestId: $mRequestId")
        val eventName = "delayTimeEventConnectStart"
        val curTime = System.currentTimeMillis()
        sendConnectMac = mac
        sendConnectProductId = productId
        // Each posted start gets a new id, so later status and bind events are tied to this
        // attempt.
        mRequestId = curTime.toString() + "_" + mac
        // firstConn is 1 for a first connection and 2 otherwise; a null name becomes "" and a null
        // rssi becomes 0.
        val infoMap = mapOf(
            "requestId" to mRequestId,
            "deviceList" to listOf(
                mapOf(
                    "mac" to mac,
                    "timeStamp" to curTime,
                    "deviceName" to (name ?: ""),
                    "deviceType" to productId,
                    "firstConn" to if (isFirst) 1 else 2,
                    "signalStrength" to (rssi ?: 0)
                )
            ),
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "request", eventName, "request",
            BuryPointManager.sourcePageId, curTime, GsonFactory.getSingletonGson().toJson(infoMap)
        )
        // Set only after posting: the start is pending, and status and bind may each be sent once
        // for it.
        isSendConnectStart = true
        isSendConnectStatus = false
        isSendBindStatus = false
    }

    /**
     * 开始连接的时候调用
     */
    fun sendBluetoothConnectStart(mac: String) {
        // An unknown mac posts nothing; the stored name and productId are used with rssi 0 and
        // firstConn 2.
        val deviceModel = DeviceDao.getDevice(mac) ?: return
        sendBluetoothConnectStart(
            mac,
            deviceModel.name,
            null,
            deviceModel.productId,
            false
        )
    }

    var BIND_ERROR_NET = -100
    var BIND_ERROR_REQUEST_EXCEPTION = -101
    var BIND_ERROR_LICENSE = -102

    /**
     *蓝牙连接结果
     */
    @JvmOverloads
    fun sendBluetoothConnectStatus(
        mac: String,
        isConnected: Boolean,
        errorCode: Int? = null,
        errorReason: String? = null
    ) {
        // Logs the flag state so dropped status events can be traced.
        LogUtils.d(
            TAG,
            "sendBluetoothConnectStatus start: $isSendConnectStart ; connectStatus: $isSendConnectStatus " +
                    "; bindStatus: $isSendBindStatus ; errorCode: $errorCode ; errorReason: $errorReason"
        )
        // Without a pending start nothing is posted; because a posted status clears the start,
        // only the first status after each start goes out.
        if (!isSendConnectStart) {
            return
        }

        //已发送过绑定状态，本次连接状态不再发送
        if (isSendBindStatus){
            // Once a bind status is sent, connect results for that flow are dropped until a new
            // start.
            return;
        }
        val eventName = "delayTimeEventConnectStatus"
        val curTime = System.currentTimeMillis()
        // May be null; getDeviceName then falls back to the adapter's name for the mac.
        val deviceModel = DeviceDao.getDevice(mac)
        val infoMap = mutableMapOf<String, Any?>(
            "requestId" to mRequestId,    //对应一次蓝牙连接流程的 mRequestId, 唯一标识
            "deviceList" to listOf(
                mapOf(
                    "mac" to mac, // 设备蓝牙ID
                    "timeStamp" to curTime,
                    "deviceName" to getDeviceName(deviceModel, mac),   //设备蓝牙名称,若无,则返回""
                    "deviceType" to sendConnectProductId   //此处统一调 sendBluetoothConnectStart 中的传参
                )
            ),
            "connectStatus" to if (isConnected) 1 else 0, //本次连接结果
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId
        )
        // On failure a null errorCode becomes "" and other codes are stringified, e.g. -101
        // becomes "-101".
        if (!isConnected) {
            val code = when (errorCode) {
                null -> ""
                else -> "$errorCode"
            }
            infoMap["errorCode"] = code
            infoMap["errorReason"] = errorReason ?: ""
        } else {
            // Success still writes both keys as empty strings, so the payload shape is the same
            // for both outcomes.
            infoMap["errorCode"] = ""
            infoMap["errorReason"] = ""
        }

        BuryPointManager.postEvent(
            "request",
            eventName,
            "request",
            BuryPointManager.sourcePageId,
            curTime,
            GsonFactory.getSingletonGson().toJson(infoMap)
        )

        // This enables passive disconnect reporting and ends the pending start.
        isSendConnectStatus = true
        isSendConnectStart = false
        sendConnectMac = ""
    }

    /**
     *蓝牙服务绑定状态（连接状态、绑定状态都有）
     */
    fun sendServiceBindStatus(deviceModel: DeviceModel?,isBind:Boolean,isFirst:Boolean,errorCode:Int? = null,errorReason:String? = null){
        // Posts without checking any flag, and reuses the current mRequestId.
        val eventName = "delayTimeEventServicesBindStatus"
        val curTime = System.currentTimeMillis()
        // Same mapping as connect status: null becomes "", other codes become their decimal
        // string.
        val code = when (errorCode) {
            null -> ""
            else -> "$errorCode"
        }
        // When bound, deviceType comes from the model and may be null; when unbound it is
        // sendConnectProductId. bindStatus and firstConn use 1 for yes and 2 for no.
        val map = mapOf(
            "mac" to (deviceModel?.mac?:""),//设备蓝牙ID
            "timeStamp" to curTime,
            "deviceName" to (deviceModel?.name?:""),//设备蓝牙名称,若无,则返回""
            "deviceType" to (if(isBind) deviceModel?.productId else sendConnectProductId ),
            "code" to deviceModel?.code,
            "softwareVersion" to deviceModel?.version,
            "bindStatus" to if(isBind) 1 else 2,//绑定状态
            "firstConn" to if(isFirst) 1 else 2 //是否首次连接
        )
        // Unlike connect status, errorCode and errorReason are always present here, even on
        // success.
        var infoMap =  mapOf(
            "requestId" to mRequestId,    //对应一次蓝牙连接流程的 mRequestId, 唯一标识
            "deviceList" to listOf(map),
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId,
            "errorCode" to code,
            "errorReason" to (errorReason?:"")
        )

        BuryPointManager.postEvent(
            "request",
            eventName,
            "request",
            BuryPointManager.sourcePageId,
            curTime,
            GsonFactory.getSingletonGson().toJson(infoMap)
        )
        // After a bind, connect status calls are dropped and passive disconnects are suppressed
        // until the next connect start and status.
        isSendBindStatus = true
        isSendConnectStatus = false
        isSendConnectStart = false
        sendConnectMac = ""
    }

    /**
     *蓝牙断开连接逻辑:
     *isActive：主动断开连接赋值为 true，被动断开连接为false
     */
    fun sendBluetoothDisconnect(
        mac: String,
        isActive: Boolean,
        errorCode: Int?
    ) {
        LogUtils.d(
            TAG,
            "sendBluetoothDisconnect start: $isSendConnectStart ; connectStatus: $isSendConnectStatus ; bindStatus: $isSendBindStatus"
        )
        //被动断开才需要判断是否发送connect成功
        if (!isActive && !isSendConnectStatus) {
            // A passive disconnect is reported only if a connect status was sent since the last
            // start or bind. Active disconnects skip this check.
            return
        }

        val eventName = "delayTimeStabilityEventUnexpectedDisconnect"
        val curTime = System.currentTimeMillis()
        // A mac with no stored device posts nothing, even for active disconnects.
        val deviceModel = DeviceDao.getDevice(mac) ?: return
        val infoMap = mutableMapOf<String, Any?>(
            "deviceList" to listOf(
                mapOf(
                    "mac" to mac, // 设备蓝牙ID
                    "timeStamp" to curTime,
                    "deviceName" to getDeviceName(deviceModel, mac),   //设备蓝牙名称,若无,则返回""
                    "deviceType" to deviceModel.productId,//设备类型
                    "code" to deviceModel.code,//设备编码
                    "softwareVersion" to deviceModel.version//设备软件版本号
                )
            ),
            "disconnectedCode" to if (isActive) 1 else 2,
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId
        )
        // Added only when non-null, and as a number rather than the string used by status events.
        if (errorCode != null) {
            infoMap["errorCode"] = errorCode
        }
        BuryPointManager.postEvent(
            "request", eventName, "request",
            BuryPointManager.sourcePageId, curTime, GsonFactory.getSingletonGson().toJson(infoMap)
        )
    }

    /**
     * 连接结束（成功或失败，展示连接结果页面时调用）
     */
    fun sendBluetoothConnectAttemptResult(deviceModel: DeviceModel) {
        // Reads mRequestId but checks and changes no flags, so it can post at any point.
        val eventName = "delayTimeEventConnectionAttemptResult"
        val curTime = System.currentTimeMillis()
        val infoMap = mapOf(
            "requestId" to mRequestId,
            "deviceList" to listOf(
                mapOf(
                    "mac" to deviceModel.mac,
                    "timeStamp" to curTime,
                    "deviceName" to deviceModel.name,
                    "deviceType" to deviceModel.productId,
                    "code" to deviceModel.code,
                    "softwareVersion" to deviceModel.version
                )
            ),
            "launchId" to BuryPointManager.launchId,
            "sessionId" to BuryPointManager.sessionId
        )
        // Uses the same curTime as the device timeStamp.
        BuryPointManager.postEvent(
            "request", eventName, "request",
            BuryPointManager.sourcePageId, curTime, GsonFactory.getSingletonGson().toJson(infoMap)
        )
    }


    /**
     * 根据 deviceModel 以及 mac 获取 deviceName
     * deviceModel 为空使用蓝牙返回
     * 都为空为空返回 ""
     */
    private fun getDeviceName(deviceModel: DeviceModel?, mac: String): String {
        // The stored name wins; the adapter is asked only when the model is missing or its name is
        // empty.
        if (deviceModel == null || TextUtils.isEmpty(deviceModel.name)) {
            return try {
                // An invalid mac makes getRemoteDevice throw IllegalArgumentException; this and
                // any other exception end in the catch and return "".
                BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac).name ?: ""
            } catch (e: Exception) {
                LogUtils.e(TAG, "getDeviceName error: ${e.message}")
                ""
            }
        }
        // The name is non-empty here.
        return deviceModel.name ?: ""
    }

}
