/*
 * Runs a chat screen where the user asks questions by typed text, by holding to record voice, or
 * with one attached picture, and the answers appear in a RecyclerView. Typed questions go through
 * sendText to GlassesGuideMgr.start. Recording goes through RecordTouchHelper to startRecord and
 * stopRecord. The manager then reports progress back through mCallback, which redraws the last
 * item, rebuilds the whole list, or scrolls to the bottom. A global layout listener measures the
 * keyboard height, and the expand dialog reuses that height. A long press opens a share/delete
 * chooser that turns on edit mode, and tvEdit then acts on the items' selection flags.
 */
package com.tormeria.module.glasses.activity.chatfile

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
import androidx.fragment.app.Fragment
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener
import com.luck.picture.lib.interfaces.OnRequestPermissionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R as CommonR
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commonui.utils.pictureselector.PictureSelectorUtil
import com.tormeria.commonui.view.CommonPopupView
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.adapter.GlassesGuideAdapter
import com.tormeria.module.glasses.bean.GlassesGuideChat
import com.tormeria.module.glasses.databinding.ActivityGlassesGuideBinding
import com.tormeria.module.glasses.dialog.GlassesChatInputDialog
import com.tormeria.module.glasses.handler.GlassesChatGuideCacheMgr
import com.tormeria.module.glasses.handler.GlassesGuideMgr
import com.tormeria.module.glasses.viewmodel.ChatFileViewModel

class GlassesGuideActivity : BaseActivity<ChatFileViewModel, ActivityGlassesGuideBinding>() {


    private val mAdapter by lazy { GlassesGuideAdapter() }
    private val inputDialog by lazy { GlassesChatInputDialog(context) }
    /**
     * Last visible frame height seen by possiblyResizeChildOfContent; it starts at 0, so the first
     * layout pass always counts as a change.
     */
    private var usableHeightPrevious = 0
    private var mWindowHeight = 0
    private var isEditMode = false
    /**
     * Chooses what tvEdit does in edit mode: true shares the selected items, false deletes them.
     * It is set together with isEditMode in showSelectDialog.
     */
    private var selectShare = false
    private var picPopupView: CommonPopupView? = null
    private var isShowKeyboard = false
    /**
     * Stays 0 until a keyboard opening has been detected, and that value is what the expand dialog
     * receives.
     */
    private var keyboardHeight = 0
    /**
     * Highest line count reported so far for the answer being filled in. It is reset to 0 before
     * each new or refreshed question so that scrolling starts again.
     */
    private var tempTextLineCount = 0
    override fun initViews() {
        super.initViews()

        // The dialog returns its text through dialogCallback; onDestroy clears this reference.
        inputDialog.callback = dialogCallback

        mBinding.ivAddFile.setOnClickListener {
            selectPhoto()
        }
        mBinding.flExpand.setOnClickListener {
            // Hands the current draft and the last measured keyboard height to the full-screen
            // editor, so a long text can be finished there.
            inputDialog.show(
                mBinding.etInput.text.toString(),
                keyboardHeight,
            )
        }
        mBinding.flSend.setOnClickListener {
            // The text is trimmed first, so whitespace-only input reaches sendText as empty and is
            // rejected there.
            sendText(mBinding.etInput.text.toString().trim())
        }
        mBinding.flCheckAudio.setOnClickListener {
            mBinding.clInputAudio.isVisible = true
            mBinding.clInputText.isVisible = false
        }
        mBinding.flCheckText.setOnClickListener {
            mBinding.clInputAudio.isVisible = false
            mBinding.clInputText.isVisible = true
        }
        // Returning true consumes every touch on the audio area, so the whole press-move-release
        // gesture reaches checkRecordState.
        mBinding.clInputAudio.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }
        mBinding.rvContent.adapter = mAdapter
        // The listener fires on every layout pass so that keyboard show and hide can be detected;
        // it is removed in onDestroy.
        mBinding.clContent.viewTreeObserver.addOnGlobalLayoutListener(listener)
        mWindowHeight = UIHelper.getWindowHeight(context)

        inputDialog.setOnDismissListener {
            // After the dialog has written its text back, the cursor is moved to the end of the
            // restored text.
            mBinding.etInput.setSelection(mBinding.etInput.text?.length ?: 0)
        }
        mBinding.tvEdit.setOnClickListener {
            // Taps less than 1000 ms apart are dropped, so a double tap cannot open the share
            // screen twice or run the delete twice.
            if (!DebouncingUtils.isValid(it, 1000)) {
                return@setOnClickListener
            }
            if (selectShare) {
                shareItem()
            } else {
                deleteItem()
            }
        }
        initViewMore()
    }

    private fun initViewMore() {
        mBinding.titleBar.setPadding(0, 0, 0, 0)
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                // While editing, back only leaves edit mode and restores the normal bottom bar; it
                // closes the screen only outside edit mode.
                if (isEditMode) {
                    isEditMode = false
                    refreshEditView()
                } else {
                    finish()
                }
            }
        })
        // A long press on an item's image, question or answer opens the share/delete chooser and
        // consumes the event. Any other child returns false so default handling continues.
        mAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            when (view.id) {
                R.id.item_chat_user_img -> {
                    showSelectDialog()
                    return@setOnItemChildLongClickListener true
                }
                R.id.tv_question -> {
                    showSelectDialog()
                    return@setOnItemChildLongClickListener true
                }
                R.id.cl_answer_layout -> {
                    showSelectDialog()
                    return@setOnItemChildLongClickListener true
                }
                else -> {

                }
            }
            return@setOnItemChildLongClickListener false

        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.iv_chat_gpt_play -> {
                    val item = mAdapter.getItem(position)
                    // The play button toggles globally: while any audio is playing, a tap stops it
                    // rather than switching to this item's audio.
                    if (GlassesGuideMgr.isPlaying()) {
                        GlassesGuideMgr.stopPlay()
                    } else {
                        GlassesGuideMgr.startPlay(item.outAudioPath)
                    }
                }

                R.id.iv_chat_gpt_copy -> {
                    ClipboardUtils.copyText(mAdapter.data[position].answer)
                    ToastUtils.showToast(getString(CommonR.string.device_tip_2004))
                }

                // Clears the shown answer and the line counter before asking the same question
                // again, so the new answer fills in from empty.
                R.id.iv_chat_gpt_refresh -> {
                    mAdapter.data[position].answer = ""
                    tempTextLineCount = 0
                    GlassesGuideMgr.refreshQuestion(mAdapter.data[position].question)
                }
            }

        }

        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // A non-empty draft swaps the voice toggle for the send button; clearing the text
                // swaps them back.
                if ((mBinding.etInput.text?.length ?: 0) > 0) {
                    mBinding.flSend.visibility = View.VISIBLE
                    mBinding.flCheckAudio.visibility = View.GONE
                } else {
                    mBinding.flSend.visibility = View.GONE
                    mBinding.flCheckAudio.visibility = View.VISIBLE
                }
                // The expand button appears only once the draft reaches 4 or more lines.
                mBinding.flExpand.visibility =
                    if (mBinding.etInput.getLineCount() >= 4) View.VISIBLE else View.GONE
            }
        })
    }

    override fun loadData() {
        super.loadData()
        // The list is refreshed and the UI callback is registered before the adapter is filled, so
        // updates from the manager find the adapter already bound to its list.
        GlassesGuideMgr.refreshChatList()
        GlassesGuideMgr.setUiCallback(mCallback)
        mAdapter.setList(GlassesGuideMgr.getChatList())
    }


    /**
     * Handles manager events by code. Codes -2, -1 and 99 redraw the last item. Code 2 redraws the
     * last item when t is 0, and otherwise rebuilds the list and scrolls. Code 3 redraws when t is
     * 0, then measures the last text. Code 4 redraws and scrolls.
     */
    private val mCallback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            LogUtils.i(TAG, "mCallback code = " + code + ", t = " + t)
            when (code) {
                -2, -1 -> {
                    mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                }

                2 -> {
                    //重新构造列表
                    if (t == 0) {
                        mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                    } else {
                        // Replaces the adapter's list with the manager's current list, then forces
                        // a full redraw, because rows may have been added or removed.
                        mAdapter.setNewInstance(GlassesGuideMgr.getChatList())
                        mAdapter.notifyDataSetChanged()
                        scrollToBottom()
                    }
                }

                3 -> {
                    //刷新最后一条数据
                    if (t == 0) {
                        mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                    }
                    // Re-measures the last answer's text; the line count comes back through
                    // lineCountCallback.
                    mAdapter.refreshLastText(lineCountCallback)
                }

                4 -> {
                    mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                    scrollToBottom()
                }

                99 -> {
                    mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                }
                else -> {}
            }
        }
    }

    private val lineCountCallback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            // Scrolls only when the answer gains a line. For example, reported counts 1, 2, 2, 3
            // scroll at 1, 2 and 3, while the repeated 2 does nothing.
            if (t > tempTextLineCount) {
                tempTextLineCount = t
                scrollToBottom()
            }
        }
    }


    private val dialogCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            // The dialog's text always replaces the draft. Only code 1 also sends it, which clears
            // the draft again.
            mBinding.etInput.setText(t)
            if (code == 1) {
                sendText(t.trim())
            }
        }
    }

    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        possiblyResizeChildOfContent()
    }


    private fun scrollToBottom() {
        // The 50 ms delay lets the new layout settle. Scrolling by the full content height is at
        // least the remaining distance, so the view ends at the bottom.
        mBinding.nsContent.postDelayed({
            mBinding.nsContent.smoothScrollBy(0, mBinding.clContent.height)
        }, 50)
    }

    /**
     * Detects the keyboard by comparing the visible frame with the root view height. With a root
     * of 2400 and a visible height of 1400, the difference of 1000 is more than 600 (a quarter),
     * so the keyboard counts as shown. If the previous height was 2300, keyboardHeight becomes
     * 900.
     */
    private fun possiblyResizeChildOfContent() {
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val contentHeight = mBinding.clContent.rootView.height
            val heightDifference = contentHeight - usableHeightNow
            if (heightDifference > contentHeight / 4) {
                // Taken as the drop from the previous visible height, so it reflects the keyboard
                // only when the previous pass measured the frame without it.
                keyboardHeight = usableHeightPrevious - usableHeightNow
                isShowKeyboard = true
                //软键盘显示
                mWindowHeight = usableHeightNow
            } else {
                //软键盘消失
                isShowKeyboard = false
                mWindowHeight = UIHelper.getWindowHeight(context)
            }
            scrollToBottom()
            mBinding.clContent.requestLayout()
            // Stored so that later layout passes with an unchanged height do nothing.
            usableHeightPrevious = usableHeightNow
        }
    }


    private fun sendText(question: String) {
        // Asking is refused while the manager is busy and when the text is empty. Only then are
        // the dialog, the draft, the image popup and the keyboard cleared.
        if (GlassesGuideMgr.isWorking()) {
            //拦截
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
        tempTextLineCount = 0
        // Clearing the draft triggers afterTextChanged, which swaps the send button back to the
        // voice toggle.
        mBinding.etInput.setText("")
        if (picPopupView != null) {
            picPopupView?.dismiss()
        }
        KeyboardUtils.hideSoftInput(mBinding.etInput)
        GlassesGuideMgr.start(question)

    }

    /**
     * 计算窗口可见区域高度
     */
    private fun computeUsableHeight(): Int {
        // The visible display frame leaves out the area covered by the soft keyboard, so bottom
        // minus top is the height still usable.
        val r = Rect()
        mBinding.clContent.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    /**
     * 录音监听
     */
    private fun checkRecordState(v: View, event: MotionEvent) {
        // Recording is blocked during a phone call. The toast appears only on ACTION_DOWN, so the
        // user sees one per gesture instead of one per move event.
        if (Util.isTelephonyCalling(context)) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                //电话通话时不允许开启录音
                ToastUtils.showToast(getString(CommonR.string.sound_record_telephone_tip))
            }
            return
        }
        if (GlassesGuideMgr.isWorking()) {
            //拦截
            if (event.action == MotionEvent.ACTION_DOWN) {
                ToastUtils.showToast(getString(CommonR.string.glasses_common_tip9))
            }
            return
        }
        // While the finger is down or moving, the scrolling parent is told not to intercept, so it
        // cannot take over the recording gesture. On up or cancel it may intercept again.
        v.parent.requestDisallowInterceptTouchEvent(
            event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
        )
        mRecordHelp.handlerInput(event, v.width, v.height)
    }

    /**
     * When ev is 0, recording starts. For any other ev, the state decides the stop: states 2 and 3
     * stop with true, states 0 and 4 stop with false, and state 1 changes nothing.
     */
    private val mRecordHelp by lazy {
        RecordTouchHelper(
            context
        ) { ev, state ->
            when (ev) {
                0 -> {
                    GlassesGuideMgr.startRecord()
                    refreshRecordUI(true)
                }

                else -> {
                    when (state) {
                        1 -> {}

                        2, 3 -> {
                            GlassesGuideMgr.stopRecord(true)
                            refreshRecordUI(false)
                        }

                        4 -> {
                            GlassesGuideMgr.stopRecord(false)
                            refreshRecordUI(false)
                        }

                        0 -> {
                            GlassesGuideMgr.stopRecord(false)
                            refreshRecordUI(false)
                        }

                        else -> {}
                    }
                }
            }
        }
    }


    /**
     * Shows the release hint and record tip while speaking, and hides the idle label and the
     * switch-to-text button.
     */
    private fun refreshRecordUI(isSpeak: Boolean) {
        mBinding.tvInputAudio.isVisible = !isSpeak
        mBinding.flCheckText.isVisible = !isSpeak
        mBinding.llTouchUp.isVisible = isSpeak

        mBinding.tvRecordTip.isVisible = isSpeak
    }

    private fun selectPhoto() {
        // Only the first picked item is used, by its compressed path.
        PictureSelectorUtil.selectPicMultiple(this@GlassesGuideActivity, 1, listOf(),
            object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>) {
                    if (result.size > 0) {
                        val imgPath = result[0].compressPath
                        // An empty compressed path is logged and ignored, so nothing reaches the
                        // manager.
                        if (TextUtils.isEmpty(imgPath)) {
                            LogUtils.i(TAG, "selectPhoto imgPath is empty")
                            return
                        }
                        // The path is stored in GlassesGuideMgr and previewed above the input bar;
                        // the popup's close button removes it again.
                        GlassesGuideMgr.setImgPath(imgPath!!)
                        showPicPopup(imgPath)
                    }
                }

                override fun onCancel() {

                }
            },
            object : OnPermissionsInterceptListener {
                override fun requestPermission(
                    fragment: Fragment,
                    permissionArray: Array<String>,
                    call: OnRequestPermissionListener
                ) {
                    // Permission is requested for the camera group. Granting reports true to the
                    // picker; denial does nothing, so the picker receives no answer.
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            call.onCall(permissionArray, true)
                        }

                        override fun onShowDesc(): Snackbar? {
                            val topActivity =
                                ActivityUtils.getTopActivity() ?: return null
                            val decorView = topActivity.window.decorView
                            return PermissionsTipHelper.showDesc(
                                decorView,
                                "FILE",
                                "CAMERA"
                            )
                        }

                        override fun onDenied() {}
                    }, *PermissionGroup.CAMERA_PERMISSIONS)
                }

                override fun hasPermissions(
                    fragment: Fragment,
                    permissionArray: Array<String>
                ): Boolean {
                    // The array the picker asks about is ignored; only the camera permission group
                    // is checked.
                    return PermissionsManager.checkPermission(*PermissionGroup.CAMERA_PERMISSIONS)
                }
            }
        )

    }

    private fun refreshEditView() {
        // In edit mode the title bar's back text shows the cancel label; outside it the text is
        // empty.
        mBinding.titleBar.setbackText(if (isEditMode) getString(CommonR.string.area_quxiao) else "")
        mBinding.tvEdit.isVisible = isEditMode
        mBinding.ivAddFile.isVisible = !isEditMode
        // INVISIBLE rather than GONE keeps the bottom bar's space, so the list does not resize on
        // entering edit mode.
        mBinding.cardBottom.visibility = if (isEditMode) View.INVISIBLE else View.VISIBLE
        mAdapter.setEdit(isEditMode)

    }

    /**
     * Leaves edit mode, blanks the selected parts of each chat, and saves every chat to the cache,
     * selected or not. The list is then rebuilt from the manager so that its changes show.
     */
    private fun deleteItem() {
        isEditMode = false
        refreshEditView()

        for (chat in mAdapter.data) {
            if (chat.imgPathSelect) {
                chat.imgPath = ""
            }
            if (chat.questionSelect) {
                chat.question = ""
            }
            if (chat.answerSelect) {
                chat.answer = ""
            }
            GlassesChatGuideCacheMgr.saveCache(chat)
        }

        // 刷新列表
        GlassesGuideMgr.refreshChatList()
        mAdapter.setNewInstance(GlassesGuideMgr.getChatList())
    }

    private fun shareItem() {
        isEditMode = false
        refreshEditView()

        // Collects chats with any selected part and passes them as JSON under the key
        // GlassesGuideList to the share screen.
        val shareList = ArrayList<GlassesGuideChat>()

        for (chat in mAdapter.data) {
            if (chat.imgPathSelect || chat.questionSelect || chat.answerSelect) {
                shareList.add(chat)
            }
        }
        val bundle = bundleOf("GlassesGuideList" to Gson().toJson(shareList))

        Navigator.start(context, ChatFileShareActivity2::class.java, bundle)
    }

    private fun showSelectDialog() {
        // Builds a centered chooser without the bottom buttons; every later step checks the dialog
        // for null separately.
        val builder = BaseCommonDialog.Builder(context)
            .addContentViewRoot(CommonR.layout.pop_select_option)
            .setGravity(Gravity.CENTER)
            .setBottomLayoutVisible(View.GONE)
        val dialog = builder.builder()

        if (dialog != null) {
            // Hides the chooser's title spacer.
            val clTitle = dialog.findViewById<View>(CommonR.id.dialog_common_space)
            if (clTitle != null) {
                clTitle.visibility = View.GONE
            }
        }


        if (dialog != null) {
            val view = dialog.findViewById<View>(CommonR.id.llc_pop_share)
            if (view != null) {
                view.setOnClickListener {
                    // Share: enters edit mode with tvEdit set to share the selected items.
                    isEditMode = true
                    selectShare = true
                    mBinding.tvEdit.text = getString(CommonR.string.fenxiang)
                    refreshEditView()
                    dialog.dismiss()
                }
            }
        }
        if (dialog != null) {
            val view = dialog.findViewById<View>(CommonR.id.llc_pop_delete)
            if (view != null) {
                view.setOnClickListener {
                    // Delete: enters edit mode with tvEdit set to delete the selected items.
                    isEditMode = true
                    selectShare = false
                    mBinding.tvEdit.text = getString(CommonR.string.clock_shanchu)
                    refreshEditView()
                    dialog.dismiss()
                }
            }
        }

        if (dialog != null) {
            dialog.show()
        }
    }

    private fun showPicPopup(imgUrl: String) {
        // Any open preview is dismissed and dropped first, so only one image popup exists at a
        // time.
        if (picPopupView != null) {
            picPopupView?.dismiss()
        }
        picPopupView = null
        picPopupView = CommonPopupView.Builder(context)
            .addContentViewRoot(R.layout.pop_select_pic)
            .setOutsideTouchable(false)
            .addImg(R.id.iv_pop, imgUrl)
            .addClick(R.id.iv_pop_close) {
                GlassesGuideMgr.removeImgPath()
                if (picPopupView != null) {
                    picPopupView?.dismiss()
                }
            }.builder()
        if (picPopupView != null) {
            // The preview is anchored to the bottom card at fixed pixel offsets, above the input
            // bar.
            picPopupView?.showAsDropDown(
                mBinding.cardBottom,
                -168,
                -468,
                Gravity.START
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the dialog callback, notifies the manager, and removes the layout listener, so
        // neither keeps working for this destroyed screen.
        inputDialog.callback = null
        GlassesGuideMgr.activityDestroy()
        mBinding.clContent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
    }
}
