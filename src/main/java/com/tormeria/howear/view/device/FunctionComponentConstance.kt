/*
 * Assigns a fixed integer id to each function component, from steps and heart data through sport
 * counts to the user's own component. Declaration order differs from numeric order, yet the ids
 * cover every integer from 1 to 21 exactly once, so 22 is the next unused value.
 */
package com.tormeria.howear.view.device

object FunctionComponentConstance {

    // 功能组合ID
    const val TYPE_FUNCTION_ID_STEP = 1
    const val TYPE_FUNCTION_ID_HEART = 2

    const val TYPE_FUNCTION_ID_HEART_DATA = 3

    const val TYPE_FUNCTION_ID_HOT_TOPICS = 4

    const val TYPE_FUNCTION_ID_SLEEP = 5
    const val TYPE_FUNCTION_ID_SLEEP_BREATH = 6
    /**
     * 16, 17 and 15 sit among lower ids here, so check the whole object before picking a value.
     */
    const val TYPE_FUNCTION_ID_BLOOD_OXYGEN = 16
    const val TYPE_FUNCTION_ID_BREATH = 7
    const val TYPE_FUNCTION_ID_MENSTRUAL = 10
    const val TYPE_FUNCTION_ID_CALORIE = 17 // 卡路里能量
    const val TYPE_FUNCTION_ID_MET = 15 // MET
    const val TYPE_FUNCTION_ID_SPORT_RECORD = 8

    const val TYPE_FUNCTION_ID_WEIGHT = 9

    const val TYPE_FUNCTION_ID_BLOOD_PRESSURE = 11

    const val TYPE_FUNCTION_ID_BLOOD_SUGAR = 12
    const val TYPE_FUNCTION_ID_PRESSURE = 13
    const val TYPE_FUNCTION_ID_TEMPERATURE = 14
    const val TYPE_FUNCTION_ID_STEP_COUNT = 18

    /**
     * 运动时长
     */
    const val TYPE_FUNCTION_ID_SPORT_TIME = 19

    /***
     * 运动次数
     */
    const val TYPE_FUNCTION_ID_SPORT_COUNT = 20

    const val TYPE_FUNCTION_ID_MY_COMPONENT = 21

}
