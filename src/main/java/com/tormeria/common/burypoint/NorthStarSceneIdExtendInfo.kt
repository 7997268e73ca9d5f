/*
 * Scene-level experiment payload in which requestTime must be passed positionally but may still be
 * null. In NorthStarExtendInfo the same field has a default.
 */
package com.tormeria.common.burypoint

class NorthStarSceneIdExtendInfo(
    var expIds: List<String>?, var sceneId: String?,
    var requestTime: Long?,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {

    override fun toString(): String {
        return "NorthStarSceneIdExtendInfo(expIds=$expIds, requestTime=$requestTime,sceneId=$sceneId, launchId=$launchId, sessionId=$sessionId)"
    }

}
