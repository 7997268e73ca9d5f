package com.tormeria.common.network.entity.ai

/** A question to the AI search: the conversation it goes on (empty for a new one) and the question. */
data class AiSearchRequest(val conversationId: String, val query: String)
