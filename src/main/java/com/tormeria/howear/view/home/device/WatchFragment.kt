/*
 * Shows the home page of one bound watch and keeps it in step with the device and with cached
 * health data. initData reads the DeviceModel from the arguments and registers the device-event
 * and health-change listeners. initViews wires the click handlers and the optional health
 * dashboard card. addObserve fills the step, heart, sport, banner and update views from the view
 * model's LiveData. Device events arrive through mCallback: state changes refresh the connection
 * views and can start an update check, and a finished sync stops pull-to-refresh, reloads data and
 * recalculates the dashboard score. onDestroy undoes the registrations made in initData and
 * addObserve.
 */
package com.tormeria.howear.view.home.device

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
import com.tormeria.common.burypoint.DeviceWatchHealthExtendInfo
import com.tormeria.common.helper.HomeConfigHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.opt.AdvDialogHelper
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.NotificationsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.AdFullDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.view.CommonNotifyView
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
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
import com.tormeria.commponent.module.h5.api.HealthDashboardDataSyncService
import com.tormeria.commponent.module.h5.api.HealthDashboardScoreService
import com.tormeria.howear.service.HealthWarningListener
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.feature.device.DeviceNotifyActivity
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.feature.health.rainbow.DailySportActivity
import com.tormeria.howear.databinding.FragmentWatchBinding
import com.tormeria.howear.view.device.DeviceDataActivity
import com.tormeria.howear.view.device.home.ActivityZoneBannerMerge
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import com.tormeria.howear.view.home.device.viewmodel.WatchDeviceViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Depends on initData running before initViews, because the lateinit model is read by almost every
 * handler.
 */
class WatchFragment : BaseFragment<WatchDeviceViewModel, FragmentWatchBinding>() {
    /**
     * Public flag. beginConnectedProcess reads and clears it in onResume, so the helper's
     * connected process runs once each time the flag is set true.
     */
    var isShowConnected = false
    /**
     * Assigned in initData from the "deviceModel" argument. Reading it before then throws.
     */
    private lateinit var model: DeviceModel
    /**
     * Created in initViews. Before that it is null, so every call goes through ?.
     */
    private var helper: ConnectedUIHelper? = null

    /**
     * Forces MATCH_PARENT width and height on the root view from the base class, replacing any
     * layout params it came with.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, parent, savedInstanceState)
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    /**
     * Runs before initViews. Each listener registered here is removed again in onDestroy.
     */
    override fun initData() {
        super.initData()
        // Callers must put a serialized DeviceModel under "deviceModel". If it is missing, the
        // null value fails this non-null cast.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // mCallback handles only these five event types. Other types are not delivered to it.
        ServiceManager.getDeviceService().registerListener(mCallback, 
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SYNC_OVER,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_PAIR_AUDIO,
            EventType.TYPE_NETWORK_SHARE_SWITCH)
        // 注册HealthChangeManager的监听器
        registerHealthDataListener()
    }

    /**
     * Uses the model set in initData and the binding. It registers click handlers, the dashboard
     * card and the delete action.
     */
    override fun initViews() {
        // The helper owns the permission notify view and the audio-pairing notify view. It also
        // drives the connected-device UI process.
        helper = ConnectedUIHelper(mContext, model, binding.notifyView, binding.audioNotifyView)
        // Pull-to-refresh starts a device sync. The spinner is stopped only in syncOver, when
        // TYPE_SYNC_OVER arrives.
        binding.refreshLayout.setOnRefreshListener {
            syncData()
        }
        // All five device sub-views get the same model. Only four of them are refreshed later in
        // refreshConnectState.
        binding.viewDeviceInfo.setDeviceInfo(model)
        binding.viewDeviceTheme.setDeviceInfo(model)
        binding.viewDeviceFeature.setDeviceInfo(model)
        binding.viewDeviceHelp.setDeviceInfo(model)
        binding.viewDeviceOther.setDeviceInfo(model)

        // Draws the connection state once at startup. The update check inside runs only when the
        // passed state equals DeviceState.STATE_CONNECTED.
        refreshConnectState(0)
        initNotifyView()

        // The three health-data cards post the same click action and page id. They differ only in
        // moduleName, which tells the tapped card apart.
        binding.llHealthyData.llBasicData.root.setOnClickListener {
            Navigator.start(mContext, DailySportActivity::class.java)
            BuryPointManager.postEvent(
                actionType = "click",
                actionName = "homePage_watch_click",
                pageId = "homePage_watch",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                    DeviceWatchHealthExtendInfo(
                        moduleName = "每日活动",
                        deviceName = model.bluetoothName,
                        mac = model.mac,
                    )
                )
            )
        }

        // Passes the time of the first heart entry as "lastTime", which the heart observer also
        // treats as the latest reading. When the list is null or empty, the bundle stays empty.
        binding.llHealthyData.rlHeartRate.setOnClickListener {
            val heartLastTime = mViewModel.heartLiveData.value
            val bundle = Bundle()
            if (CollectionUtils.isNotEmpty(heartLastTime)) {
                // The !! relies on the isNotEmpty check just above.
                bundle.putLong("lastTime", heartLastTime!!.first().time)
            }
            Navigator.start(mContext, "/health/heart", bundle)
            BuryPointManager.postEvent(
                actionType = "click",
                actionName = "homePage_watch_click",
                pageId = "homePage_watch",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                    DeviceWatchHealthExtendInfo(
                        moduleName = "心率",
                        deviceName = model.bluetoothName,
                        mac = model.mac,
                    )
                )
            )
        }
        // Hands the whole serialized model to the data page, under the same "deviceModel" key this
        // fragment reads.
        binding.llHealthyData.rlHealthyMoreData.setOnClickListener {
            val bundle = Bundle()
            bundle.putSerializable("deviceModel", model)
            Navigator.start(mContext, DeviceDataActivity::class.java, bundle)
            BuryPointManager.postEvent(
                actionType = "click",
                actionName = "homePage_watch_click",
                pageId = "homePage_watch",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                    DeviceWatchHealthExtendInfo(
                        moduleName = "更多数据",
                        deviceName = model.bluetoothName,
                        mac = model.mac,
                    )
                )
            )
        }
        // The dashboard card is shown only when the AB switch is on. A missing value counts as
        // false, which hides the card.
        if (NorthStarABManager.getABTestBoolean("superAppFirstPageConfig/enableHealthScene", false)) {
            binding.llHealthDashboard.visibility = View.VISIBLE
            binding.llHealthDashboard.setOnClickListener {
                // The state is read from the cache at tap time, so it reflects the newest saved
                // scene, not the one shown at creation.
                val state = getHealthSceneState()
                BuryPointManager.postEvent(
                    "click",
                    "healthScene_card_click",
                    "deviceModule_watch_detail",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    JSONObject().apply {
                        put("scene", state.first)
                        put("state", state.second)
                        put("score", state.third)
                    }.toString()
                )
                // Example: cache {"scene":"sleep","score":0} gives ("sleep","active",0), so a
                // "data preparing" toast appears. A "new" state, or an active one with a positive
                // score, opens the dashboard.
                if (state.second == "active" && state.third <= 0) {
                    Toast.makeText(mContext, "健康数据准备中，佩戴设备后数据将自动更新", Toast.LENGTH_SHORT).show()
                } else {
                    HealthDashboardHelper.open(mContext)
                }
            }
            // The card is drawn from the cache first. The exposure event then reads the same
            // cache, so both agree, and only then does the server sync start, which may redraw the
            // card later.
            refreshHealthDashboardCard()
            // exposure 埋点：首页健康仪表盘卡片展示
            val exState = getHealthSceneState()
            BuryPointManager.postEvent(
                "exposure",
                "healthScene_card_exposure",
                "deviceModule_watch_detail",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                JSONObject().apply {
                    put("scene", exState.first)
                    put("state", exState.second)
                    put("score", exState.third)
                }.toString()
            )
            syncHealthDashboardServerData()
        } else {
            binding.llHealthDashboard.visibility = View.GONE
        }
        binding.tvDeleteDevice.setOnClickListener {
            deleteDeviceDialog(model)
        }
        loadScenarioBanner()
    }

    /**
     * 从服务端拉取最新健康数据
     */
    private fun syncHealthDashboardServerData() {
        // Fetches the dashboard data from the server and stores it per user. If the JSON is null,
        // or the uid is null, nothing is cached and no recalculation happens.
        HealthDashboardDataSyncService.syncHealthData(null) { serverJson, verifyCode ->
            if (serverJson != null) {
                val uid = com.tormeria.common.storage.UserDao.getUid() ?: return@syncHealthData
                // Stored under a server_data key. The card itself reads the scene_info key, so it
                // is redrawn only after recalculate reports back.
                CacheManager.saveString(
                    "health_dashboard_server_data_$uid",
                    serverJson.toString()
                )
                // 重新计算分数
                HealthDashboardScoreService.recalculate { score, breakdown ->
                    binding.root.post {
                        // Posted through the root view's message queue, so the redraw runs on the
                        // main thread whatever thread calls the recalculate callback.
                        refreshHealthDashboardCard()
                    }
                }
            }
        }
    }

    /**
     * Passes the scenario banner view to ScenarioBannerHelper.release. onDestroy makes the same
     * call.
     */
    private fun loadScenarioBanner() {
        com.tormeria.commponent.module.ad.ScenarioBannerHelper.release(binding.viewScenarioBanner)
    }

    /**
     * Records the closed scene through ScenarioBannerHelper.markClosed and logs it under TAG.
     */
    private fun loadScenarioBannerClosed(closedScene: String) {
        com.tormeria.commponent.module.ad.ScenarioBannerHelper.markClosed(closedScene)
        LogUtils.i(TAG, "scenario banner closed scene=$closedScene")
    }

    /**
     * 返回 Triple(scene, state, score)
     * state: "active"=有场景, "new"=未激活场景
     */
    private fun getHealthSceneState(): Triple<String, String, Int> {
        // A null uid becomes the text "null" inside the cache key. Any JSON parse error is
        // swallowed and falls through to the "new" result.
        try {
            val uid = com.tormeria.common.storage.UserDao.getUid()
            val json = com.tormeria.common.storage.CacheManager.getString(
                "health_dashboard_scene_info_$uid", ""
            )
            // An empty cache and an empty JSON object both count as having no scene.
            if (json.isNotEmpty() && json != "{}") {
                val obj = JSONObject(json)
                // "key" wins over "scene". Example: {"scene":"exam","score":72} has no "key", so
                // the result is ("exam","active",72). With neither field, the result is the "new"
                // triple.
                val key = obj.optString("key", obj.optString("scene", ""))
                val score = obj.optInt("score", 0)
                if (key.isNotEmpty()) return Triple(key, "active", score)
            }
        } catch (_: Exception) {}
        return Triple("", "new", 0)
    }

    /**
     * Shows the active layout only when the cached scene info has a non-empty "name".
     * getHealthSceneState decides by key or scene instead, so the card and the click state are
     * judged separately. Any exception leaves both layouts as they were.
     */
    private fun refreshHealthDashboardCard() {
        try {
            val uid = com.tormeria.common.storage.UserDao.getUid()
            val json = com.tormeria.common.storage.CacheManager.getString(
                "health_dashboard_scene_info_$uid", ""
            )
            if (json.isNotEmpty() && json != "{}") {
                val obj = JSONObject(json)
                val name = obj.optString("name", "")
                if (name.isNotEmpty()) {
                    binding.layoutDashboardNew.visibility = View.GONE
                    binding.layoutDashboardActive.visibility = View.VISIBLE
                    val icon = obj.optString("icon", "📊")
                    // An empty "icon" value falls back to the default icon text.
                    binding.tvDashboardSceneIcon.text = icon.takeIf { it.isNotEmpty() } ?: "📊"
                    binding.tvDashboardSceneName.text = name
                    val startTs = obj.optLong("activationTimestamp", 0)
                    if (startTs > 0) {
                        // Day count is whole elapsed days plus one, using 86,400,000 ms per day in
                        // Long division. Example: activation 36 hours ago gives 129,600,000 /
                        // 86,400,000 = 1, so the card shows 2.
                        val days = ((System.currentTimeMillis() - startTs) / (1000 * 60 * 60 * 24)).toInt() + 1
                        binding.tvDashboardSceneDays.text = "已运行 ${days} 天"
                    } else {
                        // A missing or non-positive activation timestamp shows day 1.
                        binding.tvDashboardSceneDays.text = "已运行 1 天"
                    }
                    // 分数 + 场景颜色
                    val score = obj.optInt("score", 0)
                    // The grade is shown only in the score text below, and only when the score is
                    // above zero.
                    val grade = obj.optString("grade", "")
                    val sceneKey = obj.optString("scene", "")
                    val tc = binding.viewDashboardScoreCircle
                    tc.setScore(score)
                    // The scene key picks one accent colour, with a fallback for unknown or empty
                    // keys. That colour is applied to the badge, the AI tag, the score circle and
                    // the icon background.
                    val sceneColor = when (sceneKey) {
                        "sleep"    -> android.graphics.Color.parseColor("#3B82F6")
                        "recovery" -> android.graphics.Color.parseColor("#10B981")
                        "exam"     -> android.graphics.Color.parseColor("#8C5CF7")
                        "fatburn"  -> android.graphics.Color.parseColor("#FD79A8")
                        else       -> android.graphics.Color.parseColor("#6C5CE7")
                    }
                    binding.tvDashboardDetailBadge.setTextColor(sceneColor)
                    binding.tvDashboardAiTag.setTextColor(sceneColor)
                    tc.setColor(sceneColor)
                    // Tints the icon background with the accent colour at alpha 30 out of 255.
                    binding.flDashboardIcon.background.setTint(
                        android.graphics.Color.argb(30,
                            android.graphics.Color.red(sceneColor),
                            android.graphics.Color.green(sceneColor),
                            android.graphics.Color.blue(sceneColor))
                    )

                    // 场景背景色（浅底渐变）
                    val bgColors: IntArray = when (sceneKey) {
                        "sleep"    -> intArrayOf(android.graphics.Color.parseColor("#EDF0FF"), android.graphics.Color.parseColor("#E8EDFC"))
                        "recovery" -> intArrayOf(android.graphics.Color.parseColor("#EBFAF2"), android.graphics.Color.parseColor("#EBF8FA"))
                        "exam"     -> intArrayOf(android.graphics.Color.parseColor("#F2EDFF"), android.graphics.Color.parseColor("#EDF0FF"))
                        "fatburn"  -> intArrayOf(android.graphics.Color.parseColor("#FFF0F5"), android.graphics.Color.parseColor("#FFF5ED"))
                        else       -> intArrayOf(android.graphics.Color.WHITE, android.graphics.Color.WHITE)
                    }
                    // The gradient runs from top-left to bottom-right across the two colours.
                    val gd = android.graphics.drawable.GradientDrawable(
                        android.graphics.drawable.GradientDrawable.Orientation.TL_BR,
                        bgColors,
                    )
                    // Converts 16dp to pixels. For example, density 3.0 gives a 48px corner
                    // radius.
                    gd.cornerRadius = 16 * resources.displayMetrics.density
                    binding.layoutDashboardActive.background = gd

                    // 场景 AI 提示
                    val quote = when (sceneKey) {
                        "sleep"    -> "好睡眠，好状态"
                        "recovery" -> "科学恢复，蓄力前行"
                        "exam"     -> "以最佳状态迎接每一场考试"
                        "fatburn"  -> "用数据驱动每一次蜕变"
                        else       -> "你的健康，一目了然"
                    }
                    binding.tvDashboardAiTag.text = quote
                    // A score of 0 or below shows the same "data preparing" text as the click
                    // toast, instead of the grade.
                    binding.tvDashboardAiText.text = if (score > 0) "今日状态 $grade，点击查看详情" else "健康数据准备中，佩戴设备后数据将自动更新"
                    // Returning here skips the fall-through that switches to the inactive layout.
                    return
                }
            }
            // 无活跃场景：显示未激活布局
            binding.layoutDashboardNew.visibility = View.VISIBLE
            binding.layoutDashboardActive.visibility = View.GONE
        } catch (_: Exception) {}
    }

    /**
     * Refreshes the four connection-aware sub-views. It checks for updates only when connected,
     * resumed and not in home-config mode, and marks isFirstCheckUpdate so onResume does not
     * repeat the check.
     */
    private fun refreshConnectState(state: Int) {
        binding.viewDeviceInfo.refreshConnectState()
        binding.viewDeviceFeature.refreshConnectState()
        binding.viewDeviceTheme.refreshConnectState()
        binding.viewDeviceOther.refreshConnectState()
        if (state == DeviceState.STATE_CONNECTED && isResumed && !HomeConfigHelper.getHomeConfifFlag()) {
            mViewModel.checkUpdate(model)
            isFirstCheckUpdate = true
        }
    }

    /**
     * Each resume refreshes the notify switch, dial list, notify tip and dashboard card. Outside
     * home-config mode, it also runs any pending connected process and makes one update check if
     * the device is connected and none has run yet.
     */
    override fun onResume() {
        super.onResume()
        binding.viewDeviceFeature.refreshNotifySwitch()
        binding.viewDeviceTheme.refreshDialList()
        helper?.showNotifyTip()
        refreshHealthDashboardCard()
        if (!HomeConfigHelper.getHomeConfifFlag()) {
            beginConnectedProcess()
            if (!isFirstCheckUpdate && ServiceManager.getDeviceService().isConnected(model.mac)) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
    }

    /**
     * Set before an ad dialog is shown and cleared when it is dismissed, so only one ad dialog is
     * open at a time.
     */
    private var isShowAdIng = false
    /**
     * Called from outside this class. It returns silently before the view exists, while the helper
     * is showing its own UI, or once the host activity is finishing or destroyed.
     */
    fun showAdDialog() {
        if (!isViewCreated) {
            return
        }
        if (helper?.isShowIng == true) {
            return
        }
        if (activity?.isFinishing == true) {
            return
        }
        if (activity?.isDestroyed == true) {
            return
        }
        showAdvDialog("21")
    }

    /**
     * Runs the helper's connected process only when isShowConnected was set, and clears the flag
     * first so a later resume does not repeat it.
     */
    private fun beginConnectedProcess() {
        if (isShowConnected) {
            isShowConnected = false
            helper?.beginConnectedProcess()
        }
    }

    /**
     * Sends the time and time-zone sync orders and the weather for this device's info, then asks
     * the device service to sync. Completion comes back as TYPE_SYNC_OVER in mCallback.
     */
    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeSync())
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeZoneSync())
        // 下发天气数据
        GetDeviceDataBiz.weatherOrder(DeviceInfoDao.getDeviceInfoModel(model.mac))
        ServiceManager.getDeviceService().syncData()
    }

    /**
     * success is true when the sync-over code is 0. The refresh spinner stops in both cases, but
     * data reload and score recalculation happen only on success.
     */
    private fun syncOver(success: Boolean) {
        if (!isDetached) {
            LogUtils.i(TAG, "设备回传, 数据已经接收完毕")
            binding.refreshLayout.finishRefresh()
            if (success) {
                deviceEventRefresh()
                // 同步完成后重新计算健康分数
                HealthDashboardScoreService.recalculate { score, breakdown ->
                    mScope.launch(Dispatchers.Main) {
                        refreshHealthDashboardCard()
                    }
                }
            }
        }
    }

    /**
     * Registers one listener for both health types. dataChangeListener reloads steps for 10000 and
     * reloads heart and sport for any other type.
     */
    private fun registerHealthDataListener() {
        HealthChangeManager.getInstance().registerListener(
            10000,
            dataChangeListener
        )
        HealthChangeManager.getInstance().registerListener(
            10001,
            dataChangeListener
        )
    }

    /**
     * Called from onDestroy. It removes the same listener for the same two types that
     * registerHealthDataListener added.
     */
    private fun unregisterHealthDataListener() {
        HealthChangeManager.getInstance().unregisterListener(
            10000,
            dataChangeListener
        )
        HealthChangeManager.getInstance().unregisterListener(
            10001,
            dataChangeListener
        )
    }

    /**
     * Observers are tied to this fragment's lifecycle, while the EventMgr subscriptions are
     * removed explicitly in onDestroy.
     */
    override fun addObserve() {
        mViewModel.stepLiveData.observe(this) {
            if (it != null) {
                showStepRecord(it)
            }
        }
        // Null or empty lists leave the last shown heart value in place. Otherwise the first
        // entry's value is displayed.
        mViewModel.heartLiveData.observe(this) {
            if (CollectionUtils.isEmpty(it)) {
                return@observe
            }
            val heartLastData = it!!.first()
            binding.llHealthyData.tvHeartValue.text = heartLastData.value.toString()
        }
        // Shows the sport count against the current target count, read fresh on each update.
        mViewModel.sportCountLiveData.observe(this) {
            binding.llHealthyData.llBasicData.tvSportCount.text = it.toString()
            binding.llHealthyData.llBasicData.tvSportCountTarget.text =
                "/" + RainbowTargetManager.getTarget().sportCount + mContext.getString(R.string.youxiaohuodong_ci)
        }
        // null hides the update tip. A model shows the tip and the update dialog, and
        // showUpdateDialog ignores it if one is already showing.
        mViewModel.getUpdateLiveData().observe(this) {
            if (it == null) {
                binding.viewDeviceOther.showUpdateTip(false)
            } else {
                binding.viewDeviceOther.showUpdateTip(true)
                showUpdateDialog(it)
            }
        }

        mViewModel.adLiveData.observe(this) {
            showBottomAdv(it)
        }
        mViewModel.activityZoneLiveData.observe(this) {
            showActivityZone(it)
        }

        // Code 0 reloads steps, code 1 reloads steps and sport, and code 7 refreshes the device
        // name. Other codes are ignored.
        EventMgr.getCommonEvent().subscribe(this) {
            when (it) {
                0 -> mViewModel.getStepList()
                1 -> loadRainBowData()
                7 -> binding.viewDeviceInfo.refreshDeviceName()
            }
        }
        // Always dismisses the loading dialog opened by untieDevice. An empty payload stops there.
        // Otherwise a toast appears, and the activity closes only in home-config mode.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) {
                return@subscribe
            }
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            if (HomeConfigHelper.getHomeConfifFlag()) {
                activity?.finish()
            }
        }
    }

    /**
     * Values are truncated to Int for display. The third item of the StepHelp result goes to
     * calories and the first to active duration.
     */
    private fun showStepRecord(allData: List<HealthData>) {
        val stepCount = StepHelp.getStepAllData(allData).first.toInt()
        val sportTime = StepHelp.getActiveDurationAndTimeAndKcal(allData)
        binding.llHealthyData.llBasicData.tvKcalValue.text = "${sportTime.third.toInt()}"
        binding.llHealthyData.llBasicData.tvKcalTarget.text = "/${RainbowTargetManager.getTarget().kcal}${mContext.getString(R.string.home_qianka)}"

        binding.llHealthyData.llBasicData.tvDurationValue.text = "${sportTime.first.toInt()}"
        binding.llHealthyData.llBasicData.tvDurationTarget.text =
            " /" + RainbowTargetManager.getTarget().strength + mContext.getString(R.string.home_fenzhong)
        binding.llHealthyData.llBasicData.tvStepValue.text = "$stepCount"
        // The step goal comes from the user record, while the other targets come from
        // RainbowTargetManager.
        binding.llHealthyData.llBasicData.tvStepValueDes.text = "/" +
            UserDao.getUser().goalNum + mContext.getString(R.string.ke_21_8_18_10)
    }

    /**
     * Each request fills one LiveData watched in addObserve. The UI updates only when those
     * observers fire.
     */
    override fun loadData() {
        mViewModel.getStepList()
        mViewModel.getHeart()
        mViewModel.getSport()
        mViewModel.getBannerAd(2, false)
        mViewModel.requestActivityZone(47)
    }

    /**
     * The merged list may differ from the input. When it is empty, both the list and its title are
     * hidden. Each call builds a new layout manager and adapter.
     */
    private fun showActivityZone(ads: List<BannerAdModel>) {
        val ads = ActivityZoneBannerMerge.merge(ads)
        if (ads.isEmpty()) {
            binding.rvActivity.visibility = View.GONE
            binding.tvActivity.visibility = View.GONE
            return
        }
        binding.rvActivity.visibility = View.VISIBLE
        binding.tvActivity.visibility = View.VISIBLE
        binding.rvActivity.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        // 标记盲盒虚拟数据的ID，用于点击时识别
        adapter.blindBoxAdId = -999
        binding.rvActivity.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val model = adapter.getItem(position)
            // 盲盒入口：直接打开H5，不走原生跳转
            if (model.id == -999) {
                ActivityZoneBannerMerge.openBlindBoxH5(mContext)
                return@setOnItemClickListener
            }
            if (!ServiceManager.getDeviceService().isConnected(this@WatchFragment.model.mac)) {
                ToastUtils.showToast(getString(R.string.tip_21_0204_01))
                return@setOnItemClickListener
            }
            val bundle = Bundle()
            bundle.putSerializable("model", model.jumpVo)
            Navigator.start(mContext, "/appPage/transfer", bundle)
            PageEventManager.get()
                .onEventMessage(PageEventConstants.AD_SHEBEI_YUNYING + "${position + 1}")
            BuryPointManager.postEvent(
                actionType = "click",
                actionName = "homePage_watch_click",
                pageId = "homePage_watch",
                sourcePageId = BuryPointManager.sourcePageId,
                currTime = System.currentTimeMillis(),
                baseExtendInfo = GsonFactory.getSingletonGson().toJson(
                    DeviceWatchActivityExtendInfo(
                        moduleName = position + 1,
                        activityId = model.jumpVo.extendInfo,
                        activityName = model.jumpVo.jumpInfo,
                        deviceName = this@WatchFragment.model.bluetoothName,
                        mac = this@WatchFragment.model.mac,
                    )
                )
            )
        }
        adapter.setNewInstance(ads)
    }

    /**
     * Unlike the activity zone, these items open without a connection check. A null or empty list
     * hides the section.
     */
    private fun showBottomAdv(ads: List<BannerAdModel>) {
        if (CollectionUtils.isEmpty(ads)) {
            binding.tvRecord.visibility = View.GONE
            binding.rvWonderful.visibility = View.GONE
            return
        }
        binding.tvRecord.visibility = View.VISIBLE
        binding.rvWonderful.visibility = View.VISIBLE
        binding.rvWonderful.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        val adapter = DeviceAZAdapter()
        adapter.setList(ads)
        binding.rvWonderful.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val model = adapter.data[position]
            val bundle = Bundle()
            bundle.putSerializable("model", model.jumpVo)
            Navigator.start(mContext, "/appPage/transfer", bundle)

            // Only jumpType 5 sends the extra page event. Every item navigates the same way.
            if (model.jumpVo.jumpType == 5) {
                PageEventManager.get().onEventMessage(PageEventConstants.OPERATE_RUN_01)
            }
        }
    }

    /**
     * Shared by refreshConnectState and onResume so that onResume triggers at most one update
     * check once any check has run.
     */
    private var isFirstCheckUpdate = false
    /**
     * Runs after a successful sync. It reloads the view model, starts this device's upload,
     * uploads sport data and runs the warning check on the IO dispatcher.
     */
    private fun deviceEventRefresh() {
        mViewModel.load()
        HiDataManager.startUpload(model.mac)
        HiDataManager.execUploadDeviceSportData()
        mScope.launch(Dispatchers.IO) {
            HealthWarningListener.checkLastWarningDataWarning()
        }
    }

    /**
     * Reloads the step and sport data.
     */
    private fun loadRainBowData() {
        mViewModel.getStepList()
        mViewModel.getSport()
    }

    /**
     * The AB switch picks both the texts and what confirm does: open the notify page with
     * isSkipNotify, or request notification-listener access. Close records that the device tip was
     * dismissed.
     */
    private fun initNotifyView() {
        val title = if (AbTestHelper.isSkipNotificationEnabled()) {
            getString(R.string.device_connect_permission_title)
        } else {
            getString(R.string.device_notify_tip_title)
        }
        val hint = if (AbTestHelper.isSkipNotificationEnabled()) {
            getString(R.string.device_connect_permission_content)
        } else {
            getString(R.string.device_notify_tip_title)
        }
        binding.notifyView.title = title
        binding.notifyView.setContentHint(hint)
        binding.notifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener {
            override fun onIgnoreClick() {
            }

            override fun onCloseClick() {
                NotifyViewManager.closeDeviceTip()
            }

            override fun onConfirmClick() {
                if (AbTestHelper.isSkipNotificationEnabled()) {
                    Navigator.start(this@WatchFragment.requireContext(), DeviceNotifyActivity::class.java, Bundle().apply {
                        putBoolean("isSkipNotify", true)
                    })
                } else {
                    NotificationsUtils.requestNotifyListeners(mContext)
                }
            }
        })

        // The audio view always shows its content line. Confirm hands over to the helper's audio
        // dialog, and the other buttons keep the default behaviour.
        binding.audioNotifyView.title = resources.getString(R.string.audio_not_paired)
        binding.audioNotifyView.setContentHint(resources.getString(R.string.audio_on_pairing))
        binding.audioNotifyView.content = resources.getString(R.string.audio_unpair)
        binding.audioNotifyView.setContentVisible(View.VISIBLE)
        binding.audioNotifyView.setContentHintSize()
        binding.audioNotifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener {
            override fun onIgnoreClick() {
                super.onIgnoreClick()
            }

            override fun onCloseClick() {
                super.onCloseClick()
            }

            override fun onConfirmClick() {
                helper?.openAudioDialog()
            }
        })
    }

    /**
     * Used to run the dashboard redraw on Main and the warning check on IO.
     */
    private val mScope = MainScope()
    /**
     * The meaning of code depends on type. For device state it is the state passed to
     * refreshConnectState, and for sync-over 0 means success.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if (type == EventType.TYPE_SYNC_OVER) {
                syncOver(code == 0)
                // MET data is synced after every sync-over, whatever its result, but only when
                // DeviceDao.isSupport(165) is true.
                if (DeviceDao.isSupport(165)) {
                    mViewModel.syncMetData()
                }
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                binding.viewDeviceInfo.refreshBattery()
            } else if (type == EventType.TYPE_PAIR_AUDIO) {
                helper?.handlerAudiPair()
            } else if (type == EventType.TYPE_NETWORK_SHARE_SWITCH) {
                binding.viewDeviceOther.refreshNetworkShareState()
            }
        }
    }
    /**
     * Registered for two types. Any type other than 10000 refreshes heart and sport.
     */
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener { dataType ->
        if (dataType == 10000) {
            // 刷新步数数据
            mViewModel.getStepList()
        } else {
            // 刷新心率和运动数据
            mViewModel.getHeart()
            mViewModel.getSport()
        }
    }
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Keeps a single reference. While a dialog is showing, new update data is ignored; otherwise a
     * fresh dialog replaces the old reference.
     */
    private fun showUpdateDialog(data: DeviceUpdataModel) {
        if (updateDialog?.isShowing == true) {
            return
        }
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    /**
     * The callback passed to setCallBack starts the unbind for the given model.
     */
    private fun deleteDeviceDialog(model: DeviceModel) {
        val dialog =
            CommonBottomTipDialog(
                mContext, getString(R.string.dialog_jiechupeidui),
                getString(R.string.dialog_tip5),
                arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
            )
        dialog.setCallBack {
            untieDevice(model)
        }
        dialog.show()
    }

    /**
     * The loading dialog shown here is dismissed by the unbind event subscriber in addObserve.
     */
    private fun untieDevice(model: DeviceModel) {
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    /**
     * AdvDialogHelper.canAdvDialogShow returns the ad model, or null when no ad should show. The
     * exposure event is reported only after the dialog is started, and the click event is reported
     * on each click.
     */
    private fun showAdvDialog(adId: String) {
        val model = AdvDialogHelper.canAdvDialogShow(adId)
        if (model != null && activity != null) {
            if (activity!!.isFinishing) {
                return
            }
            if (activity!!.isDestroyed) {
                return
            }
            if (isShowAdIng) {
                return
            }
            // Set before showing and reset by the dismiss listener below, so a second call while
            // the dialog is up returns early.
            isShowAdIng = true
            AdFullDialog(mContext, model, adId).apply {
                setCallBack(object : AdFullDialog.OnCallBack {
                    override fun onClick() {
                        val bundle = Bundle()
                        bundle.putSerializable("model", model.jumpVo)
                        Navigator.start(mContext, "/appPage/transfer", bundle)
                        mViewModel.reportBury("click", "popPage_click", model)
                    }
                })
                setOnDismissListener {
                    isShowAdIng = false
                }
                showDialog()
            }
            mViewModel.reportBury("exposure", "popPage_exposure", model)
        }
    }

    /**
     * Undoes initData and addObserve: it releases the banner, removes the device listener and both
     * health listeners, and ends both EventMgr subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        com.tormeria.commponent.module.ad.ScenarioBannerHelper.release(binding.viewScenarioBanner)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        // 取消注册HealthChangeManager的监听器
        unregisterHealthDataListener()
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
    }
}
