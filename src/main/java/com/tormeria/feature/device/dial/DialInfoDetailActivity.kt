/*
 * Renders the detail page for one watch face (dial) and runs its buy, free-claim and install flows
 * against the watch. initData takes id and mac from a deep-link URI or from intent extras.
 * addObserve wires the DialMarketViewModel LiveData once, and loadData fires the recommendation,
 * promotion and description requests whose observers fill the views and call refreshBtn. An
 * install goes goToInstall, doFreeClaim, startInstall, then either a watch memory query answered
 * in mListener or getDialUrl, then downloadDial, downloadCallback and install, and EventBus
 * DialEvents drive progress in onOTAEvent. dialModel is shared mutable state whose type, fileUrl,
 * progress and isPurchased these paths rewrite, and isInstalling blocks back navigation.
 */
package com.tormeria.feature.device.dial

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import com.blankj.utilcode.util.ConvertUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialDetailExtendInfo
import com.tormeria.common.location.ILocationListener
import com.tormeria.common.location.LocationBean
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.PayTypeDialog
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.tormeria.feature.device.dialog.DialPromoNextDialog
import com.tormeria.feature.device.viewModel.DialMarketViewModel
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.tormeria.common.burypoint.DialNewDetailExposureInfo
import com.tormeria.common.burypoint.MemberFreeEnterInfo
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.device.work.DialUtil
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import android.text.TextUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.PreferencesUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.burypoint.DialDetailNewExtendInfo
import com.tormeria.common.burypoint.FromConnectExtendInfo
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.blankj.utilcode.util.NetworkUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.network.host.Host
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.LocalWebPageUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.device.dial.js.DevelopmentEnvironmentJsApi
import com.tormeria.feature.device.dial.js.DialJsApi
import com.tormeria.feature.device.dial.js.UserJsApi
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import com.tormeria.common.EventMgr
import com.tormeria.common.burypoint.DialDetailExposureInfo
import com.tormeria.common.burypoint.WatchInfoExtendInfo
import com.tormeria.commonui.dialog.WatchDeviceSelectDialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Html
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.entity.device.dial.DialPromoModel
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.device.adapter.dial.isPositive
import com.tormeria.feature.device.dialog.DialPromoDetailDialog
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.JsonObject
import com.tormeria.common.burypoint.DialLikeExtendInfo
import com.tormeria.common.network.entity.device.dial.DialPromoNextDial
import com.tormeria.common.network.entity.device.dial.DialPromoNextModel
import com.tormeria.common.network.entity.device.dial.DialRecommendedModel
import com.tormeria.commonui.dialog.PayFailDialog
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_BUY_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_BUY_DIAL
import com.tormeria.feature.device.dial.adpater.DialRecommendAdapter
import com.tormeria.feature.device.dial.adpater.expandRecommendGridHeight
import com.tormeria.feature.device.dialog.DialBuySuccessDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.burypoint.DialDetailLikeExtendInfo
import com.tormeria.common.burypoint.ExposureManager
import com.tormeria.common.network.entity.device.dial.DialPromotionBannerModel
import com.tormeria.feature.device.R
import com.tormeria.feature.device.dial.view.DialNudgeBar
import android.Manifest
import android.content.pm.PackageManager
import com.tormeria.common.temp.event.DialEvent
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_INSTALL_DIAL
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

class DialInfoDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {
    companion object {
        /**
         * Result code that ladderPay and newPay compare with result.code. On a match they show a
         * session toast and re-request promotion and description data instead of opening
         * PayFailDialog.
         */
        private const val LADDER_SESSION_INVALID = 60003

        private const val INSTALL_OTA_STALL_TIMEOUT_MS = 60_000L

    }

        /**
         * Records the closed scene with ScenarioBannerHelper and logs it under the activity's TAG.
         * The activity is passed in explicitly so its TAG can be read.
         */
        private fun onScenarioBannerClosed(activity: DialInfoDetailActivity, closedScene: String) {
            ScenarioBannerHelper.markClosed(closedScene)
            LogUtils.i(activity.TAG, "scenario banner closed scene=$closedScene")
        }

    /**
     * The currently shown dial, replaced by each dialDescData emission and null until the first
     * one. Many methods dereference it with !!, so they require a description to have been loaded.
     */
    internal var dialModel: DialModel? = null

    /**
     * Dial id as text. It comes from the URI's dialId or the "id" extra, and switchToDial,
     * recommendation clicks and handleMatchedDial rewrite it before loadData reuses it for every
     * request.
     */
    private var id: String? = null

    /**
     * Device MAC sent with every dial request. goToInstall and handleInstallCheck fill it from the
     * connected watch only when it is still empty.
     */
    private var mac: String? = null

    /**
     * Watch chosen by the caller through the "deviceModel" extra or later through
     * WatchDeviceSelectDialog. When null, checkWatchDialMatch falls back to the current device and
     * the device-list observer hides tvChangeWatch.
     */
    internal var deviceModel: DeviceModel? = null

    /**
     * Set by checkWatchDialMatch and handleMatchedDial. It decides whether the change-watch text
     * names the device and whether tvChangeWatch is hidden for a single-device list.
     */
    private var isMatchDial = false     /* 该表盘是否对当前手表匹配 */

    /**
     * Guards the exposure events at the end of refreshBtn so they post once per dial. switchToDial
     * and recommendation clicks reset it to false.
     */
    private var isShowPoint = false

    /**
     * Becomes true in startInstall and while a download reports progress. It is cleared on a
     * memory rejection, a download failure or a finished download, and together with the transfer
     * service's own flag it blocks onBackPressed.
     */
    private var isInstalling = false    //是否正在安装表盘

    /**
     * Set from the URI query startInstall=true. The dialDescData observer consumes it once, so a
     * deep link starts installing as soon as the description arrives.
     */
    private var startInstall = false

    /**
     * Makes onOTAEvent post the install exposure only for the first DialEvent received while
     * dialModel is set.
     */
    private var hasReport: Boolean = false

    //是否会员免费
    private var isMemberFree = false

    /**
     * 存在宣传的情况
     */
    private var keepBarExposed = false      //领取权益的宣传/已领取的宣传

    /**
     * Makes ladder_promo_exposure fire once per loadData, which resets it together with the
     * keep-bar flags.
     */
    private var promoBarExposed = false      //折扣的宣传

    /**
     * 权益条状是否被用户关闭了
     */
    private var keepBarClosedByUser = false

    /**
     * The open ladder dialog. It is kept so that a new one dismisses the old one first and so that
     * onDestroy can close it.
     */
    private var promoNextDialog: DialPromoNextDialog? = null

    /**
     * showRecommendDial and switchToDial reset it, so each newly loaded dial posts its own detail
     * exposure from the dialDescData observer.
     */
    private var isExposurePoint = false //是否已上报曝光点

    /**
     * Entry source read from the "from" extra, defaulting to 2. The value 3 exempts the page from
     * finishing on disconnect and from needing a deviceModel in checkWatchDialMatch, and the value
     * is copied into every tracking payload and pay URL.
     */
    private var from = 2

    /**
     * Adapter positions of recommended dials already reported as exposed. The set is cleared
     * whenever a new list is bound, so each position reports once per list.
     */
    private val exposedRecommendPositions: MutableSet<Int> = mutableSetOf()

    /**
     * Set by markLadderPending after a ladder purchase succeeds. Install tracking reads its level
     * and order id, and onOTAEvent clears it once the same dial installs.
     */
    private var ladderPending: LadderPendingTrack? = null

    /**
     * addObserve also runs from onNewIntent. This flag stops a second call from registering every
     * observer again, which would make each emission handled twice.
     */
    private var observersAdded = false

    /**
     * This field and the two below hold the current recommendation listeners, so
     * setupScrollListener can detach them before attaching new ones for the next list.
     */
    private var recommendScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    private var recommendGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private var recommendScrollListener: RecyclerView.OnScrollListener? = null

    /**
     * Refreshed from HistoryDeviceConnectedHelper in initData and on every non-connected device
     * state. It is copied into tracking payloads, pay request extras and pay URLs.
     */
    private var watchConnectStatus = 1  //手表的连接状态

    /**
     * Device-service listener that initData registers for device-state and available-memory events
     * and that onDestroy unregisters.
     */
    private val mListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Events that arrive after the page started finishing would touch views and dialogs of
            // a dead window, so they are dropped.
            if (isFinishing || isDestroyed) {
                return
            }
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    // Any state other than connected refreshes the status. The page also closes
                    // unless it was opened with from 3 or history connection is enabled.
                    if (code != DeviceState.STATE_CONNECTED) {
                        watchConnectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
                        if (from != 3 && !HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                            finish()
                        }
                    }
                }

                // Reply to the getAvailableMemory request that startInstall sends when
                // DeviceDao.isSupport(161) holds. This branch decides whether the install
                // continues.
                EventType.TYPE_AVAILABLE_MEMORY -> {
                    LoadingDialog.dismissLoading()
                    // Only codes 0 and 10 count as a usable reply. Any other code clears
                    // isInstalling and stops without a message.
                    if (code == 0 || code == 10) {
                        val availableMemory = data as Int
                        if (availableMemory == 0) {
                            //不支持获取可用内存
                            val content = getString(com.tormeria.commonui.R.string.dial_number_tip)
                            CommonBottomTipDialog(
                                context,
                                getString(com.tormeria.commonui.R.string.tip89),
                                content,
                                arrayOf(getString(com.tormeria.commonui.R.string.tip38))
                            ).show()
                            // A zero reply ends the install attempt, so the back-press guard is
                            // released.
                            isInstalling = false
                            return
                        }
                        // The value is handled as kilobytes: multiplying by 1024 gives bytes for
                        // display with two decimals. For example, 2048 becomes 2,097,152 bytes,
                        // shown as about 2 MB.
                        val dataMemory = ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
                        LogUtils.i(TAG, "availableMemory size: $dataMemory")
                        val model = dialModel
                        if (model == null) {
                            LogUtils.w(TAG, "availableMemory event but dialModel is null, skip install")
                            isInstalling = false
                            return
                        }
                        // fileSize is compared with the raw reply in the same unit. A file larger
                        // than the free space shows the memory tip and aborts.
                        if (model.fileSize > availableMemory) {
                            var tip =
                                getString(com.tormeria.commonui.R.string.device_memory_tip, "$dataMemory")
                            // When DeviceDao.isSupport(237) holds, a fixed tip replaces the one
                            // that states the free size.
                            if (DeviceDao.isSupport(237))
                                tip = getString(com.tormeria.commonui.R.string.custom_memory_tip_dial)
                            CommonBottomTipDialog(
                                context,
                                getString(com.tormeria.commonui.R.string.tip89),
                                tip,
                                arrayOf(getString(com.tormeria.commonui.R.string.tip38))
                            ).show()
                            isInstalling = false
                            return
                        }
                        // Same blind-box shortcut as in startInstall. An owned dial becomes type
                        // 1, takes its stored fileUrl and downloads directly. Without a URL it
                        // falls through to getDialUrl.
                        isInstalling = true
                        dialModel?.let {
                            if (isDialOwnedByBlindBox(it.id)) {
                                LogUtils.i(TAG, "blindBox owned (memory check path), use fileUrl directly")
                                dialModel?.type = 1
                                refreshBtn()
                                val fixedUrl = getBlindBoxFileUrl(it.id)
                                if (!fixedUrl.isNullOrEmpty()) {
                                    dialModel?.fileUrl = fixedUrl
                                }
                                val hasUrl = !dialModel?.fileUrl.isNullOrEmpty()
                                if (hasUrl) {
                                    setProgress(getString(com.tormeria.commonui.R.string.tip85), 0)
                                    mViewModel.downloadDial(dialModel!!, downloadCallback)
                                    return
                                }
                            }
                        }
                        // Asks the server for the download URL. The dialUrlData observer stores it
                        // and starts downloadDial.
                        mViewModel.getDialUrl(id, mac)
                        setProgress(getString(com.tormeria.commonui.R.string.tip85), 0)
                    } else {
                        isInstalling = false
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Payment-choice handler for the regular purchase. Each wallet method goes through newPay with
     * the matching PayWayEnum and then records a click through payTypeDialogBuyPoint.
     */
    private val buyCallback = object : PayTypeDialog.OnPayTypeDialogCallBack {
        override fun aliPay(dialModel: DialModel) {
            newPay(PayWayEnum.ALI, dialModel.id)
            payTypeDialogBuyPoint("aliPay")
        }

        override fun weChatPay(dialModel: DialModel) {
            newPay(PayWayEnum.WECAHT, dialModel.id)
            payTypeDialogBuyPoint("weChatPay")
        }


        override fun paypal(dialModel: DialModel) {
            newPay(PayWayEnum.PAYPAL, dialModel.id)
            payTypeDialogBuyPoint("paypal")
        }

        // Opens the exchange page through launch, so a RESULT_OK from a redemption starts the
        // install in the result callback.
        override fun redemptionCode(dialModel: DialModel) {
            var intent = Intent()
            intent.setClassName(context, "com.tormeria.feature.user.exchangeCode.DialExchangeActivity")
            intent.putExtra("exchange_type", 1)
            intent.putExtra("dialId", dialModel.id)
            launch.launch(intent)
            payTypeDialogBuyPoint("duihuanma")
        }


        override fun stripePay(dialModel: DialModel) {
            newPay(PayWayEnum.STRIPE, dialModel.id)
            payTypeDialogBuyPoint("more")
        }


    }

    /**
     * Posts a click whose action name embeds payType: for example, "aliPay" yields
     * deviceModule_watch_aliPay_pay_click. It requires dialModel to be loaded because of the !!.
     */
    fun payTypeDialogBuyPoint(payType: String) {
        var trackInfo = DialDetailExtendInfo(
            dialModel!!.id.toString(),
            from,
            watchConnectStatus,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        var toJson = GsonFactory.getSingletonGson().toJson(trackInfo)


        BuryPointManager.postEvent(
            "click",
            "deviceModule_watch_${payType}_pay_click",
            "deviceModule_watch_old",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            toJson
        )
    }

    /**
     * Receives download state: code -1 is failure, 0 is progress with t as percent, and 1 is done.
     * Every code ends in refreshBtn, so the button follows the progress written into dialModel.
     */
    private val downloadCallback = object : SimpleCallback<Any, Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            when (code) {
                -1 -> {
                    isInstalling = false
                    ToastUtils.showToast(getString(com.tormeria.commonui.R.string.deviceupdata_xiazaishibai))
                    LogUtils.i(TAG, "下载失败")
                }

                0 -> {
                    // refreshBtn shows any progress value other than -1 as an ongoing transfer
                    // with the progress bar.
                    isInstalling = true
                    dialModel!!.progress = t
                }

                // After the download, the dial is reported to the cloud with 1 and handed to
                // install. From then on, progress comes from DialEvents in onOTAEvent.
                1 -> {
                    isInstalling = false
                    LogUtils.i(TAG, "下载成功")
                    dialModel!!.progress = t
                    dialModel!!.let {
                        mViewModel.uploadCloud(1, it)
                        mViewModel.install(context, it)
                    }
                }
            }
            refreshBtn()
        }
    }

    /**
     * One-shot location result for the description request. Both callbacks remove the two-second
     * timeout and stop location, so the timeout does not also request the description.
     */
    private val loadDataListener = object : ILocationListener {
        override fun onLocationChanged(locationBean: LocationBean) {
            handler.removeCallbacks(loadLocationTimeout)
            mLocationManager.stopLocation()
            if (locationBean != null) {
                LogUtils.d(
                    "DialInfoDetailActivity",
                    "lat:" + locationBean.lat + " lon:" + locationBean.lon + " altitude:" + locationBean.altitude
                )
                // Lat and lon feed the description request. The 0.0, 0.0 used in the other
                // branches is this page's way of sending no location.
                mViewModel.getDialDescByIdAndLocation(
                    id, mac, locationBean.lat,
                    locationBean.lon
                )
            } else {
                mViewModel.getDialDescByIdAndLocation(
                    id, mac,
                    0.0, 0.0
                )
            }
        }

        override fun onLocationError(errCode: Int?, errMsg: String?) {
            handler.removeCallbacks(loadLocationTimeout)
            mLocationManager.stopLocation()
            mViewModel.getDialDescByIdAndLocation(
                id, mac, 0.0, 0.0
            )
        }

    }

    /**
     * Built on first use. setOnceLocation asks the location manager for a single fix.
     */
    private val mLocationManager: LocationManager by lazy {
        LocationManager.Builder().apply {
            setOnceLocation(true)
        }.build()
    }

    /**
     * Posted 2000 ms after startLocation in loadData. If no fix has arrived by then, it stops
     * location and loads the description with 0, 0.
     */
    private val loadLocationTimeout = Runnable {
        LogUtils.i(TAG, "location timeout")
        mLocationManager.stopLocation()
        mViewModel.getDialDescByIdAndLocation(
            id, mac, 0.0, 0.0
        )
    }

    /**
     * Main-looper handler, so the timeout runs on the UI thread just like the location callbacks
     * it competes with.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Result of the exchange page. On RESULT_OK the install starts; when history connection is
     * enabled, it first passes handleInstallCheck(false), which shows no dialog when the watch is
     * missing.
     */
    private val launch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            LogUtils.i(TAG, "registerForActivityResult code: ${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                    val isCan = handleInstallCheck(false)
                    if (isCan) startInstall()
                } else {
                    startInstall()
                }
            }

        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkWatchDialMatch()
    }

    override fun initData() {
        super.initData()

        // The EventBus registration delivers DialEvents to onOTAEvent. This registration and the
        // device listener below are undone in onDestroy.
        EventBus.getDefault().register(this)

        val listener: OnEventListener = mListener
        ServiceManager.getDeviceService().registerListener(
            listener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_AVAILABLE_MEMORY
        )

        // The local broadcast receiver is only registered when DeviceDao.isSupport(123) holds, and
        // onDestroy applies the same check when unregistering.
        if (DeviceDao.isSupport(123)) {
            DialUtil.getInstance()
                .registerLocalBroadCastReceiver(this@DialInfoDetailActivity)
        }

        // Deep-link parameters win. Extras are read only when the URI lacks id or mac, and only
        // then are from and deviceModel taken from the intent, so a URI entry keeps from at 2.
        val uri = intent.data
        if (uri != null) {
            id = uri.getQueryParameter("dialId")
            mac = uri.getQueryParameter("deviceMac")
            startInstall = uri.getQueryParameter("startInstall") == "true"
        }
        if (id.isNullOrEmpty() || mac.isNullOrEmpty()) {
            id = intent.getStringExtra("id")
            mac = intent.getStringExtra("mac")
            from = intent.getIntExtra("from", 2)

            // A failing deserialisation is logged and leaves deviceModel null.
            try {
                if (intent.hasExtra("deviceModel")) {
                    deviceModel =
                        intent.getSerializableExtra("deviceModel") as? DeviceModel
                }
            } catch (e: Exception) {
                Log.e(TAG, "initData: ", e)
            }
        }

        // The exposure dereferences id with !!, so either the URI or the extras must have supplied
        // a dial id.
        watchConnectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        //表盘详情页曝光事件
        val dialNewDetailExposureInfo = DialNewDetailExposureInfo(
            id!!.toString(), from, watchConnectStatus, BuryPointManager.launchId,
            BuryPointManager.sessionId
        )

        BuryPointManager.postEvent(
            "exposure",
            "deviceModule_watch_home_classify_watchdetail_exposure_new",
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(dialNewDetailExposureInfo)
        )
    }

    /**
     * Reuses the running page for a new request. For example, if the page shows id "5" and the new
     * intent carries extra id "9" without a URI, id, mac and from switch to the extras; with extra
     * "5" they stay unchanged.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        val uri = intent.data
        if (uri != null) {
            id = uri.getQueryParameter("dialId")
            mac = uri.getQueryParameter("deviceMac")
            startInstall = uri.getQueryParameter("startInstall") == "true"
        }
        if (id.isNullOrEmpty() || mac.isNullOrEmpty()) {
            id = intent.getStringExtra("id")
            mac = intent.getStringExtra("mac")
            from = intent.getIntExtra("from", 2)
        } else {
            if (!intent.getStringExtra("id").isNullOrEmpty() &&
                !this.id.equals(intent.getStringExtra("id"))
            ) {
                id = intent.getStringExtra("id")
                mac = intent.getStringExtra("mac")
                from = intent.getIntExtra("from", 2)
            }
        }

        // Unlike initData, deviceModel is always replaced here: an intent without the extra resets
        // it to null.
        try {
            deviceModel = if (intent.hasExtra("deviceModel")) {
                intent.getSerializableExtra("deviceModel") as? DeviceModel
            } else null
        } catch (e: Exception) {
            Log.e(TAG, "initData: ", e)
        }
        // The page is rebuilt for the new intent in the same order: observers (added only once),
        // views, data, then the match check.
        addObserve()
        initViews()
        loadData()
        checkWatchDialMatch()
    }

    /**
     * Decides whether this dial can go to the chosen watch. If history connection is off, or no
     * deviceModel was given and from is not 3, it shows the plain install layout and skips
     * matching; otherwise it matches in a coroutine.
     */
    private fun checkWatchDialMatch() {
        if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable() || (from != 3 && deviceModel == null)) {
            mBinding.apply {
                tvChangeWatch.visibility = View.GONE
                tvAttention.visibility = View.VISIBLE
                goWatchMarket.visibility = View.GONE
                btnInstall.visibility = View.VISIBLE
            }
            return
        }
        lifecycleScope.launch {
            //没有传入的deviceModel时，获取当前绑定的设备判断是否有适配表盘
            val curDvModel = deviceModel ?: DeviceDao.getCurrentDevice() ?: return@launch

            //根据设备拿到匹配的表盘数据
            val matchDial = getMatchedDialByDevice(id.toString(), "", curDvModel)
            mBinding.apply {
                //如果返回的匹配表盘数据非空，可以匹配
                if (matchDial != null && matchDial.id > 0) {
                    isMatchDial = true
                    if (!btnInstall.isVisible) {
                        btnInstall.visibility = View.VISIBLE
                    }
                    goWatchMarket.visibility = View.GONE
                } else {
                    //不能匹配显示去切换手表按钮，不显示安装或者购买按钮
                    isMatchDial = false
                    tvChangeWatch.visibility = View.VISIBLE
                    tvAttention.visibility = View.GONE
                    tvAttentionContent.visibility = View.GONE
                    if (btnInstall.isVisible) {
                        btnInstall.visibility = View.GONE
                    }
                    goWatchMarket.visibility = View.VISIBLE
                    // Without a passed-in watch, the no-match text is shown without a device name.
                    if (deviceModel == null) {
                        tvChangeWatch.visibility = View.VISIBLE
                        setChangeWatchInfo(null)
                    }
                }
            }

            //主动拉取一次历史连接设备列表
            if (deviceModel != null) {
                // The history device list feeds deviceListLiveData, whose observer sets the final
                // visibility and text of tvChangeWatch.
                mViewModel.getUserHistoryDeviceList()
            }
        }
    }

    override fun initViews() {
        // Keeps the screen on while the page is open, so the display stays awake during long
        // downloads and transfers.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.apply {
            mTopBar.setCallBack {
                onBackPressed()
            }
            mTopBar.setCallBack {
                onBackPressed()
            }
            tvBuyVip.setOnClickListener { goToBuyVip() }
            viewMemberFreeDownload.root.setOnClickListener {
                goToBuyVip()
                BuryPointManager.postEvent(
                    "click",
                    "trial_entry_click",
                    "mineModule",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(
                        MemberFreeEnterInfo(
                            "dial_badge",
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        )
                    )
                )
            }
            // btnInstall and tvNewBuy share goToInstall, while clInstall, like tvBuyVip, opens the
            // VIP page.
            btnInstall.setOnClickListener { goToInstall() }
            tvNewBuy.setOnClickListener { goToInstall() }
            clInstall.setOnClickListener {
                goToBuyVip()
            }
            // Opens the dial market with the same from value and, when present, the same
            // deviceModel.
            goWatchMarket.setOnClickListener {
                val bundle = bundleOf()
                bundle.putInt("from", from)
                if (deviceModel != null) bundle.putSerializable(
                    "deviceModel",
                    deviceModel
                )
                Navigator.start(context, "/devicePage/dialMarket", bundle)
            }
        }
    }

    /**
     * Opens the VIP page with source 1. The click is tracked only when a dial is already loaded.
     */
    private fun goToBuyVip() {
        val bundle = Bundle()
        bundle.putInt("source", 1)
        bundle.putInt("from", from)
        Navigator.start(context, "/appPage/vip", bundle)

        //表盘详情页会员购买入口点击事件
        dialModel?.let {
            val dialExposureInfo =
                DialDetailExtendInfo(
                    it.id.toString(),
                    from,
                    watchConnectStatus,
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
            BuryPointManager.postEvent(
                "click",
                "deviceModule_watch_home_classify_watchdetail_membernew_click",
                "deviceModule_watch_home_classify_watchdetail",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(dialExposureInfo)
            )
        }
    }

    /**
     * 设置买会员按钮是否可见
     */
    private fun setBuyVipVisible(visible: Boolean) {
        // Because isMemberFree is set to false right after this call, tvBuyVip follows visible
        // alone, and the member-free badge and its exposure stay off.
        UserDao.getMemberFreeStatus()
        isMemberFree = false
        mBinding.flBuyVipSlot.visibility = if (visible) View.VISIBLE else View.GONE
        mBinding.tvBuyVip.visibility = if (visible && !isMemberFree) View.VISIBLE else View.GONE
        mBinding.viewMemberFreeDownload.root.visibility = if (!isMemberFree) View.GONE else View.VISIBLE
        if (isMemberFree) {
            BuryPointManager.postEvent(
                "exposure",
                "trial_entry_exposure",
                "mineModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    MemberFreeEnterInfo(
                        "dial_badge",
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                )
            )
        }
    }

    /**
     * Entry for both install buttons. When history connection is off, a connected watch of a
     * supported product is required, and its MAC fills an empty mac. Debounce, a running transfer
     * or a missing dial then end the call before permissions are queried.
     */
    private fun goToInstall() {
        LogUtils.i(TAG, "点击安装表盘")
        if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
            var connectMac = getConnectWatchMac()
            if (TextUtils.isEmpty(connectMac)) {
                ToastUtils.showToast(getString(R.string.tip_25_0116_01))
                return
            }
            if (TextUtils.isEmpty(mac))
                mac = connectMac
        }

        if (!DebouncingUtils.isValid(mBinding.btnInstall)) return
        if (ServiceManager.getTransferService().isInstalling()) return
        if (dialModel == null) return

        val extendInfo = DialDetailExtendInfo(dialModel!!.id.toString(), from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId)
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                if (ActivityUtils.isDestroy(this@DialInfoDetailActivity)) {
                    return
                }
                // Type 2, not VIP and not purchased is the paid path. For example, a type 2 dial
                // for a VIP user or a type 1 dial goes to the free-claim branch instead.
                if (dialModel!!.type == 2 && !UserDao.isVip() && dialModel!!.isPurchased != 1) {
                    //收费表盘
                    if (HistoryDeviceConnectedHelper.isHistoryConnectEnable() && deviceModel != null) {
                        // A watch whose majorVersion is 0 gets a connect prompt that opens main
                        // page index 3 instead of the payment page. The early return also skips
                        // the purchase click events.
                        if (deviceModel!!.majorVersion != 0) {
                            gotoH5Pay()
                        } else {
                            LogUtils.i(TAG, "no MajorVersion")
                            CommonBottomTipDialog(
                                context,
                                context.getString(R.string.dial_detail_connect_dialog_title),
                                context.getString(R.string.string_watch_connect_success_buy),
                                arrayOf(
                                    context.getString(R.string.dialog_quxiao),
                                    context.getString(R.string.string_connect_watch)
                                )
                            ).apply {
                                setCallBack {
                                    val bundle = Bundle()
                                    bundle.putInt("index", 3)
                                    Navigator.start(this@DialInfoDetailActivity.context, "/appPage/main", bundle)
                                }
                            }.show()
                            return
                        }
                    } else {
                        gotoH5Pay()
                    }
                    BuryPointManager.postEvent(
                        "click",
                        "deviceModule_watch_home_classify_watchdetail_h5buy_click",
                        "deviceModule_watch_home_classify_watchdetail",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(extendInfo)
                    )
                    val extendInfo2 = DialDetailExtendInfo(
                        "${dialModel!!.id}",
                        from,
                        watchConnectStatus,
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                    BuryPointManager.postEvent(
                        "click",
                        "deviceModule_watch_home_classify_watchdetail_xin_click",
                        "deviceModule_watch_home_classify_watchdetail",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(extendInfo2)
                    )
                } else {
                    // When an ad must come first, loading stays on for the ad. The claim continues
                    // only if the page is alive and the callback reports isWatched.
                    if (DialAdUnlockHelper.shouldShowAdBeforeFreeClaim(dialModel!!)) {
                        LoadingDialog.showLoading(context)
                        DialAdUnlockHelper.showAdThenClaim(this@DialInfoDetailActivity, dialModel!!.id.toString()) { isWatched, isEarned ->
                            LoadingDialog.dismissLoading()
                            if (ActivityUtils.isDestroy(this@DialInfoDetailActivity)) return@showAdThenClaim
                            if (isWatched) {
                                doFreeClaim(extendInfo)
                            } else {
                                ToastUtils.showToast(getString(R.string.dial_ad_watch_incomplete))
                            }
                        }
                    } else {
                        doFreeClaim(extendInfo)
                    }
                }
                // The buynew click is posted for both the paid and the free branch, once the
                // permission is granted.
                val extendInfo4 = DialDetailNewExtendInfo(
                    dialModel!!.id.toString(),
                    dialModel!!.type,
                    if (UserDao.isVip()) 1 else 2,
                    watchConnectStatus,
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
                BuryPointManager.postEvent(
                    "click",
                    "deviceModule_watch_home_classify_watchdetail_buynew_click",
                    "deviceModule_watch_home_classify_watchdetail",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(extendInfo4)
                )
            }

            override fun onDenied() {
                LogUtils.w(TAG, "btnInstall no permissions")
                CommonTipDialog.showPermissionsTip(context, null)
            }
        })
        // The buy click is posted right away, before and regardless of the permission outcome.
        BuryPointManager.postEvent(
            "click",
            "deviceModule_watch_home_classify_watchdetail_buy_click",
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
    }

    /**
     * Starts the free install. Ladder install tracking takes its level from a pending ladder
     * purchase first and then from the promo keepLevel. markFreeClaimUsed runs whether or not the
     * connection check let the install start.
     */
    private fun doFreeClaim(extendInfo: DialDetailExtendInfo) {
        if (shouldTrackLadderInstall()) {
            val pending = ladderPending
            DialLadderTracker.click(
                "ladder_install_click",
                mapOf(
                    "level" to (pending?.level ?: mViewModel.dialPromoLiveData.value?.keepLevel),
                    "dial_id" to dialModel!!.id,
                    "order_id" to pending?.orderId
                )
            )
        }
        if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
            if (handleInstallCheck(true)) {
                startInstall()
            }
        } else {
            startInstall()
        }
        // 标记免费领取已使用
        DialAdUnlockHelper.markFreeClaimUsed()
        // 申请表盘后埋点
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_DETAIL_FREE, "" + dialModel!!.id)

        BuryPointManager.postEvent(
            "click",
            "deviceModule_watch_home_classify_watchdetail_freebuy_click",
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
    }

    /**
     * Returns the connected watch's MAC only when a watch is connected, its stored product id is
     * 0, 17, 6 or 2, and it matches deviceModel's product id when one was given. For example, a
     * connected product 17 with deviceModel product 6 yields "".
     */
    private fun getConnectWatchMac(): String {
        if (!ServiceManager.getDeviceService().isConnected()) {
            return ""
        }
        var connectMac = ServiceManager.getDeviceService().getCurrentDeviceMac()
        val device: DeviceModel? = DeviceDao.getDevice(connectMac)
        if (device != null && (device.productId == 0 || device.productId == 17 || device.productId == 6 || device.productId == 2)) {
            if (deviceModel != null) {
                if (deviceModel!!.productId != device.productId) {
                    return ""
                }
            }
            return connectMac!!
        }
        return ""
    }

    ///检查手表固件  majorVersion是否等于0
    private fun checkWatchMajorVersion(): Boolean {
        val device: DeviceModel? = DeviceDao.getCurrentDevice()
        if (device != null) {
            if (device.productId == 0 || device.productId == 17 || device.productId == 6) {
                val watchMajorVersion: Int = PreferencesUtils.getInt(BaseApplication.getContext(), device.mac+"_majorVersion", 0)
                if (watchMajorVersion == 0) {
                    return false
                }
            }
        }
        return true
    }

    //检查手表连接状态，未连接时弹出对应提示
    private fun handleInstallCheck(isShowDialog: Boolean):Boolean {

        var connectMac = getConnectWatchMac()
        if (!TextUtils.isEmpty(connectMac)) {
            if (TextUtils.isEmpty(mac))
                mac = connectMac
            return true
        }

        //需要连接历史设备
        var device = DeviceDao.getCurrentDevice()
        if (device != null) {
            // A known current device of a supported product that differs from deviceModel's
            // product needs a different watch, hence the scan dialog. Otherwise the right watch is
            // only disconnected.
            if (device.productId == 0 || device.productId == 17 || device.productId == 6 || device.productId == 2) {
                if (deviceModel != null) {
                    if (deviceModel!!.productId != device.productId) {
                        showScanDeviceDialog(isShowDialog)
                        return false
                    }
                }
                showDisconnectDialog(isShowDialog)
                return false
            }
        }


        var connectWatchStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        // With no usable current device, status 2 still leads to the reconnect dialog, and every
        // other status leads to the scan guidance.
        if (connectWatchStatus == 2) {
            showDisconnectDialog(isShowDialog)
            return false
        }
        showScanDeviceDialog(isShowDialog)
        return false
    }

    /**
     * Posts the reconnect exposure, then builds the dialog but shows it only when asked. Its
     * confirm button opens main page index 3.
     */
    fun showDisconnectDialog(isShowDialog: Boolean) {
        var extendInfo = FromConnectExtendInfo(from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId)
        BuryPointManager.postEvent(
            "exposure",
            "reconnection_disconnection",
            "reconnectionPromptUponDisconnection",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
        val dialog = CommonBottomTipDialog(
            context,
            context.getString(R.string.dial_detail_connect_dialog_title),
            context.getString(R.string.dial_detail_connect_dialog),
            arrayOf(
                context.getString(R.string.dialog_quxiao),
                context.getString(R.string.device_chongxinlianjie)
            )
        )
        dialog.setCallBack {
            val bundle = Bundle()
            bundle.putInt("index", 3)
            Navigator.start(context, "/appPage/main", bundle)
        }
        if (isShowDialog)
            dialog.show()
    }

    /**
     * Same pattern as showDisconnectDialog, but the confirm button leads to jumpScanDevice.
     */
    fun showScanDeviceDialog(isShowDialog: Boolean) {
        var extendInfo = FromConnectExtendInfo(from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId)
        BuryPointManager.postEvent(
            "exposure",
            "reconnection_deviceRemoval",
            "reconnectionGuidanceAfterDeviceRemoval",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(extendInfo)
        )
        val dialog = CommonBottomTipDialog(
            context,
            context.getString(R.string.string_watch_no_connect),
            context.getString(R.string.string_watch_connect_success_install),
            arrayOf(
                context.getString(R.string.dialog_quxiao),
                context.getString(R.string.string_connect_watch)
            )
        )
        dialog.setCallBack {
            jumpScanDevice()
        }
        if (isShowDialog)
            dialog.show()
    }

    /**
     * Opens device scanning after three gates: BLE support, the BLE permissions and an enabled
     * adapter. When Bluetooth is off it only tries to switch it on and returns, so the user has to
     * tap again.
     */
    fun jumpScanDevice() {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip14));
            return
        }
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context.getString(com.tormeria.commonui.R.string.device_not_open_tip))
                    }
                    return
                }
                Navigator.start(
                    context,
                    "/devicePage/connect",
                    bundleOf(
                        "productId" to 0
                    )
                )
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

            override fun onShowDesc(): Snackbar? {
                return PermissionsTipHelper.showDesc(window.decorView, "LOCATION")
            }

        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    /**
     * Requires both a dial and a mac. The A/B flag chooses between a payment page unpacked from
     * the bundled pay.zip and the hosted payment page.
     */
    private fun gotoH5Pay() {
        if (dialModel == null || mac.isNullOrEmpty()) {
            return
        }
        if (NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/speedup", false)){
            //AB测试，开启后在app写死pay页面，加载zip包里面的文件
            localH5Pay()
        }else{
            urlH5Pay()
        }
    }

    private fun localH5Pay() {
        // An empty path means the bundled pages could not be prepared, so the hosted page is used
        // instead.
        val payDownloadPath = LocalWebPageUtils.loadLocalWebPage(context, "pay.zip", "pay", listOf("index.html","payment.html"))
        if (!TextUtils.isEmpty(payDownloadPath)) {
            val userModel = UserDao.getUser()
            // Same hash-route query as urlH5Pay, appended to the local page path.
            val  url: String = payDownloadPath + "#/payment?orderType=0&dialId=${dialModel!!.id}&dialName=${dialModel!!.name}&deviceMac=${mac}&email=${userModel.email}&countryCode=${dialModel!!.countryCode}&from=${from}&connectionStatus=${watchConnectStatus}"
            // The JS APIs give the payment page access to the dial, the user and environment data.
            ServiceManager.getH5Service().openPay(context, H5Config.Builder().setUrl(url)
                .isFinish(true)
                .addApi(DialJsApi(dialModel!!))
                .addApi(UserJsApi(userModel!!))
                .addApi(DevelopmentEnvironmentJsApi())
                .build())
        } else {
            urlH5Pay()
        }
    }

    private fun urlH5Pay() {
        val userModel = UserDao.getUser()
        // The hosted route is the overseas payment host plus "payer/" with the payment query
        // carrying dial, device, user and tracking values.
        val url: String = Host.getOverseasPaymentHost() + "payer/" + "#/payment?orderType=0&dialId=${dialModel!!.id}&dialName=${dialModel!!.name}&deviceMac=${mac}&email=${userModel.email}&countryCode=${dialModel!!.countryCode}&from=${from}&connectionStatus=${watchConnectStatus}"
        ServiceManager.getH5Service().openPay(context, H5Config.Builder().setUrl(url)
            .isFinish(true)
            .addApi(DialJsApi(dialModel!!))
            .addApi(UserJsApi(userModel!!))
            .addApi(DevelopmentEnvironmentJsApi())
            .build())
    }

    /**
     * Shows the network error toast and returns false when offline, so no install state is
     * changed.
     */
    private fun checkNetworkBeforeInstall(): Boolean {
        if(!NetworkUtils.isConnected()) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.net_error_tip))
            return false
        }
        return true
    }

    /**
     * Starts a download and install. With DeviceDao.isSupport(161) it only sends a memory query
     * and returns, and mListener continues. Otherwise an owned blind-box dial with a known fileUrl
     * downloads directly, and anything else asks the server for its URL. isInstalling is set
     * before branching and stays true after an offline rejection is ruled out.
     */
    private fun startInstall() {
        if (!checkNetworkBeforeInstall()) {
            return
        }
        isInstalling = true
        if (DeviceDao.isSupport(161)){
            LoadingDialog.showLoading(context)
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getAvailableMemory(0,10))
            return
        }

        // 检查是否为盲盒已拥有表盘
        if (dialModel != null && isDialOwnedByBlindBox(dialModel!!.id)) {
            LogUtils.i(TAG, "blindBox owned, skip dialCheck, use fileUrl directly")
            dialModel!!.type = 1
            refreshBtn()
            // 用盲盒列表中的 fileUrl 补齐表盘的 fileUrl
            val blindBoxFileUrl = getBlindBoxFileUrl(dialModel!!.id)
            if (!blindBoxFileUrl.isNullOrEmpty()) {
                dialModel!!.fileUrl = blindBoxFileUrl
            }
            if (!dialModel!!.fileUrl.isNullOrEmpty()) {
                setProgress(getString(com.tormeria.commonui.R.string.tip85),0)
                mViewModel.downloadDial(dialModel!!, downloadCallback)
                return
            }
        }

        mViewModel.getDialUrl(id, mac)
        setProgress(getString(com.tormeria.commonui.R.string.tip85),0)
    }

    /**
     * Reloads everything for the current id and mac. The promo bar flags are reset so a new dial
     * re-exposes its bars. The description uses the cached location first, then a fresh fix
     * bounded by the two-second timeout when permission is held, and otherwise 0, 0.
     */
    override fun loadData() {
        mViewModel.getRecommendList(deviceModel = deviceModel)
        keepBarClosedByUser = false
        promoBarExposed = false
        keepBarExposed = false
        mViewModel.getDialPromoInfo(id, mac)
        val lastLocationByCache = LocationManager.getLastLocationByCache()
        if (lastLocationByCache != null) {
            mViewModel.getDialDescByIdAndLocation(
                id, mac,
                lastLocationByCache.lat,
                lastLocationByCache.lon
            )
            return
        }
        //没有缓存的位置，有定位权限时开始定位
        if (checkLocationPermissions()) {
            mLocationManager.startLocation(loadDataListener)
            handler.postDelayed(loadLocationTimeout, 2000)
            return
        }
        mViewModel.getDialDescByIdAndLocation(id, mac, 0.0, 0.0)
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Registers all observers and event subscriptions exactly once per activity. The early return
     * makes the repeat call from onNewIntent harmless.
     */
    override fun addObserve() {
        if (observersAdded) return
        observersAdded = true
        // The !! requires the view model never to emit null for the recommendation list.
        mViewModel.dialRecommendLiveData.observe(this) {
            showRecommendDial(it!!)
        }
        // Each description replaces dialModel and attaches the page's mac. It then renders and
        // asks for ownership unless already purchased, consumes a pending deep-link install, posts
        // the detail exposure once per dial and requests the VIP price, whose observer refreshes
        // the button.
        mViewModel.dialDescData.observe(this) { itData ->
            dialModel = itData

            itData!!.mac = mac
            showDialDesc()

            if (dialModel?.isPurchased != 1) {
                mViewModel.checkDialOwned(dialModel!!.id.toString(), deviceModel)
            }

            // The description has arrived, so a still-attached location listener is removed to
            // keep a late fix from requesting it again.
            if (mLocationManager.containListener(loadDataListener)) mLocationManager.removeListener(loadDataListener)
            if (startInstall) {
                startInstall = false
                startInstall()
            }

            if(!isExposurePoint) {
                BuryPointManager.postEvent(actionType = "exposure",
                    actionName = "deviceModule_watch_home_classify_watchdetail_exposure",
                    pageId = "deviceModule_watch_home_classify_watchdetail",
                    sourcePageId = BuryPointManager.sourcePageId,
                    currTime = System.currentTimeMillis(),
                    baseExtendInfo = GsonFactory.getSingletonGson().toJson(DialDetailExposureInfo(dialModel!!.id.toString(), dialModel!!.type, from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId))
                )
                isExposurePoint = true
            }

            mViewModel.getDailDetailSubscriptionPrice()
        }
        // Upgrades the dial to purchased only once, so refreshBtn runs just when the state
        // actually changes.
        mViewModel.dialOwnedLiveData.observe(this) { isOwned ->
            if (isOwned == true && dialModel != null) {
                if (dialModel!!.isPurchased != 1) {
                    dialModel!!.isPurchased = 1
                    refreshBtn()
                }
            }
        }
        // An empty URL is a failure: it clears isInstalling and shows the download error. A URL
        // makes the dial type 1, stores it as fileUrl and starts the download.
        mViewModel.dialUrlData.observe(this) {
            if (TextUtils.isEmpty(it)) {
                refreshBtn()
                ToastUtils.showToast(
                    getString(
                        R.string.deviceupdata_xiazaishibai
                    )
                )
                isInstalling = false
            } else {
                dialModel!!.type = 1
                dialModel!!.fileUrl = it
                refreshBtn()
                setProgress(getString(R.string.tip85), 0)
                mViewModel.downloadDial(dialModel!!, downloadCallback)
            }

        }
        //启动安装监听
        EventMgr.getStartInstall().subscribe(this) {
            if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                if (handleInstallCheck(true)) {
                    startInstall()
                }
            } else {
                startInstall()
            }
        }
        //兑换码
        EventMgr.getRedemptionCode().subscribe(this) {
            if (dialModel == null) return@subscribe
            // 跳转到兑换码页面
            val intent = Intent()
            intent.setClassName(context, "com.tormeria.feature.user.exchangeCode.DialExchangeActivity")
            intent.putExtra("exchange_type", 1) // 1表示表盘
            intent.putExtra("dialId", dialModel!!.id)
            launch.launch(intent)
        }
        //Paypal支付
        EventMgr.getPaypalPayment().subscribe(this) {
            if (it.isEmpty()) return@subscribe
            val uri = Uri.parse(it)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        // Decides the change-watch entry. With no deviceModel it is hidden. A list of one device
        // or fewer hides it when the dial matches, and otherwise only shows text. A longer list
        // shows text plus a switch link whose tap opens WatchDeviceSelectDialog.
        mViewModel.deviceListLiveData.observe(this) {
            if (deviceModel==null){
                mBinding.tvChangeWatch.visibility = View.GONE
                return@observe
            }
            if ((it.isNullOrEmpty() || it.size<=1) && isMatchDial){
                mBinding.tvChangeWatch.visibility = View.GONE
            }else{
                mBinding.tvChangeWatch.visibility = View.VISIBLE
                if (it.isNullOrEmpty() || it.size<=1) {
                    setChangeWatchInfo(if (isMatchDial) deviceModel else null)
                    return@observe
                }
                mBinding.tvChangeWatch.setOnClickListener {
                    BuryPointManager.postEvent(actionType = "click",
                        actionName = if (isMatchDial) "deviceModule_watch_home_classify_watchdetail_morelink_click" else "deviceModule_watch_home_classify_watchdetail_nomorelink_click",
                        pageId = "deviceModule_watch_home_classify_watchdetail",
                        sourcePageId = BuryPointManager.sourcePageId,
                        currTime = System.currentTimeMillis(),
                        baseExtendInfo = GsonFactory.getSingletonGson().toJson(FromConnectExtendInfo(from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId))
                    )
                    // The selector works on a copy of the current list. Picking a watch that
                    // isSameDevice rejects as equal to the current one does nothing.
                    WatchDeviceSelectDialog(context, mViewModel.deviceListLiveData.value!!.toMutableList()){
                        if (!isSameDevice(it, deviceModel)){
                            // The payload serialises the previously chosen watch, because it is
                            // built before deviceModel is reassigned.
                            BuryPointManager.postEvent(actionType = "click",
                                actionName = "deviceModule_watch_home_classify_watchdetail_morelink_dialog_click",
                                pageId = "deviceModule_watch_home_classify_watchdetail",
                                sourcePageId = BuryPointManager.sourcePageId,
                                currTime = System.currentTimeMillis(),
                                baseExtendInfo = GsonFactory.getSingletonGson().toJson(WatchInfoExtendInfo(GsonFactory.getSingletonGson().toJson(deviceModel), from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId))
                            )
                            deviceModel = it
                            if (dialModel != null) lifecycleScope.launch {
                                // 切换手表后重新查找与该手表匹配的表盘
                                handleMatchedDial(getMatchedDialByDevice(dialModel?.id?.toString(), dialModel?.name, deviceModel))
                            }
                        }
                    }.show()

                    BuryPointManager.postEvent(actionType = "exposure",
                        actionName = "deviceModule_watch_home_classify_watchdetail_morelink_dialog_exposure",
                        pageId = "deviceModule_watch_home_classify_watchdetail",
                        sourcePageId = BuryPointManager.sourcePageId,
                        currTime = System.currentTimeMillis(),
                        baseExtendInfo = GsonFactory.getSingletonGson().toJson(FromConnectExtendInfo(from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId))
                    )
                }
                setChangeWatchInfo(if (isMatchDial) deviceModel else null)
            }
        }

        mViewModel.vipSubscriptionPriceLiveData.observe(this){
            refreshBtn()
        }

        // Observe Promo data
        mViewModel.dialPromoLiveData.observe(this) {
            showPromoBar(it)
        }

        // A next-tier response opens the ladder dialog. showPromoNextDialog clears the value so it
        // is handled once.
        mViewModel.dialPromoNextLiveData.observe(this) {
            showPromoNextDialog(it)
        }
    }

    /**
     * Two watches are the same only when both are non-null, both have non-empty mac and name, and
     * code, mac and name all match. For example, two watches with equal mac but an empty name
     * count as different.
     */
    private fun isSameDevice(device1: DeviceModel?, device2: DeviceModel?): Boolean{
        return device1 != null &&
                device2 != null &&
                !TextUtils.isEmpty(device1.mac) &&
                !TextUtils.isEmpty(device1.name) &&
                !TextUtils.isEmpty(device2.mac) &&
                !TextUtils.isEmpty(device2.name) &&
                device1.code == device2.code &&
                device1.mac == device2.mac &&
                device1.name == device2.name
    }

    /**
     * Builds the candidate without any lookup. The id is parsed from dialId and set to 0 when
     * parsing fails, and the mac comes from the device. For example, "42" yields id 42 (a match),
     * "x" yields id 0 (no match), and an empty id or a null device yields null.
     */
    internal suspend fun getMatchedDialByDevice(
        dialId: String?,
        dialName: String?,
        deviceModel: DeviceModel?
    ): DialModel? = withContext(Dispatchers.IO) {
        if (TextUtils.isEmpty(dialId) || deviceModel == null) return@withContext null
        DialModel().apply {
            this.id = dialId?.toIntOrNull() ?: 0
            this.mac = deviceModel.mac
            this.fileUrl = ""
            this.type = 0
        }
    }

    /**
     * On a match it adopts the dial id and the chosen watch's MAC and reloads the page. This
     * branch requires deviceModel to be non-null. Otherwise it shows the no-match text, loads
     * recommendations for that watch and swaps the install button for the market button.
     */
    internal fun handleMatchedDial(dialModel: DialModel?) {
        if (dialModel != null && dialModel.id > 0) {
            //匹配
            isMatchDial = true
            id = dialModel.id.toString()
            mac = deviceModel!!.mac
            loadData()
            setChangeWatchInfo(deviceModel)
            //刷新购买更多
            mBinding.goWatchMarket.visibility = View.GONE
            mBinding.btnInstall.visibility = View.VISIBLE
            mBinding.tvAttention.visibility = View.VISIBLE
            mBinding.tvAttentionContent.visibility = View.VISIBLE
        } else {
            //不匹配，获取手表绑定的其他表盘
            isMatchDial = false
            setChangeWatchInfo(null)
            mBinding.tvAttention.visibility = View.GONE
            mBinding.tvAttentionContent.visibility = View.GONE
            mViewModel.getRecommendList(deviceModel = deviceModel)
            if (mBinding.btnInstall.visibility == View.VISIBLE) {
                mBinding.btnInstall.visibility = View.GONE
            }
            mBinding.goWatchMarket.visibility = View.VISIBLE
        }
    }

    /**
     * Builds the change-watch HTML from the parameter, which shadows the deviceModel field. A
     * device gives the tip with its name, and null gives the generic tip. More than one known
     * device appends a switch link in orange. The exposure event name follows the same choice.
     */
    private fun setChangeWatchInfo(deviceModel: DeviceModel?) {
        var tipText: String
        val eventId: String
        if (deviceModel != null) {
            tipText = getString(com.tormeria.commonui.R.string.deivce_change_tip4, deviceModel.name)
            eventId = "deviceModule_watch_home_classify_watchdetail_morelink_exposure"
        } else {
            tipText = getString(com.tormeria.commonui.R.string.deivce_change_tip5)
            eventId = "deviceModule_watch_home_classify_watchdetail_nomorelink_exposure"
        }
        val deviceList = mViewModel.deviceListLiveData.value
        if (deviceList != null && deviceList.size > 1) {
            tipText = tipText + getString(com.tormeria.commonui.R.string.deivce_change_tip6) +
                "<font color='#FF7300'>" + getString(com.tormeria.commonui.R.string.deivce_change_tip2) +
                "</font>"
        }
        mBinding.tvChangeWatch.text = Html.fromHtml(tipText)

        BuryPointManager.postEvent(
            "exposure",
            eventId,
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                FromConnectExtendInfo(
                    from,
                    watchConnectStatus,
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId,
                ),
            ),
        )
    }

    /**
     * Renders the description. VIP users, type 1 dials and blind-box dials show the free label.
     * Otherwise a positive localPrice is shown with its currency symbol; if not, dollar is shown
     * with two decimals, for example 1.5 as "＄ 1.50".
     */
    private fun showDialDesc() {
        val model = dialModel ?: return
        ImageUtil.load(this, model.imgUrl, mBinding.ivImage)

        mBinding.tvDialName.text = model.name

        val isBlindBoxDial = isDialOwnedByBlindBox(model.id)
        val isVipDial = model.type == 1
        // VIP users, VIP dials and blind-box dials show the "free" label instead of a price
        val isFree = UserDao.isVip() || isVipDial || isBlindBoxDial
        val ladderPrice = model.ladderPrice

        val priceText = if (isFree) {
            getString(com.tormeria.commonui.R.string.tip82)
        } else {
            if (model.localPrice.isPositive()) {
                model.currencySymbol + model.localPrice
            } else {
                String.format("＄ %.2f", model.dollar)
            }
        }
        mBinding.tvDialPrice.text = priceText

        // An owned blind-box dial is switched to type 1 in the shared model, so later checks treat
        // it as free; the VIP entry is hidden too.
        if (isBlindBoxDial) {
            model.type = 1
            mBinding.tvNewBuy.text = getString(com.tormeria.commonui.R.string.tip56)
            setBuyVipVisible(false)
        } else {
            mBinding.tvNewBuy.text = "$priceText 购买"
        }

        // fileSize is treated as kilobytes by Kb2Mb for the size label.
        mBinding.tvDialSizes.text = CommonUtil.Kb2Mb(model.fileSize.toLong())
        mBinding.tvDialInstallNum.text = String.format("%s%s", model.downNum, getString(com.tormeria.commonui.R.string.tip88))

        refreshBtn()
    }

    /**
     * Shows one of two bars. Only steps with non-empty text count, and none at all hides both
     * bars. A kept tier shows the keep bar instead. Otherwise the promo bar shows the title, one
     * tag per step, and an arrow with a click to details only when detail data exists.
     */
    private fun showPromoBar(model: DialPromoModel?) {
        val steps = model?.steps.orEmpty().filter { !it.text.isNullOrEmpty() }
        if (model == null || steps.isEmpty()) {
            mBinding.llPromoBar.visibility = View.GONE
            mBinding.llPromoKeep.visibility = View.GONE
            return
        }

        // A kept tier shows the re-entry bar instead of the promo bar
        if (model.banner == "TIER_KEPT") {
            mBinding.llPromoBar.visibility = View.GONE
            showKeepBar(model.keepLevel, model.keepLabel, model.keepTitle)
            return
        }

        mBinding.llPromoKeep.visibility = View.GONE
        mBinding.llPromoBar.visibility = View.VISIBLE

        if (!promoBarExposed) {
            promoBarExposed = true
            DialLadderTracker.exposure(
                "ladder_promo_exposure",
                mapOf("dial_id" to id, "page_id" to "deviceModule_watch_home_classify_watchdetail"),
            )
        }

        mBinding.tvPromoTitle.text = if (model.title.isNullOrEmpty()) {
            getString(com.tormeria.commonui.R.string.dial_promo_tiered_title)
        } else {
            model.title
        }

        // Tags are rebuilt from scratch on every update, so repeated responses do not stack tags.
        mBinding.llPromoTags.removeAllViews()
        steps.forEachIndexed { index, step ->
            mBinding.llPromoTags.addView(createPromoTag(step.text!!, step.bgColor, index))
        }

        val detail = model.detail
        mBinding.ivPromoArrow.visibility = if (detail == null) View.GONE else View.VISIBLE
        val isClickable = detail != null
        if (!isClickable) {
            // Without detail, an earlier listener and clickability are cleared so a stale dialog
            // cannot open.
            mBinding.llPromoBar.setOnClickListener(null)
            mBinding.llPromoBar.isClickable = false
            return
        }

        mBinding.llPromoBar.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.llPromoBar) || ActivityUtils.isDestroy(this)) {
                return@setOnClickListener
            }
            DialLadderTracker.click(
                "ladder_promo_click",
                mapOf("dial_id" to id),
            )
            DialPromoDetailDialog(getContext(), detail!!, model.title).show()
            DialLadderTracker.exposure(
                "ladder_detail_exposure",
                mapOf("dial_id" to id),
            )
        }
    }

    /**
     * Builds one step tag. The server colour wins when it parses; otherwise the colour alternates
     * by index parity, so indexes 0, 1 and 2 get fc7a0a, d9480f and fc7a0a. Every tag, including
     * the first, gets a 6 dp start margin.
     */
    private fun createPromoTag(text: String, bgColor: String?, index: Int): TextView {
        return TextView(getContext()).apply {
            this.text = text
            setTextColor(ContextCompat.getColor(getContext(), com.tormeria.commonui.R.color.white))
            textSize = 9f
            gravity = Gravity.CENTER
            setPadding(ConvertUtils.dp2px(5f), ConvertUtils.dp2px(1f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(1f))
            setBackgroundResource(com.tormeria.feature.device.R.drawable.shape_dial_promo_tag_r3)
            backgroundTintList = ColorStateList.valueOf(
                parseColorOrNull(bgColor) ?: ContextCompat.getColor(
                    getContext(),
                    if (index % 2 == 0) com.tormeria.commonui.R.color.color_fc7a0a else com.tormeria.commonui.R.color.color_d9480f,
                ),
            )
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
            ).apply {
                marginStart = ConvertUtils.dp2px(6f)
            }
        }
    }

    /**
     * Color.parseColor accepts forms such as #RRGGBB and #AARRGGBB. An unparsable string throws
     * IllegalArgumentException, which is logged and turned into null for the fallback colour.
     */
    private fun parseColorOrNull(color: String?): Int? {
        if (color.isNullOrEmpty()) return null
        return try {
            Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            LogUtils.w(TAG, "invalid promo tag color: $color")
            null
        }
    }

    /**
     * Shows the re-entry bar for a kept tier. It stays hidden after the user closed it (until
     * loadData resets the flag), for levels of 0 or less, or when both title and label are empty.
     * A non-empty server title wins. Otherwise the title is formatted from level and label, for
     * example level 2 with label "A".
     */
    private fun showKeepBar(level: Int, serverLabel: String?, serverTitle: String? = null) {
        if (keepBarClosedByUser || level <= 0) {
            mBinding.llPromoKeep.visibility = View.GONE
            return
        }

        if (serverTitle.isNullOrEmpty() && serverLabel.isNullOrEmpty()) {
            mBinding.llPromoKeep.visibility = View.GONE
            return
        }

        mBinding.llPromoKeep.visibility = View.VISIBLE

        if (!keepBarExposed) {
            keepBarExposed = true
            DialLadderTracker.exposure(
                "ladder_reentry_exposure",
                mapOf("level" to level, "session_id" to ladderSessionId()),
            )
        }

        mBinding.tvKeepTitle.text = serverTitle?.takeIf { it.isNotEmpty() } ?: getString(
            com.tormeria.commonui.R.string.dial_promo_keep_title,
            level,
            serverLabel,
        )
        // Tapping the bar or the continue button asks for the next tier, whose observer opens the
        // ladder dialog.
        val doNext = {
            DialLadderTracker.click(
                "ladder_reentry_click",
                mapOf("level" to level, "session_id" to ladderSessionId()),
            )
            mViewModel.getDialPromoNext(id, mac)
        }

        mBinding.llPromoKeep.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.llPromoKeep) || ActivityUtils.isDestroy(this)) {
                return@setOnClickListener
            }
            doNext()
        }

        mBinding.tvKeepContinue.setOnClickListener {
            // This debounce is keyed on llPromoKeep, as for the bar itself, so quick taps on the
            // bar and the button count as one.
            if (!DebouncingUtils.isValid(mBinding.llPromoKeep) || ActivityUtils.isDestroy(this)) {
                return@setOnClickListener
            }
            doNext()
        }

        // Closing only hides the bar until the next loadData, which resets keepBarClosedByUser.
        mBinding.ivKeepClose.setOnClickListener {
            keepBarClosedByUser = true
            mBinding.llPromoKeep.visibility = View.GONE
            DialLadderTracker.click(
                "ladder_reentry_close",
                mapOf("level" to level, "session_id" to ladderSessionId()),
            )
        }
    }

    /**
     * Session id of the current promotion, or null before any promo data has arrived.
     */
    private fun ladderSessionId(): String? {
        return mViewModel.dialPromoLiveData.value?.sessionId
    }

    /**
     * Any loaded promo data counts as being in the ladder flow, even a response without steps.
     */
    private fun inLadderFlow(): Boolean = mViewModel.dialPromoLiveData.value != null

    private fun shouldTrackLadderInstall(): Boolean =
        ladderPending != null || inLadderFlow()

    // Pay tracking stays off whatever the A/B flag says
    private fun shouldTrackLadderPay(): Boolean {
        // The A/B lookup runs but its result is discarded. As a result, newPay sends no ladder
        // tracking, passes 0 as its ladder flag and reports the normal scene.
        DialLadderHelper.abEnabled()
        return false
    }

    /**
     * Level precedence: the dial's own ladderLevel, then the promo keepLevel, then the pending
     * purchase's level.
     */
    private fun resolveLadderLevel(): Int? =
        dialModel?.ladderLevel
            ?: mViewModel.dialPromoLiveData.value?.keepLevel
            ?: ladderPending?.level

    private fun mapPayResult(result: BaseResult<String>): String = DialPayTracker.mapResult(result)

    /**
     * An empty order id is stored as null, so tracking sends no order id rather than an empty one.
     */
    private fun markLadderPending(level: Int?, dialId: Int, orderId: String?) {
        ladderPending = LadderPendingTrack(level, dialId, orderId?.takeIf { it.isNotEmpty() })
    }

    /** 梯度弹窗：跳过时挂上截断条，选择表盘时切换并打开支付 */
    private fun showPromoNextDialog(model: DialPromoNextModel?) {
        if (model == null || model.dials.isNullOrEmpty()) return
        if (ActivityUtils.isDestroy(this)) return
        // 消费掉该事件
        mViewModel.dialPromoNextLiveData.value = null
        promoNextDialog?.dismiss()
        val activity = this
        promoNextDialog = DialPromoNextDialog(
            context,
            model,
            {
                promoNextDialog = null
                DialLadderTracker.click(
                    "ladder_skip_click",
                    mapOf("level" to model.currentStep, "session_id" to model.sessionId)
                )
                // 档位一致时复用详情页已拿到的 keepTitle
                val keepTitle =
                    (mViewModel.dialPromoLiveData.value)?.takeIf { it.keepLevel == model.currentStep }
                        ?.keepTitle
                showKeepBar(
                    model.currentStep,
                    model.stepLabels?.getOrNull(model.currentStep - 1),
                    keepTitle
                )
            },
            onNextDial@{ dial ->
                if (ServiceManager.getTransferService().isInstalling()) return@onNextDial
                val o = dial.origin
                DialLadderTracker.click(
                    "ladder_buy_click",
                    mapOf(
                        "level" to model.currentStep,
                        "dial_id" to dial.id,
                        "price" to o?.ladderPrice,
                        "original_price" to (o?.originalPrice ?: o?.price)
                    )
                )
                // 先关梯度弹窗，切换到该表盘详情，再于现页打开支付弹窗
                closePromoNextDialog()
                switchToDial(dial.id)
                showLadderPayDialog(dial)
            }
        )
        promoNextDialog?.show()
        DialLadderTracker.exposure(
            "ladder_popup_exposure",
            mapOf("level" to model.currentStep, "session_id" to model.sessionId)
        )
    }

    /** 梯度表盘的支付弹窗 */
    private fun showLadderPayDialog(dial: DialPromoNextDial) {
        val o = dial.origin ?: return
        PayTypeDialog(context, o, object : PayTypeDialog.OnPayTypeDialogCallBack {
            override fun aliPay(dialModel: DialModel) = ladderPay(PayWayEnum.ALI, dialModel)
            override fun weChatPay(dialModel: DialModel) = ladderPay(PayWayEnum.WECAHT, dialModel)
            override fun paypal(dialModel: DialModel) = ladderPay(PayWayEnum.PAYPAL, dialModel)
            override fun stripePay(dialModel: DialModel) = ladderPay(PayWayEnum.STRIPE, dialModel)
            override fun redemptionCode(dialModel: DialModel) {
                launch.launch(Intent().apply {
                    setClassName(context, "com.tormeria.feature.user.exchangeCode.DialExchangeActivity")
                    putExtra("exchange_type", 1)
                    putExtra("dialId", dialModel.id)
                })
            }
        }).show()
        // The exposure level is the origin's ladderLevel or, failing that, the promo keepLevel.
        val level = o.ladderLevel ?: (mViewModel.dialPromoLiveData.value)?.keepLevel
        DialLadderTracker.exposure(
            "ladder_pay_layer_show",
            mapOf("level" to level, "dial_id" to o.id, "price" to o.ladderPrice)
        )
    }

    /** 复用 DialPayTracker 的支付方式映射 */
    private fun payMethodName(payWayEnum: PayWayEnum): String = DialPayTracker.payMethodName(payWayEnum)

    /**
     * Pays for a ladder dial with 1 as the ladder flag, where newPay sends 0. The extras JSON
     * carries from and connectionStatus. Both trackers record the result before the destroy check,
     * so they still post when the page is gone.
     */
    private fun ladderPay(payWayEnum: PayWayEnum, buyDial: DialModel) {
        val level = buyDial.ladderLevel ?: (mViewModel.dialPromoLiveData.value)?.keepLevel
        DialLadderTracker.click(
            "ladder_pay_confirm",
            mapOf(
                "level" to level, "dial_id" to buyDial.id, "price" to buyDial.ladderPrice,
                "pay_method" to payMethodName(payWayEnum)
            )
        )
        LoadingDialog.showLoading(context)
        // 附加参数：入口来源 + APP 与表的连接状态
        val curInfo = JsonObject().apply {
            addProperty("from", from)
            addProperty("connectionStatus", watchConnectStatus)
        }
        ServiceManager.getPayService().dialPay(
            this,
            buyDial.id,
            payWayEnum,
            curInfo.toString(),
            1
        ) { result ->
            LoadingDialog.dismissLoading()
            val orderId = result.data?.takeIf { it.isNotEmpty() }
            DialLadderTracker.click(
                "ladder_pay_result",
                mapOf(
                    "level" to level, "dial_id" to buyDial.id, "order_id" to orderId,
                    "result" to mapPayResult(result), "price" to buyDial.ladderPrice,
                    "pay_method" to payMethodName(payWayEnum)
                )
            )
            // 复用普通购买的支付结果埋点
            DialPayTracker.payResult(
                buyDial.id, from, watchConnectStatus, payWayEnum, result,
                buyDial.ladderPrice, "ladder"
            )
            if (ActivityUtils.isDestroy(this)) return@dialPay
            // Success marks the pending ladder purchase, shows the success dialog whose confirm
            // switches to the bought dial, and completes both purchase tasks.
            if (result.isSuccess) {
                setResult(Activity.RESULT_OK)
                markLadderPending(level, buyDial.id, orderId)
                // 确认后切换到已购表盘
                showBuySuccessDialog(buyDial.id, orderId, level) { switchToDial(buyDial.id) }
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_PAY_SUCCESS, buyDial.price.toString())
                ServiceManager.getApService().completeTask(AP_TASK_FIRST_BUY_DIAL)
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_BUY_DIAL)
            } else if (result.code == LADDER_SESSION_INVALID) {
                // 会话失效：提示、关闭梯度弹窗并刷新详情
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.dial_promo_session_invalid))
                // An expired ladder session closes the dialog and re-requests promo, description
                // and next tier, so the page reflects fresh tiers.
                closePromoNextDialog()
                mViewModel.getDialPromoInfo(id, mac)
                mViewModel.getDialDescById(id, mac)
                mViewModel.getDialPromoNext(id, mac)
            } else {
                PayFailDialog(context) {
                    Navigator.start(context, "/userPage/order")
                }.show()
            }
        }
    }

    /** 购买成功弹窗：传入 trackDialId 时打展示/确认埋点，确认后执行 onConfirm */
    private fun showBuySuccessDialog(
        trackDialId: Int? = null, orderId: String? = null, level: Int? = null, onConfirm: (() -> Unit)? = null
    ) {
        // 页面已销毁时不弹窗，直接执行回调
        if (ActivityUtils.isDestroy(this)) {
            onConfirm?.invoke()
            return
        }
        val resolvedLevel = level ?: (mViewModel.dialPromoLiveData.value)?.keepLevel
        if (trackDialId != null) {
            DialLadderTracker.exposure(
                "ladder_buy_success_show",
                mapOf("level" to resolvedLevel, "dial_id" to trackDialId, "order_id" to orderId)
            )
        }
        DialBuySuccessDialog(context) {
            if (trackDialId != null) {
                DialLadderTracker.click(
                    "ladder_buy_success_confirm",
                    mapOf("level" to resolvedLevel, "dial_id" to trackDialId, "order_id" to orderId)
                )
            }
            onConfirm?.invoke()
        }.show()
    }

    /**
     * Safe to call with no dialog open. Clearing the field lets the next showPromoNextDialog start
     * fresh.
     */
    private fun closePromoNextDialog() {
        promoNextDialog?.dismiss()
        promoNextDialog = null
    }

    /** 切换到指定表盘并重新加载详情 */
    private fun switchToDial(dialId: Int) {
        id = dialId.toString()
        isShowPoint = false
        isExposurePoint = false
        loadData()
        checkWatchDialMatch()
    }

    /**
     * Binds the "guess you like" grid. An empty list hides the section. Each call creates a new
     * adapter in a three-column grid and expands the grid height to fit all items. It then re-arms
     * exposure tracking and routes taps to reload this page with the tapped dial.
     */
    private fun showRecommendDial(data: List<DialRecommendedModel>) {
        if (CollectionUtils.isEmpty(data)){
            mBinding.tvGuessLike.visibility = View.GONE
            mBinding.rvDial.visibility = View.GONE
            return
        }
        mBinding.tvGuessLike.visibility = View.VISIBLE
        mBinding.rvDial.visibility = View.VISIBLE
        // 清空之前记录的曝光位置
        exposedRecommendPositions.clear()

        val adapter = DialRecommendAdapter(data.toMutableList())
        val layoutManager = GridLayoutManager(context, 3)
        mBinding.rvDial.layoutManager = layoutManager
        mBinding.rvDial.adapter = adapter
        // 按条目数撑开网格高度
        mBinding.rvDial.expandRecommendGridHeight(data.size)

        val activity = this
        // 设置滚动监听器
        activity.setupScrollListener(adapter, layoutManager)
        adapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            val model = adapter.data[position]
            activity.id = model.id.toString()
            activity.isShowPoint = false
            activity.isExposurePoint = false
            loadData()
            checkWatchDialMatch()

            // 猜你喜欢点击事件
            val dialLikeExtendInfo = DialLikeExtendInfo(model.id.toString(), position + 1, from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId)
            BuryPointManager.postEvent(
                "click",
                "deviceModule_watch_home_classify_watchdetail_like_click",
                "deviceModule_watch_home_classify_watchdetail", BuryPointManager.sourcePageId, System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(dialLikeExtendInfo)
            )
            //表盘详情新的曝光
            val dialMarket = DialNewDetailExposureInfo(activity.id.toString(), from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId)
            BuryPointManager.postEvent(
                "exposure",
                "deviceModule_watch_home_classify_watchdetail_exposure_new",
                "deviceModule_watch_home_classify_watchdetail", BuryPointManager.sourcePageId, System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(dialMarket)
            )
        }
    }

    /**
     * Detaches the previous list's three listeners before attaching new ones, so successive lists
     * do not stack exposure checks. Exposure is re-checked on outer scroll, on grid scroll, when
     * scrolling stops, once after the next frame and on every global layout.
     */
    private fun setupScrollListener(adapter: DialRecommendAdapter, layoutManager: LinearLayoutManager) {
        recommendScrollChangedListener?.let { mBinding.scrollView.viewTreeObserver?.removeOnScrollChangedListener(it) }
        recommendGlobalLayoutListener?.let { mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(it) }
        recommendScrollListener?.let { mBinding.rvDial.removeOnScrollListener(it) }
        // 监听外层 ScrollView 的滚动
        val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            checkRecommendItemExposure(adapter, layoutManager)
        }
        recommendScrollChangedListener = scrollChangedListener
        mBinding.scrollView.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)
        
        // 监听 RecyclerView 的滚动
        val scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkRecommendItemExposure(adapter, layoutManager)
            }
            
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 滚动停止时再检查一次，确保所有可见的 item 都被记录
                    checkRecommendItemExposure(adapter, layoutManager)
                }
            }
        }
        recommendScrollListener = scrollListener
        mBinding.rvDial.addOnScrollListener(scrollListener)
        
        // 初始检查一次（延迟执行，确保 RecyclerView 已经绘制完成）
        mBinding.rvDial.post {
            checkRecommendItemExposure(adapter, layoutManager)
        }
        
        // 也监听布局完成事件
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            checkRecommendItemExposure(adapter, layoutManager)
        }
        recommendGlobalLayoutListener = globalLayoutListener
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Reports each recommended item the first time its view is visible inside the ScrollView. For
     * example, with visible positions 0 to 5 where 0 to 2 are already recorded, position 3 reports
     * when on screen, while 4 and 5 wait for a later check if still clipped.
     */
    private fun checkRecommendItemExposure(adapter: DialRecommendAdapter, layoutManager: LinearLayoutManager) {
        if (adapter.data.isEmpty()) return

        // 检查 RecyclerView 是否在 ScrollView 视口内可见
        if (!ExposureManager.isViewVisibleInScrollView(mBinding.rvDial, mBinding.scrollView)) {
            return
        }

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // A negative or inverted range means nothing is laid out yet, so the check waits for a
        // later trigger.
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 || firstVisibleItemPosition > lastVisibleItemPosition) {
            return
        }

        // 遍历可见范围内的所有 item，检查每个 item 是否真正在视觉上可见
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            // 如果该 position 已经记录过，跳过
            if (exposedRecommendPositions.contains(position)) {
                continue
            }

            // Guards against positions outside the adapter's data when the range is stale.
            if (position < 0 || position >= adapter.data.size) {
                continue
            }

            // 获取该 position 对应的 itemView
            val itemView = layoutManager.findViewByPosition(position)
            if (itemView == null) {
                continue
            }

            // 检查该 item 是否在 ScrollView 视口内可见
            if (ExposureManager.isViewVisibleInScrollView(itemView, mBinding.scrollView)) {
                val recommendItem = adapter.data[position]
                sendRecommendItemExposureEvent(recommendItem, position)
                exposedRecommendPositions.add(position)
                LogUtils.d(TAG, "Recommend item exposed: position=$position, id=${recommendItem.id}")
            }
        }
    }

    /**
     * Posts the recommendation exposure with the same 1-based slot as the click event and with the
     * parent page's from value.
     */
    private fun sendRecommendItemExposureEvent(model: DialRecommendedModel, position: Int) {
        val extendInfo = DialDetailLikeExtendInfo(
            dailId = model.id.toString(),
            positionID = position + 1,
            from = from, // 传递父页面的来源类型值
            connectionStatus = watchConnectStatus,
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId,
        )
        BuryPointManager.postEvent(
            actionType = "exposure",
            actionName = "deviceModule_watch_home_classify_watchdetail_like_exposure",
            pageId = "deviceModule_watch_home_classify_watchdetail",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = GsonFactory.getSingletonGson().toJson(extendInfo)
        )
    }

    /**
     * Resets the install button to a single line. It undoes the larger text and subline of the
     * promotion style, and uses the orange background unless another drawable is given.
     */
    private fun bindNormalInstallButton(
        text: CharSequence,
        backgroundRes: Int = com.tormeria.commonui.R.drawable.shape_ff7300_r6,
    ) {
        mBinding.tvInstallMain.text = text
        mBinding.tvInstallMain.textSize = 14f
        mBinding.tvInstallSub.isVisible = false
        mBinding.btnInstall.setBackgroundResource(backgroundRes)
    }

    /**
     * Promotion style of the install button. Without a formattable promotion price it returns and
     * leaves the button as it was. triggerType 2 selects the pay-now text, and a formattable
     * discount adds the subline.
     */
    private fun bindPromotionInstallButton(promotion: DialPromotionBannerModel) {
        val promoAmount = formatPromotionAmount(promotion.promotionPrice) ?: return
        val discountAmount = formatPromotionAmount(promotion.discountAmount)

        val mainTextRes = if (promotion.triggerType == 2) {
            com.tormeria.commonui.R.string.dial_promo_pay_now_main
        } else {
            com.tormeria.commonui.R.string.dial_promo_pay_install_main
        }
        mBinding.tvInstallMain.text = getString(mainTextRes, promoAmount)
        mBinding.tvInstallMain.textSize = 15f

        if (discountAmount.isNullOrEmpty()) {
            mBinding.tvInstallSub.isVisible = false
        } else {
            mBinding.tvInstallSub.isVisible = true
            mBinding.tvInstallSub.text = getString(com.tormeria.commonui.R.string.dial_promo_pay_discount_sub, discountAmount)
        }
        mBinding.btnInstall.setBackgroundResource(R.drawable.bg_dial_promotion_pay)

    }

    private fun formatPromotionAmount(value: Double?): String? = DialNudgeBar.formatAmount(value)

    /**
     * Recomputes the bottom area from dialModel. A progress value of -1 is the idle state, showing
     * a buy button for paid unowned dials and a claim or ad button otherwise. Any other progress
     * shows the progress bar and returns early, skipping the exposures. A dial with isStep 1 then
     * gets the grey tip77 button.
     */
    private fun refreshBtn() {
        val isVip = UserDao.isVip()
        setBuyVipVisible(!isVip)

        val vipPrice = mViewModel.vipSubscriptionPriceLiveData.value
        // The VIP tag shows only when isExperimentFirst is exactly 0. A missing price or a null
        // field hides it.
        val isVipDiscounted = vipPrice?.isExperimentFirst?.let { it == 0 } ?: false


        vipPrice?.let {
            val displayPrice = if (it.androidLocalPrice > 0) {
                it.androidLocalPrice
            } else {
                it.androidPriceEn
            }

        }

        mBinding.tvVipTag.visibility = if (isVipDiscounted) View.VISIBLE else View.GONE

        val isBlindBox = dialModel?.type == 2 && !UserDao.isVip() && dialModel?.isPurchased == 1
        val isBurned = dialModel?.isStep == 1 || dialModel?.progress == -1

        mBinding.clVipLayout.visibility = View.VISIBLE
        mBinding.clNewVipLayout.visibility = View.GONE
        if(dialModel != null && (dialModel?.progress == -1)){
            mBinding.progressBar.visibility = View.GONE
            mBinding.tvProgress.visibility = View.GONE
            // A paid dial that is not VIP-owned, not blind-box-owned and not purchased keeps the
            // buy-now label. Every other dial can be installed straight away.
            if(dialModel?.type == 2 && !isVip && !isDialOwnedByBlindBox(dialModel!!.id) && dialModel?.isPurchased !=1){
                val discountedPrice = dialModel?.promotion?.promotionPrice
                val buyNowText = getString(
                    com.tormeria.commonui.R.string.dial_new_install_buy,
                )
                bindNormalInstallButton(buyNowText)
            }else{
                setBuyVipVisible(false)
                // The label tells the user whether an ad plays before the free claim, using the
                // same check as goToInstall.
                val buttonText = if (DialAdUnlockHelper.shouldShowAdBeforeFreeClaim(dialModel!!)) {
                    getString(com.tormeria.commonui.R.string.dial_ad_unlock_btn)
                } else {
                    getString(com.tormeria.commonui.R.string.tip56)
                }
                bindNormalInstallButton(buttonText)
            }
        } else if (dialModel != null) {
            // 安装中：显示进度
            setBuyVipVisible(false)
            val progressText = getString(com.tormeria.commonui.R.string.tip85)
            setProgress(progressText, dialModel?.progress ?: 0)
            return
        }

        if (dialModel != null) {
            if(dialModel!!.isStep == 1){
                setBuyVipVisible(false)
                val burnedText = getString(com.tormeria.commonui.R.string.tip77)
                bindNormalInstallButton(burnedText, com.tormeria.commonui.R.drawable.shape_e3e3e3_r6)
            }
        }

        // Exposures post once per dial: the member and new-buy exposures for paid dials seen by
        // non-VIP users, and the buy exposure for every dial. isShowPoint is then set.
        if (!isShowPoint && dialModel != null) {
            if (dialModel?.type == 2 && !isVip) {
                val extendInfo = DialDetailExtendInfo(
                    dailId = dialModel!!.id.toString(),
                    from = from,
                    connectionStatus = watchConnectStatus,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
                BuryPointManager.postEvent(
                    actionType = "exposure",
                    actionName = "deviceModule_watch_home_classify_watchdetail_membernew_exposure",
                    pageId = "deviceModule_watch_home_classify_watchdetail",
                    sourcePageId = BuryPointManager.sourcePageId,
                    currTime = System.currentTimeMillis(),
                    baseExtendInfo = GsonFactory.getSingletonGson().toJson(extendInfo)
                )
            }
            if (dialModel?.type == 2 && !isVip) {
                val extendInfo = DialDetailExtendInfo(
                    dailId = dialModel!!.id.toString(),
                    from = from,
                    connectionStatus = watchConnectStatus,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
                BuryPointManager.postEvent(
                    actionType = "exposure",
                    actionName = "deviceModule_watch_home_classify_watchdetail_xin_exposure",
                    pageId = "deviceModule_watch_home_classify_watchdetail",
                    sourcePageId = BuryPointManager.sourcePageId,
                    currTime = System.currentTimeMillis(),
                    baseExtendInfo = GsonFactory.getSingletonGson().toJson(extendInfo)
                )
            }

            // 另外埋点：表盘 id、type、自己是否是vip、watchLinkStatus
            val vipStatus = if (isVip) 1 else 2
            val dialExtendInfo = DialDetailNewExtendInfo(
                dailId = dialModel!!.id.toString(),
                payType = dialModel!!.type,
                memberType = vipStatus,
                connectionStatus = watchConnectStatus,
                launchId = BuryPointManager.launchId,
                sessionId = BuryPointManager.sessionId
            )
            BuryPointManager.postEvent(
                actionType = "exposure",
                actionName = "deviceModule_watch_home_classify_watchdetail_buynew_exposure",
                pageId = "deviceModule_watch_home_classify_watchdetail",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(dialExtendInfo)
            )
            isShowPoint = true
        }
    }

    /**
     * Switches the bottom area to progress mode with the text "<text>...<progress>%"; for example,
     * progress 40 reads "...40%". The value is passed through unclamped.
     */
    fun setProgress(text: String, progress: Int) {
        mBinding.clNewVipLayout.visibility = View.GONE
        mBinding.clVipLayout.visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.VISIBLE

        mBinding.tvProgress.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        mBinding.tvProgress.text = "$text...$progress%"
    }

    /**
     * Pays for the current dial. The ladder flag and ladder tracking follow shouldTrackLadderPay,
     * and the promotion's benefitId is sent when present.
     */
    private fun newPay(payWayEnum: PayWayEnum, dialId: Int) {
        val activity = this
        val shouldTrackLadderPay = shouldTrackLadderPay()
        val ladderLevel = resolveLadderLevel()
        val hasLadder = shouldTrackLadderPay && dialModel?.ladderPrice != null
        if (shouldTrackLadderPay) {
            DialLadderTracker.click(
                "ladder_pay_confirm",
                mapOf(
                    "level" to ladderLevel,
                    "dial_id" to dialId,
                    "price" to (dialModel?.ladderPrice ?: dialModel?.price),
                    "pay_method" to payMethodName(payWayEnum)
                )
            )
        }
        LoadingDialog.showLoading(getContext())
        val jsonObject = JsonObject()
        jsonObject.addProperty("from", from)
        jsonObject.addProperty("connectionStatus", watchConnectStatus)
        val request = ServiceManager.getPayService()
        val benefitId = dialModel?.promotion?.benefitId
        request.dialPay(
            activity,
            dialId,
            payWayEnum,
            jsonObject.toString(),
            if (hasLadder) 1 else 0,
            benefitId
        ) { result ->
            LoadingDialog.dismissLoading()
            val orderId = result.data?.takeIf { it.isNotEmpty() }
            if (shouldTrackLadderPay) {
                DialLadderTracker.click(
                    "ladder_pay_result",
                    mapOf(
                        "level" to ladderLevel,
                        "dial_id" to dialId,
                        "order_id" to orderId,
                        "result" to mapPayResult(result),
                        "price" to (dialModel?.ladderPrice ?: dialModel?.price),
                        "pay_method" to payMethodName(payWayEnum)
                    )
                )
            }
            DialPayTracker.payResult(
                dialId = dialId,
                from = from,
                connectionStatus = watchConnectStatus,
                payWayEnum = payWayEnum,
                result = result,
                price = if (shouldTrackLadderPay) dialModel?.ladderPrice ?: dialModel?.price else dialModel?.price,
                scene = if (shouldTrackLadderPay) DialPayTracker.SCENE_LADDER else DialPayTracker.SCENE_NORMAL
            )
            // Success makes the dial type 1, so refreshBtn offers the install. It also refreshes
            // promotions, shows the success dialog without ladder tracking arguments and completes
            // both purchase tasks.
            if (result.isSuccess) {
                setResult(Activity.RESULT_OK)
                dialModel?.type = 1
                refreshBtn()
                mViewModel.getDialPromoInfo(id, mac)
                if (shouldTrackLadderPay) {
                    markLadderPending(ladderLevel, dialId, orderId)
                }
                showBuySuccessDialog(
                    if (shouldTrackLadderPay) dialModel?.id else null,
                    if (shouldTrackLadderPay) orderId else null,
                    if (shouldTrackLadderPay) ladderLevel else null
                )
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_DIAL_PAY_SUCCESS, dialModel?.price.toString())
                ServiceManager.getApService().completeTask(AP_TASK_FIRST_BUY_DIAL)
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_BUY_DIAL)
            } else {
                if (ActivityUtils.isDestroy(this@DialInfoDetailActivity)) return@dialPay
                // An expired ladder session re-requests promo and description instead of showing
                // the payment failure dialog.
                if (result.code == LADDER_SESSION_INVALID) {
                    ToastUtils.showToast(getString(R.string.dial_promo_session_invalid))
                    mViewModel.getDialPromoInfo(id, mac)
                    mViewModel.getDialDescById(id, mac)
                    return@dialPay
                }
                val dialog = PayFailDialog(getContext()) {
                    Navigator.start(getContext(), "/userPage/order")
                }
                dialog.show()
            }
        }
    }

    /**
     * Install progress delivered on the main thread. Type 0 is the start, 1 is progress, -1 is
     * failure and 2 is success. Failure and success both reset progress to -1, so refreshBtn
     * leaves progress mode. The install exposure is posted on the first event of any type.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAEvent(event: DialEvent) {
        if (dialModel == null) return
        when (event.type) {
            0 -> {
                LogUtils.i(TAG, "开始安装表盘")
                setProgress(getString(R.string.tip75), 0)
            }
            -1 -> {
                LogUtils.i(TAG, "安装失败")
                dialModel!!.progress = -1
                refreshBtn()
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_DIAL_FAIL, dialModel!!.id.toString())
            }
            1 -> {
                setProgress(getString(R.string.tip75), event.progress)
            }
            2 -> {
                LogUtils.i(TAG, "安装成功")
                dialModel!!.progress = -1
                // isStep 1 makes refreshBtn show the grey tip77 button, and the upload with 2
                // reports the installed dial to the cloud.
                dialModel!!.isStep = 1
                setResult(RESULT_OK)
                refreshBtn()
                //同步表盘
                mViewModel.uploadCloud(2, dialModel!!)
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_INSTALL_DIAL)
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_DIAL_SUCCESS, dialModel!!.id.toString())
                if (shouldTrackLadderInstall()) {
                    val pending = ladderPending
                    DialLadderTracker.exposure(
                        "ladder_dial_install_success",
                        mapOf(
                            "level" to (pending?.level ?: mViewModel.dialPromoLiveData.value?.keepLevel),
                            "dial_id" to dialModel!!.id,
                            "order_id" to pending?.orderId
                        )
                    )
                    // The pending purchase is cleared only when this install is for the dial it
                    // was bought for, so an unrelated install leaves it for later.
                    if (pending != null && pending.dialId == dialModel!!.id) {
                        ladderPending = null
                    }
                }
                // A finished install asks for the next ladder tier, which may open the ladder
                // dialog again.
                mViewModel.getDialPromoNext(id, mac)
            }
        }
        if (!hasReport) {
            hasReport = true
            val extendJson = GsonFactory.getSingletonGson().toJson(
                DialDetailExtendInfo(
                    dailId = dialModel!!.id.toString(),
                    from = from,
                    connectionStatus = watchConnectStatus,
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
            )

            BuryPointManager.postEvent(
                actionType = "exposure",
                actionName = "deviceModule_watch_home_classify_watchdetail_install_exposure",
                pageId = "deviceModule_watch_home_classify_watchdetail",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = extendJson,
            )
        }
    }

    /**
     * Re-reads VIP status from UserDao on each return, so the button follows changes made on other
     * pages.
     */
    override fun onResume() {
        super.onResume()
        refreshBtn()
    }

    /**
     * Both fine and coarse location must be granted. If either is missing, loadData requests the
     * description with 0, 0.
     */
    private fun checkLocationPermissions(): Boolean {
        val permissions = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the shared loading dialog so it is not left showing over another page.
        LoadingDialog.dismissLoading()
    }

    override fun onBackPressed() {
        // Leaving is refused while this page or the transfer service is installing; a toast
        // explains why.
        if (!isInstalling && !ServiceManager.getTransferService().isInstalling()){
            super.onBackPressed()
            return
        }
        ToastUtils.showToast(getString(R.string.tip_installing_dial))
    }

    /**
     * Undoes every registration from initData and addObserve: the promo dialog, EventBus, the
     * three EventMgr subscriptions, the device listener and the broadcast receiver under the same
     * isSupport(123) check. It then removes the location timeout so it cannot request data after
     * destroy.
     */
    override fun onDestroy() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroy()

        closePromoNextDialog()
        EventBus.getDefault().unregister(this)
        EventMgr.getStartInstall().unsubscribe(this)
        EventMgr.getRedemptionCode().unsubscribe(this)
        EventMgr.getPaypalPayment().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mListener)

        if (DeviceDao.isSupport(123)){
            DialUtil.getInstance().unRegisterLocalBroadCastReceiver(this)
        }

        DialUtil.getInstance().setStart()

        exposedRecommendPositions.clear()

        handler.removeCallbacks(loadLocationTimeout)
        mLocationManager.destroyLocation()

    }

    /**
     * Looks up the stored file URL for a blind-box dial in "owned_fileurls", stored as "id=url"
     * pairs joined by "|". For example, "7=a|12=b" with dialId 12 returns "b". limit = 2 keeps any
     * "=" inside the URL. A missing id or any exception gives null.
     */
    private fun getBlindBoxFileUrl(dialId: Int): String? {
        return try {
            val ctx = this
            val sp = ctx.getSharedPreferences("blind_box", MODE_PRIVATE)
            val entry = sp.getString("owned_fileurls", "") ?: ""
            entry.split("|").forEach { pair ->
                val kv = pair.split("=", limit = 2)
                if (kv.size == 2 && kv[0] == dialId.toString()) {
                    LogUtils.i(TAG, "blindBox fileUrl found for dialId=$dialId")
                    return@getBlindBoxFileUrl kv[1]
                }
            }
            null
        } catch (_: Exception) { null }
    }

    /**
     * Counts a dial as owned when the stored "owned_dialids" text contains its decimal id; for
     * example, stored "7,15" with id 15 gives true. The "owned" JSON is only parsed as a check,
     * and any exception yields false.
     */
    private fun isDialOwnedByBlindBox(dialId: Int): Boolean {
        return try {
            val ctx = this
            val sp = ctx.getSharedPreferences("blind_box", MODE_PRIVATE)
            val ownedJsonStr = sp.getString("owned", "{}") ?: "{}"
            // Malformed stored JSON throws and counts as not owned
            JSONObject(ownedJsonStr)
            val ownedDialIds = sp.getString("owned_dialids", "")?: ""
            ownedDialIds.contains(dialId.toString())
                .also { if (it) LogUtils.i(TAG, "dialId=$dialId is owned by blind box") }

        } catch (_: Exception) { false }
    }

    /**
     * Links a ladder purchase to the later install tracking. onOTAEvent compares dialId to decide
     * when the record is used up.
     */
    private data class LadderPendingTrack(
        val level: Int?,
        val dialId: Int,
        val orderId: String?
    )
}
