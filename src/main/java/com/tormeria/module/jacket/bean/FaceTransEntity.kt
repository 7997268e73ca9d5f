package com.tormeria.module.jacket.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One utterance of the face-to-face translation: what was said (beforeStr) on the left or right
 * side, its translation (afterStr: empty while pending, "-1" when it failed) and the id of the
 * language it was translated into (afterId), which its speech is played in. The list keeps a
 * left-side utterance in the left bubble (view type 0) and a right-side one in the right (1).
 */
class FaceTransEntity(
    val id: Long,
    val beforeStr: String,
    val isLeft: Boolean,
    var afterId: String
) : MultiItemEntity {
    var afterStr: String = ""
    var isPlaying: Boolean = false

    override val itemType: Int
        get() = if (isLeft) 0 else 1
}
