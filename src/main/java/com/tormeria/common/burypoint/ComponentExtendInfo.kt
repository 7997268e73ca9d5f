/*
 * Carries a component's id, name and position together with the launch and session ids passed to
 * BaseExtendInfo.
 */
package com.tormeria.common.burypoint

class ComponentExtendInfo(
    var componentId: String,
    var componentName: String,
    var componentPosition: String,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {
    /**
     * This is not a data class, so this hand-written toString is the only place that lists the
     * fields.
     */
    override fun toString(): String {
        return "ComponentExtendInfo(componentId=$componentId, componentName=$componentName" +
                ", componentPosition=$componentPosition" +
                ", launchId=$launchId, sessionId=$sessionId)"
    }

}
