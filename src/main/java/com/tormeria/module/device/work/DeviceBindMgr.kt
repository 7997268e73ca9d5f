/*
 * Runs the device bind and unbind flow. startBind either first asks the device for a license over
 * Bluetooth or goes straight to startRequestBind. startRequestBind sends already-bound devices to
 * post-bind setup, and sends temporary ones to the server add-device call, sometimes after a
 * license activation check. A successful bind stores the device, runs bindAfter, posts bind and
 * list-change events and starts background queries; a failed one removes the device, drops its
 * bonds and disconnects. Mutable state (deleteMac, mModel, the license timeout) links these
 * asynchronous steps, and init must run first so device events reach the listener.
 */
package com.tormeria.module.device.work

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.dortelor.clouddiag.DorteLorCloudDiag
import com.tormeria.common.DeviceFeatures
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.location.LocationManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.BasicRequest
import com.tormeria.common.network.entity.device.AddDevice
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.FreeDeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceInfoModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ClsUtils
import com.tormeria.common.utils.DeviceIdUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.roam.SwitchHostMgr
import com.tormeria.commponent.module.baidu.BaiduMapToolManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.glasses.task.GeniusSteadyTask
import com.tormeria.module.device.work.his.DeviceHisLogMgr
import com.tormeria.module.device.work.utils.ConnectPairHelper
import com.tormeria.module.device.work.utils.DualModeBtPairManager
import com.tormeria.common.utils.LicenseEncryptUtils
import com.tormeria.commponent.module.ai.DeviceChannel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 设备 绑定解绑
 *
 */
object DeviceBindMgr {
    private const val TAG = "DeviceBindMgr"
    /**
     * MainScope dispatches on the main thread, so coroutines launched here without a dispatcher,
     * such as serviceUnbind, start on the main thread.
     */
    private val scope = MainScope()

    // 删除设备的mac地址，供写数据回调使用
    private var deleteMac = ""

    /**
     * Registered in init for exactly two event types. A write event completes deletion only when
     * its data equals the string "断开连接", which is expected after disconnect sends its command. A
     * license event must carry a Bundle with "mac" and "license" strings.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // 1. 写数据
            if (type == EventType.TYPE_DEVICE_WRITE) {
                if (data == "断开连接") {
                    onDeleteDevice(deleteMac)
                }
            } else if (type == EventType.TYPE_DEVICE_LICENSE && data != null) {
                val bundle = data as Bundle
                dealDeviceLicense(bundle)
            }
        }
    }
    /**
     * Filled once in init and sent as the "uuid" field of the license verification JSON in
     * dealDeviceLicense.
     */
    private var deviceId = ""
    /**
     * Bound to the main looper, so the license timeout runs on the main thread.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Posted by startRequestLicense and removed by dealDeviceLicense; it fires only if no license
     * event arrives within the delay, and then fails the bind for whatever mModel holds.
     */
    private val mLicenseRunnable = Runnable {
        LogUtils.d(TAG, "request license timeout")
        bindFail(mModel, BluetoothBuryPointMgr.BIND_ERROR_LICENSE)
    }

    /**
     *  初始化
     */
    fun init() {
        // Without this registration, license replies and disconnect-write acknowledgments never
        // reach mCallback, so license binds always time out and connected unbinds never finish
        // deleting.
        ServiceManager.deviceService.registerListener(
            mCallback,
            EventType.TYPE_DEVICE_WRITE,
            EventType.TYPE_DEVICE_LICENSE
        )
        deviceId = DeviceIdUtils.getUUIDWithTimestamp(BaseApplication.getContext())
    }

    /**
     * 绑定设备
     */
    fun startBind(model: DeviceModel) {
        LogUtils.i(TAG, "start bind")
        // For these devices the bind resumes only from dealDeviceLicense, after the device answers
        // the license request, or fails from the timeout.
        if (model.isLdGlasses) {
            // 先向设备请求license
            startRequestLicense(model)
            return
        }
        startRequestBind(model)
    }

    /**
     * The model waiting on a device license reply, read by both the timeout runnable and
     * dealDeviceLicense.
     */
    private var mModel: DeviceModel? = null
    private fun startRequestLicense(model: DeviceModel) {
        val command = BleOrderManager.watchService
            .requestLicenseEncryption()
        ServiceManager.deviceService.sendData(command)
        mModel = model
        // The command is sent before the 15000 ms (15 s) timeout is armed; a reply handled by
        // dealDeviceLicense cancels it.
        mHandler.postDelayed(mLicenseRunnable, 15000)
    }

    /**
     * 开始请求绑定
     */
    internal fun startRequestBind(model: DeviceModel) {
        // An already-bound device skips every server call: it only runs post-bind setup and
        // reports a successful bind status.
        if (!model.isTemp) {
            LogUtils.i(TAG, "bindDevice is not temp")
            bindAfter(model)
            BluetoothBuryPointMgr.sendServiceBindStatus(model, true, false)
            return
        }
        // Product ids 7 and 23 go straight to the add-device call with no license check;
        // disconnect routes the same ids to onDeleteHeadset.
        if (model.productId == 7 || model.productId == 23) {
            scope.launch(Dispatchers.Main) {
                bindingDevice(model)
            }
        } else {
            // Other products need a stored DeviceInfoModel; without one the method returns with no
            // failure report and no event.
            val infoModel = DeviceInfoDao.getDeviceInfoModel(model.mac) ?: return
            scope.launch(Dispatchers.Main) {
                // check license
                realBind(model, infoModel)
            }
        }
    }

    /**
     * 查询license 通过后绑定设备
     */
    internal suspend fun realBind(model: DeviceModel, infoModel: DeviceInfoModel) {
        // An empty license or the value "1" skips the server check entirely.
        if (TextUtils.isEmpty(infoModel.license) || "1" == infoModel.license) {
            // is not need license
        } else {
            // On failure, matchLicense has already disconnected and removed the device; only the
            // failure status report happens here.
            val result: Boolean = matchLicense(model, infoModel)
            if (!result) {
                BluetoothBuryPointMgr.sendServiceBindStatus(
                    model,
                    false,
                    true,
                    BluetoothBuryPointMgr.BIND_ERROR_LICENSE
                )
                return
            }

        }
        bindingDevice(model)
    }

    /**
     * 校验license
     */
    private suspend fun matchLicense(model: DeviceModel, infoModel: DeviceInfoModel): Boolean {
        val mac = model.mac
        LogUtils.i(TAG, "matchLicense: " + model.mac)
        // The request pairs the info model's mac with the device name and mac, plus an empty last
        // argument.
        val request = BasicRequest.ActivateLicense(
            infoModel.mac!!, model.name, mac, ""
        )
        // Only a response code of exactly 200 returns true; any other code or any exception falls
        // through to matchFail.
        try {
            val response = withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().apiWake
                    .activateLicenseSync(request)
            }
            if (response.code == 200) {
                LogUtils.i(TAG, "matchLicense success")
                return true
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "matchLicense erroe: " + ThrowableUtils.getFullStackTrace(e))
        }
        LogUtils.i(TAG, "matchLicense fail")
        // The info model's mac is what the toast shows as the license value.
        matchFail(mac!!, infoModel.mac!!)
        return false
    }

    /**
     * license校验失败
     */
    private fun matchFail(mac: String, license: String) {
        ServiceManager.deviceService.disconnectDevice(null)
        DeviceDao.removeDevice(mac)
        // The toast text is formatted with the license argument.
        ToastUtils.showToast(StringUtils.getString(com.tormeria.commonui.R.string.license_is_not_msg, license))
    }

    /**
     * 绑定设备
     */
    internal suspend fun bindingDevice(model: DeviceModel) {
        LogUtils.i(TAG, "bindingDevice start")
        val language = SystemUtils.getLanguage().language
        // The serial number is read from the cache under "device_sn_" plus the mac; for a mac "AA"
        // the key is "device_sn_AA".
        val serialNumber = CacheManager.getString("device_sn_" + model.mac)
        val params = AddDevice(
            model.bluetoothName, model.code, language,
            model.mac, serialNumber, model.version, model.supports
        )

        try {
            val addDevice = withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().apiDevice
                    .addDeviceSync(params)
            }
            // The stored and announced model is the one the server returns in data, not the local
            // model passed in.
            if (addDevice.isSuccess) {
                LogUtils.i(TAG, "bindingDevice success")
                bindSuccess(addDevice.data!!)
            } else {
                LogUtils.i(TAG, "bindingDevice fail code: " + addDevice.code + ", msg: " + addDevice.msg)
                // A server business failure reports BIND_ERROR_NET, while a thrown exception
                // reports BIND_ERROR_REQUEST_EXCEPTION; both end in the same removal and
                // disconnect.
                bindFail(model, BluetoothBuryPointMgr.BIND_ERROR_NET)
            }
        } catch (e: Exception) {
            LogUtils.i(TAG, "bindingDevice error: " + ThrowableUtils.getFullStackTrace(e))
            bindFail(model, BluetoothBuryPointMgr.BIND_ERROR_REQUEST_EXCEPTION)
        }
    }

    /**
     * 用已绑定设备的信息重新提交一次绑定请求，用于上报设备版本。
     */
    fun reportDeviceVersion(model: DeviceModel) {
        val uid = UserDao.getUid()
        val mac = model.mac?.trim().orEmpty()
        val targetVersion = model.version?.trim().orEmpty()
        val localDevice = DeviceDao.getDevice(mac)
        // Checks run in order and the first match is logged; for example, a blank uid logs
        // not_logged_in even when the mac is also blank.
        val skipReason = when {
            uid.isBlank() -> "not_logged_in"
            mac.isBlank() || targetVersion.isBlank() -> "invalid_device_info"
            localDevice == null -> "device_not_bound"
            localDevice.isTemp -> "temporary_device"
            else -> null
        }
        if (skipReason != null) {
            LogUtils.i(TAG, "ota version report uid=$uid, mac=$mac, target=$targetVersion, result=skipped, reason=$skipReason")
            return
        }

        val params = createAddDeviceParams(model)
        LogUtils.i(TAG, "ota version report uid=$uid, mac=$mac, target=$targetVersion, result=start")
        // The whole request runs on IO and its result is only logged; no event is posted and no
        // local storage changes.
        scope.launch(Dispatchers.IO) {
            try {
                val response = RetrofitManager.getInstance().apiDevice.addDeviceSync(params)
                if (response.isSuccess) {
                    LogUtils.i(TAG, "ota version report uid=$uid, mac=$mac, target=$targetVersion, result=success")
                } else {
                    LogUtils.w(TAG, "ota version report uid=$uid, mac=$mac, target=$targetVersion, result=business_failure, code=${response.code}")
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "ota version report uid=$uid, mac=$mac, target=$targetVersion, result=exception, exception=${e.javaClass.simpleName}")
            }
        }
    }

    /**
     * Builds the same fields that bindingDevice builds inline, including the cached serial number.
     */
    private fun createAddDeviceParams(model: DeviceModel): AddDevice {
        return AddDevice(
            model.bluetoothName,
            model.code,
            SystemUtils.getLanguage().language,
            model.mac,
            CacheManager.getString("device_sn_" + model.mac),
            model.version,
            model.supports
        )
    }

    /**
     * 绑定成功
     */
    private fun bindSuccess(device: DeviceModel) {
        // Clearing isTemp before storing makes later startRequestBind and startUnbind calls treat
        // this device as bound.
        device.isTemp = false
        // 临时设备连接上确认绑定成功，临时设备的存储逻辑要清除
        CacheManager.remove("temp_connect_" + device.mac)
        // The device is saved to DeviceDao before bindAfter and before the events are posted.
        DeviceDao.addDevice(device)
        bindAfter(device)
        SwitchHostMgr.refreshAsync()

        EventMgr.deviceBindEvent.post(device)
        EventMgr.deviceListChange.post(true)

        // 查询配置
        querySettings(device)

        BluetoothBuryPointMgr.sendServiceBindStatus(device, true, true)
    }

    /**
     * 查询配置
     */
    private fun querySettings(device: DeviceModel) {
        // 短视频功能开启、判断是否免费
        scope.launch(Dispatchers.IO) {
            setShortVideoControl(device)
        }
        scope.launch(Dispatchers.IO) {
            addBindRecord(device.mac)
        }
        scope.launch(Dispatchers.IO) {
            checkFree(device)
        }
        DeviceDao.isSupport(126)
    }

    /**
     * 绑定失败
     */
    private fun bindFail(model: DeviceModel?, errorCode: Int) {
        // The model may be null when the timeout fires without one; the mac then falls back to an
        // empty string for removal, unbonding and both disconnect calls.
        BluetoothBuryPointMgr.sendServiceBindStatus(model, false, true, errorCode)
        val mac = model?.mac ?: ""
        DeviceDao.removeDevice(mac)
        unbindBt(mac)
        ServiceManager.deviceService.disconnectDevice(mac)
        ServiceManager.headsetService.disconnectDevice(mac)
    }

    /**
     * 短视频控制
     */
    private suspend fun setShortVideoControl(deviceModel: DeviceModel) {
        // Bonding uses whichever device is currently connected, not a device looked up from
        // deviceModel.mac.
        val adapter = ServiceManager.deviceService.connectedDevice
        if (adapter == null) {
            LogUtils.e(TAG, "shortVideoControl device is null")
            return
        }
        val mac = deviceModel.mac
        // Dual-mode devices skip this check entirely.
        if (DeviceLocalSupports.isSupportDouble(mac)) {
            LogUtils.e(TAG, "setShortVideoControl is support double_connect")
            return
        }
        // The mother Bluetooth name is preferred whenever it is non-empty; otherwise the device
        // name is used.
        val motherBluetoothName =
            if (!TextUtils.isEmpty(deviceModel.motherBluetoothName)) deviceModel.motherBluetoothName
            else deviceModel.name

        LogUtils.i(TAG, "check shortVideoControl start")
        try {
            val shortVideoControl =
                RetrofitManager.getInstance().apiWake
                    .shortVideoControlSync(motherBluetoothName!!, deviceModel.code)
            if (shortVideoControl.isSuccess) {
                LogUtils.i(TAG, "check shortVideoControl onSuccess")
                // A bond is created only when the service reports shortSwitch as 1; any other
                // value, a failed response or an exception leaves the bond state unchanged.
                if (shortVideoControl.data.shortSwitch == 1) {
                    ClsUtils.createBond(adapter.device.javaClass, adapter.device)
                }
            }
        } catch (e: Exception) {
            // 接口异常不需要处理
        }
    }

    /**
     * 添加绑定记录
     */
    private suspend fun addBindRecord(mac: String) {
        // A record is sent only when an info model exists for the mac and DeviceDao reports the
        // ALI_PAY feature; otherwise the method returns without a request.
        val infoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (infoModel == null) {
            LogUtils.e(TAG, "addBindRecord infoModel is null")
            return
        }
        if (!DeviceDao.isSupport(DeviceFeatures.ALI_PAY)) {
            // 如果不是支付宝设备，不做处理
            return
        }
        LogUtils.i(TAG, "添加支付宝出货量统计")
        try {
            // The record uses the current user's uid as a string, together with the device mac.
            RetrofitManager.getInstance().apiAlpBind.addBindRecordSync(
                BasicRequest.AddBindRecord(UserDao.getUser().uid.toString(), mac)
            )
        } catch (ignore: Exception) {
            // ignore 支付宝出货量统计接口即便异常也不处理
        }
    }

    /**
     * 检查免费状态
     */
    private suspend fun checkFree(deviceModel: DeviceModel) {
        // The mother Bluetooth name replaces bluetoothName when present, just as in
        // setShortVideoControl.
        val code = deviceModel.code
        var bluetoothName = deviceModel.bluetoothName
        if (!TextUtils.isEmpty(deviceModel.motherBluetoothName)) {
            bluetoothName = deviceModel.motherBluetoothName
        }
        try {
            // A null response, a failed response or empty data returns early, before the ad-free
            // event at the end is posted.
            val response = RetrofitManager.getInstance().apiDevice
                .getFunctionFreeListSync(code!!, bluetoothName!!) ?: return
            if (!response.isSuccess) {
                return
            }
            val data = response.data
            if (CollectionUtils.isEmpty(data)) {
                return
            }
            var isSmartFree = false
            var isCallFree = false
            // Function id 1 sets the smart flag and id 2 the call flag, with later duplicates
            // overwriting earlier ones; for example, entries (1, isFree 1) and (2, isFree 0) save
            // true, false.
            for (model in data!!) {
                val functionId = model.functionId
                val isFree = model.isFree == 1
                if (functionId == 1L) isSmartFree = isFree
                if (functionId == 2L) isCallFree = isFree
            }
            FreeDeviceDao.saveFree(deviceModel.mac!!, isSmartFree, isCallFree)
        } catch (e: Exception) {
            // ignore 免广告功能也不影响主流程
        }
        // Reached after a save or after a caught exception, but not after the early returns above.
        EventMgr.deviceAdFreeEvent.post("")
    }

    /**
     * 绑定后处理一些其他的流程
     */
    private fun bindAfter(device: DeviceModel) {
        // Shared by the already-bound path and bindSuccess, so every successful bind syncs
        // settings and data and marks the device connected.
        val mac = device.mac!!
        // 绑定后同步部分设备数据
        DeviceSettingSync.bindAfterSync(mac)
        ServiceManager.deviceService.syncData()
        connectSuccess(mac)

        if (DeviceDao.isSupport(221)) {
            ServiceManager.wechatReplyService.connectNats()
        }
        // Only devices whose local type is 11 switch DeviceHisLogMgr to this mac and code.
        if (DeviceLocalSupports.getType(mac) == 11) {
            DeviceHisLogMgr.switch(mac, device.code)
        }
    }

    /**
     * 连接或者绑定成功
     */
    private fun connectSuccess(mac: String) {
        // Records this mac as the last and most recent device, which onDeleteDevice and
        // onDeleteHeadset later replace with the first remaining device.
        DeviceDao.saveLastDeviceMac(mac)
        DeviceDao.markRecentConnection(mac)
        // 获取位置
        val builder = LocationManager.Builder()
        builder.setOnceLocation(true)
        // A single location fix is requested; its result callback is empty.
        builder.build().startLocation { }
        // 这个事件不要丢了
        DeviceEventMgr.sendState(DeviceState.STATE_CONNECTED, mac)
    }

    /**
     * 卸载设备
     */
    @JvmStatic
    fun startUnbind(model: DeviceModel) {
        LogUtils.i(TAG, "startUnbind")
        // Stored before either branch so the later write acknowledgment can delete the right
        // device.
        deleteMac = model.mac
        if (model.isTemp) {
            cancelBtPairTimer(model.mac)
            // 临时设备 直接断开连接
            disconnect(model)
        } else {
            // Only bound devices go through the server; temporary ones are disconnected locally
            // with no request.
            scope.launch { serviceUnbind(model) }
        }
    }

    /**
     * 服务端卸载设备
     */
    private suspend fun serviceUnbind(model: DeviceModel) {
        val version = model.version
        try {
            val delete = withContext(Dispatchers.IO) {
                RetrofitManager.getInstance().apiDevice
                    .deleteDeviceSync(version!!, model.bluetoothName, model.code, model.mac)
            }
            // Code 30104 is handled like success. Any other failure keeps the device, shows the
            // server message and posts an unbind event with the mac.
            if (!delete.isSuccess && delete.code != 30104) {
                ToastUtils.showToast(delete.msg)
                EventMgr.deviceUnBindEvent.post(model.mac)
                return
            }
            LogUtils.i(TAG, "unbind success")
            cancelBtPairTimer(model.mac)
            disconnect(model)
        } catch (e: java.lang.Exception) {
            // On a network exception the unbind event carries an empty string instead of the mac.
            ToastUtils.showToast("网络异常")
            EventMgr.deviceUnBindEvent.post("")
        }
    }

    /**
     * 断开设备蓝牙
     */
    private fun disconnect(model: DeviceModel) {
        val mac = model.mac
        val productId = model.productId
        // The "appLlm_search_status_" cache entry for this mac is cleared on both branches.
        CacheManager.remove("appLlm_search_status_" + mac)
        if (productId == 7 || productId == 23) {
            // 耳机
            onDeleteHeadset(mac!!)
        } else {
            if (productId == 11) {
                ServiceManager.glassesAiService.clearKey(mac!!)
            }
            // A connected device is first sent a connect-request command of type 2 with the phone
            // model. Local deletion then waits for the write event in mCallback, while a
            // disconnected device is deleted at once.
            if (ServiceManager.deviceService.isConnected(mac)) {
                // 设备已连接时先发送断开请求
                val deviceModel = DeviceUtils.getModel()
                val command = BleOrderManager.watchService
                    .sendConnectRequestType(2, deviceModel)
                ServiceManager.deviceService.sendData(command)
            } else {
                onDeleteDevice(mac!!)
            }
        }
    }

    /**
     * 清除耳机数据
     */
    private fun onDeleteHeadset(mac: String) {
        // Headsets are removed and disconnected here without the unbonding and cache clearing that
        // onDeleteDevice does.
        DeviceDao.removeDevice(mac)
        ServiceManager.headsetService.disconnectDevice(mac)
        val deviceList = DeviceDao.getDeviceList()
        if (CollectionUtils.isEmpty(deviceList)) {
            DeviceDao.clearLastMac()
        } else {
            // The first remaining device becomes the last device, or the last mac is cleared when
            // none remain.
            DeviceDao.saveLastDeviceMac(deviceList[0].mac)
        }

        EventMgr.deviceUnBindEvent.post(mac)
        EventMgr.deviceListChange.post(false)
    }

    /**
     * 删除设备
     */
    private fun onDeleteDevice(mac: String) {
        cancelBtPairTimer(mac)
        // The device is read before removal so its code is still available to clear the video
        // shake cache afterwards.
        val device = DeviceDao.getDevice(mac)

        BluetoothBuryPointMgr.sendBluetoothDisconnect(mac, true, null)
        DeviceDao.removeDevice(mac)
        // 断连接
        ServiceManager.deviceService.disconnectDevice(mac)
        // 清除缓存
        unbindBt(mac)
        val code = device?.code ?: ""
        GeniusSteadyTask.clearVideoShakeCache(code)
        // The history log manager is released only for type 11 devices, and only when the cloud
        // diagnostics component reports it is initialized.
        if (DeviceLocalSupports.getType(mac) == 11
            && DorteLorCloudDiag.isInitialized()
        ) {
            DeviceHisLogMgr.release()
        }
        BaiduMapToolManager.clearMapKey()
        CacheManager.clearCache()
        ServiceManager.religionService.clearPlay()
        ServiceManager.musicLibraryService.clearPlay()

        val deviceList = DeviceDao.getDeviceList()
        if (CollectionUtils.isEmpty(deviceList)) DeviceDao.clearLastMac()
        else DeviceDao.saveLastDeviceMac(deviceList[0].mac)

        EventMgr.deviceUnBindEvent.post(mac)
        EventMgr.deviceListChange.post(false)
    }

    private fun cancelBtPairTimer(mac: String?) {
        // DualModeBtPairManager.stop runs for every call. A second timer, keyed by the computed
        // classic Bluetooth mac, is cancelled only for non-empty dual-mode macs.
        ConnectPairHelper.cancelBtTimer(mac)
        DualModeBtPairManager.stop()
        if (!mac.isNullOrEmpty() && DeviceLocalSupports.isSupportDouble(mac)) {
            ConnectPairHelper.cancelBtTimer(BleUtil.computeBtMac(mac))
        }
    }

    /**
     * 删除蓝牙
     */
    private fun unbindBt(mac: String) {
        // 卸载配对
        try {
            // Up to three addresses are unbonded: the mac, the computed classic mac for dual-mode
            // devices, and the stored audioMac. Each sits in its own try block, so one failure
            // does not stop the others.
            val bluetoothDevice = BleUtils.getBluetoothDevice(mac)
            ServiceManager.deviceService.refreshBle(bluetoothDevice)
            ClsUtils.removeBond(bluetoothDevice.javaClass, bluetoothDevice)
        } catch (ignore: Exception) {
            LogUtils.e(TAG, "clearBle error")
        }
        //双模设备清除蓝牙
        if (DeviceLocalSupports.isSupportDouble(mac)) {
            try {
                val bluetoothDevice = BleUtils.getBluetoothDevice(BleUtil.computeBtMac(mac))
                ServiceManager.deviceService.refreshBle(bluetoothDevice)
                ClsUtils.removeBond(bluetoothDevice.javaClass, bluetoothDevice)
            } catch (ignore: Exception) {
                LogUtils.e(TAG, "clear double Bt error")
            }
        }
        // Without an info model or an audioMac, unbonding stops after the first two addresses.
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac) ?: return
        if (TextUtils.isEmpty(deviceInfoModel.audioMac)) {
            return
        }
        try {
            val bluetoothDevice =
                BleUtils.getBluetoothDevice(deviceInfoModel.audioMac)
            ServiceManager.deviceService.refreshBle(bluetoothDevice)
            ClsUtils.removeBond(bluetoothDevice.javaClass, bluetoothDevice)
        } catch (ignore: Exception) {
            LogUtils.e(TAG, "clear audioMac Bt error")
        }
    }

    private fun dealDeviceLicense(bundle: Bundle) {
        // The timeout is removed first so it cannot also fail the bind once a reply has arrived.
        mHandler.removeCallbacks(mLicenseRunnable)
        val mac = bundle.getString("mac")
        val license = bundle.getString("license")
        LogUtils.d(TAG, "dealDeviceLicense")
        scope.launch(Dispatchers.IO) {
            try {
                // The device code is looked up by the mac in the bundle and sent as an empty
                // string when no device is stored.
                val device = DeviceDao.getDevice(mac)
                val json = JSONObject()
                json.put("device", license)
                json.put("uuid", deviceId)
                json.put("version", "hw_5.6.23")
                json.put("userId", UserDao.getUid())
                json.put("code", device?.code ?: "")
                json.put("type", 1)
                // The JSON is encrypted as a whole and sent with type 1 to the endpoint given by
                // DeviceChannel.licenseVerify.
                val encrypt = LicenseEncryptUtils.encrypt(json.toString())
                val licenseVerify = DeviceChannel.licenseVerify()
                val request = BasicRequest.LicenseRequestBody(1, encrypt)
                val response = RetrofitManager.getInstance().apiWake
                    .checkLicenseVerify(licenseVerify, request)
                val model = mModel
                // Only a successful response while mModel is set continues the bind, and
                // startRequestBind is then called from this IO coroutine. Any other result or
                // exception fails the bind with the license error.
                if (response.isSuccess && model != null) {
                    startRequestBind(model)
                } else {
                    bindFail(mModel, BluetoothBuryPointMgr.BIND_ERROR_LICENSE)
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "dealDeviceLicense error: " + e.message)
                bindFail(mModel, BluetoothBuryPointMgr.BIND_ERROR_LICENSE)
            }
        }
    }
}
