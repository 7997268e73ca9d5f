/*
 * Runs a meeting recording session driven by commands from the connected device, answering each
 * command with a MeetingOrder packet. start resolves a language through the AI service, starts
 * MeetHelper and arms a 5-second timeout, and recordState later reports whether the launch worked.
 * Stream bytes from the device go to a VAD processor for recognition and are also decoded to 16
 * kHz mono PCM, which is appended to the recording file through a FileChannel. Recognized text
 * builds up in langString; a summary request makes a WAV if needed, asks meetPort for a summary,
 * packs it into a binary file and pushes it to the device. tempBean and tempAction hold the
 * session state shared by all these paths, and tempAction decides whether replies use the start or
 * the option command.
 */
package com.tormeria.feature.device.meeting

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.FileUtils
import com.hj.opuscode.presenter.DecodeOpusPresenter
import com.hj.opuscode.utils.OpusUtils
import com.hj.opuscode.utils.Uilts
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.meeting.CreateSummaryBean
import com.tormeria.common.utils.PcmUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commonui.R
import com.tormeria.feature.device.meeting.order.MeetingOrder
import com.tormeria.module.ai.meet.MeetHelper
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.utils.OpusFrameSender
import com.tormeria.module.ai.utils.TS_CAPTURE_DIR
import com.tormeria.module.ai.utils.TS_DIR
import com.tormeria.module.ai.utils.VadAudioProcessor
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.channels.FileChannel
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object MeetingMgr : DecodeOpusPresenter {

    internal const val TAG = "MeetingMgr"

    /**
     * Limit on the UTF-8 summary bytes in the payload (65536); the trailing NUL is not counted.
     */
    private const val MAX_SUMMARY_BYTES = 64 * 1024
    private val meetPort = AiPortFactory.createMeet()
    private val opusUtils = OpusUtils()
    /**
     * Native decoder handle; 0 means none. It is created at stream start and zeroed by
     * releaseOpusDecode.
     */
    private var decoder: Long = 0
    /**
     * Summary coroutines launch from MainScope but with this IO dispatcher, so file conversion and
     * the network summary run off the main thread.
     */
    private var coroutineContext: CoroutineContext = Dispatchers.IO + Job()
    private val scope = MainScope()
    /**
     * Channel to the recording file, opened in append mode at stream start; lateinit, so every use
     * checks isInitialized first.
     */
    private lateinit var fc: FileChannel


    /**
     * Current meeting record; null until start has resolved a language. Its id is the start time
     * in whole seconds, as a string.
     */
    private var tempBean: MeetRecordBean? = null
    /**
     * Last requested action; 5 marks the start phase, which makes replyState answer with the start
     * command.
     */
    private var tempAction = 0
    private val opusDecodeFrameSender = OpusFrameSender()
    /**
     * Frames accepted by the VAD go to MeetHelper.sendVadFrame; a processing error ends the
     * session through handleVadError.
     */
    private val opusVad = VadAudioProcessor(
        logTag = "MeetingOpusVad",
        inputFormat = VadAudioProcessor.InputFormat.RawOpus(80, 1),
        onFrame = { frame -> MeetHelper.sendVadFrame(frame) },
        onError = ::handleVadError
    )

    /**
     * 解码后的 PCM 追加写入录音文件
     */
    override fun opusDecode(formatShortArray: ShortArray) {
        super.opusDecode(formatShortArray)
        val bytes = Uilts.shortArrayToByteArray(formatShortArray)
        if (bytes.isEmpty()) return
        // Decoded audio that arrives after the stream end or destroy has closed the channel is
        // dropped here instead of throwing.
        if (!::fc.isInitialized || !fc.isOpen) return
        // Moving to the current size before each write keeps every chunk appended at the end of
        // the file.
        fc.position(fc.size())
        fc.write(ByteBuffer.wrap(bytes))
    }

    /**
     * Volatile because the main-thread timeout runnable writes it and recordState reads it.
     */
    @Volatile
    private var timeOut = false
    private val noTranslate: AiLanguage by lazy { AiLanguage(0, StringUtils.getString(R.string.string_no_trans),  StringUtils.getString(R.string.string_no_trans)) }
    /**
     * If the AI service is already busy, replies start status 1 and leaves the session untouched;
     * otherwise resets buffers and the record before the asynchronous language lookup.
     */
    fun start(language: Int) {
        if (ServiceManager.getAiService().isAiWorking) {
            ServiceManager.getDeviceService().sendData(MeetingOrder.start(1))
            return
        }
        opusDecodeFrameSender.clear()
        opusVad.cancel()
        langString.clear()
        tempBean = null
        ServiceManager.getAiService().getLanguageById(language, 40002, object : BaseCallback<AiLanguage>() {
            override fun callback(code: Int, aiLanguage: AiLanguage?) {
                if (aiLanguage == null) {
                    // No language found for the id: replies start status 2 and no session is
                    // created.
                    ServiceManager.getDeviceService().sendData(MeetingOrder.start(2))
                    return
                }
                val timestamp = System.currentTimeMillis()
                // The id drops milliseconds, e.g. a timestamp of 1234567890 ms gives id "1234567".
                tempBean = MeetRecordBean((timestamp / 1000).toString(), 2, timestamp, 1)
                tempBean!!.langBefore = aiLanguage
                tempBean!!.langAfter = noTranslate

                tempAction = 5
                timeOut = false
                MeetHelper.setAsrViewCallback(asrViewCallback)
                MeetHelper.setRecordState(recordState)
                MeetHelper.setLanguageCode(aiLanguage, noTranslate)
                MeetHelper.start(1)
                // The timeout only sets timeOut; recordState cancels it on any state, and a launch
                // success arriving after it fired tears the session down without replying.
                handler.postDelayed(startTimeout, 5000)
            }
        })
    }

    /**
     * Handles device actions: 0 resume, 1 pause, 2 end and record the duration, 4 end, 3
     * summarize. Without a session replies status 0 with id 0; an id that does not match the
     * current record's string id gets status 2 with the current id.
     */
    fun option(meetingId: String, action: Int) {
        if (tempBean == null) {
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(0, action, 0))
            return
        }
        if (meetingId != tempBean!!.id) {
            LogUtils.i(TAG, "option id " + tempBean?.id)
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, action, 2))
            return
        }
        // Stored before dispatch so that later recordState replies (96 to 99) are sent as answers
        // to this action.
        tempAction = action
        when (action) {
            0 -> MeetHelper.resume()
            1 -> MeetHelper.pause()
            2 -> {
                destroy()
                tempBean?.audioDuration = MeetHelper.getDuration()
                ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, action, 0))
            }
            4 -> {
                destroy()
                ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, action, 0))
            }
            3 -> summary()
        }
    }

    /**
     * Closes the recording file, drops buffered frames, cancels the VAD and stops MeetHelper; it
     * leaves the decoder alone, which is why the device-state, VAD-error and timeout paths also
     * call releaseOpusDecode.
     */
    internal fun destroy() {
        if (::fc.isInitialized) CloseUtils.closeIO(fc)
        opusDecodeFrameSender.clear()
        opusVad.cancel()
        MeetHelper.destroy()

    }

    private fun summary() {
        LogUtils.i(TAG, "summary")
        if (tempBean == null) {
            // With no session the reply carries id 0 and status 3.
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, 3, 3))
            return
        }
        // A WAV made by an earlier summary request is reused; only the first request converts the
        // PCM recording.
        if (!tempBean!!.wavPath.isNullOrEmpty()) {
            scope.launch(coroutineContext) {
                try {
                    summaryFile()
                } catch (e: Exception) {
                    LogUtils.e(TAG, "summary: ${e.message}", e)
                    ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, 3, 2))
                }
            }
            return
        }
        scope.launch(coroutineContext) {
            try {
                // The WAV is written to TS_CAPTURE_DIR; a failed conversion or any exception
                // replies summary status 2.
                val wavPath = TS_CAPTURE_DIR + "audio${tempBean?.id}.wav"
                FileUtils.createOrExistsFile(wavPath)
                if (PcmUtils.pcmToWav(tempBean!!.audioPath, wavPath)) {
                    tempBean?.wavPath = wavPath
                    summaryFile()
                } else {
                    ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, 3, 2))
                    LogUtils.w(TAG, "summary pcm to wav fail")
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "summary error: ${e.message}", e)
                ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, 3, 2))
            }
        }
    }

    internal suspend fun summaryFile() {
        // Needs tempBean and its langBefore, both set in start; the accumulated recognition text
        // is the summary input and the source language id is passed twice.
        val bean = meetPort.summary(40002, tempBean!!.langBefore!!.languageId, langString.toString(), tempBean!!.langBefore!!.languageId, "", true)
        if (bean == null) {
            LogUtils.i(TAG, "summaryFile generate fail")
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, 3, 2))
            return
        }
        handleFile(bean)
    }

    private fun handleFile(bean: CreateSummaryBean) {
        if (tempBean == null) {
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, 3, 2))
            LogUtils.i(TAG, "handleFile tempBean is null")
            return
        }
        // The firmware-specific text is sent when present, but the saved record always keeps the
        // original-language text.
        val text = if (bean.firmwareOriginalSummaryText.isEmpty())
            bean.originalLanguageSummaryText
        else
            bean.firmwareOriginalSummaryText
        tempBean?.summaryText = bean.originalLanguageSummaryText
        val meetingId = tempBean!!.id!!.toLong()
        // Both values go from milliseconds to whole seconds, e.g. an audioDuration of 95500 gives
        // 95.
        val startTimestamp = tempBean!!.time / 1000
        val durationSec = tempBean!!.audioDuration / 1000
        LogUtils.d(TAG, "handleFile id:$meetingId startTimestamp:$startTimestamp durationSec:$durationSec text:$text")
        val payload = buildMeetingSummaryPayload(
            meetingId = meetingId,
            startTimestamp = startTimestamp,
            durationSec = durationSec,
            summary = text
        ) ?: return
        val bc = TS_DIR + "Meet" + meetingId + ".bin"
        // On a successful write the record is saved, status 0 is sent, and then the file push
        // starts; a failed write sends status 2 instead.
        if (FileIOUtils.writeFileFromBytesByStream(bc, payload)) {
            ServiceManager.getJacketService().saveMeetBean(tempBean!!)
            LogUtils.i(TAG, "summary push file $bc")
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, 3, 0))
            ServiceManager.getTransferService().startPushMeeting(bc, transferCallback)
        } else {
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, 3, 2))
        }
    }

    /**
     * Each failed check replies summary status 2 itself and returns null, so handleFile just
     * stops.
     */
    private fun buildMeetingSummaryPayload(
        meetingId: Long,
        startTimestamp: Long,
        durationSec: Long,
        summary: String
    ): ByteArray? {
        val currentMeetingId = tempBean?.id?.toLong() ?: 0
        // The id must fit an unsigned 32-bit field and be non-zero: 1 to 4294967295.
        if (meetingId !in 1..0xFFFFFFFFL) {
            LogUtils.w(TAG, "meetingId must be uint32 and non-zero: $meetingId")
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(currentMeetingId, 3, 2))
            return null
        }
        if (startTimestamp !in 0..0xFFFFFFFFL) {
            LogUtils.w(TAG, "startTimestamp must be uint32: $startTimestamp")
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(currentMeetingId, 3, 2))
            return null
        }
        if (durationSec !in 0..0xFFFFFFFFL) {
            LogUtils.w(TAG, "durationSec must be uint32: $durationSec")
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(currentMeetingId, 3, 2))
            return null
        }
        val summaryBytes = summary.toByteArray(Charsets.UTF_8)
        if (summaryBytes.size > MAX_SUMMARY_BYTES) {
            LogUtils.w(TAG, "summary is too large: ${summaryBytes.size}, max=$MAX_SUMMARY_BYTES")
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(currentMeetingId, 3, 2))
            return null
        }
        // NUL is forbidden because a single NUL byte terminates the summary in the payload.
        if (summaryBytes.any { it == 0.toByte() }) {
            LogUtils.w(TAG, "summary should not contain NUL byte")
            ServiceManager.getDeviceService().sendData(MeetingOrder.option(currentMeetingId, 3, 2))
            return null
        }
        // Layout is id, start seconds and duration seconds as big-endian 32-bit fields (12 bytes),
        // then the text, then NUL; a 2-byte summary gives 15 bytes. toInt keeps the low 32 bits,
        // so 3000000000 is written as its unsigned bit pattern.
        return ByteBuffer.allocate(summaryBytes.size + 13).order(ByteOrder.BIG_ENDIAN)
            .putInt(meetingId.toInt())
            .putInt(startTimestamp.toInt())
            .putInt(durationSec.toInt())
            .put(summaryBytes)
            .put(0)
            .array()
    }

    /**
     * 推送传输回调
     */
    private val transferCallback = object : BaseCallback<Int>() {
        // The push result is only logged; no reply to the device depends on it.
        override fun callback(code: Int, t: Int) {
            LogUtils.i(TAG, "transferCallback code $code")
        }
    }

    /**
     * 注册设备监听
     */
    private val callback = object : OnEventListener {
        // Stream events are handled only when code is 20; other codes are ignored.
        override fun onEvent(eventType: EventType, code: Int, data: Any?) {
            when (eventType) {
                EventType.TYPE_RECEIVE_STREAM_START -> {
                    if (code != 20) return
                    opusDecodeFrameSender.clear()
                    opusVad.start()
                    // The decoder is set up for 16000 Hz, mono.
                    decoder = opusUtils.createDecoder(16000, 1)
                    tempBean?.audioPath = MeetHelper.getFilePath()
                    LogUtils.i(TAG, "TYPE_RECEIVE_STREAM_START ${tempBean?.audioPath}")
                    FileUtils.createOrExistsFile(tempBean?.audioPath)
                    // Opened in append mode; if audioPath is null the channel is not replaced and
                    // opusDecode keeps skipping writes while it is closed.
                    tempBean?.audioPath?.let { fc = FileOutputStream(File(it), true).channel }
                    LogUtils.d(TAG, "stream start: $decoder")
                }
                EventType.TYPE_RECEIVE_STREAM -> {
                    if (code != 20) return
                    appendAndSendOpus(data as ByteArray)
                }
                // finish lets the VAD handle what it has buffered before the file is closed and
                // the decoder released.
                EventType.TYPE_RECEIVE_STREAM_END -> {
                    if (code != 20) return
                    LogUtils.d(TAG, "stream end")
                    opusVad.finish()
                    opusDecodeFrameSender.clear()
                    if (::fc.isInitialized) CloseUtils.closeIO(fc)
                    releaseOpusDecode()
                }
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected ends the session and frees the decoder.
                    if (code != DeviceState.STATE_CONNECTED) {
                        destroy()
                        releaseOpusDecode()
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Each received chunk goes to the VAD and to the frame sender, which calls the lambda once per
     * assembled frame.
     */
    private fun appendAndSendOpus(pcm: ByteArray) {
        opusVad.push(pcm)
        opusDecodeFrameSender.appendAndSend(pcm) { frame ->
            val decodePcm = ShortArray(2 * 160)
            val opusLen = opusUtils.decode(decoder, frame, decodePcm)
            if (opusLen > 0) {
                val finalPcm = ShortArray(opusLen)
                System.arraycopy(decodePcm, 0, finalPcm, 0, opusLen)
                opusDecode(finalPcm)
            }
            true
        }
    }

    /**
     * Tears down the session and reports status 3 through whichever command tempAction selects.
     */
    private fun handleVadError(error: Throwable) {
        LogUtils.e(TAG, "Opus VAD processing failed", error)
        destroy()
        releaseOpusDecode()
        replyState(3)
    }


    /**
     * 识别流监听
     */
    private val asrViewCallback = object : BaseCallback<String>() {
        // Code 1 appends the text to langString and forwards it with flag 1; any other code stores
        // langString plus this result on the record without appending it, and forwards it with
        // flag 0.
        override fun callback(code: Int, result: String) {
            LogUtils.d(TAG, "asrViewCallback code:$code result:$result")
            if (code == 1) {
                langString.append(result)
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(10, 1, 1, 0, result))
            } else {
                tempBean?.text = langString.toString() + result
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(10, 1, 0, 0, result))
            }
        }
    }

    /**
     * 会议监听
     */
    private val recordState = object : BaseCallback<Int>() {
        override fun callback(state: Int, value: Int) {
            LogUtils.i(TAG, "record recordState $state timeOut $timeOut")
            // Any state cancels the pending start timeout.
            handler.removeCallbacks(startTimeout)
            when (state) {
                1, -1 -> {
                    // After a timeout, a failure report only clears the flag and sends nothing.
                    if (timeOut) {
                        timeOut = false
                        return
                    }
                    replyState(3)
                }
                2 -> {
                    if (timeOut) {
                        destroy()
                        releaseOpusDecode()
                        timeOut = false
                        return
                    }
                    LogUtils.i(TAG, "record launch success")
                    replyState(0)
                }
                // State 3 sets timeOut, so the next 1, -1 or 2 is absorbed like a timeout.
                3 -> timeOut = true
                -2 -> ServiceManager.getDeviceService().sendData(MeetingOrder.start(3))
                98 -> replyState(0)
                99 -> replyState(2)

                96 -> replyState(0)
                97 -> replyState(2)
            }
        }
    }


    /**
     * Runs startTimeout on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val startTimeout = Runnable {
        LogUtils.i(TAG, "startTimeout")
        timeOut = true
    }
    /**
     * Recognition text for the current session, cleared by start and used as the summary input.
     */
    internal val langString = StringBuilder()

    /**
     * Registers the device listener once, when the object is first used.
     */
    init {
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECEIVE_STREAM_START, EventType.TYPE_RECEIVE_STREAM, EventType.TYPE_RECEIVE_STREAM_END, EventType.TYPE_DEVICE_STATE
        )
    }

    /**
     * Zeroing the handle makes repeated calls harmless.
     */
    internal fun releaseOpusDecode() {
        if (decoder != 0L) {
            LogUtils.d(TAG, "destroyDecoder")
            opusUtils.destroyDecoder(decoder)
        }
        decoder = 0L
    }

    /**
     * During the start phase replies with start(state, id); otherwise with option(id, tempAction,
     * state).
     */
    internal fun replyState(state: Int) {
        if (tempAction == 5) {
            ServiceManager.getDeviceService().sendData(MeetingOrder.start(state, tempBean?.id?.toLong() ?: 0))
            return
        }
        ServiceManager.getDeviceService().sendData(MeetingOrder.option(tempBean?.id?.toLong() ?: 0, tempAction, state))
    }

    /**
     * Removes the saved record whose id matches the number as a string.
     */
    fun delete(meetingId: Int) {
        ServiceManager.getJacketService().delMeetBean(meetingId.toString())
    }

}
