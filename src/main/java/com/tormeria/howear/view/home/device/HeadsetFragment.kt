/*
 * Shows one headset device: its info, feature and other panels, entry points to AI features that
 * open only while the headset is usable, and a hold-to-talk one-shot translation panel with two
 * language pickers. The DeviceModel read in initData is used by the panels, by connection checks,
 * as the recording tag, and as the key for the translation callback. Device service events refresh
 * the panels, and AiOneTransHelper callbacks drive the record and translate UI through
 * refreshRecordUI and tvTsContent. Touches on speakLayout pass through checkRecordState into
 * RecordTouchHelper, which starts and stops recording. onDestroy undoes the registrations made in
 * initData and addObserve.
 */
package com.tormeria.howear.view.home.device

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
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.helper.HomeConfigHelper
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
import com.tormeria.howear.databinding.FragmentHeadsetBinding
import com.tormeria.howear.view.home.device.viewmodel.SoundDeviceViewModel
import com.tormeria.module.ai.trans.AiOneTransHelper
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.meeting.JacketMeetingActivity
import com.tormeria.module.jacket.ocr.CameraTransActivity
import com.tormeria.module.sound.music.AiMusicActivity
import com.tormeria.module.sound.robot.AiRobotActivity

class HeadsetFragment : BaseFragment<SoundDeviceViewModel, FragmentHeadsetBinding>() {
    /**
     * Set once in initData from the "deviceModel" argument. initViews, click handlers and
     * checkConnect read it with !!, so initData must run before them.
     */
    private var model: DeviceModel? = null
    /**
     * Main-looper handler used to queue showLoading and TTS toggling as later UI-thread work
     * instead of running them inline.
     */
    private val mHandler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * One lazily built dialog shared by every failed connection check, so repeated taps reuse it
     * instead of stacking new dialogs.
     */
    private val mConnectTipDialog by lazy { SoundConnectTipDialog(mContext) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces the root view's layout params with -1 by -1, which is MATCH_PARENT in both
        // directions.
        view?.layoutParams = ViewGroup.LayoutParams(-1, -1)
        return view
    }

    override fun initData() {
        super.initData()
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // Subscribes only to state and battery events. mCallback routes each type to its own
        // refresh, and onDestroy unregisters it.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY
        )
        // The callback is keyed by the device mac, or by an empty key if model is null. onDestroy
        // uses the same expression to unregister it.
        AiOneTransHelper.registerCallback(model?.mac ?: "", mTranCallback)
    }

    override fun initViews() {
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.viewDeviceInfo.setDeviceInfo(model!!)
        mBinding.viewDeviceFeature.setDeviceInfo(model!!)
        mBinding.viewDeviceOther.setDeviceInfo(model!!)
        // Initial sync: connection-dependent panels, the idle record layout, the broadcast icon,
        // and labels for the helper's current language pair.
        refreshConnectState()
        refreshRecordUI(false)
        refreshVoice()
        refreshLangUI()
        mBinding.llSimInter.setOnClickListener {
            // Each feature entry follows the same pattern. checkConnect shows the tip dialog and
            // returns false when the headset is unusable, so navigation and click reporting happen
            // only for a connected product-7 headset.
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, "/ai/simInter")
            // The index differs per entry: 0 here, 1 for comm, 2 for robot and 3 for white noise.
            // The OCR, meeting and music entries report no click.
            DeviceBuryPointMgr.sendHeadsetPageClick(0)
        }
        mBinding.llAiRobot.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, AiRobotActivity::class.java)
            DeviceBuryPointMgr.sendHeadsetPageClick(2)
        }
        mBinding.llWhiteNoise.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, "/health/writeNoise")
            DeviceBuryPointMgr.sendHeadsetPageClick(3)
        }
        mBinding.clOcr.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, CameraTransActivity::class.java)
        }
        mBinding.clMeeting.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, JacketMeetingActivity::class.java)
        }
        // Removes the click listener so only the touch listener handles the speak button. That
        // listener returns true, so it consumes every event, including those that checkRecordState
        // rejects.
        mBinding.speakLayout.setOnClickListener(null)
        mBinding.speakLayout.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }
        mBinding.ivSwap.setOnClickListener {
            // Writes the pair back reversed: source A and target B become source B and target A.
            // The labels are then redrawn from the helper.
            val sl = AiOneTransHelper.getSourceLang()
            val tl = AiOneTransHelper.getTransLang()
            AiOneTransHelper.setAiLanguage(tl, sl)
            refreshLangUI()
        }
        mBinding.tvFirstLan.setOnClickListener {
            // mSelectLan records which side is being edited, 0 for source and 1 for target.
            // showLangDialog reads it even when the list arrives later through the LiveData
            // observer.
            mSelectLan = 0
            val list = mViewModel.languageListLiveData.value ?: ArrayList()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                // With no cached list, a request is sent instead. The observer in addObserve opens
                // the dialog once a non-empty list is posted.
                mViewModel.requestLangList(17)
            }
        }
        mBinding.tvSecondLan.setOnClickListener {
            mSelectLan = 1
            val list = mViewModel.languageListLiveData.value ?: ArrayList()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                mViewModel.requestLangList(17)
            }
        }
        mBinding.ivVoice.setOnClickListener {
            // Flips the helper's broadcast switch, then redraws the icon from the new state.
            AiOneTransHelper.refreshBroadcastSwitch()
            refreshVoice()
        }
        mBinding.aiCreateMusic.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, AiMusicActivity::class.java)
        }
        mBinding.tvTsContent.movementMethod = ScrollingMovementMethod.getInstance()
        // During down and move events the parent is asked not to intercept, so an outer scrolling
        // container does not take the text's own scroll. Returning false lets the TextView still
        // scroll.
        mBinding.tvTsContent.setOnTouchListener { view, motionEvent ->
            view.parent.requestDisallowInterceptTouchEvent(
                motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE
            )
            false
        }
        mBinding.tvDeleteDevice.setOnClickListener {
            deleteDeviceDialog(model!!)
        }
        // Only onCallback is overridden. The fetched rule goes straight into aeeTs for display.
        ServiceManager.getAiPayService()
            .getRule(17, object : SimpleCallback<HeadsetFragment, AiEnergyRule>(this) {
                override fun onCallback(code: Int, t: AiEnergyRule) {
                    mBinding.aeeTs.setData(t)
                }
            })
        mBinding.clComm.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, SelectCommActivity::class.java)
            DeviceBuryPointMgr.sendHeadsetPageClick(1)
        }
    }

    override fun onResume() {
        super.onResume()
        // Exposure is reported on every resume, not only the first time the fragment is shown.
        DeviceBuryPointMgr.sendHeadsetPageExposure()
    }

    /**
     * Called from initViews and on each TYPE_DEVICE_STATE event, so all three panels and the comm
     * entry stay in step with the connection.
     */
    private fun refreshConnectState() {
        mBinding.viewDeviceInfo.refreshConnectState()
        mBinding.viewDeviceFeature.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()
        // Devices supporting feature 204 hide the comm entry
        mBinding.clComm.visibility = if (DeviceDao.isSupport(204)) View.GONE else View.VISIBLE
    }

    /**
     * Both conditions are required. For example, a connected headset with productId 5 still
     * returns false and shows the tip. The tip text is set again before each show.
     */
    private fun checkConnect(): Boolean {
        val isConnect = ServiceManager.getHeadsetService().isConnected(model!!.mac)
        // Only product id 7 counts as a usable headset
        val isFly = model!!.productId == 7
        if (!isConnect || !isFly) {
            // Touch handling calls this for every move event. The isShowing guard keeps the dialog
            // from being re-shown while it is already up.
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip("耳机未连接")
                mConnectTipDialog.show()
            }
            return false
        }
        return true
    }

    /**
     * Built when the fragment is constructed, so it already exists when initData registers it.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState()
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshBattery()
            }
        }
    }

    override fun addObserve() {
        super.addObserve()
        // Subscriptions made here use this fragment as owner, and onDestroy unsubscribes the same
        // events.
        EventMgr.getCommonEvent().subscribe(this) {
            // 7: device name changed
            if (it == 7) {
                mBinding.viewDeviceInfo.refreshDeviceName()
            }
        }

        // Each non-empty emission opens the picker. Empty lists are ignored, so a failed or empty
        // request shows nothing.
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        }

        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // Loading is dismissed for every unbind event, which ends the loading started in
            // untieDevice. Only a non-empty payload shows the toast and, when the home config flag
            // is set, closes the activity.
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) {
                return@subscribe
            }
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            if (HomeConfigHelper.getHomeConfifFlag()) {
                activity?.finish()
            }
        }
        EventMgr.getHeadsetConnectFailEvent().subscribe(this) {
            // Only the value 2222 opens the connect tip dialog. Other values are ignored.
            if (it == 2222) {
                HeadsetConnectTipDialog(mContext).show()
            }
        }
    }

    private var mSelectLan = 0
    /**
     * Sets flags on each language in place, so the objects held by the LiveData keep the latest
     * flags. check marks the current language of the edited side. enable is false for the other
     * side's language, so both sides cannot match. isMutualTran is true unless the language is the
     * other side's language or appears in that language's unMutualTranslationList. Example:
     * editing source with source A and target B, A is checked and B disabled. A language listed in
     * B's list gets false, and every other language gets true. If B is missing or has no list,
     * every language gets false.
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        var sl = AiOneTransHelper.getSourceLang()
        var tl = AiOneTransHelper.getTransLang()
        val mutualLangId = if (mSelectLan == 0) tl.languageId else sl.languageId
        val mutualLang: AiLanguage? = langList.find { it.languageId == mutualLangId }
        langList.forEach {
            it.check = it.languageId == (if (mSelectLan == 0) sl.languageId else tl.languageId)
            it.enable = it.languageId != (if (mSelectLan == 0) tl.languageId else sl.languageId)
            it.isMutualTran = mutualLang?.unMutualTranslationList?.let { ums ->
                if (ums.contains(it.languageId)) false else it.languageId != mutualLangId
            } ?: false
        }
        // The selection replaces only the edited side. The other side keeps the value read when
        // the dialog opened, and then the pair is saved and the labels redrawn.
        HSSelectLTTDialog(mContext, langList, true) {
            if (mSelectLan == 0) {
                sl = it
            } else {
                tl = it
            }
            AiOneTransHelper.setAiLanguage(sl, tl)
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
        mBinding.tvFirstLan.text =
            ServiceManager.getAiService().getLanguageStr(mContext, AiOneTransHelper.getSourceLang())
        mBinding.tvSecondLan.text =
            ServiceManager.getAiService().getLanguageStr(mContext, AiOneTransHelper.getTransLang())
    }

    /**
     * When speaking, the speak button becomes INVISIBLE, which keeps its space, and the record
     * views show. When idle, the record views become GONE. tvTsContent is cleared either way, so
     * callbacks that show text must call this before setting the text.
     */
    private fun refreshRecordUI(isSpeak: Boolean) {
        mBinding.speakLayout.visibility = if (isSpeak) View.INVISIBLE else View.VISIBLE
        mBinding.recordLayout.visibility = if (isSpeak) View.VISIBLE else View.GONE
        mBinding.recordAnimateLayout.visibility = if (isSpeak) View.VISIBLE else View.GONE
        if (isSpeak) {
            mBinding.inputSpeakAnim.playAnimation()
        } else {
            mBinding.inputSpeakAnim.pauseAnimation()
        }
        mBinding.tvTsContent.text = ""
    }

    /**
     * The gates run in a fixed order: phone call, connection, translation in progress, then a
     * recording conflict. Toasts appear only on ACTION_DOWN, so the move and up events of the same
     * touch do not repeat them. Events that pass every gate go to mRecordHelp.
     */
    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        val isDown = motionEvent.action == MotionEvent.ACTION_DOWN
        if (Util.isTelephonyCalling(mContext)) {
            if (isDown) {
                Toast.makeText(mContext, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT).show()
            }
            return
        }
        if (!checkConnect()) {
            return
        }
        if (AiOneTransHelper.isWorking()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }
            return
        }
        // Blocks a touch while a recording that comes from the device itself is running, or while
        // nothing is recording but another feature is working.
        if ((AiOneTransHelper.isRecording() && AiOneTransHelper.isFromDevice())
            || (!AiOneTransHelper.isRecording() && AiOneTransHelper.isOtherWorking())
        ) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }
        // The tag is set to this device's mac before the event is forwarded, so the helper links
        // the recording to this headset.
        AiOneTransHelper.setCurrentTag(model!!.mac)
        // Keeps the parent from taking the gesture during down and move, so scrolling the page
        // does not cut off a held press.
        v.parent.requestDisallowInterceptTouchEvent(motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE)
        // The view's width and height go along with the event. RecordTouchHelper reports its
        // results through the press and release actions handled below.
        mRecordHelp.handlerInput(motionEvent, v.width, v.height)
    }

    // action: 0 = press, 1 = release; state on release: 0 = normal, 2/3 = cancel, 4 = moved out
    private val mRecordHelp by lazy {
        // A press starts recording and then shows the record UI. On release, states 0 and 4 call
        // stopRecord(false), while 2 and 3 call stopRecord(true). Every listed release state
        // returns the UI to idle.
        RecordTouchHelper(mContext) { action, state ->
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
     * Registered under the device mac in initData. Some overrides only call the default
     * implementation.
     */
    private val mTranCallback = object : AiOneTransCallback {

        override fun onDisplayTransSwitch() {
            super.onDisplayTransSwitch()
        }

        override fun onMutualTransSwitch() {
            super.onMutualTransSwitch()
        }

        override fun onTransSwitch() {
            super.onTransSwitch()
        }

        override fun onWindowSwitch() {
            super.onWindowSwitch()
        }

        // Shows the energy tip, returns the UI to idle, and reports the attempt with duration 0
        // and the current language pair.
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext).show()
            refreshRecordUI(false)
            DeviceBuryPointMgr.sendHeadsetOneTransClick(
                0,
                AiOneTransHelper.getSourceLang().languageId,
                AiOneTransHelper.getTransLang().languageId
            )
        }

        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            // Resets any scroll left over from a previous long result before the tip text replaces
            // it.
            mBinding.tvTsContent.scrollTo(0, 0)
            mBinding.tvTsContent.text = getString(R.string.sound_record_tip)
        }

        override fun onRecordSuccess(result: String) {
            LogUtils.i(TAG, "onRecordSuccess result = $result")
            // The text is set after refreshRecordUI(false), because that call clears tvTsContent.
            dismissLoading()
            refreshRecordUI(false)
            mBinding.tvTsContent.text = result
            // Reports the helper's recordDuration together with the current language pair.
            DeviceBuryPointMgr.sendHeadsetOneTransClick(
                AiOneTransHelper.recordDuration,
                AiOneTransHelper.getSourceLang().languageId,
                AiOneTransHelper.getTransLang().languageId
            )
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
            // showLoading is posted to the main looper, while the matching dismissLoading calls in
            // the later callbacks run directly.
            mHandler.post { showLoading() }
            refreshRecordUI(false)
        }

        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.d(TAG, "onTranSuccess")
            dismissLoading()
            refreshRecordUI(false)
            // Builds styled text bound to tvTsContent: the source in grey followed by a blank
            // line, then the translation in a darker color. Empty parts are skipped. create()
            // places the result on the view, which refreshRecordUI has just cleared.
            val sTect = SpanUtils.with(mBinding.tvTsContent)
            if (!TextUtils.isEmpty(source)) {
                sTect.append(source)
                    .setForegroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_9a9a9a
                        )
                    )
                    .setFontSize(UIHelper.dp2px(14f))
                    .setTypeface(Typeface.DEFAULT)
                    .append("\n\n")
            }
            if (!TextUtils.isEmpty(trans)) {
                sTect.append(trans)
                    .setForegroundColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.color_282828
                        )
                    )
                    .setFontSize(UIHelper.dp2px(14f))
                    .setTypeface(Typeface.DEFAULT)
            }
            sTect.create()
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            dismissLoading()
            refreshRecordUI(false)
            ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
        }

        override fun onRecordCountDown(second: String) {
            // Shows the countdown string exactly as the helper supplies it.
            mBinding.tvRecordTiming.text = second
        }

        override fun onBroadcastSwitch() {
            // After the default handling, the icon is redrawn from the current switch state.
            // Starting or stopping TTS is then queued on the main looper rather than run inline.
            super.onBroadcastSwitch()
            refreshVoice()
            mHandler.post {
                AiOneTransHelper.startPlayOrStopTts()
            }
        }

        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            super.onRefreshLanguage(sourceLan, transLan)
            // Redraws both labels whenever the helper reports a language change, for example one
            // made elsewhere.
            refreshLangUI()
        }
    }

    override fun showLoading() {
        // Shows the global LoadingDialog in addition to the base class's loading behaviour.
        // dismissLoading below closes both.
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun deleteDeviceDialog(device: DeviceModel) {
        val alertDialog = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_jiechupeidui), getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        // The callback block runs untieDevice for the device passed in.
        alertDialog.setCallBack {
            untieDevice(device)
        }
        alertDialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // The unbind result arrives asynchronously. The getDeviceUnBindEvent subscriber in
        // addObserve dismisses this loading dialog.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    override fun onDestroy() {
        // Undoes the registrations from initData and addObserve, using the same mac-based key for
        // the translation callback.
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        EventMgr.getHeadsetConnectFailEvent().unsubscribe(this)
        AiOneTransHelper.unregisterCallback(model?.mac ?: "")
    }
}
