package com.tormeria.common.utils

import com.tormeria.common.storage.UserDao

/**
 * Walking figures from the user's height and weight: the step length is 0.415 of the height, and a
 * kilometre walked burns 1.036 kcal per kilogram of weight.
 */
object UserDataCalculate {

    /** The step length in metres. */
    @JvmStatic
    fun getStepDistance(): Double = UserDao.getHeight() * 0.415 / 100

    /** The metres walked in step steps. */
    @JvmStatic
    fun getMoveDistance(step: Int): Double = step * getStepDistance()

    /** The steps it takes to walk distance metres. */
    @JvmStatic
    fun getStep(distance: Int): Int {
        val stepDistance = getStepDistance()
        return if (stepDistance <= 0) 0 else (distance / stepDistance).toInt()
    }

    /** The kcal burnt walking step steps. */
    @JvmStatic
    fun getKcal(step: Int): Double = UserDao.getWeight() * getMoveDistance(step) / 1000 * 1.036
}
