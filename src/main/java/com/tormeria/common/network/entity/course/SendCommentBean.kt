package com.tormeria.common.network.entity.course

/** A new comment on a course, with the writer's avatar and nickname. */
data class SendCommentBean(
    val courseId: Int,
    val content: String,
    val avatar: String?,
    val nickname: String?
)
