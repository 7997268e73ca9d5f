/*
 * Runs a chat screen where the user asks questions by holding a button to record voice or by
 * typing, and answers stream back as text that can also be played aloud. Touches on the talk
 * button pass through checkRecordState's gates to RecordTouchHelper, whose callback starts and
 * stops recording on WearFitAiMgr. The manager reports back through mCallback, which adds a
 * recording placeholder, fills in the recognized question, appends streamed answer text and marks
 * the exchange complete. Almost every method treats the adapter's last item as the current
 * exchange. The callback is registered under mId's string in initData, the manager is started in
 * onResume and stopped in onDestroy, and on back a changed conversation is offered for saving.
 */
package com.tormeria.module.ai.robot

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.bravalia.module.ai.chat.WearFitAiCallback
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.module.ai.R as AiR
import com.tormeria.module.ai.appllm.AppLLM
import com.tormeria.module.ai.databinding.ActivityWearFitAiBinding
import com.tormeria.module.sound.viewmodel.SoundViewModel
import kotlin.math.max

class WearFitAiActivity : BaseActivity<SoundViewModel, ActivityWearFitAiBinding>() {

    /**
     * Set false by onRecordStart and true by onRecordFinish; onRecordFail shows its toast only
     * while this is false, so a failure reported after a finish stays silent.
     */
    private var isCancelRecord = false//是否已经停止录音了

    /**
     * Set by onRecordTimeout; while true, checkRecordState ignores every touch event until a DOWN,
     * UP or CANCEL clears it.
     */
    private var isTimeout = false//录音是否超时

    /**
     * Pressed state last drawn by refreshBottomUi; together with mLastOut it lets repeated calls
     * with the same state return early.
     */
    private var mLastDown = false

    private var mLastOut = false

    /**
     * Record id from the intent: 0 means a new conversation and anything above 0 an existing
     * record. Its string form is the key for the callback registration and the manager tag.
     */
    private var mId = 0L

    /**
     * Items shown in the chat list; in a new conversation index 0 holds the tip item added by
     * loadData.
     */
    private var mAdapter = ChatContentAdapter()

    /**
     * Set when an existing record loads: first is its item count and second its title.
     * onBackPressed compares both with the current values to decide whether to offer saving.
     */
    private var updateFlag: Pair<Int, String>? = null//用于返回时判断是否需要更新

    private val handler = Handler(Looper.getMainLooper())

    /**
     * Empty until a record loads or the user edits it; if still empty on save, saveVoiceRecord
     * takes it from a question.
     */
    private var mTitle = ""

    /**
     * Lazy because it needs this activity. Type 0 starts recording and draws the pressed state;
     * type 1 carries a touch action that redraws the bar and, for DOWN, CANCEL and OUTSIDE, stops
     * recording.
     */
    private val mRecordHelp: RecordTouchHelper by lazy {
        return@lazy RecordTouchHelper(this) { type, action ->
            when (type) {
                0 -> {
                    WearFitAiMgr.startRecord(mId.toString(), false)
                    refreshBottomUi(down = true, out = false)
                }

                1 -> {
                    // UP and MOVE keep the button pressed, with MOVE also drawing the out state.
                    // Only CANCEL passes true to stopRecord; DOWN and OUTSIDE pass false.
                    when (action) {
                        MotionEvent.ACTION_DOWN -> {
                            refreshBottomUi(down = false, out = false)
                            WearFitAiMgr.stopRecord(false)
                        }

                        MotionEvent.ACTION_UP -> {
                            refreshBottomUi(down = true, out = false)
                        }

                        MotionEvent.ACTION_MOVE -> {
                            refreshBottomUi(down = true, out = true)
                        }

                        MotionEvent.ACTION_CANCEL -> {
                            refreshBottomUi(down = false, out = true)
                            WearFitAiMgr.stopRecord(true)
                        }

                        MotionEvent.ACTION_OUTSIDE -> {
                            refreshBottomUi(down = false, out = false)
                            WearFitAiMgr.stopRecord(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Receives recording, recognition, answer and playback events from WearFitAiMgr. Each handler
     * except onRecordStart does its UI work inside runOnUiThread, and onAsrResult also calls
     * setTag before posting.
     */
    private val mCallback = object : WearFitAiCallback {
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            runOnUiThread {
                // Resets the bar and drops the empty recording placeholder so no blank bubble
                // stays in the list.
                refreshBottomUi(down = false, out = false)
                removeRecordingItem()
            }
        }

        override fun onRecordStart() {
            LogUtils.d(TAG, "onRecordStart")
            isCancelRecord = false
        }

        override fun onRecordFail() {
            LogUtils.e(TAG, "onRecordFail")
            runOnUiThread {
                if (!isCancelRecord) {
                    ToastUtils.showToast(getString(R.string.sound_record_fail))
                }
                refreshBottomUi(down = false, out = false)
                removeRecordingItem()
            }
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            runOnUiThread {
                refreshBottomUi(down = false, out = false)

                isCancelRecord = true
                removeRecordingItem()
            }
        }

        override fun onRecordCountDown(second: String) {
            runOnUiThread {
                mBinding.tvDuration.text = second
            }
        }

        override fun onRecordTimeout() {
            runOnUiThread {
                isTimeout = true
            }
        }

        override fun onAsrStart() {
            runOnUiThread {
                // Adds an empty placeholder flagged isRecording. Later, refreshAsrResult fills it
                // with the question, or removeRecordingItem removes it if recording ends without a
                // result.
                mAdapter.addData(ChatEntity(ChatEntity.generateId(), "", "").also { it.isRecording = true })
                scrollToBottom()
            }
        }

        override fun onConnectStatusChange(status: Int) {
            runOnUiThread {
                // Only status 1 counts as connected. Status 0 also shows the loading dialog; any
                // other value dismisses it but still disables the controls, so status 2 gives
                // refreshConnectStatus(false) plus dismissLoading.
                refreshConnectStatus(status == 1)
                if (status == 0) {
                    showLoading()
                } else {
                    dismissLoading()
                }
            }
        }

        override fun onTtsPlayChange(isPlaying: Boolean) {
            runOnUiThread {
                // Playback state always belongs to the last item; the "play" payload lets the
                // adapter rebind only that part.
                if (mAdapter.data.isEmpty()) return@runOnUiThread
                val lastIndex = mAdapter.data.size - 1
                mAdapter.data[lastIndex].isPlaying = isPlaying
                mAdapter.notifyItemChanged(lastIndex, "play")
            }
        }

        override fun onAsrResult(text: String) {
            // Tags the manager with this conversation's id before the UI update is posted.
            WearFitAiMgr.setTag(mId.toString())
            runOnUiThread {
                refreshBottomUi(down = false, out = false)
                refreshAsrResult(text)
            }
        }

        override fun onLLMStream(text: String) {
            runOnUiThread {
                // Streamed chunks lose emoji in parentheses, then refreshAnswer appends them to
                // the last item.
                refreshAnswer(removeSpecificEmojiParentheses(text))
                scrollToBottom()
            }
        }

        override fun onLLMResult(text: String) {
            runOnUiThread {
                // The final text argument is not shown; the answer already built from stream
                // chunks stays, and the last item is only marked complete.
                refreshContentComplete()
            }
        }

        override fun onLLMTimeout() {
            LogUtils.d(TAG, "onLLMTimeout")
            runOnUiThread {
                refreshContentComplete()
            }
        }

        override fun onTtsTimeout() {
            LogUtils.d(TAG, "onTtsTimeout")
            runOnUiThread {
                if (mAdapter.data.isEmpty()) return@runOnUiThread
                val lastIndex = mAdapter.data.size - 1
                mAdapter.data[lastIndex].isPlaying = false
                mAdapter.notifyItemChanged(lastIndex, "play")
            }
        }
    }

    override fun initData() {
        super.initData()
        // An id above 0 opens an existing record, so the title edit button is shown and the
        // history menu hidden.
        mId = intent.getLongExtra("id", 0L)
        if (mId > 0L) {
            mBinding.ivEdit.visibility = View.VISIBLE
            mBinding.ivMenu.visibility = View.GONE
        }
        // A new conversation registers under "0"; onDestroy unregisters with the same key.
        WearFitAiMgr.registerCallback(mId.toString(), mCallback)
        AppLLM.appClose()
    }

    override fun initViews() {
        super.initViews()
        refreshBottomUi(init = true, down = false, out = false)
        setupWindowInsetsListenerEnhanced()

        applyTitleBarStatusPadding()
        mBinding.backImg.setOnClickListener { onBackPressed() }
        // Opening history stops the manager with false and finalizes the last item so it does not
        // stay in an in-progress state.
        mBinding.ivMenu.setOnClickListener {
            Navigator.start(this@WearFitAiActivity, WearFitAiHistoryActivity::class.java)
            WearFitAiMgr.stop(false)
            refreshContentComplete()
        }
        mBinding.ivEdit.setOnClickListener { editRecordTitle() }
        mBinding.ivKeyBoard.setOnClickListener {
            mBinding.speakLayout.visibility = View.GONE
            mBinding.keyBoardLayout.visibility = View.VISIBLE
        }
        mBinding.ivVoice.setOnClickListener {
            mBinding.speakLayout.visibility = View.VISIBLE
            mBinding.keyBoardLayout.visibility = View.GONE
            KeyboardUtils.hideSoftInput(this@WearFitAiActivity)
        }

        // The touch listener returns true, so it consumes every event and all of them go through
        // checkRecordState instead of click handling.
        mBinding.tvKeyBoard.setOnClickListener(null)
        mBinding.tvKeyBoard.setOnTouchListener { view, motionEvent ->
            checkRecordState(view, motionEvent)
            true
        }
        // Checks run in order: network, then device connection (ACTION_DOWN is passed so its
        // toasts show), then non-empty text, then whether the manager is busy. Input is cleared
        // only after a send.
        mBinding.ivSend.setOnClickListener {
            if (!SystemUtils.hasNetwork()) {
                ToastUtils.showToast(getString(R.string.tip_1026_1))
                return@setOnClickListener
            }
            if (!checkConnect(MotionEvent.ACTION_DOWN)) {
                return@setOnClickListener
            }
            val text = mBinding.chatInputEt.text.toString()
            if (!TextUtils.isEmpty(text)) {
                if (WearFitAiMgr.isWorking()) {
                    ToastUtils.showToast(getString(R.string.ai_robot_is_work))
                    return@setOnClickListener
                }
                sendQuestion(text)
                scrollToBottom()
                mBinding.chatInputEt.text?.clear()
                KeyboardUtils.hideSoftInput(this@WearFitAiActivity)
            }
        }

        mBinding.clDeepThink.setOnClickListener {
            // Toggling is refused while recording or while other work runs; after switching, the
            // button is redrawn and the last item finalized.
            if (WearFitAiMgr.isRecording() || WearFitAiMgr.isOtherWorking()) {
                ToastUtils.showToast(getString(R.string.ai_robot_is_recording))
                return@setOnClickListener
            }
            if (!SystemUtils.hasNetwork()) {
                ToastUtils.showToast(getString(R.string.tip_1026_1))
                return@setOnClickListener
            }
            WearFitAiMgr.switchDeepThink()
            refreshDeepThink()
            refreshContentComplete()
        }

        mBinding.chatContentRv.adapter = mAdapter
        // The copy, reset and voice buttons of any item are routed here; reset always acts on the
        // last item, whatever its position.
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = mAdapter.getItem(position)
            when (view.id) {
                AiR.id.item_hs_chat_copy -> {
                    entity.answer?.run {
                        ClipboardUtils.copyText(this)
                        ToastUtils.showToast(getString(R.string.device_tip_2004))
                    }
                }

                AiR.id.item_hs_chat_reset -> {
                    resetQuestion()
                }

                AiR.id.item_hs_chat_voice -> {
                    // Taps within 1000 ms under the same TAG key are dropped, so quick double taps
                    // cannot start and stop playback at once.
                    if (!DebouncingUtils.isValid(TAG, 1000)) return@setOnItemChildClickListener

                    if (!TextUtils.isEmpty(entity.answer)) {
                        if (!WearFitAiMgr.isRecording() && WearFitAiMgr.isOtherWorking()) {
                            ToastUtils.showToast(getString(R.string.record_is_users))
                            return@setOnItemChildClickListener
                        }
                        if (WearFitAiMgr.isWorking()) {
                            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
                            return@setOnItemChildClickListener
                        }
                        // Tapping an item that is playing stops it; otherwise playback starts with
                        // its answer, which the check above makes non-empty.
                        if (entity.isPlaying) {
                            WearFitAiMgr.stopPlayTts()
                            mAdapter.data[position].isPlaying = false
                            mAdapter.notifyItemChanged(position, "play")
                            return@setOnItemChildClickListener
                        }
                        WearFitAiMgr.startPlayTts(entity.answer!!)
                    }
                }
            }
        }
        // Draws the current deep-think and connection state once on start, before any callback
        // arrives.
        refreshDeepThink()
        refreshConnectStatus(WearFitAiMgr.getConnectStatus() == 1)
    }


    /**
     * Posted so the root's padding is read after layout. If the root already has top padding, the
     * toolbar gets 0 so the status bar height is not added twice; otherwise it gets the status bar
     * height.
     */
    private fun applyTitleBarStatusPadding() {
        mBinding.root.post {
            val statusBarTop = if (mBinding.root.paddingTop > 0) 0 else UIHelper.getStatusBarHeight()
            mBinding.toolbar.setPadding(0, statusBarTop, 0, 0)
        }
    }

    /**
     * Bottom padding is the larger of the system bar and keyboard insets: a 48 px navigation bar
     * with an 800 px keyboard gives 800, and 48 once the keyboard closes. Returning CONSUMED keeps
     * children from applying the insets again.
     */
    private fun setupWindowInsetsListenerEnhanced() {
        ViewCompat.setOnApplyWindowInsetsListener(mBinding.container) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            val bottomInset = max(systemBars.bottom, ime.bottom)
            view.setPadding(
                view.paddingLeft,
                view.paddingTop,
                view.paddingRight,
                bottomInset
            )
            // While the keyboard is open, the list scrolls so the newest message stays above it.
            if(ime.bottom > 0) {
                scrollToBottom()
            }
            WindowInsetsCompat.CONSUMED
        }
        ViewCompat.requestApplyInsets(mBinding.container)
    }

    /**
     * An existing record is fetched through the view model. A new conversation starts with a tip
     * item at index 0 with id -1, isTip set and no question.
     */
    override fun loadData() {
        super.loadData()
        if (mId > 0L) {
            mViewModel.requestAiRecord()
        } else {
            mAdapter.addData(0, ChatEntity(-1, "", "").also {
                it.answer = getString(R.string.ai_robot_content)
                it.isTip = true
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the tag and the manager are restored after returning from the
        // history screen.
        WearFitAiMgr.setTag(mId.toString())
        WearFitAiMgr.start()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.saveAiRecordLiveData.observe(this) {
            // The activity closes only once saving reports true; a failed save leaves it open.
            if (it) {
                finish()
            }
        }
        mViewModel.aiRecordLiveData.observe(this) {
            // Only the record whose id matches mId is shown; its item count and title become the
            // updateFlag snapshot.
            val record = it.find { it.id == mId }
            if (record != null) {
                mBinding.tvTitle.text = record.title
                mTitle = record.title
                mAdapter.setList(record.data)
                updateFlag = Pair(record.data.size, mTitle)
            }
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
        handler.removeCallbacksAndMessages(null)
        WearFitAiMgr.unregisterCallback(mId.toString())
        WearFitAiMgr.stop(true)
    }

    /**
     * Exactly two items ending in a recording placeholder (tip plus pending voice) leaves without
     * asking. A new conversation with more than the tip shows the save dialog. A loaded record
     * shows it if its item count or title changed, for example 4 items loaded and 5 now.
     */
    override fun onBackPressed() {
        if (mAdapter.data.size == 2 && mAdapter.data.last().isRecording) {
            super.onBackPressed()
            return
        } else if (mAdapter.data.size > 1 && mId == 0L) {
            saveVoiceRecord()
            return
        } else if (mId > 0L && updateFlag != null) {
            if (updateFlag!!.first != mAdapter.data.size || updateFlag!!.second != mTitle) {
                saveVoiceRecord()
                return
            }
        }
        super.onBackPressed()
    }

    //刷新深度思考按钮
    private fun refreshDeepThink() {
        val isDeepThinking = WearFitAiMgr.isDeepThinking()
        mBinding.clDeepThink.setSelected(isDeepThinking)
        mBinding.ivDeepThink.setImageResource(if (isDeepThinking) AiR.drawable.ic_deep_thinking_sel else AiR.drawable.ic_deep_thinking)
        mBinding.tvDeepThink.setTextColor(ContextCompat.getColor(this, if (isDeepThinking) R.color.color_ff7300 else R.color.color_333333))
    }

    /**
     * Unless init is set, a call with the same down and out values as the last one returns at
     * once. Label: not down gives btn_3, down and out gives btn_1, down and not out gives btn_2.
     * The deep-think button is made invisible while pressed, keeping its space in the layout.
     */
    private fun refreshBottomUi(init: Boolean = false, down: Boolean, out: Boolean) {
        if (!init) {
            if (mLastDown == down && mLastOut == out) return
        }
        mLastDown = down
        mLastOut = out
        mBinding.tvKeyBoard.setBackgroundResource(if (down) R.drawable.shape_e5e5e5_r12 else AiR.drawable.shape_chat_btn)
        mBinding.tvKeyBoard.setTextColor(ContextCompat.getColor(this, if (down) R.color.color_4D4D4D else R.color.white))
        mBinding.tvKeyBoard.text = if (down) if (out) getString(R.string.ai_robot_btn_1) else getString(R.string.ai_robot_btn_2) else getString(R.string.ai_robot_btn_3)

        mBinding.speakTipLayout.background = ContextCompat.getDrawable(this, if (out) AiR.drawable.shape_speak_tip_sel else AiR.drawable.shape_speak_tip_nor)
        mBinding.ivSpeakTriangle.setImageResource(if (out) AiR.drawable.ic_triangle_sel else R.drawable.ic_triangle_nor)
        mBinding.tvSpeakTip.text = getString(if (out) R.string.ai_robot_btn_4 else R.string.ai_robot_btn_5)
        mBinding.inputSpeakTipsView.isVisible = down
        if (down) {
            // Starts the animation only if it is not already running, since this runs on every
            // state change while pressed.
            if (!mBinding.ivLoading.isAnimating) {
                mBinding.ivLoading.playAnimation()
            }
        } else {
            mBinding.ivLoading.pauseAnimation()
        }
        mBinding.clDeepThink.isInvisible = down
    }

    /**
     * Gates run in order: active phone call, network, Bluetooth/device connection, manager busy,
     * then recording owned elsewhere. Toasts show only on ACTION_DOWN, so MOVE events don't repeat
     * them. Only an event that passes every gate reaches mRecordHelp, along with the view size.
     */
    private fun checkRecordState(v: View, event: MotionEvent) {
        val isDown = event.action == MotionEvent.ACTION_DOWN
        //按下、抬起或取消时重置超时标记
        if (isDown || event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            isTimeout = false
        }
        //超时的时候不处理
        if (isTimeout) return
        if (Util.isTelephonyCalling(this)) {
            if (isDown) Toast.makeText(this, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT).show()
        } else if (!SystemUtils.hasNetwork()) {
            if (isDown) ToastUtils.showToast(getString(R.string.tip_1026_1))
        } else if (!checkConnect(event.action)) {
            //蓝牙未开启或设备未连接，不处理

        } else if (WearFitAiMgr.isWorking()) {
            if (isDown) ToastUtils.showToast(getString(R.string.ai_robot_is_work))
        } else if (WearFitAiMgr.isRecording() && WearFitAiMgr.isFromDevice() || (!WearFitAiMgr.isRecording() && WearFitAiMgr.isOtherWorking())) {
            if (isDown) ToastUtils.showToast(getString(R.string.record_is_users))
        } else {
            mRecordHelp.handlerInput(event, v.width, v.height)
        }
    }

    /**
     * Returns true only when Bluetooth is on, a current device exists and it is connected. A
     * missing device returns false with no toast; the other failures toast only on ACTION_DOWN.
     */
    private fun checkConnect(eventAction: Int): Boolean {
        val isDown = eventAction == MotionEvent.ACTION_DOWN
        if (!BleUtils.isBlueEnable()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.tip25))
            }
            return false
        }
        val deviceModel = DeviceDao.getCurrentDevice() ?: return false
        // Product ids 7 and 23 ask the headset service for the connection state; every other id
        // asks the device service.
        val isConnected = if (deviceModel.getProductId() == 7 || deviceModel.getProductId() == 23) {//耳机
            ServiceManager.getHeadsetService().isConnected(deviceModel.getMac())
        } else {
            ServiceManager.getDeviceService().isConnected(deviceModel.getMac())
        }
        if (!isConnected) {
            if (isDown) ToastUtils.showToast(getString(R.string.connect_tip))
            return false
        }
        return true
    }

    /**
     * The 50 ms delay lets adapter changes lay out first. Then the list scrolls by one list
     * height, which reaches the end only if the new content is no taller than that.
     */
    fun scrollToBottom() {
        mBinding.chatContentRv.postDelayed({
            mBinding.chatContentRv.run {
                smoothScrollBy(0, mBinding.chatContentRv.height)
            }
        }, 50)
    }

    /**
     * Asks the last item's question again: it clears the answer and complete flag, redraws, and
     * resends the stored question. Playback of the last item is stopped first.
     */
    private fun resetQuestion() {
        if (mAdapter.data.isEmpty()) {
            return
        }
        if (!WearFitAiMgr.isRecording() && WearFitAiMgr.isOtherWorking()) {
            ToastUtils.showToast(getString(R.string.record_is_users))
            return
        }
        if (WearFitAiMgr.isWorking()) {
            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            return
        }
        stopPlayingTts()
        val lastIndex = mAdapter.data.size - 1
        if (lastIndex < mAdapter.data.size) {
            val entity = mAdapter.data[lastIndex]
            val question = entity.question
            entity.answer = null
            entity.isComplete = false
            mAdapter.notifyItemChanged(lastIndex)
            WearFitAiMgr.sendData(question)
            scrollToBottom()
        }
    }

    private fun sendQuestion(question: String) {
        // Only the space character counts: "" and "   " are rejected, and anything else is sent
        // trimmed.
        if (question.matches(Regex("^ *$"))) {
            ToastUtils.showToast(getString(R.string.send_tips_empty))
            return
        }
        if (!WearFitAiMgr.isRecording() && WearFitAiMgr.isOtherWorking()) {
            ToastUtils.showToast(getString(R.string.record_is_users))
            return
        }
        if (WearFitAiMgr.isWorking()) {
            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            return
        }
        stopPlayingTts()
        // The trimmed text becomes both question and realQuestion of a new last item; answer
        // chunks then attach to it.
        mAdapter.addData(ChatEntity(ChatEntity.generateId(), question.trim(), question.trim()))
        WearFitAiMgr.sendData(question.trim())
    }

    /**
     * Appends a streamed chunk to the last item. It skips items with no question, such as the tip
     * or a placeholder not yet recognized. The first chunk sets the answer and rebinds the row;
     * later chunks are added on and shown through refreshLastText, so "Hel" then "lo" gives
     * "Hello".
     */
    private fun refreshAnswer(replyContent: String) {
        val list = mAdapter.data
        if (CollectionUtils.isEmpty(list)) {
            LogUtils.i(TAG, "refreshAnswer  list is null ")
            return
        }
        if (TextUtils.isEmpty(replyContent)) {
            LogUtils.i(TAG, "refreshAnswer  replyContent isEmpty ")
            return
        }
        val item = list.last()
        if (TextUtils.isEmpty(item.question)) {
            LogUtils.i(TAG, "refreshAnswer question isEmpty ")
            return
        }
        if (item.answer == null) {
            item.answer = replyContent
            val position = list.lastIndex
            mAdapter.notifyItemChanged(position)
        } else {
            item.answer = item.answer + replyContent
            mAdapter.refreshLastText()
        }
    }


    /**
     * Asks whether to save. onRed closes without saving. onGreen drops a pending recording
     * placeholder, picks a title, marks the last item complete and saves; the activity closes when
     * saveAiRecordLiveData reports success.
     */
    private fun saveVoiceRecord() {
        val buttons = arrayOf(getString(R.string.qinyou_quxiao), getString(R.string.set_baocun))
        val dialog = CommonCenterTipDialog(this, getString(R.string.sound_save_record), getString(R.string.sound_save_current_record), buttons)
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                dialog.dismiss()
                finish()
            }

            override fun onGreen() {
                if (mAdapter.data.last().isRecording) {
                    mAdapter.removeAt(mAdapter.data.size - 1)
                }
                if (TextUtils.isEmpty(mTitle)) {
                    // With more than one item, index 1 is used because a new conversation keeps
                    // the tip at index 0; with one item, its own question is used.
                    mTitle = if (mAdapter.data.size > 1) {
                        mAdapter.data[1].question
                    } else {
                        mAdapter.data[mAdapter.data.size - 1].question
                    }
                }
                mAdapter.data[mAdapter.data.size - 1].isComplete = true
                mViewModel.saveAiRecord(mId, mTitle, mAdapter.data)
            }
        })
        dialog.show()
    }

    private fun editRecordTitle() {
        // The edited title changes mTitle, which onBackPressed compares with the loaded title to
        // decide whether to offer saving.
        RecordEditDialog(this, mTitle) {
            this.mTitle = it
            mBinding.tvTitle.text = it
        }.show()
    }

    /**
     * Only the last item is checked, since playback state is only ever set on the last item.
     */
    private fun stopPlayingTts() {
        val lastIndex = mAdapter.data.size - 1
        if (lastIndex < mAdapter.data.size && mAdapter.data[lastIndex].isPlaying) {
            LogUtils.d(TAG, "stopPlayingTts")
            WearFitAiMgr.stopPlayTts()
            mAdapter.data[lastIndex].isPlaying = false
            mAdapter.notifyItemChanged(lastIndex, "play")
        }
    }

    private fun refreshContentComplete() {
        if (mAdapter.data.isNotEmpty()) {
            val lastIndex = mAdapter.data.size - 1
            // The tip item is never marked complete. When the last item changes, every row is
            // rebound, not just the last.
            if (!mAdapter.data[lastIndex].isTip) {
                mAdapter.data[lastIndex].isComplete = true
                mAdapter.data[lastIndex].isPlaying = false
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
                scrollToBottom()
            }
        }
    }

    private fun refreshAsrResult(question: String) {
        if (mAdapter.data.isNotEmpty()) {
            val lastIndex = mAdapter.data.size - 1
            // Fills the recording placeholder with the recognized text as both question and
            // realQuestion and clears isRecording, so refreshAnswer will accept answer chunks for
            // it.
            if (!mAdapter.data[lastIndex].isTip) {
                mAdapter.data[lastIndex].isRecording = false
                mAdapter.data[lastIndex].question = question
                mAdapter.data[lastIndex].realQuestion = question
                mAdapter.notifyItemChanged(lastIndex)
                scrollToBottom()
            }
        }
    }

    private fun removeRecordingItem() {
        if (mAdapter.data.isNotEmpty()) {
            val lastIndex = mAdapter.data.size - 1
            // Removes the last item only if it is still an unfilled recording placeholder; a
            // recognized question is kept.
            if (mAdapter.data[lastIndex].isRecording) {
                mAdapter.removeAt(lastIndex)
                scrollToBottom()
            }
        }
    }

    private fun removeSpecificEmojiParentheses(text: String): String {
        // Matches one "other symbol" character inside parentheses, so "Hi (☺) there" becomes "Hi
        // there"; plain text in parentheses is kept.
        val regex = Regex("\\(\\p{So}\\)")
        return regex.replace(text, "")
    }

    override fun getViewForNavigationBarPadding() = null

    private fun refreshConnectStatus(isConnect: Boolean) {
        LogUtils.d(TAG, "refreshConnectStatus: $isConnect")
        // Controls are disabled only when a network exists but the device is not connected. With
        // no network they stay enabled, so their handlers can show the network toast. The
        // deep-think button is disabled but keeps full opacity.
        val needDisable = SystemUtils.hasNetwork() && !isConnect
        mBinding.ivSend.isEnabled = !needDisable
        mBinding.ivSend.alpha = if (needDisable) 0.4f else 1f
        mBinding.tvKeyBoard.isEnabled = !needDisable
        mBinding.tvKeyBoard.alpha = if (needDisable) 0.4f else 1f
        mBinding.clDeepThink.isEnabled = !needDisable
    }
}
