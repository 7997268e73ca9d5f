package com.tormeria.common.network.entity.travelAgent

/** An image the travel agent pops up on the home page: its address and its size (dp). */
data class TravelAgentPopImgBean(
    var url: String = "",
    var width: Int = 0,
    var height: Int = 0
)
