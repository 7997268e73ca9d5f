package com.tormeria.module.jacket.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One sentence of a live call with translation: when it came (time), its sentence number in the
 * call (position), what was said (sourceStr) and its translation (transStr), each filled in as its
 * result arrives, which side said it (isLeft: the left bubble, view type 0; the other side's in
 * the right, 1) and the call's two language ids.
 */
class LiveChatEntity(
    val time: Long,
    val position: Int,
    var sourceStr: String,
    val isLeft: Boolean,
    val sourceLanId: Int,
    val transLanId: Int
) : MultiItemEntity {
    var transStr: String = ""

    override val itemType: Int
        get() = if (isLeft) 0 else 1
}
