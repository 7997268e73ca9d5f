/*
 * Drives a camera-streaming session with a device over Wi-Fi through a camera SDK delegate, and
 * passes connection states and H.264 frames to registered callbacks. start asks the device over
 * BLE to switch Wi-Fi UDP on, connects using the MAC without colons, and arms a 10 s connect
 * timeout. onConnected cancels that timeout and opens the video preview 100 ms later. Each
 * unpacked frame goes to every video callback and re-arms a 10 s frame watchdog, while
 * getCurrentImg asks for the next decoded frame to be saved as a PNG within 5 s. All timers share
 * one main-looper handler, and a Wi-Fi lock is held while connecting or resolving the IP.
 */
package com.tormeria.commponent.module.device.work.devNet

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.telrolin.iot.smartsdk.callback.OnConnectCallback
import com.telrolin.iot.smartsdk.callback.OnVideoCallback
import com.telrolin.iot.smartsdk.delegate.BKSmartCameraDelegate
import com.telrolin.iot.smartsdk.options.BkSmartCameraConnectOptions
import com.telrolin.iot.smartsdk.options.BkSmartCameraVideoOptions
import com.telrolin.iot.smartsdk.options.CameraFormat
import com.telrolin.iot.smartsdk.options.CameraId
import com.telrolin.iot.smartsdk.options.CameraResult
import com.telrolin.iot.smartsdk.options.Rotate
import com.telrolin.iot.smartsdk.options.Transmission
import com.telrolin.iot.smartsdk.options.WifiMode
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.WifiUtils
import com.tormeria.commonui.utils.ImageUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@SuppressLint("StaticFieldLeak")
object DevSocketMgr {
    private const val TAG = "DevSocketMgr"

    /**
     * Cached IP from the last connect or lookup; an empty string makes getDeviceIp query the
     * delegate.
     */
    @Volatile private var deviceIp = ""

    private var isConnect = false
    /**
     * One-shot flag consumed by the next onReceiveFrame; getCurrentImg sets it, and a capture or
     * getImgTimeout clears it.
     */
    @Volatile private var isGetImg = false
    private var isOpenCamera = false

    @Volatile private var imgCallback: BaseCallback<String>? = null
    /**
     * Keyed by the caller's tag, so registering again with the same tag replaces the earlier
     * callback rather than adding another.
     */
    private val videoCallbacks = ConcurrentHashMap<Any, BaseCallback<ByteArray>>()

    const val STATE_DISCONNECT = -1
    const val STATE_CONNECTED = 1
    const val STATE_FRAME = 2

    const val STATE_CONNECT_TIMEOUT = -2
    const val STATE_FRAME_TIMEOUT = -3

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Lazy, so the delegate is built with the application context only on first use.
     */
    private val bkSmartCameraDelegate by lazy {
        BKSmartCameraDelegate(BaseApplication.getContext())
    }

    private val connectCallback = object : OnConnectCallback {
        override fun onConnected(ip: String?) {
            LogUtils.i(TAG,"onConnected: $ip")
            isConnect = true
            deviceIp = ip ?: ""
            // The link is up, so the pending timeout from start must not fire and report a false
            // STATE_CONNECT_TIMEOUT.
            handler.removeCallbacks(connectTimeout)
            handler.post {
                videoCallbacks.forEach {
                    it.value.callback(STATE_CONNECTED, null)
                }
            }
            // Both posts go to the same main-looper handler, so listeners see STATE_CONNECTED
            // before the preview is opened 100 ms later.
            handler.postDelayed({
                openVideo()
            },100)
            WifiUtils.stopWifiLock()
        }

        override fun onDisconnected() {
            LogUtils.i(TAG,"onDisconnected")
            isConnect = false
            handler.removeCallbacks(connectTimeout)
            handler.removeCallbacks(frameTimeout)
            handler.post {
                videoCallbacks.forEach {
                    it.value.callback(STATE_DISCONNECT, null)
                }
            }
            WifiUtils.stopWifiLock()
        }

    }

    /**
     * Posted by start; it runs only if onConnected, onDisconnected or stop has not removed it
     * within 10 s.
     */
    private val connectTimeout = Runnable {
        LogUtils.i(TAG,"connect timeout")
        isConnect = false
        handler.post {
            videoCallbacks.forEach {
                it.value.callback(STATE_CONNECT_TIMEOUT, null)
            }
        }
        WifiUtils.stopWifiLock()
    }

    /**
     * Fires 5 s after getCurrentImg if no frame was captured, reports STATE_DISCONNECT (-1) and
     * drops the callback so a late frame is not saved.
     */
    private val getImgTimeout = Runnable {
        LogUtils.i(TAG,"get img timeout")
        isGetImg = false
        imgCallback?.callback(STATE_DISCONNECT, null)
        imgCallback = null
    }

    private val cameraCallback = object : OnVideoCallback {
        override fun onVideoPreviewState(videoPreviewOn: Boolean) {
            LogUtils.i(TAG,"onVideoPreviewState: $videoPreviewOn")
            isOpenCamera = videoPreviewOn
        }

        override fun onReceiveFrame(result: CameraResult) {
            if(isGetImg){
                isGetImg = false
                handler.removeCallbacks(getImgTimeout)
                // Shadows the SDK result with the value of the PNG save; a null value gives code
                // -1, anything else gives 0 with that value as data.
                val result = ImageUtils.saveBitMapPng(result.bitmap,"ir_${System.currentTimeMillis()}.png")
                imgCallback?.callback(if(result == null) -1 else 0,result)
                imgCallback = null
            }
        }

        override fun onReceiveFrameUnpackedData(frameData: ByteArray, cameraFormat: CameraFormat) {
            LogUtils.i(TAG,"onReceiveFrameUnpackedData")
            // Unlike state notices, frames reach listeners directly on the thread calling this
            // method, not through the handler.
            videoCallbacks.forEach {
                it.value.callback(STATE_FRAME, frameData)
            }

            // Each frame pushes the watchdog 10 s further out, so it fires only after 10 s with no
            // frame at all.
            handler.removeCallbacks(frameTimeout)
            handler.postDelayed(frameTimeout, 10*1000)
        }

        override fun onReceiveFrameUnpackedBadData(
            frameData: ByteArray,
            cameraFormat: CameraFormat
        ) {}

        override fun onError(code: Int) {
            LogUtils.i(TAG,"onError: $code")
        }
    }

    /**
     * Reports STATE_FRAME_TIMEOUT and marks the link down, but leaves the delegate connected; only
     * stop closes it.
     */
    private val frameTimeout = Runnable {
        LogUtils.i(TAG,"frameTimeout")
        //通知帧超时
        handler.post {
            videoCallbacks.forEach {
                it.value.callback(STATE_FRAME_TIMEOUT, null)
            }
        }

        isConnect = false
    }

    /**
     * For example, "AA:BB:CC:DD:EE:FF" reaches the delegate as "AABBCCDDEEFF". The Wi-Fi lock
     * taken here is released by onConnected, onDisconnected, connectTimeout or stop.
     */
    fun start(mac:String) {
        LogUtils.i(TAG,"start")
        WifiUtils.startWifiLock()
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchWifiUdp(true))
        p2pConnect(mac.replace(":",""))
        handler.postDelayed(connectTimeout,10*1000)
    }

    fun stop() {
        LogUtils.i(TAG,"stop")
        // Timers are cleared first, so no timeout state can reach listeners after the
        // STATE_DISCONNECT sent below.
        handler.removeCallbacks(connectTimeout)
        handler.removeCallbacks(frameTimeout)
        disConnect()
        closeVideo()
        // Unlike the connection callbacks, this notifies listeners synchronously on the caller's
        // thread.
        videoCallbacks.forEach {
            it.value.callback(STATE_DISCONNECT, null)
        }

        WifiUtils.stopWifiLock()
    }

    //连接设备
    private fun p2pConnect(sn:String){
        LogUtils.i(TAG,"p2pConnect: $sn")
        val options = BkSmartCameraConnectOptions.Builder()
            .setWifiMode(WifiMode.STATION)
            .setTransmissionProtocol(Transmission.TCP) //设置连接协议
            .setConnectCallback(connectCallback) //连接监听
            .setScanTimeout(10) //设置扫描超时时间
            .build()

        bkSmartCameraDelegate.setConnectOptions(options)
        bkSmartCameraDelegate.connect(sn)
    }


    private fun disConnect(){
        LogUtils.i(TAG,"disConnect")
        bkSmartCameraDelegate.disconnect()
    }

    fun openVideo(){
        LogUtils.i(TAG,"openVideo")
        val videoOptions = BkSmartCameraVideoOptions.Builder()
            .setCameraId(CameraId.DVP)
            .setRotate(Rotate.ROTATE_0)
            .setFrameFormat(CameraFormat.H264)
            .setWidth(1280)
            .setHeight(720)
            .setCameraCallback(cameraCallback)
            .build()
        bkSmartCameraDelegate.setVideoOptions(videoOptions)

        // Also reached from onConnected; the resulting preview state comes back through
        // onVideoPreviewState into isOpenCamera.
        bkSmartCameraDelegate.openVideoPreview()
    }

    fun closeVideo(){
        LogUtils.i(TAG,"closeVideo")
        isOpenCamera = false
        bkSmartCameraDelegate.closeVideoPreview()
    }

    fun registerVideoCallback(tag: Any,callback: BaseCallback<ByteArray>){
        videoCallbacks[tag] = callback
    }

    fun unregister(tag: Any){
        videoCallbacks.remove(tag)
    }

    /**
     * Only one request is kept: a second call replaces the earlier callback, which then never
     * hears back, and restarts the 5 s timer.
     */
    fun getCurrentImg(callback: BaseCallback<String>){
        LogUtils.i(TAG,"getCurrentImg")
        imgCallback = callback
        isGetImg = true
        handler.removeCallbacks(getImgTimeout)
        handler.postDelayed(getImgTimeout,5*1000)
    }

    /**
     * Returns the cached IP when one is known; otherwise it resolves the IP through the delegate
     * and caches it for later calls.
     */
    suspend fun getDeviceIp(mac:String): String = suspendCoroutine { continuation ->
        if(!TextUtils.isEmpty(deviceIp)){
            continuation.resume(deviceIp)
        }else{
            WifiUtils.startWifiLock()
            bkSmartCameraDelegate.getIp(mac.replace(":","")) {
                deviceIp = it
                continuation.resume(deviceIp)
                WifiUtils.stopWifiLock()
            }
        }
    }

    /**
     * Always queries again, first switching the device's Wi-Fi UDP on over BLE as start does, and
     * overwrites the cached IP with the answer.
     */
    suspend fun getDeviceIpNotCache(mac:String): String = suspendCoroutine { continuation ->
        val sn = mac.replace(":","")
        LogUtils.i(TAG,"getDeviceIpNotCache: $sn")
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().switchWifiUdp(true))
        WifiUtils.startWifiLock()
        bkSmartCameraDelegate.getIp(sn) {
            WifiUtils.stopWifiLock()
            deviceIp = it
            continuation.resume(it)
        }
    }

    /**
     * Tears the session down only while a connection is marked up; otherwise it does nothing.
     */
    fun switchFunction(){
        LogUtils.i(TAG,"switchFunction isConnect: $isConnect")
        if(isConnect){
            stop()
        }
    }
}
