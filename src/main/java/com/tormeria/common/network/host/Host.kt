/*
 * Gives the network layer one place to read each service host, taking every value from WpHost.
 * Each host has a private lazy delegate and a get function that reads its value. The first call
 * runs the initializer, and later calls return the cached result, so a change in WpHost after that
 * first read is not seen here. Some hosts are also exposed as properties whose getters call the
 * same functions, so both routes share one cached value.
 */
package com.tormeria.common.network.host

/**
 * 网络域名处理类
 * 使用 lazy 实现懒加载
 */
object Host {
    // 使用 lazy 实现懒加载，只有在首次访问时才读取 WpHost 的值
    private val mainHostDelegate = lazy { WpHost.mainHost }
    /**
     * A default lazy locks on first access, so the WpHost read runs at most once even when several
     * threads ask together. If the read throws, nothing is cached and the next call tries again.
     */
    fun getMainHost() = mainHostDelegate.value

    private val biHostDelegate = lazy { WpHost.biHost }
    fun getBiHost() = biHostDelegate.value

    /**
     * Health, sport, breath, cluster, clusterWeiLife, wechatCalls, switch, blindBox and apm have
     * no property form below, so callers reach them only through their get function.
     */
    private val healthHostDelegate = lazy { WpHost.healthHost }
    fun getHealthHost() = healthHostDelegate.value

    private val sportHostDelegate = lazy { WpHost.sportHost }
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

    private val breathHostDelegate = lazy { WpHost.breathHost }
    fun getBreathHost() = breathHostDelegate.value

    private val mallHostDelegate = lazy { WpHost.mallHost }
    fun getMallHost() = mallHostDelegate.value

    private val scanLoginHostDelegate = lazy { WpHost.scanLoginHost }
    fun getScanLoginHost() = scanLoginHostDelegate.value

    private val headlinesHostDelegate = lazy { WpHost.headlinesHost }
    fun getHeadlinesHost() = headlinesHostDelegate.value

    /**
     * This cache is separate from HostV2's delegates, so this getter always reads
     * WpHost.clusterHost, while HostV2.getClusterHost can return LenovoHost.clusterHost on the
     * lenovo channel.
     */
    private val clusterHostDelegate = lazy { WpHost.clusterHost }
    fun getClusterHost() = clusterHostDelegate.value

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
     * The getter is written above its delegate, but it only reads the delegate when called, and
     * callers from outside run only after the object has initialized every property.
     */
    fun getAiVipDialog() = aiVipDialogDelegate.value
    private val aiVipDialogDelegate = lazy { WpHost.aiVipDialog }

    private val wechatCallsHostDelegate = lazy { WpHost.wechatCallsHost }
    fun getWechatCallsHost() = wechatCallsHostDelegate.value

    private val weatherHostDelegate = lazy { WpHost.weatherHost }
    fun getWeatherHost() = weatherHostDelegate.value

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

    private val wechatReplyDelegate = lazy { WpHost.wechatReply }
    fun getWechatReply() = wechatReplyDelegate.value

    private val whatsappDelegate = lazy { WpHost.whatsapp }
    fun getWhatsapp() = whatsappDelegate.value

    private val desktopDelegate = lazy { WpHost.desktop }
    fun getDesktop() = desktopDelegate.value

    private val cityCheckinHostDelegate = lazy { WpHost.cityCheckinHost }
    fun getCityCheckinHost() = cityCheckinHostDelegate.value

    private val oralHostDelegate = lazy { WpHost.oralHost }
    fun getOralHost() = oralHostDelegate.value

    /**
     * Like the other WpHost reads, the first value seen is kept for the rest of the process, and a
     * later change in WpHost is not picked up here.
     */
    private val blindBoxHostDelegate = lazy { WpHost.blindBoxHost }
    fun getBlindBoxHost() = blindBoxHostDelegate.value

    private val apmHostDelegate = lazy { WpHost.apmHost }
    fun getApmHost() = apmHostDelegate.value

    // Kotlin callers read each host as a property.
    val mainHost: String @JvmName("mainHost") get() = getMainHost()
    val biHost: String @JvmName("biHost") get() = getBiHost()
    val operateHost: String @JvmName("operateHost") get() = getOperateHost()
    val miniAppSearchHost: String @JvmName("miniAppSearchHost") get() = getMiniAppSearchHost()
    val aiSearchHost: String @JvmName("aiSearchHost") get() = getAiSearchHost()
    val courseHost: String @JvmName("courseHost") get() = getCourseHost()
    val scheduleHost: String @JvmName("scheduleHost") get() = getScheduleHost()
    val alipBindHost: String @JvmName("alipBindHost") get() = getAlipBindHost()
    val medalHost: String @JvmName("medalHost") get() = getMedalHost()
    val mallHost: String @JvmName("mallHost") get() = getMallHost()
    val scanLoginHost: String @JvmName("scanLoginHost") get() = getScanLoginHost()
    val headlinesHost: String @JvmName("headlinesHost") get() = getHeadlinesHost()
    val microserviceHost: String @JvmName("microserviceHost") get() = getMicroserviceHost()
    val northStarHost: String @JvmName("northStarHost") get() = getNorthStarHost()
    val aiHost: String @JvmName("aiHost") get() = getAiHost()
    val aiASRHost: String @JvmName("aiASRHost") get() = getAiASRHost()
    val aiPayHost: String @JvmName("aiPayHost") get() = getAiPayHost()
    val aiVipHost: String @JvmName("aiVipHost") get() = getAiVipHost()
    val aiVipPayHost: String @JvmName("aiVipPayHost") get() = getAiVipPayHost()
    /**
     * Reading this property goes through getAiVipDialog, so the property and the function always
     * return the same cached value.
     */
    val aiVipDialog: String @JvmName("aiVipDialog") get() = getAiVipDialog()
    val weatherHost: String @JvmName("weatherHost") get() = getWeatherHost()
    val agentHost: String @JvmName("agentHost") get() = getAgentHost()
    val pushHost: String @JvmName("pushHost") get() = getPushHost()
    val glassesHost: String @JvmName("glassesHost") get() = getGlassesHost()
    val overseasPaymentHost: String @JvmName("overseasPaymentHost") get() = getOverseasPaymentHost()
    val himalayaHost: String @JvmName("himalayaHost") get() = getHimalayaHost()
    val wechatReply: String @JvmName("wechatReply") get() = getWechatReply()
    val whatsapp: String @JvmName("whatsapp") get() = getWhatsapp()
    val desktop: String @JvmName("desktop") get() = getDesktop()
    val cityCheckinHost: String @JvmName("cityCheckinHost") get() = getCityCheckinHost()
    /**
     * The property getters do no work of their own beyond calling the get function, so repeated
     * reads cost only the lazy lookup.
     */
    val oralHost: String @JvmName("oralHost") get() = getOralHost()
}
