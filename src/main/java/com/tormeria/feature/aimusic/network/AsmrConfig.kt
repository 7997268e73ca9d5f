package com.tormeria.feature.aimusic.network

import com.tormeria.common.network.host.httpBase

object AsmrConfig {
    /**
     * Computed on each call, though AsmrApi reads it only once.
     */
    fun getBaseUrl(): String = httpBase("asmr/")

    const val AUTH_HEADER: String = "Basic <ASMR_BASIC_AUTH_CREDENTIALS>"
}
