/*
 * Shows a draggable overlay window with recognized speech and its translation, and swaps it with
 * the collapsed view mFloatView. showFloatingWindow sizes and places the window, registers
 * mTransCallback with JacketTransHelper and mCallback for device state, then adds the single
 * inflated binding root to WindowManager. Recording and translation events reach the screen only
 * through notifySourceTransText and the loading animation. isShowWindow is shared state that every
 * UI method checks, so it must be set after addView succeeds and before initLayout and
 * notifySourceTransText run. A device disconnect, the subtitles bridge starting, or the persisted
 * switch turning off removes both views.
 */
package com.tormeria.module.jacket.oneTrans

import android.content.Context
import android.graphics.PixelFormat
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.tormeria.common.base.BaseApplication
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiOneTransCallback
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.subtitles.AiSubtitlesExternalBridge
import com.tormeria.module.ai.trans.JacketTransHelper
import com.tormeria.module.jacket.databinding.LayoutOneTransFloatWindowBinding

object OneTransWindowMgr {
    private const val TAG = "OneTransWindowMgr"

    /**
     * Inflated once with a null parent, so the same root view is added to and removed from
     * WindowManager on every show and hide cycle.
     */
    private val mBinding: LayoutOneTransFloatWindowBinding by lazy {
        val inflater =
            BaseApplication.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        LayoutOneTransFloatWindowBinding.inflate(inflater, null, false)
    }

    /**
     * While this view reports isShow, showFloatingWindow does nothing, so the expanded window
     * cannot open while the collapsed one is up.
     */
    internal val mFloatView by lazy {
        OneTransFloatView(BaseApplication.getContext())
    }

    // 用于窗口的位置更新
    private val windowManager: WindowManager by lazy {
        BaseApplication.getContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }
    /**
     * True only between a successful addView and the matching removeView.
     */
    private var isShowWindow: Boolean = false
    /**
     * Last texts stored while the window was showing. They are replayed after a switch change so
     * the translation line appears or disappears without a new recording.
     */
    private var sourceContent: String = ""
    private var transContent: String = ""

    // 触摸事件的变量
    private var initialX = 0
    /**
     * Window position and raw touch point captured on ACTION_DOWN. Later move deltas are added to
     * these.
     */
    private var initialY = 0
    private var initialTouchX = 0f
    private var initialTouchY = 0f

    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Any device-state code other than connected counts as losing the device and closes
            // both views.
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                removeFloatingWindow()
            }
        }
    }

    /**
     * Runs on first use of the object. It assigns the bridge handler so that external subtitles
     * starting closes this window.
     */
    init {
        // 监听外部显示翻译窗口显示事件
        AiSubtitlesExternalBridge.onStarted = {
            removeFloatingWindow()
        }
    }
    private val mTransCallback = object : AiOneTransCallback {
        // A new recording clears the shown text and starts the loading animation.
        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            mBinding.ivLoading.visibility = View.VISIBLE
            mBinding.ivLoading.playAnimation()
            notifySourceTransText("", "")
        }
        override fun onRecordCountDown(second: String) {
        }
        // Shows the recognized text with an empty translation until onTranSuccess supplies both.
        override fun onRecordSuccess(result: String) {
            super.onRecordSuccess(result)
            LogUtils.e(TAG, "onRecordSuccess = $result")
            stopAnimation()
            notifySourceTransText(result, "")
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            stopAnimation()
            notifySourceTransText("", "")
        }

        override fun onRecordFail(msg: String) {
            LogUtils.e(TAG, "onRecordFail msg = $msg")
            stopAnimation()
            ToastUtils.showToast(BaseApplication.getContext().getString(R.string.sound_record_fail))
            notifySourceTransText("", "")
        }

        override fun onTranStart() {
            LogUtils.d(TAG, "onTranStart")
        }

        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.i(TAG, "onTranSuccess")
            stopAnimation()
            notifySourceTransText(source, trans)
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            stopAnimation()
            notifySourceTransText("", "")
        }

        // Rebuilds labels, then re-renders the stored texts under the new switch state.
        override fun onTransSwitch() {
            super.onTransSwitch()
            initLayout()
            notifySourceTransText(sourceContent, transContent)
        }

        override fun onDisplayTransSwitch() {
            super.onDisplayTransSwitch()
            initLayout()
            notifySourceTransText(sourceContent, transContent)
        }

        override fun onBroadcastSwitch() {
            super.onBroadcastSwitch()
            initLayout()
        }

        override fun onMutualTransSwitch() {
            super.onMutualTransSwitch()
        }

        // The persisted switch decides whether to show or remove the window.
        override fun onWindowSwitch() {
            super.onWindowSwitch()
            refreshWindowSwitch()
        }

        override fun onEnergyLess() {
        }

        override fun onRefreshLanguage(
            sourceLanguage: AiLanguage,
            transLanguage: AiLanguage
        ) {
            super.onRefreshLanguage(sourceLanguage, transLanguage)
        }
    }

    private fun stopAnimation() {
        // Guarded so a callback arriving while hidden does not touch the detached views.
        if (!isShowWindow) {
            return
        }
        mBinding.ivLoading.visibility = View.GONE
        mBinding.ivLoading.pauseAnimation()
    }

    fun showFloatingWindow(isRest: Boolean = true) {
        // Returning early prevents a second addView of the same root, which WindowManager would
        // reject.
        if (mFloatView.isShow() || isShowWindow) {
            return
        }
        val layoutHeight = UIHelper.dp2px(166F) // 悬浮窗的高度
        val screenWidth = UIHelper.getWindowWidth(BaseApplication.getContext())
        // Width is the screen width less 24dp, and x is 12dp, which leaves a 12dp margin on each
        // side. For example, a 1080px screen at density 3 gives 1008px wide at x 36.
        val layoutWidth = screenWidth - UIHelper.dp2px(24F)

        val params = WindowManager.LayoutParams(
            layoutWidth,
            layoutHeight,
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        params.gravity = Gravity.START or Gravity.TOP
        params.x = UIHelper.dp2px(12F)
        // Places the top of the window 50dp below the status bar.
        params.y = UIHelper.getStatusBarHeight() + UIHelper.dp2px(50F)
        JacketTransHelper.registerTranCallback(mTransCallback)
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        try {
            initFloatView(params)
            windowManager.addView(mBinding.root, params)
            // Set before initLayout and notifySourceTransText, because both return early while
            // this is false.
            isShowWindow = true
            initLayout()
            // With isRest false, the text view keeps whatever the reused binding last showed.
            if (isRest) {
                notifySourceTransText("", "")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun removeFloatingWindow() {
        // Always hides the collapsed view. The window and the device listener are removed only
        // when the window is showing.
        mFloatView.hide()
        if (!isShowWindow) {
            return
        }
        isShowWindow = false
        windowManager.removeView(mBinding.root)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }

    /**
     * Used by the close button. Unlike removeFloatingWindow, it keeps the device listener
     * registered, so a disconnect can still dismiss the collapsed view.
     */
    private fun hideFloatingWindow() {
        if (!isShowWindow) {
            return
        }
        isShowWindow = false
        windowManager.removeView(mBinding.root)
    }

    fun initLayout() {
        if (!isShowWindow) {
            return
        }
        val context = BaseApplication.getContext()
        val isTransSwitch: Boolean = JacketTransHelper.isTransSwitch()
        val isDisplayTransSwitch: Boolean = JacketTransHelper.isDisplayTransSwitch()
        val isBroadcastSwitch: Boolean = JacketTransHelper.isBroadcastSwitch()
        mBinding.tvTrans.text = context.getString(
            if (isTransSwitch) R.string.string_no_trans else R.string.language_translate
        )
        mBinding.tvSource.text = context.getString(
            if (isDisplayTransSwitch && isTransSwitch) R.string.string_display_original else R.string.string_display_trans
        )
        // Greyed and unselected while translation is off, which matches the click guard in
        // initFloatView.
        mBinding.tvSource.isSelected = isTransSwitch
        mBinding.tvSource.setTextColor(
            ContextCompat.getColor(
                context,
                if (isTransSwitch) R.color.color_282828 else R.color.color_9a9a9a
            )
        )
        mBinding.ivVoice.setImageResource(
            if (isBroadcastSwitch && isTransSwitch) {
                com.tormeria.module.jacket.R.drawable.ic_ja_voice
            } else {
                com.tormeria.module.jacket.R.drawable.ic_ja_voice_mute
            }
        )
        // 是否在录音
        val isRecording = JacketTransHelper.isRecording()
        // Reopening mid-recording shows the spinner again, because it follows the helper's state
        // rather than past callbacks.
        if (isRecording) {
            mBinding.ivLoading.visibility = View.VISIBLE
            mBinding.ivLoading.playAnimation()
        } else {
            mBinding.ivLoading.visibility = View.GONE
            mBinding.ivLoading.pauseAnimation()
        }
    }

    private fun refreshWindowSwitch() {
        val oneTransWindowSwitch = CacheManager.getBoolean("jacket_one_trans_window_switch")
        if (oneTransWindowSwitch) {
            showFloatingWindow()
        } else {
            removeFloatingWindow()
        }
    }

    private fun notifySourceTransText(source: String, trans: String) {
        // Texts arriving while hidden are dropped and not stored.
        if (!isShowWindow) {
            return
        }
        sourceContent = source
        transContent = trans
        LogUtils.d(TAG, "source = $source ; trans = $trans")
        val isDisplayTransSwitch: Boolean = JacketTransHelper.isDisplayTransSwitch()
        val isTransSwitch: Boolean = JacketTransHelper.isTransSwitch()
        val builder = StringBuilder()
        if (!TextUtils.isEmpty(sourceContent)) {
            builder.append(sourceContent).append("\n")
        }
        // The translation is appended only when both switches are on. For source "Hello" and trans
        // "Hola" with display off, the result is "Hello\n".
        if (!TextUtils.isEmpty(transContent) && isTransSwitch && isDisplayTransSwitch) {
            builder.append(transContent)
        }
        mBinding.tvOneTranWindowContent.text = builder.toString()
        // 确保 TextView 中的滚动功能被启用
        mBinding.tvOneTranWindowContent.movementMethod = ScrollingMovementMethod.getInstance()
        // 确保滚动到顶部
        mBinding.tvOneTranWindowContent.post {
            // Posted so it runs after the new text has been laid out, which keeps long results
            // starting at the top.
            mBinding.tvOneTranWindowContent.scrollTo(0, 0)
        }
    }

    /**
     * Called on every show. The drag listener captures this params instance, so updateViewLayout
     * moves the window with the same params it was added with.
     */
    private fun initFloatView(params: WindowManager.LayoutParams) {
        mFloatView.setOnClickListener(object : OneTransFloatView.OneTransClickListener {
            override fun onClick(view: View) {
                // A tap on the collapsed view hides it first, because showFloatingWindow returns
                // early while it is showing.
                mFloatView.hide()
                showFloatingWindow()
            }

            override fun onLongClick(view: View) {
                // A long press persists the switch as off. The helper then refreshes the window
                // switch, which leads to removal through onWindowSwitch.
                CacheManager.saveBoolean("jacket_one_trans_window_switch", false)
                JacketTransHelper.refreshWindowSwitch()
            }

        })

        mBinding.ivClose.setOnClickListener {
            // Close only collapses the window into the floating view. Callbacks stay registered.
            hideFloatingWindow()
            mFloatView.show()
        }
        mBinding.tvTrans.setOnClickListener {
            // These toggles change state in JacketTransHelper only. The labels are redrawn by
            // initLayout when the matching switch callback arrives.
            JacketTransHelper.refreshTransSwitch()
        }
        mBinding.ivVoice.setOnClickListener {
            JacketTransHelper.refreshBroadcastSwitch()
        }
        mBinding.tvSource.setOnClickListener {
            val isTransSwitch: Boolean = JacketTransHelper.isTransSwitch()
            // The display toggle is ignored while translation is off.
            if (isTransSwitch)
                JacketTransHelper.refreshDisplayTransSwitch()
        }
        // 解决 TextView 的滚动事件和窗口的拖动事件冲突
        mBinding.tvOneTranWindowContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(
                when (event.action) {
                    // During down and move, the parent is told not to intercept, so the window
                    // drag does not steal scroll gestures from the text.
                    MotionEvent.ACTION_DOWN -> true
                    MotionEvent.ACTION_MOVE -> true
                    else -> false
                }
            )
            // Returning false lets the TextView still handle the event and scroll.
            false
        }
        mBinding.root.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Records the starting position and raw screen coordinates. Raw values are
                    // used because the view itself moves during the drag.
                    initialX = params.x
                    initialY = params.y
                    initialTouchX = event.rawX
                    initialTouchY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    // Moves by the finger's travel. For example, with x at 36 and down at rawX
                    // 500, a move to rawX 560 sets x to 96.
                    params.x = initialX + (event.rawX - initialTouchX).toInt()
                    params.y = initialY + (event.rawY - initialTouchY).toInt()
                    windowManager.updateViewLayout(mBinding.root, params)
                }
            }
            // Consuming ACTION_DOWN is what makes the root receive the following move events.
            true  // 表示该事件已被处理
        }
    }
}
