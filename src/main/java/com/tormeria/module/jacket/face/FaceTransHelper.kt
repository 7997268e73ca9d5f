/*
 * Runs face-to-face speech translation: it records the microphone, streams the audio to an ASR
 * port that recognizes, translates and speaks the result, and relays each event to one registered
 * FaceTransCallback. startRecord checks permission and busy state, realStart resets playback state
 * and starts a 61-tick countdown plus RecordManger, and the recorder's code 0 starts
 * transStreamPort, whose codes transStreamCallback maps to callback methods. Later taps on a saved
 * entry replay its cached PCM through the same port, or fall back to the AI service's online TTS,
 * which reports through ttsPlayCallback. Every flag is a shared object field, and audio focus and
 * the phone-call subscription are taken and released as a pair through requestAudioFocus and
 * abandonAudioFocus. The language pair and the list of translated entries are persisted through
 * the AI service and CacheManager.
 */
package com.tormeria.module.jacket.face

import android.Manifest
import android.content.res.Configuration
import android.text.TextUtils
import androidx.annotation.StringRes
import com.blankj.utilcode.util.FileUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.AudioFocusCallback
import com.tormeria.common.utils.AudioFocusUtils
import com.tormeria.common.utils.FlowBus
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commonui.R
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.bean.OctStreamData
import com.tormeria.module.ai.port.ASRStreamPort
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.jacket.bean.FaceTransEntity
import com.tormeria.module.play.AllPlayManager
import java.io.File
import java.util.HashMap
import java.util.Locale

/**
 * All state lives in object fields, so every screen shares one recording session and one playback
 * session; the shown code does no locking.
 */
object FaceTransHelper {
    private const val TAG = "FaceTransHelper"
    /**
     * Holds the Gson JSON of the saved FaceTransEntity list; clearFaceTransList writes an empty
     * string here.
     */
    private const val FACE_TRANSLATE_CACHE_KEY = "NEW_FACE_TRANSLATE_CACHE_KEY"
    /**
     * Stays true until getFaceTransList first runs, and decides whether an empty list is seeded
     * with the two default entries.
     */
    private const val FACE_TRANSLATE_FIRST_KEY = "NEW_FACE_TRANSLATE_FIRST_KEY"

    /**
     * Cached TTS audio is stored as tts_cache/face_trans_<id>.pcm, so an entity id must equal the
     * record id used when its audio was cached for replay to find it.
     */
    private const val CACHE_DIR_NAME = "tts_cache"
    private const val CACHE_FILE_PREFIX = "face_trans_"
    private const val CACHE_FILE_SUFFIX = ".pcm"

    /**
     * Set to true in realStart before the recorder confirms, and cleared on recorder end or
     * failure or by stopRecord(true).
     */
    private var isRecording: Boolean = false
    /**
     * Elapsed seconds of the current recording, written by the countdown tick.
     */
    private var recordDuration: Int = 0
    /**
     * Id whose TTS states are reported; 0 means none, and notifyTtsState drops any id <= 0.
     */
    private var currentPlayId = 0L
    private var currentRecordId = 0L
    /**
     * True once the stream port has reported a TTS start code (10 or 13) for the current
     * recognition; code 3 reads it to decide whether playback is still pending.
     */
    private var hasStreamTtsStarted = false
    /**
     * Set when a user stop interrupts a playing engine, so that engine's next code 11 is swallowed
     * once; startPlayOrStopTts reports the stop itself.
     */
    private var suppressNextLocalTtsClose = false
    private var suppressNextOnlineTtsClose = false
    /**
     * Makes requestAudioFocus and abandonAudioFocus idempotent, so the focus callback and phone
     * subscription are registered at most once.
     */
    private var isAudioFocusHeld: Boolean = false

    private val transStreamPort: ASRStreamPort = AiPortFactory.createASRStream()

    private val timerUtil: RxTimerUtil by lazy { RxTimerUtil() }

    /**
     * Callbacks keyed by screen tag; a HashMap, so key order is not registration order.
     */
    private val mCallbackMap: HashMap<String, FaceTransCallback> = hashMapOf()
    private var question: String = ""
    /**
     * True from a recognition result until the stream TTS ends or fails; while set,
     * startPlayOrStopTts refuses to play.
     */
    private var isStreamTtsPlaying = false

    /**
     * Picks which registered callback gets events; only startRecord sets it.
     */
    private var mCurrentTag: String = ""
    /**
     * Raw recording target, deleted before each new recording.
     */
    private val savePath = AppPath.getVoicePath() + "/record/encode.pcm"
    /**
     * Defaults to true but is only pushed to the engines when setTtsForceSpeaker is called.
     */
    private var isTtsForceSpeaker = true

    fun getRecordDuration(): Int {
        return recordDuration
    }

    fun setRecordDuration(recordDuration: Int) {
        this.recordDuration = recordDuration
    }

    /**
     * true sends both the online engine and the stream port to the speaker; false resets both to
     * false.
     */
    fun setTtsForceSpeaker(forceSpeaker: Boolean) {
        isTtsForceSpeaker = forceSpeaker
        LogUtils.i(TAG, "setTtsForceSpeaker forceSpeaker=$forceSpeaker")
        if (forceSpeaker) {
            applyTtsRoute()
        } else {
            restoreTtsRoute()
        }
    }

    /**
     * Creates the directory on demand; mkdirs' result is not checked. For id 5 the file is
     * tts_cache/face_trans_5.pcm.
     */
    private fun getCacheFile(id: Long): File {
        val cacheDir = File(AppPath.getVoiceExternalPath(), CACHE_DIR_NAME)
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        return File(cacheDir, "$CACHE_FILE_PREFIX$id$CACHE_FILE_SUFFIX")
    }

    /**
     * 语音开始
     */
    fun startRecord(tag: String, isLeft: Boolean) {
        LogUtils.i(TAG, "startRecord = $tag")
        // The tag is stored before the checks, so a permission failure goes to this tag's
        // callback.
        mCurrentTag = tag
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            LogUtils.i(TAG, "handlerRecord not Permission")
            getCallback()?.forEach {
                it.onRecordFail()
            }
            return
        }

        // When busy, returns with no callback at all.
        if (isWorking() || isOtherWorking() || isRecording()) {
            LogUtils.d(TAG, "isWorking...")
            return
        }

        realStart(isLeft)
    }

    /**
     * Order matters: both TTS engines are stopped before the mic opens, and the fresh
     * currentRecordId is set as the port's cache file so the coming TTS audio is saved under that
     * id.
     */
    private fun realStart(isLeft: Boolean) {
        isRecording = true
        recordDuration = 0
        recordCountDown()

        // 停止可能在播放的其它TTS
        isStreamTtsPlaying = false
        hasStreamTtsStarted = false
        transStreamPort.stopTts()
        ServiceManager.getAiService().stopPlayTts()
        currentRecordId = System.currentTimeMillis()
        transStreamPort.setCacheFile(getCacheFile(currentRecordId))
        AllPlayManager.onPause()
        getCallback()?.forEach {
            it.onRecordStart()
        }
        FileUtils.delete(savePath)

        requestAudioFocus()

        // 缓存左右文件语言
        val textLeft = FaceTransHelper.getTextLeft()
        val textRight = FaceTransHelper.getTextRight()

        // Recorder codes: 2 is ignored, 0 with null data starts the stream, and any other code
        // ends the recording.
        RecordManger.startRecord(
            102,
            BaseApplication.getContext(),
            savePath
        ) { code, _, data ->
            if (code == 2) {
                return@startRecord
            }
            if (code == 0) {
                // 开始录音
                if (data == null) {
                    transStreamPort.start(
                        function = getProductId(),
                        sourceLanId = if (isLeft) textLeft.languageId.toString() else textRight.languageId.toString(),
                        transLanId = if (isLeft) textRight.languageId.toString() else textLeft.languageId.toString(),
                        isTts = true,
                        filePath = savePath,
                        callback = transStreamCallback,
                    )
                    isRecording = true
                    DeviceBuryPointMgr.sendFeatureUseCntPoint(LicensePoint.FACE_TO_FACE_TRANSLATE)
                }

            } else {
                // 录音结束或失败
                timerUtil.cancel()
                isRecording = false

                if (code == -1) {
                    LogUtils.i(TAG, "handlerRecord record audio fail")
                    getCallback()?.forEach {
                        it.onRecordFail()
                    }
                    transStreamPort.stop(true)
                    abandonAudioFocus()
                }
            }
        }
    }

    /**
     * 暂停录音
     */
    fun stopRecord(isReset: Boolean) {
        // The timer is cancelled first so the countdown cannot call stopRecord again. isReset true
        // discards the audio, clears the flag at once and reports finish; false stops the recorder
        // and lets its callback clear isRecording. Focus is released either way and is requested
        // again when TTS reports 10 or 13.
        timerUtil.cancel()
        LogUtils.i(TAG, "stopRecord isReset: $isReset")
        if (isReset) {
            RecordManger.resetRecord()
            isRecording = false
            getCallback()?.forEach {
                it.onRecordFinish()
            }
        } else {
            RecordManger.stopRecord()
        }
        transStreamPort.stop(isReset)
        abandonAudioFocus()
    }


    /**
     * 是否在翻译
     */
    fun isWorking(): Boolean {
        return transStreamPort.isWorking()
    }

    /**
     * 是否在录音
     */
    fun isRecording(): Boolean {
        return isRecording
    }


    fun isOtherWorking(): Boolean {
        // True while another user of the recorders holds the mic; startRecord refuses then.
        return RecordAudioUtil.isWorking() || RecordManger.isWorking()
    }


    /**
     * recordDuration = 61 - countdown: countdown 61 gives 0 s, and countdown 1 gives 60 s and
     * stops the recording with stopRecord(false).
     */
    private fun recordCountDown() {
        timerUtil.interval(
            0, 61
        ) { countdown ->
            recordDuration = (60 + 1 - countdown).toInt()
            if (countdown <= 1) {
                // 当剩下 1 秒时停止录音
                stopRecord(false)
                LogUtils.d(TAG, "record timeout")
            }
        }
    }

    /**
     * Also passed to replayTtsFromFile, so cached replays go through the same TTS state handling.
     * Codes: -1 failure, -2 too little energy, 1 recognized text, 2 translation, 3 finished, 10 to
     * 13 TTS state.
     */
    private val transStreamCallback = object :
        SimpleCallback<FaceTransHelper, OctStreamData>(FaceTransHelper) {
        override fun onCallback(code: Int, t: OctStreamData?) {
            LogUtils.d(TAG, "transStreamCallback $code ; $t")
            when (code) {
                -1 -> {
                    isStreamTtsPlaying = false
                    hasStreamTtsStarted = false
                    abandonAudioFocus()
                    getCallback()?.forEach {
                        it.onTranFail()
                    }
                }

                -2 -> {
                    isStreamTtsPlaying = false
                    hasStreamTtsStarted = false
                    abandonAudioFocus()
                    getCallback()?.forEach {
                        it.onEnergyLess()
                    }
                }

                // If no TTS has started yet, the playing flag is cleared so later taps are not
                // blocked; otherwise a later 11 or 12 clears it.
                3 -> {
                    if (!hasStreamTtsStarted) {
                        isStreamTtsPlaying = false
                    }
                    getCallback()?.forEach {
                        it.onTranFinish()
                    }
                }

                1 -> {
                    val question = t?.text ?: ""
                    // Empty recognition is reported as a record failure, not a translation
                    // failure.
                    if (TextUtils.isEmpty(question)) {
                        getCallback()?.forEach {
                            it.onRecordFail()
                        }
                    } else {
                        FaceTransHelper.question = question
                        // From here TTS states are reported under the record's id, which is also
                        // the id of its cache file.
                        currentPlayId = currentRecordId
                        isStreamTtsPlaying = true
                        hasStreamTtsStarted = false
                        getCallback()?.forEach {
                            it.onRecordSuccess(currentRecordId, question, "")
                        }
                    }
                }

                2 -> {
                    val trans = t?.text ?: ""
                    if (TextUtils.isEmpty(trans)) {
                        getCallback()?.forEach {
                            it.onTranFail()
                        }
                    } else {
                        getCallback()?.forEach {
                            // Language id falls back to 0 when t is null.
                            it.onTranSuccess(trans, t?.languageId ?: 0)
                        }
                    }
                }

                // TTS 状态，11 和 12 表示播放结束
                10, 11, 12, 13 -> {
                    // A code 11 that follows a user stop is consumed once, without changing state
                    // or notifying.
                    if (
                        code == 11 &&
                        suppressNextLocalTtsClose
                    ) {
                        suppressNextLocalTtsClose = false
                        return
                    }
                    // 10 and 13 count as playing and take focus; 11 and 12 end playback and
                    // release it.
                    if (code != 11 && code != 12) {
                        isStreamTtsPlaying = true
                        hasStreamTtsStarted = true
                        requestAudioFocus()
                    } else {
                        isStreamTtsPlaying = false
                        hasStreamTtsStarted = false
                        abandonAudioFocus()
                    }
                    notifyTtsState(currentPlayId, code)
                }
            }
        }
    }

    /**
     * 注册录音回调
     */
    fun registerTranCallback(tag: String, callback: FaceTransCallback) {
        // Registering an existing tag replaces its callback.
        mCallbackMap[tag] = callback
    }

    /**
     * 注销录音回调
     */
    fun unregisterTranCallback(tag: String) {
        mCallbackMap.remove(tag)
        // Once the last screen unregisters, all playback is stopped, focus is released and the
        // port's player is destroyed.
        if (mCallbackMap.isEmpty()) {
            isStreamTtsPlaying = false
            hasStreamTtsStarted = false
            currentPlayId = 0L
            transStreamPort.stopTts()
            ServiceManager.getAiService().stopPlayTts()
            abandonAudioFocus()
            transStreamPort.destroyPlayer(false)
        }
    }

    fun clearTtsCache() {
        try {
            val cacheDir = File(AppPath.getVoiceExternalPath(), CACHE_DIR_NAME)
            if (!cacheDir.exists()) {
                return
            }
            // Only files matching the face_trans_*.pcm pattern are deleted; a null listing
            // returns, and any exception is logged and swallowed.
            val files = cacheDir.listFiles { file ->
                file.isFile && file.name.startsWith(CACHE_FILE_PREFIX) && file.name.endsWith(CACHE_FILE_SUFFIX)
            } ?: return

            files.forEach { file ->
                val deleted = file.delete()
                LogUtils.i(TAG, "clearTtsCache delete ${file.name} = $deleted")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "clearTtsCache error: ", e)
        }
    }

    /**
     * 保存语音识别左侧
     */
    fun saveTextLeft(entity: AiLanguage) {
        // Both sides are saved together under "faceTrans", so the current right side is read and
        // written back.
        ServiceManager.getAiService().saveAiLanguage("faceTrans", entity, getTextRight())
    }

    /**
     * 获取语音识别左侧
     */
    fun getTextLeft(): AiLanguage {
        return ServiceManager.getAiService().getSourceAiLanguage("faceTrans")
    }

    /**
     * 保存语音识别右侧
     */
    fun saveTextRight(entity: AiLanguage) {
        ServiceManager.getAiService().saveAiLanguage("faceTrans", getTextLeft(), entity)
    }

    /**
     * 获取语音识别右侧
     */
    fun getTextRight(): AiLanguage {
        return ServiceManager.getAiService().getTransAiLanguage("faceTrans")
    }

    /**
     * 切换语音识别左右侧
     */
    fun swapTextLR() {
        // Both are read before saving because the first save overwrites the left side;
        // saveTextRight then reads that new left, so the stored pair ends up reversed.
        val tmpLeft = getTextLeft()
        val tmpRight = getTextRight()
        saveTextLeft(tmpRight)
        saveTextRight(tmpLeft)
    }

    /**
     * Matches by id and updates only afterStr of the first match; an unknown id is appended.
     * Reading the list first may seed the defaults.
     */
    fun saveFaceTrans(entity: FaceTransEntity) {
        val list = getFaceTransList()
        var find = false
        list.forEach {
            if (!find && it.id == entity.id) {
                find = true
                it.afterStr = entity.afterStr
                return@forEach
            }
        }
        if (!find) {
            //没有缓存中找到
            list.add(entity)
        }
        val jsonStr = Gson().toJson(list)
        CacheManager.saveString(FACE_TRANSLATE_CACHE_KEY, jsonStr)
    }


    fun getFaceTransList(): MutableList<FaceTransEntity> {
        val jsonStr = CacheManager.getString(FACE_TRANSLATE_CACHE_KEY)
        val first = CacheManager.getBoolean(FACE_TRANSLATE_FIRST_KEY, true)

        // Empty JSON on first use seeds the defaults; empty JSON afterwards returns an empty list.
        // Any non-empty read also clears the first-use flag.
        if (TextUtils.isEmpty(jsonStr)) {
            if (first) {
                //FACE_TRANSLATE_FIRST_KEY为true表示第一次使用，给个默认值
                CacheManager.saveBoolean(FACE_TRANSLATE_FIRST_KEY, false)
                return initFranEntityList()
            } else {
                return mutableListOf()
            }
        } else {
            CacheManager.saveBoolean(FACE_TRANSLATE_FIRST_KEY, false)
            return Gson().fromJson(jsonStr, object : TypeToken<MutableList<FaceTransEntity>>() {}.type)
        }
    }


    /**
     * Builds two sample entries: id 1 (left) holds face_trans_desc in the left and right
     * languages, and id 2 (right) holds face_trans_desc_tip the other way round. Each afterId is
     * the opposite side's language id, and the list is saved at once.
     */
    private fun initFranEntityList(): MutableList<FaceTransEntity> {
        val textLeft = FaceTransHelper.getTextLeft()
        val textRight = FaceTransHelper.getTextRight()
        val faceTransEntity = FaceTransEntity(
            id = 1L,
            beforeStr = refreshLanguageStr(
                (textLeft.languageCode ?: ""),
                R.string.face_trans_desc
            ),
            isLeft = true,
            afterId = textRight.languageId.toString()
        )

        faceTransEntity.afterStr =
            refreshLanguageStr(
                (textRight.languageCode ?: ""),
                R.string.face_trans_desc
            )

        val faceTransEntityTip = FaceTransEntity(
            id = 2L,
            beforeStr = refreshLanguageStr(
                (textRight.languageCode ?: ""),
                R.string.face_trans_desc_tip
            ),
            isLeft = false,
            afterId = textLeft.languageId.toString()
        )

        faceTransEntityTip.afterStr =
            refreshLanguageStr(
                (textLeft.languageCode ?: ""),
                R.string.face_trans_desc_tip
            )

        val tmpFaceEntityList = mutableListOf(
            faceTransEntity, faceTransEntityTip
        )

        val jsonStr = Gson().toJson(tmpFaceEntityList)
        CacheManager.saveString(FACE_TRANSLATE_CACHE_KEY, jsonStr)
        return tmpFaceEntityList
    }

    /**
     * 刷新切换语言后的语音转文字的内容
     */
    private fun refreshLanguageStr(code: String, @StringRes res: Int): String {
        val context = BaseApplication.getContext()
        // A copy of the configuration is changed, so the app's own locale stays unchanged.
        val config = Configuration(context.resources.configuration)
        // 设置新的语言环境
        val locale = Locale(code)
        config.setLocale(locale)
        // 创建新的上下文
        val newContext = context.createConfigurationContext(config)
        // 获取字符串资源
        return newContext.resources.getString(res)
    }

    /**
     * Besides audio focus, this subscribes to phone events so an incoming call can stop the
     * recording.
     */
    private fun requestAudioFocus() {
        if (isAudioFocusHeld) {
            return
        }
        isAudioFocusHeld = true
        EventMgr.getPhoneBroadcastEvent().subscribe(this, phoneBroadcastCallback)
        AudioFocusUtils.register(mAudioFocusCallback)
    }

    private fun abandonAudioFocus() {
        if (!isAudioFocusHeld) {
            return
        }
        isAudioFocusHeld = false
        EventMgr.getPhoneBroadcastEvent().unsubscribe(this)
        AudioFocusUtils.unregister(mAudioFocusCallback)
    }

    private fun applyTtsRoute() {
        // Routes both the online engine and the stream port using the current flag.
        ServiceManager.getAiService().setIsOutPlay(isTtsForceSpeaker)
        transStreamPort.setForceSpeaker(isTtsForceSpeaker, false)
    }

    private fun restoreTtsRoute() {
        ServiceManager.getAiService().setIsOutPlay(false)
        transStreamPort.setForceSpeaker(false, false)
    }

    private val mAudioFocusCallback = object : AudioFocusCallback {
        override fun getGainFocus() {
            LogUtils.i(TAG, "getGainFocus get audio foucus")
        }

        // A recording is stopped gracefully; otherwise, if any TTS is playing, both engines are
        // stopped and end code 12 is reported for the current id.
        override fun audioFocusLoss() {
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus")
            if (isRecording()) {
                stopRecord(false)
            } else if (isStreamTtsPlaying || transStreamPort.isTtsPlaying() || ServiceManager.getAiService()
                    .isTtsPlaying()
            ) {
                transStreamPort.stopTts()
                ServiceManager.getAiService().stopPlayTts()
                abandonAudioFocus()
                notifyTtsState(currentPlayId, 12)
            }
        }

        override fun audioFocusLossCanDuck() {
            LogUtils.i(TAG, "audioFocusLossCanDuck")
        }
    }

    private val phoneBroadcastCallback = object : FlowBus.Callback<Int> {
        override fun onAction(event: Int) {
            LogUtils.d(TAG, "phoneBroadcastEvent = $event ; isRecording = ${isRecording()}")
            // Only event 1 acts, and it stops only the recording; TTS keeps playing.
            if (event == 1) {
                if (isRecording()) {
                    stopRecord(false)
                }
            }
        }
    }

    fun clearFaceTransList() {
        // After getFaceTransList has run once, this leaves an empty list, because the first-use
        // flag is already false.
        CacheManager.saveString(FACE_TRANSLATE_CACHE_KEY, "")
    }

    /**
     * Returns false while stream TTS is pending. Tapping the playing entry stops both engines,
     * reports 11 for it and returns. Tapping another entry stops the old one, reports 11 for its
     * id, then plays the new one; for example, with 5 playing and 7 tapped, 5 gets 11 and
     * currentPlayId becomes 7.
     */
    fun startPlayOrStopTts(entity: FaceTransEntity): Boolean {
        val id = entity.id
        if (isStreamTtsPlaying) {
            return false
        }

        if (entity.isPlaying || transStreamPort.isTtsPlaying() || ServiceManager.getAiService().isTtsPlaying()) {
            val stoppedId = currentPlayId
            // Suppression is set only for engines that are actually playing, because only they
            // will send the close code.
            suppressNextLocalTtsClose = transStreamPort.isTtsPlaying()
            suppressNextOnlineTtsClose = ServiceManager.getAiService().isTtsPlaying()
            transStreamPort.stopTts()
            ServiceManager.getAiService().stopPlayTts()
            if (entity.isPlaying) {
                abandonAudioFocus()
                notifyTtsState(id, 11)
                currentPlayId = 0L
                return true
            }
            if (stoppedId > 0L && stoppedId != id) {
                notifyTtsState(stoppedId, 11)
            }
        }

        currentPlayId = id
        val cacheFile = getCacheFile(entity.id)
        // Cached PCM is tried first; online TTS is used only when the port could not start the
        // replay.
        val localStarted = transStreamPort.replayTtsFromFile(cacheFile, transStreamCallback)
        if (!localStarted) {
            startOnlineTts(entity, cacheFile)
        }
        return true
    }

    private fun startOnlineTts(entity: FaceTransEntity, cacheFile: File) {
        val text = entity.afterStr
        // Text that is empty or exactly "-1" is skipped without notifying.
        if (TextUtils.isEmpty(text) || text == "-1") {
            LogUtils.i(TAG, "startOnlineTts empty text for id=${entity.id}, ignore")
            return
        }

        val languageId = getTtsLanguageId(entity)
        if (TextUtils.isEmpty(languageId)) {
            LogUtils.i(TAG, "startOnlineTts empty language for id=${entity.id}, ignore")
            return
        }
        LogUtils.i(
            TAG,
            "startOnlineTts no cache for id=${entity.id}, file=${cacheFile.absolutePath}, languageId=$languageId"
        )
        // The callback is set before every start because the AI service is shared with other
        // features.
        ServiceManager.getAiService().setTtsPlayCallback(ttsPlayCallback)
        ServiceManager.getAiService().startPlayTts(languageId, text, getProductId())
    }

    /**
     * Reports under currentPlayId; -2 ends playback with code 12, and codes not listed, such as
     * -1, are ignored. Unlike the stream callback, it never touches isStreamTtsPlaying.
     */
    private val ttsPlayCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            LogUtils.d(TAG, "ttsPlayCallback $code")
            when (code) {
                -2 -> {
                    getCallback()?.forEach {
                        it.onEnergyLess()
                    }
                    abandonAudioFocus()
                    notifyTtsState(currentPlayId, 12)
                }

                // TTS 状态，11 和 12 表示播放结束
                10, 11, 12, 13 -> {
                    if (
                        code == 11 &&
                        suppressNextOnlineTtsClose
                    ) {
                        suppressNextOnlineTtsClose = false
                        return
                    }
                    if (code == 11 || code == 12) {
                        abandonAudioFocus()
                    } else {
                        requestAudioFocus()
                    }
                    notifyTtsState(currentPlayId, code)
                }
            }
        }
    }

    private fun notifyTtsState(id: Long, code: Int) {
        if (id <= 0L) {
            return
        }
        // An end code clears currentPlayId only when it matches, so a late end for an old id
        // cannot clear a newer playback.
        if (code == 11 || code == 12) {
            if (currentPlayId == id) {
                currentPlayId = 0L
            }
        }
        getCallback()?.forEach {
            it.onTtsState(id, code)
        }
    }

    private fun getTtsLanguageId(entity: FaceTransEntity): String {
        // A positive afterId wins; "0" or a non-number falls back to the opposite side, so a left
        // entry uses the right language.
        val afterId = entity.afterId.toIntOrNull()
        if (afterId != null && afterId > 0) {
            return afterId.toString()
        }
        return if (entity.isLeft) {
            FaceTransHelper.getTextRight().languageId.toString()
        } else {
            FaceTransHelper.getTextLeft().languageId.toString()
        }
    }

    /**
     * Returns at most one callback, or null when none is registered. With no current tag it takes
     * keys.last() in HashMap order. If the current tag is not registered, it returns an empty list
     * and nobody is notified.
     */
    private fun getCallback(): MutableList<FaceTransCallback>? {
        if (mCallbackMap.isEmpty()) {
            return null
        }
        val tmp = mutableListOf<FaceTransCallback>()
        val callback = if (TextUtils.isEmpty(mCurrentTag)) {
            //获取最后一个
            mCallbackMap[mCallbackMap.keys.last()]
        } else {
            mCallbackMap[mCurrentTag]
        }
        if (callback != null) {
            tmp.add(callback)
        }
        return tmp
    }

    /**
     * 根据设备获取设备pbjId
     */
    private fun getProductId(): Int {
        // Maps the last device's productId to the function id sent to both TTS engines; no device
        // or an unlisted id gives 31.
        val lastDevice = DeviceDao.getLastDevice() ?: return 31
        return when (lastDevice.productId) {
            11 -> 59
            12 -> 41
            14 -> 80005
            15 -> 81005
            23 -> 88007
            25 -> 88106
            else -> 31
        }
    }

    /**
     * Empty, but calling it forces the object to initialize, which creates transStreamPort.
     */
    fun init() {

    }
}
