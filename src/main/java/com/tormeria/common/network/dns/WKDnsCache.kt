/*
 * Keeps an in-memory table of resolved IP addresses for a fixed set of hostnames, filled in the
 * background and served while fresh. init launches one IO coroutine that resolves every host once.
 * lookup returns addresses younger than 12 hours; for older ones it returns null and, after a
 * short random delay on the main thread, calls invalid. invalid drops that entry and resolves it
 * again along with every other host still missing, pausing between hosts. initTag lets init run
 * only once, and invalid skips its pass while updatingTag is set.
 */
package com.tormeria.common.network.dns

import android.net.Uri
import android.os.SystemClock
import androidx.collection.LruCache
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.network.host.Host
import com.tormeria.common.network.host.HostV2
import java.net.InetAddress
import java.util.Random
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * WKDnsCache
 * @Description: 域名缓存
 */
internal object WKDnsCache {
    private const val TAG = "WKDnsCache"

    // 12小时过期
    private const val EXPIRED_DURATION = 12 * 60 * 60 * 1000L

    /**
     * Holds bare hostnames taken from the URLs, as the services reach them (the wk.server setting
     * points them at this machine). Entries without a host or that fail to parse are dropped, and
     * duplicates are removed.
     */
    private val allHosts: List<String> by lazy {
        // Each URL or Host constant goes through EvnMgr.redirect and is reduced to its host part,
        // so the cache keys are bare hostnames.
        listOf(
            "https://switches.example/switches.json",
            Host.mainHost, Host.northStarHost,//主要域名
            "https://config.example/AndroidFunction/config.json",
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
                // A parse failure or a URL without a host gives an empty list, so one bad entry
                // leaves out only itself and the lazy list still builds.
                listOfNotNull(Uri.parse(EvnMgr.redirect(it)).host)
            } catch (e: Exception) {
                e.printStackTrace()
                listOf()
            }
        }.distinct()
    }

    /**
     * The key is the hostname and the value pairs the elapsedRealtime of the resolve with its
     * addresses. Past 50 entries the least recently used one is evicted.
     */
    private val cacheMap: LruCache<String, Pair<Long, List<InetAddress>>> by lazy { LruCache(50) }

    /**
     * 标识是否只初始化一次
     */
    private val initTag: AtomicBoolean = AtomicBoolean()

    /**
     * 标识是否正在更新缓存
     */
    private val updatingTag: AtomicBoolean = AtomicBoolean()


    /**
     * 更新缓存
     * @param hostList 待更新的主机列表
     * @param withDelay 是否每次延时一定的时间，用于轮询时使用
     */
    private suspend fun update(hostList: List<String>, withDelay: Boolean = true) {
        hostList.forEach {
            // Hosts already cached are skipped, so a pass resolves only what is missing. invalid
            // removes its target first so that it qualifies again. While offline, every host is
            // skipped.
            if (NetworkUtils.isConnected() && cacheMap[it] == null) {
                try {
                    LogUtils.d(TAG, "update: $it")
                    // This blocks on the system resolver. A failure such as an unknown host is
                    // caught below and leaves the host uncached for a later pass.
                    val ipList = InetAddress.getAllByName(it).toList()
                    if (ipList.isNotEmpty()) {
                        LogUtils.d(TAG, "update success: $it $ipList")
                        // elapsedRealtime ignores wall-clock changes, so the age check in lookup
                        // is not affected by the user changing the time.
                        cacheMap.put(it, Pair(SystemClock.elapsedRealtime(), ipList))
                    } else {
                        LogUtils.d(TAG, "update fail: $it")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (withDelay) {
                // nextInt(50) gives 0 to 49, so each host costs 50 to 99 ms, even when it was
                // skipped.
                delay(50 + Random().nextInt(50).toLong())
            }
        }
    }

    fun init() {
        // Only the first caller wins the flip from false to true. Later calls return at once.
        if (!initTag.compareAndSet(false, true)) {
            return
        }
        LogUtils.d(TAG, "init")
        // 解析所有域名并缓存
        CoroutineScope(Dispatchers.IO).launch {
            // Set without compareAndSet, so an invalid pass that starts meanwhile backs off.
            updatingTag.set(true)
            val hostList = allHosts
            update(hostList, false)
            updatingTag.compareAndSet(true, false)
        }
    }

    /**
     * 查询缓存
     */
    fun lookup(hostname: String): List<InetAddress>? = cacheMap[hostname]?.let {
        // For example, an entry resolved 13 hours ago is 46,800,000 ms old, which is not below
        // 43,200,000. It falls through to the refresh and null is returned.
        if (SystemClock.elapsedRealtime() - it.first < EXPIRED_DURATION) {
            return it.second
        } else {
            ThreadUtils.runOnUiThreadDelayed({
                if (allHosts.contains(hostname)) {
                    invalid(hostname)
                }
            }, (50 + Random().nextInt(50)).toLong())
        }
        return null
    }

    /**
     * 使该域名的缓存失效，并刷新该域名及尚未缓存的域名
     */
    fun invalid(hostname: String) {
        // Does nothing when the host has no entry. After the first call removes it, later
        // scheduled calls for the same host stop here.
        cacheMap.remove(hostname) ?: return
        CoroutineScope(Dispatchers.IO).launch {
            // When a pass is already running, this one is dropped. The removed host stays uncached
            // until a later pass, which picks it up because missing hosts are always included.
            if (!updatingTag.compareAndSet(false, true)) {
                return@launch
            }
            val hostList = mutableListOf<String>()
            allHosts.forEach {
                if (it == hostname) {
                    hostList.add(it)
                } else {
                    if (cacheMap[it] == null) {
                        hostList.add(it)
                    }
                }
            }
            update(hostList)
            updatingTag.compareAndSet(true, false)
        }
    }


}
