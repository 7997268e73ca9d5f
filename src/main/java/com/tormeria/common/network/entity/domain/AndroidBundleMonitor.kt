/*
 * Immutable settings whose defaults (enabled, zero size, clear all) let callers build one without
 * arguments.
 */
package com.tormeria.common.network.entity.domain

data class AndroidBundleMonitor(
    val enable: Boolean = true,
    val totalSize : Int = 0,
    val isClearAll : Boolean = true
)
