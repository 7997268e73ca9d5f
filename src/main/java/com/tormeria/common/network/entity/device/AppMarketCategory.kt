package com.tormeria.common.network.entity.device

/** One labelled group of the app market (its label's id and name) with the apps in it. */
data class AppMarketCategory(
    var labelId: Int = 0,
    var labelName: String = "",
    var apps: List<AppMarketEntity> = emptyList()
)
