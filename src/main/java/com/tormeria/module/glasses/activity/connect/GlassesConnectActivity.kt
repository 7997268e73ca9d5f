/*
 * Runs one Bluetooth connection attempt for the device whose mac, name and rssi come in the
 * launching intent, and shows its progress. initData registers the device-state listener and
 * pauses auto-connect, and initViews starts the attempt through connect(). The listener then
 * switches the screen to the success or fail view. The state field links the parts: it decides
 * what the status button does, whether back is allowed and what onDestroy tears down. For product
 * 23, connecting, the connected check and disconnecting go through the headset service instead of
 * the device service.
 */
package com.tormeria.module.glasses.activity.connect

import android.view.View
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.DeviceDao
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commonui.R as CommonUiR
import com.tormeria.module.glasses.GlassesJsApi
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.ActivityGlassesConnectBinding

/**
 * 设备连接界面
 */
class GlassesConnectActivity : BaseActivity<BaseViewModel, ActivityGlassesConnectBinding>() {

    /**
     * Read from the intent once, on first use, with 11 as the value when the extra is missing.
     */
    private val productId by lazy {
        intent.getIntExtra("productId", 11)
    }

    /**
     * Filled from intent extras in initData, then used by connect() and the connect-start event.
     */
    private var rssi = 0
    private var mac = ""
    private var bleName = ""

    private val STATE_CONNECTING = 1
    private val STATE_CONNECT_SUCCESS = 2
    private val STATE_CONNECT_FAIL = 3

    /**
     * Starts as connecting; only connect(), showConnectSuccess and showConnectFail change it.
     */
    private var state = STATE_CONNECTING

    /**
     * 设备状态回调
     */
    private val callback = object : OnEventListener {
        // Only device-state events are handled; any other type falls through to the empty branch.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            //当前是设备状态变化
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    if (code == DeviceState.STATE_CONNECTED) {
                        showConnectSuccess()
                    } else if (code == DeviceState.STATE_CONNECT_FAIL) {
                        // For product 23, a failure that carries data is dropped and the screen
                        // stays in the connecting view; a failure without data still shows the
                        // fail view.
                        if (productId == 23 && data != null) {
                            return
                        }
                        showConnectFail()
                    } else if (code == DeviceState.STATE_NO_CONNECTION) {
                        // For product 23, a no-connection report never leads to the fail view.
                        if (productId == 23) return
                        showConnectFail()
                    }
                }

                else -> {}
            }
        }
    }

    override fun initData() {
        super.initData()
        //获取mac地址
        mac = intent.getStringExtra("mac") ?: ""
        //获取蓝牙名称
        bleName = intent.getStringExtra("bleName") ?: ""
        rssi = intent.getIntExtra("rssi", 0)

        //添加状态回调
        ServiceManager.getDeviceService().registerListener(callback, EventType.TYPE_DEVICE_STATE)

        //置位不再自动连接
        ServiceManager.getDeviceService().setPauseAutoConnect(true)
    }

    override fun initViews() {
        super.initViews()
        //设置监听
        mBinding.titleBar.setCallBack { onBackPressed() }

        if (productId == 25 || productId == 23) {
            mBinding.ivFlag.visibility = View.GONE
        }

        // The button is hidden while connecting, and no branch matches that state, so a tap then
        // does nothing.
        mBinding.tvStatus.setOnClickListener {
            //进入下一级界面
            when (state) {
                STATE_CONNECT_SUCCESS -> {
                    // If no device is stored under this mac, the tap does nothing and the screen
                    // stays open.
                    val device = DeviceDao.getDevice(mac) ?: return@setOnClickListener
                    if (device.productId == 23) {
                        onAudioGlassesConnectSuccessContinue()
                        return@setOnClickListener
                    }
                    if (device.productId == 25) {
                        WpOnboardingBindHelper.finishInBindFlow(this)
                        return@setOnClickListener
                    }
                    // Products other than 23 and 25 open a web page keyed by the device code, with
                    // GlassesJsApi attached, then close this screen.
                    ServiceManager.getH5Service().open(
                        context,
                        H5Config.Builder()
                            .setUrl(H5Host.getGlassesKey(device.code, true))
                            .setShowTitle(false)
                            .addApi(GlassesJsApi())
                            .build()
                    )
                    this.finish()
                }

                STATE_CONNECT_FAIL -> {
                    WpOnboardingBindHelper.finishInBindFlow(this)
                }
            }
        }


        //加载动图
        Glide.with(context).asGif().load(R.drawable.gif_g_connect).into(mBinding.ivGifConnect)

        //开始连接
        connect()
    }

    /**
     * Sets state to connecting before the attempt starts, so the view and the back handling match
     * it. It also sends the start event with the intent's mac, name and rssi.
     */
    private fun connect() {
        state = STATE_CONNECTING
        //切换到连接状态
        stateConnecting()
        BluetoothBuryPointMgr.sendBluetoothConnectStart(mac, bleName, rssi, productId, true)
        //开始连接
        if (productId == 23) {
            ServiceManager.getHeadsetService().connectDevice(mac, 23)
        } else {
            ServiceManager.getDeviceService().connectDevice(mac)
        }
    }

    /**
     * 正在连接状态
     */
    private fun stateConnecting() {
        // Hides the result icon, tip and button until a result arrives.
        mBinding.ivBleState.visibility = View.GONE
        mBinding.tvTip.visibility = View.GONE
        mBinding.tvBleState.text = getString(CommonUiR.string.glasses_connecting)
        mBinding.tvStatus.visibility = View.GONE
        if (productId == 25) {
            mBinding.ivFlag.visibility = View.GONE
            mBinding.ivConnectState.visibility = View.GONE
        }
    }

    /**
     * 显示连接成功界面
     */
    private fun showConnectSuccess() {
        // Only product 23 keeps the connecting animation visible once a result is shown.
        state = STATE_CONNECT_SUCCESS
        if (productId != 23) {
            mBinding.ivGifConnect.visibility = View.INVISIBLE
        }
        mBinding.ivBleState.visibility = View.VISIBLE
        mBinding.tvStatus.visibility = View.VISIBLE
        mBinding.tvTip.visibility = View.GONE
        mBinding.ivBleState.background = ContextCompat.getDrawable(
            context,
            R.drawable.ic_g_connect_success
        )
        mBinding.tvBleState.text = getString(CommonUiR.string.device_connect_success)
        mBinding.tvStatus.text = getString(CommonUiR.string.glasses_wifi_start)

        // The attempt-result event is sent only when the matching service reports this mac as
        // connected and the device is stored. Otherwise the success view still shows, but no event
        // is sent.
        val device = DeviceDao.getDevice(mac)
        val isBtConnected = if (productId == 23) {
            ServiceManager.getHeadsetService().isConnected(mac)
        } else {
            ServiceManager.getDeviceService().isConnected(mac)
        }
        if (isBtConnected && device != null) {
            BluetoothBuryPointMgr.sendBluetoothConnectAttemptResult(device)
        }

        if (productId == 25) {
            mBinding.ivFlag.visibility = View.GONE
            mBinding.ivConnectState.visibility = View.VISIBLE
        }
    }


    /**
     * Shows the fail icon and text. The button then reads with the know string, and a tap leaves
     * through finishInBindFlow.
     */
    private fun showConnectFail() {
        state = STATE_CONNECT_FAIL
        if (productId != 23) {
            mBinding.ivGifConnect.visibility = View.INVISIBLE
        }
        mBinding.ivBleState.visibility = View.VISIBLE
        mBinding.tvStatus.visibility = View.VISIBLE
        mBinding.ivBleState.background = ContextCompat.getDrawable(
            context,
            R.drawable.ic_g_connect_fail
        )
        mBinding.tvBleState.text = getString(CommonUiR.string.device_connect_fail)
        mBinding.tvStatus.text = getString(CommonUiR.string.know)

        if (productId == 25) {
            mBinding.ivFlag.visibility = View.GONE
            mBinding.ivConnectState.visibility = View.VISIBLE
        }
    }

    /**
     * Posts the connected event with DeviceDao's last device mac. While a bind session is active
     * it goes home instead of just finishing.
     */
    private fun onAudioGlassesConnectSuccessContinue() {
        // 发送已连接事件
        EventMgr.getConnectedEvent()
            .post(DeviceDao.getLastDeviceMac())
        if (WpOnboardingBindHelper.bindSessionActive) {
            WpOnboardingBindHelper.goHome(this)
            return
        }
        finish()
    }

    /**
     * Back is ignored while connecting. The title bar's back also comes here, so it is blocked the
     * same way.
     */
    override fun onBackPressed() {
        if (state == STATE_CONNECTING) return
        WpOnboardingBindHelper.finishInBindFlow(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().setPauseAutoConnect(false)
        ServiceManager.getDeviceService().unregisterListener(callback)
        //断开该设备的连接
        if (productId == 23) {
            // For product 23, the device is disconnected only if the attempt never reached success
            // or failure. Other products always cancel the connect, whatever the state.
            if (state == STATE_CONNECTING) {
                ServiceManager.getHeadsetService().disconnectDevice(mac)
            }
        } else {
            ServiceManager.getDeviceService().cancelConnect()
        }
    }
}
