/*
 * Immutable room status: whether the channel exists, a mode, a total and a nullable list of user
 * ids.
 */
package com.tormeria.common.network.entity.live

data class RoomInfo(
    val channel_exist: Boolean,
    val mode: Int,
    val total: Int,
    val users: List<Int>?
)
