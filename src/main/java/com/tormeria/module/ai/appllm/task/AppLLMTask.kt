/*
 * Base for tasks that carry out one function call from AppLLM. Each subclass reads its arguments
 * from payload, acts in execute, and replies through one of the three builders. Every builder
 * wraps a function_call_output item in a conversation.item.create message and tags it with the
 * payload's call_id. The builders differ only in control mode and output text.
 */
package com.tormeria.module.ai.appllm.task

import org.json.JSONObject

abstract class AppLLMTask(protected val payload: JSONObject) {
    protected val TAG = "AppLLM"

    abstract suspend fun execute()

    abstract fun interrupt(): Boolean

    abstract fun taskComplete(): Boolean

    fun buildTTS(text: String, outStr: String): Map<String, Any> {
        // optString yields an empty string when call_id is absent, so the reply still builds.
        val callId = payload.optString("call_id")
        val output = mapOf<String, Any>(
            "type" to "function_call_output",
            "call_id" to callId,
            "output" to outStr,
            "is_error" to false,
            "control" to mapOf(
                "mode" to "tts"
            ),
            "payload" to mapOf(
                "tts_text" to text
            )
        )
        return mapOf(
            "type" to "conversation.item.create",
            "item" to output
        )
    }

    fun buildStop() : Map<String, Any> {
        val jsonObject = JSONObject()
        jsonObject.put("ok", true)
        val jsonString =jsonObject.toString()
        val callId = payload.optString("call_id")
        val output = mapOf<String, Any>(
            "type" to "function_call_output",
            "call_id" to callId,
            "output" to jsonString,
            "is_error" to false,
            "control" to mapOf(
                "mode" to "stop"
            )
        )
        return mapOf(
            "type" to "conversation.item.create",
            "item" to output
        )
    }

    fun buildLLM() : Map<String, Any> {
        val jsonObject = JSONObject()
        // The llm mode answers with support false. buildStop answers with ok true and, like this
        // builder, adds no payload map.
        jsonObject.put("support", false)
        val jsonString =jsonObject.toString()
        val callId = payload.optString("call_id")
        val output = mapOf<String, Any>(
            "type" to "function_call_output",
            "call_id" to callId,
            "output" to jsonString,
            "is_error" to false,
            "control" to mapOf(
                "mode" to "llm"
            )
        )
        return mapOf(
            "type" to "conversation.item.create",
            "item" to output
        )
    }
}
