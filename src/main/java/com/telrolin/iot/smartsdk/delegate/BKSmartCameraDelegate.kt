/*
 * Fronts a camera device: connection, video preview, audio and intercom, and LCD control each go
 * to their own manager. Constructing the delegate stores the given context in ContextHolder. The
 * connection manager exists from the start. The camera, sound and LCD managers are created only by
 * their set*Options call, so options must be set before the matching open, close or fetch calls
 * take effect.
 */
package com.telrolin.iot.smartsdk.delegate

import android.content.Context
import com.telrolin.iot.smartsdk.core.manager.CameraManager
import com.telrolin.iot.smartsdk.core.manager.ConnectManager
import com.telrolin.iot.smartsdk.core.manager.LcdManager
import com.telrolin.iot.smartsdk.core.manager.SoundManager
import com.telrolin.iot.smartsdk.core.utils.ContextHolder
import com.telrolin.iot.smartsdk.options.BkSmartCameraAudioOptions
import com.telrolin.iot.smartsdk.options.BkSmartCameraConnectOptions
import com.telrolin.iot.smartsdk.options.BkSmartCameraLcdOptions
import com.telrolin.iot.smartsdk.options.BkSmartCameraVideoOptions

class BKSmartCameraDelegate(context: Context) {
    /**
     * This stays null until setVideoOptions runs, and preview and noise-reduction calls are
     * ignored while it is null.
     */
    private var cameraManager: CameraManager? = null
    private var soundManager: SoundManager? = null
    private var lcdManager: LcdManager? = null
    /**
     * It is built eagerly, so connect, getIp and disconnect always reach a manager, even before
     * setConnectOptions. Whether they succeed without options is up to ConnectManager.
     */
    private val connectManager = ConnectManager()

    init {
        ContextHolder.setApplication(context)
    }

    fun setConnectOptions(bkSmartCameraConnectOptions: BkSmartCameraConnectOptions) {
        connectManager.setOptions(bkSmartCameraConnectOptions)
    }

    /**
     *  连接设备，code可以为null
     */
    fun connect(code: String? = null) {
        connectManager.connect(code)
    }

    /**
     * The callback is passed through unchanged, so when it fires is decided by ConnectManager.
     */
    fun getIp(code: String?, callback: (String) -> Unit) {
        connectManager.getIp(code, callback)
    }

    fun disconnect() {
        connectManager.disconnect()
    }

    fun setVideoOptions(bkSmartCameraVideoOptions: BkSmartCameraVideoOptions) {
        // Repeat calls keep the same manager instance and only hand it the new options.
        if (cameraManager == null) {
            cameraManager = CameraManager()
        }
        cameraManager?.setOptions(bkSmartCameraVideoOptions)
    }

    /**
     *  @desc  开启视频预览
     */
    fun openVideoPreview() {
        cameraManager?.openCamera()
    }

    fun enableNoiseReduction(enable: Boolean) {
        cameraManager?.enableNoiseReduction(enable)
    }

    /**
     *  @desc  关闭视频预览
     */
    fun closeVideoPreview() {
        cameraManager?.closeCamera()
    }


    fun setAudioOptions(bkSmartCameraAudioOptions: BkSmartCameraAudioOptions) {
        // As with video, repeat calls reuse one SoundManager.
        if (soundManager == null) {
            soundManager = SoundManager()
        }
        soundManager?.setOptions(bkSmartCameraAudioOptions)
    }

    /**
     *  @desc  开启语音
     */
    fun openAudio() {
        // This maps to playOppositeVoice only. openIntercom is a separate call on the same sound
        // manager.
        soundManager?.playOppositeVoice()
    }

    /**
     *  @desc  关闭语音
     */
    fun closeAudio() {
        soundManager?.stopPlayOppositeVoice()
    }

    /**
     *  @desc  开启对讲（双向通信包含语音交互）
     */
    fun openIntercom() {
        soundManager?.openIntercom()
    }

    /**
     *  @desc  关闭对讲
     */
    fun closeIntercom() {
        soundManager?.closeIntercom()
    }

    fun setLcdOptions(options: BkSmartCameraLcdOptions) {
        if (lcdManager == null) {
            lcdManager = LcdManager()
        }
        lcdManager?.setOptions(options)
    }

    fun fetchLcdState() {
        // Nothing is returned here, so any fetched LCD state is delivered by LcdManager rather
        // than by this call.
        lcdManager?.fetchLcdState()
    }

    fun openLcd() {
        lcdManager?.openLcd()
    }

    fun closeLcd() {
        lcdManager?.closeLcd()
    }
}
