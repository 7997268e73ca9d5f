/*
 * Gives each backend area of the app a base address, chosen between a test value and a production
 * value by asking EvnMgr. Every property is a lazy delegate on a singleton object, so the
 * environment check runs on the first read of that property. The resulting string is kept for the
 * rest of the process, and later reads never consult EvnMgr again. Most values end with a slash,
 * so a relative path appended to them lands under that base.
 */
package com.tormeria.common.network.host

/**
 * As a Kotlin object, one instance is shared process-wide, and each plain lazy delegate uses the
 * synchronized mode, so concurrent first reads compute a property's value only once.
 */
object WpHost {

    /**
     * Shared test base for mainHost, operateHost, mallHost, scanLoginHost, headlinesHost,
     * ebookHost, glassesHost and desktop, so editing it moves all eight at once. It does not move
     * healthHost, scheduleHost or breathHost, which spell the same text as their own literals.
     */
    private const val TEST_URL = "https://test.sample-pro.example/hubtest/"
    private const val tag = "WpHost"

    /**
     * The branch runs only on the first read of mainHost; if the environment flag changes
     * afterwards, mainHost keeps the address chosen at that first read until the process restarts.
     */
    val mainHost: String by lazy {
        if (EvnMgr.isTest()) {
            TEST_URL
        } else {
            "https://hub.sample.example/hubapi/"
        }

    }
    val biHost: String by lazy {
        if (EvnMgr.isTest()) {
            "https://beta.hub.sample-cn.example/hubapitest/tracking/"
        } else {
            "https://tracking.sample-cn.example/"
        }
    }

    val healthHost: String by lazy {
        if (EvnMgr.isTest()) {
            "https://test.sample-pro.example/hubtest/"
        } else {
            "https://health-pro.sample.example/"
        }

    }

    /**
     * 运动
     */
    val sportHost: String by lazy {
        if (EvnMgr.isTest()) {
            "https://test.sample-pro.example/hubtest/sport/"
        } else {
            "https://sport.sample.example/sport/"
        }
    }

    /**
     * 运营页面
     */
    val operateHost: String by lazy {
        if (EvnMgr.isTest()) {
            TEST_URL
        } else {
            "https://operate.sample.example/"
        }
    }

    /*miniapp 模块主域名 */
    val miniAppSearchHost: String by lazy {
        // Branches are tried top to bottom and the first true one wins, so the mini-app release
        // flag overrides both test flags. For example, with isMiniAppRelease() and isTest() both
        // true, the production address is returned.
        when {
            EvnMgr.isMiniAppRelease() -> {
                "https://super-app.sample.example/"
            }

            // Reached only when the release flag is false; a true mini-app test flag selects the
            // test address even when isTest() is false.
            EvnMgr.isMiniAppTest() -> {
                "https://test-ai-hub.sample-cn.example/"
            }

            // With neither mini-app flag set, the general test flag decides, as it does for the
            // other hosts; the else branch yields the same address as the release branch.
            EvnMgr.isTest() -> {
                "https://test-ai-hub.sample-cn.example/"
            }

            else -> {
                "https://super-app.sample.example/"
            }
        }
    }

    /**
     * AI 相关主域名
     */
    val aiSearchHost: String by lazy {
        // Chooses from the same two addresses as miniAppSearchHost but consults only isTest(), so
        // the two can differ. For example, with the release flag and isTest() both true, this
        // returns the test address while miniAppSearchHost returns production.
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/"
        } else {
            "https://super-app.sample.example/"
        }
    }

    /**
     * 我关注的课程模块域名
     */
    val courseHost: String by lazy {
        if (EvnMgr.isTest()) {
            "https://test.sample-pro.example/hubtest/course/"
        } else {
            "https://course.sample.example/"
        }
    }

    /**
     * 日历模块域名
     */
    val scheduleHost: String by lazy {
        if (EvnMgr.isTest()) {
            "https://test.sample-pro.example/hubtest/"
        } else {
            "https://schedule.sample.example/"
        }
    }

    /**
     * 支付宝测速 手表绑定手机
     */
    val alipBindHost: String by lazy {
        if (EvnMgr.isTest()) {
            "https://beta.hub.sample-cn.example/hubapitest/zfbMac/"
        } else {
            "https://zfbmac.sample-cn.example/"
        }
    }
    /**
     *勋章
     */
    val medalHost: String by lazy {
        // Unlike the other properties on this test host, the test value is the host root, without
        // the hubtest path segment.
        if (EvnMgr.isTest()) {
            "https://test.sample-pro.example/"
        } else {
            "https://medal.sample.example/"
        }
    }

    //音频试听
    val breathHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test.sample-pro.example/hubtest/"
        } else {
            "https://music.sample.example/"
        }
    }

    //商城域名
    val mallHost by lazy {
        if (EvnMgr.isTest()) {
            TEST_URL
        } else {
            "https://mall.sample-cn.example/"
        }
    }

    //扫码登录相关域名
    val scanLoginHost by lazy {
        if (EvnMgr.isTest()) {
            TEST_URL
        } else {
            "https://health-monitor.sample.example/"
        }
    }

    //新闻头条域名
    val headlinesHost by lazy {
        if (EvnMgr.isTest()) {
            TEST_URL
        } else {
            "https://health-news.sample.example/"
        }
    }

    //对接后台域名（集群管理接口）
    val clusterHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/hubtest/"
        } else {
            "https://api-cluster.sample.example/"
        }
    }

    //电子书域名
    val ebookHost by lazy {
        // Its production value is the same string as clusterHost's, but its test value is TEST_URL
        // rather than clusterHost's test address.
        if (EvnMgr.isTest()) {
            TEST_URL
        } else {
            "https://api-cluster.sample.example/"

        }
    }

    /**
     * Both branches match clusterHost exactly, so this resolves to the same string as clusterHost
     * in either environment.
     */
    val clusterWeiLifeHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/hubtest/"
        } else {
            "https://api-cluster.sample.example/"
        }
    }

    //微生活域名
    val microserviceHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/hubtest/"
        } else {
            "https://micro-life.sample.example/"
        }
    }

    //北极星域名
    val northStarHost by lazy {
        // Resolves to the same strings as microserviceHost in both environments.
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/hubtest/"
        } else {
            "https://micro-life.sample.example/"
        }
    }

    /**
     * ai 网关
     */
    val aiHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/"
        } else {
            "https://gateway.sample.example/"
        }
    }
    /**
     * ai websocket lite下
     */
    val aiASRHost by lazy {
        // Uses the ws scheme, which is meant for a WebSocket client rather than an HTTP client; in
        // each environment the hostname matches aiHost's.
        if (EvnMgr.isTest()) {
            "ws://test-ai-hub.sample-cn.example/"
        } else {
            "ws://gateway.sample.example/"
        }
    }

    /**
     * Resolves to the same strings as aiHost in both environments; each property still caches its
     * own copy on first read.
     */
    val aiPayHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/"
        } else {
            "https://gateway.sample.example/"
        }
    }

    // AI 会员
    val aiVipHost by lazy {
        // Both values carry a service path after the host, so paths appended here resolve under
        // the member section of the gateway, not the gateway root.
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/gateway/member/"
        } else {
            "https://gateway.sample-cn.example/gateway/member/"
        }
    }

    // AI 会员支付
    val aiVipPayHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/gateway/appPay/"
        } else {
            "https://gateway.sample-cn.example/gateway/appPay/"
        }
    }

    // AI 开通会员弹框
    val aiVipDialog by lazy {
        if (EvnMgr.isTest()) {
            "https://test.sample-pro.example/hubtest/homePage/"
        } else {
            "https://operate.sample-cn.example/homePage/"
        }

    }

    // 微信通话
    val wechatCallsHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/gateway/user/"
        } else {
            "https://gateway.sample.example/gateway/user/"
        }
    }

    // 天气
    val weatherHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/gateway/user/"
        } else {
            "https://gateway.sample.example/gateway/user/"
        }
    }

    //智能体
    val agentHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-tourism-agent.sample-cn.example/hubtest/"
        } else {
            "https://tourism-agent.sample.example/"
        }
    }

    // 推送配置
    val pushHost by lazy {
        if (EvnMgr.isTest()) {
            "http://en-test.sample.example/"
        } else {
            "https://push-hk.sample.example/"
        }
    }

    // 眼镜配置
    val glassesHost by lazy {
        if (EvnMgr.isTest()) {
            TEST_URL
        } else {
            "https://hub.sample.example/hubapi/"
        }
    }

    // 切换环境
    val switchHost by lazy {
        // Unlike most values here, neither branch ends with a slash, so a path appended to it
        // needs its own leading separator.
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/hubtest/microLife"
        } else {
            "https://micro-life.sample.example/microLife"
        }
    }

    // 海外健康的支付配置
    val overseasPaymentHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test.sample-pro.example/"
        } else {
            "https://pre.sample.example/"
        }
    }

    // 喜马拉雅
    val himalayaHost: String by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/gateway/user/"
        } else {
            "https://gateway.sample.example/gateway/user/"
        }
    }

    /**
     * The test value puts the apm segment as a path under the shared test host, while production
     * uses a dedicated host at its root.
     */
    val apmHost: String by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/apm/"
        } else {
            "https://apm.sample.example/"
        }
    }

    // 微信回复
    val wechatReply: String by lazy {
        if (EvnMgr.isTest()) {
            "http://203.0.113.10:4408/"
        } else {
            "http://wx-finder.sample-odm.example/"
        }
    }

    /**
     * Like switchHost, neither value ends with a slash; the service name is the last path segment
     * in both environments.
     */
    val stepsRankHost: String by lazy {
        if (EvnMgr.isTest()) {
            "http://203.0.113.20/step-service"
        } else {
            "https://hub.sample-cn.example/step-service"
        }
    }

    //城市打卡
    val cityCheckinHost: String by lazy {
        if (EvnMgr.isTest()) {
            "http://203.0.113.20/cityCheckin/"
        } else {
            "http://city-checkin.sample-cn.example/cityCheckin/"
        }
    }

    /**
     * The comment inside the block labels this property. Like ebookHost, its production value
     * equals clusterHost's, while its test value is TEST_URL.
     */
    val desktop by lazy {
        //健康桌面域名
        if (EvnMgr.isTest()) {
            TEST_URL
        } else {
            "https://api-cluster.sample.example/"
        }
    }

    val oralHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test-ai-hub.sample-cn.example/gateway/user/"
        } else {
            "https://gateway.sample.example/gateway/user/"
        }
    }

    /**
     * 盲盒域名
     */
    val blindBoxHost by lazy {
        if (EvnMgr.isTest()) {
            "https://test.sample-cn.example/blindbox/"
        } else {
            "https://hub.sample-cn.example/blindbox/"
        }
    }

    /**
     * Unlike every other lazy property here, this one never consults EvnMgr, so test and
     * production read the same address; lazy only defers creating the constant string.
     */
    val whatsapp by lazy {
        "https://wrelayapi.relay.example:11000/"
    }
}
