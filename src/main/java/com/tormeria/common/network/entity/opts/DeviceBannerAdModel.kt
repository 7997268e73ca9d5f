package com.tormeria.common.network.entity.opts

import com.tormeria.common.storage.model.FunctionComponentJumpInfo

/**
 * A banner the device page shows for one product: its id, picture (img), the product it is for,
 * and where a tap leads (jumpVo, handed to the function component jump).
 */
data class DeviceBannerAdModel(
    var id: Int = 0,
    var img: String? = null,
    var productId: String? = null,
    var jumpVo: FunctionComponentJumpInfo = FunctionComponentJumpInfo()
)
