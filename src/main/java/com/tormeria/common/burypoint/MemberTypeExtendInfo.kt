/*
 * Records a member-type tracking event: a member type string plus integer source, from and
 * connection status. All are immutable once the constructor assigns them.
 */
package com.tormeria.common.burypoint

class MemberTypeExtendInfo : BaseExtendInfo {
    val MemberType: String

    val source: Int
    val from: Int

    val connectionStatus:Int   //0: not Connected 1: Connected

    constructor(MemberType: String,source: Int,from: Int,connectionStatus:Int,launchId: String, sessionId: String) : super(
        launchId,
        sessionId
    ) {
        this.MemberType = MemberType
        this.source = source
        this.from = from
        this.connectionStatus = connectionStatus
    }

    /**
     * Includes the inherited launch and session ids, so events from different sessions can be told
     * apart in logs.
     */
    override fun toString(): String {
        return "MemberTypeExtendInfo(MemberType=$MemberType, source=$source, from=$from,connectionStatus=$connectionStatus,launchId=$launchId, sessionId=$sessionId)"
    }

}
