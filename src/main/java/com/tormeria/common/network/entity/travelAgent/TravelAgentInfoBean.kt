/*
 * A plain mutable holder for a link, a name and an icon, all non-null strings.
 */
package com.tormeria.common.network.entity.travelAgent

/**
 * 旅行智能体基础信息
 */

class TravelAgentInfoBean {
    var appletUrl : String = "" //小程序跳转链接
    var name : String = ""
    var icon: String = ""
}
