package com.telrolin.iot.smartsdk.callback

import com.telrolin.iot.smartsdk.options.CameraFormat
import com.telrolin.iot.smartsdk.options.CameraResult

/**
 * What the camera reports: preview on/off, each decoded frame, the raw frame data (good or bad) and
 * error codes (300 open failed, 301 close failed).
 */
interface OnVideoCallback {
    fun onVideoPreviewState(videoPreviewOn: Boolean)
    fun onReceiveFrame(result: CameraResult)
    fun onReceiveFrameUnpackedData(frameData: ByteArray, cameraFormat: CameraFormat)
    fun onReceiveFrameUnpackedBadData(frameData: ByteArray, cameraFormat: CameraFormat)
    fun onError(code: Int)
}
