/*
 * Runs a chat screen where the user asks an AI assistant questions, either typed or by holding a
 * button to record speech, and shows the streamed answers in a list that can be played aloud.
 * Input passes checkConnect and the busy checks on AiRobotHelper, then goes to sendQuestion or to
 * the RecordTouchHelper-driven recording. AiRobotHelper reports progress through mAiRobotCallback,
 * registered under mId as a string, and the callback updates the last ChatEntity in mAdapter. That
 * last entry is the shared state: answer chunks are appended to it, and its complete, fail and
 * playing flags are set there. mId, read in initData, decides whether loadData requests a saved
 * record or inserts a fixed first entry. onBackPressed offers to save changes, and onDestroy
 * unregisters the callback and stops speech playback.
 */
package com.tormeria.module.sound.robot

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiRobotCallback
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.module.ai.R as AiR
import com.tormeria.module.ai.robot.AiRobotHelper
import com.tormeria.module.ai.robot.ChatContentAdapter
import com.tormeria.module.ai.robot.ChatEntity
import com.tormeria.module.ai.robot.RecordEditDialog
import com.tormeria.module.sound.databinding.ActivityAiRobotBinding
import com.tormeria.module.sound.viewmodel.SoundViewModel

/**
 * A value of mId greater than zero means the screen shows a saved conversation rather than a new
 * one.
 */
class AiRobotActivity : BaseActivity<SoundViewModel, ActivityAiRobotBinding>() {

    /**
     * Saved record id read from the "id" extra; 0 means a new conversation. Its string form is the
     * key used to register the callback, set the helper tag and send questions.
     */
    internal var mId = 0L
    /**
     * Stays empty until aiRecordLiveData supplies a title or the edit dialog sets one. onGreen
     * falls back to the first real question when it is still empty.
     */
    internal var mTitle: String = ""

    /**
     * Together with mLastDown, this holds the last state applied by refreshBottomUi, so a repeated
     * identical state redraws nothing.
     */
    private var mLastOut = false
    private var mLastDown = false
    internal var mAdapter = ChatContentAdapter()
    /**
     * Set true in onRecordFinish and reset in onRecordStart. While it is true, onRecordFail logs
     * the failure without showing a toast.
     */
    private var isCancelRecord = false
    /**
     * Read once when the activity is constructed. When true, checkConnect passes without any
     * Bluetooth or device check.
     */
    private var isAIVip = UserDao.isAIVip()

    /**
     * Subtracted from the time in onDestroy to report how long the screen stayed open.
     */
    private val openTimeMill = System.currentTimeMillis()

    /**
     * Registration happens here, before any recording or question can start, so no callback is
     * missed.
     */
    override fun initData() {
        super.initData()
        mId = intent.getLongExtra("id", 0L)
        if (mId > 0) {
            mBinding.ivEdit.visibility = View.VISIBLE
            mBinding.ivMenu.visibility = View.GONE
        }
        // The same key is unregistered in onDestroy. A different key would leave this activity
        // attached to the helper.
        AiRobotHelper.registerTranCallback(mId.toString(), mAiRobotCallback)
    }

    override fun initViews() {
        super.initViews()
        // isFirst forces a draw, because mLastDown and mLastOut start false and a plain (false,
        // false) call would otherwise be skipped.
        refreshBottomUi(false, false, true)
        mBinding.toolbar.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)
        mBinding.backImg.setOnClickListener { onBackPressed() }
        // Opening the history screen also stops any answer being spoken.
        mBinding.ivMenu.setOnClickListener {
            Navigator.start(this, AiRobotHistoryActivity::class.java)
            ServiceManager.getAiService().stopPlayTts()
        }
        mBinding.ivEdit.setOnClickListener { editRecordTitle() }
        mBinding.ivKeyBoard.setOnClickListener {
            mBinding.speakLayout.visibility = View.GONE
            mBinding.keyBoardLayout.visibility = View.VISIBLE
            // The end margin of aeeTs is 54dp in keyboard mode and 10dp in voice mode, set again
            // by the voice button.
            UIHelper.setMarginEnd(mBinding.aeeTs, UIHelper.dp2px(54f))
        }
        mBinding.ivVoice.setOnClickListener {
            mBinding.speakLayout.visibility = View.VISIBLE
            mBinding.keyBoardLayout.visibility = View.GONE
            KeyboardUtils.hideSoftInput(this)
            UIHelper.setMarginEnd(mBinding.aeeTs, UIHelper.dp2px(10f))
        }
        // The touch listener returns true for every event, so the view never clicks. Every press
        // goes through checkRecordState.
        mBinding.tvKeyBoard.setOnClickListener(null)
        mBinding.tvKeyBoard.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }
        mBinding.ivSend.setOnClickListener {
            // Passing 0, the value of MotionEvent.ACTION_DOWN, makes checkConnect show its toast
            // when a check fails.
            if (!checkConnect(0)) return@setOnClickListener
            val question = mBinding.chatInputEt.text.toString()
            if (TextUtils.isEmpty(question)) return@setOnClickListener
            sendQuestion(question)
            scrollToBottom()
            mBinding.chatInputEt.text?.clear()
            KeyboardUtils.hideSoftInput(this)
            // buttonType 2 marks a typed send. A press on the record button is reported with
            // buttonType 1 in checkRecordState.
            BuryPointManager.postEvent("click", "aiFunction_wearfitAi_click", "wearfitAi", BuryPointManager.sourcePageId,
                System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(mapOf("buttonType" to 2)))
        }

        // Padding the container by the keyboard height keeps the input row and the latest messages
        // above the soft keyboard.
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            mBinding.container.setPadding(0, 0, 0, height)
            scrollToBottom()
        }
        mBinding.chatContentRv.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, v, position ->
            val item = mAdapter.getItem(position)
            when (v.id) {
                // Copies only when an answer exists, so an item still waiting for its first chunk
                // copies nothing.
                AiR.id.item_hs_chat_copy -> {
                    if (item.answer != null) {
                        ClipboardUtils.copyText(item.answer)
                        ToastUtils.showToast(getString(R.string.device_tip_2004))
                    }
                }

                // Reset always acts on the last entry, whichever row was tapped, because
                // resetQuestion reads the end of the list.
                AiR.id.item_hs_chat_reset -> {
                    resetQuestion()
                }

                // Toggles speech for the tapped answer. It is refused while another party's work
                // runs without recording, or while the helper is busy.
                AiR.id.item_hs_chat_voice -> {
                    if (TextUtils.isEmpty(item.answer)) return@setOnItemChildClickListener
                    if (!AiRobotHelper.isRecording && AiRobotHelper.isOtherWorking()) {
                        ToastUtils.showToast(getString(R.string.record_is_users))
                        return@setOnItemChildClickListener
                    }

                    if (AiRobotHelper.isWorking()) {
                        //语音识别结果处理中，无法执行该操作！
                        ToastUtils.showToast(getString(R.string.ai_robot_is_work))
                        return@setOnItemChildClickListener
                    }

                    // Stopping clears the flag here. Starting does not set it; onTtsPlay sets it
                    // once the helper reports that playback began.
                    if (item.isPlaying) {
                        ServiceManager.getAiService().stopPlayTts()
                        mAdapter.data[position].apply { isPlaying = false }
                        mAdapter.notifyItemChanged(position, "play")
                        DeviceBuryPointMgr.sendWearfitAiAnswerButton(2)
                    } else {
                        AiRobotHelper.startPlayTts(position, item.languageId, item.answer!!)
                        DeviceBuryPointMgr.sendWearfitAiAnswerButton(1)
                    }
                }
            }
        }
        // The energy rule is fetched for the project id derived from the last device and handed to
        // aeeTs.
        ServiceManager.getAiPayService()
            .getRule(getProjectId(), object : SimpleCallback<AiRobotActivity, AiEnergyRule>(this) {
                override fun onCallback(code: Int, data: AiEnergyRule?) {
                    mBinding.aeeTs.setData(data)
                }
            })
        DeviceBuryPointMgr.sendWearfitAiPageExposure()
    }

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Set by onRecordTimeout. checkRecordState then ignores move events until the next down, up or
     * cancel clears it.
     */
    private var isTimeout = false

    /**
     * Built lazily on first use. A type 0 event starts recording. Each type 1 step sets the
     * pressed and outside flags of refreshBottomUi: step 3 stops with true, steps 0 and 4 stop
     * with false, and steps 1 and 2 only redraw.
     */
    private val mRecordHelp by lazy {
        RecordTouchHelper(this) { type, step ->
            if (type == 0) {
                AiRobotHelper.startRecord(mId.toString(), false)
                refreshBottomUi(true, false)
            } else if (type == 1) {
                when (step) {
                    0 -> {
                        refreshBottomUi(false, false)
                        AiRobotHelper.stopRecord(false)
                    }
                    1 -> {
                        refreshBottomUi(true, false)
                    }
                    2 -> {
                        refreshBottomUi(true, true)
                    }
                    3 -> {
                        refreshBottomUi(false, true)
                        AiRobotHelper.stopRecord(true)
                    }
                    4 -> {
                        refreshBottomUi(false, false)
                        AiRobotHelper.stopRecord(false)
                    }
                }
            }
        }
    }

    /**
     * Most handlers wrap their view work in runOnUiThread. The list changes assume the last
     * adapter entry is the question now being answered.
     */
    private val mAiRobotCallback = object : AiRobotCallback {
        override fun onRecordStart() {
            LogUtils.d(TAG, "onRecordStart")
            isCancelRecord = false
        }

        override fun onRecordSuccess(result: String) {
            LogUtils.i(TAG, "onRecordSuccess result = $result")
            // Points the helper at this conversation before the recognized text is added as a new
            // entry.
            AiRobotHelper.setTag(mId.toString())
            runOnUiThread {
                refreshBottomUi(false, false)
                // The recognized text fills both text fields of the new entry, just as a typed
                // question does in sendQuestion.
                mAdapter.addData(ChatEntity(ChatEntity.generateId(), result, result))
            }
            // Source 2 marks a spoken question and reports the recording duration. Typed questions
            // use source 1 with duration 0.
            DeviceBuryPointMgr.sendWearfitAiSendClick(2, result.length, AiRobotHelper.recordDuration)
        }

        override fun onRecordFail(msg: String) {
            LogUtils.e(TAG, "onRecordFail msg = $msg")
            // After onRecordFinish has set isCancelRecord, a failure shows no toast until the next
            // onRecordStart.
            if (!isCancelRecord) {
                ToastUtils.showToast(getString(R.string.sound_record_fail))
            }
            runOnUiThread { refreshBottomUi(false, false) }
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            runOnUiThread { refreshBottomUi(false, false) }
            isCancelRecord = true
        }

        override fun onAnswerStart() {
            runOnUiThread { scrollToBottom() }
        }

        override fun onAnswering(content: String) {
            // Each chunk goes through refreshAnswer: the first chunk sets the answer and later
            // ones are appended.
            runOnUiThread { refreshAnswer(content).also { scrollToBottom() } }
        }

        // Marks the last entry complete, stores its language, refreshes every row, then starts
        // speaking that entry's full answer.
        override fun onAnswerComplete(content: String, languageId: Int) {
            runOnUiThread {
                val position = mAdapter.data.size - 1
                mAdapter.data[position].isComplete = true
                mAdapter.data[position].languageId = languageId
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
                scrollToBottom()
                AiRobotHelper.startPlayTts(position, languageId, mAdapter.data[position].answer!!)
            }
            DeviceBuryPointMgr.sendWearfitAiAnswer(content.length)
        }

        // The last entry is marked failed and its partial answer is replaced by an error string.
        override fun onAnswerFail(msg: String) {
            LogUtils.e(TAG, "onAnswerFail msg = $msg")
            runOnUiThread {
                mAdapter.data[mAdapter.data.size - 1].isFail = true
                mAdapter.data[mAdapter.data.size - 1].answer = getString(R.string.tip_1026_1)
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
                scrollToBottom()
            }
        }

        // A negative position means the last entry. For example, with 3 entries, -1 maps to index
        // 2. A position at or past the size is ignored.
        override fun onTtsPlay(position: Int) {
            LogUtils.d(TAG, "onTtsPlay")
            runOnUiThread {
                if (mAdapter.data.isNotEmpty() && position < mAdapter.data.size) {
                    val index = if (position < 0) mAdapter.data.size - 1 else position
                    mAdapter.data[index].isPlaying = true
                    mAdapter.notifyItemChanged(index, "play")
                }
            }
        }

        override fun onTtsPlayState(state: Int) {
            LogUtils.i(TAG, "onTtsPlayState state = $state")
            // States 10 and 13 leave the flags alone. Any other state clears isPlaying on the last
            // entry only, even if another entry was playing.
            if (state == 10 || state == 13) return
            runOnUiThread {
                if (mAdapter.data.isNotEmpty()) {
                    mAdapter.data[mAdapter.data.size - 1].isPlaying = false
                    mAdapter.notifyItemChanged(mAdapter.data.size - 1, "play")
                }
            }
        }

        override fun onRecordCountDown(second: String) {
            mBinding.tvDuration.text = second
        }

        override fun onRecordTimeout() {
            isTimeout = true
        }

        // Shows the energy dialog and returns the record button to its idle look.
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            ServiceManager.getAiPayService().getEnergyTipDialog(context).show()
            refreshBottomUi(false, false)
        }
    }

    /**
     * A new conversation gets a fixed entry at index 0 with id -1, an empty question and a preset
     * answer. For that reason onBackPressed checks for more than 1 entry and onGreen takes its
     * title from index 1.
     */
    override fun loadData() {
        super.loadData()
        if (mId > 0L) {
            mViewModel.requestAiRecord()
        } else {
            mAdapter.addData(0, ChatEntity(-1, "", "").apply { answer = getString(R.string.ai_robot_content) })
        }
    }

    /**
     * Holds the entry count and title captured when a saved record loads. onBackPressed compares
     * against it to detect edits. It stays null for a new conversation.
     */
    private var updateFlag: Pair<Int, String?>? = null

    override fun onResume() {
        super.onResume()
        // Setting the tag again on resume points the helper back at this conversation after
        // another screen used it.
        AiRobotHelper.setTag(mId.toString())
        PageEventManager.get().onPageStart(PageEventConstants.WEARFIT_AI_PAGE)
        BuryPointManager.postEvent("enter", "aiFunction_wearfitAi_enter", "wearfitAi", BuryPointManager.sourcePageId, System.currentTimeMillis(), "")
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause")
        PageEventManager.get().onPageEnd(PageEventConstants.WEARFIT_AI_PAGE)
    }

    override fun addObserve() {
        super.addObserve()
        // A successful save closes the screen. onGreen relies on this instead of calling finish
        // itself.
        mViewModel.saveAiRecordLiveData.observe(this) {
            if (it) {
                finish()
            }
        }

        // Only the record whose id equals mId is used. Its entries replace the list and the count
        // and title are captured for change detection.
        mViewModel.aiRecordLiveData.observe(this) {
            it.find { d -> d.id == mId }?.let { history ->
                mBinding.tvTitle.text = history.title
                mTitle = history.title!!
                mAdapter.setList(history.data)
                updateFlag = Pair(history.data.size, mTitle)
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

    /**
     * Removes pending handler tasks, unregisters the callback, releases the helper and stops
     * speech, then reports the time the screen was open.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogUtils.d(TAG, "onDestroy")
        handler.removeCallbacksAndMessages(null)
        AiRobotHelper.unregisterTranCallback(mId.toString())
        AiRobotHelper.onDestroy(false)
        ServiceManager.getAiService().stopPlayTts()

        val currentTimeMillis = System.currentTimeMillis()
        BuryPointManager.postEvent("exit", "aiFunction_wearfitAi_exit", "wearfitAi", BuryPointManager.sourcePageId, currentTimeMillis, GsonFactory.getSingletonGson().toJson(mapOf("duration" to (currentTimeMillis - openTimeMill))))
    }

    /**
     * isDown means the record button is held and isOut means the finger has moved outside it. For
     * example, (true, false) gives the grey background, text btn_2 and a running animation, while
     * (true, true) switches the text to btn_1 and the tip to its selected style.
     */
    private fun refreshBottomUi(isDown: Boolean, isOut: Boolean, isFirst: Boolean = false) {
        if (isFirst || mLastDown != isDown || mLastOut != isOut) {
            mLastDown = isDown
            mLastOut = isOut
            mBinding.tvKeyBoard.setBackgroundResource(
                if (isDown) R.drawable.shape_e5e5e5_r12
                else AiR.drawable.shape_chat_btn
            )
            mBinding.tvKeyBoard.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (isDown) R.color.color_4D4D4D else R.color.white
                )
            )
            mBinding.tvKeyBoard.text = if (isDown) {
                if (isOut) getString(R.string.ai_robot_btn_1)
                else getString(R.string.ai_robot_btn_2)
            } else {
                getString(R.string.ai_robot_btn_3)
            }
            mBinding.speakTipLayout.background = ContextCompat.getDrawable(
                this,
                if (isOut) AiR.drawable.shape_speak_tip_sel else AiR.drawable.shape_speak_tip_nor
            )
            mBinding.ivSpeakTriangle.setImageResource(
                if (isOut) AiR.drawable.ic_triangle_sel
                else R.drawable.ic_triangle_nor
            )
            mBinding.tvSpeakTip.text =
                getString(if (isOut) R.string.ai_robot_btn_4 else R.string.ai_robot_btn_5)
            mBinding.inputSpeakTipsView.visibility = if (isDown) View.VISIBLE else View.GONE
            if (isDown) {
                // Checking isAnimating first keeps a repeated pressed state from restarting the
                // animation.
                if (!mBinding.ivLoading.isAnimating) {
                    mBinding.ivLoading.playAnimation()
                }
            } else {
                mBinding.ivLoading.pauseAnimation()
            }
        }
    }

    /**
     * Runs the checks in a fixed order: clear the timeout on down, up or cancel; drop events while
     * timed out; report the press; block during a phone call; check the connection and busy state;
     * then pass the event to RecordTouchHelper. Toasts appear only on down, so move events do not
     * repeat them.
     */
    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        val isDown = motionEvent.action == MotionEvent.ACTION_DOWN
        var isUp = motionEvent.action == MotionEvent.ACTION_UP
        val isCancel = motionEvent.action == MotionEvent.ACTION_CANCEL
        if (isDown || isUp || isCancel) {
            isTimeout = false
        }
        if (isTimeout) return
        if (isDown) BuryPointManager.postEvent("click", "aiFunction_wearfitAi_click", "wearfitAi", BuryPointManager.sourcePageId, System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(mapOf("buttonType" to 1)))
        if (Util.isTelephonyCalling(this)) {
            if (isDown) Toast.makeText(this, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT).show()
            return
        }
        if (checkConnect(motionEvent.action)) {
            if (AiRobotHelper.isWorking()) {
                if (isDown) ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            } else if ((AiRobotHelper.isRecording && AiRobotHelper.isFromDevice) ||
                (!AiRobotHelper.isRecording && AiRobotHelper.isOtherWorking())
                ) {
                if (isDown) ToastUtils.showToast(getString(R.string.record_is_users))
            } else {
                mRecordHelp.handlerInput(motionEvent, v.width, v.height)
            }
        }
    }

    /**
     * Unless the user has AI VIP, this needs Bluetooth on and a current device that is connected.
     * Product ids 7 and 23 are checked through the headset service and all others through the
     * device service. A missing current device returns false without a toast.
     */
    private fun checkConnect(action: Int): Boolean {
        if (isAIVip) return true
        val isDown = action == MotionEvent.ACTION_DOWN
        if (!BleUtils.isBlueEnable()) {
            if (isDown) ToastUtils.showToast(getString(R.string.tip25))
            return false
        }
        val curDevice = DeviceDao.getCurrentDevice() ?: return false
        if (curDevice.productId == 7 || curDevice.productId == 23) {
            if (!ServiceManager.getHeadsetService().isConnected(curDevice.mac)) {
                if (isDown) ToastUtils.showToast(getString(R.string.connect_tip))
                return false
            }
        } else {
            if (!ServiceManager.getDeviceService().isConnected(curDevice.mac)) {
                if (isDown) ToastUtils.showToast(getString(R.string.connect_tip))
                return false
            }
        }
        return true
    }

    fun scrollToBottom() {
        // The 50ms delay gives the list time to lay out a new row. It scrolls by one view height
        // rather than to a position.
        mBinding.chatContentRv.postDelayed({ mBinding.chatContentRv.smoothScrollBy(0, mBinding.chatContentRv.height) }, 50L)
    }

    /**
     * Re-asks the last entry's question. Clearing its answer first makes refreshAnswer replace it
     * with the first new chunk instead of appending to the old text.
     */
    private fun resetQuestion() {
        if (mAdapter.data.isEmpty()) return
        if (!AiRobotHelper.isRecording && AiRobotHelper.isOtherWorking()) {
            ToastUtils.showToast(getString(R.string.record_is_users))
            return
        }

        if (AiRobotHelper.isWorking()) {
            //语音识别结果处理中，无法执行该操作！
            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            return
        }
        val question = mAdapter.data[mAdapter.data.size - 1].question
        mAdapter.data[mAdapter.data.size - 1].apply { answer = null }
        mAdapter.notifyItemChanged(mAdapter.data.size - 1)
        AiRobotHelper.sendQuestion(
            mId.toString(),
            question!!
        )
        scrollToBottom()
        DeviceBuryPointMgr.sendWearfitAiAnswerButton(3)
    }

    private fun sendQuestion(question: String) {
        // The pattern matches only empty or space-only text, for example "   ". Tabs and newlines
        // pass. The trimmed text is stored and sent, while the reported length is taken from the
        // untrimmed input.
        if (question.matches(" *".toRegex())) {
            ToastUtils.showToast(getString(R.string.send_tips_empty))
            return
        }
        if (!AiRobotHelper.isRecording && AiRobotHelper.isOtherWorking()) {
            ToastUtils.showToast(getString(R.string.record_is_users))
            return
        }

        if (AiRobotHelper.isWorking()) {
            //语音识别结果处理中，无法执行该操作！
            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            return
        }
        mAdapter.addData(ChatEntity(ChatEntity.generateId(), question.trim(), question.trim()))
        AiRobotHelper.sendQuestion(mId.toString(), question.trim())
        DeviceBuryPointMgr.sendWearfitAiSendClick(1, question.length, 0)
    }

    /**
     * The first chunk assigns the answer and redraws that row. Later chunks append and go through
     * refreshLastText. A last entry with an empty question, such as the fixed first entry, takes
     * no chunks.
     */
    private fun refreshAnswer(reply: String) {
        val list = mAdapter.data
        if (CollectionUtils.isEmpty(list)) {
            LogUtils.i(TAG, "refreshAnswer  list is null ")
            return
        }
        if (TextUtils.isEmpty(reply)) {
            LogUtils.i(TAG, "refreshAnswer  replyContent isEmpty ")
            return
        }
        val replyLast = list.last()
        if (TextUtils.isEmpty(replyLast.question)) {
            LogUtils.i(TAG, "refreshAnswer question isEmpty ")
            return
        }
        if (replyLast.answer == null) {
            replyLast.answer = reply
            mAdapter.notifyItemChanged(list.lastIndex)
        } else {
            replyLast.answer += reply
            mAdapter.refreshLastText()
        }
    }

    /**
     * A new conversation prompts once it holds more than the fixed entry. A saved one prompts when
     * the entry count or title differs from updateFlag. For example, loading 4 entries and asking
     * one more compares 5 against 4 and prompts. Otherwise back works normally.
     */
    override fun onBackPressed() {
        if (mAdapter.data.size > 1 && mId == 0L) {
            saveVoiceRecord()
        } else if (mId > 0 && updateFlag != null) {
            if (updateFlag!!.first != mAdapter.data.size) {
                saveVoiceRecord()
            } else if (updateFlag!!.second != mTitle) {
                saveVoiceRecord()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * The first button dismisses the dialog and finishes without saving. The second marks the last
     * entry complete and saves. The screen closes only when saveAiRecordLiveData reports success.
     */
    private fun saveVoiceRecord() {
        val dialog = CommonCenterTipDialog(
            this, getString(R.string.sound_save_record), getString(R.string.sound_save_current_record),
            arrayOf(getString(R.string.qinyou_quxiao), getString(R.string.assistant_baocun))
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                dialog.dismiss()
                finish()
            }

            override fun onGreen() {
                if (TextUtils.isEmpty(mTitle)) {
                    // Index 1 holds the first real question in a new conversation, because index 0
                    // is the fixed entry added in loadData.
                    mTitle = mAdapter.data[1].question!!
                }
                mAdapter.data[mAdapter.data.size - 1].apply { isComplete = true }
                mViewModel.saveAiRecord(
                    mId, mTitle!!,
                    mAdapter.data
                )
            }
        })
        dialog.show()
    }

    /**
     * Maps the last device's product id to a project id for the energy rule: 7 gives 19, 23 gives
     * 88009, and any other id or no device gives 13.
     */
    private fun getProjectId(): Int {
        return when (DeviceDao.getLastDevice()?.productId) {
            7 -> 19
            23 -> 88009
            else -> 13
        }
    }

    /**
     * A changed title makes onBackPressed offer to save, because it no longer matches the title
     * captured in updateFlag.
     */
    private fun editRecordTitle() {
        RecordEditDialog(this, mTitle) {
            mTitle = it
            mBinding.tvTitle.text = it
        }.show()
    }

}
