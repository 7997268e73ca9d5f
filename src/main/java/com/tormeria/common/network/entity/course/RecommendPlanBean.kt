package com.tormeria.common.network.entity.course

import java.io.Serializable

/** The training plan the sport tab recommends: its id (the plan page opens it), name, text and picture. */
class RecommendPlanBean(
    var id: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var recommendImg: String? = null
) : Serializable
