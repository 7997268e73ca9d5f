/*
 * An Android chat screen that sends questions to the GlassesWritingMgr singleton and shows its
 * question and answer list in a RecyclerView. Input can be typed, expanded into a dialog, recorded
 * by holding a button, or joined by an audio item picked on another screen. Once loadData
 * registers mCallback as the manager's uiCallback, the manager's numeric codes drive adapter
 * refreshes and scrolling. Until a chat exists, the view model's suggestion list is shown, and
 * tapping a suggestion sends it. A global layout listener measures the visible window to track the
 * keyboard height, which the expanded dialog reuses. onDestroy detaches the callbacks and the
 * listener and notifies the manager.
 */
package com.tormeria.module.glasses.activity.chatfile

import android.content.Intent
import android.graphics.Rect
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R as CommonR
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commonui.view.CommonPopupView
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.activity.store.GlassesAudioSelectActivity
import com.tormeria.module.glasses.adapter.GlassesChatCaseAdapter
import com.tormeria.module.glasses.adapter.GlassesChatFileAdapter
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.databinding.ActivityGlassesWritingBinding
import com.tormeria.module.glasses.dialog.GlassesChatInputDialog
import com.tormeria.module.glasses.handler.GlassesChatFileCacheMgr
import com.tormeria.module.glasses.handler.GlassesWritingMgr
import com.tormeria.module.glasses.viewmodel.ChatFileViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 智能眼镜聊天页面
 */
class GlassesWritingActivity : BaseActivity<ChatFileViewModel, ActivityGlassesWritingBinding>() {
    private val mAdapter by lazy { GlassesChatFileAdapter() }
    private val mCaseAdapter by lazy { GlassesChatCaseAdapter() }
    private val inputDialog by lazy { GlassesChatInputDialog(context) }
    private var popupView: CommonPopupView? = null //选中音频后的预览弹窗
    /**
     * Highest line count reported for the last answer so far; reset to 0 on each send or refresh
     * so that growth triggers a scroll again.
     */
    private var tempTextLineCount = 0 //上一个item 的文案行数
    /**
     * Updated only when a keyboard is detected, so after it hides this keeps the last measured
     * height for inputDialog.
     */
    private var keyboardHeight = 0 //最后一次键盘高度
    private var isShowKeyboard = false //键盘显示状态
    private var mWindowHeight = 0 //窗口可用高度
    /**
     * Starts at 0, so the first layout pass always counts as a height change.
     */
    private var usableHeightPrevious = 0 //可用高度
    /**
     * Manager calls launched from sendText run on the main dispatcher of this scope.
     */
    private val scope = MainScope()

    //监听布局变化，用于检测键盘高度
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        // Runs on every layout pass of clContent; it is registered in initViews and removed in
        // onDestroy.
        possiblyResizeChildOfContent()
    }

    //最后一个item 的行数增加时，滚到底部
    private val lineCountCallback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            // Only an increase scrolls the list, so repeated or smaller counts for the same answer
            // cause no extra scrolling.
            if (t > tempTextLineCount) {
                tempTextLineCount = t
                scrollToBottom()
            }
        }
    }

    //UI回调
    private val mCallback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            LogUtils.i(TAG, "mCallback code = $code, t = $t")
            // Codes -1 and -2 only redraw the last row and return before the when.
            if (code == -2 || code == -1) {
                mAdapter.notifyItemChanged(mAdapter.data.size - 1)
                return
            }

            // Code 5 closes the audio popup, 4 redraws the last row and scrolls, 3 redraws when t
            // is 0 and then has the adapter measure the last text through lineCountCallback, and 2
            // redraws or reloads the whole list; other codes are ignored.
            when (code) {
                5 -> {
                    popupView?.dismiss()
                }

                4 -> {
                    mAdapter.notifyItemChanged(mAdapter.data.size - 1)
                    scrollToBottom()
                }

                3 -> {
                    if (t == 0)
                        mAdapter.notifyItemChanged(mAdapter.data.size - 1)
                    mAdapter.refreshLastText(lineCountCallback)
                }

                2 -> {
                    if (t == 0)
                        mAdapter.notifyItemChanged(mAdapter.data.size - 1)
                    else {
                        mBinding.cvCommon.isVisible = false
                        // Throws if glassesChat or its chatList is null when code 2 arrives with a
                        // nonzero t.
                        mAdapter.setNewInstance(GlassesWritingMgr.glassesChat?.chatList!!)
                        mAdapter.notifyDataSetChanged()
                        scrollToBottom()
                    }
                }
            }
        }
    }

    private val dialogCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            // The dialog text is copied back into the field for every code, so dialog edits
            // survive even without sending.
            mBinding.etInput.setText(t)
            if (code == 1) { //发送
                sendText(t.trim())
            }
        }
    }

    override fun initViews() {
        super.initViews()
        inputDialog.callback = dialogCallback

        mBinding.ivAddFile.setOnClickListener {
            // The picked audio comes back in onActivityResult under REQUEST_CODE_SELECT.
            Navigator.start(context, GlassesAudioSelectActivity::class.java, null, REQUEST_CODE_SELECT)
        }

        mBinding.flExpand.setOnClickListener {
            // Passes the current text and the last measured keyboard height, so the dialog can
            // size itself without measuring again.
            inputDialog.show(mBinding.etInput.text.toString(), keyboardHeight)
        }

        mBinding.flSend.setOnClickListener {
            val chatText: String = mBinding.etInput.text.toString().trim()
            sendText(chatText)
        }

        mBinding.flCheckAudio.setOnClickListener {
            mBinding.clInputAudio.isVisible = true
            mBinding.clInputText.isVisible = false

        }

        mBinding.flCheckText.setOnClickListener {
            mBinding.clInputAudio.isVisible = false
            mBinding.clInputText.isVisible = true
        }

        //录音按钮事件
        mBinding.clInputAudio.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            // Consuming every event keeps the whole down, move and up sequence arriving here for
            // the record helper.
            true
        }

        //记录的音频文档
        mBinding.rvContent.adapter = mAdapter
        mBinding.clContent.viewTreeObserver.addOnGlobalLayoutListener(listener)
        mWindowHeight = UIHelper.getWindowHeight(context)
        inputDialog.setOnDismissListener {
            // Puts the cursor at the end of the text copied back from the dialog.
            mBinding.etInput.setSelection(mBinding.etInput.text?.length ?: 0)
        }
        initViewMore()
    }

    private fun initViewMore() {
        mBinding.titleBar.setPadding(0, 0, 0, 0)
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickMenu() {
                super.onClickMenu()
                // History cannot be opened while the manager is busy; any chosen chat comes back
                // through REQUEST_CODE_HISTORY.
                if (GlassesWritingMgr.isWorking()) {
                    ToastUtils.showToast(getString(CommonR.string.glasses_common_tip9))
                    return
                }
                Navigator.start(context, GlassesHistoryChatFileListActivity::class.java,
                    bundleOf("type" to 1), REQUEST_CODE_HISTORY)
            }

            override fun onClickBack() {
                finish()
            }
        })

        mAdapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.iv_chat_gpt_copy -> {
                    ClipboardUtils.copyText(mAdapter.data[position].answer)
                    ToastUtils.showToast(getString(CommonR.string.device_tip_2004))
                }

                R.id.iv_chat_gpt_refresh -> {
                    // Clears the shown answer and resets the line count before asking the manager
                    // to ask the same question again.
                    mAdapter.data[position].answer = ""
                    tempTextLineCount = 0
                    GlassesWritingMgr.refreshQuestion(mAdapter.data[position].question)
                }
            }
        }

        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // With text present the send button replaces the audio toggle, and it swaps back
                // when the field is empty.
                if ((mBinding.etInput.text?.length ?: 0) > 0) {
                    mBinding.flSend.isVisible = true
                    mBinding.flCheckAudio.isVisible = false
                } else {
                    mBinding.flSend.isVisible = false
                    mBinding.flCheckAudio.isVisible = true
                }
                // The expand button appears only once the input wraps to 4 or more lines.
                mBinding.flExpand.isVisible = mBinding.etInput.lineCount >= 4
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // Manager updates reach mCallback from here on; showData then fills the list or requests
        // suggestions.
        GlassesWritingMgr.uiCallback = mCallback
        showData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.chatTextResult.observe(this, Observer {
            // A null or empty recommends list hides the suggestion card; the click listener is set
            // again on each emission so it uses the latest list.
            if (!CollectionUtils.isEmpty(it?.recommends)) {
                mBinding.rvChatCase.adapter = mCaseAdapter
                mCaseAdapter.setList(it!!.recommends)
                mBinding.cvCommon.isVisible = true
                mCaseAdapter.setOnItemClickListener { _, _, position ->
                    sendText(it.recommends[position])
                }
            } else
                mBinding.cvCommon.isVisible = false
        })
    }

    private fun showData() {
        // With no chat yet, suggestions are fetched; otherwise the existing chat list is shown
        // without them.
        if (GlassesWritingMgr.glassesChat == null)
            mViewModel.getChatTextCase()
        else {
            mBinding.cvCommon.isVisible = false
            mAdapter.setList(GlassesWritingMgr.glassesChat?.chatList)
        }
    }

    /**
     * 滚动到底部
     */
    private fun scrollToBottom() {
        // The 50 ms delay lets new rows lay out first, and scrolling by the whole content height
        // is clamped to the bottom.
        mBinding.nsContent.postDelayed({
            mBinding.nsContent.smoothScrollBy(0, mBinding.clContent.height)
        }, 50)
    }

    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        // For example, with a root height of 2400 and a visible height of 1400, the difference of
        // 1000 exceeds 600, so a keyboard counts as shown; if the previous height was 2300,
        // keyboardHeight becomes 900.
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mBinding.clContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow

            //高度差超过页面1/4高度，就认为是键盘弹出
            if (heightDifference > usableHeightSansKeyboard / 4) {
                val keyboardHeight = usableHeightPrevious - usableHeightNow
                this.keyboardHeight = keyboardHeight
                isShowKeyboard = true
            } else
                isShowKeyboard = false

            mWindowHeight = if (isShowKeyboard) usableHeightNow else UIHelper.getWindowHeight(context)
            scrollToBottom()
            // Relayout and scrolling run only when the visible height has changed, and the new
            // height is stored as the base for the next pass.
            mBinding.clContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun sendText(question: String) {
        // Suggestions are hidden even if the send is rejected below.
        refreshTipsView()
        if (GlassesWritingMgr.isWorking()) {
            ToastUtils.showToast(getString(CommonR.string.glasses_common_tip9))
            return
        }
        if (TextUtils.isEmpty(question)) {
            ToastUtils.showToast(getString(CommonR.string.glasses_input_tips))
            return
        }
        // Closes the dialog and popup and clears the input and keyboard before handing the
        // question to the manager.
        inputDialog.takeIf { it.isShowing }?.dismiss()
        popupView?.dismiss()
        tempTextLineCount = 0
        mBinding.etInput.setText("")
        KeyboardUtils.hideSoftInput(mBinding.etInput)
        scope.launch {
            // The first question creates the chat, and later ones continue it.
            if (GlassesWritingMgr.glassesChat == null)
                GlassesWritingMgr.createChat(question) //初次发送，新建
            else
                GlassesWritingMgr.start(question)
        }
    }

    private fun computeUsableHeight(): Int {
        val r = Rect()
        mBinding.clContent.getWindowVisibleDisplayFrame(r)
        // The visible frame shrinks while a soft keyboard covers the window, which is what the
        // layout listener compares.
        return (r.bottom - r.top)
    }

    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        val isDown: Boolean = motionEvent.action == MotionEvent.ACTION_DOWN
        if (Util.isTelephonyCalling(context)) {
            // Toasts fire only on ACTION_DOWN so that move events during a call don't repeat them.
            if (isDown) ToastUtils.showToast(getString(CommonR.string.sound_record_telephone_tip))
        } else {
            //空闲时才处理录音按钮触摸
            if (!GlassesWritingMgr.isWorking()) {
                // Stops the scrolling parent from taking the gesture while the finger is down or
                // moving.
                v.parent.requestDisallowInterceptTouchEvent(motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE)
                mRecordHelp.handlerInput(motionEvent, v.width, v.height)
            } else
                if (isDown) ToastUtils.showToast(getString(CommonR.string.glasses_common_tip9))
        }
    }

    private fun refreshTipsView() {
        mBinding.cvCommon.isVisible = false
    }

    private val mRecordHelp: RecordTouchHelper by lazy {
        RecordTouchHelper(context) { inTouchMode, touchState ->
            if (inTouchMode == 0) {
                GlassesWritingMgr.startRecord()
                refreshRecordUI(true) //按钮变成按下效果
            } else {
                when (touchState) {
                    1 -> {}
                    2, 3 -> {
                        GlassesWritingMgr.stopRecord(true)
                        refreshRecordUI(false)
                    }

                    0, 4 -> {
                        GlassesWritingMgr.stopRecord(false)
                        refreshRecordUI(false)
                    }
                }
            }
        }
    }

    private fun refreshRecordUI(isSpeak: Boolean) { //是否按下
        // Swaps the idle record label and the text toggle with the press indicators.
        mBinding.tvInputAudio.isVisible = !isSpeak
        mBinding.flCheckText.isVisible = !isSpeak
        mBinding.llTouchUp.isVisible = isSpeak
        mBinding.tvRecordTip.isVisible = isSpeak
    }

    private fun showPopup(audio: AudioItemBean) {
        // Any earlier preview is closed first, so at most one popup is held.
        popupView?.dismiss()
        popupView = null
        popupView = CommonPopupView.Builder(context).addContentViewRoot(R.layout.pop_select_file)
            .addText(R.id.tv_pop_name, GlassesWritingMgr.getName(audio))
            .addText(R.id.tv_pop_time, TimeUtils.formatMinutesToTime(audio.duration))
            .setOutsideTouchable(false)
            .addClick(R.id.iv_pop_close, {
                // Closing the preview also clears the audio held by the manager.
                GlassesWritingMgr.removeAudioPath()
                popupView?.dismiss()
            }).builder()
        popupView?.showAsDropDown(mBinding.cardBottom, -168, -UIHelper.dp2px(
            120f), Gravity.START)
    }

    companion object {
        /**
         * Request codes that tell the two results apart in onActivityResult.
         */
        private const val REQUEST_CODE_HISTORY: Int = 100
        private const val REQUEST_CODE_SELECT: Int = 101
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_HISTORY && resultCode == RESULT_OK && data != null) {
            val id = data.getStringExtra("GlassesChatId")
            // An empty id clears the list only when no chat is active; an id missing from the
            // cache leaves the list unchanged.
            if (TextUtils.isEmpty(id)) {
                if (GlassesWritingMgr.glassesChat == null)
                    mAdapter.setNewInstance(null)
                return
            }
            val bean = GlassesChatFileCacheMgr.getCache().find { it.id == id } ?: return
            mAdapter.setNewInstance(bean.chatList)
        } else if (requestCode == REQUEST_CODE_SELECT && resultCode == RESULT_OK && data != null) {
            // The safe cast yields null for a missing or different extra, so nothing happens.
            val audio: AudioItemBean? = data.getSerializableExtra("audio") as? AudioItemBean
            if (audio != null) {
                showPopup(audio)
                // The preview is shown and the manager is given the audio for the next send.
                GlassesWritingMgr.setAudioPath(audio)
                LogUtils.i(TAG, "audio: ${audio.name}")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the dialog callback, closes the popup, tells the manager the screen is gone,
        // and removes the layout listener.
        inputDialog.callback = null
        popupView?.dismiss()
        GlassesWritingMgr.activityDestroy()
        mBinding.clContent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
