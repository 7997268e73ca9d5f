/*
 * Sends camera pictures from the app to the connected watch through the bound SifliWFService. The
 * first startTransfer call starts and binds the service and then returns; on binding, the
 * ServiceConnection installs an OnWFListener and connects to the current device's MAC, with a
 * 15-second timeout. Once the listener reports a connection, later startTransfer calls convert the
 * given path on an IO coroutine and pass it to the binder's sendFile, and onFileSend sends the
 * result to onSuccess or onFail. The shared fields connectState and transferState gate every step,
 * and results reach mCallback as integer codes posted on the main thread.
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
import com.tormeria.commponent.module.device.OnEventListener

import java.io.File
import java.lang.ref.WeakReference

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object SicheCameraTransfer {
    internal const val TAG = "SicheCameraTransfer"

    /** 图片传输中 */
    private const val STATE_TRANSFERRING = 1

    /* 不传输图片 */
    private const val STATE_TRANSFER_NONE = 0

    /* 停止传输 */
    private const val STATE_TRANSFER_STOP = 2

    /** 0: 未连接，1: 连接设备中，2: 连接成功 */
    internal var connectState = 0

    private var transferImgNum = 4

    internal var covertFilePath = ""
    private var transferFilePath = ""

    /**
     * Every mCallback call is posted through this main-looper handler, so callers get results on
     * the main thread even when they come from IO coroutines or service callbacks.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    internal var mCallback: BaseCallback<Int>? = null
    internal var mBinder: SifliWFService.WFBinder? = null

    /** 传输图片状态 */
    internal var transferState = STATE_TRANSFER_NONE

    /**
     * Held weakly so this singleton does not keep the Activity alive; stopService falls back to
     * the application context when it has been collected.
     */
    private var mActivityWeakReference: WeakReference<Activity>? = null
    private var onWFListener: OnWFListener? = null

    /**
     * Registered for TYPE_DEVICE_STATE events only after the watch connects, and unregistered in
     * stopTransfer.
     */
    internal val mListener: OnEventListener = TransferDeviceListener()

    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(componentName: ComponentName, iBinder: IBinder) {
            LogUtils.e(TAG, "onServiceConnected")
            mBinder = iBinder as SifliWFService.WFBinder
            mBinder?.service?.apply {
                onWFListener = object : OnWFListener {
                    override fun onConnectionState(status: Int) {
                        // Any status report, success or not, cancels the pending 15-second
                        // connection timeout.
                        mHandler.removeCallbacks(mConnectDeviceRunnable)
                        LogUtils.e(TAG, "onConnectionState = $status")
                        if (mBinder != null && (mBinder?.isBinderAlive != false)) {
                            // A repeated "connected" report while already connected returns early,
                            // so the preview command, listener registration and callback code 3
                            // are not repeated.
                            if (status == 0 && connectState == 2) {
                                LogUtils.d(TAG, "device is connected")
                                return
                            }
                            LogUtils.d(TAG, "transferState = $transferState")
                            connectState = if (status == 0) 2 else 0
                            if (connectState == 2) {
                                // A stop requested while the connection was still being set up is
                                // carried out now, instead of turning the camera preview on.
                                if (transferState == STATE_TRANSFER_STOP) {
                                    LogUtils.d(TAG, "start stop transfer")
                                    stopTransfer()
                                    return
                                }
                                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendCameraPreviewState(true))

                                ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE)
                            }
                            mHandler.post {
                                mCallback?.callback(3, 0)
                            }
                            // Reset after every connection report, so the next startTransfer can
                            // pass the NONE check in startSendFile.
                            transferState = STATE_TRANSFER_NONE
                        } else {
                            LogUtils.i(TAG, "mBinder is ${mBinder == null} or isBinderAlive = ${mBinder?.isBinderAlive}")
                            stopTransfer()
                        }
                    }

                    override fun onFileSend(status: Int) {
                        LogUtils.d(TAG, "onFileSend = ${status == 0}")
                        if (mBinder != null && (mBinder?.isBinderAlive != false)) {
                            if (status == 0) {
                                onSuccess()
                            } else {
                                // Marking STOP before onFail makes onClear call stopTransfer, so a
                                // failed send also tears down the service.
                                transferState = STATE_TRANSFER_STOP
                                onFail()
                            }
                        } else {
                            LogUtils.i(TAG, "mBinder is null or isBinderAlive")
                            stopTransfer()
                        }
                    }
                }
                setOnWFListener(onWFListener)
                // Connection starts as soon as the binder is ready, so the first startTransfer
                // call only binds and sends nothing; the caller must call again after callback
                // code 3.
                startConnectDevice()
            }
        }

        override fun onServiceDisconnected(p0: ComponentName) {
            LogUtils.e(TAG, "onServiceDisconnected = $p0")
            stopTransfer()
        }

        override fun onBindingDied(name: ComponentName) {
            super.onBindingDied(name)
            LogUtils.e(TAG, "onBindingDied = $name")
        }

        override fun onNullBinding(name: ComponentName) {
            super.onNullBinding(name)
            LogUtils.e(TAG, "onNullBinding = $name")
        }
    }

    fun startTransfer(activity: Activity, path: String, index: Int, callback: BaseCallback<Int>) {
        this.mCallback = callback
        // A stale STOP from an earlier session is cleared, but a send already in progress keeps
        // its TRANSFERRING state.
        if (transferState != STATE_TRANSFERRING) transferState =
            STATE_TRANSFER_NONE

        if (mBinder == null) {
            LogUtils.d(TAG, "start SifliWFService")
            val intent = Intent(activity, SifliWFService::class.java)
            activity.startService(intent)
            activity.bindService(intent, mConnection, Context.BIND_AUTO_CREATE)

            mActivityWeakReference = WeakReference(activity)
            return
        }
        // While a connection attempt is pending, the request is only logged and dropped; it is not
        // queued.
        if (connectState == 1) {
            LogUtils.d(TAG, "device isDeviceConnecting...")
        } else if (connectState != 2) {
            startConnectDevice()
        } else {
            this.covertFilePath = path
            startSendFile(index)
        }
    }

    private fun startConnectDevice() {
        val currentDeviceMac = ServiceManager.getDeviceService().getCurrentDeviceMac()
        LogUtils.d(TAG, "mBinder connectDevice = $currentDeviceMac")
        // With no current device MAC, connectState stays as it was and no timeout is scheduled.
        if (TextUtils.isEmpty(currentDeviceMac)) return
        connectState = 1

        GlobalScope.launch(Dispatchers.IO) {
            mBinder?.connectDevice(currentDeviceMac)
        }
        // 连接超时：15 秒内未回调连接状态则重置
        mHandler.postDelayed(mConnectDeviceRunnable, 15000)
    }

    /**
     * Fires only if no onConnectionState arrives within 15 seconds, and returns connectState to 0
     * so a later startTransfer tries to connect again.
     */
    private val mConnectDeviceRunnable = Runnable {
        LogUtils.d(TAG, "connectDevice timeout")
        connectState = 0
    }

    fun onStopTransfer() {
        LogUtils.d(TAG, "onStopTransfer transferState = $transferState")
        // During an active send only the flag is set, and teardown waits until onFileSend reaches
        // onClear; otherwise everything stops at once.
        if (transferState != STATE_TRANSFERRING) {
            transferState = STATE_TRANSFER_STOP
            stopTransfer()
        } else {
            transferState = STATE_TRANSFER_STOP
        }
    }

    private fun startSendFile(imgNum: Int) {
        // Allows one send at a time: a call is rejected while a send is TRANSFERRING or a STOP is
        // pending.
        if (TextUtils.isEmpty(covertFilePath) || transferState != STATE_TRANSFER_NONE) {
            LogUtils.i(TAG, "transferArray is null or transferState = $transferState")
            return
        }
        transferState = STATE_TRANSFERRING

        GlobalScope.launch(Dispatchers.IO) {
            try {
                // The index picks the cache names; for example, index 2 gives "take_pic_2" and
                // "pic_cache_2".
                val picPath = ServiceManager.getTransferService().covertCameraPath(covertFilePath, "take_pic_$imgNum", "pic_cache_$imgNum")
                if (picPath == null) {
                    onFail()
                    return@launch
                }
                LogUtils.i(TAG, "data length = ${File(picPath).length()}")
                // Code 0 is posted before sendFile, when conversion has succeeded; codes 2 with
                // 100 or -1 follow through onFileSend.
                mHandler.post {
                    mCallback?.callback(0, 0)
                }
                mBinder?.sendFile(picPath, null, 3, 0)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "send file error = ${e.message}")
                // Setting NONE first makes onStopTransfer take its immediate branch, so it sets
                // STOP and calls stopTransfer right away.
                transferState = STATE_TRANSFER_NONE
                onStopTransfer()
            }
        }
    }

    private fun stopService() {
        LogUtils.d(TAG, "stopService")
        if (mBinder != null) {
            LogUtils.d(TAG, "disconnectDevice")
            try {
                mBinder?.disconnectDevice()
                val context = mActivityWeakReference?.get() ?: BaseApplication.getContext()
                // Binding and unbinding use the same mConnection; unbindService throws when the
                // connection is not bound, which the catch only logs.
                context.unbindService(mConnection)
                context.stopService(Intent(context, SifliWFService::class.java))
            } catch (e: Exception) {
                LogUtils.e(TAG, "unbind error = ${e.message}")
            }

            // This reset runs only when a binder existed, so with mBinder null, stopService leaves
            // all state alone.
            mActivityWeakReference?.clear()
            connectState = 0
            mBinder = null
            onWFListener = null
            transferState = STATE_TRANSFER_NONE
        }
    }

    private fun onSuccess() {
        mHandler.post {
            mCallback?.callback(2, 100)
            mCallback?.callback(3, 0)
        }
        onClear()
    }

    private fun onFail() {
        mHandler.post {
            mCallback?.callback(-1, 0)
            mCallback?.callback(3, 0)
        }
        onClear()
    }

    internal fun stopTransfer() {
        LogUtils.d(TAG, "stopTransfer")
        // While connecting (state 1) the service stays bound, so the pending connectDevice call
        // keeps its binder; the other cleanup still runs.
        if (connectState != 1) stopService()
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendCameraPreviewState(false))
        // Clears every pending runnable on the handler, including the connection timeout.
        mHandler.removeCallbacksAndMessages(null)
        covertFilePath = ""
        transferFilePath = ""
        transferImgNum = 0
        ServiceManager.getDeviceService().unregisterListener(mListener)
    }

    private fun onClear() {
        FileUtils.delete("${AppPath.getAppOTACache()}ex")
        // Runs after every send result, so a stop requested during the send takes effect here.
        if (transferState == STATE_TRANSFER_STOP) {
            stopTransfer()
        }
        transferState = STATE_TRANSFER_NONE
    }
}
