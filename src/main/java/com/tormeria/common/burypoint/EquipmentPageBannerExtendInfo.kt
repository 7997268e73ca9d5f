/*
 * Holds a device page banner click: banner id and name, optional experiment ids and source, and
 * connection status, with base launch and session ids.
 */
package com.tormeria.common.burypoint

//设备页banner图
/*
*  当用户点击banner图时，记录点击事件。
 */

class EquipmentPageBannerExtendInfo(
    val bannerID: String,
    val bannerName: String,
    val expIds: String?,//实验id
    var from : Int?,//1-页面、2-强推。
    var connectionStatus : Int,//连接状态
    launchId: String, sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        // A null expIds or from is printed as the text null.
        return "EquipmentPageBannerExtendInfo(bannerID=$bannerID," +
                "bannerName=$bannerName," +
                "expIds=$expIds," +
                "from=$from," +
                "connectionStatus=$connectionStatus," +
                " launchId=$launchId, sessionId=$sessionId)"
    }
}
