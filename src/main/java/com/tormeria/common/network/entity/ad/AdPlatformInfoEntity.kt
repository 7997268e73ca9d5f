package com.tormeria.common.network.entity.ad

/**
 * The server's ad config: the ad SDK's credentials and places, the ad zones and how many feed
 * items go between two feed ads. A part missing keeps the config the app has.
 */
class AdPlatformInfoEntity(
    var takuOrZhenshuInfo: TakuOrZhenshuInfoEntity? = null,
    var infomecialZoons: List<InfomecialZoonsEntity>? = null,
    var feedAdvertisingNum: Int? = null
)
