/*
 * Session record that SessionInfo pairs with a UserToken; every field is nullable and defaults to
 * null, and its timestamps stay as raw strings.
 */
package com.tormeria.common.network.entity.oral

data class Session(
    val sessionId: String? = null,
    val roomName: String? = null,
    val customerId: String? = null,
    val productId: String? = null,
    val externalUserId: String? = null,
    val externalSessionId: String? = null,
    val status: String? = null,
    val createdAt: String? = null,
    val updatedAt: String? = null,
    val endedAt: String? = null,
    val childName: String? = null,
    val age: String? = null,
    val grade: String? = null,
    val topic: String? = null,
    val agentMemory: AgentMemory? = null
)
