package com.tormeria.howear.model.event

/**
 * 修改功能主动修改地图展示的时候传递数据的事件
 */
data class FriendHomeFragmentEvent (var type: Int,var data:String?)
