/*
 * Runs a chat screen where the user types a question or holds a button to record one, and
 * GlassesPPTMgr answers it. GlassesPPTMgr reports progress back through mCallback as numeric
 * codes. Those codes redraw the last row of the chat list or rebind the whole list, and they
 * scroll the content to the bottom. The manager's isWorking flag blocks sending, recording and
 * opening history while a request runs. Its glassesChat decides whether a send creates a new chat
 * or continues the current one. A global-layout listener measures the soft keyboard so the
 * expanded input dialog can open at the same height. Activity results bring back either a chosen
 * history chat or a picked audio file.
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
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commonui.view.CommonPopupView
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.R
import com.tormeria.commonui.R as CommonR
import com.tormeria.module.glasses.activity.store.GlassesAudioSelectActivity
import com.tormeria.module.glasses.adapter.GlassesChatCaseAdapter
import com.tormeria.module.glasses.adapter.GlassesChatFileAdapter
import com.tormeria.module.glasses.bean.AudioItemBean
import com.tormeria.module.glasses.databinding.ActivityGlassesPptBinding
import com.tormeria.module.glasses.dialog.GlassesChatInputDialog
import com.tormeria.module.glasses.handler.GlassesChatFileCacheMgr
import com.tormeria.module.glasses.handler.GlassesPPTMgr
import com.tormeria.module.glasses.viewmodel.ChatFileViewModel
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class GlassesPPTActivity :
    BaseActivity<ChatFileViewModel, ActivityGlassesPptBinding>() {

    private val mAdapter by lazy { GlassesChatFileAdapter() }
    private val mCaseAdapter by lazy { GlassesChatCaseAdapter() }
    private val scope = MainScope()
    private val inputDialog by lazy { GlassesChatInputDialog(context) }

    //监听整个区域的高度
    private var usableHeightPrevious = 0
    /**
     * Set here and in possiblyResizeChildOfContent: the full window height while the keyboard is
     * hidden, the visible height while it is shown.
     */
    private var mWindowHeight = 0
    private var isShowKeyboard = false
    /**
     * Last measured keyboard height in pixels. It stays 0 until the layout listener has seen the
     * keyboard open once.
     */
    private var keyboardHeight = 0
    override fun initViews() {
        super.initViews()
        inputDialog.callback = dialogCallback
        mBinding.ivAddFile.setOnClickListener {
            // Request code 101 is matched in onActivityResult, which shows the picked audio in a
            // popup.
            Navigator.start(
                context, GlassesAudioSelectActivity::class.java, null, 101
            )
        }
        mBinding.flExpand.setOnClickListener {
            // Hands the current draft and the measured keyboard height to the dialog. Its edited
            // text comes back through dialogCallback.
            inputDialog.show(mBinding.etInput.text.toString(), keyboardHeight)
        }
        mBinding.flSend.setOnClickListener {
            sendText(mBinding.etInput.text.toString().trim())
        }
        mBinding.flCheckAudio.setOnClickListener {
            mBinding.clInputAudio.visibility = View.VISIBLE
            mBinding.clInputText.visibility = View.GONE
        }
        mBinding.flCheckText.setOnClickListener {
            mBinding.clInputAudio.visibility = View.GONE
            mBinding.clInputText.visibility = View.VISIBLE
        }
        // Returning true consumes every touch event, so checkRecordState sees the whole
        // press-move-release sequence.
        mBinding.clInputAudio.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            return@setOnTouchListener true
        }
        mBinding.rvContent.adapter = mAdapter

        //注册高度监听
        mBinding.clContent.viewTreeObserver.addOnGlobalLayoutListener(listener)
        mWindowHeight = UIHelper.getWindowHeight(context)

        inputDialog.setOnDismissListener {
            // The dialog may have replaced the text through dialogCallback, so the cursor is moved
            // to the end of the new text.
            mBinding.etInput.setSelection(mBinding.etInput.text?.length ?: 0)
        }

        initViewMore()
    }

    private fun initViewMore() {
        mBinding.titleBar.setPadding(0, 0, 0, 0)
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // Opening history while an answer is being produced is refused with a toast, the
                // same as sending.
                if (GlassesPPTMgr.isWorking) {
                    ToastUtils.showToast(getString(CommonR.string.glasses_common_tip9))
                    return
                }
                // Request code 100 is matched in onActivityResult, which loads the returned chat
                // id into the list.
                Navigator.start(
                    context,
                    GlassesHistoryChatFileListActivity::class.java,
                    bundleOf("type" to 0),
                    100
                )
            }
        })
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_chat_gpt_copy -> {
                    ClipboardUtils.copyText(mAdapter.data[position].answer)
                    ToastUtils.showToast(getString(CommonR.string.device_tip_2004))
                }

                R.id.iv_chat_gpt_refresh -> {
                    // Clears the shown answer and resets the line counter to 0, so
                    // lineCountCallback scrolls again as the regenerated answer grows.
                    mAdapter.data[position].answer = ""
                    tempTextLineCount = 0
                    GlassesPPTMgr.refreshQuestion(mAdapter.data[position].question)
                }
            }
        }
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // The send button appears as soon as there is any text; an empty field swaps it
                // back to the audio toggle.
                if (mBinding.etInput.text?.length ?: 0 > 0) {
                    mBinding.flSend.visibility = View.VISIBLE
                    mBinding.flCheckAudio.visibility = View.GONE
                } else {
                    mBinding.flSend.visibility = View.GONE
                    mBinding.flCheckAudio.visibility = View.VISIBLE
                }
                // The expand button appears only from four lines up. For example, 3 lines hides it
                // and 4 lines shows it.
                mBinding.flExpand.visibility =
                    if (mBinding.etInput.lineCount < 4) View.GONE else View.VISIBLE
            }

        })
    }

    override fun loadData() {
        super.loadData()
        // The callback is registered before showData, so manager events that follow are routed to
        // this screen.
        GlassesPPTMgr.uiCallback = mCallback
        showData()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.chatTextResult.observe(this) {
            // The case adapter is attached only when recommendations exist. Tapping one sends its
            // text as the question.
            if (!CollectionUtils.isEmpty(it?.recommends)) {
                mBinding.rvChatCase.adapter = mCaseAdapter
                mCaseAdapter.setList(it!!.recommends)
                mBinding.cvCommon.visibility = View.VISIBLE
                mCaseAdapter.setOnItemClickListener { adapter, view, position ->
                    sendText(it.recommends[position])
                }
            } else {
                mBinding.cvCommon.visibility = View.GONE
            }

        }
    }

    private fun showData() {
        if (GlassesPPTMgr.glassesChat == null) {
            // With no current chat, recommended cases are requested from the view model. The
            // result arrives in the chatTextResult observer.
            mViewModel.getChatTextCase(1)
        } else {
            mBinding.cvCommon.visibility = View.GONE
            mAdapter.setList(GlassesPPTMgr.glassesChat?.chatList)
        }
    }

    private fun scrollToBottom() {
        // The 50 ms delay lets the new content lay out first. Scrolling by the container's full
        // height then reaches the bottom.
        mBinding.nsContent.postDelayed({

            mBinding.nsContent.smoothScrollBy(0, mBinding.clContent.height)

        }, 50)
    }

    /**
     * Highest line count reported for the answer currently being shown. sendText and the refresh
     * action reset it to 0.
     */
    private var tempTextLineCount = 0
    private val lineCountCallback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            // Scrolls only when the count grows. For example, reports of 2, 2, 3 scroll once at 2
            // and once at 3.
            if (t > tempTextLineCount) {
                tempTextLineCount = t
                scrollToBottom()
            }
        }
    }
    /**
     * Receives GlassesPPTMgr events. Codes -2, -1 and 4 redraw the last row, and 4 also scrolls.
     * Code 3 redraws when t is 0 and then passes lineCountCallback to the adapter's
     * refreshLastText. Code 5 closes the audio popup.
     */
    private val mCallback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            LogUtils.i(TAG, "mCallback code = $code, t = $t")
            when (code) {
                -2, -1 -> {
                    mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                }

                3 -> {
                    if (t == 0) {
                        mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                    }
                    mAdapter.refreshLastText(lineCountCallback)
                }

                4 -> {
                    mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                    scrollToBottom()
                }

                2 -> {
                    // A t of 0 only redraws the last row. Any other t hides the recommendations
                    // and rebinds the adapter to the manager's chat list.
                    if (t == 0) {
                        mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                    } else {
                        mBinding.cvCommon.visibility = View.GONE
                        mAdapter.setNewInstance(GlassesPPTMgr.glassesChat?.chatList!!)
                        mAdapter.notifyDataSetChanged()
                        scrollToBottom()
                    }
                }

                5 -> {
                    popupView?.dismiss()
                }
            }
        }
    }
    private val dialogCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {

            // The dialog's text is always copied back into the field. Code 1 additionally sends
            // it.
            mBinding.etInput.setText(t)
            if (code == 1) {
                sendText(t.trim())
            }
        }

    }

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        possiblyResizeChildOfContent()
    }
    private var popupView: CommonPopupView? = null
    /**
     * The keyboard counts as open when the visible frame is shorter than the root view by more
     * than a quarter. For example, root 2400 and visible 1500 differ by 900, which is over 600.
     * Coming from a previous height of 2300, keyboardHeight becomes 800.
     */
    private fun possiblyResizeChildOfContent() {

        val usableHeightNow = computeUsableHeight()
        // Work runs only when the visible height changes, so repeated layout passes with the same
        // frame do nothing.
        if (usableHeightNow != usableHeightPrevious) {
            val usableHeightSansKeyboard = mBinding.clContent.rootView.height
            val heightDifference = usableHeightSansKeyboard - usableHeightNow
            if (heightDifference > usableHeightSansKeyboard / 4) {
                // 键盘打开了
                keyboardHeight = usableHeightPrevious - usableHeightNow
                isShowKeyboard = true
                mWindowHeight = usableHeightNow
            } else {
                // 键盘关闭了
                mWindowHeight = UIHelper.getWindowHeight(context)
                isShowKeyboard = false
            }
            scrollToBottom()
            mBinding.clContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    /**
     * The recommendation card is hidden even when the send is then refused.
     */
    private fun sendText(question: String) {
        refreshTipsView()
        // A busy manager is checked before empty input, so a blank send while working shows the
        // busy toast.
        if (GlassesPPTMgr.isWorking) {
            ToastUtils.showToast(getString(CommonR.string.glasses_common_tip9))
            return
        }
        if (TextUtils.isEmpty(question)) {
            ToastUtils.showToast(getString(CommonR.string.glasses_input_tips))
            return
        }
        if (inputDialog.isShowing) {
            inputDialog.dismiss()
        }
        popupView?.dismiss()
        tempTextLineCount = 0
        // Clearing the field triggers afterTextChanged, which swaps the send button back to the
        // audio toggle.
        mBinding.etInput.setText("")
        KeyboardUtils.hideSoftInput(mBinding.etInput)
        scope.launch {
            // The first question creates a chat, and later ones continue the current glassesChat.
            if (GlassesPPTMgr.glassesChat == null) {
                GlassesPPTMgr.createChat(question)
            } else {
                GlassesPPTMgr.start(question)
            }
        }
    }

    /**
     * Height of the window area still visible on screen, which shrinks while the soft keyboard
     * covers part of it.
     */
    private fun computeUsableHeight(): Int {
        val r = Rect()
        mBinding.clContent.getWindowVisibleDisplayFrame(r)
        return (r.bottom - r.top)
    }

    private fun checkRecordState(v: View, event: MotionEvent) {
        val isDown = event.action == MotionEvent.ACTION_DOWN
        // Both refusals toast only on ACTION_DOWN. Otherwise every move event of the same press
        // would show a toast.
        if (Util.isTelephonyCalling(context)) {
            if (isDown) {
                ToastUtils.showToast(getString(CommonR.string.sound_record_telephone_tip))
            }
            return
        }
        if (GlassesPPTMgr.isWorking) {
            if (isDown) {
                ToastUtils.showToast(getString(CommonR.string.glasses_common_tip9))
            }
            return
        }
        // On press and move, the scrolling parent is told not to intercept, so the hold gesture is
        // not taken over as a scroll. Other actions release this.
        v.parent.requestDisallowInterceptTouchEvent(
            (event.action == MotionEvent.ACTION_DOWN)
                    || (event.action == MotionEvent.ACTION_MOVE)
        )
        //处理按下说话
        mRecordHelp.handlerInput(event, v.width, v.height)
    }

    /**
     * Type 0 starts recording and shows the speaking UI. For any other type, moveState 1 changes
     * nothing. States 0 and 4 call stopRecord(false), states 2 and 3 call stopRecord(true), and
     * all four restore the idle UI.
     */
    private val mRecordHelp by lazy {
        RecordTouchHelper(context) { type, moveState ->
            if (type != 0) {
                if (moveState == 1) {

                } else
                    when (moveState) {
                        0 -> {
                            GlassesPPTMgr.stopRecord(false)
                            refreshRecordUI(false)
                        }

                        4 -> {
                            GlassesPPTMgr.stopRecord(false)
                            refreshRecordUI(false)
                        }

                        2 -> {
                            GlassesPPTMgr.stopRecord(true)
                            refreshRecordUI(false)
                        }

                        3 -> {
                            GlassesPPTMgr.stopRecord(true)
                            refreshRecordUI(false)
                        }
                    }
            } else {
                GlassesPPTMgr.startRecord()
                refreshRecordUI(true)
            }
        }
    }

    private fun refreshTipsView() {
        mBinding.cvCommon.visibility = View.GONE
    }

    /**
     * Swaps the idle prompt and text toggle for the release hint and recording tip while speaking,
     * and back afterwards.
     */
    private fun refreshRecordUI(isSpeak: Boolean) {
        mBinding.tvInputAudio.visibility = if (isSpeak) View.GONE else View.VISIBLE
        mBinding.flCheckText.visibility = if (isSpeak) View.GONE else View.VISIBLE
        mBinding.llTouchUp.visibility = if (isSpeak) View.VISIBLE else View.GONE
        mBinding.tvRecordTip.visibility = if (isSpeak) View.VISIBLE else View.GONE
    }

    private fun showPopup(audio: AudioItemBean) {
        // Any earlier popup is closed first, so at most one audio popup is shown.
        popupView?.dismiss()
        popupView = null
        popupView = CommonPopupView.Builder(context)
            .addContentViewRoot(R.layout.pop_select_file)
            .addText(R.id.tv_pop_name, GlassesPPTMgr.getName(audio))
            .addText(R.id.tv_pop_time, TimeUtils.formatMinutesToTime(audio.duration))
            .setOutsideTouchable(false)
            .addClick(R.id.iv_pop_close) {
                // Closing the popup also clears the audio path the manager was given in
                // onActivityResult.
                GlassesPPTMgr.removeAudioPath()
                popupView?.dismiss()
            }
            .builder()
        // Anchored below cardBottom and shifted up by 120 dp, so it sits over the input card.
        popupView?.showAsDropDown(
            mBinding.cardBottom,
            -168,
            -UIHelper.dp2px(120f),
            Gravity.START
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100 && resultCode == RESULT_OK) {
            data?.let {
                val id = data.getStringExtra("GlassesChatId")
                if (!TextUtils.isEmpty(id)) {
                    // The returned id is looked up in the cache. If no chat matches, the list is
                    // left as it was.
                    val bean = GlassesChatFileCacheMgr.getCache().find { it.id == id }
                    if (bean == null) return
                    mAdapter.setNewInstance(bean.chatList)
                } else {
                    // An empty id clears the list only when there is no current chat.
                    if (GlassesPPTMgr.glassesChat == null) {
                        mAdapter.setNewInstance(null)
                    }
                }
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            val audio = data?.getSerializableExtra("audio") as? AudioItemBean
            if (audio != null) {
                // The popup is shown and the file is handed to the manager. Closing the popup
                // undoes the latter through removeAudioPath.
                showPopup(audio)
                GlassesPPTMgr.setAudioPath(audio)
                LogUtils.i(TAG, "audio: ${audio.name}")
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unlinks the dialog, closes the popup and notifies the manager. The layout listener
        // registered in initViews is removed last.
        inputDialog.callback = null
        popupView?.dismiss()
        GlassesPPTMgr.activityDestroy()
        mBinding.clContent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
