/*
 * Decodes command frames that arrive from a connected watch or band and routes them by the command
 * value at index 4. The handlers store support flags, device info, the license, the audio MAC and
 * the connection state through CacheManager, DeviceLocalSupports and DeviceInfoDao. Many follow-up
 * sends are posted on a main-looper Handler with fixed delays between 200 and 800 ms. A typical
 * connection runs support frame 0x20, then info frame 0x92, then either handleDeviceInfo directly
 * or a license request whose 0xCB reply reaches handleDeviceInfo. That method registers or updates
 * the stored device, schedules data fetching and starts classic pairing and binding.
 */
package com.tormeria.module.device.work.analyzer

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.blankj.utilcode.util.DeviceUtils
import com.tormeria.common.DeviceFeatures
import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceInfoModel
import com.tormeria.common.storage.model.DeviceLocal
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.ByteUtils
import com.tormeria.common.utils.ClsUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.ble.BleWatchService
import com.tormeria.commponent.module.buryPoint.BluetoothBuryPointMgr
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz
import com.tormeria.module.device.stack.BleStackFactory
import com.tormeria.module.device.work.DeviceBindMgr
import com.tormeria.module.device.work.DeviceEventMgr
import com.tormeria.module.device.work.utils.ConnectPairHelper
import com.tormeria.module.device.work.utils.DualModeBtPairManager
import java.util.Locale

/**
 * Holds no connection state of its own beyond the pair helper and the handler; all per-device data
 * lives in the storage classes, keyed by mac.
 */
class ConnectAnalyzer : BleOrderAnalyzer {

    private val TAG = "ConnectAnalyzer"

    private val pairHelper = ConnectPairHelper()

    /**
     * Delayed tasks posted here are never removed by this class, so each one runs once its delay
     * passes.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A frame is handled only if it has at least 5 entries and starts with 0xAB; any other command
     * value is ignored. Handlers take raw byte slices from bytes and numeric fields from datas.
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        if (datas.size >= 5 && datas[0] == 0xAB) {
            when (datas[4]) {
                0x20 -> {//设备支持情况
                    getPairingType(datas, mac)
                }
                0x21 -> {//手表请求表态
                    bleRequestType(mac, datas)
                }
                0x92 -> {//获取设备信息
                    analyzeInfo(mac, datas)
                }
                0x9B -> {
                    analyzeInfo2(mac, datas, bytes)
                }
                0xA1 ->                //获取耳机的蓝牙MAC
                    analyzeAudioMac(mac, bytes)
                0xA6 ->                //获取耳机的蓝牙MAC
                    toAnalyzeAudioMac(mac, datas, bytes)
                0xCB ->                //获取设备LINCENSE
                    getLicenseNum(mac, bytes)
                0xE0 ->                //设备连接状态
                    connectState(datas)
            }
        }
    }

    /**
     * 蓝牙连接表态
     */
    private fun getPairingType(data: List<Int>, mac: String) {
        // Needs 8 entries so that indexes 6 and 7 exist; bytes 8 to 10 are optional and default to
        // 0. The values are merged into the cached DeviceLocal, or into a new one if nothing is
        // cached.
        if (data.size >= 8) {
            var local = CacheManager.getData("local_supports_key_$mac", DeviceLocal::class.java)
            if (local == null) {
                local = DeviceLocal()
            }

            local.byte6 = data[6]
            local.byte7 = data[7]
            local.byte8 = if (data.size >= 9) data[8] else 0
            local.byte9 = if (data.size >= 10) data[9] else 0
            local.byte10 = if (data.size >= 11) data[10] else 0

            // The save happens before the DeviceLocalSupports queries below, which are given only
            // the mac.
            DeviceLocalSupports.save(mac, local)
            LogUtils.i(TAG, DeviceLocalSupports.printSupport(mac))

            val deviceType = local.platform
            startFileTrans(mac)

            // Bit 0 of byte 7 is the BLE-connected flag and bit 1 the audio flag; shr and `and`
            // apply left to right. Example: 0x02 gives isBleConnected false and isBtAudio true,
            // while 0x03 sets both.
            val isBleConnected = (data[7] and 0x01) == 1
            val isBtAudio = (data[7] shr 1 and 0x01) == 1

            CacheManager.saveBoolean("isSupportAudi_$mac", isBtAudio)//是否支持音频
            // Single-mode devices end here and skip the delayed steps below. If BLE is not
            // connected, or the platform is 1 or 3, a connect request is sent at once. Otherwise
            // the phone bonds the connected device through ClsUtils, and any exception is only
            // logged.
            if (!DeviceLocalSupports.isSupportDouble(mac)) {
                if (!isBleConnected) {
                    sendConnectRequest(mac)
                } else {
                    if (deviceType == 1 || deviceType == 3) {
                        sendConnectRequest(mac)
                    } else {
                        LogUtils.i(TAG, "getPairingType open")
                        val connectDevice = ServiceManager.getDeviceService().getConnectedDevice()
                        try {
                            val bondResult = ClsUtils.createBond(connectDevice.device.javaClass, connectDevice.device)
                            LogUtils.i(TAG, "getPairingType bondResult: $bondResult")
                        } catch (e: Exception) {
                            LogUtils.i(TAG, "getPairingType Exception")
                        }
                    }
                }
                return
            }

            //先给手环发送请求表态
            if (deviceType == 1 || deviceType == 3) {
                handler.postDelayed({ sendConnectRequest(mac) }, 400)
            }

            if (isBtAudio) {
                handler.postDelayed({ pairHelper.sendBtState(BleUtil.computeBtMac(mac)) }, 800)
            }
        }
    }

    /**
     * Marks the info as received and reports the connection before parsing. When a license is
     * required, handleDeviceInfo waits until the 0xCB reply reaches getLicenseNum.
     */
    private fun analyzeInfo(mac: String, datas: List<Int>) {
        CacheManager.saveBoolean("isGetDeviceInfo_$mac", true)
        BluetoothBuryPointMgr.sendBluetoothConnectStatus(mac, true)

        val info = getBandVersionInfo(mac, datas)
        DeviceInfoDao.save(info)
        if (info.isLicense) {
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setSendLicenseNum())
        } else {
            handleDeviceInfo(info)
        }
    }

    private fun analyzeInfo2(mac: String, datas: List<Int>, bytes: ByteArray) {

        //设备信息2
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac) ?: return

        try {
            // Bytes 8 to 13 form a six-byte equipment code, decoded as UTF-8; the size check makes
            // sure index 13 exists.
            if (bytes.size > 13) {
                val deviceCodeBytes = BleUtil.subBytes(bytes, 8, 6)
                val equipmentCode = String(deviceCodeBytes)
                LogUtils.i(TAG, "新固件 equipmentCode =$equipmentCode")
                deviceInfoModel.equipmentCode = equipmentCode
            }

            if (datas.size > 14) {
                val watchFaceBGNumByte = datas[14]
                LogUtils.i(TAG, "支持的自定义表盘数量 watchBgNum = $watchFaceBGNumByte")
                deviceInfoModel.watchfaceBgNum = watchFaceBGNumByte
            }
            if (datas.size > 15) {
                val i = datas[15]
                LogUtils.i(TAG, "js framework version: $i")
                CacheManager.saveInt("js_framework_version_$mac", i)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "analyzeInfo2 error")
        }
        DeviceInfoDao.save(deviceInfoModel)
    }

    /**
     * 获取设备LINCENSE
     */
    private fun getLicenseNum(mac: String, bytes: ByteArray) {
        // Reads bytes 5 to 12 directly, so it expects a frame of at least 13 bytes. Any spaces
        // from the hex helper are stripped and the result is upper-cased. The updated model then
        // goes on to handleDeviceInfo.
        val licensestr = BleUtil.bytesToHexStr(
            byteArrayOf(bytes[5], bytes[6], bytes[7], bytes[8], bytes[9], bytes[10], bytes[11], bytes[12])
        )
        val tempLicense = licensestr.replace(" ", "").uppercase(Locale.ROOT)
        LogUtils.i(TAG, "获取设备 LICENSE---$tempLicense")
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (deviceInfoModel == null) {
            LogUtils.w(TAG, "getLicenseNum deviceInfoModel is null")
            return
        }
        deviceInfoModel.license = tempLicense
        DeviceInfoDao.save(deviceInfoModel)
        handleDeviceInfo(deviceInfoModel)
    }

    /**
     * Builds a fresh model in which each field is read only if its index exists, with -1 as the
     * fallback (0 for the version). The BLE name comes from the stack's current connection, not
     * from mac.
     */
    private fun getBandVersionInfo(mac: String, datas: List<Int>): DeviceInfoModel {
        val info = DeviceInfoModel()
        info.mac = mac
        val connectedDevice = BleStackFactory.get().getConnectedDevice()
        info.bleName = connectedDevice?.name ?: ""

        var version = 0
        var size = datas.size
        if (size > 7) {
            // The major part is byte 6 and the minor part is byte 7 divided by 100, formatted to
            // two decimals. Example: 1 and 5 give "1.05"; 1 and 123 give "2.23".
            info.otaVersionCode = String.format(Locale.ENGLISH, "%.2f", datas[6] + datas[7] / 100.0)
        }
        if (size > 8) {
            version = datas[8]
        }
        if (size > 10) {
            // A non-zero byte 9 or 10 replaces byte 8 with a 15-bit value, since the top bit of
            // byte 9 is masked off. Example: 0x81 and 0x02 give 1*256+2 = 258.
            if (datas[9] != 0x00 || datas[10] != 0x00) {
                version = (datas[9] and 0x7F) * 256 + datas[10]
            }
        }
        info.bandVersionCode = version
        info.info2Byte5 = if (datas.size > 5) datas[5] else -1
        info.info2Byte6 = if (datas.size > 6) datas[6] else -1
        info.info2Byte7 = if (datas.size > 7) datas[7] else -1
        info.byte11 = if (size > 11) datas[11] else -1
        info.byte12 = if (size > 12) datas[12] else -1

        info.byte15 = if (datas.size > 15) datas[15] else -1
        info.byte16 = if (datas.size > 16) datas[16] else -1
        info.byte17 = if (datas.size > 17) datas[17] else -1
        info.byte18 = if (size > 18) datas[18] else -1
        return info
    }

    /**
     * A frame shorter than 7 entries is treated like success, and the request is retried after 400
     * ms. The event is sent for every type; only types 0 and 2 send a request again, while 1 is
     * only logged.
     */
    private fun bleRequestType(mac: String, data: List<Int>) {
        if (data.size < 7) {
            handler.postDelayed({ sendConnectRequest(mac) }, 400)
            return
        }
        val type = data[6]
        DeviceEventMgr.send(EventType.TYPE_WATCH_BLE_REQUEST, type)
        when (type) {
            0 -> {
                LogUtils.i(TAG, "手表状态应答配对成功")
                handler.postDelayed({ sendConnectRequest(mac) }, 400)
            }
            1 -> LogUtils.i(TAG, "手表状态应答配对失败")
            2 -> {
                LogUtils.i(TAG, "手表状态应答已配对")
                handler.postDelayed({ sendConnectRequest(mac) }, 400)
            }
            else -> {
            }
        }
    }

    /**
     * 手环蓝牙连接请求
     */
    private fun sendConnectRequest(mac: String) {
        // isRegister is 1 when the device is already stored locally and 0 otherwise, and the phone
        // model is included. The 200 ms post adds to each caller's delay, so for example 400 + 200
        // = 600 ms after the frame arrives.
        val modelS = DeviceUtils.getModel()
        var isRegister = 0
        val device = DeviceDao.getDevice(mac)
        if (device != null) {
            isRegister = 1
        }
        val watchService: BleWatchService = BleOrderManager.getWatchService()
        val model = watchService.sendConnectRequestType(isRegister, modelS)

        handler.postDelayed({ ServiceManager.getDeviceService().sendData(model) }, 200)
    }

    /**
     * Frames shorter than 7 entries are ignored. Every other type is forwarded as an event, and
     * known types are also logged.
     */
    private fun connectState(data: List<Int>) {
        if (data.size >= 7) {
            val type = data[6]
            DeviceEventMgr.send(EventType.TYPE_CONNECT_STATE, type)
            when (type) {
                0 -> {
                    LogUtils.i(TAG, "connectState 接收连接")
                }
                1 -> {
                    LogUtils.i(TAG, "connectState 拒绝连接")
                }
                2 -> {
                    LogUtils.i(TAG, "connectState 超时未确认")
                }
                3 -> {
                    LogUtils.i(TAG, "connectState 手表未绑定")
                }
                4 -> {
                    LogUtils.i(TAG, "connectState 账号不匹配")
                }
                else -> {
                }
            }
        }
    }

    /**
     * 获取耳机的蓝牙MAC
     */
    private fun analyzeAudioMac(mac: String, bytes: ByteArray) {
        // The six bytes at offsets 6 to 11 are written in reverse order, joined by colons, and the
        // trailing colon is removed. Example: 11 22 33 44 55 66 becomes "66:55:44:33:22:11". The
        // stored MAC is then handed to the pair helper.
        val audioMacBytes = BleUtil.subBytes(bytes, 6, 6)
        val audioMacBuffer = StringBuilder()
        var i = audioMacBytes.size - 1
        while (i >= 0) {
            audioMacBuffer.append(ByteUtils.byteToHex(audioMacBytes[i])).append(":")
            i--
        }
        audioMacBuffer.deleteCharAt(audioMacBuffer.length - 1)
        val audioMac = audioMacBuffer.toString().uppercase(Locale.getDefault())
        LogUtils.i(TAG, " audioMac:$audioMac")

        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (deviceInfoModel == null || TextUtils.isEmpty(audioMac)) {
            return
        }
        deviceInfoModel.audioMac = audioMac
        DeviceInfoDao.save(deviceInfoModel)
        pairHelper.tryPairBt(audioMac)
    }

    /**
     * 耳机信息查询-BLE-APP->OPT
     */
    private fun toAnalyzeAudioMac(mac: String, datas: List<Int>, bytes: ByteArray) {
        // The MAC sits one byte later here, at bytes 7 to 12, and the enabled flag is at index 13
        // (0 when absent). Unlike analyzeAudioMac, this handler does not pair; it stores the
        // connected and open states and posts TYPE_PAIR_AUDIO.
        val isConnect = datas[6]
        if (bytes.size < 14) {
            return
        }
        val audioMacBytes = BleUtil.subBytes(bytes, 7, 6)
        val isEnable = if (datas.size >= 14) datas[13] else 0
        val audioMacBuffer = StringBuilder()
        var i = audioMacBytes.size - 1
        while (i >= 0) {
            audioMacBuffer.append(ByteUtils.byteToHex(audioMacBytes[i])).append(":")
            i--
        }
        audioMacBuffer.deleteCharAt(audioMacBuffer.length - 1)
        val audioMac = audioMacBuffer.toString().uppercase(Locale.getDefault())
        LogUtils.i(TAG, "isConnect:$isConnect audioMac:$audioMac isOpen:$isEnable")

        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (deviceInfoModel == null || TextUtils.isEmpty(audioMac)) {
            return
        }
        deviceInfoModel.audioMac = audioMac
        deviceInfoModel.isAudioDeviceConnected = isConnect == 1
        deviceInfoModel.isAudioDeviceOpen = isEnable == 1
        DeviceInfoDao.save(deviceInfoModel)
        DeviceEventMgr.send(EventType.TYPE_PAIR_AUDIO)
    }

    /**
     * Opens file-transfer notifications only when the stored support flags allow it.
     */
    private fun startFileTrans(mac: String) {
        if (DeviceLocalSupports.isSupportFileTrans(mac)) {
            ServiceManager.getDeviceService().openFileTransNotify()
        }
    }

    //==============================处理设备信息==================================

    /**
     * 处理设备信息
     */
    private fun handleDeviceInfo(deviceInfo: DeviceInfoModel) {
        // When no stored device matches deviceInfo.mac, a temporary DeviceModel is added, built
        // from the stack's current connection. Its name is the cached "temp_connect_" name, or the
        // BLE name if that is empty. An existing device only gets its version synced. Both paths
        // then schedule data fetching, pairing, binding and the connect-result event.
        LogUtils.i(TAG, "handle deviceInfo start")
        val connectMac = deviceInfo.mac
        var connectDevice = DeviceDao.getDevice(connectMac)
        // A null version becomes an empty string, so syncDeviceVersion reports it as "empty".
        val reportedVersion = deviceInfo.otaVersionCode?.trim().orEmpty()
        if (connectDevice == null) {
            val realConnectedDevice = BleStackFactory.get().getConnectedDevice()
            val tempName = CacheManager.getString("temp_connect_" + realConnectedDevice?.mac)
            LogUtils.i(TAG, "connectedDevice?.name ${realConnectedDevice?.name} and tempName $tempName")
            connectDevice = DeviceModel().apply {
                this.name = realConnectedDevice?.name
                this.mac = realConnectedDevice?.mac
                this.code = deviceInfo.bandVersionCode.toString()
                this.supports = DeviceFeatures.createInitSupport()
                this.bluetoothName = if (TextUtils.isEmpty(tempName)) realConnectedDevice?.name else tempName
                this.version = deviceInfo.otaVersionCode
                this.url = ""
                this.described = ""
                this.isTemp = true
            }

            LogUtils.i(TAG, "add temp connected device: ${connectDevice.mac}, code: ${connectDevice.code}, version: ${connectDevice.version}")

            DeviceDao.addDevice(connectDevice)
        } else {
            syncDeviceVersion(connectDevice, reportedVersion)
        }
        LogUtils.i(TAG, "设备信息:$deviceInfo")
        val mac = deviceInfo.mac
        LogUtils.i(TAG, "handle deviceInfo end")
        handler.postDelayed({ GetDeviceDataBiz.connectSend(deviceInfo) }, 800)
        // deviceInfo.mac is set from the frame's mac in getBandVersionInfo, so the non-null
        // assertion holds for models built there.
        pairBt(mac!!)
        DeviceBindMgr.startBind(connectDevice)
        EventMgr.getConnectResultEvent().post(true)
    }

    /**
     * Only the "update" result writes anything, and temporary devices are always skipped. Example:
     * local "1.05" and reported "1.06" give update; reported "" gives empty; equal values give
     * unchanged.
     */
    private fun syncDeviceVersion(connectDevice: DeviceModel, reportedVersion: String) {
        val uid = UserDao.getUid()
        val localVersion = connectDevice.version?.trim().orEmpty()
        val updateState = when {
            connectDevice.isTemp -> "temp"
            reportedVersion.isEmpty() -> "empty"
            localVersion == reportedVersion -> "unchanged"
            else -> "update"
        }
        LogUtils.i(
            TAG,
            "ota version check uid=$uid, mac=${connectDevice.mac}, local=$localVersion, " +
                "reported=$reportedVersion, result=$updateState",
        )

        if (updateState != "update") return

        val updated = DeviceDao.updateDeviceVersion(connectDevice.mac, reportedVersion)
        // When the DAO reports no matching device, the in-memory model stays unchanged and no
        // events are sent.
        if (!updated) {
            LogUtils.w(
                TAG,
                "ota version update uid=$uid, mac=${connectDevice.mac}, target=$reportedVersion, " +
                    "result=local_device_missing",
            )
            return
        }

        // The in-memory copy is updated only after a successful write, so reportDeviceVersion
        // sends the new version.
        connectDevice.version = reportedVersion
        LogUtils.i(
            TAG,
            "ota version update uid=$uid, mac=${connectDevice.mac}, target=$reportedVersion, result=success",
        )
        EventMgr.getDeviceListChange().post(true)
        DeviceBindMgr.reportDeviceVersion(connectDevice)
    }

    private fun pairBt(mac: String) {
        // Only dual-mode devices get classic pairing. Any type other than 11 pairs with the
        // classic MAC derived from the BLE mac and starts the helper's timer for it.
        if (DeviceLocalSupports.isSupportDouble(mac)) {
            val connectType = DeviceLocalSupports.getType(mac)
            LogUtils.i(TAG, "start doubleBt connect Type $connectType")
            // type 11 is paired through the dual-mode pair manager
            if (connectType == 11) {
                hsPairBt(mac)
            } else {
                val computeBtMac = BleUtil.computeBtMac(mac)
                pairHelper.tryPairBt(computeBtMac)
                pairHelper.btTimer(computeBtMac)
            }
        }
    }

    private fun hsPairBt(mac: String) {
        DualModeBtPairManager.start(mac)
    }
}
