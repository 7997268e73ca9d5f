/*
 * Runs both directions of device file exchange over the BLE link, holding one outgoing transfer,
 * one incoming file and one incoming stream at a time in this object's fields. To send,
 * startPushFile pauses dual-mode discovery, builds the head packet and sends it once the write
 * channel is ready, polling on a main-thread handler if it is not. The device's head and block
 * responses come back through parseDeviceData, which drives the FileTransfer. The same dispatcher
 * also routes incoming heads, file data, stream starts and stream data by their lead value. Each
 * path here that ends an outgoing transfer clears isTransIng and resumes discovery.
 */
package com.tormeria.module.device.work.fileTrans

import android.os.Handler
import android.os.Looper
import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.ble.BleOrderModel
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr
import com.tormeria.module.device.work.DeviceManager
import com.tormeria.module.device.work.utils.DualModeBtPairManager
import java.io.File
import java.io.IOException
import java.lang.ref.WeakReference

/**
 * 文件传输管理器
 */
object FileTransferMgr {
    private const val TAG = "FileTransferMgr"

    /**
     * Poll interval for the write channel; with the 15 s cap this gives about 50 checks before the
     * transfer is abandoned.
     */
    private const val WAIT_WRITE_READY_RETRY_MS = 300L
    /** 等待写通道就绪的最大时长，超过则取消本次传输 */
    private const val WAIT_WRITE_READY_MAX_MS = 15_000L

    /**
     * Set at the start of startPushFile and cleared on each outgoing end handled here; incoming
     * files and streams never change it.
     */
    var isTransIng: Boolean = false
    /**
     * The outgoing transfer, replaced on each startPushFile and driven by the head and block
     * responses in parseDeviceData.
     */
    private var trans: FileTransfer? = null
    /**
     * Created only when an incoming head passes every check, then fed each packet with lead 161.
     */
    private var receive: FileReceive? = null
    /**
     * Replaced on each stream-start packet after the previous receiver is cleared; fed packets
     * with lead 164.
     */
    private var streamReceive: StreamFileReceive? = null

    /** 等待写通道就绪时暂存的文件头指令，就绪后再发 */
    private var pendingHeadOrder: BleOrderModel? = null
    /**
     * Start of the current wait, used by the retry runnable to measure the 15 s cap.
     */
    private var waitWriteReadyStart = 0L
    /**
     * Bound to the main looper, so the write-channel poll and the head timeout both run on the
     * main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val waitWriteReadyRetry = object : Runnable {
        override fun run() {
            // A null pending order means the wait was cancelled, for example by transferFail, so
            // the loop stops without reposting itself.
            val order = pendingHeadOrder ?: return
            if (DeviceManager.getInstance().isWriteChannelReady()) {
                LogUtils.i(TAG, "write channel ready after ${System.currentTimeMillis() - waitWriteReadyStart}ms, send file head")
                pendingHeadOrder = null
                ServiceManager.getDeviceService().sendData(order)
                // Arms the same 30 s head-response timeout as the direct send path.
                handler.postDelayed(headOrderTimeout, 30 * 1000)
                return
            }
            // For example, a wait that began at t=0 and is checked at t=15 100 ms aborts here,
            // while a check at t=14 900 ms reposts.
            if (System.currentTimeMillis() - waitWriteReadyStart >= WAIT_WRITE_READY_MAX_MS) {
                LogUtils.e(TAG, "wait write channel ready timeout, file transfer abort")
                pendingHeadOrder = null
                isTransIng = false
                trans?.callFail()
                resumeDiscoveryAfterTransfer()
                return
            }
            handler.postDelayed(this, WAIT_WRITE_READY_RETRY_MS)
        }
    }

    /**
     * 开启发送文件
     */
    @JvmOverloads
    fun startPushFile(
        path: String,
        type: String,
        fileType: Int = 0,
        callback: BaseCallback<Int>
    ) {
        // Set before the file is checked, so the early return below must clear it and undo the
        // discovery pause.
        this.isTransIng = true
        // 开始状态
        callback.callback(0, 0)
        suspendDiscoveryForTransfer()
        val file = File(path)
        if (!file.exists() || file.length() == 0L) {
            LogUtils.w(TAG, "startPushFile file not exists or length == 0")
            isTransIng = false
            resumeDiscoveryAfterTransfer()
            // After the initial 0, a missing or empty file reports -1 and then 3 to the callback.
            callback.callback(-1, 0)
            callback.callback(3, 0)
            return
        }
        // The callback is held through a WeakReference, so the transfer does not keep the caller
        // reachable.
        trans = FileTransfer(file, WeakReference(callback))
        val headOrder = FileTransferOrder.genFileHead(file, type, fileType)
        sendFileHeadWhenReady(headOrder)
    }

    /**
     * 写通道就绪后再发文件头。
     * 未就绪则暂存并周期检查，最多等 [WAIT_WRITE_READY_MAX_MS]，超时则取消本次传输。
     */
    private fun sendFileHeadWhenReady(headOrder: com.tormeria.commponent.module.ble.BleOrderModel) {
        // Ready at once: send now and arm the 30 s timeout, which only a head response of at least
        // 4 bytes cancels.
        if (DeviceManager.getInstance().isWriteChannelReady()) {
            LogUtils.i(TAG, "send file head, write channel ready")
            ServiceManager.getDeviceService().sendData(headOrder)
            handler.postDelayed(headOrderTimeout, 30 * 1000)
            return
        }
        LogUtils.w(TAG, "write channel not ready, wait before send file head")
        pendingHeadOrder = headOrder
        waitWriteReadyStart = System.currentTimeMillis()
        // Removing first keeps a single poller if another push starts during a wait; the new order
        // and start time replace the old ones.
        handler.removeCallbacks(waitWriteReadyRetry)
        handler.postDelayed(waitWriteReadyRetry, WAIT_WRITE_READY_RETRY_MS)
    }

    private fun suspendDiscoveryForTransfer() {
        DualModeBtPairManager.suspendForTransfer()
    }

    private fun resumeDiscoveryAfterTransfer() {
        DualModeBtPairManager.resumeAfterTransfer()
    }

    /**
     * 解析设备数据
     */
    @Throws(IOException::class)
    fun parseDeviceData(bytes: ByteArray) {
        val datas = BleUtil.bytesToArrayList(bytes)
        when (datas[0]) {
            224 -> {
                // 日志输出
                val content = String(BleUtil.subBytes(bytes, 1, bytes.size - 1))
                LogUtils.i(TAG, "[device_log] $content")
            }

            176 -> {
                // 文件头响应
                if (bytes.size >= 4) {
                    handler.removeCallbacks(headOrderTimeout)
                    val resStr = when (datas[3]) {
                        0 -> "成功"
                        1 -> "取消"
                        else -> "错误"
                    }
                    LogUtils.i(TAG, "文件头传输响应：${datas[3]}->$resStr")
                    // Result 0 starts block sending; any other value fails the transfer.
                    if (datas[3] != 0) {
                        // 传输头有问题
                        isTransIng = false
                        trans?.callFail()
                        resumeDiscoveryAfterTransfer()
                    } else {
                        trans?.startSend()
                    }
                }
            }

            177 -> {
                // 文件块响应
                if (bytes.size >= 4) {
                    // The block index is two bytes, high first: bytes 1 and 2 of 1 and 2 give 258.
                    LogUtils.i(TAG, "文件数据传输响应 blockIndex: ${datas[1] * 256 + datas[2]}, response: ${datas[3]}")
                    // 0 acknowledges a block and asks FileTransfer for the next, 3 ends with
                    // success, and anything else ends with failure.
                    when (datas[3]) {
                        0 -> trans?.handlerNextBlock(datas[1] * 256 + datas[2])
                        3 -> {isTransIng = false;trans?.callSuccess();resumeDiscoveryAfterTransfer()}
                        else -> {isTransIng = false;trans?.callFail();resumeDiscoveryAfterTransfer()}
                    }
                }
            }

            160 -> {
                receiveFileHeadHandler(bytes, datas)
            }

            161 -> {
                receive?.receiveFileDataHandler(bytes, datas)
            }

            162 -> {
                receiveStreamInfo(bytes)
            }

            164 -> {
                streamReceive?.receiveFileDataHandler(bytes)
            }

            else -> {
            }
        }
    }

    /**
     * 接收文件头
     */
    private fun receiveFileHeadHandler(data: ByteArray, datas: List<Int>) {
        // Parses the layout genFileHead writes: bytes 5–6 head length, 7–8 head CRC, then from
        // byte 9 type, name length, name, description length, description, 4-byte size and 2-byte
        // file CRC. Eleven bytes is the least that reaches the name length at index 10.
        if (data.size < 11) {
            LogUtils.i(TAG, "文件头数据长度不足")
            rejectFileHead()
            return
        }
        val headDataLen = datas[5] * 256 + datas[6]
        val crc = datas[7] * 256 + datas[8]
        // For example, a head length of 20 needs a packet of at least 29 bytes.
        if (9 + headDataLen > data.size) {
            LogUtils.i(TAG, "文件头数据长度不匹配")
            rejectFileHead()
            return
        }
        val headData = BleUtil.subBytes(data, 9, headDataLen)
        // The CRC covers only the head data, not the 9-byte prefix.
        val crcResult = BleUtil.crcTable(headData)
        if (crc != crcResult) {
            LogUtils.i(TAG, "文件头数据 crc 不匹配")
            BleOrderManager.getWatchService().sendFileReceiveHeadResp(1).run {
                ServiceManager.getDeviceService().sendData(this)
            }
            return
        }
        // 文件类型
        val fileType = datas[9]
        // 文件名长度
        val fileNameLen = datas[10]
        // Requiring 12 + name length bytes guarantees that the description-length byte at 11 +
        // name length exists.
        if (12 + fileNameLen > data.size) {
            LogUtils.i(TAG, "文件名长度不匹配")
            rejectFileHead()
            return
        }
        val fileName = if (fileNameLen > 0) {
            // Decoded as UTF-8 and reduced to its last path segment, so any directory parts in the
            // sent name are dropped.
            File(String(data.copyOfRange(11, 11 + fileNameLen), Charsets.UTF_8)).name
        } else {
            ""
        }
        // 文件描述长度
        val fileDescLen = datas[11 + fileNameLen]
        if (12 + fileNameLen + fileDescLen > data.size) {
            LogUtils.i(TAG, "文件描述长度不匹配")
            rejectFileHead()
            return
        }
        val fileDesc = if (fileDescLen > 0) {
            String(data.copyOfRange(12 + fileNameLen, 12 + fileNameLen + fileDescLen), Charsets.UTF_8)
        } else {
            ""
        }
        // 文件长度 4Byte
        val fileSize = BleUtil.bytesToInt(
            byteArrayOf(
                data[data.size - 6],
                data[data.size - 5],
                data[data.size - 4],
                data[data.size - 3]
            )
        )
        // 文件 crc
        val resultFileCrc = datas[datas.size - 2] * 256 + datas[datas.size - 1]
        LogUtils.i(TAG, "文件类型: $fileType, 文件名: $fileName, 文件描述: $fileDesc, 文件长度: $fileSize")
        // A zero size gets the same refusal code 1 as the other rejects, and no FileReceive is
        // created.
        if (fileSize == 0) {
            LogUtils.i(TAG, "文件长度为0")
            BleOrderManager.getWatchService().sendFileReceiveHeadResp(1).run {
                ServiceManager.getDeviceService().sendData(this)
            }
            return
        }

        // Replaces any earlier incoming file, then accepts with code 0 and posts an event carrying
        // description and name joined by an underscore.
        receive = FileReceive(fileName, fileDesc, fileSize.toLong(), resultFileCrc)
        BleOrderManager.getWatchService().sendFileReceiveHeadResp(0).run {
            ServiceManager.getDeviceService().sendData(this)
        }
        DeviceEventMgr.send(EventType.TYPE_RECEIVE_FILE, 0, "${fileDesc}_${fileName}")
        // Only the "voice_memo" description opens a page, and only when the app is in the
        // foreground with a top activity.
        openTransferPage(fileDesc)
    }

    private fun rejectFileHead() {
        BleOrderManager.getWatchService().sendFileReceiveHeadResp(1).run {
            ServiceManager.getDeviceService().sendData(this)
        }
    }

    private fun openTransferPage(fileDesc: String) {
        when(fileDesc) {
            "voice_memo" -> {//语音备忘录
                LogUtils.i(TAG, "openTransferPage memo")
                if ( AppUtils.isAppForeground()) {
                    ActivityUtils.getTopActivity()?.let {
                        Navigator.start(it, "/devicePage/receiveMemorandum")
                    }
                }
            }
        }
    }

    /**
     * Fires 30 s after the head is sent unless a head response removes it. It is declared after
     * waitWriteReadyRetry, but it is only read inside run bodies that execute later, so its
     * initialization order does not matter.
     */
    private val headOrderTimeout = Runnable {
        LogUtils.e(TAG, "headOrderTimeout")
        isTransIng = false
        trans?.callFail()
        resumeDiscoveryAfterTransfer()
    }

    /**
     * 接收流式数据开始
     */
    @Throws(IOException::class)
    private fun receiveStreamInfo(data: ByteArray) {
        // Fixed offsets: stream id at bytes 1–4, type at 5–6, package size at 7–8 and size at
        // 9–12, each read by start and length.
        val streamId = BleUtil.bytesToInt(BleUtil.subBytes(data, 1, 4))
        val type = BleUtil.bytesToInt(BleUtil.subBytes(data, 5, 2))
        val packageSize = BleUtil.bytesToInt(BleUtil.subBytes(data, 7, 2))
        val fileSize = BleUtil.bytesToInt(BleUtil.subBytes(data, 9, 4))
        LogUtils.i(TAG, "收到流式数据开始 streamId: $streamId, type: $type, packageSize: $packageSize, fileSize: $fileSize")
        // 创建文件接收
        streamReceive?.clear()
        streamReceive = StreamFileReceive(streamId, type, packageSize, fileSize)
        // Acknowledges the stream with control value 1, then sends a synchronous event carrying
        // the new receiver's file path.
        BleOrderManager.getWatchService().sendStreamCtrl(streamId, 1).run {
            ServiceManager.getDeviceService().sendData(this)
        }
        DeviceEventMgr.sendSync(
            EventType.TYPE_RECEIVE_STREAM_START,
            type,
            bundleOf(
                "streamId" to streamId,
                "packageSize" to packageSize,
                "fileSize" to fileSize,
                "filePath" to (streamReceive?.filePath)
            )
        )
    }

    /**
     * 文件传输失败
     */
    fun transferFail() {
        // Stops a pending write-channel wait and resumes discovery; it does not call the
        // FileTransfer callbacks.
        LogUtils.e(TAG, "transferFail")
        isTransIng = false
        handler.removeCallbacks(waitWriteReadyRetry)
        pendingHeadOrder = null
        resumeDiscoveryAfterTransfer()
    }
}
