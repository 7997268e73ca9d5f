/*
 * Passes the caller-built parameter map unchanged to imageTextCommentSave; this code adds or
 * checks no keys.
 */
package com.tormeria.feature.wkvideo.activity

import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager

suspend fun sendCommentRequest(params: Map<String, Any>): BaseResult<Any> = RetrofitManager.instance.cityCheckin.imageTextCommentSave(params)
