/*
 * Supplies the news base URL and the Authorization header value that NewsDailyApi sends.
 */
package com.tormeria.feature.newsdaily.network

import com.tormeria.common.network.host.AcAdapterHosts

object NewsDailyConfig {
    val baseUrl: String
        get() = AcAdapterHosts.httpBase("news/")

    const val AUTH_HEADER = "Basic YOUR_BASIC_AUTH_CREDENTIALS"
}
