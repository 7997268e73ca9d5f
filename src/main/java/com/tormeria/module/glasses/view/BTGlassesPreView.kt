/*
 * Shows a live preview from a glasses device inside a React Native view. setDeviceMac looks up the
 * device, inflates the layout, starts a network check and wires the click handlers. When the check
 * reports code 0, DevSocketMgr is started for the current mac, and its video callback drives the
 * view. Code 1 shows the loading state, code 2 frames reach the surface on the main thread, and
 * negative codes hide or stop the preview and report a reason through PreviewCallback. The binding
 * is shared by all these paths and is null whenever no layout is active, so each path checks it
 * first.
 */
package com.tormeria.module.glasses.view

import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.uimanager.ThemedReactContext
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.glasses.GlassesNetCheck
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.module.glasses.activity.GlassesChatActivity
import com.tormeria.module.glasses.databinding.BtGlassesPreviewBinding

class BTGlassesPreView @JvmOverloads constructor(
    private val reactContext: ThemedReactContext,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(reactContext, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "BTGlassesPreView"
    }

    private var binding: BtGlassesPreviewBinding? = null
    /**
     * Read again by the network check and by checkConnect at the moment they run, so both use the
     * latest mac passed in, not the one the layout was built for.
     */
    private var deviceMac: String? = null
    private var previewCallback: PreviewCallback? = null
    /**
     * Bound to the main looper. postFrame routes every frame through it so the surface is touched
     * on the main thread, and detach empties its queue.
     */
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * 设置预览回调
     * @param callback 预览回调接口
     */
    fun setPreviewCallback(callback: PreviewCallback?) {
        this.previewCallback = callback
    }

    /**
     * 设置设备MAC地址并初始化视图
     *
     * @param mac 设备MAC地址
     */
    fun setDeviceMac(mac: String?) {
        // The mac is stored before the lookup, so the field holds the new value even when no
        // device is found.
        this.deviceMac = mac

        try {
            // 根据MAC地址获取设备信息
            val device = DeviceDao.getDevice(mac)
            // An unknown mac leaves any existing layout, listeners and registration in place and
            // reports nothing to the callback.
            if (device == null) {
                LogUtils.d(TAG, "DeviceModel not found for mac: $mac")
                return
            }

            // 清除现有视图
            this.removeAllViews()
            // 销毁
            this.clearBinding()

            // 创建子View (使用ViewBinding)
            val binding = BtGlassesPreviewBinding.inflate(
                android.view.LayoutInflater.from(context),
                this,
                false
            )
            // The binding is stored before the network check starts, because the check's success
            // path refuses to start the socket while the binding is null.
            this.binding = binding
            // The layout is inflated with attachToRoot false, so the root has no layout params
            // from the parent; full-size params are set here before adding it.
            binding.root.layoutParams = LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
            )
            addView(binding.root)

            // 检查网络并建立直连
            this.initDevSocketMgr()

            // 设置点击事件
            this.initViews()
            LogUtils.d(TAG, "Preview view added successfully, mac: $mac")
        } catch (e: Exception) {
            // Any exception, from the lookup, inflation or starting the check, is logged and
            // reported as a string, with a fallback text when the message is null.
            LogUtils.e(TAG, "Error in setDeviceMac: ${e.message}", e)
            // 通知上层错误
            previewCallback?.onError("Error in setDeviceMac: ${e.message ?: "Unknown error"}")
        }
    }

    private fun initDevSocketMgr() {
        // The check reports through a code: 0 means the socket may be started, and each known
        // negative code opens its own prompt before the reason is reported.
        GlassesNetCheck.startCheckNet(object : SimpleCallback<BTGlassesPreView?, Any>(this) {
            override fun onCallback(code: Int, t: Any?) {
                if (code == 0) {
                    // 初始化成功建立直连
                    val mac = deviceMac
                    // The mac is read when the check finishes, so a newer setDeviceMac call
                    // decides which device is started.
                    // Detach clears the binding; a check that finishes after that starts nothing.
                    if (mac != null && binding != null) {
                        DevSocketMgr.start(mac)
                    }
                } else {
                    // 页面做一些弹窗操作
                    LoadingDialog.dismissLoading()
                    // Each known failure maps to a dialog type on the "/glasses/dialog" route, or
                    // to a toast for -3, and yields a reason string. For example, -2 opens type 2
                    // with the mac so the dialog knows the device, and an unlisted code such as -7
                    // gives "Network check failed: code=-7".
                    val errorReason: String = when (code) {
                        -1 -> {
                            val bundle = Bundle()
                            bundle.putInt("type", 1)
                            Navigator.start(context, "/glasses/dialog", bundle)
                            "WiFi not enabled"
                        }

                        -2 -> {
                            val bundle = Bundle()
                            bundle.putInt("type", 2)
                            bundle.putString("mac", deviceMac)
                            Navigator.start(context, "/glasses/dialog", bundle)
                            "Get device state failed"
                        }

                        -4 -> {
                            val bundle = Bundle()
                            bundle.putInt("type", 3)
                            Navigator.start(context, "/glasses/dialog", bundle)
                            "WiFi different"
                        }

                        -3 -> {
                            ToastUtils.showToast(StringUtils.getString(R.string.glasses_common_tip2))
                            "Connect device hotspot failed"
                        }

                        else -> "Network check failed: code=$code"
                    }

                    previewCallback?.onError(errorReason)
                }
            }
        })
    }

    /**
     * 初始化UI组件
     */
    private fun initViews() {
        // Without a binding there is nothing to attach listeners to, so the video callback is not
        // registered either.
        val binding = binding ?: return

        // 注册视频流回调
        DevSocketMgr.registerVideoCallback(this, videoCallback)
        // 关闭预览
        binding.flPreviewClose.setOnClickListener { view: View? ->
            LogUtils.d(TAG, "flPreviewClose")
            // 通知上层：用户点击关闭
            previewCallback?.onCloseClick()
            // Close reports to the callback first, then stops the socket. The layout itself stays
            // in place until detach or a new setDeviceMac.
            this.stop()
        }
        // 进入对话
        binding.clPreview.setOnClickListener {
            // Chat opens only while the device service reports this mac as connected; otherwise
            // checkConnect has already shown a toast.
            if (!this.checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(context, GlassesChatActivity::class.java)
            DeviceBuryPointMgr.sendIconIcLiteracyEnter(0, 0L)
        }
    }

    /**
     * 检查设备连接状态
     */
    private fun checkConnect(): Boolean {
        val deviceService = ServiceManager.getDeviceService()
        if (!deviceService.isConnected(deviceMac)) {
            ToastUtils.showToast(StringUtils.getString(R.string.device_not_connect))
            return false
        }
        return true
    }

    /**
     * 显示/隐藏预览
     * @param isShow 是否显示
     */
    fun showPreview(isShow: Boolean) {
        val binding = binding ?: return

        // Hiding hides the whole preview area. Showing also re-shows the loading overlay, which
        // the next frame handled in postFrame hides again.
        binding.clPreview.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            binding.llPreviewLoading.visibility = View.VISIBLE
        }
    }

    /**
     * 停止预览
     */
    fun stopPreview() {
        showPreview(false)
    }

    /**
     * 视频帧回调
     */
    private val videoCallback: SimpleCallback<BTGlassesPreView?, ByteArray> =
        object : SimpleCallback<BTGlassesPreView?, ByteArray>(this) {
            // Only a frame timeout stops the socket; a connection timeout or disconnect just hides
            // the preview, and any unlisted code is ignored.
            override fun onCallback(code: Int, t: ByteArray?) {
                when (code) {
                    // 收到帧数据
                    2 -> postFrame(t)
                    // 帧超时
                    -3 -> {
                        this@BTGlassesPreView.stop()
                        // 终端超时：通知上层原因
                        previewCallback?.onError("Frame timeout")
                    }
                    // 开始预览
                    1 -> showPreview(true)
                    // 连接超时
                    -2 -> {
                        showPreview(false)
                        ToastUtils.showToast(StringUtils.getString(R.string.glasses_common_tip13))
                        // 终端超时：通知上层原因
                        previewCallback?.onError("Connection timeout")
                    }
                    // 连接断开
                    -1 -> {
                        showPreview(false)
                        // 终端断连：通知上层原因
                        previewCallback?.onError("Connection disconnected")
                    }
                }
            }
        }

    /**
     * 在主线程处理帧数据
     */
    fun postFrame(frameData: ByteArray?) {
        // A null frame is dropped before posting, so the handler only carries real data.
        val frameData = frameData ?: return
        handler.post {
            // The binding is read inside the posted block, so a frame queued before detach or a
            // new setDeviceMac goes to the current layout or is dropped.
            val binding = binding ?: return@post
            // The loading overlay hides on the first frame that arrives; later frames find it
            // already gone.
            if (binding.llPreviewLoading.visibility == View.VISIBLE) {
                binding.llPreviewLoading.visibility = View.GONE
            }
            binding.surfaceView.postFrame(frameData)
        }
    }

    private fun clearBinding() {
        binding = null
    }

    /**
     * 清理资源
     */
    override fun onDetachedFromWindow() {
        LogUtils.d(TAG, "onDetachedFromWindow")
        super.onDetachedFromWindow()

        // 停止连接-做的一些动作
        stopPreview()
        // Cleanup unregisters from DevSocketMgr, drops the binding and layout, then clears queued
        // frames, so anything still posted finds no binding.
        DevSocketMgr.unregister(this)
        clearBinding()
        removeAllViews()
        handler.removeCallbacksAndMessages(null)

        // stop runs on every detach, so the socket stop and the DeviceBuryPointMgr event also
        // happen when the close button already ran them.
        stop()

        // 通知上层 onClose 事件
        previewCallback?.onCloseClick()
    }

    /**
     * 停止
     */
    private fun stop() {
        // Shared by close click, frame timeout and detach. DevSocketMgr.stop takes no mac
        // argument.
        DevSocketMgr.stop()
        DeviceBuryPointMgr.sendIconIcLiteracyClick()
    }
}
