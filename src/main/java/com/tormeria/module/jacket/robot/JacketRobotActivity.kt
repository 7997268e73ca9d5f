/*
 * Runs a chat screen with an AI robot. The user asks by typing or by holding a button to record
 * voice, and answers stream back into a list. Questions go out through AiRobotHelper, which
 * reports progress to mAiRobotCallback. That callback adds or extends ChatEntity rows in mAdapter,
 * treats the last row as the one being answered, and starts TTS once an answer completes. Touches
 * on the hold button pass through checkRecordState's gates before RecordTouchHelper drives
 * refreshBottomUi and the helper's start and stop calls. A positive "id" extra opens a saved
 * record, and leaving with unsaved changes prompts a save through the view model.
 */
package com.tormeria.module.jacket.robot

import android.annotation.SuppressLint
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
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.storage.DeviceDao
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
import com.tormeria.module.ai.robot.AiRobotHelper
import com.tormeria.module.ai.robot.ChatContentAdapter
import com.tormeria.module.ai.robot.ChatEntity
import com.tormeria.module.ai.robot.RecordEditDialog
import com.tormeria.module.sound.viewmodel.SoundViewModel
import com.tormeria.module.jacket.databinding.ActivityJacketRobotBinding
import com.tormeria.module.ai.R as AiR

class JacketRobotActivity : BaseActivity<SoundViewModel, ActivityJacketRobotBinding>() {
    /**
     * Set by onRecordTimeout. While true, checkRecordState ignores move events until the next
     * down, up or cancel clears it, so a timed-out recording is not acted on again within the same
     * gesture.
     */
    private var isTimeout = false
    /**
     * Cleared by onRecordStart and set after onRecordFinish. When set, onRecordFail skips its
     * failure toast.
     */
    private var isCancelRecord = false

    /**
     * Record id from the intent: 0 means a new chat and a value above 0 means a saved record. Its
     * string form is the key for callback registration, setTag, startRecord and sendQuestion, so
     * all of these must use the same value.
     */
    var mId = 0L
    /**
     * Last state drawn by refreshBottomUi, kept so repeated move events with an unchanged state do
     * not redraw the button.
     */
    private var mLastDown = false
    private var mLastOut = false

    /**
     * (row count, title) captured when a saved record loads. onBackPressed compares it with the
     * current list and title to decide whether to offer saving. While it is null, that check is
     * skipped.
     */
    private var updateFlag: Pair<Int, String>? = null

    var mAdapter = ChatContentAdapter()

    private val handler = Handler(Looper.getMainLooper())


    /**
     * Current title. It stays empty for a new chat until saving, when the first real question is
     * used as the title.
     */
    var mTitle = ""

    override fun initData() {
        super.initData()
        // A missing extra yields 0, which selects the new-chat path in loadData and onBackPressed.
        mId = intent.getLongExtra("id", 0L)
        // Saved records show the title edit icon in place of the history menu.
        if (mId > 0L) {
            mBinding.ivEdit.visibility = View.VISIBLE
            mBinding.ivMenu.visibility = View.GONE
        }

        //注册回调
        AiRobotHelper.registerTranCallback(mId.toString(), mAiRobotCallback)
    }

    override fun initViews() {
        super.initViews()
        //刷新底部按钮
        refreshBottomUi(true, isDown = false, isOut = false)

        mBinding.toolbar.setPadding(0, UIHelper.getStatusBarHeight(), 0, 0)

        mBinding.backImg.setOnClickListener { onBackPressed() }

        // Stops any TTS playback before opening the history screen, so audio does not continue
        // behind it.
        mBinding.ivMenu.setOnClickListener {
            Navigator.start(this, JacketRobotHistoryActivity::class.java)
            ServiceManager.getAiService().stopPlayTts()
        }

        mBinding.ivEdit.setOnClickListener {
            editRecordTitle()
        }

        // Switches to text input and widens the end margin of aeeTs to 54dp. The voice button
        // below reverses this, using 10dp and hiding the soft keyboard.
        mBinding.ivKeyBoard.setOnClickListener {
            mBinding.speakLayout.visibility = View.GONE
            mBinding.keyBoardLayout.visibility = View.VISIBLE
            UIHelper.setMarginEnd(mBinding.aeeTs, UIHelper.dp2px(54f))
        }

        mBinding.ivVoice.setOnClickListener {
            mBinding.speakLayout.visibility = View.VISIBLE
            mBinding.keyBoardLayout.visibility = View.GONE
            KeyboardUtils.hideSoftInput(this)
            UIHelper.setMarginEnd(mBinding.aeeTs, UIHelper.dp2px(10f))
        }

        // The click listener is removed, and the touch listener returns true for every event, so
        // the whole press, move and release sequence reaches checkRecordState.
        mBinding.tvKeyBoard.setOnClickListener(null)
        mBinding.tvKeyBoard.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }

        mBinding.ivSend.setOnClickListener {
            // Passes ACTION_DOWN so a missing connection always shows its toast on a tap.
            // Whitespace-only input gets past the empty check here and is rejected in
            // sendQuestion.
            if (!checkConnect(MotionEvent.ACTION_DOWN)) {
                return@setOnClickListener
            }
            val reply = mBinding.chatInputEt.text.toString()
            if (TextUtils.isEmpty(reply)) {
                return@setOnClickListener
            }
            sendQuestion(reply)
            scrollToBottom()
            mBinding.chatInputEt.text?.clear()
            KeyboardUtils.hideSoftInput(this)
        }


        // Pads the container bottom by the reported keyboard height so the input row stays
        // visible, then scrolls to the newest row.
        KeyboardUtils.registerSoftInputChangedListener(window) { height ->
            mBinding.container.setPadding(0, 0, 0, height)
            scrollToBottom()
        }


        mBinding.chatContentRv.adapter = mAdapter
        mAdapter.setOnItemChildClickListener { _, view, position ->
            val chatItem: ChatEntity = mAdapter.getItem(position)
            when (view.id) {
                // Copies only when the answer is non-null; a row still waiting for its first chunk
                // has no answer.
                AiR.id.item_hs_chat_copy -> {
                    if (chatItem.answer != null) {
                        ClipboardUtils.copyText(chatItem.answer)
                        ToastUtils.showToast(getString(R.string.device_tip_2004))
                    }
                }
                // Retries the last row, whichever row's reset button was tapped.
                AiR.id.item_hs_chat_reset -> {
                    resetQuestion()
                }
                AiR.id.item_hs_chat_voice -> {
                    if (TextUtils.isEmpty(chatItem.answer)) {
                        return@setOnItemChildClickListener
                    }
                    // Same gate order as sendQuestion and resetQuestion. Another recorder being
                    // busy blocks the action unless the helper itself is recording, and after that
                    // any ongoing helper work blocks it.
                    if (!AiRobotHelper.isRecording && AiRobotHelper.isOtherWorking()) {
                        ToastUtils.showToast(getString(R.string.record_is_users))
                        return@setOnItemChildClickListener
                    }
                    if (AiRobotHelper.isWorking()) {
                        ToastUtils.showToast(getString(R.string.ai_robot_is_work))
                        return@setOnItemChildClickListener
                    }
                    // Toggles playback. A playing row is stopped and its flag cleared, using the
                    // "play" payload for a partial rebind. Otherwise playback starts for this
                    // position, and onTtsPlay marks the row as playing later. The !! holds because
                    // an empty answer returned earlier.
                    if (chatItem.isPlaying) {
                        ServiceManager.getAiService().stopPlayTts()
                        mAdapter.data[position].isPlaying = false
                        mAdapter.notifyItemChanged(position, "play")
                        DeviceBuryPointMgr.sendWearfitAiAnswerButton(2)
                    } else {
                        AiRobotHelper.startPlayTts(
                            position,
                            chatItem.languageId,
                            chatItem.answer!!
                        )
                        DeviceBuryPointMgr.sendWearfitAiAnswerButton(1)
                    }
                }
            }
        }

        // Loads the energy rule for the project id derived from the last device and hands the
        // result, possibly null, to aeeTs.
        ServiceManager.getAiPayService()
            .getRule(getProjectId(),
                object :
                    SimpleCallback<JacketRobotActivity, AiEnergyRule>(this) {
                    override fun onCallback(code: Int, data: AiEnergyRule?) {
                        mBinding.aeeTs.setData(data)
                    }
                })

        DeviceBuryPointMgr.sendWearfitAiPageExposure()
    }

    override fun loadData() {
        super.loadData()
        // A saved record is filled by the aiRecordLiveData observer. A new chat instead gets a
        // greeting row at index 0 with id -1 and an empty question. That row is why onBackPressed
        // requires more than one row and why saveVoiceRecord takes the title from data[1].
        if (mId > 0L) {
            mViewModel.requestAiRecord()
        } else {
            mAdapter.addData(0, ChatEntity(-1, "", "").apply {
                answer = getString(R.string.ai_robot_content)
            })
        }
    }

    override fun onResume() {
        super.onResume()
        // Re-applies this page's tag on every resume, including on return from the history screen.
        AiRobotHelper.setTag(mId.toString())
        PageEventManager.get().onPageStart(PageEventConstants.WEARFIT_AI_PAGE)
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause")
        PageEventManager.get().onPageEnd(PageEventConstants.WEARFIT_AI_PAGE)
    }

    override fun addObserve() {
        super.addObserve()
        // Only a true result finishes the screen; false leaves it open.
        mViewModel.saveAiRecordLiveData.observe(this) {
            if (it) {
                finish()
            }
        }
        mViewModel.aiRecordLiveData.observe(this) {
            // Picks the record whose id equals mId. If none matches, the screen and updateFlag
            // stay unchanged. Example: a match with 4 rows titled "A" gives updateFlag = (4, "A").
            val find = it.firstOrNull { item ->
                item.id == mId
            }
            if (find != null) {
                mBinding.tvTitle.text = find.title
                mTitle = find.title
                mAdapter.setList(find.data)

                updateFlag = Pair(find.data.size, mTitle)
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

        // Drops every pending message and callback on this handler.
        handler.removeCallbacksAndMessages(null)

        // Unregisters with the same key used in initData, then calls the helper's teardown and
        // stops TTS.
        AiRobotHelper.unregisterTranCallback(mId.toString())
        AiRobotHelper.onDestroy(false)

        ServiceManager.getAiService().stopPlayTts()
    }

    @Suppress("DEPRECATION")
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // A new chat prompts to save once it has more than the greeting row. A saved record
        // prompts only when something changed. Example: loaded as (4, "A"); one new question makes
        // 5 rows, so the dialog shows. Renaming the record to "B" alone also shows it. Otherwise
        // the screen closes normally.
        if (mAdapter.data.size > 1 && mId == 0L) {
            saveVoiceRecord()
            return
        }
        if (mId > 0L) {
            val update = updateFlag
            if (update != null) {
                if (update.first != mAdapter.data.size) {
                    saveVoiceRecord()
                    return
                }
                if (update.second != mTitle) {
                    saveVoiceRecord()
                    return
                }
            }
        }
        super.onBackPressed()
    }


    /**
     * isFirst forces a redraw; otherwise the view is updated only when isDown or isOut differs
     * from the last call. The label is ai_robot_btn_1 when down and out, ai_robot_btn_2 when down
     * and inside, and ai_robot_btn_3 when released. The tip bubble switches to its selected
     * drawables when isOut is true. The loading animation starts once on press and pauses on
     * release.
     */
    private fun refreshBottomUi(isFirst: Boolean, isDown: Boolean, isOut: Boolean) {
        if (isFirst || (mLastDown != isDown || mLastOut != isOut)) {
            mLastDown = isDown
            mLastOut = isOut

            mBinding.tvKeyBoard.setBackgroundResource(if (isDown) R.drawable.shape_e5e5e5_r12 else AiR.drawable.shape_chat_btn)
            mBinding.tvKeyBoard.setTextColor(
                ContextCompat.getColor(
                    this,
                    if (isDown) R.color.color_4D4D4D else R.color.white
                )
            )
            mBinding.tvKeyBoard.text =
                if (isDown) (if (isOut) getString(R.string.ai_robot_btn_1) else getString(R.string.ai_robot_btn_2)) else getString(
                    R.string.ai_robot_btn_3
                )
            mBinding.speakTipLayout.background = ContextCompat.getDrawable(
                this,
                if (isOut) AiR.drawable.shape_speak_tip_sel else AiR.drawable.shape_speak_tip_nor
            )
            mBinding.ivSpeakTriangle.setImageResource(if (isOut) AiR.drawable.ic_triangle_sel else R.drawable.ic_triangle_nor)
            mBinding.tvSpeakTip.text =
                getString(if (isOut) R.string.ai_robot_btn_4 else R.string.ai_robot_btn_5)
            mBinding.inputSpeakTipsView.visibility = if (isDown) View.VISIBLE else View.GONE
            if (isDown) {
                if (!mBinding.ivLoading.isAnimating) {
                    mBinding.ivLoading.playAnimation()
                }
            } else {
                mBinding.ivLoading.pauseAnimation()
            }
        }
    }

    // action: 0 按下，1 抬起/移动；state 为抬起/移动时的触摸状态
    private val mRecordHelp: RecordTouchHelper by lazy {
        // Action 0 starts recording under mId. For action 1, states 0 and 4 stop with false and
        // reset the button. States 1 and 2 keep the button pressed with isOut false or true. State
        // 3 stops with true and shows the released-but-out look.
        RecordTouchHelper(this) { action, state ->
            when (action) {
                0 -> {
                    AiRobotHelper.startRecord(mId.toString(), false)
                    refreshBottomUi(false, isDown = true, isOut = false)
                }

                1 -> {
                    when (state) {
                        0 -> {
                            refreshBottomUi(false, isDown = false, isOut = false)
                            AiRobotHelper.stopRecord(false)
                        }

                        1 -> {
                            refreshBottomUi(
                                false,
                                isDown = true,
                                isOut = false
                            )
                        }

                        2 -> {
                            refreshBottomUi(
                                false,
                                isDown = true,
                                isOut = true
                            )
                        }

                        3 -> {
                            refreshBottomUi(
                                false,
                                isDown = false,
                                isOut = true
                            )
                            AiRobotHelper.stopRecord(true)
                        }

                        4 -> {
                            refreshBottomUi(
                                false,
                                isDown = false,
                                isOut = false
                            )
                            AiRobotHelper.stopRecord(false)
                        }
                    }
                }
            }
        }
    }

    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        // Toasts in this method fire only on ACTION_DOWN, so one press gives one message instead
        // of one per move event.
        val isDown = motionEvent.action == MotionEvent.ACTION_DOWN

        //恢复超时标记
        if (isDown || motionEvent.action == MotionEvent.ACTION_UP || motionEvent.action == MotionEvent.ACTION_CANCEL) {
            isTimeout = false
        }

        if (isTimeout) {
            //录音时被超时回调被取消了，不再执行录音事件
            return
        }
        // Every early return here skips handlerInput, so RecordTouchHelper never sees the gesture
        // and no recording starts.
        if (Util.isTelephonyCalling(this)) {
            if (isDown) {
                Toast.makeText(
                    this,
                    getString(R.string.sound_record_telephone_tip),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        if (!checkConnect(motionEvent.action)) {
            return
        }
        if (AiRobotHelper.isWorking()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            }
            return
        }
        //设备录音中，或非AI录音中但有外部录音正在进行
        if ((AiRobotHelper.isRecording && AiRobotHelper.isFromDevice) || (!AiRobotHelper.isRecording && AiRobotHelper.isOtherWorking())) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }
        // Passes the view size along with the event to the touch helper.
        mRecordHelp.handlerInput(motionEvent, v.width, v.height)
    }


    /**
     * Returns false when Bluetooth is off, there is no current device, or that device is not
     * connected. Product ids 7 and 23 are checked through the headset service and all others
     * through the device service. No toast appears when there is no current device, and the other
     * toasts show only when the action is ACTION_DOWN.
     */
    private fun checkConnect(action: Int): Boolean {
        val isDown = action == MotionEvent.ACTION_DOWN
        if (!BleUtils.isBlueEnable()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.tip25))
            }
            return false
        }
        val lastDevice = DeviceDao.getCurrentDevice() ?: return false
        val isConnect =
            if (lastDevice.productId == 7 || lastDevice.productId == 23) {
                ServiceManager.getHeadsetService().isConnected(lastDevice.mac)
            } else {
                ServiceManager.getDeviceService().isConnected(lastDevice.mac)
            }
        if (!isConnect) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.connect_tip))
            }
            return false
        }
        return true
    }


    // region 对话列表相关

    fun scrollToBottom() {
        //延迟50ms再移动
        mBinding.chatContentRv.postDelayed({
            // Waits 50ms so newly added or grown rows are laid out, then scrolls by one list
            // height.
            mBinding.chatContentRv.smoothScrollBy(0, mBinding.chatContentRv.height)
        }, 50)
    }

    /**
     * Re-asks the last row's question. Setting the answer to null first makes refreshAnswer
     * replace the text with the first new chunk instead of appending to the old answer.
     */
    private fun resetQuestion() {
        if (mAdapter.data.isEmpty()) {
            return
        }
        if (!AiRobotHelper.isRecording && AiRobotHelper.isOtherWorking()) {
            ToastUtils.showToast(getString(R.string.record_is_users))
            return
        }
        if (AiRobotHelper.isWorking()) {
            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            return
        }
        val question = mAdapter.data[mAdapter.data.size - 1].question
        mAdapter.data[mAdapter.data.size - 1].answer = null
        mAdapter.notifyItemChanged(mAdapter.data.size - 1)
        AiRobotHelper.sendQuestion(mId.toString(), question)
        scrollToBottom()
        DeviceBuryPointMgr.sendWearfitAiAnswerButton(3)
    }

    private fun sendQuestion(question: String) {
        // Matches empty text or text made only of spaces. For example, "   " is rejected, while "
        // hi " is trimmed to "hi" before it is stored and sent.
        if ("^ *$".toRegex().matches(question)) {
            ToastUtils.showToast(getString(R.string.send_tips_empty))
            return
        }
        if (!AiRobotHelper.isRecording && AiRobotHelper.isOtherWorking()) {
            ToastUtils.showToast(getString(R.string.record_is_users))
            return
        }
        if (AiRobotHelper.isWorking()) {
            ToastUtils.showToast(getString(R.string.ai_robot_is_work))
            return
        }
        // Both text arguments get the same trimmed question. The analytics call below reports the
        // untrimmed length.
        val entity =
            ChatEntity(
                ChatEntity.generateId(),
                question.trim(),
                question.trim())
        mAdapter.addData(entity)
        AiRobotHelper.sendQuestion(mId.toString(), question.trim())
        DeviceBuryPointMgr.sendWearfitAiSendClick(1, question.length, 0)
    }

    /**
     * Builds a streamed answer on the last row. It returns early when the list is empty, the chunk
     * is empty, or the last row has no question, as with the greeting row. The first chunk
     * replaces a null answer and rebinds the row; later chunks are appended. Example: chunks "Hel"
     * then "lo" give "Hello".
     */
    private fun refreshAnswer(replyContent: String) {
        val list: List<ChatEntity> = mAdapter.data
        if (CollectionUtils.isEmpty(list)) {
            LogUtils.i(TAG, "refreshAnswer  list is null ")
            return
        }
        if (TextUtils.isEmpty(replyContent)) {
            LogUtils.i(TAG, "refreshAnswer  replyContent isEmpty ")
            return
        }
        val lastChat = list.last()
        if (TextUtils.isEmpty(lastChat.question)) {
            LogUtils.i(TAG, "refreshAnswer question isEmpty ")
            return
        }
        if (lastChat.answer == null) {
            lastChat.answer = replyContent
            mAdapter.notifyItemChanged(list.lastIndex)
        } else {
            lastChat.answer = lastChat.answer + replyContent
            mAdapter.refreshLastText()
        }
    }

    // endregion

    private val mAiRobotCallback: AiRobotCallback = object : AiRobotCallback {

        override fun onTtsPlayState(state: Int) {
            LogUtils.i(TAG, "onTtsPlayState state = $state")
            // States 10 and 13 are ignored. Any other state clears the playing flag on the last
            // row.
            if (state == 10 || state == 13) {
                return
            }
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

        // The recognised text becomes a new question row, which the streamed answer then fills.
        // The tag is re-applied under mId first.
        override fun onRecordSuccess(result: String) {
            LogUtils.i(TAG, "onRecordSuccess result = $result")
            AiRobotHelper.setTag(mId.toString())
            runOnUiThread {
                refreshBottomUi(
                    false,
                    isDown = false,
                    isOut = false
                )
                mAdapter.addData(ChatEntity(ChatEntity.generateId(), result, result))
            }
            DeviceBuryPointMgr.sendWearfitAiSendClick(2, result.length, AiRobotHelper.recordDuration)
        }

        override fun onAnswerStart() {
            runOnUiThread {
                scrollToBottom()
            }
        }

        override fun onAnswering(content: String) {
            runOnUiThread {
                refreshAnswer(content)
                scrollToBottom()
            }
        }

        // Marks the last row complete, stores its language, rebinds every row, then plays the
        // finished answer aloud for that row.
        override fun onAnswerComplete(content: String, languageId: Int) {
            runOnUiThread {
                val lastIndex = mAdapter.data.size - 1
                mAdapter.data[lastIndex].isComplete = true
                mAdapter.data[lastIndex].languageId = languageId
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
                scrollToBottom()
                AiRobotHelper.startPlayTts(
                    lastIndex,
                    languageId,
                    mAdapter.data[lastIndex].answer!!
                )
            }
            DeviceBuryPointMgr.sendWearfitAiAnswer(content.length)
        }

        override fun onTtsPlay(position: Int) {
            LogUtils.d(TAG, "onTtsPlay")
            runOnUiThread {
                if (mAdapter.data.isNotEmpty()) {
                    if (position < mAdapter.data.size) {
                        // A negative position means the last row. Positions at or beyond the list
                        // size are ignored.
                        val pos = if (position < 0) mAdapter.data.size - 1 else position
                        mAdapter.data[pos].isPlaying = true
                        mAdapter.notifyItemChanged(position, "play")
                    }
                }
            }
        }

        // Flags the last row as failed and replaces its answer with the error string, so a later
        // reset can retry it.
        override fun onAnswerFail(msg: String) {
            LogUtils.e(TAG, "onAnswerFail msg = $msg")
            runOnUiThread {
                mAdapter.data[mAdapter.data.size - 1].isFail = true
                mAdapter.data[mAdapter.data.size - 1].answer =
                    getString(R.string.tip_1026_1)
                mAdapter.notifyItemRangeChanged(0, mAdapter.data.size)
                scrollToBottom()
            }
        }

        override fun onRecordStart() {
            LogUtils.d(TAG, "onRecordStart")
            // Resets the flag so a failure during this recording shows a toast again.
            isCancelRecord = false
        }

        override fun onRecordFail(msg: String) {
            LogUtils.e(TAG, "onRecordFail msg = $msg")
            if (!isCancelRecord) {
                ToastUtils.showToast(getString(R.string.sound_record_fail))
            }
            runOnUiThread {
                refreshBottomUi(
                    false,
                    isDown = false,
                    isOut = false
                )
            }
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            runOnUiThread {
                refreshBottomUi(
                    false,
                    isDown = false,
                    isOut = false
                )
            }
            // From here until the next onRecordStart, failure reports are silent.
            isCancelRecord = true
        }

        // Shows the energy tip dialog from the pay service and returns the button to its released
        // look.
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            ServiceManager.getAiPayService()
                .getEnergyTipDialog(context).show()
            refreshBottomUi(
                false,
                isDown = false,
                isOut = false
            )
        }

        override fun onRecordTimeout() {
            isTimeout = true
        }
    }


    /**
     * Red discards the chat and finishes without saving. Green saves, and the saveAiRecordLiveData
     * observer finishes the screen on success. With no title, the question of data[1] is used; on
     * a new chat, that is the first row after the greeting. The last row is marked complete before
     * the list is handed to the view model.
     */
    private fun saveVoiceRecord() {
        val ss = arrayOf<String>(
            getString(R.string.qinyou_quxiao),
            getString(R.string.assistant_baocun)
        )

        val dialog = CommonCenterTipDialog(
            this,
            getString(R.string.sound_save_record),
            getString(R.string.sound_save_current_record),
            ss
        )
        dialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            override fun onRed() {
                dialog.dismiss()
                finish()
            }

            override fun onGreen() {
                if (TextUtils.isEmpty(mTitle)) {
                    mTitle = mAdapter.data[1].question
                }
                mAdapter.data[mAdapter.data.size - 1].isComplete = true
                mViewModel.saveAiRecord(mId, mTitle, mAdapter.data)
            }
        })
        dialog.show()
    }

    /**
     * Changes only the in-memory title and the header. It is stored only through the save prompt,
     * which appears because mTitle now differs from updateFlag.
     */
    private fun editRecordTitle() {
        RecordEditDialog(this, mTitle) {
            mTitle = it
            mBinding.tvTitle.text = it
        }.show()
    }

    /**
     * Maps the last device's productId to the project id used for the energy rule. Example:
     * productId 11 gives 61. With no last device, or an unlisted id, it returns 44. This uses
     * getLastDevice, while checkConnect uses getCurrentDevice.
     */
    private fun getProjectId(): Int {
        val device = DeviceDao.getLastDevice() ?: return 44
        return when (device.productId) {
            11 -> {
                61
            }
            12 -> {
                43
            }
            2 -> {
                13
            }
            15 -> {
                81007
            }
            14 -> {
                80007
            }
            7 -> {
                19
            }
            25 -> {
                88108
            }
            23 -> {
                88009
            }
            else -> {
                44
            }
        }
    }

}
