/*
 * Holds a dial picked from the device page: category id, dial id, name, list position, experiment
 * ids and source, all nullable, plus the base launch and session ids.
 */
package com.tormeria.common.burypoint

/*设备页手表收藏计算*/
class EquipmentPageWatchExtendInfo(
    var classifyID : String?,//表盘分类id
    var watchDialReID : String?,//表盘id
    var watchDialReName : String?,
    var watchDialRePosition : Int?,
    var expIds: String?,//实验id
    var from : Int?,//1-页面、2-强推。
    launchId: String, sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        // Null fields appear as null; launchId and sessionId are omitted.
        return "EquipmentPageWatchExtendInfo(classifyID=$classifyID," +
                "watchDialReID=$watchDialReID," +
                " watchDialReName=$watchDialReName," +
                " watchDialRePosition=$watchDialRePosition," +
                "expIds=$expIds," +
                "from=$from)"
    }
}
