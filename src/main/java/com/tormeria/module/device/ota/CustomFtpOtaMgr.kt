/*
 * Runs a firmware update over a device file-transfer channel as a chain of orders, device events
 * and timeouts. start registers an event listener, unzips the package into a cache directory and
 * sends a start order. Each device reply cancels its matching timeout and triggers the next step:
 * the file names with a CRC, then the resource and code files pushed one after another on an IO
 * coroutine, then an end order. The start, file-list and end orders each arm a main-looper timeout
 * that ends in callFail. The caller gets results on the main thread as codes 0 (started), 1
 * (progress), 2 (done) and -1 (failed), and both success and failure unregister the listener and
 * delete the cache.
 */
package com.tormeria.module.device.ota

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.NumberUtils
import com.tormeria.common.utils.ZipUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.device.work.fileTrans.FileTransferMgr
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object CustomFtpOtaMgr {
    private const val TAG = "CustomFtpOtaMgr"
    /**
     * The caller's result sink; it is read only inside main-handler posts, so once cancel sets it
     * to null, later reports are dropped.
     */
    var mCallback: BaseCallback<Pair<Int, String>>? = null
    /**
     * Every caller report and all three timeouts go through this main-looper handler, which is why
     * the removeCallbacksAndMessages call in callFail clears both.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private var scope = MainScope()
    @JvmStatic
    var installing = false
    /**
     * Holds the continuation of the one file push in flight. It is written on the IO coroutine and
     * resumed from the transfer callback, hence volatile, and it is cleared after each resume so
     * it is not resumed twice.
     */
    @Volatile private var tranCallback: Continuation<Boolean>? = null

    @JvmStatic
    fun start(file: String, version: String, mCallback: BaseCallback<Pair<Int, String>>) {
        LogUtils.i(TAG, "start")
        CustomFtpOtaMgr.mCallback = mCallback
        installing = true
        // Registered before any order is sent, so every reply event has a listener.
        ServiceManager.getDeviceService().registerListener(
            deviceEventListener,
            EventType.TYPE_NET_FTP_OTA_RESULT,
            EventType.TYPE_NET_FTP_OTA_CONFIRM,
            EventType.TYPE_NET_FTP_OTA_END_RESULT,
            EventType.TYPE_NET_FTP_OTA_PROGRESS,
        )
        // Code 0 tells the caller the update has begun.
        mHandler.post { CustomFtpOtaMgr.mCallback?.callback(0, Pair(0, "")) }
        startUnzip(file, version)
    }

    /**
     * Only the .fot file is required at this point; the .bin file is optional and is looked for
     * later in sendFile.
     */
    private fun startUnzip(file: String, version: String) {
        LogUtils.i(TAG, "startUnzip")
        try {
            ZipUtils.UnZipFolder(file, AppPath.getCustomFtpOTACache())
        } catch (e: Exception) {
            callFail("startUnzip unzip error: ${e.message}")
            return
        }
        val fileList = FileUtils.listFilesInDir(AppPath.getCustomFtpOTACache())
        if (fileList.isEmpty()) {
            callFail("startUnzip fileList is empty")
            return
        }
        val fotFile = fileList.find { it.name.endsWith(".fot", true) }
        if (fotFile == null) {
            callFail("fileList is not fotFile")
            return
        }
        LogUtils.i(TAG, "startUnzip fileList: ${fileList.map { it.name }}")
        // A version of "3.12" gives version1 3 and version2 12, while "5" gives 5 and 0, since
        // split always returns at least one element.
        val versionArr = version.split(".")
        val version1 = NumberUtils.parseInt(versionArr[0])
        val version2 = if (versionArr.size >= 2) NumberUtils.parseInt(versionArr[1]) else 0
        // The byte total of all extracted files; for example, 1,000 + 250,000 gives 251,000.
        val totalSize = fileList.sumOf { it.length() }.toInt()
        LogUtils.i(TAG, "startUnzip sendOrder version1: $version1, version2: $version2, totalSize: $totalSize,")
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().ftpOTAStart(version1, version2, totalSize))
        // Removed when the start result arrives; otherwise the update fails after 30 seconds.
        mHandler.postDelayed(startOrderTimeout, 30000)
    }

    /**
     * Runs after a successful start result. It lists the cache directory again and sends every
     * file name with one CRC over those files, then waits up to 10 seconds for the confirm event.
     */
    private fun sendFileNames() {
        LogUtils.i(TAG, "sendFileNames")
        val fileList = FileUtils.listFilesInDir(AppPath.getCustomFtpOTACache())
        val fileNames = fileList.map { it.name }
        val crc = BleUtil.crcFiles(fileList)
        LogUtils.i(TAG, "sendFileNames crc: $crc, names: ${fileNames.joinToString()}")
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().ftpOTAFileList(fileNames, crc))
        mHandler.postDelayed(confirmOrderTimeout, 10000)
    }

    /**
     * Runs after the device confirms the names. The pushes are sequential: the .bin resource goes
     * first if there is one, and its failure stops the update before the .fot code file is sent.
     * The end order is sent only after the code file succeeds.
     */
    private fun sendFile() {
        LogUtils.i(TAG, "sendFile")
        val fileList = FileUtils.listFilesInDir(AppPath.getCustomFtpOTACache())
        scope.launch(Dispatchers.IO) {
            val resFile = fileList.find { it.name.endsWith(".bin", true) }
            if (resFile != null) {
                val resOk = sendFtpFile(resFile.path, "ota_resources")
                if (!resOk) {
                    callFail("send resFile fail")
                    return@launch
                }
            }
            val fotFile = fileList.find { it.name.endsWith(".fot", true) }
            if (fotFile != null) {
                val codeOk = sendFtpFile(fotFile.path, "ota_code")
                if (codeOk) {
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService().ftpOTAEnd(0))
                    mHandler.postDelayed(endOrderTimeout, 30000)
                } else {
                    callFail("send fotFile fail")
                }
            } else {
                callFail("send not fot file")
            }
        }
    }

    // Suspends until the transfer callback reports success or failure
    private suspend fun sendFtpFile(filePath: String, type: String): Boolean = suspendCoroutine {
        tranCallback = it
        FileTransferMgr.startPushFile(filePath, type, callback = callback)
    }

    /**
     * Reports -1 to the caller, tells the device to abort with ftpOTAEnd(1) and deletes the cache.
     * The handler cleanup runs inside the post, so reports already queued before it still run,
     * while anything queued behind it, including pending timeouts, is dropped.
     */
    private fun callFail(msg: String) {
        LogUtils.w(TAG, msg)
        mHandler.post {
            mCallback?.callback(-1, Pair(-1, ""))
            mHandler.removeCallbacksAndMessages(null)
        }
        installing = false
        clearListener()
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().ftpOTAEnd(1))
        FileUtils.delete(AppPath.getCustomFtpOTACache())
    }

    /**
     * Reached only from a zero end result, after the end timeout has already been removed; it
     * reports code 2 with 100 as the pair value.
     */
    private fun callSuccess() {
        LogUtils.i(TAG, "callSuccess")
        installing = false
        mHandler.post { mCallback?.callback(2, Pair(100, "")) }
        clearListener()
        FileUtils.delete(AppPath.getCustomFtpOTACache())
    }

    @JvmStatic
    private fun clearListener() {
        ServiceManager.getDeviceService().unregisterListener(deviceEventListener)
    }

    @JvmStatic
    fun cancel() {
        LogUtils.i(TAG, "cancel")
        mCallback = null
        installing = false
    }

    /**
     * Outcome of a push: -1 resumes the waiting sendFtpFile with false and 2 resumes it with true.
     * Any other code is ignored and leaves the coroutine suspended.
     */
    private val callback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            when (code) {
                -1 -> {
                    tranCallback?.resume(false)
                    tranCallback = null
                }
                2 -> {
                    tranCallback?.resume(true)
                    tranCallback = null
                }
            }
        }
    }

    /**
     * Each timeout is a fixed Runnable instance, so removeCallbacks cancels exactly the one armed
     * for its order.
     */
    private val startOrderTimeout = Runnable {
        LogUtils.i(TAG, "startOrderTimeout")
        callFail("startOrderTimeout")
    }
    private val confirmOrderTimeout = Runnable {
        LogUtils.i(TAG, "confirmOrderTimeout")
        callFail("confirmOrderTimeout")
    }
    private val endOrderTimeout = Runnable {
        LogUtils.i(TAG, "endOrderTimeout")
        callFail("endOrderTimeout")
    }

    private val deviceEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                // On the start reply, 0 means accepted and moves on to the file list.
                EventType.TYPE_NET_FTP_OTA_RESULT -> {
                    mHandler.removeCallbacks(startOrderTimeout)
                    if (installing) {
                        if (code == 0) {
                            sendFileNames()
                        } else {
                            callFail("start dev res fail")
                        }
                    }
                }
                // The confirm reply uses 1 for acceptance, unlike the 0 used by the start and end
                // results.
                EventType.TYPE_NET_FTP_OTA_CONFIRM -> {
                    mHandler.removeCallbacks(confirmOrderTimeout)
                    if (code == 1) {
                        sendFile()
                    } else {
                        callFail("start fileName fail")
                    }
                }
                // A 0 end result completes the update.
                EventType.TYPE_NET_FTP_OTA_END_RESULT -> {
                    mHandler.removeCallbacks(endOrderTimeout)
                    if (installing) {
                        if (code == 0) {
                            callSuccess()
                        } else {
                            callFail("start dev res fail")
                        }
                    }
                }
                // The device's progress code is passed on as the pair's first value under report
                // code 1.
                EventType.TYPE_NET_FTP_OTA_PROGRESS -> {
                    LogUtils.i(TAG, "receive progress: $code")
                    mHandler.post {
                        mCallback?.callback(1, Pair(code, ""))
                    }
                }
                else -> {}
            }
        }
    }
}
