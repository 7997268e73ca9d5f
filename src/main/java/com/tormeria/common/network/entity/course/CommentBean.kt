package com.tormeria.common.network.entity.course

/** One page of a course's comments. */
class CommentBean(val records: MutableList<CourseCommentBean>? = null)
