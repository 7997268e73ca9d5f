/*
 * Collects the device's logs for a feedback report, shows the percentage done and moves on to the
 * feedback form when collection finishes. Devices whose stored type is 2 are read through the
 * device service, with progress arriving as TYPE_SICHE_LOG events on callback. Other devices are
 * read through the SFReaderManager SDK once file permission is granted, with progress arriving on
 * callback525. isTransfer is set while a run is active and blocks both back paths. A disconnect or
 * an error code clears it and switches to the fail layout, which offers retry or skip.
 */
package com.tormeria.howear.view.app.help

import android.os.Handler
import android.os.Looper
import android.view.View
import com.google.gson.Gson
import com.sifli.siflireadersdk.error.SFError
import com.sifli.siflireadersdk.reader.SFReaderManager
import com.sifli.siflireadersdk.reader.SFReaderManagerCallback
import com.sifli.siflireadersdk.result.SFReaderResult
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceLocalSupports
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.howear.databinding.ActivityHelpLogCollectResultBinding

/**
 * produce:反馈日志收集进度
 */
class HelpLogCollectResultActivity :BaseActivity<BaseViewModel,ActivityHelpLogCollectResultBinding>() {
    /**
     * True from getLog until the run ends or fails; while it is true, title bar back and system
     * back do nothing.
     */
    private  var isTransfer = false
    /**
     * Main-looper handler used to delay the SDK read request.
     */
    val mHandler=Handler(Looper.getMainLooper())

    override fun initData() {
        super.initData()
        // Covers connection changes and progress on the device-service path; the listener is
        // removed in onDestroy.
        ServiceManager.getDeviceService()
            .registerListener(callback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_SICHE_LOG)
    }

    override fun initViews() {
        mBinding.mTopBar.setCallBack {
            if (isTransfer) {
                return@setCallBack
            }
            finish()
        }
        mBinding.tvRecollection.setOnClickListener {
            // A retry needs a live connection; without one only a toast appears and the fail
            // layout stays.
            if (!ServiceManager.getDeviceService().isConnected) {
                ToastUtils.showToast(
                    StringUtils.getString(R.string.tip_21_0204_01)
                )
                return@setOnClickListener
            }

            // The UI is reset before the request so that progress from the new run starts at 0.
            showRetry()
            getLog()
        }
        mBinding.tvSkip.setOnClickListener {
            Navigator.start(context, EditHelpActivity::class.java)
            finish()
        }
    }

    private fun showFail() {
        // showRetry resets only the ring, so the 0% text set here is what shows when a retry
        // starts.
        mBinding.tvProgressVal.text = "0%"
        mBinding.tvTitle.text = getString(R.string.log_collection_fail)
        mBinding.circleProgress.visibility = View.INVISIBLE
        mBinding.tvProgressVal.visibility = View.INVISIBLE
        mBinding.ivFail.visibility = View.VISIBLE
        mBinding.tvRecollection.visibility = View.VISIBLE
        mBinding.tvSkip.visibility = View.VISIBLE
    }

    private fun showRetry() {
        mBinding.tvTitle.text = getString(R.string.log_collection)
        mBinding.circleProgress.visibility = View.VISIBLE
        mBinding.tvProgressVal.visibility = View.VISIBLE
        mBinding.circleProgress.setProgressA(0, false)
        mBinding.ivFail.visibility = View.GONE
        mBinding.tvRecollection.visibility = View.GONE
        mBinding.tvSkip.visibility = View.GONE
    }

    override fun loadData() {
        super.loadData()
        // Collection starts as soon as the screen loads, with no user action.
        getLog()
    }


    fun setProgressUi(progress: Int) {
        mBinding.tvProgressVal.text = "$progress%"
        mBinding.circleProgress.setProgressA(progress, false)
    }

    private fun getLog() {
        isTransfer = true
        // The last connected device's MAC picks the read path and is passed to the SDK.
        val mac = DeviceDao.getLastDeviceMac()!!
        val deviceTypeByMac = DeviceLocalSupports.getType(mac)
        if (deviceTypeByMac == 2) {
            ServiceManager.getDeviceService().getSicheLog()
        } else {
            PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    // The SDK is set up and given callback525 before the request, so progress and
                    // completion reach this screen.
                    SFReaderManager.getInstance().init(application)
                    SFReaderManager.getInstance().setManagerCallback(callback525)
                    SFReaderManager.getInstance().assetOptionRequest(true, mac)
                }

                override fun onDenied() {
                    CommonTipDialog.showPermissionsTip(context, null)
                }
            })
        }
    }


    /**
     * Shared end point for both paths: it clears isTransfer and then replaces this screen with the
     * feedback form.
     */
    fun getLogComplete() {
        isTransfer = false
        Navigator.start(context, EditHelpActivity::class.java)
        finish()
    }

    override fun onBackPressed() {
        if (isTransfer) {
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(callback)
    }

    private val callback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            //设备连接断开
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                isTransfer = false
                showFail()
            } else if (type == EventType.TYPE_SICHE_LOG) {
                // A nonzero code means the device-service read failed; data is only cast to a
                // progress Int when the code is 0.
                if (code != 0) {
                    isTransfer = false
                    showFail()
                    return
                }

                val progress = data as Int
                setProgressUi(progress)
                // Only exactly 100 ends the run; lower values just update the UI.
                if (progress == 100) {
                    getLogComplete()
                }
            }
        }
    }

    private val callback525: SFReaderManagerCallback = object : SFReaderManagerCallback {
        // Highest percentage shown so far; starting at -1 lets the first report of 0 through.
        var progress = -1

        override fun onManagerStatusChanged(status: Int) {
            LogUtils.i(TAG, "onManagerStatusChanged: $status")
        }

        override fun onProgress(currentBytes: Long, totalBytes: Long) {
            if (totalBytes > 0) {
                // For example, 512 of 2048 bytes gives 25. Repeated or lower values are ignored so
                // the display never moves backwards, and a totalBytes of 0 is skipped so there is
                // no division by zero.
                val progress = (currentBytes.toDouble() / totalBytes.toDouble() * 100.0).toInt()
                if (progress > this.progress) {
                    this.progress = progress
                    LogUtils.i(TAG, "progress: $progress")
                    // runOnUiThread keeps the view update on the main thread, whichever thread the
                    // SDK calls from.
                    runOnUiThread { setProgressUi(this.progress) }
                }
            }
        }

        override fun onComplete(success: Boolean, result: SFReaderResult, error: SFError?) {
            // When the command 19 request completes, whether it succeeded or not, a read of the
            // assets into the get525LogDir directory is queued on the main handler.
            if (result.requestCommand == 19) {
                LogUtils.i(
                    TAG,
                    "task complete.success=" + success + ",req= " + result.requestCommand + " error: " + error?.msg
                )

                /**
                 * 延迟200毫秒后读取日志文件
                 */
                mHandler.postDelayed({
                    SFReaderManager.getInstance()
                        .readAssetRequest(AppPath.get525LogDir(), DeviceDao.getLastDeviceMac())
                }, 200)
            }
            // Completion of command 17 ends the run through getLogComplete, whatever the success
            // flag says; the received files are only logged.
            if (result.requestCommand == 17) {
                LogUtils.i(
                    TAG,
                    "task complete.success=" + success + ",req= " + result.requestCommand +
                            ", file=" + Gson().toJson(result.rcvFiles) + "， error: " + error?.msg
                )

                getLogComplete()
            }
        }
    }
}
