/*
 * Switches a page between three states (loading, content, and a network error with a retry action)
 * by toggling which child is visible. The content view is the last child from XML unless
 * bindContent sets another, and the loading and error views are inflated on first use and added
 * once. showNetError keeps the latest retry block, which the error view's retry button runs only
 * when the network is available, otherwise showing a toast.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.huawei.hms.framework.common.NetworkUtil
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R

/**
 * 每个页面需要的几种view：loading、内容、异常
 */
class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var contentView: View? = null
    private var retryBlock: (() -> Unit)? = null
    private var errorView: View? = null
    private var loadingView: View? = null


    init {
        // 拦截点击事件
        isClickable = true
        isFocusable = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // 默认将最后一个子 View 作为内容视图
        if (contentView == null && childCount > 0) {
            // The loading and error views are added later, so at this point the last child is
            // still one declared in the layout.
            contentView = getChildAt(childCount - 1)
        }
    }

    fun bindContent(view: View) {
        contentView = view
    }

    fun showLoading() {
        ensureLoadingView()
        loadingView?.isVisible = true
        errorView?.isVisible = false
        contentView?.isVisible = false
    }

    fun showContent() {
        loadingView?.isVisible = false
        errorView?.isVisible = false
        contentView?.isVisible = true
    }

    fun showNetError(onRetry: (() -> Unit)) {
        ensureErrorView()
        retryBlock = onRetry
        loadingView?.isVisible = false
        errorView?.isVisible = true
        contentView?.isVisible = false
    }

    private fun ensureLoadingView() {
        // Created on the first showLoading and kept, so later calls only toggle visibility.
        if (loadingView == null) {
            loadingView =
                LayoutInflater.from(context).inflate(R.layout.layout_common_state_loading, this, false)
            addView(loadingView)
        }
    }

    private fun ensureErrorView() {
        if (errorView == null) {
            val errorView = LayoutInflater.from(context).inflate(R.layout.layout_none_net_work, this, false)

            val tvTryRefresh = errorView.findViewById<TextView>(R.id.tv_try_refresh)
            // The click reads retryBlock when it fires, so a later showNetError with a new block
            // takes effect without rewiring.
            tvTryRefresh?.setOnClickListener {
                if (NetworkUtil.isNetworkAvailable(errorView.context)) {
                    retryBlock?.invoke()
                } else {
                    ToastUtils.showToast(StringUtils.getString(R.string.net_error_tip))
                }
            }

            // The field is set only after the listener is wired, and the null check above keeps
            // the view from being added twice.
            this.errorView = errorView
            addView(errorView)
        } else {
            errorView?.let {
                it.findViewById<TextView>(R.id.tv_try_refresh)?.setOnClickListener {
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        retryBlock?.invoke()
                    } else {
                        ToastUtils.showToast(StringUtils.getString(R.string.net_error_tip))
                    }
                }
            }
        }
    }
}
