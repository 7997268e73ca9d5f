package com.tormeria.common.network.entity.course

import java.io.Serializable

/**
 * One action of a course, as the course server describes it.
 */
class CourseActionDetail : Serializable
