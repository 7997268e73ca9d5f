package com.tormeria.common.network.entity.device.dial

import com.tormeria.common.network.entity.device.DialModel

/** One group (area) of the dial market: its id and name and the dials in it. */
data class DialMarketGroupModel(
    var id: Int = 0,
    var name: String = "",
    var dialList: List<DialModel> = emptyList()
)
