/*
 * Looks up the app's module services through ARouter and warms a set of them up at startup. Every
 * lookup first calls RouterBootstrap.init, so the route tables are registered before ARouter
 * resolves anything. analyzerInit runs its body only once. Depending on DevicePerfOpt, it either
 * builds all sixteen analyzer services at once, or builds four now and posts the other twelve to
 * the main thread after a delay. The typed getters and the properties at the end all go through
 * getService. The two exceptions are the Qiwu service, which is built once by reflection, and the
 * friend service, which is found by interface type.
 */
package com.tormeria.commponent

import android.os.Handler
import android.os.Looper

import com.alibaba.android.arouter.launcher.ARouter
import com.tormeria.commponent.module.ble.IBizFriendService
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.device.DevicePerfOpt
import com.tormeria.common.log.LogUtils
import com.tormeria.commponent.api.AiPayService
import com.tormeria.commponent.api.AiService
import com.tormeria.commponent.api.AliIotService
import com.tormeria.commponent.api.ApService
import com.tormeria.commponent.api.AppService
import com.tormeria.commponent.api.CourseService
import com.tormeria.commponent.api.GlassesAiService
import com.tormeria.commponent.api.GptService
import com.tormeria.commponent.api.JacketService
import com.tormeria.commponent.api.LiveService
import com.tormeria.commponent.api.PayService
import com.tormeria.commponent.api.RnService
import com.tormeria.commponent.api.SoundService
import com.tormeria.commponent.api.TtsService
import com.tormeria.commponent.module.ad.RewardAdService
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.commponent.module.device.DeviceOtaService
import com.tormeria.commponent.module.device.DeviceTransferService
import com.tormeria.commponent.module.device.HeadsetService
import com.tormeria.commponent.module.device.music.MusicLibraryModuleService
import com.tormeria.commponent.module.device.qibla.ReligionModuleService
import com.tormeria.commponent.module.device.translate.TranslateModuleService
import com.tormeria.commponent.module.device.wechat.WechatReplyService
import com.tormeria.commponent.module.device.whatsapp.WhatsAppService
import com.tormeria.commponent.module.h5.H5Service
import com.tormeria.commponent.module.health.HealthService
import com.tormeria.commponent.module.qiwu.QiwuService
import com.tormeria.commponent.module.wkvideo.WKVideoService
import com.tormeria.commponent.module.xmly.XmlyService

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Holds no service references of its own apart from the Qiwu instance; every other getter asks
 * ARouter again on each call.
 */
object ServiceManager {
    private const val TAG = "ServiceManager"
    /**
     * Set by the first analyzerInit call and never reset, so warm-up happens at most once per
     * process even when called from several threads.
     */
    private val analyzerInited = AtomicBoolean(false)

    /**
     * 需要延迟时，启动期间只初始化部分 analyzer，
     * 其余非关键 analyzer 延迟初始化。
     */
    @JvmStatic
    fun analyzerInit() {
        // compareAndSet flips false to true for exactly one caller; every later or concurrent
        // caller sees true, logs and returns.
        if (!analyzerInited.compareAndSet(false, true)) {
            LogUtils.i(TAG, "analyzerInit skipped")
            return
        }
        // The route tables must be registered before the build(...).navigation() calls below, or
        // ARouter cannot resolve these paths.
        RouterBootstrap.init()

        // When deferral is not needed, all sixteen services are built synchronously on the calling
        // thread and the method returns before the deferred branch.
        if (!DevicePerfOpt.shouldDeferAnalyzerInit()) {
            // 无需延迟：全量初始化
            ARouter.getInstance().build("/energy/api").navigation()
            // Each navigation() here resolves a provider path; ARouter creates the provider and
            // runs its init on first lookup, so these calls only warm services up and discard the
            // returned instances.
            ARouter.getInstance().build("/religion/api").navigation()
            ARouter.getInstance().build("/course/api").navigation()
            ARouter.getInstance().build("/devicePage/api").navigation()
            ARouter.getInstance().build("/gpt/api").navigation()
            ARouter.getInstance().build("/translate/api").navigation()
            ARouter.getInstance().build("/aliiot/api").navigation()
            ARouter.getInstance().build("/sound/api").navigation()
            ARouter.getInstance().build("/aipay/api").navigation()
            ARouter.getInstance().build("/jacket/api").navigation()
            ARouter.getInstance().build("/health/api").navigation()
            ARouter.getInstance().build("/livevideo/api").navigation()
            ARouter.getInstance().build("/glasses/api").navigation()
            ARouter.getInstance().build("/wechat/reply/api").navigation()
            ARouter.getInstance().build("/xmly/api").navigation()
            ARouter.getInstance().build("/whatsapp/api").navigation()
            return
        }

        // 需要延迟：启动只做必要初始化，其余延迟
        ARouter.getInstance().build("/devicePage/api").navigation()
        ARouter.getInstance().build("/health/api").navigation()
        ARouter.getInstance().build("/energy/api").navigation()
        ARouter.getInstance().build("/course/api").navigation()

        // 3000 ms when DevicePerfOpt.applyLowEndOpts() is true and 1500 ms otherwise; the four
        // services just above are already built before this wait starts.
        val delayMs = if (DevicePerfOpt.applyLowEndOpts()) 3000L else 1500L
        LogUtils.i(TAG, "analyzerInit defer non-critical delay=${delayMs}ms")
        // A Handler on the main Looper runs the deferred builds on the main thread, whatever
        // thread called analyzerInit. Nothing cancels this post, so it fires once after the delay.
        Handler(Looper.getMainLooper()).postDelayed({
            initDeferredAnalyzers()
        }, delayMs)
    }

    /**
     * Builds the twelve services skipped at startup on the deferred path. It is reached only
     * through the post above, so RouterBootstrap.init has already run.
     */
    private fun initDeferredAnalyzers() {
        LogUtils.i(TAG, "initDeferredAnalyzers")
        ARouter.getInstance().build("/religion/api").navigation()

        ARouter.getInstance().build("/gpt/api").navigation()
        ARouter.getInstance().build("/translate/api").navigation()
        ARouter.getInstance().build("/aliiot/api").navigation()
        ARouter.getInstance().build("/sound/api").navigation()
        ARouter.getInstance().build("/aipay/api").navigation()
        ARouter.getInstance().build("/jacket/api").navigation()
        ARouter.getInstance().build("/livevideo/api").navigation()
        ARouter.getInstance().build("/glasses/api").navigation()
        ARouter.getInstance().build("/wechat/reply/api").navigation()
        ARouter.getInstance().build("/xmly/api").navigation()
        ARouter.getInstance().build("/whatsapp/api").navigation()
    }

    /**
     * T is erased at runtime, so the cast below checks nothing here; the result is only checked
     * where a caller stores it as a concrete type such as DeviceManagerService.
     */
    @JvmStatic
    fun <T> getService(servicePath: String): T {
        RouterBootstrap.init()
        // For a provider path, ARouter hands back the same cached instance on later calls, so
        // repeated getter calls do not create new services.
        return ARouter.getInstance().build(servicePath).navigation() as T
    }


    @JvmStatic
    fun getDeviceService(): DeviceManagerService {
        return getService<DeviceManagerService>("/device/manager/api")
    }

    @JvmStatic
    fun getTransferService(): DeviceTransferService {
        return getService<DeviceTransferService>("/device/transfer/api")
    }

    @JvmStatic
    fun getOtaService(): DeviceOtaService {
        return getService<DeviceOtaService>("/device/ota/api")
    }

    @JvmStatic
    fun getH5Service(): H5Service {
        return getService<H5Service>("/h5/api")
    }

    /**
     * The story SDK's service. No generated route table names its implementation, so it is made
     * from its class name once and started with the application, as ARouter starts a provider it
     * finds.
     */
    private val qiwuServiceInstance: QiwuService by lazy {
        (Class.forName("com.tormeria.qiwu.QiwuServiceImpl").getDeclaredConstructor().newInstance() as QiwuService)
            .also { it.init(BaseApplication.getContext()) }
    }

    /**
     * The first call loads the class by name, builds it with its no-argument constructor and runs
     * init. Kotlin's default synchronized lazy keeps that to one instance; if any step throws, the
     * exception reaches the caller and the next call tries again.
     */
    @JvmStatic
    fun getQiwuService(): QiwuService {
        return qiwuServiceInstance
    }

    @JvmStatic
    fun getRewardAdService(): RewardAdService {
        return getService<RewardAdService>("/app/rewardAd/api")
    }

    @JvmStatic
    fun getXmlyService(): XmlyService {
        return getService<XmlyService>("/xmly/api")
    }

    @JvmStatic
    fun getPayService(): PayService {
        return getService<PayService>("/pay/api")
    }

    @JvmStatic
    fun getAliIotService(): AliIotService {
        return getService<AliIotService>("/aliiot/api")
    }

    @JvmStatic
    fun getTtsService(): TtsService {
        return getService<TtsService>("/tts/api")
    }

    @JvmStatic
    fun getReligionService(): ReligionModuleService {
        return getService<ReligionModuleService>("/religion/api")
    }

    @JvmStatic
    fun getMusicLibraryService(): MusicLibraryModuleService {
        return getService<MusicLibraryModuleService>("/music/library/api")
    }

    @JvmStatic
    fun getApService(): ApService {
        return getService<ApService>("/ap/api")
    }

    @JvmStatic
    fun getCourseService(): CourseService {
        return getService<CourseService>("/course/api")
    }

    @JvmStatic
    fun getGPTService(): GptService {
        return getService<GptService>("/gpt/api")
    }

    @JvmStatic
    fun getTranslateService(): TranslateModuleService {
        return getService<TranslateModuleService>("/translate/api")
    }

    @JvmStatic
    fun getSoundService(): SoundService {
        return getService<SoundService>("/sound/api")
    }

    @JvmStatic
    fun getGlassesAiService(): GlassesAiService {
        return getService<GlassesAiService>("/glasses/api")
    }

    @JvmStatic
    fun getAiService(): AiService {
        return getService<AiService>("/ai/api")
    }

    @JvmStatic
    fun getAiPayService(): AiPayService {
        return getService<AiPayService>("/aipay/api")
    }

    @JvmStatic
    fun getWkVideoService(): WKVideoService {
        return getService<WKVideoService>("/wkvideo/api")
    }

    /**
     * Same pattern as the getters around it, written as an expression body; the declared return
     * type lets Kotlin infer T for getService.
     */
    @JvmStatic fun getHeadlineService(): com.tormeria.commponent.api.HeadlineService = getService("/headline/api")

    @JvmStatic
    fun getHeadsetService(): HeadsetService {
        return getService<HeadsetService>("/device/headset/api")
    }

    @JvmStatic
    fun getLiveService(): LiveService {
        return getService<LiveService>("/livevideo/api")
    }

    @JvmStatic
    fun getWechatReplyService(): WechatReplyService {
        return getService<WechatReplyService>("/wechat/reply/api")
    }

    @JvmStatic
    fun getWhatsAppService(): WhatsAppService {
        return getService<WhatsAppService>("/whatsapp/api")
    }

    @JvmStatic
    fun getAppService(): AppService {
        return getService<AppService>("/app/api")
    }

    @JvmStatic
    fun getRnService(): RnService {
        return getService<RnService>("/rn/api")
    }

    @JvmStatic
    fun getHealthService(): HealthService {
        return getService<HealthService>("/health/api")
    }

    @JvmStatic
    fun getJacketService(): JacketService {
        return getService<JacketService>("/jacket/api")
    }

    /** The friend/chat service to the watch, found by its type as FriendsAnalyzer finds it. */
    @JvmStatic
    fun getFriendService(): IBizFriendService {
        // Even a lookup by interface type rather than by path needs the route tables registered
        // first.
        RouterBootstrap.init()
        // Looks up by the IBizFriendService class instead of a path string, so no path needs to
        // match here.
        return ARouter.getInstance().navigation(IBizFriendService::class.java)
    }

    // The services as properties, for callers that read them so; each is the getter above.
    val deviceService: DeviceManagerService
        @JvmName("deviceService") get() = getDeviceService()
    val transferService: DeviceTransferService
        @JvmName("transferService") get() = getTransferService()
    val h5Service: H5Service
        @JvmName("h5Service") get() = getH5Service()
    val payService: PayService
        @JvmName("payService") get() = getPayService()
    val ttsService: TtsService
        @JvmName("ttsService") get() = getTtsService()
    val religionService: ReligionModuleService
        @JvmName("religionService") get() = getReligionService()
    val musicLibraryService: MusicLibraryModuleService
        @JvmName("musicLibraryService") get() = getMusicLibraryService()
    val apService: ApService
        @JvmName("apService") get() = getApService()
    val glassesAiService: GlassesAiService
        @JvmName("glassesAiService") get() = getGlassesAiService()
    val aiService: AiService
        @JvmName("aiService") get() = getAiService()
    val aiPayService: AiPayService
        @JvmName("aiPayService") get() = getAiPayService()
    val headsetService: HeadsetService
        @JvmName("headsetService") get() = getHeadsetService()
    val wechatReplyService: WechatReplyService
        @JvmName("wechatReplyService") get() = getWechatReplyService()
    val appService: AppService
        @JvmName("appService") get() = getAppService()
}
