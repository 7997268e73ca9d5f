/*
 * Manages a single BLE watch session. It scans, connects either directly or by scanning first,
 * opens the notify channel, and sends orders through a write queue one at a time. Each
 * connectDevice call starts a new attempt id. Every connect, scan, notify and disconnect callback
 * carries the id it was created with, and isActiveAttempt drops it once a newer attempt exists or
 * its MAC differs. Writes start only after onNotifyReady sets writeReady. Before that, orders in
 * reconnectSafeOrders are parked in pendingWriteMap and replayed by flushPendingWrites, and any
 * other order is reported with write result -1. Only the two attempt-id methods are synchronized.
 * The shared flags, maps and queue have no locking, and delayed steps are posted to a main-looper
 * handler.
 */
package com.tormeria.module.device.work

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.dfx.AutoTrace
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr
import com.tormeria.commponent.module.device.BleDevice
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.lib.exception.BleException
import com.tormeria.module.device.lib.exception.TimeoutException
import com.tormeria.module.device.lib.scan.BleScanRuleConfig
import com.tormeria.module.device.stack.BleStackFactory
import com.tormeria.module.device.stack.IBleStack
import com.tormeria.module.device.work.auto.AutoConnect
import com.tormeria.module.device.work.channel.WatchNotify
import com.tormeria.module.device.work.channel.WatchWrite
import com.tormeria.module.device.work.channel.siche.FileTransNotify
import com.tormeria.module.device.work.channel.siche.SicheLogHandler
import com.tormeria.module.device.work.channel.siche.SichePayCodeHandler
import com.tormeria.module.device.work.connect.DeviceConnectCallback
import com.tormeria.module.device.work.connect.DeviceScanAndConnectCallback
import com.tormeria.module.device.work.connect.DeviceScanCallback
import com.tormeria.module.device.work.debug.BleDebugMonitor
import com.tormeria.module.device.work.utils.OrderPrint
import com.tormeria.module.device.work.utils.WriteQueue

/**
 * Holds the connection and write state for the device in currentMac. connectDevice with a
 * different MAC resets that per-device state.
 */
class DeviceConnectMgr {

    private val TAG = "Ble_Log"
    /**
     * Looked up through BleStackFactory on every access rather than cached in a field.
     */
    private val mBleManager: IBleStack
        get() = BleStackFactory.get()
    private val mScanCallback = DeviceScanCallback()
    /**
     * One WatchNotify per MAC. An entry is replaced when openNotify resets it, and removed after
     * clearing its handler messages on a device switch or a disconnect.
     */
    private val notifyMap = mutableMapOf<String/*设备mac*/, WatchNotify>()
    private val mWriteQueue = WriteQueue()
    /**
     * Counter of connect attempts. A callback is honoured only while its id still equals this
     * value.
     */
    private var activeAttemptId = 0L
    /**
     * countDirect is compared against this. After two direct connects with no success in between,
     * the next connectDevice call scans first.
     */
    private val forceScanAfterDirectCount = 2
    /**
     * Orders that may be kept while the link is down and sent again once the notify channel is
     * ready. Any other order issued while not ready is reported as failed at once.
     */
    private val reconnectSafeOrders = setOf(
        // 回连后可补发的命令
        "下拉同步时间数据2.0",
        "下拉同步睡眠数据",
        "设置天气信息",
        "同步天气信息",
        "设置同步时间",
        "设置中英文切换",
        "语言更换",
        "发送城市",
        "发送天气",
        "发送天气开关",
        "发送气压紫外线",
        "海拔和气压",
        "同步时区",
        "同步睡眠呼吸暂停数据",
        "同步gps运动数据",
        "文件传输文件头",
    )
    /**
     * Deferred writes keyed by order name, in insertion order. A later write of the same order
     * replaces the payload but keeps that key's original position. The oldest entries are evicted
     * beyond maxPendingWriteCount.
     */
    private val pendingWriteMap = linkedMapOf<String, PendingWrite>()
    /**
     * The MAC the deferred writes belong to. It is empty after clearPendingWrites.
     */
    private var pendingWriteMac = ""
    private var countDirect = 0
    /**
     * Cleared only by disconnectDevice and set again by connectDevice. While false, nothing is
     * deferred and a recoverable write failure does not disconnect the device.
     */
    private var shouldBufferWrites = true
    /**
     * True from onNotifyReady until the next connect attempt, success callback, failure, pause or
     * disconnect.
     */
    private var writeReady = false
    /**
     * True while a write has been handed to the stack and its callback has not come back. It stops
     * a second write from starting.
     */
    private var writeInFlight = false
    /**
     * Set when the write channel becomes ready and used to measure the connection's lifetime. 0
     * means it is not set.
     */
    private var connectedAt = 0L
    private var shortDisconnectStreak = 0
    /**
     * Updated on every preWrite, even for dropped writes, and only reported in the disconnect log.
     */
    private var lastWriteOrder = ""
    private val maxPendingWriteCount = 16
    /**
     * Together with shortDisconnectThreshold, two unexpected drops in a row, each within 30 s of
     * becoming ready, request a scan reconnect.
     */
    private val shortConnectionWindowMs = 30_000L
    private val shortDisconnectThreshold = 2

    var isAutoConnect = false
    /**
     * Runs the delayed writes and notify openings on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    //设备日志
    private val mSicheLogHandler = SicheLogHandler()

    //支付宝付款码
    private val mSichePayCodeHandler = SichePayCodeHandler()
    /**
     * Created on first use and reused afterwards. openFileTransNotify can reset its retry count
     * and state.
     */
    private val ftpNotify by lazy { FileTransNotify(this) }

    /**
     * Orders listed here are skipped by execWrite. They are never sent, and no write event is
     * raised for them.
     */
    private val ignoreList = mutableListOf<String>()

    /**
     * These orders are sent straight away by loopExecWrite. All other orders wait 100 ms after the
     * previous write completes.
     */
    private val fastTrack = listOf("中科FOTA数据", "文件传输文件头", "文件传输文件数据")

    /**
     * 当前连接上的mac
     */
    var currentMac = ""

    /**
     * 扫描设备
     */
    fun scanDevice(bleNameList: List<String>) {
        LogUtils.i(TAG, "scanDevice start：$bleNameList")
        BleDebugMonitor.onConnEvent("扫描设备", "names=$bleNameList")
        // Any running scan and connect are stopped first, so a new scan always replaces the
        // previous one.
        mBleManager.cancelScan() //停止扫描
        mBleManager.cancelConnect()//停止连接
        if (CollectionUtils.isEmpty(bleNameList)) {
            LogUtils.w(TAG, "scanDevice bluetoothNameList is empty")
            // An empty name list is reported as a scan event with value 1, and no scan is started.
            DeviceEventMgr.send(EventType.TYPE_DEVICE_SCAN, 1)
            return
        }

        val scanRuleConfig = BleScanRuleConfig.Builder()
            .setScanTimeOut(10000L)              // 扫描超时时间
            .build()

        mBleManager.initScanRule(scanRuleConfig)
        mScanCallback.setBleNameList(bleNameList)
        mBleManager.scan(mScanCallback)
    }

    /**
     * 连接操作
     */
    fun connectDevice(mac: String, isFromAuto: Boolean, isScan: Boolean) {
        LogUtils.i(TAG, "connectDevice $mac start isFromAuto: $isFromAuto")
        // Returns without any state change if the stack already reports this MAC as connecting.
        // The current attempt id stays active.
        if (mBleManager.isConnecting(mac)) {
            LogUtils.w(TAG, "connectDevice connecting or connected return")
            BleDebugMonitor.onConnEvent("连接忽略", "已在连接中 mac=$mac")
            return
        }

        //停止连接
        mBleManager.cancelConnect()

        // Switching to another MAC clears the old notify handler and the deferred writes. It also
        // reports every queued write as failed and resets the disconnect statistics. Reconnecting
        // the same MAC keeps its deferred writes for replay.
        if (!TextUtils.isEmpty(currentMac) && !currentMac.equals(mac, true)) {
            notifyMap[currentMac]?.clearHandlerMsg()
            notifyMap.remove(currentMac)
            clearPendingWrites()
            discardQueuedWrites("switch device")
            shortDisconnectStreak = 0
            connectedAt = 0
            lastWriteOrder = ""
        }
        // Each attempt turns buffering back on, since disconnectDevice may have cleared it. Writes
        // stay blocked until notify is ready again.
        shouldBufferWrites = true
        writeReady = false
        isAutoConnect = isFromAuto

        notifyMap[mac]?.clearHandlerMsg()
        currentMac = mac
        // The new id makes callbacks of every earlier attempt stale, including ones for this same
        // MAC.
        val attemptId = nextAttemptId()
        DeviceDao.saveLastDeviceMac(currentMac)

        val bleName = mBleManager.getBleName(currentMac)

        // Example: countDirect 0 gives a direct connect and countDirect becomes 1. A second call
        // gives another direct connect and countDirect becomes 2. The third call has 2 >= 2, so it
        // scans. The scan path does not touch countDirect, so later calls keep scanning until
        // onConnectSuccess resets it.
        val needsScan = isScan || TextUtils.isEmpty(bleName) || countDirect >= forceScanAfterDirectCount

        LogUtils.i(
            TAG,
            "connectDevice attemptId=$attemptId bleName=$bleName countDirect=$countDirect needsScan=$needsScan",
        )

        //是否需要扫描连接
        if (needsScan) {
            LogUtils.i(TAG, "connectDevice is scanAndConnect")
            BleDebugMonitor.onConnEvent("扫连模式", "先扫描后连接 mac=$mac")
            AutoConnect.getInstance().setOpenStrategy(true)

            val scanRuleConfig = BleScanRuleConfig.Builder()
                .setScanTimeOut(10000L)              // 扫描超时时间
                .setDeviceMac(currentMac)
                .build()
            mBleManager.initScanRule(scanRuleConfig)
            // The callback is bound to this attempt id, so results from an older scan-and-connect
            // are ignored.
            mBleManager.scanAndConnect(DeviceScanAndConnectCallback(this, attemptId))
        } else {
            LogUtils.i(TAG, "connectDevice direct connect")
            countDirect++
            AutoConnect.getInstance().setOpenStrategy(false)
            mBleManager.connect(currentMac, DeviceConnectCallback(this, attemptId))
        }

        // The connecting state is broadcast on both paths, after the stack call has been started.
        DeviceEventMgr.sendState(DeviceState.STATE_CONNECTING, currentMac)
    }

    @Synchronized
    private fun nextAttemptId(): Long {
        activeAttemptId += 1
        return activeAttemptId
    }

    @Synchronized
    fun isActiveAttempt(attemptId: Long, mac: String?): Boolean {
        // A null or empty mac skips the MAC check, so only the id is compared. The MAC comparison
        // ignores case.
        val accepted = attemptId == activeAttemptId &&
                (mac.isNullOrEmpty() || mac.equals(currentMac, ignoreCase = true))
        if (!accepted) {
            LogUtils.w(
                TAG,
                "ignore stale connect callback attemptId=$attemptId activeAttemptId=$activeAttemptId mac=$mac currentMac=$currentMac",
            )
        }
        return accepted
    }

    fun cancelConnect() {
        LogUtils.i(TAG, "cancelConnect")
        mBleManager.cancelConnect()
    }

    fun onConnectSuccess(bleDevice: BleDevice, attemptId: Long) {
        if (!isActiveAttempt(attemptId, bleDevice.mac)) return

        //连接成功
        countDirect = 0
        // The GATT link is up, but writes stay blocked until notify opens and onNotifyReady runs.
        writeReady = false

        BleDebugMonitor.onConnEvent("GATT 连接成功", "mac=${bleDevice.mac}", level = 1)

        //连接成功之后开启自动连接
        AutoConnect.getInstance().startAutoConnect()

        //连接成功之后，执行通知操作
        openWatchNotify(bleDevice, attemptId)
    }

    fun onNotifyReady(mac: String, attemptId: Long) {
        if (!isActiveAttempt(attemptId, mac)) return

        writeReady = true
        // The connection lifetime used by onDisConnected's short-drop check is measured from here,
        // not from the GATT connect.
        connectedAt = System.currentTimeMillis()
        LogUtils.i(
            TAG,
            "write channel ready attemptId=$attemptId mac=$mac pending=${pendingWriteMap.size}",
        )
        // Replays the deferred writes, or just restarts the queue head if none are pending.
        flushPendingWrites()
    }

    fun isWriteReady(): Boolean {
        // Both checks are needed, because the stack may lose its device before a disconnect
        // callback clears writeReady.
        return writeReady && mBleManager.getConnectedDevice() != null
    }

    fun onScanFail(attemptId: Long) {
        if (!isActiveAttempt(attemptId, currentMac)) return

        writeReady = false

        BleDebugMonitor.onConnEvent("扫描失败", "未找到目标设备 mac=$currentMac auto=$isAutoConnect", level = 2)
        //扫描失败
        EventMgr.getConnectResultEvent().post(false)

        // Auto-connect failures only report no connection. Manual attempts go on to report a
        // connect failure.
        if (isAutoConnect) {
            LogUtils.w(TAG, "onScanFail auto connect clear state")
            DeviceEventMgr.sendState(DeviceState.STATE_NO_CONNECTION, currentMac)
            return
        }

        //暂停绑定
        val topActivity: Activity? = ActivityUtils.getTopActivity()
        if (topActivity != null && topActivity::class.simpleName!!.contains("DeviceConnectActivity")) {
            DeviceDao.removeLastMac()
        }

        DeviceEventMgr.sendState(DeviceState.STATE_CONNECT_FAIL, currentMac)
    }

    fun onConnectFail(device: BleDevice?, exception: BleException? = null, attemptId: Long) {
        // With no device, the current MAC is used for the staleness check.
        val mac = device?.mac ?: currentMac
        if (!isActiveAttempt(attemptId, mac)) return

        writeReady = false

        //连接结果
        EventMgr.getConnectResultEvent().post(false)

        if (isAutoConnect) {
            val timeout = exception is TimeoutException
            val feedback = "mac=$currentMac timeout=$timeout raw=$exception"
            LogUtils.w(TAG, "auto connect fail $feedback")
            BleDebugMonitor.onConnEvent("自动连接失败", feedback, level = 2)
            // Only a timeout asks AutoConnect for a scan reconnect. Other auto-connect failures
            // just report no connection.
            if (timeout) {
                AutoConnect.getInstance().requestScanReconnect()
                LogUtils.w(TAG, "auto connect timeout, request scan reconnect mac=$currentMac")
            }
            LogUtils.w(TAG, "onConnectFail auto connect clear state")
            DeviceEventMgr.sendState(DeviceState.STATE_NO_CONNECTION, currentMac)
            return
        }

        //手动连接失败埋点
        BluetoothBuryPointMgr.sendBluetoothConnectStatus(currentMac, false, exception?.code, exception?.description)

        // Turns the exception into the failure stage, code and reason used by the trace and
        // feedback reports below.
        val connectError = BleConnectErrorMapper.map(exception)
        LogUtils.i(TAG, "onConnectFail error=$connectError, raw=$exception")
        AutoTrace.fail(
            "auto_trace_ble",
            connectError.failStage,
            connectError.errorCode,
            0L,
            "mac=${currentMac} reason=${connectError.errorReason} auto=$isAutoConnect",
        )
        BleDebugMonitor.onConnEvent(
            "连接失败",
            "mac=$currentMac $connectError raw=$exception",
            level = 2,
        )
        BleFeedbackLogHelper.reportConnectFailIfNeeded(currentMac, connectError, isAutoConnect)

        //连接蓝牙之后实际断开连接
        BluetoothBuryPointMgr.sendBluetoothDisconnect(currentMac,false,null)

        //暂停绑定
        val topActivity: Activity? = ActivityUtils.getTopActivity()
        // Same rule as in onScanFail: a failure while the connect screen is on top removes the
        // saved last MAC.
        if (topActivity != null && topActivity::class.simpleName!!.contains("DeviceConnectActivity")) {
            DeviceDao.removeLastMac()
        }

        DeviceEventMgr.sendState(DeviceState.STATE_CONNECT_FAIL, currentMac)
    }

    /**
     * 连接成功之后，执行通知操作
     */
    private fun openWatchNotify(bleDevice: BleDevice, attemptId: Long) {
        // This cache flag is set on every successful connect, before notify is opened.
        CacheManager.saveBoolean("RttUserCrcCheck", true)
        openNotify(bleDevice, true, attemptId)
    }

    @JvmOverloads
    fun openNotify(bleDevice: BleDevice?, isReset: Boolean, attemptId: Long = activeAttemptId) {
        LogUtils.i(TAG, "openNotify start")
        bleDevice ?: return
        if (!isActiveAttempt(attemptId, bleDevice.mac)) return
        BleDebugMonitor.onConnEvent("开启通知", "mac=${bleDevice.mac} reset=$isReset")
        var fnNotify = notifyMap[bleDevice.mac]
        // A reset or a missing entry creates a new WatchNotify bound to this attempt. Otherwise
        // the existing handler is reused with the attempt id it was created with.
        if (isReset || fnNotify == null) {
            fnNotify = WatchNotify(this, bleDevice.mac, attemptId)
            notifyMap[bleDevice.mac] = fnNotify
        }

        mBleManager.notify(
            bleDevice,
            "6E400001-B5A3-F393-E0A9-E50E24DCCA9E",
            "6E400003-B5A3-F393-E0A9-E50E24DCCA9E",
            fnNotify
        )
    }

    /**
     * 预发送指令
     */
    fun preWrite(deviceOrder: String, bytes: ByteArray, isSplit: Boolean) {
        // A splitNum of 0 is passed through to the queue unchanged.
        preWrite(deviceOrder, bytes, isSplit, 0)
    }

    /**
     * 预发送指令
     */
    fun preWrite(deviceOrder: String, bytes: ByteArray, isSplit: Boolean, splitNum: Int) {
        lastWriteOrder = deviceOrder
        val connectedDevice = mBleManager.getConnectedDevice()
        // While not ready, safe orders are deferred when buffering is on. Every other order gets
        // write result -1 immediately.
        if (!writeReady || connectedDevice == null) {
            if (shouldBufferWrites && isReconnectSafeOrder(deviceOrder)) {
                deferWrite(deviceOrder, bytes, isSplit, splitNum)
                LogUtils.i(
                    TAG,
                    "write deferred order=$deviceOrder ready=$writeReady device=${connectedDevice != null}",
                )
            } else {
                LogUtils.w(
                    TAG,
                    "write dropped order=$deviceOrder ready=$writeReady device=${connectedDevice != null}",
                )
                DeviceEventMgr.send(EventType.TYPE_DEVICE_WRITE, -1, deviceOrder)
            }
            return
        }

        mWriteQueue.add(deviceOrder, bytes, isSplit, splitNum)
        // The queue head is started only when this write is the sole entry and nothing is in
        // flight. Otherwise it waits for the running write's callback to move the queue on.
        if (mWriteQueue.size() <= 1 && !writeInFlight) {
            startHeadWrite()
        }
    }

    private fun isReconnectSafeOrder(order: String): Boolean {
        return reconnectSafeOrders.contains(order)
    }

    private fun deferWrite(deviceOrder: String, bytes: ByteArray, isSplit: Boolean, splitNum: Int) {
        // Falls back to the saved last MAC when no current MAC is set. With neither, the write is
        // not kept and no event is sent.
        val targetMac = currentMac.takeIf { it.isNotEmpty() } ?: DeviceDao.getLastDeviceMac()
        if (TextUtils.isEmpty(targetMac)) {
            LogUtils.w(TAG, "write defer skipped without target mac order=$deviceOrder")
            return
        }

        // Deferred writes for another device are discarded before one is stored for the new MAC.
        if (pendingWriteMac.isNotEmpty() && !pendingWriteMac.equals(targetMac, true)) {
            pendingWriteMap.clear()
        }
        pendingWriteMac = targetMac

        // The bytes are copied, so later changes to the caller's array do not alter the stored
        // payload.
        val replaced =
            pendingWriteMap.put(
                deviceOrder,
                PendingWrite(deviceOrder, bytes.copyOf(), isSplit, splitNum),
            ) != null
        // With a limit of 16, storing a 17th distinct order removes the oldest entry. Replacing an
        // existing order does not grow the map.
        while (pendingWriteMap.size > maxPendingWriteCount) {
            val evictedOrder = pendingWriteMap.entries.first().key
            pendingWriteMap.remove(evictedOrder)
            LogUtils.w(TAG, "write deferred evicted order=$evictedOrder")
        }
        LogUtils.i(
            TAG,
            "write deferred saved order=$deviceOrder replaced=$replaced mac=$pendingWriteMac count=${pendingWriteMap.size}",
        )
    }

    private fun deferWrite(writeModel: WriteQueue.WriteModel) {
        deferWrite(writeModel.order, writeModel.datas, writeModel.isSplit, writeModel.splitNum)
    }

    private fun clearPendingWrites() {
        if (pendingWriteMap.isNotEmpty()) {
            LogUtils.i(
                TAG,
                "clear deferred writes mac=$pendingWriteMac count=${pendingWriteMap.size}",
            )
        }
        pendingWriteMap.clear()
        pendingWriteMac = ""
    }

    /**
     * A queued write is deferred only when the caller allows it, buffering is on and the order is
     * safe. Otherwise it is reported with -1.
     */
    private fun handleDisconnectedQueuedWrite(writeModel: WriteQueue.WriteModel, keepRecoverable: Boolean) {
        if (keepRecoverable && shouldBufferWrites && isReconnectSafeOrder(writeModel.order)) {
            deferWrite(writeModel)
            return
        }
        LogUtils.w(TAG, "write dropped after disconnect order=${writeModel.order}")
        DeviceEventMgr.send(EventType.TYPE_DEVICE_WRITE, -1, writeModel.order)
    }

    private fun discardQueuedWrites(reason: String) {
        // Every queued write is reported as failed; none is deferred, unlike pauseWrites.
        val queued = mWriteQueue.drain()
        writeInFlight = false
        if (queued.isNotEmpty()) {
            LogUtils.i(TAG, "discard queued writes reason=$reason count=${queued.size}")
            queued.forEach { DeviceEventMgr.send(EventType.TYPE_DEVICE_WRITE, -1, it.order) }
        }
    }

    /**
     * Blocks further writes and empties the queue. With keepRecoverable set, safe orders move to
     * pendingWriteMap for replay after reconnect.
     */
    private fun pauseWrites(keepRecoverable: Boolean) {
        writeReady = false
        val queued = mWriteQueue.drain()
        writeInFlight = false
        if (queued.isNotEmpty()) {
            LogUtils.i(TAG, "pause queued writes recoverable=$keepRecoverable count=${queued.size}")
            queued.forEach { handleDisconnectedQueuedWrite(it, keepRecoverable) }
        }
    }

    private fun flushPendingWrites() {
        if (!writeReady || mBleManager.getConnectedDevice() == null) return
        // With nothing deferred, this only restarts any writes already queued.
        if (pendingWriteMap.isEmpty()) {
            startHeadWrite()
            return
        }
        // Deferred writes made for another MAC are dropped without being reported.
        if (pendingWriteMac.isNotEmpty() && !pendingWriteMac.equals(currentMac, true)) {
            LogUtils.w(
                TAG,
                "drop deferred writes because mac changed pending=$pendingWriteMac current=$currentMac",
            )
            clearPendingWrites()
            return
        }

        // The map is copied, then cleared, then re-queued. Deferred orders therefore go behind any
        // already queued writes, in the map's order.
        val pendingWrites = pendingWriteMap.values.toList()
        clearPendingWrites()
        pendingWrites.forEach { pendingWrite ->
            mWriteQueue.add(
                pendingWrite.order,
                pendingWrite.bytes,
                pendingWrite.isSplit,
                pendingWrite.splitNum,
            )
        }
        LogUtils.i(TAG, "flush deferred writes count=${pendingWrites.size} mac=$currentMac")
        startHeadWrite()
    }

    private fun startHeadWrite() {
        if (!writeReady || mBleManager.getConnectedDevice() == null || writeInFlight) return
        // The head stays in the queue while it is being written, and isCurrentWrite relies on
        // get() still returning it.
        val writeModel = mWriteQueue.get() ?: return
        execWrite(writeModel)
    }

    private fun isCurrentWrite(writeModel: WriteQueue.WriteModel): Boolean {
        // Compares by identity, so an equal but separate model never counts as the current write.
        return mWriteQueue.get() === writeModel
    }

    fun execWrite(writeModel: WriteQueue.WriteModel) {
        // 忽略
        if (ignoreList.isNotEmpty() && ignoreList.contains(writeModel.order)) {
            LogUtils.i(TAG, "execWrite ignoreList: ${writeModel.order}")
            writeInFlight = false
            loopExecWrite()
            return
        }

        val connectedDevice = mBleManager.getConnectedDevice()
        // If the link dropped between queueing and sending, only the head is handled here. It is
        // deferred or reported failed, then removed. A model that is not the head is left alone.
        if (!writeReady || connectedDevice == null) {
            if (isCurrentWrite(writeModel)) {
                if (shouldBufferWrites && isReconnectSafeOrder(writeModel.order)) {
                    deferWrite(writeModel)
                } else {
                    LogUtils.w(TAG, "write dropped before execute order=${writeModel.order}")
                    DeviceEventMgr.send(EventType.TYPE_DEVICE_WRITE, -1, writeModel.order)
                }
                writeInFlight = false
                mWriteQueue.removeHeadIfSame(writeModel)
            }
            return
        }

        writeInFlight = true
        //执行蓝牙写入操作
        val writeValue =
            if (writeModel.order == "设置同步时间") //日期
                BleOrderManager.getWatchService().setTimeSync().bytes
            else
                writeModel.datas

        val writeSplitValue = writeModel.splitNum

        OrderPrint.printSendOrder(writeModel)

        // A model's own service and write characteristic UUIDs, when not empty, replace the
        // default pair.
        val serviceUUId = if (!TextUtils.isEmpty(writeModel.customServiceUUId))
            writeModel.customServiceUUId
        else
            "6E400001-B5A3-F393-E0A9-E50E24DCCA9E"

        val wireUUId=if (!TextUtils.isEmpty(writeModel.customWireUUId))
            writeModel.customWireUUId
        else
            "6E400002-B5A3-F393-E0A9-E50E24DCCA9E"

        // WatchWrite records the attempt id and MAC at send time, so its callbacks can be
        // recognised as stale after a reconnect.
        mBleManager.write(
            connectedDevice,
            serviceUUId,
            wireUUId,
            writeValue,
            writeModel.isSplit,
            writeSplitValue,
            WatchWrite(this, writeModel, activeAttemptId, connectedDevice.mac)
        )
    }

    /**
     * 发送成功
     */
    fun onWriteSuccess(writeModel: WriteQueue.WriteModel, current: Int, total: Int, attemptId: Long, mac: String) {
        OrderPrint.printSendResultSuccess(writeModel, current, total)
        // Split packets report progress here. Example with total 3: callbacks 1 and 2 return
        // early, and only 3 completes the write.
        if (current < total) return
        if (!isCurrentWrite(writeModel)) {
            LogUtils.w(TAG, "ignore stale write success order=${writeModel.order} mac=$mac")
            return
        }

        // A write from an old session still moves the queue on, but no success event is sent for
        // it.
        if (attemptId == activeAttemptId && mac.equals(currentMac, ignoreCase = true)) {
            DeviceEventMgr.send(EventType.TYPE_DEVICE_WRITE, 0, writeModel.order)
        } else {
            LogUtils.w(
                TAG,
                "ignore stale write session success order=${writeModel.order} attemptId=$attemptId activeAttemptId=$activeAttemptId mac=$mac currentMac=$currentMac",
            )
        }
        writeInFlight = false
        loopExecWrite()
    }

    private fun isRecoverableWriteFailure(exception: BleException): Boolean {
        // Matches substrings of the lowercased description. A null description never matches.
        val description = exception.description.orEmpty().lowercase()
        return description.contains("not connect") ||
                description.contains("bledevice is null") ||
                description.contains("write fail status=8") ||
                description.contains("write fail status=19") ||
                description.contains("write fail status=133")
    }

    /**
     * 发送失败
     */
    fun onWriteFailure(writeModel: WriteQueue.WriteModel, exception: BleException, attemptId: Long, mac: String) {
        if (!isCurrentWrite(writeModel)) {
            LogUtils.w(TAG, "ignore stale write failure order=${writeModel.order} mac=$mac")
            return
        }

        OrderPrint.printSendResultFail(writeModel, exception)

        val currentSession = attemptId == activeAttemptId && mac.equals(currentMac, ignoreCase = true)

        // In the current session, the whole queue, including this head, is paused, with safe
        // orders deferred when buffering. When buffering is on, the device is then disconnected,
        // and the disconnect path reports the state.
        if (currentSession && isRecoverableWriteFailure(exception)) {
            val message = "mac=$mac order=${writeModel.order} error=$exception"
            LogUtils.w(TAG, "recoverable write failure, pause queue and reconnect: $message")
            BleDebugMonitor.onConnEvent("写入失败触发重连", message, level = 2)
            pauseWrites(shouldBufferWrites)
            if (shouldBufferWrites) {
                mBleManager.disconnectDevice(mac)
            }
            return
        }

        // Otherwise, a safe order for the current MAC is deferred only if the channel is no longer
        // ready or the failure belongs to an old session. In a live session the failure is
        // reported.
        if (shouldBufferWrites &&
            mac.equals(currentMac, ignoreCase = true) &&
            isReconnectSafeOrder(writeModel.order) &&
            (!writeReady || !currentSession)
        ) {
            deferWrite(writeModel)
        } else {
            DeviceEventMgr.send(EventType.TYPE_DEVICE_WRITE, -1, writeModel.order)
        }
        writeInFlight = false
        loopExecWrite()
    }

    fun loopExecWrite() {
        // next() is expected to give the new head after the finished one, or null when the queue
        // is empty.
        val nextWriteModel = mWriteQueue.next()
        if (nextWriteModel == null) {
            writeInFlight = false
            return
        }
        writeInFlight = false

        // While not ready, the new head is not started, and writeInFlight is already cleared.
        if (!writeReady || mBleManager.getConnectedDevice() == null) return

        if (fastTrack.contains(nextWriteModel.order)) {
            execWrite(nextWriteModel)
            return
        }

        // The posted block checks readiness, the in-flight flag and head identity again, since the
        // queue may have been drained or moved on during the 100 ms.
        mHandler.postDelayed({
            if (writeReady && !writeInFlight && mBleManager.getConnectedDevice() != null && mWriteQueue.get() === nextWriteModel) {
                execWrite(nextWriteModel)
            }
        }, 100)
    }

    /**
     * 主动断开连接
     */
    fun disconnectDevice(mac: String?) {
        LogUtils.i(TAG, "start disconnectDevice mac: $mac")
        BleDebugMonitor.onConnEvent("主动断开", "mac=$mac")
        // With buffering off, nothing queued or failing during a manual disconnect is deferred.
        // connectDevice turns it back on.
        shouldBufferWrites = false
        discardQueuedWrites("manual disconnect")
        writeReady = false
        mBleManager.disconnectDevice(mac)

        //清除通知
        if (TextUtils.isEmpty(mac)) {
            notifyMap.forEach { (_, watchNotify) ->
                watchNotify.clearHandlerMsg()
            }
            notifyMap.clear()
        } else {
            notifyMap[mac]?.clearHandlerMsg()
            notifyMap.remove(mac)
        }

        ServiceManager.getReligionService().clearPlay()
        ServiceManager.getMusicLibraryService().clearPlay()
    }

    /**
     * 蓝牙已断开连接
     * isActiveDisConnected true:主动断开 false:意外断开
     */
    fun onDisConnected(isActiveDisConnected: Boolean, device: BleDevice?, status: Int, attemptId: Long) {
        val mac = device?.mac ?: currentMac
        if (!isActiveAttempt(attemptId, mac)) return

        // Example: ready at t and dropped at t+12 s gives 12000, which is within 0..30000. A drop
        // before notify was ready gives -1, which leaves the streak unchanged.
        val connectionDuration = if (connectedAt > 0) System.currentTimeMillis() - connectedAt else -1L
        if (!isActiveDisConnected && shouldBufferWrites) {
            if (connectionDuration in 0..shortConnectionWindowMs) {
                // A second short drop brings the streak to 2 and requests a scan reconnect. A drop
                // after 45 s resets the streak to 0.
                shortDisconnectStreak++
                LogUtils.w(
                    TAG,
                    "short unexpected disconnect mac=$mac durationMs=$connectionDuration streak=$shortDisconnectStreak",
                )
                if (shortDisconnectStreak >= shortDisconnectThreshold) {
                    AutoConnect.getInstance().requestScanReconnect()
                }
            } else {
                shortDisconnectStreak = 0
            }
        }

        val disconnectDetail =
            "mac=$mac unexpected=${!isActiveDisConnected} status=$status durationMs=$connectionDuration " +
                "writeReady=$writeReady queue=${mWriteQueue.size()} pending=${pendingWriteMap.size} " +
                "lastWrite=$lastWriteOrder"
        LogUtils.i(TAG, "disconnect detail: $disconnectDetail")
        BleDebugMonitor.onConnEvent(
            "连接断开",
            disconnectDetail,
            level = if (isActiveDisConnected) 0 else 2,
        )

        connectedAt = 0
        // Safe orders are deferred only for an unexpected drop while buffering. Otherwise every
        // queued write is reported as failed.
        pauseWrites(!isActiveDisConnected && shouldBufferWrites)

        if (mac.equals(currentMac, true)) {
        }

        //发送断开状态
        DeviceEventMgr.sendState(DeviceState.STATE_NO_CONNECTION, mac)

        //蓝牙断开埋点
        BluetoothBuryPointMgr.sendBluetoothDisconnect(mac, isActiveDisConnected,status)

        ServiceManager.getReligionService().clearPlay()
        ServiceManager.getMusicLibraryService().clearPlay()
    }

    fun getSicheLog() {
        mSicheLogHandler.getSicheLog()
    }

    fun beginAliPayCode() {
        // currentMac is read when the delayed block runs, 3 s after this call, not at call time.
        mHandler.postDelayed({
            mSichePayCodeHandler.startNotifyPayCode(currentMac)
        }, 3000)
    }

    fun sendAliPayCodeData(data: ByteArray) {
        mSichePayCodeHandler.sendAliPayCodeData(data)
    }

    fun openFileTransNotify(isReset: Boolean = true) {
        if (isReset) {
            ftpNotify.tryCount = 0
            ftpNotify.isFileTrans = null
        }
        // The notify is opened 100 ms later on the main handler, using whichever device is
        // connected then.
        mHandler.postDelayed({ onOpenFtpNotify() }, 100)
    }

    /**
     * A deferred write. Its bytes are a private copy made in deferWrite.
     */
    private data class PendingWrite(
        val order: String,
        val bytes: ByteArray,
        val isSplit: Boolean,
        val splitNum: Int,
    )

    fun addIgnore(order: String) {
        /**
         * Keeps each order at most once, so a single removeIgnore call undoes it.
         */
        if (!ignoreList.contains(order)) {
            ignoreList.add(order)
        }
    }

    fun removeIgnore(order: String) {
        ignoreList.remove(order)
    }

    private fun onOpenFtpNotify() {
        val bleDevice = mBleManager.getConnectedDevice()
        if (bleDevice == null) {
            LogUtils.w(TAG, "openFileTransNotify device is null")
            return
        }

        // Uses a different service and notify characteristic pair from the main channel, with the
        // shared ftpNotify as its callback.
        mBleManager.notify(
            bleDevice,
            "6e400011-b5a3-f393-e0a9-e50e24dcca9e",
            "6e400013-b5a3-f393-e0a9-e50e24dcca9e",
            ftpNotify
        )
    }
}
