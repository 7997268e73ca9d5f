package com.tormeria.common.network.entity.course

/**
 * The body of a request to delete training plan entries: their ids.
 */
data class SportPlanDeleteParam(
    val idList: List<Int>
)
