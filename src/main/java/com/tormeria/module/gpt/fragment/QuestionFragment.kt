/*
 * Runs a question-and-answer chat screen. A question can be typed, picked from a template, or
 * held-to-speak and turned into text; it is appended to chatList and sent to WeikeChatGpt, whose
 * callback grows or ends the answer on the last entry. Answers that come from a device arrive
 * through ChatDeviceHelper into deviceCallback and go down the same path. A finished answer gets a
 * language code from a signed HTTP detection request, and TTS playback uses that code. The latest
 * entry is cached in ChatGptCacheMgr so initLastData can restore it, and reminder times are
 * re-synced from its notes.
 */
package com.tormeria.module.gpt.fragment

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
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ThreadUtils
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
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
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.api.AsrCallback
import com.tormeria.commponent.module.chatGpt.ChatGptClassify
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.gpt.R
import com.tormeria.module.gpt.activity.CollectActivity
import com.tormeria.module.gpt.activity.GptActivity
import com.tormeria.module.gpt.adapter.ChatAdapter
import com.tormeria.module.gpt.adapter.ChatTemplateAdapter
import com.tormeria.module.gpt.baidu.WeikeChatGpt
import com.tormeria.module.gpt.databinding.FragmentQuestionBinding
import com.tormeria.module.gpt.entity.ChatGptEntity
import com.tormeria.module.gpt.utils.ChatDeviceHelper
import com.tormeria.module.gpt.utils.ChatGptCacheMgr
import com.tormeria.module.gpt.utils.TQHelper
import com.tormeria.module.gpt.view.RemindTimeDialog
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Date
import java.util.Locale
import java.util.SimpleTimeZone
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class QuestionFragment : BaseFragment<BaseViewModel, FragmentQuestionBinding>() {
    /**
     * Main-looper handler; speech recognition results are posted through it so that views are only
     * touched on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Row positions used in notifyItemChanged calls are chatList indices, so chatList is handed
     * back to the adapter with setList after every add.
     */
    val chatAdapter = ChatAdapter()
    private val templateAdapter = ChatTemplateAdapter()
    /**
     * Shared state for the whole fragment: almost every callback reads or writes chatList.last(),
     * which is the entry currently being answered.
     */
    val chatList = mutableListOf<ChatGptEntity>()
    private val timerUtil = RxTimerUtil()
    /**
     * Set just after the 60-second countdown forces a stop. When the user's finger later lifts,
     * the real ACTION_UP sees it, clears it and skips a second stopRecord.
     */
    private var isTimeout = false
    /**
     * Holds the full window height, or the visible frame height while the soft keyboard covers
     * more than a quarter of the root view.
     */
    private var mWindowHeight = 0

    override fun initViews() {
        // Device-originated answers for the question classify go to deviceCallback; onDestroy
        // unregisters the same key.
        ChatDeviceHelper.register(ChatGptClassify.CLASSIFY_QUESTION, deviceCallback)
        mBinding.qtTitle.setPadding(0, 0, 0, 0)
        mBinding.qtTitle.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                activity?.finish()
            }

            override fun onClickMenu() {
                // Goes through the launch result launcher, so coming back with RESULT_OK reloads
                // reminder times through refreshRemind.
                launch.launch(Intent(mContext, CollectActivity::class.java))
            }
        })
        // Only acts when the host is a GptActivity; the safe cast makes this a no-op under any
        // other host.
        mBinding.textCreate.setOnClickListener { (activity as? GptActivity)?.switchFragment(1) }
        initTemplate()
        initContent()
        initInputView()
        // Fires on every layout pass; possiblyResizeChildOfContent only does work when the visible
        // height has actually changed.
        mBinding.qtGptLayout.viewTreeObserver.addOnGlobalLayoutListener {
            possiblyResizeChildOfContent()
        }
        mWindowHeight = UIHelper.getWindowHeight(context)
    }

    private fun initTemplate() {
        mBinding.rvTemplateQuestion.layoutManager = LinearLayoutManager(mContext)
        mBinding.rvTemplateQuestion.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        mBinding.rvTemplateQuestion.adapter = templateAdapter
        templateAdapter.setList(TQHelper.getQuestionList())
        // Tapping a template sends its content directly as a question; content is asserted
        // non-null.
        templateAdapter.setOnItemClickListener { adapter, view, position ->
            startQuestion(templateAdapter.data[position].content!!)
        }
        mBinding.tvRefreshTemplate.setOnClickListener {
            // Replaces the shown templates with a new batch for the device's default locale.
            templateAdapter.setList(TQHelper.refreshQuestion(Locale.getDefault()))
        }
    }

    private fun initContent() {
        mBinding.qtGptRv.layoutManager = LinearLayoutManager(mContext)
        mBinding.qtGptRv.adapter = chatAdapter
        chatAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = chatAdapter.getItem(position)
            when (view.id) {
                R.id.item_chat_gpt_remind -> switchRemind(position, item)
                R.id.item_chat_gpt_share -> ShareUtils.shareTextUrl(mContext, "", item.answer)
                // Ignored while a query is running. It always drops the last entry and re-asks
                // that entry's question, whichever row was tapped.
                R.id.item_chat_user_again -> {
                    if (WeikeChatGpt.isWorking()) return@setOnItemChildClickListener
                    val question = chatList.last().question
                    chatList.removeAt(chatList.lastIndex)
                    startQuestion(question)
                }
                R.id.iv_chat_gpt_play -> {
                    // Toggles playback. Stopping releases the socket and clears the flag at once.
                    // Starting passes the entry id as the tag, and handlerTtsPlay later matches
                    // that tag to mark the row as playing.
                    if (item.isPlaying) {
                        ServiceManager.getTtsService().releaseTextSocket()
                        item.isPlaying = false
                        chatAdapter.notifyDataSetChanged()
                    } else {
                        ServiceManager.getTtsService().playTextSocket(
                            item.answer!!,
                            item.languageCode,
                            item.id.toString(),
                            ttsPlayCallback
                        )
                    }
                }
            }
        }
        initLastData()
    }

    /**
     * Restores only a cached entry that has a real answer: an empty answer or the "-1" failure
     * marker is skipped.
     */
    private fun initLastData() {
        val lastEntity = ChatGptCacheMgr.getLastEntity(ChatGptClassify.CLASSIFY_QUESTION)
        if (lastEntity != null) {
            if (!TextUtils.isEmpty(lastEntity.answer) && lastEntity.answer != "-1") {
                if (lastEntity.todoTime < System.currentTimeMillis() / 1000) {
                    lastEntity.todoTime = 0
                }
                chatList.add(lastEntity)
                chatAdapter.setList(chatList)
                if (TextUtils.isEmpty(lastEntity.languageCode))
                    languageDetection(lastEntity.answer)
                refreshRemind()
            }
        }
    }

    private fun switchRemind(position: Int, entity: ChatGptEntity) {
        val isLast = position == chatList.lastIndex
        if (entity.todoTime > 0) {
            ChatGptCacheMgr.removeNote(entity)
            chatAdapter.notifyItemChanged(position)
            if (isLast)
                ChatGptCacheMgr.saveLastEntity(entity)
        } else {
            RemindTimeDialog.showDialog(mContext, entity, object : BaseCallback<Boolean>() {
                override fun callback(code: Int, t: Boolean) {
                    chatAdapter.notifyItemChanged(position)
                    if (isLast)
                        ChatGptCacheMgr.saveLastEntity(entity)
                }
            })
        }
    }

    private fun initInputView() {
        // The tag holds a Boolean. When it is false, the next click shows the text input with a
        // mic icon; when it is true, the next click shows the hold-to-speak button with a keyboard
        // icon. The tag flips on every click.
        mBinding.chatGptSwitch.tag = false
        mBinding.chatGptSwitch.setOnClickListener {
            val isShowSpeak = mBinding.chatGptSwitch.tag == false
            mBinding.chatGptSwitch.setImageResource(if (isShowSpeak) R.drawable.ic_gpt_mic else R.drawable.ic_gpt_keybord)
            mBinding.qtGptSpeak.visibility = if (isShowSpeak) View.GONE else View.VISIBLE
            mBinding.qtGptInput.visibility = if (isShowSpeak) View.VISIBLE else View.GONE
            mBinding.chatGptSwitch.tag = !(mBinding.chatGptSwitch.tag as Boolean)
        }
        mBinding.qtGptSend.setOnClickListener {
            // Blank or busy cases are filtered in startQuestion; the field is cleared either way.
            startQuestion(mBinding.qtGptInput.text.toString())
            mBinding.qtGptInput.setText("")
        }
        mBinding.qtVoiceRecord.voiceRecordCenterCancel.setOnClickListener { speakCancel() }
        mBinding.qtVoiceRecord.voiceRecordCancel.setOnClickListener { speakCancel() }
        // Sends the recognized text, which the user may have edited, because etVoiceRecord is
        // enabled after a successful recognition. It then releases the background touch blocker.
        mBinding.qtVoiceRecord.qtVoiceSend.setOnClickListener {
            startQuestion(mBinding.qtVoiceRecord.etVoiceRecord.text.toString())
            mBinding.qtVoiceRecord.etVoiceRecord.setText("")
            // A listener returning false lets touches pass through qtBg; ACTION_DOWN installs one
            // returning true so the screen behind is blocked while recording.
            mBinding.qtBg.setOnTouchListener { _, _ -> false }
            mBinding.qtBg.visibility = View.GONE
        }
        // Returning true keeps the whole gesture coming here; only ACTION_DOWN and ACTION_UP
        // change state.
        mBinding.qtGptSpeak.setOnTouchListener { _, event ->
            speakTouch(event.action)
            true
        }
    }

    private fun speakCancel() {
        // Stops the countdown and discards the recording before the input bar is restored.
        timerUtil.cancel()
        RecordAudioUtil.resetRecord()
        mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.GONE
        mBinding.inputLayout.visibility = View.VISIBLE
        mBinding.qtBg.setOnTouchListener { _, _ -> false }
        mBinding.qtBg.visibility = View.GONE
    }

    private fun recordCountDown() {
        isTimeout = false
        // On each tick, a number at or below 1 forces a release. From 11 down to 2 the text shows
        // number minus one, so 11 shows 10 and 2 shows 1. isTimeout is set after the forced
        // release, so that release itself still runs the normal stop branch.
        timerUtil.interval(1, 60, RxTimerUtil.RxAction { number: Long ->
            if (number <= 1) {
                speakTouch(MotionEvent.ACTION_UP)
                isTimeout = true
                return@RxAction
            }
            if (number <= 11) {
                mBinding.qtVoiceRecord.etVoiceCountDown.setText(
                    getString(com.tormeria.commonui.R.string.chat_gpt_record_count_down, number - 1)
                )
            }
        })
    }

    /**
     * Captured on ACTION_DOWN. ACTION_UP does nothing when it is false, since a press that only
     * asked for permission changed no recording UI.
     */
    private var havePermissions = false

    private fun speakTouch(event: Int) {
        when (event) {
            MotionEvent.ACTION_DOWN -> {
                // Recorded on every press, including presses without permission; ACTION_UP uses it
                // to measure hold time.
                recordShortTime = System.currentTimeMillis()
                LogUtils.i(TAG, "speakTouch ACTION_DOWN")
                havePermissions = PermissionsManager.checkPermission(Manifest.permission.RECORD_AUDIO)
                if (!havePermissions) {
                    // onGranted does nothing, so after granting, the user has to press again to
                    // record.
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                        override fun onGranted() {}
                        override fun onDenied() {
                            CommonTipDialog.showPermissionsTip(mContext, null)
                        }
                    }, Manifest.permission.RECORD_AUDIO)
                } else {
                    recordCountDown()
                    mBinding.qtBg.setOnTouchListener { _, _ -> true }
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
                    // The center cancel button sits at 26dp while recording and moves to 66dp
                    // after release.
                    var layoutParams =
                        mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = UIHelper.dp2px(26f)
                    mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams = layoutParams
                    // Recording starts only after the UI is switched, and recognition begins from
                    // the recording callback.
                    startRecord()
                }
            }
            MotionEvent.ACTION_UP -> {
                LogUtils.i(TAG, "speakTouch ACTION_UP $isTimeout")
                timerUtil.cancel()
                if (havePermissions) {
                    // A hold under 1000 ms counts as too short. For example, press at t and
                    // release at t+600 ms: the UI resets, a toast shows and the recording is
                    // discarded.
                    if ((System.currentTimeMillis() - recordShortTime) < 1000) {
                        mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.GONE
                        mBinding.inputLayout.visibility = View.VISIBLE
                        mBinding.qtBg.setOnTouchListener { _, _ -> false }
                        mBinding.qtBg.visibility = View.GONE
                        mBinding.qtVoiceRecord.voiceStateTv.visibility = View.GONE
                        ToastUtils.showToast(getString(com.tormeria.commonui.R.string.chat_gpt_short_speak))
                        RecordAudioUtil.resetRecord()
                    } else {
                        if (isTimeout) {
                            isTimeout = false
                        } else {
                            mBinding.qtVoiceRecord.voiceRecordStart.visibility = View.GONE
                            var layoutParams =
                                mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams as ViewGroup.MarginLayoutParams
                            layoutParams.bottomMargin = UIHelper.dp2px(66f)
                            mBinding.qtVoiceRecord.voiceRecordCenterCancel.layoutParams = layoutParams
                            mBinding.qtVoiceRecord.etVoiceCountDown.visibility = View.GONE
                            mBinding.qtVoiceRecord.etVoiceCountDown.setText("")
                            mBinding.qtVoiceRecord.etVoiceRecord.clearFocus()
                            mBinding.qtVoiceRecord.voiceStateTv.visibility = View.VISIBLE
                            // Ends recording; the recognition started in startRecord then delivers
                            // its text or an error through the handler.
                            RecordAudioUtil.stopRecord()
                        }
                    }
                }
            }
        }
    }

    private var recordShortTime = 0L
    private fun startRecord() {
        mBinding.qtVoiceRecord.etVoiceRecord.setText("")
        // Recognition starts only when recording reports success; a failure is just logged and
        // leaves the recording UI as it is.
        RecordAudioUtil.startRecord(100, mContext, object : BaseCallback<Boolean>() {
            override fun callback(code: Int, isSuccess: Boolean) {
                if (!isSuccess) {
                    LogUtils.i(TAG, "handlerRecord record audio fail")
                } else {
                    startAsr()
                }
            }
        })
    }

    private fun startAsr() {
        val lastDeviceMac = DeviceDao.getLastDeviceMac()
        val deviceSettingModel = DeviceSettingDao.getDeviceSettingModel(lastDeviceMac)
        // Uses the language stored in settings for the last connected device, asserted non-null.
        ServiceManager.getTtsService().startRecognition(deviceSettingModel.language!!, object : AsrCallback {
            // Partial results are ignored; only the final text reaches the UI.
            override fun onProcess(text: String) {}
            override fun onComplete(content: String) {
                LogUtils.i(TAG, "startAsr $content")
                handler.post { setTtsSuccessText(content) }
            }

            override fun onFail(code: Int, msg: String) {
                LogUtils.w(TAG, "onFail");
                handler.post { setTtsFailText() }
            }
        })
    }

    private fun setTtsFailText() {
        // Drops a late result once the fragment is no longer attached to its activity.
        if (activity != null && isAdded && !isDetached) {
            mBinding.qtVoiceRecord.voiceRecording.pauseAnimation()
            mBinding.qtVoiceRecord.voiceRecording.visibility = View.GONE
            mBinding.qtVoiceRecord.voiceStateTv.visibility = View.GONE
            mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = false
            mBinding.qtVoiceRecord.etVoiceRecord.gravity = Gravity.CENTER
            mBinding.qtVoiceRecord.etVoiceRecord.setText(getString(com.tormeria.commonui.R.string.chat_gpt_network_err))
            mBinding.qtVoiceRecord.voiceRecordTouchTips.visibility = View.INVISIBLE
        }
    }

    private fun setTtsSuccessText(content: String) {
        if (activity != null && isAdded && !isDetached) {
            mBinding.qtVoiceRecord.voiceRecording.pauseAnimation()
            mBinding.qtVoiceRecord.voiceRecording.visibility = View.GONE
            mBinding.qtVoiceRecord.voiceStateTv.visibility = View.GONE
            // Empty recognition shows a centered, non-editable prompt, and send stays hidden.
            // Non-empty text becomes editable and shows the send and cancel controls.
            val text =
                if (TextUtils.isEmpty(content)) {
                    mBinding.qtVoiceRecord.etVoiceRecord.gravity = Gravity.CENTER
                    mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = false
                    getString(com.tormeria.commonui.R.string.chat_gpt_recognize_content)
                } else {
                    mBinding.qtVoiceRecord.etVoiceRecord.gravity = Gravity.NO_GRAVITY
                    mBinding.qtVoiceRecord.qtVoiceSend.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.voiceRecordCancel.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.voiceRecordCenterCancel.visibility = View.INVISIBLE
                    mBinding.qtVoiceRecord.voiceRecordTouchTips.visibility = View.VISIBLE
                    mBinding.qtVoiceRecord.etVoiceRecord.isEnabled = true
                    content
                }
            mBinding.qtVoiceRecord.etVoiceRecord.setText(text)
        }
    }

    /**
     * An empty answer only refreshes the last row. Otherwise at most the first 20 characters are
     * sent, with newlines removed after cutting. For example, a 50-character answer sends
     * characters 0 to 19, and fewer if any of them were newlines.
     */
    private fun languageDetection(text: String?) {
        if (TextUtils.isEmpty(text)) {
            chatAdapter.notifyItemChanged(chatList.lastIndex)
            LogUtils.w(TAG, "languageDetection text isEmpty")
            return
        }
        val subText = if (text!!.length > 20) {
            text.subSequence(0, 20).toString()
        } else {
            text
        }
        startLanguageDetection(subText.replace("\n",""))
    }


    private fun startQuestion(question: String) {
        // Only an empty string or spaces match; a question made of tabs or newlines passes this
        // check.
        if (question.matches(kotlin.text.Regex("^ *$"))) {
            ToastUtils.showToast(getString(com.tormeria.commonui.R.string.send_tips_empty))
            return
        }
        if (TextUtils.isEmpty(question)) {
            return
        }
        // Only one query runs at a time; a new question while busy is dropped without a message.
        if (WeikeChatGpt.isWorking()) {
            LogUtils.i(TAG, "isWorking true")
            return
        }
        mBinding.llTemplate.visibility = View.GONE
        mBinding.qtVoiceRecord.voiceRecordLayout.visibility = View.GONE
        mBinding.inputLayout.visibility = View.VISIBLE
        val item = ChatGptEntity(
            ChatGptEntity.generateId(),
            ChatGptClassify.CLASSIFY_QUESTION,
            question,
            question
        )
        chatList.add(item)
        chatAdapter.setList(chatList)
        scrollToBottom()
        // Callback codes: -1 marks failure, 0 carries a streamed chunk, and any other code marks
        // the answer complete. Each branch acts on chatList.last(), the entry added just above.
        WeikeChatGpt.startQuery(
            getProjectId(),
            question,
            object : BaseCallback<String>() {
                override fun callback(code: Int, str: String) {
                    if (code == -1) {
                        // "-1" is stored as the answer so that initLastData will not restore a
                        // failed entry.
                        chatList.last().answer = "-1"
                        chatAdapter.notifyItemChanged(chatList.lastIndex)
                        ChatGptCacheMgr.saveLastEntity(chatList.last())
                    } else if (code == 0) {
                        showGptReplySteam(str)
                    } else {
                        // Completion triggers language detection and persists the full answer as
                        // the cached last entry.
                        chatList.last().isComplete = true
                        languageDetection(chatList.last().answer)
                        ChatGptCacheMgr.saveLastEntity(chatList.last())
                    }
                    scrollToBottom()
                }

            })
        // Caches the new entry right away with no answer yet; later callbacks overwrite the cache.
        ChatGptCacheMgr.saveLastEntity(item)
    }

    /**
     * Returns 82001 only when the last device has productId 17; otherwise, including when there is
     * no device, it returns 22.
     */
    private fun getProjectId(): Int {
        val lastDevice = DeviceDao.getLastDevice() ?: return 22
        return if (lastDevice.productId == 17) {
            82001
        } else {
            22
        }
    }

    /**
     * The first non-empty chunk sets the answer and refreshes the whole row; later chunks are
     * appended and use refreshLastText. For example, "Hel" then "lo" gives "Hello". Empty chunks
     * and an empty list are ignored.
     */
    private fun showGptReplySteam(replyContent: String?) {
        if (CollectionUtils.isEmpty(chatList)) {
            LogUtils.i(TAG, "showGptReplySteam  list is null ")
            return
        }
        if (TextUtils.isEmpty(replyContent)) {
            LogUtils.i(TAG, "showGptReplySteam  replyContent isEmpty ")
            return
        }
        val lastItem = chatList[chatList.lastIndex]
        if (lastItem.answer == null) {
            lastItem.answer = replyContent
            chatAdapter.notifyItemChanged(chatList.lastIndex)
        } else {
            lastItem.answer = lastItem.answer + replyContent
            chatAdapter.refreshLastText()
        }
    }

    fun scrollToBottom() {
        // The 50 ms delay lets newly added content lay out, so the scroll uses its updated height.
        mBinding.qtGptLayout.postDelayed({
            mBinding.qtGptLayout.smoothScrollBy(0, mBinding.qtGptContentLayout.height)
        }, 50)
    }

    /**
     * The cached last entry is re-read and appended when its id differs from chatList's last
     * entry, so a device-started question gets a row before chunks arrive. The !! asserts that a
     * cached entry exists. Codes other than -1, 0 and 1 only scroll. Unlike the startQuery
     * callback, nothing is saved here.
     */
    private val deviceCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, str: String) {
            val entity = chatList.lastOrNull()
            val lastEntity = ChatGptCacheMgr.getLastEntity(ChatGptClassify.CLASSIFY_QUESTION)!!
            if (entity == null || entity.id != lastEntity.id) {
                chatList.add(lastEntity)
                chatAdapter.setList(chatList)
            }
            when (code) {
                -1 -> {
                    chatList.last().answer = "-1"
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                }
                0 -> {
                    showGptReplySteam(str)
                }
                1 -> {
                    chatList.last().isComplete = true
                    languageDetection(chatList.last().answer)
                }
            }
            scrollToBottom()
        }
    }

    /**
     * The playback result is posted to the main handler, because handlerTtsPlay changes adapter
     * data and views.
     */
    private val ttsPlayCallback = object : SimpleCallback<QuestionFragment, String>(this) {
        override fun onCallback(code: Int, t: String) {
            ThreadUtils.getMainHandler().post {
                handlerTtsPlay(code, t)
            }
        }
    }

    private fun refreshRemind() {
        val notes = ChatGptCacheMgr.getNotes()
        chatList.forEach { it.todoTime = 0 }
        if (CollectionUtils.isNotEmpty(notes))
            notes.forEach { note ->
                chatList.find { it.id == note.id }?.run { todoTime = note.todoTime }
            }
        chatAdapter.notifyDataSetChanged()
    }

    private var usableHeightPrevious = 0

    // Tracks soft keyboard show/hide via the visible window frame
    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            // Treats the keyboard as shown when the hidden part is over a quarter of the root
            // height. For example, with root 2000 and visible 1200, 800 > 500, so mWindowHeight
            // becomes 1200. With visible 1900, 100 is not over 500, so the full window height is
            // used.
            val heightAtAllSize = mBinding.qtGptLayout.rootView.height
            mWindowHeight =
                if ((heightAtAllSize - usableHeightNow) > heightAtAllSize / 4) usableHeightNow else UIHelper.getWindowHeight(
                    context
                )
            scrollToBottom()
            mBinding.qtGptLayout.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mBinding.qtGptLayout.getWindowVisibleDisplayFrame(r)
        // Height of the visible frame, which shrinks when the soft keyboard is up.
        return r.bottom - r.top
    }

    /**
     * Code 0 marks the entry whose id string equals the tag as playing; any other code clears all
     * playing flags and refreshes. If no entry matches, the flags are left cleared and the method
     * returns without notifying.
     */
    private fun handlerTtsPlay(code: Int, tag: String) {
        if (activity != null && isAdded && !isDetached) {
            chatAdapter.data.forEach { it.isPlaying = false }
            if (code != 0) {
                chatAdapter.notifyDataSetChanged()
                return
            }
            chatAdapter.data.forEach { it.isPlaying = false }
            val findEntity = chatAdapter.data.find { tag == it.id.toString() } ?: return
            findEntity.isPlaying = true
            chatAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Registered while the property is initialized, since result launchers have to be registered
     * before the fragment starts.
     */
    private var launch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            refreshRemind()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops any playback, drops the device callback and cancels a pending countdown so nothing
        // calls back into this fragment afterwards.
        ServiceManager.getTtsService().releaseTextSocket()
        ChatDeviceHelper.unregister(ChatGptClassify.CLASSIFY_QUESTION)
        timerUtil.cancel()
    }


    /**
     * Builds the request parameters, signs them with SignatureUtils and the secret, adds the
     * signature, then serializes them sorted into the query. A random nonce and UTC timestamp are
     * added per call. If signing fails, the row is refreshed and no request is made.
     */
    private fun startLanguageDetection(text: String) {
        val parameters = HashMap<String, String>()
        parameters["Format"] = "JSON"
        parameters["Version"] = "2018-10-12"
        parameters["AccessKeyId"] = "YOUR_ACCESS_KEY_ID"
        parameters["SignatureMethod"] = "HMAC-SHA1"
        parameters["Timestamp"] = toUTCString(Date())
        parameters["SignatureVersion"] = "1.0"
        parameters["SignatureNonce"] = UUID.randomUUID().toString()
        parameters["Action"] = "GetDetectLanguage"
        parameters["SourceText"] = text
        try {
            val signature = SignatureUtils.generate(
                "GET",
                parameters,
                "YOUR_ACCESS_KEY_SECRET"
            )
            parameters["Signature"] = signature
        } catch (e: Exception) {
            LogUtils.i(TAG, "startLanguageDetection signature generation fail")
            chatAdapter.notifyItemChanged(chatList.lastIndex)
            return
        }

        val url = "https://mt.aliyuncs.com/?${generateSignature(parameters)}"

        LogUtils.i(TAG, "url $url")


        // The network call runs on IO. The result is written on Main to whichever entry is last
        // when it arrives, and the row is refreshed on success or error.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val result =
                    RetrofitManager.getInstance().apiBaiduGpt.getDetectLanguage(url)
                LogUtils.i(TAG, "startLanguageDetection result $result")
                withContext(Dispatchers.Main) {
                    // Attach the detected language to the latest answer
                    chatList.lastOrNull()?.languageCode = result.detectedLanguage
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                }
            } catch (e: Exception) {
                LogUtils.i(TAG, "startLanguageDetection e ${e.message}")
                withContext(Dispatchers.Main) {
                    chatAdapter.notifyItemChanged(chatList.lastIndex)
                }
            }
        }
    }

    // Builds the query string with the keys in sorted order
    private fun generateSignature(data: Map<String, String>): String {
        // Produces only the query string; the signature is just one of the keys. Keys use natural
        // String order, so uppercase sorts before lowercase. Values are form-encoded and then
        // adjusted. For example, "a b*~" encodes to "a+b*%7E" and ends as "a%20b%2A~". A literal
        // plus is encoded as %2B first, so it is not confused with a space. A null value becomes
        // empty.
        val sortedKeys = data.keys.toTypedArray()
        Arrays.sort(sortedKeys)
        val stringBuilder = StringBuilder()
        for (i in sortedKeys.indices) {
            val key = sortedKeys[i]
            val value = data[key]
            stringBuilder.append(key).append("=")
                .append(URLEncoder.encode(value ?: "", "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~"))
            // The separator goes between pairs only, so there is no trailing ampersand.
            if (i < sortedKeys.size - 1) {
                stringBuilder.append("&")
            }
        }
        return stringBuilder.toString()
    }

    private fun toUTCString(date: Date): String {
        // ISO-8601 in UTC with a literal Z. A new formatter is made on each call, since
        // SimpleDateFormat instances are not thread-safe to share.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        formatter.timeZone = SimpleTimeZone(0, "UTC")
        return formatter.format(date)
    }

}
