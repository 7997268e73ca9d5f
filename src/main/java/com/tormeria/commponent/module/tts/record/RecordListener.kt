package com.tormeria.commponent.module.tts.record

/**
 * RecordAudioUtil.startRecord implements only onRecordSComplete and onRecordSErr; its start and
 * data callbacks are empty.
 */
interface RecordListener {
    /**
     * des: 音频解码后的PCM数组数据
     * @param data pcm volume dB
     */
    fun onRecordData(data: ByteArray, size: Int, volume: Int)

    /**
     * des: 录音开始
     */
    fun onRecordStart()

    /**
     * des: 录音异常
     * @param message
     */
    fun onRecordSErr(message: String)

    /**
     * des: 录音完成
     */
    fun onRecordSComplete()
}
