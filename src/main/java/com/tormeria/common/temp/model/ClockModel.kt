package com.tormeria.common.temp.model

import java.io.Serializable

/**
 * An alarm of the watch: on or off, time, its label (tip), its repeat days as 8 bit characters
 * (first "1" for no repeat, then the days) and whether it is an important reminder (remindFlags 1).
 * An invalid alarm fills an empty one of the watch's 8 slots.
 */
class ClockModel(
    var isOpen: Boolean = false,
    var hour: Int = 0,
    var min: Int = 0,
    var tip: String = "",
    var repeat: String = "10000000",
    var remindFlags: Int = 0,
    var isInvalidAlarm: Boolean = false
) : Serializable
