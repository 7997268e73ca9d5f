/*
 * Keeps a device's message notification switch in step between the local setting store and the
 * server. The async entry points drop null or empty MACs and launch work on one shared IO scope,
 * where the SupervisorJob keeps one failed sync from cancelling others. Pull reads the server
 * value. When that value is absent, pull pushes the local value up. Otherwise it stores a
 * differing server value locally and posts a change event.
 */
package com.tormeria.commponent.module.device.work

import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * 消息通知状态同步工具。
 *
 * 用法：
 *  - [pullAsync]：把服务端的状态拉到本地。
 *  - [pushAsync]：异步把状态推给服务端。
 *
 * pull 拉到 null 时会把本地当前值回写到服务端。
 */
object MsgNotificationStatusSync {

    private const val TAG = "MsgNotificationStatusSync"

    /** 同步用的协程作用域 */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)


    /**
     * 异步把服务端状态拉到本地。
     *
     * @param mac 设备 mac 地址
     */
    @JvmStatic
    fun pullAsync(mac: String?) {
        if (mac.isNullOrEmpty()) return
        scope.launch { pull(mac) }
    }

    /**
     * 异步推送本地状态到服务端。
     *
     * @param mac 设备 mac 地址
     */
    @JvmStatic
    fun pushAsync(mac: String?, isOpen: Boolean) {
        if (mac.isNullOrEmpty()) return
        scope.launch { push(mac, isOpen) }
    }

    /** 实际拉取逻辑，suspend 版本，需在协程里调 */
    suspend fun pull(mac: String): Boolean? {
        // A MAC that is not in DeviceDao yields null before any network call.
        val device = DeviceDao.getDevice(mac) ?: return null
        return try {
            val res = RetrofitManager.getInstance().apiDevice.getMsgNotificationStatus(
                device?.code ?: "",
                mac,
                device?.version ?: ""
            )
            if (res.isSuccess) {
                val server = res.data?.msgNotificationStatus
                if (server == null) {
                    // pull 拉到 null：用本地当前值初始化服务端
                    val localStatus = DeviceSettingDao.getDeviceSettingModel(mac).isNoticeControl
                    LogUtils.i(TAG,"server status empty, init with local: $localStatus")
                    // The result of push is not checked, so the local value is returned even when
                    // the upload fails.
                    push(mac, localStatus)
                    localStatus
                } else {
                    // Only a server value of 1 means on; 0, 2 or any other number means off.
                    val isOpen = server == 1
                    val dbModel = DeviceSettingDao.getDeviceSettingModel(mac)
                    // The setting is saved and the event posted only on a change, so a pull that
                    // matches the local value posts nothing.
                    if (dbModel.isNoticeControl != isOpen) {
                        dbModel.isNoticeControl = isOpen
                        DeviceSettingDao.save(dbModel)
                        EventMgr.getPushStatusChangedEvent().post(true)
                    }
                    isOpen
                }
            } else {
                LogUtils.w(TAG,"pull fail, code: ${res.code}, msg: ${res.msg}" )
                null
            }
        } catch (e: Exception) {
            LogUtils.e(TAG,"pull error: ${e.message}" )
            null
        }
    }

    /** 实际推送逻辑，suspend 版本，需在协程里调 */
    private suspend fun push(mac: String, isOpen: Boolean): Boolean {
        // The result is false for an unknown device, a failed response or an exception, and true
        // only on a successful response.
        val device = DeviceDao.getDevice(mac) ?: return false
        return try {
            val res = RetrofitManager.getInstance().apiDevice
                .updateMsgNotificationStatus(device?.code ?: "",
                    mac,
                    device?.version ?: "", if (isOpen) 1 else 0)
            if (!res.isSuccess) {
                LogUtils.w(TAG, "push fail, code: ${res.code}, msg: ${res.msg}")
            }
            res.isSuccess
        } catch (e: Exception) {
            LogUtils.e(TAG,"push error: ${e.message}" )
            false
        }
    }
}
