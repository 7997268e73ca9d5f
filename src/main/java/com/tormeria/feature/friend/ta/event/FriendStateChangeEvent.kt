/*
 * An event pairing a fixed integer type code with a mutable user id.
 */
package com.tormeria.feature.friend.ta.event

data class FriendStateChangeEvent(val type:Int,var userId:Long)
