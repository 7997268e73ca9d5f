/*
 * Experiment-tracking payload whose experiment ids and scene id may be null. actionName and
 * requestTime default to null, so callers may omit them.
 */
package com.tormeria.common.burypoint

class NorthStarExtendInfo(
    var expIds: List<String>?,
    var sceneId: String?,
    launchId: String,
    sessionId: String,
    var actionName: String? = null,
    var requestTime: Long? = null
) : BaseExtendInfo(launchId, sessionId) {

    /**
     * Null fields print as the text null in this string.
     */
    override fun toString(): String {
        return "NorthStarExtendInfo(expIds=$expIds, sceneId=$sceneId,launchId=$launchId, sessionId=$sessionId, actionName=$actionName, requestTime=$requestTime)"
    }

}
