package com.tormeria.common.network.host

/**
 * AC-Adapter H5 host.
 */
object AcAdapterHosts {

    private const val HOST_CN = "ai-cloud-bk.4paradigm.com"
    private const val HOST_OVERSEAS = "ai-cloud-hk.4paradigm.com"

    @JvmStatic
    fun host(): String = HOST_OVERSEAS

    /**
     * @param path appended after /[ac-adapter].
     * @param testUseHttps in test, default HTTP; set true for paths that need HTTPS.
     * With the wk.server setting the address is on that server ([EvnMgr.redirect]).
     */
    @JvmStatic
    fun httpBase(path: String, testUseHttps: Boolean = false): String {
        // HTTP is used only in test with testUseHttps false; outside test the scheme is always
        // HTTPS.
        val useHttps = !(EvnMgr.isTest() && !testUseHttps)
        val scheme = if (useHttps) "https" else "http"
        val segment = if (EvnMgr.isTest()) "/dev/ac-adapter" else "/ac-adapter"
        val normalizedPath = when {
            path.isBlank() -> ""
            path.startsWith("/") -> path
            else -> "/$path"
        }
        var u = "${scheme}://${host()}${segment}${normalizedPath}"
        if (path.isNotBlank() && !u.endsWith("/")) u = "$u/"
        return EvnMgr.redirect(u)
    }

    @JvmStatic
    fun httpBase(path: String): String = httpBase(path, testUseHttps = false)
}
