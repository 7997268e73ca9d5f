/*
 * Holds the settings for connecting a device to the cloud diagnostics service, with defaults for
 * every field except serverUri, deviceId and deviceSecret. isValid checks the required strings and
 * numeric ranges, and checks that the OTA storage path normalizes.
 */
package com.dortelor.clouddiag

import com.dortelor.clouddiag.model.OTADeviceStoragePath
import com.dortelor.clouddiag.util.JwtUtils
import com.dortelor.crashdump.BoardLinkType

/**
 * 云端诊断配置数据类
 * 包含连接云端所需的各种配置参数
 */
data class CloudDiagConfig(
    val serverUri: String,
    val deviceId: String,
    val deviceSecret: String,
    val username: String = "",
    val certPath: String = "",
    val certPassword: String = "",
    val enableSSL: Boolean = true,
    val batchSize: Int = 10,
    val batchTimeout: Long = 5000L,
    val maxRetryCount: Int = 3,
    val offlineCacheSize: Int = 1000,
    val enableAutoReconnect: Boolean = true,
    val connectionTimeout: Int = 30,
    val cloudFileBaseUrl: String = "https://cloud-diag.example",
    val otaDefaultDeviceStoragePath: String = "/user/temp/ota_update",
    val otaBoardLinkType: BoardLinkType = BoardLinkType.CLASSIC_BT
) {
    /**
     * 获取缓存的 productId
     *
     * 从 deviceSecret 解析出的 tenant
     */
    private val cachedProductId: String by lazy {
        // Runs only on first read, and the result is kept for the life of the instance; lazy's
        // default mode synchronizes that first computation.
        JwtUtils.extractTenantFromJwt(deviceSecret)
    }

    val effectiveProductId: String
        get() = cachedProductId

    /**
     * 验证配置是否有效
     */
    fun isValid(): Boolean {
        // Zero retries is allowed, but batchSize, batchTimeout and offlineCacheSize must be
        // positive; a path that OTADeviceStoragePath.normalize maps to null makes the whole config
        // invalid.
        return serverUri.isNotBlank() && deviceId.isNotBlank() &&
               deviceSecret.isNotBlank() && batchSize > 0 && batchTimeout > 0 &&
               maxRetryCount >= 0 && offlineCacheSize > 0 &&
               OTADeviceStoragePath.normalize(otaDefaultDeviceStoragePath) != null
    }
}
