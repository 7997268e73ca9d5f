/*
 * Runs the health-category chat screen: a question typed in, tapped from a template list or spoken
 * and recognized is appended to chatList, sent through WeikeChatGpt, and the streamed answer is
 * written into that same last entry. chatList is the list shown by chatAdapter, and every answer
 * callback, language detection result and cache save acts on its last element. A device callback
 * registered in initViews and removed in onDestroy feeds the same failure, chunk and completion
 * handling. Finished answers get their language detected by a signed GET request, and the returned
 * code is later used for text-to-speech playback. Reminder times on entries are kept in step with
 * ChatGptCacheMgr notes.
 */
package com.tormeria.module.gpt.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.RetrofitManager
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceSettingDao
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.SignatureUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.HideKeyboardUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.adapter.ChatAdapter
import com.tormeria.module.gpt.adapter.ChatTemplateAdapter
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.databinding.ActivityHealthChatBinding
import com.tormeria.module.gpt.entity.ChatGptEntity
import com.tormeria.module.gpt.utils.ChatDeviceHelper
import com.tormeria.module.gpt.utils.ChatGptCacheMgr
import com.tormeria.module.gpt.utils.TQHelper
import com.tormeria.module.gpt.view.RemindTimeDialog
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Properties declared further down (adapters, chatList, timer, launcher) are initialized when the
 * activity is constructed, before the base class calls initViews, so the init methods can use
 * them.
 */
class HealthChatActivity : BaseActivity<BaseViewModel, ActivityHealthChatBinding>() {
    /**
     * Time in ms of the last press on the talk button; a release less than 1000 ms later is
     * treated as too short.
     */
    private var recordShortTime = 0L
    /**
     * Set when the 60-step countdown ends the recording by itself, so the user's later real
     * release only clears the flag instead of stopping twice.
     */
    private var isTimeout = false
    /**
     * Permission result taken on each press; a release does nothing unless the press found
     * permission.
     */
    private var havePermissions = false
    /**
     * Order matters: the device callback is registered first, initContent restores the cached last
     * entry, and the layout listener watches for keyboard-driven height changes.
     */
    override fun initViews() {
        setStatusBarColor(false)
        ChatDeviceHelper.register(ChatGptClassify.CLASSIFY_HEALTH, deviceCallback)
        mBinding.qtTitle.setPadding(0, 0, 0, 0)
        mBinding.qtTitle.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickMenu() {
                // A RESULT_OK from this screen makes the launcher re-read reminder notes through
                // refreshRemind.
                launch.launch(Intent(context, CollectActivity::class.java))
            }

            override fun onClickBack() {
                finish()
            }
        })

        initTemplate()
        initContent()
        initInputView()
        // Fires on every layout pass; possiblyResizeChildOfContent only acts when the visible
        // height has changed.
        mBinding.healthChatLayout.viewTreeObserver.addOnGlobalLayoutListener { possiblyResizeChildOfContent() }
        mWindowHeight = UIHelper.getWindowHeight(context)

    }
    /**
     * Main-looper handler used to move speech recognition results onto the UI thread before views
     * are touched.
     */
    private val handler = Handler(Looper.getMainLooper())
    val chatAdapter = ChatAdapter()
    private fun initTemplate() {
        mBinding.rvTemplateQuestion.layoutManager = LinearLayoutManager(context)
        mBinding.rvTemplateQuestion.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvTemplateQuestion.setAdapter(templateAdapter)
        // Starts with the default health template questions; the refresh link swaps in a list
        // chosen for the current locale.
        templateAdapter.setList(TQHelper.getHealthList())
        templateAdapter.setOnItemClickListener { _, _, position ->
            startQuestion(templateAdapter.data[position].content)
        }
        mBinding.tvRefreshTemplate.setOnClickListener {
            val locale = Locale.getDefault()
            templateAdapter.setList(TQHelper.refreshHealth(locale))
        }
    }

    /**
     * Item child clicks are dispatched by view id, and the cached last conversation is restored
     * once the adapter is attached.
     */
    private fun initContent() {
        mBinding.qtGptRv.layoutManager = LinearLayoutManager(context)
        mBinding.qtGptRv.adapter = chatAdapter

        chatAdapter.setOnItemChildClickListener { _, view, position ->
            val entity = chatAdapter.getItem(position)
            when (view.id) {
                R.id.item_chat_gpt_remind -> {
                    switchRemind(position, entity)
                }

                R.id.item_chat_gpt_share -> {
                    ShareUtils.shareTextUrl(context, "", entity.answer);
                }

                // Re-asks the last question by dropping the last entry and sending its text again.
                // It acts on chatList.last(), not on the clicked row, and is ignored while a query
                // is running.
                R.id.item_chat_user_again -> {
                    if (WeikeChatGpt.isWorking()) return@setOnItemChildClickListener
                    val last = chatList.last()
                    chatList.removeAt(chatList.lastIndex)
                    startQuestion(last.question)
                }
                R.id.iv_chat_gpt_play -> {
                    // Only stopping clears isPlaying here; starting relies on ttsPlayCallback to
                    // mark the entry once the service reports back.
                    if (entity.isPlaying) {
                        ServiceManager.getTtsService().releaseTextSocket()
                        entity.isPlaying = false
                        chatAdapter.notifyDataSetChanged()
                    } else {
                        ServiceManager.getTtsService()
                            .playTextSocket(
                                entity.answer!!,
                                entity.languageCode,
                                entity.id.toString(),
                                ttsPlayCallback
                            )
                    }

                }
            }
        }
        initLastData()
    }

    private fun initLastData() {
        val entity = ChatGptCacheMgr.getLastEntity(ChatGptClassify.CLASSIFY_HEALTH)
        // An answer of "-1" is the failure marker set by the query and device callbacks, so failed
        // or empty answers are not restored.
        if (entity != null && !TextUtils.isEmpty(entity.answer) && entity.answer != "-1") {
            if (entity.todoTime < System.currentTimeMillis() / 1000) {
                entity.todoTime = 0
            }
            chatList.add(entity)
            chatAdapter.setList(chatList)
            // A restored entry without a language code gets detection run again so playback has a
            // language.
            if (TextUtils.isEmpty(entity.languageCode)) {
                languageDetection(entity.answer)
            }
            refreshRemind()
        }
    }

    /**
     * Toggles a reminder: an existing time is removed, otherwise the dialog sets one. Only the
     * last entry is saved back, because the cache holds just the last entity.
     */
    private fun switchRemind(position: Int, entity: ChatGptEntity) {
        val isLast = position == chatList.lastIndex
        if (entity.todoTime > 0) {
            ChatGptCacheMgr.removeNote(entity)
            chatAdapter.notifyItemChanged(position)
            if (isLast) {
                ChatGptCacheMgr.saveLastEntity(entity)
            }
        } else {
            RemindTimeDialog.showDialog(context, entity, object : BaseCallback<Boolean>() {
                override fun callback(code: Int, t: Boolean) {
                    chatAdapter.notifyItemChanged(position)
                    if (isLast) {
                        ChatGptCacheMgr.saveLastEntity(entity)
                    }
                }
            })
        }
    }


    private fun initInputView() {
        // The tag holds the current mode as a Boolean and starts false. A click while it is false
        // shows the mic icon and the text field, hides the talk button, then flips the tag.
        mBinding.chatGptSwitch.tag = false
        mBinding.chatGptSwitch.setOnClickListener {
            val isClickVoice = mBinding.chatGptSwitch.tag == false
            mBinding.chatGptSwitch.setImageResource(if (isClickVoice) R.drawable.ic_gpt_mic else R.drawable.ic_gpt_keybord)
            mBinding.qtGptSpeak.visibility = if (isClickVoice) View.GONE else View.VISIBLE
            mBinding.qtGptInput.visibility = if (isClickVoice) View.VISIBLE else View.GONE
            mBinding.chatGptSwitch.tag = !(mBinding.chatGptSwitch.tag as Boolean)
        }
        mBinding.qtGptSend.setOnClickListener {
            // The field is cleared even when startQuestion rejects the text.
            startQuestion(mBinding.qtGptInput.text.toString())
            mBinding.qtGptInput.setText("")
        }
        mBinding.qtVoiceRecord.voiceRecordCenterCancel.setOnClickListener {
            speakCancel()
        }
        mBinding.qtVoiceRecord.voiceRecordCancel.setOnClickListener {
            speakCancel()
        }
        mBinding.qtVoiceRecord.qtVoiceSend.setOnClickListener {
            startQuestion(mBinding.qtVoiceRecord.etVoiceRecord.text.toString())
            mBinding.qtVoiceRecord.etVoiceRecord.setText("")
            // Restores pass-through touches on the overlay, which consumed every touch while
            // recording.
            mBinding.qtBg.setOnTouchListener { _, _ ->
                false
            }
            mBinding.qtBg.visibility = View.GONE
        }
        // Returns true so the button keeps receiving events after ACTION_DOWN; speakTouch reacts
        // only to DOWN and UP, so MOVE and CANCEL are ignored.
        mBinding.qtGptSpeak.setOnTouchListener { _, event ->
            speakTouch(event.action)
            true
        }
    }

    /**
     * Abandons the recording: stops the countdown, resets the recorder and returns to the normal
     * input bar with the overlay hidden and non-blocking.
     */
    private fun speakCancel() {
        timerUtil.cancel()
        RecordAudioUtil.resetRecord()
        mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.GONE
        mBinding.inputLayout.visibility = View.VISIBLE
        mBinding.qtBg.setOnTouchListener { _, _ ->
            false
        }
        mBinding.qtBg.visibility = View.GONE
    }

    private val timerUtil = RxTimerUtil()
    private fun recordCountDown() {
        isTimeout = false
        // The code treats num as seconds remaining. At 1 or less the recording is ended; from 11
        // down to 2 the label shows num - 1, so num 11 shows 10.
        timerUtil.interval(1, 60) { num ->
            if (num <= 1) {
                // The synthetic release runs first, while isTimeout is still false, so the normal
                // stop path runs once; the user's real lift then only resets the flag.
                speakTouch(MotionEvent.ACTION_UP)
                isTimeout = true
            } else if (num <= 11) {
                mBinding.qtVoiceRecord.etVoiceCountDown.text =
                    getString(
                        com.tormeria.commonui.R.string.chat_gpt_record_count_down,
                        num - 1
                    )
            }
        }
    }

    /**
     * Drives hold-to-talk: a press starts recording and the countdown, and a release either aborts
     * a short press or stops recording and waits for recognition.
     */
    private fun speakTouch(action: Int) {
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                recordShortTime = System.currentTimeMillis()
                LogUtils.i(TAG, "speakTouch ACTION_DOWN")
                havePermissions = PermissionsManager.checkPermission(
                    Manifest.permission.RECORD_AUDIO
                )
                // Without permission, the press only requests it and nothing is recorded;
                // onGranted is empty, so the user has to press again.
                if (!havePermissions) {
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                        override fun onDenied() {
                            CommonTipDialog.showPermissionsTip(context, null)
                        }

                        override fun onGranted() {
                        }
                    }, Manifest.permission.RECORD_AUDIO)
                } else {
                    recordCountDown()
                    // While recording, the overlay consumes all touches so the rest of the screen
                    // cannot be used.
                    mBinding.qtBg.setOnTouchListener { _, _ ->
                        true
                    }
                    mBinding.qtBg.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.voiceRecordStart.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.etVoiceCountDown.visibility = View.VISIBLE
                    mBinding.inputLayout.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.voiceStateTv.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.voiceRecording.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.voiceRecording.playAnimation()
                    mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = false
                    mBinding.qtVoiceRecord.voiceRecordTouchTips.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.qtVoiceSend.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.voiceRecordCancel.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.voiceRecordCenterCancel.visibility = View.VISIBLE
                    val layoutParams =
                        mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams as ViewGroup.MarginLayoutParams
                    // The centered cancel button sits 26dp from the bottom while recording and is
                    // moved to 66dp once recording stops.
                    layoutParams.bottomMargin = UIHelper.dp2px(26f)
                    mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams =
                        layoutParams
                    startRecord()
                }
            }

            MotionEvent.ACTION_UP -> {
                LogUtils.i(TAG, "speakTouch ACTION_UP $isTimeout")
                if (havePermissions) {
                    // For example, a press at 1000 ms and a release at 1800 ms give 800 < 1000, so
                    // the recording is discarded with a toast.
                    if (System.currentTimeMillis() - recordShortTime < 1000) {
                        LogUtils.i(TAG, "1111")
                        timerUtil.cancel()
                        mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.GONE
                        mBinding.inputLayout.visibility = View.VISIBLE
                        mBinding.qtBg.setOnTouchListener { _, _ ->
                            false
                        }
                        mBinding.qtBg.visibility = View.GONE
                        mBinding.qtVoiceRecord.voiceStateTv.visibility = View.GONE
                        ToastUtils.showToast(getString(com.tormeria.commonui.R.string.chat_gpt_short_speak))
                        RecordAudioUtil.resetRecord()
                    } else if (isTimeout) {
                        isTimeout = false
                    } else {
                        timerUtil.cancel()
                        mBinding.qtVoiceRecord.voiceRecordStart.visibility = View.GONE
                        val layoutParams =
                            mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams as ViewGroup.MarginLayoutParams
                        layoutParams.bottomMargin = UIHelper.dp2px(66f)
                        mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams =
                            layoutParams
                        mBinding.qtVoiceRecord.etVoiceCountDown.visibility = View.GONE
                        mBinding.qtVoiceRecord.etVoiceCountDown.text = ""
                        mBinding.qtVoiceRecord.etVoiceRecord.clearFocus()
                        mBinding.qtVoiceRecord.voiceStateTv.visibility = View.VISIBLE
                        RecordAudioUtil.stopRecord()
                    }
                }
            }
        }
    }

    /**
     * Clears the previous text and starts recording. Recognition only starts if the recorder
     * reports success; on failure it just logs and the UI stays in its recording state.
     */
    private fun startRecord() {
        mBinding.qtVoiceRecord.etVoiceRecord.setText("")
        RecordAudioUtil.startRecord(
            99,
            context,
            object : BaseCallback<Boolean>() {
                override fun callback(code: Int, isSuccess: Boolean) {
                    if (!isSuccess) {
                        LogUtils.i(TAG, "handlerRecord record audio fail")
                        return
                    }
                    startAsr()
                }
            })
    }

    private fun startAsr() {
        // The recognition language comes from the settings of the last connected device.
        val mac = DeviceDao.getLastDeviceMac()
        val language = DeviceSettingDao.getDeviceSettingModel(mac).language
        val ttsService = ServiceManager.getTtsService()
        ttsService.startRecognition(language!!, object : AsrCallback {
            override fun onProcess(text: String) {

            }

            override fun onComplete(content: String) {
                // Both outcomes are posted to the main-looper handler before views change.
                handler.post {
                    setTtsSuccessText(content)
                }
            }

            override fun onFail(code: Int, msg: String) {
                LogUtils.w(TAG, "onFail")
                handler.post {
                    setTtsFailText()
                }
            }

        })
    }

    /**
     * On failure, the field shows a centered, non-editable network error, and the send button
     * stays hidden so only cancel is offered.
     */
    private fun setTtsFailText() {
        mBinding.qtVoiceRecord.voiceRecording.pauseAnimation()
        mBinding.qtVoiceRecord.voiceRecording.visibility = View.GONE
        mBinding.qtVoiceRecord.voiceStateTv.visibility = View.GONE
        mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = false
        mBinding.qtVoiceRecord.etVoiceRecord.gravity = Gravity.CENTER
        mBinding.qtVoiceRecord.etVoiceRecord.setText(
            getString(
                com.tormeria.commonui.R.string.chat_gpt_network_err
            )
        )
        mBinding.qtVoiceRecord.voiceRecordTouchTips.visibility = View.INVISIBLE
    }

    /**
     * An empty result shows a disabled hint. A non-empty result becomes editable and shows send
     * and cancel, so the user can correct it before sending.
     */
    private fun setTtsSuccessText(text: String) {
        var inputContent = text
        mBinding.qtVoiceRecord.voiceRecording.pauseAnimation()
        mBinding.qtVoiceRecord.voiceRecording.visibility = View.GONE
        mBinding.qtVoiceRecord.voiceStateTv.visibility = View.GONE
        if (TextUtils.isEmpty(inputContent)) {
            mBinding.qtVoiceRecord.etVoiceRecord.gravity = Gravity.CENTER
            mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = false
            inputContent = getString(com.tormeria.commonui.R.string.chat_gpt_recognize_content)
        } else {
            mBinding.qtVoiceRecord.etVoiceRecord.gravity = Gravity.NO_GRAVITY
            mBinding.qtVoiceRecord.qtVoiceSend.visibility = View.VISIBLE
            mBinding.qtVoiceRecord.voiceRecordCancel.visibility = View.VISIBLE
            mBinding.qtVoiceRecord.voiceRecordCenterCancel.visibility = View.INVISIBLE
            mBinding.qtVoiceRecord.voiceRecordTouchTips.visibility = View.VISIBLE
            mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = true
        }
        mBinding.qtVoiceRecord.etVoiceRecord.setText(inputContent)
    }

    /**
     * Empty text only refreshes the last row. Otherwise at most the first 20 characters are sent,
     * with newlines removed after cutting, so a 30-character answer yields its first 20 characters
     * or fewer.
     */
    private fun languageDetection(text: String?) {
        if (TextUtils.isEmpty(text)) {
            LogUtils.w(TAG, "languageDetection text isEmpty")
            chatAdapter.notifyItemChanged(chatList.lastIndex)
            return
        }
        startLanguageDetection((if (text!!.length > 20) text.subSequence(0, 20).toString() else text).replace("\n", ""))
    }

    private fun startQuestion(question: String) {
        // Matches an empty string or spaces only. "   " shows the empty-input toast; tabs or
        // newlines alone do not match.
        if (Regex("^ *$").matches(question)) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.send_tips_empty))
            return
        }
        if (TextUtils.isEmpty(question)) return
        // Only one query runs at a time; a question sent while one is running is dropped silently.
        if (WeikeChatGpt.isWorking()) {
            LogUtils.i(TAG, "isWorking true")
            return
        }
        mBinding.llTemplate.visibility = View.GONE
        mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.GONE
        mBinding.inputLayout.visibility = View.VISIBLE
        val entity = ChatGptEntity(
            ChatGptEntity.generateId(),
            ChatGptClassify.CLASSIFY_HEALTH,
            question,
            question
        )
        // The new entry becomes the last element, which every callback below writes into.
        chatList.add(entity)
        chatAdapter.setList(chatList)
        scrollToBottom()
        val projectId = getProjectId()
        // Code -1 marks the answer "-1", code 0 appends a streamed chunk, and any other code marks
        // completion and starts language detection. Failure and completion re-save the entry, but
        // chunks are not saved.
        WeikeChatGpt.startQuery(projectId, question, object : BaseCallback<String>() {
            override fun callback(code: Int, str: String) {
                if (code == -1) {
                    chatList.last().answer = "-1"
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                    ChatGptCacheMgr.saveLastEntity(chatList.last())
                } else if (code == 0) {
                    showGptReplySteam(str)
                } else {
                    chatList.last().isComplete = true
                    languageDetection(chatList.last().answer)
                    ChatGptCacheMgr.saveLastEntity(chatList.last())
                }
                scrollToBottom()
            }

        })
        // The question is cached at once without an answer, so a restart can find it even before
        // any reply arrives.
        ChatGptCacheMgr.saveLastEntity(entity)
    }


    /**
     * The first chunk sets the answer and refreshes the whole row; later chunks are appended and
     * only the last text is refreshed. "Hel" then "lo" gives "Hello".
     */
    private fun showGptReplySteam(replyContent: String) {
        if (CollectionUtils.isEmpty(chatList)) {
            LogUtils.i(TAG, "showGptReplySteam  list is null ")
            return
        }

        if (TextUtils.isEmpty(replyContent)) {
            LogUtils.i(TAG, "showGptReplySteam  replyContent isEmpty ")
            return
        }
        val entity = chatList.last()
        if (entity.answer == null) {
            entity.answer = replyContent
            chatAdapter.notifyItemChanged(chatList.size - 1)
        } else {
            entity.answer = entity.answer + replyContent
            chatAdapter.refreshLastText()
        }
    }

    /**
     * The 50 ms delay lets the list lay out new content first; scrolling by the full content
     * height is enough to reach the bottom.
     */
    fun scrollToBottom() {
        mBinding.healthChatLayout.postDelayed({
            mBinding.healthChatLayout.smoothScrollBy(0, mBinding.healthChatContentLayout.height)
        }, 50)
    }

    private fun refreshRemind() {
        val notes = ChatGptCacheMgr.getNotes()
        for (entity in chatList) entity.todoTime = 0
        if (CollectionUtils.isNotEmpty(notes)) {
            for (entity in notes) {
                val find = chatList.find {
                    it.id == entity.id
                }
                find?.todoTime = entity.todoTime
            }
        }
        chatAdapter.notifyDataSetChanged()
    }

    private var usableHeightPrevious = 0
    /**
     * Holds the visible height while the keyboard is judged to be shown, otherwise the full window
     * height.
     */
    private var mWindowHeight = 0
    private fun possiblyResizeChildOfContent() {
        val usableHeight: Int = computeUsableHeight()
        if (usableHeight != usableHeightPrevious) {

            //被遮挡高度超过根布局的四分之一时视为软键盘弹出
            val heightDifference: Int =
                mBinding.healthChatLayout.rootView.height - usableHeight
            // For example, a root of 2000 with a usable height of 1200 gives a difference of 800 >
            // 500, so the keyboard counts as shown and 1200 is kept.
            val equalsHeight = mBinding.healthChatLayout.rootView.height / 4
            mWindowHeight = if (heightDifference > equalsHeight) {
                usableHeight
            } else {
                UIHelper.getWindowHeight(context)
            }
            // Scrolls on each change so the latest message stays visible above the keyboard.
            scrollToBottom()
            mBinding.healthChatLayout.requestLayout()
            usableHeightPrevious = usableHeight
        }
    }

    /**
     * Height of the window's visible frame, which shrinks by the area the soft keyboard covers.
     */
    private fun computeUsableHeight(): Int {
        val r = Rect()
        mBinding.healthChatLayout.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    /**
     * On each press, HideKeyboardUtils decides from the focused view and the touch whether to hide
     * the keyboard; the event is always passed on.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v = (context as? Activity)?.currentFocus
            if (HideKeyboardUtils.isShouldHideKeyboard(v, me)) {
                HideKeyboardUtils.hideKeyboard(this, v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }


    /**
     * Playback results are posted to the main thread before rows are updated.
     */
    private val ttsPlayCallback = object : SimpleCallback<HealthChatActivity, String>(this) {
        override fun onCallback(code: Int, t: String) {
            ThreadUtils.getMainHandler().post {
                handlerTtsPlay(code, t)
            }
        }
    }

    /**
     * Clears every playing flag. A non-zero code only redraws; code 0 marks the entry whose id
     * string equals the tag, so tag "42" marks the entry with id 42.
     */
    private fun handlerTtsPlay(code: Int, tag: String) {
        for (entity in chatAdapter.data) {
            entity.isPlaying = false
        }
        if (code != 0) {
            chatAdapter.notifyDataSetChanged()
            return
        }
        val find = chatAdapter.data.find {
            tag == it.id.toString()
        }
        for (entity in chatAdapter.data) {
            entity.isPlaying = false
        }
        find ?: return
        find.isPlaying = true
        chatAdapter.notifyDataSetChanged()
    }


    /**
     * Stops the countdown, releases the speech socket and unregisters from device updates so
     * callbacks stop targeting this screen.
     */
    override fun onDestroy() {
        super.onDestroy()
        timerUtil.cancel()
        ServiceManager.getTtsService().releaseTextSocket()
        ChatDeviceHelper.unregister(ChatGptClassify.CLASSIFY_HEALTH)
    }

    /**
     * Builds the request parameters, signs them for a GET, and calls the language detection API on
     * the IO dispatcher. A signing error just refreshes the last row and skips the request.
     */
    private fun startLanguageDetection(text: String) {
        val map: MutableMap<String, String> = HashMap()
        map["Format"] = "JSON"
        map["Version"] = "2018-10-12"
        map["AccessKeyId"] = "YOUR_ACCESS_KEY_ID"
        map["SignatureMethod"] = "HMAC-SHA1"
        // Each request has a fresh UTC timestamp and a random nonce.
        map["Timestamp"] = toUTCString(Date())
        map["SignatureVersion"] = "1.0"
        map["SignatureNonce"] = UUID.randomUUID().toString()
        map["Action"] = "GetDetectLanguage"
        map["SourceText"] = text
        val signature: String
        try {
            signature = SignatureUtils.generate(
                "GET",
                map,
                "YOUR_ACCESS_KEY_SECRET"
            )
            // The signature is added to the same map, so it is encoded into the query string with
            // the other parameters.
            map["Signature"] = signature
        } catch (e: Exception) {
            LogUtils.i(TAG, "startLanguageDetection signature generation fail")
            chatAdapter.notifyItemChanged(chatList.lastIndex)
            return
        }
        val url = "https://mt.aliyuncs.com/?" + generateSignature(map)
        LogUtils.i(TAG, "url $url")

        GlobalScope.launch(Dispatchers.IO) {
            try {
                val getDetectLanguage =
                    RetrofitManager.getInstance().apiBaiduGpt.getDetectLanguage(url)
                LogUtils.i(TAG, "startLanguageDetection result $getDetectLanguage")
                withContext(Dispatchers.Main) {
                    // The detected code is written to whatever entry is last when the response
                    // arrives.
                    chatList.lastOrNull()?.languageCode = getDetectLanguage.detectedLanguage
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                }
            } catch (e: Exception) {
                // On any request or parsing error the language code stays unset and only the row
                // is redrawn.
                LogUtils.i(TAG, "startLanguageDetection e " + e.message)
                withContext(Dispatchers.Main) {
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                }
            }
        }
    }

    private fun generateSignature(data: Map<String, String>): String {
        // Keys are sorted in natural String order and joined as key=value (value percent-encoded)
        // with "&", and no "&" follows the last pair. For example, {B=2, A=1} becomes "A=1&B=2".
        val sortedKeys: Array<String> = data.keys.toTypedArray()
        Arrays.sort(sortedKeys)
        val query = StringBuilder()
        var pair: String
        var key: String?
        var value: String?
        for (i in sortedKeys.indices) {
            key = sortedKeys[i]
            value = data[key]
            // URLEncoder turns spaces into "+", which is replaced with "%20", so the value "a b"
            // becomes "a%20b".
            pair = key + "=" + URLEncoder.encode(value, "UTF-8").replace("+", "%20")
            query.append(pair)
            if (i < sortedKeys.size - 1) query.append("&")
        }
        return query.toString()
    }

    /**
     * Formats as yyyy-MM-ddTHH:mm:ssZ in a zero-offset zone; Locale.US keeps the digits ASCII on
     * any device locale.
     */
    private fun toUTCString(date: Date): String {
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        sdf.timeZone = SimpleTimeZone(0, "UTC")
        return sdf.format(date)
    }

    private val templateAdapter = ChatTemplateAdapter()
    /**
     * Shared message list handed to chatAdapter; its last element is always the entry being
     * answered.
     */
    val chatList: MutableList<ChatGptEntity> = ArrayList()
    /**
     * Registered as a property so the launcher exists before the activity starts, as the result
     * API requires.
     */
    private val launch =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.resultCode == Activity.RESULT_OK) {
                refreshRemind()
            }
        }

    /**
     * Picks the project id for startQuery from the last device's productId; with no device it
     * returns 22.
     */
    private fun getProjectId(): Int {
        val device = DeviceDao.getLastDevice()
        if (device == null) return 22
        return if (device.productId == 17) 82001 else 22
    }

    /**
     * Handles answers that arrive from the device side, using the same codes as the query callback
     * but without saving to the cache.
     */
    private val deviceCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, str: String) {
            val last = chatList.lastOrNull()
            val cacheEntity = ChatGptCacheMgr.getLastEntity(ChatGptClassify.CLASSIFY_HEALTH)!!
            // Appends the cached last entry when the list is empty or ends with a different id, so
            // the updates below land on the right entry.
            if (last == null || last.id != cacheEntity.id) {
                chatList.add(cacheEntity)
                chatAdapter.setList(chatList)
            }
            when (code) {
                -1 -> {
                    chatList.last().answer = "-1"
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                }

                0 -> showGptReplySteam(str)
                // Only code 1 completes here; codes other than -1, 0 and 1 just scroll.
                1 -> {
                    chatList.last().isComplete = true
                    languageDetection(chatList.last().answer)
                }
            }
            scrollToBottom()
        }
    }
}
