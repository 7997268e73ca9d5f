package com.tormeria.commponent.module.health

/**
 * Where one day falls in the menstrual cycle (see MenstrualUtils.calculationType).
 *
 * @param type 1 menstrual period, 2 ovulation period, 3 safe period
 * @param diffDay for the menstrual and ovulation periods the day's number within the period (from
 * 1); for the safe period its distance in days to the neighbouring period
 * @param time the day, in seconds
 */
data class MenstrualType(val type: Int, val diffDay: Int, val time: Long)
