/*
 * Builds the device home screen when no watch is active: an add-device entry, a row of
 * activity-zone banners, a member trial pill and, when history connect is enabled, a theme area
 * for a previously connected device. onCreate fixes isShowWatchArea once, and each onResume then
 * asks DefDeviceViewModel for the history device list. The deviceListLiveData observer switches
 * between the theme area and the default watch layout. loadData requests banners, and the
 * activityZoneLiveData observer renders them through showActivityZone. isInitWatch makes sure the
 * theme area is seeded from the first device only once; after that, only the select dialog changes
 * the device.
 */
package com.tormeria.howear.view.device.newhome

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.FromConnectExtendInfo
import com.tormeria.common.burypoint.MemberFreeEnterInfo
import com.tormeria.common.burypoint.WatchInfoExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.ChannelUtil
import com.tormeria.commonui.dialog.WatchDeviceSelectDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.howear.databinding.FragmentDeviceHomeDefBinding
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.device.home.ActivityZoneBannerMerge
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import java.io.Serializable

class DefDeviceFragment : BaseFragment<DefDeviceViewModel, FragmentDeviceHomeDefBinding>() {

    /**
     * Set at the end of initDeviceThemeArea; once true, later list emissions no longer reset the
     * theme area to the first device, so a device picked in the dialog stays shown.
     */
    private var isInitWatch = false

    /**
     * 判断是否需要展示手表位
     */
    private var isShowWatchArea: Boolean = false

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        // The add entry forwards to the host activity's addDevice.
        mBinding.addLayout.llMain.setOnClickListener {
            addDevice()
        }
        // Hands the scenario banner view to ScenarioBannerHelper.release, the same call that
        // onDestroyView makes.
        loadScenarioBanner()
    }

    /**
     * Safe cast: if the host is not MainUIActivity, the click does nothing.
     */
    private fun addDevice() {
        (activity as? MainUIActivity)?.addDevice()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Read once per fragment creation, so a change in the helper's flag only takes effect when
        // the fragment is created again.
        isShowWatchArea = if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
            true
        } else {
            false
        }
    }

    override fun loadData() {
        super.loadData()
        // Requests banners for position 47; the result arrives through activityZoneLiveData,
        // observed in addObserve.
        mViewModel.requestActivityZone(47)
    }

    override fun onResume() {
        super.onResume()

        // Re-queried on every resume so that devices connected elsewhere appear; each result
        // re-runs the deviceListLiveData observer.
        if (isShowWatchArea) {
            mViewModel.getUserHistoryDeviceList()
        }

        initDialMemberEnter()
    }

    /**
     * Runs on every resume: it refreshes the member free status through UserDao, hides the pill
     * and rebinds its click, which opens /appPage/vip with source 1 and from 8 and then posts
     * trial_entry_click. The payload is built here, so it carries the launchId and sessionId
     * current at resume, not at click.
     */
    fun initDialMemberEnter(){
        UserDao.getMemberFreeStatus()
        mBinding.llDialMember.visibility = View.GONE
        val clickInfo: MemberFreeEnterInfo = MemberFreeEnterInfo(
            "device_pill",
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        mBinding.llDialMember.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("source", 1)
            bundle.putInt("from", 8)
            Navigator.start(
                context, "/appPage/vip", bundle
            )
            BuryPointManager.postEvent(
                "click",
                "trial_entry_click",
                "deviceModule_watch_home",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(clickInfo)
            )
        }
    }

    private fun loadScenarioBanner() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
    }

    private fun onScenarioBannerClosed(closedScene: String) {
        ScenarioBannerHelper.markClosed(closedScene)
        LogUtils.i(TAG, "scenario banner closed scene=$closedScene")
    }

    override fun addObserve() {
        super.addObserve()

        // Each banner emission rebuilds the whole activity row.
        mViewModel.activityZoneLiveData.observe(this) {
            showActivityZone(it)
        }

        // A non-empty list shows the theme area and hides the dial title and the default watch
        // layout; an empty list does the reverse, e.g. 0 devices leaves only the default watch
        // layout visible.
        mViewModel.deviceListLiveData.observe(this) { it ->
            if (it.isNotEmpty()) {
                mBinding.viewDeviceTheme.visibility = View.VISIBLE
                // Only the first non-empty emission binds it[0]; later emissions keep whichever
                // device is currently shown.
                if (!isInitWatch) {
                    initDeviceThemeArea(it[0])
                }
                // The member pill is refreshed on every non-empty emission, even when the device
                // binding is skipped.
                mBinding.viewDeviceTheme.initDialMemberPill()
                mBinding.dialTitleLayout.visibility = View.GONE
                mBinding.llWatchLayout.visibility = View.GONE
            } else {
                mBinding.viewDeviceTheme.visibility = View.GONE
                mBinding.dialTitleLayout.visibility = View.VISIBLE
                mBinding.llWatchLayout.visibility = View.VISIBLE
            }
        }


    }

    /**
     * Binds the device as a history device with an empty dial list, then refreshes dials and
     * connect state; it is called on first init and again for each device picked in the dialog.
     */
    private fun initDeviceThemeArea(info: DeviceModel) {
        mBinding.viewDeviceTheme.setDeviceInfo(info)
        mBinding.viewDeviceTheme.setIsHistoryDevice(true)
        mBinding.viewDeviceTheme.setDialList(emptyList())
        // The change-watch action is installed only when the list holds at least 2 devices; with 1
        // device no listener is set.
        if (mViewModel.deviceListLiveData.value?.isNotEmpty() == true && mViewModel.deviceListLiveData.value!!.size > 1) {
            // Each tap opens the selector with a copy of the current list and, right after show,
            // posts the morelink dialog exposure event with the value 2 and the current connect
            // status.
            mBinding.viewDeviceTheme.setWatchChangeOnClick {
                WatchDeviceSelectDialog(
                    context,
                    mViewModel.deviceListLiveData.value!!.toMutableList()
                ) {
                    // Rebinds the theme area to the picked device, then posts a click event with
                    // that device serialised to JSON inside WatchInfoExtendInfo.
                    initDeviceThemeArea(it)
                    //点击更换设备
                    BuryPointManager.postEvent(
                        "click",
                        "deviceModule_watch_recommended_morelink_dialog_click",
                        "deviceModule_watch",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(
                            WatchInfoExtendInfo(
                                GsonFactory.getSingletonGson().toJson(it),
                                2,
                                HistoryDeviceConnectedHelper.getConnectWatchStatus(),
                                BuryPointManager.launchId,
                                BuryPointManager.sessionId
                            )
                        )
                    )
                }.show()


                //弹窗曝光moreLink埋点
                BuryPointManager.postEvent(
                    "exposure",
                    "deviceModule_watch_recommended_morelink_dialog_exposure",
                    "deviceModule_watch",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(
                        FromConnectExtendInfo(
                            2,
                            HistoryDeviceConnectedHelper.getConnectWatchStatus(),
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        )
                    )
                )
            }
        }
        // The refreshes run after the new device and dial list are set, so they reflect the device
        // just bound.
        mBinding.viewDeviceTheme.refreshDialList()
        mBinding.viewDeviceTheme.refreshConnectState()
        // Set last, so the observer's first-emission check only passes until one full binding has
        // run.
        isInitWatch = true
    }

    /**
     * Merges the raw banners through ActivityZoneBannerMerge and shows them in a horizontal list,
     * with a fresh adapter on each call.
     */
    private fun showActivityZone(data: List<BannerAdModel>) {
        val merged = ActivityZoneBannerMerge.merge(data)
        // No merged items: the list and its title are hidden and nothing is bound.
        if (merged.isEmpty()) {
            mBinding.rvActivity.visibility = View.GONE
            mBinding.tvActivity.visibility = View.GONE
            return
        }
        // xiaomi 渠道不展示
        if (ChannelUtil.getChannel(activity) == "xiaomi") {
            return
        }
        mBinding.rvActivity.visibility = View.VISIBLE
        mBinding.tvActivity.visibility = View.VISIBLE
        mBinding.rvActivity.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        // -999 is the marker id shared with the click handler below: an item with that id opens
        // the blind box H5 page instead of a transfer.
        adapter.blindBoxAdId = -999
        mBinding.rvActivity.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.id == -999) {
                ActivityZoneBannerMerge.openBlindBoxH5(mContext)
            } else {
                // Copies the item id into jumpVo.adId before jumpVo is put in the bundle for
                // /appPage/transfer.
                item.jumpVo.adId = item.id
                val bundle = Bundle().apply {
                    putSerializable("model", item.jumpVo as Serializable)
                }
                Navigator.start(mContext, "/appPage/transfer", bundle)
            }
        }
        // Replaces the adapter data with the merged list.
        adapter.setNewInstance(merged)
    }

    override fun onDestroyView() {
        // Releases the scenario banner view before the base class handling of view destruction.
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroyView()
    }

}
