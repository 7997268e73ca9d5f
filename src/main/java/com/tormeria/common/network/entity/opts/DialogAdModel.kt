package com.tormeria.common.network.entity.opts

import java.io.Serializable

/**
 * One pop-up ad: what it shows (img, title, introduce), where a click goes (jumpVo) and how often
 * it may pop up: popFrequency 0 once ever, 1 once a day, 2 while popCount is above 0.
 */
data class DialogAdModel(
    var id: String = "",
    var title: String? = null,
    var introduce: String? = null,
    var img: String? = null,
    var jumpVo: OptsJumpModel? = null,
    var popFrequency: Int = 0,
    var popCount: Int = 0
) : Serializable
