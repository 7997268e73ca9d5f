/*
 * Shows one dial's detail page for a 4G watch. It reads the dial id, mac, entry source and an
 * optional device from the intent, asks DialMarketViewModel for the dial description and a
 * recommendation list, and draws each LiveData result as it arrives. When history-connect is
 * enabled, checkWatchDialMatch and the device-list observer use HistoryDeviceConnectedHelper to
 * decide whether the dial fits the chosen watch, which shows either the install button or the
 * dial-market link. Installing asks for file permission, then goes through a pay-type dialog and
 * newPay or straight to startInstall. Click and exposure events go to BuryPointManager throughout.
 */
package com.tormeria.feature.device.dial

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.google.gson.JsonObject
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialDetailExtendInfo
import com.tormeria.common.burypoint.DialDetailLikeExtendInfo
import com.tormeria.common.burypoint.DialDetailNewExtendInfo
import com.tormeria.common.burypoint.DialLikeExtendInfo
import com.tormeria.common.burypoint.ExposureManager
import com.tormeria.common.burypoint.FromConnectExtendInfo
import com.tormeria.common.burypoint.WatchInfoExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.dial.DialRecommendedModel
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.PayFailDialog
import com.tormeria.commonui.dialog.PayTypeDialog
import com.tormeria.commonui.dialog.WatchDeviceSelectDialog
import com.tormeria.commonui.utils.ActivityUtils
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_BUY_DIAL
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_BUY_DIAL
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.commponent.module.pay.PayWayEnum
import com.tormeria.feature.device.adapter.dial.isPositive
import com.tormeria.feature.device.dial.adpater.DialRecommendAdapter
import com.tormeria.feature.device.dial.adpater.expandRecommendGridHeight
import com.tormeria.feature.device.dialog.Dial4gPayDialog
import com.tormeria.feature.device.viewModel.DialMarketViewModel
import com.tormeria.feature.device.databinding.ActivityDial4gLayoutBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mViewModel and mBinding are not declared here, so they come from BaseActivity. initData,
 * initViews, loadData and addObserve override its hooks.
 */
class Dial4GActivity : BaseActivity<DialMarketViewModel, ActivityDial4gLayoutBinding>() {

    /**
     * lazy builds the dialog on the first startInstall call, and every later install shows that
     * same instance again.
     */
    private val dialog by lazy {
        Dial4gPayDialog(context)
    }

    /**
     * Sent with mac to getDialDescById and getDialUrl. Clicking a recommended item replaces it,
     * and a match for another watch in handleMatchedDial also replaces it.
     */
    private var id: String? = null
    /**
     * Replaced by the picked watch's mac when handleMatchedDial finds a match. It is also copied
     * onto each fetched dialModel.
     */
    private var mac: String? = null
    /**
     * Entry source, 2 when the extra is absent. It goes into every tracking event, the VIP and
     * dial-market pages and the pay extend JSON. A value of 3 lets checkWatchDialMatch run without
     * a passed-in device.
     */
    private var from: Int = 2
    /**
     * Watch the page works for. It is null unless the intent carries one or the user picks one in
     * WatchDeviceSelectDialog, and whether it is set decides if the history device list is
     * fetched.
     */
    private var deviceModel: DeviceModel? = null
    /**
     * A click on a recommended dial resets this to false, so refreshBtn posts the button exposures
     * again for the newly opened dial.
     */
    private var isShowPoint = false  // 是否已发送按钮曝光事件
    /**
     * True when the helper returns a dial with a positive id for the current watch. It picks the
     * morelink or nomorelink action names and the change-watch wording.
     */
    private var isMatchDial: Boolean = false
    private var isGetDeviceList = false
    /**
     * Latest description from dialDescData. Click handlers return early while it is null, and the
     * URL observer changes its fields in place after a download URL arrives.
     */
    private var dialModel: DialModel? = null
    // 用于跟踪已曝光的推荐项 position
    private val exposedRecommendPositions = mutableSetOf<Int>()
    /**
     * The three listener fields hold the last listeners added, so setupScrollListener can remove
     * them before adding new ones when a new list is shown. Otherwise each listener would keep
     * checking the adapter it captured.
     */
    private var recommendScrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null
    private var recommendRvScrollListener: RecyclerView.OnScrollListener? = null
    private var recommendGlobalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Read only in initData, not in onNewIntent. It is sent with every event and with the pay
     * request.
     */
    private var watchConnectStatus = 1

    /**
     * Reads the launch extras. The deviceModel read is inside try/catch, so if reading it throws,
     * deviceModel stays null and the error is only logged.
     */
    override fun initData() {
        super.initData()
        id = intent.getStringExtra("id")
        mac = intent.getStringExtra("mac")
        from = intent.getIntExtra("from", 2)
        try {
            if (intent.hasExtra("deviceModel")) {
                deviceModel = intent.getSerializableExtra("deviceModel") as? DeviceModel?
            }
        } catch (e: Exception) {
            Log.e(TAG, "initData: ", e)
        }
        watchConnectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
    }

    /**
     * The match check starts after super.onCreate. Its coroutine reads mBinding and mViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        checkWatchDialMatch()
    }

    /**
     * Runs only when history-connect is enabled, and then only when from is 3 or a device was
     * passed in. Without a passed-in device it falls back to DeviceDao.getCurrentDevice, and the
     * coroutine stops if neither exists. A match shows the install button and hides the market
     * link. No match does the reverse and also shows tvChangeWatch.
     */
    private fun checkWatchDialMatch() {
        if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
            return
        }
        if (from == 3 || deviceModel != null) {
            lifecycleScope.launch {
                val device = deviceModel ?: DeviceDao.getCurrentDevice() ?: return@launch
                // Passes an empty dial name. The device-switch path in addObserve passes
                // dialModel's name.
                val matchedDial = getMatchedDialByDevice(id.toString(), "", device)

                // A dial returned with id 0 is treated like null, so it counts as no match.
                if (matchedDial != null && matchedDial.id > 0) {
                    isMatchDial = true
                    if (mBinding.btnInstall.visibility != View.VISIBLE) {
                        mBinding.btnInstall.isVisible = true
                    }
                    mBinding.goWatchMarket.isVisible = false
                } else {
                    isMatchDial = false
                    mBinding.tvChangeWatch.isVisible = true
                    if (mBinding.btnInstall.visibility == View.VISIBLE) {
                        mBinding.btnInstall.isVisible = false
                    }
                    mBinding.goWatchMarket.isVisible = true
                    // With no passed-in device, the no-match wording is set here. With one, the
                    // device-list observer sets the text once the list arrives.
                    if (deviceModel == null) {
                        mBinding.tvChangeWatch.isVisible = true
                        setChangeWatchInfo(null)
                    }
                }

                // The history list is fetched only for a passed-in device. Its observer then
                // decides whether tvChangeWatch stays visible and whether it opens the selector.
                if (deviceModel != null) {
                    mViewModel.getUserHistoryDeviceList()
                }
            }
        }
    }

    /**
     * Reuses this activity for a new dial. It reads the same extras as initData and then reruns
     * initViews, loadData and the match check. If the new intent has no deviceModel extra, the old
     * deviceModel is kept.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (null == intent) return
        id = intent.getStringExtra("id")
        mac = intent.getStringExtra("mac")
        from = intent.getIntExtra("from", 2)
        try {
            if (intent.hasExtra("deviceModel")) {
                deviceModel = intent.getSerializableExtra("deviceModel") as? DeviceModel?
            }
        } catch (e: Exception) {
            Log.e(TAG, "initData: ", e)
        }
        initViews()
        loadData()
        checkWatchDialMatch()
    }

    /**
     * Rerunning this from onNewIntent replaces each click listener, because setOnClickListener
     * keeps one listener per view.
     */
    override fun initViews() {
        //常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        mBinding.mTopBar.setCallBack {
            onBackPressed()
        }
        // The VIP page opens before the dialModel check, so it opens even before the description
        // has loaded. Only the click event needs the dial id.
        mBinding.tvBuyVip.setOnClickListener {
            Bundle().apply {
                putInt("source", 1)
                putInt("from", from)
            }.run {
                Navigator.start(context, "/appPage/vip", this)
            }

            if (dialModel == null) return@setOnClickListener
            BuryPointManager.postEvent(
                actionType = "click",
                actionName = "deviceModule_watch_home_classify_watchdetail_membernew_click",
                pageId = "deviceModule_watch_home_classify_watchdetail",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = DialDetailExtendInfo(
                    dialModel!!.id.toString(),
                    this.from,
                    watchConnectStatus,
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                ).let { GsonFactory.getSingletonGson().toJson(it) }
            )
        }

        // Guards run in this order: debounce, an install already running in the transfer service,
        // then a loaded dial. The buy click event at the end is posted as soon as the permission
        // query is issued, so it is sent whether or not permission is granted later.
        mBinding.btnInstall.setOnClickListener {
            LogUtils.i(TAG, "点击安装表盘")
            if (!DebouncingUtils.isValid(mBinding.btnInstall)) return@setOnClickListener
            if (ServiceManager.transferService.isInstalling()) return@setOnClickListener
            if (dialModel == null) return@setOnClickListener

            // Built once per click and reused by the pay-dialog exposure, the free-buy click and
            // the final buy click events.
            val info = DialDetailExtendInfo(
                dialModel!!.id.toString(),
                this.from,
                watchConnectStatus,
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )

                    PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        // The permission result can arrive after the activity is gone, and the
                        // dialog and install below need a live activity.
                        if (ActivityUtils.isDestroy(this@Dial4GActivity)) return
                        // Type 2 for a non-VIP user must be paid for through PayTypeDialog. Any
                        // other dial records the free-buy click and installs at once.
                        val isNewDial = dialModel!!.type == 2 && !UserDao.isVip()
                        if (isNewDial) {
                            // buyCallback sends the chosen pay way to newPay or to the exchange
                            // page. Install only starts after a successful payment or a RESULT_OK
                            // from that page.
                            PayTypeDialog(context, dialModel, buyCallback).show()
                            BuryPointManager.postEvent(
                                actionType = "exposure",
                                actionName = "deviceModule_watch_old_pay_dialog_exposure",
                                pageId = "deviceModule_watch_old",
                                sourcePageId = BuryPointManager.sourcePageId,
                                currTime = System.currentTimeMillis(),
                                baseExtendInfo = info.let {
                                    GsonFactory.getSingletonGson().toJson(it)
                                })
                            BuryPointManager.postEvent(
                                actionType = "click",
                                actionName = "deviceModule_watch_home_classify_watchdetail_xin_click",
                                pageId = "deviceModule_watch_home_classify_watchdetail",
                                sourcePageId = BuryPointManager.sourcePageId,
                                currTime = System.currentTimeMillis(),
                                baseExtendInfo =
                                    DialDetailExtendInfo(
                                        dialModel!!.id.toString(),
                                        this@Dial4GActivity.from,
                                        watchConnectStatus,
                                        BuryPointManager.launchId,
                                        BuryPointManager.sessionId
                                    )
                                        .let {
                                            GsonFactory.getSingletonGson()
                                                .toJson(it)
                                        }
                            )
                        }else{
                            BuryPointManager.postEvent(
                                actionType = "click",
                                actionName = "deviceModule_watch_home_classify_watchdetail_freebuy_click",
                                pageId = "deviceModule_watch_home_classify_watchdetail",
                                sourcePageId = BuryPointManager.sourcePageId,
                                currTime = System.currentTimeMillis(),
                                baseExtendInfo = info.let {
                                    GsonFactory.getSingletonGson().toJson(it)
                                })
                            startInstall()
                        }
                        // Posted in both branches. The third field is 1 for a VIP user and 2 for
                        // everyone else.
                        BuryPointManager.postEvent(
                            actionType = "click",
                            actionName = "deviceModule_watch_home_classify_watchdetail_buynew_click",
                            pageId = "deviceModule_watch_home_classify_watchdetail",
                            sourcePageId = BuryPointManager.sourcePageId,
                            currTime = System.currentTimeMillis(),
                            baseExtendInfo =
                                DialDetailNewExtendInfo(
                                    dialModel!!.id.toString(),
                                    dialModel!!.type,
                                    if (UserDao.isVip()) {
                                        1
                                    } else {
                                        2
                                    },
                                    this@Dial4GActivity.watchConnectStatus,
                                    BuryPointManager.launchId,
                                    BuryPointManager.sessionId
                                )
                                    .let { GsonFactory.getSingletonGson().toJson(it) }
                        )
                    }

                    override fun onDenied() {
                        LogUtils.w(TAG, "btnInstall no permissions")
                        CommonTipDialog.showPermissionsTip(context, null)
                    }
                })

            BuryPointManager.postEvent(
                actionType = "click",
                actionName = "deviceModule_watch_home_classify_watchdetail_buy_click",
                pageId = "deviceModule_watch_home_classify_watchdetail",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = info.let { GsonFactory.getSingletonGson().toJson(it) })
        }

        // Passes from, and deviceModel when it is set, on to the dial-market page.
        mBinding.goWatchMarket.setOnClickListener {
            Bundle()
                .apply {
                    putInt("from", from)
                    if (null != deviceModel) {
                        putSerializable("deviceModel", deviceModel)
                    }
                }
                .run {
                    Navigator.start(context, "/devicePage/dialMarket", this)
                }
        }
    }

    /**
     * Requests the download URL for the current id and mac, then shows the dialog at once.
     * dialUrlData later updates dialModel and the button. It is reached from a free install, a
     * successful payment and a RESULT_OK from the exchange page.
     */
    private fun startInstall() {
        mViewModel.getDialUrl(id, mac)
        dialog.show()
    }

    /**
     * Recommendations are fetched for deviceModel, which may be null. The description for id and
     * mac comes back through dialDescData.
     */
    override fun loadData() {
        mViewModel.getRecommendList(deviceModel = deviceModel)
        mViewModel.getDialDescById(id, mac)
    }

    /**
     * LiveData observers are tied to this activity's lifecycle, so they deliver only while it is
     * at least started.
     */
    override fun addObserve() {
        mViewModel.dialRecommendLiveData.observe(this@Dial4GActivity, Observer {
            showRecommendDial(it)
        })
        mViewModel.dialDescData.observe(this@Dial4GActivity, Observer {
            // The mac from the intent, or the matched watch's mac, is copied onto each fetched
            // model before it is drawn.
            dialModel = it
            dialModel!!.mac = mac
            showDialDesc()
        })
        mViewModel.dialUrlData.observe(this@Dial4GActivity, Observer {
            // A null or empty URL counts as a failed download. The button is refreshed from the
            // unchanged model and a toast is shown.
            if (TextUtils.isEmpty(it)) {
                refreshBtn()
                ToastUtils.showToast(getString(R.string.deviceupdata_xiazaishibai))
                return@Observer
            }
            // The install handler returns early while dialModel is null. Setting type 1 and isStep
            // 1 sends refreshBtn into its tip3 branch and hides the VIP link.
            dialModel!!.type = 1
            dialModel!!.isStep = 1
            dialModel!!.fileUrl = it
            refreshBtn()
        })
        // A redemption-code event opens the exchange page for the current dial with exchange_type
        // 1. A RESULT_OK returned through launch starts the install. The subscription is dropped
        // in onDestroy.
        EventMgr.getRedemptionCode().subscribe(this) {
            if (dialModel == null) return@subscribe
            val intent = Intent()
            intent.setClassName(
                context, "com.tormeria.feature.user.exchangeCode.DialExchangeActivity"
            )
            intent.putExtra("exchange_type", 1)
            intent.putExtra("dialId", dialModel!!.id)
            launch.launch(intent)
        }
        // tvChangeWatch shows only when deviceModel is set and either the list has more than one
        // device or the dial does not match. For example, one device with a match hides it. One
        // device with no match shows the text but attaches no click listener here.
        mViewModel.deviceListLiveData.observe(this@Dial4GActivity, Observer {
            if (deviceModel != null && ((!it.isNullOrEmpty() && it.size > 1) || !isMatchDial)) {
                mBinding.tvChangeWatch.isVisible = true
                if (!it.isNullOrEmpty() && it.size > 1) {
                    mBinding.tvChangeWatch.setOnClickListener {
                        BuryPointManager.postEvent(
                            actionType = "click",
                            actionName = if (isMatchDial) "deviceModule_watch_home_classify_watchdetail_morelink_click" else "deviceModule_watch_home_classify_watchdetail_nomorelink_click",
                            pageId = "deviceModule_watch_home_classify_watchdetail",
                            sourcePageId = BuryPointManager.sourcePageId,
                            currTime = System.currentTimeMillis(),
                            baseExtendInfo = FromConnectExtendInfo(
                                from, watchConnectStatus,
                                BuryPointManager.launchId, BuryPointManager.sessionId
                            ).let { it1 -> GsonFactory.getSingletonGson().toJson(it1) })
                        // The selector gets a copy of the list. Picking the same watch (same code,
                        // mac and name) does nothing. Any other watch becomes deviceModel, and the
                        // loaded dial is matched again for it on the IO dispatcher.
                        WatchDeviceSelectDialog(
                            context,
                            mViewModel.deviceListLiveData.value!!.toMutableList()
                        ) { device ->
                            if (!isSameDevice(device, deviceModel)) {
                                BuryPointManager.postEvent(
                                    actionType = "click",
                                    actionName = "deviceModule_watch_home_classify_watchdetail_morelink_dialog_click",
                                    pageId = "deviceModule_watch_home_classify_watchdetail",
                                    sourcePageId = BuryPointManager.sourcePageId,
                                    currTime = System.currentTimeMillis(),
                                    baseExtendInfo = WatchInfoExtendInfo(
                                        GsonFactory.getSingletonGson().toJson(deviceModel),
                                        from, watchConnectStatus,
                                        BuryPointManager.launchId, BuryPointManager.sessionId
                                    ).let { it1 -> GsonFactory.getSingletonGson().toJson(it1) })
                                // deviceModel is assigned before the lookup, so handleMatchedDial
                                // reads the newly picked watch's mac.
                                deviceModel = device
                                if (dialModel != null) {
                                    lifecycleScope.launch {
                                        val matchedDial =
                                            getMatchedDialByDevice(
                                                dialModel!!.id.toString(),
                                                dialModel!!.name,
                                                deviceModel
                                            )
                                        handleMatchedDial(matchedDial)
                                    }
                                }
                            }
                        }.show()
                        BuryPointManager.postEvent(
                            actionType = "exposure",
                            actionName = "deviceModule_watch_home_classify_watchdetail_morelink_dialog_exposure",
                            pageId = "deviceModule_watch_home_classify_watchdetail",
                            sourcePageId = BuryPointManager.sourcePageId,
                            currTime = System.currentTimeMillis(),
                            baseExtendInfo = FromConnectExtendInfo(
                                from, watchConnectStatus,
                                BuryPointManager.launchId, BuryPointManager.sessionId
                            ).let { it1 -> GsonFactory.getSingletonGson().toJson(it1) })
                    }
                }
                // With a match the text names the watch. Without one it uses the no-match wording.
                setChangeWatchInfo(if (isMatchDial) deviceModel else null)
            } else {
                mBinding.tvChangeWatch.isVisible = false
            }
        })
    }

    /**
     * Two devices count as the same only when both are non-null, all four mac and name values are
     * non-empty, and code, mac and name are all equal. For example, two devices with equal macs
     * but empty names are treated as different.
     */
    private fun isSameDevice(device1: DeviceModel?, device2: DeviceModel?): Boolean {
        return device1 != null && device2 != null && !TextUtils.isEmpty(device1.mac) && !TextUtils.isEmpty(device1.name) && !TextUtils.isEmpty(device2.mac) &&
                !TextUtils.isEmpty(device2.name) && device1.code == device2.code && device1.mac == device2.mac && device1.name == device2.name
    }

    /**
     * Runs the helper lookup on Dispatchers.IO and then returns to the caller's dispatcher.
     * Callers in lifecycleScope, which uses the main thread, can therefore update views with the
     * result.
     */
    private suspend fun getMatchedDialByDevice(
        dialId: String,
        dialName: String,
        deviceModel: DeviceModel?
    ): DialModel? = withContext(Dispatchers.IO) {
        HistoryDeviceConnectedHelper.getMatchedDialByDevice(dialId, dialName, deviceModel)
    }

    /**
     * On a match, id and mac switch to the matched dial and the picked watch, and loadData fetches
     * the new description and recommendations. On no match the current dial stays and only the
     * recommendations are reloaded for the new watch. The match path reads deviceModel, which the
     * selector sets before calling this.
     */
    private fun handleMatchedDial(matchedDial: DialModel?) {
        if (matchedDial != null && matchedDial.id > 0) {
            isMatchDial = true
            id = matchedDial.id.toString()
            mac = deviceModel!!.mac
            loadData()
            setChangeWatchInfo(deviceModel)
            mBinding.goWatchMarket.isVisible = false
            mBinding.btnInstall.isVisible = true
            return
        }
        isMatchDial = false
        setChangeWatchInfo(null)
        mViewModel.getRecommendList(deviceModel = deviceModel)
        if (mBinding.btnInstall.visibility == View.VISIBLE) {
            mBinding.btnInstall.isVisible = false
        }
        mBinding.goWatchMarket.isVisible = true
    }

    /**
     * Builds HTML for tvChangeWatch: tip4 with the watch name when a device is given, tip5
     * otherwise. Every call also posts the matching morelink or nomorelink exposure, so each call
     * counts as one exposure.
     */
    private fun setChangeWatchInfo(deviceModel: DeviceModel?) {
        var info = ""
        var title = ""
        if (deviceModel != null) {
            info = getString(R.string.deivce_change_tip4, deviceModel.name)
            title =
                "deviceModule_watch_home_classify_watchdetail_morelink_exposure"
        } else {
            info = getString(R.string.deivce_change_tip5)
            title =
                "deviceModule_watch_home_classify_watchdetail_nomorelink_exposure"
        }
        // The tip6 text plus a colored tip2 span is added only when the list is loaded and has
        // more than one device. A null value or a one-device list adds nothing, while a two-device
        // list adds the suffix.
        if (mViewModel.deviceListLiveData.value != null) {
            if (mViewModel.deviceListLiveData.value!!.size > 1) {
                info += (getString(R.string.deivce_change_tip6) +
                        "<font color='#FF7300'>" +
                        getString(R.string.deivce_change_tip2) + "</font>")
            }
        }
        mBinding.tvChangeWatch.text = Html.fromHtml(info)

        BuryPointManager.postEvent(
            actionType = "exposure",
            actionName = title,
            pageId = "deviceModule_watch_home_classify_watchdetail",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = FromConnectExtendInfo(
                from, watchConnectStatus, BuryPointManager.launchId,
                BuryPointManager.sessionId
            ).let { it1 -> GsonFactory.getSingletonGson().toJson(it1) })
    }

    /**
     * A non-VIP user sees a price for any dial whose type is not 1. It is the local price with its
     * currency symbol when isPositive holds, and otherwise the dollar value with two decimals, so
     * dollar 1.5 shows as "＄ 1.50". VIP users and type 1 dials get the tip82 text.
     */
    private fun showDialDesc() {
        if (null == dialModel) return
        ImageUtil.load(context, dialModel!!.imgUrl, mBinding.ivImage)
        mBinding.tvDialName.text = dialModel!!.name
        if (!UserDao.isVip() && dialModel!!.type != 1) {
            mBinding.tvDialPrice.text =
                if (dialModel!!.localPrice.isPositive()) "${dialModel!!.currencySymbol}${dialModel!!.localPrice}" else String.format(
                    "＄ %.2f",
                    dialModel!!.dollar
                )
        } else {
            mBinding.tvDialPrice.text = getString(R.string.tip82)
        }
        // fileSize is converted to Long for CommonUtil.Kb2Mb, and the install count is followed by
        // the tip88 string.
        mBinding.tvDialSizes.text = CommonUtil.Kb2Mb(dialModel!!.fileSize.toLong())
        mBinding.tvDialInstallNum.text =
            String.format("%s%s", dialModel!!.downNum, getString(R.string.tip88))
        // Runs after every new description, so the button state and exposure events follow the
        // dial now shown.
        refreshBtn()
    }

    /**
     * A null or empty list hides both the heading and the grid. Otherwise a new adapter and a
     * three-column grid replace the old ones, and exposure tracking starts again from an empty set
     * because positions now refer to new items.
     */
    private fun showRecommendDial(data: List<DialRecommendedModel>?) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.tvGuessLike.isVisible = false
            mBinding.rvDial.isVisible = false
            return
        }
        mBinding.tvGuessLike.isVisible = true
        mBinding.rvDial.isVisible = true

        // 清空已曝光记录（因为列表可能已经更新）
        exposedRecommendPositions.clear()

        val adapter = DialRecommendAdapter(data!!.toMutableList())
        val layoutManager = GridLayoutManager(context, 3)
        mBinding.rvDial.layoutManager = layoutManager
        mBinding.rvDial.adapter = adapter
        // Given the item count, so the grid's height can be set from the number of rows.
        mBinding.rvDial.expandRecommendGridHeight(data.size)

        // 初始检查一次可见项（等待布局完成）
        setupScrollListener(adapter, layoutManager)

        // Opening a recommended dial is blocked while an install is running. It keeps mac and
        // deviceModel, replaces id, clears isShowPoint, reloads and then checks the match again.
        // The event position is 1-based, so the first cell sends 1.
        adapter.setOnItemClickListener { _, _, position ->
            if (ServiceManager.transferService.isInstalling()) return@setOnItemClickListener
            val item = adapter.data[position] as DialRecommendedModel
            id = item.id.toString()
            isShowPoint = false
            loadData()
            checkWatchDialMatch()

            BuryPointManager.postEvent(
                actionType = "click",
                actionName = "deviceModule_watch_home_classify_watchdetail_like_click",
                pageId = "deviceModule_watch_home_classify_watchdetail",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = DialLikeExtendInfo(
                    item.id.toString(),
                    position + 1,
                    from,
                    watchConnectStatus,
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                ).let {
                    GsonFactory.getSingletonGson().toJson(it)
                }
            )
        }
    }

    /**
     * 设置滚动监听，检测推荐项的可见性和滚动问题
     */
    private fun setupScrollListener(
        adapter: DialRecommendAdapter,
        layoutManager: LinearLayoutManager
    ) {
        // 1. 监听 ScrollView 的滚动
        recommendScrollChangedListener?.let {
            // Each call captures the new adapter. Removing the stored listener first stops an
            // older listener from checking the previous adapter's data as well.
            mBinding.scrollView.viewTreeObserver?.removeOnScrollChangedListener(it)
        }
        val scrollChangedListener = ViewTreeObserver.OnScrollChangedListener {
            checkRecommendItemExposure(adapter, layoutManager)
        }
        recommendScrollChangedListener = scrollChangedListener
        mBinding.scrollView.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListener)

        // 2. 监听 RecyclerView 的滚动
        recommendRvScrollListener?.let { mBinding.rvDial.removeOnScrollListener(it) }
        val rvScrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The idle state gives a final check where a fling stops. onScrolled checks
                // positions while the grid is scrolling.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    checkRecommendItemExposure(adapter, layoutManager)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                checkRecommendItemExposure(adapter, layoutManager)
            }
        }
        recommendRvScrollListener = rvScrollListener
        mBinding.rvDial.addOnScrollListener(rvScrollListener)

        // 3. 等待布局完成后再检查一次
        mBinding.rvDial.post {
            checkRecommendItemExposure(adapter, layoutManager)
        }

        // 4. 监听根布局的全局变化（确保 RecyclerView 已经测量和布局）
        recommendGlobalLayoutListener?.let {
            mBinding.root.viewTreeObserver.removeOnGlobalLayoutListener(it)
        }
        // Fires on every layout pass of the root view. exposedRecommendPositions stops these
        // repeated checks from sending an event more than once.
        val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            checkRecommendItemExposure(adapter, layoutManager)
        }
        recommendGlobalLayoutListener = globalLayoutListener
        mBinding.root.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * 检查推荐项的可见性，并为可见项发送曝光事件
     */
    private fun checkRecommendItemExposure(
        adapter: DialRecommendAdapter,
        layoutManager: LinearLayoutManager
    ) {
        // A position is reported at most once per list, because the set is cleared only when a new
        // list is shown or on destroy. The whole grid must be in view inside scrollView, and then
        // each laid-out item in the visible range must be too. For example, if positions 0–5 are
        // laid out but only 0–2 fall inside the viewport, only 0, 1 and 2 are sent now.
        if (adapter.data.isEmpty()) return

        // 检查 RecyclerView 是否在 ScrollView 中可见
        if (!ExposureManager.isViewVisibleInScrollView(mBinding.rvDial, mBinding.scrollView)) {
            return
        }

        // 获取第一个和最后一个可见项的 position
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // 如果位置无效，直接返回
        if (firstVisibleItemPosition < 0 || lastVisibleItemPosition < 0 ||
            firstVisibleItemPosition > lastVisibleItemPosition
        ) {
            return
        }

        // 遍历所有可见的 item
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            // 如果该 position 已经曝光过，跳过
            if (exposedRecommendPositions.contains(position)) {
                continue
            }

            // 检查 position 是否有效
            if (position < 0 || position >= adapter.data.size) {
                continue
            }

            // 获取该 position 对应的 View
            val itemView = layoutManager.findViewByPosition(position) ?: continue

            // 检查单个 item 是否在 ScrollView 中可见
            if (ExposureManager.isViewVisibleInScrollView(itemView, mBinding.scrollView)) {
                // 该 item 可见，发送曝光事件
                val item = adapter.data[position] as DialRecommendedModel
                sendRecommendItemExposureEvent(item, position)
                // Recorded only after the event is sent, so an item that was out of view stays
                // eligible on later scroll or layout callbacks.
                exposedRecommendPositions.add(position)
                LogUtils.d(TAG, "Recommend item exposed: position=$position, id=${item.id}")
            }
        }
    }

    /**
     * 发送推荐项曝光事件
     */
    private fun sendRecommendItemExposureEvent(item: DialRecommendedModel, position: Int) {
        // Sends a 1-based position to match the click event, so grid position 4 is sent as 5.
        BuryPointManager.postEvent(
            actionType = "exposure",
            actionName = "deviceModule_watch_home_classify_watchdetail_like_exposure",
            pageId = "deviceModule_watch_home_classify_watchdetail",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = DialDetailLikeExtendInfo(
                item.id.toString(),
                position + 1,
                from,
                watchConnectStatus,
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            ).let {
                GsonFactory.getSingletonGson().toJson(it)
            }
        )
    }

    @SuppressLint("SetTextI18n")
    private fun refreshBtn() {
        val isVip = UserDao.isVip()
        if (isVip) {
            mBinding.tvBuyVip.isVisible = false
        } else {
            mBinding.tvBuyVip.isVisible = true
        }

        if (null != dialModel) {
            if (dialModel != null && dialModel!!.type == 2 && !isVip) {
                mBinding.btnInstall.text = getString(R.string.dial_new_install_buy)
                mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ff7300_r6)
            } else {
                mBinding.tvBuyVip.isVisible = false
                mBinding.btnInstall.text = getString(R.string.watch_4g_dial_buy_tip3)
                mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
            }
            if (dialModel != null && dialModel!!.isStep == 1) {
                mBinding.tvBuyVip.isVisible = false
                mBinding.btnInstall.text = getString(R.string.watch_4g_dial_buy_tip3)
                mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
            }
            // onResume calls this every time the page comes back to the front. isShowPoint keeps
            // these exposures to once per dial until a recommended item resets it.
            if (!isShowPoint) {
                // VIP 购买曝光埋点
                if (dialModel != null && dialModel!!.type == 2 && !isVip) {
                    BuryPointManager.postEvent(
                        actionType = "exposure",
                        actionName = "deviceModule_watch_home_classify_watchdetail_membernew_exposure",
                        pageId = "deviceModule_watch_home_classify_watchdetail",
                        sourcePageId = BuryPointManager.sourcePageId,
                        currTime = System.currentTimeMillis(),
                        baseExtendInfo = DialDetailExtendInfo(
                            dialModel!!.id.toString(),
                            this.from,
                            watchConnectStatus,
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        ).let {
                            GsonFactory.getSingletonGson().toJson(it)
                        }
                    )
                }
                // 新表盘埋点
                if (dialModel != null && dialModel!!.type == 2 && !isVip) {
                    BuryPointManager.postEvent(
                        actionType = "exposure",
                        actionName = "deviceModule_watch_home_classify_watchdetail_xin_exposure",
                        pageId = "deviceModule_watch_home_classify_watchdetail",
                        sourcePageId = BuryPointManager.sourcePageId,
                        currTime = System.currentTimeMillis(),
                        baseExtendInfo = DialDetailExtendInfo(
                            dialModel!!.id.toString(),
                            this.from,
                            watchConnectStatus,
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        ).let {
                            GsonFactory.getSingletonGson().toJson(it)
                        }
                    )
                }
                BuryPointManager.postEvent(
                    actionType = "exposure",
                    actionName = "deviceModule_watch_home_classify_watchdetail_buynew_exposure",
                    pageId = "deviceModule_watch_home_classify_watchdetail",
                    sourcePageId = BuryPointManager.sourcePageId,
                    currTime = System.currentTimeMillis(),
                    baseExtendInfo = DialDetailNewExtendInfo(
                        dialModel!!.id.toString(),
                        dialModel!!.type,
                        if (isVip) {
                            1
                        } else {
                            2
                        },
                        watchConnectStatus,
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    ).let {
                        GsonFactory.getSingletonGson().toJson(it)
                    }
                )

                isShowPoint = true
            }
        }
    }

    /******************************************     pay    **********************************************/
    private fun newPay(payWayEnum: PayWayEnum, dialId: Int) {
        // Shows a loading dialog and sends from and the connection status as extend JSON, for
        // example {"from":2,"connectionStatus":1}. The callback sends the result to DialPayTracker
        // with the price as a Float, or null when dialModel or its price is null. On success it
        // starts the install and completes both AP tasks. On failure it shows PayFailDialog with a
        // link to the order page, unless the activity has been destroyed.
        LoadingDialog.showLoading(context)
        val json = JsonObject()
        json.addProperty("from", from)
        json.addProperty("connectionStatus", watchConnectStatus)
        ServiceManager.payService.dialPay(
            activity = this,
            dialId = dialId,
            payWayEnum = payWayEnum,
            extend = json.toString(),
        ) {
            LoadingDialog.dismissLoading()
            DialPayTracker.payResult(
                dialId,
                from,
                watchConnectStatus,
                payWayEnum,
                it,
                dialModel?.price?.toFloat(),
                "normal"
            )
            if (it.isSuccess) {
                startInstall()    // 支付成功后开始安装
                // 完成任务
                ServiceManager.apService.completeTask(AP_TASK_FIRST_BUY_DIAL)
                ServiceManager.apService.completeTask(AP_TASK_DIALY_BUY_DIAL)
            } else {
                if (ActivityUtils.isDestroy(this)) return@dialPay
                PayFailDialog(context) {
                    // 打开我的订单页面
                    Navigator.start(context, "/userPage/order")
                }.show()
            }
        }
    }


    /**
     * Every pay way calls newPay with the dial that PayTypeDialog passes in, then posts a click
     * event named after its tag. The redemption branch instead opens the exchange page through
     * launch and posts deviceModule_watch_duihuanma_pay_click.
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

        override fun redemptionCode(dialModel: DialModel) {
            val intent = Intent()
            intent.setClassName(
                context,
                "com.tormeria.feature.user.exchangeCode.DialExchangeActivity"
            )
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
     * Reads the activity's dialModel, not the dialog's argument. The install handler only opens
     * PayTypeDialog after checking that dialModel is loaded.
     */
    fun payTypeDialogBuyPoint(payType: String) {
        BuryPointManager.postEvent(
            actionType = "click",
            actionName = "deviceModule_watch_${payType}_pay_click",
            pageId = "deviceModule_watch_old",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = DialDetailExtendInfo(
                dialModel!!.id.toString(),
                from,
                watchConnectStatus,
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            ).let {
                GsonFactory.getSingletonGson().toJson(it)
            }
        )
    }

    /******************************************     Result    **********************************************/

    val launch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            LogUtils.i(TAG, "registerForActivityResult code: ${result.resultCode}")
            // Only RESULT_OK from the exchange page starts the install, and any other code is just
            // logged. launch is registered as a property initializer during construction, which
            // registerForActivityResult requires.
            if (result.resultCode == RESULT_OK) {
                startInstall()
            }
        }

    /**
     * refreshBtn runs first, so the VIP link reflects any VIP change made on another screen. The
     * page exposure uses the id field, so it reports the current dial even before its description
     * has loaded.
     */
    override fun onResume() {
        super.onResume()
        refreshBtn()
        BuryPointManager.postEvent(
            actionType = "exposure",
            actionName = "deviceModule_watch_home_classify_watchdetail_exposure",
            pageId = "deviceModule_watch_home_classify_watchdetail",
            sourcePageId = BuryPointManager.sourcePageId,
            currTime = System.currentTimeMillis(),
            baseExtendInfo = DialDetailExtendInfo(
                id.toString(),
                from,
                watchConnectStatus,
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            ).let {
                GsonFactory.getSingletonGson().toJson(it)
            }
        )
    }

    override fun onPause() {
        super.onPause()
        // Dismisses the loading dialog that newPay may have shown, so it does not stay on screen
        // when the page is left during payment.
        LoadingDialog.dismissLoading()
    }

    override fun onDestroy() {
        // Drops this activity's EventMgr subscriptions and clears the exposure record.
        super.onDestroy()
        EventMgr.getStartInstall().unsubscribe(this)
        EventMgr.getRedemptionCode().unsubscribe(this)
        exposedRecommendPositions.clear()
    }
}
