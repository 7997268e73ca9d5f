/*
 * Home page type codes, kept as the numeric strings "1" to "5"; each code must stay distinct.
 */
package com.tormeria.common.burypoint.constants

/**
 * 首页类型
 */
object HomePageType {
    /**
     * 金刚位
     */
    const val KING_KONG: String = "1"

    /**
     * 置顶位
     */
    const val TOP_BUTTON: String = "2"
    const val DATA_GROUP: String = "3"
    const val HOMEPAGE_DEVICE: String = "4"
    const val HOMEPAGE_DAILY: String = "5"

}
