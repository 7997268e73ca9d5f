/*
 * A button tab entry whose status defaults to true, while name, channel, version and config may be
 * null.
 */
package com.tormeria.common.network.entity.functionSwitch

class SwitchResultEntity(
    var buttonTabId: String = "",
    var nameCn: String? = "",
    var status: Boolean = true,
    var channel: String? = "",
    var version: String? = "",
    var buttonTabConfig: String? = "",

    )
