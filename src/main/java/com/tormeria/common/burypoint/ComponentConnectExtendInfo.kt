/*
 * Adds a component's id, name and position and an integer connection status to the launch and
 * session ids handed to BaseExtendInfo, and prints all six values.
 */
package com.tormeria.common.burypoint

class ComponentConnectExtendInfo(
    var componentId: String,
    var componentName: String,
    var componentPosition: String,
    var connectionStatus: Int,
    launchId: String,
    sessionId: String
) : BaseExtendInfo(launchId, sessionId) {
    /**
     * launchId and sessionId here are read from BaseExtendInfo, because plain constructor
     * parameters are not visible inside member functions.
     */
    override fun toString(): String {
        return "ComponentExtendInfo(componentId=$componentId, componentName=$componentName" +
                ",connectionStatus=$connectionStatus" +
                ", componentPosition=$componentPosition" +
                ", launchId=$launchId, sessionId=$sessionId)"
    }

}
