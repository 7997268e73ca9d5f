/*
 * Sends a user question to a reply service and passes the partial and final answers to the shared
 * LiveData and to an optional callback. The question waits in ChatGptCache as a temp message until
 * a final, empty or failed reply turns it into a saved question-and-answer pair. The GptWebsocket
 * path forwards each partial chunk at once. The BaiduWebIATWS path appends chunks to a buffer, and
 * a handler chain replays that buffer one character at a time. The flags on the single instance
 * coordinate that chain with the socket callbacks, cancelLooper and reset.
 */
package com.tormeria.commponent.module.chatGpt

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.event.ChatGptResultBean
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.chatGpt.bean.ChatGptMsgBean
import com.tormeria.commponent.module.chatGpt.bean.ChatNotesBean
import com.tormeria.commponent.module.chatGpt.bean.ChatUserMsgBean
import java.io.Serializable
import kotlin.LazyThreadSafetyMode

class ChatHelper private constructor() {
    private val TAG = "ChatHelper"

    /**
     * True while a character drain is running; jalvoZoCovertSteam will not schedule a new drain
     * while it is set, and jalvozoIsConnect reports it.
     */
    private var notComplete = false

    //本次回答时间
    private var replyTime = 0L

    //退出界面
    private var gptUiLifecycle = false

    //百度返回失败
    private var jalvozoFail = false

    //百度返回结果
    private var isBaiduResultFinal = false
    /**
     * Holds every partial chunk received so far; mJalvoZoUiString holds only the characters
     * already emitted, which getJalvozoStringBuilder returns.
     */
    private var mJalvoZoStringBuffer: StringBuilder? = null
    private var mJalvoZoUiString: StringBuilder? = null

    /**
     * Tied to the looper of the thread that first reads instance; Looper.myLooper()!! throws if
     * that thread has no looper.
     */
    private val mBaiduHandler: Handler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            // Only the first chunk is sent here. Later chunks are appended to mJalvoZoStringBuffer,
            // and steamHandle reads them from there as it walks the buffer.
            if (msg.what == mHandlerWhat) {
                LogUtils.i(TAG, "handleMessage What ")
                val bundle = msg.data
                val result = bundle.getString("message")
                val diff = bundle.getLong("diff")
                if (TextUtils.isEmpty(result)) {
                    return
                }
                // The callback arrives through the Bundle as a Serializable; when streaming is off
                // it is nulled, so characters reach only the LiveData.
                var baseCallback = bundle.getSerializable("callback") as BaseCallback<String>?
                if (!ChatGptCache.supportSteamReply) {
                    baseCallback = null
                }
                // Always starts at index 0 of the whole buffer, whatever text result holds.
                steamHandle(0, diff, result!!, baseCallback)
            }
        }
    }

    private var mHandlerWhat = 1000

    /**
     * Emits mJalvoZoStringBuffer one character every 100 ms, starting at index. diff grows by 1 per
     * character, so a drain starting at diff 350 posts 350, 351, 352. When index reaches the
     * buffer length, it finishes only if isBaiduResultFinal is set; otherwise it posts nothing
     * further.
     */
    private fun steamHandle(index: Int, diff: Long, message: String, callback: BaseCallback<String>?) {
        if (index < mJalvoZoStringBuffer.toString().length) {
            if (jalvozoFail) {
                LogUtils.i(TAG, "jalvozoFail")
                return
            }
            // gptUiLifecycle is set only by cancelLooper after the final result, so this stops a
            // callback-less drain once the screen is left.
            if (callback == null && gptUiLifecycle) {
                LogUtils.i(TAG, "gptUiLifecycle")
                notComplete = false

                return
            }
            val current = mJalvoZoStringBuffer.toString()[index]

            val msg = current.toString()
            // Marks a drain in progress so jalvoZoCovertSteam does not schedule a second one.
            notComplete = true
            mJalvoZoUiString?.append(msg)

            // Each step posts the next one on the current looper, so a long answer chains
            // postDelayed calls rather than growing the stack.
            Handler(Looper.myLooper()!!).postDelayed({
                callback?.callback(SUCCESS_CODE_STEAM, msg)
                GlobalLiveDataManager.getInstance().chatGptSdkResult
                    .postValue(ChatGptResultBean(SUCCESS_CODE_STEAM, msg, diff))
                steamHandle(index + 1, diff + 1L, message, callback)
            }, 100L)
        } else {
            if (isBaiduResultFinal) {
                //结束
                mJalvoZoStringBuffer?.let {
                    LogUtils.i(TAG, " steamFilter complete ", it.toString())
                }
                notComplete = false
                // The full buffered text goes out as SUCCESS_CODE, and the streaming callback gets
                // an empty string as its end marker.
                GlobalLiveDataManager.getInstance().chatGptSdkResult
                    .postValue(ChatGptResultBean(SUCCESS_CODE, mJalvoZoStringBuffer.toString()))
                callback?.callback(SUCCESS_CODE_STEAM, "")
                ChatGptCache.clearSupportSteamReply()
            }
        }
    }

    /**
     * Clears the per-answer state and nulls both buffers, so callers must create new buffers
     * afterwards; notComplete is left as it is.
     */
    private fun resetSubmit() {
        replyTime = 0L
        gptUiLifecycle = false
        jalvozoFail = false
        isBaiduResultFinal = false
        mJalvoZoStringBuffer?.clear()
        mJalvoZoStringBuffer = null
        mJalvoZoUiString?.clear()
        mJalvoZoUiString = null
    }

    fun submitQuestion(id: Int, text: String, callback: BaseCallback<String>?) {
        gptReply(id, text, callback)
    }

    /**
     * Resetting replyTime gives the first partial chunk of this answer a diff of 0.
     */
    private fun gptReply(id: Int, text: String, callback: BaseCallback<String>?) {
        LogUtils.i(TAG, "gptReply id ", id, " text ", text)
        replyTime = 0L
        // Echoes the question text to chatTransSdkResult before any reply arrives.
        GlobalLiveDataManager.getInstance().chatTransSdkResult.postValue(text)
        val gptUserBean = ChatUserMsgBean("", id, text)
        ChatGptCache.saveTempMessage(gptUserBean)
        GptWebsocket.instance.main(UserDao.getToken(), UserDao.getUid(), text, object : ChatReplyCallback {
            override fun finalResultMessage(result: String) {
                val gptMsgBean = ChatGptMsgBean(0, "", null)
                // Reads the cached temp message, not the local bean, so saveFinalMessage can check
                // that its messageId still matches id.
                val gptUserBean = ChatGptCache.tempMessage
                if (TextUtils.isEmpty(result)) {
                    saveEmptyMessage(result, gptUserBean, gptMsgBean, callback)
                    return
                }
                saveFinalMessage(gptUserBean, id, result, gptMsgBean)
                GlobalLiveDataManager.getInstance().chatGptSdkResult
                    .postValue(ChatGptResultBean(SUCCESS_CODE, result))
                // In streaming mode the text has already gone out in chunks, so the callback gets
                // only an empty end marker; otherwise it gets the full result once.
                if (ChatGptCache.supportSteamReply) {
                    callback?.callback(SUCCESS_CODE_STEAM, "")
                    ChatGptCache.clearSupportSteamReply()
                } else {
                    callback?.callback(SUCCESS_CODE, result)
                }
            }

            override fun resultMessage(result: String) {
                if (TextUtils.isEmpty(result)) {
                    LogUtils.w(TAG, "gptReply resultMessage result isEmpty")
                    return
                }
                // The first chunk sets replyTime and gets diff 0; a chunk arriving 1350 ms later
                // gets diff 1350.
                val diff = if (replyTime == 0L) {
                    replyTime = System.currentTimeMillis()
                    0L
                } else {
                    System.currentTimeMillis() - replyTime
                }
                GlobalLiveDataManager.getInstance().chatGptSdkResult
                    .postValue(ChatGptResultBean(SUCCESS_CODE_STEAM, result, diff))
                callback?.callback(SUCCESS_CODE_STEAM, result)
            }

            override fun fail() {
                LogUtils.i(TAG, "gptReply fail")
                // Saves the error pair before resetting the socket, then notifies the LiveData and
                // the callback.
                saveLastErrMessage()
                reset(true)
                GlobalLiveDataManager.getInstance().chatGptSdkResult
                    .postValue(ChatGptResultBean(ERR_CODE, ""))
                if (ChatGptCache.supportSteamReply) {
                    ChatGptCache.clearSupportSteamReply()
                    callback?.callback(STEAM_ERR_CODE, "")
                } else {
                    callback?.callback(ERR_CODE, "")
                }
            }
        })
    }

    @Throws(Exception::class)
    private fun baiduReply(id: Int, text: String, callback: BaseCallback<String>?) {
        // Runs first so that the previous answer's flags and buffers cannot leak into this one.
        resetSubmit()
        mJalvoZoStringBuffer = StringBuilder()
        mJalvoZoUiString = StringBuilder()

        LogUtils.i(TAG, "baiduReply text ", text)
        GlobalLiveDataManager.getInstance().chatTransSdkResult.postValue(text)

        val gptUserBean = ChatUserMsgBean("", id, text)
        ChatGptCache.saveTempMessage(gptUserBean)

        BaiduWebIATWS.main(BaseApplication.getContext(), id, text, object : ChatReplyCallback {
            override fun finalResultMessage(result: String) {
                LogUtils.i(TAG, "finalResultMessage result ", result)
                val gptMsgBean = ChatGptMsgBean(0, "", null)
                val gptUserBean = ChatGptCache.tempMessage
                if (TextUtils.isEmpty(result)) {
                    saveEmptyMessage(result, gptUserBean, gptMsgBean, callback)
                    return
                }

                saveFinalMessage(gptUserBean, id, result, gptMsgBean)

                // Lets the drain finish once it reaches the end of the buffer; in streaming mode
                // the end marker comes from steamHandle, not from here.
                isBaiduResultFinal = true

                if (!ChatGptCache.supportSteamReply) {
                    callback?.callback(SUCCESS_CODE, result)
                }
            }

            override fun resultMessage(result: String) {
                if (TextUtils.isEmpty(result)) {
                    LogUtils.w(TAG, "baiduReply resultMessage result isEmpty")
                    return
                }
                jalvoZoCovertSteam(result, callback)
            }

            override fun fail() {
                LogUtils.i(TAG, "baiduReply fail")
                saveLastErrMessage()
                // Stops the Baidu socket, drops a pending drain and sets jalvozoFail.
                reset(false)
                GlobalLiveDataManager.getInstance().chatGptSdkResult
                    .postValue(ChatGptResultBean(ERR_CODE, ""))
                if (ChatGptCache.supportSteamReply) {
                    ChatGptCache.clearSupportSteamReply()
                    callback?.callback(STEAM_ERR_CODE, "")
                } else {
                    callback?.callback(ERR_CODE, "")
                }
            }
        })
    }

    /**
     * Acts only when a temp question exists: it saves that question and an empty answer, both
     * flagged as errors, then clears the temp.
     */
    private fun saveLastErrMessage() {
        val gptUserBean = ChatGptCache.tempMessage
        val gptMsgBean = ChatGptMsgBean(0, "", null, false, false)
        gptUserBean?.run {
            isError = true
            ChatGptCache.saveUserMsg(gptUserBean)
            gptMsgBean.isError = true
            ChatGptCache.saveAnswer(gptMsgBean)
            ChatGptCache.clearTempMessage()
        }
    }

    /**
     * The LiveData always gets STEAM_ERR_CODE, while the callback gets STEAM_ERR_CODE in streaming
     * mode and ERR_CODE otherwise.
     */
    private fun saveEmptyMessage(
        result: String,
        gptUserBean: ChatUserMsgBean?,
        gptMsgBean: ChatGptMsgBean,
        callback: BaseCallback<String>?
    ) {
        gptUserBean?.run {
            isError = true
            ChatGptCache.saveUserMsg(this)
            gptMsgBean.isBaiduEmptyContent = true
            ChatGptCache.saveAnswer(gptMsgBean)
            ChatGptCache.clearTempMessage()
        }
        LogUtils.i(TAG, "baiduReply result isEmpty")
        GlobalLiveDataManager.getInstance().chatGptSdkResult
            .postValue(ChatGptResultBean(STEAM_ERR_CODE, result))
        if (ChatGptCache.supportSteamReply) {
            callback?.callback(STEAM_ERR_CODE, result)
            ChatGptCache.clearSupportSteamReply()
        } else {
            callback?.callback(ERR_CODE, result)
        }
    }

    private fun saveFinalMessage(
        gptUserBean: ChatUserMsgBean?,
        id: Int,
        result: String,
        gptMsgBean: ChatGptMsgBean
    ) {
        // Saves nothing, and leaves the temp in place, unless the temp exists and carries the same
        // id; the callers still notify the LiveData and the callback either way.
        if (gptUserBean != null && id == gptUserBean.messageId) {
            var content = result
            // drop a blank-line separator near the start of the answer
            val index = result.indexOf("\n\n")
            // "OK\n\nAnswer" has its separator at index 2 and becomes "Answer"; in "Hello\n\nx"
            // the separator is at index 5, so the text is kept whole.
            if (index in 0..2) {
                content = result.substring(index + 2)
            }
            ChatGptCache.saveUserMsg(gptUserBean)
            gptMsgBean.content = content
            // The note is attached only when the question is non-null.
            gptMsgBean.notes = gptUserBean.question?.let { ChatNotesBean(id, it, content, 0L) }
            LogUtils.i(TAG, "ChatCache last message ", gptMsgBean.toString())
            ChatGptCache.saveAnswer(gptMsgBean)
            ChatGptCache.clearTempMessage()
        }
    }

    private fun jalvoZoCovertSteam(result: String, callback: BaseCallback<String>?) {
        // Same diff rule as the GptWebsocket path, but only the first chunk's diff reaches the
        // drain, which then adds 1 per character.
        val diff = if (replyTime == 0L) {
            replyTime = System.currentTimeMillis()
            0L
        } else {
            System.currentTimeMillis() - replyTime
        }
        mJalvoZoStringBuffer?.append(result)

        // Schedules a drain only when none is pending or running; later chunks are just appended
        // to the buffer and picked up by the running drain.
        if (!mBaiduHandler.hasMessages(mHandlerWhat) && !notComplete) {
            LogUtils.i(TAG, "jalvoZoCovertSteam sendMessage ")
            val message = Message.obtain()
            message.what = mHandlerWhat
            val bundle = Bundle()
            bundle.putString("message", result)
            bundle.putLong("diff", diff)
            // The callback must be null or implement Serializable; any other type makes this cast
            // throw ClassCastException.
            bundle.putSerializable("callback", callback as Serializable?)
            message.data = bundle
            // The first drain step waits 1000 ms, giving more chunks time to build up in the
            // buffer.
            mBaiduHandler.sendMessageDelayed(message, 1000L)
        } else {
            LogUtils.i(TAG, "jalvoZoCovertSteam hasMessages ")
        }
    }

    /**
     * Returns the live builder, not a copy; it is null before a buffered reply starts and after
     * resetSubmit.
     */
    fun getJalvozoStringBuilder(): StringBuilder? {
        mJalvoZoUiString?.run {
            LogUtils.i(TAG, " mJalvoZoUiString ", this.toString())
        }
        return mJalvoZoUiString
    }

    /**
     * Has an effect only after the final result has arrived; before that the drain keeps running.
     */
    fun cancelLooper() {
        LogUtils.i(TAG, "cancelLooper ", isBaiduResultFinal)
        if (isBaiduResultFinal) {
            gptUiLifecycle = true
        }
    }

    /**
     * true resets only the websocket; false also drops a pending first-drain message and sets
     * jalvozoFail so that already-posted steps return.
     */
    private fun reset(isGpt: Boolean) {
        LogUtils.i(TAG, "reset ", isGpt)
        if (isGpt) {
            GptWebsocket.instance.reset()
        } else {
            BaiduWebIATWS.reset()
            mBaiduHandler.removeMessages(mHandlerWhat)
            jalvozoFail = true
        }
        notComplete = false
    }

    /**
     * Reports whether a character drain is still in progress, not whether any socket is connected.
     */
    fun jalvozoIsConnect(): Boolean {
        LogUtils.i(TAG, "jalvozoIsConnect ", notComplete)
        return notComplete
    }

    companion object {
        /**
         * Created once under a lock; the constructing thread's looper then owns mBaiduHandler.
         */
        val instance: ChatHelper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ChatHelper() }

        const val CURRENT_RUNNING = 10002
        const val ERR_CODE = 10001
        /**
         * Streaming outputs use the *_STEAM codes and single-shot outputs use SUCCESS_CODE or
         * ERR_CODE.
         */
        const val SUCCESS_CODE = 200

        const val STEAM_ERR_CODE = 10003
        const val SUCCESS_CODE_STEAM = 2000
    }
}
