/*
 * Queues text-to-speech requests and passes them to a TTSStreamPort one at a time. start enqueues
 * a request and tries to run it. Each state callback from the port is forwarded to the listener
 * and then tries the next request, so the queue drains as the port finishes.
 */
package com.tormeria.module.ai

import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.TTSStreamPort
import java.util.ArrayDeque

class TTSQueue(private val port:TTSStreamPort) {
    private val queue = ArrayDeque<TTSBean>()
    private var callback: BaseCallback<String>? = null

    init {
        // The port's bean is dropped: the listener only gets the state with an empty string, and
        // every state change attempts to start the next queued item.
        port.setCallback(object : BaseCallback<TSTBean>(){
            override fun callback(state: Int, value: TSTBean?) {
                callback?.callback(state,"")
                execute()
            }
        })
    }

    fun setCallBack(callback: BaseCallback<String>){
        this.callback = callback
    }

    fun start(text:String,language:String,function:Int){
        queue.offer(TTSBean().also {
            it.text = text
            it.language = language
            it.function = function
        })
        execute()
    }

    private fun execute(){
        if (queue.isNotEmpty()) {
            // While the port is busy, the item stays queued and is started by a later port
            // callback, so requests run in FIFO order.
            if (port.isWorking()) {
                LogUtils.d("TTSQueue", "isWorking...")
            } else {
                queue.poll()?.let {
                    port.start(it.function, it.language, it.text)
                }
            }
        }
    }

    fun destroy(){
        port.stop()
        queue.clear()
    }

    private class TTSBean{
        var function:Int = 0
        var text:String = ""
        var language:String = ""
    }

    fun setMute(isMute:Boolean){
        port.setMute(isMute)
    }

    fun isMute():Boolean{
        return port.isMute()
    }

    fun isPlaying():Boolean{
        // Uses the non-short-circuit or, so both port queries are always called, and the result is
        // true if the port is either playing or working.
        return port.isPlaying() or port.isWorking()
    }

    fun setIsOutPlay(isOutPlay:Boolean){
        port.setIsOutPlay(isOutPlay)
    }
}
