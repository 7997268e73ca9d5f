/*
 * Decodes reply and notification frames from a pair of BLE glasses and turns them into app events.
 * analyzeOrder accepts only frames whose first value is 0xEA, picks a handler from the type at
 * index 4 and the command at index 5, and returns after the first match. Each handler reads its
 * payload from index 6 onward. Single values come from the integer list, while UTF-8 strings and
 * multi-byte numbers are cut from the raw byte array at the same offsets. Results are logged and
 * sent through DeviceEventMgr.send, and some handlers also store state through the glasses AI
 * service. The class holds no state besides TAG, so frames can be handled in any order.
 */
package com.tormeria.module.device.work.analyzer

import android.text.TextUtils

import androidx.core.os.bundleOf

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.BleOrderAnalyzer
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr

import kotlin.text.Charsets

class GlassesAnalyzer : BleOrderAnalyzer {
    private val TAG = "GlassesAnalyzer"
    override fun analyzeOrder(mac: String, bytes: ByteArray, datas: List<Int>) {
        // Frames without the 0xEA header or with fewer than six entries are dropped without any
        // log or event.
        if (datas[0] != 0xEA || datas.size < 6) {
            return
        }
        // Each branch below matches one type and command pair and returns, so at most one handler
        // runs per frame; unknown pairs fall through and do nothing.
        var type = datas[4]
        var cmd = datas[5]

        // Wifi连接结果
        if (type == 0x33 && cmd == 0x01) {
            handlerSetWifiResult(mac, bytes, datas)
            return
        }

        // 删除Wifi结果
        if (type == 0x33 && cmd == 0x02) {
            handlerDelWifiResult(mac, bytes, datas)
            return
        }

        // 查询设备当前Wifi状态
        if (type == 0x33 && cmd == 0x03) {
            // handlerWifiState walks offsets given by length fields inside the payload, so a short
            // or inconsistent frame throws here; the error is logged and the frame is dropped.
            try {
                handlerWifiState(mac, bytes, datas)
            } catch (e: Exception) {
                LogUtils.e(TAG, "handlerWifiState error: ", e)
            }
            return
        }

        // 开启热点结果
        if (type == 0x33 && cmd == 0x04) {
            // runCatching discards any failure without logging, so a malformed hotspot reply
            // produces no event at all.
            kotlin.runCatching {
                handlerOpenHotspotResult(mac, bytes, datas)
            }
            return
        }

        // 关闭热点结果
        if (type == 0x33 && cmd == 0x05) {
            handlerCloseHotspotResult(mac, bytes, datas)
            return
        }

        // 设备当前文件信息
        if (type == 0x34 && cmd == 0x05) {
            handlerFileUpdate(mac, bytes, datas)
            return
        }

        // 设备媒体播放控制-发起导航
        if (type == 0x34 && cmd == 0x06) {
            handlerNav(mac, bytes, datas)
            return
        }

        // 设备媒体播放控制-应答音乐下载，删除结果
        if (type == 0x34 && cmd == 0x08) {
            handlerMusicState(mac, bytes, datas)
            return
        }

        // 蓝牙语音指令-按键
        if (type == 0x37 && cmd == 0x02) {
            handlerGuideKey(mac, bytes, datas)
            return
        }

        // AP 扫描wifi个数
        if (type == 0x33 && cmd == 0x09) {
            kotlin.runCatching {
                handlerScanWifiNum(mac, bytes, datas)
            }
            return

        }

        // AP 扫描wifi详情
        if (type == 0x33 && cmd == 0x0A) {
            kotlin.runCatching {
                handlerScanWifi(mac, bytes, datas)
            }
            return

        }
        // 发送指令打开Wi-Fi p2p
        if (type == 0x33 && cmd == 0x0F) {
            kotlin.runCatching {
                handlerOpenWifiP2p(mac, bytes, datas)
            }
            return
        }

        // 发送指令关闭Wi-Fi p2p
        if (type == 0x33 && cmd == 0x10) {
            // The close result is only logged; no event is sent, and code 0 counts as success.
            val code = datas[6]
            LogUtils.i(TAG, "设备返回 关闭 Wifi p2p ${if (code == 0) "成功" else "失败"}")
            return
        }

        // -- 音频
        // 设备回复-应答开始录音 ，结束录音
        if (type == 0x41 && cmd == 0x01) {
            // A code of 1 means recording started and any other value means it ended; the raw code
            // is forwarded as the event value.
            val code = datas[6]
            LogUtils.i(TAG, "设备录音 ${if (code == 1) "开启" else "结束"}")
            DeviceEventMgr.send(EventType.TYPE_AUDIO_RECORD, code)
            return
        }


        // 获取自动关机时间
        if (type == 0x34 && cmd == 0x10) {
            // The single payload value is both broadcast and stored for this mac through
            // setAutoShutdown, so it can only range from 0 to 255.
            val time = datas[6]
            LogUtils.i(TAG, "自动关机时间: $time")
            DeviceEventMgr.send(EventType.AUTO_SHUTDOWN_DURATION, time)
            ServiceManager.getGlassesAiService().setAutoShutdown(mac, time)
            return
        }

        // 文件传输前的状态
        if (type == 0x43 && cmd == 0x01) {
            handlerFileNum(mac, bytes, datas)
            return
        }

        // 视频时长配置
        if (type == 0x48 && cmd == 0x01) {
            runCatching {
                handlerVideoDurationConfig(mac, bytes, datas)
            }
            return
        }

        // 内存不足提醒
        if (type == 0x48 && cmd == 0x02) {
            runCatching {
                // Only the frame's values are passed on, because the memory tip carries no bytes
                // beyond index 6.
                handlerMemoryTip(mac, datas)
            }
            return
        }

    }

    /**
     * 视频时长配置
     */
    private fun handlerVideoDurationConfig(
        connectMac: String,
        data: ByteArray,
        Datas: List<Int>,
    ) {
        // Index 6 holds the on/off state, so the frame needs at least seven entries.
        if (Datas.size < 7) return
        val state = Datas[6]
        // Any state other than 1 is treated as off and clears the stored durations with an empty
        // list.
        if (state != 1) {
            LogUtils.i(TAG, "设备返回 关闭显示录像时长配置")
            ServiceManager.getGlassesAiService().setVideoDurationConfig(connectMac, state, emptyList())
            DeviceEventMgr.send(EventType.TYPE_GLASSES_VIDEO_DURATION_CONFIG, state, bundleOf("mac" to connectMac))
            return
        }

        // 开启显示录像时长配置，每个时长占两个字节（高位在前）
        val durationList = mutableListOf<Int>()
        // Durations are big-endian pairs from the raw bytes starting at index 7. For example, 00
        // 0F 01 2C gives 15 and 300, and a single leftover byte at the end is ignored.
        var start = 7
        while (start + 1 < data.size) {
            val d = (data[start++].toInt() and 0xff shl 8) or
                    (data[start++].toInt() and 0xff)
            // Zero-valued pairs are skipped, so they never reach the stored list or the event.
            if (d > 0) {
                durationList.add(d)
            }
        }
        LogUtils.i(TAG, "设备返回自定义录像时长配置: $durationList")
        ServiceManager.getGlassesAiService().setVideoDurationConfig(connectMac, state, durationList)
        DeviceEventMgr.send(
            EventType.TYPE_GLASSES_VIDEO_DURATION_CONFIG, state,
            bundleOf("mac" to connectMac, "durationList" to durationList.toIntArray())
        )
    }

    /**
     * 内存不足
     */
    private fun handlerMemoryTip(connectMac: String, Datas: List<Int>) {
        if (Datas.size < 7) return
        val state = Datas[6]
        if (state == 1) {
            LogUtils.i(TAG, "设备返回内存不足提醒: $state")
            DeviceEventMgr.send(EventType.TYPE_GLASSES_MEMORY_TIP, state, bundleOf("mac" to connectMac))
        }
    }

    private fun handlerFileUpdate(connectMac: String, data: ByteArray, Datas: List<Int>) {
        // Index 6 is the category of the count and becomes the event value. The count itself is
        // the four raw bytes at indexes 7 to 10, decoded by BleUtil.bytesToInt.
        val type = Datas[6]
        val value = BleUtil.subBytes(data, 7, 4)
        val intValue = BleUtil.bytesToInt(value)
        LogUtils.i(TAG, "收到文件数量更新 type:$type, value: $intValue")
        DeviceEventMgr.send(
            EventType.TYPE_GLASSES_DATA_UPDATE, type,
            bundleOf("mac" to connectMac, "value" to intValue)
        )
    }

    private fun handlerWifiState(connectMac: String, data: ByteArray, Datas: List<Int>) {
        var state = Datas[6]
        // 设备没有 Wi-Fi 信号
        if (state == 0) {
            ServiceManager.getGlassesAiService().removeWifi(connectMac)
            DeviceEventMgr.send(EventType.TYPE_GLASSES_WIFI_STATE, state, bundleOf("mac" to connectMac))
            LogUtils.i(TAG, "收到wifi状态 state: $state")
            return
        }
        // Layout: a length at index 7, then the SSID bytes, then a password length, then the
        // password bytes. For example, if ssidLen is 4, the SSID fills indexes 8 to 11, passLen is
        // at 12 and the password starts at 13.
        var index = 7
        // ssid长度
        var ssidLen = Datas[index++]
        var ssid = ""
        if (ssidLen != 0) {
            ssid = String(BleUtil.subBytes(data, index, ssidLen), Charsets.UTF_8)
        }
        // The index advances by the length even when it is 0, so the password length is always
        // read right after the SSID bytes.
        index += ssidLen
        var passLen = Datas[index++]
        var pass = ""
        if (passLen != 0) {
            pass = String(BleUtil.subBytes(data, index, passLen), Charsets.UTF_8)
        }
        LogUtils.i(TAG, "收到wifi状态 state: $state, ssid: $ssid")
        // The decoded credentials are saved per mac before the state event is sent.
        ServiceManager.getGlassesAiService().saveWifi(connectMac, ssid, pass)
        DeviceEventMgr.send(
            EventType.TYPE_GLASSES_WIFI_STATE, state,
            bundleOf("mac" to connectMac, "ssid" to ssid, "pwd" to pass)
        )
    }

    private fun handlerOpenHotspotResult(connectMac: String, data: ByteArray, Datas: List<Int>) {
        var state = Datas[6]
        // A non-zero state is a failure; its event has an empty bundle without the mac.
        if (state != 0) {
            DeviceEventMgr.send(EventType.TYPE_GLASSES_HOTSPOT_OPEN, state, bundleOf())
            return
        }
        // A successful reply uses the same length-prefixed SSID and password layout as the Wi-Fi
        // state reply.
        var index = 7
        // ssid长度
        var ssidLen = Datas[index++]
        var ssid = ""
        if (ssidLen != 0) {
            ssid = String(BleUtil.subBytes(data, index, ssidLen), Charsets.UTF_8)
        }
        index += ssidLen
        var passLen = Datas[index++]
        var pass = ""
        if (passLen != 0) {
            pass = String(BleUtil.subBytes(data, index, passLen), Charsets.UTF_8)
        }
        LogUtils.i(TAG, "开启WIFI AP 结果 state: $state, ssid: $ssid")
        DeviceEventMgr.send(
            EventType.TYPE_GLASSES_HOTSPOT_OPEN, state,
            bundleOf("mac" to connectMac, "ssid" to ssid, "pwd" to pass)
        )

    }

    private fun handlerCloseHotspotResult(connectMac: String, data: ByteArray, Datas: List<Int>) {
        // The close result is only logged; no event or stored state follows.
        var state = Datas[6]
        LogUtils.i(TAG, "关闭热点结果 state: $state")
    }

    private fun handlerSetWifiResult(connectMac: String, data: ByteArray, Datas: List<Int>) {
        var state = Datas[6]
        LogUtils.i(TAG, "设置wifi结果 state: $state")
        // Unlike most handlers, the mac is passed directly as the event payload rather than inside
        // a bundle.
        DeviceEventMgr.send(EventType.TYPE_GLASSES_SET_WIFI_RESULT, state, connectMac)
    }

    private fun handlerDelWifiResult(connectMac: String, data: ByteArray, Datas: List<Int>) {
        // The delete result is only logged, with no event.
        var state = Datas[6]
        LogUtils.i(TAG, "删除wifi结果 state: $state")
    }

    private fun handlerMusicState(connectMac: String, data: ByteArray, Datas: List<Int>) {
        // Option 0 is download and anything else is delete; state 0 is start and otherwise end;
        // result 0 is success. The option is the event value, and state and result go in the
        // bundle.
        val option = Datas[6]
        val state = Datas[7]
        val result = Datas[8]
        LogUtils.i(
            TAG,
            "设备回复 ${if (option == 0) "下载" else "删除"}音乐${if (state == 0) "开始" else "结束"}${if (result == 0) "成功" else "失败"}"
        )
        DeviceEventMgr.send(EventType.TYPE_GLASSES_MUSIC_STATE, option, bundleOf("status" to state, "result" to result))
    }

    private fun handlerNav(connectMac: String, data: ByteArray, Datas: List<Int>) {
        // The foreground flag is only logged and does not change which page opens.
        val isForeground = AppUtils.isAppForeground()
        val len = Datas[6]
        var msg = ""
        if (len != 0) {
            // The destination text is len raw bytes starting at index 7.
            msg = String(BleUtil.subBytes(data, 7, len), Charsets.UTF_8)
        }
        LogUtils.i(TAG, "设备发起导航 $msg isForeground: $isForeground")
        // With no top activity, nothing is opened and no success is reported.
        ActivityUtils.getTopActivity()?.let {
            // An empty destination opens the route-planning page and reports success to the
            // glasses; otherwise the navigation page opens with the text as its target.
            if (TextUtils.isEmpty(msg)) {
                Navigator.start(it, "/glasses/navplan")
                ServiceManager.getGlassesAiService().sendNavSuccess()
            } else {
                Navigator.start(
                    it, "/glasses/nav",
                    bundleOf("target" to msg)
                )
            }
        }

    }

    private fun handlerGuideKey(connectMac: String, data: ByteArray, Datas: List<Int>) {
        // The key id and the touch mode sit at indexes 6 and 7, so eight entries are required.
        if (Datas.size < 8) return
        val keyId = Datas[6]
        val touchModel = Datas[7]
        LogUtils.i(TAG, "设备发起发送引导模式按键 keyId: $keyId, touchModel: $touchModel")
        DeviceEventMgr.send(EventType.TYPE_GLASSES_GUIDE_KEY, keyId, touchModel)
    }

    // AP 扫描wifi个数
    private fun handlerScanWifiNum(connectMac: String, data: ByteArray, Datas: List<Int>) {
        // The count is only logged; no event is sent.
        if (Datas.size < 7) return
        val num = Datas[6]
        LogUtils.i(TAG, "收到设备扫描 wifi num: $num")
    }

    // AP 扫描wifi详情
    private fun handlerScanWifi(connectMac: String, data: ByteArray, Datas: List<Int>) {
        // The fixed fields occupy indexes 6 to 9, and the SSID is every raw byte from index 10 to
        // the end of the frame.
        if (Datas.size < 11) return
        val index = Datas[6]
        val rssi = Datas[7]
        val security = Datas[8] // 是否加密 1:是
        val pause = Datas[9] // 无用
        var ssid = String(BleUtil.subBytes(data, 10, data.size - 10), Charsets.UTF_8)
        LogUtils.i(TAG, "收到设备扫描 wifi index: $index, rssi: $rssi, security: ${security == 1}, ssid:$ssid")
        // The event value is always 1, and the scan result itself travels in the bundle.
        DeviceEventMgr.send(EventType.TYPE_GLASSES_SCAN_WIFI, 1,
            bundleOf("index" to index, "ssid" to ssid, "security" to (security == 1), "rssi" to rssi)
        )
    }

    // 打开 wifi p2p
    private fun handlerOpenWifiP2p(connectMac: String, data: ByteArray, Datas: List<Int>) {
        val code = Datas[6]
        // Code 0 is success: index 7 gives the SSID length and the SSID bytes start at 8. The
        // event value is 0 with the SSID, while a failure sends 1 with no payload.
        if (code == 0) {
            val ssidLen = Datas[7]
            val ssid = String(BleUtil.subBytes(data, 8, ssidLen), Charsets.UTF_8)
            LogUtils.i(TAG, "设备返回 打开 Wifi p2p 成功: $ssid")
            DeviceEventMgr.send(EventType.TYPE_GLASSES_OPEN_WIFI_P2P, 0, ssid)
        } else {
            LogUtils.i(TAG, "设备返回 打开 Wifi p2p 失败")
            DeviceEventMgr.send(EventType.TYPE_GLASSES_OPEN_WIFI_P2P, 1)
        }
    }

    // 文件传输前的状态
    private fun handlerFileNum(connectMac: String, data: ByteArray, Datas: List<Int>) {
        val state = Datas[6]
        LogUtils.i(TAG, "文件传输前的状态指令 state: $state")
        // State 0 is only logged. Otherwise the file count at index 7 is sent with the mac as
        // payload.
        if (state == 0) return
        val num = Datas[7]
        DeviceEventMgr.send(EventType.FILE_TRANSFER_NUMBER, num, connectMac)
    }
}
