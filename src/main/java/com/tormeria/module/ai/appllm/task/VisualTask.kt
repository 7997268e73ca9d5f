/*
 * Answers a visual question by capturing an image on the device and sending it to the model with
 * the question. execute stores the question, registers callback for stream-end and stream-fail
 * events, sends the stop message and device control 1, and arms a 20-second timeout. A stream end
 * of type 2 cancels the timeout, unregisters the listener and uploads the image file on an IO
 * coroutine. isComplete and createTime are shared by these paths and decide what interrupt and
 * taskComplete return.
 */
package com.tormeria.module.ai.appllm.task

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils

import com.blankj.utilcode.util.FileIOUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.appllm.bean.AppLLMChatBean
import com.tormeria.module.ai.appllm.order.sendDevCtrl
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.ai.port.ZeroVisionClient

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONObject

/**
视觉能力
 */
class VisualTask(payload: JSONObject):AppLLMTask(payload) {
    /**
     * interrupt will not stop the task while this is false; taskComplete still reports done once
     * 30 seconds have passed since execute.
     */
    var isComplete = true
    private val port: ZeroVisionClient = AiPortFactory.createZeroVision()
    private var createTime = 0L
    private var question = ""
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Fires on the main looper when no stream event arrives within 20 seconds, marking the task
     * done and removing the device listener.
     */
    private val orderTimeout = Runnable{
        LogUtils.i(TAG,"VisualTask orderTimeout")
        isComplete = true
        unregister()
    }


    private val callback = object : OnEventListener{
        override fun onEvent(eventType: EventType, type: Int, data: Any?){
            when(eventType){
                EventType.TYPE_RECEIVE_STREAM_END->{
                    when(type){
                        2->{
                            // Passing null clears every pending callback on the handler, including
                            // orderTimeout, so it cannot fire after the image has arrived.
                            handler.removeCallbacksAndMessages(null)
                            unregister()
                            // For type 2 the event data is cast to the image file path; other
                            // types are ignored and the listener stays registered.
                            val imgPath = data as String
                            uploadImg(imgPath)
                        }
                        else ->{}
                    }

                }
                EventType.TYPE_RECEIVE_STREAM_FAIL ->{
                    LogUtils.i(TAG,"execute receive fail")
                    handler.removeCallbacksAndMessages(null)
                    unregister()
                    isComplete = true
                }
                else ->{}
            }

        }
    }

    override suspend fun execute() {
        val optString = payload.optString("arguments")

        val arguments = JSONObject(optString)
        LogUtils.i(TAG,"execute VisualTask: $arguments")
        question = arguments.optString("question")
        // Without a question, nothing is registered or sent and no timeout is armed.
        if(TextUtils.isEmpty(question)){
            return
        }
        createTime = SystemClock.elapsedRealtime()
        ServiceManager.getDeviceService().registerListener(callback,EventType.TYPE_RECEIVE_STREAM_END,EventType.TYPE_RECEIVE_STREAM_FAIL)

        AppLLM.sendCtrl(buildStop())
        ServiceManager.getDeviceService().sendData(sendDevCtrl(1,1))
        handler.postDelayed(orderTimeout,20*1000L)

    }


    private fun uploadImg(imgPath:String){
        LogUtils.i(TAG,"uploadImg start")
        // The chat entry is saved on the calling thread; only the file read and send run on
        // Dispatchers.IO.
        AppLLM.saveCache(AppLLMChatBean.createQueryImg(imgPath))
        GlobalScope.launch(Dispatchers.IO){
            val data = FileIOUtils.readFile2BytesByChannel(imgPath)
            AppLLM.snedImgData(question,data)
            LogUtils.i(TAG,"uploadImg end")
        }
    }

    private fun startQuery(question:String,base64:String){
        val sb = StringBuffer()
        // Streams the answer: each type 0 chunk is appended to sb, type 2 sends the joined text as
        // TTS with the text also stored under a result key, and -1 marks the task done without
        // output.
        port.question(question,base64,object :BaseCallback<String>(){
            override fun callback(type: Int, result: String) {
                when(type){
                    0->{
                        sb.append(result)
                    }
                    2->{
                        val resultStr = sb.toString()
                        LogUtils.i(TAG,"VisualTask result: $resultStr")
                        val content = JSONObject()
                        content.put("result",resultStr)
                        AppLLM.sendCtrl(buildTTS(resultStr,content.toString()))
                        isComplete = true
                    }
                    -1->{
                        isComplete = true
                    }

                    else ->{

                    }
                }
            }
        })
    }



    override fun interrupt(): Boolean {
        LogUtils.i(TAG,"VisualTask interrupt")
        if(!isComplete){
            return false
        }
        unregister()
        port.stop()
        return true
    }

    private fun unregister(){
        ServiceManager.getDeviceService().unregisterListener(callback)
    }

    override fun taskComplete(): Boolean {
        val currTime = SystemClock.elapsedRealtime()
        // Example: with createTime at 1,000 ms, a check at 31,001 ms returns true even while
        // isComplete is false.
        return isComplete || currTime-createTime>30*1000
    }
}
