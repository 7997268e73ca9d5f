/*
 * Immutable record of the tokens, channel name, user id, share link and signature for one live
 * room.
 */
package com.tormeria.common.network.entity.live

data class LiveRoomEntity(
    val roomToken: String,
    val uidToken: String,
    val channelName: String,
    val userId: Int,
    val shareUrl: String,
    val sign: String
)
