/*
 * Hosts a short-drama aggregation page inside a container this fragment creates in code.
 * onCreateView builds a full-size FrameLayout and keeps it in containerView. onViewCreated then
 * asks DJXHolder for the page fragment, places it in that container, and subscribes to common
 * events so that event value 8 loads it again. initDramaDraw depends on containerView, so it only
 * works between onCreateView and onDestroyView. onDestroyView removes the child, clears both
 * references and unsubscribes.
 */
package com.tormeria.feature.wkvideo.shortplay

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.fragment.app.Fragment

import com.tormeria.common.EventMgr
import com.tormeria.common.log.LogUtils

class DramaDrawFragment : Fragment() {

    companion object {
        private const val TAG = "ShortPlayFragment"

        fun newInstance() = DramaDrawFragment()
    }

    private var dramaDrawFragment: Fragment? = null
    private var containerView: FrameLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 创建一个FrameLayout作为容器
        val frameLayout = FrameLayout(requireContext()).apply {
            // The replace transaction in initDramaDraw finds the container by this id, so the
            // layout needs its own generated id.
            id = View.generateViewId()
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Stored for initDramaDraw, which reads its id, and set back to null in onDestroyView.
        containerView = frameLayout
        return frameLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so containerView is already set; if it were null, the !! would
        // throw and the catch in initDramaDraw would log it.
        initDramaDraw()

        // 收到事件8时重新加载短剧聚合页
        EventMgr.getCommonEvent().subscribe(this) {
            // Only the value 8 reloads the page; every other event value is ignored.
            when(it) {
                8 -> {
                    initDramaDraw()
                }
            }
        }
    }

    /**
     * 初始化短剧聚合页
     */
    fun initDramaDraw() {
        // Exceptions from the loader or the transaction are logged and swallowed, which leaves the
        // container empty instead of crashing the host.
        try {
            // 使用加载器创建短剧聚合页的widget
            dramaDrawFragment = DJXHolder.loadDramaDraw(null, null, null).fragment

            // 检查widget是否成功创建为Fragment，且当前Fragment已添加
            if (dramaDrawFragment != null && !isDetached && isAdded) {
                // replace swaps out any page loaded earlier, so reloads on event 8 do not stack
                // children; commitAllowingStateLoss lets the commit proceed after state has been
                // saved.
                childFragmentManager.beginTransaction()
                    .replace(containerView!!.id, dramaDrawFragment!!)
                    .commitAllowingStateLoss()
                LogUtils.d(TAG, "短剧聚合页加载成功")
            } else {
                LogUtils.e(TAG, "短剧聚合页Fragment创建失败，widget不是Fragment类型")
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "初始化短剧聚合页异常: ${e.message}")
            e.printStackTrace()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // 清理短剧聚合页的Fragment
        if (dramaDrawFragment != null && !isDetached) {
            try {
                childFragmentManager.beginTransaction()
                    .remove(dramaDrawFragment!!)
                    .commitAllowingStateLoss()
            } catch (e: Exception) {
                LogUtils.e(TAG, "移除短剧Fragment异常: ${e.message}")
            }
        }
        dramaDrawFragment = null
        containerView = null
        // Unsubscribing here stops a later event 8 from running initDramaDraw after containerView
        // has been cleared.
        EventMgr.getCommonEvent().unsubscribe(this)
    }
}
