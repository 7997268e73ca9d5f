/*
 * Shows a sleep sound device's detail page: device info, help and other sections, a delete button,
 * and entries that open music and white noise pages. initData reads the device model and registers
 * mCallback for state and battery events, and onDestroy unregisters it. State events redraw the
 * info view and, once the device is connected, may query network sharing. Both entries go through
 * checkConnect before navigating. Deleting runs a confirm dialog, then loading and an unbind
 * request, and the unbind event closes the loading dialog, shows a toast and may finish the
 * activity.
 */
package com.tormeria.howear.view.device.newhome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.helper.HomeConfigHelper
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.SoundConnectTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.howear.databinding.FragmentSleepSoundBinding
import com.tormeria.howear.view.home.device.ConnectedUIHelper

class SleepSoundFragment : BaseFragment<NoViewModel, FragmentSleepSoundBinding>() {
    var isShowConnected = false
    private var helper: ConnectedUIHelper? = null

    private val mConnectTipDialog: SoundConnectTipDialog by lazy {
        SoundConnectTipDialog(mContext)
    }

    private lateinit var model: DeviceModel

    /**
     * Evaluated once, on first read, and false when there are no arguments or no such key. When
     * true, a finished unbind closes the host activity.
     */
    private val isDeviceDetail by lazy {
        arguments?.getBoolean("isDeviceDetail") ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The inflated root may be null, hence the safe call. Its layout params are replaced so
        // the page fills its parent in both width and height.
        return super.onCreateView(inflater, container, savedInstanceState).apply {
            this?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun initData() {
        super.initData()
        // The cast throws if the argument is missing. initViews also reads model, so it relies on
        // this assignment having run first, or the lateinit access throws.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        ServiceManager.getDeviceService().registerListener(
            mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY)

        mBinding.viewDeviceInfo.setDeviceInfo(model)
    }

    override fun initViews() {
        super.initViews()
        mBinding.tvDeleteDevice.setOnClickListener {
            deleteDeviceDialog(model)
        }
        mBinding.viewDeviceHelp.setSleepSoundDeviceInfo(model)
        mBinding.viewDeviceOther.setSleepDeviceInfo(model)

        mBinding.llSimInter.setOnClickListener {
            if (!checkConnect())
                return@setOnClickListener

            Navigator.start(mContext, "/local/sound/music")
        }

        mBinding.llWhiteNoise.setOnClickListener {
            if (!checkConnect())
                return@setOnClickListener

            Navigator.start(context, "/local/sound/whiteNoise")
        }
    }

    /**
     * Built once with the fragment, so registerListener and unregisterListener receive the same
     * instance. Battery events only redraw the info view.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshDeviceState()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        helper?.showNotifyTip()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

    override fun addObserve() {
        super.addObserve()
        //监听全局事件
        EventMgr.getCommonEvent().subscribe(this) {
            when (it) {
                7 -> {
                    mBinding.viewDeviceInfo.refreshDeviceState()
                }
            }
        }

        // Closes the loading dialog shown by untieDevice and shows the toast for every unbind
        // event, whatever its payload.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            if (isDeviceDetail) {
                this.activity?.finish()
            }
        }
    }

    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshDeviceState()
        // The query goes out only for STATE_CONNECTED, while the fragment is resumed and the home
        // config flag is false. A connect event while paused only redraws the info view.
        if (code == DeviceState.STATE_CONNECTED && isResumed && !HomeConfigHelper.getHomeConfifFlag()) {
            //连接后查询网络共享状态
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().getNetworkShareState(0))
        }
    }

    private fun deleteDeviceDialog(device: DeviceModel) {
        val dialog = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        dialog.setCallBack { untieDevice(device) }
        dialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    /**
     * Returns false at the first failed check: first Bluetooth off, then the device at model.mac
     * not connected or productId not 27. For example, with Bluetooth on, the device connected and
     * productId 26, the check still fails and shows the jacket connect tip. The single lazy dialog
     * has its tip swapped and is shown only when it isn't already showing, so repeated taps don't
     * reopen it.
     */
    private fun checkConnect(): Boolean {
        if (!BleUtils.isBlueEnable()) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(R.string.tip25))
                mConnectTipDialog.show()
            }

            return false
        }

        if (!ServiceManager.getDeviceService().isConnected(model.mac) || model.productId != 27) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(R.string.jacket_connect_tip))
                mConnectTipDialog.show()
            }

            return false
        }

        return true
    }

    private fun onDebugLongClick(v: View): Boolean {
        // 打开调试界面
        Navigator.start(mContext, "/local/sound/debug")
        return true
    }
}
