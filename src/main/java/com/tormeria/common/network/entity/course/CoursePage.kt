package com.tormeria.common.network.entity.course

/** One page of the course list. */
class CoursePage(val records: List<CourseMainSection> = emptyList())
