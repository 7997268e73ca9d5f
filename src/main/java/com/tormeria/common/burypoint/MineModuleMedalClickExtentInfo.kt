/*
 * Payload for a medal click, holding the medal's id, its name and the code of the clicked area
 * with the launch and session ids.
 */
package com.tormeria.common.burypoint

// 点击勋章的详情
class MineModuleMedalClickExtentInfo : BaseExtendInfo {

    var medalId = 0
    var medalName = ""
    var area = 0     // 点击的区域

    constructor(
        medalId: Int,
        medalName: String,
        area: Int,
        launchId: String,
        sessionId: String
    ) : super(launchId, sessionId) {
        // All three medal values come straight from the constructor, so the zero and empty
        // defaults last only until it runs.
        this.medalId = medalId
        this.medalName = medalName
        this.area = area
    }

    override fun toString(): String {
        return "MineModuleMedalClickExtentInfo(medalId=$medalId, medalName=$medalName, launchId=$launchId, sessionId=$sessionId)"
    }
}
