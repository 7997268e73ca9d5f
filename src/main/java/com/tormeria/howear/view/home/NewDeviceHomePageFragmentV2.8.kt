package com.tormeria.howear.view.home

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.google.android.material.snackbar.Snackbar
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BenefitsExtendInfo
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ExitChannelExtendInfo
import com.tormeria.common.functionSwitch.FunctionSwitchManager
import com.tormeria.common.helper.H5UrlHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.feature.health.bodyindex.BodyIndexTracker
import com.tormeria.feature.plans.ui.PlansHomeEntryHelper
import com.tormeria.feature.wkvideo.shortplay.DJUtils
import com.tormeria.feature.wkvideo.shortplay.DramaHomeFragment
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.view.home.device.view.DeviceCardView
import com.tormeria.howear.view.home.device.view.HomeV2BelowCardsView
import com.tormeria.howear.view.home.feedvideo.HomepageFeedVideoFragment
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.slot.HomeGameSlotBinder
import com.tormeria.howear.view.home.slot.HomeSlotConfig
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import com.tormeria.howear.view.webview.LocalH5Activity
import kotlinx.coroutines.launch
import org.json.JSONException

class NewDeviceHomePageFragmentV2 : BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(), OnHomeFeedVideoDataListener {

    lateinit var fragments: ArrayList<Fragment>
    private lateinit var titles: ArrayList<String>

    /** 设备更新弹窗 */
    private var updateDialog: DeviceUpdateDialog? = null

    private fun bindHomeFeedPagerAdapter() {
        // The adapter reads `fragments` live and returns the stored instances, so the list must be
        // initialized before the pager asks for a count, and later additions need a notify.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
    }

    /** 设备变化时通知首个 Feed 页。 */
    private fun maybeSwitchHomeFeed(device: DeviceModel) {
        // This may run before `fragments` is assigned. Only page 0 is notified, and only when it
        // is a `HomepageFeedVideoFragment`; otherwise nothing happens.
        if (::fragments.isInitialized && fragments.isNotEmpty()) {
            (fragments[0] as? HomepageFeedVideoFragment)?.onMusicGateChanged(device)
        }
    }

    private fun addShortPlayFragment() {
        val feedShortTab = DJUtils.feedShortTab()
        LogUtils.d("DJUtils", "addShortPlayFragment: feedShortTab = $feedShortTab")
        if (!feedShortTab) return
        val shortPlayFragment: Fragment = DramaHomeFragment.newInstance()
        LogUtils.d(TAG, "addShortPlayFragment: 短剧")
        fragments.add(shortPlayFragment)
        titles.add(getString(R.string.short_play))
        // Without this the pager keeps the old item count. A null adapter makes this a no-op.
        mBinding.viewPage.adapter?.notifyDataSetChanged()
    }

    private fun showUpdateDialog(data: DeviceUpdataModel?, model: DeviceModel?) {
        if (data == null || model == null) return
        // Prevents stacking a second dialog while one is visible. A dismissed dialog is replaced
        // by a new one.
        if (updateDialog?.isShowing == true) return
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    private fun getCurrentDeviceModel(): DeviceModel? {
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) {
            return null
        }
        // Falls back to the first listed device. If the card container's first child is a
        // `DeviceCardView`, that card's `deviceData` wins and must be a `DeviceModel`. An empty or
        // null list returns null even when a card is shown.
        var deviceModel: DeviceModel? = mViewModel.mDeviceList.value!![0]
        if (mBinding.deviceInfoCardView.childCount > 0 && mBinding.deviceInfoCardView.getChildAt(0) != null && mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView) {
            val card = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            deviceModel = card.deviceData as DeviceModel
        }
        return deviceModel
    }

    /** 健康指标卡曝光。 */
    @Throws(JSONException::class)
    private fun reportHealthIndicatorExposure(below: HomeV2BelowCardsView) {
        below.healthIndicatorItems().forEach { (position, itemId) ->
            BodyIndexTracker.homeSlot(
                "exposure",
                "health_card_exposure",
                position,
                "indicator",
                itemId,
            )
        }
    }

    /** 功能入口卡曝光。 */
    @Throws(JSONException::class)
    private fun reportFunctionEntryExposure(below: HomeV2BelowCardsView) {
        below.functionEntryItems().forEach { (position, itemId) ->
            BodyIndexTracker.homeSlot(
                "exposure",
                "function_card_exposure",
                position,
                "function",
                itemId,
            )
        }
    }

    /**
     * All refreshes and exposure reports run on every resume, not only on the first.
     */
    override fun onResume() {
        super.onResume()
        refreshConnectStatus()
        refreshCheckinBar()
        refreshDietEntry()
        refreshAiChatRoomEntry()
        refreshProfileCompleteBanner()
        refreshHealthIndex()
        refreshWatchDailyMetrics()
        refreshHomeV2HealthBoard()
        reportBodyIndexHomeExposure()
        if (PlansHomeEntryHelper.isEntryEnabled()) {
            // Runs in the view lifecycle scope, so the badge refresh is cancelled when the view is
            // destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                PlansHomeEntryHelper.refreshBadge(mBinding.plansFloatEntry.getBadgeView())
            }
        }
        uploadPublishVideoExposure()
        uploadShotVideoTabExposure()
    }
    /** Home Game takeover slot visibility and initialization. */
    private fun isHomeGameSlotEnabled(): Boolean = HomeSlotConfig.isGameTakeover()

    private fun setupHomeGameSlot() {
        if (!isHomeGameSlotEnabled()) return
        // Both the takeover config and the "game" function switch must be on.
        if (!FunctionSwitchManager.getSwitchByButtonId("game").status) return

        HomeGameSlotBinder.bind(
            context = activity,
            container = mBinding.deviceAdvertisingContainer,
            advertisingCard = mBinding.deviceAdverstingCard
        )
    }

    /** Benefits banner AB test visibility. */
    private fun isBenefitsBannerEnabled(): Boolean =
        AbTestHelper.isBenefitsEnabled()

    /** Benefits entry： */
    private fun setupBenefitsBanner() {
        if (!isBenefitsBannerEnabled()) return
        mBinding.deviceAdvertisingContainer.visibility = View.VISIBLE
        // Benefits takes over the advertising container by hiding the regular advertising card
        // inside it.
        mBinding.deviceAdverstingCard.visibility = View.GONE
        mBinding.benefitsBannerEntry.visibility = View.VISIBLE
        // Exposure is posted every time this setup runs, not once per session.
        postBenefitsEvent("exposure", "benefits_exposure", 1)
        mBinding.benefitsBannerEntry.setOnClickListener {
            postBenefitsEvent("click", "benefits_click", 1)
            val bundle = Bundle().apply {
                val url = H5UrlHelper.getBenefitsUrl()
                // The key is omitted when the URL is empty, so the receiver sees no
                // `benefits_url`.
                if (url.isNotEmpty()) putString("benefits_url", url)
            }
            Navigator.start(context, "/appPage/benefits", bundle)
        }
    }

    /** exposure/click  benefitsBannerEntry  benefits_exposure / benefits_click */
    private fun postBenefitsEvent(actionType: String, actionName: String, scene: Int) {
        val extend = BenefitsExtendInfo(scene = scene)
        BuryPointManager.postEvent(
            actionType = actionType,
            actionName = actionName,
            modelName = "homePage",
            pageId = BuryPointManager.sourcePageId,
            actionTime = System.currentTimeMillis(),
            extendJson = GsonFactory.getSingletonGson().toJson(extend)
        )
    }

    /** exposure/click  QuCeFloatView  funTest_exposure / funTest_click */
    private fun postFunTestEvent(actionType: String, actionName: String) {
        BuryPointManager.postEvent(
            actionType = actionType,
            actionName = actionName,
            modelName = "homePage",
            pageId = BuryPointManager.sourcePageId,
            actionTime = System.currentTimeMillis(),
            extendJson = GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
    }

    /** 首页 funTest 浮标：与 benefits Banner 共用同一 AB 开关。 */
    private fun setupQuCeFloat() {
        // Shares the benefits AB switch, so the float and banner appear together.
        if (!AbTestHelper.isBenefitsEnabled()) return
        mBinding.quCeFloat.visibility = View.VISIBLE
        postFunTestEvent("exposure", "funTest_exposure")
        mBinding.quCeFloat.setOnClickListener {
            postFunTestEvent("click", "funTest_click")
            // The click event is already posted even if the view has no context.
            val ctx = it.context ?: return@setOnClickListener
            ctx.startActivity(
                Intent(ctx, LocalH5Activity::class.java).apply {
                    val url = H5UrlHelper.getFunTestUrl()
                    // Without a remote URL, the bundled local page is opened instead.
                    if (url.isNotEmpty()) putExtra("url", url)
                    else putExtra("h5Path", "h5/test-collection/index.html")
                }
            )
        }
    }

    /** 上报短剧 Tab 曝光埋点 */
    private fun uploadShotVideoTabExposure() {
        // Exposure is reported only while the short-play tab is enabled.
        if (!DJUtils.feedShortTab()) return

        val extendInfo = ExitChannelExtendInfo(
            channelId = "shortplay",
            channelModelId = 0L,
            launchId = BuryPointManager.launchId,
            sessionId = BuryPointManager.sessionId
        )

        BuryPointManager.postEvent(
            actionType = "exposure",
            actionName = "channel_exposure",
            modelName = "homePage",
            pageId     = BuryPointManager.sourcePageId,
            actionTime = System.currentTimeMillis(),
            extendJson = GsonFactory.getSingletonGson().toJson(extendInfo)
        )
    }

    /**
     * 计算添加设备悬浮窗在根布局坐标系中的位置
     * @param anchorView 锚点View，用于提供坐标系统
     * @return 包含x和y坐标的数组
     */
    private fun getAddDeviceWindowLocation(anchorView: View): IntArray {
        // Places a 232dp-wide window against the right edge with a 10dp margin. At 1080px width
        // and density 3: 1080 - 696 - 30 = 354.
        val x = resources.displayMetrics.widthPixels - UIHelper.dp2px(232f) - UIHelper.dp2px(10f)
        val y = getAddDeviceWindowBottomY(anchorView) - UIHelper.dp2px(18f)
        return intArrayOf(x, y)
    }

    /**
     * 获取添加按钮在根布局坐标系中的位置
     */
    private fun getAddDeviceIconWindowLocation(anchorView: View): IntArray {
        val leftMargin = UIHelper.dp2px(3f)
        val bottomY = getAddDeviceWindowBottomY(anchorView)
        val iconOverlap = UIHelper.dp2px(4f)
        // Net offset is 30dp above the anchor bottom. At density 3 with bottom 278: 278 - 102 + 12
        // = 188.
        return intArrayOf(leftMargin, bottomY - UIHelper.dp2px(34f) + iconOverlap)
    }

    private fun getAddDeviceWindowBottomY(anchorView: View): Int {
        val location = IntArray(2)
        anchorView.getLocationInWindow(location) // 相对于窗口的坐标

        // 获取状态栏高度
        val statusBarHeight = getStatusBarHeight()
        // `getLocationInWindow` counts from the window top, which includes the status bar, so the
        // bar is subtracted to get root-layout coordinates. For example, top 200 + height 150 -
        // bar 72 = 278.
        return location[1] + anchorView.height - statusBarHeight
    }



    private fun getStatusBarHeight(): Int {
        val resourceId: Int = resources.getIdentifier("status_bar_height", "dimen", "android")
        var result = 0
        // `getIdentifier` returns 0 when the dimen is absent, and the height then stays 0.
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId)
        }
        return result
    }


    private fun reconnect(deviceModel: DeviceModel) {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(mContext.getString(R.string.tip14))
            return
        }
        // Products 7 and 23 are checked through the headset service and return without syncing.
        // Other devices that are already connected trigger a sync instead of a reconnect.
        if (deviceModel.productId == 7 || deviceModel.productId == 23) {
            if (ServiceManager.getHeadsetService().isConnected(deviceModel.mac)) {
                return
            }
        } else if (ServiceManager.getDeviceService().isConnected(deviceModel.mac)) {
            ServiceManager.getDeviceService().syncData()
            return
        }

        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                if (!BleUtils.isBlueEnable()) {
                    // When Bluetooth was off, no connect is attempted on this pass even if
                    // enabling succeeds.
                    if (!BleUtils.openBle(context)) {
                        ToastUtils.showToast(context?.getString(R.string.device_not_open_tip))
                    }
                } else if (!TextUtils.isEmpty(deviceModel.mac)) {
                    // Any current connection attempt is cancelled and this mac becomes the last
                    // device before the product-specific connect.
                    ServiceManager.getDeviceService().cancelConnect()
                    ServiceManager.getDeviceService().switchLastDevice(deviceModel.mac)
                    when (deviceModel.productId) {
                        7 -> ServiceManager.getHeadsetService().connectDevice(deviceModel.mac)
                        // Product 17 only gets the last-device switch, with no connect call.
                        17 -> Unit
                        23 -> ServiceManager.getHeadsetService().connectDevice(deviceModel.mac, 23)
                        else -> ServiceManager.getDeviceService().connectDevice(deviceModel.mac)
                    }
                }
            }

            override fun onDenied() {
                ToastUtils.showToast(context?.getString(R.string.tip37))
            }

            override fun onShowDesc(): Snackbar? {
                val topActivity = ActivityUtils.getTopActivity() ?: return null
                // The permission rationale attaches to the top activity's decor view. With no top
                // activity, no rationale is shown.
                return PermissionsTipHelper.showDesc(topActivity.window.decorView, "LOCATION")
            }

        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    companion object
}
