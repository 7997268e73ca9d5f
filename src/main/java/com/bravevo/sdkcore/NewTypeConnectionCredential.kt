package com.bravevo.sdkcore

/**
 * What a session needs to join its room: the session and room names, the realtime server's URL
 * and access token, the participant identity, and how long the token lasts (seconds, if known).
 */
data class NewTypeConnectionCredential(
    val sessionId: String,
    val roomName: String,
    val connectionUrl: String,
    val connectionToken: String,
    val identity: String,
    val expiresIn: Long? = null,
)
