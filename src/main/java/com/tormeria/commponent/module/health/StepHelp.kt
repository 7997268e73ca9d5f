package com.tormeria.commponent.module.health

import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.module.data.HealthData

/**
 * Totals of a day's (or period's) hourly step records (type 10000): steps, active kcal, distance,
 * activity strength and the hours whose activity goal was met, and the strength a sport adds.
 */
object StepHelp {
    /** Stride as a share of body height, and the height used when the user has none. */
    private const val STRIDE_OF_HEIGHT = 0.415f
    private const val DEFAULT_HEIGHT_CM = 170

    /** Activity strength is counted in minutes of brisk movement. */
    private const val STEPS_PER_MINUTE = 100
    private const val RIDE_METRES_PER_MINUTE = 250

    /**
     * Steps, active kcal (walking plus sport) and distance in km of [list].
     */
    @JvmStatic
    fun getStepAllData(list: List<HealthData>): Triple<Int, Int, Float> {
        var step = 0
        var kcal = 0
        list.forEach {
            step += it.getValue("value_step_shallow")
            kcal += it.getValue("value_step_kcal") + it.getValue("value_total_kcal")
        }
        val height = UserDao.getUser()?.height?.takeIf { it > 0 } ?: DEFAULT_HEIGHT_CM
        val km = step * height * STRIDE_OF_HEIGHT / 100f / 1000f
        return Triple(step, kcal, km)
    }

    /**
     * Activity strength (minutes), hours whose activity goal was met, and active kcal of [list].
     */
    @JvmStatic
    fun getActiveDurationAndTimeAndKcal(list: List<HealthData>): Triple<Int, Int, Int> {
        val (strength, active) = getActiveStrengthAndTime(list)
        return Triple(strength, active, getStepAllData(list).second)
    }

    /**
     * Activity strength (minutes) and hours whose activity goal was met of [list].
     */
    @JvmStatic
    fun getActiveStrengthAndTime(list: List<HealthData>): Pair<Int, Int> {
        var strength = 0
        var active = 0
        list.forEach {
            strength += it.getValue("value_total_strength")
            if (it.getValue("value_is_activity_finish") == 1) active++
        }
        return Pair(strength, active)
    }

    /**
     * The activity strength (minutes) a sport adds: a ride counts by its [distance] (m), a course
     * by its [duration] (s), other sports by their [step]s.
     */
    @JvmStatic
    fun getStrength(sportType: Int, step: Int, distance: Int, duration: Int): Int {
        return when {
            duration > 0 -> duration / 60
            distance > 0 -> distance / RIDE_METRES_PER_MINUTE
            else -> step / STEPS_PER_MINUTE
        }
    }
}
