package com.tormeria.common.network.entity.other

/**
 * Only the two URLs are optional and default to null; the rest are required.
 */
data class MConfig(
    val version: Int, // (1,"体验版"),(2,"审核版"),(3,"正式版")
    val isForeground: Int,//0 the front end page is not displayed, 1 the front end page is displayed
    val funTestUrl: String? = null,//体验版访问URL
    val benefitsUrl: String? = null,//权益展示URL
    val wechatNats: Boolean,//微信appId 开关
)
