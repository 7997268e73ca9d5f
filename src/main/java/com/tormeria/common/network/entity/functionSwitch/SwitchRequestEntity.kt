/*
 * A data class pairing a nullable channel with a nullable version string.
 */
package com.tormeria.common.network.entity.functionSwitch

data class SwitchRequestEntity(
    var channel: String?,
    var version: String?
)
