/*
 * Runs one device-connection screen: it reads the target address, name, scan flag, type and signal
 * strength from its arguments, starts a connect through the device or headset service, and
 * switches the view between connecting, pairing, success and failure. The view leaves the
 * connecting state only through the event listener registered in initData. onDestroy unregisters
 * that listener and cancels any pending connect. After a success, the success button uses the
 * device type to choose one of three paths: return at once, offer a notification-permission
 * dialog, or open the notification screen. A watch mode, fixed in initData, adds a pairing dialog
 * and pairing-specific texts.
 */
package com.tormeria.feature.device.connect

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.View
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.AbTestHelper
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.common.config.substituteChannelAppName
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.WatchConnectTipDialog
import com.tormeria.commonui.utils.ImageTextFormatter
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.ap.AP_TASK_FIRST_CONNECT
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr
import com.tormeria.commponent.module.device.BleDevice
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.MsgNotificationStatusSync
import com.tormeria.feature.device.DeviceNotifyActivity
import com.tormeria.feature.device.databinding.FragmentDeviceConnectBinding
import com.tormeria.feature.device.dialog.ConnectTipDialog

class DeviceConnectFragment : BaseFragment<BaseViewModel, FragmentDeviceConnectBinding>() {

    /**
     * These arguments are read lazily on first use, and requireArguments throws if the fragment
     * has no Bundle. A missing key gives null for the strings, false for isScan and 0 for type and
     * rssi.
     */
    private val mac: String? by lazy { requireArguments().getString("mac") }
    private val bleName: String? by lazy { requireArguments().getString("bleName") }
    private val isScan: Boolean by lazy { requireArguments().getBoolean("isScan") }
    private val type: Int by lazy { requireArguments().getInt("type", 0) }
    private val rssi: Int by lazy { requireArguments().getInt("rssi", 0) }

    /**
     * Holds the frame animation taken from the state image background. It is replaced each time
     * the connecting or pairing view is shown, and it is stopped and cleared in onDestroy.
     */
    private var animation: AnimationDrawable? = null

    /**
     * Created only in watch mode. The reference is kept so the dialog can be dismissed on a
     * terminal state event and on destroy.
     */
    private var watchConnectDialog: WatchConnectTipDialog? = null

    /**
     * Set once in initData and read by the dialog, pairing-view and failure-view code.
     */
    private var isWatch = false

    /**
     * Snapshot of the skip-notification flag taken in initData. When it is true, the success
     * button for types 0, 6 and 17 goes to showNotifyDialog instead of opening the notification
     * screen directly.
     */
    private var isSkipNotify = false

    /**
     * Dispatches on event type. Only device-state and connect-state events change the view.
     * Scan-and-connect events only report analytics.
     */
    private val callback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            LogUtils.i(TAG, "onEvent: type = $type code = $code")
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code == DeviceState.STATE_CONNECTED) {
                    showConnectSuccess()
                    dissmissWatchDialog()
                } else if (code == DeviceState.STATE_CONNECT_FAIL || code == DeviceState.STATE_NO_CONNECTION) {
                    showConnectFail()
                    dissmissWatchDialog()
                }
            } else if (type == EventType.TYPE_DEVICE_SCAN_AND_CONNECT) {
                // Code 1 reports the QR scan result. Code 2 reports a connect start using the
                // scanned device's address, name and rssi but this fragment's type. Both return
                // without touching the view.
                if (code == 1) {
                    val device = data as? BleDevice
                    BluetoothBuryPointMgr.sendQRCodeScanResult(device)
                    return
                } else if (code == 2) {
                    if (data is BleDevice) {
                        BluetoothBuryPointMgr.sendBluetoothConnectStart(data.mac, data.name, data.rssi, this@DeviceConnectFragment.type, true)
                    }
                    return
                }
            } else if (type == EventType.TYPE_WATCH_BLE_REQUEST) {
                if (isWatch) {
                    showWatchPairView()
                }
            }else if(type == EventType.TYPE_CONNECT_STATE){
                // In watch mode, code 1 first renders the failure view, and the next block then
                // replaces it with the connecting view. Code 0 in watch mode goes straight to the
                // connecting view.
                if(code == 1){
                    showConnectFail()
                    dissmissWatchDialog()
                }
                if((code == 1 || code == 0) && isWatch){
                    showConnectView()
                    dissmissWatchDialog()
                }
            }
        }
    }

    /**
     * Unregistering first keeps late events from reaching view code after teardown. The dialog is
     * dismissed here so it does not outlive the fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
        ServiceManager.getDeviceService().cancelConnect() //退出时请求取消连接
        animation?.stop()
        animation = null
        watchConnectDialog?.dismiss()
        watchConnectDialog = null

    }

    override fun initData() {
        ServiceManager.getDeviceService().registerListener(
            callback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_SCAN_AND_CONNECT,
            EventType.TYPE_WATCH_BLE_REQUEST,
            EventType.TYPE_CONNECT_STATE
        )
        // Both conditions must hold. For example, flag true with type 0 gives watch mode, while
        // flag true with type 2 does not.
        isWatch = NorthStarABManager.getABTestBoolean("superAppVideoPageConfig/newBlueTooth", false) && (type == 6 || type == 0)
        isSkipNotify = AbTestHelper.isSkipNotificationEnabled
    }

    override fun initViews() {
        mBinding.deviceConnectSuccess.setOnClickListener {
            // 这些设备连接成功后直接返回，不进入消息推送页
            val mac = DeviceDao.getLastDeviceMac()!!
            val deviceType = DeviceLocalSupports.getType(mac)
            val deviceType2 = DeviceLocalSupports.getDeviceType(mac)
            // Mixes the stored device's types with the argument type. For example, a stored type
            // 12 with argument type 0 fails this test and continues below, while argument type 12
            // passes on its own. Passing devices post the connected event and close the page.
            if (deviceType == 6 || (deviceType == 12 && type != 0) || deviceType2 == 2 || type == 7 ||
                type == 23 || type == 9 || type == 14 || type == 4 ||
                type == 12 || type == 27
            ) {
                EventMgr.getConnectedEvent().post(DeviceDao.getLastDeviceMac())
                finishConnectPage()
                return@setOnClickListener
            }
            // Only reached when the first test fails. Without the flag, or for other types, the
            // notification screen opens with isFirst set and the host activity finishes.
            if (isSkipNotify &&
                (type == 0 || type == 6 || type == 17)
            ) {
                showNotifyDialog()
                return@setOnClickListener
            }
            Navigator.start(requireContext(), DeviceNotifyActivity::class.java, Bundle().apply {
                putBoolean("isFirst", true)
            })
            NotifyViewManager.resetDeviceTip()
            requireActivity().finish()
        }
        mBinding.deviceConnectCancel.setOnClickListener {
            finishConnectPage()
        }

        mBinding.deviceConnectRetry.setOnClickListener {
            // When Bluetooth is off, this tap only tries to enable it and starts no connection. A
            // toast appears only if enabling fails.
            if (!BleUtils.isBlueEnable()) {
                if (!BleUtils.openBle(mContext)) {
                    ToastUtils.showToast(mContext.getString(R.string.device_not_open_tip))
                    return@setOnClickListener
                }
            } else {
                // Routes the same way as loadData: types 7 and 23 go to the headset service, with
                // 23 passing its type, and all others go to the device service. Retry always uses
                // connectDevice, even when the first attempt was a scan.
                if (type == 7) {
                    sendBluetoothStartPoint()
                    ServiceManager.getHeadsetService().connectDevice(mac!!)
                } else if (type == 23) {
                    sendBluetoothStartPoint()
                    ServiceManager.getHeadsetService().connectDevice(mac!!, 23)
                } else {
                    sendBluetoothStartPoint()
                    ServiceManager.getDeviceService().connectDevice(mac)
                }
                showConnectView()
                if (isWatch) {
                    showWatchDialog()
                }
            }
        }
        mBinding.deviceConnectFailTip.setOnClickListener {
            ConnectTipDialog(mContext).show()
        }
        // Any type not listed here, including 0 and 6, gets the watch image.
        if (type == 2) {
            mBinding.deviceConnectTypeIv.setImageResource(com.tormeria.feature.device.R.drawable.img_device_connect_sound)
        } else if (type == 14) {
            mBinding.deviceConnectTypeIv.setImageResource(com.tormeria.feature.device.R.drawable.img_device_connect_phone_shell)
        } else if (type == 7 || type == 23) {
            mBinding.deviceConnectTypeIv.setImageResource(com.tormeria.feature.device.R.drawable.img_device_connect_headset)
        } else if (type == 4) {
            mBinding.deviceConnectTypeIv.setImageResource(com.tormeria.feature.device.R.drawable.img_device_connect_bj)
        } else if (type == 12) {
            mBinding.deviceConnectTypeIv.setImageResource(com.tormeria.feature.device.R.drawable.img_device_connect_power_bank)
        } else {
            mBinding.deviceConnectTypeIv.setImageResource(com.tormeria.feature.device.R.drawable.img_device_connect_watch)
        }
    }

    /**
     * isScan is consulted only for non-headset types. The scan path reports a scan start rather
     * than a connect start, and its later connect start arrives through the callback as code 2.
     * Only the list path opens the watch dialog.
     */
    override fun loadData() {
        if (type == 7) {
            sendBluetoothStartPoint()
            ServiceManager.getHeadsetService().connectDevice(mac!!)
        } else if (type == 23) {
            sendBluetoothStartPoint()
            ServiceManager.getHeadsetService().connectDevice(mac!!, 23)
        } else {
            if (isScan) { // 扫码连接
                ServiceManager.getDeviceService().scanAndConnectDevice(mac)
                BluetoothBuryPointMgr.sendQRCodeScanStart(mac)
            } else { // 列表连接
                sendBluetoothStartPoint()
                ServiceManager.getDeviceService().connectDevice(mac)
                showWatchDialog()
            }
        }
        // The name is cached per address under a key prefixed with temp_connect_. Nothing is
        // stored when bleName is null.
        bleName?.apply {
            CacheManager.saveString("temp_connect_$mac", this)
        }
        // Unlike the other view changes, the connecting view shown here does not wait for an
        // event; it appears as soon as the connect has been requested.
        LogUtils.i(TAG, "connect bleName $bleName")
        showConnectView()
    }

    // 未授予通知相关权限时，弹出开启消息推送框
    fun showNotifyDialog() {
        // The dialog is not cancelable, so the user must pick one of its two buttons. One callback
        // opens the notification screen with both isFirst and isSkipNotify set. The other posts
        // the connected event and closes the page. Each callback and the dialog's showing post
        // their own analytics event. When permissions are already granted, notice control is
        // enabled and the page closes without a dialog.
        if (!PermissionsManager.hasDeviceNotifyRelatedPermissions(mContext, true)) {
            val dialog = CommonBottomTipDialog(mContext, getString(R.string.device_connect_permission_title),
                getString(R.string.device_connect_permission_content),
                arrayOf(getString(R.string.lonin_tiaoguo), getString(R.string.btn_setting)))
            dialog.setCallBack(object : CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
                override fun onSuccess() {
                    // 打开推送页面
                    Navigator.start(requireContext(), DeviceNotifyActivity::class.java, Bundle().apply {
                        putBoolean("isFirst", true)
                        putBoolean("isSkipNotify", true)
                    })
                    NotifyViewManager.resetDeviceTip()
                    requireActivity().finish()
                    BuryPointManager.postEvent("click", "device_permission_dialog_setting", "device_connect", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo))
                }

                override fun onFail() {
                    EventMgr.getConnectedEvent().post(DeviceDao.getLastDeviceMac())
                    NotifyViewManager.resetDeviceTip()
                    finishConnectPage()
                    BuryPointManager.postEvent("click", "device_permission_dialog_jump", "device_connect", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo))
                }
            })
            dialog.setCancelable(false)
            dialog.show()
            BuryPointManager.postEvent("click", "device_permission_dialog_show", "device_connect", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(BuryPointManager.baseExtendInfo))
        } else {
            ensureNoticeControlEnabled()
            EventMgr.getConnectedEvent().post(DeviceDao.getLastDeviceMac())
            finishConnectPage()
        }
    }

    // 确保当前设备的消息推送开关已开启，并同步到设备
    private fun ensureNoticeControlEnabled() {
        // Does nothing when no address is stored or when notice control is already on, so repeated
        // calls neither resave nor resync. The order is: save locally, announce the change, then
        // push it to the device.
        val mac = DeviceDao.getLastDeviceMac() ?: return
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(mac)
        if (!deviceSettingModel.isNoticeControl) {
            deviceSettingModel.isNoticeControl = true
            DeviceSettingDao.save(deviceSettingModel)
            EventMgr.getPushStatusChangedEvent().post(true)
            MsgNotificationStatusSync.pushAsync(mac, true)
        }
    }

    /**
     * Does nothing outside watch mode. It is called from the list-connect path of loadData and
     * from a successful retry.
     */
    fun showWatchDialog() {
        if (isWatch) {

            watchConnectDialog = WatchConnectTipDialog(context)
            watchConnectDialog!!.show()
        }
    }

    /**
     * Checking the host activity first avoids dismissing a dialog whose window belongs to an
     * activity that is finishing or destroyed.
     */
    fun dissmissWatchDialog() {
        if (watchConnectDialog != null && !requireActivity().isDestroyed && !requireActivity().isFinishing) {
            watchConnectDialog!!.dismiss()
        }
    }

    /**
     * Uses the same animation as the connecting view, but replaces the description with the watch
     * pairing tip. The tip shows an inline icon sized with a 16 dp and a 4 dp value.
     */
    private fun showWatchPairView() {
        mBinding.deviceConnectStateImg.setBackgroundResource(R.drawable.animation_device_connect)
        animation = mBinding.deviceConnectStateImg.background as AnimationDrawable
        animation?.start()
        mBinding.deviceConnectWatchTip.visibility = View.VISIBLE
        mBinding.deviceConnectState.text = mContext.getString(R.string.device_connect_ing)
        mBinding.deviceConnectStateDesc.visibility = View.GONE
        // 配对手表tip
        mBinding.deviceConnectWatchTip.text = ImageTextFormatter.formatWithIcon(
            context,
            R.string.string_watch_connect_pair_tip,
            R.drawable.icon_watch_connect_confirm,
            UIHelper.dp2px(16f),
            UIHelper.dp2px(4f),
            0
        )

        mBinding.deviceConnectBleName.visibility = View.VISIBLE
        mBinding.deviceConnectBleName.text = String.format(mContext.getString(R.string.device_connect_ble_name), bleName)

        mBinding.deviceConnectFailTip.visibility = View.GONE
        mBinding.deviceConnectFailBtnLayout.visibility = View.GONE
    }

    /**
     * Resets everything to the connecting state and hides the failure tip and buttons. It does not
     * change the success button's visibility.
     */
    private fun showConnectView() {
        mBinding.deviceConnectStateImg.setBackgroundResource(R.drawable.animation_device_connect)
        animation = mBinding.deviceConnectStateImg.background as AnimationDrawable
        animation?.start()
        mBinding.deviceConnectWatchTip.visibility = View.GONE
        mBinding.deviceConnectStateDesc.visibility = View.VISIBLE
        mBinding.deviceConnectState.text = mContext.getString(R.string.device_connect_ing)
        mBinding.deviceConnectStateDesc.text = mContext.substituteChannelAppName(R.string.device_connect_ing_desc)

        mBinding.deviceConnectBleName.visibility = View.VISIBLE
        mBinding.deviceConnectBleName.text = String.format(mContext.getString(R.string.device_connect_ble_name), bleName)

        mBinding.deviceConnectFailTip.visibility = View.GONE
        mBinding.deviceConnectFailBtnLayout.visibility = View.GONE

    }

    /**
     * Also completes the first-connect task. The attempt result is reported only when the service
     * confirms this address is connected and a stored device exists for it.
     */
    private fun showConnectSuccess() {
        mBinding.deviceConnectStateImg.setBackgroundResource(R.drawable.ic_device_connect_success)
        mBinding.deviceConnectState.text = mContext.getString(R.string.device_connect_success)
        mBinding.deviceConnectWatchTip.visibility = View.GONE
        mBinding.deviceConnectStateDesc.visibility = View.VISIBLE
        mBinding.deviceConnectStateDesc.text = mContext.substituteChannelAppName(R.string.device_connect_success_desc)
        mBinding.deviceConnectBleName.visibility = View.GONE
        mBinding.deviceConnectFailBtnLayout.visibility = View.GONE
        mBinding.deviceConnectFailTip.visibility = View.GONE
        mBinding.deviceConnectSuccess.visibility = View.VISIBLE
        ServiceManager.getApService().completeTask(AP_TASK_FIRST_CONNECT)
        val device = DeviceDao.getDevice(mac)
        //发送蓝牙连接结果
        if(ServiceManager.getDeviceService().isConnected(mac)&&device!=null){
            BluetoothBuryPointMgr.sendBluetoothConnectAttemptResult(device)
        }

    }

    /**
     * Watch mode swaps in the pairing-failed title and tip. The cancel button reads as a skip
     * label while a bind session is active, and as cancel otherwise.
     */
    private fun showConnectFail() {
        mBinding.deviceConnectStateImg.setBackgroundResource(R.drawable.ic_device_connect_fail)
        mBinding.deviceConnectState.text =  if (isWatch) mContext.getString(R.string.device_peiduishibai) else mContext.getString(R.string.device_connect_fail)
        mBinding.deviceConnectWatchTip.visibility = View.GONE
        mBinding.deviceConnectStateDesc.visibility = View.GONE
        mBinding.deviceConnectBleName.visibility = View.GONE
        mBinding.deviceConnectSuccess.visibility = View.GONE
        if(isWatch){
            mBinding.deviceConnectWatchTip.visibility = View.VISIBLE
            mBinding.deviceConnectWatchTip.text = ImageTextFormatter.formatWithIcon(
                context,
                R.string.string_watch_connect_fail_tip,
                R.drawable.icon_watch_connect_confirm,
                UIHelper.dp2px(16f),
                UIHelper.dp2px(4f),
                0
            )
        }
        mBinding.deviceConnectCancel.text = if (WpOnboardingBindHelper.bindSessionActive) {
            mContext.getString(R.string.lonin_tiaoguo)
        } else {
            mContext.getString(R.string.btn_cancel)
        }
        mBinding.deviceConnectFailTip.visibility = View.VISIBLE
        mBinding.deviceConnectFailBtnLayout.visibility = View.VISIBLE

    }

    /**
     * Closing is delegated to the bind helper with the host activity, and every exit path in this
     * class goes through here.
     */
    private fun finishConnectPage() {
        WpOnboardingBindHelper.finishInBindFlow(requireActivity())
    }

    //发送蓝牙连接开始上报
    private fun sendBluetoothStartPoint(){
        // Reports with this fragment's own arguments, whereas the scan path reports the scanned
        // device's values from the callback.
        BluetoothBuryPointMgr.sendBluetoothConnectStart(mac!!, bleName, rssi, type, true)
    }
}
