/*
 * Shows the home tab for one phone-shell device and routes the user from it into that device's
 * features. The device comes from the fragment arguments in initData. initViews, onResume, the
 * device-service callback and the dialogs all depend on it, so initData must run first. Each
 * feature tile checks Bluetooth and the connection before it navigates and sends a click index. An
 * update check starts either on the first resume with the device connected or on a connect event
 * while resumed. Its result arrives through the view model's live data, and onDestroy removes
 * every subscription and the device listener.
 */
package com.tormeria.howear.view.device.newhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.SoundConnectTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.howear.databinding.FragmentPhoneShellDeviceBinding
import com.tormeria.howear.view.home.device.viewmodel.JacketDeviceViewModel
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.ocr.CameraTransActivity
import com.tormeria.module.jacket.oneTrans.OneTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity

/**
 * 手机壳设备Tab
 */
class PhoneShellDeviceFragment : BaseFragment<JacketDeviceViewModel, FragmentPhoneShellDeviceBinding>() {

    /**
     * One lazily created tip dialog serves both failure branches of checkConnect, so only one such
     * tip can be on screen at a time.
     */
    private val mConnectTipDialog: SoundConnectTipDialog by lazy { SoundConnectTipDialog(mContext) }
    /**
     * Kept so showUpdateDialog can tell whether a previous update dialog is still visible.
     */
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Becomes true once an update check has been started, either from onResume or from a connect
     * event. After that, onResume stops starting checks.
     */
    private var isFirstCheckUpdate: Boolean = false
    /**
     * Assigned in initData and read by initViews, onResume, the click handlers and the device
     * callback, so it must be set before any of them run.
     */
    private lateinit var model: DeviceModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces the root's layout params so the tab fills its container in both directions.
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun initData() {
        super.initData()
        // The "deviceModel" argument is required, because casting a missing value to the non-null
        // DeviceModel throws.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // Only state and battery events reach mCallback, and the same listener object is
        // unregistered in onDestroy.
        ServiceManager.getDeviceService().registerListener(mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY
        )
    }
    override fun initViews() {
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
        // The literal 0 triggers the update-check branch only if it equals
        // DeviceState.STATE_CONNECTED and the fragment is resumed. Otherwise this call just
        // refreshes both info views and the comm tile's visibility.
        refreshConnectState(0)

        mBinding.ivOneKeyTranslateTitle.setImageResource(R.drawable.ic_one_translation_hw)
        mBinding.ivSiTitle.setImageResource(R.drawable.ic_si_hw)

        // Each feature tile follows this pattern: return early when checkConnect shows a tip,
        // otherwise open the screen and report its click index. The indices run from 0 here to 6
        // for the robot tile.
        mBinding.clOneKeyTranslate.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, OneTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(0)
        }
        mBinding.clSi.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/ai/simInter")
            DeviceBuryPointMgr.sendJacketPageClick(1)
        }
        mBinding.clMeeting.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/jacket/meeting")
            DeviceBuryPointMgr.sendJacketPageClick(2)
        }

        mBinding.clOcr.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, CameraTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(3)
        }
        mBinding.clP2p.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, FaceTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(4)
        }
        mBinding.clComm.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, SelectCommActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(5)
        }
        // Unbinding is not gated by checkConnect, so a device can be removed while it is
        // disconnected.
        mBinding.tvDeleteDevice.setOnClickListener {
            deleteDeviceDialog(model)
        }
        mBinding.layoutAiRobot.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, JacketRobotActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(6)
        }
    }

    override fun onResume() {
        super.onResume()
        // If the device is not connected, the flag stays false and the next resume tries again. A
        // connect event that arrives while resumed does the check instead, through
        // refreshConnectState.
        if (!isFirstCheckUpdate) {
            if (ServiceManager.getDeviceService().isConnected(model.mac)) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
        // Exposure is reported on every resume, not only the first.
        DeviceBuryPointMgr.sendJacketPageExposure()
    }

    override fun addObserve() {
        super.addObserve()
        // 设备更新
        mViewModel.getUpdateLiveData().observe(this) {
            // A null result hides the update tip. A non-null result shows the tip and opens the
            // update dialog.
            if (it == null) {
                mBinding.viewDeviceOther.showUpdateTip(false)
            } else {
                mBinding.viewDeviceOther.showUpdateTip(true)
                showUpdateDialog(it)
            }
        }

        EventMgr.getCommonEvent().subscribe(this) {
            // The event value is cast to Int, and only 7 is handled, by refreshing the device info
            // view. Every other value is ignored.
            when (it as Int) {
                7 -> {
                    mBinding.viewDeviceInfo.refreshDeviceState()
                }
            }
        }
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // Closes the loading dialog that untieDevice opened, then confirms the unbind with a
            // toast.
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip19))
        }
        EventMgr.getAiEnergyArrears().subscribe(this) { pair ->
            val type = pair.first
            val remindStatus = pair.second
            // Only type 4 is handled. The isAdded check stops the dialog from being built with the
            // fragment's context after the fragment is detached.
            if (type != 4) return@subscribe
            if (!isAdded) return@subscribe
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, remindStatus).show()
        }
    }

    private fun checkConnect(): Boolean {
        // Bluetooth being off is checked before the connection, so that tip wins when both fail.
        // When the dialog is already showing, its text is left unchanged.
        if (!BleUtils.isBlueEnable()) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(com.tormeria.commonui.R.string.tip25))
                mConnectTipDialog.show()
            }
            return false
        }
        if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(com.tormeria.commonui.R.string.jacket_connect_tip))
                mConnectTipDialog.show()
            }
            return false
        }
        // Returns true only when Bluetooth is on and the device service reports this mac as
        // connected.
        return true
    }

    private fun refreshConnectState(state: Int) {
        mBinding.viewDeviceInfo.refreshDeviceState()
        mBinding.viewDeviceOther.refreshConnectState()
        // Checking only while resumed keeps a background connect event from opening the update
        // dialog. Setting the flag keeps onResume from repeating the check.
        if (state == DeviceState.STATE_CONNECTED && isResumed) {
            mViewModel.checkUpdate(model)
            isFirstCheckUpdate = true
        }
        // 沟通功能是否显示
        mBinding.clComm.visibility =
            if (DeviceDao.isSupport(204)) View.GONE else View.VISIBLE
    }


    /**
     * 解绑设备的dialog
     */
    private fun deleteDeviceDialog(device: DeviceModel) {
        val dialog = CommonBottomTipDialog(
            mContext,
            getString(com.tormeria.commonui.R.string.dialog_jiechupeidui),
            getString(com.tormeria.commonui.R.string.dialog_tip5),
            arrayOf(
                getString(com.tormeria.commonui.R.string.dialog_quxiao),
                getString(com.tormeria.commonui.R.string.dialog_queding)
            )
        )
        dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {

            // Only the dialog's confirm callback starts the unbind.
            override fun onSuccess() {
                untieDevice(device)
            }
        })
        dialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // The loading dialog stays up until the unbind event handler in addObserve dismisses it.
        LoadingDialog.showLoading(getContext())
        ServiceManager.getDeviceService().unbind(model)
    }

    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // Repeated live-data emissions do not stack dialogs. A new dialog is built only once the
        // previous one is no longer showing.
        if (updateDialog?.isShowing == true) return
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                // The event code is passed through as the connection state that
                // refreshConnectState compares with STATE_CONNECTED.
                EventType.TYPE_DEVICE_STATE -> refreshConnectState(code)
                EventType.TYPE_DEVICE_BATTERY -> mBinding.viewDeviceInfo.refreshDeviceState()
                else -> {}
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each EventMgr subscription is keyed by this fragment, so unsubscribing with this removes
        // the three subscriptions made in addObserve.
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }
}
