package com.tormeria.common.network.entity.course

/** A comment on a course: who wrote it (avatar, nickname), what and when (yyyy-MM-dd), its likes and whether the user liked it (1). */
class CourseCommentBean(
    var id: Int? = null,
    var avatar: String? = null,
    var nickname: String? = null,
    var content: String? = null,
    var commentDate: String = "",
    var likeNum: Int = 0,
    var isLike: Int = 0
)
