package com.tormeria.common.network.entity.course

import com.chad.library.adapter.base.entity.node.BaseExpandNode
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/**
 * One day of a plan week (day as yyyy-MM-dd, week 1..7): the title row of the plan tree, whose
 * children are the day's courses. isStartTime is 1 on the plan's first day.
 */
class PlanDetailTitleBean(
    var week: Int = 0,
    var day: String = "",
    var name: String = "",
    var status: Boolean = false,
    var isStartTime: Int = 0,
    var exercisePlanDetailsVOList: MutableList<PlanDetailContentBean>? = null
) : BaseExpandNode(), Serializable {

    override val childNode: MutableList<BaseNode>?
        get() = exercisePlanDetailsVOList?.toMutableList()
}
