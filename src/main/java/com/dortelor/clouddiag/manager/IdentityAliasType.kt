/*
 * Alias kinds, listed in the order lookups try them.
 */
package com.dortelor.clouddiag.manager

internal enum class IdentityAliasType {
    EXACT,
    CASE_INSENSITIVE,
    HARDWARE_ID
}
