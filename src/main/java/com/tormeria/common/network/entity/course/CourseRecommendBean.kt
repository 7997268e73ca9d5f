package com.tormeria.common.network.entity.course

/** A recommended group of courses on the course tab: its title, subtitle, picture and courses. */
class CourseRecommendBean(
    var title: String? = null,
    var subtitle: String? = null,
    var img: String? = null,
    var courseRecommendVOList: MutableList<CourseMainSection> = mutableListOf()
)
