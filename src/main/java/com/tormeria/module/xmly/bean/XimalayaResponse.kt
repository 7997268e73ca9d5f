/*
 * Top-level message for Gson: a command string plus the params object, which holds the album page
 * and its track list.
 */
package com.tormeria.module.xmly.bean

import com.google.gson.annotations.SerializedName

data class XimalayaResponse(
    @SerializedName("command")
    val command: String,
    @SerializedName("params")
    val params: XimalayaPlayParams
)
