/*
 * Receives one device stream, identified by streamId, and handles each incoming packet's payload
 * according to fileType. Some types are only forwarded as events through DeviceEventMgr, while
 * image and recording types are also appended to a file under the receive directory. That file is
 * opened once in init and closed when an end or failure status arrives. For images, received bytes
 * are checked against fileSize on the last packet, the result is reported to the watch through
 * sendStreamCtrl, and a 15-second main-thread timeout fails the transfer if packets stop.
 */
package com.tormeria.module.device.work.fileTrans

import android.os.Handler
import android.os.Looper
import com.blankj.utilcode.util.CloseUtils
import com.blankj.utilcode.util.FileUtils
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.AppPath
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.module.device.work.DeviceEventMgr
import java.io.File
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel

/**
 * packetSize is used only to re-chunk type 1 audio, and fileSize is compared only for type 2
 * images.
 */
class StreamFileReceive(
    val streamId: Int,
    private val fileType: Int,
    private val packetSize: Int,
    private val fileSize: Int,
) {

    private val TAG = "FileTransferMgr"
    private val PRINT_INTERVAL = 5000L

    private val CHECK_INTERVAL = 2000L
    private var printTime = 0L
    var filePath = ""
        private set
    /**
     * Assigned only in init, for types 2, 16, 17 and 5, so it is usable only on those types' code
     * paths.
     */
    private lateinit var fc: FileChannel

    /**
     * Running total of type 2 payload bytes, including the last packet's payload.
     */
    private var receiveSize = 0
    /**
     * Set by the last image packet or by the timeout, after which further type 2 packets are
     * dropped; the failure status branch does not set it.
     */
    private var isCompleted = false
    /**
     * Time of the last timeout rearm, so setReceiveTime runs at most once per CHECK_INTERVAL.
     */
    private var checkTime = 0L

    /**
     * Bound to the main looper, so the timeout runnable runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Only these stream types are written to a local file
        when (fileType) {
            2 -> {
                filePath =
                    AppPath.getReceiveFileDir() + "stream/take_photo/" + System.currentTimeMillis() + ".jpg"
                FileUtils.createOrExistsFile(filePath)
                // Opened in append mode, and writeFile also seeks to the end, so writes always
                // follow existing content.
                fc = FileOutputStream(File(filePath), true).channel
            }

            16 -> {
                filePath =
                    AppPath.getReceiveFileDir() + "stream/call_record/" + System.currentTimeMillis() + ".opus"
                FileUtils.createOrExistsFile(filePath)
                fc = FileOutputStream(File(filePath), true).channel
                fc.force(true)
            }

            17 -> {
                filePath =
                    AppPath.getReceiveFileDir() + "stream/audio_record/" + System.currentTimeMillis() + ".opus"
                FileUtils.createOrExistsFile(filePath)
                fc = FileOutputStream(File(filePath), true).channel
                fc.force(true)
            }

            5 -> {
                filePath =
                    AppPath.getReceiveFileDir() + "stream/audio_note_record/" + System.currentTimeMillis() + ".opus"
                FileUtils.createOrExistsFile(filePath)
                fc = FileOutputStream(File(filePath), true).channel
                fc.force(true)
            }
        }

    }

    /**
     * Packet layout as read here: bytes 1 to 4 are the stream id and bytes 5 and 6 the index, both
     * used only for logging; byte 7 is the status, and the payload runs from byte 8. Packets under
     * 8 bytes are ignored, and a 20-byte packet yields a 12-byte payload.
     */
    fun receiveFileDataHandler(bytes: ByteArray) {
        if (bytes.size < 8) {
            return
        }

        // Byte 7 is the packet status, the payload starts at byte 8
        val start = bytes[7].toInt()
        val dataLeng = bytes.size - 8
        val dataBytes = ByteArray(dataLeng)

        val time = System.currentTimeMillis()
        // Logs at most once every 5 seconds, so a fast stream does not flood the log.
        if (time - printTime > PRINT_INTERVAL) {
            printTime = time
            LogUtils.i(
                TAG,
                "stream receive streamId:${BleUtil.bytesToInt(BleUtil.subBytes(bytes, 1, 4))}, index:${
                    BleUtil.bytesToInt(
                        BleUtil.subBytes(bytes, 5, 2)
                    )
                }" +
                        ", dataBytes: $dataLeng"
            )
        }

        // An exactly 8-byte packet leaves an empty payload, which is still dispatched below as an
        // empty array.
        if (dataLeng > 0) {
            System.arraycopy(bytes, 8, dataBytes, 0, dataLeng)
        }

        when (fileType) {
            1 -> {

                handleAudioStream(dataBytes)
            }

            2 -> {
                if (isCompleted) {
                    LogUtils.i(TAG, "receiveFileDataHandler isCompleted")
                    return
                }
                // The 15 s timeout is rearmed only when 2 s have passed since the last rearm, and
                // that rearm is always within 2 s of the newest packet. The failure therefore
                // fires between 13 and 15 s after the last packet arrives.
                if (time - checkTime > CHECK_INTERVAL) {
                    checkTime = time
                    setReceiveTime()
                }
                handleAiImg(start, dataBytes)
            }

            3,
            7, 20,
            -> {
                handleAudioAll(dataBytes)
            }

            16 -> {
                // Status 0 carries data; any nonzero status closes the file without writing that
                // packet's payload.
                if (start == 0) {
                    writeFile(dataBytes)
                    // Listeners get a copy of the same length rather than the array just written.
                    val dataTmp = dataBytes.copyOf(dataLeng)
                    handleAudioAll(dataTmp)
                }
                if (start != 0) {
                    LogUtils.i(TAG, "receive call end")
                    CloseUtils.closeIO(fc)
                }
            }

            17 -> {
                if (start == 0) {
                    writeFile(dataBytes)
                }
                if (start != 0) {
                    LogUtils.i(TAG, "receive audio record end")
                    // Flushes the file to storage before closing it, so the recording is complete
                    // on disk.
                    fc.force(true)
                    CloseUtils.closeIO(fc)
                }
            }
            5 -> {
                if (start == 0) {
                    writeFile(dataBytes)
                }
                if (start != 0) {
                    LogUtils.i(TAG, "receive audio_note  record end")
                    fc.force(true)
                    CloseUtils.closeIO(fc)
                }
            }

            // Nothing is saved to a file here: status 0 payloads go out as stream data, and any
            // other status sends a stream end event carrying that packet's payload.
            4, 19 -> {
                if (start == 0) {
                    DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM, fileType, dataBytes)
                } else {
                    DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM_END, fileType, dataBytes)
                }
            }
        }
    }

    private fun handlerSimInterAudioStream(status: Int) {


    }


    private fun handleAudioAll(bytes: ByteArray) {
        DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM, fileType, bytes)
    }

    private fun handleAudioStream(bytes: ByteArray) {
        // A payload of exactly packetSize bytes is sent as is. Otherwise it is split into
        // packetSize-byte chunks with a shorter tail; for example, 250 bytes with packetSize 100
        // become 100, 100 and 50.
        if (bytes.size == packetSize) {
            DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM, fileType, bytes)
        } else {
            // Split the payload into chunks of packetSize bytes
            val groupByAudio = bytes.withIndex().groupBy { it.index / packetSize }.values
            for (grouped in groupByAudio) {
                val audio = grouped.map { it.value }.toByteArray()
                DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM, fileType, audio)
            }
        }
    }

    // status 0: data packet, 1: last packet, anything else: failure
    private fun handleAiImg(start: Int, dataBytes: ByteArray) {
        when (start) {
            0 -> {
                writeFile(dataBytes)
                DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM, fileType, dataBytes)
                receiveSize += dataBytes.size
            }

            // The last packet's payload is counted before the check but is written and forwarded
            // only on a match. With fileSize 1000 and 900 already received, a 100-byte last packet
            // reaches 1000 and succeeds, while a 90-byte one reaches 990 and reports failure with
            // control code 5.
            1 -> {
                isCompleted = true
                handler.removeCallbacksAndMessages(null)
                receiveSize += dataBytes.size
                if (receiveSize == fileSize) {
                    LogUtils.i(TAG, "stream receive file success path: ${filePath}")
                    writeFile(dataBytes)
                    DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM, fileType, dataBytes)
                    DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM_END, fileType, filePath)
                    BleOrderManager.getWatchService().sendStreamCtrl(streamId, 2)
                    fc.force(true)
                    CloseUtils.closeIO(fc)
                } else {
                    LogUtils.i(TAG, "stream receive file  receiveSize:${receiveSize}  receiveSize != fileSize")
                    BleOrderManager.getWatchService().sendStreamCtrl(streamId, 5)
                    CloseUtils.closeIO(fc)
                    DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM_FAIL, fileType, filePath)
                }
            }

            else -> {
                // Any other status cancels the timeout, sends control code 2 as the success path
                // does, and closes the file without emitting a fail event.
                handler.removeCallbacksAndMessages(null)
                LogUtils.i(TAG, "stream receive file fail")
                BleOrderManager.getWatchService().sendStreamCtrl(streamId, 2)
                CloseUtils.closeIO(fc)
            }
        }
    }

    private fun setReceiveTime() {
        // Replaces any pending timeout with a new 15-second one. When it fires, it marks the
        // transfer complete, sends control code 5, closes the file and emits a fail event with the
        // path.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({
            LogUtils.i(TAG, "stream receive file timeout")
            isCompleted = true
            BleOrderManager.getWatchService().sendStreamCtrl(streamId, 5)
            CloseUtils.closeIO(fc)
            DeviceEventMgr.sendSync(EventType.TYPE_RECEIVE_STREAM_FAIL, fileType, filePath)
        }, 15000L)
    }

    private fun writeFile(bytes: ByteArray) {
        // Seeks to the current end before writing, so chunks are stored in arrival order.
        fc.position(fc.size())
        fc.write(ByteBuffer.wrap(bytes))
    }

    fun clear() {
        // Cancels only the pending timeout and leaves the file channel open.
        handler.removeCallbacksAndMessages(null)
    }
}
