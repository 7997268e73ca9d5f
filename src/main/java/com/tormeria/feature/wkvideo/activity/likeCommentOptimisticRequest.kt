/*
 * Sends the comment's id and the caller-given newStatus as likeStatus to imageTextCommentLike,
 * passing its result back.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.network.RetrofitManager

suspend fun likeCommentOptimisticRequest(
    item: ImageTextDetailActivity.CommentItem,
    newStatus: Int
) = RetrofitManager.instance.cityCheckin.imageTextCommentLike(
    mapOf("commentId" to item.id, "likeStatus" to newStatus)
)
