/*
 * Implements the glasses service on top of shared managers. init wires the chat, network-check,
 * memory-tip and recording managers, routes selected SDK log tags into the app log, and forwards
 * guide-key events to the H5 page as JSON. Many other methods either delegate per-device settings
 * to GlassesSettingsMgr keyed by MAC, or encode a command with GlassesOrder and send it through
 * the device service. The two file-sync entry points end in GlassesFileSyncMgr downloads, reported
 * through the callbacks set up by registerGlassesFileSyncMgr. The preview built for React Native
 * is kept so that getScreenshot can capture it later.
 */
package com.tormeria.module.glasses

import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.os.bundleOf
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.log.LogLevel
import com.telrolin.iot.smartsdk.core.log.Logger
import com.alibaba.fastjson.JSONObject
import com.facebook.react.uimanager.ThemedReactContext
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.ClsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.VibrationHelper
import com.tormeria.common.utils.WifiInfo
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.GlassesAiService
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.commponent.module.device.glasses.GlassesNetCheck
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.module.ai.audioRecord.AudioRecordMgr
import com.tormeria.module.ai.call.CallRecordMgr
import com.tormeria.module.glasses.handler.GlassesChatMgr
import com.tormeria.module.glasses.handler.GlassesMemoryTipCoordinator
import com.tormeria.module.glasses.handler.GlassesSettingsMgr
import com.tormeria.module.glasses.handler.RnRecordManager
import com.tormeria.module.glasses.order.GlassesOrder
import com.tormeria.module.glasses.view.AkWGlassesPreView
import com.tormeria.module.glasses.view.GlassesPreView
import com.tormeria.module.glasses.view.PreviewCallback

class GlassesImpl : GlassesAiService {

    /**
     * Inner view of the most recent preview from createPreviewView, replaced on each successful
     * creation; getScreenshot returns null until a preview has been created.
     */
    private var currentPreviewView: AkWGlassesPreView? = null
    override fun init(context: Context) {
        GlassesChatMgr.init()

        GlassesNetCheck.init()

        GlassesMemoryTipCoordinator.init()

        // Only SDK log lines whose tag is exactly one of these are forwarded; every other SDK line
        // is dropped, whatever its level.
        val followTags  = listOf(
            "ConnectManager",
            "MediaSdpThread",
            "LanTcpService",
            "CmdTcpChannel",
            "TcpChannel"
        )
        // Forwarded lines are written at info level under the fixed tag BKSmartSDK, with the SDK's
        // own tag prefixed to the message.
        BKSmartLog.setLogger(object : Logger {
            override fun log(logLevel: LogLevel, tag: String, msg: String) {
                if(tag in followTags){
                    LogUtils.i("BKSmartSDK","$tag  $msg")
                }
            }
        })

        BKSmartLog.enable(true)
        //开启日志详情
        BKSmartLog.enableDetail(true)

        // Guide-key events carry the key id as code and the touch mode as data, which is cast to
        // Int. For example, code 2 with data 1 becomes {"keyId":2,"touchModel":1} and is passed to
        // the JS method glassesGuideKey.
        ServiceManager.getDeviceService()
            .registerListener(object : OnEventListener{
                override fun onEvent(
                    type: EventType,
                    code: Int,
                    data: Any?
                ) {
                    val touchModel = data as Int
                    val json = JSONObject()
                    json.put("keyId",code)
                    json.put("touchModel",touchModel)
                    ServiceManager.getH5Service().callJsMethod("glassesGuideKey",json.toString())
                }
            }, EventType.TYPE_GLASSES_GUIDE_KEY)

        CallRecordMgr.init()
        AudioRecordMgr.init()
    }

    /**
     * Pushes two stored settings for this device as separate commands: first the maximum video
     * length, then the wake-up switch.
     */
    override fun sendKeyDefault(mac: String) {
        LogUtils.i("GlassesImpl","sendKeyDefault mac")

        val time = GlassesSettingsMgr.getVideoMaxLen(mac)
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendVideoMaxTime(time))

        val isSwitch = GlassesSettingsMgr.getWakeupSwitch(mac)
        ServiceManager.getDeviceService().sendData(GlassesOrder.switchWakeup(isSwitch))
    }

    override fun syncFileCount(type: Int) {
        ServiceManager.getDeviceService().sendData(GlassesOrder.syncFileCount(type))
    }

    override fun sendNavSuccess() {
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendNavResult(0))
    }

    override fun sendWifiReconnect() {
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendWifiReconnect())
    }

    override fun sendWifiConnectQuery() {
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendWifiConnectQuery())
    }

    override fun clearKey(mac: String) {
         GlassesSettingsMgr.clearKeyList(mac)
    }

    override fun removeWifi(mac: String) {
        GlassesSettingsMgr.removeWifi(mac)
    }

    /**
     * An empty ssid means forget the stored network for this mac. Otherwise the network is stored
     * with WPA security and the given password.
     */
    override fun saveWifi(mac: String, ssid: String, pwd: String) {
        if(TextUtils.isEmpty(ssid)){
            GlassesSettingsMgr.removeWifi(mac)
            return
        }
        GlassesSettingsMgr.saveWifi(mac, WifiInfo(ssid,"WPA").also { it.pwd = pwd })
    }

    override fun syncDirection(mac: String) {
        var isDir = GlassesSettingsMgr.getDirection(mac)
        ServiceManager.getDeviceService().sendData(GlassesOrder.switchDirection(isDir))
    }

    override fun isAutoStore(mac: String): Boolean {
        return GlassesSettingsMgr.getAutoStore(mac)
    }

    override fun getWifi(mac: String): WifiInfo? {
        return GlassesSettingsMgr.getWifi(mac)
    }

    override fun setVolume(mac: String, volume: Int) {
        // The volume is cached under volume_<mac> first and then sent to the glasses.
        CacheManager.saveInt("volume_$mac",volume)
        ServiceManager.getDeviceService().sendData(GlassesOrder.sendVolume(volume))
    }

    /**
     * Does nothing but toast when the device is not connected. switchFunction is called on the
     * socket manager before the network check starts.
     */
    override fun startFileSync(context: Context, mac: String) {
        if(!checkConnect(mac)){
            return
        }
        DevSocketMgr.switchFunction()
        GlassesNetCheck.startCheckNet(object : SimpleCallback<GlassesImpl,Any>(this){
            override fun onCallback(code: Int, t: Any?) {
                // Result 0 starts the download, and -3 only shows a toast. Any other code opens
                // /glasses/dialog: -1, -2 and -4 map to dialog types 1, 2 and 3, with -2 also
                // passing the mac, and unknown codes open it with an empty bundle.
                if(code == 0){
                    GlassesFileSyncMgr.downloadFiles(mac)
                }else if(code == -3){
                    ToastUtils.showToast(StringUtils.getString(R.string.glasses_common_tip2))

                }else{
                    var bundle = Bundle()
                    when(code){
                        -1 -> bundle.putInt("type",1)
                        -2 -> { bundle.putInt("type",2)
                                bundle.putString("mac",mac)
                        }
                        -4 -> bundle.putInt("type",3)
                    }
                    Navigator.start(context, "/glasses/dialog",bundle)
                }
            }
        })
    }

    override fun cancelFileSync(mac: String) {

    }

    /**
     * Checks the connection, then the battery, then phone Wi-Fi, in that order. It reuses an
     * existing P2P link if there is one; otherwise it registers a callback and starts P2P after
     * the Wi-Fi permission query.
     */
    override fun startFileSync2(context: Context, mac: String) {
        if(!checkConnect(mac)) return

        // A level that was never cached reads as 0, so it is refused just like 20 or below. For
        // example, 21 passes and 20 shows the battery tip.
        val battery = CacheManager.getInt("battery_$mac",0)
        if(battery<=20){
            ToastUtils.showToast(StringUtils.getString(R.string.glasses_battery_tip))
            return
        }

        // With phone Wi-Fi off, dialog type 4 opens and no sync starts.
        val isWifiOpen = (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled
        if(!isWifiOpen){
            Navigator.start(context,"/glasses/dialog", bundleOf("type" to 4))
            return
        }
        // An existing P2P link skips registration and downloads from the known ip at once.
        if(DevP2PMgr.isConnected){
            GlassesFileSyncMgr.downloadFilesByIp(DevP2PMgr.ip)
            return
        }
        // Every outcome unregisters the callback stored under this GlassesImpl, so it reacts to a
        // single attempt. Success and failure also close the loading dialog shown before start,
        // and failure opens dialog type 5.
        val callback = object : DevP2PMgr.OnP2PCallback{
            override fun onConnectSuccess(ads: String) {
                LoadingDialog.dismissLoading()
                GlassesFileSyncMgr.downloadFilesByIp(ads)
                DevP2PMgr.unregister(this@GlassesImpl)
            }

            override fun onDisconnect() {
                DevP2PMgr.unregister(this@GlassesImpl)
            }

            override fun onConnectFail() {
                LoadingDialog.dismissLoading()
                Navigator.start(context,"/glasses/dialog", bundleOf("type" to 5))
                DevP2PMgr.unregister(this@GlassesImpl)
            }
        }
        // Registration comes before start, so a result delivered while starting still reaches the
        // callback. The loading dialog and start run only inside the permission query's lambda.
        DevP2PMgr.registerCallback(this,callback)
        DevP2PMgr.queryWifiPermission {
            LoadingDialog.showLoading(context)
            DevP2PMgr.start()
        }
    }

    /**
     * Shows the not-connected toast and returns false when the device service reports this mac as
     * disconnected.
     */
    private fun checkConnect(mac:String):Boolean {
        if(!ServiceManager.getDeviceService().isConnected(mac)){
            ToastUtils.showToast(StringUtils.getString(R.string.device_not_connect))
            return false
        }
        return true
    }

    /**
     * Registers with this GlassesImpl as owner, the same key that unregisterGlassesFileSyncMgr
     * removes. onStart is ignored, and onFail shows a generic toast instead of reaching the
     * caller.
     */
    override fun registerGlassesFileSyncMgr(
        progressCallback: (
            progress:Int,
            fileIndex:Int,
            fileCount:Int) -> Unit,
        completeCallback: () -> Unit
    ) {
        GlassesFileSyncMgr.register(this,object : GlassesFileSyncMgr.Callback{
            override fun onStart() {
            }

            override fun onProgress(
                currProgress: Int,
                currCount: Int,
                totalCount: Int
            ) {
                // Passed on in order as progress, file index and file count.
                progressCallback(currProgress,currCount,totalCount)
            }

            override fun onComplete() {
                completeCallback()
            }

            override fun onFail() {
                ToastUtils.showToast(StringUtils.getString(R.string.glasses_common_tip1))
            }
        })
    }

    override fun unregisterGlassesFileSyncMgr() {
        GlassesFileSyncMgr.unregister(this)
    }

    override fun startSmartGlassesRecording(context: Context) {
        RnRecordManager.startRecord(context)
    }

    override fun stopSmartGlassesRecording()  {
        RnRecordManager.stopRecord()
    }

    /**
     * Vibrates first, then requires a non-zero cached wear status; a missing status counts as 0
     * and only shows the wear tip. The pairing target is the Bluetooth address computed from the
     * given mac.
     */
    override fun btConnect(context: Context, mac: String) {
        VibrationHelper.vibrate(context,500)//震动提示
        val wearStatus = CacheManager.getInt("wear_status_$mac",0)
        if(wearStatus == 0){
            ToastUtils.showToast(StringUtils.getString(R.string.glasses2_wear_tip))
            return
        }
        tryPairBt(BleUtil.computeBtMac(mac))
    }

    /**
     * Builds a GlassesPreView bound to the mac and relays its close and error callbacks. Any
     * exception while building is logged and reported through onError, with "Unknown error" when
     * there is no message. The method then returns null and leaves currentPreviewView unchanged.
     */
    override fun createPreviewView(context: ThemedReactContext, mac: String, onCloseClick: (() -> Unit)?, onError: ((String) -> Unit)?): View? {
        return try {
            val previewView = GlassesPreView(context).apply {
                setDeviceMac(mac)
                setPreviewCallback(object : PreviewCallback {
                    override fun onCloseClick() {
                        onCloseClick?.invoke()
                    }

                    override fun onError(error: String) {
                        LogUtils.e("GlassesImpl", "Preview error: $error")
                        onError?.invoke(error)
                    }
                })
            }
            currentPreviewView = previewView.getAkWGlassesPreView()
            previewView
        } catch (e: Exception) {
            val errorMsg = "Error creating preview view: ${e.message ?: "Unknown error"}"
            LogUtils.e("GlassesImpl", errorMsg, e)
            onError?.invoke(errorMsg)
            null
        }
    }

    override fun getScreenshot(): Bitmap? {
       return currentPreviewView?.doScreenShot()
    }

    override fun setHallSwitch(mac: String, mode: Int) {
        GlassesSettingsMgr.setHallSwitch(mac,mode)
    }

    override fun setAutoShutdown(mac: String, duration: Int) {
        GlassesSettingsMgr.setAutoShutdownDuration(mac,duration)
    }

    /**
     * The visibility state is always saved. The duration list is kept only when viewState is 1;
     * any other state stores an empty list, so a hidden list holds no old values.
     */
    override fun setVideoDurationConfig(mac: String, viewState: Int, durationList: List<Int>) {
        GlassesSettingsMgr.saveVideoDurationVisible(mac, viewState);
        if(viewState == 1){
            GlassesSettingsMgr.saveVideoDurationList(mac, durationList)
        }else{
            GlassesSettingsMgr.saveVideoDurationList(mac, emptyList())
        }
    }

    /**
     * Requests bonding through ClsUtils, then looks for the address among bonded devices and, if
     * it is found, sends the watch service's Bluetooth reconnect command. Any exception, such as
     * an invalid address rejected by getRemoteDevice, is logged and swallowed.
     */
    private fun tryPairBt(btMac:String){
        LogUtils.i("GlassesImpl","tryPairBt mac: $btMac")
        try {
            val adapter  = BluetoothAdapter.getDefaultAdapter()
            val device = adapter.getRemoteDevice(btMac)
            val isSuccess = ClsUtils.createBond(device::class.java, device)
            LogUtils.i("GlassesImpl","pair isSuccess: $isSuccess")

            val pairedDevices= adapter.bondedDevices
            if (pairedDevices.isEmpty()) {
                return
            }
            // The bonded set is read right after the bond request, so a bond still in progress is
            // not in it yet and no reconnect is sent.
            for (device in pairedDevices) {
                if (device.address == btMac) {
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendBtReconnect())
                    break
                }
            }
        }catch (e:Exception){
            LogUtils.e("GlassesImpl","pair error",e)
        }

    }
}
