package com.tormeria.commponent.module.health

/**
 * One run of days of the same menstrual type in a month, as sent to the watch
 * (BleWatchService.sendMenstrualInfo).
 *
 * @param type 1 menstrual period, 2 ovulation period, 3 safe period, 4 forecast menstrual period
 * @param time the run's first day, in seconds
 * @param len the number of days in the run
 */
data class MenstrualBean(val type: Int, val time: Long, val len: Int)
