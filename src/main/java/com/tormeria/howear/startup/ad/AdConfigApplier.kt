/*
 * Pushes an ad platform config entity into the global ad config managers, touching only the
 * sections the entity actually carries.
 */
package com.tormeria.howear.startup.ad

import com.tormeria.common.common.constants.nativead.AdOverSeasZoneConfigManager
import com.tormeria.common.common.constants.nativead.AdZoneConfigManager
import com.tormeria.common.common.constants.nativead.takuSDK.TakuAdConstants
import com.tormeria.common.network.entity.ad.AdPlatformInfoEntity

internal object AdConfigApplier {
    
    fun apply(entity: AdPlatformInfoEntity) {
        // Each section is applied on its own, so a null field leaves its manager uncalled while
        // the other sections still apply.
        entity.takuOrZhenshuInfo?.let { takuOrZhenshuInfo ->
            TakuAdConstants.initAdConfig(takuOrZhenshuInfo)
        }
        // An empty zone list is treated like null, so initAdZoneConfig is not called.
        entity.infomecialZoons
            ?.takeIf { it.isNotEmpty() }
            ?.let { zones ->
                AdZoneConfigManager.initAdZoneConfig(zones)
            }
        entity.feedAdvertisingNum?.let { num ->
            AdOverSeasZoneConfigManager.setFeedAdvertisingNum(num.toInt())
        }
    }
}
