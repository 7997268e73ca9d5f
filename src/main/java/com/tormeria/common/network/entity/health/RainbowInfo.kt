package com.tormeria.common.network.entity.health

/**
 * One day of the activity rainbow: the day's steps, active calories, intensity and active minutes
 * with their goals and the share of each goal reached (percent), the distance (km) and the number
 * of workouts, and the week's detail of the three rings.
 */
class RainbowInfo(
    var stepCount: Int = 0,
    var stepGoalPercent: Int = 0,
    var kcal: Int = 0,
    var activeKcal: Int = 0,
    var activeKcalGoal: Int = 0,
    var activeKcalGoalPercent: Int = 0,
    var intensityTime: Int = 0,
    var intensityTimeGoal: Int = 0,
    var intensityGoalPercent: Int = 0,
    var activeTime: Int = 0,
    var activeTimeGoal: Int = 0,
    var activeTimeGoalPercent: Int = 0,
    var activeGoalPercent: Int = 0,
    var distance: Float = 0f,
    var exerciseCount: Int = 0,
    var listActiveKcal: RainbowDetailInfo = RainbowDetailInfo(),
    var listIntensity: RainbowDetailInfo = RainbowDetailInfo(),
    var listActiveTime: RainbowDetailInfo = RainbowDetailInfo()
)
