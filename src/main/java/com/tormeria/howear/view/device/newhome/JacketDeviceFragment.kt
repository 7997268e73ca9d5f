/*
 * The fragment is the home screen for one jacket device. It reads a DeviceModel from its
 * arguments, listens for device state and battery events, and sets up feature tiles that open a
 * screen only after a Bluetooth and connection check. An update check through the view model can
 * start from onResume or from a connected-state event, and its LiveData drives the update tip and
 * the update dialog. It also subscribes to common, unbind and AI-energy events and releases all of
 * them in onDestroy. The model field must be set in initData before initViews or any event handler
 * reads it.
 */
package com.tormeria.howear.view.device.newhome

import android.os.Bundle
import android.text.TextUtils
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
import com.tormeria.howear.databinding.FragmentJacketDeviceBinding
import com.tormeria.howear.view.home.device.viewmodel.JacketDeviceViewModel
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.ocr.CameraTransActivity
import com.tormeria.module.jacket.oneTrans.OneTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity

class JacketDeviceFragment :
    BaseFragment<JacketDeviceViewModel, FragmentJacketDeviceBinding>() {
    /**
     * Set once in initData from the "deviceModel" argument; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: DeviceModel
    /**
     * Becomes true after the first update check, whether onResume or a connected event started it,
     * so onResume does not run the check again.
     */
    private var isFirstCheckUpdate = false
    /**
     * A single lazily built dialog shows both the Bluetooth-off tip and the not-connected tip, so
     * its isShowing check stops a second tip from stacking on the first.
     */
    private val mConnectTipDialog: SoundConnectTipDialog by lazy {
        SoundConnectTipDialog(mContext)
    }

    /**
     * Keeps the last update dialog so showUpdateDialog can tell whether one is still on screen.
     */
    private var updateDialog: DeviceUpdateDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Gives the root view match-parent layout params in both directions.
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun initData() {
        super.initData()
        // The cast throws if the argument is missing or has another type, so callers must always
        // supply a DeviceModel.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        ServiceManager.getDeviceService().registerListener(
            mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY
        )
    }

    override fun initViews() {
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)

        // Refreshes both views with code 0 at startup; the update check runs here only if 0 equals
        // DeviceState.STATE_CONNECTED.
        refreshConnectState(0)

        mBinding.ivOneKeyTranslateTitle.setImageResource(R.drawable.ic_one_translation_hw)
        mBinding.ivSiTitle.setImageResource(R.drawable.ic_si_hw)

        // Every feature tile follows the same steps: gate with checkConnect, navigate, then report
        // a click index from 0 to 6 in tile order.
        mBinding.clOneKeyTranslate.setOnClickListener {
            if(!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, OneTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(0)
        }

        mBinding.clSi.setOnClickListener {
            if(!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, "/ai/simInter")
            DeviceBuryPointMgr.sendJacketPageClick(1)
        }

        mBinding.clMeeting.setOnClickListener {
            if(!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, "/jacket/meeting")
            DeviceBuryPointMgr.sendJacketPageClick(2)
        }
        mBinding.clOcr.setOnClickListener {
            if(!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, CameraTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(3)
        }
        mBinding.clP2p.setOnClickListener {
            if(!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, FaceTransActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(4)
        }
        mBinding.clComm.setOnClickListener {
            if(!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, SelectCommActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(5)
        }
        // Unpairing does not go through checkConnect, so it works while the device is disconnected
        // or Bluetooth is off.
        mBinding.tvDeleteDevice.setOnClickListener {
            deleteDeviceDialog(model)
        }

        mBinding.layoutAiRobot.setOnClickListener {
            if(!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, JacketRobotActivity::class.java)
            DeviceBuryPointMgr.sendJacketPageClick(6)
        }
    }

    override fun onResume() {
        super.onResume()
        // The first check runs only when the device is already connected; otherwise it waits for a
        // connected-state event that arrives while the fragment is resumed.
        if(!isFirstCheckUpdate) {
            if(ServiceManager.getDeviceService().isConnected(model.mac)) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
        DeviceBuryPointMgr.sendJacketPageExposure()
    }

    override fun addObserve() {
        super.addObserve()
        // A null value hides the update tip, and any non-null value shows the tip and opens the
        // dialog.
        mViewModel.getUpdateLiveData().observe(this) {
            if(it == null) {
                mBinding.viewDeviceOther.showUpdateTip(false)
            } else {
                mBinding.viewDeviceOther.showUpdateTip(true)
                showUpdateDialog(it)
            }
        }

        EventMgr.getCommonEvent().subscribe(this) {
            // The payload is assumed to be an Int and the cast throws otherwise; only type 7
            // refreshes the device info view.
            val type = it as Int
            if(type == 7) {
                mBinding.viewDeviceInfo.refreshDeviceState()
            }
        }

        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // Any unbind event closes the loading dialog opened by untieDevice, but the toast
            // appears only for a non-empty payload.
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it as String?)) return@subscribe
            ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.tip19))
        }

        EventMgr.getAiEnergyArrears().subscribe(this) {
            val credit1 = it.first
            val price = it.second
            // Only a first value of 4 opens the dialog, and the isAdded check keeps a detached
            // fragment from building it with mContext.
            if (credit1 != 4) return@subscribe
            if (!isAdded) return@subscribe
            val unlockDialog = ServiceManager.getAiPayService().getEnergyTipDialog(
                mContext, price
            )
            unlockDialog.show()
        }
    }

    /**
     * Returns false and shows a tip when Bluetooth is off, or when the device is not connected, or
     * when its productId is not 4 or 12. For example, a connected device with productId 7 still
     * gets the jacket connect tip and false.
     */
    private fun checkConnect() : Boolean{
        if(!BleUtils.isBlueEnable()) {
            if(!mConnectTipDialog.isShowing) {
                val msg = getString(com.tormeria.commonui.R.string.tip25)
                mConnectTipDialog.setTip(msg)
                mConnectTipDialog.show()
            }
            return false
        }
        val isConnect = ServiceManager.getDeviceService().isConnected(model.mac)
        val isRobot = model.productId == 4 || model.productId == 12
        //如果设备未连接或 产品ID不匹配
        if(!isConnect || !isRobot) {
            if(!mConnectTipDialog.isShowing) {
                val msg = getString(com.tormeria.commonui.R.string.jacket_connect_tip)
                mConnectTipDialog.setTip(msg)
                mConnectTipDialog.show()
            }
            return false
        }
        return true
    }

    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(
            type: EventType, code: Int, data: Any?
        ) {
            // Both event types registered in initData end here; a state event passes its code so
            // refreshConnectState can react to the connected state.
            if (type === EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if(type === EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshDeviceState()
            }
        }
    }

    /**
     * Refresh connect state.
     *
     * @param code the code
     */
    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshDeviceState()
        mBinding.viewDeviceOther.refreshConnectState()
        //设备连接成功 检查一下更新
        if(code == DeviceState.STATE_CONNECTED && isResumed) {
            mViewModel.checkUpdate(model)
            // Setting the flag here stops onResume from repeating a check that a connect event has
            // already started.
            isFirstCheckUpdate = true
        }
        //设备支持功能204时隐藏clComm
        val isSupportComm = DeviceDao.isSupport(204)
        mBinding.clComm.visibility = if(isSupportComm) View.GONE else View.VISIBLE
    }

    private fun deleteDeviceDialog(device: DeviceModel) {
        val dialog = CommonBottomTipDialog(mContext,
            getString(com.tormeria.commonui.R.string.dialog_jiechupeidui),
            getString(com.tormeria.commonui.R.string.dialog_tip5),
            arrayOf(
                getString(com.tormeria.commonui.R.string.dialog_quxiao),
                getString(com.tormeria.commonui.R.string.dialog_queding)
            )
        )

        // Only the confirm action unbinds; the result comes back later through the
        // DeviceUnBindEvent subscriber in addObserve.
        dialog.setCallBack { untieDevice(device) }
        dialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // The loading dialog stays open until an unbind event arrives and dismisses it.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    /**
     * 展示升级窗口
     */
    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // An update dialog still on screen is left alone; otherwise a new one replaces the old
        // reference, built from the latest update data.
        if (this.updateDialog != null && this.updateDialog!!.isShowing) return
         updateDialog = DeviceUpdateDialog(mContext, model.mac, data).apply {
            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each subscription from addObserve and the listener from initData is released here, so no
        // events reach this fragment after it is destroyed.
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }
}
