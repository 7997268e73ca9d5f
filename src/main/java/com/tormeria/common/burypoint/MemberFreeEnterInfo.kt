/*
 * Tracks entry to the free-member flow with a nullable source string.
 */
package com.tormeria.common.burypoint

class MemberFreeEnterInfo : BaseExtendInfo {
    var source: String? = ""
    /**
     * Passing null stores null and replaces the empty-string initializer.
     */
    constructor(source: String?, launchId: String, sessionId: String) : super(launchId, sessionId) {
        this.source = source
    }

    override fun toString(): String {
        return "MemberFreeEnterInfo(source=$source)"
    }
}
