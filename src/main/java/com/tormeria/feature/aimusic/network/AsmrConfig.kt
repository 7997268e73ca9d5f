/*
 * Holds the ASMR base URL and the fixed Authorization header value that AsmrApi sends.
 */
package com.tormeria.feature.aimusic.network

import com.tormeria.common.network.host.AcAdapterHosts

object AsmrConfig {
    fun getBaseUrl(): String = AcAdapterHosts.httpBase("asmr/")

    const val AUTH_HEADER: String = "Basic <ASMR_BASIC_AUTH_CREDENTIALS>"
}
