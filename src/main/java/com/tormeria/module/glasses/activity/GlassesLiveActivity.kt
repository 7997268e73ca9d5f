/*
 * Shows a live preview from connected glasses or from the phone camera, with overlay controls that
 * appear on tap and hide again after a delay. Glasses video comes through DevSocketMgr as
 * integer-coded callbacks (connected, disconnected, frame, timeout, stop), which drive the loading
 * dialog, toasts and the surface view. The phone path asks for camera permission and then binds a
 * CameraX preview into previewView. initData reads the mac and registers and starts the glasses
 * stream, and onDestroy stops the stream, unbinds the camera and drops the device listener. Shared
 * flags decide which source is active and whether glasses toasts appear, and a low battery reading
 * stops the stream and keeps the controls from reappearing.
 */
package com.tormeria.module.glasses.activity

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.base.SimpleCallback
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
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.ActivityGlassesLiveBinding
import com.tormeria.commonui.R as UiR

class GlassesLiveActivity : BaseActivity<BaseViewModel, ActivityGlassesLiveBinding>() {

    private var cameraProvider: ProcessCameraProvider? = null
    /**
     * Set true when a glasses connection attempt starts. It is cleared only by a disconnect, a
     * timeout or a switch to the phone camera, and while it is true the glasses button ignores
     * taps.
     */
    private var isConnectingGlassVideo = false
    private var isStart = false
    private var isStartLiveTips = false
    /**
     * Once batteryLow sets this, showShadowUI returns early, so the overlay controls never show
     * again. Nothing in this class resets it.
     */
    private var tempBatteryLow = false
    private var mac: String = ""
    /**
     * Gates the disconnect and timeout toasts. It is cleared before leaving the screen or
     * switching to the phone camera, so a stream drop caused by that action stays silent.
     */
    private var isShowGlassUITips = true
    /**
     * While false, incoming glasses frames are dropped, so they cannot cover the phone camera
     * preview.
     */
    private var isEnableGlassSurface = true
    /**
     * Starts true. The glasses button restarts the stream only while this is true, and
     * videoConnected sets it false.
     */
    private var isVideoStreamDisConnect = true
    /**
     * Runs on the main looper and shows or hides the overlay. btnStartLive.isEnabled tells the two
     * states apart: enabled means live has not started, so the pre-live title bar, start button
     * and guide return. Disabled means live has started, so the live title bar returns instead.
     */
    private val handler = Handler(Looper.getMainLooper()) {
        when (it.what) {
            MSG_SHOW_UI -> {
                mBinding.liveGradientBottomBg.visibility = View.VISIBLE
                mBinding.llGlassCameraBtn.visibility = View.VISIBLE
                mBinding.llPhoneCameraBtn.visibility = View.VISIBLE
                if (mBinding.btnStartLive.isEnabled) {
                    mBinding.titleBar.visibility = View.VISIBLE
                    mBinding.btnStartLive.visibility = View.VISIBLE
                    mBinding.layoutGuide.visibility = View.VISIBLE
                } else {
                    mBinding.titleBarLive.visibility = View.VISIBLE
                    mBinding.btnStartLive.visibility = View.GONE
                    mBinding.layoutGuide.visibility = View.GONE
                }
            }

            // Hiding leaves both title bars as they are; only the bottom controls, start button
            // and guide go away.
            MSG_HIDE_UI -> {
                mBinding.liveGradientBottomBg.visibility = View.GONE
                mBinding.llGlassCameraBtn.visibility = View.GONE
                mBinding.llPhoneCameraBtn.visibility = View.GONE
                mBinding.btnStartLive.visibility = View.GONE
                mBinding.layoutGuide.visibility = View.GONE
            }

            else -> {}
        }
        true
    }

    /**
     * Called for callback code 1. The view changes are posted to the main thread, and the preview
     * area becomes tappable so the user can bring the controls back.
     */
    private fun videoConnected() {
        isVideoStreamDisConnect = false
        handler.post {
            mBinding.llGlassCameraBtn.visibility = View.VISIBLE
            mBinding.llPhoneCameraBtn.visibility = View.VISIBLE
            if (mBinding.btnStartLive.isEnabled) {
                mBinding.btnStartLive.visibility = View.VISIBLE
                mBinding.layoutGuide.visibility = View.VISIBLE
            }
            mBinding.ivBattery.visibility = View.VISIBLE
            mBinding.ivVideoDisconnect.visibility = View.VISIBLE
            mBinding.clPreview.setOnClickListener {
                showShadowUI()
            }
            showShadowUI()
        }
    }

    /**
     * Clears the connecting flag so the glasses button can retry, and marks the stream as down so
     * that the next tap starts it again.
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
        if (isShowGlassUITips) {
            CustomToastUtil.show(
                context,
                getString(UiR.string.prinora_glasses_video_disconnect)
            )
        }
    }

    private fun videoConnectTimeout() {
        isConnectingGlassVideo = false
        hideGlassVideoLoading()
        if (isShowGlassUITips) {
            ToastUtils.showToast(getString(UiR.string.glasses_common_tip13))
        }
    }

    private fun hideGlassVideoLoading() {
        LoadingDialog.dismissLoading()
    }

    /**
     * Code 2 carries a frame and is left out of the log because it arrives once per frame. Every
     * other code is logged before it is handled.
     */
    private val videoCallback = object : SimpleCallback<GlassesLiveActivity, ByteArray>(this) {
        override fun onCallback(code: Int, param: ByteArray?) {
            if (code != 2) {
                LogUtils.i(TAG, "videoCallback: $code")
            }
            when (code) {
                1 -> {
                    // Opens the glasses dialog route with type 6 before the controls are shown.
                    Navigator.start(
                        context,
                        "/glasses/dialog",
                        bundleOf("type" to 6)
                    )
                    videoConnected()
                }

                -1 -> {
                    videoDisConnected()
                }

                2 -> {
                    // Frames are drawn only while the glasses source is selected. Each frame
                    // dismisses the loading dialog and makes sure the surface is visible, and a
                    // null payload is skipped.
                    if (isEnableGlassSurface) {
                        hideGlassVideoLoading()
                        showGlassVideo()
                        if (param != null) {
                            mBinding.surfaceView.postFrame(param)
                        }
                    }
                }

                -2 -> {
                    videoConnectTimeout()
                }

                -3 -> {
                    // Stops the stream but leaves the callback registered, so a later start still
                    // reports back here.
                    stopGlassVideo()
                }

                else -> {}
            }
        }
    }

    /**
     * Registered for three event types, but only battery events trigger an action; the rest are
     * only logged.
     */
    private val deviceCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            LogUtils.i(TAG, "deviceCallback $type $code $data")
            when (type) {
                EventType.TYPE_DEVICE_BATTERY -> {
                    updateBattery()
                }

                else -> {}
            }
        }
    }

    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(mBinding.statusBar, -1, UIHelper.getStatusBarHeight())
        window.setNavigationBarColor(ContextCompat.getColor(this, UiR.color.black))
        val name = intent.getStringExtra("name") ?: ""
        mBinding.tvName.text = name
        mBinding.tvName1.text = name
        // The label names the lens the next tap will open. If it reads "front", this tap opens the
        // front lens and the label switches to the back-camera text; otherwise this tap opens the
        // back lens and the label switches to "front".
        mBinding.llPhoneCameraBtn.setOnClickListener {
            // The flags are cleared first, so any glasses frame or disconnect that still arrives
            // neither redraws the surface nor shows a toast. The glasses stream itself is not
            // stopped here.
            isShowGlassUITips = false
            isConnectingGlassVideo = false
            isEnableGlassSurface = false
            showShadowUI()

            mBinding.previewView.visibility = View.VISIBLE
            mBinding.surfaceView.visibility = View.GONE

            mBinding.icGlass.setImageResource(R.drawable.ic_glass_disable)
            mBinding.txtGlass.setTextColor(getColor(UiR.color.color_99ffffff))
            mBinding.icPhoneCamera.setImageResource(R.drawable.ic_phone_camera)
            mBinding.txtPhoneCamera.setTextColor(getColor(UiR.color.white))
            val front = getString(UiR.string.prinora_glasses_phone_front_camera)
            if (front == mBinding.txtPhoneCamera.text) {
                mBinding.txtPhoneCamera.text = getString(UiR.string.prinora_glasses_phone_after_camera)
                requestPermissionByOpenCamera(CameraSelector.LENS_FACING_FRONT)
            } else {
                mBinding.txtPhoneCamera.text = front
                requestPermissionByOpenCamera(CameraSelector.LENS_FACING_BACK)
            }
        }
        mBinding.llGlassCameraBtn.setOnClickListener {
            if (isConnectingGlassVideo) {
                LogUtils.i(TAG, "isConnectingGlassVideo")
                return@setOnClickListener
            }
            isConnectingGlassVideo = true
            isShowGlassUITips = true
            isEnableGlassSurface = true

            // Releases the phone camera so it no longer feeds previewView.
            cameraProvider?.unbindAll()

            mBinding.icGlass.setImageResource(R.drawable.ic_glass)
            mBinding.txtGlass.setTextColor(getColor(UiR.color.white))
            mBinding.icPhoneCamera.setImageResource(R.drawable.ic_phone_camera_disable)
            mBinding.txtPhoneCamera.setTextColor(getColor(UiR.color.color_99ffffff))

            // The surface stays hidden until the next frame arrives, and showGlassVideo makes it
            // visible again.
            mBinding.surfaceView.visibility = View.GONE
            mBinding.previewView.visibility = View.GONE

            // If the stream is still connected, no restart is needed: frames are drawn again as
            // soon as isEnableGlassSurface is true.
            if (isVideoStreamDisConnect) {
                LoadingDialog.showLoading(context)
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
        // Starting live is one-way here. The disabled state of this button is what the handler
        // later reads to pick the live layout.
        mBinding.btnStartLive.setOnClickListener {
            mBinding.btnStartLive.isEnabled = false
            mBinding.btnStartLive.visibility = View.GONE
            mBinding.layoutGuide.visibility = View.GONE
            mBinding.titleBar.visibility = View.GONE
            mBinding.titleBarLive.visibility = View.VISIBLE
            CustomToastUtil.show(context, getString(UiR.string.prinora_glasses_live_tips1))
        }

        mBinding.layoutGuide.setOnClickListener {
            ServiceManager.getH5Service().open(
                context,
                H5Config.Builder().setUrl(URL_GUIDE).build()
            )
        }
        updateBattery()
        ServiceManager.getDeviceService().registerListener(
            deviceCallback,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY, EventType.TYPE_GLASSES_WIFI_STATE
        )
        // The dialog stays up until a frame, a disconnect, a timeout or a low-battery reading
        // dismisses it.
        LoadingDialog.showLoading(context)

        // The surface height keeps the 1280x720 ratio, for example a width of 1080 gives
        // 1080*720/1280 = 607 after integer division. Multiplying before dividing avoids losing
        // precision.
        handler.post {
            val width = UIHelper.getWindowWidth(context)
            var height = width * VIDEO_HEIGHT / VIDEO_WIDTH
            UIHelper.setViewSize(
                mBinding.surfaceView, width, height
            )
        }
    }

    override fun initData() {
        mac = intent.getStringExtra("mac") ?: ""
        LogUtils.i(TAG, "mac address: $mac")

        // The flag is set before the first start, so the glasses button ignores taps during the
        // initial attempt.
        isConnectingGlassVideo = true
        startAndRegisterGlassVideo()
    }

    /**
     * Any pending hide is removed before a new one is queued, so repeated taps push the 8-second
     * auto-hide back instead of stacking timers.
     */
    private fun showShadowUI() {
        if (tempBatteryLow) {
            return
        }
        handler.removeMessages(MSG_HIDE_UI)
        handler.sendEmptyMessage(MSG_SHOW_UI)
        handler.sendEmptyMessageDelayed(MSG_HIDE_UI, 8000)
    }

    override fun onStart() {
        super.onStart()
        isStart = true
    }

    override fun onStop() {
        super.onStop()
        isStart = false
    }

    /**
     * If permission is denied, only a tip dialog appears and no preview is bound.
     */
    private fun requestPermissionByOpenCamera(lensFacing: Int) {
        val iCallback = object : PermissionsManager.Callback() {
            override fun onGranted() {
                // 权限已被授予，初始化 CameraX
                startCamera(lensFacing)
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }
        }
        PermissionsManager.queryPermission(iCallback, *PermissionGroup.MultipleBuild()
            .append(PermissionGroup.CAMERA_PERMISSIONS)
            .build()
        )
    }

    /**
     * The provider future resolves asynchronously, and the listener runs on the main executor. The
     * provider is kept so that the glasses button and onDestroy can unbind it.
     */
    private fun startCamera(lensFacing: Int) {
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            cameraProvider = cameraProviderFuture.get()
            bindPreview(cameraProvider, lensFacing)
        }, ContextCompat.getMainExecutor(this))
    }

    /**
     * Unbinding everything first lets a lens switch replace the previous preview. If binding
     * fails, the error is only logged and previewView stays blank.
     */
    private fun bindPreview(cameraProvider: ProcessCameraProvider?, lensFacing: Int) {
        cameraProvider?.unbindAll()

        val preview = Preview.Builder()
            .build()
        val cameraSelector = CameraSelector.Builder()
            .requireLensFacing(lensFacing)
            .build()
        preview.setSurfaceProvider(findViewById<PreviewView>(R.id.previewView).surfaceProvider)
        try {
            cameraProvider?.bindToLifecycle(this, cameraSelector, preview)
        } catch (e: Exception) {
            LogUtils.e(TAG, "绑定失败: ${e.message}")
        }
    }


    /**
     * Reads the cached level, which defaults to 0, so a missing value takes the low-battery path.
     * The when takes its first matching branch: 20 counts as low, 45 shows the 40 icon, and 100 or
     * more falls to else.
     */
    private fun updateBattery() {
        val battery = CacheManager.getInt("battery_$mac", 0)
        LogUtils.i(TAG, "battery_$mac : $battery")
        when (battery) {
            in Int.MIN_VALUE..20 -> {
                CustomToastUtil.show(context, getString(UiR.string.glasses_battery_tip))
                mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_19)

                batteryLow()
            }

            in 20..39 -> {
                mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_20)
            }

            in 40..59 -> {
                mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_40)
            }

            in 60..79 -> {
                mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_60)
            }

            in 80..99 -> {
                mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_80)
            }

            else -> {
                mBinding.ivBattery.setImageResource(R.drawable.ic_prinora_device_battery_100)
            }
        }
    }

    /**
     * The visibility change is posted only when the surface is not yet visible, so per-frame calls
     * do not flood the handler.
     */
    fun showGlassVideo() {
        if (mBinding.surfaceView.visibility != View.VISIBLE) {
            handler.post {
                mBinding.surfaceView.visibility = View.VISIBLE
            }
        }
        if (!isStartLiveTips) {
            isStartLiveTips = true
        }
    }

    /**
     * Stops and unregisters the stream, so no further video callbacks arrive. The views are
     * changed directly, without a handler post.
     */
    private fun batteryLow() {
        LogUtils.i(TAG, "batteryLow")
        tempBatteryLow = true

        hideGlassVideoLoading()
        stopAndUnRegisterGlassVideo()
        mBinding.apply {
            tvBatteryNew.visibility = View.VISIBLE
            titleBar.visibility = View.VISIBLE
            titleBarLive.visibility = View.GONE
            surfaceView.visibility = View.GONE
            previewView.visibility = View.GONE
        }
    }

    /**
     * The tip flag is cleared before the back action, so a disconnect during teardown shows no
     * toast.
     */
    override fun onBackPressed() {
        isShowGlassUITips = false
        super.onBackPressed()
    }

    /**
     * Stops the stream, releases the camera, closes the dialog and removes the device listener
     * before the base teardown runs.
     */
    override fun onDestroy() {
        stopAndUnRegisterGlassVideo()

        cameraProvider?.unbindAll()
        LoadingDialog.dismissLoading()
        ServiceManager.getDeviceService().unregisterListener(deviceCallback)
        super.onDestroy()
    }

    /**
     * The callback is registered before the stream starts, so the first events reach it.
     */
    private fun startAndRegisterGlassVideo() {
        registerGlassVideo()
        startGlassVideo()
    }

    private fun registerGlassVideo() {
        DevSocketMgr.registerVideoCallback(this, videoCallback)
    }

    private fun startGlassVideo() {
        DevSocketMgr.start(mac)
    }

    private fun stopAndUnRegisterGlassVideo() {
        stopGlassVideo()
        unRegisterGlassVideo()
    }

    private fun stopGlassVideo() {
        DevSocketMgr.stop()
    }

    private fun unRegisterGlassVideo() {
        DevSocketMgr.unregister(this)
    }

    private companion object {
        /**
         * Chosen once, when the companion initializes, from the current environment.
         */
        val URL_GUIDE = if (EvnMgr.isTest()) "https://test.help-center.example/h5/faqLive"
        else "https://help-center.example/h5/faqLive"

        private const val REQUEST_CODE = 1
        private const val MSG_SHOW_UI = 1
        private const val MSG_HIDE_UI = 2
        private const val MSG_STOP_GLASS = 3

        /**
         * These values are used only for the surface's aspect ratio.
         */
        private const val VIDEO_WIDTH = 1280
        private const val VIDEO_HEIGHT = 720
    }
}
