/*
 * Shows toasts whose content is a custom layout rather than the stock text bubble. Both public
 * entry points inflate the same toast layout and pass a lambda that fills it in. showCustom picks
 * the thread, and showInternal inflates the view, applies the lambda, then builds and shows the
 * Toast. The only shared state is a Handler bound to the main looper, which moves calls made from
 * background threads onto the UI thread.
 */
package com.tormeria.commonui.utils

import android.content.Context
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import com.tormeria.commonui.R

object CustomToastUtil {

    /**
     * Created once, when the object is first used; posting to it is what lets show and
     * showWithIcon be called from worker threads.
     */
    private val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /**
     * 通用自定义Toast
     * @param context 上下文
     * @param message 提示文本
     * @param duration Toast持续时间（Toast.LENGTH_SHORT 或 Toast.LENGTH_LONG）
     */
    fun show(context: Context, message: String, duration: Int = Toast.LENGTH_SHORT) {
        showCustom(context, R.layout.toast_custom, duration) { view ->
            view.findViewById<android.widget.TextView>(R.id.tv_message).text = message
        }
    }

    /**
     * 带自定义图标的Toast
     */
    fun showWithIcon(
        context: Context,
        message: String,
        iconRes: Int,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        showCustom(context, R.layout.toast_custom, duration) { view ->
            view.findViewById<android.widget.TextView>(R.id.tv_message).text = message
            val iconView = view.findViewById<android.widget.ImageView>(R.id.iv_icon)
            // Visibility is set explicitly only here, so the plain show path leaves iv_icon in
            // whatever state the layout declares.
            iconView.visibility = View.VISIBLE
            iconView.setImageResource(iconRes)
        }
    }

    /**
     * 核心显示方法
     * @param context 上下文
     * @param layoutResId 布局文件ID
     * @param duration Toast持续时间
     * @param gravity 对齐方式（默认居中）
     * @param xOffset 水平偏移量（px）
     * @param yOffset 垂直偏移量（px）
     * @param config 回调函数，用于配置自定义视图的内容（如设置文本、图标等）
     */
    private fun showCustom(
        context: Context,
        layoutResId: Int,
        duration: Int = Toast.LENGTH_SHORT,
        gravity: Int = Gravity.CENTER,
        xOffset: Int = 0,
        yOffset: Int = 0,
        config: (View) -> Unit
    ) {
        // On the main thread the toast is built at once. From any other thread the same arguments
        // are captured and run later on the main looper, so the call returns before the toast
        // exists.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showInternal(context, layoutResId, duration, gravity, xOffset, yOffset, config)
        } else {
            handler.post { showInternal(context, layoutResId, duration, gravity, xOffset, yOffset, config) }
        }
    }

    private fun showInternal(
        context: Context,
        layoutResId: Int,
        duration: Int = Toast.LENGTH_SHORT,
        gravity: Int = Gravity.CENTER,
        xOffset: Int = 0,
        yOffset: Int = 0,
        config: (View) -> Unit
    ) {
        // Inflation and the Toast both use the application context, so the toast keeps no
        // reference to a passed Activity.
        val appContext = context.applicationContext  // 使用应用级上下文
        val inflater = LayoutInflater.from(appContext)
        // With a null parent, inflate does not apply the root's XML layout params.
        val view = inflater.inflate(layoutResId, null)
        // config must run after inflation and before the view is handed to the toast; it receives
        // the freshly inflated root.
        config(view)  // 应用回调更新内容
        val toast = Toast(appContext)
        toast.setGravity(gravity, xOffset, yOffset)
        toast.duration = duration
        toast.view = view
        toast.show()
    }
}
