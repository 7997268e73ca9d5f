package com.dortelor.clouddiag.model

/**
 * The folder on the device an OTA firmware file is written to.
 */
object OTADeviceStoragePath {
    /**
     * The path as the device takes it: absolute, '/'-separated, without a trailing '/' and without
     * empty, "." or ".." segments; null when it is blank, relative or climbs out with "..".
     */
    @JvmStatic
    fun normalize(path: String?): String? {
        val trimmed = path?.trim()?.replace('\\', '/') ?: return null
        if (!trimmed.startsWith("/")) return null
        val segments = trimmed.split('/').filter { it.isNotEmpty() && it != "." }
        if (segments.isEmpty() || segments.any { it == ".." }) return null
        return segments.joinToString("/", prefix = "/")
    }
}
