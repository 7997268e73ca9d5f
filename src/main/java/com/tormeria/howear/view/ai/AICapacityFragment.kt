/*
 * Runs a screen for hold-to-talk voice translation, with source and target language pickers, a
 * swap button, a spoken-playback toggle, a scrolling result text and entries that open other AI
 * features. Touches on the speak area pass through checkRecordState. It checks for a phone call
 * and for busy flags on AiOneTransHelper, then hands the event to a RecordTouchHelper, whose
 * status and type callback starts or stops recording on that helper. The helper reports back
 * through mTranCallback, which is registered under TAG in initData and removed in onDestroy. That
 * callback shows or hides loading, resets the record UI and fills the result text. Device state
 * events refresh the comm entry, and language list updates from the view model open the language
 * dialog.
 */
package com.tormeria.howear.view.ai

import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SpanUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.network.entity.user.AIVipDialog
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.temp.ResponseThrowable
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.HeadsetConnectTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiOneTransCallback
import com.tormeria.commponent.module.aivip.AIVipDialogUtils
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.howear.databinding.FragmentAiCapacityBinding
import com.tormeria.howear.view.home.device.viewmodel.SoundDeviceViewModel
import com.tormeria.module.ai.trans.AiOneTransHelper
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.sound.music.AiMusicActivity
import com.tormeria.module.sound.robot.AiRobotActivity

class AICapacityFragment :
    BaseFragment<SoundDeviceViewModel, FragmentAiCapacityBinding>() {

    /**
     * Main-looper handler that the translation callback uses to queue showLoading and the TTS
     * start or stop, so they run on the main thread after the current callback returns.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Registered in initData for both device state and battery events, but only state events do
     * anything; battery events are ignored here.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState()
            }
        }
    }
    /**
     * Which side the language dialog edits: 0 is the source shown in tvFirstLan, 1 is the target
     * shown in tvSecondLan. When the list has to be fetched first, the dialog reads this later
     * from the observer, so the most recent tap decides.
     */
    private var mSelectLan = 0
    private val mRecordHelp by lazy {
        // Status 0 is touch down and 1 is touch up. On touch up, types 2 and 3 pass true to
        // stopRecord while 0 and 4 pass false; any other type on touch up makes no call and leaves
        // the record UI as it is.
        RecordTouchHelper(mContext) { status, type ->
            when (status) {
                // touch down
                0 -> {
                    AiOneTransHelper.startRecord()

                    refreshRecordUI(true)
                }

                // touch up
                1 -> {
                    when (type) {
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

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces whatever layout params the inflated root had, so the fragment fills its
        // container.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY
        )
        // The same TAG key is passed to unregisterCallback in onDestroy and written to currentTag
        // on each forwarded touch.
        AiOneTransHelper.registerCallback(TAG, mTranCallback)
    }

    private fun onAiVipDialog(aIVipDialog: AIVipDialog) {
        if (aIVipDialog.show) {
            AIVipDialogUtils.showAIMemberDialog(context, aIVipDialog.title)
        }
    }

    private fun onDialogError(it: ResponseThrowable) {
        LogUtils.e(TAG, "getDialogShow ")
    }

    override fun initViews() {
        mBinding.refreshLayout.setEnableRefresh(false)//不允许下拉刷新
        // Syncs every piece of UI from the helper's current state before any listener is attached.
        refreshConnectState()
        refreshRecordUI(false)
        refreshVoice()
        refreshLangUI()

        mBinding.llSimInter.setOnClickListener {
            Navigator.start(mContext, "/ai/simInter", Bundle().apply {
                putString("", "")
            })
            reportBuryData(2)
        }
        mBinding.llAiRobot.setOnClickListener {
            Navigator.start(mContext, AiRobotActivity::class.java)
            reportBuryData(5)
        }
        mBinding.llWhiteNoise.setOnClickListener {
            Navigator.start(mContext, "/health/writeNoise")
            reportBuryData(4)
        }
        mBinding.speakLayout.setOnClickListener(null)
        // Returning true consumes every event here, so no click ever reaches speakLayout. Touch
        // down is reported before checkRecordState runs, so it is counted even when recording is
        // then refused.
        mBinding.speakLayout.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                reportBuryData(1)
            }
            checkRecordState(v, event)
            true
        }
        mBinding.ivSwap.setOnClickListener {
            // Both values are read before the call, so they arrive reversed: source en and target
            // fr become source fr and target en.
            val second = AiOneTransHelper.sourceLang
            val first = AiOneTransHelper.transLang
            AiOneTransHelper.setAiLanguage(first, second)
            refreshLangUI()
        }
        mBinding.tvFirstLan.setOnClickListener {
            mSelectLan = 0
            // With no cached list, this only triggers a fetch; the dialog then opens from the
            // languageListLiveData observer in addObserve when the data arrives.
            val value = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (value.isNotEmpty()) {
                showLangDialog(value)
            } else {
                mViewModel.requestLangList(17)
            }
        }
        mBinding.tvSecondLan.setOnClickListener {
            mSelectLan = 1
            val value = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (value.isNotEmpty()) {
                showLangDialog(value)
            } else {
                mViewModel.requestLangList(17)
            }
        }
        mBinding.ivVoice.setOnClickListener {
            AiOneTransHelper.refreshBroadcastSwitch()
            refreshVoice()
        }

        mBinding.aiCreateMusic.setOnClickListener {
            Navigator.start(mContext, AiMusicActivity::class.java)
        }

        mBinding.tvTsContent.movementMethod = ScrollingMovementMethod.getInstance()
        // Down and move stop the parent from stealing the gesture so the text can scroll itself;
        // any other action hands control back. Returning false lets the movement method still
        // receive the event.
        mBinding.tvTsContent.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE) {
                v.parent.requestDisallowInterceptTouchEvent(true)
            } else {
                v.parent.requestDisallowInterceptTouchEvent(false)
            }
            false
        }

        // Uses the same 17 as requestLangList; the rule, possibly null, is passed unchanged to
        // aeeTs.
        ServiceManager.getAiPayService().getRule(17, object : SimpleCallback<AICapacityFragment, AiEnergyRule>(this) {
            override fun onCallback(code: Int, aiEnergyRule: AiEnergyRule?) {
                mBinding.aeeTs.setData(aiEnergyRule)
            }
        })

        mBinding.clComm.setOnClickListener {
            Navigator.start(mContext, SelectCommActivity::class.java, Bundle().apply {
                putInt("aiPopPosition",2)
            })
            reportBuryData(3)
        }
    }

    private fun refreshConnectState() {
        // Re-evaluated on each device state event; the comm entry is hidden when the device
        // supports 204 and shown otherwise.
        mBinding.clComm.visibility = if (DeviceDao.isSupport(204)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    override fun addObserve() {
        super.addObserve()
        // Opens the dialog on every non-empty emission, not just the one that follows a fetch;
        // empty lists are ignored.
        mViewModel.languageListLiveData.observe(this, {
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        })

        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.showToast(
                StringUtils.getString(R.string.tip19)
            )
        }
        EventMgr.getHeadsetConnectFailEvent().subscribe(
            this
        ) {
            // Only code 2222 shows the headset tip; any other code is ignored.
            when (it) {
                2222 -> HeadsetConnectTipDialog(
                    mContext
                ).show()
            }
        }
    }

    private fun showLangDialog(it: List<AiLanguage>) {
        var sourceLan = AiOneTransHelper.sourceLang
        // Local copies; the dialog callback replaces one of them and writes both back, so the
        // other side keeps the value read when the dialog opened.
        var TransLan = AiOneTransHelper.transLang
        // id is the language on the opposite side. Example: editing the source (0) with source en
        // and target fr gives id fr. The fr entry is disabled, en is checked, and isMutualTran is
        // true for languages that are neither fr nor in fr's unMutualTranslationList. If fr is
        // missing from the list, select is null and every entry gets isMutualTran false.
        val id = if (mSelectLan == 0) TransLan.languageId else sourceLan.languageId
        val select = it.firstOrNull { lan -> lan.languageId == id }

        it.forEach { lan ->
            lan.isCheck =
                lan.languageId == if (mSelectLan == 0) sourceLan.languageId else TransLan.languageId
            lan.isEnable =
                lan.languageId != if (mSelectLan == 0) TransLan.languageId else sourceLan.languageId
            lan.isMutualTran =
                select?.unMutualTranslationList?.none { unLan -> unLan == lan.languageId } == true && lan.languageId != id
        }
        HSSelectLTTDialog(
            mContext,
            it,
            autoDismiss = true
        ) {
            // it here is the language picked in the dialog, not the list parameter.
            if (mSelectLan == 0) {
                sourceLan = it
            } else {
                TransLan = it
            }
            AiOneTransHelper.setAiLanguage(sourceLan, TransLan)
            refreshLangUI()
        }.show()
    }

    private fun refreshVoice() {
        mBinding.ivVoice.setImageResource(
            if (AiOneTransHelper.isBroadcastSwitch) com.tormeria.module.ai.R.drawable.ic_voice else com.tormeria.module.ai.R.drawable.ic_voice_mute
        )
    }

    private fun refreshLangUI() {
        mBinding.tvFirstLan.text =
            ServiceManager.getAiService().getLanguageStr(mContext, AiOneTransHelper.sourceLang)
        mBinding.tvSecondLan.text =
            ServiceManager.getAiService().getLanguageStr(mContext, AiOneTransHelper.transLang)
    }

    private fun refreshRecordUI(isSpeak: Boolean) {
        // Recording hides the speak button with INVISIBLE, which keeps its space, and shows the
        // record layouts; when idle those layouts are GONE.
        mBinding.speakLayout.visibility = if (isSpeak) View.INVISIBLE else View.VISIBLE
        mBinding.recordLayout.visibility = if (isSpeak) View.VISIBLE else View.GONE
        mBinding.recordAnimateLayout.visibility = if (isSpeak) View.VISIBLE else View.GONE
        if (isSpeak) {
            mBinding.inputSpeakAnim.playAnimation()
        } else {
            mBinding.inputSpeakAnim.pauseAnimation()
        }
        // Clears the result on every call, so callers that fill tvTsContent must call this first,
        // as onTranSuccess and onRecordSuccess do.
        mBinding.tvTsContent.text = ""
    }

    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        val isDownEvent = motionEvent.action == MotionEvent.ACTION_DOWN
        // Checks run in order: phone call, helper already working, then recording or other work in
        // use. Each toast fires only on ACTION_DOWN, so holding or moving a finger does not repeat
        // it.
        if (Util.isTelephonyCalling(mContext)) {
            if (isDownEvent) {
                Toast.makeText(
                    mContext,
                    getString(R.string.sound_record_telephone_tip),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        if (AiOneTransHelper.isWorking) {
            if (isDownEvent) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }
            return
        }
        // Refuses the touch while the helper records from the device, or while it is not recording
        // but other work is active. Example: isRecording false and isOtherWorking true gives a
        // toast on down, and no events are forwarded.
        if (!(AiOneTransHelper.isRecording && AiOneTransHelper.isFromDevice || !AiOneTransHelper.isRecording && AiOneTransHelper.isOtherWorking)) {
            v.parent.requestDisallowInterceptTouchEvent(motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE)
            mRecordHelp.handlerInput(motionEvent, v.getWidth(), v.getHeight())
            AiOneTransHelper.currentTag = TAG
        } else if (isDownEvent) {
            ToastUtils.showToast(getString(R.string.record_is_users))
        }
    }

    private val mTranCallback = object : AiOneTransCallback {
        override fun onTranStart() {
            LogUtils.d(TAG, "onTranStart")
            // Loading is queued on the handler while the record UI resets at once, so the UI
            // resets before the loading dialog appears.
            mHandler.post { showLoading() }
            refreshRecordUI(false)
        }

        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.d(TAG, "onTranSuccess")
            dismissLoading()
            refreshRecordUI(false)
            // Source text goes in gray followed by a blank line, then the translation in dark
            // text. An empty part is skipped, and create() writes the built text to tvTsContent.
            SpanUtils.with(mBinding.tvTsContent).apply {
                if (!TextUtils.isEmpty(source)) {
                    append(source)
                        .setForegroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_9a9a9a
                            )
                        )
                        .setFontSize(UIHelper.dp2px(14f))
                        .setTypeface(Typeface.DEFAULT).append("\n\n")
                }
                if (!TextUtils.isEmpty(trans)) {
                    append(trans)
                        .setForegroundColor(
                            ContextCompat.getColor(
                                mContext,
                                R.color.color_282828
                            )
                        )
                        .setFontSize(UIHelper.dp2px(14f))
                        .setTypeface(Typeface.DEFAULT)
                }
            }.create()
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            dismissLoading()
            refreshRecordUI(false)
            ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
        }

        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            // Scrolls back to the top, since an earlier long result may have left the text
            // scrolled down.
            mBinding.tvTsContent.scrollTo(0, 0)
            mBinding.tvTsContent.text = getString(R.string.sound_record_tip)
        }

        override fun onRecordSuccess(result: String) {
            LogUtils.i(TAG, "onRecordSuccess result = ${result}")
            dismissLoading()
            refreshRecordUI(false)
            mBinding.tvTsContent.text = result
        }

        override fun onRecordFail(msg: String) {
            LogUtils.e(TAG, "onRecordFail msg = ${msg}")
            dismissLoading()
            refreshRecordUI(false)
            ToastUtils.showToast(getString(R.string.sound_record_fail))
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            dismissLoading()
            refreshRecordUI(false)
        }

        override fun onRecordCountDown(second: String) {
            mBinding.tvRecordTiming.text = second
        }

        override fun onBroadcastSwitch() {
            super.onBroadcastSwitch()
            refreshVoice()
            // The switch has already flipped by the time this runs; the icon is refreshed and the
            // TTS start or stop is queued on the main thread.
            mHandler.post { AiOneTransHelper.startPlayOrStopTts() }
        }

        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            super.onRefreshLanguage(sourceLan, transLan)
            refreshLangUI()
        }

        // Shows the energy tip and resets the record UI; loading is not dismissed on this path.
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            ServiceManager.getAiPayService().getEnergyTipDialog(
                mContext
            ).show()
            refreshRecordUI(false)
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Mirrors the registrations made in initData and addObserve, including the TAG-keyed
        // translation callback.
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getHeadsetConnectFailEvent().unsubscribe(
            this
        )
        AiOneTransHelper.unregisterCallback(TAG)
    }


    /**
     * functionType values sent here: 1 speak touch down, 2 simInter, 3 comm, 4 white noise, 5 AI
     * robot. The map is sent as JSON with the current time and source page id.
     */
    private fun reportBuryData(functionType: Int) {
        BuryPointManager.postEvent(
            "click",
            "aiFunction_click",
            "aiFunction",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                mapOf(
                    "functionType" to functionType,
                )
            )
        )
    }
}
