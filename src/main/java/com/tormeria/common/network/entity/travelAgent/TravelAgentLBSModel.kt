/*
 * Pairs a type string with a numeric message id, defaulting to empty and zero.
 */
package com.tormeria.common.network.entity.travelAgent

/**
 * lbs环境发现模型
 */

class TravelAgentLBSModel {
    var type : String = "" //类型
    var message_id : Int = 0 //消息id
}
