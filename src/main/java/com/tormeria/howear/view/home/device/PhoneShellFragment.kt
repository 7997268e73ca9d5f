/*
 * Shows a paired device's home screen: a device info view, a second info view, a grid of feature
 * entries and an unbind action. The device comes from a serialized DeviceModel argument read in
 * initData, and initViews binds it to the views and wires the click handlers. Every feature entry
 * passes through checkConnect, which blocks navigation and shows a tip dialog unless Bluetooth is
 * on and this device is connected. Device-service state and battery events drive
 * refreshConnectState, which redraws the views and may ask the view model for a firmware update
 * check. Update results arrive through live data and open DeviceUpdateDialog, and onDestroy
 * releases the listener and event subscriptions registered here.
 */
package com.tormeria.howear.view.home.device

import android.os.Bundle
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
import com.tormeria.howear.databinding.FragmentPhoneShellBinding
import com.tormeria.howear.view.home.device.viewmodel.JacketDeviceViewModel
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.ocr.CameraTransActivity
import com.tormeria.module.jacket.oneTrans.OneTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity

class PhoneShellFragment : BaseFragment<JacketDeviceViewModel, FragmentPhoneShellBinding>() {
    private lateinit var model: DeviceModel
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Set to true once an update check has been requested, so onResume does not request it again;
     * refreshConnectState ignores this flag and can request a check on any connected event.
     */
    private var isFirstCheckUpdate = false
    /**
     * State events pass the new state as code; battery events only trigger a redraw and ignore
     * both code and data.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshBattery()
            }
        }
    }

    /**
     * Built lazily on the first failed checkConnect; the same instance shows both the
     * Bluetooth-off tip and the disconnected tip.
     */
    private val mConnectTipDialog: SoundConnectTipDialog by lazy {
        SoundConnectTipDialog(mContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Makes the root fill its parent; nothing is set when super returns null.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun initData() {
        super.initData()
        // The cast throws if the argument is missing or not a DeviceModel, and every later use of
        // model depends on this assignment having run.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // Only these two event types reach mCallback; the registration is removed in onDestroy.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY
        )
    }

    override fun initViews() {
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
        // Draws the initial state; the update check inside runs only if the passed code equals
        // DeviceState.STATE_CONNECTED.
        refreshConnectState(0)

        mBinding.ivOneKeyTranslateTitle.setImageResource(R.drawable.ic_one_translation_hw)
        mBinding.ivSiTitle.setImageResource(R.drawable.ic_si_hw)

        // Each entry follows the same order: connection check, navigation, then a page-click
        // report with its own index from 0 to 6.
        mBinding.clOneKeyTranslate.setOnClickListener(View.OnClickListener {
            if (!checkConnect()) return@OnClickListener
            Navigator.start(mContext, OneTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(0)
        })
        mBinding.clSi.setOnClickListener(View.OnClickListener {
            if (!checkConnect()) return@OnClickListener
            Navigator.start(
                mContext, "/ai/simInter"
            )
            DeviceBuryPointMgr.sendJacketPageClick(1)
        })
        mBinding.clMeeting.setOnClickListener(View.OnClickListener {
            if (!checkConnect()) return@OnClickListener
            Navigator.start(mContext, "/jacket/meeting")
            DeviceBuryPointMgr.sendJacketPageClick(2)
        })
        mBinding.clOcr.setOnClickListener(View.OnClickListener {
            if (!checkConnect()) return@OnClickListener
            Navigator.start(mContext, CameraTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(3)
        })
        mBinding.clP2p.setOnClickListener(View.OnClickListener {
            if (!checkConnect()) return@OnClickListener
            Navigator.start(mContext, FaceTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(4)
        })
        mBinding.clComm.setOnClickListener(View.OnClickListener {
            if (!checkConnect()) return@OnClickListener
            Navigator.start(mContext, SelectCommActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(5)
        })
        // Unbinding is the one action here without a connection check, so it also works while
        // disconnected.
        mBinding.tvDeleteDevice.setOnClickListener(View.OnClickListener {
            deleteDeviceDialog(model)
        })
        mBinding.layoutAiRobot.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, JacketRobotActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(6)
        }
    }

    override fun onResume() {
        super.onResume()
        // This path requests at most one check per fragment, and only when the device is connected
        // and the home config flag is off.
        if (!isFirstCheckUpdate) {
            val deviceService = ServiceManager.getDeviceService()
            if (deviceService.isConnected(model.mac) && !HomeConfigHelper.getHomeConfifFlag()) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
        // Exposure is reported on every resume, whether or not an update check runs.
        DeviceBuryPointMgr.sendJacketPageExposure()
    }

    override fun addObserve() {
        super.addObserve()
        // A null value hides the update tip; a non-null value shows the tip and opens the update
        // dialog.
        mViewModel.getUpdateLiveData().observe(this) {
            if (it == null) {
                mBinding.viewDeviceOther.showUpdateTip(false)
                return@observe
            }
            mBinding.viewDeviceOther.showUpdateTip(true)
            showUpdateDialog(it)
        }
        EventMgr.getCommonEvent().subscribe(this) {
            val event = it as Int
            // The payload is cast to Int, which throws for other types; only the value 7 refreshes
            // the device name.
            if (event == 7) {
                mBinding.viewDeviceInfo.refreshDeviceName()
            }
        }

        // Dismisses the loading dialog opened by untieDevice, and finishes the host activity only
        // when the home config flag is set.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip19))
            if (HomeConfigHelper.getHomeConfifFlag()) {
                activity?.finish()
            }
        }

        EventMgr.getAiEnergyArrears().subscribe(this) {
            val t: Int = it.first
            val payType: Int = it.second;
            // Only type 4 is handled, and the isAdded check keeps the dialog from being built on a
            // detached fragment's context.
            if (t != 4) return@subscribe
            if (!isAdded) return@subscribe
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, payType).show()
        }
    }

    /**
     * Bluetooth is checked first, so with Bluetooth off the user sees that tip rather than the
     * disconnected one. The isShowing guards leave an open dialog and its text unchanged.
     */
    private fun checkConnect(): Boolean {
        if (!BleUtils.isBlueEnable()) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(com.tormeria.commonui.R.string.tip25))
                mConnectTipDialog.show()
            }
            return false
        }
        val deviceService = ServiceManager.getDeviceService()
        if (!deviceService.isConnected(model.mac)) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(com.tormeria.commonui.R.string.jacket_connect_tip))
                mConnectTipDialog.show()
            }
            return false
        }
        return true
    }

    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()
        // A check is requested on every connected event while resumed, so a reconnect can trigger
        // another check even after onResume has done one.
        if (code == DeviceState.STATE_CONNECTED) {
            if (isResumed && !HomeConfigHelper.getHomeConfifFlag()) {
                mViewModel.checkUpdate(model)
                isFirstCheckUpdate = true
            }
        }
        // The comm entry is hidden when DeviceDao reports support for 204, and this is recomputed
        // on every state event.
        mBinding.clComm.visibility =
            if (DeviceDao.isSupport(204)) View.GONE else View.VISIBLE
    }

    private fun deleteDeviceDialog(device: DeviceModel) {
        val dialog = CommonBottomTipDialog(
            mContext, getString(com.tormeria.commonui.R.string.dialog_jiechupeidui),
            getString(com.tormeria.commonui.R.string.dialog_tip5),
            arrayOf(
                getString(com.tormeria.commonui.R.string.dialog_quxiao),
                getString(com.tormeria.commonui.R.string.dialog_queding)
            )
        )
        // untieDevice runs from this callback, so unbinding starts only after the dialog reports
        // it.
        dialog.setCallBack {
            untieDevice(device)
        }
        dialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // The loading dialog stays open until the unbind event handler in addObserve dismisses it.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // Returns early while a dialog is still showing, so repeated update results do not stack
        // dialogs; a dismissed dialog is replaced by a new one.
        if (updateDialog?.isShowing == true) {
            return
        }
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the three subscriptions made in addObserve and the device listener from
        // initData.
        EventMgr.getCommonEvent().unsubscribe(this);
        EventMgr.getDeviceUnBindEvent().unsubscribe(this);
        EventMgr.getAiEnergyArrears().unsubscribe(this);
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }
}
