/*
 * Picks one preview implementation per device and forwards calls to it. setDeviceMac looks up the
 * device and adds an AkWGlassesPreView when isGlasses2 is true, or a BTGlassesPreView otherwise,
 * filling this frame. The chosen child is kept in actualView. The stored PreviewCallback reaches
 * the child through a forwarding wrapper, both when the callback is set and after each new child
 * is created, so the two calls may come in either order. Detach drops the child.
 */
package com.tormeria.module.glasses.view

import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.facebook.react.uimanager.ThemedReactContext
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao

/**
 * 眼镜预览视图 - 统一入口
 * 根据设备类型动态添加相应的预览视图
 */
class GlassesPreView @JvmOverloads constructor(
    private val reactContext: ThemedReactContext,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(reactContext, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "GlassesPreView"
    }

    // 存储实际的预览视图（BTGlassesPreView 或 AkWGlassesPreView）
    private var actualView: View? = null
    private var deviceMac: String? = null
    private var previewCallback: PreviewCallback? = null

    /**
     * 设置预览回调
     * @param callback 预览回调接口
     */
    fun setPreviewCallback(callback: PreviewCallback?) {
        // The callback is stored even when there is no child yet, so setDeviceMac can pass it on
        // once a child exists.
        this.previewCallback = callback
        // 如果已经有实际View，也设置回调
        when (val view = actualView) {
            is BTGlassesPreView -> {
                // The child gets a wrapper that calls the callback captured here; passing null
                // gives a wrapper that forwards nothing.
                view.setPreviewCallback(object : PreviewCallback {
                    override fun onCloseClick() {
                        callback?.onCloseClick()
                    }

                    override fun onError(error: String) {
                        callback?.onError(error)
                    }
                })
            }

            is AkWGlassesPreView -> {
                view.setPreviewCallback(object : PreviewCallback {
                    override fun onCloseClick() {
                        callback?.onCloseClick()
                    }

                    override fun onError(error: String) {
                        callback?.onError(error)
                    }
                })
            }
        }
    }

    /**
     * 设置设备MAC地址并初始化视图
     * 根据设备类型动态添加相应的预览视图
     *
     * @param mac 设备MAC地址
     */
    fun setDeviceMac(mac: String?) {
        this.deviceMac = mac
        
        try {
            val device = DeviceDao.getDevice(mac)
            // An unknown mac keeps the current child and its callback untouched.
            if (device == null) {
                LogUtils.d(TAG, "DeviceModel not found for mac: $mac")
                return
            }
            // 清除现有视图
            this.removeAllViews()
            // The child is dropped before the type check, so if creation throws, actualView stays
            // null and showPreview does nothing.
            this.actualView = null

            if (device.isGlasses2()) {
                // AKW 类型：使用 AkWGlassesPreView
                val akwView = AkWGlassesPreView(reactContext).apply {
                    // The child sets itself up from the same mac before it is added to this frame.
                    setDeviceMac(mac)
                }
                actualView = akwView
                akwView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                addView(akwView)
            } else {
                // 其他类型：使用 BTGlassesPreView
                val btView = BTGlassesPreView(reactContext).apply {
                    setDeviceMac(mac)
                }
                actualView = btView
                btView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT
                )
                addView(btView)
            }

            // 新建的预览视图沿用已设置的回调
            previewCallback?.let { setPreviewCallback(it) }
            
            LogUtils.d(TAG, "Preview view created successfully, isGlasses2: ${device.isGlasses2()}, mac: $mac")
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error in setDeviceMac: ${e.message}", e)
            previewCallback?.onError("Error in setDeviceMac: ${e.message ?: "Unknown error"}")
        }
    }

    /**
     * 显示/隐藏预览
     * @param isShow 是否显示
     */
    fun showPreview(isShow: Boolean) {
        // With no child, because no device was found or the view was detached, the call is
        // ignored.
        when (val view = actualView) {
            is BTGlassesPreView -> view.showPreview(isShow)
            is AkWGlassesPreView -> view.showPreview(isShow)
        }
    }

    /**
     * 获取 AkW 预览视图
     * @return AkW 预览视图，否则返回 null
     */
    fun getAkWGlassesPreView(): AkWGlassesPreView? {
        // Returns null for the BT preview or when no child is present.
        return actualView as? AkWGlassesPreView
    }

    /**
     * 清理资源
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The child reference and view are both dropped; a later setDeviceMac builds a fresh
        // child.
        actualView = null
        removeAllViews()
    }
}
