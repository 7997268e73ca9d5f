/*
 * Makes the lookup keys for the identity index: an exact form and a lowercased form of a value,
 * plus an uppercase hardware form for hex ids. It also gives the suffix candidates of a cloud
 * object device id.
 */
@file:JvmName("DeviceIdentityIndexKt")

package com.dortelor.clouddiag.manager

import java.util.Locale

internal fun identityAliases(value: String): List<IdentityAlias> {
    val trimmed = value.trim()
    if (trimmed.isEmpty()) return emptyList()

    val aliases = mutableListOf<IdentityAlias>()
    aliases += IdentityAlias(IdentityAliasType.EXACT, trimmed)
    aliases += IdentityAlias(IdentityAliasType.CASE_INSENSITIVE, trimmed.lowercase(Locale.US))
    normalizeHardwareIdentity(trimmed)?.let { aliases += IdentityAlias(IdentityAliasType.HARDWARE_ID, it) }
    return aliases.toList()
}

internal fun normalizeHardwareIdentity(value: String): String? {
    val compact = value.trim().filterNot { it == ':' || it == '-' || it == '.' }
    // Once ':', '-' and '.' are removed, the value must be 12 to 64 hex digits of even length, so
    // "aa:bb:cc:dd:ee:ff" becomes "AABBCCDDEEFF".
    if (compact.length !in 12..64 || compact.length % 2 != 0) return null
    if (!compact.all { it.isHexDigit() }) return null
    return compact.uppercase(Locale.US)
}

internal fun cloudIdentityCandidates(objectDeviceId: String): List<String> {
    val candidates = LinkedHashSet<String>()
    var remaining = objectDeviceId.trim()
    // Each pass cuts up to the first underscore, so "a_b_c" gives "a_b_c", "b_c" and "c". A
    // trailing underscore ends the loop.
    while (remaining.isNotEmpty()) {
        candidates += remaining
        val separator = remaining.indexOf('_')
        if (separator < 0 || separator == remaining.lastIndex) {
            break
        }
        remaining = remaining.substring(separator + 1)
    }
    return candidates.toList()
}

private fun Char.isHexDigit(): Boolean =
    this in '0'..'9' || this in 'a'..'f' || this in 'A'..'F'
