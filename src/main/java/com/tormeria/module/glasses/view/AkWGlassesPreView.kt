/*
 * Hosts a live RTSP preview of the glasses camera inside a React Native screen. setDeviceMac
 * drives setup: it inflates a fresh layout and wires listeners. If DevP2PMgr already reports a
 * connection, the stream starts at once; otherwise the view starts the P2P link and p2pCallback
 * starts the stream later. rtspListener hides the loading overlay or stops the preview and reports
 * errors through previewCallback. onDetachedFromWindow tears down the player, the P2P registration
 * and any pending handler posts.
 */
package com.tormeria.module.glasses.view

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.os.bundleOf

import com.facebook.react.uimanager.ThemedReactContext
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr
import com.tormeria.module.glasses.activity.GlassesChatActivity
import com.tormeria.module.glasses.databinding.AkwGlassesPreviewBinding

import xyz.doikki.videoplayer.player.BaseVideoView

class AkWGlassesPreView @JvmOverloads constructor(
    context: ThemedReactContext,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced on every setDeviceMac and nulled on detach, so every use is null-safe.
     */
    private var binding: AkwGlassesPreviewBinding? = null
    private var deviceMac: String? = null
    /**
     * Receives close clicks, setup, playback and P2P errors, and a close notice on detach.
     */
    private var previewCallback: PreviewCallback? = null
    private val reactContext = context
    /**
     * Main-looper handler for delayed work and for UI changes from P2P callbacks; its pending
     * posts are dropped on detach.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Shows a toast and returns false when the device service reports the MAC as not connected.
     */
    private fun checkConnect(mac: String?): Boolean {
        if (!ServiceManager.getDeviceService().isConnected(mac)) {
            ToastUtils.showToast(StringUtils.getString(R.string.device_not_connect))
            return false
        }

        return true
    }

    /**
     * 设置设备MAC地址并初始化预览view
     * @param mac 设备MAC地址
     */
    fun setDeviceMac(mac: String?) {
        this.deviceMac = mac

        try {
            // A failed check only logs here, after its toast; setup stops only when no stored
            // device exists for the MAC.
            val isConnected = checkConnect(deviceMac)
            if (!isConnected) {
                LogUtils.d(TAG, "checkConnect: false")
            }
            if (DeviceDao.getDevice(deviceMac) == null) {
                LogUtils.d(TAG, "DeviceModel not found for mac: $mac")
                return
            }

            // 先释放旧的binding
            binding?.rtspPlayView?.release()
            // The old player is released and the old views removed first, so repeated calls do not
            // stack two players or layouts.
            removeAllViews()
            clearBinding()
            val preBinding = AkwGlassesPreviewBinding.inflate(LayoutInflater.from(context), this, false)
            binding = preBinding
            // 重要：确保子view可以填满父容器
            preBinding.root.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            addView(preBinding.root)
            // Must run after binding is assigned, because initViews reads binding and registers
            // p2pCallback.
            initViews()


            // On the connected path the stream starts from DevP2PMgr's current IP, and the early
            // return skips the success log.
            if (DevP2PMgr.isConnected()) {
                showPreview(true)
                startPreview(DevP2PMgr.getIp())
                return
            } else {
                // Otherwise the loading dialog, P2P start and page-click report happen inside this
                // callback, and playback waits for p2pCallback.onConnectSuccess.
                DevP2PMgr.queryWifiPermission {
                    LoadingDialog.showLoading(reactContext.currentActivity)
                    DevP2PMgr.start()
                    DeviceBuryPointMgr.sendGlassesPageClick("133")
                }

            }

            LogUtils.d(TAG, "Preview view added successfully, mac: $mac")
        } catch (e: Exception) {
            // Any setup exception is logged and forwarded, with fallback text when the message is
            // null.
            LogUtils.e(TAG, "Error in setDeviceMac: ${e.message}", e)

            previewCallback?.onError("Error in setDeviceMac: ${e.message ?: "Unknown error"}")
        }
    }

    companion object {
        private const val TAG = "AkWGlassesPreView"
    }


    fun setPreviewCallback(callback: PreviewCallback?) {
        this.previewCallback = callback
    }

    // 监听 VideoView 的状态

    private val rtspListener = object : BaseVideoView.OnStateChangeListener {
        override fun onPlayerStateChanged(playerState: Int) {
            // 不需要处理播放器内部状态变化
        }

        // States -1 and 5 end playback: the preview and P2P showing are stopped, and the error
        // text depends on the state, so 5 reports "Playback completed".
        override fun onPlayStateChanged(state: Int) {
            when (state) {
                -1, 5 -> {
                    val error = if (state == 5) "Playback completed" else "RTSP playback error"
                    LogUtils.d(TAG, "onPlayStateChanged error == $state")
                    stopPreview()

                    DevP2PMgr.stopShow()


                    previewCallback?.onError(error)
                }

                3 -> { // 设置视频loading
                    // After 200 ms the loading overlay is hidden and any zero-sized video views
                    // are resized. binding is re-read when the post runs.
                    handler.postDelayed({
                        binding?.let {
                            it.llPreviewLoading.visibility = View.GONE

                            // 确保VideoView尺寸正确
                            fixVideoViewSize(it.rtspPlayView)
                        }
                    }, 200) // 延迟确保布局完成
                }
            }
        }

    }

    /**
     * 初始化点击事件
     */
    private fun initViews() {
        // Runs for each new binding, so the listener and click handlers attach to the freshly
        // inflated views.
        binding?.let { preBinding ->
            preBinding.rtspPlayView.setListener(rtspListener)

            // 顶部关闭
            preBinding.flPreviewClose.setOnClickListener {
                previewCallback?.onCloseClick()
            }

            preBinding.clPreview.setOnClickListener {
                LogUtils.i(TAG, "clPreview clicked")
                val isConnected = checkConnect(deviceMac)
                if (!isConnected) {
                    return@setOnClickListener
                }
                LogUtils.i(TAG, "checkConnect true")

                LoadingDialog.showLoading(reactContext.currentActivity)
                // 打开页面前先释放播放器
                preBinding.rtspPlayView.release()
                // The player is released first. After 1000 ms the dialog closes and
                // GlassesChatActivity opens, unless a detach has cancelled the post.
                handler.postDelayed({
                    LoadingDialog.dismissLoading()
                    // 打开原生GlassesChatActivity页面
                    Navigator.start(reactContext, GlassesChatActivity::class.java)
                    LogUtils.i(TAG, "start GlassesChatActivity")
                }, 1000)
            }

            // Paired with DevP2PMgr.unregister(this) in onDetachedFromWindow.
            DevP2PMgr.registerCallback(this, p2pCallback)
        }
    }

    /**
     * Initialized at construction, so it already exists when setDeviceMac reaches initViews.
     */
    private val p2pCallback = object : DevP2PMgr.OnP2PCallback {
        // ads plays the same role here as DevP2PMgr.getIp() does on the already-connected path.
        override fun onConnectSuccess(ads: String) {
            LoadingDialog.dismissLoading()
            handler.post {
                showPreview(true)
                startPreview(ads)
            }
            LogUtils.i(TAG, "onConnectSuccess")
        }

        override fun onConnectFail() {
            LoadingDialog.dismissLoading()
            // Unlike the other two callbacks, nothing here is posted to the handler.
            Navigator.start(reactContext, "/glasses/dialog", bundleOf("type" to 5))
            LogUtils.i(TAG, "onConnectFail")
            previewCallback?.onError("onConnectFail")
        }

        override fun onDisconnect() {
            LogUtils.i(TAG, "onDisconnect")
            // Only hides the preview; the player is not released here.
            handler.post {
                showPreview(false)
            }
        }

    }

    /**
     * 修复VideoView尺寸
     */
    private fun fixVideoViewSize(videoView: View) {
        // 确保VideoView填充父容器
        fixViewSize(videoView)
    }

    /**
     * 修复View尺寸的通用方法
     */
    private fun fixViewSize(view: View) {
        // Only views measured as zero in a dimension are resized, and only under a parent with a
        // positive size. For example, a 0x0 view under a 1080x1920 parent gets params, measure and
        // layout of 1080x1920. Views without layout params are skipped.
        if (view.width == 0 || view.height == 0) {
            val parent = view.parent as? View
            if (parent != null && parent.width > 0 && parent.height > 0) {
                view.layoutParams?.let { params ->
                    params.width = parent.width
                    params.height = parent.height
                    view.layoutParams = params
                    view.measure(
                        View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.EXACTLY)
                    )
                    view.layout(0, 0, parent.width, parent.height)
                }
            }
        }

        view.invalidate()
        view.requestLayout()

        // Recurses into every child, so nested surfaces get the same resizing.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                fixViewSize(view.getChildAt(i))
            }
        }
    }

    /**
     * Showing also turns the loading overlay on, and rtspListener hides it again on state 3.
     */
    fun showPreview(isShow: Boolean) {
        binding?.let { preBinding ->
            preBinding.clPreview.visibility = if (isShow) View.VISIBLE else View.GONE
            if (isShow) {
                preBinding.llPreviewLoading.visibility = View.VISIBLE
            }
        }

    }

    fun startPreview(ip: String) {
        binding?.let { preBinding ->
            preBinding.rtspPlayView?.setRtspIp(ip)
            preBinding.rtspPlayView?.startRtsp()
        }

    }

    /**
     * 预览停止
     */
    public fun stopPreview() {
        // Re-shows the loading overlay after releasing, so the next preview begins in the loading
        // state.
        LogUtils.i(TAG, "stopPreview")
        showPreview(false)

        binding?.let { preBinding ->
            preBinding.rtspPlayView.release()
            preBinding.llPreviewLoading.visibility = View.VISIBLE
        }

    }

    /**
     * 预览截屏
     */
    public fun doScreenShot(): Bitmap? {
        // Returns null when there is no binding or the player throws.
        return try {
            binding?.rtspPlayView?.doScreenShot()
        } catch (e: Exception) {
            LogUtils.e(TAG, "doScreenShot error: ${e.message}", e)
            null
        }
    }

    /**
     * 清理binding的方法
     */
    private fun clearBinding() {
        binding = null
    }


    // 在View从窗口分离时释放资源
    override fun onDetachedFromWindow() {
        // stopPreview runs before clearBinding because it needs the binding. Removing handler
        // callbacks cancels the delayed overlay hide and the chat navigation.
        super.onDetachedFromWindow()
        LogUtils.d(TAG, "onDetachedFromWindow")
        stopPreview()
        DevP2PMgr.unregister(this)

        DevP2PMgr.stopShow()
        clearBinding()
        removeAllViews()

        handler.removeCallbacksAndMessages(null)
        LoadingDialog.dismissLoading()
        previewCallback?.onCloseClick()
    }

}
