/*
 * Runs a question-and-answer session for glasses: a recorded voice question is streamed to tsPort,
 * its recognized text starts a request on guidePort (optionally with an uploaded image), and the
 * streamed answer is collected into the current chat entry and then played as audio. The singleton
 * shares state between calls and callbacks: currChat, chatList, imgPath, uploadUrl and isReTry. UI
 * updates are posted to the main looper through uiCallback as a state code plus a detail value.
 * setImgPath must come before start for an image to be sent, and startRecord precedes stopRecord.
 */
package com.tormeria.module.glasses.handler

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.ai.AudioTrackMgr
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.ai.GlassesLanguageMgr
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commonui.R
import com.tormeria.module.ai.bean.ALTSBean
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.ASRStreamPortV2
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.IT2TPort
import com.tormeria.module.glasses.bean.GlassesGuideChat
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object GlassesGuideMgr {

    private const val TAG = "GlassesGuideMgr"
    /**
     * State codes sent as the first callback argument; the second argument carries detail, such as
     * 1 for a new question, 0 for a retried or sent one, or the player state for PLAYER_CHANGE.
     */
    const val GLASSES_UI_STATE_ERR = -1
    const val GLASSES_UI_STATE_ERR_NET = -2
    const val GLASSES_UI_STATE_START = 1
    const val GLASSES_UI_STATE_QUESTION = 2
    const val GLASSES_UI_STATE_ANSWER = 3
    const val GLASSES_UI_STATE_COMPLETE = 4
    const val GLASSES_UI_STATE_AUDIO_END = 5
    const val GLASSES_UI_STATE_PLAYER_CHANGE = 99

    private val scope = MainScope()
    private var uiCallback: BaseCallback<Int>? = null
    private val guidePort: IT2TPort = AiPortFactory.createIT2TPort()
    private val tsPort: ASRStreamPortV2 = AiPortFactory.createASRStream2()
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Entry that receives the streamed answer; mCallback writes into it, and refreshQuestion
     * dereferences it with !!, so start or a non-empty refreshChatList must run first.
     */
    private var currChat: GlassesGuideChat? = null
    private var chatList: MutableList<GlassesGuideChat> = arrayListOf()
    private var imgPath: String = ""
    private var uploadUrl: String = ""
    /**
     * Set by the -1 and -4 failure states of mCallback; the next start then replaces the failed
     * last entry instead of adding another, and refreshQuestion clears it.
     */
    private var isReTry: Boolean = false

    fun getUiCallback(): BaseCallback<Int>? {
        return uiCallback
    }

    fun setUiCallback(uiCallback: BaseCallback<Int>?) {
        GlassesGuideMgr.uiCallback = uiCallback
    }

    fun getChatList(): MutableList<GlassesGuideChat> {
        return chatList
    }

    fun setChatList(chatList: MutableList<GlassesGuideChat>) {
        GlassesGuideMgr.chatList = chatList
    }

    /**
     * Adds a chat entry synchronously and posts QUESTION, then uploads any pending image before
     * sending the request, so the entry exists before any answer callback can arrive.
     */
    fun start(question: String) {
        LogUtils.i(TAG, "start imgPath = $imgPath")
        uploadUrl = ""
        stopPlay()
        if (!TextUtils.isEmpty(imgPath)) {
            guidePort.removeSessionId()
        }
        // Example: after a failed answer isReTry is true, so code becomes 0, the last entry is
        // dropped and QUESTION is posted with 0 rather than 1.
        var code = 1
        if (isReTry) {
            code = 0
            isReTry = false
            chatList.removeLastOrNull()
        }
        currChat = GlassesGuideChat(GlassesGuideChat.generateId())
        chatList.add(currChat!!)
        currChat!!.question = question
        // The timestamp in the file name gives each request its own answer audio file.
        val audioPath = AppPath.getGlassesDir() + "record/audio_" + System.currentTimeMillis() + ".pcm"
        currChat!!.outAudioPath = audioPath
        handler.post {
            uiCallback?.callback(GLASSES_UI_STATE_QUESTION, code)
        }
        // The upload runs on IO and the rest on main; on an empty URL, ERR is posted and the
        // request is not sent, and imgPath is kept, so the next start uploads the image again.
        scope.launch(Dispatchers.Main) {
            if (!TextUtils.isEmpty(imgPath)) {
                uploadUrl = withContext(Dispatchers.IO) {
                    uploadImg(File(imgPath))
                }
                if (TextUtils.isEmpty(uploadUrl)) {
                    LogUtils.i(TAG, "startConnect uploadImg url isEmpty")
                    handler.post {
                        uiCallback?.callback(GlassesGuideMgr.GLASSES_UI_STATE_ERR, -1)
                    }
                    return@launch
                }
            }
            // Without an image, uploadUrl is still the empty string set at the top of start.
            currChat!!.imgPath = uploadUrl
            handler.post {
                uiCallback?.callback(GLASSES_UI_STATE_QUESTION, 0)
            }
            guidePort.start(question, uploadUrl, audioPath, getProductId(), mCallback)
            // Clearing only after sending ties the image to this one question.
            removeImgPath()
        }
    }

    /**
     * Re-sends the question for the existing entry, reusing the uploadUrl from the last start, so
     * the image is not uploaded again; clearing answer makes the next chunk count as the first
     * one.
     */
    fun refreshQuestion(question: String) {
        isReTry = false
        stopPlay()
        currChat?.answer = ""
        currChat?.isAnswerEnd = false
        val audioPath = AppPath.getGlassesDir() + "record/audio_" + System.currentTimeMillis() + ".pcm"
        currChat!!.outAudioPath = audioPath
        guidePort.start(question, uploadUrl, audioPath, getProductId(), mCallback)
        handler.post {
            uiCallback?.callback(GLASSES_UI_STATE_QUESTION, 0)
        }
    }

    /**
     * Returns the first URL from the response data, or an empty string when the call throws or
     * when data is null or empty, since those failures are caught as exceptions too.
     */
    private suspend fun uploadImg(file: File): String {
        val requestBody = RequestBody.create("image/jpeg".toMediaTypeOrNull(), file)
        val multipartBodyPart = MultipartBody.Part.createFormData("imageFiles", file.name, requestBody)
        val imgUploadUrl = DeviceChannel.getImgUploadUrl()
        val params = DeviceChannel.getHeads(getProductId()).toMutableMap()
        try {
            val httpResult = RetrofitManager.getInstance().apiWkAiSign.imageUploads(imgUploadUrl, params, multipartBodyPart)
            val data = httpResult.data
            return data!![0]
        } catch (e: Exception) {
            uploadUrl = ""
            LogUtils.i(TAG, "uploadImg error: " + ThrowableUtils.getFullStackTrace(e))
        }
        return ""
    }

    /**
     * Records into a timestamped file; state -1 is only logged, state 1 reports AUDIO_END directly
     * rather than through the handler, and state 0 with null bytes starts recognition on the same
     * file.
     */
    fun startRecord() {
        LogUtils.i(TAG, "startRecord")
        stopPlay()
        val audioPath = AppPath.getGlassesDir() + "record/audio_" + System.currentTimeMillis() + ".pcm"
        RecordManger.startRecord(105, BaseApplication.getContext(), audioPath) { state, it2, bytes ->
            if (state == -1) {
                LogUtils.i(TAG, "handlerRecord record audio fail")
            } else if(state == 1) {
                uiCallback?.callback(GLASSES_UI_STATE_AUDIO_END, 0)
            }

            if(state == 0 && bytes == null) {
                LogUtils.i(TAG, "record start")
                startAsr(audioPath)
            }
        }
    }

    fun setImgPath(imgPath: String) {
        GlassesGuideMgr.imgPath = imgPath
    }

    fun removeImgPath() {
        GlassesGuideMgr.imgPath = ""
    }

    /**
     * Rebuilds chatList from the cache and makes the last cached entry current; an empty cache
     * leaves currChat as it was.
     */
    fun refreshChatList() {
        chatList.clear()
        val cacheChatList = GlassesChatGuideCacheMgr.getCache()
        if (cacheChatList.isNotEmpty()) {
            currChat = cacheChatList.last()
            chatList.addAll(cacheChatList)
        }
    }


    /**
     * The language id is read on IO, then tsPort starts on the main dispatcher; results come back
     * through mTsCallback.
     */
    private fun startAsr(audioPath: String?) {
        LogUtils.i(TAG, "startAsr")
        scope.launch {
            val languageId = withContext(Dispatchers.IO) {
                GlassesLanguageMgr.getLanguageId()
            }
            tsPort.start(getProductId(), languageId.toString(), audioPath ?: "", mTsCallback)
        }
    }

    /**
     * Null or empty paths are ignored; the play listener is registered before each play so state
     * changes reach the UI.
     */
    fun startPlay(audioPath: String?) {
        if (TextUtils.isEmpty(audioPath)) {
            return
        }
        scope.launch(Dispatchers.IO) {
            AudioTrackMgr.registerListener(mPlayListener)
            AudioTrackMgr.startFilePlay(audioPath)
        }
    }

    fun stopPlay() {
        AudioTrackMgr.stopAudioTrack()
    }

    fun isPlaying(): Boolean {
        return AudioTrackMgr.isPlaying()
    }

    fun isWorking(): Boolean {
        return guidePort.isWorking()
    }

    /**
     * Dropping uiCallback turns later posted updates into no-ops, and guidePort is stopped with
     * true.
     */
    fun activityDestroy() {
        uiCallback = null
        guidePort.stop(true)
        stopPlay()
    }

    /**
     * Does nothing unless the recorder is working; a cancel resets the recording instead of
     * stopping it, and the same flag is passed to tsPort.stop.
     */
    fun stopRecord(isCancel: Boolean) {
        LogUtils.i(TAG, "stopRecord")
        if(!RecordManger.isWorking()) {
            return
        }
        if(isCancel) {
            RecordManger.resetRecord()
        } else {
            RecordManger.stopRecord()
        }
        tsPort.stop(isCancel)
    }

    // Maps the last connected device's product id to the id used by the AI service
    private fun getProductId(): Int {
        // For example, productId 25 gives 88114, while no device, 11 or any other id gives 60003.
        val device = DeviceDao.getLastDevice() ?: return 60003
        return when (device.productId) {
            11 -> {
                60003
            }
            25 -> {
                88114
            }
            else -> {
                60003
            }
        }
    }

    private var mPlayListener: AudioTrackMgr.OnAudioPlayListener =
        object : AudioTrackMgr.OnAudioPlayListener {
            override fun onPlayState(sate: Int) {
                handler.post {
                    uiCallback?.callback(GLASSES_UI_STATE_PLAYER_CHANGE, sate)
                }
            }
        }

    /**
     * States -1 and -2 cancel the recording; state 1 sends the recognized text, held in errCode,
     * as a new question through start, and empty text is ignored.
     */
    private var mTsCallback: BaseCallback<TSTBean> = object : BaseCallback<TSTBean>() {
        override fun callback(state: Int, context: TSTBean?) {
            if(state == -1 || state == -2) {
                stopRecord(true)
            } else if(state == 1) {
                val errCode = context?.asr_results?.text ?: ""
                if(!TextUtils.isEmpty(errCode)) {
                    start(errCode)
                }
            }
        }
    }

    /**
     * Handles guidePort results: 1 completes, 5 streams, -4 and -1 fail; other states are ignored.
     */
    private var mCallback: BaseCallback<ALTSBean> = object : BaseCallback<ALTSBean>() {
        override fun callback(state: Int, context: ALTSBean?) {
            when (state) {
                1 -> {
                    LogUtils.i(TAG, "mCallback  ASR_STATUS_RESULT")
                    // The finished entry is saved before playback starts; currChat!! throws if no
                    // entry is current.
                    currChat?.isAnswerEnd = true
                    GlassesChatGuideCacheMgr.saveCache(currChat!!)
                    startPlay(currChat?.outAudioPath)
                    handler.post {
                        uiCallback?.callback(GLASSES_UI_STATE_COMPLETE, 0)
                    }
                }

                5 -> {
                    LogUtils.i(TAG, "mCallback  ASR_STATUS_STEAM")
                    // The first chunk replaces the empty answer and later ones are appended; for
                    // example, chunks "Hel" then "lo" post ANSWER with 0 and then with 1, leaving
                    // "Hello".
                    if (TextUtils.isEmpty(currChat?.answer)) {
                        currChat?.answer = context!!.content
                        handler.post {
                            uiCallback?.callback(GLASSES_UI_STATE_ANSWER, 0)
                        }
                    } else {
                        currChat?.answer += context!!.content
                        handler.post {
                            uiCallback?.callback(GLASSES_UI_STATE_ANSWER, 1)
                        }
                    }
                }

                -4 -> {
                    // A network failure stores a localized message as the answer and marks the
                    // entry to be replaced on the next start.
                    isReTry = true
                    currChat?.answer =  BaseApplication.getContext().getString(R.string.glasses2_ai_net_fail)
                    handler.post {
                        uiCallback?.callback(GLASSES_UI_STATE_ERR_NET, -1)
                    }
                }

                -1 -> {
                    isReTry = true
                    currChat?.answer = BaseApplication.getContext().getString(R.string.glasses2_ai_fail)
                    handler.post {
                        uiCallback?.callback(GLASSES_UI_STATE_ERR, -1)
                    }
                }
            }
        }
    }
}
