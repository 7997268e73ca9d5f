/*
 * Request body that PlansRepository.chatTask builds, leaving stream at false.
 */
package com.tormeria.feature.plans.model

data class ChatRequest(
    val message: String,
    val messageId: String = "",
    val stream: Boolean = false,
)
