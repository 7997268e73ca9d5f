/*
 * Builds a commentId and likeStatus map from the comment and newStatus, then posts it to
 * imageTextCommentLike.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.network.RetrofitManager

suspend fun likeCommentRequest(
    item: ImageTextDetailActivity.CommentItem,
    newStatus: Int
) = RetrofitManager.instance.cityCheckin.imageTextCommentLike(
    mapOf("commentId" to item.id, "likeStatus" to newStatus)
)
