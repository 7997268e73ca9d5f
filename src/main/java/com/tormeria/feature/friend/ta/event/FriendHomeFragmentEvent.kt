/*
 * A mutable event holding an integer type code and optional string data.
 */
package com.tormeria.feature.friend.ta.event

data class FriendHomeFragmentEvent(var type:Int,var data:String?)
