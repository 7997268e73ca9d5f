/*
 * Holds one optional big module and a list of small modules for an equipment id; the small list
 * defaults to empty.
 */
package com.tormeria.common.network.entity.device.dial

data class DialDefModule(
    val bigModule: DialModule?,
    val equipmentId: Int,
    val smallModule: List<DialModule> = emptyList()
)
