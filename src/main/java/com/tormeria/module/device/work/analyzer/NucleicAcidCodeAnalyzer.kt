/*
 * Handles 0xE5 acknowledgements while a nucleic-acid code image is sent to the watch block by
 * block. Each acknowledgement carries a block number in bytes 2 and 3 and a status in byte 4.
 * Status 0 asks NucleicAcidHandler to send the block named by the watch. Statuses 1 (finished) and
 * 2 (error) both send switchSpeed(false) and close the loading dialog.
 */
package com.tormeria.module.device.work.analyzer

import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.module.device.features.NucleicAcidHandler

/**
 *description: 核酸码
 **/
open class NucleicAcidCodeAnalyzer : BleOrderAnalyzer {

    companion object {
        const val TAG = "NucleicAcidCodeAnalyzer"
    }

    /**
     * Only the header byte is checked here; every other header is ignored.
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: MutableList<Int>) {
        val at = datas[0]
        when (at) {
            0xe5 -> {
                analyzeData(bytes)
            }
        }
    }

    private fun analyzeData(data: ByteArray) {
        // Read without masking, so a status byte above 0x7F becomes negative and matches no
        // branch.
        val rep = data[4].toInt()
        // 当前块号，高位在前
        val code = (data[2].toInt() and 0xFF) * 256 + (data[3].toInt() and 0xFF)
        LogUtils.i(TAG, "设备回复信息 = $rep  当前块号 = $code")
        when (rep) {
            0 -> {
                LogUtils.d(TAG, "继续发。")
                // An acknowledgement asking for more is followed only while the handler's status
                // is 0; in any other status the next block is not sent.
                if (NucleicAcidHandler.getInstance().status == 0) {
                    NucleicAcidHandler.getInstance().sendImageD5(code)
                }

            }
            1 -> {
                LogUtils.i(TAG, "发送结束了。")
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
                LoadingDialog.dismissLoading()
            }
            2 -> {
                LogUtils.d(TAG, "发送错误了。")
                // The error path performs the same cleanup as a normal finish.
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchSpeed(false))
                LoadingDialog.dismissLoading()
            }
        }
    }

}
