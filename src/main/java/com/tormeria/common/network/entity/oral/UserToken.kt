/*
 * Access token, its type and expiresIn count; each may be null.
 */
package com.tormeria.common.network.entity.oral

data class UserToken(
    val token: String? = null,
    val tokenType: String? = null,
    val expiresIn: Int? = null
)
