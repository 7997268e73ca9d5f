/*
 * Builds a home screen with three parts: a paged grid of menu shortcuts, a horizontal strip of
 * health cards, and a tabbed pager of feed video fragments. IndexViewModel LiveData (menuLiveData,
 * haveSubassemblyData, channelList) drives the first two parts through showMenuData and
 * showSubassembly, and appends extra video channel tabs. Device, sport and health change events
 * feed a shared SubassemblyViewModel, whose results refresh the cards. initViews must run first,
 * because it computes the card widths that getSubassemblyView uses and registers the listeners
 * that onDestroy removes. The host must call setHoleView and setIndexContainerFragment before long
 * presses, tab changes or the hint can use those references.
 */
package com.tormeria.howear.view.home

import android.app.Activity
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.blankj.utilcode.util.SizeUtils
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.prinora.mini.MiniSDK
import com.prinora.mini.utils.toActivity
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.EventMgr
import com.tormeria.common.HealthChangeManager
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ExitChannelExtendInfo
import com.tormeria.common.burypoint.IndexFuncClickExtendInfo
import com.tormeria.common.helper.EventTrackingHelper
import com.tormeria.common.helper.HorizontalScrollViewScrollChangeHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.other.ApplicationEntity
import com.tormeria.common.network.entity.other.SubassemblyEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.HomeCardManager
import com.tormeria.common.storage.MenstrualManager
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.newui.utils.GuideUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.data.HiDataManager
import com.tormeria.commponent.module.device.DeviceManagerService
import com.tormeria.howear.service.HealthWarningListener
import com.tormeria.feature.health.bloodGlucose.BloodGlucoseActivity
import com.tormeria.feature.health.breathe.BreatheActivity
import com.tormeria.feature.health.menstrual.MenstrualActivity
import com.tormeria.feature.health.menstrual.MenstrualWelcomeActivity
import com.tormeria.feature.health.rainbow.DailySportActivity
import com.tormeria.feature.health.temperature.TemperatureActivity
import com.tormeria.feature.health.valid.ValidActivity
import com.tormeria.feature.health.weight.WeightActivity
import com.tormeria.feature.wkvideo.cache.PreloadManager
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.howear.remote.MyApp
import com.tormeria.howear.R
import com.tormeria.howear.databinding.FragmentIndexBinding
import com.tormeria.howear.view.home.feedvideo.HomepageFeedVideoFragment
import com.tormeria.howear.view.home.viewmodel.IndexViewModel
import com.tormeria.howear.view.newui.adapter.AutoHeightPagerAdapter
import com.tormeria.howear.view.newui.adapter.AutoPagerAdapter
import com.tormeria.howear.view.newui.ops.NewMIDJump
import com.tormeria.howear.view.newui.view.BloodPressureView
import com.tormeria.howear.view.newui.view.BloodSugarView
import com.tormeria.howear.view.newui.view.BloodView
import com.tormeria.howear.view.newui.view.BodyTemperatureView
import com.tormeria.howear.view.newui.view.DiyView
import com.tormeria.howear.view.newui.view.HealthDataView
import com.tormeria.howear.view.newui.view.HeartRateView
import com.tormeria.howear.view.newui.view.HotTopicsView
import com.tormeria.howear.view.newui.view.MetView
import com.tormeria.howear.view.newui.view.MiniAudioBookView
import com.tormeria.howear.view.newui.view.MiniMusicView
import com.tormeria.howear.view.newui.view.PhysiologicalCycleView
import com.tormeria.howear.view.newui.view.PressureView
import com.tormeria.howear.view.newui.view.RespiratoryRateView
import com.tormeria.howear.view.newui.view.SleepTimeView
import com.tormeria.howear.view.newui.view.SportsRecordView
import com.tormeria.howear.view.newui.view.StepNumberView
import com.tormeria.howear.view.newui.view.TransparentHoleView
import com.tormeria.howear.view.newui.view.WeightView
import com.tormeria.howear.view.newui.viewmodel.SubassemblyViewModel
import com.tormeria.module.device.work.DeviceManager

import java.io.BufferedReader
import java.io.InputStreamReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implements SubassemblyLongListener: every card built in getSubassemblyView registers this
 * fragment, so taps arrive in onClickSubViewAction and long presses in onLongClickSubViewAction.
 */
class IndexFragment : BaseFragment<IndexViewModel, FragmentIndexBinding>(),
    SubassemblyLongListener {

    /**
     * CacheManager key for the floating hint flag; initViews reads it with a default of true when
     * nothing is stored.
     */
    private val IS_HINT = "isHint"
    /**
     * Fetched once when the fragment is constructed; deviceEventRefresh reads currentDeviceMac
     * from it to start the step upload.
     */
    private val service: DeviceManagerService = ServiceManager.getDeviceService()
    private var vpAdapter: AutoHeightPagerAdapter? = null
    /**
     * Width of a half-size card, (subassemblyWith - 8dp) / 2, set in initViews; it stays 0 until
     * then, so cards built earlier would get zero width.
     */
    private var subassemblyHalfWith: Int = 0
    /**
     * Full card width: screen width in pixels minus 16dp, set in initViews.
     */
    private var subassemblyWith: Int = 0

    /**
     * Main-thread coroutine scope; deviceEventRefresh uses it to start the health warning check on
     * Dispatchers.IO.
     */
    private val mScope = MainScope()
    /**
     * Overlay that cuts a highlight around a long-pressed card; it is only set through
     * setHoleView, and onLongClickSubViewAction dereferences its parent.
     */
    private var holeView: TransparentHoleView? = null
    /**
     * Menu items that passed the device filter in showMenuData; setupDots reads its size, so
     * showMenuData must assign it before calling setupDots.
     */
    private var newList: List<ApplicationEntity> = ArrayList()
    /**
     * One-shot flag: only the first non-empty card render scrolls the strip back to its start
     * edge.
     */
    private var isInit = true
    private val gson = Gson()

    /**
     * Asks the view model for the follow count of the currently stored user id.
     */
    override fun initData() {
        super.initData()
        mViewModel.getFollowCount(UserDao.getUid())
    }




    /**
     * Lets the base class inflate the binding, then forces the root to fill its parent in both
     * directions. A null root passes through unchanged.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the view, so the layout params can only be set after this call
        // returns.
        val view =
            super.onCreateView(inflater, container, savedInstanceState)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    /**
     * Stays true until onResume finds the first-launch guide finished or past step 2; while true,
     * selecting a tab does not collapse the app bar.
     */
    private var isFirstEnter = true
    /**
     * Time of the last reselect that was allowed to refresh. It only moves when a refresh is
     * actually sent, so ignored taps do not extend the cooldown.
     */
    private var lastClickTime: Long = 0
    /**
     * Reselect debounce window in milliseconds. Example: reselects at 0, 600 and 1200 ms refresh
     * at 0 and 1200 only, because 600 - 0 is not greater than 1000.
     */
    private val COOLDOWN_TIME = 1000L // 1秒防抖

    /**
     * The whole view setup (pager, listeners, card widths) starts from here, after the base class
     * has created the view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(savedInstanceState)
    }

    /**
     * 动态更新 ViewPager 高度（支持适配器高度自适应）
     */
    private fun updateViewPagerHeight(vp: ViewPager2, position: Int) {
        // ViewPager2 的第一个子 View 是 RecyclerView
        val recyclerView = vp.getChildAt(0) as? RecyclerView
        // Posting waits for the inner RecyclerView to lay out. If the holder for the position is
        // still not bound, findViewHolderForAdapterPosition returns null and the height is left
        // unchanged.
        recyclerView?.post {
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            viewHolder?.itemView?.let { view ->
                // 测量 itemView 的实际高度
                val height = measureViewHeight(view)

                // 检查高度是否有变化
                val layoutParams = vp.layoutParams
                // The params are reassigned only when the measured height differs, so selecting a
                // page of the same height does not cause another layout pass.
                if (layoutParams.height != height) {
                    layoutParams.height = height
                    vp.layoutParams = layoutParams
                    vp.requestLayout() // 触发重新布局
                }
            }
        }
    }

    /**
     * 测量 itemView 的最终高度
     */
    private fun measureViewHeight(view: View): Int {
        // Width is pinned EXACTLY to the item's current width, which is 0 if the item has not been
        // laid out. Height is UNSPECIFIED, so the item reports the full height of its content,
        // e.g. two icon rows instead of the pager's current height.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            view.width, // 使用当前view的宽度
            View.MeasureSpec.EXACTLY
        )
        // 允许高度自由测量
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)

        view.measure(widthMeasureSpec, heightMeasureSpec)
        return view.measuredHeight
    }

    /**
     * Rebuilds the shortcut pager. Items with deviceType 99 always pass the filter. Every other
     * item passes only when a bound device model has a productId equal to its deviceType, so
     * deviceType 0 passes only if a model with productId 0 exists. Page 0 holds the first min(10,
     * size) items. When more than 10 pass, a second page holding the whole filtered list is added
     * and the dots are shown. Example: 14 items give page 0 with items 0..9 and page 1 with all
     * 14; 7 items give a single page and no dots.
     */
    private fun showMenuData(showList: List<ApplicationEntity>) {
        //过滤菜单
        newList = showList.filter { it.deviceType == 99 || if (it.deviceType == 0) isSupport(0) else isSupport(it.deviceType) }.toMutableList()


        //保证10个，假如大于10使用轮播图
        val vpList: MutableList<List<ApplicationEntity>> = mutableListOf(newList.subList(0, 10.coerceAtMost(newList.size)).toMutableList())
        if (newList.size > 10) {
            vpList.add(newList)
            mBinding.dotIndicator.visibility = View.VISIBLE
        } else {
            mBinding.dotIndicator.visibility = View.GONE
        }

        // A new adapter is created on every call, so each menu or device event re-renders the
        // pages from scratch.
        mBinding.vpMenu.adapter = AutoPagerAdapter(vpList)
        setupDots()

// 监听 ViewPager2 的滚动
        Log.i(TAG, "register vpMenu onPageSelected")
        // On each page change the callback reports which menu items are exposed, moves the active
        // dot, and resizes the pager to the selected page's content height, since the pages can
        // differ in row count.
        mBinding.vpMenu.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The helper decides what is visible for the position, then calls back with it;
                // the callback pairs that with the page lists for the exposure report.
                HorizontalScrollViewScrollChangeHelper.viewPagerScrollListener(position){ visibleList ->
                    Log.i(TAG, "onPageSelected $visibleList")
                    EventTrackingHelper.postMyAppVpMenuExposureEventTracking(
                        visibleList,
                        vpList
                    )
                }

                updateDots(position)

                updateViewPagerHeight(mBinding.vpMenu, position)
            }
        })

// 初始化时更新第一页高度
        mBinding.vpMenu.post {
            // Posted so that currentItem and the first page's view holder exist before measuring.
            updateViewPagerHeight(mBinding.vpMenu, mBinding.vpMenu.currentItem)
        }

    }

    //是否支持设备
    fun isSupport(deviceId: Int): Boolean {
        // Linear scan of the loaded device models for a matching productId. An empty or not yet
        // loaded list returns false, which hides every menu item except type 99.
        mViewModel.deviceModelList.forEach {
            if (it.productId == deviceId) {
                return true
            }
        }
        return false
    }

    /**
     * Dot count mirrors the page count built in showMenuData: 2 when more than 10 items passed the
     * filter, otherwise 1.
     */
    private fun setupDots() {
        // Clearing first keeps only freshly created ImageViews in the indicator, which the cast in
        // updateDots relies on.
        mBinding.dotIndicator.removeAllViews() // 清空
        var dots=1
        if (newList.size > 10) {
            dots=2
        }

        // 创建圆点
        for (i in 0 until dots) {
            val dot = ImageView(mContext).apply {
                setImageResource(R.drawable.dot_inactive)
                val params = LinearLayoutCompat.LayoutParams(
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                // This margin is 8 raw pixels, not dp, so the gap shrinks visually on denser
                // screens.
                params.marginEnd = 8 // 末端间距
                layoutParams = params
            }
            mBinding.dotIndicator.addView(dot)
        }

        // 初始化第一个点为选中状态
        updateDots(0)
    }

    /**
     * Gives the active drawable to the dot whose index equals the selected page and the inactive
     * one to all others. A position past the dot count leaves every dot inactive.
     */
    private fun updateDots(selectedPosition: Int) {
        // 遍历所有圆点，更新选中状态
        for (i in 0 until mBinding.dotIndicator.childCount) {
            val dot = mBinding.dotIndicator.getChildAt(i) as ImageView
            if (i == selectedPosition) {
                dot.setImageResource(R.drawable.dot_active)
            } else {
                dot.setImageResource(R.drawable.dot_inactive)
            }
        }
    }

    /**
     * Renders the health card strip from mViewModel.havaList. Items with deviceType 1 always show.
     * deviceType 2 is checked against device 0, and every other type against device 9; in both
     * cases the supported component type list is the fallback. The strip is cleared and rebuilt,
     * an optional music card is injected, an exposure listener is attached, and a trailing DiyView
     * is appended when at least one card exists. With no cards, the placeholder replaces the
     * strip.
     */
    private fun showSubassembly() {
        val list = mViewModel.havaList
        //过滤数据
        val subassemblyList = list.filter {
            when (it.deviceType) {
                1 -> true
                2 -> isSubassembly(0, it.componentType)
                else -> isSubassembly(9, it.componentType)
            }
        }.toMutableList()
        // Same list instance, not a copy, so the music card insertion below also shifts the
        // indices that the exposure callback looks up.
        val subassemblyViewList = subassemblyList

        // 特定小组件：音乐
        if (NorthStarABManager.getABTestBoolean("superAppDevicePageConfig/enableMiniMusic")) {
            // Loads the default music card definitions from a raw JSON resource. A parse or IO
            // exception yields an empty list, and a null context yields null; both skip the
            // insertion.
            val subassemblyMiniMusic = context?.let {
                try {
                    it.resources.openRawResource(R.raw.subassembly_headset)
                        .use { ips ->
                            BufferedReader(
                                InputStreamReader(
                                    ips,
                                    Charsets.UTF_8
                                )
                            ).use { buffer ->
                                val reader = buffer.readText()
                                Gson().fromJson<List<SubassemblyEntity>>(
                                    reader,
                                    object : TypeToken<List<SubassemblyEntity>>() {}.type
                                )
                            }
                        }
                } catch (e: Exception) {
                    emptyList()
                }
            }
            // 如果没有小组件，则添加默认小组件到列表前端
            if (subassemblyMiniMusic != null && subassemblyMiniMusic.isNotEmpty()) {
                // Injection needs a device model with productId 7 and no existing card of
                // component type 100 or 101. That keeps repeated calls from adding the music cards
                // twice.
                if (mViewModel.deviceModelList.any { deviceModel -> deviceModel.productId == 7 } &&
                    !subassemblyViewList.any { subassemblyEntity ->
                        subassemblyEntity.componentType == 100
                                || subassemblyEntity.componentType == 101
                    }
                ) {
                    // Index 0 puts the injected cards at the start of the strip, before the server
                    // cards.
                    subassemblyViewList.addAll(0, subassemblyMiniMusic)
                }
            }
        }

        // The strip is emptied and refilled on every call, so views from the previous render are
        // dropped and built again.
        mBinding.llDataNone.visibility = View.GONE
        mBinding.llData.visibility = View.VISIBLE
        mBinding.llData.removeAllViews()
        subassemblyViewList.forEachIndexed { index, subassemblyEntity ->
            val subassemblyView = getSubassemblyView(subassemblyEntity)
            // Only cards after the first get an 8dp start margin. The cast holds because
            // getSubassemblyView always assigns LinearLayoutCompat.LayoutParams, which extend
            // MarginLayoutParams.
            if (index > 0) {
                val lp = subassemblyView.layoutParams as ViewGroup.MarginLayoutParams
                lp.marginStart = UIHelper.dp2px(8f)
                subassemblyView.layoutParams = lp
            }
            mBinding.llData.addView(subassemblyView)
        }
        // visibleList is used as an index into subassemblyViewList. The tracking name prefers
        // componentNameCn, then componentName, then an empty string. Any lookup or reporting
        // exception is caught and only logged.
        HorizontalScrollViewScrollChangeHelper.dataGroupScrollListener(
            mBinding.rvData,
            mBinding.llData
        ) { visibleList ->
            Log.i(TAG, "view $visibleList is visible")
            try {
                val subassemblyEntity = subassemblyViewList[visibleList]
                val id = subassemblyEntity.componentNameCn?.takeIf { name -> name.isNotEmpty() }
                    ?: subassemblyEntity.componentName?.takeIf { name -> name.isNotEmpty() }
                    ?: ""
                EventTrackingHelper.postMyAppExposureEventTracking(
                    "3",
                    subassemblyEntity.id.toString(),
                    id
                )
            } catch (e: Exception) {
                Log.e(tag, "postMyAppExposureEventTracking data group error ${e.message}")
            }
        }
        // The DiyView gets half-card width: (subassemblyWith - 8dp) / 2, the same value as
        // subassemblyHalfWith. Example: on a 1080px screen at density 3, subassemblyWith = 1080 -
        // 48 = 1032 and the DiyView is (1032 - 24) / 2 = 504px wide.
        if (subassemblyViewList.size > 0) {
            val diyView = DiyView(mContext)
            diyView.layoutParams = LinearLayoutCompat.LayoutParams(
                (subassemblyWith - UIHelper.dp2px(8f)) / 2,
                LinearLayoutCompat.LayoutParams.WRAP_CONTENT
            )
            val lp = diyView.layoutParams as ViewGroup.MarginLayoutParams
            lp.marginStart = UIHelper.dp2px(8f)
            diyView.layoutParams = lp
            mBinding.llData.addView(diyView)
            // Only the first non-empty render scrolls to the start edge. Later rebuilds keep the
            // user's scroll position.
            if (isInit) {
                isInit = false
                mBinding.rvData.post {
                    // The posted block may run after the fragment is detached; isAdded guards the
                    // resources access below.
                    if (isAdded) {
                        val layoutDirection = resources.configuration.layoutDirection
                        // In right-to-left layouts the start edge is on the right, so FOCUS_RIGHT
                        // scrolls to the first card.
                        if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                            mBinding.rvData.fullScroll(View.FOCUS_RIGHT)
                        } else {
                            mBinding.rvData.fullScroll(View.FOCUS_LEFT)
                        }
                    }
                }
            }
        } else {
            // With no cards, the placeholder is shown instead; its click handler in initViews
            // opens the card editor.
            mBinding.llDataNone.visibility = View.VISIBLE
            mBinding.llData.visibility = View.GONE
        }
    }


    /**
     * Uses the scroll view's hit rect as the starting rect, which getLocalVisibleRect then
     * overwrites. It returns true when any part of the view is currently visible on screen.
     */
    private fun isViewVisible(horizontalScrollView: HorizontalScrollView, view: View): Boolean {
        val scrollBounds = Rect()
        horizontalScrollView.getHitRect(scrollBounds)
        return view.getLocalVisibleRect(scrollBounds)
    }

    /**
     * 是否支持小组件
     */
    private fun isSubassembly(deviceId: Int, componentTypeId: Int?): Boolean {
        // Returns true when a device model with productId equal to deviceId is loaded. Otherwise
        // it returns true when componentTypeList contains the component type. Example: no model
        // with productId 9 but componentTypeList containing 14 gives true for component type 14.
        var flag = false
        mViewModel.deviceModelList.forEach {
            if (it.productId == deviceId) {
                flag = true
            }
        }
        //如果设备不支持，在判断小组件是否支持
        if (!flag) {
            if (mViewModel.componentTypeList.contains(componentTypeId)) {
                flag = true
            }
        }
        return flag
    }

    /**
     * Maps a component type to its card view and width. Types 3, 4, 8, 10, 11 and 13 use the full
     * width. Types 1, 2, 5, 7, 9, 12, 14, 15 and 16 use the half width. Types 100 and 101 use the
     * half width minus 20dp and match the parent's height. Any other type yields an empty GONE
     * view, so unknown cards take no space but still carry margin-capable layout params.
     */
    private fun getSubassemblyView(info: SubassemblyEntity): View {
        when (info.componentType) {
            1 -> {
                // Each card receives the entity to render and this fragment as its tap and
                // long-press listener before it is returned.
                val stepNumberView = StepNumberView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                stepNumberView.setNewSubassembly(info)
                stepNumberView.setSubassemblyLongListener(this)
                stepNumberView.layoutParams = layoutParams
                return stepNumberView
            }

            2 -> {
                val heartView = HeartRateView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                heartView.setNewSubassembly(info)
                heartView.setSubassemblyLongListener(this)
                heartView.layoutParams = layoutParams
                return heartView
            }

            3 -> {
                val heartView = HealthDataView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                heartView.setNewSubassembly(info)
                heartView.setSubassemblyLongListener(this)
                heartView.layoutParams = layoutParams
                return heartView
            }

            4 -> {
                val heartView = HotTopicsView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                heartView.setNewSubassembly(info)
                heartView.setSubassemblyLongListener(this)
                heartView.layoutParams = layoutParams
                return heartView
            }

            5 -> {
                val sleepTimeView = SleepTimeView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            // At density 3 with a 504px half width, the music card is 504 - 60 = 444px wide.
            100 -> {
                val miniMusicView = MiniMusicView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith - SizeUtils.dp2px(20f),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                miniMusicView.setNewSubassembly(info)
                miniMusicView.setSubassemblyLongListener(this)
                miniMusicView.layoutParams = layoutParams
                return miniMusicView
            }

            101 -> {
                val miniAudioBookView = MiniAudioBookView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith - SizeUtils.dp2px(20f),
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                miniAudioBookView.setNewSubassembly(info)
                miniAudioBookView.setSubassemblyLongListener(this)
                miniAudioBookView.layoutParams = layoutParams
                return miniAudioBookView
            }

            7 -> {
                val sleepTimeView = RespiratoryRateView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            8 -> {
                val sleepTimeView = SportsRecordView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            9 -> {
                val sleepTimeView = WeightView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            10 -> {
                val sleepTimeView = PhysiologicalCycleView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            11 -> {
                val sleepTimeView = BloodPressureView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            12 -> {
                val sleepTimeView = BloodSugarView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            13 -> {
                val sleepTimeView = PressureView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            14 -> {
                val sleepTimeView = BodyTemperatureView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            15 -> {
                val sleepTimeView = MetView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                sleepTimeView.setNewSubassembly(info)
                sleepTimeView.setSubassemblyLongListener(this)
                sleepTimeView.layoutParams = layoutParams
                return sleepTimeView
            }

            16 -> {
                val heartView = BloodView(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    subassemblyHalfWith,
                    LinearLayoutCompat.LayoutParams.WRAP_CONTENT
                )
                heartView.setNewSubassembly(info)
                heartView.setSubassemblyLongListener(this)
                heartView.layoutParams = layoutParams
                return heartView
            }

            else -> {
                // The fallback still sets LinearLayoutCompat params, so the MarginLayoutParams
                // cast in showSubassembly does not fail for unknown types.
                val view = View(mContext)
                val layoutParams = LinearLayoutCompat.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                view.layoutParams = layoutParams
                view.setVisibility(View.GONE)
                return view
            }
        }
    }

    /**
     * Sets up the tab pager, requests the channel list, computes card widths, and attaches the
     * card and health data listeners. It also wires the app bar, tab and pull-to-refresh
     * callbacks.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        initPage()
        mViewModel.getHomepageChannelList()

        // Example: 1080px wide at density 3 gives subassemblyWith = 1080 - 48 = 1032 and
        // subassemblyHalfWith = (1032 - 24) / 2 = 504.
        subassemblyWith = resources.displayMetrics.widthPixels - UIHelper.dp2px(16f)
        subassemblyHalfWith = (subassemblyWith - UIHelper.dp2px(8f)) / 2

        // Any home card configuration change makes the shared SubassemblyViewModel reload its card
        // data.
        HomeCardManager.getInstance().registerListener(mCardChangeListener)
        registerHealthDataListener()
        // Tapping the empty placeholder opens the card editor route with an empty bundle.
        mBinding.llDataNone.setOnClickListener {
            val bundle = Bundle()
            Navigator.start(mContext, "/appPage/homeui", bundle)
        }
        isHintVisible = CacheManager.getBoolean(IS_HINT, true)
        // Only the two end states post an event: fully collapsed, where the offset equals minus
        // totalScrollRange, sends "hide", and fully expanded, at offset 0, sends "show". Example:
        // with a 600px range, -600 hides, 0 shows, and -300 sends nothing.
        mBinding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (verticalOffset == -mBinding.appBarLayout.totalScrollRange) {
                if (isHintVisible) {

                }
                sendShowOrHidePopular("hide")
            }
            // 当AppBarLayout完全展开时触发
            if (verticalOffset == 0) {

                sendShowOrHidePopular("show")
            }
        })

        // The selected tab gets an inflated custom title view with zero side margins. The cast
        // works because the tab's view is a LinearLayout and hands LinearLayout.LayoutParams to
        // the added custom view.
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val view =
                    LayoutInflater.from(mContext).inflate(com.tormeria.commonui.R.layout.view_homepage_tab_item, null)
                val title = view.findViewById<AppCompatTextView>(com.tormeria.commonui.R.id.tv_title)
                title.text = tab.text
                tab.customView = view
                val params = tab.customView?.layoutParams as LinearLayout.LayoutParams
                params.marginStart = 0
                params.marginEnd = 0
                tab.customView?.layoutParams = params
                // After the first entry, switching tabs also collapses the container's app bar. A
                // null container is skipped.
                if (!isFirstEnter) {
                    indexContainer?.hideAppBar()

                }
            }

            // Removing the custom view returns unselected tabs to the default text rendering, so
            // only the selected tab uses the custom layout.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                tab.customView = null
            }

            // Reselecting the current tab refreshes its feed, debounced by COOLDOWN_TIME.
            override fun onTabReselected(tab: TabLayout.Tab) {
                val currentTime = System.currentTimeMillis()

                // 防抖判断：时间差大于冷却时间才执行刷新
                if (currentTime - lastClickTime > COOLDOWN_TIME) {
                    // 刷新当前选中的 tab 对应的 Fragment
                    sendRefreshEvent()
                    // 更新最后点击时间
                    lastClickTime = currentTime
                }
            }
        })

        // Pull-to-refresh ends the spinner after a 300ms delay, asks the selected feed to refresh,
        // and drops all pending video preload tasks.
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object :
            OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                refreshLayout.finishRefresh(300)
                sendRefreshEvent()
                PreloadManager.getInstance().removeAllPreloadTask()
            }
        })
    }

    /**
     * fragments and titles are parallel lists: titles[i] labels fragments[i]. sendRefreshEvent
     * checks whether fragments is initialized before reading it.
     */
    private lateinit var fragments: ArrayList<HomepageFeedVideoFragment>
    private lateinit var titles: ArrayList<String>
    /**
     * Pager position of the recommend tab: 1 when the follow tab is placed before it, otherwise 0.
     */
    private var recommendIndex = 0

    /**
     * Builds the fixed tabs: follow, only when the A/B flag is on, then recommend. It then
     * attaches the adapter and page callback, selects the recommend page, and links the TabLayout.
     */
    private fun initPage() {
        fragments = arrayListOf()
        titles = arrayListOf()
        CacheManager.getString("channelList")
        //关注页面
        if (NorthStarABManager.getABTestBoolean("superAppFirstPageConfig/enableFollow", false)) {
            recommendIndex = 1
            addFragment(getString(com.tormeria.commonui.R.string.video_follow1), "follow", "follow")
        }
        //推荐页面
        addFragment(getString(com.tormeria.commonui.R.string.activity_tuijian), "recommend", "recommend")
        // Keeps two pages on each side of the current one alive, so neighbouring feed fragments
        // are not recreated on every swipe.
        mBinding.viewPage.offscreenPageLimit = 2
        mBinding.viewPage.overScrollMode = View.OVER_SCROLL_NEVER
        // The adapter hands out the prebuilt fragment instances from the list rather than creating
        // new ones.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int) = fragments[position]
        }
        // On page change the selected feed is checked: not initialized, detached, not added or
        // without a view means nothing happens. lazyLoad runs only on the first visible selection,
        // while the channel report is sent on every visible selection.
        mBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                val fragment = fragments[position]
                if (!fragment.checkInit()) return
                if (fragment.isDetached) return
                if (!fragment.isAdded) return
                //如果没初始化，不处理
                if (fragment.view == null) {
                    return
                }
                CommonNetworkLogger.getInstance()
                    .print("TEMP", "isVisible = " + fragment.isVisible + ",hasLoaderOnce = " + fragment.hasLoaderOnce)
                if (fragment.isVisible && !fragment.hasLoaderOnce) {
                    fragment.lazyLoad()
                }
                if (fragment.isVisible) {
                    fragment.channelBuryPointReport()
                }
            }
        })

        // Example: with the follow tab enabled the pager opens on index 1, so recommend is shown
        // first.
        mBinding.viewPage.setCurrentItem(recommendIndex)

        // The mediator labels each tab from titles at the same position, so titles must stay
        // aligned with fragments.
        TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage) { tab, position ->
            tab.text = titles[position]
        }.attach()
    }

    /**
     * Appends a feed fragment and its title together to keep the two lists aligned. During
     * initPage the adapter is still null, so the safe call skips the notify until the adapter
     * exists.
     */
    private fun addFragment(title: String, distinguishString: String, channelName: String) {
        val fragment = HomepageFeedVideoFragment.newInstance(distinguishString, channelName)
        fragments.add(fragment)
        titles.add(title)
        mBinding.viewPage.adapter?.notifyDataSetChanged()
    }

    /**
     * Loaded from CacheManager in initViews.
     */
    private var isHintVisible = false

    /**
     * Removing the pending hide before posting a new one restarts the 3000ms timer, so repeated
     * calls keep the hint up 3 seconds after the last one.
     */
    private fun showHint(hintView: View) {
        hintView.removeCallbacks(hideRunnable)
        hintView.visibility = View.VISIBLE
        hintView.postDelayed(hideRunnable, 3000)
    }

    /**
     * Posts the selected feed's categoryId to the refresh bus. It skips with a warning when the
     * fragment list or binding is not ready, or when the selected tab index is -1 or past the end
     * of the list.
     */
    fun sendRefreshEvent() {
        // fragments 是否已初始化
        if(!::fragments.isInitialized){
            LogUtils.w(TAG, "sendRefreshEvent: fragments 尚未初始化，跳过")
            return
        }
        // mBinding 是否已初始化
        if(!checkInit()){
            LogUtils.w(TAG, "sendRefreshEvent: mBinding 尚未初始化，跳过")
            return
        }
        // selectedTabPosition is -1 when no tab is selected; the range check keeps the lookup
        // below in bounds.
        val index = mBinding.tabLayout.selectedTabPosition.takeIf { it >= 0 && it < fragments.size }
        if(index != null){
            val fragment = fragments[mBinding.tabLayout.selectedTabPosition]
            WKVideoEventMgr.getRefreshHomePageFeedVideoEvent().post(fragment.categoryId)
        } else {
            LogUtils.w(TAG, "sendRefreshEvent: 选中的 tab 索引 ${mBinding.tabLayout.selectedTabPosition} 不在 fragments 范围内，跳过")
        }
    }

    /**
     * Tells feed listeners to show or hide popular content, posted as the pair ("follow", action).
     */
    fun sendShowOrHidePopular(action:String){
        WKVideoEventMgr.getRefreshPopularEvent().post(Pair("follow",action))
    }

    /**
     * Hides the container's floating hint; it dereferences indexContainer with !!, so
     * setIndexContainerFragment must have been called before it runs.
     */
    private val hideRunnable = Runnable { indexContainer!!.mBinding.floatingHint!!.visibility = View.GONE }
    /**
     * Set by setIndexContainerFragment; used to collapse the app bar on tab change and by
     * hideRunnable.
     */
    private var indexContainer: IndexContainerFragment? = null

    /**
     * Every start, including returning from another screen, re-runs the view model's data load.
     */
    override fun onStart() {
        super.onStart()
        mViewModel.initData(mContext)
    }

    /**
     * While the first-launch guide is at step 2 or earlier, isFirstEnter stays true; otherwise it
     * becomes false for the rest of the fragment's life.
     */
    override fun onResume() {
        super.onResume()
        if (GuideUtils.isFirstLaunch && GuideUtils.getCurrentStep() <= 2) {
            return
        }
        isFirstEnter = false
    }

    //卡片变化监听
    private val mCardChangeListener: HomeCardManager.ChangeListener =
        HomeCardManager.ChangeListener {
            val model = SubassemblyViewModel.getViewModelInstance()
            model.initCardData()
        }

    /**
     * Connects view model LiveData and global event buses to the render and reload methods, all
     * tied to this fragment as lifecycle owner.
     */
    override fun addObserve() {
        super.addObserve()
        //处理健康数据
        SubassemblyViewModel.getViewModelInstance().dataLiveData.observe(this) {
            LogUtils.d("DataLiveData", "dataLiveData.size=${SubassemblyViewModel.getViewModelInstance().dataLiveData.value?.size}")
            // The list of data types is turned into an IntArray and spread into the vararg
            // parameter.
            SubassemblyViewModel.getViewModelInstance().getHealthData(*it.map { item -> item.dataType }.toIntArray())

            SubassemblyViewModel.getViewModelInstance().getSportRecord()
            SubassemblyViewModel.getViewModelInstance().getStepList()
            SubassemblyViewModel.getViewModelInstance().getHeart()
            SubassemblyViewModel.getViewModelInstance().getSport()
            SubassemblyViewModel.getViewModelInstance().getWeight()
        }
        //设备刷新数据
        SubassemblyViewModel.getViewModelInstance().deviceRefreshData.observe(this) {
            deviceEventRefresh()
        }
        //刷新设备数据
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            SubassemblyViewModel.getViewModelInstance().initCardData()
            mViewModel.loadDevice()
            mViewModel.menuLiveData.value?.toMutableList()?.let { it1 -> showMenuData(it1) }
            showSubassembly()
        }

        //刷新设备数据
        EventMgr.getConnectedEvent().subscribe(this) {
            SubassemblyViewModel.getViewModelInstance().initCardData()
            mViewModel.loadDevice()
            mViewModel.menuLiveData.value?.toMutableList()?.let { it1 -> showMenuData(it1) }
            showSubassembly()
        }

        //通用处理
        EventMgr.getCommonEvent().subscribe(this) {
            when (it) {
                0 -> {
                    SubassemblyViewModel.getViewModelInstance().getSportRecord()
                    SubassemblyViewModel.getViewModelInstance().getStepList()
                    SubassemblyViewModel.getViewModelInstance().getHeart()
                    SubassemblyViewModel.getViewModelInstance().getSport()
                }
                1 -> {
                    loadRainBowData()
                }
            }
        }
        //运动记录更新，更新底部运动列表数据和运动时长
        EventMgr.getSportRecordEvent().subscribe(this) {
            SubassemblyViewModel.getViewModelInstance().getSportRecord()
            SubassemblyViewModel.getViewModelInstance().getStepList()
            SubassemblyViewModel.getViewModelInstance().getHeart()
            SubassemblyViewModel.getViewModelInstance().getSport()

        }

        // Each menu emission rebuilds the shortcut pages.
        mViewModel.menuLiveData.observe(this) {
            showMenuData(it)
        }

        // The emitted value is not used; any emission rebuilds the strip from havaList.
        mViewModel.haveSubassemblyData.observe(this) {
            showSubassembly()
        }

        // An empty channel list is ignored. Otherwise each channel is appended as a tab after the
        // fixed ones and the tabs are relabelled. A null locale or en yields the string "null" as
        // channel name, because toString on a null receiver returns "null".
        mViewModel.channelList.observe(this) { channelList ->
            if (channelList.isEmpty()) return@observe
            channelList.forEach { channel ->
                addFragment(channel.name.toString(), channel.id.toString(), channel.locale?.en.toString())
            }
            TabLayoutMediator(mBinding.tabLayout, mBinding.viewPage) { tab, position ->
                tab.text = titles[position]
            }.attach()
        }
    }

    /**
     * Event 1 refreshes only the step list and sport data.
     */
    private fun loadRainBowData() {
        SubassemblyViewModel.getViewModelInstance().getStepList()
        SubassemblyViewModel.getViewModelInstance().getSport()
    }

    /**
     * Reloads card data, starts the step upload for the current device MAC, uploads device sport
     * data, and runs the last-warning check off the main thread.
     */
    private fun deviceEventRefresh() {
        SubassemblyViewModel.getViewModelInstance().load()
        //上传步数
        HiDataManager.startUpload(service.currentDeviceMac)
        HiDataManager.execUploadDeviceSportData()
        //检查数据预警
        mScope.launch(Dispatchers.IO) {
            HealthWarningListener.checkLastWarningDataWarning()
        }
    }

    /**
     * Removes the health data listener for all six types, the card listener and these bus
     * subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterHealthDataListener()
        HomeCardManager.getInstance().unregisterListener()
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getSwitchEvent().unsubscribe(this)
        EventMgr.getSportRecordEvent().unsubscribe(this)
    }

    /**
     * Type 10000 refreshes only the step list. Every other registered type refreshes heart, sport
     * and weight data, plus health data for the current card data types, which is skipped while
     * that value is null.
     */
    private val dataChangeListener = HealthChangeManager.OnHealthChangeListener {
        if (it == 10000) {
            SubassemblyViewModel.getViewModelInstance().getStepList()
        } else {
            SubassemblyViewModel.getViewModelInstance().getHeart()
            SubassemblyViewModel.getViewModelInstance().getSport()
            SubassemblyViewModel.getViewModelInstance().getWeight()
            SubassemblyViewModel.getViewModelInstance().dataLiveData.value?.let {
                SubassemblyViewModel.getViewModelInstance()
                    .getHealthData(*it.map { item -> item.dataType }.toIntArray())
            }
        }
    }

    /**
     * The same listener instance is registered for six data types, so unregisterHealthDataListener
     * must pass the same types and instance.
     */
    private fun registerHealthDataListener() {
        //监听健康数据变化
        HealthChangeManager.getInstance()
            .registerListener(10000, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10002, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10004, dataChangeListener)
        HealthChangeManager.getInstance()
            .registerListener(10007, dataChangeListener)
        HealthChangeManager.getInstance().registerListener(10011, dataChangeListener)
        HealthChangeManager.getInstance()
            .registerListener(30002, dataChangeListener)
    }

    /**
     * Mirrors registerHealthDataListener type for type, so no listener remains after onDestroy.
     */
    private fun unregisterHealthDataListener() {
        HealthChangeManager.getInstance()
            .unregisterListener(10000, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10002, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10004, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10007, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(10011, dataChangeListener)
        HealthChangeManager.getInstance().unregisterListener(30002, dataChangeListener)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Positions the highlight hole over the long-pressed card relative to the hole view's parent,
     * then opens the card menu. Example at density 3: card at (600, 900) and parent at (0, 200)
     * give left = 600 and top = 700 - 45 = 655. The hole then spans left 585, top 685, right 630 +
     * width and bottom 715 + height. A negative left is replaced by 5dp.
     */
    override fun onLongClickSubViewAction(info: SubassemblyEntity, it: View) {

        val arr2 = IntArray(2)
        it.getLocationOnScreen(arr2)

        val arr = IntArray(2)
        (holeView?.parent as View).getLocationOnScreen(arr)

        // Screen coordinates of the card minus those of the hole's parent give the offset inside
        // the overlay. top is lifted 15dp before padding is added.
        var left: Int = arr2[0] - arr[0]
        var top: Int = arr2[1] - arr[1] - UIHelper.dp2px(15f)
        if (left < 0) {
            left = UIHelper.dp2px(5f)
        }
        // 新建区域对象
        val targetRect = RectF(
            left.toFloat() - UIHelper.dp2px(5f),
            (top).toFloat() + UIHelper.dp2px(10f),
            (left + it.width + UIHelper.dp2px(10f)).toFloat(),
            (top + it.height + UIHelper.dp2px(20f)).toFloat()
        )
        holeView?.setHole(targetRect)
        holeView?.visibility = View.VISIBLE

        showMenu(it, info)
    }

    /**
     * Shows a focusable popup half the screen wide, anchored below the card. The delete row and
     * its divider are hidden for types 3, 100 and 101. Edit opens the card editor and delete asks
     * the view model to remove the card; each click closes the popup. Dismissing the popup also
     * hides the highlight hole.
     */
    private fun showMenu(v: View, info: SubassemblyEntity) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_menu, null)
        val width = resources.displayMetrics.widthPixels
        val window = PopupWindow(view, width / 2, ViewGroup.LayoutParams.WRAP_CONTENT, true)

        if (info.componentType == 3) {
            view.findViewById<View>(R.id.v_line).visibility = View.GONE
            view.findViewById<LinearLayoutCompat>(R.id.ll_del).visibility = View.GONE
        }
        if (info.componentType == 100 || info.componentType == 101) {
            view.findViewById<View>(R.id.v_line).visibility = View.GONE
            view.findViewById<LinearLayoutCompat>(R.id.ll_del).visibility = View.GONE
        }

        view.findViewById<LinearLayoutCompat>(R.id.ll_edit).setOnClickListener {
            val bundle = Bundle()
            Navigator.start(mContext, "/appPage/homeui", bundle)
            window.dismiss()
        }
        view.findViewById<LinearLayoutCompat>(R.id.ll_del).setOnClickListener {
            mViewModel.delSubassembly(info, mContext)
            window.dismiss()
        }

        // Every way of closing the popup, whether a button or a tap outside, hides the highlight
        // hole.
        window.setOnDismissListener {
            holeView?.visibility = View.GONE
        }

        // 设置弹窗展示的位置
        window.showAsDropDown(v)
    }

    /**
     * Routes a card tap to its screen by component type and logs page events for most types. Type
     * 4 needs a connected device and otherwise shows a toast and returns before the ad and click
     * tracking. Types with no branch still show the ad and send the click report.
     */
    override fun onClickSubViewAction(info: SubassemblyEntity) {
        when (info.componentType) {
            1 -> {
                Navigator.start(mContext, DailySportActivity::class.java)
            }

            2 -> {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_HEART)
                Navigator.start(mContext, "/health/heart")
            }

            3 -> {
                Navigator.start(mContext, DailySportActivity::class.java)
            }

            4 -> {
                val deviceManager = DeviceManager.getInstance()
                val connected = deviceManager.isConnected
                if (!connected) {
                    ToastUtils.showToast(mContext.getString(com.tormeria.commonui.R.string.tip_21_0204_01))
                    return
                }
                Navigator.start(mContext, "/devicePage/dialMarket")
            }


            5 -> {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_SLEEP)
                Navigator.start(mContext, "/health/sleep")
            }

            100 -> {
                // Only jump type 0 with a scheme MiniSDK recognizes opens a mini app; exceptions
                // from the launch are printed and swallowed.
                if (info.jumpVo.jumpType == 0 && MiniSDK.isStartAppScheme(info.jumpVo.jumpInfo)) {
                    mContext.toActivity()?.let {
                        try {
                            MiniSDK.startApp(it, Uri.parse(info.jumpVo.jumpInfo))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

            }

            101 -> {
                // Only jump type 1 is handled, through NewMIDJump.advJump; other jump types do
                // nothing.
                if (info.jumpVo.jumpType == 1) {
                    NewMIDJump.advJump(mContext, info.jumpVo)
                }
            }

            7 -> { //呼吸训练
                Navigator.start(mContext, BreatheActivity::class.java)
            }

            8 -> { //运动记录
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_SPORT)
                Navigator.start(mContext, "/sportPage/list")
            }

            9 -> { //体重
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_WEIGHT)
                Navigator.start(mContext, WeightActivity::class.java)
            }

            10 -> { //经期
                // Users with stored cycle data go to the main cycle screen, others to the welcome
                // screen.
                if (MenstrualManager.hasData()) {
                    Navigator.start(mContext, MenstrualActivity::class.java)
                } else {
                    Navigator.start(mContext, MenstrualWelcomeActivity::class.java)
                }
            }

            11 -> {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_BLOOD)
                Navigator.start(mContext, "/health/bp")
            }

            12 -> { //血糖
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_BLOOD_SUGAR)
                Navigator.start(mContext, BloodGlucoseActivity::class.java)
            }

            13 -> {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_PRESSURE)
                Navigator.start(mContext, "/health/fatigue")
            }

            14 -> { //体温
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_TEMPERATURE)
                Navigator.start(mContext, TemperatureActivity::class.java)
            }

            15 -> {
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_METRE)
                Navigator.start(mContext, ValidActivity::class.java)
            }

            16 -> { //血氧
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_OXYGEN)
                Navigator.start(mContext, "/health/bo")
            }
        }
        // The cast requires context to be an Activity; a null or non-Activity context makes it
        // throw.
        MyApp.showAd(context as Activity)
        // Same name fallback as the exposure report: componentNameCn, then componentName, then an
        // empty string.
        val id = info.componentNameCn?.takeIf { name -> name.isNotEmpty() }
            ?: info.componentName?.takeIf { name -> name.isNotEmpty() }
            ?: ""
        // The click report carries the card's component type and name plus the current launch and
        // session ids, serialized to JSON.
        val ext = IndexFuncClickExtendInfo(
            "3",
            info.componentType.toString(),
            id,
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "click",
            "myApp_click",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(ext)
        )
    }

    /**
     * When a channel visit was recorded, which needs a non-empty channel id and a non-zero start
     * time, its stay is reported in whole seconds and both keys are reset so it is not reported
     * again. Example: start 1,000,000ms and now 1,045,500ms give stay = 45, truncated by integer
     * division.
     */
    override fun onPause() {
        super.onPause()
        val channelId = CacheManager.getString("currentChannel", "")
        val startTime = CacheManager.getLong("currentDuration")
        if (channelId.isNotEmpty() && startTime != 0L) {
            val stay = (System.currentTimeMillis() - startTime) / 1000
            val ext = ExitChannelExtendInfo(
                channelId,
                stay,
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )
            BuryPointManager.postEvent(
                "exit",
                "channel_exit",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(ext)
            )
            CacheManager.saveString("currentChannel", "")
            CacheManager.saveLong("currentDuration", 0L)
        }
    }

    /**
     * Must be called before any long press, since onLongClickSubViewAction reads the hole view's
     * parent.
     */
    fun setHoleView(holeView: TransparentHoleView) {
        this.holeView = holeView
    }

    /**
     * Needed by tab selection, which collapses the app bar, and by hideRunnable, which hides the
     * floating hint.
     */
    fun setIndexContainerFragment(index: IndexContainerFragment) {
        this.indexContainer = index
    }
}
