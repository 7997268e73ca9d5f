/*
 * Runs a two-sided, hold-to-talk face-to-face translation screen, with a left and a right button
 * that each have their own language. A touch on a speak button goes through checkRecordState and
 * the connection checks into RecordTouchHelper, which starts or stops recording in
 * FaceTransHelper. FaceTransHelper then reports recording, translation and text-to-speech progress
 * back through mFaceTransCallback. That callback appends each recognised utterance to the adapter,
 * fills in its translation, and redraws the recording overlay through refreshRecordView. The
 * callback is registered in initData and removed in onDestroy, and the loudspeaker is forced on
 * and off at the same two points.
 */
package com.tormeria.module.jacket.face

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.module.jacket.adapter.FaceTransAdapter
import com.tormeria.module.jacket.bean.FaceTransEntity
import com.tormeria.module.jacket.databinding.ActivityFaceTransBinding
import com.tormeria.module.jacket.oneTrans.OneTransViewModel

class FaceTransActivity : BaseActivity<OneTransViewModel, ActivityFaceTransBinding>() {

    /**
     * Which language the picker is choosing: 0 after a tap on llLeft, 1 after a tap on llRight. It
     * is read by showLangDialog and its save callback, including when the list arrives later
     * through the LiveData observer.
     */
    private var mSelectLan = 0
    private val mAdapter: FaceTransAdapter = FaceTransAdapter()
    /**
     * The side of the current or last utterance. It picks which speak button refreshRecordView
     * repaints, and it is stored on each new FaceTransEntity.
     */
    private var isLeft: Boolean = true
    /**
     * Lazy because it needs a context. For example, a 2000 px window with dp2px(200f) = 600 gives
     * a threshold of 1400 px for scrollToBottom.
     */
    private val maxHeight by lazy {
        UIHelper.getWindowHeight(context) - UIHelper.dp2px(200f)
    }

    /**
     * Index of the entry last marked playing or last given a result, or -1 when none is.
     */
    private var mPlayPosition = -1

    private val mRecordHelp by lazy {
        // Type 0 is a press and type 1 carries a follow-up action. Both cancel branches (0 and 4)
        // stop without keeping the recording, and only action 3 keeps it.
        RecordTouchHelper(this, callback = { type, action ->
            when (type) {
                //down
                0 -> {
                    // The side is passed here so FaceTransHelper knows which language pair to
                    // translate with.
                    FaceTransHelper.startRecord(TAG, isLeft)
                    refreshRecordView(0)
                }
                //move
                1 -> {
                    when (action) {
                        //取消
                        0 -> {
                            refreshRecordView(4)
                            FaceTransHelper.stopRecord(false)
                        }

                        // Actions 1 and 2 only switch the overlay between the recording hint and
                        // the release-to-cancel hint; recording continues.
                        1 -> {
                            refreshRecordView(1)
                        }

                        2 -> {
                            refreshRecordView(2)
                        }

                        3 -> {
                            //正常up
                            refreshRecordView(3)
                            FaceTransHelper.stopRecord(true)
                        }

                        4 -> {
                            //取消
                            refreshRecordView(4)
                            FaceTransHelper.stopRecord(false)
                        }
                    }
                }
            }
        })
    }

    /**
     * Some of these methods wrap their UI work in runOnUiThread and others do not, so
     * FaceTransHelper may call some of them off the main thread.
     */
    private val mFaceTransCallback = object : FaceTransCallback {

        // Shows the energy top-up dialog and hides the recording overlay (state 3).
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            runOnUiThread {
                ServiceManager.getAiPayService().getEnergyTipDialog(context).show()
                refreshRecordView(3)
            }
        }

        override fun onRecordStart() {
            LogUtils.d(TAG, "onRecordStart")
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            refreshRecordView(3)
        }

        override fun onRecordFail() {
            LogUtils.e(TAG, "onRecordFail")
            runOnUiThread {
                refreshRecordView(5)
                ToastUtils.showToast(getString(R.string.sound_record_fail))
            }
        }

        override fun onRecordSuccess(id: Long, result: String, languageCode: String) {
            LogUtils.i(TAG, "onRecordSuccess id = $id, result = $result")
            runOnUiThread {
                refreshRecordView(3)
                // The entry is created with the side and language that were active during
                // recording. Its translation is filled in later by refreshTranContent, which
                // always writes to the last entry.
                mAdapter.addData(
                    FaceTransEntity(
                        id, result, isLeft, languageCode
                    )
                )
                mPlayPosition = mAdapter.data.lastIndex
            }
        }

        override fun onTranStart() {
            LogUtils.d(TAG, "onTranStart")
            //展示转换中状态
            refreshRecordView(4)
        }

        override fun onTranFinish() {
            LogUtils.d(TAG, "onTranFinish")
            refreshRecordView(3)
        }

        // The analytics call orders the languages from the speaker's side. Spoken on the left
        // gives (0, length, left language, right language, duration); on the right the two
        // languages swap.
        override fun onTranSuccess(trans: String, transId: Int) {
            LogUtils.d(TAG, "onTranSuccess")
            refreshTranContent(trans, transId)
            DeviceBuryPointMgr.sendFaceTransPageClick(
                if (isLeft) 0 else 1,
                trans.length,
                if (isLeft) FaceTransHelper.getTextLeft().languageId else FaceTransHelper.getTextRight().languageId,
                if (isLeft) FaceTransHelper.getTextRight().languageId else FaceTransHelper.getTextLeft().languageId,
                FaceTransHelper.getRecordDuration()
            )
        }

        override fun onTranFail() {
            LogUtils.d(TAG, "onTranFail")
            runOnUiThread {
                // "-1" marks a failed translation. refreshTranContent writes it only if the last
                // entry has no translation yet.
                refreshTranContent("-1", 0)
                ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
            }
        }

        override fun onTtsState(id: Long, code: Int) {
            runOnUiThread {
                // Only codes 10 and 13 count as playing. Any other code for this id clears its
                // playing flag.
                val playFlag = code == 10 || code == 13
                mAdapter.data.forEachIndexed { index, faceTransEntity ->
                    val isPlaying = faceTransEntity.id == id && playFlag
                    // Each item whose flag changed gets a "play" payload so only its play
                    // indicator is rebound. The item with the reported id is refreshed even when
                    // unchanged, so repeated callbacks can redraw its waiting state.
                    if (faceTransEntity.isPlaying != isPlaying) {
                        faceTransEntity.isPlaying = isPlaying
                        mAdapter.notifyItemChanged(index, "play")
                    } else if (faceTransEntity.id == id) {
                        //同一个item onTtsState多次回调等待状态
                        mAdapter.notifyItemChanged(index, "play")
                    }
                    // If a stop arrives for the item at mPlayPosition, the position resets to -1.
                    // Stops for other ids leave it alone.
                    if (isPlaying) {
                        mPlayPosition = index
                    } else if (faceTransEntity.id == id && mPlayPosition == index) {
                        mPlayPosition = -1
                    }
                }
            }
        }

        // Playback ended without an id, so every item is rebound with the "play" payload and all
        // playing flags are cleared.
        override fun onTtsState(code: Int) {
            runOnUiThread {
                mAdapter.data.forEachIndexed { index, faceTransEntity ->
                    if (faceTransEntity.isPlaying) {
                        faceTransEntity.isPlaying = false
                        mAdapter.notifyItemChanged(index, "play")
                    } else {
                        mAdapter.notifyItemChanged(index, "play")
                    }
                }
                mPlayPosition = -1
            }
        }
    }

    /**
     * The TAG passed here must match the unregisterTranCallback call in onDestroy.
     */
    override fun initData() {
        super.initData()
        //监听录音回调
        FaceTransHelper.registerTranCallback(TAG, mFaceTransCallback)
        //开启扬声器，重置
        switchSpeakerPhone(true)
    }

    override fun initViews() {
        super.initViews()
        //statusBar
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())

        //ivBack
        mBinding.ivBack.setOnClickListener { finish() }
        //ivMenu
        mBinding.ivMenu.setOnClickListener { showDeleteDialog() }

        //llLeft
        mBinding.llLeft.setOnClickListener {
            //快速点击
            if (!DebouncingUtils.isValid(mBinding.llLeft)) return@setOnClickListener
            // Set before the list check so that both the direct dialog and the one opened later by
            // the observer edit the left side.
            mSelectLan = 0
            val list = mViewModel.languageListLiveData.value ?: ArrayList()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                // When the list is not loaded yet, nothing opens now. The observer in addObserve
                // shows the dialog once languageListLiveData holds a non-empty list.
                mViewModel.requestLangList(projectId)
            }
        }
        //llRight
        mBinding.llRight.setOnClickListener {
            //快速点击
            if (!DebouncingUtils.isValid(mBinding.llRight)) return@setOnClickListener
            mSelectLan = 1
            val list = mViewModel.languageListLiveData.value ?: ArrayList()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                mViewModel.requestLangList(projectId)
            }
        }
        //ivExchange
        mBinding.ivExchange.setOnClickListener {
            // Swaps the stored pair in FaceTransHelper, then re-reads both sides for the labels.
            FaceTransHelper.swapTextLR()
            refreshLanguageView()
        }
        //ivFailClose
        mBinding.ivFailClose.setOnClickListener {
            refreshRecordView(3)
        }

        //tvSpeakLeft
        mBinding.tvSpeakLeft.setOnTouchListener { v, event ->
            if (!FaceTransHelper.isRecording() && !FaceTransHelper.isWorking()) isLeft = true
            // The side is switched only when nothing is recording or translating, so touching the
            // other button mid-session does not change which side the pending result belongs to.
            checkRecordState(v, event)
            // Returning true consumes the press so that later move and up events for the same
            // gesture keep arriving here.
            true
        }
        //tvSpeakRight
        mBinding.tvSpeakRight.setOnTouchListener { v, event ->
            if (!FaceTransHelper.isRecording() && !FaceTransHelper.isWorking()) isLeft = false
            checkRecordState(v, event)
            true
        }


        //rvTalk
        initTalkList()
        //refreshLanguageView
        refreshLanguageView()
        //AI余额
        ServiceManager.getAiPayService().getRule(projectId, object : SimpleCallback<FaceTransActivity, AiEnergyRule>(this) {
            // The same energy rule feeds both energy views.
            override fun onCallback(code: Int, t: AiEnergyRule) {
                mBinding.aeeView1.setData(t)
                mBinding.aeeView2.setData(t)
            }
        })

        //埋点
        DeviceBuryPointMgr.sendFaceTransPageExposure()
    }

    override fun addObserve() {
        super.addObserve()
        // An empty list is ignored, so a failed or empty fetch opens no dialog.
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering after super.onDestroy() stops FaceTransHelper from calling into this
        // destroyed activity.
        FaceTransHelper.unregisterTranCallback(TAG)
        //关闭扬声器，重置
        switchSpeakerPhone(false)
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        val textLeft = FaceTransHelper.getTextLeft()
        val textRight = FaceTransHelper.getTextRight()
        langList.forEach {
            // The current language of the edited side is checked, and the other side's language is
            // disabled so both sides cannot be the same. For example, with left en and right fr,
            // editing left checks en and disables fr.
            it.isCheck = it.languageId == if (mSelectLan == 0) textLeft.languageId else textRight.languageId
            it.isEnable = it.languageId != if (mSelectLan == 0) textRight.languageId else textLeft.languageId
        }
        // Saves the chosen language to the side picked by mSelectLan, then refreshes both labels.
        HSSelectLTTDialog(this, langList, callback = {
            if (mSelectLan == 0) {
                FaceTransHelper.saveTextLeft(it)
            } else {
                FaceTransHelper.saveTextRight(it)
            }
            refreshLanguageView()
        }).show()
    }

    private fun refreshLanguageView() {
        val textLeft = FaceTransHelper.getTextLeft()
        val textRight = FaceTransHelper.getTextRight()
        LogUtils.d(TAG, "left = $textLeft")
        LogUtils.d(TAG, "right = $textRight")
        mBinding.tvLeft.text = ServiceManager.getAiService().getLanguageStr(this, textLeft)
        mBinding.tvRigh.text = ServiceManager.getAiService().getLanguageStr(this, textRight)
    }

    /**
     * The confirm button's handling lives in DeleteDialogCallback.
     */
    private fun showDeleteDialog() {
        val title = getString(R.string.clock_shanchu)
        val content = getString(R.string.string_del_covertion_tip)
        val btnArray = arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        CommonCenterTipDialog(this, title, content, btnArray).apply {
            setCallBack(DeleteDialogCallback(this, this@FaceTransActivity))
        }.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initTalkList() {
        // Tapping a child view plays or stops that entry's speech. A false return from
        // FaceTransHelper means another playback blocks it, so a hint is shown instead.
        mBinding.rvTalk.layoutManager = LinearLayoutManager(context)
        val spacingPx = UIHelper.dp2px(20f)
        mBinding.rvTalk.addItemDecoration(LinearItemDecoration(spacingPx))
        //设置子控件点击
        mAdapter.setOnItemChildClickListener { _, _, position ->
            val faceTransEntity = mAdapter.data[position]
            if (!FaceTransHelper.startPlayOrStopTts(faceTransEntity)) {
                ToastUtils.showToast(getString(R.string.face_trans_tts_playing_tip))
            }
        }
        mBinding.rvTalk.adapter = mAdapter
        // Restores the saved conversation from FaceTransHelper before scrolling to the end.
        mAdapter.setList(FaceTransHelper.getFaceTransList())
        scrollToBottom()
    }

    private fun scrollToBottom() {
        //计算总高度
        var height = 0
        // Only views the adapter can return are measured, and null results are skipped. The total
        // is therefore an estimate of the content height.
        for (i in 0 until mAdapter.itemCount) {
            val holderLeft = mAdapter.getViewByPosition(i, com.tormeria.module.jacket.R.id.cl_talk_left)
            val holderRight = mAdapter.getViewByPosition(i, com.tormeria.module.jacket.R.id.cl_talk_right)
            if (holderLeft != null) {
                height += holderLeft.measuredHeight
            }
            if (holderRight != null) {
                height += holderRight.measuredHeight
            }
        }
        LogUtils.i(TAG, "scrollToBottom height: $height maxHeight: $maxHeight")
        val myLinearLayoutManager = mBinding.rvTalk.layoutManager as LinearLayoutManager
        //判断总高度是否小于显示高度，如果小于显示高度，则需要设置setStackFromEnd=false，否则item的位置会倒置
        myLinearLayoutManager.stackFromEnd = height >= maxHeight
        // For example, with a threshold of 1400 px, content of 900 px keeps stackFromEnd off so
        // short conversations stay at the top; 1500 px turns it on. The list then scrolls to the
        // last entry.
        myLinearLayoutManager.scrollToPositionWithOffset(mAdapter.data.lastIndex, Integer.MIN_VALUE)
    }

    private fun refreshTranContent(trans: String, tranId: Int) {
        runOnUiThread {
            // Nothing happens with an empty list, because a translation always belongs to the last
            // entry.
            if (mAdapter.data.isEmpty()) return@runOnUiThread
            refreshRecordView(3)
            scrollToBottom()
            // The last entry is assumed to be the one onRecordSuccess just appended.
            val index = mAdapter.data.size - 1
            val faceTransEntity = mAdapter.data[index]
            //当前翻译结束失败,但是上一次翻译已成功有结果,不接收失败显示
            if (TextUtils.isEmpty(faceTransEntity.afterStr) || trans != "-1") {
                // For example, if the last entry already reads "Hello" and trans is "-1", the text
                // is kept. If it is empty, "-1" is stored and saved as the failure result.
                faceTransEntity.afterStr = trans
                faceTransEntity.afterId = tranId.toString()
                mAdapter.notifyItemChanged(index)
                //存本地
                FaceTransHelper.saveFaceTrans(faceTransEntity)
                // The entry that just got its translation becomes the current play position.
                mPlayPosition = index
            }
        }
    }

    private fun refreshRecordView(state: Int) {
        // States 0–2 (recording or release-to-cancel) draw the active speaker's button grey.
        // States 3–5 restore its side colour.
        val normal = when (state) {
            //按下
            0 -> false
            //正常状态
            1 -> false
            //取消状态
            2 -> false
            else -> true
        }

        //tvSpeak
        if (isLeft) {
            // Only the active side's button is repainted. The other button keeps whatever
            // background it last had.
            mBinding.tvSpeakLeft.setBackgroundResource(
                if (normal) R.drawable.shape_39b1ff_r20 else R.drawable.shape_d7d7d7_r20
            )
        } else {
            mBinding.tvSpeakRight.setBackgroundResource(
                if (normal) R.drawable.shape_ff7300_r20 else R.drawable.shape_d7d7d7_r20
            )
        }
        // State 4 shows the converting panel and state 5 the failure panel. ivFailClose dismisses
        // the failure panel by requesting state 3.
        when (state) {
            //按下
            0, 1 -> {
                mBinding.clVoiceRecord.visibility = View.VISIBLE
                mBinding.flMask.visibility = View.VISIBLE
                mBinding.clRecording.visibility = View.VISIBLE
                mBinding.clCancel.visibility = View.GONE
                mBinding.clConvert.visibility = View.GONE
                mBinding.clFail.visibility = View.GONE
            }

            //松开:取消转换
            2 -> {
                // State 2 changes only the inner panels and leaves the overlay and mask as states
                // 0 and 1 set them.
                mBinding.clRecording.visibility = View.GONE
                mBinding.clCancel.visibility = View.VISIBLE
                mBinding.clConvert.visibility = View.GONE
                mBinding.clFail.visibility = View.GONE
            }

            //转换中
            4 -> {
                mBinding.clRecording.visibility = View.GONE
                mBinding.clCancel.visibility = View.GONE
                mBinding.clConvert.visibility = View.VISIBLE
                mBinding.clFail.visibility = View.GONE
            }

            //转换失败
            5 -> {
                mBinding.clRecording.visibility = View.GONE
                mBinding.clCancel.visibility = View.GONE
                mBinding.clConvert.visibility = View.GONE
                mBinding.clFail.visibility = View.VISIBLE
            }

            //隐藏录音界面
            3 -> {
                // State 3 hides the whole overlay and mask but leaves the inner panels as they
                // were. The next press resets them in states 0 and 1.
                mBinding.clVoiceRecord.visibility = View.GONE
                mBinding.flMask.visibility = View.GONE
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        //非ACTION_DOWN时，录音已经处理
        val isDown = motionEvent.action == MotionEvent.ACTION_DOWN
        // While recording, every follow-up event skips the call and connection checks, so the
        // release still reaches RecordTouchHelper and stops the recording.
        if (!isDown && FaceTransHelper.isRecording()) {
            mRecordHelp.handlerInput(motionEvent, v.width, v.height)
            return
        }
        // During a phone call, recording cannot start. The hint shows only on the press, so moves
        // and the release do not repeat the toast.
        if (Util.isTelephonyCalling(this)) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.sound_record_telephone_tip))
            }
        } else if (checkConnect(motionEvent.action)) {
            // While FaceTransHelper is busy with an earlier utterance, new gestures are ignored,
            // and only the press shows a hint.
            if (!FaceTransHelper.isWorking()) {
                mRecordHelp.handlerInput(motionEvent, v.width, v.height)
            } else if (isDown) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }
        }
    }

    /**
     * Returns whether recording may start. Each failing check shows its toast only when action is
     * ACTION_DOWN.
     */
    private fun checkConnect(action: Int = MotionEvent.ACTION_DOWN): Boolean {
        val isDown = action == MotionEvent.ACTION_DOWN
        if (!BleUtils.isBlueEnable()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.tip25))
            }
            return false
        }
        val lastDevice = DeviceDao.getLastDevice()
        // A last device with productId 17 passes without any connection check.
        if (lastDevice?.productId == 17) {
            return true
        }
        // For product IDs 7 and 23, lastDevice is non-null because its productId matched. Their
        // link is checked by MAC through the headset service; any other device counts as connected
        // when the device service reports a connected device.
        val isConnect = if (lastDevice?.productId == 7 || lastDevice?.productId == 23) {
            ServiceManager.getHeadsetService().isConnected(lastDevice!!.mac)
        } else {
            ServiceManager.getDeviceService().connectedDevice != null
        }
        if (!isConnect) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.connect_tip))
            }
            return false
        }
        return true
    }

    //当前产品ID
    private val projectId: Int
        get() {
            // The product id of the last device selects the project id used for the energy rule
            // and the language list. A missing device or an unlisted product gives 31.
            val lastDevice = DeviceDao.getLastDevice() ?: return 31
            return when (lastDevice.productId) {
                11 -> 59
                12 -> 41
                14 -> 80005
                15 -> 81005
                17 -> 82002
                23 -> 88007
                25 -> 88106
                //默认31
                else -> 31
            }
        }

    /**
     * 切换扬声器和听筒
     */
    private fun switchSpeakerPhone(isOpen: Boolean) {
        LogUtils.i(TAG, "switchSpeakerPhone isOpen: $isOpen")
        // The flag goes to FaceTransHelper's text-to-speech output: true from initData and false
        // from onDestroy.
        FaceTransHelper.setTtsForceSpeaker(isOpen)
    }

    /**
     * The delete dialog's buttons (the dialog closes itself): the right (green) one clears the
     * saved conversation and the list, the left one keeps them.
     */
    private class DeleteDialogCallback(dialog: CommonCenterTipDialog, private val activity: FaceTransActivity) :
        CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
        /**
         * The left button only closes the dialog.
         */
        override fun onRed() {}

        override fun onGreen() {
            FaceTransHelper.clearFaceTransList()
            // Passing null empties the visible list after the stored conversation has been
            // cleared.
            activity.mAdapter.setList(null)
        }
    }
}
