/*
 * Hosts a glasses chat screen that shows a live camera preview from the glasses, takes typed or
 * spoken questions, and lists the question and answer pairs that GlassesChatMgr produces. Glasses2
 * devices stream over RTSP through EasyPlayerClient and capture a screenshot for image questions,
 * while other devices receive raw frames from DevSocketMgr and leave image analysis to
 * GlassesIRMgr. Spoken questions go from RecordTouchHelper to RecordManger, then to the streaming
 * ASR port, then to parseAsr. Text and recognised speech follow the same branching, in which a new
 * chat or a photo intent triggers image analysis and anything else is sent as plain text.
 * GlassesChatMgr.uiCallback reports progress back through mCallback, which refreshes the adapter
 * and scrolls the list.
 */
package com.tormeria.module.glasses.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver

import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.module.ai.GlassesLanguageMgr
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.ASRStreamPortV2
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.adapter.GlassesChatAdapter
import com.tormeria.module.glasses.bean.GlassesChat
import com.tormeria.module.glasses.databinding.ActivityGlassesMainBinding
import com.tormeria.module.glasses.dialog.GlassesChatInputDialog
import com.tormeria.module.glasses.handler.GlassesChatMgr
import com.tormeria.module.glasses.handler.GlassesIRMgr

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.easydarwin.video.EasyPlayerClient

class GlassesChatActivity : BaseActivity<BaseViewModel, ActivityGlassesMainBinding>() {

    /**
     * Coroutines launched here run on the main thread, so parseAsr and the GlassesChatMgr calls in
     * sendText start on the UI thread.
     */
    private val scope = MainScope()
    private val handler = Handler(Looper.getMainLooper())
    private val mAdapter by lazy {
        GlassesChatAdapter()
    }
    private val inputDialog: GlassesChatInputDialog by lazy {
        GlassesChatInputDialog(context)
    }

    /**
     * keyboardHeight is measured by possiblyResizeChildOfContent and passed to the expand dialog
     * so that it can place itself above the keyboard.
     */
    private var isShowKeyboard = false
    private var keyboardHeight = 0
    private var mWindowHeight = 0
    private val listener = ViewTreeObserver.OnGlobalLayoutListener {
        possiblyResizeChildOfContent()
    }
    private val asr2Port: ASRStreamPortV2 = AiPortFactory.createASRStream2()
    private var recordTimeStamp = 0L
    /**
     * Code 1 passes the recognised text on, and codes -1 and -2 pass an empty string, so parseAsr
     * takes its failure path and dismisses the loading dialog that startAsr showed.
     */
    private val transStreamCallback = object : BaseCallback<TSTBean>() {

        override fun callback(code: Int, bean: TSTBean?) {
            LogUtils.i(TAG, "transStreamCallback $code ; $bean")
            when (code) {
                1 -> {
                    val origin = bean?.asr_results?.text ?: ""
                    scope.launch {
                        parseAsr(origin)
                    }
                }
                -2, -1 -> {
                    scope.launch {
                        parseAsr("")
                    }
                }
            }
        }
    }
    /**
     * Holds the highest line count seen for the answer being streamed, so the list scrolls only
     * when the answer wraps onto a new line. It is reset to 0 before each new or refreshed
     * question.
     */
    private var tempTextLineCount = 0
    private val lineCountCallback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            if(t > tempTextLineCount) {
                tempTextLineCount = t
                scrollToBottom()
            }
        }
    }
    /**
     * Receives progress from GlassesChatMgr. Code 1 loads the full list on the first start, codes
     * 3 and 99 redraw only the last row, and code 4 finishes the answer and reports its length.
     */
    private val mCallback = object : BaseCallback<Int>() {
        override fun callback(code: Int, t: Int) {
            when (code) {
                99 -> {
                    mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                }

                -1 -> {// 失败
                    LoadingDialog.dismissLoading()
                    onErrorJump()
                }

                1 -> { // first start
                    LoadingDialog.dismissLoading()
                    mAdapter.setList(GlassesChatMgr.glassesChat?.chatList!!)
                }

                2 -> {
                    // When t is 0, only the last row's content changed. Any other value means rows
                    // were added, so the whole list is replaced and scrolled to the end.
                    if (t == 0) {
                        mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                    } else {
                        mAdapter.setNewInstance(GlassesChatMgr.glassesChat?.chatList!!)
                        scrollToBottom()
                    }
                }

                3 -> { // answering
                    mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                    mAdapter.refreshLastText(lineCountCallback)
                }

                4 -> { // end
                    mAdapter.notifyItemChanged(mAdapter.data.lastIndex)
                    scrollToBottom()
                    DeviceBuryPointMgr.sendAiIdentifyObjAnswerClick(mAdapter.data[mAdapter.data.lastIndex].answer.length)
                }
            }
        }
    }
    /**
     * The dialog's text is always copied back into the inline field. Only code 1 also sends it,
     * trimmed.
     */
    private val dialogCallback = object : BaseCallback<String>() {
        override fun callback(code: Int, t: String) {
            mBinding.etInput.setText(t)
            if (code == 1) {
                sendText(t.trim().toString())
            }
        }
    }

    private val videoCallback = object :
        SimpleCallback<GlassesChatActivity, ByteArray>(this) {
        // Code 2 carries a frame. The loading view is hidden through the main-looper handler so
        // that the view change runs on the main thread. Frames are dropped while the activity is
        // stopped (isStart false) and when no bytes arrive.
        override fun onCallback(code: Int, t: ByteArray?) {
            when(code) {
                2 -> {
                    if (mBinding.llPreviewLoading.visibility == View.VISIBLE) {
                        handler.post {
                            mBinding.llPreviewLoading.visibility = View.GONE
                        }
                    }
                    if (isStart && t != null) {
                        mBinding.surfaceView.postFrame(t)
                    }
                }
                -3 -> {
                    finish()
                }
            }
        }
    }
    /**
     * Only a disconnect needs handling: the preview cannot continue, so the screen closes.
     */
    private val p2pCallback = object : DevP2PMgr.OnP2PCallback {
        override fun onConnectSuccess(ads: String) {

        }

        override fun onConnectFail() {

        }

        override fun onDisconnect() {
            finish()
        }
    }
    /**
     * s1 0 starts recording and switches to the speaking UI. With s1 1, s2 values 0 and 4 stop the
     * recording normally, while 2 and 3 cancel it through resetRecord.
     */
    private val mRecordHelp by lazy {
        RecordTouchHelper(context) { s1, s2 ->
            when (s1) {
                0 -> {
                    startRecord()
                    refreshRecordUI(true)
                }
                1 -> {
                    when (s2) {
                        0, 4 -> {
                            stopRecord(false)
                            refreshRecordUI(false)
                        }

                        2, 3 -> {
                            stopRecord(true)
                            refreshRecordUI(false)
                        }
                    }
                }
            }
        }
    }

    private var isStart = false
    /**
     * initViews reads this to choose between the RTSP and socket paths, so initData has to set it
     * first.
     */
    private var isGlasses2 = false
    private var mEasyPlayer: EasyPlayerClient?= null
    override fun initData() {
        super.initData()
        val device = DeviceDao.getLastDevice()
        isGlasses2 = device != null && device.isGlasses2()
    }
    override fun initViews() {
        super.initViews()
        // Only one preview path is active at a time. The matching registration is undone by the
        // same isGlasses2 branch in onDestroy.
        if(isGlasses2) {
            showRtsp()
            mBinding.rtspPlayView.visibility = View.VISIBLE
            mBinding.surfaceView.visibility = View.GONE
            DevP2PMgr.registerCallback(this, p2pCallback)
        } else {
            DevSocketMgr.registerVideoCallback(this, videoCallback)
            mBinding.rtspPlayView.visibility = View.GONE
            mBinding.surfaceView.visibility = View.VISIBLE
        }
        inputDialog.callback = dialogCallback
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The history screen is blocked while a question is in progress. Its result comes
                // back with request code 100.
                if(GlassesChatMgr.isWorking()) {
                    CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.glasses_common_tip9))
                } else {
                    startActivityForResult(Intent(context, GlassesHistoryListActivity::class.java), 100)
                }
            }
        })
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // A non-empty field swaps the audio toggle for the send button. The expand button
            // appears once the text wraps to 4 or more lines.
            override fun afterTextChanged(p0: Editable?) {
                if ((mBinding.etInput.text?.length ?: 0) > 0) {
                    mBinding.flSend.visibility = View.VISIBLE
                    mBinding.flCheckAudio.visibility = View.GONE
                } else {
                    mBinding.flSend.visibility = View.GONE
                    mBinding.flCheckAudio.visibility = View.VISIBLE
                }

                mBinding.flExpand.visibility = if(mBinding.etInput.lineCount < 4) View.GONE else View.VISIBLE
            }

        })
        mBinding.flExpand.setOnClickListener {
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
        // Returning true consumes every touch, so the press-and-hold gesture reaches
        // checkRecordState in full.
        mBinding.clInputAudio.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }
        mBinding.rvContent.adapter = mAdapter
        mBinding.clContent.viewTreeObserver.addOnGlobalLayoutListener(listener)
        mWindowHeight = UIHelper.getWindowHeight(context)
        // After the dialog closes, the caret moves to the end of the text that dialogCallback
        // wrote back.
        inputDialog.setOnDismissListener {
            mBinding.etInput.setSelection(mBinding.etInput.text?.length ?: 0)
        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            when(view.id) {
                R.id.iv_chat_gpt_play -> {
                    val item = mAdapter.data[position] as GlassesChat
                    if(GlassesChatMgr.isPlaying()) {
                        GlassesChatMgr.stopPlay()
                        DeviceBuryPointMgr.sendAiIdentifyObjBtnClick(2)
                    } else {
                        GlassesChatMgr.startPlay(item.languageId, item.answer)
                        DeviceBuryPointMgr.sendAiIdentifyObjBtnClick(1)
                    }
                }

                R.id.iv_chat_gpt_copy -> {
                    val item = mAdapter.data[position] as GlassesChat
                    ClipboardUtils.copyText(item.answer)
                    CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.device_tip_2004))
                }

                // Clearing the answer and the line count lets the regenerated answer stream in
                // from empty and scroll again as it grows.
                R.id.iv_chat_gpt_refresh -> {
                    val item = mAdapter.data[position] as GlassesChat
                    item.answer = ""
                    tempTextLineCount = 0
                    GlassesChatMgr.refreshQuestion(item.question)
                    DeviceBuryPointMgr.sendAiIdentifyObjBtnClick(3)
                }
            }
        }
        // The preview size is posted so that it runs after the first layout pass. It keeps a 16:9
        // ratio with integer division. For example, a width of 1064 gives 1064 / 16 = 66, and 66 *
        // 9 = 594.
        Handler(Looper.getMainLooper()).post {
            val width = UIHelper.getWindowWidth(context) - UIHelper.dp2px(16F)
            val height = width / 16 * 9
            UIHelper.setViewSize(mBinding.clPreview, width, height)
        }
    }

    override fun loadData() {
        super.loadData()
        // The callback is registered before showData, so updates that arrive after the existing
        // list is shown are not missed.
        GlassesChatMgr.uiCallback = mCallback
        showData()
    }

    private fun showData() {
        val chat = GlassesChatMgr.glassesChat ?: return
        mAdapter.setList(chat.chatList)
    }

    /**
     * On failure, the screen closes with a network toast if no chat exists or the chat is still in
     * its first exchange (isFirsting). Otherwise the current list is shown again.
     */
    private fun onErrorJump() {
        val chat = GlassesChatMgr.glassesChat
        if(chat == null || chat.isFirsting()) {
            CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.chat_gpt_network_err))
            finish()
        } else {
            showData()
        }
    }

    /**
     * Scrolls by a whole container height over 200 ms, which is enough to reach the end after one
     * new row or line.
     */
    private fun scrollToBottom() {
        mBinding.rvContent.smoothScrollBy(0, mBinding.clContent.height, null, 200)
    }

    private var usableHeightPrevious = 0
    /**
     * 键盘回调方法,重新测量view层级结构
     */
    private fun possiblyResizeChildOfContent() {
        // The work runs only when the visible height changes. A hidden part larger than a quarter
        // of the root height counts as the keyboard. For example, with a root of 2400, a previous
        // height of 2300 and a current height of 1500, the difference is 900, which is more than
        // 600, so keyboardHeight is 800.
        val usableHeightNow = computeUsableHeight()
        if (usableHeightNow != usableHeightPrevious) {
            val windowHeight: Int = mBinding.clContent.rootView.height
            val heightDiference = windowHeight - usableHeightNow
            if (heightDiference > windowHeight / 4) {
                keyboardHeight = usableHeightPrevious - usableHeightNow
                mWindowHeight = usableHeightNow
                isShowKeyboard = true
            } else {
                mWindowHeight = UIHelper.getWindowHeight(context)
                isShowKeyboard = false
            }
            scrollToBottom()
            mBinding.clContent.requestLayout()
            usableHeightPrevious = usableHeightNow
        }
    }

    private fun sendText(question: String) {
        // Checks run in this order: a busy chat is refused first, then empty text. Only after both
        // pass are the dialog, field and keyboard cleared.
        if(GlassesChatMgr.isWorking()) {
            CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.glasses_common_tip9))
            return
        }
        if (TextUtils.isEmpty(question)) {
            CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.string_one_trans_tip))
            return
        }
        if(inputDialog.isShowing()) {
            inputDialog.dismiss()
        }
        tempTextLineCount = 0
        mBinding.etInput.setText("")
        KeyboardUtils.hideSoftInput(mBinding.etInput)
        scope.launch {
            // The first question of a chat always goes through image analysis, because a new chat
            // needs a picture. Later questions use the image only when startIR says isTakePhoto.
            val isNew = (GlassesChatMgr.glassesChat == null)
            if (isNew) {
                GlassesChatMgr.createChat(question)
            } else {
                GlassesChatMgr.addQuestion(question)
            }
            val analyze = GlassesIRMgr.startIR(question)
            if (isNew || (analyze != null && analyze.isTakePhoto)) {//拍照
                // Glasses2 captures a frame from the RTSP view. Other devices let GlassesIRMgr
                // analyse images on its own.
                if (isGlasses2) {
                    capture(question)
                } else {
                    GlassesIRMgr.startAnalyzeImages(question)
                }
            } else {
                GlassesChatMgr.inputQuestion(question)
            }
        }
        // Reports a typed send as type 1, with a duration of 0 and the question length.
        DeviceBuryPointMgr.sendAiIdentifyObjSendClick(1, 0L, question.length)
    }

    /**
     * The visible frame excludes the area covered by the keyboard, so its height shrinks while the
     * keyboard is shown.
     */
    private fun computeUsableHeight(): Int {
        val r = Rect()
        mBinding.clContent.getWindowVisibleDisplayFrame(r)
        return r.bottom - r.top
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        // Toasts are shown only on ACTION_DOWN, so one hold produces a single warning instead of
        // one for every move event.
        val isInterceptRecord = motionEvent.action == MotionEvent.ACTION_DOWN
        if (Util.isTelephonyCalling(context)) { // 如果正在通话中
            if (isInterceptRecord) {
                CustomToastUtil.show(
                    context,
                    getString(com.tormeria.commonui.R.string.sound_record_telephone_tip)
                )
            }
            return
        }
        if (GlassesChatMgr.isWorking()) {
            if (isInterceptRecord) {
                CustomToastUtil.show(context, getString(com.tormeria.commonui.R.string.glasses_common_tip9))
            }
            return
        }
        // The parent is stopped from intercepting during down and move events, so a scrolling
        // parent cannot steal the hold gesture. Up and cancel events release it again.
        val isRequestParent = motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE
        v.parent.requestDisallowInterceptTouchEvent(isRequestParent) // 如果down时外层ScrollView不能滚动
        mRecordHelp.handlerInput(motionEvent, v.width, v.height)
    }

    private fun startRecord() {
        LogUtils.i(TAG, "startRecord")
        // The file name carries the current time in milliseconds, so each recording gets its own
        // file.
        val path = AppPath.getGlassesDir() + "record/audio_" + System.currentTimeMillis() + ".pcm"
        recordTimeStamp = System.currentTimeMillis()
        GlassesChatMgr.stopPlay()
        RecordManger.startRecord(104, context, path) { code, s, b ->
            when (code) {
                -1 -> LogUtils.i(TAG, "handlerRecord record audio fail")
                1 -> {
                    LogUtils.i(TAG, "record end")
                    startAsr(path)
                    // The duration is whole seconds, truncated. For example, 2500 ms reports 2.
                    val time = Math.abs(System.currentTimeMillis() - recordTimeStamp)
                    val iTime = time / 1000 // s
                    DeviceBuryPointMgr.sendAiIdentifyObjSendClick(2, iTime, 0)
                }
            }
        }
    }

    private fun startAsr(audioPath: String) {
        LogUtils.i(TAG, "startAsr")
        // The loading dialog stays up until parseAsr fails, or until mCallback receives code 1 or
        // -1.
        LoadingDialog.showLoading(context)
        scope.launch {
            // The language id is read on the IO dispatcher, then the ASR stream starts back on the
            // main thread.
            val sourceId = withContext(Dispatchers.IO) {
                GlassesLanguageMgr.getLanguageId()
            }
            asr2Port.start(
                45,
                sourceId.toString(), audioPath, transStreamCallback,
                1, true
            )
        }
    }

    /**
     * Follows the same branching as sendText, but without the busy check or the empty-text toast.
     * An empty result only dismisses loading.
     */
    private suspend fun parseAsr(s: String) {
        if (TextUtils.isEmpty(s)) {
            LogUtils.i(TAG, "startAsr fail")
            LoadingDialog.dismissLoading()
            return
        }
        LogUtils.i(TAG, "startAsr result: $s")
        val isNew = (GlassesChatMgr.glassesChat == null)
        if (isNew) {
            GlassesChatMgr.createChat(s)
        } else {
            GlassesChatMgr.addQuestion(s)
        }
        val analyze = GlassesIRMgr.startIR(s)
        if (isNew || (analyze != null && analyze.isTakePhoto)) {//拍照
            if (isGlasses2) {
                capture(s)
            } else {
                GlassesIRMgr.startAnalyzeImages(s)
            }
        } else {
            GlassesChatMgr.inputQuestion(s)
        }
    }
    
    /**
     * Takes a bitmap of the current RTSP frame and hands it, together with the question, to image
     * analysis.
     */
    private fun capture(question: String) {
        EasyPlayerClient.captureScreenshot(mBinding.rtspPlayView, object :
            SimpleCallback<GlassesChatActivity, Bitmap>(this) {
            override fun onCallback(code: Int, t: Bitmap) {
                GlassesIRMgr.startAnalyzeImages2(question, t)
            }
        })
    }

    private fun stopRecord(isCancel: Boolean) {
        LogUtils.i(TAG, "stopRecord")
        // A cancel discards the recording through resetRecord. Otherwise stopRecord ends it.
        if (isCancel) {
            RecordManger.resetRecord()
        } else {
            RecordManger.stopRecord()
        }
    }

    /**
     * Speaking mode hides the hint and the text toggle and shows the release prompt. Each view is
     * set in both directions, so one call fully switches the state.
     */
    private fun refreshRecordUI(isSpeak: Boolean) {
        mBinding.tvInputAudio.visibility = if (isSpeak) View.GONE else View.VISIBLE
        mBinding.flCheckText.visibility = if (isSpeak) View.GONE else View.VISIBLE
        mBinding.llTouchUp.visibility = if (isSpeak) View.VISIBLE else View.GONE
        mBinding.tvRecordTip.visibility = if (isSpeak) View.VISIBLE else View.GONE
    }

    private fun showRtsp() {
        mEasyPlayer =
            EasyPlayerClient(context, mBinding.rtspPlayView, null, null, null)
        // The stream URL is built from the glasses IP that DevP2PMgr reports. Audio is turned off
        // because only the picture is used.
        val url = "rtsp://" + DevP2PMgr.getIp() + ":" + 554 + "/vs0" + "?aspect_ratio=16_9&type=" + "0"
        mEasyPlayer?.play(url)
        mEasyPlayer?.setAudioEnable(false)
        mEasyPlayer?.setPlayerStateCallback(easyPlayerListener)
    }

    private val easyPlayerListener = object : SimpleCallback<GlassesChatActivity, Int>(this) {
        override fun onCallback(code: Int, s: Int) {
            // The switch reads the second argument s, not code. States -1 and -2 close the screen,
            // and 1 means playback has begun.
            when (s) {
                -2, -1 -> {
                    finish()
                }

                1 -> {
                    mBinding.llPreviewLoading.visibility = View.GONE
                }
            }
        }

    }
    
    override fun onStart() {
        super.onStart()
        // isStart gates socket frames in videoCallback, and the RTSP player pauses and resumes
        // along with visibility.
        isStart = true
        mEasyPlayer?.resume()
    }

    override fun onStop() {
        super.onStop()
        isStart = false
        mEasyPlayer?.pause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching the dialog callback and the layout listener stops them from reaching this
        // destroyed activity. The device path that initViews registered is unregistered and its
        // stream stopped, and then the glasses camera close event is posted.
        inputDialog.callback = null
        GlassesChatMgr.stop()
        mBinding.clContent.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        if(isGlasses2) {
            DevP2PMgr.unregister(this)
            mEasyPlayer?.stop()
            mEasyPlayer = null
        } else {
            DevSocketMgr.unregister(this)
            DevSocketMgr.stop()
        }
        EventMgr.getGlassesCloseCamera().post(true)
    }
}
