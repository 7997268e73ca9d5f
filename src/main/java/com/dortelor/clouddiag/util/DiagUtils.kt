/*
 * Stateless helpers for diagnostics networking: TLS socket factories, either the platform default
 * or one trusting a keystore bundled in assets, capped retry delays, timestamp strings and loose
 * checks on device IDs and server URIs.
 */
package com.dortelor.clouddiag.util

import android.content.Context
import android.util.Log
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import kotlin.math.pow

/**
 * 工具类
 */
object DiagUtils {
    
    private const val TAG = "DiagUtils"
    
    /**
     * 使用默认系统 SSL
     */
    fun createDefaultSSLFactory(): SSLSocketFactory {
        return SSLSocketFactory.getDefault() as SSLSocketFactory
    }

    /**
     * 从 assets 目录加载证书创建 SSL 工厂
     */
    fun createSSLFactory(context: Context, certPath: String, certPassword: String): SSLSocketFactory {
        try {
            val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
            
            // An empty password loads the keystore with a null password, and use closes the asset
            // stream even if load throws.
            context.assets.open(certPath).use { inputStream ->
                keyStore.load(inputStream, certPassword.takeIf { it.isNotEmpty() }?.toCharArray())
            }
            
            val trustManagerFactory = javax.net.ssl.TrustManagerFactory.getInstance(
                javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm()
            )
            trustManagerFactory.init(keyStore)
            
            val sslContext = SSLContext.getInstance("TLS")
            // Server certificates are checked only against the keystore loaded above, while key
            // managers and the random source are left to the provider.
            sslContext.init(null, trustManagerFactory.trustManagers, null)
            
            Log.d(TAG, "SSL factory created from certificate: $certPath")
            return sslContext.socketFactory
        } catch (e: Exception) {
            Log.e(TAG, "Failed to create SSL factory from certificate", e)
            throw e
        }
    }
    
    /**
     * 计算指数退避延迟
     * @param retryCount 当前重试次数
     * @return 延迟毫秒数，最大30秒
     */
    fun getExponentialBackoffDelay(retryCount: Int): Long {
        // The power is capped before scaling: retryCount 0 gives 1000 ms, 3 gives 8000 ms and 5 or
        // more gives 30000 ms, while a negative count truncates to 0.
        val delay = minOf(2.0.pow(retryCount.toDouble()), 30.0).toLong() * 1000
        return minOf(delay, 30000L) // 最大30秒
    }
    
    /**
     * 获取当前时间戳
     */
    fun getCurrentTimestamp(): String {
        val dateFormat = SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US)
        dateFormat.timeZone = TimeZone.getTimeZone("UTC")
        return dateFormat.format(Date())
    }
    
    /**
     * 获取当前日期时间字符串
     */
    fun getCurrentTime(): String {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // Unlike getCurrentTimestamp, this uses the device's default time zone.
        return dateFormat.format(Date())
    }
    
    /**
     * 验证deviceId格式
     */
    fun isValidDeviceId(deviceId: String): Boolean {
        return deviceId.isNotBlank() && deviceId.length <= 128
    }
    
    /**
     * 验证serverURI格式
     */
    fun isValidServerUri(uri: String): Boolean {
        // Each accepted prefix already contains a colon, so a URI passes with or without a port.
        return uri.isNotBlank() && 
               (uri.startsWith("tcp://") || uri.startsWith("ssl://") || 
                uri.startsWith("ws://") || uri.startsWith("wss://")) &&
               uri.contains(":")
    }
}
