package com.tormeria.common.network.entity.ad

/** The ad config asked for: its key ("ad_route"), a list of ads and the ad positions wanted. */
class AdPlatformRequestParam(
    var code: String,
    var adverts: List<String>,
    var neededAdvert: List<String>
)
