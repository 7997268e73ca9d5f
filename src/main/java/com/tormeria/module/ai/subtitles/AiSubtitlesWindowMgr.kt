/*
 * Shows a draggable, non-focusable overlay that lists the subtitle entries kept by AiSubtitlesMgr
 * and follows the newest one. showWindow inflates the layout, wires the close and jump buttons,
 * fills the adapter with a copy of getBeans(), adds the view to the WindowManager and registers a
 * callback. The callback's onNewMsg and onOutput refresh the adapter at the given index and scroll
 * to it. Closing removes the view, drops the binding, adapter and layout manager, and unregisters
 * the callback. All state lives in this singleton, and isShowWindow keeps a second window from
 * being added while one is shown.
 */
package com.tormeria.module.ai.subtitles

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import com.blankj.utilcode.util.AppUtils
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.temp.WrapContentLinearLayoutManager
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.module.ai.databinding.LayoutAiSubtitlesWindowBinding

object AiSubtitlesWindowMgr {

    private const val TAG: String = "AiSubtitlesWindowMgr"

    private var adapter: AiSubtitlesWindowAdapter? = null
    private var layoutManager: WrapContentLinearLayoutManager? = null
    private var mBinding: LayoutAiSubtitlesWindowBinding? = null

    /**
     * Drag state: on ACTION_DOWN the window position and raw finger position are saved, and each
     * ACTION_MOVE places the window at the saved position plus the finger's offset since then.
     */
    private var initialX = 0
    private var initialY = 0
    private var initialTouchX = 0f
    private var initialTouchY = 0f


    private val callback = object : AiSubtitlesMgr.Callback {
        override fun onStart(isSuccess: Boolean) {

        }

        override fun onTimeOut() {
        }

        override fun onPause() {
        }

        override fun onResume() {
        }

        override fun onNewMsg(index: Int) {
            // The first message swaps the empty-state tip for the list.
            if (mBinding?.rvContent?.visibility == android.view.View.GONE) {
                mBinding?.rvContent?.visibility = android.view.View.VISIBLE
                mBinding?.tvTip?.visibility = android.view.View.GONE
            }
            adapter?.notifyItemInserted(index)
            // The scroll is posted so it runs after the RecyclerView has handled the change.
            mBinding?.rvContent?.post {
                scrollToLatest(index)
            }
        }

        override fun onOutput(index: Int) {
            adapter?.notifyItemChanged(index)
            mBinding?.rvContent?.post {
                scrollToLatest(index)
            }
        }
    }

    private val windowManager: WindowManager by lazy {
        BaseApplication.getContext()
            .getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    /**
     * Set only after addView succeeds, so a failed inflate or add leaves the window unshown.
     */
    var isShowWindow = false
        private set


    @SuppressLint("ClickableViewAccessibility")
    fun showWindow(context: Context) {
        if (isShowWindow) {
            LogUtils.w(TAG, "showWindowing")
            return
        }
        // The width leaves 22dp on each side because x is 22dp. y centres the window vertically:
        // for a 2000px screen and a 612px window, y = 1000 - 306 = 694.
        val height = UIHelper.dp2px(204f)
        val width = UIHelper.getWindowWidth(context) - UIHelper.dp2px(44f)

        // TYPE_APPLICATION_OVERLAY needs the overlay permission, and FLAG_NOT_FOCUSABLE keeps key
        // input with the window underneath.
        val params = WindowManager.LayoutParams(
            width,
            height,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.TOP or Gravity.START
        params.x = UIHelper.dp2px(22f)
        params.y = UIHelper.getWindowHeight(context) / 2 - height / 2

        try {
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mBinding = LayoutAiSubtitlesWindowBinding.inflate(inflater, null, false)
            initView(context, params)

            windowManager.addView(mBinding!!.root, params)
            isShowWindow = true
        } catch (e: Exception) {
            LogUtils.e(TAG, "showWindow error: ", e)
        }

        AiSubtitlesMgr.registerCallback(TAG, callback)
    }

    private fun initView(
        context: Context,
        params: WindowManager.LayoutParams
    ) {
        // Closing also pauses AiSubtitlesMgr, while stop only hides the window.
        mBinding!!.flClose.setOnClickListener {
            hideFloatingWindow()
            AiSubtitlesMgr.pause()
        }
        mBinding!!.flJump.setOnClickListener {
            // The app is launched only when it is in the background. Otherwise the tap does
            // nothing.
            if (!AppUtils.isAppForeground()) {
                try {
                    AppUtils.launchApp(context.packageName)
                } catch (e: Exception) {
                    LogUtils.e(TAG, "jump error: ", e)
                }
            }
        }

        adapter = AiSubtitlesWindowAdapter()
        layoutManager = WrapContentLinearLayoutManager(context)
        mBinding?.rvContent?.layoutManager = layoutManager
        mBinding?.rvContent?.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(14f)))
        mBinding?.rvContent?.adapter = adapter
        // The adapter gets its own mutable copy of the manager's list. Any later change is
        // announced by the callback's index.
        adapter?.setNewInstance(AiSubtitlesMgr.getBeans().toMutableList())
        if (AiSubtitlesMgr.getBeans().isNotEmpty()) {
            mBinding?.rvContent?.visibility = android.view.View.VISIBLE
            mBinding?.tvTip?.visibility = android.view.View.GONE
            val latestIndex = adapter!!.itemCount - 1
            mBinding?.rvContent?.post {
                scrollToLatest(latestIndex)
            }
        }


        // params is the same object given to addView, so it is changed in place and sent back
        // through updateViewLayout. Returning true keeps the MOVE events coming after DOWN.
        mBinding?.root?.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    initialX = params.x
                    initialY = params.y
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    params.x = initialX + (event.rawX - initialTouchX).toInt()
                    params.y = initialY + (event.rawY - initialTouchY).toInt()
                    mBinding?.let { binding ->
                        windowManager.updateViewLayout(binding.root, params)
                    }
                }
            }
            true
        }

    }

    private fun scrollToLatest(index: Int) {
        val recyclerView = mBinding?.rvContent ?: return
        val layoutManager = this.layoutManager ?: return
        val itemCount = adapter?.itemCount ?: 0
        // An index outside the adapter's items is ignored. Out of range means negative, or equal
        // to or past itemCount.
        if (index < 0 || index >= itemCount) {
            return
        }
        layoutManager.scrollToPosition(index)
        // After layout, scroll further so the item's bottom edge is fully visible
        recyclerView.post {
            // This is a second post, so the scrolled-to item has been laid out. If it is still not
            // attached, nothing more happens. For example, with a height of 600, no bottom padding
            // and an item bottom of 650, the list scrolls 50px further.
            val view = layoutManager.findViewByPosition(index) ?: return@post
            val visibleBottom = recyclerView.height - recyclerView.paddingBottom
            val overflow = view.bottom - visibleBottom
            if (overflow > 0) {
                recyclerView.scrollBy(0, overflow)
            }
        }
    }

    private fun hideFloatingWindow() {
        if (!isShowWindow) {
            return
        }
        isShowWindow = false
        // The view is removed before the binding is cleared, because removeView needs that root.
        windowManager.removeView(mBinding?.root)
        mBinding = null
        adapter = null
        layoutManager = null
        AiSubtitlesMgr.unregisterCallback(TAG)
    }


    /**
     * This only toggles visibility. The window stays attached and the callback keeps updating the
     * list.
     */
    fun isHideAiSubWindow(isHide: Boolean) {
        if (isHide) {
            mBinding?.root?.visibility = android.view.View.GONE
        } else {
            mBinding?.root?.visibility = android.view.View.VISIBLE
        }
    }


    /**
     * Unlike the close button, this leaves AiSubtitlesMgr running.
     */
    fun stop() {
        LogUtils.i(TAG, "stop")
        hideFloatingWindow()
    }
}
