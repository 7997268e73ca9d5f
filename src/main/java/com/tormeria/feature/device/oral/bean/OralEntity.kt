/*
 * One text row for a mixed list, where isTrans picks which row layout shows it.
 */
package com.tormeria.feature.device.oral.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class OralEntity (
    val id: String,
    var str: String,
    val isTrans: Boolean
) : MultiItemEntity {
    /**
     * Returns 0 for a translation row and 1 otherwise.
     */
    override val itemType: Int
        get() = if (isTrans) {
            0
        } else {
            1
        }
}
