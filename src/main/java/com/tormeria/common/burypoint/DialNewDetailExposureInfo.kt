/*
 * Holds the fields of a dial detail screen entry event along with the launch and session ids kept
 * by BaseExtendInfo.
 */
package com.tormeria.common.burypoint

/*
* 进入表盘详情界面
*
* */
class DialNewDetailExposureInfo(
    val dailId: String,
    val from: Int,
    val connectionStatus: Int,//手表是否连接 1 连接 0没有连接
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        // The text is labelled DialDetailExposureInfo rather than with the class name, so log
        // searches must use that label.
        return "DialDetailExposureInfo(dailId=$dailId" +
                ",from=$from" +
                ",connectionStatus=$connectionStatus" +
                ",launchId=$launchId, sessionId=$sessionId" +
                ")"
    }
}
