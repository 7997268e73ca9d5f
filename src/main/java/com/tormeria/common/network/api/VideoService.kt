package com.tormeria.common.network.api

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * 字符串转成 RequestBody
 */
fun String.toStringPart(): RequestBody =
    this.toRequestBody("text/plain".toMediaTypeOrNull())

/**
 * Int 转成 RequestBody
 */
fun Int.toIntPart(): RequestBody =
    this.toString().toRequestBody("text/plain".toMediaTypeOrNull())
