package com.tormeria.common.network.entity.course

/** The backgrounds a course share card may take, large and small. */
class CourseCardShareImageBean(
    var bigImg: MutableList<String> = mutableListOf(),
    var smallImg: MutableList<String> = mutableListOf()
)
