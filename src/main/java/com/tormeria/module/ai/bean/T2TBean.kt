/*
 * One parsed stream event from the chat service; finish_reason has a private setter, so only Gson
 * deserialization fills it.
 */
package com.tormeria.module.ai.bean

/**
 * 流式响应bean
 * data:{"status":2,"index":6,"message":"","content":"到","event":"text"}
data:{"status":3,"finish_reason":"stop","time":{"asr":0,"llm":2763,"tts":0,"firstresponse_time":685},"message":{"role":"assistant","content":"到东侧。"}}
 */
data class T2TBean (val status:Int,val index:Int,val message:List<T2TMsg>){
     var finish_reason:String?=null
         private set
}
