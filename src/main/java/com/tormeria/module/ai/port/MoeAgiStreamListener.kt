/*
 * Callback contract for a streamed reply; thinking chunks are optional.
 */
package com.tormeria.module.ai.port

interface MoeAgiStreamListener {
    fun onOpen()
    fun onThinkingChunk(text: String) = Unit
    fun onAnswerChunk(text: String)
    fun onError(message: String)
    fun onComplete()
}
