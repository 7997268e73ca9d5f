package com.tormeria.common.network.entity.redemptioncode

/**
 * One help entry of the redemption code page: its name, kind (1 a dial guide, 2 a user guide)
 * and the picture page it opens (contentImg).
 */
data class OperationGuideBean(
    var name: String = "",
    var type: Int = 0,
    var contentImg: String = ""
)
