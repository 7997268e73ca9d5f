package com.tormeria.module.ai.appllm.bean

/**
 * The text of a chat row (a query, a result, or an image query's path), as AppLLMChatBean keeps it
 * in its data JSON.
 */
data class StringData(var text: String)
