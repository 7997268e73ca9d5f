package com.tormeria.common.network.entity.course

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.chad.library.adapter.base.entity.node.BaseNode
import java.io.Serializable

/**
 * One course of a plan day: the leaf row of the plan tree and a row of the day's course list,
 * whose view type is [type]. status is 1 once the course is done.
 */
class PlanDetailContentBean(
    var courseId: Int = 0,
    var courseCode: Int = 0,
    var name: String = "",
    var planImg: String = "",
    var exerciseType: Int = 0,
    var kcal: Int = 0,
    var min: Int = 0,
    var grade: Int = 0,
    var status: Int = 0,
    var day: String = "",
    var startTime: Int = 0,
    var type: Int = 0
) : BaseNode(), MultiItemEntity, Serializable {

    override val childNode: MutableList<BaseNode>?
        get() = null

    override val itemType: Int
        get() = type
}
