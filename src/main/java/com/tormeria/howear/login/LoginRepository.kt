/*
 * Drives sign-in by account and password, WeChat, QQ, Google and one-key, then the first data
 * pulls after a login. Each flow reports through the shared loginListener, which logs events and
 * reposts them on the main thread to every registered LoginListener. Most flows end in saveModel,
 * which stores the user, fetches the full profile, and only then reports success. The mutable
 * currentLoginEnum and from are set by login, initOneKey or the public field before a flow starts,
 * and the later asynchronous callbacks read them. initUserInfo separately pulls membership, the
 * bound device list and an ad flag, in that order.
 */
package com.tormeria.howear.login

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.blankj.utilcode.util.GsonUtils
import com.tencent.connect.UserInfo
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.tormeria.common.Constants
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseModel
import com.tormeria.common.dfx.AutoTrace
import com.tormeria.common.dfx.LoginFeedbackLogHelper
import com.tormeria.common.dfx.UserFeedbackLogHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.WKHttpClient
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.temp.ExceptionHandle
import com.tormeria.common.work.IntegralTaskBiz
import com.tormeria.howear.view.device.home.FunctionComponentManager
import com.tormeria.howear.view.user.login.LoginEnum
import com.tormeria.howear.view.user.login.LoginListener
import com.tormeria.howear.model.entity.other.QQLoginModel
import com.tormeria.howear.model.entity.other.QQUser
import com.tormeria.howear.model.entity.other.WeChatTokenModel
import com.tormeria.howear.model.entity.other.WeChatUserInfoModel
import com.tormeria.howear.view.user.login.viewmodel.LoginDataSource
import com.umeng.umverify.UMVerifyHelper
import com.umeng.umverify.listener.UMTokenResultListener
import java.io.IOException
import java.util.HashSet
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * Shared through getInstance, which lazily creates a single instance with double-checked locking
 * on the companion object.
 */
class LoginRepository: BaseModel() {
    private val TAG = "LoginRepository"

    private var mWxApi: IWXAPI? = null
    /**
     * Being a set, registering the same listener twice keeps one entry. It is iterated only inside
     * coroutines on the main dispatcher.
     */
    private val mLoginListeners = HashSet<LoginListener>()
    val dataSource = LoginDataSource()

    private var mTencent:Tencent? = null

    /**
     * Most callbacks read this with !!, so a flow whose callbacks fire while it is still null
     * throws NullPointerException.
     */
    var currentLoginEnum: LoginEnum? = null

    /**
     * login and initOneKey reset this to 0. saveModel clears the remembered account only while it
     * is 0 and the method is not account-password.
     */
    private var from = 0



    companion object {
        /**
         * Volatile makes the reference written under the lock visible to threads that read it
         * without locking.
         */
        @Volatile
        private var INSTANCE: LoginRepository? = null
        /**
         * Passed to startActivityForResult for Google sign-in. The host activity must match it and
         * hand the returned Intent to onActivityResult.
         */
        const val REQ_CODE_SIGN_LOGIN_GOOGLE = 10003


        fun getInstance(): LoginRepository =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: LoginRepository().also {
                    INSTANCE = it
                }
            }
    }

    /**
     * Fans each event out to mLoginListeners. Tracing and feedback logging run on the calling
     * thread, often an IO or OkHttp thread, while the listener calls are posted to the main
     * thread.
     */
    val loginListener: LoginListener = object : LoginListener() {
        override fun onLoginStart(le: LoginEnum) {
            GlobalScope.launch(Dispatchers.Main) {
                mLoginListeners.forEach { l -> l.onLoginStart(le) }
            }
        }

        override fun onLoginCancel(le: LoginEnum) {
            GlobalScope.launch(Dispatchers.Main) {
                mLoginListeners.forEach { l -> l.onLoginCancel(le) }
            }
        }

        override fun onLoginSuccess(le: LoginEnum) {
            // Records the method name in the trace; a QQ login gives "type=QQ".
            AutoTrace.ok("auto_trace_login", "login_success", 0, "type=${le.name}")
            LoginFeedbackLogHelper.flushAfterLogin()
            GlobalScope.launch(Dispatchers.Main) {
                mLoginListeners.forEach { l -> l.onLoginSuccess(le) }
            }
        }

        override fun onLoginFail(errCode: String?, errMsg: String?, le: LoginEnum) {
            // LoginEnum.GOOGLE gives "login_google". Locale.ROOT keeps the lowercasing independent
            // of the device language.
            val scene = "login_${le.name.lowercase(Locale.ROOT)}"
            LoginFeedbackLogHelper.reportFailIfNeeded(
                stage = scene,
                code = errCode,
                reason = errMsg,
                loginType = le.name
            )
            GlobalScope.launch(Dispatchers.Main) {
                mLoginListeners.forEach { l -> l.onLoginFail(errCode, errMsg, le) }
            }
        }

        override fun onOpenId(openId: String?, platform: String, le: LoginEnum) {
            GlobalScope.launch(Dispatchers.Main) {
                mLoginListeners.forEach { l -> l.onOpenId(openId, platform, le) }
            }
        }

        override fun onBindSuccess() {
            GlobalScope.launch(Dispatchers.Main) {
                mLoginListeners.forEach { l -> l.onBindSuccess() }
            }
        }

        override fun onBindFail(errCode: Int, errMsg: String?) {
            GlobalScope.launch(Dispatchers.Main) {
                mLoginListeners.forEach { l -> l.onBindFail(errCode, errMsg) }
            }
        }
    }

    val uiListener: DefaultUiListener = object : DefaultUiListener() {
        override fun onComplete(response: Any?) {
            // The QQ authorization result is parsed from its toString form. The openId and token
            // are stored on the Tencent instance before getQQUserInfo, because that step builds
            // UserInfo from mTencent's qqToken.
            val qqLoginModel = GsonUtils.fromJson(response.toString(), QQLoginModel::class.java)
            mTencent = mTencent ?: Tencent.createInstance(Constants.QQ_LOGIN_APP_ID, BaseApplication.getContext())
            mTencent!!.openId = qqLoginModel.openid
            mTencent!!.setAccessToken(qqLoginModel.access_token, qqLoginModel.expires_in)
            loginListener.onOpenId(qqLoginModel.openid, LoginEnum.QQ.platform.toString(), currentLoginEnum!!)
            getQQUserInfo(qqLoginModel)
        }

        override fun onError(p0: UiError?) {
            // If the error is null, the safe call yields null and toString turns it into the
            // string "null" for the code.
            loginListener.onLoginFail(p0?.errorCode.toString(), p0?.errorMessage, currentLoginEnum!!)
        }

        override fun onCancel() {
            loginListener.onLoginCancel(currentLoginEnum!!)
        }
    }

    /**
     * A registered listener stays referenced by this singleton until unRegisterLoginListener
     * removes it.
     */
    fun registerLoginListener(loginListener: LoginListener) {
        mLoginListeners.add(loginListener)
    }

    fun unRegisterLoginListener(loginListener: LoginListener) {
        mLoginListeners.remove(loginListener)
    }

    /**
     * Records the method and resets from before dispatching. Only account-password and Google
     * start a flow here; any other method only updates that state. Account-password requires
     * non-null account and pwd, or !! throws.
     */
    fun login(currentLoginEnum: LoginEnum, context: Activity, account: String?, pwd: String?) {
        this.currentLoginEnum = currentLoginEnum
        this.from = 0
        when (currentLoginEnum) {
            LoginEnum.ACCOUNT_PASSWORD -> loginWithAccount(account!!, pwd!!)
            LoginEnum.GOOGLE -> loginWithGoogle(context)
            else -> {}
        }
    }

    /**
     * Creates and registers the WeChat API on first use with the application context; later calls
     * return the same object.
     */
    fun getWXAPI(): IWXAPI? {
        if (mWxApi == null) {
            regToWx(BaseApplication.getContext())
        }
        return mWxApi
    }

    private fun regToWx(context: Context) {
        mWxApi = WXAPIFactory.createWXAPI(
                context, Constants.APP_ID_WX, true
        )
        mWxApi?.registerApp(Constants.APP_ID_WX)
    }

    /**
     * Exchanges a WeChat authorization code for an access token. The request is built on an IO
     * coroutine and returns without any callback if no method is set. A transport failure reports
     * "-122"; a response reports the openId and then chains to getWechatUserInfo.
     */
    fun getWechatToken(code: String) {
        GlobalScope.launch(Dispatchers.IO) {
            currentLoginEnum ?: return@launch
            loginListener.onLoginStart(currentLoginEnum!!)
            val urlSb = StringBuffer("https://api.weixin.qq.com/sns/oauth2/access_token?appid=")
            urlSb.append(Constants.APP_ID_WX).append("&secret=")
                    .append(Constants.APP_SECRET_WX).append("&code=").append(code)
                    .append("&grant_type=authorization_code")
            val request = Request.Builder().url(urlSb.toString()).get().build()
            WKHttpClient.loginClient.newCall(request).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    LogUtils.e("onFailure1", call.toString())
                    loginListener.onLoginFail("-122", e.localizedMessage, currentLoginEnum!!)
                }

                @Throws(IOException::class)
                override fun onResponse(call: Call, response: Response) {
                    val body = response.body
                    // The body is parsed as a token model without checking the HTTP status, so the
                    // fields of an error reply arrive as whatever Gson maps.
                    val weChatToken = GsonUtils.fromJson(body?.string(), WeChatTokenModel::class.java)
                    loginListener.onOpenId(weChatToken.openid, LoginEnum.WECHAT.platform.toString(), currentLoginEnum!!)
                    getWechatUserInfo(weChatToken)
                }
            })
        }
    }

    /**
     * Second WeChat step: fetches the profile with the token and openId, then signs in on the
     * server. A transport failure reports "-10005".
     */
    fun getWechatUserInfo(weChatTokenModel: WeChatTokenModel) {
        val url: String = java.lang.StringBuffer("https://api.weixin.qq.com/sns/userinfo?access_token=")
                .append(weChatTokenModel.access_token)
                .append("&openid=")
                .append(weChatTokenModel.openid).toString()
        val request = Request.Builder().url(url).get().build()
        WKHttpClient.loginClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e(TAG, call.toString())
                loginListener.onLoginFail("-10005", e.localizedMessage, currentLoginEnum!!)
            }

            override fun onResponse(call: Call, response: Response) {
                // platformLogin suspends, so the OkHttp callback moves the rest of the work into
                // an IO coroutine.
                GlobalScope.launch(Dispatchers.IO) {
                    val body = response.body
                    val weChatUserInfoModel = GsonUtils.fromJson(body!!.string(), WeChatUserInfoModel::class.java)
                    try {
                        val result = platformLogin(weChatUserInfoModel.headimgurl,
                                weChatUserInfoModel.nickname, weChatTokenModel.openid,
                                platform = LoginEnum.WECHAT.platform)
                        // A server-side refusal reports its own code and message and skips
                        // saveModel.
                        if (!result.isSuccess) {
                            loginListener.onLoginFail(result.code.toString(), result.msg, currentLoginEnum!!)
                            return@launch
                        }
                        // The server model is tagged with the WeChat openId and platform before
                        // saveModel stores it.
                        result.data!!.openId = weChatUserInfoModel.openid
                        result.data!!.platform = LoginEnum.WECHAT.platform
                        saveModel(result.data!!)
                    } catch (e: Exception) {
                        // Any exception, including a body parse error or a null data, reports code
                        // "-1".
                        loginListener.onLoginFail("-1", e.localizedMessage, currentLoginEnum!!)
                    }
                }
            }
        })
    }

    /**
     * Reports the start only after uiListener has already reported the openId, so listeners see
     * onOpenId before onLoginStart for QQ.
     */
    private fun getQQUserInfo(qqLoginModel: QQLoginModel) {
        loginListener.onLoginStart(currentLoginEnum!!)
        val userInfo = UserInfo(BaseApplication.getContext(), mTencent!!.qqToken)
        userInfo.getUserInfo(object : DefaultUiListener() {
            override fun onComplete(p0: Any?) {
                val qqUser = GsonUtils.fromJson(p0.toString(), QQUser::class.java)
                GlobalScope.launch(Dispatchers.IO) {
                    try {
                        // figureurl_qq_1 from the QQ profile is sent as the avatar.
                        val result = platformLogin(qqUser.figureurl_qq_1,
                                qqUser.nickname, qqLoginModel.openid,
                                platform = LoginEnum.QQ.platform)
                        if (!result.isSuccess) {
                            loginListener.onLoginFail(result.code.toString(), result.msg, currentLoginEnum!!)
                            return@launch
                        }
                        // Like WeChat, the QQ openId and platform are set on the model before it
                        // is saved.
                        result.data!!.openId = qqLoginModel.openid
                        result.data!!.platform = LoginEnum.QQ.platform
                        saveModel(result.data!!)
                    } catch (e: Exception) {
                        loginListener.onLoginFail("-1", e.localizedMessage, currentLoginEnum!!)
                    }
                }
            }

            // Profile errors and cancels are reported against currentLoginEnum, the same as the
            // authorization step in uiListener.
            override fun onError(p0: UiError?) {
                loginListener.onLoginFail(p0?.errorCode.toString(), p0?.errorMessage, currentLoginEnum!!)
            }

            override fun onCancel() {
                loginListener.onLoginCancel(currentLoginEnum!!)
            }
        })
    }

    /**
     * A pass-through to LoginDataSource that all third-party flows share; it must be called from a
     * coroutine.
     */
    suspend fun platformLogin(avatar: String?, nickname: String?, openId: String?, platform: Int): BaseResult<UserModel> {
        return dataSource.platformLogin(avatar, nickname, openId, platform)
    }

    @Suppress("UNUSED_PARAMETER")
    fun bindThird(le: LoginEnum, context: Activity) {
    }

    /**
     * Reports the start, builds options that ask for an ID token and an email address, and
     * launches the Google sign-in screen. The result returns to the host activity under
     * REQ_CODE_SIGN_LOGIN_GOOGLE, and the flow continues in onActivityResult.
     */
    private fun loginWithGoogle(context: Activity) {
        try {
            loginListener.onLoginStart(currentLoginEnum!!)

            // 配置 Google 登录选项
            val gso = com.google.android.gms.auth.api.signin.GoogleSignInOptions.Builder(
                com.google.android.gms.auth.api.signin.GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken("YOUR_GOOGLE_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .requestEmail()
                .build()

            // 获取 Google Sign-In 客户端
            val mGoogleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(context, gso)

            // 启动登录流程
            val signInIntent = mGoogleSignInClient.signInIntent
            context.startActivityForResult(signInIntent, REQ_CODE_SIGN_LOGIN_GOOGLE)
        } catch (e: Exception) { }
    }

    // 处理 Google 登录结果
    fun onActivityResult(data: Intent?) {
        // Errors while reading the Intent are reported as "-1" by the outer catch; errors during
        // the server call are reported as "-1" by the inner catch.
        try {
            // 解析登录结果
            val task = com.google.android.gms.auth.api.signin.GoogleSignIn.getSignedInAccountFromIntent(data)
            // getResult throws ApiException when sign-in failed or was cancelled, so both reach
            // the outer catch.
            val account = task.getResult(com.google.android.gms.common.api.ApiException::class.java)

            // Missing Google profile fields are sent as empty strings rather than null.
            val avatar = account.photoUrl?.toString().orEmpty()
            val nickname = account.displayName.orEmpty()
            val openId = account.id.orEmpty()
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val result = platformLogin(avatar, nickname, openId,
                        platform = LoginEnum.GOOGLE.platform)
                    if (!result.isSuccess) {
                        loginListener.onLoginFail(result.code.toString(), result.msg, currentLoginEnum!!)
                        return@launch
                    }
                    // Unlike WeChat and QQ, the Google path saves the server model without setting
                    // openId or platform on it.
                    saveModel(result.data!!)
                } catch (e: Exception) {
                    loginListener.onLoginFail("-1", e.localizedMessage, currentLoginEnum!!)
                }
            }
        } catch (e: Exception) {
            loginListener.onLoginFail("-1", e.localizedMessage, currentLoginEnum!!)
        }
    }


    /**
     * The start is reported on the caller's thread, and the network call runs on IO.
     * ExceptionHandle maps thrown errors to a code and message.
     */
    private fun loginWithAccount(account: String, pwd: String) {
        loginListener.onLoginStart(currentLoginEnum!!)
        GlobalScope.launch(Dispatchers.IO) {
            val result: BaseResult<UserModel>
            try {
                result = dataSource.login(account, pwd)
                if (!result.isSuccess) {
                    loginListener.onLoginFail(result.code.toString(), result.msg, currentLoginEnum!!)
                    return@launch
                }
                // The account is remembered only after the server accepts it, and before
                // saveModel.
                UserDao.saveLastLoginAccount(account)
                saveModel(result.data!!)
            } catch (e: Exception) {
                val handleException = ExceptionHandle.handleException(e)
                loginListener.onLoginFail(handleException.code.toString(), handleException.errMsg, currentLoginEnum!!)
            }
        }
    }

    /**
     * The order matters. It clears the remembered account for third-party first logins, saves the
     * basic user, fetches full info, saves that, and only then reports success. Goal syncing and
     * the new-user report run after listeners are notified. If the info call fails, the basic user
     * stays saved while failure is reported.
     */
    suspend fun saveModel(userModel: UserModel) {
        // A QQ login with from 0 clears the remembered account; an account-password login keeps it
        // for the login screen.
        if (from == 0 && currentLoginEnum != LoginEnum.ACCOUNT_PASSWORD) {
            UserDao.clearLastLoginAccount()
        }
        UserDao.saveUser(userModel)
        val result: BaseResult<UserModel>
        try {
            result = dataSource.getUserInfo()
            if (result.isSuccess) {
                UserDao.saveUserByInfo(result.data!!)
                loginListener.onLoginSuccess(currentLoginEnum!!)
                // getUser is read back after saveUserByInfo, so uid and createTime come from the
                // merged local record.
                val user = UserDao.getUser()!!
                refreshRainbowTarget(user)
                newUserAdd(user.uid, user.createTime)
            } else {
                loginListener.onLoginFail(result.code.toString(), result.msg, currentLoginEnum!!)
            }
        } catch (e: Exception) {
            loginListener.onLoginFail("-1", e.localizedMessage, currentLoginEnum!!)
            return
        }
    }

    /**
     * Copies only positive goals from the profile into the local target. With goalNum 8000 and
     * goalActiveTime 0, step becomes 8000, and active keeps its local value.
     */
    private fun refreshRainbowTarget(userModel: UserModel) {
        LogUtils.i(TAG, "refreshRainbowTarget user.goalNum: ${userModel.goalNum}" +
            " , userModel.goalActiveTime: ${userModel.goalActiveTime}" +
            " , userModel.goalIntensityTime: ${userModel.goalIntensityTime}")
        val target = RainbowTargetManager.getTarget()
        if (userModel.goalNum > 0) {
            target.step = userModel.goalNum
        }
        if (userModel.goalActiveTime > 0) {
            target.active = userModel.goalActiveTime
        }
        if (userModel.goalIntensityTime > 0) {
            target.strength = userModel.goalIntensityTime
        }
        RainbowTargetManager.save(target)
    }

    /**
     * Returns the server's string on success. A refusal, an exception, or a null data (its
     * NullPointerException is caught) all return "", so callers cannot tell those cases apart.
     */
    suspend fun forceBind(keepPlatform: Int, phone: String?): String {
        var result: BaseResult<String>
        try {
            result = dataSource.forceBind(keepPlatform, phone)
            LogUtils.i(TAG, "forceBinding result: $result")
            if (result.isSuccess) {
                return result.data!!
            }
        } catch (e: Exception) {
        }
        return ""
    }

    /**
     * Each of the three steps has its own error handling, so a membership failure does not stop
     * the device list, and neither stops the ad check.
     */
    fun initUserInfo() {
        LogUtils.i(TAG, "initUserInfo")
        UserFeedbackLogHelper.traceStart("cold_init")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                getMembersUserInfo()
            } catch (e: Exception) {
                LogUtils.e(TAG, "initUserInfo getMembersUserInfo error:" + e.message)
                UserFeedbackLogHelper.onMembersFail("-1", e.message)
            }
            try {
                getUserDeviceList()
            } catch (e: Exception) {
                LogUtils.e(TAG, "initUserInfo  getUserDeviceList error:" + e.message)
                UserFeedbackLogHelper.onDeviceListFail("-1", e.message)
            }
            getAds()
        }
    }

    /**
     * Asks for the ad switch with the product of the last used device, which is null when no
     * device is stored. isShowAd is written only on success, true only when data is "1"; a failure
     * keeps the previous value.
     */
    private suspend fun getAds() {
        try {
            val device = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
            val result = RetrofitManager.getInstance().apiSystem
                .adsControl("2", "1", device?.productId)
            LogUtils.i(TAG, "adsControl result: $result")
            if (result.isSuccess) {
                PreferencesUtils.putBoolean(
                    BaseApplication.getContext(),
                    "isShowAd", "1" == result.data
                )
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "adsControl error: " + e.message)
            return
        }
    }

    /**
     * Membership data is merged into the stored user only on success; failures go to the feedback
     * log and are not thrown.
     */
    private suspend fun getMembersUserInfo() {
        LogUtils.i(TAG, "getMembersUserInfo start")
        UserFeedbackLogHelper.traceStart("members")
        val userInfoResult = dataSource.getMembersUserInfo()
        if (userInfoResult.isSuccess) {
            LogUtils.i(TAG, "getMembersUserInfo success")
            UserFeedbackLogHelper.traceOk("members")
            UserDao.saveUserByVip(userInfoResult.data!!)
        } else {
            LogUtils.i(TAG, "getMembersUserInfo fail code: ${userInfoResult.code} , msg: ${userInfoResult.msg}")
            UserFeedbackLogHelper.onMembersFail(userInfoResult.code.toString(), userInfoResult.msg)
        }
    }

    /**
     * On failure it returns before syncing, so neither the local device table nor the function
     * components change.
     */
    private suspend fun getUserDeviceList() {
        LogUtils.i(TAG, "getUserDeviceList start")
        UserFeedbackLogHelper.traceStart("device_list")
        val userDeviceResult = dataSource.getUserDeviceList()
        if (!userDeviceResult.isSuccess) {
            LogUtils.i(TAG, "getUserDeviceList fail code: ${userDeviceResult.code} , msg: ${userDeviceResult.msg}")
            UserFeedbackLogHelper.onDeviceListFail(userDeviceResult.code.toString(), userDeviceResult.msg)
            return
        }
        LogUtils.i(TAG, "getUserDeviceList success")
        UserFeedbackLogHelper.traceOk("device_list")
        val devices = userDeviceResult.data
        // Sync runs with whatever list the server returned, including an empty or null one.
        DeviceDao.syncBindDevices(devices)
        if (!devices.isNullOrEmpty()) {
            // The first returned device becomes the last used device only when none is stored yet;
            // an existing choice is kept.
            if (TextUtils.isEmpty(DeviceDao.getLastDeviceMac())) {
                DeviceDao.saveLastDeviceMac(devices[0]!!.mac)
            }
            // Task 2 is marked done whenever at least one device is bound, on every successful
            // fetch.
            IntegralTaskBiz.integralTaskDone(2)
        }
        // Runs after every successful fetch, even with no devices, so components reflect the table
        // just synced.
        FunctionComponentManager.refreshDataFromDataBase()
    }

    /**
     * 通用刷新接口：拉取设备列表并同步到本地，返回当前是否已有绑定设备。
     */
    suspend fun fetchAndSyncUserDeviceList(): Boolean {
        // A thrown error gives false. A server refusal does not throw, so the answer then comes
        // from whatever the local table already held.
        try { getUserDeviceList() } catch (e: Exception) {
            LogUtils.e(TAG, "fetchAndSyncUserDeviceList error: ${e.message}")
            return false
        }
        return try { DeviceDao.getDeviceList().isNotEmpty() } catch (e: Exception) {
            LogUtils.e(TAG, "fetchAndSyncUserDeviceList error: ${e.message}")
            false
        }
    }

    /**
     * Reports a user to the server once per uid. With uid 42 the cache key is "42 +
     * LOGIN_USER_FIRST".
     */
    private fun newUserAdd(uid: Int, createTime: Long) {
        val key = "$uid + LOGIN_USER_FIRST"
        if (!CacheManager.getBoolean(key)) {
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    val result = RetrofitManager.getInstance().apiWakeEvent
                            .newUserAdd(BasicRequest.UserAdd(uid, createTime, 1, 2))
                    if (result.isSuccess) {
                        // The flag is saved only on success, so a failed or thrown report is tried
                        // again on the next login.
                        CacheManager.saveBoolean(key, true)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Stays null until initOneKey runs; getMAuthHelper returns it as is.
     */
    private var mAuthHelper: UMVerifyHelper? = null

    /** The one-key sign-in helper that initOneKey made; the one-key page configures and asks it. */
    fun getMAuthHelper(): UMVerifyHelper? = mAuthHelper

    /**
     * Makes the one-key sign-in helper: a token it hands back signs in on the server, a failure is
     * the login listeners' onLoginFail.
     */
    fun initOneKey(context: Context) {
        // Sets the one-key method and resets from, so saveModel later reads ONE_KEY as the current
        // method.
        currentLoginEnum = LoginEnum.ONE_KEY
        from = 0
        mAuthHelper = UMVerifyHelper.getInstance(context, object : UMTokenResultListener {
            override fun onTokenSuccess(result: String) {
                // A reply without a token gives "", and then nothing is reported and no login
                // starts.
                val token = JSONObject(result).optString("token")
                if (token.isNotEmpty()) loginWithOneKey(token)
            }

            override fun onTokenFailed(result: String) {
                // Missing code or msg fields become empty strings in the failure report.
                val json = JSONObject(result)
                loginListener.onLoginFail(json.optString("code"), json.optString("msg"), LoginEnum.ONE_KEY)
            }
        })
    }

    /**
     * Reports against LoginEnum.ONE_KEY directly, while saveModel still reports with
     * currentLoginEnum, which initOneKey set to the same value.
     */
    private fun loginWithOneKey(token: String) {
        loginListener.onLoginStart(LoginEnum.ONE_KEY)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The server exchanges the one-key token for a user model; refusals and exceptions
                // end the flow before saveModel.
                val result = RetrofitManager.getInstance().apiAccount.loginWithOneKey(BasicRequest.LoginWithOneKey(token))
                if (!result.isSuccess) {
                    loginListener.onLoginFail(result.code.toString(), result.msg, LoginEnum.ONE_KEY)
                    return@launch
                }
                saveModel(result.data!!)
            } catch (e: Exception) {
                val handleException = ExceptionHandle.handleException(e)
                loginListener.onLoginFail(handleException.code.toString(), handleException.errMsg, LoginEnum.ONE_KEY)
            }
        }
    }

    fun setBindModel(isBind: Boolean) {

    }
}
