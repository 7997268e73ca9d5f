/*
 * Holds one chat line for a multi-type list: the original text, its translation with its target
 * code, and which side the line is shown on.
 */
package com.tormeria.feature.translate.entity

import com.chad.library.adapter.base.entity.MultiItemEntity

data class TalkEntity(
    val id: Long,
    val beforeStr: String,
    val isLeft: Boolean,
    var afterCode: String,
) : MultiItemEntity {
    /**
     * Right-side entries are type 1 and left-side entries are type 0.
     */
    override val itemType: Int = if (!isLeft) 1 else 0
    var afterStr: String = ""

    @Transient
    var isPlaying = false
}
