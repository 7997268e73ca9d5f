/*
 * Supplies the plans base URL, resolved per read, and the fixed Authorization value.
 */
package com.tormeria.feature.plans.network

import com.tormeria.common.network.host.AcAdapterHosts

object PlansConfig {
    val baseUrl: String get() = AcAdapterHosts.httpBase("plans/")

    const val AUTH_HEADER = "Basic YOUR_BASIC_AUTH_TOKEN"
}
