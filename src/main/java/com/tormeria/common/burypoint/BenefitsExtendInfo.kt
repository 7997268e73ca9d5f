/*
 * Tags a benefits event with a scene number, and reads BuryPointManager's current ids on each
 * construction that omits them.
 */
package com.tormeria.common.burypoint

class BenefitsExtendInfo(
    val scene : Int,
    launchId: String = BuryPointManager.launchId,
    sessionId: String = BuryPointManager.sessionId
) : BaseExtendInfo(launchId, sessionId) {
    override fun toString(): String {
        return "BenefitsExtendInfo(scene=$scene, launchId='$launchId', sessionId='$sessionId')"
    }
}
