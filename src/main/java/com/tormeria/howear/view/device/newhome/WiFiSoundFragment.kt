/*
 * Shows the detail screen for a Wi-Fi sound device described by the DeviceModel passed in the
 * fragment arguments, keeping its info, other and feature views in step with device-service
 * events. One listener receives connection state, battery, audio pairing and glasses Wi-Fi events
 * and routes each to the matching view refresh. Wi-Fi status is pulled: while the device is
 * connected, a query goes to the glasses AI service, and the answer comes back as a Wi-Fi state
 * event filtered by MAC. Update checks go through the view model, whose LiveData drives a single
 * update dialog. The lateinit model is set in initData, and initViews and the callback read it
 * without checking.
 */
package com.tormeria.howear.view.device.newhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.helper.HomeConfigHelper
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.utils.NotificationsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.view.CommonNotifyView
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.howear.databinding.FragmentWifiSoundBinding
import com.tormeria.howear.view.device.FunctionComponentHelper
import com.tormeria.howear.view.home.device.ConnectedUIHelper
import com.tormeria.howear.view.home.device.viewmodel.SoundDeviceViewModel

import java.lang.ref.WeakReference

class WiFiSoundFragment : BaseFragment<SoundDeviceViewModel, FragmentWifiSoundBinding>() {

    /**
     * False when arguments or the key are missing; when true, a completed unbind also finishes the
     * host activity.
     */
    private val isDeviceDetail by lazy { arguments?.getBoolean("isDeviceDetail") == true }
    private lateinit var model: DeviceModel
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Set from outside the fragment and consumed once by beginConnectedProcess on the next resume.
     */
    var isShowConnected: Boolean = false
    private var helper: ConnectedUIHelper? = null
    /**
     * Limits onResume to one update check; it is only set when the device is connected, so a
     * resume while disconnected leaves it false and the next resume tries again.
     */
    private var isFirstCheckUpdate = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces whatever layout params inflation produced, so the root fills its parent.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun initData() {
        super.initData()
        val serializable = arguments?.getSerializable("deviceModel")
        // The cast throws if the argument is absent or is not a DeviceModel.
        model = serializable as DeviceModel
        // The listener stays registered until onDestroy, not onDestroyView, so events may arrive
        // while the view is being recreated.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_PAIR_AUDIO,
            EventType.TYPE_GLASSES_WIFI_STATE
        )
        mBinding.infoView.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
        mBinding.viewDeviceFeature.setDeviceInfo(model)
        // Asks for the current Wi-Fi state at once instead of waiting for the next event.
        refreshWifiFromDevice()
    }

    override fun initViews() {
        super.initViews()
        helper = ConnectedUIHelper(mContext, model, mBinding.notifyView, null)

        initNotifyView()

        mBinding.tvDeleteDevice.setOnClickListener {
            deleteDeviceDialog(model)
        }
    }

    override fun onResume() {
        super.onResume()
        helper?.showNotifyTip()
        refreshWifiFromDevice()
        // While this flag is set, onResume skips both the connection flow and the update check.
        if (!HomeConfigHelper.getHomeConfifFlag()) {
            beginConnectedProcess()
            if (!isFirstCheckUpdate) {
                val device = ServiceManager.getDeviceService()
                if (device.isConnected(model.mac)) {
                    isFirstCheckUpdate = true
                    mViewModel.checkUpdate(model)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

    override fun addObserve() {
        super.addObserve()
        // A non-null value shows both the tip and the dialog; null only hides the tip.
        mViewModel.getUpdateLiveData().observe(this) {
            if (it != null) {
                mBinding.viewDeviceOther.showUpdateTip(true)
                show(it)
            } else {
                mBinding.viewDeviceOther.showUpdateTip(false)
            }
        }
        EventMgr.getCommonEvent().subscribe(this) {
            // Only the value 7 triggers a name refresh; a payload that is not an Int makes the
            // cast throw.
            if (it as Int == 7) {
                mBinding.infoView.refreshDeviceName()
            }
        }
        // Closes the loading dialog opened by untieDevice; the toast is shown whichever screen
        // hosts the fragment.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            if (isDeviceDetail) {
                activity?.finish()
            }
        }
    }

    private fun initNotifyView() {
        mBinding.notifyView.setTitle(getString(R.string.device_notify_tip_title))
        mBinding.notifyView.setContentHint(getString(R.string.device_notify_tip_content))
        mBinding.notifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener {
            // Ignoring the tip does nothing here.
            override fun onIgnoreClick() {}

            override fun onConfirmClick() {
                NotificationsUtils.requestNotifyListeners(mContext)
            }

            override fun onCloseClick() {
                // Closing the tip is recorded in NotifyViewManager rather than just hidden
                // locally.
                NotifyViewManager.closeDeviceTip()
            }
        })
    }

    private fun featuresJump(model: FunctionComponentModel) {
        val activity = (activity as? AppCompatActivity) ?: return
        FunctionComponentHelper.jumpToFunctionComponentDetailPage(
            WeakReference(activity),
            model,
            this.model
        )
    }

    /**
     * 蓝牙事件
     */
    private val mCallback = object : OnEventListener {
        // Every handled type updates views through mBinding, so events are handled only while the
        // listener is registered.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    refreshConnectState(code)
                }

                EventType.TYPE_DEVICE_BATTERY -> {
                    mBinding.infoView.refreshBattery()
                }

                EventType.TYPE_PAIR_AUDIO -> {
                    helper?.handlerAudiPair()
                }

                EventType.TYPE_GLASSES_WIFI_STATE -> {
                    // Casts without a check, so this event type must carry a Bundle; events for
                    // any other device's MAC are dropped.
                    val bundle = data as Bundle
                    val mac = bundle.getString("mac") ?: ""
                    if (mac == model.mac) {
                        val ssid = bundle.getString("ssid") ?: ""
                        syncWifiUi(code, ssid)
                    }
                }

                else -> {}
            }
        }
    }

    /**
     * All three views refresh for every state code; only a connection also triggers the Wi-Fi
     * query and update check.
     */
    private fun refreshConnectState(code: Int) {
        mBinding.infoView.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()
        mBinding.viewDeviceFeature.refreshConnectState()
        if (code == DeviceState.STATE_CONNECTED) {
            refreshWifiFromDevice()
            // A connection that arrives while paused or while the flag is set skips the update
            // check; onResume does not repeat it if isFirstCheckUpdate is already true.
            if (isResumed && !HomeConfigHelper.getHomeConfifFlag()) {
                mViewModel.checkUpdate(model)
            }
        }
    }

    private fun refreshWifiFromDevice() {
        // Returns early when called before initData has assigned model.
        if (!::model.isInitialized) return
        val device = ServiceManager.getDeviceService()
        if (device.isConnected(model.mac)) {
            ServiceManager.getGlassesAiService().sendWifiConnectQuery()
        }
    }

    /** 同步 Wi‑Fi 状态文案与详情副标题（联网状态 / 已连接 SSID） */
    private fun syncWifiUi(state: Int, wifiNameStr: String) {
        // The state code goes to the info view, and the SSID goes to the other view's subtitle.
        mBinding.infoView.refreshWifiState(state)
        mBinding.viewDeviceOther.refreshWifiState(wifiNameStr)
    }

    /**
     * 开始连接流程
     */
    private fun beginConnectedProcess() {
        if (isShowConnected) {
            // The flag is cleared before the helper runs, so each setting starts the connection
            // flow at most once.
            isShowConnected = false
            helper?.beginConnectedProcess()
        }
    }

    private fun show(updateModel: DeviceUpdataModel) {
        // Keeps two update dialogs from stacking; once the old one is dismissed, a new dialog
        // replaces it.
        if (updateDialog != null && updateDialog?.isShowing == true) return
        updateDialog = DeviceUpdateDialog(mContext, model.mac, updateModel)
        updateDialog?.show()
    }

    private fun deleteDeviceDialog(device: DeviceModel) {
        val dialog = CommonBottomTipDialog(
            mContext, getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5), arrayOf(
                getString(
                    R.string.dialog_quxiao
                ), getString(R.string.dialog_queding)
            )
        )
        // The lambda takes no button argument, so it unbinds the device whenever the dialog
        // invokes its callback.
        dialog.setCallBack {
            untieDevice(device)
        }
        dialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // The loading dialog stays up until the unbind event handler in addObserve dismisses it.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }
}
