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

class DialInfoDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {

    companion object {
        private const val LADDER_SESSION_INVALID = 60003
        private const val INSTALL_OTA_STALL_TIMEOUT_MS = 60_000L
    }

    var dialModel: DialModel? = null
    private var id: String? = null
    private var mac: String? = null
    private var deviceModel: DeviceModel? = null

    /** 是否匹配原机 */
    private var isMatchDial = false
    private var isShowPoint = false
    private var isInstalling = false
    private var startInstall = false
    private var hasReport = false
    private var isMemberFree = false
    private var keepBarExposed = false
    private var promoBarExposed = false
    private var keepBarClosedByUser = false
    private var promoNextDialog: DialPromoNextDialog? = null
    private var isExposurePoint = false
    private var from = 2
    /** 已曝光的推荐表盘下标 */
    private val exposedRecommendPositions = mutableSetOf<Int>()
    private var ladderPending: LadderPendingTrack? = null
    /** 记录后台检测到的手表连接状况 */
    private var watchConnectStatus = 1

    private val mListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Device events can arrive after the page starts closing, so they are dropped once the
            // activity is finishing or destroyed.
            if (isFinishing || isDestroyed) {
                return
            }
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    if (code != DeviceState.STATE_CONNECTED) {
                        watchConnectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
                        // A disconnect always refreshes watchConnectStatus for tracking. The page
                        // only closes when from is not 3 and history connection is disabled.
                        if (from != 3 && !HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                            finish()
                        }
                    }
                }

                EventType.TYPE_AVAILABLE_MEMORY -> {
                    // The loading dialog is closed for every memory reply, including failures,
                    // before any branch can return.
                    LoadingDialog.dismissLoading()
                    // Only codes 0 and 10 count as a usable memory reply. Any other code just
                    // clears isInstalling so the user can retry.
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
                            isInstalling = false
                            return
                        }
                        // availableMemory is multiplied as a Long so large values cannot overflow
                        // Int before formatting. For example, 2048 becomes 2,097,152 bytes, shown
                        // with two decimals. The size comparison below uses the raw value, so
                        // fileSize must be in the same unit.
                        val dataMemory = ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
                        LogUtils.i(TAG, "availableMemory size: $dataMemory")
                        val model = dialModel
                        if (model == null) {
                            LogUtils.w(TAG, "availableMemory event but dialModel is null, skip install")
                            isInstalling = false
                            return
                        }
                        if (model.fileSize > availableMemory) {
                            var tip =
                                getString(com.tormeria.commonui.R.string.device_memory_tip, "$dataMemory")
                            // When device feature 237 is supported, the size-specific tip is
                            // replaced by one that takes no size argument.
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
                        // Set before any download or URL request starts. The download callback and
                        // each early return above clear it again.
                        isInstalling = true
                        dialModel?.let {
                            // An owned blind-box dial is forced to type 1 and downloads from its
                            // stored fileUrl, skipping the server URL lookup. If no URL is
                            // available, it falls through to getDialUrl.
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
                                    // The return keeps getDialUrl from also running and starting a
                                    // second download path.
                                    mViewModel.downloadDial(dialModel!!, downloadCallback)
                                    return
                                }
                            }
                        }
                        mViewModel.getDialUrl(id, mac)
                        setProgress(getString(com.tormeria.commonui.R.string.tip85), 0)
                    } else {
                        isInstalling = false
                    }
                }
            }
        }
    }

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

        override fun redemptionCode(dialModel: DialModel) {
            // Opens the exchange screen by class name. Its result comes back through launch, which
            // starts the install on RESULT_OK.
            var intent = Intent()
            intent.setClassName(context, "com.tormeria.feature.user.exchangeCode.DialExchangeActivity")
            intent.putExtra("exchange_type", 1)
            intent.putExtra("dialId", dialModel.id)
            launch.launch(intent)
            payTypeDialogBuyPoint("duihuanma")
        }


        override fun stripePay(dialModel: DialModel) {
            newPay(PayWayEnum.STRIPE, dialModel.id)
            // Stripe is tracked under the "more" label, not its own name.
            payTypeDialogBuyPoint("more")
        }


    }

    /**
     * Requires dialModel to be set, since its id is read with !!.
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
     * Code -1 means failure, 0 means progress and 1 means finished. refreshBtn runs after every
     * code so the button always matches isInstalling and progress.
     */
    private val downloadCallback = object : SimpleCallback<Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            when (code) {
                -1 -> {
                    isInstalling = false
                    ToastUtils.showToast(getString(com.tormeria.commonui.R.string.deviceupdata_xiazaishibai))
                    LogUtils.i(TAG, "下载失败")
                }

                0 -> {
                    isInstalling = true
                    dialModel!!.progress = t
                }

                1 -> {
                    // isInstalling is cleared when the download ends. The cloud upload is
                    // requested before the install is started.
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

    private val loadDataListener = object : ILocationListener {
        override fun onLocationChanged(locationBean: LocationBean?) {
            // Cancelling the timeout first keeps the dial description from being requested twice
            // for one lookup.
            handler.removeCallbacks(loadLocationTimeout)
            mLocationManager.stopLocation()
            if (locationBean != null) {
                LogUtils.d(
                    "DialInfoDetailActivity",
                    "lat:" + locationBean.getLat() + " lon:" + locationBean.getLon() + " altitude:" + locationBean.getAltitude()
                )
                mViewModel.getDialDescByIdAndLocation(
                    id, mac, locationBean.getLat(),
                    locationBean.getLon()
                )
            } else {
                // With no location, the request still goes out using 0.0, 0.0 coordinates.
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
     * Lazy, so the single-shot locator is only built when a location is first needed.
     */
    private val mLocationManager: LocationManager by lazy {
        LocationManager.Builder().apply {
            setOnceLocation(true)
        }.build()
    }


    /**
     * Fallback when no location arrives in time: stop locating and request with 0.0, 0.0.
     */
    private val loadLocationTimeout = Runnable {
        LogUtils.i(TAG, "location timeout")
        mLocationManager.stopLocation()
        mViewModel.getDialDescByIdAndLocation(
            id, mac, 0.0, 0.0
        )
    }

    /**
     * Bound to the main looper so the timeout runnable runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Registered as a property initializer because AndroidX requires result launchers to be
     * registered before the activity reaches STARTED.
     */
    private val launch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            LogUtils.i(TAG, "registerForActivityResult code: ${it.resultCode}")
            if (it.resultCode == Activity.RESULT_OK) {
                // With history connection enabled, the install check must pass first. Otherwise
                // the install starts directly.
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
}
