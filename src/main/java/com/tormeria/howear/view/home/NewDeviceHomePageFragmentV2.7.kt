package com.tormeria.howear.view.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ComponentConnectExtendInfo
import com.tormeria.common.burypoint.HomePageBannerExtendInfo
import com.tormeria.common.burypoint.IndexFuncClickExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.DeviceBannerAdModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.view.device.FunctionComponentJumpHelper
import com.tormeria.howear.view.device.FunctionComponentManagementActivity
import com.tormeria.howear.view.device.home.adapter.HomeComponentAdapter
import com.tormeria.howear.view.device.view.MyCompontentView
import com.tormeria.howear.view.home.device.view.DeviceCardView
import com.tormeria.howear.view.home.device.view.HomeV2BelowCardsView
import com.tormeria.howear.view.home.feedvideo.HomepageFeedVideoFragment
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import java.lang.ref.WeakReference

class NewDeviceHomePageFragmentV2 : BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(), OnHomeFeedVideoDataListener {
    lateinit var fragments: ArrayList<Fragment>
    private lateinit var titles: ArrayList<String>
    private var functionAdapter: HomeComponentAdapter? = null
    private var homeV2BelowCardsView: HomeV2BelowCardsView? = null

    private fun refreshEquipmentFunctionHealthData() {
        // Health data is only requested with a non-empty device list, an attached activity and a
        // current device.
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) return
        if (activity == null) return
        val deviceModel = getCurrentDeviceModel()
        if (deviceModel == null) return
        val reference =
            WeakReference(activity as AppCompatActivity)
        mViewModel.getHealthData(reference, deviceModel)
    }

    /**
     *显示设备功能组件页面
     */
    private fun showFunctionComponentView(functionComponentList: List<FunctionComponentModel>?) {
        val currentDeviceModel = getCurrentDeviceModel()
        // The V2 board needs both a body-index watch and an existing homeV2BelowCardsView. Any
        // other case falls back to the legacy card, so a null cards view never hides the
        // components.
        if (currentDeviceModel != null && isBodyIndexWatch(currentDeviceModel.productId) && homeV2BelowCardsView != null) {
            showWatchV2FunctionBoard(functionComponentList)
            return
        }
        showLegacyFunctionComponentView(functionComponentList)
    }

    private fun showWatchV2FunctionBoard(functionComponentList: List<FunctionComponentModel>?) {
        // The legacy container is emptied and hidden first so both boards are never shown at once.
        // Clearing functionAdapter keeps refreshFunctionComponentView from touching a detached
        // adapter.
        mBinding.functionComponentCardView.removeAllViews()
        mBinding.functionComponentCardView.visibility = View.GONE
        functionAdapter = null
        val cardsView = homeV2BelowCardsView ?: return
        cardsView.clearFunctionBoard()
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) {
            cardsView.setFunctionBoardVisible(false)
            return
        }
        val deviceModel = getCurrentDeviceModel()
        if (deviceModel == null) {
            cardsView.setFunctionBoardVisible(false)
            return
        }
        // A null list is treated as empty.
        val list = functionComponentList ?: ArrayList()
        cardsView.setFunctionBoardVisible(true)
        cardsView.bindFunctionComponents(list, isWatchRecoveryExperimentA())
    }

    private fun showLegacyFunctionComponentView(functionComponentList: List<FunctionComponentModel>?) {
        mBinding.functionComponentCardView.removeAllViews()
        functionAdapter = null
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) {
            mBinding.functionComponentCardView.visibility = View.GONE
            return
        }
        val deviceModel = getCurrentDeviceModel()
        if (deviceModel == null) {
            mBinding.functionComponentCardView.visibility = View.GONE
            return
        }
        // A null list is treated as empty.
        val list = functionComponentList ?: ArrayList()

        mBinding.functionComponentCardView.visibility = View.VISIBLE
        // The grid is built only for a non-empty list that is not just one item with appFunctionId
        // 21. An empty list or that lone item shows the MyCompontentView entry instead.
        if (list.isNotEmpty() && !(list.size == 1 && list[0].appFunctionId == 21)) {
            //显示多个组件
            if (activity == null) return
            val recyclerView = RecyclerView(mContext)
            val adapter = HomeComponentAdapter(
                WeakReference(activity as AppCompatActivity),
                deviceModel
            )
            functionAdapter = adapter
            // The connection status is read once, when the adapter is built.
            adapter.connectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
            adapter.setList(list)
            // Two columns, matching the span count given to GridSpacingItemDecoration.
            val layoutManager = GridLayoutManager(context, 2)
            recyclerView.layoutManager = layoutManager
            recyclerView.itemAnimator = null
            recyclerView.adapter = adapter
            val spacing = UIHelper.dp2px(8f)
            recyclerView.addItemDecoration(
                GridSpacingItemDecoration(2, spacing, UIHelper.dp2px(8f))
            )
            val layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.marginStart = UIHelper.dp2px(12f)
            layoutParams.marginEnd = UIHelper.dp2px(8f)
            recyclerView.layoutParams = layoutParams
            mBinding.functionComponentCardView.addView(recyclerView)
            adapter.setItemClickListener { model: FunctionComponentModel, index: Int ->
                val mainCardView = mBinding.deviceInfoCardView.getChildAt(0)
                val functionComponentModels =
                    mViewModel.mFunctionComponentList.value
                // The click is ignored unless the index still fits the view model's current list
                // and the first device child is a DeviceCardView.
                if (CollectionUtils.isNotEmpty(functionComponentModels) && index < functionComponentModels!!.size && mainCardView is DeviceCardView) {
                    val cardView = mainCardView
                    // With no deviceData on the card, neither the jump nor the click event
                    // happens.
                    val isCurrent = cardView.deviceData != null
                    if (isCurrent) {
                        if (activity == null) return@setItemClickListener
                        FunctionComponentHelper.jumpToFunctionComponentDetailPage(
                            WeakReference(activity as AppCompatActivity),
                            model,
                            cardView.deviceData!!
                        )
                        val extendInfo = ComponentConnectExtendInfo(
                            "${model.id}",
                            "${model.name}",
                            "${index + 1}",  //从1开始
                            HistoryDeviceConnectedHelper.getConnectWatchStatus(),
                            BuryPointManager.launchId,
                            BuryPointManager.sessionId
                        )
                        BuryPointManager.postEvent(
                            "click",
                            "component_click",
                            "homePage",
                            BuryPointManager.sourcePageId,
                            System.currentTimeMillis(),
                            GsonFactory.getSingletonGson().toJson(extendInfo)
                        )
                    }
                }
            }
        } else {
            //显示我的组件
            val myComponent = MyCompontentView(mContext)
            myComponent.setOnClickListener {
                val bundle = Bundle()
                // This captures the device that was current when the entry view was built, not at
                // click time.
                bundle.putSerializable("deviceModel", deviceModel)
                Navigator.start(
                    mContext,
                    FunctionComponentManagementActivity::class.java, bundle
                )
            }
            // In this branch a one-item list can only be the appFunctionId 21 item, so its
            // subtitle is what the entry view shows.
            if (list.size == 1) {
                val subtitleName = list[0].subtitleName
                if (!subtitleName.isNullOrEmpty()) {
                    myComponent.setSubTitle(subtitleName)
                }
            }
            mBinding.functionComponentCardView.addView(myComponent)
        }
    }

    private fun refreshFunctionComponentView() {
        // This only refreshes when a child exists and the list is non-empty. It does nothing when
        // functionAdapter is null, as with the V2 board or the single entry view.
        if (mBinding.functionComponentCardView.childCount > 0 && mViewModel.mFunctionComponentList.value != null && CollectionUtils.isNotEmpty(
                mViewModel.mFunctionComponentList.value
            )
        ) {
            functionAdapter?.refreshSubTitle()
        }
    }

    /**
     *切换设备
     */
    private fun switchDevice(deviceModel: DeviceModel) {
        // 去除重复性调用接口次数
        if (mBinding.deviceInfoCardView.childCount > 0 && mBinding.deviceInfoCardView.getChildAt(0) != null && mBinding.deviceInfoCardView.getChildAt(
                0
            ) is DeviceCardView
        ) {
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0)
            val deviceData: DeviceModel = (deviceCardView as DeviceCardView).deviceData!!
            // The same mac as the shown card returns early, skipping the repeat requests, the
            // saved last device and the switch event.
            if (deviceData.mac == deviceModel.mac) {
                // 去除重复性调用接口次数
                return
            }
        }

        // The card is replaced before the component and banner requests, so their results match
        // this device.
        showDeviceView(deviceModel)
        mViewModel.getFunctionComponentList(deviceModel)
        mViewModel.getAdvertisingInfoByDevice(deviceModel)
        // 切换设备,保存当前设备
        ServiceManager.getDeviceService().switchLastDevice(deviceModel.mac)
        //埋点设备切换点击
        val extendInfo = IndexFuncClickExtendInfo(
            "4",
            "${deviceModel.productId}",
            deviceModel.name.toString(),
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "click",
            "myApp_click",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(extendInfo)
        )
    }

    private fun showAdversting(value: DeviceBannerAdModel?) {
        // When either of these slots is enabled the banner is left untouched, not even hidden.
        if (isBenefitsBannerEnabled() || isHomeGameSlotEnabled()) return
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty()) return
        val deviceModel = getCurrentDeviceModel()
        if (value == null || value.img.isNullOrEmpty() || deviceModel == null) {
            mBinding.deviceAdvertisingContainer.visibility = View.GONE
            return
        }
        mBinding.deviceAdvertisingContainer.visibility = View.VISIBLE
        // The image load is posted to the container's queue, so it runs after the visibility
        // change.
        mBinding.deviceAdvertisingContainer.post { ImageUtil.load(mBinding.deviceAdversting, value.img) }
        // One extendInfo, with position "1", is shared by the click and exposure events.
        val extendInfo = HomePageBannerExtendInfo(
            "${value.id}", "${value.jumpVo.jumpType}",
            "${value.jumpVo.jumpInfo}", "${value.jumpVo.extendInfo}", "1",
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        mBinding.deviceAdversting.setOnClickListener {
            if (activity == null) return@setOnClickListener
            FunctionComponentJumpHelper.detailPageJump(
                WeakReference(activity as AppCompatActivity),
                value.jumpVo,
                deviceModel
            )
            BuryPointManager.postEvent(
                "exposure",
                "homepagebanner_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                Gson().toJson(extendInfo)
            )
        }
        // Exposure is reported on every call that reaches here, so repeated calls report again.
        BuryPointManager.postEvent(
            "exposure",
            "homepagebanner_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            Gson().toJson(extendInfo)
        )
    }

    private fun addFeedVideoFragment(distinguishString: String, channelName: String, title: String) {
        val fragment = HomepageFeedVideoFragment.newInstance(distinguishString, channelName)
        LogUtils.d(TAG, "addFeedVideoFragment: $distinguishString channelName: $channelName")
        fragments.add(fragment)
        titles.add(title)
        // If the pager has no adapter yet, the new tab only appears once one is set.
        mBinding.viewPage.adapter?.notifyDataSetChanged()
    }

    private fun rebuildHomeFeedFragments(currentDevice: DeviceModel? = null) {
        // Both lists are replaced together so fragments and titles stay index-aligned. They must
        // exist before addFeedVideoFragment, which appends to them.
        fragments = ArrayList()
        titles = ArrayList()

        val fragment = HomepageFeedVideoFragment.newInstance("feed_ad", "feed_ad")
        fragments.add(fragment)
        titles.add(getString(com.tormeria.commonui.R.string.tab_watch_ad))
        // The device, null by default, is passed on unchanged to the first tab.
        fragment.onMusicGateChanged(currentDevice)
    }

}
