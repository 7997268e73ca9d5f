/*
 * Runs a handshake with a headset. startVerify sends the mtu order after 100 ms and arms an 8 s
 * timeout. Each incoming packet goes through handlerReceive: the mtu reply triggers the deviceCode
 * order, and the code reply cancels the timeout, sends the battery order and resumes callback with
 * the device code. If no code reply arrives in time, the device is disconnected and callback
 * resumes with -1. The isVerified and isCode flags record progress, so later packets skip finished
 * steps.
 */
package com.tormeria.module.device.headset

import android.os.Handler
import android.os.Looper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class HeadsetVerify(val device: HeadsetBtDevice) {

    private val TAG = "HeadsetConnectMgr"

    private var handler: Handler = Handler(Looper.getMainLooper())

    /**
     * Suspended caller waiting for the result: the device code on success, or -1 on timeout.
     */
    var callback: Continuation<Int>? = null

    private var isVerified = false
    private var isCode = false

    /**
     * 开始验证， 验证成功后，会回调code值
     */
    fun startVerify() {
        handler.postDelayed( { verify() }, 100)
    }

    /**
     * @param bytes 原始数据
     * @param data bytes 转unsigned
     */
    fun handlerReceive(bytes: ByteArray, data: List<Int>): Boolean {
        // Returns true only once both steps have passed. Trace: the mtu reply passes step two but
        // fails step three, because its sixth value is 0xFF rather than 0xFD, so the result is
        // false. The code reply then skips step two and passes step three, so the result is true.
        // Every later packet returns true at once.
        if (!checkAuthentication(bytes, data)) {
            return false
        }
        if (!checkCode(bytes, data)) {
            return false
        }
        return true
    }

    /**
     * 通讯验证第一步
     * 限定设备认证的mtu
     */
    private fun verify() {
        LogUtils.i(TAG, "startVerify")
        isVerified = false
        device.sendOrder(Order.mtu)
        startTimeout()
    }

    /**
     * 通讯验证第二步
     */
    private fun checkAuthentication(bytes: ByteArray, data: List<Int>): Boolean {
        if (isVerified) {
            return true
        }
        val types = data
        if (types.size < 6) {
            return false
        }
        // Packets must carry 0x27 at index 1 and the record type at index 5; the size check above
        // guarantees index 5 exists.
        if (types[1] != 0x27 || types.elementAt(5) != 0xFF) {
            isVerified = false
            return false
        }

        // TLV parsing starts at byte 5, so the type byte checked above begins the first record.
        val tlvs = Order.analysisTlv(bytes.copyOfRange(5, bytes.size))
        val tlvMtu = tlvs.find { it.type == 0xFF }
        if (tlvMtu == null) {
            return false
        }
        // True when value is null or empty, so both cases are rejected.
        if (tlvMtu.value?.isEmpty() != false) {
            return false
        }
        LogUtils.i(TAG, "设备返回mtu: ${tlvMtu.value!![0].toUByte()}")
        authenticationSuccess()
        return true
    }

    /**
     * 验证通过
     */
    private fun authenticationSuccess() {
        isVerified = true
        isCode = false
        device.sendOrder(Order.deviceCode)
    }

    /**
     * 通讯验证第三步
     */
    private fun checkCode(bytes: ByteArray, data: List<Int>): Boolean {
        if (isCode) {
            return true
        }

        val types = data
        if (types.size < 6) {
            return false
        }
        if (types[1] != 0x27 || types.elementAt(5) != 0xFD) {
            isCode = false
            return false
        }

        val tlvs = Order.analysisTlv(bytes.copyOfRange(5, bytes.size))
        val tlvCode = tlvs.find { it.type == 0xFD }
        if (tlvCode == null) {
            return false
        }
        if (tlvCode.value?.isEmpty() != false) {
            return false
        }

        // The value bytes converted by BleUtil.bytesToInt become the number handed to callback.
        val code = BleUtil.bytesToInt(tlvCode.value!!)
        LogUtils.i(TAG, "设备code: $code")
        codeSuccess(code)
        return true
    }

    /**
     * 验证成功
     */
    private fun codeSuccess(code: Int) {
        LogUtils.i(TAG, "verify success: $code")
        // Runs before callback is resumed, so the pending timeout cannot later resume it with -1.
        clearTimeout()
        isCode = true
        device.sendOrder(Order.battery)
        callback?.resume(code)
    }

    /**
     * 计算超时
     */
    private fun startTimeout() {
        handler.postDelayed( {
            LogUtils.i(TAG, "verify timeout")
            device.disconnect()
            callback?.resume(-1)
        }, 8000)
    }

    private fun clearTimeout() {
        // A null token removes every pending runnable on this handler, including the timeout and
        // any verify still waiting out its 100 ms delay.
        handler.removeCallbacksAndMessages(null)
    }
}
