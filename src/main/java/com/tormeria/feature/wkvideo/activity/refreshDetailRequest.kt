/*
 * Reloads one post's detail from getImageTextDetail and returns the untyped BaseResult for the
 * caller to unpack.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager

suspend fun refreshDetailRequest(postId: String): BaseResult<Any> = RetrofitManager.instance.cityCheckin.getImageTextDetail(postId)
