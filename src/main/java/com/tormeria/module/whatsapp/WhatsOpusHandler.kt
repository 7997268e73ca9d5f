/*
 * Records an Opus audio stream pushed by the device into a timestamped .ops file and, when the
 * stream ends, decodes it into a matching .pcm file. handlerOpusAudio maps states 0–3 to start,
 * end, reset and cancel. Start or reset must run before sendData, because they open the lateinit
 * FileChannel. On end, the PCM streams are opened, the channel is closed and decodeOpusFile
 * starts. opusDecode then appends each decoded block until opusDecodeFinish closes the streams and
 * fires the callback once.
 */
package com.tormeria.module.whatsapp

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

class WhatsOpusHandler : DecodeOpusPresenter {
    private val TAG = "WhatsOpusHandler"
    /**
     * The stream ID stays −1 until setStreamId is called; end and cancel send it in the stream
     * control frame.
     */
    private var streamId = -1 // 流 id
    private var opusPath = ""
    var opusConvertPcmPath = ""
        private set
    private var recordShortTime: Long = 0 // 毫秒
    private lateinit var fc: FileChannel

    fun setStreamId(streamId: Int) {
        this.streamId = streamId
    }

    fun sendData(bytes: ByteArray) {
        // Moving to the end of the file before each write makes every chunk append in arrival
        // order.
        fc.position(fc.size())
        fc.write(ByteBuffer.wrap(bytes))
    }

    fun operateStart() {
        recordShortTime = System.currentTimeMillis()
        // Both paths share the millisecond timestamp, so each PCM file pairs with its Opus source;
        // the PCM file is created empty here and filled only on end.
        opusPath =
            AppPath.getTextPath() + "/record/whats_" + "opusVoice_" + recordShortTime + ".ops"
        opusConvertPcmPath =
            AppPath.getTextPath() + "/record/whats_" + "opusVoice_" + recordShortTime + ".pcm"
        FileUtils.createOrExistsFile(opusPath)
        FileUtils.createOrExistsFile(opusConvertPcmPath)
        fc = FileOutputStream(File(opusPath), true).channel
    }

    private var mCallback: BaseCallback<Int>? = null
    fun operateEnd(callBack: BaseCallback<Int>? = null) {
        mCallback = callBack
        // The PCM streams are opened before decoding so opusDecode has a target, and fc is closed
        // before decodeOpusFile so every received chunk is in the file the decoder reads.
        filePcmOutputStream =
            FileOutputStream(opusConvertPcmPath, true)
        filePcmBufferedOutputStream =
            BufferedOutputStream(filePcmOutputStream)
        CloseUtils.closeIO(fc)
        decodeOpusFile(opusPath, true)
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendStreamCtrl(streamId, 0x03)
        )
    }

    fun operateReset() {
        CloseUtils.closeIO(fc)
        // Reset closes the current channel and starts a fresh file pair; the earlier .ops and .pcm
        // files stay on disk.
        recordShortTime = System.currentTimeMillis()
        opusPath =
            AppPath.getTextPath() + "/record/whats_" + "opusVoice_" + recordShortTime + ".ops"
        opusConvertPcmPath =
            AppPath.getTextPath() + "/record/whats_" + "opusVoice_" + recordShortTime + ".pcm"
        FileUtils.createOrExistsFile(opusPath)
        FileUtils.createOrExistsFile(opusConvertPcmPath)
        fc = FileOutputStream(File(opusPath), true).channel
    }

    fun operateCancel() {
        // Cancel stops writing without decoding, so the .pcm file stays empty and no callback
        // fires.
        CloseUtils.closeIO(fc)
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().sendStreamCtrl(streamId, 0x03)
        )
    }

    fun handlerOpusAudio(state: Int) {
        LogUtils.i(TAG, "handlerOpusAudio state = $state")
        when (state) {
            0 -> operateStart()
            1 -> operateEnd()
            2 -> operateReset()
            3 -> operateCancel()
        }
    }

    private var filePcmOutputStream: FileOutputStream? = null
    private var filePcmBufferedOutputStream: BufferedOutputStream? = null
    override fun opusDecode(formatShortArray: ShortArray) {
        super.opusDecode(formatShortArray)
        // Each decoded short block is converted to bytes; if the streams are already null, the
        // safe call drops the block.
        filePcmBufferedOutputStream?.write(Uilts.shortArrayToByteArray(formatShortArray))
    }

    override fun opusDecodeFinish() {
        super.opusDecodeFinish()
        LogUtils.i(TAG, "opusDecode opusDecodeFinish")
        // The buffered stream is closed before the file stream so its buffer is flushed, and the
        // callback is cleared after one call so a later finish cannot repeat it.
        filePcmBufferedOutputStream?.close()
        filePcmBufferedOutputStream = null
        filePcmOutputStream?.close()
        filePcmOutputStream = null
        mCallback?.let {
            it.callback(0, 0)
            mCallback = null
        }
    }
}
