package com.tormeria.common.network.entity.health

/**
 * One day of the week's rainbow calendar: the day (x, 1 Monday to 7 Sunday), its value y and the
 * share of each ring's goal reached (percent); the calendar cell reads it back as JSON.
 */
class RainbowList(
    var x: Int = 0,
    var y: Int = 0,
    var intensityGoalPercent: Int = 0,
    var activeTimeGoalPercent: Int = 0,
    var activeKcalGoalPercent: Int = 0
)
