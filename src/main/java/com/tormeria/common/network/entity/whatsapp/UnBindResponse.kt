/*
 * Gson-mapped result of an unbind call: JSON session_id plus a success flag.
 */
package com.tormeria.common.network.entity.whatsapp

import com.google.gson.annotations.SerializedName

data class UnBindResponse(
    @SerializedName("session_id")
    val sessionId: String,
    val success: Boolean
)
