/*
 * Holds the product id for an equipment page stay event, plus launch and session ids given to
 * BaseExtendInfo.
 */
package com.tormeria.common.burypoint

// 页面停留
class EquipmentExposureExtendInfo(
    var productId :String,
    launchId: String,
    sessionId: String,
) :BaseExtendInfo(launchId,sessionId){
    override fun toString(): String {
        return "EquipmentExposureExtendInfo(productId=$productId, launchId=$launchId, sessionId=$sessionId)"
    }
}
