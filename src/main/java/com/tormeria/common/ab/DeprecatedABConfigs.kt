/*
 * Three Java-callable switches that read no experiment data and always return false.
 */
package com.tormeria.common.ab

import kotlin.jvm.JvmStatic

/**
 * 已废弃的 AB 配置，固定返回默认值
 */
object DeprecatedABConfigs {

    @JvmStatic
    fun isImageTextEnabled(): Boolean = false

    @JvmStatic
    fun isGiftRewardEnabled(): Boolean = false

    @JvmStatic
    fun isPublishImageTextEnabled(): Boolean = false
}
