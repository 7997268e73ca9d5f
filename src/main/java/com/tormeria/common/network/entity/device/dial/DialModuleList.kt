/*
 * Lists big and small dial modules, each defaulting to an empty list.
 */
package com.tormeria.common.network.entity.device.dial

data class DialModuleList(
    val bigModuleList: List<DialModule> = emptyList(),
    val smallModuleList: List<DialModule> = emptyList()
)
