/*
 * Serializable configuration that maps nullable keys to nullable DomainBean entries, with a
 * concurrency count and an optional AndroidBundleMonitor.
 */
package com.tormeria.common.network.entity.domain

import java.io.Serializable

/**
 * The map has no default, so every caller must pass it, even if null.
 */
data class DomainConfig(
    var requestConfig: MutableMap<String?, DomainBean?>?,
    var maxConcurrencyAndroid: Int = 0,
    val androidBundleMonitor : AndroidBundleMonitor? = null,
) : Serializable
