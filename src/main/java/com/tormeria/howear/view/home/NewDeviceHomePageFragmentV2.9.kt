package com.tormeria.howear.view.home

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.view.home.feedvideo.HomepageFeedVideoFragment
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import java.util.ArrayList
import kotlin.Pair

// This file shows part of the class NewDeviceHomePageFragmentV2, the device home page fragment.
// It holds the home scroll diagnostics, the refresh and popular event senders, the widget guide
// entry handling, the body index helpers and the nested types of the class.
class NewDeviceHomePageFragmentV2 :
    BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(),
    OnHomeFeedVideoDataListener {

    internal lateinit var fragments:ArrayList<Fragment>
    private var guideDialogShowListener: GuideDialogShowListener? = null
    private val mCallback = MCallback()
    private var widgetGuideEntryShownReported = false

    /**
     * Products 7 and 23 are checked through the headset service, 17 always counts as connected,
     * and every other product goes through the device service.
     */
    private fun isConnect(deviceModel: DeviceModel): Boolean {
        return when (deviceModel.productId) {
            7,
            23 -> {
                ServiceManager.getHeadsetService().isConnected(deviceModel.mac)
            }
            17 -> true
            else -> ServiceManager.getDeviceService().isConnected(deviceModel.mac)
        }
    }

    private fun dumpHomeScroll(reason: String) {
        // Without a view, mBinding cannot be read, so calls made before the view exists or after
        // it is destroyed log nothing.
        if (view == null) return

        val appBarLayout = mBinding.homeAppbarLayout
        val behavior = (appBarLayout.layoutParams as? CoordinatorLayout.LayoutParams)
            ?.behavior as? AppBarLayout.Behavior
        val headerLayout = appBarLayout.getChildAt(0)
        val headerContent = (headerLayout as? ViewGroup)?.getChildAt(0)
        val advertisingContainer = mBinding.deviceAdvertisingContainer
        val giftRewardEntry = mBinding.giftRewardEntry

        val location = intArrayOf(0, 0)
        val appLocation = intArrayOf(0, 0)
        // Both arrays receive the on-screen x and y; only y is logged.
        advertisingContainer.getLocationOnScreen(location)
        appBarLayout.getLocationOnScreen(appLocation)
        // Null when the pager's first child is not a RecyclerView; the two scroll checks then log
        // null.
        val pager = mBinding.viewPage.getChildAt(0) as? RecyclerView
        LogUtils.i(
            "HomeScrollDbg",
            "$reason " +
                "offset=${behavior?.topAndBottomOffset ?: 0} " +
                "range=${appBarLayout.totalScrollRange} " +
                "appBarH=${appBarLayout.height} " +
                "collapsingH=${headerLayout?.height} " +
                "minH=${headerLayout?.minimumHeight} " +
                "contentH=${headerContent?.height} " +
                "overflow=${(headerContent?.height ?: 0) - (headerLayout?.height ?: 0)} " +
                "gameVis=${advertisingContainer.visibility} " +
                "gameTop=${advertisingContainer.top} " +
                "gameBottom=${advertisingContainer.bottom} " +
                "gameH=${advertisingContainer.height} " +
                "giftBottom=${giftRewardEntry.bottom} " +
                "gameScreenY=${location[1]} " +
                "appBarScreenY=${appLocation[1]} " +
                "viewPageH=${mBinding.viewPage.height} " +
                "titleVis=${mBinding.llTitle.visibility} " +
                "pagerCanUp=${pager?.canScrollVertically(-1)} " +
                "pagerCanDown=${pager?.canScrollVertically(1)}"
        )
    }

    fun sendRefreshEvent(){

        // The list is lateinit, so this can run before it is assigned; an empty list is skipped
        // too.
        if (!::fragments.isInitialized || fragments.isEmpty()) {
            LogUtils.w(TAG, "sendRefreshEvent: fragments 尚未初始化，跳过")
            return
        }
        val firstFragment = fragments[0]
        // Only the first page is refreshed, and only when it is the feed video page; its category
        // id is posted.
        if (firstFragment is HomepageFeedVideoFragment) {
            WKVideoEventMgr.getRefreshHomePageFeedVideoEvent().post(firstFragment.getCategoryId())
        }
    }
    fun sendShowOrHidePopular(status: String){
        WKVideoEventMgr.getRefreshPopularEvent().post(Pair("follow", status))
    }


    override fun onHomeFeedVideoNetworkDataChanged(hasNetworkData: Boolean) {
        // GONE rather than INVISIBLE, so the title takes no space when there is no network data.
        mBinding.llTitle.visibility = if (hasNetworkData) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getDeviceListChange().unsubscribe(this)
        EventMgr.getConnectedEvent().unsubscribe(this)
        EventMgr.getSwitchDeviceEvent().unsubscribe(this)
        EventMgr.getFunctionComponentUpdateEvent().unsubscribe(this)
        EventMgr.getNorthStarConfigUpdated().unsubscribe(this)
        // The cast selects the OnEventListener overload; the same instance must be passed as at
        // registration for removal to match.
        ServiceManager.getDeviceService().unregisterListener(mCallback as OnEventListener)
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
    }

    fun setOnGuideDialogListener(listener: GuideDialogShowListener) {
        // Holds one listener; a later call replaces the earlier one.
        guideDialogShowListener = listener
    }

    // 检查引导入口是否已显示过
    private fun isWidgetGuideShown(): Boolean {
        val sp = mContext.getSharedPreferences("widget_guide_sp", Context.MODE_PRIVATE)
        return sp.getBoolean("guide_shown", false)
    }

    // 标记引导入口为已显示
    private fun markWidgetGuideShown() {
        val sp = mContext.getSharedPreferences("widget_guide_sp", Context.MODE_PRIVATE)
        // apply() writes to disk in the background, but the in-memory value changes at once, so
        // isWidgetGuideShown returns true immediately.
        sp.edit().putBoolean("guide_shown", true).apply()
    }

    // 根据A/B和显示状态更新引导入口可见性
    private fun updateWidgetGuideVisibility() {
        val enableDesktopWidget = NorthStarABManager.getABTestBoolean(
            "superAppServiceConfig/enableDesktopWidget", false
        )
        // The entry shows only when the A/B flag is on (default off) and it has never been
        // clicked.
        val shouldShow = enableDesktopWidget && !isWidgetGuideShown()
        mBinding.flWidgetGuideEntry.visibility = if (shouldShow) View.VISIBLE else View.GONE
        // The exposure event is sent at most once per fragment instance; the flag is not reset
        // when the view is recreated.
        if (shouldShow && !widgetGuideEntryShownReported) {
            widgetGuideEntryShownReported = true
            BuryPointManager.postEvent(
                "exposure",
                PageEventConstants.EVENT_WIDGET_GUIDE_ENTRY_SHOW,
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
    }

    private fun openWidgetGuide() {
        BuryPointManager.postEvent(
            "click",
            PageEventConstants.EVENT_WIDGET_GUIDE_ENTRY_CLICK,
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        // Marked before hiding, so later visibility updates keep the entry hidden.
        markWidgetGuideShown()
        mBinding.flWidgetGuideEntry.visibility = View.GONE
        ServiceManager.getH5Service().open(
            mContext,
            H5Config.Builder()
                .setTitle("添加桌面组件")
                .setUrl("file:///android_asset/widget_guide/index.html")
                .build()
        )
    }

    private fun isBodyIndexWatch(productId: Int): Boolean {
        // Product ids 0, 6 and 17 count as body index watches.
        return productId == 0 ||
            productId == 6 ||
            productId == 17
    }

    private fun isWatchRecoveryExperimentA(): Boolean {
        return false
    }

    private data class HomeV2BoardSnapshot(
        val heart: Int?,
        val bloodOxygen: Int?,
        val systolic: Int?,
        val diastolic: Int?,
        val breathe: Int?,
        val temperature: String?
    )

    private fun reportBodyIndexHomeExposure() {
    }

    private fun reportBodyIndexClick(actionName: String) {
    }

    companion object {
    }

    interface GuideDialogShowListener {
        fun onGuideShow()
        fun onDismiss()
    }
}
