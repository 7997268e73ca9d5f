/*
 * Sends the delete call for one post id to cityCheckin and returns its Boolean result.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager

suspend fun deletePostRequest(postId: String): BaseResult<Boolean> {
    return RetrofitManager.instance.cityCheckin.deleteImageTextPost(postId)
}
