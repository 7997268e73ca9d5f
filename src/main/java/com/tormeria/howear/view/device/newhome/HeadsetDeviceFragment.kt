/*
 * Shows one headset passed in as a serialized DeviceModel argument, with its info panels, feature
 * entry points and a hold-to-talk translation panel. initData reads the model and registers a
 * device event listener and an AiOneTransHelper callback keyed by mac + TAG. initViews reads that
 * model, so initData must run first; it then fills the views and wires the clicks, most of which
 * pass checkConnect before navigating. Touches on the speak button go through checkRecordState to
 * the lazily built RecordTouchHelper, which starts or stops recording, and results come back
 * through mTranCallback to redraw the transcript and record views. onDestroy removes the listener,
 * the callback and the event subscriptions made in initData and addObserve.
 */
package com.tormeria.howear.view.device.newhome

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
import androidx.core.view.isVisible
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.HeadsetConnectTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.SoundConnectTipDialog
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiOneTransCallback
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.howear.databinding.FragmentHeadsetDeviceBinding
import com.tormeria.howear.view.home.device.viewmodel.SoundDeviceViewModel
import com.tormeria.module.ai.trans.AiOneTransHelper
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.ocr.CameraTransActivity
import com.tormeria.module.sound.music.AiMusicActivity
import com.tormeria.module.sound.robot.AiRobotActivity

class HeadsetDeviceFragment : BaseFragment<SoundDeviceViewModel, FragmentHeadsetDeviceBinding>() {

    /**
     * Set from the "deviceModel" argument in initData, and read by nearly every method after that.
     */
    private lateinit var model: DeviceModel
    /**
     * Runs posted work on the main thread, whatever thread the translation callback that posts it
     * was called on.
     */
    private val mHandler by lazy {
        Handler(
            Looper.getMainLooper()
        )
    }
    /**
     * One dialog is reused for every failed connection check, so its isShowing state can stop
     * repeated taps from showing it again.
     */
    private val mConnectTipDialog by lazy { SoundConnectTipDialog(mContext) }
    /**
     * 0 means the first (source) label opened the language dialog and 1 means the second (target)
     * label did; showLangDialog and its selection lambda read it to decide which side to replace.
     */
    private var mSelectLan = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces the inflated root's layout params so the page fills its container in both
        // directions.
        rootView?.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return rootView
    }

    override fun initData() {
        super.initData()
        val serializable = arguments?.getSerializable("deviceModel")
        // The argument must be present and be a DeviceModel, because this cast throws on null or
        // on any other type.
        model = (serializable as DeviceModel)
        // Only state and battery events are requested, and mCallback handles exactly these two
        // types.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY
        )
        // The key mac + TAG is rebuilt in checkRecordState and onDestroy, so all three places must
        // form it the same way.
        AiOneTransHelper.registerCallback(model.mac + TAG, mTranCallback)
    }

    override fun initViews() {

        mBinding.refreshLayout.setEnableRefresh(false)

        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceFeature.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)

        // The first render reads the current service state before any event arrives;
        // refreshRecordUI(false) also empties the transcript.
        refreshConnectState()
        refreshRecordUI(false)
        refreshVoice()
        refreshLangUI()

        mBinding.llSimInter.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/ai/simInter")
            DeviceBuryPointMgr.sendHeadsetPageClick(0)
        }

        mBinding.llAiRobot.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, AiRobotActivity::class.java)
            DeviceBuryPointMgr.sendHeadsetPageClick(2)
        }

        mBinding.llWhiteNoise.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/health/writeNoise")
            DeviceBuryPointMgr.sendHeadsetPageClick(3)
        }

        //按住说话键
        mBinding.speakLayout.setOnClickListener(null)
        // Returning true consumes every touch, so the record helper gets the whole down, move and
        // up sequence of a press.
        mBinding.speakLayout.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }

        //语言切换
        mBinding.ivSwap.setOnClickListener {
            val sourceLang = AiOneTransHelper.getSourceLang()
            val transLang = AiOneTransHelper.getTransLang()
            // Passes the old target as the new source and the old source as the new target, then
            // relabels both sides.
            AiOneTransHelper.setAiLanguage(transLang, sourceLang)
            refreshLangUI()
        }

        //第一语言选择
        mBinding.tvFirstLan.setOnClickListener {
            mSelectLan = 0
            val list = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                // When no list is cached yet, it is fetched instead; the observer in addObserve
                // opens the dialog once it arrives, using the mSelectLan set just above.
                mViewModel.requestLangList(17)
            }
        }

        //第二语言选择
        mBinding.tvSecondLan.setOnClickListener {
            mSelectLan = 1
            val list = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                mViewModel.requestLangList(17)
            }
        }

        mBinding.ivVoice.setOnClickListener {
            // Toggles the switch first, so refreshVoice picks the icon from the new state.
            AiOneTransHelper.refreshBroadcastSwitch()
            refreshVoice()
        }

        mBinding.aiCreateMusic.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, AiMusicActivity::class.java)
        }

        mBinding.tvTsContent.movementMethod = ScrollingMovementMethod.getInstance()
        // While a finger is down or moving, the parent is told not to intercept, so the transcript
        // scrolls instead of its container; returning false leaves the event to the scrolling
        // movement method.
        mBinding.tvTsContent.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(
                motionEvent.action == MotionEvent.ACTION_DOWN ||
                        motionEvent.action == MotionEvent.ACTION_MOVE
            )
            false
        }

        mBinding.tvDeleteDevice.setOnClickListener { deleteDeviceDialog(model) }

        // The rule for 17 is fetched on each view setup and handed to the aeeTs view when it
        // returns.
        ServiceManager.getAiPayService().getRule(17, object : SimpleCallback<HeadsetDeviceFragment, AiEnergyRule>(this) {
            override fun onCallback(code: Int, t: AiEnergyRule) {
                mBinding.aeeTs.setData(t)
            }
        })

        mBinding.clComm.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, SelectCommActivity::class.java)
            DeviceBuryPointMgr.sendHeadsetPageClick(1)
        }
        mBinding.clOcr.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, CameraTransActivity::class.java)
        }
    }

    override fun onResume() {
        super.onResume()
        DeviceBuryPointMgr.sendHeadsetPageExposure()
    }

    private fun refreshConnectState() {
        mBinding.viewDeviceInfo.refreshDeviceState()
        mBinding.viewDeviceFeature.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()
        // The communication entry is hidden whenever DeviceDao reports support for 204, and shown
        // otherwise.
        mBinding.clComm.isVisible = !DeviceDao.isSupport(204)
    }

    private fun checkConnect(): Boolean {
        val isConnected = ServiceManager.getHeadsetService().isConnected(model.mac)
        val isSupportedProduct = model.productId == 7
        // Both a live connection for this mac and productId 7 are required; failing either, the
        // tip dialog is shown unless it is already up, and callers stop on false.
        if (isConnected && isSupportedProduct) return true
        if (!mConnectTipDialog.isShowing) {
            mConnectTipDialog.setTip("\u8033\u673a\u672a\u8fde\u63a5")
            mConnectTipDialog.show()
        }
        return false
    }

    override fun addObserve() {
        super.addObserve()
        EventMgr.getCommonEvent().subscribe(this) {
            val code = it as Int
            // Events are cast to Int, and only code 7 refreshes the info panel; other codes are
            // ignored.
            if (code == 7) {
                mBinding.viewDeviceInfo.refreshDeviceState()
            }
        }
        mViewModel.languageListLiveData.observe(this) {
            // An empty result never opens the dialog, so the user sees nothing until a non-empty
            // list arrives.
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        }
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // Loading is dismissed on every unbind event, but the toast appears only when the
            // delivered string is not empty.
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it as String)) return@subscribe
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
        }
        EventMgr.getHeadsetConnectFailEvent().subscribe(this) {
            val code = it as Int
            // Only code 2222 opens the headset connection tip; other failure codes do nothing
            // here.
            if (code != 2222) return@subscribe
            HeadsetConnectTipDialog(mContext).show()
        }
        EventMgr.getAiEnergyArrears().subscribe(this) { pair ->
            val deviceType = pair.component1() as Int
            val energy = pair.component2() as Int
            // Arrears for any device type other than 7 are ignored, and so is an event while the
            // fragment is not attached.
            if (deviceType != 7) return@subscribe
            if (!isAdded) return@subscribe
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, energy).show()
        }
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        var sourceLang: AiLanguage = AiOneTransHelper.getSourceLang()
        var transLang: AiLanguage = AiOneTransHelper.getTransLang()

        // selectId is the language on the other side from the one being edited; editing the source
        // (0) gives the target's id.
        val selectId = if (mSelectLan == 0) transLang.languageId else sourceLang.languageId
        // Null when that language is not in the list, which makes every isMutualTran below false.
        val selectLang = langList.find { item -> item.languageId == selectId }

        langList.forEach {
            val id = it.languageId
            // Example: editing the first label with source en and target fr checks en, disables
            // fr, and leaves every other id enabled.
            it.isCheck = id == if (mSelectLan == 0) sourceLang.languageId else transLang.languageId
            it.isEnable = id != if (mSelectLan == 0) transLang.languageId else sourceLang.languageId
            // True only when selectLang was found, its unMutualTranslationList does not hold this
            // id, and the id is not selectId; a null list compares as not false, so it gives
            // false.
            it.isMutualTran = selectLang?.unMutualTranslationList?.contains(id) == false && id != selectId
        }

        HSSelectLTTDialog(mContext, langList, true) {
            // The captured copies are local; only the edited side is replaced before the pair is
            // written back, and mSelectLan is read when a language is picked.
            if (mSelectLan == 0) sourceLang = it else transLang = it
            AiOneTransHelper.setAiLanguage(sourceLang, transLang)
            refreshLangUI()
        }.show()
    }

    private fun refreshVoice() {
        mBinding.ivVoice.setImageResource(
            if (AiOneTransHelper.isBroadcastSwitch()) com.tormeria.module.ai.R.drawable.ic_voice
            else com.tormeria.module.ai.R.drawable.ic_voice_mute
        )
    }

    private fun refreshLangUI() {
        mBinding.tvFirstLan.text = ServiceManager.getAiService().getLanguageStr(
            mContext, AiOneTransHelper.getSourceLang()
        )
        mBinding.tvSecondLan.text = ServiceManager.getAiService().getLanguageStr(
            mContext, AiOneTransHelper.getTransLang()
        )
    }

    /**
     * 刷新录音 UI
     */
    private fun refreshRecordUI(isSpeak: Boolean) {
        // INVISIBLE keeps the speak button's space while recording, whereas the record views use
        // GONE when idle.
        mBinding.speakLayout.visibility = if (isSpeak) View.INVISIBLE else View.VISIBLE
        mBinding.recordLayout.visibility = if (isSpeak) View.VISIBLE else View.GONE
        mBinding.recordAnimateLayout.visibility = if (isSpeak) View.VISIBLE else View.GONE
        if (isSpeak) mBinding.inputSpeakAnim.playAnimation()
        else mBinding.inputSpeakAnim.pauseAnimation()
        // Every call empties the transcript, so callers that show a result must set the text after
        // calling this.
        mBinding.tvTsContent.text = ""
    }


    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        val isActionDown = motionEvent.action == MotionEvent.ACTION_DOWN
        // The guards run in order: phone call, connection, translation in progress, recorder busy.
        // Toasts fire only on ACTION_DOWN, so the move and up events of the same press do not
        // repeat them.
        if (Util.isTelephonyCalling(mContext)) {
            if (isActionDown) Toast.makeText(
                mContext, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT
            ).show()
            return
        }
        if (!checkConnect()) return
        if (AiOneTransHelper.isWorking()) {
            if (isActionDown) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }
            return
        }
        // Blocked when a recording from the device is running, or when nothing is recording but
        // another task holds the recorder.
        if ((AiOneTransHelper.isRecording() && AiOneTransHelper.isFromDevice()) ||
            (!AiOneTransHelper.isRecording() && AiOneTransHelper.isOtherWorking()))
        {
            if (isActionDown) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }

        // This page's callback key is made current before the event reaches the helper.
        AiOneTransHelper.setCurrentTag(model.mac + TAG)
        v.parent.requestDisallowInterceptTouchEvent(motionEvent.action == MotionEvent.ACTION_DOWN ||
                motionEvent.action == MotionEvent.ACTION_MOVE
        )
        mRecordHelp.handlerInput(motionEvent, v.width, v.height)
    }

    // action 0 starts recording, action 1 stops it according to the release state
    private val mRecordHelp by lazy {
        RecordTouchHelper(mContext) { action, state ->
            when (action) {
                0 -> {
                    AiOneTransHelper.startRecord()
                    refreshRecordUI(true)
                }

                // Release states 2 and 3 stop with true, states 0 and 4 stop with false; any other
                // state matches no branch, so nothing is called and the record views stay shown.
                1 -> when (state) {
                    0 -> {
                        AiOneTransHelper.stopRecord(false)
                        refreshRecordUI(false)
                    }

                    2 -> {
                        AiOneTransHelper.stopRecord(true)
                        refreshRecordUI(false)
                    }

                    3 -> {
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

    private fun deleteDeviceDialog(device: DeviceModel) {
        // Bottom dialog with cancel and confirm labels; the callback set below starts the unbind.
        val tipDialog = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        tipDialog.setCallBack {
            untieDevice(device)
        }
        tipDialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // The loading shown here is dismissed by the unbind event subscriber in addObserve.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    override fun showLoading() {
        super.showLoading()
        // Adds the shared LoadingDialog on top of the base class behaviour; dismissLoading below
        // mirrors it.
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**************************************** 监听数据 ****************************************/

    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // A state change refreshes all three panels and the communication entry, while a
            // battery change refreshes only the info panel.
            if (type == EventType.TYPE_DEVICE_STATE) return refreshConnectState()
            if (type == EventType.TYPE_DEVICE_BATTERY) mBinding.viewDeviceInfo.refreshDeviceState()
        }
    }

    private val mTranCallback: AiOneTransCallback = object : AiOneTransCallback {
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            // Shows the energy tip, resets the record views and reports 0 as the duration along
            // with the current language ids.
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext).show()
            refreshRecordUI(false)
            DeviceBuryPointMgr.sendHeadsetOneTransClick(0,
                AiOneTransHelper.getSourceLang().languageId, AiOneTransHelper.getTransLang().languageId)
        }

        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            // Focus and scroll to the top come before the prompt text, so the prompt starts at the
            // first line.
            mHandler.post {
                mBinding.tvTsContent.requestFocus()
                mBinding.tvTsContent.scrollTo(0, 0)
                mBinding.tvTsContent.text = getString(R.string.sound_record_tip)
            }
        }

        override fun onRecordSuccess(result: String) {
            LogUtils.i(TAG, "onRecordSuccess result = $result")
            dismissLoading()
            // This clears the transcript, which is why the result is assigned on the next line and
            // not before.
            refreshRecordUI(false)
            mBinding.tvTsContent.text = result
            DeviceBuryPointMgr.sendHeadsetOneTransClick(AiOneTransHelper.recordDuration,
                AiOneTransHelper.getSourceLang().languageId, AiOneTransHelper.getTransLang().languageId)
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
            // The loading dialog goes through the handler, while the record views are reset right
            // away.
            mHandler.post { showLoading() }
            refreshRecordUI(false)
        }

        override fun onBroadcastSwitch() {
            super.onBroadcastSwitch()
            // The icon is refreshed first, then playback is started or stopped through a posted
            // task.
            refreshVoice()
            mHandler.post {
                AiOneTransHelper.startPlayOrStopTts()
            }
        }

        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            super.onRefreshLanguage(sourceLan, transLan)
            refreshLangUI()
        }

        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.d(TAG, "onTranSuccess")
            dismissLoading()
            refreshRecordUI(false)
            // Builds the transcript as the source in grey, a blank line, then the translation in
            // darker text, both at 14dp; an empty part is skipped, and create() puts the result
            // into tvTsContent.
            val builder = SpanUtils.with(mBinding.tvTsContent)
            if (!TextUtils.isEmpty(source)) {
                builder.append(source).setForegroundColor(
                    ContextCompat.getColor(mContext, R.color.color_9a9a9a)
                ).setFontSize(UIHelper.dp2px(14F)).setTypeface(Typeface.DEFAULT).append("\n\n")
            }
            if (!TextUtils.isEmpty(trans)) {
                builder.append(trans).setForegroundColor(
                    ContextCompat.getColor(mContext, R.color.color_282828)
                ).setFontSize(UIHelper.dp2px(14F)).setTypeface(Typeface.DEFAULT)
            }
            builder.create()
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            dismissLoading()
            refreshRecordUI(false)
            ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
        }

        override fun onRecordCountDown(second: String) {
            // The countdown string is shown exactly as delivered.
            mBinding.tvRecordTiming.text = second
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each registration from initData and addObserve is removed here, and the callback key is
        // rebuilt from the same mac + TAG.
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getHeadsetConnectFailEvent().unsubscribe(this)
        AiOneTransHelper.unregisterCallback(model.mac + TAG)
    }
}
