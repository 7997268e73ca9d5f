/*
 * Carries a code and result text; time defaults to 0 and may be reassigned.
 */
package com.tormeria.common.event

class ChatGptResultBean(
    val code: Int,
    val result: String,
    var time: Long = 0
)
