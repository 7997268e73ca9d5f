/*
 * Shows one device's detail screen. The device model passed in the arguments fills the info,
 * feature and other-settings views. Events from the device service then push connection, battery,
 * audio-pair and network-share changes back into those views. initData must run before initViews,
 * because the helper is built from the model read there. Firmware update results arrive through
 * the view model's live data as a tip and a dialog. Unbinding opens a loading dialog that only the
 * unbind event, subscribed in addObserve, dismisses.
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
import com.tormeria.common.utils.NotificationsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.view.CommonNotifyView
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.howear.databinding.FragmentShareSoundBinding
import com.tormeria.howear.view.home.device.ConnectedUIHelper
import com.tormeria.howear.view.home.device.viewmodel.ShareSoundDeviceViewModel

class ShareSoundFragment : BaseFragment<ShareSoundDeviceViewModel, FragmentShareSoundBinding>() {

    private lateinit var model: DeviceModel
    private var helper: ConnectedUIHelper? = null
    /**
     * Limits the update check in onResume to one run per fragment instance. Later checks come only
     * from connect events in refreshConnectState.
     */
    private var isFirstCheckUpdate = false
    /**
     * Used only by beginConnectedProcess, which resets it before running the helper's connected
     * flow. Each time it is set to true, that flow runs at most once, on the next resume where the
     * home-config flag is false.
     */
    var isShowConnected = false
    /**
     * A missing argument reads as false. The flag decides whether a finished unbind also closes
     * the hosting activity.
     */
    private val isDeviceDetail by lazy { arguments?.getBoolean("isDeviceDetail") ?: false }
    private var updateDialog: DeviceUpdateDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaces the root view's layout params so it asks to fill its parent in both directions.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun initData() {
        super.initData()
        // The cast throws if the argument is missing or of another type. Every later method reads
        // this lateinit field, so it must be set here first.
        model = arguments?.getSerializable("deviceModel") as DeviceModel

        // The four event types registered here match the branches of mCallback. The same instance
        // is removed in onDestroy.
        ServiceManager.deviceService.registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_PAIR_AUDIO,
            EventType.TYPE_NETWORK_SHARE_SWITCH
        )

        mBinding.infoView.setDeviceInfo(model)
        mBinding.featureView.setDeviceInfo(activity as AppCompatActivity,model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
    }

    override fun initViews() {
        super.initViews()
        helper = ConnectedUIHelper(mContext, model, mBinding.notifyView, null)
        initNotifyView()
        mBinding.tvDeleteDevice.setOnClickListener {
           deleteDeviceDialog(model)
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.requestFeatureList(model)
    }

    override fun onResume() {
        super.onResume()
        helper?.showNotifyTip()
        // When the home-config flag is set, neither the connected flow nor the update check runs
        // on resume.
        if (!HomeConfigHelper.getHomeConfifFlag()) {
            beginConnectedProcess()
            // A first resume while disconnected leaves isFirstCheckUpdate false. The check then
            // waits for a later resume while connected, or for a connect event.
            if (!isFirstCheckUpdate && ServiceManager.deviceService.isConnected(model.mac)) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.deviceService.unregisterListener(mCallback)
    }

    override fun addObserve() {
        super.addObserve()
        // A null value means no update is available, so only the tip is hidden. A non-null model
        // shows the tip and also opens the dialog.
        mViewModel.getUpdateLiveData().observe(this) {
            if (it == null) {
                mBinding.viewDeviceOther.showUpdateTip(false)
            } else {
                mBinding.viewDeviceOther.showUpdateTip(true)
                showUpdateDialog(it)
            }
        }
        EventMgr.commonEvent.subscribe(this){
            // event 7 triggers a device name refresh
            if (it == 7){
                mBinding.infoView.refreshDeviceName()
            }
        }
        // Dismisses the loading dialog opened in untieDevice. The activity finishes only when the
        // screen was opened as a device detail.
        EventMgr.deviceUnBindEvent.subscribe(this){
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            if (isDeviceDetail) {
                activity?.finish()
            }
        }
        mViewModel.featureLiveData.observe(this){
            mBinding.featureView.setFeatureList(it)
        }
    }

    private fun initNotifyView() {
        mBinding.notifyView.setTitle(getString(R.string.device_notify_tip_title))
        mBinding.notifyView.setContentHint(getString(R.string.device_notify_tip_content))
        mBinding.notifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener {
            override fun onCloseClick() {
                NotifyViewManager.closeDeviceTip()//关闭通知栏权限开启提示
            }

            override fun onConfirmClick() {
                NotificationsUtils.requestNotifyListeners(mContext)
            }

            override fun onIgnoreClick() {
                // do nothing
            }
        })
    }

    /**
     * The property is initialised at construction, so it already exists when initData registers
     * it. The third callback argument is ignored, and unlisted event types do nothing.
     */
    private val mCallback = OnEventListener { type, code, _ ->
        when (type) {
            EventType.TYPE_DEVICE_STATE -> refreshConnectState(code)
            EventType.TYPE_DEVICE_BATTERY -> mBinding.infoView.refreshBattery()
            EventType.TYPE_PAIR_AUDIO -> helper?.handlerAudiPair()
            EventType.TYPE_NETWORK_SHARE_SWITCH -> {
                mBinding.infoView.refreshNetShareState()
                mBinding.viewDeviceOther.refreshNetworkShareState()
            }
            else -> Unit
        }
    }

    private fun refreshConnectState(code: Int) {
        mBinding.infoView.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()
        // Only a connect event while the fragment is resumed and the home-config flag is clear
        // re-runs the update check and sends a network-share state query to the device. Other
        // state codes just refresh the two views.
        if (code == DeviceState.STATE_CONNECTED && isResumed && !HomeConfigHelper.getHomeConfifFlag()) {
            mViewModel.checkUpdate(model)
            val cmd = BleOrderManager.watchService.getNetworkShareState(0)
            ServiceManager.deviceService.sendData(cmd)
        }
    }

    private fun beginConnectedProcess() {
        if (isShowConnected) {
            isShowConnected = false
            helper?.beginConnectedProcess()
        }
    }

    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // Keeps a repeated live-data emission from stacking a second dialog while one is open. A
        // closed dialog is replaced by a new one.
        if (updateDialog?.isShowing == true) return
        val mac = model.mac
        updateDialog = DeviceUpdateDialog(mContext, mac, data)
        updateDialog?.show()
    }

    private fun deleteDeviceDialog(device:DeviceModel){
        val dialog = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        // The dialog decides which button fires this callback. The fragment learns the unbind
        // result only through deviceUnBindEvent.
        dialog.setCallBack {
            untieDevice(device)
        }
        dialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // The parameter shadows the model field. The loading dialog stays up until the unbind
        // event handler in addObserve dismisses it.
        LoadingDialog.showLoading(context)
        ServiceManager.deviceService.unbind(model)
    }
}
