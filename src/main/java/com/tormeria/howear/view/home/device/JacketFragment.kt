/*
 * Shows the page for one bound jacket device. It reads the DeviceModel passed in its arguments,
 * fills the info views, and opens a feature screen only after a Bluetooth and connection check
 * passes. Device-service events drive refreshConnectState, which redraws the connection state and,
 * when the device is connected while the fragment is resumed, asks the view model for an update
 * check. The view model's update LiveData then shows or hides the update tip and dialog. Unbinding
 * runs from the dialog to untieDevice to the unbind event, and onDestroy removes the listeners
 * added in initData and addObserve.
 */
package com.tormeria.howear.view.home.device

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.helper.HomeConfigHelper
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
import com.tormeria.howear.databinding.FragmentJacketBinding
import com.tormeria.howear.view.home.device.viewmodel.JacketDeviceViewModel
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.ocr.CameraTransActivity
import com.tormeria.module.jacket.oneTrans.OneTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity

class JacketFragment : BaseFragment<JacketDeviceViewModel, FragmentJacketBinding>() {
    /**
     * Set true after any update check. Once true, onResume never checks again, though
     * refreshConnectState still checks on every connected event.
     */
    private var isFirstCheckUpdate = false
    /**
     * Kept so that a second update result does not open another dialog over one already showing.
     */
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Created on the first failed checkConnect and reused for both the Bluetooth-off tip and the
     * not-connected tip.
     */
    private val mConnectTipDialog by lazy { SoundConnectTipDialog(mContext) }
    /**
     * Assigned in initData. Reading it before that throws UninitializedPropertyAccessException.
     */
    private lateinit var model: DeviceModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Forces full-size layout params on the root view built by the base class. A null view is
        // returned unchanged.
        val layoutParam = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        view?.let {
            it.layoutParams = layoutParam
        }
        return view
    }

    override fun initData() {
        super.initData()
        // The "deviceModel" argument must be present, because casting null to the non-null
        // DeviceModel throws.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // Only state and battery events are subscribed, and these are the two types mCallback
        // handles.
        ServiceManager.getDeviceService()
            .registerListener(mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY)
    }

    override fun initViews() {
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
        // Draws the initial connection state before any device event has arrived.
        refreshConnectState(0)
        mBinding.ivOneKeyTranslateTitle.setImageResource(R.drawable.ic_one_translation_hw)
        mBinding.ivSiTitle.setImageResource(R.drawable.ic_si_hw)

        // Each feature tile follows the same pattern: checkConnect first and an early return on
        // failure, then navigation and a click index from 0 to 6 for that tile.
        mBinding.clOneKeyTranslate.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, OneTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(0)
        }
        mBinding.clSi.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            // This tile and the meeting tile open routes by path string rather than by activity
            // class.
            Navigator.start(mContext, "/ai/simInter")
            DeviceBuryPointMgr.sendJacketPageClick(1)
        }
        mBinding.clMeeting.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, "/jacket/meeting")
            DeviceBuryPointMgr.sendJacketPageClick(2)
        }
        mBinding.clOcr.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, CameraTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(3)
        }
        mBinding.clP2p.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, FaceTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(4)
        }
        mBinding.clComm.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, SelectCommActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(5)
        }

        // Delete has no connection check, so a device can be unbound while disconnected.
        mBinding.tvDeleteDevice.setOnClickListener { deleteDeviceDialog(model) }

        mBinding.layoutAiRobot.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, JacketRobotActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(6)
        }
    }

    override fun onResume() {
        super.onResume()
        // All three conditions must hold: no check done yet, the service reports this MAC as
        // connected, and the home config flag is false.
        if (!isFirstCheckUpdate && ServiceManager.getDeviceService().isConnected(model.mac) && !HomeConfigHelper.getHomeConfifFlag()) {
            isFirstCheckUpdate = true
            mViewModel.checkUpdate(model)
        }
        // Exposure is sent on every resume, whether or not an update check ran.
        DeviceBuryPointMgr.sendJacketPageExposure()
    }

    override fun addObserve() {
        super.addObserve()

        // A null value means no update, which hides the tip. Any non-null value shows both the tip
        // and the dialog.
        mViewModel.getUpdateLiveData().observe(this) {
            if (it == null) {
                mBinding.viewDeviceOther.showUpdateTip(false)
                return@observe
            }
            mBinding.viewDeviceOther.showUpdateTip(true)
            showUpdateDialog(it)
        }

        EventMgr.getCommonEvent().subscribe(this) {
            when (it) {
                // Only common event 7 is handled. Every other value is ignored.
                7 -> {
                    mBinding.viewDeviceInfo.refreshDeviceName()
                }
            }
        }
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            // The loading dialog is dismissed before the emptiness check, so the spinner from
            // untieDevice closes even for an empty value. Only a non-empty value shows the toast.
            if (TextUtils.isEmpty(it)) return@subscribe
            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip19))

            // With the home config flag set, the hosting activity closes after a successful
            // unbind.
            if (HomeConfigHelper.getHomeConfifFlag()) {
                activity?.finish()
            }
        }
        EventMgr.getAiEnergyArrears().subscribe(this) {
            val type = it.first
            val energy = it.second
            // Only type 4 is acted on. The isAdded check stops the dialog from being built with a
            // fragment that is no longer attached.
            if (type != 4) return@subscribe
            if (!this@JacketFragment.isAdded) return@subscribe
            //能量不足弹窗
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, energy).show()
        }
    }

    /**
     * 检测当前设备连接
     */
    private fun checkConnect(): Boolean {
        // Bluetooth is checked first. Each tip is shown only if the dialog is not already up, so
        // repeated taps do not call show again.
        if (!BleUtils.isBlueEnable()) {
            if (!mConnectTipDialog.isShowing) {
                val tip = getString(com.tormeria.commonui.R.string.tip25)
                mConnectTipDialog.setTip(tip)
                mConnectTipDialog.show()
            }
            return false
        }
        val deviceService = ServiceManager.getDeviceService()
        // Only productId 4 or 12 passes. Any other product fails the check below even when the
        // service reports it connected.
        val customFlag = when (model.productId) {
            4 -> true
            12 -> true
            else -> false
        }
        if (!deviceService.isConnected(model.mac) || !customFlag) {
            if (!mConnectTipDialog.isShowing) {
                val tip = getString(com.tormeria.commonui.R.string.jacket_connect_tip)
                mConnectTipDialog.setTip(tip)
                mConnectTipDialog.show()
            }
            return false
        }
        return true
    }

    /**
     * 刷新连接状态
     */
    private fun refreshConnectState(connState: Int) {
        mBinding.viewDeviceInfo.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()

        // Checks for an update whenever the device connects while resumed, and sets the flag so
        // that onResume does not repeat the check.
        if (connState == DeviceState.STATE_CONNECTED && isResumed && !HomeConfigHelper.getHomeConfifFlag()) {
            mViewModel.checkUpdate(model)
            isFirstCheckUpdate = true
        }

        // Re-evaluated on every connection event: the comm tile is hidden when
        // DeviceDao.isSupport(204) is true.
        mBinding.clComm.visibility = if (DeviceDao.isSupport(204))
            View.GONE
        else
            View.VISIBLE
    }

    /**
     * 解绑设备弹窗
     */
    private fun deleteDeviceDialog(device: DeviceModel) {
        val buttons = arrayOf(
            getString(com.tormeria.commonui.R.string.dialog_quxiao),
            getString(com.tormeria.commonui.R.string.dialog_queding)
        )
        val dialog = CommonBottomTipDialog(
            mContext,
            getString(com.tormeria.commonui.R.string.dialog_jiechupeidui),
            getString(com.tormeria.commonui.R.string.dialog_tip5),
            buttons
        )

        // The callback given to setCallBack starts the unbind. Which button fires it is decided
        // inside CommonBottomTipDialog.
        dialog.setCallBack { untieDevice(device) }
        dialog.show()
    }

    /**
     * 解绑设备
     */
    private fun untieDevice(model: DeviceModel) {
        // The loading dialog stays up until the unbind event observed in addObserve dismisses it.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    /**
     * 显示更新弹窗
     */
    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // While a dialog is showing, new update data is dropped. A dismissed dialog is replaced by
        // a new instance.
        if (updateDialog != null && updateDialog!!.isShowing) {
            return
        }
        val mac = model.mac
        updateDialog = DeviceUpdateDialog(mContext, mac, data)
        updateDialog!!.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        // The update LiveData observer is bound to this fragment's lifecycle, so it needs no
        // manual removal here.
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

    /**
     * Initialized during construction, so it already exists when initData registers it.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // For state events, code carries the connection state compared against
                // DeviceState.STATE_CONNECTED.
                refreshConnectState(code)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                // Battery events only redraw the battery view. Their code and data are not used.
                mBinding.viewDeviceInfo.refreshBattery()
            }
        }
    }

}
