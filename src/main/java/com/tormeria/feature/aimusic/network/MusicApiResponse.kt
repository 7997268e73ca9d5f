/*
 * Wraps every response as a code, a message and a data payload.
 */
package com.tormeria.feature.aimusic.network

import com.google.gson.annotations.SerializedName

data class MusicApiResponse<T>(
    @SerializedName("code") val code: Int = -1,
    @SerializedName("message") val message: String = "",
    @SerializedName("data") val data: T? = null,
) {
    /**
     * Only code 0 counts as success, and data may still be null then.
     */
    val isSuccess: Boolean get() = code == CODE_SUCCESS

    companion object {
        const val CODE_SUCCESS = 0
    }
}
