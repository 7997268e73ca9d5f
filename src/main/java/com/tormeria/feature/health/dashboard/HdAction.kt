/*
 * Holds an action message: a text prefix plus an optional link text and type.
 */
package com.tormeria.feature.health.dashboard

data class HdAction(
    val prefix: String,
    val linkText: String? = null,
    val linkType: String? = null
)
