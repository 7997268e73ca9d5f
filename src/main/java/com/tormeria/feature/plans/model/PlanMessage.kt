/*
 * Holds one plan message with its role, text, record title and tag, optional source and creation
 * time, and a flag; Gson's SerializedName pins that flag to the JSON key isNew.
 */
package com.tormeria.feature.plans.model

import com.google.gson.annotations.SerializedName

data class PlanMessage(
    val messageId: String = "",
    val role: String = "",
    val text: String = "",
    val recordTitle: String = "",
    val recordTag: String = "",
    val source: String? = null,
    val createdAt: String? = null,
    @SerializedName("isNew")
    val isNew: Boolean = false
)
