package com.dortelor.clouddiag.manager

/**
 * One key under which DeviceIdentityIndex finds a device: how strictly it matches and the
 * normalized value.
 */
internal data class IdentityAlias(
    val type: IdentityAliasType,
    val value: String
)
