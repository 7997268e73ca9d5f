/*
 * Decodes frames the watch sends over BLE and acts on each one according to its command and
 * sub-command values. analyzeOrder checks the frame head, then walks a when chain in which only
 * the first matching pair runs. Each branch reads fields at fixed offsets from either the raw
 * bytes or the int list datas, which the code indexes at the same positions. Results leave by
 * three paths: events through DeviceEventMgr, values cached per MAC in CacheManager or SPUtils,
 * and reply frames built by BleOrderManager and sent through the device service. Network lookups
 * run on GlobalScope IO coroutines or Rx observers, so their replies reach the watch after
 * analyzeOrder has already returned.
 */
package com.tormeria.module.device.work.analyzer

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ThrowableUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.BaseResult
import com.tormeria.common.network.NetworkScheduler
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.network.entity.other.GoMoreModel
import com.tormeria.common.network.entity.other.YouJieModel
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.storage.DeviceThumbSupport
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.temp.BleUtil.byte2Short
import com.tormeria.common.temp.BleUtil.subBytes
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.license.WkLicenseCallback
import com.tormeria.license.WkLicenseMgr
import com.tormeria.module.device.lib.callback.BleMtuChangedCallback
import com.tormeria.module.device.lib.exception.BleException
import com.tormeria.module.device.stack.BleStackFactory
import com.tormeria.module.device.work.DeviceEventMgr
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Apart from the main-thread Handler it holds no state, so one instance can handle frames from any
 * device; every per-device value is keyed by the mac argument.
 */
class OtherAnalyzer : BleOrderAnalyzer {

    /**
     * Log tag used by every LogUtils call in this class.
     */
    val TAG: String = "OtherAnalyzer"

    /**
     * Bound to the main looper, so the delayed file-operation event in the 0x17/0x03 branch is
     * delivered on the main thread, whatever thread analyzeOrder ran on.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * mac identifies the sending device and forms part of every cache key. bytes is the raw frame
     * and datas is the same frame as ints, used where a single value or some arithmetic is needed.
     * Offsets 4 and 5 hold the command pair, and the payload starts at 6.
     */
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        val headCheck = 234
        // Frames whose first value is not 234, or that have fewer than six values, are dropped
        // before cmd and subCmd are read from offsets 4 and 5.
        if (datas[0] != headCheck || datas.size < 6) {
            return
        }
        val cmd = datas[4]
        val subCmd = datas[5]
        // Branches are tested top to bottom and only the first match runs. The bare cmd == 0x43
        // branch at the end must stay below 0x43/0x08, or it would take the license-encryption
        // frames.
        when {
            cmd == 0x02 && subCmd == 0x03 -> {
                availableMemory(bytes, datas)    // 可用内存
            }
            cmd == 0x13 && subCmd == 0x01 -> {
                appPackageNames(bytes)    //已安装包
            }
            cmd == 0x13 && subCmd == 0x02 -> {
                // The value at offset 6 is a result code; 0 is logged as success and anything else
                // as failure, with no other effect.
                val code: Int = datas[6]
                LogUtils.i(TAG, "app卸载 ${if (code == 0) "成功" else "失败"}")
            }
            cmd == 0x14 && subCmd == 0x01 -> {
                var width = 0
                var height = 0
                var type = 0
                var rotate = 1
                // Needs at least 11 values: width from bytes 6-7 and height from bytes 8-9 via
                // byte2Short, type at 10, and rotate at 11 only when present, otherwise rotate
                // stays 1. Shorter frames save nothing.
                if (datas.size >= 11) {
                    width = byte2Short(subBytes(bytes, 6, 2)).toInt()
                    height = byte2Short(subBytes(bytes, 8, 2)).toInt()
                    type = datas[10]
                    if (datas.size > 11) {
                        rotate = datas[11]
                    }
                    LogUtils.i(TAG, "新屏幕尺寸 type: $type ${width}x${height} rotate: $rotate")
                    DeviceLocalSupports.saveScreen(mac, width, height, type, rotate)
                }
            }
            cmd == 0xA7 && subCmd == 0x01 -> {
                // The requested MTU comes from bytes 6-7; fixMtu asks the BLE stack for it and
                // records the result.
                val mtu = BleUtil.bytesToInt(subBytes(bytes, 6, 2))
                fixMtu(mtu)
            }
            cmd == 0x0B && subCmd == 0x01 -> {
                // Heartbeat frames are answered at once with a reply frame, and no state is kept.
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().replyDeviceHeartBeat())
            }
            cmd == 0x10 && subCmd == 0x01 -> {
                musicList(bytes)  // 接受手表发送的歌曲列表
            }
            cmd == 0x13 && subCmd == 0x03 -> {          //设备激活
                val type = datas[6]
                var info = ""
                // info is the UTF-8 text from byte 7 to the end, and stays empty when the frame
                // ends at the type value.
                if (datas.size > 7) {
                    info = String(bytes.copyOfRange(7, bytes.size), Charsets.UTF_8)
                }
                LogUtils.i(TAG, "设备激活 type: ${type}, info: $info")
                postDeviceActive(mac, type, info)
            }
            cmd == 0x11 && subCmd == 0x03 -> {
                // Answers with the frame built by sendIsForeground.
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().sendIsForeground())
            }
            cmd == 0x1A && subCmd == 0x01 -> {   //本地相册
                // The remaining count at offset 6 and the image position at 7 are packed into a
                // Bundle for the gallery event.
                val residueNum: Int = datas[6]
                val imgPosition: Int = datas[7]
                LogUtils.i(TAG, "本地相册 residueNum: $residueNum imgPosition: $imgPosition")
                val bundle = Bundle()
                bundle.putInt("residueNum", residueNum)
                bundle.putInt("imgPosition", imgPosition)
                DeviceEventMgr.send(EventType.TYPE_DEVICE_GALLERY, 0, bundle)
            }
            cmd == 0x15 && subCmd == 0x05 -> {   // 手表点击了拍照按钮
                DeviceEventMgr.send(EventType.TYPE_DEVICE_TAKE, 0)
            }
            cmd == 0x17 && subCmd == 0x03 -> {   // 自研文件协议操作
                val type: Int = datas[6]
                // typeStr is all bytes after offset 7, read as UTF-8.
                val typeStr = String(subBytes(bytes, 7, bytes.size - 7), Charsets.UTF_8)
                LogUtils.i(TAG, "自研文件协议操作: $type, type: $typeStr")
                val activity = ActivityUtils.getTopActivity()
                val isMemoTrans =
                    activity?.localClassName?.contains("MemorandumTransActivity") == true
                // When the top activity's class name contains MemorandumTransActivity the event
                // goes out now; otherwise, including when there is no top activity, it is posted
                // on mHandler 3000 ms later. Either way each frame yields one TYPE_RECEIVE_OPT
                // event.
                if (isMemoTrans) {
                    DeviceEventMgr.send(EventType.TYPE_RECEIVE_OPT, type, typeStr)
                } else {
                    mHandler.postDelayed({
                        DeviceEventMgr.send(EventType.TYPE_RECEIVE_OPT, type, typeStr)
                    }, 3000)
                }
            }
            cmd == 0x1D && subCmd == 0x01 -> {   // 固件请求用户Token
                LogUtils.i(TAG, "请求用户Token")
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().sendUserToken())
            }
            cmd == 0x02 && subCmd == 0x02 -> {   // 固件请求推送回复
                LogUtils.i(TAG, "请求推送回复")
                // The type at offset 6 becomes the code of the TYPE_PUSH_RESP event.
                val type: Int = datas[6]
                DeviceEventMgr.send(EventType.TYPE_PUSH_RESP, type)
            }
            cmd == 0x22 && subCmd == 0x01 -> {   // 固件开始发送Log
                val type: Int = datas[6]
                LogUtils.i(TAG, "固件开始发送Log: ${type}")
                // The event goes out for every type. Only type 0 also opens the
                // /appPage/receiveDevLog page, and only while the app is in the foreground with a
                // top activity to start from.
                DeviceEventMgr.send(EventType.TYPE_RECEIVE_LOG, type)
                if (type == 0) {
                    if (AppUtils.isAppForeground()) {
                        val activity = ActivityUtils.getTopActivity()
                        if (activity != null) {
                            Navigator.start(activity, "/appPage/receiveDevLog")
                        }
                    }
                }
            }
            cmd == 0x0D && subCmd == 0x03 -> {  //视频表盘像素尺寸
                LogUtils.i(TAG, "视频表盘像素尺寸")
                // Width and height are big-endian 16-bit values built from two ints each, e.g.
                // 0x01,0x68 gives 256 + 104 = 360. Each field falls back to 0 when the frame is
                // too short to hold it.
                val videoWidth = if(datas.size > 7){
                    (datas[6] shl 8) + datas[7]
                }else{
                    0
                }
                val videoHeight = if(datas.size > 9){
                    (datas[8] shl 8) + datas[9]
                }else{
                    0
                }
                val videoMinDuration =if(datas.size > 10){
                    datas[10]
                }else{
                    0
                }
                val videoMaxDuration = if(datas.size > 11){
                    datas[11]
                }else{
                    0
                }
                LogUtils.d(TAG, "videoWidth = $videoWidth ; videoHeight = $videoHeight ; videoMinDuration = $videoMinDuration ; videoMaxDuration = $videoMaxDuration")
                // A zero in any of the four fields, including one caused by a short frame,
                // suppresses the event.
                if(videoHeight > 0 && videoWidth > 0 && videoMinDuration > 0 && videoMaxDuration > 0){
                    val bundle = Bundle()
                    bundle.putInt("videoWidth", videoWidth)
                    bundle.putInt("videoHeight", videoHeight)
                    bundle.putInt("videoMinDuration", videoMinDuration)
                    bundle.putInt("videoMaxDuration", videoMaxDuration)
                    DeviceEventMgr.send(EventType.TYPE_VIDEO_PIXEL_SIZE, 0, bundle)
                }
            }
            cmd == 0x17 && subCmd == 0x06 -> {  //缩略图类型
                // The thumbnail type at offset 6 is stored per device; frames without it are
                // ignored.
                if (datas.size > 6) {
                    DeviceThumbSupport.saveType(mac, datas[6])
                }
            }
            cmd == 0x17 && subCmd == 0x07 -> {  //  缩略图尺寸
                // Uses the same two-byte layout as the video size, e.g. values 0x00,0xF0 give a
                // width of 240.
                val width = if(datas.size > 7){
                    (datas[6] shl 8) + datas[7]
                }else{
                    0
                }
                val height = if(datas.size > 9){
                    (datas[8] shl 8) + datas[9]
                }else{
                    0
                }
                val type = if(datas.size > 10){
                    datas[10]
                }else{
                    0
                }
                LogUtils.d(TAG, "thumb width = $width ; height = $height ; type = $type")
                // The event is sent only when type, width and height are all positive.
                if(type > 0 && width > 0 && height > 0){
                    val bundle = Bundle()
                    bundle.putInt("width", width)
                    bundle.putInt("height", height)
                    bundle.putInt("type", type)
                    DeviceEventMgr.send(EventType.TYPE_DEVICE_THUMB, 0, bundle)
                }
            }
            cmd == 0x27 && subCmd == 0x01 -> {   // 查询是否打开允许录音权限
                val type: Int = datas[6]
                LogUtils.d(TAG, "query : recording permission type $type")
                // queryRecodingPermission answers the watch with the current record-audio state,
                // echoing this type.
                queryRecodingPermission(type)
            }
            cmd == 0x2D && subCmd == 0x01 -> {   // 蓝牙共享开关状态
                if (datas.size > 6) {
                    val type: Int = datas[6]
                    LogUtils.d(TAG, "蓝牙共享开关状态 $type")
                    // The value is cached under the MAC before the event goes out, so listeners
                    // that read the cache on the event see the new value.
                    CacheManager.saveInt("network_share_switch_${mac}", type)
                    DeviceEventMgr.send(EventType.TYPE_NETWORK_SHARE_SWITCH, type)
                }
            }
            cmd == 0x2C && subCmd == 0x01 -> {   // 喜马拉雅点击量同步
                // The payload from byte 6 is JSON. A parse error thrown by uploadXmly is caught
                // here and dropped, and no result frame is sent to the watch for it.
                val infosJson = String(
                    subBytes(bytes, 6, bytes.size - 6),
                    Charsets.UTF_8
                )
                LogUtils.i(TAG, "喜马拉雅点击量同步: $infosJson")
                try {
                    uploadXmly(infosJson)   //上报喜马拉雅
                } catch (e: Exception) {
                }
            }
            cmd == 0xAA && subCmd == 0x01 -> {
                // Bytes from offset 6 onward are stored as text under device_fn_<mac>; a frame of
                // exactly six bytes stores an empty string.
                if (bytes.size >= 6) {
                    try {
                        val barcodeAscii =
                            String(bytes.copyOfRange(6, bytes.size), Charsets.UTF_8)
                        CacheManager.saveString("device_fn_${mac}", barcodeAscii)
                    } catch (e: Exception) {
                    }
                }
            }
            cmd == 0xAA && subCmd == 0x02 -> {
                // Same layout as the 0xAA/0x01 branch, stored under device_sn_pre_<mac> instead.
                if (bytes.size >= 6) {
                    try {
                        val barcodeAscii =
                            String(bytes.copyOfRange(6, bytes.size), Charsets.UTF_8)
                        CacheManager.saveString("device_sn_pre_${mac}", barcodeAscii)
                    } catch (e: Exception) {
                    }
                }
            }
            cmd == 0x2F && subCmd == 0x01 -> {   // GoMore 算法获取Key
                val type: Int = datas[6]
                // Layout: client type at offset 6, deviceId length at 7, and the deviceId text
                // from byte 8 for that many bytes. Errors while cutting out or fetching the id are
                // logged.
                val dataLength: Int = datas[7]
                LogUtils.i(TAG, "GoMore 算法获取Key backstage: $type")
                try {
                    val deviceId =
                        String(subBytes(bytes, 8, dataLength), Charsets.UTF_8)
                    getGoMoreKey(deviceId, type)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "GoMore 算法获取Key error${ThrowableUtils.getFullStackTrace(e)}")
                }
            }
            cmd == 0x2F && subCmd == 0x02 -> {   // 友杰 算法获取Key
                // Layout: client type at offset 6, language code at 7, id length at 8, and the
                // deviceId text from byte 9.
                val type: Int = datas[6]
                val language: Int = datas[7]
                val dataLength: Int = datas[8]
                LogUtils.i(TAG, "友杰 算法获取Key backstage: $type")
                try {
                    val deviceId =
                        String(subBytes(bytes, 9, dataLength), Charsets.UTF_8)
                    getYouJieKey(mac, deviceId, type, language)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "友杰 算法获取Key error${ThrowableUtils.getFullStackTrace(e)}")
                }
            }

            cmd == 0x34 && subCmd == 0x03 -> {  //获取音量
                getVolume(mac, datas)
            }

            cmd == 0x34 && subCmd == 0x07 -> {  //佩戴状态
                wearStatus(mac, datas)
            }
            cmd == 0x34 && subCmd == 0x0A -> {  //佩戴状态开关
                handlerWearSwitch(mac, datas)
            }
            cmd == 0x3A && subCmd == 0x01 -> {   // bt 连接状态
                btConnectStatus(mac, datas)
            }
            cmd == 0x38 && subCmd == 0x02 -> {  //授权码给设备
                handleLicense(bytes)
            }
            cmd == 0x43 && subCmd == 0x08 -> {  //  设备授权码加密串
                handlerDeviceLicenseEncryption(mac, bytes)
            }
            // Any other 0x43 sub-command goes to handlerMusicFiles, which acts only on 0x02, 0x03,
            // 0x04 and 0x06 and ignores the rest.
            cmd == 0x43 -> {
                handlerMusicFiles(bytes, datas)
            }
        }
    }

    // region 授权数据
    private fun handleLicense(bytes: ByteArray) {
        // Reads a length from bytes 6-7 and that many bytes of text from byte 8. setHost picks 0
        // in a test environment and 2 otherwise, and is called before every activate call. On
        // success the returned data goes to the watch via sendLicense; a failure or a parse error
        // is only logged.
        LogUtils.i(TAG, "handleLicense")
        try {
            val length =
                BleUtil.bytesToInt(byteArrayOf(bytes[6], bytes[7]))
            val encryptedString =
                String(subBytes(bytes, 8, length), Charsets.UTF_8)
            WkLicenseMgr.setHost(if (EvnMgr.isTest()) 0 else 2)
            LogUtils.i(TAG, "固件发送License加密串: $encryptedString")
            WkLicenseMgr.activate(encryptedString, object : WkLicenseCallback {
                override fun onSuccess(data: String) {
                    LogUtils.i(TAG, "handleLicense onSuccess")
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService()
                            .sendLicense(data)
                    )
                }

                override fun onFailure(code: Int, msg: String) {
                    LogUtils.i(TAG, "handleLicense onFailure code: $code, msg: $msg")
                }
            })
        } catch (e: Exception) {
            LogUtils.e(TAG, "固件发送License加密串 error${ThrowableUtils.getFullStackTrace(e)}")
        }
    }
    // endregion


    private fun uploadXmly(json: String) {
        // The JSON must be an object whose values are strings so that it fits Map<String, String>;
        // a parse failure throws out to the caller.
        val uploadXmlyMap: Map<String, String> =
            Gson().fromJson(json, object : TypeToken<Map<String, String>>() {}.type)
        // However the request ends, the watch gets sendXmlyResult: true from onSuccess, false from
        // onFail.
        RetrofitManager.getInstance().apiWake.postXmly(uploadXmlyMap)
            .compose(NetworkScheduler.compose())
            .subscribe(object : BaseObserver<String>() {
                override fun onSuccess(data: String) {
                    LogUtils.i(TAG, "喜马拉雅点击量同步 上报成功")
                    ServiceManager.getDeviceService()
                        .sendData(BleOrderManager.getWatchService().sendXmlyResult(true))
                }

                override fun onFail(code: Int, msg: String) {
                    LogUtils.i(TAG, "喜马拉雅点击量同步 上报失败")
                    ServiceManager.getDeviceService()
                        .sendData(BleOrderManager.getWatchService().sendXmlyResult(false))
                }

            })
    }

    private fun queryRecodingPermission(type: Int) {
        // isOff is 1 when RECORD_AUDIO is not granted and 0 otherwise. The reply sends the value
        // as read here. The prompt shown in the foreground has empty callbacks, so a grant made in
        // it is only reported on the next query.
        var isOff = 0
        if (!PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)) {
            isOff = 1
        }
        if (isOff == 1 && AppUtils.isAppForeground()) {
            PermissionsManager.queryPermission(
                object : PermissionsManager.Callback() {
                    override fun onGranted() {
                    }

                    override fun onDenied() {
                    }
                },
                Manifest.permission.RECORD_AUDIO
            )
        }
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService()
                .sendRecordPermission(type, isOff)
        )
    }


    private fun availableMemory(bytes: ByteArray, datas: List<Int>) {
        // Reads the type at offset 6 and a four-byte count from byte 7, decoded by bytesToInt. The
        // count is logged as kb and sent as the event payload, with type as the event code.
        if (datas.size < 10) return
        val type = datas[6]
        val availableBytes = BleUtil.subBytes(bytes, 7, 4)
        val availableMemory = BleUtil.bytesToInt(availableBytes)
        LogUtils.i(TAG, "可用内存 type: $type ${availableMemory}kb")
        DeviceEventMgr.send(EventType.TYPE_AVAILABLE_MEMORY, type, availableMemory)
    }

    private fun appPackageNames(bytes: ByteArray) {
        val infosLength = bytes.size
        var infos = ""
        // The payload from byte 6 is a comma-separated list. With no payload, infos stays empty
        // and split returns a list holding one empty string, and that list is what the event
        // carries.
        if (infosLength > 6) {
            infos =
                String(
                    subBytes(bytes, 6, infosLength - 6),
                    Charsets.UTF_8
                )
        }
        LogUtils.i(TAG, "已安装包： $infos")
        val packageNameList: List<String> = try {
            infos.split(",")
        } catch (e: Exception) {
            emptyList()
        }
        DeviceEventMgr.send(EventType.TYPE_APP_PACKAGE_NAME, 0, packageNameList)
    }

    private fun musicList(bytes: ByteArray) {
        val infosLength = bytes.size
        var str = ""
        if (infosLength > 6) {
            str =
                String(
                    subBytes(bytes, 6, infosLength - 6),
                    Charsets.UTF_8
                )
        }
        LogUtils.i(TAG, "接受手表发送的歌曲列表 str: $str")
        // An empty or missing payload sends an empty list and returns before splitting.
        val isEmpty = TextUtils.isEmpty(str)
        if (isEmpty) {
            DeviceEventMgr.send(EventType.TYPE_LOCAL_MUSIC_LIST, 0, emptyList<String>())
            return
        }
        val musicList: List<String> = try {
            // For example, "a.mp3,b.mp3" becomes two entries.
            str.split(",")
        } catch (e: Exception) {
            emptyList()
        }
        DeviceEventMgr.send(EventType.TYPE_LOCAL_MUSIC_LIST, 0, musicList)
    }

    private fun postDeviceActive(mac: String, type: Int, info: String) {
        // Runs postDeviceActiveSuspend on the IO dispatcher in GlobalScope, so analyzeOrder
        // returns at once and the work is not tied to any lifecycle. This instance is passed along
        // with the frame fields.
        GlobalScope.launch(Dispatchers.IO) {
            postDeviceActiveSuspend(mac, this@OtherAnalyzer, type, info)
        }
    }

    private fun fixMtu(mtu: Int) {
        val device = ServiceManager.getDeviceService().connectedDevice
        // Without a connected device the requested MTU is dropped, with only a warning logged.
        if (device == null) {
            LogUtils.w(TAG, "fixMtu device is null")
            return
        }
        LogUtils.i(TAG, "fixMtu: $mtu")
        BleStackFactory.get().setMtu(
            device,
            mtu,
            object : BleMtuChangedCallback {
                override fun onSetMTUFailure(exception: BleException) {
                    LogUtils.i(TAG, "fixMtu onSetMTUFailure : $exception")
                }

                override fun onMtuChanged(mtu: Int) {
                    // The stored value is the negotiated MTU less 3, matching the three-byte BLE
                    // ATT header, e.g. 247 becomes 244. A failed request leaves the stored value
                    // as it was.
                    LogUtils.i(TAG, "fixMtu onMtuChanged : $mtu - 3")
                    // Stored under the name every frame builder reads (Constants.DEVICE_MTU).
                    SPUtils.getInstance().put("device_mtu", mtu - 3)
                }
            })
    }


    private fun getGoMoreKey(deviceId: String, type: Int) {
        LogUtils.i(TAG, "getGoMoreKey deviceId: $deviceId")
        // The body carries deviceId and clientType; the result is cast to BaseResult and its data
        // to GoMoreModel. The key goes to the watch through sendSleepKey only on success with a
        // non-empty key. In every other case nothing is sent, and exceptions, including failed
        // casts, are only logged.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val body = mutableMapOf<String, String>()
                body["deviceId"] = deviceId
                body["clientType"] = type.toString()
                val result = RetrofitManager.getInstance().apiWake.getGoMoreKey(body) as BaseResult<*>
                if (result.isSuccess) {
                    if (TextUtils.isEmpty((result.data as GoMoreModel).key)) return@launch
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService()
                            .sendSleepKey((result.data as GoMoreModel).key)
                    )
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getGoMoreKey error: ${ThrowableUtils.getFullStackTrace(e)}")
            }
        }
    }

    private fun getYouJieKey(
        mac: String,
        deviceId: String,
        type: Int,
        language: Int,
    ) {
        LogUtils.i(TAG, "getYouJieKey deviceId: $deviceId")
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // A language of 1 maps to "zh" and 2 to "en"; any other value, e.g. 0, maps to
                // "zhen".
                val languageStr = if (language == 1) {
                    "zh"
                } else if (language == 2) {
                    "en"
                } else {
                    "zhen"
                }
                val body = mutableMapOf<String, String>()
                body["deviceId"] = deviceId
                body["clientType"] = type.toString()
                body["langType"] = languageStr
                body["mac"] = mac
                // Works like getGoMoreKey, but the body also carries langType and mac, and the
                // reply passes type back with encryptInfo through sendYouJieKey.
                val result =
                    RetrofitManager.getInstance().apiWake.getYouJieKey(body) as BaseResult<*>
                if (result.isSuccess) {
                    if (TextUtils.isEmpty((result.data as YouJieModel).encryptInfo)) return@launch
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService()
                            .sendYouJieKey(type, (result.data as YouJieModel).encryptInfo)
                    )
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "getYouJieKey error: ${ThrowableUtils.getFullStackTrace(e)}")
            }
        }
    }

    private fun getVolume(mac: String, datas: List<Int>) {
        val volume = datas[6]
        LogUtils.i(TAG, "获取音量:$volume")
        // The volume from offset 6 is cached as volume_<mac> before the event. The event carries
        // only the MAC, so listeners read the value from the cache.
        CacheManager.saveInt("volume_${mac}", volume)
        DeviceEventMgr.send(EventType.TYPE_DEVICE_VOLUME, 0, mac)
    }

    private fun wearStatus(mac: String, datas: List<Int>) {
        val status = datas[6]
        LogUtils.i(TAG, "设备佩戴状态: $status")
        // The status goes both into wear_status_<mac> and into the event code, with the MAC as
        // payload.
        CacheManager.saveInt("wear_status_${mac}", status)
        DeviceEventMgr.send(EventType.TYPE_DEVICE_WEAR, status, mac)
    }

    private fun btConnectStatus(mac: String, datas: List<Int>) {
        val status = datas[6]
        LogUtils.i(TAG, "设备BT连接状态: $status")
        // Same pattern as wearStatus, using the bt_status_<mac> key and the BT status event.
        CacheManager.saveInt("bt_status_${mac}", status)
        DeviceEventMgr.send(EventType.TYPE_DEVICE_BT_STATUS, status, mac)
    }

    private fun handlerWearSwitch(mac: String, datas: List<Int>) {
        val status = datas[6]
        LogUtils.i(TAG, "设备佩戴状态开关: $status")
        // Same pattern as wearStatus, using the wear_switch_status_<mac> key and the wear-switch
        // event.
        CacheManager.saveInt("wear_switch_status_${mac}", status)
        DeviceEventMgr.send(EventType.TYPE_DEVICE_WEAR_SWITCH, status, mac)
    }

    private fun handlerMusicFiles(bytes: ByteArray, datas: List<Int>) {
        // Dispatches on the sub-command again: 0x03 and 0x04 both raise TYPE_SLEEP_SOUND_MUSIC
        // with code 3, 0x06 with code 6, and 0x02 with code 2.
        when (datas[5]) {
            0x04 -> {
                val state = datas[6]
                LogUtils.i(TAG, "操作 state:$state")
                DeviceEventMgr.send(EventType.TYPE_SLEEP_SOUND_MUSIC, 3, state)
            }
            0x03 -> {
                val state = datas[6]
                LogUtils.i(TAG, "操作 state:$state")
                DeviceEventMgr.send(EventType.TYPE_SLEEP_SOUND_MUSIC, 3, state)
            }
            0x06 -> {
                val state = datas[6]
                LogUtils.i(TAG, "播放所有 state:$state")
                DeviceEventMgr.send(EventType.TYPE_SLEEP_SOUND_MUSIC, 6, state)
            }
            0x02 -> {
                // 0x02 layout: total at offset 6, current index at 7, a four-byte size from byte 8
                // sent as singleSize, and a comma-separated list of file names from byte 12.
                // Without names the list stays empty.
                val total = datas[6]
                val cur = datas[7]
                val indexSize = BleUtil.bytesToInt(BleUtil.subBytes(bytes, 8, 4))
                val fileNames = ArrayList<String>()
                if (bytes.size > 12) {
                    val fileNameBytes = BleUtil.subBytes(bytes, 12, bytes.size - 12)
                    fileNames.addAll(String(fileNameBytes, Charsets.UTF_8).split(","))
                    LogUtils.i(TAG,"fileNames:$fileNames")
                }
                LogUtils.i(TAG, "信息 total:$total,cur:$cur,indexSize:$indexSize")
                DeviceEventMgr.send(
                    EventType.TYPE_SLEEP_SOUND_MUSIC, 2, bundleOf(
                        "total" to total, "cur" to cur, "singleSize" to indexSize, "fileNames" to fileNames
                    )
                )
            }
        }
    }

    private fun handlerDeviceLicenseEncryption(mac: String, bytes: ByteArray) {
        // Needs at least one byte after the six-byte header; the text from offset 6 goes out with
        // the MAC in a Bundle, and any error is only logged.
        if (bytes.size >= 7) {
            try {
                val encryptionString = String(subBytes(bytes, 6, bytes.size - 6), Charsets.UTF_8)
                DeviceEventMgr.send(EventType.TYPE_DEVICE_LICENSE,0, bundleOf("mac" to mac,"license" to encryptionString))
            } catch (e: Exception) {
                LogUtils.e(TAG, "handlerDeviceLicenseEncryption error: ${e.message}")
            }
        }
    }
}
