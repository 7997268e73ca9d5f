/*
 * Fetches the sub-comment list under one comment, sending its id as a string with fixed arguments
 * 1 and 20.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager

suspend fun loadSubCommentsRequest(parentComment: ImageTextDetailActivity.CommentItem): BaseResult<Any> = RetrofitManager.instance.cityCheckin.imageTextCommentSubList(
    parentComment.id.toString(),
    1,
    20
)
