/*
 * Runs the chat screen: a RecyclerView of question and reply items, a text input with a send icon,
 * a reminder picker dialog and a link to the notes screen. Questions from the send icon go to
 * ChatHelper, while items are added only when the trans-result live data emits (clickSend). That
 * adds a user item followed by a placeholder reply. The chat-result live data then reaches
 * processingResults, which fills, streams or replaces that last item. Most methods rely on `list`
 * ending with a reply item that has its user item just before it. Streamed text is typed one
 * character at a time into the last row's TextView through mReplyHandler, and the input stays
 * disabled until resetTempReplyTv runs.
 */
package com.tormeria.module.gpt

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.text.Selection
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager

import com.aigestudio.wheelpicker.WheelPicker
import com.aigestudio.wheelpicker.widgets.WheelDatePicker
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.tormeria.common.GlobalLiveDataManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.chatGpt.BaiduWebIATWS
import com.tormeria.commponent.module.chatGpt.ChatGptCache
import com.tormeria.commponent.module.chatGpt.ChatHelper
import com.tormeria.commponent.module.chatGpt.GptWebsocket
import com.tormeria.commponent.module.chatGpt.WebIATWS
import com.tormeria.commponent.module.chatGpt.bean.ChatCommonMsgBean
import com.tormeria.commponent.module.chatGpt.bean.ChatGptMsgBean
import com.tormeria.commponent.module.chatGpt.bean.ChatItemBean
import com.tormeria.commponent.module.chatGpt.bean.ChatNotesBean
import com.tormeria.commponent.module.chatGpt.bean.ChatUserMsgBean
import com.tormeria.module.gpt.adapter.ChatAdapter
import com.tormeria.module.gpt.databinding.ActivityChatGptBinding

import java.util.Calendar

/**
 * Also receives the title bar back and menu clicks and the adapter's row callbacks (ask again,
 * reminder, VIP, bind device, share).
 */
class ChatActivity : BaseActivity<ChatViewModel, ActivityChatGptBinding>(),
    MyTitleBar.OnTopBarCallBack, ChatAdapter.ChatCallback {

    /**
     * Raw pixels, not dp, because it is added directly to window coordinates in
     * isShouldHideKeyboard.
     */
    private val clearIconWidth = 30
    /**
     * Height that scrollToBottom compares the rows' total height against; it is the full window
     * height, or the visible height while the keyboard is open.
     */
    private var mWindowHeight = 0
    /**
     * Visible frame height seen on the previous layout pass, so the layout listener only acts when
     * it changes.
     */
    private var usableHeightPrevious = 0
    /**
     * Backing list handed to the adapter; reply lookups index it by position, so a reply's
     * question is always read from position - 1.
     */
    private val list = mutableListOf<ChatItemBean>()
    private var mDialogFragment: BaseCommonDialog? = null
    /**
     * Created in loadData and passed to the dialog pickers; cleared in onDestroy.
     */
    private var mHandler: Handler? = null
    private var layoutManager: LinearLayoutManager? = null
    private var mAdapter: ChatAdapter? = null
    override fun initViews() {
        super.initViews()
        mBinding.apply {
            chatGptTitle.setCallBack(this@ChatActivity)
            // Fires on every layout pass; possiblyResizeChildOfContent ignores passes where the
            // visible height did not change.
            chatGptParent.viewTreeObserver.addOnGlobalLayoutListener {
                possiblyResizeChildOfContent()
            }
            chatGptTitle.tvTitle.text = getString(R.string.chat_gpt_title)
            chatGptInputLayout.setEndIconOnClickListener {
                LogUtils.i(TAG, "chatGptInputLayout click send")
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.EVENT_HOME_CHAT_GPT_SEND)
                // A non-null loading animation means a reply is pending, so a second send is
                // ignored.
                if (mAdapter?.animationLoading != null) {
                    LogUtils.w(TAG, "loading click send of no avail")
                    return@setEndIconOnClickListener
                }
                val input = chatGptInput.text.toString().trim()
                // Whitespace-only input is trimmed to empty and the field is cleared instead of
                // sending.
                if (TextUtils.isEmpty(input)) {
                    LogUtils.w(TAG, "input isEmpty")
                    chatGptInput.setText("")
                } else {
                    submitQuestion(ChatUserMsgBean.createChatQuestionId(), input)
                }
            }
        }
    }

    /**
     * Message code used both to send typing work to mReplyHandler and to cancel it.
     */
    private val mHandlerWhat = 1000
    /**
     * Row TextView that streamed text is appended to; set by findTempReplyTv and cleared by
     * resetTempReplyTv and destroyHandler.
     */
    private var tempReplyText: TextView? = null
    /**
     * Starts a new typing pass from index 0 for each "reply" message received.
     */
    private var mReplyHandler: Handler? = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == mHandlerWhat) {
                msg.data.getString("reply")?.let {
                    appendReply(it, 0)
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        // Starting threshold before any keyboard change has been seen.
        mWindowHeight = UIHelper.getWindowHeight(context)
        layoutManager = LinearLayoutManager(this)
        mBinding.chatGptRv.layoutManager = layoutManager
        mAdapter = ChatAdapter(this)
        mBinding.chatGptRv.adapter = mAdapter
        val tempUserMsg = ChatGptCache.getUserMsg()
        val tempMessage = ChatGptCache.getTempMessage()
        // With nothing cached, a single welcome item is shown; its text depends on whether the
        // device service reports a connection.
        if (null == tempUserMsg && null == tempMessage) {
            val chatMsgContent = if (ServiceManager.getDeviceService().isConnected()) {
                context.getString(R.string.chat_welcome_device)
            } else {
                context.getString(R.string.chat_welcome, context.getString(R.string.chat_welcome_bind_device))
            }
            list.add(
                ChatItemBean(
                    0, 2, chatCommonMsg =
                    ChatCommonMsgBean(1, chatMsgContent)
                )
            )
            mAdapter?.setList(list)
            mHandler = Handler(Looper.getMainLooper())
            scrollToBottom()
        } else {
            // A cached question is restored with its cached answer as a pair, keeping the
            // question-then-reply order.
            tempUserMsg?.let {
                list.add(ChatItemBean(1, 1, userMsg = it))
                ChatGptCache.getAnswer()?.let { msg ->
                    list.add(ChatItemBean(0, 0, gptMg = msg))
                }
            }
            // A question whose reply was still arriving is appended after the cached pair.
            getLoadingTempData(tempMessage)
            mAdapter?.setList(list)
            mHandler = Handler(Looper.getMainLooper())
            scrollToBottom()
        }
    }

    /**
     * Rebuilds an unfinished exchange. The answer text comes from the websocket's builder, else
     * from ChatHelper's builder, else is empty. The 200 ms delay lets the RecyclerView lay out the
     * new row before findTempReplyTv looks up its TextView.
     */
    private fun getLoadingTempData(tempUserMsg: ChatUserMsgBean?) {
        tempUserMsg?.let {
            list.add(ChatItemBean(1, 1, userMsg = tempUserMsg))
            val answer = GptWebsocket.instance.answerBuilder?.toString()
                ?: (ChatHelper.instance.getJalvozoStringBuilder()?.toString() ?: "")
            val gptBean = ChatGptMsgBean(0, "", null, false, false)
            val item = ChatItemBean(
                0,
                0, null, null, gptBean
            )
            LogUtils.i(TAG, "load replyContent ")
            gptBean.content = answer
            gptBean.loadingShow = false
            // A note is attached only when the question is non-null; date 0 is the value this
            // class also writes when a reminder is removed.
            gptBean.notes = tempUserMsg.question?.let {
                ChatNotesBean(tempUserMsg.messageId, it, answer, 0)
            }
            list.add(item)
            Handler(Looper.getMainLooper()).postDelayed({
                findTempReplyTv(list.size - 1, answer)
            }, 200)
        }
    }


    override fun onClickBack() {
        finish()
    }

    /**
     * After the notes screen returns OK, note dates are reset to 0 on every reply item: all of
     * them when the cache holds no notes, otherwise only those whose id is no longer cached. The
     * last item, if a reply, is saved again so the cached answer matches.
     */
    private val launcher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == RESULT_OK) {
            var allRemove = ChatGptCache.getNotes()?.list.isNullOrEmpty()
            for (it in list) {
                if (it.identity == 0 && it.itemType == 0 && null != it.gptMg && null != it.gptMg!!.notes) {
                    val vale = if (allRemove) allRemove else ChatGptCache.getNotes()?.list?.find { msg -> msg.id == it.gptMg?.notes!!.id } == null
                    if (vale) it.gptMg!!.notes!!.date = 0
                }
            }
            val it = list.last()
            if (it.identity == 0 && it.itemType == 0) {
                ChatGptCache.saveAnswer(it.gptMg!!)
            }
            mAdapter?.notifyDataSetChanged()
        }

    }

    override fun onClickMenu() {
        super.onClickMenu()
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_CHAT_GPT_NOTE)
        launcher.launch(
            Intent(
                context, ChatNotesActivity::class.java
            )
        )
    }

    /**
     * Only ACTION_DOWN is checked, and the event is always passed on, so touches outside the input
     * still reach their target.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v = (context as? Activity)?.currentFocus
            if (isShouldHideKeyboard(v, me)) {
                hideKeyboard(v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    /**
     * Edges count as outside. Example: input at left 40 and width 600 gives right 670, so a touch
     * at x 660 keeps the keyboard and one at x 670 hides it.
     */
    private fun isShouldHideKeyboard(v: View?, event: MotionEvent): Boolean {
        if (v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.height
            // Widen the touch area by the clear icon's width
            val right = left + v.width + clearIconWidth
            return event.x <= left || event.x >= right
                    || event.y <= top || event.y >= bottom
        }
        return false
    }

    // to hide the keyboard
    private fun hideKeyboard(token: IBinder?) {
        // The token is null when no view has focus, and then nothing is hidden.
        if (token != null) {
            val im = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Treats the keyboard as open when the hidden part exceeds a quarter of the root height.
     * Example: root 2000 and visible 1200 give a difference of 800, which is over 500, so
     * mWindowHeight becomes 1200.
     */
    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val rootView: View = mBinding.chatGptParent.rootView
            val heightDifference = rootView.height - usableHeightNow
            val keyboardHeight = rootView.height / 4
            val keyboardOpen = heightDifference > keyboardHeight
            mWindowHeight =
                if (keyboardOpen) usableHeightNow else UIHelper.getWindowHeight(context)
            scrollToBottom()
            mBinding.chatGptParent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    /**
     * Appends a placeholder reply right after the user item, which the result handlers later fill
     * or replace as the last item.
     */
    private fun addLoadingMsg() {
        list.add(
            ChatItemBean(
                0, 0, null, null,
                ChatGptMsgBean(0, "", null, true, false)
            )
        )
        mAdapter?.setNewInstance(list)
        scrollToBottom()
    }

    /**
     * Height of the visible window area, which shrinks while the soft keyboard covers it.
     */
    private fun computeUsableHeight(): Int {
        val r = Rect()
        mBinding.chatGptParent.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    /**
     * Removes the live-data observers, pending handler work and the dialog so late results do not
     * touch this destroyed screen.
     */
    override fun onDestroy() {
        LogUtils.i(TAG, " onDestroy ")
        super.onDestroy()
        destroyHandler()
        destroyDialog()
        GlobalLiveDataManager.instance.getChatTransSdkResult().removeObservers(this)
        GlobalLiveDataManager.instance.getChatGptSdkResult().removeObservers(this)
        ChatHelper.instance.cancelLooper()
    }

    private fun destroyHandler() {
        mHandler?.removeCallbacksAndMessages(null)
        mHandler = null
        // Stops any typing chain waiting to start; the chain's own posted steps end once
        // tempReplyText is null.
        mReplyHandler?.removeMessages(mHandlerWhat)
        mReplyHandler = null
        tempReplyText = null
    }

    /**
     * Puts the question from the tapped row back into the input with the cursor at its end.
     */
    override fun clickAskAgain(position: Int) {
        val question = list[position].userMsg?.question
        mBinding.chatGptInput.setText(question)
        question?.let { mBinding.chatGptInput.setSelection(it.length) }
    }

    /**
     * Adding replaces any open dialog with a new picker; removing clears the reminder at once.
     */
    override fun clickRemind(add: Boolean, gptMsg: ChatGptMsgBean, position: Int) {
        LogUtils.i(TAG, "clickRemind position:", position)
        if (add) {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_CHAT_GPT_ADD)
            if (mDialogFragment != null) {
                destroyDialog()
            }
            createRemindTimeDialog(gptMsg, position)
        } else {
            refreshNoteState(0, false, position)
        }
    }

    override fun clickOpenVip() {
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_CHAT_GPT_OPEN)
        Navigator.start(context, "/appPage/vip")
    }

    override fun clickBindDevice() {
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_CHAT_GPT_BIND)
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                Navigator.start(context, "/devicePage/connect")
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(context, null)
            }

        }, *PermissionGroup.BLE_PERMISSIONS)
    }

    /**
     * The shared reply's question is read from the item above it, so position must be at least 1.
     */
    override fun shareContent(text: String, position: Int) {
        list[position - 1].userMsg?.question?.let {
            mViewModel.shareToThirdApp(text, it, context)
        }

    }

    /**
     * Calendar months are zero-based, so 1 is added before passing them to the date picker.
     */
    private fun createRemindTimeDialog(gptMsgBean: ChatGptMsgBean, position: Int) {
        val calendar = Calendar.getInstance()
        val year = calendar[Calendar.YEAR]
        val month = calendar[Calendar.MONTH] + 1
        val day = calendar[Calendar.DAY_OF_MONTH]
        val builder = BaseCommonDialog.Builder(context)
            .setTitle(context.getString(R.string.chat_dialog_title))
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setLeftBtnListener {
                destroyDialog()
            }
            .setRightBtnListener {
                addRemind(gptMsgBean, position)
            }
            .addContentViewRoot(R.layout.dialog_chat_remind)
            .addViewSelectTime(
                R.id.chat_remind_hour_picker, R.id.chat_remind_minute_picker,
                DateUtil.getCurrentHour(),
                DateUtil.getMinute(System.currentTimeMillis() / 1000), mHandler
            )
            .addViewSelectDate(
                R.id.chat_remind_date_pick, year, month, day,
                8, mHandler
            )
            .builder()
        // Kept so addRemind can read the pickers from its content area and destroyDialog can
        // dismiss it.
        mDialogFragment = builder
        builder?.show()
    }

    /**
     * The picker positions are used as hour and minute, and the date is cut to the start of its
     * day. Example: day start 86,400,000 ms, hour 9 and minute 30 give 86,400 + 32,400 + 1,800 =
     * 120,600 seconds.
     */
    private fun addRemind(gptMsgBean: ChatGptMsgBean, position: Int) {
        mDialogFragment?.mBinding?.commonContentArea?.let {
            val hourPick = it.findViewById<WheelPicker?>(R.id.chat_remind_hour_picker)
            val minutePick = it.findViewById<WheelPicker?>(R.id.chat_remind_minute_picker)
            val datePick = it
                .findViewById<WheelDatePicker?>(R.id.chat_remind_date_pick)
            val hour = hourPick?.currentItemPosition
            val minute = minutePick?.currentItemPosition
            val date = datePick?.currentDate?.time?.run {
                return@run DateUtil.getDayStartTime(this)
            }
            LogUtils.i(TAG, "rightBtn click ", "$hour", "$minute", ", date ", "$date")
            if (date != null && hour != null && minute != null) {
                val dateStamp = date / 1000 + hour * 60 * 60 + minute * 60
                // A time in the past or equal to an existing note's time returns from the method,
                // so the dialog stays open for another choice.
                if (dateStamp * 1000 < System.currentTimeMillis()) {
                    ToastUtils.showToast(getString(R.string.chat_gpt_dialog_time_valid))
                    return
                }
                val filterList = ChatGptCache.getNotes()?.list?.filter {
                    it.date == dateStamp
                }
                if (!CollectionUtils.isEmpty(filterList)) {
                    ToastUtils.showToast(getString(R.string.chat_gpt_dialog_time_same_valid))
                    return
                }
                DateUtil.timeStamp2Date(dateStamp * 1000, null)
                    ?.let { LogUtils.i(TAG, "rightBtn click date ", it) }
                gptMsgBean.notes?.let { notes ->
                    notes.date = dateStamp
                    // The cached answer is updated too when it holds the same note, so a restored
                    // screen shows the reminder.
                    ChatGptCache.getAnswer()?.let { msg ->
                        if (null != msg.notes && msg.notes!!.id == notes.id) {
                            msg.notes!!.date = dateStamp
                            ChatGptCache.saveAnswer(msg)
                        }
                    }
                    ChatGptCache.saveNotes(notes)
                    refreshNoteState(dateStamp, true, position)
                }
            }
        }
        // Reached after a saved reminder or when a picker or value is missing; both close the
        // dialog.
        destroyDialog()
    }

    /**
     * The tag is only logged. The question is marked as failed, the last item is replaced by an
     * error reply and the input is enabled again.
     */
    private fun requestGptErr(tag: Int) {
        LogUtils.i(TAG, "requestGptErr ", tag)
        mAdapter?.destroyAnimationLoading()
        val lastIndex = list.size - 1
        val index = lastIndex - 1
        // Guards a list with a single item, where no question precedes the reply.
        if (index in 0 until list.size) {
            list[index].userMsg?.error = true
        }
        list.removeAt(lastIndex)
        list.add(
            ChatItemBean(
                0, 0, null, null,
                ChatGptMsgBean(0, null, null, false, true)
            )
        )
        mBinding.chatGptInput.isEnabled = true

        mAdapter?.setList(list)
        scrollToBottom()
    }
    /**
     * Same replacement as requestGptErr but with the sixth flag set; the input is enabled through
     * resetTempReplyTv after the 200 ms delay.
     */
    private fun requestBaiduReplyErr() {
        LogUtils.i(TAG, "requestBaiduReplyErr")
        mAdapter?.destroyAnimationLoading()
        val lastIndex = list.size - 1
        val index = lastIndex - 1
        if (index in 0 until list.size) {
            list[index].userMsg?.error = true
        }
        list.removeAt(lastIndex)
        list.add(
            ChatItemBean(
                0, 0, null, null,
                ChatGptMsgBean(0, null, null, false, false, true)
            )
        )
        mAdapter?.setList(list)
        Handler(Looper.getMainLooper()).postDelayed({
            resetTempReplyTv()
            mAdapter?.notifyDataSetChanged()
            scrollToBottom()
        }, 200)
    }

    /**
     * Removing a reminder deletes the cached note keyed by the messageId of the question item just
     * above.
     */
    private fun refreshNoteState(date: Long, added: Boolean, position: Int) {
        if (added) {
            list[position].gptMg?.notes?.date = date
        } else {
            list[position].gptMg?.notes?.date = 0
            list[position].gptMg?.notes?.let {
                list[position - 1].userMsg?.messageId?.let {
                    ChatGptCache.removeNotes(it)
                }
            }
        }
        mAdapter?.notifyDataSetChanged()
    }

    private fun destroyDialog() {
        mDialogFragment?.dismiss()
        mDialogFragment = null
    }

    /**
     * Sends only when none of the four connections is busy; otherwise the question is dropped with
     * a warning.
     */
    private fun submitQuestion(questionId: Int, question: String) {
        if (!WebIATWS.isWorking() && !GptWebsocket.instance.isConnect && !BaiduWebIATWS.isConnect() && !ChatHelper.instance.jalvozoIsConnect()) {
            ChatHelper.instance.submitQuestion(questionId, question, null)
        } else {
            LogUtils.w(TAG, "handlerRecord  running ")
        }
    }

    /**
     * 200 sets the whole reply at once, 2000 streams it through typing, 10003 takes the second
     * error path, and every other code, including 10001 and 10002, goes through requestGptErr.
     */
    private fun processingResults(code: Int, result: String, replyTime: Long) {
        when (code) {
            200 -> showGptReply(result)
            2000 -> showGptReplySteam(result, replyTime)
            10001 -> {
                requestGptErr(2)
            }
            10002 -> {
                requestGptErr(1)
            }
            10003 -> {
                requestBaiduReplyErr()
            }
            else -> requestGptErr(3)
        }
    }

    /**
     * Empty content is ignored, so the placeholder keeps loading. The note is built only when both
     * question and messageId exist. The delayed reset stops any typing chain before the row is
     * rebound with the full text.
     */
    private fun showGptReply(replyContent: String) {
        LogUtils.i(TAG, "showGptReply ", replyContent)
        if (!TextUtils.isEmpty(replyContent)) {
            mAdapter?.destroyAnimationLoading()
            val lastIndex = list.size - 1
            val gptMg: ChatGptMsgBean? = list[lastIndex].gptMg
            val userMsg: ChatUserMsgBean? = list[lastIndex - 1].userMsg
            gptMg?.content = (replyContent)
            gptMg?.loadingShow = (false)
            gptMg?.notes = userMsg?.question?.let {
                userMsg.messageId?.let { it1 ->
                    ChatNotesBean(
                        it1, it, replyContent, 0
                    )
                }
            }
            Handler(Looper.getMainLooper()).postDelayed({
                resetTempReplyTv()
                mAdapter?.notifyDataSetChanged()
                scrollToBottom()
            }, 200)
        }
    }

    /**
     * Stops a typing chain still waiting to start, releases the row TextView and enables the input
     * again.
     */
    private fun resetTempReplyTv() {
        mReplyHandler?.removeMessages(mHandlerWhat)
        tempReplyText?.isEnabled = false
        tempReplyText?.clearFocus()
        tempReplyText = null
        mBinding.chatGptInput.isEnabled = true
    }

    /**
     * The row's content is cleared and the text is typed in instead. time 0 marks a first call:
     * the list is rebound and the row's TextView found, while later calls reuse tempReplyText. The
     * note is rebuilt from this call's replyContent each time.
     */
    private fun showGptReplySteam(replyContent: String, time: Long) {
        if (CollectionUtils.isEmpty(list)) {
            LogUtils.i(TAG, "showGptReplySteam  list is null ")
            return
        }
        if (!TextUtils.isEmpty(replyContent)) {
            mAdapter?.destroyAnimationLoading()
            val lastIndex = list.size - 1
            val gptMg: ChatGptMsgBean? = list[lastIndex].gptMg
            val userMsg: ChatUserMsgBean? = list[lastIndex - 1].userMsg
            gptMg?.content = ("")
            gptMg?.loadingShow = (false)
            gptMg?.notes = userMsg?.question?.let {
                userMsg.messageId?.let { it1 ->
                    ChatNotesBean(
                        it1, it, replyContent, 0
                    )
                }
            }
            if (time == 0L) {
                mAdapter?.notifyDataSetChanged()
            }
            setTempReplyTv(time, lastIndex, replyContent)
        }
    }

    /**
     * The 100 ms delay lets the rebind from a first call finish before the row view is looked up.
     */
    private fun setTempReplyTv(time: Long, lastIndex: Int, content: String) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (time == 0L) {
                findTempReplyTv(lastIndex)
            }
            mReplyHandler?.sendMessage(Message.obtain().also {
                it.what = mHandlerWhat
                it.data = Bundle().also { bundle ->
                    bundle.putString("reply", content)
                }
            })
        }, 100)
    }

    /**
     * Returns without effect when the row is not laid out, and then no typing happens. Otherwise
     * it disables the input until resetTempReplyTv runs.
     */
    private fun findTempReplyTv(lastIndex: Int, text: String = "") {
        (mAdapter?.getViewByPosition(lastIndex, R.id.item_chat_gpt_content)
                as? TextView)
            ?.let {
                tempReplyText = it
                if (!TextUtils.isEmpty(text)) {
                    tempReplyText?.text = text
                }
                tempReplyText?.isEnabled = true
                mBinding.chatGptInput.isEnabled = false
            }
    }


    /**
     * Appends one character every 50 ms by posting itself again. It stops when the index reaches
     * the length or tempReplyText is null. Example: "Hi" gives 'H' at 50 ms and 'i' at 100 ms,
     * then the 150 ms step ends. Each step moves the caret to the end and moves focus from the
     * input to the reply.
     */
    private fun appendReply(replyContent: String, index: Int) {
        Handler(Looper.getMainLooper()).postDelayed({
            if (index < replyContent.length) {
                tempReplyText?.let {
                    it.append(replyContent.substring(index, index + 1))
                    val editable = it.editableText
                    Selection.setSelection(editable, it.text.length)
                    mBinding.chatGptInput.clearFocus()
                    it.isCursorVisible = true
                    it.requestFocus()
                    appendReply(replyContent, index + 1)
                }
            }
        }, 50)
    }

    /**
     * Needs mAdapter, so it must run after loadData. Only laid-out rows add their measured
     * heights. stackFromEnd is turned on only once content fills mWindowHeight, so a short chat
     * stays at the top.
     */
    private fun scrollToBottom() {
        var firstHeight = 0
        for (i in 0 until mAdapter!!.itemCount) {
            val userContent =
                mAdapter?.getViewByPosition(i, R.id.item_chat_user_content_parent)
            val gptContent =
                mAdapter?.getViewByPosition(i, R.id.item_chat_content_parent)
            userContent?.let {
                firstHeight += it.measuredHeight
            }
            gptContent?.let {
                firstHeight += it.measuredHeight
            }
        }
        LogUtils.i(TAG, "scrollToBottom height:", firstHeight, " mWindowHeight:", mWindowHeight)
        layoutManager?.stackFromEnd = firstHeight >= mWindowHeight
        // Integer.MIN_VALUE is LinearLayoutManager's invalid offset, so the last item is scrolled
        // into view without a fixed offset.
        layoutManager?.scrollToPositionWithOffset(list.size - 1, Integer.MIN_VALUE)
    }

    override fun addObserve() {
        super.addObserve()
        // Each question string emitted here becomes a new user item and placeholder through
        // clickSend.
        GlobalLiveDataManager.instance.getChatTransSdkResult().observe(this) {
            clickSend(it)
        }
        // Each chat result's code, text and time are passed to processingResults.
        GlobalLiveDataManager.instance.getChatGptSdkResult().observe(this) { it ->
            processingResults(it.code, it.result, it.time)
        }
    }

    /**
     * Empty questions are ignored. The input is disabled and cleared until a result handler
     * enables it again.
     */
    private fun clickSend(question: String) {
        LogUtils.i(TAG, "clickSend ", question)
        if (TextUtils.isEmpty(question)) return
        val qId = ChatUserMsgBean.createChatQuestionId()
        list.add(
            ChatItemBean(
                1, 1, null,
                ChatUserMsgBean("", qId, question), null
            )
        )
        mAdapter?.setList(list)
        scrollToBottom()
        addLoadingMsg()
        mBinding.chatGptInput.isEnabled = false
        mBinding.chatGptInput.setText("")
        KeyboardUtils.hideSoftInput(this)
    }

}
