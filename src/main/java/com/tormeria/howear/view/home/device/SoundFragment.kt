/*
 * Shows the device page for a sound device and runs push-to-talk translation on it. The device is
 * read from the arguments, and the child device views, language pickers and record button are
 * wired to it. Device-service events and translation callbacks are registered once the model is
 * loaded, and onDestroy removes them. Touches on the speak button are checked and then passed to a
 * RecordTouchHelper, which starts and stops recording through AiOneTransHelper. The results come
 * back through mTranCallback and update the text area. Language lists, update checks and event-bus
 * messages arrive through LiveData and EventMgr subscriptions set up in addObserve.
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
import androidx.lifecycle.MutableLiveData

import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.helper.HomeConfigHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.network.entity.opts.DialogAdModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.opt.AdvDialogHelper
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.NotifyViewManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.NotificationsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.AdFullDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.SoundConnectTipDialog
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commonui.view.CommonNotifyView
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiOneTransCallback
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.GetDeviceDataBiz
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.howear.databinding.FragmentSoundBinding
import com.tormeria.howear.view.home.device.viewmodel.SoundDeviceViewModel
import com.tormeria.module.ai.trans.AiOneTransHelper
import com.tormeria.module.sound.music.AiMusicActivity
import com.tormeria.module.sound.robot.AiRobotActivity

import java.io.Serializable

/**
 * initData must run before initViews, because initViews and every listener read the lateinit model
 * that initData assigns.
 */
class SoundFragment : BaseFragment<SoundDeviceViewModel, FragmentSoundBinding>() {

    /**
     * Bound to the main looper, so posted work runs on the UI thread whatever thread posts it. It
     * is used for the loading dialog, starting or stopping TTS, and the delayed end of
     * pull-to-refresh.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set only in initData from the "deviceModel" argument, so onDestroy checks isInitialized
     * before using it.
     */
    private lateinit var model: DeviceModel
    /**
     * Set from outside this class. When true, the next onResume with the home-config flag off runs
     * helper.beginConnectedProcess once and then clears it.
     */
    var isShowConnected = false
    private var helper: ConnectedUIHelper? = null
    /**
     * Becomes true only after onResume has found the device connected and started an update check,
     * so onResume starts at most one such check. refreshConnectState can still start more checks
     * on later connect events.
     */
    private var isFirstCheckUpdate = false

    /**
     * Tells which language is being edited: 0 means the first (source) picker and 1 means the
     * second (translation) picker. showLangDialog and its selection callback read it.
     */
    private var mSelectLan = 0
    /**
     * Kept so that showUpdateDialog can skip opening a second dialog while one is showing.
     */
    private var updateDialog: DeviceUpdateDialog? = null

    /**
     * Lazy and reused, so checkConnect can test isShowing and avoid stacking the same tip dialog
     * on repeated taps or touch events.
     */
    private val mConnectTipDialog: SoundConnectTipDialog by lazy { SoundConnectTipDialog(mContext) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces whatever layout params the inflated view had, so the page fills its container.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun initData() {
        super.initData()
        model = arguments?.getSerializable("deviceModel") as DeviceModel

        // mCallback receives these four event types. TYPE_PAIR_AUDIO events reach it but match
        // none of its branches.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_PAIR_AUDIO,
            EventType.TYPE_NETWORK_SHARE_SWITCH
        )

        // Keyed by the device mac. onDestroy unregisters with the same key.
        AiOneTransHelper.registerCallback(model.mac, mTranCallback)
    }

    override fun initViews() {
        // Needs model, which is why initData must already have run.
        helper = ConnectedUIHelper(mContext, model, mBinding.notifyView, null)
        mBinding.refreshLayout.setOnRefreshListener {
            syncData()
        }
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceTheme.setDeviceInfo(model)
        mBinding.viewDeviceFeature.setDeviceInfo(model)
        mBinding.viewDeviceHelp.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
        // Refreshes the connection display of the four child views before any state event arrives.
        refreshConnectState(0)

        initNotifyView()

        refreshRecordUI(false)
        refreshVoice()
        refreshLangUI()
        mBinding.llSimInter.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/ai/simInter")
        }
        mBinding.llAiRobot.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, AiRobotActivity::class.java)
        }

        mBinding.llWhiteNoise.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/health/writeNoise")
        }
        // The touch listener below returns true for every event, so it consumes all touches and
        // all record logic goes through checkRecordState.
        mBinding.speakLayout.setOnClickListener(null)
        mBinding.speakLayout.setOnTouchListener { v: View, motionEvent: MotionEvent ->
            checkRecordState(v, motionEvent)
            return@setOnTouchListener true
        }
        // Swaps source and target in AiOneTransHelper, then redraws both labels from the helper's
        // new values.
        mBinding.ivSoundSwap.setOnClickListener {
            val sourceLang: AiLanguage = AiOneTransHelper.getSourceLang()
            val transLang: AiLanguage = AiOneTransHelper.getTransLang()
            AiOneTransHelper.setAiLanguage(transLang, sourceLang)
            refreshLangUI()
        }
        // If the language list is already cached, the picker opens at once. Otherwise a request is
        // sent and the languageList observer in addObserve opens the picker when a non-empty list
        // arrives.
        mBinding.tvFirstLan.setOnClickListener {
            mSelectLan = 0
            val langList: List<AiLanguage> = mViewModel.getLanguageListLiveData().value ?: ArrayList()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                mViewModel.requestLangList(12)
            }
        }
        // Same flow as the first picker, with mSelectLan set to 1 so the choice replaces the
        // translation language.
        mBinding.tvSecondLan.setOnClickListener {
            mSelectLan = 1
            val langList: List<AiLanguage> = mViewModel.getLanguageListLiveData().value ?: ArrayList()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                mViewModel.requestLangList(12)
            }
        }
        mBinding.ivVoice.setOnClickListener {
            AiOneTransHelper.refreshBroadcastSwitch()
            refreshVoice()
        }
        mBinding.aiCreateMusic.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, AiMusicActivity::class.java)
        }
        // Makes the result text scroll. The touch listener stops the parent, such as the refresh
        // layout, from taking DOWN and MOVE gestures, and returns false so the TextView still
        // scrolls.
        mBinding.tvTsContent.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.tvTsContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)
            return@setOnTouchListener false
        }
        mBinding.tvDeleteDevice.setOnClickListener {
                deleteDeviceDialog(model)
        }
        // Bound to this fragment through SimpleCallback. It passes the fetched energy rule,
        // possibly null, to the aeeTs view.
        val callback: SimpleCallback<SoundFragment, AiEnergyRule> = object : SimpleCallback<SoundFragment, AiEnergyRule>(this) {
            override fun onCallback(code: Int, aiEnergyRule: AiEnergyRule?) {
                mBinding.aeeTs.setData(aiEnergyRule)
            }
        }
        ServiceManager.getAiPayService().getRule(12, callback)
    }

    /**
     * Always refreshes four child views. It starts an update check only for STATE_CONNECTED while
     * the fragment is resumed and the home-config flag is off.
     */
    private fun refreshConnectState(@DeviceState code: Int) {
        mBinding.viewDeviceInfo.refreshConnectState()
        mBinding.viewDeviceFeature.refreshConnectState()
        mBinding.viewDeviceTheme.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()
        if (code == DeviceState.STATE_CONNECTED && isResumed) {
            if (!HomeConfigHelper.getHomeConfifFlag()) {
                mViewModel.checkUpdate(model)
            }
        }
    }

    /**
     * Runs on every resume. The update check and the connected process are skipped when
     * HomeConfigHelper's flag is set.
     */
    override fun onResume() {
        super.onResume()
        mBinding.viewDeviceFeature.refreshNotifySwitch()
        mBinding.viewDeviceTheme.refreshDialList()
        helper?.showNotifyTip()
        if (!HomeConfigHelper.getHomeConfifFlag()) {
            beginConnectedProcess()
            if (!isFirstCheckUpdate) {
                val isConnected = ServiceManager.getDeviceService().isConnected(model.mac)
                if (isConnected) {
                    isFirstCheckUpdate = true
                    mViewModel.checkUpdate(model)
                }
            }
        }
    }

    /**
     * Skipped before the view exists or while helper is showing its own UI. Otherwise it asks
     * showAdvDialog for ad id "75".
     */
    fun showAdDialog() {
        if (!isViewCreated) return
        if (helper != null && helper!!.isShowIng) {
            return
        }
        showAdvDialog("75")
    }

    private fun beginConnectedProcess() {
        if (isShowConnected) {
            isShowConnected = false
            helper?.beginConnectedProcess()
        }
    }

    override fun addObserve() {
        super.addObserve()
        val updateLiveData: MutableLiveData<DeviceUpdataModel> = mViewModel.getUpdateLiveData()
        // A null update clears the update tip. A non-null update shows the tip and opens the
        // update dialog, unless one is already showing.
        updateLiveData.observe(this) { model: DeviceUpdataModel? ->
            if (model == null) {
                mBinding.viewDeviceOther.showUpdateTip(false)
                return@observe
            }
            mBinding.viewDeviceOther.showUpdateTip(true)
            showUpdateDialog(model)
        }
        val languageListLiveData: MutableLiveData<List<AiLanguage>> = mViewModel.getLanguageListLiveData()
        // Every non-empty emission opens the picker, including the one that answers the request
        // made from a language click.
        languageListLiveData.observe(
            this
        ) { languageList: List<AiLanguage> ->
            if (languageList.isNotEmpty()) {
                showLangDialog(languageList)
            }
        }
        // Only common-event value 7 is handled here, and it reloads the displayed device name.
        EventMgr.getCommonEvent().subscribe(this) { value ->
            if (value == 7) {
                mBinding.viewDeviceInfo.refreshDeviceName()
            }
        }

        // Only type 2 is handled. isAdded is checked first, because the tip dialog needs a live
        // context.
        EventMgr.getAiEnergyArrears().subscribe(this) { pairValue ->
            val type = pairValue.first
            val data = pairValue.second
            if (type == 2) {
                if (!isAdded) return@subscribe
                ServiceManager.getAiPayService().getEnergyTipDialog(mContext, data).show()
            }
        }

        // Loading is dismissed for every unbind event. An empty payload stops there. Otherwise a
        // toast is shown, and in home-config mode the host activity is closed.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) return@subscribe
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            if (HomeConfigHelper.getHomeConfifFlag()) {
                activity?.finish()
            }
        }
    }

    /**
     * Checks run in order: Bluetooth on, then device connected with productId 2. Each failure
     * shows the tip dialog with a different message, unless it is already showing, and returns
     * false.
     */
    private fun checkConnect(): Boolean {
        if (!BleUtils.isBlueEnable()) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(R.string.tip25))
                mConnectTipDialog.show()
            }
            return false
        }
        val deviceConnect: Boolean = ServiceManager.getDeviceService().isConnected(model.mac)
        if (!deviceConnect || model.productId != 2) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(R.string.sound_connect_tip))
                mConnectTipDialog.show()
            }
            return false
        }
        return true
    }

    /**
     * selectId is the language of the side not being edited. When editing the source (mSelectLan
     * 0), it is the current translation id. Its list entry, mutualIdLang, sets which entries are
     * marked as mutual translations.
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        var sourceLang: AiLanguage = AiOneTransHelper.getSourceLang()
        var transLang: AiLanguage = AiOneTransHelper.getTransLang()

        val selectId = if (mSelectLan == 0) transLang.languageId else sourceLang.languageId

        var mutualIdLang: AiLanguage? = null
        if (langList.isNotEmpty()) {
            for (aiLanguage in langList) {
                if (aiLanguage.languageId == selectId) {
                    mutualIdLang = aiLanguage
                    break
                }
            }
        }

        // The flags are written onto the shared list objects and are set again on each call.
        // Example: editing source with source=A and trans=B, list [A,B,C], and B's
        // unMutualTranslationList=[C]. A is checked and mutual. B is disabled and not mutual
        // because it equals selectId. C is not mutual because it is in the list.
        for (aiLanguage in langList) {
            aiLanguage.setCheck(aiLanguage.languageId == (if (mSelectLan == 0) sourceLang else transLang).languageId)
            aiLanguage.setEnable(aiLanguage.languageId != (if (mSelectLan == 0) transLang else sourceLang).languageId)

            var isMutual = false
            val translationList = mutualIdLang?.unMutualTranslationList
            if (mutualIdLang != null && translationList != null) {
                isMutual =
                    translationList.find { languageId -> languageId == aiLanguage.languageId } == null && aiLanguage.languageId != selectId
            }
            aiLanguage.setMutualTran(isMutual)
        }
        // The selection replaces only the edited side's local copy, and then both languages are
        // written back together.
        val dialog =
            HSSelectLTTDialog(mContext, langList, true) { language: AiLanguage ->
                if (mSelectLan == 0) {
                    sourceLang = language
                } else {
                    transLang = language
                }
                AiOneTransHelper.setAiLanguage(sourceLang, transLang)
                refreshLangUI()
            }
        dialog.show()
    }

    /**
     * The icon follows the helper's broadcast switch, so call this after any change to that
     * switch.
     */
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
     * The speak button becomes INVISIBLE and keeps its space, while the record views become GONE
     * when idle. The result text is always cleared, so callers that show text must set it after
     * calling this.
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
     * During a phone call, nothing is recorded, and only ACTION_DOWN shows a toast. The other
     * checks run on every motion event. Checks that block only toast on DOWN, so one gesture gives
     * one message.
     */
    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        val action = motionEvent.action
        val isDown = action == MotionEvent.ACTION_DOWN
        if (Util.isTelephonyCalling(mContext)) {
            if (isDown) {
                Toast.makeText(mContext, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT).show()
                return
            }
        } else {
            if (!checkConnect()) {
                return
            }
            if (AiOneTransHelper.isWorking()) {
                if (isDown) {
                    ToastUtils.showToast(getString(R.string.ai_trans_is_work))
                }
                return
            }
            // Recording is refused when a recording started from the device is running, or when no
            // recording is running but another user of the helper is working.
            if ((AiOneTransHelper.isRecording() && AiOneTransHelper.isFromDevice()) || (!AiOneTransHelper.isRecording() && AiOneTransHelper.isOtherWorking())) {
                if (isDown) {
                    ToastUtils.showToast(getString(R.string.record_is_users))
                }
                return
            }
            // The parent may not intercept the gesture while the press is held, so a drag reaches
            // the RecordTouchHelper. The current tag is set to this device's mac after each
            // handled event.
            v.parent.requestDisallowInterceptTouchEvent(action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE)
            mRecordHelp.handlerInput(motionEvent, v.width, v.height)
            AiOneTransHelper.setCurrentTag(model.mac)
        }
    }

    // first: 0 = press, 1 = release; second: release state of the touch
    private val mRecordHelp: RecordTouchHelper by lazy {
        // A press starts recording and shows the record UI. On release, states 0 and 4 call
        // stopRecord(false) and states 2 and 3 call stopRecord(true). Any other release state
        // takes no action here.
        RecordTouchHelper(mContext) { first, second ->
            if (first == 0) {
                AiOneTransHelper.startRecord()
                refreshRecordUI(true)
            } else if (first == 1) {
                when (second) {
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

    /**
     * Registered in initData under this device's mac. Most callbacks end by calling
     * refreshRecordUI(false), which returns the button to idle and clears the text.
     */
    private val mTranCallback: AiOneTransCallback = object : AiOneTransCallback {
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext).show()
            refreshRecordUI(false)
        }

        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            // Resets the scroll left from a previous long result before the prompt text is shown.
            mBinding.tvTsContent.scrollTo(0, 0)
            mBinding.tvTsContent.text = getString(R.string.sound_record_tip)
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
            // Posted to the main looper, while the dismissLoading calls in the other callbacks run
            // directly.
            mHandler.post { showLoading() }
            refreshRecordUI(false)
        }

        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.d(TAG, "onTranSuccess")
            dismissLoading()
            refreshRecordUI(false)
            // Builds the source in gray, followed by a blank line, and then the translation in
            // dark text, both at 14dp. Either part is left out when empty. create() writes the
            // result into tvTsContent after refreshRecordUI has cleared it.
            val spanUtils: SpanUtils = SpanUtils.with(mBinding.tvTsContent)
            if (!TextUtils.isEmpty(source)) {
                spanUtils.append(source).setForegroundColor(ContextCompat.getColor(mContext, R.color.color_9a9a9a))
                    .setFontSize(UIHelper.dp2px(14f)).setTypeface(Typeface.DEFAULT)
                    .append("\n\n")
            }
            if (!TextUtils.isEmpty(trans)) {
                spanUtils.append(trans)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_282828))
                    .setFontSize(UIHelper.dp2px(14f)).setTypeface(Typeface.DEFAULT)
            }
            spanUtils.create()
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            dismissLoading()
            refreshRecordUI(false)
            ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
        }

        // The countdown arrives already formatted as text and is shown unchanged.
        override fun onRecordCountDown(second: String) {
            mBinding.tvRecordTiming.text = second
        }

        // Redraws the speaker icon, then posts the TTS play-or-stop to the main looper.
        override fun onBroadcastSwitch() {
            super.onBroadcastSwitch()
            refreshVoice()
            mHandler.post { AiOneTransHelper.startPlayOrStopTts() }
        }

        override fun onRefreshLanguage(sourceLang: AiLanguage, transLang: AiLanguage) {
            super.onRefreshLanguage(sourceLang, transLang)
            LogUtils.d(TAG, "onRefreshLanguage")
            refreshLangUI()
        }


    }

    /**
     * Confirm opens the notification-listener permission request. Close records through
     * NotifyViewManager that the tip was closed. Ignore does nothing.
     */
    private fun initNotifyView() {
        mBinding.notifyView.setTitle(getString(R.string.device_notify_tip_title))
        mBinding.notifyView.setContentHint(getString(R.string.device_notify_tip_content))
        mBinding.notifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener {
            override fun onConfirmClick() {
                NotificationsUtils.requestNotifyListeners(mContext)
            }

            override fun onCloseClick() {
                NotifyViewManager.closeDeviceTip()
            }

            override fun onIgnoreClick() {

            }
        })
    }

    /**
     * Registered in initData for four event types and removed in onDestroy. State events go
     * through refreshConnectState, so they can start update checks.
     */
    private val mCallback: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshBattery()
            } else if (type == EventType.TYPE_NETWORK_SHARE_SWITCH) {
                mBinding.viewDeviceOther.refreshNetworkShareState()
            }
        }
    }

    /**
     * Also shows the shared LoadingDialog, so dismissLoading must also be called to close it.
     */
    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * The callback set on this dialog starts the unbind through untieDevice.
     */
    private fun deleteDeviceDialog(device: DeviceModel) {
        val bottomTipDialog = CommonBottomTipDialog(
            mContext,
            getString(R.string.dialog_jiechupeidui),
            getString(R.string.dialog_tip5),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )
        bottomTipDialog.setCallBack {
            untieDevice(device)
        }
        bottomTipDialog.show()
    }

    /**
     * The loading shown here is dismissed by the DeviceUnBindEvent subscriber in addObserve, not
     * in this method.
     */
    private fun untieDevice(model: DeviceModel) {
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    /**
     * No code in this class clears this flag after it is set, so showAdvDialog opens at most one
     * ad dialog per fragment instance.
     */
    private var isShowAdIng = false
    private fun showAdvDialog(adId: String) {
        // A null model means the helper has decided this ad should not show now.
        val adModel: DialogAdModel? = AdvDialogHelper.canAdvDialogShow(adId)
        if (adModel == null || isShowAdIng) return
        isShowAdIng = true
        val adFullDialog = AdFullDialog(mContext, adModel, adId)
        adFullDialog.setCallBack(object : AdFullDialog.OnCallBack {
            override fun onClick() {
                val bundle: Bundle = Bundle()
                // The ad's jumpVo is passed to the transfer page under the "model" key.
                bundle.putSerializable("model", adModel.jumpVo as Serializable?)
                Navigator.start(mContext, "/appPage/transfer", bundle)
            }
        })
        adFullDialog.showDialog()
    }

    /**
     * Only one update dialog exists at a time. New update data that arrives while it is showing is
     * dropped.
     */
    private fun showUpdateDialog(data: DeviceUpdataModel) {
        if (updateDialog != null && updateDialog!!.isShowing) {
            return
        }
        val mac = model.mac
        updateDialog = DeviceUpdateDialog(mContext, mac, data)
        updateDialog!!.show()
    }

    /**
     * Sends the time sync, time-zone sync and weather command, but does not wait for replies. The
     * refresh spinner always stops after 1500 ms, and the isDetached check avoids touching a
     * detached view.
     */
    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeSync())
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeZoneSync())
        GetDeviceDataBiz.weatherOrder(DeviceInfoDao.getDeviceInfoModel(model.mac))
        mHandler.postDelayed(
            Runnable {
                if (isDetached) return@Runnable
                mBinding.refreshLayout.finishRefresh()
            },
            1500
        )
    }

    /**
     * Undoes every subscription and listener set up in initData and addObserve. The model check
     * covers a fragment destroyed before initData ran.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        if(::model.isInitialized) {
            AiOneTransHelper.unregisterCallback(model.mac)
        }
    }
}
