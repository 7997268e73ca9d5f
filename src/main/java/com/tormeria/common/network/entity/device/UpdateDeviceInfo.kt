/*
 * Pairs a device's mac with an alias; both fields are mutable and non-null.
 */
package com.tormeria.common.network.entity.device

data class UpdateDeviceInfo(
    var mac: String,
    var equipmentAlias: String
)
