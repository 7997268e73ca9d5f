/*
 * Tags a course action detail with a row kind, TYPE_TITLE or TYPE_CONTENT, so a multi-item list
 * adapter can choose its layout.
 */
package com.tormeria.feature.course.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormeria.common.network.entity.course.CourseActionDetail
import java.io.Serializable

class RunActionItemEntity(var type: Int, var dataType: Int, var data: CourseActionDetail = CourseActionDetail()) :
    Serializable, MultiItemEntity {
    /**
     * Reads type on every access, so reassigning type changes the row kind.
     */
    override val itemType: Int get() = type

    companion object {
        const val TYPE_TITLE = 1
        const val TYPE_CONTENT = 2
    }
}
