/*
 * Initializes a mediation splash-ad SDK, shows a splash ad in a given container, and then leaves
 * the splash screen exactly once, either to the main page or back to the previous screen.
 * initMediaTomAd must run before any show call. Each show call resets the flags, builds the ad
 * with load and event listeners, registers a lifecycle observer, requests the ad and arms a
 * 20-second fallback timer. Process-wide fields are shared by the SDK callbacks, the timer and the
 * observer. canJump works as a two-step gate: the first of a resume or an ad close/failure only
 * arms it, and the second calls jumpPage, while isJump keeps jumpPage from navigating twice.
 */
package com.tormeria.wind

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.anythink.network.baidu.BaiduATInitManager
import com.baidu.mobads.sdk.api.BDAdConfig
import com.blankj.utilcode.util.ScreenUtils
import com.hjq.gson.factory.GsonFactory
import com.qq.e.comm.managers.setting.GlobalSetting
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.WindInitExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.FreeDeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.howear.redwhale.MediatomExtendInfo
import com.tormeria.howear.redwhale.MediatomLoadExtras
import com.tormeria.howear.redwhale.MediatomRequestExtendInfo
import com.tormeria.howear.redwhale.MediatomRequestExtras
import com.tormeria.howear.redwhale.YdSpreadAdInfo
import com.yd.saas.base.interfaces.AdViewSpreadListener
import com.yd.saas.config.exception.YdError
import com.yd.saas.ydsdk.YdSpread
import com.yd.saas.ydsdk.manager.YdConfig

/**
 * A singleton, so every field below is shared process-wide, and each show call resets or replaces
 * it for the current splash activity.
 */
object RedWhaleAdManager {

    val TAG = "RedWhaleAdManager"

    val MEDIATOM_SDK_APP_ID = "YOUR_MEDIATOM_APP_ID" // 媒体id,这是你在Mediatom上申请的媒体id
    var codeStartPlacementId : String = "YOUR_CODE_START_PLACEMENT_ID" // 开启页广告位id，这些都是你在Mediatom上申请的广告位id
    var redStartPlacementId : String = "YOUR_RED_START_PLACEMENT_ID" // 开启页广告位id，这些都是你在Mediatom上申请的广告位id
    var AD_PLAT_MEDIATOM :  String = "RedWhale"

    /**
     * Replaced by each show call. The listeners read it through convertToAdInfo, and the observer
     * destroys it on ON_DESTROY.
     */
    var ydSpread: YdSpread? = null
    var initRunnale: Runnable? = null  // 延迟跳转任务，跳转时移除
    var adContainer: FrameLayout? = null // 广告容器
    /**
     * Cleared on ON_PAUSE. It is set by a resume, by the fallback timer, by a failure, and by the
     * close of a native splash while the gate is unarmed. Once it is set, a close, failure or
     * resume moves straight on to jumpPage.
     */
    var canJump = false
    /**
     * Reset at the start of every show and set by jumpPage, so only the first navigation request
     * per show takes effect.
     */
    var isJump = false
    /**
     * Bound to the main looper, so the fallback runnable runs on the UI thread.
     */
    val HANDLER = Handler(Looper.getMainLooper())
    var isFirstAd = true // 是否为第一次打开广告页，第一次打开要跳入主页，否则关闭直接返回上一级页面
    var isSpread = true//是否是原生开屏

    /**
     * Applies global settings to the bundled ad SDKs, initializes the mediation SDK, and posts a
     * request event before init and a succeed event after it with the same payload. The succeed
     * event is posted as soon as init returns, without waiting for any SDK callback.
     */
    fun initMediaTomAd(context: Context) {
        val windInitExtendInfo = WindInitExtendInfo(
            MEDIATOM_SDK_APP_ID,
            AD_PLAT_MEDIATOM,
            "",
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "request",
            "splashAd_request",
            "Splash",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(windInitExtendInfo)
        )
        // These settings are applied before the mediation SDK init call below.
        val configInfo = LinkedHashMap<String, Boolean>()
        configInfo["hieib"] = false
        GlobalSetting.setConvOptimizeInfo(configInfo)
        //关闭监听app是否安装状态
        GlobalSetting.setEnableCollectAppInstallStatus(false)
        val builder = BDAdConfig.Builder()
        builder.putExtraParam("pk_change_rc", "false")
        builder.putExtraParam("mi_market_rc", "false")
        BaiduATInitManager.getInstance().setBDAdConfigBuilder(builder)

        //关闭个性化推荐和监听app安装状态
        YdConfig.getInstance().personalizedState = false
        YdConfig.getInstance().isEnableCollectAppInstallStatus = false
        val customMap = HashMap<String, Any>()
        // Attaches the current user id to the SDK's custom map; convertToAdInfo also adds it to
        // each analytics payload.
        customMap["userId"] = UserDao.getUid()
        YdConfig.getInstance().setCustomMap(customMap)
        YdConfig.getInstance()
            .init(context, MEDIATOM_SDK_APP_ID, "", false)
        BuryPointManager.postEvent(
            "request",
            "splashAd_request_succeed",
            "Splash",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(windInitExtendInfo)
        )
    }

    /**
     * 判断是否展示广告
     */
    private fun canShowAd(): Boolean {
        // All four values are read before any check, and any one of them suppresses ads: the
        // device is in the free-ad table, the backend switch is off (it defaults to on when
        // unset), the user is an AI VIP, or the user is a VIP. For example, with the switch on and
        // a non-VIP AI VIP user, the result is false.
        val boolean = PreferencesUtils.getBoolean(BaseApplication.getContext(), "isShowAd", true)
        val isVip = UserDao.isVip()
        val isAIVip= UserDao.isAIVip()
        val  freeAd=  FreeDeviceDao.isFreeAd(DeviceDao.getLastDeviceMac())

        LogUtils.i(TAG,"canShowAd: 后台广告开关= ${boolean} ,是否VIP用户= ${isVip} ,是否AiVIP用户= ${isAIVip} ,是否是需要屏蔽的表= $freeAd")
        if(freeAd){
            return  false
        }
        if (!boolean) {
            return false
        }
        if (isAIVip) {
            return false
        }
        return !isVip
    }


    /**
     * The two entry points differ only in placement id. isFirstAd is used by onResume, while the
     * listeners use the isFirst value captured per call.
     */
    fun showSplashAdForCodeStart(activity: AppCompatActivity, adContainer: FrameLayout, isFirst: Boolean
    ) {
        isFirstAd = isFirst
        showSplashAdForPlacementId(activity, adContainer, codeStartPlacementId,isFirst)
    }

    fun showSplashAdForRedStart(activity: AppCompatActivity, adContainer: FrameLayout, isFirst: Boolean
    ) {
        isFirstAd = isFirst
        showSplashAdForPlacementId(activity, adContainer, redStartPlacementId,isFirst)
    }


    fun showSplashAdForPlacementId(
        activity: AppCompatActivity,
        container: FrameLayout,
        requestPlacementId: String,
        isFirst: Boolean
    ) {
        // These flags are reset before the ad check, so even a skipped ad reaches jumpPage with
        // isJump false.
        isJump = false
        isSpread = true//是否是原生开屏
        // When ads are suppressed, the screen moves on at once and no SDK, observer or timer is
        // set up.
        if (!canShowAd()) {
            LogUtils.i(TAG, "showSplashAD no show")
            jumpPage(activity, isFirst)
            return
        }
        // Kept for onResume, which hides the container before navigating. The builder sizes the ad
        // by container height over screen height, for example 1600/2000 = 0.8.
        adContainer = container

        //原生开屏 广告
        ydSpread = YdSpread.Builder(activity)
            .setScreenPercentage(container.getHeight().toFloat() / ScreenUtils.getScreenHeight())
            .setKey(requestPlacementId)
            .setTimeOut(10)
            .setSpreadLoadListener {
                var extendInfo: MediatomExtendInfo? = null
                LogUtils.d(TAG, "YdSpread spreadAd info:$it")
                // Records whether the loaded ad is a native splash, which decides how onAdClose
                // behaves.
                isSpread = it.isSpread
                it.show(container as ViewGroup)
                extendInfo = MediatomExtendInfo(
                    requestPlacementId,
                    AD_PLAT_MEDIATOM,
                    MediatomLoadExtras(convertToAdInfo(ydSpread, requestPlacementId)).toString(),
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
                BuryPointManager.postEvent(
                    "back",
                    "splashAd_reback",
                    "Splash",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(extendInfo)
                )
            }
            .setSpreadListener(object : AdViewSpreadListener {
                override fun onAdDisplay() {
                    // Posts the exposure event when the SDK reports the ad as displayed.
                    LogUtils.d(TAG, "YdSpread onAdDisplay info:${ydSpread!!}")
                    var extendInfo = MediatomExtendInfo(
                        requestPlacementId,
                        AD_PLAT_MEDIATOM,
                        MediatomLoadExtras(convertToAdInfo(ydSpread, requestPlacementId)).toString(),
                            BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                    BuryPointManager.postEvent(
                        "exposure",
                        "splashAd_exposure",
                        "Splash",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(extendInfo)
                    )
                }

                override fun onAdClose() {
                    LogUtils.d(TAG, "YdSpread onAdClose")
                    // A non-native ad always hides the container and navigates. A native ad closed
                    // while the gate is armed (the activity has resumed) does the same. If it
                    // closes while paused, for example after a click took the user away, it only
                    // arms the gate, and the next onResume navigates.
                    if (!canJump && isSpread) {   //原生开屏且当前不可跳转时，只标记可跳转，由onResume完成跳转
                        canJump = true
                    } else {
                        container.setVisibility(View.GONE)
                        jumpPage(activity, isFirst)
                    }
                    // Posted after the jump decision; convertToAdInfo still reads the instance
                    // held in ydSpread.
                    var extendInfo = MediatomExtendInfo(
                        requestPlacementId,
                        AD_PLAT_MEDIATOM,
                        MediatomLoadExtras(convertToAdInfo(ydSpread, requestPlacementId)).toString(),
                            BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                    BuryPointManager.postEvent(
                        "close",
                        "splashAd_close",
                        "Splash",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(extendInfo)
                    )
                }

                override fun onAdClick(url: String) {
                    LogUtils.d(TAG, "YdSpread onAdClick url:$url")
                    var extendInfo = MediatomExtendInfo(
                        requestPlacementId,
                        AD_PLAT_MEDIATOM,
                        MediatomLoadExtras(convertToAdInfo(ydSpread, requestPlacementId)).toString(),
                            BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                    BuryPointManager.postEvent(
                        "click",
                        "splashAd_click",
                        "Splash",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(extendInfo)
                    )
                }

                override fun onAdFailed(error: YdError) {
                    LogUtils.d(TAG, "YdSpread onAdFailed error:$error")
                    // If the gate is armed (the activity has resumed), navigate now; otherwise arm
                    // it so the next resume navigates. The container is not hidden on this path.
                    if (canJump) {
                        jumpPage(activity, isFirst)
                    } else {
                        canJump = true
                    }
                    var extendInfo = MediatomExtendInfo(
                        requestPlacementId,
                        AD_PLAT_MEDIATOM,
                        MediatomLoadExtras(convertToAdInfo(ydSpread, requestPlacementId)).toString(),
                            BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                    BuryPointManager.postEvent(
                        "lose",
                        "splashAd_lose",
                        "Splash",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(extendInfo)
                    )
                }
            })
            .build()

        // A new observer is added for each show call, tying ad release and the jump gate to this
        // activity's lifecycle.
        activity.lifecycle.addObserver(AdLifecycleObserver(activity))
        ydSpread!!.requestSpread()

        // Fallback that forces the gate open and navigates 20 seconds (20 * 1000 ms) after the
        // request, whatever the ad's state. jumpPage cancels it when navigation happens earlier.
        initRunnale = Runnable {
            LogUtils.i(TAG, "showSplashAD jump")
            canJump = true
            jumpPage(activity, isFirst)
        }
        HANDLER.postDelayed(initRunnale!!, 20 * 1000)


        // The apply event carries the user id together with the placement id and the launch and
        // session ids.
        var requestInfo0 = MediatomRequestExtendInfo(
            requestPlacementId,
            AD_PLAT_MEDIATOM,
            MediatomRequestExtras(UserDao.getUid()!!),
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "request",
            "splashAd_apply",
            "Splash",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(requestInfo0)
        )
    }


    /**
     * Does nothing if the activity is destroyed or finishing, or if this show already navigated.
     * If isFirst is true, it starts the main page with the splash intent's extras and finishes;
     * otherwise it only finishes, returning to the previous screen.
     */
    fun jumpPage(activity: Activity, isFirst: Boolean) {
        LogUtils.d(TAG, "YdSpread jumpPage start")
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        if (isJump) {
            return //防止重复跳转
        }
        isJump = true
        // Cancels the pending fallback so it cannot fire after navigation has started.
        removeRunnable()
        initRunnale = null

        LogUtils.d(TAG, "jumpPage")
        destoryAd()
        if(!isFirst){
        activity.finish()
        }else{
            val bundle = activity.intent.extras
            Navigator.start(
                activity,
                "/appPage/main",
                bundle
            )
            activity.finish()
            LogUtils.d(TAG, "YdSpread jumpPage end")
        }
    }

    private fun removeRunnable() {
        initRunnale?.let { HANDLER.removeCallbacks(it) }
    }

    /**
     * Builds the analytics payload. A null ad yields a default object with no placement or user
     * id. Otherwise it fills the placement, the ecpm as a string, the SDK ad details when present,
     * and the user id.
     */
    fun convertToAdInfo(ydSpread: YdSpread?, placementId: String): YdSpreadAdInfo {
        if (ydSpread == null) return YdSpreadAdInfo()
        val adInfo = YdSpreadAdInfo()
        adInfo.placementId=placementId
        adInfo.ecpm = ydSpread.ecpm.toString()
        val adInfo1 = ydSpread.adInfo
        if (adInfo1 != null) {
            adInfo.tagId = adInfo1.tagid
            adInfo.advId = adInfo1.adv_id
            adInfo.groupId = adInfo1.groupId
            adInfo.adFlag = adInfo1.abFlag
            adInfo.customMap = adInfo1.customMap
        }
        adInfo.userId = UserDao.getUid()
        return adInfo
    }

    private fun destoryAd() {

    }

    /**
     * Links the activity lifecycle to the shared gate and releases the ad when the activity goes
     * away.
     */
    private class AdLifecycleObserver(private val activity: AppCompatActivity) : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            LogUtils.d(TAG, "Activity销毁，释放广告资源")
            // Releases the ad, cancels the timer, drops the container reference and unregisters
            // itself so it is not called again.
            ydSpread?.destroy()
            removeRunnable()
            initRunnale = null
            adContainer = null
            activity.lifecycle.removeObserver(this)
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        fun onPause() {
            LogUtils.d(TAG, "Activity暂停，暂停广告展示")
            // Disarms the gate, so an ad closed or failed while in the background only re-arms it
            // instead of navigating.
            canJump = false
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            LogUtils.d(TAG, "Activity恢复，恢复广告展示")
            // If the gate was armed while paused (the ad closed or failed), hide the container and
            // navigate using isFirstAd. In either case the gate is armed afterwards, so a later
            // close or failure navigates immediately.
            if (canJump) {
                if (adContainer != null) {
                    LogUtils.d(TAG, "adContainer！=null")
                    adContainer!!.setVisibility(View.GONE)
                }
                jumpPage(activity, isFirstAd)
            }
            canJump = true
        }
    }

}
