package com.tormeria.common.utils

/**
 * Weather helpers.
 */
object WeatherUtils {

    /**
     * The weather code of a weather phrase ("Sunny", "Light rain", ...). The table from phrase to the
     * app's weather codes is in no file, so no code is known for any phrase: null, which the watch's
     * weather order sends as 0.
     */
    @JvmStatic
    fun phraseStrToCode(text: String?): Int? = null
}
