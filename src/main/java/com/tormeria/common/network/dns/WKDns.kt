package com.tormeria.common.network.dns

import java.net.InetAddress
import okhttp3.Dns

/**
 * The app's DNS: answers from WKDnsCache while it holds a fresh entry for the host, else asks the
 * system. Building it starts the cache and the HTTP-DNS switch.
 */
class WKDns : Dns {
    init {
        WKHttpDns.init()
        WKDnsCache.init()
    }

    override fun lookup(hostname: String): List<InetAddress> =
        WKDnsCache.lookup(hostname)?.takeIf { it.isNotEmpty() } ?: Dns.SYSTEM.lookup(hostname)
}
