/*
 * Wraps untyped data as a multi-type list item, with itemType taken from the three constants
 * below.
 */
package com.tormeria.module.glasses.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

data class GlassesRecordBean(override val itemType: Int, val data: Any) : MultiItemEntity {

    var isSelect = false

    companion object {
        const val TYPE_RECORD = 0
        const val TYPE_CALLING = 1
        const val TYPE_CALL = 2
    }

}
