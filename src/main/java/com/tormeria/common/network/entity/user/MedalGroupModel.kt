package com.tormeria.common.network.entity.user

/**
 * One group of medals on the medal wall: its type and title and its medals. isExpand is the
 * screen's own: whether the group shows all its medals or only the first row.
 */
data class MedalGroupModel(
    var medalTypeId: Int = 0,
    var typeTitle: String = "",
    var medalInfoVoList: MutableList<MedalItemModel> = ArrayList(),
    var isExpand: Boolean = false
)
