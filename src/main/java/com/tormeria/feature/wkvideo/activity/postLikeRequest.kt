/*
 * Sends the post id to imageTextLike with likeStatus 1 if activity.isLiked is true at call time,
 * else 0.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.network.RetrofitManager

suspend fun postLikeRequest(
    postId: String,
    activity: ImageTextDetailActivity
) = RetrofitManager.instance.cityCheckin.imageTextLike(
    mapOf("postId" to postId, "likeStatus" to if (activity.isLiked) 1 else 0)
)
