/*
 * Shows a live view from a pair of glasses, either as an RTSP stream reached over a P2P link or as
 * a CameraX preview from the phone's front or back camera, with controls to switch between the two
 * sources. initViews wires the buttons, registers for device battery and Bluetooth events, then
 * waits on DevP2PMgr's Wi-Fi permission query before registering p2pCallback and starting the
 * link. A successful connect plays the stream, and disconnects, low battery or Bluetooth loss tear
 * it down and update the overlay. A main-looper Handler shows the overlay controls and hides them
 * again after a delay, and onDestroy releases the stream, camera, player and listeners.
 */
package com.tormeria.module.glasses.activity

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.ActivityGlassesLive2Binding
import org.easydarwin.video.EasyPlayerClient

class GlassesLive2Activity : BaseActivity<BaseViewModel, ActivityGlassesLive2Binding>() {

    private companion object {
        private const val REQUEST_CODE = 0x01
        private const val VIDEO_WIDTH = 1280
        private const val VIDEO_HEIGHT = 720

        private const val MSG_SHOW_UI = 0x01
        private const val MSG_HIDE_UI = 0x02
        private const val MSG_STOP_GLASS = 0x03
        /**
         * Picks the guide page opened by layoutGuide according to whether EvnMgr reports a test
         * environment; the choice is made once, when the companion object is initialised.
         */
        private val URL_GUIDE = if (EvnMgr.isTest()) "https://test.live-guide.example/h5/faqLive" else "https://live-guide.example/h5/faqLive"
    }

    /**
     * Guards the glass button against starting a second connect. It is set in initData and by the
     * glass button, and cleared only on disconnect, timeout or a switch to the phone camera.
     */
    private var isConnectingGlassVideo = false
    private var isStartLiveTips = false
    private var mEasyPlayer: EasyPlayerClient? = null

    //低电状态
    private var tempBatteryLow = false
    /**
     * Read from the intent in initData and used as the suffix of the cached battery key.
     */
    private var mac: String = ""

    //控制阴影和操作控件的显示与隐藏
    private val handler: Handler = Handler(Looper.getMainLooper(), Handler.Callback {
        when (it.what) {
            MSG_SHOW_UI -> {
                mBinding.liveGradientBottomBg.visibility = View.VISIBLE
                mBinding.llGlassCameraBtn.visibility = View.VISIBLE
                mBinding.llPhoneCameraBtn.visibility = View.VISIBLE
                // btnStartLive stays enabled until the user starts the live session, so isEnabled
                // tells this branch whether to restore the pre-live controls or the live title
                // bar.
                if (mBinding.btnStartLive.isEnabled) {
                    mBinding.titleBar.visibility = View.VISIBLE
                    mBinding.btnStartLive.visibility = View.VISIBLE
                    mBinding.layoutGuide.visibility = View.VISIBLE
                } else {
                    mBinding.titleBarLive.visibility = View.VISIBLE
                    mBinding.ivVideoDisconnect.visibility = View.VISIBLE
                    mBinding.btnStartLive.visibility = View.GONE
                    mBinding.layoutGuide.visibility = View.GONE
                }
            }

            MSG_HIDE_UI -> {
                mBinding.liveGradientBottomBg.visibility = View.GONE
                mBinding.llGlassCameraBtn.visibility = View.GONE
                mBinding.llPhoneCameraBtn.visibility = View.GONE
                mBinding.btnStartLive.visibility = View.GONE
                mBinding.layoutGuide.visibility = View.GONE
            }
        }
        true
    })

    // 视频流是否断开
    private var isVideoStreamDisConnect = true
    /**
     * When false, disconnect and timeout toasts are suppressed; it is cleared when leaving the
     * screen or switching to the phone camera, so teardown does not toast.
     */
    private var isShowGlassUITips = true
    private var isEnableGlassSurface = true
    /**
     * Kept from startCamera so the glass button and onDestroy can unbind the phone preview.
     */
    private var cameraProvider: ProcessCameraProvider? = null

    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(mBinding.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight())
        window.navigationBarColor = ContextCompat.getColor(this, com.tormeria.commonui.R.color.black)
        val name = intent.getStringExtra("name") ?: ""
        mBinding.tvName.text = name
        mBinding.tvName1.text = name

        // The player renders into rtspView, and playback starts only from onConnectSuccess.
        mEasyPlayer = EasyPlayerClient(context, mBinding.rtspView, null, null, null)
        // Switching to the phone camera drops the glass flags without stopping the P2P link, so a
        // later glass tap can reuse a stream that is still connected.
        mBinding.llPhoneCameraBtn.setOnClickListener {
            isShowGlassUITips = false
            isConnectingGlassVideo = false
            isEnableGlassSurface = false
            showShadowUI()
            mBinding.previewView.visibility = View.VISIBLE
            mBinding.rtspView.visibility = View.GONE
            mBinding.icGlass.setImageResource(R.drawable.ic_glass_disable)
            mBinding.txtGlass.setTextColor(getColor(com.tormeria.commonui.R.color.color_99ffffff))

            mBinding.icPhoneCamera.setImageResource(R.drawable.ic_phone_camera)
            mBinding.txtPhoneCamera.setTextColor(getColor(com.tormeria.commonui.R.color.white))

            // The label names the lens the next tap opens: if it reads front, the front camera
            // opens and the label flips to the other string, and the next tap opens the back
            // camera and flips it back.
            val cameraStr = getString(com.tormeria.commonui.R.string.prinora_glasses_phone_front_camera)
            if (cameraStr == mBinding.txtPhoneCamera.text) {
                val afterCamera = getString(com.tormeria.commonui.R.string.prinora_glasses_phone_after_camera)
                mBinding.txtPhoneCamera.text = afterCamera
                requestPermissionByOpenCamera(CameraSelector.LENS_FACING_FRONT)
            } else {
                mBinding.txtPhoneCamera.text = cameraStr
                requestPermissionByOpenCamera(CameraSelector.LENS_FACING_BACK)
            }
        }
        mBinding.llGlassCameraBtn.setOnClickListener {
            // Ignores taps while a connect is pending.
            if (isConnectingGlassVideo) {
                LogUtils.i(TAG, "isConnectingGlassVideo")
                return@setOnClickListener
            }
            isConnectingGlassVideo = true
            isShowGlassUITips = true
            isEnableGlassSurface = true
            // Releases the phone camera before the RTSP view is shown in its place.
            cameraProvider?.unbindAll()
            mBinding.icGlass.setImageResource(R.drawable.ic_glass)
            mBinding.txtGlass.setTextColor(getColor(com.tormeria.commonui.R.color.white))

            mBinding.icPhoneCamera.setImageResource(R.drawable.ic_phone_camera_disable)
            mBinding.txtPhoneCamera.setTextColor(getColor(com.tormeria.commonui.R.color.color_99ffffff))
            mBinding.rtspView.visibility = View.VISIBLE
            mBinding.previewView.visibility = View.GONE

            // Only restarts the P2P link when no stream is up; if it is still connected, just
            // making rtspView visible is enough.
            if (isVideoStreamDisConnect) {
                LoadingDialog.showLoading(this@GlassesLive2Activity)
                startGlassVideo()
            }
        }

        mBinding.backImg.setOnClickListener {
            isShowGlassUITips = false
            finish()
        }

        mBinding.imgFinishLive.setOnClickListener {
            isShowGlassUITips = false
            finish()
        }

        // Disabling the button records that the live session has started, which the SHOW_UI
        // handler and videoConnected check later.
        mBinding.btnStartLive.setOnClickListener {
            // 设置禁用状态
            mBinding.btnStartLive.isEnabled = false
            mBinding.btnStartLive.visibility = View.GONE
            mBinding.layoutGuide.visibility = View.GONE
            mBinding.titleBar.visibility = View.GONE
            mBinding.ivVideoDisconnect.visibility = View.VISIBLE
            mBinding.titleBarLive.visibility = View.VISIBLE
            CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.prinora_glasses_live_tips1))

        }

        mBinding.layoutGuide.setOnClickListener {
            // 跳转指引页
            ServiceManager.getH5Service().open(context, H5Config.Builder().setUrl(URL_GUIDE).build())
        }

        // Sets the battery icon from cached data before any battery event arrives; a level of 20
        // or lower here already stops the glass video.
        updateBattery()
        ServiceManager.getDeviceService().registerListener(deviceCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY, EventType.TYPE_DEVICE_BT_STATUS)

        // This loading dialog stays up until the connect succeeds, the battery is low or the link
        // disconnects.
        LoadingDialog.showLoading(this)
        // Posted so the sizing runs after the current layout pass has been queued.
        handler.post {
            val width = UIHelper.getWindowWidth(context)
            // Keeps a 16:9 box at full width; for example a width of 1080 gives 1080 * 720 / 1280
            // = 607 with integer division.
            val height = width * VIDEO_HEIGHT / VIDEO_WIDTH
            UIHelper.setViewSize(mBinding.rtspView, width, height)
        }

        // The P2P callback is registered and the link started only from inside this query's
        // callback.
        DevP2PMgr.queryWifiPermission {
            startAndRegisterGlassVideo()
        }
    }

    override fun initData() {
        mac = intent.getStringExtra("mac") ?: ""
        LogUtils.i(TAG, "mac address: $mac")
        // Blocks the glass button until the first connect attempt started from initViews resolves.
        isConnectingGlassVideo = true
    }

    /**
     * Shows the overlay for 8 seconds; each call restarts the timer, and nothing is shown while
     * the battery is low.
     */
    private fun showShadowUI() {
        if (tempBatteryLow) {
            return
        }
        // Removing the pending hide first makes repeated taps extend the visible time instead of
        // hiding it early.
        handler.removeMessages(MSG_HIDE_UI)
        handler.sendEmptyMessage(MSG_SHOW_UI)
        handler.sendEmptyMessageDelayed(MSG_HIDE_UI, 8 * 1000L)
    }

    /**
     * 请求权限
     */
    private fun requestPermissionByOpenCamera(lensFacingType: Int) {
        // On denial only a tip dialog is shown, and the preview is left without a camera bound.
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                startCamera(lensFacingType)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

        }, *PermissionGroup.MultipleBuild().append(PermissionGroup.CAMERA_PERMISSIONS).build())
    }

    /**
     * 打开手机摄像头
     */
    private fun startCamera(lensFacing: Int) {
        val context: Context = this
        // The provider future completes asynchronously; the listener runs on the main executor, so
        // binding happens on the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        cameraProviderFuture.addListener({
            // 相机已准备就绪，可以开始使用
            cameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider, lensFacing)
        }, ContextCompat.getMainExecutor(context))
    }

    private fun bindPreview(cameraProvider: ProcessCameraProvider?, lensFacingType: Int) {
        if (cameraProvider != null) {
            // Only one camera can be bound at once, so the previous lens is released before the
            // new selector is bound.
            cameraProvider.unbindAll()
        }

        // 配置预览用例
        val preview = Preview.Builder().build()

        // 设置相机选择器（后置/前置摄像头）
        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacingType).build()

        // 将预览用例的输出设置给 PreviewView
        preview.setSurfaceProvider(findViewById<PreviewView>(R.id.previewView).surfaceProvider)

        // Binding can throw if no camera matches the requested lens; the error is logged and the
        // preview stays empty.
        try {
            // 绑定到生命周期（Activity/Fragment）
            if (cameraProvider != null) {
                cameraProvider.bindToLifecycle(this, cameraSelector, preview)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "绑定失败: ${e.message}")
        }
    }

    /**
     * Events may arrive off the UI thread; the view updates made from here come through
     * updateBattery and stopAndUnRegisterGlassVideo.
     */
    private val deviceCallback = OnEventListener { type, code, data ->
        LogUtils.i(TAG, "deviceCallback $type $code $data")
        when (type) {
            EventType.TYPE_DEVICE_BATTERY -> {
                updateBattery()
            }

            EventType.TYPE_DEVICE_BT_STATUS -> {
                if (code == 1) {
                } else {
                    CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.glasses2_live_bt_tip2))
                    stopAndUnRegisterGlassVideo()
                }
            }

            else -> {}
        }
    }

    private fun updateBattery() {
        // Reads the level cached per device under "battery_" plus the mac, defaulting to 0, which
        // falls into the low-battery branch.
        val battery = CacheManager.getInt("battery_$mac", 0)
        LogUtils.i(TAG, "battery_$mac : $battery")

        when {
            // The first matching branch wins, so 20 takes the low path; for example 35 shows the
            // battery_20 icon and 100 or more shows the full icon.
            battery <= 20 -> {
                batteryLow()
                mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_19)
            }

            battery in 20..<40 -> mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_20)
            battery in 40..<60 -> mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_40)
            battery in 60..<80 -> mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_60)
            battery in 80..<100 -> mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_80)
            else -> mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_100)
        }
    }

    /**
     * Puts the screen into a stopped state: the flag blocks showShadowUI, the P2P link is stopped
     * and unregistered, and both video views are hidden.
     */
    private fun batteryLow() {
        // <=20%
        LogUtils.i(TAG, "batteryLow")
        tempBatteryLow = true
        hideGlassVideoLoading()
        stopAndUnRegisterGlassVideo()

        mBinding.tvBatteryNew.visibility = View.VISIBLE
        mBinding.titleBar.visibility = View.VISIBLE
        mBinding.titleBarLive.visibility = View.GONE
        mBinding.rtspView.visibility = View.GONE
        mBinding.previewView.visibility = View.GONE
    }

    private val p2pCallback = object : DevP2PMgr.OnP2PCallback {
        // Called when the P2P link is up; it updates the UI, starts the RTSP stream at
        // DevP2PMgr.ip and opens the glasses dialog route.
        override fun onConnectSuccess(ads: String) {
            LogUtils.i(TAG, "p2pCallback onConnectSuccess ads $ads")
            videoConnected()
            hideGlassVideoLoading()
            showGlassVideo()
            // The host is read from DevP2PMgr.ip at the moment of connecting.
            mEasyPlayer?.play("rtsp://" + DevP2PMgr.ip + ":554/vs0?aspect_ratio=16_9&type=1")
            Navigator.start(context, "/glasses/dialog", bundleOf("type" to 6))
        }

        // Stops the display of the glass video but keeps the callback registered, then opens the
        // dialog route with a different type.
        override fun onConnectFail() {
            LogUtils.i(TAG, "p2pCallback onConnectFail")
            stopGlassVideo()
            Navigator.start(context, "/glasses/dialog", bundleOf("type" to 5))
        }

        override fun onDisconnect() {
            LogUtils.i(TAG, "p2pCallback onDisconnect")
            videoDisConnected()
        }
    }

    /**
     * The flag change is made right away, but view changes are posted to the Handler because this
     * runs from the P2P callback.
     */
    private fun videoConnected() {
        isVideoStreamDisConnect = false

        handler.post {
            mBinding.llGlassCameraBtn.visibility = View.VISIBLE
            mBinding.llPhoneCameraBtn.visibility = View.VISIBLE
            // Pre-live controls are only restored if the live session has not started yet.
            if (mBinding.btnStartLive.isEnabled) {
                mBinding.btnStartLive.visibility = View.VISIBLE
                mBinding.layoutGuide.visibility = View.VISIBLE
            }
            mBinding.ivBattery.visibility = View.VISIBLE
            mBinding.ivVideoDisconnect.visibility = View.GONE
            // From now on, tapping the preview area brings the overlay back for another 8 seconds.
            mBinding.clPreview.setOnClickListener {
                showShadowUI()
            }
            showShadowUI()
        }
    }

    /**
     * Clears both flags so the glass button can start a new connect; the loading dialog is
     * dismissed in case the drop came during a connect.
     */
    private fun videoDisConnected() {
        isConnectingGlassVideo = false
        isVideoStreamDisConnect = true
        handler.post {
            mBinding.ivBattery.visibility = View.GONE
            mBinding.ivVideoDisconnect.setImageResource(R.drawable.ic_video_disconnect2)
            mBinding.ivVideoDisconnect.visibility = View.VISIBLE
        }
        hideGlassVideoLoading()
        // The toast is skipped after the user has left the screen or chosen the phone camera.
        if (isShowGlassUITips) {
            CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.prinora_glasses_video_disconnect))
        }
    }

    /**
     * Same reset as a disconnect, with a different message, but without touching the video views.
     */
    private fun videoConnectTimeout() {
        isConnectingGlassVideo = false
        hideGlassVideoLoading()
        if (isShowGlassUITips) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.glasses_common_tip13))
        }
    }

    /**
     * Posts the visibility change only when rtspView is hidden, so repeated connects do not queue
     * extra UI work.
     */
    fun showGlassVideo() {
        if (mBinding.rtspView.visibility != View.VISIBLE) {
            handler.post {
                mBinding.rtspView.visibility = View.VISIBLE
            }
        }
        if (!isStartLiveTips) {
            isStartLiveTips = true
        }
    }


    private fun hideGlassVideoLoading() {
        LoadingDialog.dismissLoading()
    }

    /**
     * Cleared before leaving so the disconnect caused by teardown does not toast.
     */
    override fun onBackPressed() {
        isShowGlassUITips = false
        super.onBackPressed()
    }

    /**
     * Playback follows the visible lifecycle: it resumes in onStart and pauses in onStop.
     */
    override fun onStart() {
        super.onStart()
        mEasyPlayer?.resume()
    }

    override fun onStop() {
        super.onStop()
        mEasyPlayer?.pause()
    }


    /**
     * Stops the P2P link before releasing the player, and unregisters the device listener so
     * battery and Bluetooth events no longer reach this activity.
     */
    override fun onDestroy() {
        stopAndUnRegisterGlassVideo()
        cameraProvider?.unbindAll()
        LoadingDialog.dismissLoading()
        mEasyPlayer?.stop()
        mEasyPlayer = null
        ServiceManager.getDeviceService().unregisterListener(deviceCallback)
        super.onDestroy()
    }

    /**
     * Registers before starting so p2pCallback is already attached when the link reports its first
     * result.
     */
    private fun startAndRegisterGlassVideo() {
        registerGlassVideo()
        startGlassVideo()
    }

    private fun registerGlassVideo() {
        DevP2PMgr.registerCallback(this, p2pCallback)
    }

    private fun startGlassVideo() {
        DevP2PMgr.start()
    }

    /**
     * Stopping comes before unregistering so the callback is detached only after the stop request
     * has been made.
     */
    private fun stopAndUnRegisterGlassVideo() {
        stopGlassVideo()
        unRegisterGlassVideo()
    }

    private fun stopGlassVideo() {
        DevP2PMgr.stopShow()
    }

    private fun unRegisterGlassVideo() {
        DevP2PMgr.unregister(this)
    }

}
