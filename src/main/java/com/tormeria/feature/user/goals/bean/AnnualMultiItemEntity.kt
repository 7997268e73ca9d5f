package com.tormeria.feature.user.goals.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormeria.common.network.entity.goal.GoalBean
import java.io.Serializable

/**
 * A row of the annual goals list: dataType is the goal's type (1 to 5), type the row's layout (1 a
 * goal set with progress, 2 and 3 one not set yet), entity the goal.
 */
class AnnualMultiItemEntity(val dataType: Int, val type: Int, val entity: GoalBean) : MultiItemEntity, Serializable {
    override val itemType: Int
        get() = type
}
