/*
 * Manages one image-based question-and-answer chat with the glasses. createChat starts a chat with
 * a question, then start attaches an image path to the latest entry, uploads the image on an IO
 * coroutine and sends the question with the returned URL through the image-to-text port. The URL
 * is kept in uploadUrl, so refreshQuestion and inputQuestion can ask again about the same image
 * without uploading it again. Progress reaches uiCallback as GLASSES_UI_STATE codes, most of them
 * posted to the main thread, while the TTS port plays answers and reports player changes. stop
 * clears the callback, chat and URL and stops both ports.
 */
package com.tormeria.module.glasses.handler

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.webkit.MimeTypeMap
import com.blankj.utilcode.util.ThrowableUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.commponent.module.ai.DeviceChannel
import com.tormeria.commponent.module.ai.GlassesLanguageMgr
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.glasses.bean.GlassesChat
import com.tormeria.module.glasses.bean.GlassesChatBean
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody

object GlassesChatMgr {
    private const val TAG = "GlassesChatMgr"
    const val GLASSES_UI_STATE_ERR = -1
    const val GLASSES_UI_STATE_START = 1
    const val GLASSES_UI_STATE_QUESTION = 2
    const val GLASSES_UI_STATE_ANSWER = 3
    const val GLASSES_UI_STATE_COMPLETE = 4
    const val GLASSES_UI_STATE_PLAYER_CHANGE = 99
    var uiCallback : BaseCallback<Int>? = null
    var glassesChat : GlassesChatBean?= null

    private val chatHelper = GlassesChatHelper()
    private val glassesPort = AiPortFactory.createI2TSport()
    private val ttsPort = AiPortFactory.createTTSStream()
    private val handler = Handler(Looper.getMainLooper())
    var uploadUrl : String = ""
    /**
     * Every TTS event, whatever its code, is forwarded as GLASSES_UI_STATE_PLAYER_CHANGE with 0,
     * and the TSTBean is dropped.
     */
    private val ttsCallback = object : BaseCallback<TSTBean>(){
        override fun callback(code: Int, t: TSTBean?) {
            uiCallback?.callback(GLASSES_UI_STATE_PLAYER_CHANGE, 0)
        }
    }

    /**
     * Must run before playback, or TTS events never reach ttsCallback.
     */
    fun init(){
        ttsPort.setCallback(ttsCallback)
    }

    fun isWorking() :Boolean{
        return glassesPort.isWorking
    }

    fun startPlay(languageId: Int, text : String){
        ttsPort.start(45, languageId.toString(), text)
    }
    fun stopPlay(){
        ttsPort.stop()
    }

    fun isPlaying():Boolean{
        return ttsPort.isPlaying()
    }

    /**
     * The port's session id is removed before a new GlassesChatBean replaces the old chat, and the
     * question becomes its first entry.
     */
    fun createChat(question : String){
        glassesPort.removeSessionId()
        glassesChat = GlassesChatBean(GlassesChatBean.generateId(), System.currentTimeMillis())
        addQuestion(question)
    }

    fun addQuestion(question : String){
        glassesChat?.chatList?.add(GlassesChat(question, ""))
        handler.post {
            uiCallback?.callback(GLASSES_UI_STATE_START, 0)
        }
    }

    fun start(question: String, imgPath : String){
        LogUtils.i(TAG, "start")
        // Without a chat from createChat, start does nothing and reports no state.
        if(glassesChat == null) return
        //重置
        uploadUrl = ""
        stopPlay()
        //图片
        glassesChat?.chatList?.last()?.apply {
            this.imgPath = imgPath
        }
        startQuestion(question, imgPath)
        //更改状态
        handler.post {
            uiCallback?.callback(GLASSES_UI_STATE_QUESTION, GLASSES_UI_STATE_START)
        }
    }
    private fun startQuestion(question: String, imgPath : String){
        GlobalScope.launch (Dispatchers.IO){
            // An empty result, whether from a failure or a missing URL, posts ERR and ends the
            // request without calling the port.
            uploadUrl = uploadImg(File(imgPath))
            if(TextUtils.isEmpty(uploadUrl)){
                LogUtils.i(TAG, "startConnect uploadImg url isEmpty")
                handler.post {
                    uiCallback?.callback(GLASSES_UI_STATE_ERR, GLASSES_UI_STATE_ERR)
                }
                return@launch
            }
            // languageId is only logged; it is not passed to question.
            val languageId = GlassesLanguageMgr.getLanguageId()
            LogUtils.i(TAG, "startConnect languageId: $languageId")
            glassesPort.question(question, uploadUrl, chatHelper)
        }
    }

    fun refreshQuestion(question: String){
        if(TextUtils.isEmpty(uploadUrl)){
            LogUtils.i(TAG, "refreshQuestion uploadImg url isEmpty")
            return
        }
        stopPlay()
        // This needs a chat with at least one entry, or !! or last() throws. The answer and end
        // flag are cleared so the new reply replaces the old one in that entry.
        glassesChat?.chatList?.last()!!.apply {
            this.answer = ""
        }
        glassesChat?.chatList?.last()!!.apply {
            this.isAnswerEnd = false
        }
        handler.post {
            uiCallback?.callback(GLASSES_UI_STATE_QUESTION, 0)
        }
        glassesPort.question(question, uploadUrl, chatHelper)
    }

    /**
     * The content type comes from the file extension, and an unknown extension gives a body with
     * no media type. It returns the first URL in the response data, or "" after any exception.
     */
    private suspend fun uploadImg(file : File): String{
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(
            Uri.fromFile(file).toString()))
        val requestBody = RequestBody.create(mimeType?.let {
            it.toMediaTypeOrNull()
        }, file)
        val part = MultipartBody.Part.createFormData(
            "imageFiles", file.name, requestBody)
        val url = DeviceChannel.getImgUploadUrl()
        val heads = DeviceChannel.getHeads(25).toMutableMap()
        return try {
            val baseResult = RetrofitManager.getInstance().apiWkAiSign.imageUploads(url, heads, part)
            // If data is empty or not a list, the exception is caught and "" is returned.
            val imgs = baseResult.data as List<String>
            imgs[0]
        }catch (e : Exception){
            uploadUrl = ""
            LogUtils.i(TAG, "uploadImg error: ${ThrowableUtils.getFullStackTrace(e)}")
            ""
        }
    }

    fun inputQuestion(question: String){
        //优先判断图片
        if(TextUtils.isEmpty(uploadUrl)){
            LogUtils.i(TAG, "inputQuestion uploadImg url isEmpty")
            handler.post {
                uiCallback?.callback(GLASSES_UI_STATE_ERR, GLASSES_UI_STATE_ERR)
            }
            return
        }
        //单独输入框重置：播放中止
        stopPlay()
        // Unlike the other state reports, this one runs directly on the caller's thread rather
        // than through handler.
        uiCallback?.callback(GLASSES_UI_STATE_QUESTION, GLASSES_UI_STATE_START)
        //发起请求
        glassesPort.question(question, uploadUrl, chatHelper)
    }

    fun stop(){
        this.uiCallback = null
        this.glassesChat = null
        this.uploadUrl = ""
        glassesPort.stop()
        ttsPort.stop()
    }
}
