/*
 * Carries a token, url, identity, room name and optional expiry value.
 */
package com.tormeria.common.network.entity.oral

data class UserTokenBean(
    val url: String = "",
    val token: String = "",
    val identity: String,
    val roomName: String,
    val expiresIn: Long? = null,
)
