package com.tormeria.howear.model.event

/**
 * home跟友界面的事件处理
 */
data class HomeFriendUiEvent(val type: Int, var data: Any?)
