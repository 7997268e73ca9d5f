/*
 * Holds an optional date for a claim, null when not given.
 */
package com.tormeria.feature.newsdaily.model

data class ClaimRequest(val date: String? = null)
