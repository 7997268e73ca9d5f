package com.tormeria.common.network.entity.course

import java.io.Serializable

/** A course type or goal (the course filters and the action library): its id, name and picture; isSelect marks the one picked. */
class CourseType(
    var id: Int = 0,
    var name: String? = null,
    var img: String? = null,
    var isSelect: Boolean = false
) : Serializable
