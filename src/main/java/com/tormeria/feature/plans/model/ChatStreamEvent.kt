/*
 * Data holder for one chat stream event. Every field has a default, so it can be built without
 * arguments.
 */
package com.tormeria.feature.plans.model

data class ChatStreamEvent(
    val role: String = "",
    val delta: String = "",
    val text: String = "",
    val messageId: String = "",
    val recordTitle: String = "",
    val recordTag: String = "",
    val done: Boolean = false,
)
