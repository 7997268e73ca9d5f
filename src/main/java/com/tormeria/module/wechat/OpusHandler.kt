/*
 * Records incoming opus bytes into a timestamped .ops file and, when recording ends, decodes that
 * file through the inherited presenter into a matching .pcm file. handlerOpusAudio maps state
 * codes to start, end, reset and cancel. operateStart or operateReset must run before sendData,
 * because both open the channel that sendData appends to. Decoded chunks reach opusDecode through
 * a pcm stream that operateEnd opens and opusDecodeFinish closes. The finish step then either
 * calls the callback or hands the pcm path and duration to WechatReplyMgr.
 */
package com.tormeria.module.wechat

import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.FileUtils
import com.hj.opuscode.presenter.DecodeOpusPresenter
import com.hj.opuscode.utils.Uilts
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

class OpusHandler : DecodeOpusPresenter {

    private val TAG = "OpusHandler"

    private lateinit var fc: FileChannel //文件管道(通道)

    /**
     * If this is never assigned, -1 is what the end and cancel stream control commands carry.
     */
    var streamId = -1

    private var opusPath = ""

    var opusConvertPcmPath = ""
        private set

    private var filePcmOutputStream: FileOutputStream? = null
    private var filePcmBufferedOutputStream: BufferedOutputStream? = null

    private var mCallback: BaseCallback<Int>? = null
    /**
     * Start time in milliseconds; it names both files and is the base for the duration reported
     * when decoding finishes.
     */
    private var recordShortTime = 0L


    override fun cancelDecode() {
        super.cancelDecode()
    }

    override fun decodeOpusFile(filepath: String, isStreamFile: Boolean) {
       super.decodeOpusFile(filepath, isStreamFile)
    }

    override fun readFile(path: String?, isStreamFile: Boolean) {
        super.readFile(path, isStreamFile)
    }

    override fun byteArrayToShortArray(res: ByteArray?): ShortArray {
        return super.byteArrayToShortArray(res)
    }
    fun sendData(data: ByteArray) {
        // Seeking to the current size before each write keeps chunks appended in arrival order.
        fc.position(fc.size())
        fc.write(ByteBuffer.wrap(data))
    }

    fun operateStart() {
        recordShortTime = System.currentTimeMillis()
        // With a start time of 1000, the files are opusVoice_1000.ops and opusVoice_1000.pcm, so
        // the two files share a name stem.
        opusPath =
            AppPath.getTextPath() + "/record/" + "opusVoice_${recordShortTime}" + ".ops"
        opusConvertPcmPath =
            AppPath.getTextPath() + "/record/" + "opusVoice_${recordShortTime}" + ".pcm"
        FileUtils.createOrExistsFile(opusPath)
        FileUtils.createOrExistsFile(opusConvertPcmPath)
        fc = FileOutputStream(File(opusPath), true).channel
    }

    /**
     * Closes the recorded opus file, decodes it into the pcm file and ends the stream.
     */
    fun operateEnd(callBack: BaseCallback<Int>? = null) {
        // Without a prior start there is nothing to decode, so this returns without decoding or
        // sending stream control.
        if (!::fc.isInitialized) return
        mCallback = callBack
        // The pcm stream is opened before decoding begins, so opusDecode has somewhere to write.
        filePcmOutputStream = FileOutputStream(opusConvertPcmPath, true)
        filePcmBufferedOutputStream = BufferedOutputStream(filePcmOutputStream!!)
        CloseUtils.closeIO(fc)

        decodeOpusFile(opusPath, true)
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendStreamCtrl(
                streamId,
                3
            )
        )
    }

    /**
     * This closes the current channel and starts a fresh file pair; the earlier files stay on
     * disk.
     */
    fun operateReset() {
        CloseUtils.closeIO(fc)
        recordShortTime = System.currentTimeMillis()
        opusPath =
            AppPath.getTextPath() + "/record/" + "opusVoice_${recordShortTime}" + ".ops"
        opusConvertPcmPath =
            AppPath.getTextPath() + "/record/" + "opusVoice_${recordShortTime}" + ".pcm"
        FileUtils.createOrExistsFile(opusPath)
        FileUtils.createOrExistsFile(opusConvertPcmPath)
        fc = FileOutputStream(File(opusPath), true).channel
    }

    fun operateCancel() {
        // The guard lets a cancel that arrives before any start still send stream control.
        if (::fc.isInitialized) CloseUtils.closeIO(fc)
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendStreamCtrl(
                streamId,
                3
            )
        )
    }

    fun handlerOpusAudio(state: Int) {
        LogUtils.i(TAG, "handlerOpusAudio state = $state")
        // 0: start, 1: end, 2: reset, 3: cancel
        when (state) {
            0 -> {
                operateStart()
            }
            1 -> {
                operateEnd()
            }
            2 -> {
                operateReset()
            }
            3 -> {
                operateCancel()
            }
        }
    }


    override fun opusDecode(decodeArray: ShortArray) {
        super.opusDecode(decodeArray)
        // The short samples are converted to bytes and appended; they are dropped while no pcm
        // stream is open.
        filePcmBufferedOutputStream?.write(Uilts.shortArrayToByteArray(decodeArray))
    }

    override fun opusDecodeFinish() {
        super.opusDecodeFinish()
        LogUtils.i(TAG, "opusDecode opusDecodeFinish")
        filePcmBufferedOutputStream?.close()
        filePcmBufferedOutputStream = null
        filePcmOutputStream?.close()
        filePcmOutputStream = null
        // A given callback receives (0, 0) once and is then cleared, so the next finish falls back
        // to the reply manager.
        if (null != mCallback) {
            mCallback?.callback(0, 0)
            mCallback = null
        } else {
            // The duration runs from the last start or reset to the end of decoding.
            WechatReplyMgr.sendWechatVoiceStep2(
                opusConvertPcmPath,
                System.currentTimeMillis() - recordShortTime
            )

        }
    }


}
