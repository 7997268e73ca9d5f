/*
 * Connects the app to an audio BusinessSDK. It plays albums chosen by a text search or by JSON
 * parameters, shows and hides the SDK's floating mini player, and opens web pages in
 * XmlyWebViewActivity. init must run first, because it fills the lateinit sdk, service and
 * audioService and registers the click listener, the player listener and the VIP ticket provider.
 * Most flows first fetch a user ticket from the app backend on the IO dispatcher through
 * getUserTicket, then carry on in the main-dispatcher scope. checkUserInfo stores extendInfo,
 * isJump and showEntryFailure, which the shared benefit callback, jumpUrl and
 * showEntryFailureIfNeeded read later.
 */
package com.tormeria.module.xmly

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.device.UserTicketEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DeviceIdUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.module.xmly.bean.XimalayaPlayParams
import com.galnevex.businesssdk.BusinessSDK
import com.galnevex.businesssdk.network.bean.ApiResponse
import com.galnevex.businesssdk.network.bean.EcoBenefitData
import com.galnevex.businesssdk.network.bean.search.TextSearchResponse
import com.galnevex.businesssdk.player.entity.Playable
import com.galnevex.businesssdk.service.AudioPlayerListener
import com.galnevex.businesssdk.service.AudioService
import com.galnevex.businesssdk.service.BusinessService
import com.galnevex.businesssdk.service.Callback
import com.galnevex.businesssdk.view.mini.XMMiniPlayerView
import com.galnevex.businesssdk.webview.bridge.callback.VipTicketProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object XmlyHelper {
    const val XMLY_INDEX_URL = "https://m.ximalaya.com/gatekeeper/aiot-common-h5"

    private val TAG = "XmlyHelper"
    private val gson = Gson()
    /**
     * Assigned only in init. Reading sdk or service before init throws
     * UninitializedPropertyAccessException, which is why checkUserInfo tests
     * ::service.isInitialized.
     */
    internal lateinit var sdk: BusinessSDK
    internal lateinit var service: BusinessService
    /**
     * Private and assigned only in init, so play, stop and isPlaying all throw if init has not
     * run.
     */
    private lateinit var audioService: AudioService
    /**
     * Holds the last object parsed by handlerAppLLmData. It is replaced on every non-empty input.
     */
    private var response: XimalayaPlayParams? = null
    /**
     * Every launch in this object runs on the main dispatcher. Only the ticket fetches switch to
     * IO.
     */
    private val scope = MainScope()
    /**
     * The fields from here to showEntryFailure are overwritten by each checkUserInfo call. The
     * benefit callback and the helpers therefore act on the most recent call, even for a reply to
     * an earlier request.
     */
    internal var extendInfo: String = ""
    private var isJump: Boolean = true
    private var showEntryFailure: Boolean = false

    fun queryKey(key: String) {
        LogUtils.i(TAG, "queryKey key $key")
        // This checks the SDK's own initialized flag, not this object's lateinit fields. service
        // can still be unset here if init was never called.
        if (!BusinessSDK.isInitialized()) {
            LogUtils.w(TAG, "queryKey isInitialized err")
            return
        }

        // Only the first album in the result is played. If albumInfo is empty, the ids are empty
        // and nothing is played.
        service.textAiSearch(key, "10", object : Callback<ApiResponse<TextSearchResponse>> {
            override fun onSuccess(data: ApiResponse<TextSearchResponse>) {
                LogUtils.i(TAG, "queryKey onSuccess data ${data.data}")
                play(
                    data.data?.albumInfo?.firstOrNull()?.albumId?.toString().orEmpty(),
                    data.data?.albumInfo?.firstOrNull()?.trackId?.toString().orEmpty()
                )
            }

            // A search failure is only logged. Nothing plays and the user sees no message.
            override fun onError(code: Int, message: String) {
                LogUtils.e(TAG, "queryKey onError code $code message $message")

            }
        })
    }

    /**
     * The album id comes from the top-level albumId, but the track id comes from
     * albumInfo.trackId.
     */
    fun handlerAppLLmData(jsonString: String) {
        LogUtils.i(TAG, "handlerAppLLmData")

        if (TextUtils.isEmpty(jsonString)) {
            return
        }
        // Gson throws on malformed JSON, and nothing here catches it.
        response = gson.fromJson(jsonString, XimalayaPlayParams::class.java)
        if (response != null) {
            LogUtils.i(TAG, "handlerAppLLmData $response")
            play(response?.albumId?.toString().orEmpty(), response?.albumInfo?.trackId?.toString().orEmpty())
        }
    }

    /**
     * Both ids must be non-empty, or the call does nothing: no playback and no floating player.
     */
    fun play(albumId: String, trackId: String) {
        if (TextUtils.isEmpty(albumId) || TextUtils.isEmpty(trackId)) {
            return
        }
        audioService.playContent(albumId, trackId, null, 0.0)
        showFloating()
    }

    fun stop() {
        audioService.stop()
    }

    /**
     * The exposure event is posted only when the player moves from hidden to shown. Repeated plays
     * while the player is visible post nothing more.
     */
    fun showFloating() {
        var activity: Activity? = ActivityUtils.getTopActivity()
        if (activity == null) {
            return
        }
        if (!sdk.isFloatingPlayerVisible(activity)) {
            sdk.showFloatingPlayer(activity)
            BuryPointManager.postEvent(
                "exposure",
                "homePage_himaBubble_exposure",
                "homepage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                ""
            )
        }
    }

    fun hideFloating() {
        val context: Activity? = ActivityUtils.getTopActivity()
        if (context == null) {
            return
        }
        sdk.hideFloatingPlayer(context)
    }

    fun isPlaying(): Boolean {
        return audioService.isPlaying
    }

    fun init() {
        sdk = BusinessSDK.getInstance()
        service = sdk.businessService
        audioService = sdk.audioService
        // The splash activity's class name is passed as the only entry in the SDK's disallowed
        // set.
        sdk.setDisAllowedActivities(
            setOf(
                "com.tormeria.howear.view.app.SplashActivity"
            )
        )
        sdk.setOnMiniPlayerViewClickListener(floatCallback)
        audioService.addPlayerListener(playingState)
        sdk.setVipTicketProvider(xmlyTicketCallback)
    }

    /**
     * Stores the three flags first, then fetches a ticket and asks the SDK for benefit
     * qualification. The result arrives in the checkUserInfo callback property below. With the
     * defaults, failures stay silent and a successful reply navigates.
     */
    fun checkUserInfo(extendInfo: String, isJump: Boolean = true, showEntryFailure: Boolean = false) {
        this.extendInfo = extendInfo
        this.isJump = isJump
        this.showEntryFailure = showEntryFailure
        scope.launch {
            val userTicket = withContext(Dispatchers.IO) {
                getUserTicket()
            }
            if (userTicket == null) {
                LogUtils.w(TAG, "checkUserInfo ticket is null, showEntryFailure=$showEntryFailure")
                showEntryFailureIfNeeded("ticket_request")
                return@launch
            }

            // The request JSON carries only the ticket and this device's UUID, for example
            // {"ticket":"t","device_id":"u"}.
            val params = mapOf(
                "ticket" to userTicket.ticket,
                "device_id" to DeviceIdUtils.getUUID(BaseApplication.getContext())
            )
            val json = gson.toJson(params)
            LogUtils.i(TAG, "checkUserInfo request built")
            if (::service.isInitialized) {
                service.fetchEcoBenefitQualification(json, checkUserInfo)
            } else {
                LogUtils.i(TAG, "checkUserInfo service not initialized")
                showEntryFailureIfNeeded("sdk_not_initialized")
            }
        }
    }

    /**
     * Every outcome ends in jumpUrl or in showEntryFailureIfNeeded, and both stay silent when
     * their flag is off.
     */
    private val checkUserInfo: Callback<ApiResponse<EcoBenefitData>> =
        object : Callback<ApiResponse<EcoBenefitData>> {
            override fun onSuccess(data: ApiResponse<EcoBenefitData>) {
                val benefitTmpUid = data.data?.benefitXmUser
                // A reply with no benefit user still navigates, but always to the index page,
                // whatever extendInfo holds.
                if (benefitTmpUid == null) {
                    LogUtils.i(TAG, "checkUserInfo benefitXmUser is null")
                    var url: String = XMLY_INDEX_URL

                    jumpUrl(url);
                    return
                }
                // Tokens are pushed to the SDK's user manager only when both are non-empty. This
                // runs in its own coroutine, so navigation below does not wait for it, and a
                // failure is only logged.
                if (!TextUtils.isEmpty(benefitTmpUid.accessToken) && !TextUtils.isEmpty(benefitTmpUid.refreshToken)) {
                    scope.launch {
                        try {
                            sdk.userManager.updateAuthEntityWithRefresh(
                                benefitTmpUid.accessToken!!,
                                benefitTmpUid.refreshToken!!,
                                System.currentTimeMillis(),
                                benefitTmpUid.uid.toString()
                            )
                            LogUtils.d(TAG, "用户认证信息更新成功")
                        } catch (e: Exception) {
                            LogUtils.e(TAG, "更新用户认证信息失败: ${e.message}", e)
                        }
                    }
                }

                // status is logged but does not affect the chosen URL.
                val status = data.data?.status
                LogUtils.i(TAG, "checkUserInfo status:$status extendInfo:$extendInfo")
                var url: String = XMLY_INDEX_URL
                // The landing page depends only on extendInfo
                when(extendInfo){
                    "6"->{
                        url = "https://xima.tv/1_fo6X5B?_sonic=0"
                    }
                    "7"->{
                        url = "https://xima.tv/1_RBiqYe?_sonic=0"
                    }
                    "8"->{
                        url = "https://xima.tv/1_5Hjgyv?_sonic=0"
                    }
                    "9"->{
                        url = "https://xima.tv/1_ZLqf5E?_sonic=0"
                    }
                    "10"->{
                        url = "https://xima.tv/1_5QAqXW?_sonic=0"
                    }
                    else ->{
                        url = "https://pages.ximalaya.com/mkt/act/0b20468f58648a70"
                    }
                }
                jumpUrl(url)
            }

            override fun onError(code: Int, message: String) {
                LogUtils.i(TAG, "checkUserInfo failed code=$code message=$message")
                showEntryFailureIfNeeded("benefit_request")
            }
        }

    /**
     * Completion is only logged. On an error, a toast shows the text from errorStr, posted through
     * the main scope.
     */
    private val playingState = object : AudioPlayerListener() {
        override fun onPlaybackCompleted() {
            super.onPlaybackCompleted()
            LogUtils.i(TAG, "playingState onPlaybackCompleted")
        }

        override fun onPlaybackError(errorMessage: String, errorCode: Int, track: Playable?) {
            super.onPlaybackError(errorMessage, errorCode, track)
            LogUtils.e(TAG, "playingState onPlaybackError $errorMessage code$errorCode")
            scope.launch {
                ToastUtils.showToast(errorStr(errorCode, errorMessage))
            }
        }
    }

    /**
     * stage is used only in the log line. The user always sees the same generic network-error
     * string.
     */
    internal fun showEntryFailureIfNeeded(stage: String) {
        if (!showEntryFailure) return
        LogUtils.i(TAG, "show entry failure, stage=$stage")
        scope.launch {
            ToastUtils.showToast(
                BaseApplication.getContext().getString(com.tormeria.commonui.R.string.common_network_error_hint)
            )
        }
    }

    /**
     * When the last checkUserInfo call passed isJump = false, this returns before any work.
     * Otherwise it opens XmlyWebViewActivity over the current top activity, with the URL under the
     * "extra_url" key.
     */
    internal fun jumpUrl(url: String) {
        if (!isJump) return
        scope.launch {
            val activity: Activity? = ActivityUtils.getTopActivity()
            if (activity == null) {
                return@launch
            }
            val bundle = Bundle()
            bundle.putString("extra_url", url)
            Navigator.start(activity, XmlyWebViewActivity::class.java, bundle)
        }
    }

    /**
     * Unlike jumpUrl, this ignores isJump. The top activity is captured before the ticket request,
     * and the URL gets user and device query parameters from buildHXmlyUrl. A null ticket cancels
     * the navigation without any message.
     */
    fun jumpParamsUrl(url: String) {
        scope.launch {
            val activity: Activity? = ActivityUtils.getTopActivity()
            if (activity == null) {
                return@launch
            }
            val userTicket = withContext(Dispatchers.IO) {
                getUserTicket()
            }
            if (userTicket == null) {
                LogUtils.w(TAG, "jumpParamsUrl data is null")
                return@launch
            }

            val bundle = Bundle()
            bundle.putString("extra_url", buildHXmlyUrl(url, userTicket.ticket))
            Navigator.start(activity, XmlyWebViewActivity::class.java, bundle)
        }
    }

    private val floatCallback =
        XMMiniPlayerView.OnMiniPlayerViewClickListener { type: Int, playable: Playable?, isPlaying: Boolean ->
            LogUtils.i(TAG, "floatCallback type $type isPlaying $isPlaying")
            clickHandler(type, playable!!, isPlaying)
        }

    /**
     * Maps the tapped area to an analytics code: 4 for the album cover, 1 for close, and 2 or 3
     * for the control button while playing or paused. Any other type keeps 1. For example, tapping
     * the control while playing posts {"expandBubbleType":2}.
     */
    private fun clickHandler(type: Int, playable: Playable, isPlaying: Boolean) {
        var actionAndTypesName: Int = 1
        if (type == XMMiniPlayerView.VIEW_TYPE_ALBUM_COVER) {
            val activity: Activity? = ActivityUtils.getTopActivity()
            // With no top activity, the method returns here, so no click event is posted for a
            // cover tap.
            if (activity == null) {
                return
            }
            actionAndTypesName = 4
            val url = sdk.buildDefaultPlayerUrl(playable)
            val bundle = Bundle()
            bundle.putString("extra_url", url)
            Navigator.start(activity, XmlyWebViewActivity::class.java, bundle)
        } else if (type == XMMiniPlayerView.VIEW_TYPE_CLOSE) {
            actionAndTypesName = 1
        } else if (type == XMMiniPlayerView.VIEW_TYPE_CONTROL) {
            if (isPlaying) {
                actionAndTypesName = 2
            } else {
                actionAndTypesName = 3
            }
        }
        var json = mapOf("expandBubbleType" to actionAndTypesName)
        LogUtils.i(TAG, "clickHandler $json")
        BuryPointManager.postEvent(
            "click",
            "homePage_himaExpandBubble_click",
            "homepage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            gson.toJson(json)
        )
    }

    private val xmlyTicketCallback: VipTicketProvider = object : VipTicketProvider {
        // The SDK callback is invoked only on success. When no ticket is obtained it is never
        // called.
        override fun getVipTicket(callback: VipTicketProvider.VipTicketCallback) {
            scope.launch {
                val userTicket = withContext(Dispatchers.IO) {
                    getUserTicket()
                }
                if (userTicket == null) {
                    LogUtils.w(TAG, "xmlyTicketCallback data is null")
                    return@launch
                }
                LogUtils.i(TAG, "xmlyTicketCallback getVipTicket success")
                callback.onSuccess(userTicket.ticket)
            }
        }

        override fun onVipClaimResult(result: String) {
            LogUtils.i(TAG, "xmlyTicketCallback getVipTicket result $result")
        }

        // Answers synchronously with {"device_id":"<uuid>"}, with no network call.
        override fun getVipDeviceInfo(callback: VipTicketProvider.VipDeviceInfoCallback) {
            val params: MutableMap<String, String> = HashMap()
            params["device_id"] = DeviceIdUtils.getUUID(BaseApplication.getContext())
            val json: String = gson.toJson(params)
            LogUtils.i(TAG, "xmlyTicketCallback getVipDeviceInfo $json")
            callback.onSuccess(json)
        }
    }


    /**
     * Returns null when no user is stored, when the request throws, or when the response has no
     * data. The empty ticket field in the request is filled by the server's reply.
     */
    suspend fun getUserTicket(): UserTicketEntity? {
        val userEntity = UserDao.getUser() ?: return null
        // wearfitVip maps isVip 0 to 2 and any other value to 1. The source channel is always 1.
        val request = UserTicketEntity(
            userId = userEntity.uid.toString(),
            deviceId = DeviceIdUtils.getUUID(BaseApplication.getContext()),
            ticket = "",
            mobile = userEntity.phone ?: "",
            bindDeviceSn = CacheManager.getString("device_sn_${DeviceDao.getLastDeviceMac()}"),
            wearfitVip = if (userEntity.isVip == 0) 2 else 1,
            appVersion = getAppVersion().toString(),
            sourceChannel = 1,
            sourceResourcesId = "",
        )
        return try {
            val resp = RetrofitManager.getInstance().apiHimalata.userTicket(request)
            var data: UserTicketEntity? = resp.data
            data
        } catch (e: Exception) {
            LogUtils.e(TAG, "getUserTicket error: ", e)
            null
        }
    }

    private fun getAppVersion(): Int {
        // Falls back to -1 if reading the version code throws, so the ticket request and the URL
        // still get a value.
        return try {
            AppUtils.getAppVersionCode()
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Starts the query with '?', so baseUrl must not already contain one. The only caller leaves
     * orderNum empty, so xmOrderNum is never added on that path.
     */
    private fun buildHXmlyUrl(baseUrl: String, ticket: String, orderNum: String = ""): String {

        val user = UserDao.getUser()

        val sb = StringBuffer(baseUrl)
        sb.append("?appKey=YOUR_XMLY_APP_KEY")
        sb.append("&device_id=" + DeviceIdUtils.getUUID(BaseApplication.getContext()))
        sb.append("&uid=${user.uid}")
        sb.append("&ticket=$ticket")
        sb.append("&mobile=${user.phone}")
        sb.append("&bind_device_sn=" + CacheManager.getString("device_sn_${DeviceDao.getLastDeviceMac()}"))
        // bind_device_model is added only when a last device exists. It becomes empty when that
        // device has no code.
        if (DeviceDao.getLastDevice() != null) {
            sb.append("&bind_device_model=" + (DeviceDao.getLastDevice()?.code ?: ""))
        }
        // Uses the same mapping as wearfitVip in getUserTicket: isVip 0 gives "2", and any other
        // value gives "1".
        sb.append("&wearfit_vip=" + if (user.isVip == 0) "2" else "1")
        sb.append("&app_version=" + getAppVersion())
        if (!TextUtils.isEmpty(orderNum)) {
            sb.append("&xmOrderNum=$orderNum")
        }
        return sb.toString()
    }

    /**
     * Returns a fixed local message for six SDK error codes. Any other code passes the SDK's own
     * message through unchanged.
     */
    internal fun errorStr(code: Int, errorMsg: String): String {
        when (code) {
            2004 -> return "请购买后使用"
            2501 -> return "此音乐无版权"
            2500 -> return "网络错误，请重试"
            2404 -> return "没找到资源，请重试"
            2027 -> return "无效的id，请重试"
            2021 -> return "试听结束"
            else -> return errorMsg
        }
    }

}
