package com.tormeria.module.device.trans

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.CustomDialBean

/**
 * The custom dial push of watches without file transfer: one NormalMTransfer, which the watch's
 * chunk answers (TYPE_DEVICE_ALBUM_DIAL_TRANSFER, from DialAnalyzer) drive. A push that fails at
 * its start (its picture orders, TransferOrder, are in no file) reports -1 then 3, as a failed
 * push ends, and leaves nothing installing.
 */
object NormalTransferMgr {
    private const val TAG = "NormalTransferMgr"
    private val transfer = NormalMTransfer()

    private val listener = OnEventListener { type, _, data ->
        if (type == EventType.TYPE_DEVICE_ALBUM_DIAL_TRANSFER && transfer.installing && data is Int) {
            transfer.handlerAnswer(data)
        }
    }

    @JvmStatic
    fun installing(): Boolean = transfer.installing

    @JvmStatic
    fun startPush(bean: CustomDialBean, callback: BaseCallback<Int>) {
        ServiceManager.getDeviceService().unregisterListener(listener)
        ServiceManager.getDeviceService().registerListener(listener, EventType.TYPE_DEVICE_ALBUM_DIAL_TRANSFER)
        try {
            transfer.startPush(bean, callback)
        } catch (e: Exception) {
            LogUtils.e(TAG, "startPush failed: ${e.message}")
            transfer.clear()
            callback.callback(-1, 0)
            callback.callback(3, 0)
        }
    }
}
