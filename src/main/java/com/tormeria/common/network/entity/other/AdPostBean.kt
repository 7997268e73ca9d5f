/*
 * Describes one ad pop-up event with device, app, user and timing fields.
 */
package com.tormeria.common.network.entity.other

/**
 * 广告埋点上报
 */
data class AdPostBean(
    val deviceModel: String,
    val systemVersion: String,
    val uniqueMark: String,
    val appVersion: String,

    val userId: String,
    val userAccount: String?,

    val adPopType: Int,
    val adPopTime: Long,
    val adPopStartTime: Long,
    val adPopEndTime: Long,
    val operType: String,

) {
    /**
     * Body properties like this are outside the data class's equals, hashCode, copy and toString.
     */
    val dataSource = "android";
    val appName = "Wearfit Pro";
    /**
     * Set after construction, like the nullable fields below.
     */
    var deviceNetwork = "";
    var productId: String? = null
    var code: String? = null

    var snCode: String? = null
    var appRegion: String? = null

    var latitude: Double? = null
    var longitude: Double? = null
}
