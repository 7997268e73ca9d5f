/*
 * Carries an integer type that a multi-item adapter reads as the row's item type.
 */
package com.tormeria.howear.model

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MaskGuideBean(
    val type: Int,
) : MultiItemEntity {
    /**
     * Returns type unchanged, so items with equal type get the same layout.
     */
    override val itemType: Int
        get() = type

}
