/*
 * Runs one voice or text question-and-answer session. startRecord records audio and streams it to
 * speech recognition; mTsCallback passes the recognized text to start or createChat; startQuestion
 * sends it to the answer port, and mAsrLlmTTsCallback builds the reply in the last chat item.
 * glassesChat, isReTry and iAudioPath are shared between these steps. Every UI update is posted to
 * the main looper as a state code through uiCallback. When an answer completes, the chat is
 * cached, and the session is dropped if no GlassesPPTActivity is open.
 */
package com.tormeria.module.glasses.handler

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.ai.GlassesLanguageMgr
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.commonui.R
import com.tormeria.module.ai.bean.ALTSBean
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.glasses.activity.chatfile.GlassesPPTActivity
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.bean.GlassesChatFile
import com.tormeria.module.glasses.bean.GlassesChatFileBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GlassesPPTMgr {
    private const val TAG = "GlassesPPTMgr"
    const val GLASSES_UI_STATE_ERR = -1
    const val GLASSES_UI_STATE_ERR_NET = -2
    const val GLASSES_UI_STATE_QUESTION = 2
    const val GLASSES_UI_STATE_ANSWER = 3
    const val GLASSES_UI_STATE_COMPLETE = 4
    const val GLASSES_UI_STATE_AUDIO_END = 5

    /**
     * Current session; while it is null, start() returns without adding anything.
     */
    var glassesChat: GlassesChatFileBean? = null
    /**
     * Receives (state, detail): QUESTION gives 0 from refreshQuestion and 1 from startQuestion,
     * ANSWER gives 0 for the first chunk and 1 for appended chunks, and the error states give -1.
     */
    var uiCallback: BaseCallback<Int>? = null
    private val scope = MainScope()

    //回答
    private val writingPort = AiPortFactory.createAsrLlmTts()

    //语音识别
    private val tsPort = AiPortFactory.createASRStream2()
    /**
     * Port callbacks and the IO coroutine use this handler so that uiCallback runs on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    //是否是重试
    private var isReTry: Boolean = false

    val isWorking: Boolean
        get() = writingPort.isWorking

    /**
     * Attached to the next chat item that start() adds, then cleared by startQuestion once the
     * request is sent.
     */
    private var iAudioPath: AudioItemBean? = null

    /**
     * 开启会话
     */
    fun createChat(question: String) {
        // Clears the port's session id before a fresh bean with an empty list replaces the old
        // chat.
        writingPort.removeSessionId()
        glassesChat = GlassesChatFileBean(
            0,
            GlassesChatFileBean.generateId(),
            System.currentTimeMillis()
        )
        start(question)
    }

    fun start(question: String) {
        LogUtils.i(TAG, "start")
        // After a failed answer, a chat with at most one item is rebuilt through createChat.
        // Otherwise only the failed last item is removed: 3 items become 2, and then the new
        // question makes 3 again.
        if (isReTry) {//失败重试处理
            isReTry = false
            val count = glassesChat?.chatList?.size ?: 0
            if (count <= 1) {
                createChat(question)
                return
            }
            glassesChat?.chatList?.removeLastOrNull()
        }
        if (glassesChat == null) return
        //新对话
        glassesChat?.chatList?.add(GlassesChatFile(question, "", iAudioPath))
        startQuestion(question)
    }

    fun refreshQuestion(question: String) {
        isReTry = false
        // Requires a current chat with at least one item, since the !! calls throw otherwise. The
        // last item is reused with its answer and end flag cleared, so no new item is added.
        glassesChat?.chatList?.last()!!.let {
            it.answer = ""
        }
        glassesChat?.chatList?.last()!!.let {
            it.isAnswerEnd = false
        }
        handler.post {
            uiCallback?.callback(GLASSES_UI_STATE_QUESTION, 0)
        }
        startQuestion(question)
    }

    fun startRecord() {
        LogUtils.i(TAG, "startRecord")
        val path = AppPath.getGlassesDir() + "record/audio_" +
                System.currentTimeMillis() + ".pcm"
        // Callback codes: -1 means the recording failed, 0 with null bytes means it started, and 1
        // means the audio ended.
        RecordManger.startRecord(
            105,
            BaseApplication.getContext(), path
        ) { code: Int, progress: Int, audioBytes: ByteArray? ->
            if (code == -1) {
                LogUtils.i(TAG, "handlerRecord record audio fail")
                return@startRecord
            }
            if (code == 0 && audioBytes == null) {
                LogUtils.i(TAG, "record start")
                // Recognition reads the same file the recorder is writing.
                startAsr(path)
            }
            if (code == 1) {
                uiCallback?.callback(GLASSES_UI_STATE_AUDIO_END, 0)
            }
        }
    }

    private fun startAsr(audioPath: String) {
        LogUtils.i(TAG, "startAsr")
        scope.launch {
            // The language id is read on IO, and tsPort.start then runs back on the main scope.
            val languageId = withContext(Dispatchers.IO) {
                GlassesLanguageMgr.getLanguageId()
            }
            tsPort.start(getProductId(), languageId.toString()
                , audioPath, mTsCallback)
        }
    }

    private val mTsCallback: BaseCallback<TSTBean> = object : BaseCallback<TSTBean>() {
        override fun callback(code: Int, tstBean: TSTBean?) {
            // A recognition error (-1 or -2) cancels the recording and the stream together.
            if (code == -1 || code == -2) {
                stopRecord(true)
                return
            }
            if (code == 1) {
                // Only a final result (code 1) with non-empty text is used; it continues the
                // current chat or opens a new one.
                val text = tstBean?.asr_results?.text ?: ""
                if (!TextUtils.isEmpty(text)) {
                    if (glassesChat != null) start(text)
                    else createChat(text)
                }
            }
        }
    }

    private fun startQuestion(question: String) {
        LogUtils.i(TAG, "startQuestion")
        scope.launch(Dispatchers.IO) {
            val language = withContext(Dispatchers.IO) {
                GlassesLanguageMgr.getLanguageId()
            }
            // aiVoiceType is 2 when the last item carries audio and 0 when it does not; that
            // audio's file, or "", is sent with the question.
            val hasVoice = glassesChat?.chatList?.last()?.audio != null
            val aiVoiceType = if (hasVoice) 2
            else 0
            handler.post {
                uiCallback?.callback(GLASSES_UI_STATE_QUESTION, 1)
            }
            writingPort.start(
                language, 1, aiVoiceType, question,
                glassesChat?.chatList?.last()?.audio?.file ?: "",
                getProductId(), mAsrLlmTTsCallback
            )
            // Called after start() so that the next question does not pick up this audio again.
            removeAudioPath()
        }
    }

    private val mAsrLlmTTsCallback: BaseCallback<ALTSBean> =
        object : BaseCallback<ALTSBean>() {
            override fun callback(code: Int, altsBean: ALTSBean?) {
                // Errors set isReTry and write the failure text into the last answer, so the next
                // start() replaces that item instead of appending one.
                if (code == -1) {
                    isReTry = true
                    glassesChat?.chatList?.last()?.answer =
                        BaseApplication.getContext().getString(R.string.glasses2_ai_fail)
                    handler.post {
                        uiCallback?.callback(GLASSES_UI_STATE_ERR, -1)
                    }
                    return
                }
                if (code == -4) {
                    isReTry = true
                    glassesChat?.chatList?.last()?.answer =
                        BaseApplication.getContext().getString(R.string.glasses2_ai_net_fail)
                    handler.post {
                        uiCallback?.callback(GLASSES_UI_STATE_ERR_NET, -1)
                    }
                    return
                }
                //解析内容
                if (code == 5) {
                    val lastClip = glassesChat?.chatList
                    val lastItem = lastClip?.last()!!
                    if (TextUtils.isEmpty(lastItem.answer)) {
                        lastItem.answer = altsBean!!.content
                        handler.post {
                            uiCallback?.callback(GLASSES_UI_STATE_ANSWER, 0)
                        }
                    } else {
                        glassesChat?.chatList?.last()!!.answer += altsBean!!.content
                        handler.post {
                            uiCallback?.callback(GLASSES_UI_STATE_ANSWER, 1)
                        }
                    }
                }
                // Completion marks the item as ended, then caches the whole chat, which needs
                // glassesChat to be non-null here.
                if (code == 1) {
                    glassesChat?.chatList?.last()?.isAnswerEnd = true
                    handler.post {
                        uiCallback?.callback(GLASSES_UI_STATE_COMPLETE, 0)
                    }
                    LogUtils.i(TAG, "handlerAsrLlmTts  ASR_STATUS_RESULT")
                    GlassesChatFileCacheMgr.saveCache(glassesChat!!)
                    val activityList = ActivityUtils.getActivityList()
                    var pptActivity: Activity? = null
                    for (item in activityList) {
                        if (item.javaClass == GlassesPPTActivity::class.java) {
                            pptActivity = item
                            break
                        }
                    }
                    // With no GlassesPPTActivity in the activity stack, the session is released
                    // here, because activityDestroy kept it while the port was working.
                    if (pptActivity == null) {
                        activityDestroy()
                    }
                }
            }
        }

    fun stopRecord(isCancel: Boolean) {
        LogUtils.i(TAG, "stopRecord")
        // Does nothing when the recorder is idle. Cancelling resets the recording, otherwise it is
        // stopped, and the same flag goes to the recognition stream.
        if (!RecordManger.isWorking())return
        if (isCancel) RecordManger.resetRecord()
        else RecordManger.stopRecord()
        tsPort.stop(isCancel)
    }

    /**
     * Always detaches the UI. The chat is kept while an answer is in progress so that the
     * completion callback can still save it.
     */
    fun activityDestroy() {
        uiCallback = null
        if (isWorking) return
        glassesChat = null
    }

    fun setAudioPath(audioPath: AudioItemBean) {
        iAudioPath = audioPath
        // Gives the item the display name from the sync cache.
        iAudioPath?.name = getName(audioPath)
    }

    fun removeAudioPath() {
        iAudioPath = null
    }

    fun getName(item: AudioItemBean): String {
        val audioName =
            GlassesFileSyncMgr.getSoundCache().find { it.path == item.file }
        return audioName?.name ?: item.name
    }

    private fun getProductId(): Int {
        // Only productId 25 maps to 88112; null and every other id give 60001.
        when (DeviceDao.getLastDevice()?.productId) {
            null -> return 60001
            11 -> return 60001
            25 -> return 88112
            else -> return 60001
        }
    }
}
