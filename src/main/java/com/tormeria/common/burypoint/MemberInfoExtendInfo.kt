/*
 * Records a member-info tracking event with integer source, from and connection status. All are
 * vals fixed at construction.
 */
package com.tormeria.common.burypoint

class MemberInfoExtendInfo : BaseExtendInfo {
    val source: Int
    val from: Int
    val connectionStatus:Int   //0: not Connected 1: Connected

    /**
     * The ids go to BaseExtendInfo and the three values are assigned unchanged, with no range
     * check on connectionStatus.
     */
    constructor(source: Int,from: Int,connectionStatus:Int,launchId: String, sessionId: String) : super(
        launchId,
        sessionId
    ) {
        this.source = source
        this.from = from
        this.connectionStatus = connectionStatus
    }

    override fun toString(): String {
        return "MemberTypeExtendInfo(source=$source, from=$from, connectionStatus=$connectionStatus" +
                ",launchId=$launchId, sessionId=$sessionId)"
    }

}
