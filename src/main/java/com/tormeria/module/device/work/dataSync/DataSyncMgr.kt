/*
 * Runs a pull-style health data sync with a BLE watch and routes every received record to storage
 * through one job queue. startSyncData reads the stored time of the last good sync for the current
 * device, enters quiet UI mode and sends the heart rate, sleep apnea and GPS sync orders. Write
 * results come back through the listener: a good "SYNC_DATA_ORDER2" write asks for sleep data, and
 * most save calls restart a 3-second timer whose expiry sends TYPE_SYNC_OVER. On sync over, held
 * data changes are sent and, unless the code is -1, this sync's start time becomes the next
 * lastTime.
 */
package com.tormeria.module.device.work.dataSync

import android.os.Handler
import android.os.Looper
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.device.HealthSyncUiQuiet
import com.tormeria.common.dfx.HealthFeedbackLogHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.JobQueue
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.device.work.DeviceEventMgr

object DataSyncMgr {
    private const val TAG = "DataSyncMgr"
    private const val SYNC_TIME_KEY = "device_last_sync_time_"
    /**
     * Set when the orders go out and saved only at sync over, so the stored mark is no later than
     * the moment this sync began.
     */
    private var currSyncTime: Long = 0
    /**
     * Posts only the sync-over timer, which is why removeCallbacksAndMessages(null) can clear it
     * without a token.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * All saves go through this single queue rather than running on the caller's thread.
     */
    private val queue = JobQueue()
    private val dataProxy = DataSyncProxy()
    private val oldProxy = OldDataSyncProxy()

    private val listener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_WRITE) {
                // The write event's data is cast to String, so any other type throws here; code 0
                // counts as a successful write.
                handlerWrite(data as String, code == 0)
            } else if (type == EventType.TYPE_SYNC_OVER) {
                // Quiet mode ends first, then the data changes held back during the sync are sent
                // in one pass.
                HealthSyncUiQuiet.end()
                HealthSyncUiQuiet.drainPending().forEach {
                    HealthChangeManager.getInstance().sendDataChange(it)
                }
                // 如果同步不是很成功的话，就不记录时间
                if (code != -1) {
                    val mac = DeviceDao.getLastDeviceMac()
                    CacheManager.saveLong(SYNC_TIME_KEY + mac, currSyncTime)
                }
            }
        }
    }

    init {
        // Runs on first access to the object, so the listener exists before any sync result can
        // arrive.
        ServiceManager.getDeviceService().registerListener(
            listener,
            EventType.TYPE_DEVICE_WRITE,
            EventType.TYPE_SYNC_OVER
        )
    }

    @JvmStatic
    fun startSyncData() {
        val mac: String = DeviceDao.getLastDeviceMac()
        val lastTime = CacheManager.getLong(SYNC_TIME_KEY + mac)
        currSyncTime = System.currentTimeMillis()
        val model: DeviceModel? = DeviceDao.getDevice(mac)
        model?.let {
            // Devices with productId 11 or flagged as sleep sound skip the sync entirely: quiet
            // mode is not entered and no order is sent.
            if (11 != it.productId && !it.isSleepSound) {
                LogUtils.i(TAG, "startSyncData lastTime: $lastTime")
                HealthSyncUiQuiet.begin()
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().setSyncDataHr(lastTime))
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().syncSleepApnea(lastTime))
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().syncGpsData(0))
           }
        }
    }

    private fun handlerWrite(order: String, isSuccess: Boolean) {
        if (order == "下拉同步时间数据2.0") {
            if (!isSuccess) {
                HealthFeedbackLogHelper.onBleSyncWriteFail(
                    "SYNC_DATA_ORDER2 write fail",
                )
                // Failure ends the sync with -1, so the listener keeps the previous sync time and
                // the next sync asks from the same point.
                DeviceEventMgr.send(EventType.TYPE_SYNC_OVER, -1)
                return
            }
            ServiceManager.getDeviceService()
                .sendData(
                    BleOrderManager.getWatchService()
                        .syncSleepData(DateUtil.addDay(System.currentTimeMillis(), -1))
                )
            // Starts the over timer in case the device returns no records.
            postOverDelay()
        } else if (order == "下拉同步睡眠数据") {
            if (!isSuccess) {
                HealthFeedbackLogHelper.onBleSyncWriteFail(
                    "SYNC_SLEEP_DATA_ORDER write fail",
                )
                // Cancels any pending timer so a second TYPE_SYNC_OVER does not follow this
                // failure.
                mHandler.removeCallbacksAndMessages(null)
                DeviceEventMgr.send(EventType.TYPE_SYNC_OVER, -1)
                return
            }
            postOverDelay()
        }
    }

    @JvmStatic
    @Synchronized
    fun postOverDelay() {
        // Debounce: each call drops the pending post, so records arriving at 0 s, 1 s and 2 s end
        // the sync at 5 s.
        mHandler.removeCallbacksAndMessages(null)
        mHandler.postDelayed({
            DeviceEventMgr.send(EventType.TYPE_SYNC_OVER)
        }, 3000)
    }

    @JvmStatic
    fun saveSport(mac: String, bytes: ByteArray, datas: List<Int>) {
        // Unlike most save calls, this one does not restart the over timer.
        queue.submit { dataProxy.saveSport(mac, bytes, datas) }
    }

    @JvmStatic
    fun saveCurrentStep(mac: String, bytes: ByteArray, datas: List<Int>) {
        // The current-step save and every call below it restart the timer, so the sync stays open
        // while records keep arriving.
        queue.submit { dataProxy.saveCurrentStep(mac, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun hourlyMeasure1(mac: String, datas: List<Int>) {
        queue.submit { dataProxy.hourlyMeasure1(mac, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun hourlyMeasure2(mac: String, datas: List<Int>) {
        queue.submit { dataProxy.hourlyMeasure2(mac, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun saveMeasureHR(mac: String, datas: List<Int>) {
        queue.submit { dataProxy.saveMeasureHR(mac, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun saveMeasureBO(mac: String, datas: List<Int>) {
        queue.submit { dataProxy.saveMeasureBO(mac, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun saveMeasureBP(mac: String, datas: List<Int>) {
        queue.submit { dataProxy.saveMeasureBP(mac, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun saveMeasureTemperature(mac: String, datas: List<Int>) {
        queue.submit { dataProxy.saveMeasureTemperature(mac, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun saveMeasureIMM(mac: String, datas: List<Int>) {
        queue.submit { dataProxy.saveMeasureIMM(mac, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun saveSleep(mac: String, bytes: ByteArray, datas: List<Int>) {
        queue.submit { dataProxy.saveSleep(mac, bytes, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun saveSleepApnea(mac: String, datas: List<Int>) {
        queue.submit { dataProxy.saveSleepApnea(mac, datas) }
        postOverDelay()
    }

    @JvmStatic
    fun savePressure(mac: String, datas: List<Int>) {
        queue.submit { dataProxy.savePressure(mac, datas) }
        postOverDelay()
    }

    // old
    @JvmStatic
    fun saveOnceKey(mac: String, datas: List<Int>) {
        // Old-protocol records go to oldProxy and never touch the over timer.
        queue.submit { oldProxy.saveOnceKey(mac, datas) }
    }

    @JvmStatic
    fun saveSingleHR(mac: String, datas: List<Int>) {
        queue.submit { oldProxy.saveSingleHR(mac, datas) }
    }

    @JvmStatic
    fun saveSingleBO(mac: String, datas: List<Int>) {
        queue.submit { oldProxy.saveSingleBO(mac, datas) }
    }

    @JvmStatic
    fun saveSingleBP(mac: String, datas: List<Int>) {
        queue.submit { oldProxy.saveSingleBP(mac, datas) }
    }

    @JvmStatic
    fun saveSingleTemperature(mac: String, datas: List<Int>) {
        queue.submit { oldProxy.saveSingleTemperature(mac, datas) }
    }

    @JvmStatic
    fun saveSingleIMM(mac: String, datas: List<Int>) {
        queue.submit { oldProxy.saveSingleIMM(mac, datas) }
    }

    @JvmStatic
    fun saveCurrentHR(mac: String, datas: List<Int>) {
        queue.submit { oldProxy.saveCurrentHR(mac, datas) }
    }

    @JvmStatic
    fun saveCurrentBO(mac: String, datas: List<Int>) {
        queue.submit { oldProxy.saveCurrentBO(mac, datas) }
    }

    @JvmStatic
    fun saveCurrentBP(mac: String, datas: List<Int>) {
        queue.submit { oldProxy.saveCurrentBP(mac, datas) }
    }
}
