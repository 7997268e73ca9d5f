package com.tormeria.feature.health.bean

/**
 * A month (or day) heading of the health record list: its start time in seconds and, once
 * expanded, the records under it.
 */
class HealthTotalTitleBean {
    var timeStamp: Long = 0
    var isExpanded: Boolean = false
    var detailList: List<HealthTotalContentBean>? = null
}
