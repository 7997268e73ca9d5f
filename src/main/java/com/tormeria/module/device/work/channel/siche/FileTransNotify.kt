/*
 * Notification callback for the file-transfer characteristic, owned by a DeviceConnectMgr that it
 * asks to re-subscribe after a failure. A successful subscription initialises sport data handling.
 * Each incoming packet goes either to file-transfer parsing or to the Ali IoT service, depending
 * on whether the last connected device supports file transfer.
 */
package com.tormeria.module.device.work.channel.siche

import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.device.lib.callback.BleNotifyCallback
import com.tormeria.module.device.lib.exception.BleException
import com.tormeria.module.device.work.DeviceConnectMgr
import com.tormeria.module.device.work.dataSync.gps.DeviceSportDataMgr
import com.tormeria.module.device.work.fileTrans.FileTransferMgr

class FileTransNotify(val mgr: DeviceConnectMgr) : BleNotifyCallback() {

    /**
     * Stays null until the first packet arrives; the support check then runs once and its result
     * is reused for later packets.
     */
    var isFileTrans: Boolean? = null
    var tryCount = 0

    private val TAG = "FileTransNotify"

    override fun onNotifySuccess(mac: String) {
        LogUtils.i(TAG, "onNotifySuccess")
        DeviceSportDataMgr.init()
    }

    override fun onNotifyFailure(mac: String, exception: BleException) {
        LogUtils.i(TAG, "onNotifyFailure treCount:$tryCount $exception.description")
        // Re-subscribes only while tryCount is below 3, so at most three retries are made unless
        // tryCount is reset from outside.
        if (tryCount < 3) {
            tryCount += 1
            mgr.openFileTransNotify(false)
        }
    }

    override fun onCharacteristicChanged(data: ByteArray) {
        //文件传输
        val mac = DeviceDao.getLastDeviceMac()
        if (isFileTrans == null) {
            isFileTrans = DeviceLocalSupports.isSupportFileTrans(mac!!)
        }
        // Parse errors are caught and logged so they do not escape the notification callback.
        try {
            if (isFileTrans == true) {
                //文件传输
                FileTransferMgr.parseDeviceData(data)
            } else {
                //阿里物联网
                ServiceManager.getAliIotService().parseDeviceData(data)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "onCharacteristicChanged err", e)
        }
    }
}
