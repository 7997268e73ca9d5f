package com.tormeria.feature.headline.utils

import com.tormeria.common.utils.TimeUtils

/**
 * The headline screens' number texts: a listen count in the app's short form (health's
 * NumberConvertUtil.formatNum) and an audio length or position in seconds as hh:mm:ss.
 */
object NumberConvertUtil {

    @JvmStatic
    fun formatNum(str: String, isHealthManager: Boolean?): String =
        com.tormeria.feature.health.util.NumberConvertUtil.formatNum(str, isHealthManager)

    @JvmStatic
    fun formattedDuration(seconds: Int): String = TimeUtils.formattedDuration(seconds)
}
