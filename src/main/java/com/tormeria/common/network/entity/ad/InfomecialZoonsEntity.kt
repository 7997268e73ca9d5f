package com.tormeria.common.network.entity.ad

/**
 * One ad zone of the server's ad config: the zone's code, the ad SDK that fills it (sdkCode, e.g.
 * "topon") and the client it is meant for.
 */
data class InfomecialZoonsEntity(
    var infomecialZoonCode: String? = null,
    var sdkCode: String = "",
    var clientType: String? = null
)
