package com.tormeria.common.storage.model

import com.chad.library.adapter.base.entity.MultiItemEntity

/** One row of a sleep figure's explanation: a heading (type 0) or a paragraph (type 1), and its text. */
data class SleepInfoModel(
    val type: Int,
    val content: String
) : MultiItemEntity {
    override val itemType: Int
        get() = type
}
