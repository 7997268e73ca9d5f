/*
 * Runs a question-and-answer session for the glasses by voice or text. A recording is streamed to
 * a speech-to-text port, and the recognized text becomes a question added to the current chat. A
 * second port then streams the answer back in chunks. The singleton holds the shared state:
 * glassesChat is the conversation, and its last entry is the one being answered; iAudioPath
 * carries an audio item into the next question; isReTry marks that the last answer failed. Port
 * callbacks update the chat and post UI state codes to uiCallback on the main thread. Call
 * setAudioPath before start for the audio to be attached.
 */
package com.tormeria.module.glasses.handler

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commonui.R
import com.tormeria.commponent.module.ai.GlassesLanguageMgr
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.module.ai.bean.ALTSBean
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.ASRLlmTtsFileStreamPort
import com.tormeria.module.ai.port.ASRStreamPortV2
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.glasses.activity.chatfile.GlassesWritingActivity
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.bean.GlassesChatFile
import com.tormeria.module.glasses.bean.GlassesChatFileBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object GlassesWritingMgr {
    private const val TAG: String = "GlassesWritingMgr"
    const val GLASSES_UI_STATE_AUDIO_END: Int = 5 //录音结束
    const val GLASSES_UI_STATE_QUESTION: Int = 2 //问题中
    const val GLASSES_UI_STATE_ANSWER: Int = 3 //问题回答中
    const val GLASSES_UI_STATE_ERR: Int = -1 //错误
    const val GLASSES_UI_STATE_ERR_NET: Int = -2 //网络错误
    const val GLASSES_UI_STATE_COMPLETE: Int = 4 //问题回答完成
    var uiCallback: BaseCallback<Int>? = null
    var glassesChat: GlassesChatFileBean? = null
    private val scope: CoroutineScope = MainScope()
    internal val writingPort: ASRLlmTtsFileStreamPort = AiPortFactory.createAsrLlmTts()
    internal val tsPort: ASRStreamPortV2 = AiPortFactory.createASRStream2()
    internal val handler = Handler(Looper.getMainLooper())
    private var iAudioPath: AudioItemBean? = null
    /**
     * Set by the -1 and -4 answer callbacks, so that the next start replaces the failed entry
     * instead of adding after it.
     */
    internal var isReTry = false

    fun isWorking(): Boolean {
        return writingPort.isWorking
    }

    fun createChat(question: String) {
        // Clears the port's session id before a fresh chat bean is built with a new id and the
        // current time.
        writingPort.removeSessionId()
        glassesChat = GlassesChatFileBean(1,
            GlassesChatFileBean.generateId(),
            System.currentTimeMillis())
        start(question)
    }

    fun start(question: String) {
        LogUtils.i(TAG, "start")

        if (isReTry) {
            isReTry = false
            // If the failed entry is the only one (size 1), the whole chat is recreated. With 3
            // entries, the failed last one is removed and the question is added again, which
            // leaves 3.
            if ((glassesChat?.chatList?.size ?: 0) <= 1) {
                return createChat(question)
            } else {
                glassesChat?.chatList?.removeLastOrNull()
            }
        }
        // Without a chat, the question is dropped; createChat is the path that builds one.
        if (glassesChat == null) {
            return
        }
        // The answer starts empty so the first streamed chunk can be told apart from later ones;
        // iAudioPath attaches any pending audio.
        glassesChat?.chatList?.add(GlassesChatFile(question, "", iAudioPath))
        //开启ai 问题问答
        startQuestion(question)
    }

    fun refreshQuestion(question: String) {
        isReTry = false
        // Re-asks the last entry in place instead of adding a new one; the !! throws if the chat
        // is null or has no entries.
        glassesChat?.chatList?.last()!!.answer = ""
        glassesChat?.chatList?.last()!!.isAnswerEnd = false
        handler.post { uiCallback?.callback(GLASSES_UI_STATE_QUESTION, 0) }
        //开启ai 问题问答
        startQuestion(question)
    }


    fun startRecord() {
        LogUtils.i(TAG, "startRecord")
        val filePath = AppPath.getGlassesDir() + "record/audio_" + System.currentTimeMillis() + ".pcm"
        // Status -1 is a failure; status 0 with no data is the recording start, which begins ASR
        // streaming from the same file path; status 1 is the end of the recording.
        RecordManger.startRecord(105, BaseApplication.getContext(), filePath) { status, progress, data ->
            if (status == -1) {
                LogUtils.i(TAG, "handlerRecord record audio fail")
                return@startRecord
            }
            if (status == 0 && data == null) {
                LogUtils.i(TAG, "record start")
                startAsr(filePath)
            }
            if (status == 1) {
                uiCallback?.callback(GLASSES_UI_STATE_AUDIO_END, 0)
            }
        }
    }

    private fun startAsr(audioPath: String) {
        LogUtils.i(TAG, "startAsr")
        scope.launch {
            // The language id is read on the IO dispatcher; the port is then started back on the
            // main scope.
            val speLang = withContext(Dispatchers.IO) {
                GlassesLanguageMgr.getLanguageId()
            }
            tsPort.start(productId, speLang.toString(), audioPath, mTsCallback)
        }
    }

    internal val mTsCallback = object : BaseCallback<TSTBean>() {
        override fun callback(state: Int, model: TSTBean?) {
            when (state) {
                1 -> {
                    var text: String = model?.asr_results?.text ?: ""
                    // An empty recognition result is ignored. Otherwise the text continues the
                    // existing chat or creates a new one.
                    if (!TextUtils.isEmpty(text)) {
                        //获取到文字
                        if (glassesChat != null) {
                            // 存在问题文件
                            start(text)
                        } else {
                            createChat(text)
                        }
                    }
                }

                -1, -2 -> {
                    // Recognition errors -1 and -2 cancel the recording, which also stops tsPort.
                    stopRecord(true)
                }
            }
        }
    }

    internal val mAsrLlmTTsCallback = object : BaseCallback<ALTSBean>() {
        override fun callback(state: Int, s: ALTSBean?) {
            when (state) {
                1 -> {
                    // State 1 means the answer is finished: mark the entry as ended, notify the UI
                    // and cache the chat.
                    glassesChat?.chatList?.last()?.isAnswerEnd = true
                    handler.post { uiCallback?.callback(GLASSES_UI_STATE_COMPLETE, 0) }
                    LogUtils.i(TAG, "handlerAsrLlmTts  ASR_STATUS_RESULT")
                    GlassesChatFileCacheMgr.saveCache(glassesChat!!)

                    val activitys = ActivityUtils.getActivityList()
                    var activity: Activity? = null
                    for (a in activitys) {
                        if (a.javaClass == GlassesWritingActivity::class.java) {
                            activity = a
                            break
                        }
                    }
                    // When no GlassesWritingActivity is open, activityDestroy clears the callback
                    // and the chat, since the port is no longer working.
                    if (activity == null) {
                        activityDestroy()
                    }
                }

                5 -> {
                    // State 5 carries an answer chunk. The first chunk fills the empty answer with
                    // UI flag 0, and later chunks append with flag 1. For example, "Hel" then "lo"
                    // gives "Hello", with flags 0 and then 1.
                    if (TextUtils.isEmpty(glassesChat?.chatList?.last()!!.answer)) {
                        glassesChat?.chatList?.last()!!.answer = s!!.content
                        handler.post {
                            uiCallback?.callback(GLASSES_UI_STATE_ANSWER,
                                0)
                        }
                    } else {
                        glassesChat?.chatList?.last()!!.answer = "${glassesChat?.chatList?.last()!!.answer}${s!!.content}"
                        handler.post { uiCallback?.callback(GLASSES_UI_STATE_ANSWER, 1) }
                    }
                }

                -1 -> {
                    // Stores a localized failure text as the answer and marks a retry, so the next
                    // start replaces this entry.
                    isReTry = true
                    glassesChat?.chatList?.last()?.answer =
                        BaseApplication.getContext().getString(R.string.glasses2_ai_fail)
                    //回调回去处理去
                    handler.post { uiCallback?.callback(GLASSES_UI_STATE_ERR, -1) }
                }

                -4 -> {
                    isReTry = true
                    //网络错误
                    glassesChat?.chatList?.last()?.answer =
                        BaseApplication.getContext().getString(R.string.glasses2_ai_net_fail)
                    //回调回去处理去
                    handler.post { uiCallback?.callback(GLASSES_UI_STATE_ERR_NET, -1) }
                }
            }
        }
    }

    private fun startQuestion(question: String) {
        LogUtils.i(TAG, "startQuestion")
        scope.launch(Dispatchers.IO) {
            val speLang = withContext(Dispatchers.IO) {
                GlassesLanguageMgr.getLanguageId()
            }
            // Only the last entry's audio is checked. Example: an entry with an audio item gives
            // modelType 2 and passes its file; with no audio it gives 0 and an empty path.
            val audio: AudioItemBean? = glassesChat?.chatList?.last()?.audio
            // 0: text only, 2: with an audio file
            val modelType = if (audio == null) 0 else 2
            //开启UI界面
            handler.post { uiCallback?.callback(GLASSES_UI_STATE_QUESTION, 1) }
            writingPort.start(speLang,
                0,
                modelType,
                question, glassesChat?.chatList?.last()?.audio?.file?: "",
                productId, mAsrLlmTTsCallback)
            // The pending audio is cleared after start returns, so it attaches to one question
            // only.
            removeAudioPath()
        }
    }


    // ************************** 底层对接 ***********************************
    private val productId: Int
        get() {
            // With no saved device the result is 60002. Product 25 maps to 88113, and every other
            // id maps to 60002.
            val model = DeviceDao.getLastDevice() ?: return 60002
            when (model.productId) {
                25 -> return 88113
                11 -> return 60002

                else -> return 60002
            }
        }


    fun stopRecord(isCancel: Boolean) {
        LogUtils.i(TAG, "stopRecord")
        // Does nothing if the recorder is idle. Cancel resets the recording and stop finishes it;
        // tsPort gets the same flag.
        if (!RecordManger.isWorking()) {
            return
        }
        if (isCancel) {
            RecordManger.resetRecord()
        } else {
            RecordManger.stopRecord()
        }
        tsPort.stop(isCancel)
    }

    //*************activity的销毁*******************

    fun activityDestroy() {
        uiCallback = null
        // The chat is kept while the answer port is working, so the completion callback still has
        // an entry to mark and cache.
        if (isWorking()) {
            return
        }
        glassesChat = null
    }

    fun setAudioPath(audioPath: AudioItemBean) {
        this.iAudioPath = audioPath
        // Replaces the item's name with the one from the sound cache when that cache has a
        // matching entry.
        this.iAudioPath?.name = getName(iAudioPath!!)
    }

    fun removeAudioPath() {
        iAudioPath = null
    }


    fun getName(item: AudioItemBean): String {
        for (bean in GlassesFileSyncMgr.getSoundCache()) {
            // The first cache entry with the same path wins. If its name is null, the item's own
            // name is returned.
            if (bean.path == item.file) {
                if (bean.name != null) {
                    return bean.name
                }
                break
            }
        }
        return item.name
    }
}
