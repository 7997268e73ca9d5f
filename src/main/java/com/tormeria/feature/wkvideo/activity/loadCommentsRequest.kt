/*
 * Fetches a post's comment list from cityCheckin, always passing the fixed arguments 1 and 50.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager

suspend fun loadCommentsRequest(postId: String): BaseResult<Any> = RetrofitManager.instance.cityCheckin.imageTextCommentList(
    postId,
    1,
    50
)
