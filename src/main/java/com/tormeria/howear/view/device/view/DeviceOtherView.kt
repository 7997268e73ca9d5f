/*
 * Builds the "other settings" block of a device page: a FrameLayout that inflates
 * LayoutDeviceOtherBinding, wires every row's listener in init, and shows or hides rows once a
 * DeviceModel is supplied. setDeviceInfo or setSleepDeviceInfo must run before any tap or refresh,
 * because every listener and refresh method reads the lateinit model. Most row taps first pass
 * checkDevice, which toasts and stops when the device is disconnected; the row then opens an
 * activity, a route, an H5 page or a dialog. Per-device toggles are persisted in CacheManager
 * under keys suffixed with the mac, and the setters read those same keys back to restore the
 * switches. refreshConnectState dims rows while disconnected, but the rows stay clickable and rely
 * on checkDevice for the guard.
 */
package com.tormeria.howear.view.device.view

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.api.NetworkShareApi
import com.tormeria.feature.device.DeviceInfoActivity
import com.tormeria.feature.device.dial.desktop.DesktopActivity
import com.tormeria.howear.databinding.LayoutDeviceOtherBinding
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.jacket.KeyOperationActivity

class DeviceOtherView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1
) : FrameLayout(context, attrs, style) {
    private val mBinding: LayoutDeviceOtherBinding
    /**
     * Bound to the main looper so the delayed LoadingDialog dismissal after a reset runs on the UI
     * thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Time of the last accepted history-log toggle. It starts at 0, so the first tap always clears
     * the 5-second gap.
     */
    private  var optionCurTime  = 0L
    private val OPTION_DELAY_TIME = 5 * 1000L  // 定义时间间隔为5秒
    /**
     * No listener or refresh method checks whether this is initialized; reading it before a setter
     * runs throws UninitializedPropertyAccessException.
     */
    private lateinit var model: DeviceModel
    init {
        mBinding = LayoutDeviceOtherBinding.inflate(LayoutInflater.from(context), this, true)
        mBinding.deviceUpdateLayout.setOnClickListener {
            // checkDevice has already shown the disconnected toast when it returns false, so each
            // row only needs to return.
            if (!checkDevice()) return@setOnClickListener
            openUpdateDevice()
        }
        mBinding.deviceDesktopLayout.setOnClickListener {
            if (!checkDevice()) return@setOnClickListener
            openDesktop()
        }
        mBinding.deviceResetLayout.setOnClickListener {
            if (!checkDevice()) return@setOnClickListener
            resetDevice()
        }
        mBinding.deviceInfoLayout.setOnClickListener {
            if (!checkDevice()) return@setOnClickListener
            openDeviceInfo()
        }
        mBinding.networkShareSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // Programmatic changes are ignored through isPressed. The tap is undone at once so
            // that openNetworkShare sees the pre-tap state and decides the real switch value
            // itself.
            mBinding.networkShareSwitch.isChecked = !isChecked
            openNetworkShare()
        }
        mBinding.hisLogSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01))
                return@setOnCheckedChangeListener
            }
            // Throttle example: the last accepted toggle was at 10,000 ms and a tap comes at
            // 13,000 ms, a gap of 3,000, which is not over 5,000, so the tap is reverted with a
            // toast. A tap at 15,001 ms is accepted.
            val currentTime: Long = System.currentTimeMillis()
            var enoughTimePassed = currentTime - optionCurTime > OPTION_DELAY_TIME

            // This check runs after the gap calculation, so programmatic isChecked changes (the
            // restore in setDeviceInfo, the revert below) leave without touching optionCurTime.
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            if (!enoughTimePassed) {
                mBinding.hisLogSwitch.isChecked = !isChecked
                ToastUtils.showToast(StringUtils.getString(R.string.redemption_code_error_30004))
                return@setOnCheckedChangeListener
            }
            optionCurTime = currentTime
            mBinding.hisLogSwitch.isChecked = isChecked
            // setDeviceInfo reads the same key to restore the switch. The transfer call gets only
            // mac and code, not the new value.
            CacheManager.saveBoolean("his_log_switch_" + model.mac, isChecked)
            ServiceManager.getTransferService().hsLogSwitch(model.mac,model.code)
        }
        mBinding.keyOperationLayout.setOnClickListener {
            if (!checkDevice()) return@setOnClickListener
            Navigator.start(
                context, KeyOperationActivity::class.java
            )
        }
        mBinding.clNewShareNetwork.setOnClickListener {
            if (!checkDevice()) return@setOnClickListener
            // Opens the H5 network-share page with a NetworkShareApi bridge attached.
            ServiceManager.getH5Service()
                .open(
                    context, H5Config.Builder()
                        .setTitle(context.getString(R.string.string_network_share))
                        .setUrl(H5Host.getGlassesShareNetwork())
                        .addApi(NetworkShareApi())
                        .build()
                )
        }
        mBinding.llWifi.setOnClickListener {
            if (!checkDevice()) return@setOnClickListener
            // Route-based navigation; the target page receives the device mac under "mac".
            Navigator.start(context,"/glasses/wifi", bundleOf("mac" to model.mac))
        }
    }

    fun setDeviceInfo(model: DeviceModel) {
        this.model = model
        // The Wi-Fi row is set both ways here, while the support-gated rows below are only ever
        // made visible.
        if (model.isWifiSound ){
            mBinding.llWifi.visibility = VISIBLE;
        }else{
            mBinding.llWifi.visibility = GONE;
        }
        // When feature 197 is supported, productId 15 gets the H5 row clNewShareNetwork and every
        // other product gets the switch row networkShareLayout.
        if (DeviceDao.isSupport(model, 197)) {
            if(15 == model.productId ){
                mBinding.clNewShareNetwork.visibility = View.VISIBLE
            }else {
                mBinding.networkShareLayout.visibility = View.VISIBLE
            }
        }
        if (DeviceDao.isSupport(model, 269)) {
            mBinding.deviceDesktopLayout.visibility = View.VISIBLE
        }

        // The history-log row appears only when the local type for this mac is 11, with its switch
        // restored from the cached flag.
        if(DeviceLocalSupports.getType(model.mac)==11){
            mBinding.hisLogLayout.visibility = View.VISIBLE
            var selectStatus  = CacheManager.getBoolean("his_log_switch_" + model.mac)
            mBinding.hisLogSwitch.isChecked = selectStatus

        }

        // Per-product hiding: 7, 23 and 17 lose both update and reset; 4, 12 and 14 lose reset but
        // are the only products that get the key-operation row below; 28 loses update.
        when(model.productId){
            7,23,17->{
                mBinding.deviceUpdateLayout.visibility = View.GONE
                mBinding.deviceResetLayout.visibility = View.GONE
            }
            4,12,14->{
                mBinding.deviceResetLayout.visibility = View.GONE
            }
            28->{
                mBinding.deviceUpdateLayout.visibility = View.GONE
            }
        }
        mBinding.keyOperationLayout.visibility =
            if (model.productId == 4 || model.productId== 12 || model.productId == 14) VISIBLE else GONE
    }

    fun enableAiSearch() {
        // Kept separate from setDeviceInfo, but it still needs model set. Unsupported devices just
        // have the row hidden and get no listeners.
        if (!DeviceDao.isSupport(model, 255)) {
            mBinding.aiSearchLayout.visibility = View.GONE
            return
        }

        mBinding.aiSearchLayout.visibility = View.VISIBLE

        // The cache default is true, so AI search reads as on until the user turns it off.
        mBinding.aiSearchSwitch.isChecked =
            CacheManager.getBoolean("appLlm_search_status_" + model.mac, true)
        // A row tap flips the cached value and a switch tap passes the switch's new state; both
        // paths end in updateAiSearch.
        mBinding.aiSearchLayout.setOnClickListener { toggleAiSearch() }
        mBinding.aiSearchSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            updateAiSearch(isChecked)
        }
    }
    private fun toggleAiSearch() {
        // Based on the cache rather than the switch: with no stored value the default is true, so
        // the first row tap writes false.
        val status = !CacheManager.getBoolean("appLlm_search_status_" + model.mac, true)
        updateAiSearch(status)
    }

    private fun updateAiSearch(status: Boolean) {
        // The cache is written before sendAppLLMConfig, after the AppLLM session is closed.
        CacheManager.saveBoolean("appLlm_search_status_" + model.mac, status)
        mBinding.aiSearchSwitch.isChecked = status
        AppLLM.appClose()
        ServiceManager.getAiService().sendAppLLMConfig(model.mac)
    }

    /**
     * A reduced layout: update, both network-share rows, reset and key operation are hidden, and
     * device info is forced visible. The Wi-Fi, desktop and history-log rows are not touched.
     */
    fun setSleepDeviceInfo(model: DeviceModel) {
        this.model= model
        mBinding.deviceUpdateLayout.visibility = View.GONE
        mBinding.clNewShareNetwork.visibility =View.GONE
        mBinding.deviceResetLayout.visibility = View.GONE
        mBinding.networkShareLayout.visibility = View.GONE
        mBinding.keyOperationLayout.visibility = View.GONE
        mBinding.deviceInfoLayout.visibility = View.VISIBLE
    }

    fun showUpdateTip(isShow: Boolean) {
        mBinding.deviceUpdateRedDot.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    fun refreshConnectState() {
        // Products 7 and 23 are checked through the headset service and all others through the
        // device service. While disconnected, the info row and update red dot are hidden and the
        // remaining rows are drawn at 0.4 alpha.
        val isConnected = if (model.productId == 7 || model.productId == 23) {
            ServiceManager.getHeadsetService().isConnected(model.mac)
        } else {
            ServiceManager.getDeviceService().isConnected(model.mac)
        }
        mBinding.deviceInfoLayout.visibility = if (isConnected) View.VISIBLE else View.GONE
        if (!isConnected) {
            mBinding.deviceUpdateRedDot.visibility = View.GONE
        }
        mBinding.deviceUpdateLayout.alpha = if (isConnected) 1f else 0.4f
        mBinding.deviceResetLayout.alpha = if (isConnected) 1f else 0.4f
        mBinding.keyOperationLayout.alpha = if (isConnected) 1f else 0.4f
        mBinding.clNewShareNetwork.alpha= if (isConnected) 1f else 0.4f
        mBinding.deviceDesktopLayout.alpha = if (isConnected) 1f else 0.4f
        mBinding.tvWifi.alpha= if (isConnected) 1f else 0.4f
        mBinding.ivWifiRight.alpha= if (isConnected) 1f else 0.4f
    }

    fun refreshWifiState(name: String) {
        mBinding.wifiName.text  = name;
    }

    fun refreshNetworkShareState() {
        // Only a stored value of 1 shows the switch on; any other stored int, or none, shows it
        // off.
        if (!DeviceDao.isSupport(model, 197)) return
        val networkShareState = CacheManager.getInt("network_share_switch_" + model.mac)
        mBinding.networkShareSwitch.isChecked = networkShareState == 1
    }

    private fun checkDevice(): Boolean {
        // Same connection split as refreshConnectState, except that productId 17 always counts as
        // connected here.
        val isConnected = if (model.productId == 7 || model.productId== 23) {
            ServiceManager.getHeadsetService().isConnected(model.mac)
        } else {
            model.productId== 17
                    || ServiceManager.getDeviceService().isConnected(model.mac)
        }
        if (!isConnected) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip_21_0204_01))
        }
        return isConnected
    }

    private fun openUpdateDevice(){
        // The update page opens only after file permission is granted. A denial shows the
        // permissions tip dialog and navigates nowhere.
        PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                val bundle = Bundle()
                bundle.putString("mac", model.mac)
                Navigator.start(context, "/devicePage/update", bundle)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

        })

    }
    private fun resetDevice(){
        var tipArray: Array<String?> = arrayOf(
            StringUtils.getString(R.string.dialog_quxiao), StringUtils.getString(R.string.dialog_queding)
        )
        val content: String = StringUtils.getString(R.string.dialog_huifuchuchangshezhi)
        val factoryDialog: CommonBottomTipDialog
        val macDevice = DeviceDao.getLastDeviceMac()
        // The dialog style depends on the local type of DeviceDao.getLastDeviceMac(), not on
        // model.mac. Type 6 gets the red-accented variant with an extra tip string.
        if (DeviceLocalSupports.getType(macDevice) == 6) {
            val tip: String = StringUtils.getString(R.string.rs_restore_factory)
            factoryDialog = CommonBottomTipDialog(
                context, content, tip, tipArray, context.resources.getColor(R.color.color_FA2A2D)
            )
        } else {
            val title: String = StringUtils.getString(R.string.dialog_tip44)
            factoryDialog = CommonBottomTipDialog(
                context, title, content, tipArray
            )
        }
        factoryDialog.setCallBack {
            // Confirm re-checks the connection through the no-argument isConnected(), so a link
            // that drops while the dialog is open shows a toast and nothing is sent.
            if (!ServiceManager.getDeviceService().isConnected()) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip49))
                return@setCallBack
            }
            LoadingDialog.showLoading(context, StringUtils.getString(R.string.tip48))
            // The loading dialog is dismissed after a fixed 2000 ms, whatever the device answers
            // to the reset command.
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setResetBand())
            mHandler.postDelayed(
                { LoadingDialog.dismissLoading() },
                2000
            )
        }
        factoryDialog.show()
    }

    private fun openDeviceInfo(){
        val bundle = Bundle()
        bundle.putString("mac", model.mac)
        Navigator.start(context, DeviceInfoActivity::class.java, bundle)
    }

    private fun openDesktop(){
        val bundle = Bundle()
        bundle.putString("mac", model.mac)
        Navigator.start(context, DesktopActivity::class.java, bundle)

    }
    private fun openNetworkShare() {
        // Because the listener already reverted the tap, checked here means sharing was on: it is
        // unchecked and a state command with argument 1 is sent. Otherwise the H5 page opens and
        // the switch stays off until refreshNetworkShareState reads the cache.
        if (mBinding.networkShareSwitch.isChecked) {
            mBinding.networkShareSwitch.isChecked = false
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().getNetworkShareState(1)
            )
        }else{
            ServiceManager.getH5Service()
                .open(
                    context, H5Config.Builder()
                        .setTitle(context.getString(R.string.string_network_share))
                        .setUrl(H5Host.networkShareUrl)
                        .addApi(NetworkShareApi())
                        .build()
                )
        }
    }

    private fun resetHeadset() {
        var tipArray: Array<String?> = arrayOf(
            StringUtils.getString(R.string.dialog_quxiao), StringUtils.getString(R.string.dialog_queding)
        )
        val content: String = StringUtils.getString(R.string.dialog_huifuchuchangshezhi)
        val title: String = StringUtils.getString(R.string.dialog_tip4)
        val factoryDialog = CommonBottomTipDialog(
            context, title, content, tipArray
        )
        factoryDialog.setCallBack {
            if (!ServiceManager.getHeadsetService().isConnected(model.mac)) {
                ToastUtils.showToast(StringUtils.getString(R.string.tip49))
                return@setCallBack
            }
            LoadingDialog.showLoading(context, StringUtils.getString(R.string.tip48))
            ServiceManager.getHeadsetService().sendReset()
            mHandler.postDelayed(
                { LoadingDialog.dismissLoading() },
                2000
            )
        }
        factoryDialog.show()
    }


}
