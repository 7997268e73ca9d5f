/*
 * Pairs a file URL with a package type, defaulting to an empty string and 1.
 */
package com.tormeria.common.network.entity.gift

data class DialDownloadInfo(
    val file_url: String = "",
    val package_type: Int = 1
)
