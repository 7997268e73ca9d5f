/*
 * Wraps an optional CardEnergy record with a fixed view type, which a multi-type adapter reads
 * through itemType to pick the row layout.
 */
package com.tormeria.module.aipay.adapter

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.tormeria.common.network.entity.aipay.CardEnergy

class CardBean(
    private val type: Int,
) : MultiItemEntity {
    var data: CardEnergy? = null

    override val itemType: Int
        get() = type

    companion object {
        /**
         * 卡券类型
         */
        const val TYPE_CARD = 1

        /**
         * 免费精力
         */
        const val TYPE_FREE = 2
    }
}
