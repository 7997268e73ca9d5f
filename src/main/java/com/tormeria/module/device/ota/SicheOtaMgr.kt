/*
 * Runs a SiFli DFU update from a zip package. `startSiChe` unzips the package into the OTA cache
 * and lists the files in its `ota` folder. It maps each known file name to a `DFUImagePath` with
 * an integer image type, registers a local broadcast receiver, and starts `SifliDFUService` with
 * an entry point chosen by the stored device type. The receiver turns progress broadcasts into
 * code 1 callbacks and state 100 into a final code 2 or -1. It then deletes the extracted folder
 * and unregisters itself. Callbacks are posted to the main looper, and `installing` and
 * `mCallback` are shared across these steps.
 */
package com.tormeria.module.device.ota

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.CollectionUtils
import com.sifli.siflidfu.DFUImagePath
import com.sifli.siflidfu.SifliDFUService
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.ZipUtils

import java.util.ArrayList

import kotlin.jvm.JvmStatic

object SicheOtaMgr {
    private const val TAG = "SicheOtaMgr"
    /**
     * Codes sent are 0 for start, 1 for progress, 2 for success and -1 for failure;
     * `unRegisterBroadCast` sets it back to null.
     */
    var mCallback: BaseCallback<Pair<Int, String>>? = null
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Names are matched in full against each extracted file; any other name is logged and left out
     * of the image list.
     */
    private const val OUT_APP = "outapp.bin"
    private const val OUT_ROOT = "outroot.bin"
    private const val OUT_MUSIC = "outmusic.bin"
    private const val OUT_DYN = "outdyn.bin"
    private const val OUT_EX = "outex.bin"
    private const val OUT_RES = "outres.bin"
    private const val OUT_FONT = "outfont.bin"
    private const val OUT_LCPU_PATCH = "outlcpu_patch.bin"
    private const val OUT_LCPU = "outlcpu.bin"
    private const val OUT_TINY = "outTINY.bin"
    private const val DIFF_PATH = "diff"
    private const val CTRL_PACKET = "ctrl_packet.bin"
    private const val OUTCOM_OTA = "outcom_ota.bin"

    /**
     * Set once the extracted files are found and cleared only by the state-100 broadcast;
     * `startSiChe` does not read it.
     */
    @JvmStatic
    var installing = false


    @JvmStatic
    fun startSiChe(
        context: Context,
        address: String,
        filePath: String,
        callback: BaseCallback<Pair<Int, String>>
    ) {
        LogUtils.i(TAG, "otaFile = $filePath")
        mCallback = callback


        // An unzip failure reports -1 with the exception message and leaves `installing`
        // unchanged.
        try {
            //解压
            ZipUtils.UnZipFolder(filePath, AppPath.getAppOTACache())
        } catch (e: Exception) {
            LogUtils.e(TAG, "startSiChe zip error: ${e.message}")
            mHandler.post {
                mCallback?.callback(-1, Pair(0, e.message ?: ""))
            }
            return
        }

        // Built by plain string concatenation, so the package is expected to unpack into an `ota`
        // folder directly under the cache path.
        val filePathTempDir = AppPath.getAppOTACache() + "ota"

        val fileNames = FileUtils.getAllDataFileName(filePathTempDir)
        // A null or empty listing reports -1 and returns before `installing` is set or the
        // receiver registered.
        if (CollectionUtils.isEmpty(fileNames)) {
            LogUtils.e(TAG, "startSiChe fileNames is empty")
            mHandler.post {
                mCallback?.callback(-1, Pair(0, "文件为空"))
            }
            return
        }

        installing = true
        mHandler.post {
            mCallback?.callback(0, Pair(0, ""))
        }

        // The device type comes from the stored current device's MAC, not from the `address`
        // argument; it selects the LCPU patch type and the service entry point.
        val deviceMac: String = DeviceDao.getCurrentDeviceMac()
        val deviceType = DeviceLocalSupports.getType(deviceMac)

        val list = ArrayList<DFUImagePath>()

        // Images are added in the order `getAllDataFileName` returns them, so that order reaches
        // the service unchanged.
        for (fileName in fileNames) {
            val tempPath = "$filePathTempDir/$fileName"
            LogUtils.i(TAG, "fileName = $tempPath")
            when (fileName) {
                OUT_APP -> list.add(createFile(tempPath, 0))
                OUT_ROOT -> list.add(createFile(tempPath, 3))
                OUT_MUSIC -> list.add(createFile(tempPath, 6))
                OUT_DYN -> list.add(createFile(tempPath, 5))
                // Several names share a type: root and res use 3, dyn and ex use 5, music and
                // outcom_ota use 6.
                OUT_EX -> list.add(createFile(tempPath, 5))
                OUT_RES -> list.add(createFile(tempPath, 3))
                OUT_FONT -> list.add(createFile(tempPath, 4))
                // The LCPU patch gets type 4 on device type 8 and type 2 on any other type.
                OUT_LCPU_PATCH -> list.add(createFile(tempPath, if (deviceType == 8) 4 else 2))
                OUT_LCPU -> list.add(createFile(tempPath, 1))
                OUT_TINY -> list.add(createFile(tempPath, 7))
                // The diff entry and the control packet are the only images given negative types.
                DIFF_PATH -> list.add(createFile(tempPath, -2))
                OUTCOM_OTA -> list.add(createFile(tempPath, 6))
                CTRL_PACKET -> list.add(createFile(tempPath, -1))
                else -> LogUtils.w(TAG, "default = $fileName")
            }
        }

        // Registered before the service starts, so broadcasts sent early in the transfer are
        // received.
        registerBroadCast()
        // Types 5, 8 and 13 use the NAND entry, type 4 the NOR-ext entry, and any other type the
        // NOR entry. The fourth argument there is 1 when `outcom_ota.bin` is present and 3
        // otherwise.
        if (deviceType == 5 || deviceType == 8 || deviceType == 13) {
            LogUtils.i(TAG, "525/575 ota start")
            SifliDFUService.startActionDFUNand(context, address, list, 1, 0)
        } else if (deviceType == 4) {//561
            LogUtils.i(TAG, "561 ota start")
            SifliDFUService.startActionDFUNorExt(context, address, list, 1, 0)
        } else if (fileNames.contains(OUTCOM_OTA)) {
            SifliDFUService.startActionDFUNor(context, address, list, 1, 0)
        } else {
            SifliDFUService.startActionDFUNor(context, address, list, 3, 0)
        }
    }

    private fun createFile(filePath: String, type: Int): DFUImagePath {
        // The second path argument is always null; only the file path and image type vary.
        return DFUImagePath(filePath, null, type)
    }

    @JvmStatic
    fun registerBroadCast() {
        LogUtils.d(TAG, "注册--registerBroadCast")
        val context = BaseApplication.getContext()
        val filter = IntentFilter()
        filter.addAction("com.sifli.siflidfu.BROADCAST_DFU_LOG")
        filter.addAction("com.sifli.siflidfu.BROADCAST_DFU_STATE")
        filter.addAction("com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS")
        // `onReceive` matches these three action strings exactly, including the progress action's
        // `EXTRA_` prefix.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter)
    }

    @JvmStatic
    fun unRegisterBroadCast() {
        LogUtils.i(TAG, "unRegisterBroadCast - 注销广播")
        // Called from the state-100 runnable after the final callback, so the result is delivered
        // before `mCallback` is cleared.
        LocalBroadcastManager.getInstance(BaseApplication.getContext()).unregisterReceiver(receiver)
        mCallback = null
    }

    private val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        // Last progress received; it outlives each broadcast and decides success when state 100
        // arrives.
        private var progress = 0
        private fun handlerDfuState(intent: Intent) {
            //handler Dfu STATE
            val dfu_state = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_STATE", -1)
            val dfu_state_result = intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_STATE_RESULT", -1)
            // States 1, 7, 6 and 9 are only logged; only state 100 changes any state.
            when (dfu_state) {
                1 -> LogUtils.i(
                    TAG,
                    "DFU_IMAGE_INIT_RESPONSE - $dfu_state_result"
                )
                7 -> LogUtils.i(
                    TAG,
                    "DFU_IMAGE_START_RESPONSE - $dfu_state_result"
                )
                6 -> LogUtils.i(TAG, "DFU_IMAGE_START_REQUEST ")
                9 -> LogUtils.i(
                    TAG,
                    "DFU_IMAGE_END_RESPONSE - $dfu_state_result"
                )
                100 -> {
                    LogUtils.i(
                        TAG,
                        "关闭SDK服务,结束OTA升级 dfu_state = $dfu_state dfu_state_result = $dfu_state_result"
                    )
                    installing = false
                    // The extracted folder is deleted whether the update succeeded or failed.
                    FileUtils.delete(AppPath.getAppOTACache() + "ota")
                    mHandler.post {
                        // Success needs the last stored progress to be exactly 100; if the last
                        // report was 97, the caller gets -1 with `dfu_state_result` as text.
                        if (progress == 100) {
                            mCallback?.callback(2, Pair(100, ""))
                        } else {
                            mCallback?.callback(-1, Pair(0, dfu_state_result.toString()))
                        }
                        unRegisterBroadCast()
                    }

                }
            }
        }

        override fun onReceive(context: Context, intent: Intent?) {
            if (null == intent) return
            when (intent.action) {
                "com.sifli.siflidfu.BROADCAST_DFU_LOG" -> {
                    LogUtils.i(
                        TAG,
                        "dfu log" + intent.getStringExtra("com.sifli.siflidfu.EXTRA_LOG_MESSAGE")
                    )
                }
                "com.sifli.siflidfu.EXTRA_BROADCAST_PROGRESS" -> {
                    //handler progress
                    val progress =
                        intent.getIntExtra("com.sifli.siflidfu.EXTRA_DFU_PROGRESS", 0) // 当前进度
                    val progressType = intent.getIntExtra(
                        "com.sifli.siflidfu.EXTRA_DFU_PROGRESS_TYPE",
                        0
                    ) // 当前升级状态
                    // Reports of 40, 40 and 55 produce callbacks for 40 and 55; the field still
                    // takes every value, so a lower report lowers the bar.
                    if (progress > this.progress) {
                        LogUtils.i(TAG, "progress = $progress ; progressType = $progressType")
                        mHandler.post {
                            mCallback?.callback(1, Pair(progress, ""))
                        }
                    }
                    this.progress = progress
                }
                "com.sifli.siflidfu.BROADCAST_DFU_STATE" -> {
                    handlerDfuState(intent)
                }
                else -> LogUtils.i(TAG, "onReceive else: " + intent.action)
            }
        }
    }


}
