/*
 * Gathers the user feature's string keys in one object, so code that writes a keyed value and code
 * that reads it share one spelling.
 */
package com.tormeria.feature.user.constant

object UserConstants {
    /**
     * 跳转参数key
     */
    const val TOKEN = "token"
    const val USER_LEVEL = "userLevel"
    /**
     * The key text here is the plain word list, not the constant's name.
     */
    const val MEDAL_LIST = "list"
    const val SEX = "sex"
    const val BIRTHDAY = "birthday"
    const val WEIGHT = "weight"
    const val HEIGHT = "height"

    /**
     * 兑换类型
     */
    const val EXCHANGE_TYPE = "exchange_type"
    const val DIAL_ID = "dialId"
    const val AREA_ID = "areaId"
    const val RANKING_STR = "rankingStr"
    const val GRADE_NUM = "gradeNum"
    const val GOAL_NUM = "goalNum"
    const val IS_INIT = "isInit"

    const val FROM_PROFILE_GUIDE = "fromProfileGuide"
}
