package com.tormeria.feature.health.bean

/**
 * One record row of the health record list: its time in seconds, the time as shown, the value
 * with its unit and an optional description of the value.
 */
class HealthTotalContentBean {
    var timeStamp: Long = 0
    var timeContent: String? = null
    var value: String? = null
    var valueDesc: String? = null
    var mac: String = ""
}
