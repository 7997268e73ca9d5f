/*
 * Pairs an ad provider and its placement IDs with the data source serving them.
 */
package com.tormeria.howear.sharevm.adsource

data class AdSourceConfig(
    /** 广告掺杂类型 **/
    val type: AdType,
    /** 广告位列表 **/
    val placementIds: MutableList<String> = mutableListOf(),
    val dataSource: INativeAdDataSource
)
