/*
 * Holds the short-drama feature switches. Both functions return a hard-coded false.
 */
package com.tormeria.feature.wkvideo.shortplay

object DJUtils {

    private val tag = "DJUtils"

    //是否加载大影视短剧模块
    fun feedShortTab(): Boolean = false

    //短剧模块是否能切换
    fun shortTvChange(): Boolean = false
}
