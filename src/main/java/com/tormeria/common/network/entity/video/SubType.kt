package com.tormeria.common.network.entity.video

import java.io.Serializable

/** One kind of report under a report group: its type and text, and whether it needs pictures. */
data class SubType(
    val reportType: String = "",
    val reportDesc: String = "",
    val proofRequired: Boolean = false
) : Serializable
