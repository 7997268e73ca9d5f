/*
 * Sends camera-preview and navigation images to the current watch through a bound SifliWFService,
 * one frame at a time. startTransfer first makes sure the service is bound and the device
 * connected; the connection listener then asks the watch for a target path, which arrives through
 * initImgParams, and later calls send files. The object keeps all state in shared mutable fields:
 * connectState, transferState and the stop and pause flags. These fields are read and written from
 * the main thread, the service callbacks and IO coroutines. Results reach the caller as integer
 * codes on the main-thread handler.
 */
package com.tormeria.module.device.trans

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils

import com.sifli.watchfacelibrary.OnWFListener
import com.sifli.watchfacelibrary.SifliWFService
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.FileUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 思澈watchface传输图片
 */
object SichePictureTransfer {

    /**
     * transferState values: idle, a file in flight, or waiting for the watch to confirm a
     * navigation transfer target.
     */
    private const val STATE_TRANSFER_NONE = 0
    private const val STATE_TRANSFERRING = 1
    private const val STATE_TRANSFER_STATE_ING = 2

    const val TYPE_CAMERA = 1001    //相机预览图片
    const val TYPE_NAVI = 1002      //导航图片

    /**
     * 0 means disconnected, 1 means a connect has been started, 2 means connected.
     * startConnectDevice and onConnectionState set it.
     */
    internal var connectState = 0
    /**
     * Set by onPauseTransfer. While true, startSendFile refuses new frames until initImgParams or
     * stopTransfer clears it.
     */
    private var isTransferPause = false
    internal var isTransferStop = false

    private var onWFListener: OnWFListener? = null
    internal var mBinder: SifliWFService.WFBinder? = null
    internal var mCallback: BaseCallback<Int>? = null

    internal var transferState = STATE_TRANSFER_NONE
    internal const val TAG = "SichePictureTransfer"

    internal var transferType = TYPE_CAMERA

    internal var transferFilePath = ""      //设备传输路径
    /**
     * Source image handed to the transfer service for conversion before sending.
     */
    internal var covertFilePath = ""        //devices 路径->本地转码路径

    internal val mHandler = Handler(Looper.getMainLooper())
    internal val mListener = SichePictureTransferListener()

    /**
     * Each call can only advance one setup step. Binding ends here, and the bind callback starts
     * the connect. A connect that is starting or in progress ends here too. Only once connectState
     * is 2 does a file actually get sent, so callers are expected to call again for later frames.
     */
    fun startTransfer(
        type: Int,
        index: Int, path: String, callback: BaseCallback<Int>
    ) {
        mCallback = callback
        transferType = type
        if (isTransferStop) {
            LogUtils.d(TAG, "isTransferStop")
            // A new request cancels a stop that is still pending.
            isTransferStop = false
        }
        if (mBinder == null) {
            LogUtils.d(TAG, "start SifliWFService")
            val context = BaseApplication.getContext()
            val intent = Intent(context, SifliWFService::class.java)
            context.startService(intent)
            context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
            return
        }
        if (connectState == 1) {
            LogUtils.d(TAG, "device isDeviceConnecting...")
            return
        } else if (connectState != 2) {
            startConnectDevice()
            return
        }
        covertFilePath = path
        startSendFile(index)
    }

    // 停止传输
    fun onStopTransfer() {
        LogUtils.d(TAG, "onStopTransfer transferState = $transferState")
        isTransferStop = true
        if (transferState != STATE_TRANSFERRING) {
            stopTransfer()
        }
    }

    //暂停传输
    fun onPauseTransfer() {
        LogUtils.d(TAG, "onPauseTransfer")
        isTransferPause = true
    }

    /**
     * 初始化图片传输参数
     * @param filePath 设备传输路径
     */
    fun initImgParams(filePath: String) {
        LogUtils.d(TAG, "initImgParams = $transferState")
        isTransferPause = false
        mHandler.removeCallbacks(mTransferStateRunnable)
        transferFilePath = filePath
        if (transferState != STATE_TRANSFERRING) {
            transferState = STATE_TRANSFER_NONE
            mCallback?.callback(3, 0)
        }
    }

    /**
     * Does nothing unless a binder exists. Exceptions from disconnect, unbind or stop are logged,
     * but the fields are reset anyway, so a later startTransfer rebinds from scratch.
     */
    private fun stopService() {
        LogUtils.d(TAG, "stopService")
        if (mBinder != null) {
            LogUtils.d(TAG, "disconnectDevice")
            try {
                mBinder?.disconnectDevice()
                val context = BaseApplication.getContext()
                context.unbindService(mConnection)
                context.stopService(Intent(context, SifliWFService::class.java))
            } catch (e: Exception) {
                LogUtils.e(TAG, "unbind error = ${e.message}")
            }
            connectState = 0
            mBinder = null
            onWFListener = null
            transferState = STATE_TRANSFER_NONE
            mCallback = null

            val deviceService = ServiceManager.getDeviceService()
            deviceService.unregisterListener(mListener)
        }
    }

    // 停止传输
    internal fun stopTransfer() {
        LogUtils.d(TAG, "stopTransfer = $isTransferStop")
        if (connectState != 1) {
            stopService()
        }
        mHandler.removeCallbacksAndMessages(null)
        isTransferPause = false
        covertFilePath = ""
        transferFilePath = ""

        // 通知设备传输停止
        if (isTransferStop) {
            when (transferType) {
                TYPE_CAMERA -> {
                    //通知设备相机预览状态
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService()
                            .sendCameraPreviewState(false)
                    )
                }
                TYPE_NAVI -> {
                    //设置传输状态
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService()
                            .sendNaviTransferOverState(0)
                    )
                }
            }
        }
    }

    //连接当前设备
    private fun startConnectDevice() {
        val mac = ServiceManager.getDeviceService().getCurrentDeviceMac()
        LogUtils.d(TAG, "mBinder connectDevice = $mac")
        if (TextUtils.isEmpty(mac)) return

        // Marked before the coroutine starts so overlapping startTransfer calls return early
        // instead of connecting twice.
        connectState = 1
        GlobalScope.launch(Dispatchers.IO) {
            connectDeviceCoroutine(mac)
        }
    }

    //开始发送图片
    private fun startSendFile(index: Int) {
        // Without a watch-side path nothing can be named yet, so the watch is asked for its state
        // instead of sending.
        if (TextUtils.isEmpty(transferFilePath)) {
            LogUtils.i(TAG, "transferFilePath = $transferFilePath")
            sendTransferState()
            return
        }
        if (TextUtils.isEmpty(covertFilePath) || transferState != STATE_TRANSFER_NONE
            || isTransferPause
        ) {
            LogUtils.i(
                TAG,
                "transferArray is null or transferState = $transferState ; isPause = $isTransferPause"
            )
            return
        }
        // Set before launching so a second call during the send fails the transferState check
        // above.
        transferState = STATE_TRANSFERRING
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val path = when (transferType) {
                    TYPE_CAMERA -> ServiceManager.getTransferService()
                        .covertCameraPath(covertFilePath, "take_pic_$index", "pic_cache_$index")

                    // For example, transferFilePath "take_pic_" with index 3 gives the target name
                    // "take_pic_3.jpg".
                    TYPE_NAVI -> ServiceManager.getTransferService()
                        .startPushPicture(covertFilePath, "$transferFilePath$index.jpg")
                    else -> ""
                }
                // A failed conversion goes through onFail, which reports -1 and then 3 and tears
                // the service down.
                if (TextUtils.isEmpty(path) || path == null) {
                    onFail()
                    return@launch
                }
                val file = File(path)
                LogUtils.i(
                    TAG,
                    "data length = ${file.length()} ; transferType = $transferType"
                )
                // Code 0 is posted to the main thread before the file is handed to the binder;
                // completion arrives later through onFileSend.
                mHandler.post {
                    mCallback?.callback(0, 0)
                }
                mBinder?.sendFile(path, null, 3, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "send file error = ${e.message}")
                // transferState is still STATE_TRANSFERRING here, so onStopTransfer only sets the
                // stop flag and does not call stopTransfer itself.
                onStopTransfer()
            }
        }
    }

    /**
     * If the watch does not answer a navigation request within 15 s, this returns to idle and
     * reports code 3 so sending can go on.
     */
    private val mTransferStateRunnable = Runnable {
        LogUtils.d(TAG, "transferState timeout")
        transferState = STATE_TRANSFER_NONE
        mHandler.post {
            mCallback?.callback(3, 0)
        }
    }

    /**
     * Camera mode gets its path at once: "take_pic_" is applied locally right after enabling
     * preview. Navigation mode waits for the watch and arms the 15 s timeout, which initImgParams
     * cancels.
     */
    internal fun sendTransferState() {
        when (transferType) {
            TYPE_CAMERA -> {
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService()
                        .sendCameraPreviewState(true)
                )
                initImgParams("take_pic_")
            }
            TYPE_NAVI -> {
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService()
                        .sendNaviTransferOverState(1)
                )
                transferState = STATE_TRANSFER_STATE_ING
                mHandler.postDelayed(
                    mTransferStateRunnable,
                    15 * 1000L
                )
            }
        }
    }

    /**
     * 传输成功
     */
    internal fun onSuccess() {
        mHandler.post {
            mCallback?.callback(2, 0)
            mCallback?.callback(3, 0)
        }
        onClear(false)
    }

    /**
     * 传输失败
     */
    internal fun onFail() {
        mHandler.post {
            mCallback?.callback(-1, 0)
            mCallback?.callback(3, 0)
        }
        onClear(true)
    }

    /**
     * Deletes a fixed file under the app's OTA cache directory after every result. A plain success
     * keeps the connection and goes back to idle. A failure or pending stop tears everything down.
     */
    private fun onClear(isFail: Boolean) {
        FileUtils.delete(AppPath.getAppOTACache() + "ex")
        if (isTransferStop || isFail) {
            stopTransfer()
        } else {
            transferState = STATE_TRANSFER_NONE
        }
    }

    /**
     * Binding ends in startConnectDevice. The OnWFListener set here then drives the connect result
     * and file-send results.
     */
    private var mConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogUtils.e(TAG, "onServiceConnected")
            // This cast fails with an exception if the service returns a different binder type.
            mBinder = service as SifliWFService.WFBinder
            val sifliService = mBinder?.service
            if (sifliService != null) {
                onWFListener = object : OnWFListener {
                    override fun onConnectionState(state: Int) {
                        LogUtils.e(TAG, "onConnectionState = $state")
                        if (mBinder != null && mBinder?.isBinderAlive == true) {
                            // Repeated "connected" events while already connected are ignored, so
                            // the target path is not requested twice.
                            if (state == 0 && connectState == 2) {
                                LogUtils.d(TAG, "device is connected")
                                return
                            }
                            LogUtils.d(
                                TAG,
                                "transferState = $transferState ; isTransferStop = $isTransferStop"
                            )
                            // Only state 0 counts as connected; any other value counts as
                            // disconnected.
                            connectState = if (state == 0) 2 else 0
                            // A stop requested while connecting is carried out here, once the
                            // connect result is known.
                            if (isTransferStop) {
                                LogUtils.d(TAG, "start stop transfer")
                                stopTransfer()
                                return
                            }

                            val deviceService = ServiceManager.getDeviceService()
                            deviceService.registerListener(
                                mListener,
                                EventType.TYPE_DEVICE_STATE
                            )

                            // On connect, the watch is asked for its transfer target; frames are
                            // sent after initImgParams supplies it.
                            if (connectState == 2) {
                                sendTransferState()
                                return
                            }
                            // On a failed connect, code 3 and idle let the caller's next
                            // startTransfer try connecting again.
                            mHandler.post {
                                mCallback?.callback(3, 0)
                            }
                            transferState = STATE_TRANSFER_NONE
                        } else {
                            LogUtils.i(
                                TAG,
                                "mBinder is ${mBinder == null} or isBinderAlive = ${mBinder?.isBinderAlive}"
                            )
                            // If the binder is gone or dead, the whole session is torn down.
                            stopTransfer()
                        }
                    }

                    override fun onFileSend(state: Int) {
                        LogUtils.d(TAG, "onFileSend = $state")
                        if (mBinder != null && mBinder?.isBinderAlive == true) {
                            // 0 counts as success; any other value counts as failure and tears the
                            // service down.
                            if (state == 0) {
                                onSuccess()
                            } else {
                                onFail()
                            }
                        } else {
                            LogUtils.i(
                                TAG,
                                "mBinder is null or isBinderAlive"
                            )
                            stopTransfer()
                        }
                    }
                }
                sifliService.setOnWFListener(onWFListener)
                startConnectDevice()
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogUtils.e(TAG, "onServiceDisconnected")
            // Ends the session when the service process goes away. The unbind inside stopService
            // may then throw, but that exception is caught and logged.
            stopTransfer()
        }

        // Only logged; the bindings and state fields stay as they are.
        override fun onBindingDied(name: ComponentName) {
            super.onBindingDied(name)
            LogUtils.e(TAG, "onBindingDied")
        }

        override fun onNullBinding(name: ComponentName) {
            super.onNullBinding(name)
            LogUtils.e(TAG, "onNullBinding")
        }
    }
}
