package com.tormeria.common.network.entity.ai

/**
 * One event of the AI search's answer stream: its kind (contentType, "sagegpt/text",
 * "sagegpt/finish" ...), what it carries (message) and the conversation it belongs to.
 */
class AiSearchRespond(
    var contentType: String? = null,
    var message: Any? = null,
    var conversationId: String? = null
)
