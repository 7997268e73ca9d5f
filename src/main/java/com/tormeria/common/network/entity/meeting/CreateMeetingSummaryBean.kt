/*
 * Summary content and a language id; ruleContentType and chargeTotal default to 1 when not given.
 */
package com.tormeria.common.network.entity.meeting

data class CreateMeetingSummaryBean(
    val content: String,
    val ruleContentType: Int = 1,
    val chargeTotal: Int = 1,
    val languageId: Int
)
