package com.tormeria.feature.user.goals.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormeria.common.network.entity.goal.GoalBean

/** A row of the goal history: type -99 a year's header, -100 one goal of that year. */
class GoalHistoryMultiItemEntity(val type: Int, val year: Int, val entity: GoalBean) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
