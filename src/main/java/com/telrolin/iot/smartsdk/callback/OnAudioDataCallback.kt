package com.telrolin.iot.smartsdk.callback

/**
 * The audio streams on their way: down (from the device, as received and as decoded PCM) and up
 * (microphone PCM and as encoded for the device); codec is the device codec value (1 G711A, 3 G711U).
 */
interface OnAudioDataCallback {
    fun onAudioDownUnpackedStream(data: ByteArray, codec: Int)
    fun onAudioDownDecodedStream(data: ByteArray)
    fun onAudioUpOriginalStream(data: ByteArray)
    fun onAudioUpEncodedStream(data: ByteArray, codec: Int)
}
