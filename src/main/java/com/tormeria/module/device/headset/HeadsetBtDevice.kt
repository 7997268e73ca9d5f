/*
 * Holds one classic Bluetooth RFCOMM link to a headset and carries command traffic over it.
 * startConnect opens the socket, starts a background read loop, then runs HeadsetVerify and
 * suspends until the verifier resumes it with a result, or with -1 if connecting fails. sendOrder
 * queues each order on a JobQueue, and the queued job stays suspended until incoming data or a
 * 3-second timeout resumes it. The read loop hands each chunk to HeadsetVerify first and passes it
 * to HeadsetAnalyzer only when that returns true. A read failure asks HeadsetConnectMgr to
 * disconnect this MAC.
 */
package com.tormeria.module.device.headset

import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.JobQueue
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class HeadsetBtDevice(val device: BluetoothDevice) {

    private val TAG = "HeadsetConnectMgr"

    private val SPP_UUID = "00001101-0000-1000-8000-00805F9B34FB"

    /**
     * The verifier is given this instance. Its callback field holds the continuation of
     * startConnect.
     */
    private val verify = HeadsetVerify(this)

    private var socket: BluetoothSocket? = null
    private var outputStream: OutputStream? = null
    private var inputStream: InputStream? = null

    /**
     * Each value is read from the device once, on first use, and then kept.
     */
    val bleName by lazy { device.name }
    val mac by lazy { device.address }

    suspend fun startConnect(): Int {
        return suspendCoroutine {
            // The continuation is stored before connecting so that the verifier decides the
            // result. On an exception this method resumes with -1 itself. connect() blocks the
            // calling thread.
            verify.callback = it
            LogUtils.i(TAG, "startConnect deviceName: $bleName, deviceMac: $mac")
            try {
                socket = device.createRfcommSocketToServiceRecord(UUID.fromString(SPP_UUID))
                socket?.connect()
                outputStream = socket?.outputStream
                inputStream = socket?.inputStream
                startReceive()
                verify.startVerify()
                LogUtils.i(TAG, "startConnect success")
            } catch (e: Exception) {
                LogUtils.e(TAG, "startConnect error: ", e)
                verify.callback?.resume(-1)
            }
        }
    }

    //region 调用发送

    private var orderHandler = Handler(Looper.getMainLooper())

    private val ORDER_TAG = "headset_order"

    /**
     * Only one pending order can be tracked at a time, and a newer realSend replaces it.
     */
    private var orderCallback: Continuation<Boolean>? = null

    private val analyzer = HeadsetAnalyzer()

    private val orderQueue = JobQueue()

    fun sendOrder(order: HeadsetOrder) {
        LogUtils.i(ORDER_TAG, "orderQueue submit ${order.tag}")
        orderQueue.submit {
            realSend(order)
        }
    }

    private suspend fun realSend(order: HeadsetOrder): Boolean {
        return suspendCoroutine {
            orderCallback = it
            sendData(order)
            // The timeout is posted on the main looper and resumes with true, the same result as a
            // reply. When data arrives, receiveData clears it by removing every callback on this
            // handler.
            orderHandler.postDelayed({
                LogUtils.w(ORDER_TAG, "sendOrder ${order.tag} timeout")
                orderCallback?.resume(true)
                orderCallback = null
            }, 3000)
        }
    }

    /**
     * realSend ignores this return value, so a failed write still waits for data or the timeout.
     */
    private fun sendData(order: HeadsetOrder): Boolean {
        LogUtils.i(ORDER_TAG, "sendOrder ${order.tag}: ${BleUtil.bytesToHexStr(order.data)}")
        try {
            outputStream?.write(order.data)
            return true
        } catch (e: Exception) {
            LogUtils.e(ORDER_TAG, "sendData error: ", e)
            return false
        }
    }

    // endregion

    // region 调用接收

    private fun startReceive() {
        // The loop runs on a pool thread. Any exception ends it and triggers a disconnect through
        // HeadsetConnectMgr.
        ThreadUtils.getIoPool().submit {
            try {
                receiveData()
            } catch (e: Exception) {
                LogUtils.e(ORDER_TAG, "receive error: ", e)
                HeadsetConnectMgr.disconnectDevice(mac)
            }
        }
    }

    private fun receiveData() {
        while (socket?.isConnected == true) {
            // A fresh 1024-byte buffer is used for each read. A message split across reads is
            // handled as separate chunks.
            val buffer = ByteArray(1024)
            val readSize = inputStream?.read(buffer) ?: -1
            if (readSize > 0) {
                val data = ByteArray(readSize)
                System.arraycopy(buffer, 0, data, 0, readSize)
                val intList: MutableList<Int> = BleUtil.bytesToArrayList(data)
                LogUtils.i(ORDER_TAG, "receiveData: ${BleUtil.bytesToHexStr(data)}")
                // Any incoming chunk completes the pending wait, not only a reply to that order.
                orderCallback?.resume(true)
                orderCallback = null
                orderHandler.removeCallbacksAndMessages(null)
                // Analyzer exceptions are swallowed so that one bad reply cannot end the read
                // loop.
                if (verify.handlerReceive(data, intList)) {
                    try {
                        analyzer.analyzeOrder(device.address, data, intList)
                    } catch (_: Exception) {
                    }
                }
            }
        }
    }

    // endregion

    fun isConnected(): Boolean {
        return socket?.isConnected ?: false
    }

    fun disconnect() {
        LogUtils.i(TAG, "disconnect deviceMac: ${device.address}")
        // Closing the socket makes a blocked read throw. The read loop then exits through its
        // catch block, which also calls HeadsetConnectMgr.disconnectDevice.
        CloseUtils.closeIO(outputStream, inputStream, socket)
        outputStream = null
        inputStream = null
        socket = null
    }
}
