package com.tormeria.common.network.entity.course

/** A training plan model the user may start: its id, name, description and cover. */
class PlanTemplateBean(
    var id: Int = 0,
    var name: String? = null,
    var description: String? = null,
    var coverImg: String? = null
)
