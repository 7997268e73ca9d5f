package com.tormeria.howear.view.home

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.CollectionUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.functionSwitch.FunctionSwitchManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.health.bodyindex.net.HealthIndexRepository
import com.tormeria.feature.user.info.InterestLabelActivity
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.device.DeviceConnectHelper
import com.tormeria.howear.view.home.device.DeviceConnectedHelper
import com.tormeria.howear.view.home.device.view.DeviceAddCardView
import com.tormeria.howear.view.home.device.view.WatchConnectCardView
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import java.lang.ref.WeakReference

class NewDeviceHomePageFragmentV2 : BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(), OnHomeFeedVideoDataListener {
    /**
     * Device-service listener; it is registered for TYPE_DEVICE_STATE and TYPE_SYNC_OVER, but only
     * a finished sync re-reads stored data.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(event: Int, arg1: Int, arg2: Int, extra: Bundle?) {
            if (event == EventType.TYPE_SYNC_OVER) {
                getMViewModel().queryDataFromDb()
            }
        }
    }
    private var isLoadBanner = false // 是否加载了banner
    private var watchConnectCardView: WatchConnectCardView? = null
    /** 资料修改结果回调成功后，是否需要跳转兴趣标签页 */
    private var pendingProfileGuideDefaultUpdate = false

    override fun addObserve() {
        super.addObserve()
        getUserInfoViewModel().userAllInfoUpdateResult.observe(
            this,
            Observer { result ->
                if (!pendingProfileGuideDefaultUpdate) {
                    return@Observer
                }
                // Cleared before the result is checked, so a failed update also ends the wait and
                // a later success will not navigate.
                pendingProfileGuideDefaultUpdate = false
                if (result != null && result.first) {
                    // With no host activity, navigation and the banner refresh are both skipped,
                    // and the pending flag stays cleared.
                    val ctx = activity ?: return@Observer
                    Navigator.start(ctx, InterestLabelActivity::class.java, Bundle().apply {
                        putBoolean("fromProfileGuide", true)
                    })
                    refreshProfileCompleteBanner()
                }
            },
        )
        getMViewModel().mDeviceList.observe(
            this,
            Observer { list ->
                if (list.isEmpty()) {
                    showEmptyDeviceView()
                } else {
                    // The home card always shows the first device in the list; the others are
                    // reached through the device-list dialog.
                    showDeviceView(list[0])
                }
            },
        )
        getMViewModel().multtiplePiecesComponent.observe(this, Observer { homeComponentList ->
            showEquipmentFunctionView(
                homeComponentList,
            )
        })
        getMViewModel().mFunctionComponentList.observe(this, Observer { functionComponentList ->
            showFunctionComponentView(
                functionComponentList,
            )
        })
        getMViewModel().mHotSearchEntryTexts.observe(this, Observer { searchEntrys ->
            showHotSearchView(
                searchEntrys!!,
            )
        })

        getMViewModel().recommendIndex.observe(
            this,
            Observer { position ->
                getMBinding().viewPage.setCurrentItem(position!!)
            },
        )
        // 健康数据
        getMViewModel().mHealthData.observe(
            this,
            Observer { healthValues ->
                showEquipmentFunctionHealthData(healthValues!!)
            },
        )
        getMViewModel().updateLiveData.observe(
            this,
            Observer { data ->
                if (data == null) return@Observer
                showUpdateDialog(data.deviceUpdateModel, data.deviceModel)
            },
        )
        //广告
        getMViewModel().deviceAdLiveData.observe(this, Observer { adData ->
            if (adData.isEmpty()) {
                // The game slot needs both the local check and the "game" switch to be on;
                // otherwise the ad container is hidden.
                if (isHomeGameSlotEnabled() && FunctionSwitchManager.getSwitchByButtonId("game").status) {
                    setupHomeGameSlot()
                } else {
                    getMBinding().deviceAdvertisingContainer.setVisibility(View.GONE)
                }

            } else {
                // Only the first ad entry is shown.
                showAdversting(adData[0])
            }
        })
        getMViewModel().showGuideData.observe(
            this,
            Observer { },
        )
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // An empty or null MAC ends the handler with no toast and no list refresh.
            if (!TextUtils.isEmpty(it)) {
                ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip19))
            } else {
                return@subscribe
            }
            // With devices still listed, the current device is passed so the reload can keep the
            // selection; the MAC leaves the connected set only in this branch.
            if (getMViewModel().mDeviceList.getValue() != null && getMViewModel().mDeviceList.getValue()!!.isNotEmpty()) {
                val mDeviceModel: DeviceModel? = getCurrentDeviceModel()
                getMViewModel().refreshDeviceListFromDataBase(mDeviceModel)
                DeviceConnectHelper.removeConnectedMac(it)
            } else {
                getMViewModel().refreshDeviceListFromDataBase(null)
            }
        }
        EventMgr.getDeviceBindEvent().subscribe(this) {
            getMViewModel().refreshDeviceListFromDataBase(it)
            DeviceConnectHelper.addConnectedMac(it.mac)
            ServiceManager.getDeviceService().syncData()
            if (activity != null) {
                // Posting waits until the card view has a chance to attach and lay out. The weak
                // reference keeps the helper from holding the activity alive.
                getMBinding().deviceInfoCardView.post {
                    DeviceConnectedHelper.beginConnectedProcess(
                        WeakReference(activity as AppCompatActivity),
                        it,
                    )
                }
            }
        }
        EventMgr.getConnectedEvent().subscribe(this) {
            DeviceConnectHelper.addConnectedMac(it)
            ServiceManager.getDeviceService().syncData()
            refreshDietEntry()
        }
        EventMgr.getSwitchDeviceEvent().subscribe(this) {
            if (getMViewModel().mDeviceList.getValue() != null && getMViewModel().mDeviceList.getValue()!!.isNotEmpty()) {
                val mDeviceList = getMViewModel().mDeviceList.getValue()
                // A MAC not in the current list is ignored. With an empty list, devices are
                // reloaded from the database instead.
                val filterList = mDeviceList?.filter { device ->
                    device.mac == it
                }
                if (filterList?.isNotEmpty() == true) {
                    switchDevice(filterList[0])
                }
            } else {
                getMViewModel().refreshDeviceListFromDataBase(null)
            }
        }
        EventMgr.getCommonEvent().subscribe(this) {
            when (it as Int) {
                // Only values 0 and 1 refresh the health and component views; any other value does
                // nothing.
                0, 1 -> {
                    refreshEquipmentFunctionHealthData()
                    refreshFunctionComponentView()
                    refreshWatchDailyMetrics()
                    refreshHomeV2HealthBoard()
                }
            }
        }
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_SYNC_OVER,
        )
        EventMgr.getFunctionComponentUpdateEvent().subscribe(this) {
            if (getMViewModel().mDeviceList.getValue() != null && getMViewModel().mDeviceList.getValue()!!.isNotEmpty()) {
                val mDeviceModel: DeviceModel? = getCurrentDeviceModel()
                // When no current device can be resolved, the cached component list is not
                // reloaded.
                if (mDeviceModel != null) {
                    getMViewModel().getFunctionComponentListFromCache(mDeviceModel)
                }
            } else {
                getMViewModel().refreshDeviceListFromDataBase(null)
            }
        }
        EventMgr.getNorthStarConfigUpdated().subscribe(
            this,
        ) {
            refreshAiChatRoomEntry()
        }
        // Bound to the view lifecycle, so this observer stops when the view is destroyed. The
        // others above use the fragment itself as owner.
        HealthIndexRepository.day.observe(viewLifecycleOwner, Observer { day ->
            bindHealthIndex(day!!)
        })
    }

    override fun initData() {
        super.initData()
        getMViewModel().initData()
    }

    private fun showHotSearchView(searchEntrys: List<String>) {
        // The banner shows only when there are entries and hot search is enabled; otherwise the
        // banner and icon are both hidden.
        if(CollectionUtils.isNotEmpty(searchEntrys)&&getMViewModel().hotSearchEnable){
            getMBinding().searchTextBanner.setVisibility(View.VISIBLE)
            getMBinding().searchHotIcon.setVisibility(View.VISIBLE)
            getMBinding().searchTextBanner.setDatas(searchEntrys)
        }
        else{
            getMBinding().searchTextBanner.setVisibility(View.GONE)
            getMBinding().searchHotIcon.setVisibility(View.GONE)
        }
    }

    private fun showEmptyDeviceView() {
        getMBinding().myDeviceShow.setVisibility(View.GONE)
        // The card views are removed, so the reference is dropped as well. This keeps later
        // updates from reaching a detached card.
        getMBinding().deviceInfoCardView.removeAllViews()
        watchConnectCardView = null
        getMBinding().functionComponentCardView.removeAllViews()
        getMBinding().equipmentFunctionComponentCardView.removeAllViews()
        clearHomeV2BelowCards()
        if (isHomeGameSlotEnabled() && FunctionSwitchManager.getSwitchByButtonId("game").status) {
            setupHomeGameSlot()
        } else {
            getMBinding().deviceAdvertisingContainer.setVisibility(View.GONE)
        }

        getMBinding().functionComponentCardView.setVisibility(View.GONE)
        val view = DeviceAddCardView(mContext)
        view.setAddDeviceClickListener {
            if (activity == null) return@setAddDeviceClickListener
            val mainActivity = activity as MainUIActivity
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_ADD_DEVICE)
            mainActivity.addDevice()
            BuryPointManager.postEvent(
                "click",
                "addDeviceButton_click",
                "homePage",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo),
            )
        }
        getMBinding().deviceInfoCardView.addView(view)
        getMBinding().functionComponentCardView.removeAllViews()
        getMBinding().equipmentFunctionComponentCardView.removeAllViews()
        maybeSwitchHomeFeed(null)
        // 未绑定设备时隐藏场景 Banner
        if (isLoadBanner || getMBinding().viewScenarioBanner.getVisibility() == View.VISIBLE) {
            getMBinding().viewScenarioBanner.setVisibility(View.GONE)
        }
        BuryPointManager.postEvent(
            "exposure",
            "addDeviceButton_exposure",
            "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo),
        )
    }

    /**
     * 已绑定设备时显示设备卡片，点击「我的设备」弹出设备列表。
     */
    private fun showDeviceView(deviceModel: DeviceModel) {
        getMBinding().myDeviceShow.setVisibility(View.VISIBLE)
        // The MAC is captured when the card is shown. The click handler uses this value, not the
        // device selected later.
        val deviceMac: String? = deviceModel.mac
        getMBinding().myDevice.setOnClickListener { _ ->
            val deviceList = getMViewModel().mDeviceList.getValue()
            if (deviceList != null) {
                // The dialog opens only while the device list is non-empty.
                if (deviceList.isNotEmpty()) showDeviceListDialog(deviceMac!!)
            }
        }
        showDeviceInfoView(deviceModel)
    }

}
