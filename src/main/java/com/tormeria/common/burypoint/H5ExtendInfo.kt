/*
 * Holds the fields of one H5 banner: ID, name, placement, device size, country, OS, device and
 * language, jump type and link, extras, watch version and display order. Unlike its sibling
 * classes it does not extend BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class H5ExtendInfo(
    val bannerId: Int,// 活动ID
    val bannerName: String,// 活动名称
    val bannerPosition: String,
    val bannerDevicesize: String,
    val bannerCountry: String,
    val bannerOs: String,
    val bannerDevice: String,
    val bannerLanguage: String,
    val bannerJumpType: String,// 跳转类型
    val bannerJumpLink: String,// 跳转链接
    val bannerExtend: String,// 其他拓展字段
    val bannerWatchversion: String,
    val bannerSort: String,// 展示的顺序
)
