/*
 * Runs a live meeting recording screen that streams recognized speech and an optional translation
 * into two scrolling text panes while a chronometer shows the elapsed time. The MeetRecordBean
 * from the intent supplies the theme and languages. startHandler hands callbacks to MeetHelper,
 * and recordState drives the start, error, balance and timeout flows. Every path that ends with a
 * summary goes through endHandler, then summaryLoadingDialog, convertWav, the convertWavLiveData
 * observer, meetingSummary, summaryLiveData and finally handlerEnd, which saves the bean to
 * MeetCache and opens MeetDetailActivity. Discarding instead removes the bean from MeetCache and
 * finishes.
 */
package com.tormeria.module.jacket.meeting

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.Chronometer
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.MeetRecordBean
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.ai.meet.MeetHelper
import com.tormeria.module.jacket.R
import com.tormeria.module.jacket.databinding.ActivityMeetingRecordBinding

class MeetRecordActivity : BaseActivity<MeetViewModel, ActivityMeetingRecordBinding>() {
    private var mMeetSummaryDialog: BaseCommonDialog?=null
    private var mErrDialog: BaseCommonDialog?=null
    private var mRecordExitTip: BaseCommonDialog? = null
    private var mVoiceEndDialog: BaseCommonDialog? = null
    private var dialog: CommonCenterTipDialog? = null
    private var mSelectLan = 0
    /**
     * Milliseconds shown on the timer when it was last stopped. Resuming sets base to now minus
     * this value, so the count continues instead of restarting.
     */
    private var rangeTime = 0
    /**
     * Source language. A target languageId of 0 means "no translation", which is the id used by
     * noTranslate.
     */
    private var langBefore = AiLanguage()
    private var langAfter=AiLanguage()
    /**
     * Lazily cast from the "meetInfo" extra, so the cast throws if the extra is absent. The same
     * instance is then updated throughout, saved to MeetCache and passed to MeetDetailActivity.
     */
    private val mMeetBean: MeetRecordBean by lazy {
        intent.getSerializableExtra("meetInfo") as MeetRecordBean
    }
    /**
     * Committed recognized text only. Interim results are shown after it but never stored here,
     * and its length is reported by sendMeetEndPoint.
     */
    private var langString=StringBuffer()
    /**
     * Committed translated text, kept the same way as langString but only while the translation
     * pane is visible.
     */
    private var tsString=StringBuffer()

    /**
     * Pseudo-language with id 0, put at the head of the language list so the user can turn
     * translation off.
     */
    private val noTranslate: AiLanguage by lazy {
        AiLanguage(
            0,
            getString(com.tormeria.commonui.R.string.string_no_trans),
            getString(com.tormeria.commonui.R.string.string_no_trans)
        )
    }


    override fun initData() {
        super.initData()
        // Paired with unregisterListener in onDestroy.
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        LogUtils.i(TAG,"主题: "+mMeetBean.meetTheme)
        val before=mMeetBean.langBefore
        val after=mMeetBean.langAfter
        // A bean without both languages cannot drive recording, so the screen closes. The return
        // keeps the defaults from being overwritten.
        if (before==null||after==null){
            finish()
            return
        }
        langBefore=before
        langAfter=after

    }

    override fun initViews() {
        super.initViews()
        // Translation pane is shown only when a real target language (non-zero id) is set.
        mBinding.mRTranslate.visibility = if (langAfter.languageId != 0) VISIBLE else GONE
        mBinding.myTitleBar.tvTitle.text=mMeetBean.meetTheme
        mBinding.myTitleBar.isShowMenuOrGone(true)
        mBinding.myTitleBar.tvMenu.background=resources.getDrawable(com.tormeria.commonui.R.drawable.shape_ff7300_r6_line)
        mBinding.myTitleBar.tvMenu.setTextColor(resources.getColor(com.tormeria.commonui.R.color.color_ff7300))
        val layoutParams: FrameLayout.LayoutParams  = mBinding.myTitleBar.tvMenu.layoutParams as FrameLayout.LayoutParams
        mBinding.myTitleBar.tvMenu.layoutParams=layoutParams
        // Gives the menu view a 2dp left margin and a 5dp right margin.
        layoutParams.setMargins(UIHelper.dp2px(2f),0,UIHelper.dp2px(5f),0)
        initClick()
        // Starts recording right away. The loading dialog it shows stays up until recordState
        // reports code 2 or an error.
        startHandler()
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onResume() {
        super.onResume()
        //屏幕常亮
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }
    override fun onRestart() {
        super.onRestart()
        // Restarts the port only while it is connecting and not paused, so a user pause survives
        // leaving and returning to the screen.
        if (MeetHelper.isPortConnecting() && MeetHelper.isResume()) {
            LogUtils.i(TAG,"重启")
            MeetHelper.restartPort()
        }
    }


    /**
     * Any device state other than connected shows the Bluetooth error dialog. This is skipped
     * while the summary dialog or an error dialog is already up, so dialogs do not stack during
     * summarizing.
     */
    private val mStateListener = OnEventListener { type, code, data ->
        when (type) {
            EventType.TYPE_DEVICE_STATE -> {
                if (code != DeviceState.STATE_CONNECTED) {
                    if (mMeetSummaryDialog!=null && mMeetSummaryDialog!!.isShowing){
                        return@OnEventListener
                    }

                    if (mErrDialog!=null && mErrDialog!!.isShowing){
                        return@OnEventListener
                    }

                    bleErrDialog()
                }
            }

            EventType.TYPE_BLUETOOTH_ASSISTANT_KEY -> {
                // Assistant key event switches the button, label and timer to the paused look and
                // records rangeTime. No MeetHelper call is made here.
                mBinding.mRVoiceStop.background =
                    ContextCompat.getDrawable(this@MeetRecordActivity, R.drawable.ic_m_voice_play)
                rangeTime = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt()
                mBinding.mRVoiceTv.text = getString(com.tormeria.commonui.R.string.jacket_m_stop_r)
                mBinding.mRVoiceTimeTv.stop()
            }
            else -> {}
        }
    }

    private fun initClick() {
        mBinding.myTitleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                exitTipDialog()
            }

            override fun onClickMenu() {
                mSelectLan = 0
                // Uses the cached list if it has entries. Otherwise it requests the list, and the
                // languageListLiveData observer opens the dialog when the list arrives.
                val languageList = mViewModel.languageListLiveData.value?:ArrayList()
                if (languageList.isNotEmpty()) {
                    showLangDialog(languageList)
                } else {
                    mViewModel.requestLangList()
                }
            }
        })

        ClickUtils.applySingleDebouncing(mBinding.mRVoiceEnd) {
            // Ending with an empty transcript is refused, since there is nothing to summarize.
            if (TextUtils.isEmpty(mBinding.mROldTv.text.toString())){
                LogUtils.i(TAG,"会议记录为空")
                ToastUtils.showShort(getString(com.tormeria.commonui.R.string.jacket_m_not_content))
                return@applySingleDebouncing
            }
            LogUtils.i(TAG,"根据会议记录生成会议摘要")
            endDialog()
        }
        ClickUtils.applySingleDebouncing(mBinding.mRVoiceStop) {
            // Toggles between pause and resume based on MeetHelper's state, not on the button's
            // look.
            if (MeetHelper.isResume()) {
                MeetHelper.pause()
                mBinding.mRVoiceStop.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_m_voice_play)
                rangeTime = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt()
                mBinding.mRVoiceTv.text = getString(com.tormeria.commonui.R.string.jacket_m_stop_r)
                mBinding.mRVoiceTimeTv.stop()
            } else {
                MeetHelper.resume()
                mBinding.mRVoiceStop.background =
                    ContextCompat.getDrawable(this, R.drawable.ic_m_voice_stop)

                // Example: paused at rangeTime 65000, resuming sets base 65 s in the past, so the
                // timer continues from 01:05.
                mBinding.mRVoiceTimeTv.base = SystemClock.elapsedRealtime() - rangeTime
                mBinding.mRVoiceTv.text = getString(com.tormeria.commonui.R.string.jacket_m_recording)
                mBinding.mRVoiceTimeTv.start()
            }
        }


        mBinding.mRVoiceTimeTv.onChronometerTickListener =
            Chronometer.OnChronometerTickListener {
                // Whole hours elapsed since base, recomputed on every tick so the format changes
                // when the first and tenth hours are passed.
                val hour: Long =
                    ((SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base) / 1000 / 60 / 60);
                setFormat(mBinding.mRVoiceTimeTv,hour)

            }
    }

    /**
     * Chronometer text is M:SS or MM:SS under an hour and H:MM:SS after. hour 0 uses "00:%s" (for
     * example 00:12:34). Hours 1 to 9 use "0%s" (5:03:00 becomes 05:03:00). Hours 10 and up use
     * "%s", which overrides the first branch.
     */
    private fun setFormat(chronometer: Chronometer, hour: Long) {
        if (hour > 0) {
            chronometer.setFormat("0%s");//不足2位补零
        }
        if (hour > 9) {
            chronometer.setFormat("%s");
        }
        if (hour <= 0) {
            chronometer.setFormat("00:%s");
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) { list ->
            if (list.isNotEmpty())  showLangDialog(list)
        }

        mViewModel.convertWavLiveData.observe(this){
            // Fixed fallback ids are used if the bean lacks a language.
            val languageAfterId = mMeetBean.langAfter?.languageId ?: 83
            val languageBeforeId = mMeetBean.langBefore?.languageId ?: 175
            // Summarizes the on-screen transcript. A target of 0 (no translation) is replaced by
            // the source id, so the summary is produced in the source language.
            mViewModel.meetingSummary(
                mBinding.mROldTv.text.toString(),
                languageBeforeId,
                if (languageAfterId == 0) languageBeforeId else languageAfterId)
        }

        mViewModel.summaryLiveData.observe(this) {
            // Null summary fields become empty strings before handlerEnd copies the rest of the
            // bean.
            mMeetBean.summaryText=it?.originalLanguageSummaryText ?:""
            mMeetBean.translateSummaryText=it?.summaryText ?:""
            handlerEnd()
        }
    }

    private fun showLangDialog(langList: MutableList<AiLanguage>) {
        // Mutates the passed list, which can be the LiveData's own list. The check keeps repeated
        // openings from inserting the no-translate entry twice.
        if (langList.none { it.languageId == 0 }) {
            langList.add(0, noTranslate)
        }

        langList.forEach {
            // Marks the current target as checked and disables the source language, so it cannot
            // also be picked as the target.
            it.isCheck = it.languageId == langAfter.languageId
            it.isEnable = it.languageId != langBefore.languageId
        }

        HSSelectLTTDialog(context, langList) {
            // Choosing no translation skips switchLanguage: it hides the pane, updates MeetHelper
            // and restarts the port. Any other choice keeps the current source and switches the
            // target.
            if (it.languageId == 0) {
                langAfter = it
                changeTranslateLan()
                MeetHelper.restartPort()
            } else {
                switchLanguage(langBefore, it)
            }
        }.show()
    }


    private fun switchLanguage(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "switchLanguage")
        showLoading()
        // The result callback is moved to the UI thread. Loading is dismissed either way, and the
        // languages change only when the switch succeeds.
        MeetHelper.switchLanguage(from, to) { result ->
            LogUtils.d(TAG, "switchLanguage result = $result")
            runOnUiThread {
                dismissLoading()
                if (result) {
                    langBefore = from
                    langAfter = to
                    changeTranslateLan()
                }
            }
        }
    }


    private fun changeTranslateLan() {
        if (langAfter.languageId == 0) {
            mBinding.mRTranslate.visibility = GONE
        } else {
            mBinding.mRTranslate.visibility = VISIBLE
        }
        // The bean's langAfter is what handlerEnd checks to decide whether translateText is blank.
        mMeetBean.langAfter=langAfter
        MeetHelper.setLanguageCode(langBefore, langAfter)
    }

    /**
     * 退出提示
     */
    private fun exitTipDialog() {
        val mBuilder = BaseCommonDialog.Builder(this)
        // Any previous instance is dismissed before a new one is built, so only one exit dialog is
        // up.
        if (mRecordExitTip != null) {
            mRecordExitTip?.dismiss()
        }

        mRecordExitTip = mBuilder
            .addContentViewRoot(R.layout.dialog_record_exit_tip)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_exit_cancel) { v ->
                mRecordExitTip?.dismiss()
                // Location 2 is sent on each cancel path, 1 when the meeting is discarded, and 0
                // when it ends with a summary.
                sendMeetEndPoint(2)
            }
            .addViewOnclick(R.id.dialog_exit_ok) {
                mRecordExitTip?.dismiss()
                // Discarding removes the meeting from the cache before the screen closes.
                MeetCache.remove(mMeetBean)
                sendMeetEndPoint(1)
                finish()
            }
            .builder()

        mRecordExitTip?.show()
    }

    /**
     * 蓝牙断开弹框
     */
    private fun bleErrDialog() {
        LogUtils.i(TAG, "bleErrDialog")
        if (mErrDialog != null) {
            mErrDialog?.dismiss()
        }
        val mBuilder = BaseCommonDialog.Builder(this)
        // This dialog's only action ends recording and goes to summarizing.
        mErrDialog = mBuilder.addContentViewRoot(R.layout.dialog_meet_err)
            .setGravity(Gravity.CENTER).setCancelTouchOut(false)
            .setDescribeTextContent(
                R.id.dialog_err_title,
                getString(com.tormeria.commonui.R.string.jacket_m_ble_err)
            )
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_err_tv) {
                mErrDialog?.dismiss()
                sendMeetEndPoint(0)
                endHandler()
            }
            .builder()
        mErrDialog?.show()

    }

    /**
     * 网络
     */
    private fun errDialog() {
        val mBuilder = BaseCommonDialog.Builder(this)
        // Evaluated once when the dialog is built. It picks both the message and what the cancel
        // button does.
        val isEmpty = TextUtils.isEmpty(mBinding.mROldTv.text.toString())
        if (mErrDialog != null) {
            mErrDialog?.dismiss()
        }
        mErrDialog = mBuilder.addContentViewRoot(R.layout.dialog_record_err)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setTextContentTitle(
                R.id.dialog_common_content,
                if (!isEmpty) getString(com.tormeria.commonui.R.string.jacket_m_net_err) else getString(com.tormeria.commonui.R.string.jacket_m_net_err_a)
            ).setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_exit_cancel) {
                mErrDialog?.dismiss()
                // With no transcript there is nothing to summarize, so cancel discards. Otherwise
                // cancel ends with a summary.
                if (isEmpty){
                    sendMeetEndPoint(1)
                    MeetCache.remove(mMeetBean)
                    finish()
                }else{
                    sendMeetEndPoint(0)
                    endHandler()
                }
            }
            .addViewOnclick(R.id.dialog_exit_ok) {
                mErrDialog?.dismiss()
                // Retry stops the timer and restarts the port. The next code-2 record state
                // restarts the timer from its old base.
                LoadingDialog.showLoading(this)
                mBinding.mRVoiceTimeTv.stop()
                MeetHelper.restartPort()
            }
            .builder()
        mErrDialog?.show()
    }



    /**
     * 正在结束会议
     */
    private fun summaryLoadingDialog() {
        LogUtils.i(TAG,"summaryLoadingDialog")
        val mBuilder = BaseCommonDialog.Builder(this)
        if (mMeetSummaryDialog!=null){
            mMeetSummaryDialog?.dismiss()
        }
        // Non-cancelable dialog. While it shows, device disconnects no longer raise the Bluetooth
        // dialog.
        mMeetSummaryDialog = mBuilder.addContentViewRoot(R.layout.dialog_summary_end)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false).setBottomLayoutVisible(View.GONE)
            .builder()
        mMeetSummaryDialog?.show()
        mMeetBean.audioPath=MeetHelper.filePath
        // Starts the summary chain. The convertWavLiveData observer then requests the summary.
        mViewModel.convertWav(mMeetBean)
    }

    /**
     * 处理结束事件
     */
    private fun handlerEnd(){
        mMeetSummaryDialog?.dismiss()
        // Gathers final transcript, duration and audio path. translateText is blank when the
        // target id is 0, even if the pane earlier held text.
        mMeetBean.text=mBinding.mROldTv.text.toString().trim()
        mMeetBean.audioDuration=MeetHelper.getDuration()
        mMeetBean.audioPath=MeetHelper.filePath
        mMeetBean.translateText=if (mMeetBean.langAfter?.languageId==0) "" else mBinding.mRTranslateTv.text.toString().trim()

        // Saved before navigating, so the detail screen receives the same bean that is cached.
        MeetCache.save(mMeetBean)


        val mBundle=Bundle()
        mBundle.putSerializable("meetInfo",mMeetBean)
        Navigator.start(this, MeetDetailActivity::class.java, mBundle)
        finish()
    }

    /**
     * 结束会议
     */
    private fun endDialog() {
        LogUtils.i(TAG, "loadingDialog")
        val mBuilder = BaseCommonDialog.Builder(this)
        if (mVoiceEndDialog != null) {
            mVoiceEndDialog?.dismiss()
        }
        mVoiceEndDialog = mBuilder.addContentViewRoot(R.layout.dialog_voice_end)
            .setGravity(Gravity.CENTER).setCancelTouchOut(false)
            .setTitle(getString(com.tormeria.commonui.R.string.tip89))
            .setTextContentTitle(
                R.id.dialog_common_content,
                getString(com.tormeria.commonui.R.string.jacket_m_end_r)
            )
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.dialog_voice_cancel) {
                mVoiceEndDialog?.dismiss()
                sendMeetEndPoint(2)
            }
            .addViewOnclick(R.id.dialog_voice_end) {
                mVoiceEndDialog?.dismiss()
                sendMeetEndPoint(0)
                endHandler()
            }
            .builder()
        mVoiceEndDialog?.show()
    }

    /**
     * Callbacks and language codes are set before start, so the first events from MeetHelper are
     * handled.
     */
    private fun startHandler() {
        LoadingDialog.showLoading(this)
        MeetHelper.setAsrViewCallback(asrViewCallback)
        MeetHelper.setTsCallback(tsCallback)
        MeetHelper.setLanguageCode(langBefore, langAfter)
        MeetHelper.setRecordState(recordState)
        MeetHelper.start()
    }

    /**
     * 录音状态
     */
    private val recordState: SimpleCallback<MeetRecordActivity, Int> =
        object : SimpleCallback<MeetRecordActivity, Int>(this) {
        // -2 means insufficient balance. -1 and 1 show the retry/error dialog. 2 means recording
        // started, and 3 means the time limit was reached.
        override fun onCallback(code: Int, t: Int) {
           LogUtils.i(TAG, "record recordState $code")
            when (code) {
                -2 -> balanceErr()
                -1, 1 -> {
                    LoadingDialog.dismissLoading()
                    errDialog()
                }

                2 -> {
                    // The tag marks the first start. Later code-2 events, such as after
                    // restartPort, keep the existing base so elapsed time is not reset.
                    if (mBinding.mRVoiceTimeTv.tag == null) {
                        mBinding.mRVoiceTimeTv.base = SystemClock.elapsedRealtime()
                        mBinding.mRVoiceTimeTv.tag = true
                    }
                    mBinding.mRVoiceTimeTv.start()

                    mBinding.mRVoiceStop.background = ContextCompat.getDrawable(this@MeetRecordActivity, R.drawable.ic_m_voice_stop)
                    LoadingDialog.dismissLoading()
                    LogUtils.i(TAG,"record launch success")
                }

                3 ->   showTimeOutDialog()

            }
        }
    }

    /**
     * 录音时间过长
     */
    private fun showTimeOutDialog(){
        LogUtils.i(TAG,"showTimeOutDialog")
         dialog = CommonCenterTipDialog(
            this, getString(com.tormeria.commonui.R.string.sound_end_record),
            getString(com.tormeria.commonui.R.string.jacket_duration_max),
            arrayOf(getString(com.tormeria.commonui.R.string.qinyou_queding))
        )
        // Any dismissal of the timeout dialog, including its single button, reports location 0 and
        // starts summarizing.
        dialog!!.setOnDismissListener {
            sendMeetEndPoint(0)
            summaryLoadingDialog()
        }
        // Shown only if the activity is alive and the dialog is not already showing. Recording is
        // destroyed and the timer frozen first.
        if (!isFinishing && !dialog!!.isShowing()) {
           MeetHelper.destroy()

            mBinding.mRVoiceTimeTv.stop()
            rangeTime = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt()
            mBinding.mRVoiceStop.background =
                ContextCompat.getDrawable(this, R.drawable.ic_m_voice_play)
            dialog?.show()
        }
    }

    private val asrViewCallback: SimpleCallback<MeetRecordActivity, String> =
        object : SimpleCallback<MeetRecordActivity, String>(this) {
            override fun onCallback(code: Int, result: String) {
                // Code 1 appends a committed segment. Any other code shows an interim segment
                // after the committed text, and the next event replaces it.
                if (code == 1) {
                    langString.append(result)
                    mBinding.mROldTv.text = langString.toString()
                    mBinding.mROldRv.smoothScrollTo(0, mBinding.mROldTv.height)
                } else {
                    mBinding.mROldTv.text=langString.toString()+result
                    // Scroll is delayed 50 ms so it runs after the new text has been laid out and
                    // the height is current.
                    Handler(Looper.getMainLooper()).postDelayed({
                        mBinding.mROldRv.smoothScrollTo(0, mBinding.mROldTv.height)
                    },50)

                }
            }


        }

    private val tsCallback: SimpleCallback<MeetRecordActivity, String> =
        object : SimpleCallback<MeetRecordActivity, String>(this) {

            override fun onCallback(code: Int, result: String) {

                // Translation events are dropped while the pane is hidden, so tsString does not
                // grow in no-translate mode.
                if (mBinding.mRTranslate.visibility == VISIBLE) {
                   if (code==1){
                       tsString.append(result)
                       mBinding.mRTranslateTv.text = tsString.toString()
                       mBinding.mRTranslateRv.smoothScrollTo(0, mBinding.mRTranslateTv.height)
                   }else{
                       mBinding.mRTranslateTv.text=tsString.toString() +result
                       Handler(Looper.getMainLooper()).postDelayed({
                           mBinding.mRTranslateRv.smoothScrollTo(0, mBinding.mRTranslateTv.height)
                       },50)

                   }
                }
            }
        }

    /**
     * 余额不足
     */
    private fun balanceErr() {
        // Freezes the timer and button in the paused state before asking about the balance.
        mBinding.mRVoiceTimeTv.stop()
        mBinding.mRVoiceStop.background =
            ContextCompat.getDrawable(this, R.drawable.ic_m_voice_play)
        rangeTime = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt()
        mBinding.mRVoiceTv.text = getString(com.tormeria.commonui.R.string.jacket_m_stop_r)
        ServiceManager.getAiPayService()
            .getEnergyTipDialog(context, 1, object : BaseCallback<Int>() {
                override fun callback(code: Int, t: Int) {
                    // Code 0 from the balance dialog ends and summarizes. Any other code pauses
                    // MeetHelper, leaving the recording resumable.
                    if (code == 0) {
                        endHandler()
                        return
                    }
                    MeetHelper.pause()
                }
            }).show()
    }

    private fun endHandler(){
        LogUtils.i(TAG," endHandler")
        // Destroys recording before summarizing, so no more text arrives while the summary is
        // built.
        MeetHelper.destroy()
        mBinding.mRVoiceTimeTv.stop()
        rangeTime = (SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt()
        mBinding.mRVoiceStop.background =
            ContextCompat.getDrawable(this, R.drawable.ic_m_voice_play)
        summaryLoadingDialog()
    }


    /**
     * Back goes through the same exit confirmation as the title bar back button.
     */
    override fun onBackPressed() {
        exitTipDialog()
    }

    override fun onDestroy() {
        super.onDestroy()
        LogUtils.i(TAG," onDestroy")
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        // Recording is destroyed even if the screen closes without a summary.
        MeetHelper.destroy()
    }

    private fun sendMeetEndPoint(locationId: Int){
        // Milliseconds since the timer base, sent as whole seconds (90500 ms gives 90). The base
        // is not moved while paused, so time in a current pause is included.
        val useTime=((SystemClock.elapsedRealtime() - mBinding.mRVoiceTimeTv.base).toInt())
        DeviceBuryPointMgr.sendMeetingEndClick(
            locationId,
            langBefore.languageId,
            langAfter.languageId,
            langString.length,
            useTime / 1000
        )

        // Only the summarize (0) and discard (1) outcomes count as feature use, while cancel (2)
        // does not.
        if (locationId==0||locationId==1){
            DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.MEETING)
        }

    }
}
