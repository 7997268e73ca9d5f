/*
 * Holds one location string for a request, empty by default.
 */
package com.tormeria.common.network.entity.travelAgent

/**
 * 旅行智能体请求信息
 */

class TravelAgentRequestBean {
    var location : String = ""
}
