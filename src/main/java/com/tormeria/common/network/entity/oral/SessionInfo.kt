/*
 * Wraps a Session and its UserToken; either may be null.
 */
package com.tormeria.common.network.entity.oral

data class SessionInfo(
    val session: Session? = null,
    val userToken: UserToken? = null
)
