/*
 * Runs the AI voice assistant flow, started either by the phone UI (startRecord with isFrom false,
 * or sendQuestion) or by a connected wearable through device events routed into operateRecord. A
 * session records audio to savePath, asks the AI service for the spoken language once the recorder
 * reports a code 0 with no bytes, streams recognition, and feeds the recognized text to chatPort.
 * Streamed answers go to the selected AiRobotCallback and, when isFromDevice is set, to the device
 * in frames capped at maxLength bytes. isRecording, isFromDevice, isComplete, chatCompleteSb and
 * mCurrentTag are shared by all these paths. init must run first so device events reach the
 * helper.
 */
package com.tormeria.module.ai.robot

import android.Manifest
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.AudioFocusCallback
import com.tormeria.common.utils.AudioFocusUtils
import com.tormeria.common.utils.FileUtils
import com.tormeria.common.utils.FlowBus
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ScoControl
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiRobotCallback
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.T2TPort
import com.tormeria.module.play.AllPlayManager

/**
 * AI 机器人帮助类
 */
object AiRobotHelper {

    private val TAG = "AiRobotHelper"

    //是否正在录音or是强制停止录音
    var isRecording = false
        /**
         * Only this object changes it: realStart sets it, and the recorder callback, stopRecord
         * and operateRecord state 2 clear it; startRecord, the focus and phone callbacks and
         * startPlayTts read it as the busy flag.
         */
        private set

    //是否是手环发起的请求
    var isFromDevice = false
        /**
         * Copied from isFrom in realStart and forced false by sendQuestion; every later send to
         * the device checks it, so typed questions never produce device frames.
         */
        private set

    //录音时长
    var recordDuration: Int = 0

    //流式识别类
    private val transStreamPort = AiPortFactory.createASRStream2()

    //问答类
    private val chatPort: T2TPort by lazy { AiPortFactory.createT2T() }

    //回答是否已发送完成
    private var isComplete = false
    /**
     * Keyed by tag; getCallback reads it. hashMapOf iterates in hash order, not insertion order.
     */
    private var mCallbackMap = hashMapOf<String, AiRobotCallback>()

    //回答内容
    private val chatCompleteSb = StringBuilder()

    //识别出的语言id
    private var mSourceLanId = 175

    /**
     * 录音倒计时
     */
    private val timerUtil by lazy { RxTimerUtil() }

    /**
     * Byte budget for answer text sent to the device, and the length threshold for the oversize
     * flag on recognized text; each device record event of type 3 replaces it with its maxNum
     * value.
     */
    private var maxLength = 300


    //语音数据保存路径
    private val savePath = AppPath.getVoicePath() + "/record/encode.pcm"

    /**
     * Subscribes the shared listener to the four event types it handles; without this call
     * device-initiated recording, stop and disconnect handling never run.
     */
    fun init() {
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_RECORDING_OPERATE,
            EventType.TYPE_STOP_STREAM_TEXT,
            EventType.TYPE_DEVICE_WRITE,
            EventType.TYPE_DEVICE_STATE
        )
    }

    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                //录音操作
                EventType.TYPE_RECORDING_OPERATE -> {
                    try {
                        // A payload that is not a map, or a type 3 map lacking state or maxNum,
                        // throws here or at the !! below and only gets logged.
                        val map = data as MutableMap<String, Int>
                        // Only records of type 3 are acted on; other types fall through silently.
                        if (map["type"] == 3) {
                            val state = map["state"]!!
                            // Set before operateRecord so the limit applies to the answer of the
                            // session about to start.
                            maxLength = map["maxNum"]!!
                            operateRecord(state)
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "record operate err")
                    }
                }
                //停止流式
                EventType.TYPE_STOP_STREAM_TEXT -> {
                    try {
                        // Only the Int 3 triggers a device-side teardown; any other value, or a
                        // non-Int payload caught below, is ignored.
                        if (data as Int == 3) {
                            onDestroy(true)
                        }
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "stop stream text error ${e.message}")
                    }
                }
                //手环确认数据发送成功
                EventType.TYPE_DEVICE_WRITE -> {
                    // The write confirmation for the end marker lifts the ignore that onDestroy
                    // placed on answer frames.
                    if (data is String && "AI机器人回答结果结束" == data) {
                        LogUtils.d(TAG, "write callback = $data")
                        ServiceManager.getDeviceService().removeIgnore("AI机器人回答结果")
                    }

                }
                // 手环断开
                EventType.TYPE_DEVICE_STATE -> {
                    // Either disconnect state stops TTS playback.
                    if (code == DeviceState.STATE_CONNECT_FAIL
                        || code == DeviceState.STATE_NO_CONNECTION
                    ) {
                        ServiceManager.getAiService().stopPlayTts()
                    }
                }
                else -> Unit
            }
        }
    }

    private fun operateRecord(state: Int) {
        LogUtils.d(TAG, "operateRecord state = $state")
        // Device states: 0 starts, 1 stops keeping the recording, 2 discards and restarts, 3 stops
        // and discards; any other value does nothing.
        when (state) {
            0 -> {
                startRecord("", true)
            }
            1 -> {
                stopRecord(false)
            }
            //重置后重新开始录音
            2 -> {
                RecordManger.resetRecord()
                // Cleared so the isRecording check in startRecord does not reject the restart.
                isRecording = false
                startRecord("", true)
            }
            3 -> {
                stopRecord(true)
            }
        }
    }

    /**
     * Losing audio focus ends an active recording; it discards it only when the device started the
     * session, since isFromDevice is passed as isReset.
     */
    private val mAudioFocusCallback = object : AudioFocusCallback {
        override fun getGainFocus() {
            LogUtils.i(TAG, "getGainFocus get audio foucus")
        }

        override fun audioFocusLoss() {
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus")
            if (isRecording) {
                stopRecord(isFromDevice)
            }
        }

        override fun audioFocusLossCanDuck() {
            LogUtils.i(TAG, "audioFocusLossCanDuck")
        }
    }

    /**
     * 开始录制
     */
    fun startRecord(tag: String, isFrom: Boolean) {
        // Entry point for both origins; checks permission and busy state before realStart does the
        // work.
        LogUtils.i(TAG, "startRecord = $tag")
        // Set on every start so answers produced from this recording reach chatCallback.
        chatPort.setCallback(chatCallback)
        // Selects which registered callback receives all later events; an empty tag means the
        // fallback in getCallback.
        mCurrentTag = tag
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            getCallback()?.onRecordFail("handlerRecord not Permission")
            if (isFrom) {
                // The device is told 2 for a missing microphone permission.
                sendFailBle(2)
            }
            return
        }

        // Any running chat, pending language request, stream, other recorder or current recording
        // blocks a new start; the device is told 255.
        if (isWorking() || isRecording || isOtherWorking()) {
            LogUtils.d(TAG, "isWorking... isFromDevice = $isFromDevice ; isFrom = $isFrom")
            if (isFrom) {
                sendFailBle(255)
            }
            return
        }

        realStart(isFrom)
    }

    private fun realStart(isFrom: Boolean) {
        isRecording = true
        if (isFrom) {
            // Device sessions capture through the Bluetooth SCO channel and have no countdown;
            // phone sessions get the 61 second countdown instead.
            ScoControl.startBluetoothSco()
        } else {
            recordCountDown()
        }

        // Clears any leftover answer ignore, stops TTS and pauses playback so they do not collide
        // with the new capture.
        ServiceManager.getDeviceService().removeIgnore("AI机器人回答结果")
        ServiceManager.getAiService().stopPlayTts()
        AllPlayManager.onPause()
        isFromDevice = isFrom
        // Reset so onDestroy will send an end frame if this session is cancelled before its answer
        // finishes.
        isComplete = false
        recordDuration = 0
        getCallback()?.onRecordStart()

        // 删除旧的录音数据
        FileUtils.delete(savePath)
        // 获取音频焦点
        requestAudioFocus()
        // Recorder callback codes: 2 is ignored, 0 with bytes is ignored, 0 with null bytes starts
        // language detection. Every other code ends recording: the timer and countdown label are
        // cleared, isRecording drops, and -1 is also reported as failure.
        RecordManger.startRecord(3, BaseApplication.getContext(), savePath) { code, _, bs ->
            if (code == 2) {
                return@startRecord
            }
            if (code == 0) {
                //数据
                if (bs == null) {
                    requestLan()
                }
                return@startRecord
            }

            // 停止录音
            LogUtils.d(TAG, "record callback")
            timerUtil.cancel()
            getCallback()?.onRecordCountDown("")
            isRecording = false
            if (code == -1) {
                LogUtils.i(TAG, "handlerRecord record audio fail")
                getCallback()?.onRecordFail("handlerRecord record audio fail")
                // Stops any stream with the reset flag so a failed capture produces no recognition
                // result.
                transStreamPort.stop(true)
                if (isFromDevice) {
                    sendFailBle(0)
                }
            }
        }
    }

    /**
     * Skips recording and sends typed text straight to chatPort; the tag picks the callback, and
     * isFromDevice is cleared so no device frames follow.
     */
    fun sendQuestion(tag: String, question: String) {
        isFromDevice = false
        mCurrentTag = tag
        ServiceManager.getAiService().stopPlayTts()

        chatPort.setCallback(chatCallback)
        chatPort.start(question, getProjectId())
        getCallback()?.onAnswerStart()
        //发送埋点
        DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.WEARFIT_AI)
    }

    /**
     * 停止录制
     */
    fun stopRecord(isReset: Boolean) {
        // isReset true discards the recording through resetRecord, tells the device 0 and reports
        // onRecordFinish; false calls RecordManger.stopRecord instead. Both paths stop the stream
        // with the same flag, clear isRecording and release the audio focus and phone
        // subscription.
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        getCallback()?.onRecordCountDown("")
        //关闭蓝牙录音通道
        ScoControl.stopBluetoothSco()

        if (isReset) {
            RecordManger.resetRecord()
            if (isFromDevice) {
                sendFailBle(0)
            }
            getCallback()?.onRecordFinish()
        } else {
            RecordManger.stopRecord()
        }
        transStreamPort.stop(isReset)
        isRecording = false
        abandonAudioFocus()
    }

    /**
     * Teardown only runs when isFrom matches the current session origin, so a device stop leaves a
     * phone session running and the reverse.
     */
    fun onDestroy(isFrom: Boolean) {
        LogUtils.d(TAG, "onDestroy = $isFromDevice ; $isFrom")
        if (isFrom == isFromDevice) {
            //停止流式和问答
            transStreamPort.stop(true)
            chatPort.destroy()
            if (RecordManger.isWorking()) {
                stopRecord(true)
            }
        }
        //手环端结束时需要反馈
        if (isFromDevice && isFrom) {
            // Answer frames are ignored from here until the end marker write is confirmed in the
            // TYPE_DEVICE_WRITE branch.
            ServiceManager.getDeviceService().addIgnore("AI机器人回答结果")
            LogUtils.d(TAG, "isComplete = $isComplete")
            if (!isComplete) {
                // Sends the closing frame only if the answer had not already ended; sendAnswerData
                // skips it as well once maxLength bytes were reached.
                sendAnswerData("", true)
            }
        }
    }

    /**
     * AI 机器人是否在工作
     */
    fun isWorking(): Boolean {
        // Busy when a chat is running, a language request is pending, or the stream is still
        // recognizing after recording stopped.
        return chatPort.isWorking || isWorking || (!isRecording && transStreamPort.isWorking)
    }

    /**
     * 避免与其他功能冲突
     */
    fun isOtherWorking(): Boolean {
        // Guards against other recorders using the microphone.
        return RecordAudioUtil.isWorking() || RecordManger.isWorking()
    }

    /**
     * True only between requestLan and its callback; read by isWorking.
     */
    private var isWorking = false
    private fun requestLan() {
        isWorking = true
        ServiceManager.getAiService()
            .startAsrLan(DeviceDao.getLastDeviceMac(), getProjectId(), object : BaseCallback<AiLanguage>() {
                override fun callback(code: Int, t: AiLanguage?) {
                    isWorking = false
                    //可能取消录音了
                    if (!isRecording) {
                        LogUtils.d(TAG, "is not recording")
                        getCallback()?.onRecordFail("")
                        return
                    }

                    // A missing response falls back to 175, the same default as the field; this id
                    // is passed to the stream and later to onAnswerComplete.
                    mSourceLanId = t?.languageId ?: 175
                    LogUtils.d(TAG, "sourceLanId = $mSourceLanId")
                    //开启流式识别
                    transStreamPort.start(getProjectId(), mSourceLanId.toString(), savePath, transStreamCallback)
                    DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.WEARFIT_AI)
                }
            })
    }

    /**
     * 向手环发送失败结果
     */
    private fun sendFailBle(code: Int) {
        // Failure frame to the device; the code is the only varying field, with 0, 2 and 255 used
        // in this object.
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().sendQuestionSteamResult(3, code, 0, 0, ""))
    }

    private fun recordCountDown() {
        timerUtil.cancel()
        // The label shows 61 minus the emitted number, also kept as recordDuration; once the
        // emitted number is at most 1, recording stops normally and onRecordTimeout fires.
        timerUtil.interval(0, 61) { number ->
            getCallback()?.onRecordCountDown("${61 - number.toInt()}s")
            recordDuration = 61 - number.toInt()
            if (number <= 1) {
                stopRecord(false)
                getCallback()?.onRecordTimeout()
                LogUtils.d(TAG, "record timeout")
            }
        }
    }

    /**
     * 流式识别回调
     */
    private val transStreamCallback = object: SimpleCallback<AiRobotHelper, TSTBean>(AiRobotHelper) {
        override fun onCallback(code: Int, t: TSTBean?) {
            LogUtils.d(TAG, "transStreamCallback $code ; $t")
            // Stream codes: -2 means energy is low, 1 carries a result, -1 is a failure; each
            // failure path also tells the device 0.
            when (code) {
                -2 -> {
                    getCallback()?.onEnergyLess()
                    if (isFromDevice) {
                        //能量不足需要回复固件
                        sendFailBle(0)
                    }
                }
                1 -> {
                    // A null bean or null text becomes empty and is treated like a failure.
                    val result = t?.asr_results?.text ?: ""
                    if (!TextUtils.isEmpty(result)) {
                        getCallback()?.onRecordSuccess(result)
                        if (isFromDevice) {
                            ServiceManager.getDeviceService().sendData(
                                BleOrderManager.getWatchService().sendQuestionSteamResult(
                                    3, 1, 1, if (result.length > maxLength) 1 else 0, result
                                )
                            )
                        }
                        // The recognized text becomes the chat question, which leads into
                        // chatCallback.
                        chatPort.start(result, getProjectId())
                        getCallback()?.onAnswerStart()
                        PageEventManager.get().onEventMessage(PageEventConstants.WEARFIT_AI_REQUEST)
                    } else {
                        getCallback()?.onRecordFail("")
                        if (isFromDevice) {
                            //回复手环
                            sendFailBle(0)
                        }
                    }
                }
                -1 -> {
                    getCallback()?.onRecordFail("")
                    if (isFromDevice) {
                        //回复手环
                        sendFailBle(0)
                    }
                }
            }
        }
    }

    /**
     * AI 回答回调
     */
    private val chatCallback by lazy {
        object : SimpleCallback<AiRobotHelper, String>(AiRobotHelper) {
            override fun onCallback(code: Int, t: String) {
                // Chat codes: 0 starts an answer, 1 carries a text chunk, 2 completes, 3 fails.
                when (code) {
                    0 -> {
                        // 清空之前的回答
                        chatCompleteSb.clear()
                    }
                    1 -> {
                        LogUtils.d(TAG, "chatCallback $t")
                        getCallback()?.onAnswering(t)

                        //记录回答内容，手环端同时发送回应数据
                        sendAnswerData(t)
                    }
                    2 -> {
                        LogUtils.d(TAG, "complete")
                        // Reports the full answer with the language id detected for this session
                        // before the closing frame is sent.
                        getCallback()?.onAnswerComplete(chatCompleteSb.toString(), mSourceLanId)
                        //发送结束
                        sendAnswerData("", true)
                    }
                    3 -> {
                        LogUtils.d(TAG, "onFail $t")
                        getCallback()?.onAnswerFail(t)
                        if (isFromDevice) {
                            // Failure frame to the device with an empty payload.
                            ServiceManager.getDeviceService().sendData(AiRobotOrder.sendAnswerSteamResult(0, 0, 0, ByteArray(0)))
                        }
                    }
                }
            }
        }
    }

    /**
     * 发送回答的数据
     */
    private fun sendAnswerData(t: String, isComplete: Boolean = false) {
        // contentSize is the UTF-8 byte length of the answer so far, before t. With maxLength 300,
        // contentSize 290 and a 20 byte chunk, isSend becomes 1 and the chunk is cut to fit.
        val contentSize = chatCompleteSb.toString().toByteArray().size
        val tArray = t.toByteArray()
        val isSend = if (contentSize + tArray.size >= maxLength) {
            1
        } else {
            0
        }
        LogUtils.d(TAG, "contentSize = $contentSize ; tArray = ${tArray.size}")
        // Appended whether or not it is sent, so onAnswerComplete always gets the full text.
        chatCompleteSb.append(t)
        // Once the accumulated bytes reach maxLength, nothing more is sent to the device, not even
        // the closing frame.
        if (contentSize < maxLength) {
            if (isFromDevice) {
                // An empty final call sends a closing frame with no payload and marks the answer
                // complete.
                if (TextUtils.isEmpty(t) && isComplete) {
                    //结束时不需要传输数据
                    ServiceManager.getDeviceService().sendData(
                        AiRobotOrder.sendAnswerSteamResult(
                            1, 1, 0, ByteArray(0)
                        )
                    )
                    AiRobotHelper.isComplete = true
                    return
                }

                //最后一次发送
                var contentArray = tArray
                if (isSend == 1) {
                    val list = arrayListOf<Byte>()
                    //避免最后数据超过了规定的最大值
                    t.forEach {
                        val tA = it.toString().toByteArray()
                        if (list.size + contentSize + tA.size <= maxLength) {
                            list.addAll(tA.asIterable())
                        }
                    }
                    contentArray = list.toByteArray()
                }
                LogUtils.d(TAG, "contentArray = ${contentArray.size} ; ${BleUtil.bytesToHexStr(contentArray)}")
                ServiceManager.getDeviceService().sendData(AiRobotOrder.sendAnswerSteamResult(1, isSend, isSend, contentArray))
                // A cut chunk is the last frame, so onDestroy will not send another end frame.
                AiRobotHelper.isComplete = isSend == 1
            }
        }

    }

    /**
     * TTS播放状态回调
     */
    private val mTtsPlayCallback = object : SimpleCallback<AiRobotHelper, String>(AiRobotHelper) {
        // Every TTS state goes to the UI callback; the device only hears about device sessions, as
        // 0 when the code is 0 and 1 for any other code.
        override fun onCallback(code: Int, t: String) {
            LogUtils.i(TAG, "tts callback code = $code")
            getCallback()?.onTtsPlayState(code)
            if (!isFromDevice) {
                return
            }
            ServiceManager.getDeviceService().sendData(
                AiRobotOrder.sendTtsPlayState(
                    if (code == 0) {
                        0
                    } else {
                        1
                    }
                )
            )
        }
    }

    /**
     * Called in realStart; abandonAudioFocus undoes both subscriptions when stopRecord runs.
     */
    private fun requestAudioFocus() {
        //注册手机广播。判断电话等操作
        EventMgr.getPhoneBroadcastEvent().subscribe(this@AiRobotHelper, phoneBroadcastCallback)
        //注册音频焦点
        AudioFocusUtils.register(mAudioFocusCallback)
    }


    /**
     * 电话回调
     */
    private val phoneBroadcastCallback = object : FlowBus.Callback<Int> {
        override fun onAction(t: Int) {
            LogUtils.d(TAG, "phoneBroadcastEvent = $t ; isRecording = $isRecording")
            // Event value 1 ends an active recording, discarding it only for device sessions.
            if (t == 1 && isRecording) {
                stopRecord(isFromDevice)
            }
        }
    }

    /**
     * 取消音频焦点
     */
    private fun abandonAudioFocus() {
        //取消手机通话监听
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        //释放音频焦点
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }

    /***************************************************************************************
     *                                 multi callback
     ***************************************************************************************/
    fun registerTranCallback(tag: String, callback: AiRobotCallback) {
        // The first callback for a tag wins; a second one with the same tag is ignored until
        // unregisterTranCallback removes it.
        if (!mCallbackMap.containsKey(tag)) {
            mCallbackMap[tag] = callback
        }
    }

    fun unregisterTranCallback(tag: String) {
        if (mCallbackMap.containsKey(tag)) {
            mCallbackMap.remove(tag)
        }
    }

    /************************************************************************
     *                         通用回调
     ***********************************************************************/
    private var mCurrentTag = ""
    fun setTag(tag: String) {
        mCurrentTag = tag
    }

    /**
     * With no callbacks it returns null; an empty tag takes the last key the map iterates; a tag
     * that was never registered also yields null.
     */
    private fun getCallback(): AiRobotCallback? {
        if (mCallbackMap.isEmpty()) {
            return null
        }

        return if (TextUtils.isEmpty(mCurrentTag)) {
            mCallbackMap[mCallbackMap.keys.last()]
        } else {
            mCallbackMap[mCurrentTag]
        }
    }

    /**
     * 开启 TTS 文本合成
     */
    fun startPlayTts(position: Int, languageId: Int, content: String) {
        // TTS is refused while recording or while another recorder is active.
        if (!isRecording && !isOtherWorking()) {
            LogUtils.d(TAG, "startPlayTts")
            ServiceManager.getAiService().setTtsPlayCallback(mTtsPlayCallback)
            ServiceManager.getAiService().stopPlayTts()
            // The delay gives stopPlayTts time before the new playback starts; the handler runs it
            // on the main thread.
            mHandler.postDelayed({
                getCallback()?.onTtsPlay(position)
                ServiceManager.getAiService().startPlayTts(languageId.toString(), content, getProjectId())
            }, 500L)
        } else {
            LogUtils.d(TAG, "tts working...")
        }
    }

    /**
     * 获取 projectId
     */
    private fun getProjectId() : Int {
        // With no stored device, or a productId not listed, the project id is 13.
        val deviceModel = DeviceDao.getLastDevice() ?: return 13
        return when(deviceModel.productId) {
            12 -> 43
            15 -> 81007
            14 -> 80007
            23 -> 88009
            25 -> 88108
            7 -> 19
            11 -> 61
            4 -> 44
            else -> 13
        }
    }

    /**
     * Main-looper handler used only for the delayed TTS start.
     */
    private val mHandler = Handler(Looper.getMainLooper())
}
