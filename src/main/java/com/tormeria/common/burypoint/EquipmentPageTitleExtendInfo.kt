/*
 * Holds a device page title click with nullable title, experiment ids and source, and a required
 * connection status, plus the base ids.
 */
package com.tormeria.common.burypoint

//进入设备页页面埋点
/*
*  当用户点击标题时，记录点击事件。
*
* */
class EquipmentPageTitleExtendInfo(
    var titleName : String?,
    var expIds: String?,//实验id
    var from : Int?,//1-页面、2-强推。
    var connectionStatus : Int,//连接状态
    launchId: String, sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        // launchId and sessionId are not written into this text.
        return "EquipmentPageTitleExtendInfo(titleName=$titleName" +
                ",from=$from" +
                ",expIds=$expIds" +
                ",connectionStatus=$connectionStatus)"
    }
}
