/*
 * Holds the base addresses of the backend services that requests are built against, one property
 * per service. Most hosts choose between a test and a release address with EvnMgr.isTest().
 * Because they are lazy, that choice is made on first read and then kept, so the environment must
 * be settled before any host is used. Hosts without a branch give the same address in both
 * environments, and the two constants at the end are compile-time values that never switch.
 */
package com.tormeria.common.network.host

/**
 * 主域名控制域
 */
object LenovoHost {
    /**
     * Shared test address, reused by scanLoginHost and headlinesHost when the test environment is
     * on.
     */
    private const val TEST_URL = "https://device-api.partner.example/"
    private const val tag = "LenovoHost"

    val mainHost by lazy {
        "https://device-api.partner-en.example/base/"
    }
    val biHost by lazy {
        if (EvnMgr.isTest()) "https://beta.web.service-cn.example/webapitest/tracking/" else "https://tracking.service-cn.example/"
    }
    val healthHost by lazy {
        "https://device-api.partner-en.example/health/"

    }
    val sportHost by lazy {
        "https://device-api.partner-en.example/sport/"
    }
    val operateHost by lazy {
        if (EvnMgr.isTest()) "https://device-api.partner.example/" else "https://operate.service.example/"
    }
    /**
     * The flags are checked in a fixed order: the mini-app release flag wins first, then the
     * mini-app test flag, and only if neither is set does the general test flag decide. For
     * example, with isMiniAppRelease false, isMiniAppTest false and isTest true, the test AI web
     * host is returned.
     */
    val MiniAppSearchHost by lazy {
        if (EvnMgr.isMiniAppRelease()) {
            "https://super-app.service.example/"
        } else {
            if (EvnMgr.isMiniAppTest()) {
                //小程序测试域名
                "https://test-ai-web.service-cn.example/"
            } else {
                if(EvnMgr.isTest()){
                    "https://test-ai-web.service-cn.example/"
                }else{
                    "https://super-app.service.example/"
                }
            }
        }
    }
    /**
     * Gives the same two addresses as MiniAppSearchHost but is decided by the general test flag
     * alone, so the mini-app flags have no effect here.
     */
    val AiSearchHost by lazy {
        if(EvnMgr.isTest()){
            "https://test-ai-web.service-cn.example/"
        }else{
            "https://super-app.service.example/"
        }
    }
    val courseHost by lazy {
        if (EvnMgr.isTest()) "https://device-api.partner.example/course/" else "https://course.service.example/"
    }
    val scheduleHost by lazy {
        if (EvnMgr.isTest()) "https://device-api.partner.example/" else "https://schedule.service.example/"
    }
    val alipBindHost by lazy {
        if (EvnMgr.isTest()) "https://beta.web.service-cn.example/webapitest/zfbMac/" else "https://zfbmac.service-cn.example/"
    }
    val medalHost by lazy {
        if (EvnMgr.isTest()) "https://device-api.partner.example/" else "https://medal.service.example/"
    }
    val breathHost by lazy {
        "https://device-api.partner-en.example/music/"
    }
    val mallHost by lazy {
        if (EvnMgr.isTest()) "https://device-api.partner.example/" else "https://mall.service-cn.example/"
    }
    val scanLoginHost by lazy {
        if (EvnMgr.isTest()) LenovoHost.TEST_URL else "https://health-monitor.service.example/"
    }
    /**健康头条*/
    val headlinesHost by lazy {
        if (EvnMgr.isTest()) {
            LenovoHost.TEST_URL
        } else {
            "https://health-news.service.example/"
        }
    }

    /**Cluster 集群*/
    val clusterHost by lazy {
        "https://device-api.partner-en.example/"
    }
    /**微聊*/
    val clusterWeiLifeHost by lazy {
        if (EvnMgr.isTest()) "https://test-ai-web.service-cn.example/webtest/" else "https://api-cluster.service.example/"
    }

    val microserviceHost by lazy {
        "https://micro-life.service.example/"
    }

    val northStarHost by lazy {
        "http://music.service.example/"
    }

    val aiHost by lazy {
        "https://gateway.service-cn.example/"
    }

    val aiASRHost by lazy {
        // The ws scheme marks these addresses as WebSocket endpoints rather than HTTP ones.
        if (EvnMgr.isTest()) "ws://test-ai-web.service-cn.example/" else "ws://gateway.service.example/"
    }

    val aiPayHost by lazy {
        if (EvnMgr.isTest()) "https://test-ai-web.service-cn.example/" else "https://gateway.service.example/"
    }
    val aiVipHost by lazy {
        // The member and in-app payment hosts share one gateway and differ only in the path
        // segment after gateway/, so test and release keep the same paths.
        if (EvnMgr.isTest()) "https://test-ai-web.service-cn.example/gateway/member/" else "https://gateway.service-cn.example/gateway/member/"
    }
    val aiVipPayHost by lazy {
        if (EvnMgr.isTest()) "https://test-ai-web.service-cn.example/gateway/appPay/" else "https://gateway.service-cn.example/gateway/appPay/"
    }
    val aiVipDialog by lazy {
        if (EvnMgr.isTest()) "https://test.service-pro.example/webtest/homePage/" else "https://operate.service-cn.example/homePage/"
    }

    val wechatCallsHost by lazy {
        if (EvnMgr.isTest()) "https://test-ai-web.service-cn.example/gateway/user/" else "https://gateway.service.example/gateway/user/"
    }

    val agentHost by lazy {
        if (EvnMgr.isTest()) "https://test-tourism-agent.service-cn.example/webtest/" else "https://tourism-agent.service.example/"

    }

    val pushHost by lazy {
        if (EvnMgr.isTest()) "http://en-test.service.example/" else "https://push-hk.service.example/"
    }

    val glassesHost by lazy {
        if (EvnMgr.isTest()) "https://test.service-pro.example/webtest/" else "https://web.service.example/webapi/"
    }

    val switchHost by lazy {
        if (EvnMgr.isTest()) "https://test-ai-web.service-cn.example/webtest/microLife" else "https://micro-life.service.example/microLife"
    }

    val overseasPaymentHost by lazy {
        if (EvnMgr.isTest()) "https://test.service-pro.example/" else "https://pre.service.example/"
    }
    val himalayaHost by lazy {
        if (EvnMgr.isTest()) "https://test-ai-web.service-cn.example/gateway/user/" else "https://gateway.service.example/gateway/user/"
    }
    val apmHost by lazy {
        if (EvnMgr.isTest()) "https://test-ai-web.service-cn.example/apm/" else "https://apm.service.example/"
    }
    /**
     * Declared with an explicit String type; the test branch uses a literal IP and port instead of
     * a domain.
     */
    val wechatReply: String by lazy {
        if (EvnMgr.isTest()) {
            "http://203.0.113.10:4408/"
        } else {
            "http://wx-finder.service-odm.example/"
        }
    }

    /**
     * Const values are inlined into callers at compile time and do not vary with EvnMgr, unlike
     * the lazy hosts above.
     */
    const val BAIDU_AIGC_BASE_URL = "https://afd.bj.baidubce.com/"

    const val WEATHER_DATA_URL = "https://web.service-cn.example/webapi/"
}
