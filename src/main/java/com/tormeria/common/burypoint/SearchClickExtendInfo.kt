/*
 * Holds a search id and query text; the caller must supply launch and session ids, which go to
 * BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class SearchClickExtendInfo(
    var searchId: String,
    var searchQuery: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(
    launchId = launchId,
    sessionId = sessionId
) {

    /**
     * Prints both search fields and the inherited ids.
     */
    override fun toString(): String {
        return "SearchClickExtendInfo(searchId=$searchId, searchQuery=$searchQuery, launchId=$launchId, sessionId=$sessionId)"
    }

}
