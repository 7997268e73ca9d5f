/*
 * Runs a press-and-hold voice translation screen: holding the speak area records through
 * AiOneTransHelper, and the helper's callbacks show the recognised and translated text. The screen
 * closes at once if the AI service is already working. Two language labels show the helper's
 * source and translation languages, and a picker dialog changes one side at a time. initData
 * registers a device-state listener and the helper callback keyed by the intent's "mac" extra, and
 * onDestroy unregisters both. Any device state other than connected sends the user to the main
 * page.
 */
package com.tormeria.feature.device

import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiOneTransCallback
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.databinding.ActivityWatchOneTransBinding
import com.tormeria.feature.device.viewModel.WatchOneTransViewModel
import com.tormeria.module.ai.trans.AiOneTransHelper

class WatchOneTransActivity : BaseActivity<WatchOneTransViewModel, ActivityWatchOneTransBinding>() {
    /**
     * Which language label was tapped: 0 for the first (source) label, 1 for the second
     * (translation). showLangDialog reads it to decide which side the picker edits and which
     * language it disables.
     */
    private var mSelectLan = 0
    /**
     * Main-thread handler, used only to post showLoading from onTranStart.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Set in initData from the "mac" intent extra, or empty if the extra is missing; it keys
     * registerCallback, unregisterCallback and setCurrentTag.
     */
    private var mac: String = ""

    override fun loadData() {
        super.loadData()
        val isWorking = ServiceManager.getAiService().isAiWorking()
        if (isWorking) {
            val msg = context.getString(R.string.device_simInter_tip)
            CustomToastUtil.show(context, msg)
            finish()
        }
    }

    override fun initViews() {
        super.initViews()
        // Lets long results scroll inside the text view; onRecordStart scrolls back to the top for
        // each new recording.
        mBinding.tvTsContent.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.titleBar.setCallBack {
            finish()
        }

        refreshLangUI()
        refreshVoice()
        // Starts in the idle state: speak button visible, record layouts gone, animation paused,
        // text cleared.
        refreshRecordUI(false)

        //Start Recording
        mBinding.speakLayout.setOnClickListener(null)
        // Returning true consumes every touch event, so the hold gesture is handled only by
        // checkRecordState and no click fires.
        mBinding.speakLayout.setOnTouchListener { v: View, event: MotionEvent ->
            checkRecordState(v, event)
            true
        }

        //Switch Mother Tongue Interpretation
        mBinding.ivSoundSwap.setOnClickListener {
            // Swaps the two sides, so the current translation language becomes the source and the
            // current source becomes the translation.
            val sourLan = AiOneTransHelper.getSourceLang()
            val mLan = AiOneTransHelper.getTransLang()
            AiOneTransHelper.setAiLanguage(mLan, sourLan)

            //Update Language UI
            refreshLangUI()
        }

        //Whether to turn on the automatic broadcast function
        mBinding.ivVoice.setOnClickListener {
            // Toggles the helper's broadcast switch, then redraws the icon from the new state.
            AiOneTransHelper.refreshBroadcastMute()
            refreshVoice()
        }

        //choose Language
        mBinding.tvFirstLan.setOnClickListener {
            mSelectLan = 0
            // With a cached list the dialog opens at once; otherwise the list is requested and the
            // languageListLiveData observer opens the dialog when it arrives. mSelectLan is set
            // first so that late dialog edits the right side.
            val list = mViewModel.languageListLiveData.value?: arrayListOf()

            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                val id = getProjectId()
                mViewModel.requestLangList(id)
            }
        }

        mBinding.tvSecondLan.setOnClickListener {
            mSelectLan = 1
            val list = mViewModel.languageListLiveData.value ?: arrayListOf()

            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                val id = getProjectId()
                mViewModel.requestLangList(id)
            }
        }
    }

    override fun initData() {
        super.initData()
        mac = intent?.getStringExtra("mac")?:""

        //Listen to Device Connection Status
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)

        // Add Callback
        AiOneTransHelper.registerCallback(mac, mTranCallback)
    }

    /**
     * isSpeak true hides the speak button with INVISIBLE, so it keeps its layout space, shows the
     * record layouts and plays the animation; false does the reverse. Both cases clear the content
     * text, so callers that show a result set the text after calling this.
     */
    private fun refreshRecordUI(isSpeak: Boolean) {
        mBinding.speakLayout.visibility = if (isSpeak) View.INVISIBLE else View.VISIBLE
        mBinding.recordLayout.visibility = if (isSpeak) View.VISIBLE else View.GONE
        mBinding.recordAnimateLayout.visibility = if (!isSpeak) View.GONE else View.VISIBLE

        if (isSpeak) {
            mBinding.inputSpeakAnim.playAnimation()
        } else {
            mBinding.inputSpeakAnim.pauseAnimation()
        }
        mBinding.tvTsContent.text = ""
    }

    override fun addObserve() {
        super.addObserve()

        //Language List
        mViewModel.languageListLiveData.observe(this) {
            // An empty list opens no dialog, so an empty response leaves the screen unchanged.
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        }
    }

    private fun refreshLangUI() {
        // Labels are always re-read from the helper, so this must run after any language change.
        mBinding.tvFirstLan.text = ServiceManager.getAiService().getLanguageStr(context, AiOneTransHelper.getSourceLang())
        mBinding.tvSecondLan.text = ServiceManager.getAiService().getLanguageStr(context, AiOneTransHelper.getTransLang())
    }

    /**
     * Judgment of recording button status
     */
    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        // Tip toasts are shown only on ACTION_DOWN, so one held gesture does not repeat them on
        // MOVE or UP events.
        val isDown = motionEvent.action == MotionEvent.ACTION_DOWN
        // Judge whether the user receives calls
        if (Util.isTelephonyCalling(context)) {
            if (isDown) Toast.makeText(context, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT).show()
        } else {
            // Is On-board recording  Or  Returning to the broadcasting
            if (AiOneTransHelper.isWorking()) {
                if (isDown) ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }else {
                // Input is blocked while a recording from the device is running, or while nothing
                // is recording but the helper reports other work. Example: recording is true and
                // isFromDevice is false, so the gesture goes through and can end this screen's own
                // recording.
                if (!(AiOneTransHelper.isRecording() && AiOneTransHelper.isFromDevice() || !AiOneTransHelper.isRecording() && AiOneTransHelper.isOtherWorking())) {
                    // Keeps the parent from taking over the gesture during DOWN and MOVE; on UP or
                    // CANCEL the parent may intercept again.
                    v.parent.requestDisallowInterceptTouchEvent(motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE)
                    mRecordHelp.handlerInput(motionEvent, v.width, v.height)
                    // Each handled event tags the helper with this screen's mac.
                    AiOneTransHelper.setCurrentTag(mac)

                } else {
                    if (isDown) ToastUtils.showToast(getString(R.string.record_is_users))
                }
            }
        }
    }

    /**
     * Handling Recording Gesture Events
     */
    private val mRecordHelp: RecordTouchHelper by lazy {
        // Action 0 starts recording. Action 1 stops it with false for states 0 and 4 and with true
        // for states 2 and 3. Any other state matches no branch, so neither stopRecord nor the UI
        // reset runs.
        RecordTouchHelper(context) { action, state ->
            when (action) {
                0 -> {
                    AiOneTransHelper.startRecord()
                    refreshRecordUI(true)
                }

                1 -> {
                    when (state) {
                        0 -> {
                            AiOneTransHelper.stopRecord(false)
                            refreshRecordUI(false)
                        }

                        2, 3 -> {
                            AiOneTransHelper.stopRecord(true)
                            refreshRecordUI(false)
                        }

                        4 -> {
                            AiOneTransHelper.stopRecord(false)
                            refreshRecordUI(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Callback  queries
     */
    private val mTranCallback: AiOneTransCallback = object : AiOneTransCallback {
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            // Shows the payment service's energy tip dialog, then returns the controls to idle.
            val tipDialog = ServiceManager.getAiPayService().getEnergyTipDialog(context)
            tipDialog.show()

            refreshRecordUI(false)
        }

        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            // Scrolls back to the top before the prompt text so a previous long result does not
            // leave it scrolled down.
            mBinding.tvTsContent.scrollTo(0, 0)
            mBinding.tvTsContent.setText(getString(R.string.sound_record_tip))
        }

        override fun onRecordSuccess(result: String) {
            LogUtils.i(TAG, "onRecordSuccess result = $result")
            dismissLoading()
            refreshRecordUI(false)
            mBinding.tvTsContent.text = result
        }

        override fun onRecordFail(msg: String) {
            LogUtils.e(TAG, "onRecordFail msg = $msg")
            dismissLoading()
            refreshRecordUI(false)
            ToastUtils.showToast(getString(R.string.sound_record_fail))
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            dismissLoading()
            refreshRecordUI(false)
        }

        override fun onTranStart() {
            LogUtils.d(TAG, "onTranStart")
            // Posted rather than called directly, so showLoading runs after this callback returns,
            // after refreshRecordUI has reset the controls.
            mHandler.post { showLoading() }
            refreshRecordUI(false)
        }

        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.d(TAG, "onTranSuccess")
            dismissLoading()
            refreshRecordUI(false)

            // SpanUtils writes into tvTsContent on create(): the source in grey followed by a
            // blank line, then the translation in a darker colour, both at 14dp. An empty part is
            // skipped, so if both are empty the text stays as cleared by refreshRecordUI.
            val spanUtils = SpanUtils.with(mBinding.tvTsContent)
            if (TextUtils.isEmpty(source).not()) {
                spanUtils.append(source)
                        .setForegroundColor(ContextCompat.getColor(context, R.color.color_9a9a9a))
                        .setFontSize(UIHelper.dp2px(14f))
                        .setTypeface(Typeface.DEFAULT)
                        .append("\n\n")
            }
            if (TextUtils.isEmpty(trans).not()) {
                spanUtils.append(trans)
                        .setForegroundColor(ContextCompat.getColor(context, R.color.color_282828))
                        .setFontSize(UIHelper.dp2px(14f))
                        .setTypeface(Typeface.DEFAULT)
            }
            spanUtils.create()
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            dismissLoading()
            refreshRecordUI(false)
            ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
        }

        override fun onRecordCountDown(second: String) {
            // The helper sends the countdown as a ready string, so it is shown unchanged.
            mBinding.tvRecordTiming.text = second
        }

        override fun onBroadcastSwitch() {
            super.onBroadcastSwitch()
            refreshVoice()
        }

        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            super.onRefreshLanguage(sourceLan, transLan)
            LogUtils.d(TAG, "onRefreshLanguage")
            // The passed languages are not used; the labels are re-read from the helper instead.
            refreshLangUI()
        }
    }

    /**
     * Refresh the broadcast voice icon
     */
    private fun refreshVoice() {
        mBinding.ivVoice.setImageResource(if (AiOneTransHelper.isBroadcastSwitch()) com.tormeria.module.ai.R.drawable.ic_voice else com.tormeria.module.ai.R.drawable.ic_voice_mute)
    }

    /**
     * Device Connection Status
     */
    private val mCallback: OnEventListener = object : OnEventListener {

        // Only navigates; this code does not finish the screen itself.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Monitoring  Device Connection Status Changes
            if (type === EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                // Back to Homepage
                Navigator.start(context, "/appPage/main")
            }
        }
    }

    /**
     * Switch Language List Pop-up Window
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        val sourceLan = AiOneTransHelper.getSourceLang()
        val transLan = AiOneTransHelper.getTransLang()

        // Match the Selected Language
        val selectId = (if (mSelectLan == 0) transLan else sourceLan).languageId
        val selectLan = langList.firstOrNull { it.languageId == selectId }

        // SetUp Current Selected Status, Unmutual Interpretable Language List, Non-Editable State
        langList.forEach { lang ->
            lang.isCheck = lang.languageId == if (mSelectLan == 0) sourceLan.languageId else transLan.languageId
            lang.isEnable = lang.languageId != if (mSelectLan == 0) transLan.languageId else sourceLan.languageId
            // If the opposite-side language is not in the list, or it has no
            // unMutualTranslationList, every entry gets isMutualTran false.
            lang.isMutualTran = selectLan?.unMutualTranslationList?.let {
                !it.contains(lang.languageId) && lang.languageId != selectId
            } ?: false
        }

        // The picked language replaces only the tapped side; the other side keeps its current
        // value.
        val pickerView = HSSelectLTTDialog(context, langList, true) { result ->
            var sourceTemp = sourceLan
            var transTemp = transLan
            if (mSelectLan == 0) {
                sourceTemp = result
            } else {
                transTemp = result
            }

            AiOneTransHelper.setAiLanguage(sourceTemp, transTemp)

            // Update UI
            refreshLangUI()
        }
        pickerView.show()
    }

    private fun getProjectId(): Int {
        // With no stored device, the elvis fallback also gives project 21.
        val device = DeviceDao.getLastDevice()
        // Product 17 uses project 82000, everything else project 21
        return device?.run {
            when (productId) {
                17 -> {
                    82000
                }

                else -> {
                    21
                }
            }
        } ?: 21
    }

    override fun onDestroy() {
        super.onDestroy()
        //Listen to Device Connection Status
        ServiceManager.getDeviceService().unregisterListener(mCallback)

        // Removes the helper callback registered under the same mac, so the helper stops calling
        // into this destroyed screen.
        AiOneTransHelper.unregisterCallback(mac)
    }
}
