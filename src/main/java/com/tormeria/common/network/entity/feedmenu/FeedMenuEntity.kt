/*
 * Immutable menu item record holding display text, image sources, numeric type, order and grouping
 * values, and an optional OptsJumpModel.
 */
package com.tormeria.common.network.entity.feedmenu

import com.tormeria.common.network.entity.opts.OptsJumpModel

/**
 * Only functionNameCn and functionDesc have defaults; every other field must be passed explicitly,
 * and equality compares all fourteen.
 */
data class FeedMenuEntity(
    val id: Int?,
    val functionName: String?,
    val functionNameCn: String? = null,
    val functionDesc: String? = null,
    val img: List<String>?,
    val defaultImg: Int,
    val functionType: Int,
    val orderNum: Int,
    val deviceType: Int,
    val groupName: String?,
    val groupId: Int,
    val isUserComponent: Int,
    val fixedStatus: Int,
    val jumpVo: OptsJumpModel?
)
