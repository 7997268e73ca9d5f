/*
 * Carries a single nullable text value, so callers must handle null.
 */
package com.tormeria.common.network.entity.ai

data class TransResults(
    val text: String?
)
