package com.tormeria.common.network.entity.ai

/**
 * Whether an AI search feature (name: "ai_search", "ai_search_information") is on, as the server's
 * getAiSearchStatus answers it.
 */
class AiSearchStatus(val name: String = "", val status: Boolean = false)
