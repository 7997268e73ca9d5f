/*
 * Records a spoken query from the microphone to a timestamped PCM file, then sends that file to a
 * single-sentence speech recogniser once the recorder reports that recording has ended. A
 * non-empty transcript becomes a new glasses chat with image analysis. startRecord handles the
 * permission check and the recorder callback, and the callback picks startAsr2 or startAsr from
 * the current device's isGlasses2 flag. Both recognition paths share one recogniser and a
 * main-thread coroutine scope. recordTimeStamp is set at each start and read at each end to report
 * how long the recording lasted.
 */
package com.tormeria.module.glasses.handler

import android.Manifest
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils

import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.GlassesLanguageMgr
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.glasses.activity.GlassesChatActivity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 点击底部录音
 */
object RnRecordManager {

    /**
     * One recogniser is built when the object is first used, and both recognition paths reuse it.
     */
    private val asrPort = AiPortFactory.createAsrSingle()
    const val TAG = "RnRecordManager"

    /**
     * Coroutines launched here run on the main thread; only the language lookup is moved to IO.
     */
    private val scope = MainScope()

    /**
     * Start time in milliseconds of the latest recording; a new startRecord overwrites it, so the
     * reported duration is measured from the most recent start.
     */
    private var recordTimeStamp = 0L

    fun startRecord(context: Context) {
        // 检测是否有麦克风权限
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)){
            // Without the permission, recording does not start: the request is made and the method
            // returns, so recording must be triggered again after the user grants it.
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {

                }

                override fun onDenied() {
                    CommonTipDialog.showPermissionsTip(context, null)
                }
            }, Manifest.permission.RECORD_AUDIO)
            return
        }

        LogUtils.i(TAG, "startRecord")
        //临时录音文件路径
        val tmpRecordPath =
            AppPath.getGlassesDir() + "record/" + "audio_" + System.currentTimeMillis() + ".pcm"
        // The file name above already embeds a millisecond time, so each recording gets its own
        // file; this separate read is the start time used for the duration.
        recordTimeStamp = System.currentTimeMillis()
        // The callback reports type -1 on failure and type 1 at the end of recording, and other
        // types are ignored; dataLen and data are not used here.
        RecordManger.startRecord(
            104,
            context,
            tmpRecordPath
        ) { type: Int, dataLen: Int, data: ByteArray? ->
            if (type == -1) {
                // A failed recording starts no recognition and reports no duration.
                LogUtils.i(TAG, "handlerRecord record audio fail")
                return@startRecord
            }
            when (type) {
                1 -> {
                    LogUtils.i(TAG, "record end")

                    // With no current device nothing is recognised, but the duration below is
                    // still reported.
                    val currentDevice = DeviceDao.getCurrentDevice()
                    if (currentDevice != null) {
                        if (currentDevice.isGlasses2) {
                            startAsr2(context, tmpRecordPath)
                        }else{
                            startAsr(context, tmpRecordPath)
                        }
                    }

                    // Whole seconds, truncated: a recording of 2,900 ms reports 2.
                    val l = Math.abs(System.currentTimeMillis() - recordTimeStamp) / 1000
                    DeviceBuryPointMgr.sendIconIcLiteracyEnter(1, l)
                }
            }
        }
    }

    /**
     * 单句识别
     */
    private fun startAsr(context: Context, tmpRecordPath: String) {
        LogUtils.i(TAG, "startAsr")
        // The loading dialog stays up until the recogniser's callback dismisses it, whatever the
        // result.
        LoadingDialog.showLoading(context)
        scope.launch {
            val languageId = withContext(Dispatchers.IO) {
                GlassesLanguageMgr.getLanguageId()
            }
            asrPort.start(languageId, tmpRecordPath, 45) { result: Int, resultStr: String? ->
                LoadingDialog.dismissLoading()
                // TextUtils.isEmpty is also true for null, so resultStr is non-null wherever the
                // !! below runs.
                if (result == 0 && !TextUtils.isEmpty(resultStr)) {
                    LogUtils.i(TAG, "startAsr result: $resultStr")

                    // Here the chat screen opens before the chat is created, the reverse of the
                    // order in startAsr2.
                    Navigator.start(context, GlassesChatActivity::class.java)
                    GlassesChatMgr.createChat(resultStr!!)

                    //分析图片
                    GlassesIRMgr.startAnalyzeImages(resultStr)
                }else{
                    LogUtils.i(TAG, "startAsr fail")
                }
            }
        }
    }

    /**
     * 单句识别
     */
    private fun startAsr2(context: Context, tmpRecordPath: String) {
        LogUtils.i(TAG, "startAsr2")
        LoadingDialog.showLoading(context)
        scope.launch {
            val languageId = withContext(Dispatchers.IO) {
                GlassesLanguageMgr.getLanguageId()
            }
            asrPort.start(languageId, tmpRecordPath, 45) { result: Int, resultStr: String? ->
                LoadingDialog.dismissLoading()
                if (result == 0 && !TextUtils.isEmpty(resultStr)) {
                    LogUtils.i(TAG, "startAsr result: $resultStr")

                    // The chat and the image analysis, which uses a screenshot from the glasses AI
                    // service, are both started before the chat screen opens.
                    GlassesChatMgr.createChat(resultStr!!)

                    val bitmap = ServiceManager.getGlassesAiService().getScreenshot()
                    LogUtils.i(TAG, "startAsr screenshot: $bitmap")
                    GlassesIRMgr.startAnalyzeImages2(resultStr, bitmap)

                    // A second loading dialog covers a fixed 1000 ms delay; it is posted to the
                    // main looper, so the dismissal and navigation run on the main thread.
                    LoadingDialog.showLoading(context)
                    Handler(Looper.getMainLooper()).postDelayed({
                        LoadingDialog.dismissLoading()
                        Navigator.start(context, GlassesChatActivity::class.java)
                    }, 1000)
                }else{
                    LogUtils.i(TAG, "startAsr fail")
                }
            }
        }
    }

    fun stopRecord() {
        LogUtils.i(TAG, "stopRecord")
        // Recognition is not started here; it runs from the type 1 branch of the recorder callback
        // in startRecord.
        RecordManger.stopRecord()
    }
}
