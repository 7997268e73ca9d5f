/*
 * Shows one paired watch's device page: it reads the DeviceModel from the arguments, hands it to
 * the info, theme, feature, help and other sub-views, and keeps them current from device-service
 * events and health-data change callbacks. View-model LiveData fills in the step totals, the
 * firmware update tip and dialog, the dial promotion bar and two horizontal banner lists. The
 * health dashboard card is drawn from a per-user JSON string in CacheManager;
 * refreshHealthDashboardCard and getHealthSceneState both parse it, and server sync and score
 * recalculation redraw the card through mBinding.root.post. The model field is assigned in
 * initData and read by initViews and every later handler, so initData must run first, and
 * onDestroy undoes the listener registrations made in initData.
 */
package com.tormeria.howear.view.device.newhome

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DeviceWatchActivityExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.opt.AdvDialogHelper
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.NotificationsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.AdFullDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.view.CommonNotifyView
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz
import com.tormeria.commponent.module.h5.HealthDashboardHelper
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.howear.service.HealthWarningListener
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.DeviceNotifyActivity
import com.tormeria.feature.device.dial.AiWatchfaceWebActivity
import com.tormeria.feature.device.dial.DialPromotionBannerNavigator
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.howear.databinding.FragmentWatchDeviceBinding
import com.tormeria.howear.view.device.home.ActivityZoneBannerMerge
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import com.tormeria.howear.view.home.device.ConnectedUIHelper
import com.tormeria.howear.view.home.device.viewmodel.WatchDeviceViewModel
import java.io.Serializable
import java.math.BigDecimal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class WatchDeviceFragment : BaseFragment<WatchDeviceViewModel, FragmentWatchDeviceBinding>() {
    /**
     * Coroutine scope used only by deviceEventRefresh, to run the health-warning check on
     * Dispatchers.IO.
     */
    private val mScope = MainScope()
    /**
     * Reading this before initData assigns it throws UninitializedPropertyAccessException.
     */
    private lateinit var model: DeviceModel
    /**
     * Built in initViews, so every use goes through ?. and does nothing while it is still null.
     */
    private var helper: ConnectedUIHelper? = null
    /**
     * One-shot flag: when true, the next onResume clears it and starts helper's connected process
     * once.
     */
    var isShowConnected = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the root; its layout params are then replaced so the page fills
        // its container in both directions.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return rootView
    }

    override fun initData() {
        super.initData()
        // The cast is to a non-null type, so a missing "deviceModel" argument or a missing
        // arguments bundle throws here instead of leaving model unset.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // mCallback receives these five event types until onDestroy unregisters it; events of any
        // other type never reach it.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_SYNC_OVER,
            EventType.TYPE_DEVICE_BATTERY, EventType.TYPE_PAIR_AUDIO,
            EventType.TYPE_NETWORK_SHARE_SWITCH
        )
        registerHealthDataListener()
    }

    override fun initViews() {
        // The helper shares the notify view and audio notify view with initNotifyView, which
        // configures their texts and buttons.
        helper = ConnectedUIHelper(mContext, model, mBinding.notifyView, mBinding.audioNotifyView)
        // Pull-to-refresh starts syncData; the spinner is stopped in syncOver once TYPE_SYNC_OVER
        // arrives.
        mBinding.refreshLayout.setOnRefreshListener { syncData() }
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceTheme.setDeviceInfo(model)
        mBinding.viewDialNudgeBar.setOnActionClick { promotion ->
            DialPromotionBannerNavigator.open(context, promotion, "watch_device", model.mac)
        }
        // When the countdown ends, binding a null promotion clears the bar.
        mBinding.viewDialNudgeBar.setOnCountdownFinished {
            mBinding.viewDialNudgeBar.bindPromotion(null, "watch_device")
        }
        refreshAiWatchfaceEntry()
        mBinding.viewDeviceFeature.setDeviceInfo(model)
        mBinding.viewDeviceHelp.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
        mBinding.viewDeviceOther.enableAiSearch()
        // Refreshes the four sub-views' connection display at setup; the update check inside
        // depends on the argument matching DeviceState.STATE_CONNECTED.
        refreshConnectState(0)
        initNotifyView()

        // 健康场景卡片
        if (NorthStarABManager.getABTestBoolean("superAppFirstPageConfig/enableHealthScene", false)) {
            // The card exists only when this AB flag is true; otherwise it is hidden below and no
            // dashboard server sync runs.
            mBinding.llHealthDashboard.visibility = View.VISIBLE
            mBinding.llHealthDashboard.setOnClickListener {
                // The state is read again on every click, so the click event reports the cache as
                // it is at that moment.
                val healthState = getHealthSceneState()
                val clickSource = BuryPointManager.sourcePageId
                val clickTime = System.currentTimeMillis()
                val clickExtend = org.json.JSONObject().apply {
                    put("scene", healthState.first)
                    put("state", healthState.second)
                    put("score", healthState.third)
                }.toString()
                BuryPointManager.postEvent("click", "healthScene_card_click", "deviceModule_watch_home", clickSource, clickTime, clickExtend)
                // 场景已激活但数据未准备好，给出提示
                if (healthState.second == "active" && healthState.third <= 0) {
                    // An active scene with a score of 0 or less shows this toast and does not open
                    // the dashboard; for example ("sleep", "active", 0) stops here.
                    Toast.makeText(mContext, "健康数据准备中，佩戴设备后数据将自动更新", Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                HealthDashboardHelper.open(mContext)
            }
            // The card is drawn before the exposure event, and both read the same cached JSON.
            refreshHealthDashboardCard()
            // With nothing cached the exposure extend is {"scene":"","state":"new","score":0}.
            val showState = getHealthSceneState()
            val exposureSource = BuryPointManager.sourcePageId
            val exposureTime = System.currentTimeMillis()
            val exposureExtend = org.json.JSONObject().apply {
                put("scene", showState.first)
                put("state", showState.second)
                put("score", showState.third)
            }.toString()
            BuryPointManager.postEvent("exposure", "healthScene_card_exposure", "deviceModule_watch_home", exposureSource, exposureTime, exposureExtend)
            // 拉取后台数据
            syncHealthDashboardServerData()
        } else {
            mBinding.llHealthDashboard.visibility = View.GONE
        }

        // Confirming the dialog calls untieDevice, which shows a loading dialog that the unbind
        // event handler in addObserve dismisses.
        mBinding.tvDeleteDevice.setOnClickListener { deleteDeviceDialog(model) }
        loadScenarioBanner()
    }

    /**
     * Every state change refreshes all four sub-views; only a connected state while the fragment
     * is resumed also starts a firmware update check.
     */
    private fun refreshConnectState(state: Int) {
        mBinding.viewDeviceInfo.refreshDeviceState()
        mBinding.viewDeviceFeature.refreshConnectState()
        mBinding.viewDeviceTheme.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()

        if (state == DeviceState.STATE_CONNECTED && isResumed) {
            // Setting the flag after this check stops onResume from running a second check on its
            // next pass.
            mViewModel.checkUpdate(model)
            isFirstCheckUpdate = true
        }
    }

    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Guards onResume's update check: it becomes true after the first check from either place, so
     * onResume checks at most once per fragment instance.
     */
    private var isFirstCheckUpdate = false
    override fun onResume() {
        super.onResume()
        mBinding.viewDeviceFeature.refreshNotifySwitch()
        mBinding.viewDeviceTheme.refreshDialList()
        mBinding.viewDeviceTheme.initDialMemberPill()
        helper?.showNotifyTip()
        // 刷新健康场景仪表盘空/有状态
        refreshHealthDashboardCard()
        beginConnectedProcess()
        // Only the first resume with the device connected triggers the check; later connects are
        // handled by refreshConnectState.
        if (!isFirstCheckUpdate && ServiceManager.getDeviceService().isConnected(model.mac)) {
            isFirstCheckUpdate = true
            mViewModel.checkUpdate(model)
        }
        
        // Both dialogs share helper.isShowIng: showBatteryDialog sets it true before showing, so
        // the following showAdDialog returns unless the flag has already been cleared; if the flag
        // was already true, showBatteryDialog clears it and shows nothing, and the ad dialog can
        // then appear.
        showBatteryDialog()
        showAdDialog()

        // The promotion banner is requested only while the fragment is visible, and the result
        // arrives through promotionBannerLiveData.
        if (isVisible) mViewModel.getPromotionBanner()
        // 设备页曝光
        val pageSource = BuryPointManager.sourcePageId
        val nowTime = System.currentTimeMillis()
        // The shared base extend info is serialized with the singleton Gson instance for the page
        // exposure event.
        val exposureExtend = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        BuryPointManager.postEvent("exposure", "deviceModule_watch_exposure", "deviceModule_watch", pageSource, nowTime, exposureExtend)
    }

    /**
     * Returns early if the view is not created or the helper's gate is set; during a register
     * session no ad is offered, otherwise ad slot "21" is passed to showAdvDialog.
     */
    fun showAdDialog() {
        if (!isViewCreated()) return
        if (helper?.isShowIng == true) return
        if (!WpOnboardingBindHelper.isRegisterSession()) {
            showAdvDialog("21")
        }
    }

    /**
     * Toggles the shared gate: if it is already set, it is cleared and the call ends; otherwise it
     * is set, and the battery dialog's callback clears it again.
     */
    private fun showBatteryDialog(){
        if (!isViewCreated()) return
        if (helper?.isShowIng == true){
            helper?.isShowIng = false
            return
        }
        helper?.isShowIng = true
        KeepAliveUtils.showBatteryDialog(mContext, {
            helper?.isShowIng = false
        })
    }

    private fun beginConnectedProcess() {
        // Clearing the flag before the call keeps the connected process from starting again on the
        // next resume.
        if (isShowConnected) {
            isShowConnected = false
            helper?.beginConnectedProcess()
        }
    }

    /**
     * Sends time and time-zone sync orders and weather data for this device, then starts a full
     * sync whose end comes back as TYPE_SYNC_OVER.
     */
    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeSync())
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeZoneSync())
        GetDeviceDataBiz.weatherOrder(DeviceInfoDao.getDeviceInfoModel(model.mac))
        ServiceManager.getDeviceService().syncData()
    }

    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, state: Int, data: Any?) {
            // Events are routed by type; the state argument means a connection state for
            // TYPE_DEVICE_STATE and a result code for TYPE_SYNC_OVER.
            if (type == EventType.TYPE_DEVICE_STATE) refreshConnectState(state)
            else if (type == EventType.TYPE_SYNC_OVER) {
                // A state of 0 counts as a successful sync; any other value only stops the refresh
                // spinner.
                syncOver(0 == state)
                // The extra syncMetData call happens only when DeviceDao reports support for
                // feature 165.
                if (DeviceDao.isSupport(165)) {
                    mViewModel.syncMetData()
                }
            }
            else if (type == EventType.TYPE_DEVICE_BATTERY) mBinding.viewDeviceInfo.refreshDeviceState()
            else if (type == EventType.TYPE_PAIR_AUDIO) helper?.handlerAudiPair()
            else if (type == EventType.TYPE_NETWORK_SHARE_SWITCH) mBinding.viewDeviceOther.refreshNetworkShareState()
        }
    }

    // 10000 刷新步数，其余类型刷新心率和运动
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener { type ->
        when (type) {
            // registerHealthDataListener subscribes this listener to 10000 and 10001, so in
            // practice the else branch handles 10001.
            10000 -> mViewModel.getStepList()
            else -> {
                mViewModel.getHeart()
                mViewModel.getSport()
            }
        }
    }

    private fun syncOver(success: Boolean) {
        // A detached fragment ignores the sync result and leaves the refresh spinner untouched.
        if (isDetached) return
        LogUtils.i(TAG, "设备回传, 数据已经接收完毕")
        // The spinner is stopped whether the sync succeeded or failed.
        mBinding.refreshLayout.finishRefresh()
        if (success) {
            // Only a successful sync reloads data, uploads it and recalculates the dashboard
            // score.
            deviceEventRefresh()
            // 同步完成后重新计算健康评分
            com.tormeria.commponent.module.h5.api.HealthDashboardScoreService.recalculate { score, grade ->
                // 在主线程刷新卡片
                mBinding.root.post {
                    refreshHealthDashboardCard()
                }
            }
        }
    }

    /** 刷新健康仪表盘卡片状态 */
    private fun refreshHealthDashboardCard() {
        // Any exception, such as malformed cached JSON, is caught, leaving both dashboard layouts
        // with whatever visibility they had before.
        try {
            val uid = com.tormeria.common.storage.UserDao.getUid()
            // Same per-user key as getHealthSceneState; a null uid is inserted as the text "null".
            val dashboardStr = com.tormeria.common.storage.CacheManager.getString("health_dashboard_scene_info_$uid", "")
            // A missing, empty or "{}" value shows the new-user layout and hides the active one.
            if (dashboardStr.isNullOrEmpty() || dashboardStr == "{}") {
                // 无场景数据，显示引导视图
                mBinding.layoutDashboardNew.visibility = android.view.View.VISIBLE
                mBinding.layoutDashboardActive.visibility = android.view.View.GONE
                return
            }
            val json = org.json.JSONObject(dashboardStr)
            val sceneName = json.optString("name", "")
            // Parsed JSON without a non-empty name is treated like no scene at all.
            if (sceneName.isEmpty()) {
                mBinding.layoutDashboardNew.visibility = android.view.View.VISIBLE
                mBinding.layoutDashboardActive.visibility = android.view.View.GONE
                return
            }

            // 切换到活跃视图
            mBinding.layoutDashboardNew.visibility = android.view.View.GONE
            mBinding.layoutDashboardActive.visibility = android.view.View.VISIBLE

            // 场景图标 + 文案
            val icon = json.optString("icon", "📊")
            // An icon stored as an empty string falls back to the same default glyph.
            mBinding.tvDashboardSceneIcon.text = if (icon.isNotEmpty()) icon else "📊"
            mBinding.tvDashboardSceneName.text = sceneName

            // 激活天数
            val activationTs = json.optLong("activationTimestamp", 0L)
            if (activationTs > 0) {
                // Days count whole 24-hour periods since activation plus one; for example,
                // activation 36 hours ago gives 129600000 / 86400000 = 1, so "已运行 2 天".
                val days = ((System.currentTimeMillis() - activationTs) / (1000L * 60 * 60 * 24)).toInt() + 1
                mBinding.tvDashboardSceneDays.text = "已运行 ${days} 天"
            } else {
                // A missing or non-positive timestamp is shown as day 1.
                mBinding.tvDashboardSceneDays.text = "已运行 1 天"
            }

            // 场景配色（按 scene 字段匹配）
            val score = json.optInt("score", 0)
            val grade = json.optString("grade", "")
            val sceneKey = json.optString("scene", "")

            // A missing score draws the circle with 0.
            mBinding.viewDashboardScoreCircle.setScore(score)

            // The scene key picks one accent color that is shared by the badge, the AI tag, the
            // score circle and the icon tint; unknown keys use the default.
            val sceneColor = when (sceneKey) {
                "sleep"          -> android.graphics.Color.parseColor("#3B82F6") // 蓝色
                "exam"           -> android.graphics.Color.parseColor("#8C5CF7") // 紫色
                "fatburn"        -> android.graphics.Color.parseColor("#FD79A8") // 粉色
                "recovery"       -> android.graphics.Color.parseColor("#10B981") // 绿色
                else             -> android.graphics.Color.parseColor("#6C5CE7") // 默认紫色
            }
            mBinding.tvDashboardDetailBadge.setTextColor(sceneColor)
            mBinding.tvDashboardAiTag.setTextColor(sceneColor)
            mBinding.viewDashboardScoreCircle.setColor(sceneColor)
            // The icon background is tinted with the accent's RGB at alpha 30 out of 255, a faint
            // wash of the same hue.
            mBinding.flDashboardIcon.background.setTint(
                android.graphics.Color.argb(
                    30,
                    android.graphics.Color.red(sceneColor),
                    android.graphics.Color.green(sceneColor),
                    android.graphics.Color.blue(sceneColor)
                )
            )

            // 渐变背景（按场景区分颜色）
            val gradientColors = when (sceneKey) {
                "sleep"    -> intArrayOf(android.graphics.Color.parseColor("#EDF0FF"), android.graphics.Color.parseColor("#E8EDFC"))
                "exam"     -> intArrayOf(android.graphics.Color.parseColor("#F2EDFF"), android.graphics.Color.parseColor("#EDF0FF"))
                "fatburn"  -> intArrayOf(android.graphics.Color.parseColor("#FFF0F5"), android.graphics.Color.parseColor("#FFF5ED"))
                "recovery" -> intArrayOf(android.graphics.Color.parseColor("#EBFAF2"), android.graphics.Color.parseColor("#EBF8FA"))
                else       -> intArrayOf(-1, -1)
            }
            // For unknown scenes both stops are -1, which as an Android color int is opaque white,
            // so the gradient is plain white.
            val gd = android.graphics.drawable.GradientDrawable(
                android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
                gradientColors
            )
            // 16dp is converted to pixels; for example, density 3.0 gives a 48px corner radius.
            gd.cornerRadius = 16f * resources.displayMetrics.density
            mBinding.layoutDashboardActive.background = gd

            // AI 标签（按场景区分）
            mBinding.tvDashboardAiTag.text = when (sceneKey) {
                "fatburn"  -> "用数据驱动每一次蜕变"
                "recovery" -> "科学恢复，蓄力前行"
                "exam"     -> "以最佳状态迎接每一场考试"
                "sleep"    -> "好睡眠，好状态"
                else       -> "你的健康，一目了然"
            }
            // The grade appears only for a positive score; 0 or a missing score shows the same
            // "preparing" text as the click toast.
            mBinding.tvDashboardAiText.text = if (score > 0) {
                "今日状态 $grade，点击查看详情"
            } else {
                "健康数据准备中，佩戴设备后数据将自动更新"
            }
        } catch (e: Exception) {
            // 静默失败
        }
    }

    /**
     * 从服务器拉取健康数据并更新仪表盘
     */
    private fun syncHealthDashboardServerData() {
        // Null data is ignored; with a null uid the data is neither cached nor used to
        // recalculate, otherwise it is cached under a per-user server-data key, the score is
        // recalculated, and the card is redrawn on the main thread.
        com.tormeria.commponent.module.h5.api.HealthDashboardDataSyncService.syncHealthData(null) { data, _ ->
            if (data != null) {
                val uid = com.tormeria.common.storage.UserDao.getUid() ?: return@syncHealthData
                val key = "health_dashboard_server_data_$uid"
                com.tormeria.common.storage.CacheManager.saveString(key, data.toString())

                // 重新计算评分
                com.tormeria.commponent.module.h5.api.HealthDashboardScoreService.recalculate { _, _ ->
                    mBinding.root.post {
                        refreshHealthDashboardCard()
                    }
                }
            }
        }
    }

    /** 获取健康场景状态：(场景key, 状态, 分数) */
    private fun getHealthSceneState(): Triple<String, String, Int> {
        // Returns (scene key, "active"/"new", score), preferring "key" and falling back to
        // "scene"; for example {"scene":"sleep","score":72} gives ("sleep","active",72), while an
        // empty cache, "{}", no key, or a parse error gives ("","new",0).
        try {
            val uid = com.tormeria.common.storage.UserDao.getUid()
            val dashboardStr = com.tormeria.common.storage.CacheManager.getString("health_dashboard_scene_info_$uid", "")
            if (dashboardStr.isNullOrEmpty() || dashboardStr == "{}") {
                return Triple("", "new", 0)
            }
            val json = org.json.JSONObject(dashboardStr)
            val key = json.optString("key", json.optString("scene", ""))
            val score = json.optInt("score", 0)
            if (key.isNotEmpty()) {
                return Triple(key, "active", score)
            }
            return Triple("", "new", 0)
        } catch (e: Exception) {
            return Triple("", "new", 0)
        }
    }

    /**
     * One listener instance serves both codes; the when in dataChangeListener separates them.
     */
    private fun registerHealthDataListener() {
        HealthChangeManager.getInstance().registerListener(10000, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10001, dataChangeListener)
    }

    /**
     * Must use the same codes and the same instance as registerHealthDataListener, otherwise the
     * registrations stay in HealthChangeManager.
     */
    private fun unregisterHealthDataListener() {
        HealthChangeManager.getInstance().unregisterListener(10000, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10001, dataChangeListener)
    }

    // ==================== 场景运营 Banner ====================

    private fun loadScenarioBanner() {
        // This is the same release call that onDestroy makes on the banner view.
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
    }

    private fun onScenarioBannerClosed(closedScene: String) {
        ScenarioBannerHelper.markClosed(closedScene)
        LogUtils.i(TAG, "scenario banner closed scene=$closedScene")
    }

    override fun addObserve() {
        // Observers use the fragment as lifecycle owner, so updates stop when it is destroyed.
        mViewModel.promotionBannerLiveData.observe(this) {
            mBinding.viewDialNudgeBar.bindPromotion(it, "watch_device")
        }
        // Only the "show" action is acted on; any other action is ignored.
        EventMgr.getAiWatchfaceAdEvent().subscribe(this) { action ->
            if (action == "show") {
                showAiWatchfaceRewardAd()
            }
        }

        mViewModel.stepLiveData.observe(this) {
            // A null step list leaves the step, kcal and distance texts unchanged.
            if (it != null) showStepRecord(it)
        }

        mViewModel.heartLiveData.observe(this) {
            if (!CollectionUtils.isEmpty(it)) {
                val heart = it.first()
            }
        }

        mViewModel.sportCountLiveData.observe(this) {
        }

        // 检查升级
        mViewModel.getUpdateLiveData().observe(this) {
            // Null means no update, and the tip is cleared; a model turns the tip on and opens the
            // update dialog, which showUpdateDialog keeps to one at a time.
            if (it == null) {
                mBinding.viewDeviceOther.showUpdateTip(newVersion = false)
            } else {
                mBinding.viewDeviceOther.showUpdateTip(newVersion = true)
                showUpdateDialog(it)
            }
        }

        mViewModel.adLiveData.observe(this) {
            showBottomAdv(it)
        }

        mViewModel.activityZoneLiveData.observe(this) {
            showActivityZone(it)
        }

        // Codes handled here: 0 reloads steps, 1 reloads steps and sport, 7 refreshes the device
        // info view, and 9 rechecks the AI watchface entry and reloads activity zone 47; all
        // others are ignored.
        EventMgr.getCommonEvent().subscribe(this) { type ->
            when (type) {
                0 -> mViewModel.getStepList()
                1 -> loadRainBowData()
                7 -> {
                    mBinding.viewDeviceInfo.refreshDeviceState()
                }
                9 -> {
                    refreshAiWatchfaceEntry()
                    mViewModel.requestActivityZone(47)
                }

                else -> {}
            }
        }
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // The loading dialog from untieDevice is dismissed on every unbind event, while the
            // toast appears only for a non-empty payload.
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) {
                return@subscribe
            }
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
        }
    }

    /**
     * StepHelp returns a triple of steps, kcal and distance; the first two are truncated with
     * toInt, so 1234.9 shows as "1234".
     */
    private fun showStepRecord(list: List<HealthData>) {
        StepHelp.getStepAllData(list).apply {
            mBinding.tvStep.text = first.toInt().toString()
            mBinding.tvKcal.text = second.toInt().toString()
            // Distance is passed through Km2Mile, then cut to two decimals with ROUND_DOWN, so
            // 3.4567 shows as "3.45", never rounded up.
            mBinding.tvDistance.text =
                BigDecimal.valueOf(UnitConvertUtils.Km2Mile(third.toFloat()).toDouble())
                    .setScale(2, BigDecimal.ROUND_DOWN)
                    .toString()
        }
    }

    /**
     * Runs after a successful sync: reloads view-model data, starts uploads for this device, then
     * runs the warning check off the main thread.
     */
    private fun deviceEventRefresh() {
        mViewModel.load()
        HiDataManager.startUpload(model.mac)
        HiDataManager.execUploadDeviceSportData()
        mScope.launch(Dispatchers.IO) {
            HealthWarningListener.checkLastWarningDataWarning()
        }

    }

    private fun loadRainBowData() {
        mViewModel.getStepList()
        mViewModel.getSport()
    }

    /**
     * Initial requests; results arrive through the LiveData observers registered in addObserve.
     */
    override fun loadData() {
        mViewModel.getStepList()
        mViewModel.getHeart()
        mViewModel.getSport()
        mViewModel.getBannerAd(2, false)
        mViewModel.requestActivityZone(47)
    }

    private fun showActivityZone(data: List<BannerAdModel>) {
        // An empty merge result hides both the activity list and its title.
        val merged = ActivityZoneBannerMerge.merge(data)
        if (merged.isEmpty()) {
            mBinding.rvActivity.visibility = View.GONE
            mBinding.tvActivity.visibility = View.GONE
            return
        }
        // 首项为盲盒入口时上报曝光
        val hasBlindBox = merged.firstOrNull()?.id == -999
        if (hasBlindBox) {
            com.tormeria.common.burypoint.BuryPointManager.postEvent(
                "exposure",
                "blindBox_activityZone_exposure",
                "homePage_watch",
                com.tormeria.common.burypoint.BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                ""
            )
        }
        mBinding.rvActivity.visibility = View.VISIBLE
        mBinding.tvActivity.visibility = View.VISIBLE
        // Each call builds a new layout manager and adapter, so a new result replaces the previous
        // list completely.
        mBinding.rvActivity.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        adapter.blindBoxAdId = -999
        mBinding.rvActivity.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val ad = adapter.getItem(position)
            // The blind-box entry opens its H5 page without the connection check that the other
            // items need.
            if (ad.id == -999) {
                ActivityZoneBannerMerge.openBlindBoxH5(mContext)
                com.tormeria.common.burypoint.BuryPointManager.postEvent(
                    "click",
                    "homePage_watch_click",
                    "homePage_watch",
                    com.tormeria.common.burypoint.BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    "{\"clickName\":\"blindBox_activityZone\"}"
                )
                return@setOnItemClickListener
            }
            // Other items need the device to be connected or history connection to be enabled;
            // otherwise only a toast is shown.
            if (!ServiceManager.getDeviceService().isConnected(model.mac)
                && !HistoryDeviceConnectedHelper.isHistoryConnectEnable()
            ) {
                ToastUtils.showToast(getString(R.string.tip_21_0204_01))
                return@setOnItemClickListener
            }

            // The ad id is copied into jumpVo before it is serialized, so the transfer page
            // receives it.
            ad.jumpVo.adId = ad.id
            val bundle2 = Bundle()
            bundle2.putSerializable("model", ad.jumpVo as Serializable)
            Navigator.start(mContext, "/appPage/transfer", bundle2)

            // position + 1 gives a 1-based index, so the first card appends 1 to the event
            // constant.
            PageEventManager.get().onEventMessage(PageEventConstants.AD_SHEBEI_YUNYING + (position + 1))
            BuryPointManager.postEvent(
                "click", "homePage_watch_click", "homePage_watch", BuryPointManager.sourcePageId,
                System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(
                    DeviceWatchActivityExtendInfo(
                        null,
                        position + 1,
                        ad.jumpVo.extendInfo,
                        ad.jumpVo.jumpInfo,
                        model.bluetoothName,
                        model.mac
                    )
                )
            )
        }
        adapter.setNewInstance(merged)
    }

    private fun showBottomAdv(data: List<BannerAdModel>) {
        // An empty list hides both the title and the list.
        if (CollectionUtils.isEmpty(data)) {
            mBinding.tvRecord.visibility = View.GONE
            mBinding.rvWonderful.visibility = View.GONE
            return
        }
        mBinding.tvRecord.visibility = View.VISIBLE
        mBinding.rvWonderful.visibility = View.VISIBLE
        mBinding.rvWonderful.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        adapter.setList(data)
        mBinding.rvWonderful.adapter = adapter
        adapter.setOnItemClickListener { _, _, pos ->
            val data = adapter.data[pos]
            val bundle = Bundle()
            bundle.putSerializable("model", data.jumpVo as Serializable)
            Navigator.start(mContext, "/appPage/transfer", bundle)
            // Items with jumpType 5 also send an extra page event after navigation.
            if (data.jumpVo.jumpType == 5) {
                PageEventManager.get().onEventMessage(PageEventConstants.OPERATE_RUN_01)
            }
        }
    }

    private fun refreshAiWatchfaceEntry() {
        val ab = NorthStarABManager.getABTestBoolean(
            "superAppAIPageConfig/aibiaopan", false
        )
        LogUtils.i("STRONGSTRONG", "isPlayEnabled == $ab")
        // The entry needs both the AB flag and device support for feature 160; if either is
        // missing it is hidden.
        if (!ab || !DeviceDao.isSupport(model, 160)) {
            mBinding.aiWatchfaceEntry.visibility = View.GONE
            return
        }
        mBinding.aiWatchfaceEntry.visibility = View.VISIBLE
        mBinding.aiWatchfaceEntry.setOnClickListener {
            startActivity(Intent(mContext, AiWatchfaceWebActivity::class.java))
        }
    }

    private fun showAiWatchfaceRewardAd() {
    }

    private fun initNotifyView() {
        // The AB switch changes the texts; when it is off, the title and the hint both use
        // device_notify_tip_title.
        val title = if (AbTestHelper.isSkipNotificationEnabled()) {
            getString(R.string.device_connect_permission_title)
        } else {
            getString(R.string.device_notify_tip_title)
        }

        val contentHint = if (AbTestHelper.isSkipNotificationEnabled()) {
            getString(R.string.device_connect_permission_content)
        } else {
            getString(R.string.device_notify_tip_title)
        }

        mBinding.notifyView.setTitle(title)
        mBinding.notifyView.setContentHint(contentHint)

        mBinding.notifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener() {
            override fun onIgnoreClick() {
            }

            override fun onCloseClick() {
                NotifyViewManager.closeDeviceTip()
            }

            // With the AB switch on, confirm opens DeviceNotifyActivity with isSkipNotify set to
            // true; otherwise it requests notification-listener access.
            override fun onConfirmClick() {
                if (AbTestHelper.isSkipNotificationEnabled()) {
                    Navigator.start(requireContext(), DeviceNotifyActivity::class.java, Bundle().apply {
                        putBoolean("isSkipNotify", true)
                    })
                } else {
                    NotificationsUtils.requestNotifyListeners(mContext)
                }
            }
        })


        mBinding.audioNotifyView.setTitle(resources.getString(R.string.audio_not_paired))
        mBinding.audioNotifyView.setContentHint(resources.getString(R.string.audio_on_pairing))
        mBinding.audioNotifyView.setContent(resources.getString(R.string.audio_unpair))
        mBinding.audioNotifyView.setContentVisible(View.VISIBLE)
        mBinding.audioNotifyView.setContentHintSize()
        mBinding.audioNotifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener() {
            override fun onIgnoreClick() {
                super.onIgnoreClick()
            }

            override fun onCloseClick() {
                super.onCloseClick()
            }

            // Only confirm has its own action; ignore and close keep the base class behaviour.
            override fun onConfirmClick() {
                helper?.openAudioDialog()
            }
        })
    }

    private fun deleteDeviceDialog(device: DeviceModel) {
        // setCallBack is given only the untie action, and it is registered before the dialog is
        // shown.
        val dialog = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        dialog.setCallBack { untieDevice(device) }
        dialog.show()
    }

    /**
     * The parameter shadows the model field; the loading dialog stays up until the unbind event
     * handler dismisses it.
     */
    private fun untieDevice(model: DeviceModel) {
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    /**
     * Stops a second AdFullDialog from opening while one is shown; the dialog's dismiss listener
     * clears it.
     */
    private var isShowAdIng = false

    private fun showAdvDialog(id: String) {
        val adModel = AdvDialogHelper.canAdvDialogShow(id)
        // The dialog appears only if the helper returns a model for this slot, the fragment is
        // attached, its activity is neither finishing nor destroyed, and no ad dialog is already
        // up.
        if (adModel != null && isAdded && !requireActivity().isFinishing && !requireActivity().isDestroyed && !isShowAdIng) {
            isShowAdIng = true
            val dialog = AdFullDialog(mContext, adModel, id)
            dialog.setCallBack(object : AdFullDialog.OnCallBack {
                override fun onClick() {
                    adModel.jumpVo.type = 1
                    // For jumpType 14 the ad id is replaced with 19 before navigation; every click
                    // also sets jumpVo.type to 1.
                    if (adModel.jumpVo.jumpType == 14) {
                        adModel.jumpVo.adId = "19".toInt()
                    }
                    val bundle = Bundle()
                    bundle.putSerializable("model", adModel.jumpVo)
                    Navigator.start(mContext, "/appPage/transfer", bundle)
                    mViewModel.reportBury("click", "popPage_click", adModel)
                }
            })
            dialog.setOnDismissListener {
                isShowAdIng = false
            }
            dialog.showDialog()
            // Exposure is reported right after showing, and a click reports separately through the
            // same view-model call.
            mViewModel.reportBury("exposure", "popPage_exposure", adModel)
        }
    }

    private fun showUpdateDialog(updataModel: DeviceUpdataModel) {
        // While an update dialog is showing, new update results open nothing; otherwise a new
        // dialog replaces the stored one.
        if (updateDialog?.isShowing == true) return
        updateDialog = DeviceUpdateDialog(mContext, model.mac, updataModel)
        updateDialog?.show()
    }

    /**
     * Releases the banner view and removes the device listener, the health-data listeners and both
     * EventMgr subscriptions made in initData and addObserve.
     */
    override fun onDestroy() {
        super.onDestroy()
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        unregisterHealthDataListener()
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
    }
}
