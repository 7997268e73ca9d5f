/*
 * Holds the switch for HTTP-based DNS and keeps it in CacheManager across runs. init runs once: it
 * reads the saved value and, when it is true, calls ensureMSDKDnsInit before publishing it.
 * updateConfigByNorthStar reads the value from a NorthStarABManager key, saves it and publishes it
 * at once. enabled is volatile, so readers on other threads see the latest write.
 */
package com.tormeria.common.network.dns

import android.net.Uri
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.network.host.Host
import com.tormeria.common.network.host.HostV2
import com.tormeria.common.storage.CacheManager
import java.util.concurrent.atomic.AtomicBoolean

/**
 * WKHttpDns
 * @Description: Http域名解析
 */
internal object WKHttpDns {
    /**
     * Each constant is parsed as given, without EvnMgr.redirect. Hostless or unparseable entries
     * are dropped and duplicates removed.
     */
    private val allHosts: List<String> by lazy {
        listOf(
            Host.mainHost,
            Host.northStarHost,
            Host.microserviceHost,
            Host.scheduleHost,
            Host.aiSearchHost,
            HostV2.sportHost,
            Host.medalHost,
            Host.pushHost,
            Host.biHost,
            HostV2.healthHost,
            Host.operateHost,
            Host.courseHost,
            HostV2.breathHost,
            Host.scanLoginHost,
            Host.headlinesHost,
            HostV2.clusterHost,
            Host.aiHost,
            Host.aiASRHost,
            Host.aiPayHost,
            HostV2.wechatCallsHost,
            HostV2.apmHost,
            //h5 host
            H5Host.qrQueryHost,
        ).flatMap {
            try {
                listOfNotNull(Uri.parse(it).host)
            } catch (e: Exception) {
                e.printStackTrace()
                listOf()
            }
        }.distinct()
    }

    /**
     * 是否开启httpDns
     */
    @Volatile
    var enabled = false
        private set

    private val initTag = AtomicBoolean()

    /**
     * 标识[ensureMSDKDnsInit]是否已执行
     */
    private val initInnerTag = AtomicBoolean()

    /**
     * 通过此key保存是否开启HttpDns
     */
    private const val KEY_WK_HTTP_DNS_ENABLED = "WK_HTTP_DNS_ENABLED"

    /**
     * 初始化：获取缓存中保存的状态。此接口保证只执行一次
     */
    @JvmStatic
    fun init() {
        if (!initTag.compareAndSet(false, true)) {
            return
        }
        // Defaults to false when nothing has been saved yet.
        val enabled = CacheManager.getBoolean(KEY_WK_HTTP_DNS_ENABLED, false)
        if (enabled) {
            ensureMSDKDnsInit()
        }
        // Assigned after ensureMSDKDnsInit, so readers see true only once that step has run.
        this.enabled = enabled
    }

    /**
     * 仅首次调用时生效，取出最多8个域名
     */
    private fun ensureMSDKDnsInit() {
        // Runs at most once per process. It takes the hosts in list order and caps them at eight,
        // so 22 hosts give the first 8.
        if (!initInnerTag.compareAndSet(false, true)) {
            return
        }
        // 最多取前8个域名
        if (allHosts.size <= 8) {
            allHosts
        } else {
            allHosts.subList(0, 8)
        }
    }

    /**
     * 北极星通知更新局部状态
     */
    @JvmStatic
    fun updateConfigByNorthStar() {
        // false is the default passed for this A/B key.
        val enabled = NorthStarABManager.getABTestBoolean("superAppMyPageConfig/enableHttpDns", false)
        // Saving lets the next process start pick the value up in init. Here the field is set
        // directly, without initTag or ensureMSDKDnsInit.
        CacheManager.saveBoolean(KEY_WK_HTTP_DNS_ENABLED, enabled)
        // 通过北极星通知获取最新的策略，进一步控制是否启用httpDns
        this.enabled = enabled
    }
}
