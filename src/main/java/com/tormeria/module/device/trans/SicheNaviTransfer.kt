/*
 * Pushes image files from the phone to the connected watch through the bound SifliWFService and
 * reports progress to one BaseCallback on the main thread. startTransfer is the entry point. When
 * no binder exists, it only starts and binds the service, which then connects to the current
 * device MAC. So no file is sent until startTransfer is called again once connectState is 2. The
 * service listener, the device-state listener and two main-thread timeouts all change the shared
 * transferState and connectState fields. stopTransfer is the common teardown: it unbinds the
 * service, clears paths and counters, and tells the watch the transfer is over.
 */
package com.tormeria.module.device.trans

import android.app.Activity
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
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SicheNaviTransfer {
    /**
     * Set in onServiceConnected and cleared in stopService; null means the service still has to be
     * started and bound.
     */
    var mBinder: SifliWFService.WFBinder? = null // sicheService
    /**
     * Holds the binding activity so stopService can unbind with the same context; it falls back to
     * the application context once the activity is collected.
     */
    private var mActivityWeakReference: WeakReference<Activity>? = null
    val TAG = "SicheNaviTransfer"
    /**
     * Cleared by stopTransfer, so callbacks posted after teardown reach nobody.
     */
    var mCallback: BaseCallback<Int>? = null

    /**
     * transferState --> 0 初始状态或停止推送/传输失败
     * 1 开始推送文件
     * 2 暂停推送文件
     * 3 停止推送文件
     * 4 传输状态
     */
    var transferState = 0

    /**
     * connectState --> 0 设备未连接或连接失败
     * 1 设备连接中
     * 2 设备已连接
     */
    var connectState = 0

    /**
     * Runs the connect and state timeouts and delivers every callback on the main thread.
     */
    val mHandler = Handler(Looper.getMainLooper())
    private var onWFListener: OnWFListener? = null

    private const val STATE_TRANSFER_NONE = 0
    private const val STATE_TRANSFERRING = 1
    private const val STATE_TRANSFER_PAUSE = 2
    private const val STATE_TRANSFER_STOP = 3
    private const val STATE_TRANSFER_STATE_ING = 4

    /**
     * Index of the image last sent; it cycles through 0 to transferImgNum - 1.
     */
    var transferImgIndex = 0
    private var transferImgNum = 0          //照片数量
    var transferFilePath = ""               //照片存储路径
    var covertFilePath = ""                 //转换成新的图片存储路径

    /**
     * The path is only stored on the connected branch; the bind and connect branches drop it.
     */
    fun startTransfer(activity: Activity, path: String, callback: BaseCallback<Int>) {
        mCallback = callback
        // A running push keeps its state; any other state, including a pending stop, is reset so
        // startSendFile's NONE check can pass.
        if (transferState != STATE_TRANSFERRING)
            transferState = STATE_TRANSFER_NONE
        if (mBinder == null) {
            LogUtils.d(TAG, "start SifliWFService")
            val intent = Intent(activity, SifliWFService::class.java)
            activity.startService(intent)
            activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
            mActivityWeakReference = WeakReference(activity)
            return
        }
        // connectState 1 means a connect attempt is still inside its 15 s timeout, so the call is
        // ignored rather than connecting twice.
        when (connectState) {
            1 -> LogUtils.d(TAG, "device isDeviceConnecting...")
            2 -> {
                covertFilePath = path
                startSendFile()
            }
            else -> startConnectDevice()
        }
    }

    /**停止*/
    fun onStopTransfer() {
        LogUtils.d(TAG, "onStopTransfer transferState = $transferState")
        // With no push running, teardown happens now. During a push only STOP is recorded, and
        // onClear tears down once onFileSend reports.
        if (transferState != STATE_TRANSFERRING) {
            transferState = STATE_TRANSFER_STOP
            stopTransfer()
            return
        }
        // onConnectionState also checks for STOP after a reconnect and tears down instead of
        // resuming.
        transferState = STATE_TRANSFER_STOP
    }

    /**暂停*/
    fun onPauseTransfer() {
        LogUtils.d(TAG, "onPauseTransfer")
        transferState = STATE_TRANSFER_PAUSE
    }

    /**连接断开*/
    fun onDisTransfer() {
        LogUtils.d(TAG, "onDisTransfer")
        onStopTransfer()
        // Whichever branch onStopTransfer took, the state ends as PAUSE.
        transferState = STATE_TRANSFER_PAUSE
    }

    fun initImgParams(imgNum: Int, filePath: String) {
        LogUtils.d(TAG, "initImgParams = $transferState")
        // Cancels any pending 10 s state timeout so it cannot reset the state after new parameters
        // arrive.
        mHandler.removeCallbacks(mTransferStateRunnable)
        transferImgNum = imgNum
        transferFilePath = filePath
        // When idle, the callback gets code 3 with index 0, the same pair onSuccess and onFail
        // send last.
        if (transferState != STATE_TRANSFERRING) {
            transferState = STATE_TRANSFER_NONE
            mCallback?.callback(STATE_TRANSFER_STOP,0)
        }
    }

    /**手表断开蓝牙*/
    private fun stopService() {
        // Does nothing when no binder exists, so repeated teardown is harmless.
        LogUtils.d(TAG, "stopService")
        if (mBinder != null) {
            LogUtils.d(TAG, "disconnectDevice")
            try {
                mBinder?.disconnectDevice()
                (if (mActivityWeakReference?.get() != null) mActivityWeakReference?.get()!! else BaseApplication.getContext()).let {
                    it.unbindService(mConnection)
                    it.stopService(Intent(it, SifliWFService::class.java))
                }
            } catch (e: Exception) {
                LogUtils.e(TAG, "unbind error = ${e.message}")
            }
            if (mActivityWeakReference != null)
                mActivityWeakReference?.clear()
            connectState = 0
            mBinder = null
            onWFListener = null
            transferState = 0
        }
    }

    /**停止传输*/
    private fun stopTransfer() {
        LogUtils.d(TAG, "stopTransfer")
        // A connect in progress keeps the service bound; only the other fields are reset.
        if (connectState != 1)
            stopService()
        // Removes both timeouts and every posted callback not yet run.
        mHandler.removeCallbacksAndMessages(null)
        covertFilePath = ""
        transferFilePath = ""
        transferImgNum = 0
        transferImgIndex = 0
        mCallback = null
        ServiceManager.getDeviceService().unregisterListener(mListener)
        // Tells the watch the push is over (argument 0); sendTransferState sends 1.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNaviTransferOverState(0))
    }

    private fun startConnectDevice() {
        val currentDeviceMac = ServiceManager.getDeviceService().getCurrentDeviceMac()
        LogUtils.d(TAG, "mBinder connectDevice = $currentDeviceMac")
        // Without a current device MAC, connectState stays as it was and no timeout is posted.
        if (TextUtils.isEmpty(currentDeviceMac))
            return
        connectState = 1
        // connectDevice runs off the main thread; its result arrives through onConnectionState.
        GlobalScope.launch(Dispatchers.IO) {
            mBinder?.connectDevice(currentDeviceMac)
        }
        // If no connection state arrives within 15 s, connectState drops back to 0 so a later
        // startTransfer can retry.
        mHandler.postDelayed(mConnectDeviceRunnable, 15000)
    }

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            LogUtils.e(TAG, "onServiceConnected")
            // Any other binder type throws ClassCastException here.
            mBinder = service as SifliWFService.WFBinder
            mBinder?.service?.let {
                onWFListener = object : OnWFListener {
                    override fun onConnectionState(state: Int) {
                        mHandler.removeCallbacks(mConnectDeviceRunnable)
                        LogUtils.e(TAG, "onConnectionState = $state")
                        // A dead binder ends everything, since no later call through it can
                        // succeed.
                        if (mBinder == null || (mBinder?.isBinderAlive == false)) {
                            LogUtils.i(TAG, "mBinder is ${mBinder == null} or isBinderAlive = ${mBinder?.isBinderAlive}")
                            stopTransfer()
                            return
                        }
                        // A repeated "connected" report is ignored, so the listener is not
                        // registered twice.
                        if (state == 0 && connectState == 2) {
                            LogUtils.d(TAG, "device is connected")
                            return
                        }
                        LogUtils.d(TAG, "transferState = $transferState")
                        // State 0 is taken as connected; any other value counts as disconnected.
                        connectState = if (state == 0) 2 else 0
                        if (connectState == 2) {
                            if (transferState == STATE_TRANSFER_STOP) {
                                LogUtils.d(TAG, "start stop transfer")
                                stopTransfer()
                                return
                            }
                            // On connect, the watch is told a transfer is starting and
                            // device-state events are routed to mListener.
                            sendTransferState()
                            ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE)
                        }
                        // Every path that reaches here leaves transferState at 0, including after
                        // sendTransferState set it to 4.
                        transferState = 0
                    }

                    override fun onFileSend(percent: Int) {
                        // Only percent 0 counts as success; for example, 100 is handled as a
                        // failure below.
                        val send = percent == 0
                        LogUtils.d(TAG, "onFileSend = $send")
                        if (mBinder == null || (mBinder?.isBinderAlive == false)) {
                            LogUtils.i(TAG, "mBinder is null or isBinderAlive")
                            stopTransfer()
                            return
                        }
                        if (send) {
                            onSuccess()
                            return
                        }
                        // Marking STOP first makes onClear call stopTransfer after onFail.
                        transferState = STATE_TRANSFER_STOP
                        onFail()
                    }
                }
                it.setOnWFListener(onWFListener)
                startConnectDevice()
            }
        }

        // An unexpected service loss gets the same full teardown as a user stop.
        override fun onServiceDisconnected(className: ComponentName) {
            LogUtils.e(TAG, "onServiceDisconnected")
            stopTransfer()
        }

        override fun onBindingDied(name: ComponentName) {
            super.onBindingDied(name)
            LogUtils.e(TAG, "onBindingDied")
        }

        override fun onNullBinding(name: ComponentName) {
            super.onNullBinding(name)
            LogUtils.e(TAG, "onNullBinding")
        }
    }

    val mListener = object : SicheNaviTransferListener() {
        override fun onState(state: Int) {
            if (mBinder == null || mBinder?.isBinderAlive == false) {
                LogUtils.i(TAG, "mBinder isBinderAlive is ${mBinder?.isBinderAlive}")
                stopTransfer()
                return
            }
            // During a push, the watch's report is answered with sendTransferState; both branches
            // differ only in the log line.
            if (transferState == STATE_TRANSFERRING) {
                //推送中
                if (transferImgNum > 0 && !TextUtils.isEmpty(transferFilePath)) {
                    sendTransferState()
                } else {
                    LogUtils.i(TAG, "onState transferImgNum = $transferImgNum ; transferFilePath = $transferFilePath")
                    sendTransferState()
                }
                return
            }
            // Outside a push, a watch report of 1 (busy) becomes PAUSE, and 0 or any other value
            // becomes NONE.
            when (state) {
                //空闲状态
                STATE_TRANSFER_NONE -> {
                    transferState = STATE_TRANSFER_NONE
                }
                STATE_TRANSFERRING -> {
                    //推送中
                    transferState = STATE_TRANSFER_PAUSE
                }
                else -> {
                    //未知状态
                    transferState = STATE_TRANSFER_NONE
                }
            }
        }
    }

    /**
     * Posted for 10 s by sendTransferState; if nothing replaces state 4 in time, the state returns
     * to NONE.
     */
    private val mTransferStateRunnable = Runnable {
        LogUtils.d(TAG, "transferState timeout")
        transferState = STATE_TRANSFER_NONE
    }

    private val mConnectDeviceRunnable = Runnable {
        LogUtils.d(TAG, "connectDevice timeout")
        connectState = 0
    }

    private fun startSendFile() {
        // With no image count or base path, the watch is only told a transfer is starting.
        if (transferImgNum <= 0 || TextUtils.isEmpty(transferFilePath)) {
            LogUtils.i(TAG, "transferImgNum = $transferImgNum ; transferFilePath = $transferFilePath")
            sendTransferState()
            return
        }
        // A NONE state is required, so a second call during a push, pause or state wait sends
        // nothing.
        if (TextUtils.isEmpty(covertFilePath) || transferState != STATE_TRANSFER_NONE) {
            LogUtils.i(TAG, "transferArray is null or transferState = $transferState")
            return
        }
        transferState = STATE_TRANSFERRING
        // Steps the index and wraps it. With 3 images it goes 0 to 1, 1 to 2, then 2 to 0, so the
        // first send after a reset uses index 1.
        transferImgIndex = if (transferImgIndex >= transferImgNum - 1) 0 else (++transferImgIndex)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The source file is the base path plus the index plus ".jpg", for example base
                // "img" and index 1 give "img1.jpg".
                val filePath = ServiceManager.getTransferService().startPushPicture(covertFilePath, transferFilePath + transferImgIndex + ".jpg")
                if (filePath == null) {
                    onFail()
                    return@launch
                }
                LogUtils.i(TAG, "data length = ${File(filePath).length()}")
                // Code 0 with the index is reported before the file is handed to the binder.
                mHandler.post {
                    mCallback?.callback(0,transferImgIndex)
                }
                mBinder?.sendFile(filePath, null, 3, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "send file error = ${e.message}")
                // Resetting to NONE first makes onStopTransfer take its immediate teardown branch.
                transferState = STATE_TRANSFER_NONE
                onStopTransfer()
            }
        }
    }

    /**
     * Sets state 4, which blocks startSendFile until mTransferStateRunnable or another state
     * change clears it.
     */
    internal fun sendTransferState() {
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendNaviTransferOverState(1))
        transferState = STATE_TRANSFER_STATE_ING
        mHandler.postDelayed(mTransferStateRunnable, 10 * 1000)
    }

    /**
     * Reports code 2 with the sent index, then code 3 with 0.
     */
    private fun onSuccess() {
        mHandler.post {
            mCallback?.callback(STATE_TRANSFER_PAUSE,transferImgIndex)
            mCallback?.callback(STATE_TRANSFER_STOP,0)
        }
        onClear()
    }

    /**
     * Reports -1 with the failed index, then code 3 with 0.
     */
    private fun onFail() {
        mHandler.post {
            mCallback?.callback(-1,transferImgIndex)
            mCallback?.callback(STATE_TRANSFER_STOP,0)
        }
        onClear()
    }

    /**
     * Deletes the temporary cache entry, tears down if a stop was requested, and leaves the state
     * at NONE either way.
     */
    private fun onClear() {
        FileUtils.delete("${AppPath.getAppOTACache()}ex")
        if (transferState == STATE_TRANSFER_STOP)
            stopTransfer()
        transferState = STATE_TRANSFER_NONE
    }
}
