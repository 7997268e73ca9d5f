/*
 * Runs a spoken English conversation screen. The call button checks microphone permission, plays a
 * circular reveal and asks the view model for a token. When the token arrives, initSdk creates a
 * session client, connects it on a background coroutine and starts two lifecycle-scoped
 * collectors. Each state update sets the bottom controls through setBottomState and pushes the
 * latest transcript entry into the adapter; auto-scroll pauses while the user has scrolled away
 * from the bottom. Closing sets isEnd, ends the session in the view model and calls reset to
 * restore the idle layout; a device-state listener leaves the screen when the device is no longer
 * connected.
 */
package com.tormeria.feature.device.oral.english

import android.animation.Animator
import android.view.View
import android.view.ViewAnimationUtils
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils
import com.hjq.gson.factory.GsonFactory
import com.bravevo.sdkcore.NewTypeConnectionCredential
import com.bravevo.sdkcore.NewTypeSessionClient
import com.bravevo.sdkcore.SessionConnectionState
import com.bravevo.sdkcore.SessionEvent
import com.bravevo.sdkcore.SessionPhase
import com.bravevo.sdkcore.TranscriptEntry
import com.bravevo.sdkcore.VadMode
import com.bravevo.sdkcore.vad.VADPreset
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.oral.UserTokenBean
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityOralEnglishBinding
import com.tormeria.feature.device.oral.bean.OralEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.collectLatest

class OralEnglishActivity : BaseActivity<OralEnglishViewModel, ActivityOralEnglishBinding>() {

    /**
     * Holds one OralEntity row per transcript id; renderTranscript edits an existing row in place
     * instead of appending a duplicate.
     */
    private val mAdapter = OralEnglishAdapter()
    /**
     * While true, contentHandler shows the mute text before it checks any phase; reset sets it
     * back to false for the next session.
     */
    private var isMute = false
    /**
     * Start time of the current session, set in initSdk; buryPointEx sends the elapsed
     * milliseconds and zeroes it, so 0 means no session is being timed.
     */
    private var exposureTime = 0L
    private var havePermissions = false
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * False while the user has scrolled up from the last row; scrollToBottom then does nothing and
     * ivScrollToBottom is shown.
     */
    private var autoScrollEnabled = true
    /**
     * Set from drag or settle until the list goes idle; onScrolled ignores movement unless this is
     * true.
     */
    private var isUserInteracting = false

    /**
     * Set by the close button and cleared only by the view model's exit signal; while true, the
     * collectors cancel themselves on their next emission and ivCall waits for exit instead of
     * calling.
     */
    var isEnd = false

    /**
     * initSdk replaces it after closing the previous one; reset and onDestroy set it to null.
     */
    var client: NewTypeSessionClient? = null
    var stateJob: Job? = null
    var eventJob: Job? = null

    /**
     * 是否是拨打
     */
    private var isCall = false

    /**
     * mCallback is unregistered again in both onDestroy and onBackPressed.
     */
    override fun loadData() {
        super.loadData()
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
    }

    override fun initViews() {
        super.initViews()
        // Goes through onBackPressed so its INVISIBLE guard also applies to this button.
        mBinding.ivBack.setOnClickListener { onBackPressed() }

        // Sizes the placeholder to the status bar height; if the view has no layout params, it is
        // left as it is.
        val params = mBinding.statusHolderView.layoutParams
        if (params != null) {
            params.height = getStatusBarHeight()
            mBinding.statusHolderView.layoutParams = params
        }

        // If an end is still pending, the call is only queued through isCall and a loading dialog;
        // the exit observer starts it later. Otherwise the call starts now.
        mBinding.ivCall.setOnClickListener {
            if (isEnd) {
                isCall = true
                showLoading()
            } else {
                isCall = false
                buryPointClick()
                quest()
            }
        }

        // Must be assigned before setupScrollListener runs, because both scroll checks read this
        // layout manager.
        layoutManager = mBinding.flRvContent.layoutManager as LinearLayoutManager

        //设置Adapter
        mBinding.flRvContent.adapter = mAdapter


        // isEnd is set first so a collector that emits during teardown stops instead of redrawing;
        // reset then cancels the jobs and closes the client.
        mBinding.ivClose.setOnClickListener {
            isEnd = true
            mViewModel.endSession()
            reset()
        }
        // Toggles using the old value. For example, when isMute is false: bottom state 4, mute
        // text and icon, VAD OFF, then isMute becomes true. Unmuting restores state 3 and
        // FULL_AUTO.
        mBinding.ivMute.setOnClickListener {
            val status = isMute
            if (!status) {
                setBottomState(4)
                mBinding.tvListen.text = getString(com.tormeria.commonui.R.string.oral_mute)
                mBinding.ivMute.setBackgroundResource(R.drawable.ic_oral_english_mute_c)
                client?.setVadMode(VadMode.OFF)
            } else {
                setBottomState(3)
                mBinding.tvListen.text = getString(com.tormeria.commonui.R.string.oral_listener)
                mBinding.ivMute.setBackgroundResource(R.drawable.ic_oral_english_mute)
                client?.setVadMode(VadMode.FULL_AUTO)
            }
            isMute = !status
        }
        // Switches to the listening layout at once, then sends the interrupt on the IO dispatcher
        // so the main thread does not wait on it; failures are only logged.
        mBinding.clStop.setOnClickListener {
            setBottomState(3)
            GlobalScope.launch(Dispatchers.IO) {
                try {
                    client?.interrupt()
                } catch (e: Exception) {
                    LogUtils.e(TAG, "clStop err", e)
                }
            }
        }

        // Turns auto-scroll back on by hand and hides the button that called it.
        mBinding.ivScrollToBottom.setOnClickListener {
            autoScrollEnabled = true
            scrollToBottom()
            mBinding.ivScrollToBottom.visibility = View.GONE
        }

        setupScrollListener()
    }

    /**
     * Both branches end the same way: hide ivCall, play the reveal and request a token. The result
     * goes to the tokenResult observer in addObserve, which calls initSdk.
     */
    private fun quest() {
        // 首先检查是否已有权限
        havePermissions =
            PermissionsManager.checkPermission(android.Manifest.permission.RECORD_AUDIO)

        if (!havePermissions) {
            PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                override fun onGranted() {
                    // 权限已授予，执行需要权限的操作
                    mBinding.ivCall.visibility = View.GONE

                    // 添加圆角揭开动画
                    startCircularRevealAnimation(mBinding.vBgAnim, mBinding.ivHead)
                    mViewModel.getToken()
                }

                // Only shows a tip; ivCall stays visible, so the user can try again.
                override fun onDenied() {
                    // 权限被拒绝，提示用户
                    CommonTipDialog.showPermissionsTip(context,null)
                }
            }, android.Manifest.permission.RECORD_AUDIO)
        } else {
            // 已经有权限，直接执行操作
            mBinding.ivCall.visibility = View.GONE

            // 添加圆角揭开动画
            startCircularRevealAnimation(mBinding.vBgAnim, mBinding.ivHead)
            mViewModel.getToken()
        }
    }

    /**
     * exposureTime is stamped before the null check, so the session is timed even if no client is
     * created.
     */
    private fun initSdk(result: UserTokenBean) {
        exposureTime = System.currentTimeMillis()
        client?.close()
        val activeClient = NewTypeSessionClient.create(this)
        client = activeClient
        // If create returns null, client stays null and no connection or collectors are started.
        if (activeClient == null) {
            return
        }
        //VadMode.OFF 手动模式  VadMode.FULL_AUTO 自动模式
        activeClient.setVadMode(VadMode.FULL_AUTO)
        activeClient?.setVadPreset(VADPreset.NATURAL)

        // The collectors are attached before connect is launched, so they see the states that the
        // connection produces.
        observeClient(activeClient)
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val credential = buildSDkParams(result)
                activeClient.connect(credential)
                LogUtils.i(TAG, "initSdk connect")
            } catch (e: Exception) {
                LogUtils.e(TAG, "initSdk err ", e)
            }
        }
    }

    /**
     * sessionId comes from the view model; every other field is copied from the token response.
     */
    fun buildSDkParams(result: UserTokenBean): NewTypeConnectionCredential {
       return NewTypeConnectionCredential(
            sessionId = mViewModel.activeSessionId,
            roomName = result.roomName,
            connectionUrl = result.url,
            connectionToken = result.token,
            identity = result.identity,
            expiresIn = result.expiresIn
        ).apply {
            LogUtils.d(TAG,"buildSDkParams $this")
        }

    }

    /**
     * Cancels any earlier pair of jobs so only one client is observed at a time. lifecycleScope
     * stops both jobs when the activity is destroyed, and collectLatest drops unfinished handling
     * when a newer value arrives.
     */
    private fun observeClient(activeClient: NewTypeSessionClient) {
        stateJob?.cancel()
        eventJob?.cancel()
        stateJob = lifecycleScope.launch {
            activeClient.state.collectLatest { state: SessionConnectionState ->
                LogUtils.i(
                    TAG,
                    "[NT-DIRECT][STATE] phase=${state.phase} " +
                            "sessionId=${state.sessionId} participants=${state.participantCount} micReady=${state.micReady} recording=${state.recording} " +
                            "turnBusy=${state.turnBusy} agent=${state.agentStatus.phase} message=${state.agentStatus.message}",
                )
                LogUtils.d(
                    TAG,
                    "[NT-DIRECT][STATE-DETAIL] transcriptCount=${state.transcript.size} hasSummary=${state.summary != null} latestTranscript=${state.transcript.lastOrNull()?.toString()?.replace('\n', ' ')?.take(180) ?: "-"}",
                )
                // After close, the first state that arrives cancels this collector instead of
                // being rendered.
                if (isEnd) {
                    stateJob?.cancel()
                } else {
                    contentHandler(state)
                }

            }
        }
        eventJob = lifecycleScope.launch {
            // Events are only logged; they never change the UI.
            activeClient.events.collectLatest { event: SessionEvent ->
                if (isEnd) {
                    eventJob?.cancel()
                } else {
                    when (event) {
                        is SessionEvent.Info -> LogUtils.i(TAG, "observeClient info ", event.message)
                        is SessionEvent.Error -> LogUtils.w(
                            TAG,
                            "observeClient err ",
                            event.message
                        )

                        is SessionEvent.Disconnected ->  LogUtils.w(TAG, "disconnected reason=${event.reason}")
                        is SessionEvent.Recovered -> LogUtils.i(TAG, "recovered sessionId=${event.sessionId}")
                        is SessionEvent.Recovering -> LogUtils.i(TAG, "recovering reason=${event.reason}")

                    }
                }
            }
        }
    }

    /**
     * 侦听状态
     * -麦克风已就绪，可以说话，正在录音，当前有工作要做(对话中)
     */
    fun contentHandler(state: SessionConnectionState) {

        // Example: CONNECTED, participantCount 2, micReady true and turnBusy false give
        // canUserSpeak, so bottom state 2 with the listener text. The same state with turnBusy
        // true gives needBreak, so state 1 with the tips text.
        val isConnected = state.phase == SessionPhase.CONNECTED
        val isError = state.phase == SessionPhase.ERROR
        // More than one participant means someone besides the local side is in the room.
        val peerReady = state.participantCount > 1
        val canUserSpeak = isConnected && peerReady && state.micReady && !state.turnBusy
        val needBreak = isConnected && state.turnBusy

        LogUtils.i(TAG, "contentHandler connected =${isConnected} micReady =${state.micReady} ss ${!state.turnBusy}")
        LogUtils.i(TAG, "contentHandler interrupt =${needBreak} canUserSpeak =${canUserSpeak}")

        // Branch order matters: mute wins over everything, and ERROR has its own sub-cases. A null
        // result leaves tvListen unchanged; only the ERROR fallback with neither a busy turn nor a
        // ready mic and peer hides the controls with state 0.
        val btClick: String? = when {
            isMute -> getString(com.tormeria.commonui.R.string.oral_mute)

            isError -> when {
                state.turnBusy -> {
                    setBottomState(1)
                    getString(com.tormeria.commonui.R.string.oral_tips)
                }
                state.micReady && peerReady -> {
                    setBottomState(2)
                    getString(com.tormeria.commonui.R.string.oral_listener)
                }
                else -> {
                    setBottomState(0)
                    null
                }
            }

            canUserSpeak -> {
                setBottomState(2)
                getString(com.tormeria.commonui.R.string.oral_listener)
            }

            needBreak -> {
                setBottomState(1)
                getString(com.tormeria.commonui.R.string.oral_tips)
            }

            else -> null
        }
        btClick?.let { mBinding.tvListen.text = it }
        // Applies only the newest entry on each state update; earlier rows keep the text they last
        // received.
        state.transcript.lastOrNull()?.let(::renderTranscript)
    }

    /**
     * Finds the row by a linear search on id. Speaker "ai" sets isTrans. Because the whole list is
     * redrawn, an in-place text change becomes visible, and scrollToBottom follows only if
     * auto-scroll is on.
     */
    private fun renderTranscript(entry: TranscriptEntry) {
        val existing = mAdapter.data.firstOrNull { it.id == entry.id }
        val isAi = entry.speaker == "ai"
        if (existing == null) {
            mAdapter.addData(OralEntity(id = entry.id, str = entry.text, isTrans = isAi))
        } else {
            existing.str = entry.text
        }
        mAdapter.notifyDataSetChanged()
        scrollToBottom()
    }

    /**
     * Stops the collectors before closing the client, then clears the transcript and restores the
     * idle layout with only ivCall and ivBack visible. The session duration is sent before the
     * references are dropped.
     */
    private fun reset() {
        stateJob?.cancel()
        eventJob?.cancel()
        client?.close()
        mAdapter.data.clear()
        mAdapter.notifyDataSetChanged()

        mBinding.vBgAnim.setBackgroundResource(R.drawable.bg_oral_english)
        mBinding.ivHead.visibility = View.GONE
        mBinding.ivBgHead.visibility = View.GONE
        mBinding.ivMute.visibility = View.GONE
        setBottomState(0)
        mBinding.ivClose.visibility = View.GONE
        mBinding.clStop.visibility = View.GONE
        mBinding.flRvContent.visibility = View.GONE
        mBinding.ivCall.visibility = View.VISIBLE
        mBinding.ivBack.visibility = View.VISIBLE
        buryPointEx()
        stateJob = null
        eventJob = null
        client = null
        // 新会话从非静音状态开始
        isMute = false
    }

    override fun addObserve() {
        super.addObserve()
        // A null token shows a toast and starts no session; the call button is already hidden at
        // this point.
        mViewModel.tokenResult.observe(this) {
            if (it == null) {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.tip_1026_1))
                return@observe
            }
            //创建连接
            initSdk(it)
        }
        // Completes a call queued while isEnd was true, then always dismisses loading and clears
        // isEnd so later state updates render again.
        mViewModel.exit.observe(this) {
            if (isCall) {
                buryPointClick()
                quest()
                isCall = false
            }
            dismissLoading()
            isEnd = false
        }
    }



    /**
     * Grows a circle from the avatar's edge until it covers vBgAnim. The center is taken from
     * targetView.x and y, which assumes both views share one coordinate frame.
     */
    private fun startCircularRevealAnimation(animationView: View, targetView: ImageView) {
        // 计算目标视图在vBgAnim坐标系中的位置
        val targetX = targetView.x + targetView.width / 2
        val targetY = targetView.y + targetView.height / 2

        // 计算动画中心点（目标视图的中心）
        val centerX = targetX
        val centerY = targetY

        // 计算从中心点到四个角的最大距离
        val maxX = Math.max(centerX, animationView.width - centerX)
        // Radius reaches the farthest corner. Example: a 1080x1920 view with center (540, 400)
        // gives maxX 540, maxY 1520 and radius √(540²+1520²) ≈ 1613.
        val maxY = Math.max(centerY, animationView.height - centerY)
        val finalRadius = Math.sqrt((maxX * maxX + maxY * maxY).toDouble()).toFloat()

        // 创建揭开动画
        val animator = ViewAnimationUtils.createCircularReveal(
            animationView, // 要应用动画的视图
            centerX.toInt(), // 动画中心点X坐标
            centerY.toInt(), // 动画中心点Y坐标
            finalRadius, // 最终半径
            targetView.width / 2f // 起始半径（从头像边缘开始）
        )


        // 1. 使用属性动画改变背景透明度
        animationView.animate()
            .alpha(0f)
            .setDuration(500)
            .start()

        // 2. 启动圆角动画
        animator.duration = 500 // 500ms
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // Swaps in the session background and fades it back in, then shows the session
            // controls.
            override fun onAnimationEnd(animation: Animator) {
                // 在动画结束后，修改背景并显示目标视图
                animationView.setBackgroundResource(R.drawable.bg_oral_english2)
                animationView.animate().alpha(1f).setDuration(500).start()
                targetView.visibility = View.VISIBLE
                mBinding.ivBgHead.visibility = View.VISIBLE
                mBinding.ivMute.visibility = View.VISIBLE
                mBinding.ivMute.setBackgroundResource(R.drawable.ic_oral_english_mute)
                mBinding.ivClose.visibility = View.VISIBLE
                mBinding.flRvContent.visibility = View.VISIBLE
                // INVISIBLE, not GONE, is the marker onBackPressed checks to block leaving during
                // a session.
                mBinding.ivBack.visibility = View.INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })

        // 启动动画
        animator.start()
    }

    /**
     * 设置RecyclerView滚动监听
     */
    private fun setupScrollListener() {
        // Drag or settle marks user interaction, and idle re-checks the position, so a fling that
        // ends at the bottom turns auto-scroll back on.
        mBinding.flRvContent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // 滚动停止
                        isUserInteracting = false
                        checkAndEnableAutoScrollIfAtBottom()
                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // 用户手动滑动
                        isUserInteracting = true
                    }
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        // 惯性滑动中
                        isUserInteracting = true
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                // 如果不是用户交互，不处理
                if (!isUserInteracting) return

                // At bottom means the last visible position is at least itemCount − 1. With 10
                // items, position 9 re-enables auto-scroll; position 7 disables it and shows the
                // button.
                val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
                val itemCount = mAdapter.itemCount

                // An empty list returns early, leaving the auto-scroll state as it is.
                if (itemCount == 0) return

                // 判断是否在底部
                if (lastVisibleItemPosition >= itemCount - 1) {
                    // 已到达底部，恢复自动滚动
                    if (!autoScrollEnabled) {
                        autoScrollEnabled = true
                        mBinding.ivScrollToBottom.visibility = View.GONE
                    }
                } else {
                    // 不在底部，禁用自动滚动
                    if (autoScrollEnabled) {
                        autoScrollEnabled = false
                        mBinding.ivScrollToBottom.visibility = View.VISIBLE
                    }
                }
            }
        })
    }

    /**
     * 检查是否在底部，如果在底部则启用自动滚动
     */
    private fun checkAndEnableAutoScrollIfAtBottom() {
        // Same bottom test as onScrolled, but it runs whether or not the user was interacting.
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        val itemCount = mAdapter.itemCount

        if (itemCount == 0) return

        if (lastVisibleItemPosition >= itemCount - 1) {
            if (!autoScrollEnabled) {
                autoScrollEnabled = true
                mBinding.ivScrollToBottom.visibility = View.GONE
            }
        } else {
            if (autoScrollEnabled) {
                autoScrollEnabled = false
                mBinding.ivScrollToBottom.visibility = View.VISIBLE
            }
        }
    }

    /**
     * @param  state
     * 0:初始状态
     * 1:连接状态，不能打断，原生对话停止
     * 2：可打断，连接状态
     * 3：打断，连接状态，原生对话逻辑
     * 4：静音
     */
    private fun setBottomState(state: Int) {
       // 2 and 3 share one layout; values outside 0–4 change nothing.
       when(state){
            0->{
                mBinding.clStop.visibility = View.GONE
                mBinding.tvListen.visibility = View.GONE
                mBinding.lavListen.visibility = View.INVISIBLE
            }
           1->{
               mBinding.clStop.visibility = View.VISIBLE
               mBinding.lavListen.visibility = View.INVISIBLE
               mBinding.tvListen.visibility = View.VISIBLE
           }

           2,3->{
               mBinding.clStop.visibility = View.GONE
               mBinding.lavListen.visibility = View.VISIBLE
               mBinding.tvListen.visibility = View.VISIBLE
           }
            4->{
                mBinding.clStop.visibility = View.GONE
                mBinding.lavListen.visibility = View.GONE
                mBinding.tvListen.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 滚动到底部
     */
    private fun scrollToBottom() {
        // post runs the scroll after the layout triggered by notifyDataSetChanged, so the new last
        // row already exists.
        if (!autoScrollEnabled) return

        val itemCount = mAdapter.itemCount
        if (itemCount > 0) {
            val lastPosition = itemCount - 1
            mBinding.flRvContent.post {
                mBinding.flRvContent.smoothScrollToPosition(lastPosition)
            }
        }
    }

    /**
     * 获取状态栏高度
     */
    private fun getStatusBarHeight(): Int {
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        // A size of 0 falls back to 25 dp.
        var result = resources.getDimensionPixelSize(resourceId)

        if (result == 0) {
            result = SizeUtils.dp2px(25f)
        }
        return result
    }

    override fun showLoading() {
        super.showLoading()
        // Shows the shared loading dialog in addition to the base class behaviour.
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onPause() {
        super.onPause()
        // Passes host pause and resume on to the client; nothing happens while no session exists.
        client?.onHostPause()
    }

    override fun onResume() {
        super.onResume()
        client?.onHostResume()
    }

    /**
     * Unregisters the device listener and closes the client before the base class tears the screen
     * down.
     */
    override fun onDestroy() {
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        client?.close()
        client = null
        super.onDestroy()
    }

    /**
     * Any device-state code other than STATE_CONNECTED leaves the screen. ivBack is set to GONE
     * first, so the INVISIBLE guard in onBackPressed does not block this exit.
     */
    private val mCallback = OnEventListener { type: EventType, code: Int, data: Any? ->
        when (type) {
            EventType.TYPE_DEVICE_STATE -> {
                if (code != DeviceState.STATE_CONNECTED) {
                    mBinding.ivBack.visibility = View.GONE
                    this.onBackPressed()
                }
            }
            else -> {

            }
        }
    }

    override fun onBackPressed() {
        // 手机返回键不在用
        if (mBinding.ivBack.visibility == View.INVISIBLE) return
        // Tears down the session before leaving.
        stateJob?.cancel()
        eventJob?.cancel()
        client?.close()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        super.onBackPressed()
    }

    /**
     * Sends a click event whose extra field is the JSON for {"click":"1"}.
     */
    private fun buryPointClick() {
        val sourcePageId = BuryPointManager.sourcePageId
        val beginTime = System.currentTimeMillis()
        val extraMap = mapOf(
            "click" to "1",
        )
        val extra = GsonFactory.getSingletonGson().toJson(extraMap)
        BuryPointManager.postEvent(
            "click",
            "devicepage_callbubble_click",
            "Oralbubble",
            sourcePageId,
            beginTime,
            extra
        )
    }

    private fun buryPointEx() {
        // Sends nothing when no session was timed. Otherwise exposureTime briefly holds the
        // elapsed milliseconds as useTime, then it is zeroed so a second reset sends nothing more.
        if(exposureTime==0L) return
        val newTime = System.currentTimeMillis()-exposureTime
        exposureTime = newTime
        val sourcePageId = BuryPointManager.sourcePageId
        val beginTime = System.currentTimeMillis()
        val extraMap = mapOf(
            "useTime" to exposureTime,
        )
        val extra = GsonFactory.getSingletonGson().toJson(extraMap)
        BuryPointManager.postEvent(
            "exposure",
            "devicepage_oralbubble_exposure",
            "Oralbubble",
            sourcePageId,
            beginTime,
            extra
        )
        exposureTime = 0L
    }

}
