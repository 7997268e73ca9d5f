/*
 * Runs a camera preview over a shared protocol channel. openCamera creates the decoder and
 * registers state and data listeners, but the open command (code 7, with a 16-byte parameter
 * block) is sent only when the channel reports state 2. Incoming payloads are assembled into
 * ImageFrame objects. Each complete frame is decoded either directly by BitmapFactory (MJPEG) or
 * by the FFmpeg decoder on a dedicated handler thread, then passed to FilterManager, whose
 * callback hands results to the options' cameraCallback on an IO coroutine. closeCamera drops
 * queued decode work, destroys the decoder and sends command 8. setOptions should come first,
 * because without options the open command is never built and closeCamera returns false.
 */
package com.telrolin.iot.smartsdk.core.manager

import android.graphics.BitmapFactory
import android.os.Handler
import android.os.HandlerThread
import com.telrolin.iot.smartsdk.core.callback.OnStateChanged
import com.telrolin.iot.smartsdk.core.callback.OnTransmissionReceiver
import com.telrolin.iot.smartsdk.core.data.BasicHead
import com.telrolin.iot.smartsdk.core.decode.FFmpegDecoder
import com.telrolin.iot.smartsdk.core.gpuimage.manager.FilterManager
import com.telrolin.iot.smartsdk.core.log.BKSmartLog
import com.telrolin.iot.smartsdk.core.pack.CommandTransferConst
import com.telrolin.iot.smartsdk.core.utils.RecordVideoTime
import com.telrolin.iot.smartsdk.core.video.CameraFramePacket
import com.telrolin.iot.smartsdk.core.video.ImageFrame
import com.telrolin.iot.smartsdk.options.BkSmartCameraVideoOptions
import com.telrolin.iot.smartsdk.options.CameraFormat
import com.telrolin.iot.smartsdk.options.CameraResult
import java.util.concurrent.locks.ReentrantLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class CameraManager {

    /**
     * Null until setOptions is called; it supplies the camera id, format, dimensions and callback
     * target that every later step reads.
     */
    private var bkSmartCameraVideoOptions: BkSmartCameraVideoOptions? = null

    private val decodeLock = ReentrantLock()
    /**
     * The same lock instance is given to the decoder when it is constructed.
     */
    private val decoder = FFmpegDecoder(decodeLock)

    /**
     * Filter results are delivered on this scope; after clear cancels it, later launches do not
     * run.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    /**
     * Recreated on each openCamera over handlerThread's looper; while it is null, decode() drops
     * H.264/H.265 frames without any report.
     */
    private var handler: Handler? = null
    /**
     * Started at construction and stopped only by clear; FFmpeg decoding runs on it in the order
     * frames are posted.
     */
    private val handlerThread = HandlerThread("CameraManager_Decoder").apply {
        start()
    }

    /**
     * The frame currently being assembled from packets; a fresh instance replaces it after each
     * complete or broken frame.
     */
    private var imageFrame = ImageFrame()

    /**
     * Read on every FilterManager.original call, so a change applies to frames filtered after it.
     */
    private var enableNoiseReduction = false

    private val filterManager = FilterManager(object : FilterManager.OnFilterReceiver {

        override fun onBitmapReceive(bitmapPacked: FilterManager.BitmapPacked) {

            printDetail("onBitmapReceive  bitmapPacked $bitmapPacked ")

            RecordVideoTime.recordFilterEndTime(bitmapPacked.sequence)

            // Delivery moves off the thread that invoked onBitmapReceive onto an IO coroutine.
            scope.launch(Dispatchers.IO) {
                onReceiveFrame(bitmapPacked)
            }
        }

    })

    fun setOptions(bkSmartCameraVideoOptions: BkSmartCameraVideoOptions) {
        printD("setOptions $bkSmartCameraVideoOptions")
        this.bkSmartCameraVideoOptions = bkSmartCameraVideoOptions
        // The decoder gets the same options before openCamera calls createDecoder.
        decoder.setOptions(bkSmartCameraVideoOptions)
    }

    fun openCamera(): Boolean {
        printD("openCamera camera options ${this.bkSmartCameraVideoOptions}")

        // Without a channel, nothing is created or registered.
        if (!checkChannel()) {
            return false
        }

        // A new Handler is built on every open; closeCamera has already removed the previous
        // handler's queued work.
        handler = Handler(handlerThread.looper)
        openMediaCode()

        // The open command is not sent here; it waits until onStateChanged sees state 2.
        Channel.getChannel()?.registerCameraChannel(onStateChanged, onTransmissionReceiver)

        return true
    }

    fun closeCamera(): Boolean {
        if (!checkChannel()) {
            return false
        }
        printD("closeCamera $bkSmartCameraVideoOptions")
        // No camera id means no close command is sent, although the channel check has already
        // passed.
        val cameraId = bkSmartCameraVideoOptions?.cameraId ?: return false

        // Queued decode tasks are discarded before the decoder is destroyed.
        handler?.removeCallbacksAndMessages(null)
        closeMediaCode()

        val ctc = CommandTransferConst(8, cameraId, null)
        ctc.setOnEventComplete {
            printD("close ")
            // Status 0 (success) and status 2 (already closed) are both reported as preview off;
            // any other status reports error 301.
            when (it.eventStatus) {
                0 -> {
                    printE("close success")
                    onCloseVideoPreviewSuccess()
                }
                2 -> {
                    printE("close fail already")
                    onCloseVideoPreviewSuccess()
                }
                else -> {
                    printE("close failed,error:" + it.eventStatus)
                    onCloseVideoPreviewFail()
                }
            }
            // The listeners stay registered until the close reply arrives, whatever its status.
            Channel.getChannel()?.deregisterCameraChannel()
        }
        Channel.getChannel()?.cmdChannelSend(ctc)
        return true
    }

    fun enableNoiseReduction(enable: Boolean) {
        printD("enableNoiseReduction")
        enableNoiseReduction = enable
    }

    /**
     * Neither the scope nor the handler thread is recreated anywhere in this class.
     */
    fun clear() {
        printD("cancel")
        scope.cancel()
        handlerThread.quit()
    }

    private fun openMediaCode() {
        printD("openMediaCode")
        decoder.createDecoder()
    }

    private fun closeMediaCode() {
        printD("closeMediaCode")
        decoder.destroyDecoder()
    }

    private fun realOpenCamera() {
        printD("realOpenCamera")
        // If options are missing or building fails, nothing is sent and no callback fires.
        val ctc = buildParam() ?: return
        printD(" realOpenCamera cmd $ctc")
        ctc.setOnEventComplete {
            printD("realOpenCamera cmd " + " response ")
            // Status 0 and status 2 both count as preview on; any other status reports error 300.
            when (it.eventStatus) {
                0 -> {
                    printD("open success")
                    onOpenVideoPreviewSuccess()
                }
                2 -> {
                    printE("open failed, already")
                    onOpenVideoPreviewSuccess()
                }
                else -> {
                    printE("open failed, error: ${it.eventStatus}")
                    onOpenVideoPreviewFail()
                }
            }
        }
        Channel.getChannel()?.cmdChannelSend(ctc)
    }

    private fun checkChannel(): Boolean = Channel.getChannel() != null

    private fun buildParam(): CommandTransferConst? {
        try {
            val bkSmartCameraVideoOptions = this.bkSmartCameraVideoOptions ?: return null

            // open parameters: eight 16-bit fields
            val paramLength = 16
            // Eight shorts at byte offsets 0, 2, …, 14, in the order width, height, format,
            // protocol version, rotate, stream, second width, second height. The camera id is not
            // in this block; it goes as the command's second argument. Byte order is whatever
            // encodeShort writes.
            val bs = ByteArray(paramLength)

            val width = bkSmartCameraVideoOptions.width
            val height = bkSmartCameraVideoOptions.height
            val frameFormat = bkSmartCameraVideoOptions.frameFormat
            val protocolVersion = bkSmartCameraVideoOptions.protocolVersion
            val cameraId = bkSmartCameraVideoOptions.cameraId
            val rotate = bkSmartCameraVideoOptions.rotate
            val stream = bkSmartCameraVideoOptions.stream
            val secondWidth = bkSmartCameraVideoOptions.secondWidth
            val secondHeight = bkSmartCameraVideoOptions.secondHeight

            CommandTransferConst.encodeShort(width, bs, 0)
            CommandTransferConst.encodeShort(height, bs, 2)
            CommandTransferConst.encodeShort(frameFormat, bs, 4)
            CommandTransferConst.encodeShort(protocolVersion, bs, 6)
            CommandTransferConst.encodeShort(rotate, bs, 8)
            CommandTransferConst.encodeShort(stream, bs, 10)
            CommandTransferConst.encodeShort(secondWidth, bs, 12)
            CommandTransferConst.encodeShort(secondHeight, bs, 14)

            // Built only for the log line.
            val config = bs.contentToString()
            printD("camera open config $config")

            return CommandTransferConst(7, cameraId, bs)
        } catch (e: Throwable) {
            return null
        }
    }

    private val onStateChanged = OnStateChanged { newState, reason ->
        printD("newState $newState  reason $reason")
        // Each report of state 2 sends the open command again; every other state is ignored.
        when(newState) {
            2 -> {
                realOpenCamera()
            } else -> {}
        }
    }

    private val onTransmissionReceiver = OnTransmissionReceiver {
        payloadData(it.payload, it.basicHead)
    }

    private fun payloadData(data: ByteArray, head: BasicHead) {
        val packet = CameraFramePacket(data, head)
        // 0 means the frame is complete and 1 means it is broken; any other result leaves
        // imageFrame collecting further packets.
        val decode = imageFrame.decode(packet)

        RecordVideoTime.recordSendTime(packet, head)
        RecordVideoTime.recordReceiveTime(packet, head)
        printDetail("camera frame packet receiver time => ${System.currentTimeMillis()}  sequence ${imageFrame.sequence}")
        try {
            // copyOf pads with zeros when the payload is shorter than three bytes; the catch only
            // guards this log output.
            val bytes = data.copyOf(3)
            printDetail("the top three byte => ${bytes.contentToString()}")
        } catch (e: Throwable) {
            // logging only
        }

        when (decode) {
            0 -> {

                printDetail(" receive complete image sequence ${imageFrame.sequence}")
                RecordVideoTime.recordCompleteReceiveTime(imageFrame)

                imageFrame.frameData?.let {
                    onReceiveFrameUnpackedData(it)
                }

                // The finished frame is posted before the field is replaced, so later packets
                // never write into the frame being decoded.
                postImageFrame(imageFrame)
                imageFrame = ImageFrame()

            }
            1 -> {
                printDetail(" receive broken image")

                imageFrame.frameData?.let {
                    onReceiveFrameUnpackedBadData(it)
                }

                imageFrame = ImageFrame()
            }
        }
    }

    private fun postImageFrame(imageFrame: ImageFrame) = when (getCameraFormat()) {
        CameraFormat.MJPEG -> decodeMJpeg(imageFrame)
        else -> decode(imageFrame)
    }

    /**
     * A missing options object or an unrecognised format falls back to H264, which routes the
     * frame to FFmpeg.
     */
    private fun getCameraFormat() = when {
        bkSmartCameraVideoOptions?.frameFormat == CameraFormat.MJPEG.format -> CameraFormat.MJPEG
        bkSmartCameraVideoOptions?.frameFormat == CameraFormat.H264.format -> CameraFormat.H264
        bkSmartCameraVideoOptions?.frameFormat == CameraFormat.H265.format -> CameraFormat.H265
        else -> CameraFormat.H264
    }

    private fun decode(imageFrame: ImageFrame) {
        // The task runs later on handlerThread; the frame is dropped if no handler exists yet.
        handler?.post {
            val bitmap = decoder.decode(imageFrame)
            bitmap?.let {
                RecordVideoTime.recordDecodeEndTime(
                    imageFrame,
                    if (bkSmartCameraVideoOptions?.frameFormat == CameraFormat.H264.format)
                        "h264"
                    else "h265")
                filterManager.original(it, enableNoiseReduction, 0.0f, imageFrame.sequence)
            }
        }
    }

    /**
     * Runs on the thread that delivered the payload, not on handlerThread. A null decode result is
     * passed to the callback as bad data together with the raw bytes.
     */
    private fun decodeMJpeg(imageFrame: ImageFrame) {
        val byteArray = imageFrame.frameData ?: return
        val bitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
        bitmap?.let {
            RecordVideoTime.recordDecodeEndTime(imageFrame, "mjpeg")
            filterManager.original(it, enableNoiseReduction, 0.0f, imageFrame.sequence)
        } ?: run {
            printE("decode mjpeg failed")
            onReceiveFrameUnpackedBadData(byteArray)
        }
    }

    private fun onOpenVideoPreviewSuccess() {
        bkSmartCameraVideoOptions?.cameraCallback?.onVideoPreviewState(true)
    }

    /**
     * An open failure is reported as error 300; a close failure uses 301.
     */
    private fun onOpenVideoPreviewFail() {
        bkSmartCameraVideoOptions?.cameraCallback?.onError(300)
    }

    private fun onCloseVideoPreviewSuccess() {
        bkSmartCameraVideoOptions?.cameraCallback?.onVideoPreviewState(false)
    }

    private fun onCloseVideoPreviewFail() {
        bkSmartCameraVideoOptions?.cameraCallback?.onError(301)
    }

    private fun onReceiveFrameUnpackedData(frameData: ByteArray) {
        bkSmartCameraVideoOptions?.cameraCallback?.onReceiveFrameUnpackedData(frameData, getCameraFormat())
    }

    private fun onReceiveFrameUnpackedBadData(frameData: ByteArray) {
        bkSmartCameraVideoOptions?.cameraCallback?.onReceiveFrameUnpackedBadData(frameData, getCameraFormat())
    }

    /**
     * A null result bitmap is dropped without notifying the callback.
     */
    internal fun onReceiveFrame(bitmapPacked: FilterManager.BitmapPacked) {

        val bitmap = bitmapPacked.result
        if (bitmap != null) {
            val before = bitmapPacked.addFilter
            val sequence = bitmapPacked.sequence
            bkSmartCameraVideoOptions?.cameraCallback?.onReceiveFrame(
                CameraResult(bitmap, sequence, before))
        }
    }

    private fun printD(msg: String) {
        BKSmartLog.d("CameraManager", msg)
    }

    private fun printDetail(msg: String) {
        BKSmartLog.detail("CameraManager", msg)
    }

    private fun printE(msg: String) {
        BKSmartLog.e("CameraManager", msg)
    }

}
