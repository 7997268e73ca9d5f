/*
 * Drives the home screen by turning device, card and health-data events into HomePageViewModel
 * requests, and by rendering the ViewModel's LiveData into the card list, menu grid, sport summary
 * and ad areas. Pull-to-refresh is the main path: syncData sends time, time-zone and weather
 * orders and then starts a device sync. The TYPE_SYNC_OVER event ends the refresh, and on success
 * it sets deviceRefreshData, whose observer runs deviceEventRefresh to reload and upload data.
 * When AdOptConfig.bannerLifecycleOpt is on, the banner is removed in onPause and re-shown in
 * onResume at most once per 60 seconds, using a timestamp shared by all instances. Listeners
 * registered in initViews and addObserve are released in onDestroy.
 */
package com.tormeria.howear.view.home

import android.Manifest
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.tormeria.common.EventMgr
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.ab.AdOptConfig
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.opts.BiMgr4
import com.tormeria.common.network.entity.other.HomeMenuEntity
import com.tormeria.common.opt.AdvDialogHelper
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.common.storage.RainbowTargetManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.AdFullDialog
import com.tormeria.commonui.adapter.WonderFulAdapter
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.view.CommonNotifyView
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.course.HomeCourseFragment
import com.tormeria.commponent.module.data.HealthData
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.commponent.module.health.StepHelp
import com.tormeria.feature.health.rainbow.DailySportActivity
import com.tormeria.feature.health.rainbow.dialog.RainbowAchieveGoalDialog
import com.tormeria.howear.FlavorAdapter
import com.tormeria.howear.remote.MyApp
import com.tormeria.howear.OverseasAdOptTracker
import com.tormeria.howear.databinding.FragmentHomePageBinding
import com.tormeria.howear.ops.MIDJump
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.adapter.MenuAdapter
import com.tormeria.howear.view.home.viewmodel.HomePageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class HomePageFragment : BaseFragment<HomePageViewModel, FragmentHomePageBinding>() {

    /**
     * Coroutine scope used only by deviceEventRefresh to run deviceEventRefreshTask on
     * Dispatchers.IO.
     */
    private val mScope = MainScope()

    /**
     * Created on first access. cardHelper owns mAdapter and cardList, which initAdapter and
     * several observers share. The other two helpers take mBinding, so they must not be touched
     * before the binding exists; initViews is their first use.
     */
    private val cardHelper: HomeCardHelper by lazy { HomeCardHelper(this) }
    private val returnUserCardHelper: ReturnUserCardHelper by lazy { ReturnUserCardHelper(mBinding) }
    private val checkinBarHelper: CheckinBarHelper by lazy { CheckinBarHelper(mBinding) }
    /**
     * Fetched once at construction, so the same service instance registers mCallback in initViews
     * and unregisters it in onDestroy.
     */
    private val service = ServiceManager.getDeviceService()
    private var isFirstShowTargetDialog = false
    /**
     * Holds the goal dialog only while it is shown. The dismiss listener clears it so that
     * showRainbowTargetDialog can check again.
     */
    private var rainbowDialog: RainbowAchieveGoalDialog? = null
    /**
     * Pixel value of 12dp, used for list spacing and padding and also as the small font size in
     * showRainBowText.
     */
    private val space12 = UIHelper.dp2px(12f)

    /**
     * 记录最后一次加载 banner 的时间戳（System.currentTimeMillis()），用于 onResume 的 60s 防抖。
     *
     * 放在 companion object（静态成员）中，Fragment 重建后仍然保留。
     */
    companion object {
        // The comparison in onResume is strictly greater, so an elapsed time of exactly 60 000 ms
        // still blocks a reload.
        private const val BANNER_RELOAD_THROTTLE_MS = 60_000L
        // Starts at 0, so any check made before initViews would always pass. initViews overwrites
        // it before the first onResume.
        private var lastBannerLoadTime: Long = 0L
    }

    /**
     * Every card change rebuilds the card data. The result arrives through dataLiveData, whose
     * observer replaces cardList completely.
     */
    private val mCardChangeListener = HomeCardManager.ChangeListener {
        mViewModel.initCardData()
    }

    /**
     * 设备回调
     */
    private val mCallback = object : OnEventListener {
        // A connect event starts a refresh on refreshLayout. A no-connection or failed-connection
        // event reloads the menu, because its GPT and navigation entries depend on the connection.
        // Every state event then re-evaluates the GPT entry, since its visibility also depends on
        // isConnected.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    if (code == DeviceState.STATE_CONNECTED) {
                        mBinding.refreshLayout.autoRefresh()
                    } else if (code == DeviceState.STATE_NO_CONNECTION || code == DeviceState.STATE_CONNECT_FAIL) {
                        //设备菜单
                        mViewModel.loadMenu(mContext)
                    }
                    showChatGpt()
                }

                EventType.TYPE_SYNC_OVER -> {
                    // Only code 0 counts as success. Any other code still stops the refresh
                    // spinner but skips the data reload.
                    syncOver(code == 0)
                    // The metric sync runs only when the device reports support for that
                    // capability id.
                    if (DeviceDao.isSupport(165)) mViewModel.syncMetData()
                }

                else -> {}
            }
        }
    }

    /**
     * Type 10000 reloads only the step list. Every other registered type reloads heart and sport
     * data and the one card mapped by datatypeToCardType.
     */
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener { datatype ->
        if (datatype == 10000) {
            mViewModel.getStepList()
        } else {
            mViewModel.getHeart()
            mViewModel.getSport()
            mViewModel.getHealthData(mViewModel.datatypeToCardType(datatype))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        if (rootView != null) {
            // Replaces whatever layout params the base class set, so the root fills its parent in
            // both directions.
            rootView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        return rootView
    }

    override fun initViews() {
        // 注册设备状态监听
        service.registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_SYNC_OVER)
        // 上报位置
        locationReport()
        // 注册卡片变化监听
        HomeCardManager.getInstance().registerListener(mCardChangeListener)
        // 注册健康数据监听
        registerHealthDataListener()

        // This attaches cardHelper.mAdapter to rvData; the card observers in addObserve later fill
        // that same adapter.
        initAdapter()
        initClickListener()

        // 下拉刷新：同步数据并刷新菜单
        mBinding.refreshLayout.setOnRefreshListener {
            syncData()
            mViewModel.loadMenu(mContext)
        }
        // 底部占位高度
        UIHelper.setViewSize(mBinding.placeholderView, -1, UIHelper.dp2px(50f))

        // 首次加载 banner，同步记录 load 时间戳，避免 onResume 紧接着重复 load
        lastBannerLoadTime = System.currentTimeMillis()
        LogUtils.i(
            "HomePageFragment",
            "[AD_OPT] ✅ initViews → 首次加载 banner，同步记录 load 时间戳=$lastBannerLoadTime（避免 onResume 紧接着重复 load）"
        )

        // Here the banner is shown whatever the value of bannerLifecycleOpt; the flag gates only
        // the onPause removal and the onResume reload.
        FlavorAdapter.showHomeBanner(activity, mBinding.adBannerContainer)
        showChatGpt()
        returnUserCardHelper.checkAndShow()
        // Health metrics load only for returning users. They arrive through returnUserHealthData,
        // which updates returnUserCardHelper.
        if (returnUserCardHelper.isReturnUser()) {
            mViewModel.loadReturnUserHealthData()
        }
        checkinBarHelper.init()

        // 健康数据区块：运动记录跳转
        mBinding.llSport.root.setOnClickListener {
            // This runs after initClickListener, so it replaces the listener that method set on
            // llSport.root.
            Navigator.start(mContext, DailySportActivity::class.java)
        }
    }

    /**
     * The GPT icon shows only when three conditions hold: the device supports that capability id,
     * the cached switch is on, and the device is connected. A tap logs an event and then asks for
     * RECORD_AUDIO through ChatGptPermissionCallback. This runs from initViews, from each
     * device-state event and from switch event 0.
     */
    private fun showChatGpt() {
        val chatGptSwitch = CacheManager.getBoolean("chat_gpt_switch")
        if (DeviceDao.isSupport(133) && chatGptSwitch && ServiceManager.getDeviceService().isConnected) {
            mBinding.homePageGptIv.visibility = View.VISIBLE
            Glide.with(mContext).load(R.drawable.icon_chat_gpt).into(mBinding.homePageGptIv)
            mBinding.homePageGptIv.setOnClickListener {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_CHAT_GPT_ENTRY)
                PermissionsManager.queryPermission(ChatGptPermissionCallback(this), Manifest.permission.RECORD_AUDIO)
            }
        } else {
            mBinding.homePageGptIv.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        refreshKeepAliveNotifyView()
        // Both the keep-alive tip and the advert dialog are re-checked on every resume, not only
        // the first one.
        showAdvDialog()

        // 开关开启且容器中没有 banner 时，按 60s 防抖决定是否重新加载
        if (AdOptConfig.bannerLifecycleOpt && mBinding.adBannerContainer.childCount == 0) {
            val nowMs = System.currentTimeMillis()
            // Example: initViews runs at t=0 s. On a return at 45 s, elapsed is 45 000 and the
            // reload is skipped. On a return at 90 s, elapsed is 90 000, the banner reloads and
            // the stamp becomes 90 s.
            val elapsed = nowMs - lastBannerLoadTime
            if (elapsed > BANNER_RELOAD_THROTTLE_MS) {
                lastBannerLoadTime = nowMs
                LogUtils.i(
                    "HomePageFragment",
                    "[AD_OPT] ✅ onResume → banner 防抖通过（距上次 ${elapsed}ms > ${BANNER_RELOAD_THROTTLE_MS}ms），触发 reload"
                )
                // The first argument is false for a reload and true for a throttled skip; the
                // elapsed milliseconds are reported either way.
                OverseasAdOptTracker.trackBannerAttach(false, elapsed)
                // If the fragment has no activity, the load is skipped, but the timestamp has
                // already moved forward.
                activity?.let {
                    FlavorAdapter.showHomeBanner(it, mBinding.adBannerContainer)
                }
            } else {
                LogUtils.i(
                    "HomePageFragment",
                    "[AD_OPT] ⛔️ onResume → banner 60s 防抖拦截（距上次 ${elapsed}ms < ${BANNER_RELOAD_THROTTLE_MS}ms），跳过 reload"
                )
                OverseasAdOptTracker.trackBannerAttach(true, elapsed)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // 离开首页时移除 banner view（仅在 bannerLifecycleOpt 开启时）
        if (AdOptConfig.bannerLifecycleOpt) {
            LogUtils.i(
                "HomePageFragment",
                "[AD_OPT] 🚪 onPause → 离开首页，移除 banner view（SDK 自动停止 auto-refresh，避免离屏期间无效 fill）"
            )
            OverseasAdOptTracker.trackBannerDetach()
            // Leaving the container empty is what allows the next onResume to pass its childCount
            // check.
            mBinding.adBannerContainer.removeAllViews()
        }
    }

    private fun refreshKeepAliveNotifyView() {
        // This returns without touching notifyView, so the view keeps whatever visibility it
        // already had.
        if (!NotifyViewManager.canShowKeepAliveTip()) {
            return
        }
        mBinding.notifyView.visibility = View.VISIBLE
        // The show time is stamped in NotifyViewManager each time the tip is displayed.
        NotifyViewManager.refreshKeepAliveTipLastTime()
        mBinding.notifyView.setTitle(getString(R.string.keep_alive_setting_title))
        mBinding.notifyView.setContentHint(getString(R.string.keep_alive_setting_content))
        mBinding.notifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener {
            override fun onCloseClick() {
                // Closing the tip turns it off through NotifyViewManager; confirming only opens
                // the keep-alive settings page.
                NotifyViewManager.setKeepAliveTip(false)
            }

            override fun onConfirmClick() {
                KeepAliveUtils.jumpPage(mContext)
            }
        })
    }

    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(context)
        mBinding.rvData.addItemDecoration(LinearItemDecoration(space12))
        // The sides and top are padded by 12dp and the bottom by 0, while the decoration spaces
        // the items.
        mBinding.rvData.setPadding(space12, space12, space12, 0)
        mBinding.rvData.layoutManager = linearLayoutManager
        mBinding.rvData.adapter = cardHelper.mAdapter
        // With no item animator, the setData and notifyItemChanged updates redraw cards in place
        // without a change animation.
        mBinding.rvData.itemAnimator = null

        // 初始化卡片 adapter 的监听
        cardHelper.initAdapter()
    }

    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        // The course fragment is refreshed on every pull, even when no device is connected. If the
        // child fragment is absent, the cast yields null and the refresh is skipped.
        val homeCourseFragment =
            childFragmentManager.findFragmentById(com.tormeria.howear.R.id.homeCourseFragment) as HomeCourseFragment?
        homeCourseFragment?.fromType = "0"
        homeCourseFragment?.refresh("0")
        //未连接设备不进行同步
        if (!service.isConnected) {
            mBinding.refreshLayout.finishRefresh()
            deviceEventRefresh()
            Log.i(TAG, "设备未连接")
            return
        }
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(service.currentDeviceMac)
        // The OTA check applies only when that capability is supported and cached info exists for
        // the current MAC. During OTA the spinner stops, and neither a sync nor a local reload
        // happens.
        if (DeviceDao.isSupport(123) && deviceInfoModel != null && deviceInfoModel.analyzeByte11().isOta) {
            LogUtils.d(TAG, " 正在OTA 不进行数据同步")
            mBinding.refreshLayout.finishRefresh()
            return
        }
        //同步时间和时区
        service.sendData(BleOrderManager.getWatchService().setTimeSync())
        // The time and time-zone orders are queued before the weather order and before the sync
        // request.
        service.sendData(BleOrderManager.getWatchService().setTimeZoneSync())

        GetDeviceDataBiz.weatherOrder(deviceInfoModel)
        // Completion comes back asynchronously as TYPE_SYNC_OVER on mCallback, which calls
        // syncOver; until then the refresh spinner keeps running.
        service.syncData()
    }

    /**
     * 设备回传, 数据接收完毕
     */
    private fun syncOver(syncResult: Boolean) {
        // A late sync event after detach is ignored, so refreshLayout is not touched.
        if (isDetached) {
            return
        }
        LogUtils.i(TAG, "设备回传, 数据已经接收完毕")
        mBinding.refreshLayout.finishRefresh()
        if (syncResult) {
            // This fires the deviceRefreshData observer in addObserve, which runs
            // deviceEventRefresh.
            mViewModel.deviceRefreshData.setValue(true)
        }
    }

    override fun lazyLoadData() {
        // The first data load is followed by a refresh, which on a connected device also starts
        // the first sync.
        mViewModel.initData(mContext)
        mBinding.refreshLayout.autoRefresh()
    }

    override fun addObserve() {
        mViewModel.menuLiveData.observe(this) { list ->
            showMenuData(list)
        }

        // Each emission replaces cardList completely. It then requests data for every card's
        // dataType plus steps, heart and sport; those results come back through notifyDataLiveData
        // and the other observers.
        mViewModel.dataLiveData.observe(this) { list ->
            cardHelper.cardList.clear()
            cardHelper.cardList.addAll(list)
            cardHelper.mAdapter.setList(cardHelper.cardList)
            mViewModel.getHealthData(*list.map { it.dataType }.toIntArray())
            mViewModel.getStepList()
            mViewModel.getHeart()
            mViewModel.getSport()
        }

        // The emitted value is destructured into three metrics in the order temperature, SpO2 and
        // blood pressure.
        mViewModel.returnUserHealthData.observe(this) { (temp, spo2, bp) ->
            returnUserCardHelper.updateMetrics(temp, spo2, bp)
        }

        mViewModel.stepLiveData.observe(this) { healthDataList ->
            if (healthDataList != null) {
                showStepRecord(healthDataList)
            }
        }
        mViewModel.heartLiveData.observe(this) { healthDataList ->
            if (CollectionUtils.isEmpty(healthDataList)) {
                return@observe
            }
            // Only the first entry is shown; an empty or null list leaves the previous text in
            // place.
            val data = healthDataList.first()
            mBinding.llSport.tvHeartValue.text = data.value.toString()
        }
        mViewModel.sportCountLiveData.observe(this) {
            mBinding.llSport.tvSportCount.text = it.toString()
            // The target text is "/" plus the sport-count target plus a unit string, for example
            // "/3" followed by the unit.
            mBinding.llSport.tvSportCountTarget.text = "/${RainbowTargetManager.getTarget().sportCount}${mContext.getString(R.string.youxiaohuodong_ci)}"
        }
        mViewModel.adLiveData.observe(this) { list ->
            showBottomAdv(list)
        }
        mViewModel.topAdLiveData.observe(this) { list ->
            if (CollectionUtils.isEmpty(list)) {
                mBinding.llTopAd.visibility = View.GONE
            } else {
                mBinding.llTopAd.visibility = View.VISIBLE
                val model = list.first()
                ImageUtil.load(mContext, model.img, mBinding.ivTopAd)
                mBinding.ivTopAd.setOnClickListener {
                    MIDJump.advJump(mContext, model.jumpVo)
                }
            }
        }

        mViewModel.deviceRefreshData.observe(this) {
            deviceEventRefresh()
        }

        mViewModel.notifyDataLiveData.observe(this) { list ->
            for (notifyDataBean in list) {
                // Each update goes to the first card with the same dataType; updates with no
                // matching card are dropped.
                val index = cardHelper.cardList.indexOfFirst { it.dataType == notifyDataBean.dataType }
                if (index >= 0) {
                    cardHelper.mAdapter.setData(index, notifyDataBean)
                }
            }
        }
        mViewModel.adCardLiveData.observe(this) { adCards ->
            val cardPosition = if (cardHelper.cardList.size <= 1) 0 else 1
            // Ads of type 1 are kept only when the device supports their firmwareId, and all other
            // types pass. The result is then filtered by OptCardMgr's hide rules and converted
            // into card beans.
            val list = OptCardMgr.filterOptCardByHide(
                adCards.filter { it.type != 1 || DeviceDao.isSupport(it.firmwareId) }
            ).map { mViewModel.convertCardAdBean(it) }
            cardHelper.cardList.addAll(cardPosition, list)
            cardHelper.mAdapter.setList(cardHelper.cardList)
        }

        // Event 0 redraws the cards with dataType 3 or 8 and reloads steps and type-0 data. Event
        // 1 reloads the rainbow data. Any other value does nothing.
        EventMgr.getCommonEvent().subscribe(this) { type ->
            when (type as Int) {
                0 -> {
                    cardHelper.cardList.forEachIndexed { index, cardAdBean ->
                        if (cardAdBean.dataType == 3 || cardAdBean.dataType == 8) {
                            cardHelper.mAdapter.notifyItemChanged(index)
                        }
                    }
                    mViewModel.getStepList()
                    mViewModel.getHealthData(0)
                }

                1 -> {
                    loadRainBowData()
                }
            }
        }
        // Switch event 0 re-evaluates the GPT entry; other values are ignored.
        EventMgr.getSwitchEvent().subscribe(this) {
            if (0 == it as Int) {
                showChatGpt()
            }
        }
        // Any sport-record event reloads only type-0 health data.
        EventMgr.getSportRecordEvent().subscribe(this) {
            mViewModel.getHealthData(0)
        }
    }

    /**
     * Entries of type 1 are kept only if the device supports their firmwareId. The empty check
     * runs before the GPT and navigation filters below. At most 4 entries remain, one row of the
     * 4-column grid. Example: 6 entries, one of them "42" with GPT off, leaves 5, and the first 4
     * of those are shown.
     */
    private fun showMenuData(menuData: List<HomeMenuEntity>) {
        // 过滤配类型 1固件
        var menuData = menuData.filter {
            if (it.type == 1) return@filter DeviceDao.isSupport(it.firmwareId)
            true
        }
        if (CollectionUtils.isEmpty(menuData)) {
            mBinding.rvMenu.visibility = View.GONE
            return
        }
        val gptSwitch = CacheManager.getBoolean("chat_gpt_switch")
        if (!gptSwitch || !DeviceDao.isSupport(133)) {
            LogUtils.w(TAG, "showMenuData filter gpt")
            menuData = menuData.filterNot { it.jumpVo.jumpInfo == "42" }
        }
        if (!ServiceManager.getDeviceService().isConnected || !DeviceDao.isSupport(152)) {
            LogUtils.w(TAG, "menuData filter baidu navi")
            menuData = menuData.filterNot { it.jumpVo.jumpInfo == "44" }
        }
        menuData = menuData.take(4)
        mBinding.rvMenu.visibility = View.VISIBLE
        val adapter = MenuAdapter(menuData.toMutableList())
        mBinding.rvMenu.layoutManager = GridLayoutManager(mContext, 4)
        mBinding.rvMenu.adapter = adapter
        adapter.setOnItemClickListener { _, _, pos ->
            if (!DebouncingUtils.isValid("setOnItemClickListener", 500)) return@setOnItemClickListener
            val menuEntity = adapter.data[pos]
            val bundle = Bundle()
            bundle.putSerializable("model", menuEntity.jumpVo)
            // The tapped entry's jumpVo goes to the transfer route under the "model" key, the same
            // key that the ad clicks use.
            Navigator.start(mContext, "/appPage/transfer", bundle)
        }
    }

    /**
     * Reloads steps, sport and health data type 14, the three sources behind the rainbow summary.
     */
    private fun loadRainBowData() {
        mViewModel.getStepList()
        mViewModel.getSport()
        mViewModel.getHealthData(14)
    }

    /**
     * The step count is the first value from getStepAllData. Active minutes and kcal are the first
     * and third values of the triple. Each value is truncated by toInt, so 152.9 kcal displays as
     * 152.
     */
    private fun showStepRecord(list: List<HealthData>) {
        val pair = StepHelp.getStepAllData(list)
        val step = pair.first.toInt()
        val tripple = StepHelp.getActiveDurationAndTimeAndKcal(list)
        mBinding.llSport.tvKcalValue.text = tripple.third.toInt().toString()
        mBinding.llSport.tvKcalTarget.text = "/${RainbowTargetManager.getTarget().kcal}${mContext.getString(R.string.home_qianka)}"

        mBinding.llSport.tvDurationValue.text = tripple.first.toInt().toString()
        mBinding.llSport.tvDurationTarget.text = " /${RainbowTargetManager.getTarget().strength}${mContext.getString(R.string.home_fenzhong)}"

        mBinding.llSport.tvStepValue.text = step.toString()
        // The step target comes from the user's goalNum, while the kcal and duration targets come
        // from RainbowTargetManager.
        mBinding.llSport.tvStepValueDes.text = "/${UserDao.getUser().goalNum}${mContext.getString(R.string.ke_21_8_18_10)}"
    }

    /**
     * The value is drawn bold at 17dp in the given color, followed by the description at 12dp in
     * regular grey.
     */
    private fun showRainBowText(textView: TextView, str: String, desc: String, colorId: Int) {
        SpanUtils.with(textView)
            .append(str).setForegroundColor(ContextCompat.getColor(mContext, colorId)).setFontSize(UIHelper.dp2px(17f)).setTypeface(Typeface.DEFAULT_BOLD).append(desc).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999999)).setFontSize(space12).setTypeface(Typeface.DEFAULT).create()
    }

    private fun showBottomAdv(list: List<BannerAdModel>) {
        // An empty list hides both the title and the list.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.tvRecord.visibility = View.GONE
            mBinding.rvWonderful.visibility = View.GONE
            return
        }
        // One exposure report is sent per call, for the first entry whose jumpInfo is "70", if
        // there is one.
        val advertModel = list.firstOrNull { "70" == it.jumpVo.jumpInfo }
        if (advertModel != null) {
            LogUtils.i(TAG, "showAdvDialog PK_EXPOSURE_BANNER")
            val jsonContent = GsonUtils.toJson(advertModel.jumpVo)
            mViewModel.optionDataReport("ExposureBanner_shouye", "show", BiMgr4.EXTRAINFO_SHOUYE_BANNER, jsonContent)
            PageEventManager.get().onEventMessage(PageEventConstants.PK_EXPOSURE_BANNER)
        }
        // 意外精彩
        mBinding.tvRecord.visibility = View.VISIBLE
        mBinding.rvWonderful.visibility = View.VISIBLE
        mBinding.rvWonderful.addItemDecoration(LinearItemDecoration(space12))
        val wonderfulAdapter = WonderFulAdapter()
        wonderfulAdapter.setList(list)
        mBinding.rvWonderful.adapter = wonderfulAdapter
        // Every tap opens the transfer route. A jumpType of 5 adds a page event, and a jumpInfo of
        // "70" adds a click report.
        wonderfulAdapter.setOnItemClickListener { adapter, _, pos ->
            val menuEntity = adapter.data[pos] as BannerAdModel
            val bundle = Bundle()
            bundle.putSerializable("model", menuEntity.jumpVo)
            Navigator.start(mContext, "/appPage/transfer", bundle)

            if (menuEntity.jumpVo.jumpType == 5) {
                PageEventManager.get().onEventMessage(PageEventConstants.OPERATE_RUN_01)
            }

            if ("70" == menuEntity.jumpVo.jumpInfo) {
                LogUtils.i(TAG, "showAdvDialog PK_ENTER_BANNER")
                val jsonContent = GsonUtils.toJson(advertModel)
                mViewModel.optionDataReport("EnterBanner_shouye", "click", BiMgr4.EXTRAINFO_SHOUYE_BANNER, jsonContent)
                PageEventManager.get().onEventMessage(PageEventConstants.PK_ENTER_BANNER)
            }
        }
    }


    private fun initClickListener() {
        mBinding.ivMenuMore.setOnClickListener {
            showMenu()
            // Besides opening the menu dialog, a tap on the more button also calls MyApp.showAd
            // with the host activity.
            MyApp.showAd(activity)
        }


        mBinding.llSport.root.setOnClickListener {
        }
        mBinding.llSport.clHeart.setOnClickListener {
            Navigator.start(mContext, "/health/heart")
        }
    }

    /**
     * The dialog opens only when the host is MainUIActivity; in any other host the call does
     * nothing.
     */
    private fun showMenu() {
        val fragmentActivity = activity
        if (fragmentActivity is MainUIActivity) {
            fragmentActivity.showMenuDialog(false, false)
        }
    }

    /**
     * 设备变化刷新数据
     */
    private fun deviceEventRefresh() {
        // The ViewModel reload and the uploads for the current MAC run on the caller's thread, and
        // only deviceEventRefreshTask runs on IO. This is reached from the disconnected sync path
        // and after a successful sync.
        mViewModel.load()
        val mac = service.currentDeviceMac
        HiDataManager.startUpload(mac)
        HiDataManager.execUploadDeviceSportData()
        mScope.launch(Dispatchers.IO, block = deviceEventRefreshTask())
    }

    override fun onDestroy() {
        // This releases the listeners from initViews and the EventMgr subscriptions from
        // addObserve; the LiveData observers are bound to this lifecycle and are removed with it.
        super.onDestroy()
        service.unregisterListener(mCallback)
        unregisterHealthDataListener()
        HomeCardManager.getInstance().unregisterListener()
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getSwitchEvent().unsubscribe(this)
        EventMgr.getSportRecordEvent().unsubscribe(this)
    }

    private fun registerHealthDataListener() {
        // Registers six type ids; unregisterHealthDataListener must list exactly the same ones, or
        // a listener stays attached.
        HealthChangeManager.getInstance().registerListener(10000, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10002, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10004, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10007, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10011, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(30002, dataChangeListener)
    }

    private fun unregisterHealthDataListener() {
        HealthChangeManager.getInstance().unregisterListener(10000, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10002, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10004, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10007, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10011, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(30002, dataChangeListener)
    }

    private fun showAdvDialog() {
        // AdvDialogHelper returns null when the "29" slot should not show, and nothing happens
        // then.
        val advertModel = AdvDialogHelper.canAdvDialogShow("29") ?: return
        val advertDialog = AdFullDialog(mContext, advertModel, "29")
        advertDialog.setCallBack(object : AdFullDialog.OnCallBack {
            override fun onClick() {
                val bundle = Bundle()
                bundle.putSerializable("model", advertModel.jumpVo)

                // For jumpInfo "70", the click report is sent before navigating to the transfer
                // route.
                if ("70" == advertModel.jumpVo.jumpInfo) {
                    val jsonContent = GsonUtils.toJson(advertModel)
                    mViewModel.optionDataReport("EnterPop", "click", BiMgr4.EXTRAINFO_SHOUYE_BANNER, jsonContent)
                    LogUtils.i(TAG, "showAdvDialog PK_ENTE_RPOP")
                    PageEventManager.get().onEventMessage(PageEventConstants.PK_ENTE_RPOP)
                }

                Navigator.start(mContext, "/appPage/transfer", bundle)
            }
        })

        // For the same jumpInfo, an open report is sent just before the dialog shows.
        if ("70" == advertModel.jumpVo.jumpInfo) {
            val jsonContent = GsonUtils.toJson(advertModel)
            mViewModel.optionDataReport("OpenPop", "show", BiMgr4.EXTRAINFO_SHOUYE_BANNER, jsonContent)
            LogUtils.i(TAG, "showAdvDialog PK_OPEN_POP")
            PageEventManager.get().onEventMessage(PageEventConstants.PK_OPEN_POP)
        }
        advertDialog.showDialog()
    }

    private fun showRainbowTargetDialog(step: Int, kcal: Int, sport: Int, heart: Int) {
        val isRainBowComplete = RainbowTargetManager.isRainBowComplete()
        // The target dialog needs kcal, sport and heart each at least 100 while the rainbow is
        // incomplete. Example: 120, 100 and 150 qualify, but 99 kcal does not.
        val needShowTargetDialog: Boolean = !isRainBowComplete && kcal >= 100 && sport >= 100 && heart >= 100
        val needShowStepDialog: Boolean = !RainbowTargetManager.isRainBowStepComplete() && step >= 100
        // An open goal dialog is never stacked with another one.
        if (rainbowDialog != null && rainbowDialog!!.isShowing) return
        //没有新达成的目标时展示广告弹窗
        if (!needShowTargetDialog && !needShowStepDialog) {
            isFirstShowTargetDialog = true
            showAdvDialog()
            return
        }
        //运动目标达成 步数目标达成
        rainbowDialog = RainbowAchieveGoalDialog(mContext, if (needShowStepDialog) 1 else 0)
        rainbowDialog?.setOnDismissListener {
            rainbowDialog = null
            showRainbowTargetDialog(step, kcal, sport, heart)
        }
        rainbowDialog?.show()
    }

    private fun locationReport() {
        LogUtils.i(TAG, "locationReport")
        // Only the cached last location is used. If there is none, the report is logged as invalid
        // and skipped.
        val locate = LocationManager.getLastLocationByCache()
        if (locate == null) {
            LogUtils.w(TAG, "locationReport location invalid")
            return
        }
        mViewModel.locationReport(locate)
    }
}
