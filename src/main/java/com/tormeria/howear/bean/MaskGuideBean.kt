/*
 * Wraps an integer type so a multi-item list adapter can pick each row's layout.
 */
package com.tormeria.howear.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class MaskGuideBean(val type: Int) : MultiItemEntity {

    override val itemType: Int
        get() = type
}
