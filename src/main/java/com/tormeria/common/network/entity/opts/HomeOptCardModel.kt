package com.tormeria.common.network.entity.opts

/**
 * An operations card of the home page: its id (by which the user hides it for a day), its picture
 * (img) and where a tap leads (jumpVo).
 */
data class HomeOptCardModel(
    var id: Int = 0,
    var img: String? = null,
    var jumpVo: OptsJumpModel = OptsJumpModel(0, "", "")
)
