package com.tormeria.common.network.entity.ai

/** One piece of the AI search's answer text. */
class AiSearchText(var text: String? = null)
