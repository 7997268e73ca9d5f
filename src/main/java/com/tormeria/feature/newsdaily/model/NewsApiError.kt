/*
 * Wraps a single optional error message, which is null when absent.
 */
package com.tormeria.feature.newsdaily.model

data class NewsApiError(val error: String? = null)
