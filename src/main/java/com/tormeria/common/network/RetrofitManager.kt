/*
 * Builds the Retrofit clients the app uses to reach its back-end hosts and hands out typed service
 * proxies through one shared RetrofitManager. Every client comes from createRetrofit, so all of
 * them share WKHttpClient.okHttpClient, run their base URL through EvnMgr.redirect, parse bodies
 * with the GsonFactory singleton Gson and return RxJava2 types. Four Retrofit instances are built
 * eagerly when the manager is constructed and shared by several services. Most other services
 * build their own Retrofit on first access inside a lazy delegate. An init block at the end sets a
 * GsonFactory callback that logs JSON type mismatches.
 */
package com.tormeria.common.network

import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.api.AIVipService
import com.tormeria.common.network.api.AccountService
import com.tormeria.common.network.api.AgentService
import com.tormeria.common.network.api.AiGcService
import com.tormeria.common.network.api.AiPayNetService
import com.tormeria.common.network.api.AliService
import com.tormeria.common.network.api.AliiotService
import com.tormeria.common.network.api.BiService
import com.tormeria.common.network.api.BreathService
import com.tormeria.common.network.api.CityCheckinService
import com.tormeria.common.network.api.CourseService
import com.tormeria.common.network.api.DeviceService
import com.tormeria.common.network.api.DialSearchService
import com.tormeria.common.network.api.EBookService
import com.tormeria.common.network.api.FriendService
import com.tormeria.common.network.api.FunctionSwitchService
import com.tormeria.common.network.api.FunctionalComponentService
import com.tormeria.common.network.api.GlassesService
import com.tormeria.common.network.api.GptService
import com.tormeria.common.network.api.GuardService
import com.tormeria.common.network.api.GuidelinesService
import com.tormeria.common.network.api.HealthService
import com.tormeria.common.network.api.HimalayaService
import com.tormeria.common.network.api.LiveService
import com.tormeria.common.network.api.LocalMusicService
import com.tormeria.common.network.api.MallService
import com.tormeria.common.network.api.MedalService
import com.tormeria.common.network.api.MenuWallpaperService
import com.tormeria.common.network.api.MiniAppService
import com.tormeria.common.network.api.MusicLibraryService
import com.tormeria.common.network.api.MyActivityService
import com.tormeria.common.network.api.MyApService
import com.tormeria.common.network.api.NewService
import com.tormeria.common.network.api.NorthStarService
import com.tormeria.common.network.api.OperateHwService
import com.tormeria.common.network.api.OperateService
import com.tormeria.common.network.api.OralService
import com.tormeria.common.network.api.OrderService
import com.tormeria.common.network.api.OtherService
import com.tormeria.common.network.api.PersonalRingService
import com.tormeria.common.network.api.PushService
import com.tormeria.common.network.api.ReligionService
import com.tormeria.common.network.api.RnService
import com.tormeria.common.network.api.ScanLoginService
import com.tormeria.common.network.api.ScheduleService
import com.tormeria.common.network.api.SearchService
import com.tormeria.common.network.api.SoundApiService
import com.tormeria.common.network.api.SportService
import com.tormeria.common.network.api.SystemService
import com.tormeria.common.network.api.UserService
import com.tormeria.common.network.api.VideoService
import com.tormeria.common.network.api.WKAiSignService
import com.tormeria.common.network.api.WeChatCallsService
import com.tormeria.common.network.api.WearFitService
import com.tormeria.common.network.api.WeatherService
import com.tormeria.common.network.api.WechatReplyApiService
import com.tormeria.common.network.api.WeiLifeService
import com.tormeria.common.network.api.WhatsAppApiService
import com.tormeria.common.network.api.XunfeiService
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.network.host.Host
import com.tormeria.common.network.host.HostV2

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Property initializers and the init block run in the order written, so the eager Retrofits and
 * rnHost exist before the JSON callback is set.
 */
class RetrofitManager {

    /**
     * Both accessors return the object held by SingletonHolder, so Kotlin and Java callers get the
     * same manager.
     */
    companion object{

        @JvmStatic
        fun getInstance(): RetrofitManager {
            return SingletonHolder.instance
        }

        /**
         * Kotlin callers use RetrofitManager.instance, which returns the same object as
         * getInstance().
         */
        val instance: RetrofitManager
            /**
             * Without this JvmName the getter would compile to getInstance() on the companion and
             * clash with the function above, so Java sees it as instance() instead.
             */
            @JvmName("instance") get() = SingletonHolder.instance

    }

    /**
     * The holder's object is only initialized when first touched, so the manager and its eager
     * Retrofits are built on the first getInstance() or instance call. JVM class initialization
     * keeps that creation to one run across threads.
     */
    private object SingletonHolder{
        val instance = RetrofitManager()
    }


    /**
     * Each call builds a new Retrofit but reuses the one OkHttp client. Retrofit rejects a base
     * URL that is not a valid HTTP URL, or whose path does not end in '/', with
     * IllegalArgumentException. For a lazy service that error surfaces on first access; for the
     * four eager fields below it fails the manager's construction.
     */
    private  fun createRetrofit(baseUrl: String) =
        Retrofit.Builder()
            .client(WKHttpClient.okHttpClient)
            .baseUrl(EvnMgr.redirect(baseUrl))
            .addConverterFactory(GsonConverterFactory.create(GsonFactory.getSingletonGson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * These four are built during construction, in this order, so a bad host here makes the
     * singleton unusable. retrofitWakeV2 is the one most services below reuse.
     */
    private val retrofitWake = createRetrofit(Host.mainHost)
    private val retrofitWakeV2 = createRetrofit(HostV2.mainHost)
    /**
     * Shared by miniAppService only; other services on other hosts create their own Retrofit
     * instead.
     */
    private val miniAppRetrofit = createRetrofit(Host.miniAppSearchHost)
    /**
     * newOperate reuses this instance, while apiActivity builds a separate Retrofit for the same
     * Host.aiSearchHost.
     */
    private val aiRetrofit = createRetrofit(Host.aiSearchHost)

    //手表相关
    val apiWake by lazy { retrofitWakeV2.create(WearFitService::class.java) }
    //账号相关
    val apiAccount by lazy { retrofitWakeV2.create(AccountService::class.java) }
    //监护人相关
    val apiGuard by lazy { retrofitWakeV2.create(GuardService::class.java) }
    //关注，好友
    val apiFriend by lazy { retrofitWakeV2.create(FriendService::class.java) }

    /** The friends calls under yam/relativesFriends, which older screens reach by this name. */
    fun apiOldFriend(): FriendService = apiFriend
    //用户相关
    val apiUser by lazy { retrofitWakeV2.create(UserService::class.java) }
    //AI VIP授权
    val aiVip by lazy { createRetrofit(Host.aiVipHost).create(AIVipService::class.java) }
    //AI VIP付费
    val aiVipPay by lazy { createRetrofit(Host.aiVipPayHost).create(AIVipService::class.java) }
    //AI VIP对话窗格
    val aiVipDialog by lazy { createRetrofit(Host.aiVipDialog).create(AIVipService::class.java) }
    //设备相关
    val apiDevice by lazy { retrofitWakeV2.create(DeviceService::class.java) }
    //系统
    val apiSystem by lazy { retrofitWakeV2.create(SystemService::class.java) }
    //健康
    val apiHealth by lazy { createRetrofit(HostV2.healthHost).create(HealthService::class.java) }
    //训练
    val apiSport by lazy { createRetrofit(HostV2.sportHost).create(SportService::class.java) }
    //课程
    val apiWakeTrain by lazy { createRetrofit(Host.courseHost).create(CourseService::class.java) }
    //事件统计
    val apiWakeEvent by lazy { createRetrofit(Host.biHost).create(BiService::class.java) }
    //运营
    val apiOperate by lazy { createRetrofit(Host.operateHost).create(OperateService::class.java) }
    //小程序
    val miniAppService by lazy { miniAppRetrofit.create(MiniAppService::class.java) }
    //运营
    val newOperate by lazy { aiRetrofit.create(NewService::class.java) }
    //运营interface with hw
    val apiOperateHw by lazy { retrofitWakeV2.create(OperateHwService::class.java) }
    //支付宝联合登陆
    val apiAlpBind by lazy { createRetrofit(Host.alipBindHost).create(WearFitService::class.java) }
    //呼吸
    val apiBreath by lazy { createRetrofit(HostV2.breathHost).create(BreathService::class.java) }
    //勋章
    val apiMedal by lazy { createRetrofit(Host.medalHost).create(MedalService::class.java) }
    //日程
    val apiSchedule by lazy { createRetrofit(Host.scheduleHost).create(ScheduleService::class.java) }
    //宗教
    val apiReligion by lazy { createRetrofit(HostV2.healthHost).create(ReligionService::class.java) }
    //商城
    val apiMall by lazy { createRetrofit(Host.mallHost).create(MallService::class.java) }
    //扫码登陆
    val apiScanLogin by lazy { createRetrofit(Host.scanLoginHost).create(ScanLoginService::class.java) }
    //资讯
    val apiGuidelines by lazy { createRetrofit(Host.headlinesHost).create(GuidelinesService::class.java) }
    //微世界
    val apiWeiLife by lazy { createRetrofit(HostV2.clusterHost).create(WeiLifeService::class.java) }
    //我的接口
    val apiMyApService by lazy { createRetrofit(HostV2.clusterHost).create(MyApService::class.java) }
    //杂七杂八接口
    val apiOther by lazy { createRetrofit(HostV2.clusterHost).create(OtherService::class.java) }
    //菜单栏壁纸
    val apiMenuWallpaper by lazy { createRetrofit(HostV2.clusterHost).create(MenuWallpaperService::class.java) }
    //百度AI生成
    val apiBaiduAiGc by lazy { createRetrofit(HostV2.clusterHost).create(AiGcService::class.java) }
    //语音助手
    val apiBaiduGpt by lazy { retrofitWakeV2.create(GptService::class.java) }
    //本地音乐
    val apiLocalMusic by lazy { createRetrofit(HostV2.breathHost).create(LocalMusicService::class.java) }
    //自定义铃声
    val apiPersonalRing by lazy { createRetrofit(HostV2.breathHost).create(PersonalRingService::class.java) }
    //音乐库
    val apiMusicLibrary by lazy { createRetrofit(HostV2.clusterHost).create(MusicLibraryService::class.java) }
    //支付宝
    val apiAli by lazy { retrofitWakeV2.create(AliService::class.java)}
    //电子书
    val apiEBook by lazy { createRetrofit(HostV2.ebookHost).create(EBookService::class.java)}
    //讯飞ai
    val apiXunfei by lazy { retrofitWakeV2.create(XunfeiService::class.java)}
    //视频
    val apiVideo by lazy { createRetrofit(Host.microserviceHost).create(VideoService::class.java)}
    /**
     * A second VideoService proxy, backed by its own Retrofit for the same microservice host. It
     * is a distinct object from apiVideo, and each is created on its own first access.
     */
    val apiVideoFieed by lazy { createRetrofit(Host.microserviceHost).create(VideoService::class.java)}

    //北极星
    val northStar by lazy { createRetrofit(Host.northStarHost).create(NorthStarService::class.java)}

    //阿里云iot
    val aliiot by lazy { retrofitWakeV2.create(AliiotService::class.java)}
    //AI签名接口
    val apiWkAiSign by lazy { retrofitWakeV2.create(WKAiSignService::class.java)}

    //海外支付
    val apiAiPay by lazy { createRetrofit(Host.aiPayHost).create(AiPayNetService::class.java) }

    // 微信电话
    val weChatCalls by lazy { createRetrofit(HostV2.wechatCallsHost).create(WeChatCallsService::class.java) }

    //天气
    val weatherService by lazy { createRetrofit(Host.weatherHost).create(WeatherService::class.java) }

    //直播
    val apiLive by lazy { createRetrofit(Host.aiHost).create(LiveService::class.java) }
    //推送
    val apiPush by lazy { createRetrofit(Host.pushHost).create(PushService::class.java) }
    //全局搜索
    val search by lazy { createRetrofit(Host.microserviceHost).create(SearchService::class.java) }
    //表盘搜索
    val apiDialSearch by lazy { createRetrofit(if (EvnMgr.isTest()) "http://10.100.129.73:8080/" else HostV2.mainHost).create(DialSearchService::class.java) }
    //功能组件
    val functionComponent by lazy { retrofitWakeV2.create(FunctionalComponentService::class.java) }
    //我的活动
    val apiActivity by lazy { createRetrofit(Host.aiSearchHost).create(MyActivityService::class.java) }
    // AI 旅游攻略
    val agentTravel by lazy { createRetrofit(Host.agentHost).create(AgentService::class.java) }
    // 眼镜
    val apiGlasses by lazy { createRetrofit(Host.glassesHost).create(GlassesService::class.java) }
    // Ai代理微信回复
    val wechatReply by lazy { createRetrofit(Host.wechatReply).create(WechatReplyApiService::class.java) }
    // Whatsapp Ai代理
    val whatsapp by lazy { createRetrofit(Host.whatsapp).create(WhatsAppApiService::class.java) }

    /**
     * Sound calls go to Host.desktop, which only this service uses.
     */
    val sound by lazy { createRetrofit(Host.desktop).create(SoundApiService::class.java) }

    //功能开关
    val functionSwitch by lazy { createRetrofit(Host.microserviceHost).create(FunctionSwitchService::class.java) }

    //海外订单中心
    val overseasOrder by lazy { createRetrofit(Host.aiPayHost).create(OrderService::class.java) }
    //故事（小说）订单：主服务器上的支付订单
    private val wakePay by lazy { retrofitWakeV2.create(OrderService::class.java) }
    /**
     * Exposes the private wakePay proxy, which sends OrderService calls to the main V2 host.
     * overseasOrder uses the same interface against Host.aiPayHost, so the two order proxies reach
     * different servers.
     */
    fun apiWakePay(): OrderService = wakePay

    //城市打卡
    val cityCheckin by lazy { createRetrofit(Host.cityCheckinHost).create(CityCheckinService::class.java) }

    // 喜马拉雅
    val apiHimalata by lazy { createRetrofit(Host.himalayaHost).create(HimalayaService::class.java) }
/**
 * Despite its name, this holds an OralService proxy built on Host.oralHost, not a host string.
 */
val oralHost by lazy { createRetrofit(Host.oralHost).create(OralService::class.java) }
    // RN
    val rnHost = if (EvnMgr.isTest()) "http://203.0.113.74/app-test/" else "https://app-backend.example/"

    /**
     * rnHost is a plain val, so EvnMgr.isTest() is read once while the manager is constructed and
     * later environment switches do not change this base URL. apiDialSearch, by contrast, checks
     * isTest() only when it is first accessed.
     */
    val apiRn by lazy { createRetrofit(rnHost).create(RnService::class.java) }

    /**
     * Runs after every property initializer above, and sets the global GsonFactory callback again
     * each time a RetrofitManager is constructed.
     */
    init {
        // For every type mismatch the callback reports, it logs the expected type token, the field
        // name and the JSON token the server actually sent, at error level under the "OKHTTP" tag.
        // For example, if a field declared as a number arrives as a string, the log names that
        // field and the string token.
        GsonFactory.setJsonCallback { typeToken, fieldName, jsonToken -> // 在这里统一处理出现类型解析错误的情况
            LogUtils.e(
                "OKHTTP", "类型解析异常：" + typeToken + "#" + fieldName + "，后台返回的类型为：" + jsonToken
            )
        }
    }
}
