package com.tormeria.howear.view.home

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.CollectionUtils
import com.google.gson.Gson
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.EquipmentExposureExtendInfo
import com.tormeria.common.burypoint.IndexFuncClickExtendInfo
import com.tormeria.common.helper.HomeConfigHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.bodyindex.net.HealthIndexRepository
import com.tormeria.howear.databinding.NewFragmentDeviceHomepageV2Binding
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.device.DeviceDetailActivity
import com.tormeria.howear.view.home.device.view.DeviceCardView
import com.tormeria.howear.view.home.device.view.DeviceComponentFillMultipleCardView
import com.tormeria.howear.view.home.device.view.WatchConnectCardView
import com.tormeria.howear.view.home.dialog.DeviceAddDialog
import com.tormeria.howear.view.home.dialog.HomepageDeviceListDialog
import com.tormeria.howear.view.home.feedvideo.OnHomeFeedVideoDataListener
import com.tormeria.howear.view.home.viewmodel.DeviceHomePageViewModel
import java.lang.ref.WeakReference

class NewDeviceHomePageFragmentV2 :
    BaseFragment<DeviceHomePageViewModel, NewFragmentDeviceHomepageV2Binding>(),
    OnHomeFeedVideoDataListener {

    private var addDeviceDialog: DeviceAddDialog? = null
    private var isLoadBanner = false
    private var mDeviceListDialog: HomepageDeviceListDialog? = null
    private var watchConnectCardView: WatchConnectCardView? = null

    /**
     * Reconnects and clears the card area, then picks the legacy or the V2 watch layout by product
     * id.
     */
    private fun showDeviceInfoView(deviceModel: DeviceModel) {
        reconnect(deviceModel)
        mBinding.deviceInfoCardView.removeAllViews()
        if (!isBodyIndexWatch(deviceModel.productId)) {
            showLegacyDeviceInfoView(deviceModel)
            // The scenario banner belongs only to the V2 layout, so it is hidden for other
            // devices.
            if (isLoadBanner || mBinding.viewScenarioBanner.visibility == View.VISIBLE) {
                mBinding.viewScenarioBanner.visibility = View.GONE
            }
            return
        }

        showWatchV2DeviceInfoView(deviceModel)
        loadScenarioBanner()
    }

    private fun showLegacyDeviceInfoView(deviceModel: DeviceModel) {
        // Drops the V2 card reference, since its view is removed with the card area.
        watchConnectCardView = null
        clearHomeV2BelowCards()
        // Product ids 0, 6 and 9 keep the existing component card so showEquipmentFunctionView can
        // reuse it as child 0. Every other device starts from an empty container.
        if (deviceModel.productId != 0 && deviceModel.productId != 6 && deviceModel.productId != 9) {
            mBinding.equipmentFunctionComponentCardView.removeAllViews()
        }
        mBinding.equipmentFunctionComponentCardView.visibility = View.VISIBLE
        val deviceCardView = DeviceCardView(mContext)
        deviceCardView.setDeviceInfo(deviceModel) {
            reconnect(deviceModel)
        }
        deviceCardView.setOnClickListener { v: View? ->
            val bundle = Bundle()
            bundle.putSerializable("deviceModel", deviceModel)
            Navigator.start(
                mContext,
                DeviceDetailActivity::class.java, bundle
            )

            // 埋点：设备入口点击。
            val equipmentExtend = EquipmentExposureExtendInfo(
                deviceModel.productId.toString(),
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )
            BuryPointManager.postEvent(
                "click", "equipment_click",
                "homePage", BuryPointManager.sourcePageId,
                System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(equipmentExtend)
            )
        }
        mBinding.deviceInfoCardView.addView(deviceCardView)

        // Reuses the current component list. A null or empty list clears the container.
        showFunctionComponentView(mViewModel.mFunctionComponentList.value)
        mBinding.viewPage.visibility = View.VISIBLE
        maybeSwitchHomeFeed(deviceModel)
        reportEquipmentExposure(deviceModel)
    }

    private fun showWatchV2DeviceInfoView(deviceModel: DeviceModel) {
        mBinding.equipmentFunctionComponentCardView.removeAllViews()
        mBinding.equipmentFunctionComponentCardView.visibility = View.GONE
        // This hidden DeviceCardView must be added before the WatchConnectCardView so it sits at
        // index 0. refreshConnectStatus only reads child 0 as a DeviceCardView for the connect
        // refresh and the update check, so V2 watches rely on it too.
        val legacyCard = DeviceCardView(mContext).apply {
            visibility = View.GONE
            setDeviceInfo(deviceModel) {
                reconnect(deviceModel)
            }
        }
        mBinding.deviceInfoCardView.addView(legacyCard)
        val connectCardView = WatchConnectCardView(mContext)
        watchConnectCardView = connectCardView
        connectCardView.apply {
            setDeviceInfo(deviceModel) {
                reconnect(deviceModel)
            }
            setOnCardClick {
                val bundle = Bundle()
                bundle.putSerializable("deviceModel", deviceModel)
                Navigator.start(
                    this@NewDeviceHomePageFragmentV2.mContext,
                    DeviceDetailActivity::class.java, bundle
                )

                val equipmentExtend = EquipmentExposureExtendInfo(
                    deviceModel.productId.toString(),
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
                BuryPointManager.postEvent(
                    "click", "equipment_click",
                    "homePage", BuryPointManager.sourcePageId,
                    System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(equipmentExtend)
                )
                reportBodyIndexClick("watch_device_click")
            }
            setOnDialLinkClick {
                reportBodyIndexClick("watch_dial_click")
            }
            setOnConsumptionClick {
                reportBodyIndexClick("consumption_click")
            }
            setOnRecoveryClick {
                Navigator.start(this@NewDeviceHomePageFragmentV2.mContext, "/health/recoveryIndex")
            }
        }
        mBinding.deviceInfoCardView.addView(connectCardView)
        refreshWatchDailyMetrics()
        setupHomeV2BelowCards()
        // Binds the cached day first, if any, so the cards show data before refreshHealthIndex
        // returns.
        HealthIndexRepository.currentDay()?.let { bindHealthIndex(it) }
        refreshHealthIndex()
        mBinding.viewPage.visibility = View.VISIBLE
        maybeSwitchHomeFeed(deviceModel)
        reportEquipmentExposure(deviceModel)
    }

    /**
     * Sends one exposure event each time a device layout is built.
     */
    private fun reportEquipmentExposure(deviceModel: DeviceModel) {
        val equipmentExtend = EquipmentExposureExtendInfo(
            deviceModel.productId.toString(),
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
        BuryPointManager.postEvent(
            "exposure",
            "equipment_exposure", "homePage",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(equipmentExtend)
        )
    }

    private fun refreshConnectStatus() {
        // 刷新设备连接状态
        if (mBinding.deviceInfoCardView.childCount > 0 &&
            mBinding.deviceInfoCardView.getChildAt(0) != null &&
            mBinding.deviceInfoCardView.getChildAt(0) is DeviceCardView
        ) {
            val deviceCardView = mBinding.deviceInfoCardView.getChildAt(0) as DeviceCardView
            LogUtils.i("DeviceHomePageFragment", "refreshConnectStatus")
            deviceCardView.refreshDeviceConnectStatus()

            // 这里提交检测设备版本更新逻辑，当设备连接成功时，检测设备版本是否需要更新
            deviceCardView.deviceData?.let {
                if (isConnect(it)) {
                    // The update check runs once per device. The flag is set right after the
                    // request, so later connects skip it.
                    if (!HomeConfigHelper.isDeviceUpdated(it)) {
                        // 检测设备版本是否需要更新
                        mViewModel.checkUpdate(it)
                        HomeConfigHelper.setDeviceUpdated(it, true)
                    }
                }
            }
        }

        // Every child is scanned because in the V2 layout the WatchConnectCardView is at index 1,
        // behind the hidden legacy card.
        for (i in 0 until mBinding.deviceInfoCardView.childCount) {
            val child = mBinding.deviceInfoCardView.getChildAt(i)
            if (child is WatchConnectCardView) {
                child.refreshConnectStatus()
                child.refreshBattery()
            }
        }
    }

    private fun showAddDeviceDialog() {
        // Tapping while the dialog is open closes it instead of opening a second one.
        if (addDeviceDialog != null && addDeviceDialog!!.isShowing) {
            addDeviceDialog?.dismiss()
            return
        }
        // The dialog is built once and reused, with the position measured on first creation.
        if (addDeviceDialog == null) {
            val location = getAddDeviceIconWindowLocation(mBinding.addDevice)
            addDeviceDialog = DeviceAddDialog(
                mContext,
                com.tormeria.commonui.R.style.BaseDialog2,
                location[0],
                location[1],
                {
                    // 添加设备
                    if (activity != null) {
                        (activity as MainUIActivity?)?.let {
                            PageEventManager.get()
                                .onEventMessage(PageEventConstants.EVENT_ADD_DEVICE)
                            it.addDevice()
                        }
                    }
                },
                {
                    // Only the scan path drops the dialog, so the next tap builds a new one at the
                    // current icon location. The add path keeps the cached dialog and its first
                    // location.
                    addDeviceDialog = null
                    // 扫码创建
                    if (activity != null) {
                        (activity as MainUIActivity?)?.let {
                            it.scanQr()
                        }
                    }
                }
            )
        }
        addDeviceDialog?.showAddDeviceDialog()
    }

    private fun showDeviceListDialog(deviceMac: String?) {
        // 弹出底部设备列表弹窗
        if (mDeviceListDialog != null && mDeviceListDialog!!.isShowing) {
            mDeviceListDialog?.dismiss()
            return
        }
        mBinding.myDeviceShow.setImageDrawable(
            ContextCompat.getDrawable(
                requireContext(),
                com.tormeria.commonui.R.drawable.icon_my_device_update
            )
        )
        // Throws if the device list has not been loaded yet.
        val mDeviceList = mViewModel.mDeviceList.value!!
        val location = getAddDeviceWindowLocation(mBinding.addDevice)
        // Unlike the add dialog, the list dialog is rebuilt on every open, so it always shows the
        // latest device list.
        mDeviceListDialog = HomepageDeviceListDialog(
            mContext,
            mDeviceList,
            com.tormeria.commonui.R.style.BaseDialog2,
            location[0],
            location[1],
            deviceMac,
            {
                // 选择设备
                switchDevice(it)
                // The fragment switches locally first, then broadcasts the mac for other
                // listeners.
                EventMgr.switchDeviceEvent.post(it.mac)
            })
        // Restores the icon that was swapped above, so the icon shows the open state only while
        // the list is up.
        mDeviceListDialog?.setOnDismissListener {
            mBinding.myDeviceShow.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    com.tormeria.commonui.R.drawable.icon_homepage_my_device_show
                )
            )
        }
        mDeviceListDialog?.showDeviceListDialog()
    }

    private fun showEquipmentFunctionView(homeComponentList: List<FunctionComponentModel>?) {
        // Does nothing while there are no devices or the fragment is detached.
        if (mViewModel.mDeviceList.value == null || mViewModel.mDeviceList.value!!.isEmpty() ||
            activity == null
        ) {
            return
        }
        val currentDeviceModel = getCurrentDeviceModel()
        // Body-index watches hide this container, so components are never filled for them.
        if (currentDeviceModel != null && isBodyIndexWatch(currentDeviceModel.productId)) return
        if (homeComponentList == null || CollectionUtils.isEmpty(homeComponentList) || currentDeviceModel == null) {
            // 没有功能组件
            mBinding.equipmentFunctionComponentCardView.removeAllViews()
            return
        }
        // The container is expected to hold only a DeviceComponentFillMultipleCardView. Any other
        // first child makes this cast throw.
        var multipleCardView =
            if (mBinding.equipmentFunctionComponentCardView.childCount > 0
            ) mBinding.equipmentFunctionComponentCardView.getChildAt(0) as DeviceComponentFillMultipleCardView
            else null
        if (multipleCardView == null) {
            val componentFillMultipleCardView = DeviceComponentFillMultipleCardView(mContext)
            mBinding.equipmentFunctionComponentCardView.addView(componentFillMultipleCardView)
            multipleCardView = componentFillMultipleCardView
        }
        multipleCardView.setEquipmentFunctionList(
            WeakReference(activity as AppCompatActivity),
            currentDeviceModel,
            homeComponentList
        )
        // The health-data request is queued after the card is set up. The activity is checked
        // again because it may have been destroyed before the post runs.
        multipleCardView.post {
            if (activity != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
                mViewModel.getHealthData(WeakReference(activity as AppCompatActivity?), currentDeviceModel)
            }
        }

        // 埋点：应用入口曝光
        for (functionComponentModel in homeComponentList) {
            val indexFuncClickExtendInfo = IndexFuncClickExtendInfo(
                "5",
                functionComponentModel.appFunctionId.toString(),
                functionComponentModel.name.toString(),
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )
            BuryPointManager.postEvent(
                "exposure", "myApp_exposure",
                "homePage", BuryPointManager.sourcePageId,
                System.currentTimeMillis(), Gson().toJson(indexFuncClickExtendInfo)
            )
        }
    }

    private fun showEquipmentFunctionHealthData(healthData: Map<Int, Map<String, String>>?) {
        // Health data that arrives before the component card exists is dropped.
        if (mBinding.equipmentFunctionComponentCardView.childCount <= 0) return
        val viewGroup = mBinding.equipmentFunctionComponentCardView.getChildAt(0)
        val functionComponentCardView = viewGroup as DeviceComponentFillMultipleCardView
        functionComponentCardView.setHealthData(healthData)
    }
}
