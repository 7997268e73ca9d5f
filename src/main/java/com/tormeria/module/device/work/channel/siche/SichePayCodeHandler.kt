/*
 * Enables notifications on one fixed service and characteristic of the connected device, and
 * writes pay code data to that same characteristic. Notify setup gets one retry after 5 seconds.
 * It is skipped for MACs recorded as unsupported, matched case-insensitively. Outgoing byte arrays
 * are queued and written one at a time. Each completion, success or failure, schedules the next
 * write 150 ms later on the main looper.
 */
package com.tormeria.module.device.work.channel.siche

import android.os.Handler
import android.os.Looper
import com.tormeria.common.log.LogUtils
import com.tormeria.module.device.lib.callback.BleWriteCallback
import com.tormeria.module.device.lib.exception.BleException
import com.tormeria.module.device.stack.BleStackFactory
import com.tormeria.module.device.stack.IBleStack
import java.util.concurrent.ConcurrentLinkedQueue

class SichePayCodeHandler {

    private val TAG = "SichePayCode"
    private val mSichePayCodeNotify = SichePayCodeNotify(this)
    private val mBleManager : IBleStack by lazy { BleStackFactory.get() }
    private val queue = ConcurrentLinkedQueue<ByteArray>()
    private var isWriting = false
    private val mHandler: Handler = Handler(Looper.getMainLooper())
    /**
     * Counts notify retries. startNotifyPayCode resets it to 0, so each start allows exactly one
     * delayed retry.
     */
    private var tryCount = 0
    private var notifyMac = ""
    private var notifyUnsupported = false
    /**
     * Stores MACs whose notify was marked unsupported. Entries are kept for the life of this
     * handler, so later starts for them are skipped.
     */
    private val unsupportedNotifyMacs = mutableSetOf<String>()

    fun startNotifyPayCode(mac: String = "") {
        LogUtils.i(TAG, "notifyPayCode start mac=$mac")
        notifyMac = mac
        tryCount = 0
        // An empty mac is never treated as unsupported.
        notifyUnsupported = mac.isNotEmpty() && unsupportedNotifyMacs.any { it.equals(notifyMac, ignoreCase = true) }
        if (notifyUnsupported) {
            LogUtils.i(TAG, "notifyPayCode skipped for unsupported mac=$notifyMac")
            return
        }
        notifyPayCode()
    }

    private fun notifyPayCode() {
        if (notifyUnsupported) {
            LogUtils.i(TAG, "notifyPayCode skipped because characteristic is unsupported")
            return
        }
        //开通知
        val device = mBleManager.getConnectedDevice()
        if (device == null) {
            LogUtils.w(TAG, "notifyPayCode device is null")
            return
        }
        mBleManager.notify(device,
            "00003803-0000-1000-8000-00805f9b34fb",
            "00004a03-0000-1000-8000-00805f9b34fb",
            mSichePayCodeNotify)
    }

    fun retryNotify() {
        if (notifyUnsupported) return
        if (tryCount >= 1) {
            LogUtils.w(TAG, "notifyPayCode tryCount >= 2 fail")
            return
        }
        LogUtils.w(TAG, "retryNotify tryCount: " + (++tryCount))
        mHandler.postDelayed({ notifyPayCode() }, 5000)
    }

    fun markNotifyUnsupported(mac: String? = null) {
        // Falls back to notifyMac when no address is given. The flag is set only if the marked MAC
        // matches the current one, or if either is empty. A different MAC is only stored, so the
        // current session can still retry.
        val unsupportedMac = mac.orEmpty().ifEmpty { notifyMac }
        if (unsupportedMac.isNotEmpty()) unsupportedNotifyMacs.add(unsupportedMac)
        if (notifyMac.isEmpty() || unsupportedMac.isEmpty() || notifyMac.equals(unsupportedMac, ignoreCase = true)) {
            notifyUnsupported = true
        }
        LogUtils.w(TAG, "notifyPayCode unsupported, stop retry mac=$unsupportedMac")
    }

    fun sendAliPayCodeData(data : ByteArray) {
        queue.add(data)
        // While a write is in flight, new data just waits in the queue, and the write callback
        // drains it.
        if (isWriting) return
        execSend()
    }

    private fun execSend() {
        val device = mBleManager.getConnectedDevice()
        if (device == null) {
            LogUtils.w(TAG, "execSend device is null")
            return
        }
        // With no device connected, the queue is left as is until the next sendAliPayCodeData call
        // runs execSend again.
        val data = queue.poll()
        if (data == null) {
            LogUtils.i(TAG, "execSend end")
            return
        }
        // Set before the write so that calls arriving during it only enqueue.
        isWriting = true
        mBleManager.write(device,
            "00003803-0000-1000-8000-00805f9b34fb",
            "00004a03-0000-1000-8000-00805f9b34fb",
            data,
            false,
            0,
            object : BleWriteCallback() {
                override fun onWriteSuccess(current: Int, total: Int, justWrite: ByteArray) {
                    LogUtils.i(TAG, "onWriteSuccess")
                    isWriting = false
                    mHandler.postDelayed({ execSend() }, 150)
                }
                override fun onWriteFailure(exception: BleException?) {
                    LogUtils.i(TAG, "onWriteFailure: " + exception?.toString())
                    isWriting = false
                    // Failure takes the same path as success, so the failed packet is dropped and
                    // the next one is sent.
                    mHandler.postDelayed({ execSend() }, 150)
                }
            }
        )
    }

}
