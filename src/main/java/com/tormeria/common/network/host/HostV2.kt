/*
 * Resolves service hosts as Host does, but for main, health, sport, breath, cluster, ebook, wechat
 * calls and apm it picks LenovoHost or WpHost by comparing ChannelConfig.currentChannel with
 * "lenovo". The channel is read inside each lazy initializer, so it is checked once per host at
 * first access, and that choice is kept for the life of the process. The channel therefore has to
 * be set before any of these hosts is first read. All other hosts come from WpHost, and the
 * properties at the end expose only the channel-dependent hosts.
 */
package com.tormeria.common.network.host

import com.tormeria.common.common.config.ChannelConfig

/**
 * 网络域名处理类
 * 使用 lazy 实现懒加载，lenovo 渠道的部分域名取自 LenovoHost
 */
object HostV2 {
    // 使用 lazy 实现懒加载，只有在首次访问时才读取 WpHost 或 LenovoHost 的值
    private val mainHostDelegate = lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoHost.mainHost else WpHost.mainHost }
    /**
     * The test is an exact, case-sensitive string match, so any other value, such as "Lenovo",
     * selects WpHost. For example, if the channel is "lenovo" at the first call, this returns
     * LenovoHost.mainHost, and changing the channel afterwards still returns that cached value.
     */
    fun getMainHost() = mainHostDelegate.value

    /**
     * Hosts without a channel check read WpHost just as Host does, but through their own
     * delegates, so Host and HostV2 each keep a separate cached copy.
     */
    private val biHostDelegate = lazy { WpHost.biHost }
    fun getBiHost() = biHostDelegate.value

    private val healthHostDelegate = lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoHost.healthHost else WpHost.healthHost }
    fun getHealthHost() = healthHostDelegate.value

    private val sportHostDelegate = lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoHost.sportHost else WpHost.sportHost }
    fun getSportHost() = sportHostDelegate.value

    private val operateHostDelegate = lazy { WpHost.operateHost }
    fun getOperateHost() = operateHostDelegate.value

    private val miniAppSearchHostDelegate = lazy { WpHost.miniAppSearchHost }
    fun getMiniAppSearchHost() = miniAppSearchHostDelegate.value

    private val aiSearchHostDelegate = lazy { WpHost.aiSearchHost }
    fun getAiSearchHost() = aiSearchHostDelegate.value

    private val courseHostDelegate = lazy { WpHost.courseHost }
    fun getCourseHost() = courseHostDelegate.value

    private val scheduleHostDelegate = lazy { WpHost.scheduleHost }
    fun getScheduleHost() = scheduleHostDelegate.value

    private val alipBindHostDelegate = lazy { WpHost.alipBindHost }
    fun getAlipBindHost() = alipBindHostDelegate.value

    private val medalHostDelegate = lazy { WpHost.medalHost }
    fun getMedalHost() = medalHostDelegate.value

    /**
     * The branch runs only on the first call, so the channel seen at that moment fixes the breath
     * host for every later call.
     */
    private val breathHostDelegate = lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoHost.breathHost else WpHost.breathHost }
    fun getBreathHost() = breathHostDelegate.value

    private val mallHostDelegate = lazy { WpHost.mallHost }
    fun getMallHost() = mallHostDelegate.value

    private val scanLoginHostDelegate = lazy { WpHost.scanLoginHost }
    fun getScanLoginHost() = scanLoginHostDelegate.value

    private val headlinesHostDelegate = lazy { WpHost.headlinesHost }
    fun getHeadlinesHost() = headlinesHostDelegate.value

    private val clusterHostDelegate = lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoHost.clusterHost else WpHost.clusterHost }
    fun getClusterHost() = clusterHostDelegate.value

    /**
     * On the lenovo channel this returns LenovoHost.clusterHost, the same value getClusterHost
     * gives there. Any other channel reads WpHost.ebookHost. Host has no matching ebook getter.
     */
    private val ebookHostDelegate = lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoHost.clusterHost else WpHost.ebookHost }
    fun getEbookHost() = ebookHostDelegate.value

    private val clusterWeiLifeHostDelegate = lazy { WpHost.clusterWeiLifeHost }
    fun getClusterWeiLifeHost() = clusterWeiLifeHostDelegate.value

    private val microserviceHostDelegate = lazy { WpHost.microserviceHost }
    fun getMicroserviceHost() = microserviceHostDelegate.value

    private val northStarHostDelegate = lazy { WpHost.northStarHost }
    fun getNorthStarHost() = northStarHostDelegate.value

    private val aiHostDelegate = lazy { WpHost.aiHost }
    fun getAiHost() = aiHostDelegate.value

    private val aiASRHostDelegate = lazy { WpHost.aiASRHost }
    fun getAiASRHost() = aiASRHostDelegate.value

    private val aiPayHostDelegate = lazy { WpHost.aiPayHost }
    fun getAiPayHost() = aiPayHostDelegate.value

    private val aiVipHostDelegate = lazy { WpHost.aiVipHost }
    fun getAiVipHost() = aiVipHostDelegate.value

    private val aiVipPayHostDelegate = lazy { WpHost.aiVipPayHost }
    fun getAiVipPayHost() = aiVipPayHostDelegate.value

    /**
     * The getter is placed before its delegate, which works because the delegate is read only when
     * the function is called, after the object has been initialized.
     */
    fun getAiVipDialog() = aiVipDialogDelegate.value
    private val aiVipDialogDelegate = lazy { WpHost.aiVipDialog }

    /**
     * On the lenovo channel, the wechat calls host comes from LenovoHost, so HostV2 and Host can
     * return different values for it.
     */
    private val wechatCallsHostDelegate = lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoHost.wechatCallsHost else WpHost.wechatCallsHost }
    fun getWechatCallsHost() = wechatCallsHostDelegate.value

    private val agentHostDelegate = lazy { WpHost.agentHost }
    fun getAgentHost() = agentHostDelegate.value

    private val pushHostDelegate = lazy { WpHost.pushHost }
    fun getPushHost() = pushHostDelegate.value

    private val glassesHostDelegate = lazy { WpHost.glassesHost }
    fun getGlassesHost() = glassesHostDelegate.value

    private val switchHostDelegate = lazy { WpHost.switchHost }
    fun getSwitchHost() = switchHostDelegate.value

    private val overseasPaymentHostDelegate = lazy { WpHost.overseasPaymentHost }
    fun getOverseasPaymentHost() = overseasPaymentHostDelegate.value

    private val himalayaHostDelegate = lazy { WpHost.himalayaHost }
    fun getHimalayaHost() = himalayaHostDelegate.value

    /**
     * The apm host follows the same one-time channel choice, so the channel must be known before
     * the first APM request reads it.
     */
    private val apmHostDelegate = lazy { if (ChannelConfig.currentChannel == "lenovo") LenovoHost.apmHost else WpHost.apmHost }
    fun getApmHost() = apmHostDelegate.value

    /**
     * Reply traffic always reads WpHost, whatever the channel.
     */
    private val wechatReplyDelegate = lazy { WpHost.wechatReply }
    fun getWechatReply() = wechatReplyDelegate.value

    // Kotlin callers read each host as a property.
    val mainHost: String @JvmName("mainHost") get() = getMainHost()
    val healthHost: String @JvmName("healthHost") get() = getHealthHost()
    val sportHost: String @JvmName("sportHost") get() = getSportHost()
    val breathHost: String @JvmName("breathHost") get() = getBreathHost()
    val clusterHost: String @JvmName("clusterHost") get() = getClusterHost()
    val ebookHost: String @JvmName("ebookHost") get() = getEbookHost()
    val wechatCallsHost: String @JvmName("wechatCallsHost") get() = getWechatCallsHost()
    /**
     * Every property here calls a get function, so the property and the function share one lazily
     * chosen value.
     */
    val apmHost: String @JvmName("apmHost") get() = getApmHost()
}
