package com.tormeria.howear.view.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.DateUtil
import com.tormeria.commponent.Navigator
import com.tormeria.feature.user.info.SetSexActivity
import com.tormeria.feature.wkvideo.activity.ImageTextFeedFragment
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.helper.MainPageAgentHelper
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.gift.GiftRewardActivity
import com.tormeria.howear.view.gift.GiftTracker
import com.tormeria.howear.view.home.feedvideo.HomepageFeedVideoFragment
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import com.tormeria.howear.view.user.login.ui.SelectBindDeviceActivity

class NewDeviceHomePageFragmentV2 : BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(), OnHomeFeedVideoDataListener {

    private lateinit var fragments: ArrayList<Fragment>
    private var pendingProfileGuideDefaultUpdate: Boolean = false
    private var aiChatRoomExposureReported: Boolean = false
    private var feedPagerCallbackRegistered: Boolean = false
    private val KEY_PROFILE_GUIDE_BANNER_CLOSED: String = "profile_guide_banner_closed"

    private fun initPublishVideoView() {
        // The cast throws if the host activity is not a MainUIActivity.
        val activity = activity as MainUIActivity
        mBinding.flPublishVideo.visibility = if (activity.isShowAiTool) View.VISIBLE else View.GONE
        mBinding.flPublishVideo.setOnClickListener {
            activity.goJumpPublishVideo()
            MainPageAgentHelper.getInstance().uploadNewPublishVideoClickPoint()
        }
    }

    private fun uploadPublishVideoExposure() {
        val activity = activity as MainUIActivity
        if (activity.isShowAiTool) {
            MainPageAgentHelper.getInstance().uploadNewPublishVideoShowPoint()
        }
    }

    private fun initDeviceView() {
         mBinding.giftRewardEntry.visibility = View.GONE

        mBinding.addDeviceLayout.setOnClickListener {
            showAddDeviceDialog()
            BuryPointManager.postEvent(
                "click",
                "addDevicePlus_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
        
        // 上报添加设备入口曝光埋点
        BuryPointManager.postEvent(
            "exposure",
            "addDevicePlus_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
        )
        
    }

    private fun setupProfileCompleteBanner() {
        mBinding.profileCompleteBanner.profileGuideClose.setOnClickListener {
            // The flag is written under the per-user key, so the banner stays hidden on later
            // refreshes for this user only.
            CacheManager.saveBoolean(profileGuideClosedKey(), true)
            mBinding.profileCompleteBanner.root.visibility = View.GONE
            LogUtils.i("NewDeviceHomePageFragmentV2", "profile guide banner closed by user")
            BuryPointManager.postEvent(
                "click",
                "mainpage_customer_info_guide_close_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
        mBinding.profileCompleteBanner.root.setOnClickListener {
            onProfileCompleteBannerClick()
            // 添加点击埋点
            BuryPointManager.postEvent(
                "click",
                "mainpage_customer_info_guide_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
        refreshProfileCompleteBanner()
    }

    private fun profileGuideClosedKey(): String {
        val uid = UserDao.getUid().orEmpty()
        // Keys the closed flag per user, so closing the banner for one account leaves it visible
        // for another. With uid "42" the key is "profile_guide_banner_closed_42"; with no uid
        // every signed-out session shares the bare key.
        return if (uid.isEmpty()) KEY_PROFILE_GUIDE_BANNER_CLOSED else "${KEY_PROFILE_GUIDE_BANNER_CLOSED}_$uid"
    }

    private fun refreshProfileCompleteBanner() {
        val user = UserDao.getUser()
        val closed = CacheManager.getBoolean(profileGuideClosedKey(), false)
        // The banner shows only when a user exists, info is not 3, and this user's closed flag is
        // unset. The exposure event below is posted on every refresh that shows it, not once.
        val shouldShow = user != null && user.info != 3 && !closed
        mBinding.profileCompleteBanner.root.visibility = if (shouldShow) View.VISIBLE else View.GONE
        
        // 如果 banner 被显示（即用户还没完成资料），上报曝光埋点
        if (shouldShow) {
            BuryPointManager.postEvent(
                "exposure",
                "mainpage_customer_info_guide_exposure",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo)
            )
        }
    }

    private fun onProfileCompleteBannerClick() {
        // Returns silently when the fragment has no activity to start a page from.
        val activity = activity ?: return
        // Without a current device, the first device in the view model's list is used. With
        // neither, the user is sent to pick a device to bind.
        val device = DeviceDao.getCurrentDevice()
            ?: mViewModel.mDeviceList.value?.firstOrNull()
        if (device == null) {
            val bundle = Bundle()
            bundle.putBoolean("fromProfileGuide", true)
            Navigator.start(activity, SelectBindDeviceActivity::class.java, bundle)
            return
        }
        val type = device.getProductId()
        // Saved before the user check, so it is stored even when no user is loaded and nothing
        // else happens.
        CacheManager.saveInt("lastHomeType", type)
        val user = UserDao.getUser() ?: return
        // Product types 0, 9 and 17 go through the sex selection page; the others get default profile values
        if (type != 0 && type != 9 && type != 17) {
            // The birthday is stored in seconds: the parsed date's milliseconds divided by 1000.
            user.birthday = DateUtil.String2Data("1995-01-01", "yyyy-MM-dd").time / 1000
            user.gender = 1
            user.goalNum = 5000
            user.height = 165
            user.weight = 50f
            user.unit = 1
            user.healthType = 1
            user.listType = 2
            // Raised before the update is requested, so it is already set whenever that update's
            // result is handled.
            pendingProfileGuideDefaultUpdate = true
            getUserInfoViewModel().userAllInfoUpdate(user, 1)
        } else {
            val bundle = Bundle()
            bundle.putString("token", user.token)
            bundle.putInt("areaId", user.areaId)
            bundle.putBoolean("isInit", true)
            bundle.putBoolean("fromProfileGuide", true)
            Navigator.start(activity, SetSexActivity::class.java, bundle)
        }

    }

    private fun refreshAiChatRoomEntry() {
        val visible = AiChatRoomEntrance.isEnabled()
        mBinding.aiChatRoomEntry.visibility = if (visible) View.VISIBLE else View.GONE
        LogUtils.i("botChat", "refreshEntry: visibility=${if (visible) "VISIBLE" else "GONE"}")
        if (!visible) {
            return
        }
        // Exposure is reported at most once per fragment instance, while the click listener is set
        // again on each visible refresh.
        if (!aiChatRoomExposureReported) {
            aiChatRoomExposureReported = true
            AiChatRoomTracker.entryExposure(AiChatRoomEntrance.h5BaseUrl)
        }
        mBinding.aiChatRoomEntry.setOnClickListener {
            AiChatRoomTracker.entryClick(AiChatRoomEntrance.h5BaseUrl)
            AiChatRoomEntrance.open(mContext)
        }
    }

    private fun initFeedVideoPage() {
        // 隐藏标题栏
        mBinding.llTitle.visibility = View.GONE

        rebuildHomeFeedFragments()

        mBinding.viewPage.setOffscreenPageLimit(1)
        mBinding.viewPage.overScrollMode = View.OVER_SCROLL_NEVER
        bindHomeFeedPagerAdapter()
        // The pages and adapter are rebuilt on every call, but the page callback is registered
        // only once. A second registration would stack callbacks and fire each page's handling,
        // including lazyLoad, more than once.
        if (feedPagerCallbackRegistered) {
            return
        }
        feedPagerCallbackRegistered = true
        mBinding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // The position indexes the fragments list, so that list must match the adapter's
                // pages. It is rebuilt before the adapter is bound.
                val fragment = fragments[position] as Fragment
                val bol = fragment is ImageTextFeedFragment //判断是否是图文页面
                mBinding.smartRefreshLayout.setEnableRefresh(!bol)//设置是否启用下拉刷新功能, 如果是图文，则设置禁止下拉刷新
                if (fragment is HomepageFeedVideoFragment) {
                    if (fragment.checkInit() && !fragment.isDetached() && fragment.isAdded() && fragment.getView() != null) {
                        CommonNetworkLogger.getInstance()
                            .print("TEMP", "isVisible = " + fragment.isVisible() + ",hasLoaderOnce = " + fragment.hasLoaderOnce)
                        // hasLoaderOnce limits lazyLoad to the first time a visible feed page is
                        // selected. The checks above skip pages not yet attached or without a
                        // view.
                        if (fragment.isVisible() && !fragment.hasLoaderOnce) { //如果当前fragment界面是展示的状态，并且没有执行过懒加载方法，
                            fragment.lazyLoad()  //懒加载 （比如接口数据请求等...）
                        }
                    }
                }
            }
        })
    }

    companion object {
        /**
         * Static member, so the fragment is passed in to reach its context.
         */
        private fun onGiftEntryClick(v: NewDeviceHomePageFragmentV2, view: View) {
            GiftTracker.entryClick()
            Navigator.start(v.mContext, GiftRewardActivity::class.java)
        }
    }


}
