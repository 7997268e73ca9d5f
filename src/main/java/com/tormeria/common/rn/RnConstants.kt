/*
 * Holds the parameter key names for sport time and sport count.
 */
package com.tormeria.common.rn

class RnConstants {


    companion object {
        //rn需要的参数
        const val KEY_SPORT_TIME = "sportTime"
        const val KEY_SPORT_COUNT = "sportCount"
    }
}
