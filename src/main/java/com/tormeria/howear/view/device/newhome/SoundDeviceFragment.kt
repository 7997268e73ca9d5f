/*
 * Shows the home screen for one paired device: status panels, shortcuts that need a live
 * connection, a press-and-hold voice translation panel with source and target language pickers,
 * and firmware-update and ad dialogs. initData must run before initViews, because it reads the
 * DeviceModel from the arguments into the lateinit model. initData also registers a device-event
 * listener and a translation callback keyed by model.mac + TAG, and onDestroy removes both. A
 * press on speakLayout passes through checkRecordState into RecordTouchHelper, which starts and
 * stops AiOneTransHelper recording. The helper then reports back through mTranCallback, which
 * writes the recognised or translated text into tvTsContent.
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
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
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
import com.tormeria.howear.databinding.FragmentSoundDeviceBinding
import com.tormeria.howear.view.home.device.ConnectedUIHelper
import com.tormeria.howear.view.home.device.viewmodel.SoundDeviceViewModel
import com.tormeria.module.ai.trans.AiOneTransHelper
import com.tormeria.module.sound.music.AiMusicActivity
import com.tormeria.module.sound.robot.AiRobotActivity

/**
 * The ViewModel supplies two things: the firmware-update result and the language list for the
 * picker.
 */
class SoundDeviceFragment : BaseFragment<SoundDeviceViewModel, FragmentSoundDeviceBinding>() {

    /**
     * Lazily created on the main looper so that posted blocks touch views on the UI thread. It is
     * used by onRecordStart, onTranStart, onBroadcastSwitch and the delayed refresh finish in
     * syncData.
     */
    private val mHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
    /**
     * Set once in initData from the "deviceModel" argument, and reading it before then throws. Its
     * mac, with TAG appended, is the key under which this fragment's translation callback is
     * registered.
     */
    private lateinit var model: DeviceModel

    /**
     * Built in initViews and null before that. Its isShowIng flag stops showAdDialog from opening
     * an ad over its own UI.
     */
    private var helper: ConnectedUIHelper? = null
    /**
     * Makes onResume start an update check only the first time it finds the device connected.
     * Later checks come from refreshConnectState when a STATE_CONNECTED event arrives.
     */
    private var isFirstCheckUpdate = false
    /**
     * Public, so it can be set from outside this class. beginConnectedProcess consumes it once on
     * the next resume and resets it to false.
     */
    var isShowConnected = false
    /**
     * Set to true when an ad dialog is shown, and nothing in this class resets it, so
     * showAdvDialog opens at most one ad per fragment instance.
     */
    private var isShowAdIng = false
    /**
     * Set by the tapped language label just before the picker opens, so it decides which side the
     * chosen language replaces.
     */
    private var mSelectLan = 0 //0 源语 ，1目标语
    /**
     * Kept so that showUpdateDialog does not stack a second update dialog while one is still
     * showing.
     */
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * A single shared instance serves both messages in checkConnect. Its isShowing check stops
     * repeated touch events from re-showing it.
     */
    private val mConnectTipDialog: SoundConnectTipDialog by lazy { SoundConnectTipDialog(mContext) }
    /**
     * Registered in initData and unregistered in onDestroy. TYPE_PAIR_AUDIO is also registered but
     * matches no branch here, so those events have no effect.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // The code is forwarded so that refreshConnectState can start an update check when
                // it equals STATE_CONNECTED.
                refreshConnectState(code)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshDeviceState()
            } else if (type == EventType.TYPE_NETWORK_SHARE_SWITCH) {
                mBinding.viewDeviceOther.refreshNetworkShareState()
            }
        }
    }
    /**
     * Receives raw touches through handlerInput in checkRecordState. Action 0 starts recording and
     * switches to the recording layout. Under action 1, states 0 and 4 call stopRecord(false),
     * states 2 and 3 call stopRecord(true), and any other state leaves recording untouched.
     */
    private val mRecordHelp: RecordTouchHelper by lazy {
        RecordTouchHelper(mContext) { action, state ->
            when (action as Int) {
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

                        4 -> {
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
                    }
                }
            }
        }
    }
    /**
     * Registered with AiOneTransHelper under model.mac + TAG, the same key that checkRecordState
     * sets as current tag. The four switch overrides only delegate to the interface defaults.
     */
    private val mTranCallback: AiOneTransCallback = object : AiOneTransCallback {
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

        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            // Shows the energy tip dialog and returns the panel to its idle layout.
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext).show()
            refreshRecordUI(false)
        }

        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            // Focuses and scrolls back to the top so the hint is not hidden below an earlier long
            // result.
            mHandler.post {
                mBinding.tvTsContent.requestFocus()
                mBinding.tvTsContent.scrollTo(0, 0)
                mBinding.tvTsContent.text = getString(R.string.sound_record_tip)
            }
        }

        // refreshRecordUI clears tvTsContent, so it must run before the result text is set; in the
        // other order the result would be wiped.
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
            // Only the loading dialog is posted; refreshRecordUI runs at once on the calling
            // thread.
            mHandler.post {
                showLoading()
            }
            refreshRecordUI(false)
        }

        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.d(TAG, "onTranSuccess")
            dismissLoading()
            refreshRecordUI(false)
            // The text is again cleared by refreshRecordUI first. The source is appended in grey
            // followed by a blank line, then the translation in a darker colour. If either string
            // is empty its part is skipped, and with both empty the view ends up blank.
            val span = SpanUtils.with(mBinding.tvTsContent)
            if (!TextUtils.isEmpty(source)) {
                span.append(source)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_9a9a9a))
                    .setFontSize(UIHelper.dp2px(14f))
                    .setTypeface(Typeface.DEFAULT)
                    .append("\n\n")

            }
            if (!TextUtils.isEmpty(trans)) {
                span.append(trans)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_282828))
                    .setFontSize(UIHelper.dp2px(14f))
                    .setTypeface(Typeface.DEFAULT)
            }
            span.create()
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            dismissLoading()
            refreshRecordUI(false)
            ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
        }

        override fun onRecordCountDown(second: String) {
            // The countdown string goes straight to the timer label without formatting.
            mBinding.tvRecordTiming.text = second
        }

        override fun onBroadcastSwitch() {
            super.onBroadcastSwitch()
            // Updates the speaker icon, then starts or stops TTS playback on the main thread.
            refreshVoice()
            mHandler.post { AiOneTransHelper.startPlayOrStopTts() }
        }

        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            super.onRefreshLanguage(sourceLan, transLan)
            LogUtils.d(TAG, "onRefreshLanguage")
            // The language was changed through the helper, so both labels are reloaded from its
            // current pair.
            refreshLangUI()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces the root's layout params with MATCH_PARENT in both directions, so it fills its
        // container whatever the inflation set.
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun initData() {
        super.initData()
        // The argument is required: if it is missing, the cast of null to the non-null DeviceModel
        // throws.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        val service = ServiceManager.getDeviceService()
        service.registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_PAIR_AUDIO,
            EventType.TYPE_NETWORK_SHARE_SWITCH
        )
        // This key must stay identical to the ones used in setCurrentTag and unregisterCallback,
        // or results would not reach this fragment.
        AiOneTransHelper.registerCallback(model.mac + TAG, mTranCallback)
    }

    override fun initViews() {
        helper = ConnectedUIHelper(mContext, model, mBinding.notifyView, null)
        // A pull-to-refresh runs syncData, which also ends the refresh indicator.
        mBinding.refreshLayout.setOnRefreshListener { syncData() }
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.viewDeviceTheme.setDeviceInfo(model)
        mBinding.viewDeviceFeature.setDeviceInfo(model)
        mBinding.viewDeviceHelp.setDeviceInfo(model)
        mBinding.viewDeviceOther.setDeviceInfo(model)
        // Refreshes all panels once at start-up. The update-check branch inside also needs 0 to
        // equal STATE_CONNECTED and the fragment to be resumed.
        refreshConnectState(0)

        initNotifyView()
        refreshRecordUI(false)
        refreshVoice()
        refreshLangUI()
        // Each shortcut is gated by checkConnect, which shows its own tip dialog on failure.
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
        mBinding.speakLayout.setOnClickListener(null)
        // Returning true consumes every event, including moves and ups, so the whole press-hold
        // gesture reaches checkRecordState.
        mBinding.speakLayout.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }
        mBinding.ivSoundSwap.setOnClickListener {
            // Both values are read before the call, so the pair is swapped as a whole: a source of
            // A and a target of B become a source of B and a target of A.
            val sourData = AiOneTransHelper.getSourceLang()
            val transData = AiOneTransHelper.getTransLang()
            AiOneTransHelper.setAiLanguage(transData, sourData)
            refreshLangUI()
        }
        mBinding.tvFirstLan.setOnClickListener {
            mSelectLan = 0
            // Uses the cached list if there is one. Otherwise it requests the list with 12, and
            // the languageListLiveData observer opens the dialog when the list arrives, reading
            // the mSelectLan set here.
            val langList = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
                return@setOnClickListener
            }
            mViewModel.requestLangList(12)
        }
        mBinding.tvSecondLan.setOnClickListener {
            mSelectLan = 1
            val langList = mViewModel.languageListLiveData.value ?: arrayListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
                return@setOnClickListener
            }
            mViewModel.requestLangList(12)
        }
        mBinding.ivVoice.setOnClickListener {
            AiOneTransHelper.refreshBroadcastSwitch()
            refreshVoice()
        }
        mBinding.aiCreateMusic.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, AiMusicActivity::class.java)
        }
        mBinding.tvTsContent.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.tvTsContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent(event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)
            false
        }
        mBinding.tvDeleteDevice.setOnClickListener {
            deleteDeviceDialog(model)
        }

        // The result may be null and is passed to aeeTs unchanged. SimpleCallback is bound to this
        // fragment.
        ServiceManager.getAiPayService().getRule(12, object : SimpleCallback<SoundDeviceFragment, AiEnergyRule>(this) {
            override fun onCallback(code: Int, data: AiEnergyRule?) {
                mBinding.aeeTs.setData(data)
            }
        })
    }

    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshDeviceState()
        mBinding.viewDeviceFeature.refreshConnectState()
        mBinding.viewDeviceTheme.refreshConnectState()
        mBinding.viewDeviceOther.refreshConnectState()
        // The isResumed check keeps a connection event that arrives while the fragment is in the
        // background from opening an update dialog.
        if (code == DeviceState.STATE_CONNECTED && isResumed) {
            mViewModel.checkUpdate(model)
        }
    }

    override fun onResume() {
        super.onResume()
        // Order matters here: the notify tip and connected process run before showAdDialog, which
        // skips showing while the helper reports isShowIng.
        mBinding.viewDeviceFeature.refreshNotifySwitch()
        mBinding.viewDeviceTheme.refreshDialList()
        helper?.showNotifyTip()
        beginConnectedProcess()
        if (!isFirstCheckUpdate) {
            val service = ServiceManager.getDeviceService()
            if (service.isConnected(model.mac)) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
        showAdDialog()
    }

    fun showAdDialog() {
        // Returns early until the view exists. It is public, so outside callers can retry the ad
        // once the helper's UI is dismissed.
        if (!isViewCreated()) return
        if (helper?.isShowIng == true) return
        showAdvDialog(adId = "75")
    }

    private fun beginConnectedProcess() {
        // A one-shot step: the flag is cleared before the helper runs, so one setting triggers at
        // most one process.
        if (!isShowConnected) return
        isShowConnected = false
        helper?.beginConnectedProcess()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.getUpdateLiveData().observe(this) {
            // A null result hides the update tip. A non-null result shows the tip and opens the
            // update dialog, unless one is already showing.
            if (it == null) {
                mBinding.viewDeviceOther.showUpdateTip(false)
            } else {
                mBinding.viewDeviceOther.showUpdateTip(true)
                showUpdateDialog(it)
            }
        }
        mViewModel.languageListLiveData.observe(this) {
            // An empty list opens nothing, so a request that returns no languages stays silent.
            if (it.isNotEmpty()) showLangDialog(it)
        }
        EventMgr.getCommonEvent().subscribe(this) { event: Int ->
            if (event == 7) mBinding.viewDeviceInfo.refreshDeviceState()
        }
        EventMgr.getAiEnergyArrears().subscribe(this) {
            val code = it.first
            val aiCode = it.second
            // The pair's first value must be 2 and the fragment still attached; the second value
            // is passed on to the tip dialog.
            if (code != 2) return@subscribe
            if (!isAdded) return@subscribe
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, aiCode).show()
        }
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // Always closes the loading dialog that untieDevice opened, but shows the toast only
            // when the payload is non-empty.
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) return@subscribe
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
        }
    }

    /**
     * Three checks in turn: Bluetooth enabled, device connected, and productId equal to 2. For
     * example, a connected device with productId 1 shows sound_connect_tip and returns false.
     */
    private fun checkConnect(): Boolean {
        //判断蓝牙是否开启
        if (!BleUtils.isBlueEnable()) {
            if (!mConnectTipDialog.isShowing) {
                val msg = getString(R.string.tip25)
                mConnectTipDialog.setTip(msg)
                mConnectTipDialog.show()
            }
            return false
        }
        val service = ServiceManager.getDeviceService()
        val isConnected = service.isConnected(model.mac)
        val isSound = model.productId == 2
        if (isConnected && isSound) return true
        if (!mConnectTipDialog.isShowing) {
            val msg = getString(R.string.sound_connect_tip)
            mConnectTipDialog.setTip(msg)
            mConnectTipDialog.show()
        }
        return false
    }

    //显示语言选择框
    private fun showLangDialog(langList: List<AiLanguage>) {
        var sourData = AiOneTransHelper.getSourceLang()
        var transData = AiOneTransHelper.getTransLang()
        // langId is the language on the other side. For example, with source A, target B and
        // mSelectLan 0, langId is B. Items with id A are checked, B is disabled, and isMutualTran
        // is true for items other than B that are missing from B's unMutualTranslationList. If B
        // is not in langList at all, curr is null, the comparison null == false is false, and
        // every item gets false.
        val langId =
            if (mSelectLan == 0) {
                transData.languageId
            } else {
                sourData.languageId
            }
        val curr = langList.firstOrNull { it.languageId == langId }
        for (item in langList) {
            item.isCheck = if (mSelectLan == 0) {
                item.languageId == sourData.languageId
            } else {
                item.languageId == transData.languageId
            }
            item.isEnable = if (mSelectLan == 0) {
                item.languageId != transData.languageId
            } else {
                item.languageId != sourData.languageId
            }
            item.isMutualTran = curr?.unMutualTranslationList?.any { it == item.languageId } == false && item.languageId != langId
        }
        // The pick replaces only the side chosen by mSelectLan. The other side keeps the value
        // read when the dialog was opened.
        HSSelectLTTDialog(mContext, langList, true) {
            if (mSelectLan == 0) {
                sourData = it
            } else {
                transData = it
            }
            AiOneTransHelper.setAiLanguage(sourData, transData)
            refreshLangUI()
        }.show()
    }

    private fun refreshVoice() {
        // The icon follows the helper's broadcast switch, not a local flag.
        mBinding.ivVoice.setImageResource(
            if (AiOneTransHelper.isBroadcastSwitch()) {
                com.tormeria.module.ai.R.drawable.ic_voice
            } else {
                com.tormeria.module.ai.R.drawable.ic_voice_mute
            }
        )
    }

    //刷新语言选择UI
    private fun refreshLangUI() {
        //显示第一种语言 源语言
        mBinding.tvFirstLan.text = ServiceManager.getAiService().getLanguageStr(mContext, AiOneTransHelper.getSourceLang())
        //显示第二种语言 目标语言
        mBinding.tvSecondLan.text = ServiceManager.getAiService().getLanguageStr(mContext, AiOneTransHelper.getTransLang())
    }

    //刷新页面UI
    private fun refreshRecordUI(isSpeak: Boolean) {
        // INVISIBLE keeps the speak button's space while recording, but the recording layouts use
        // GONE when idle. Every call also clears tvTsContent, so callers must write new text after
        // calling it.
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

    /*
  检测按压，isUser 为 true 表示用户按下，此时才弹出提示
   */
    private fun checkRecordState(v: View, event: MotionEvent) {
        // Only ACTION_DOWN counts as the user's press, so a rejected gesture shows its toast once
        // and its move and up events pass silently.
        val isUser = event.action == MotionEvent.ACTION_DOWN
        // The phone-call check runs first, so during a call no connection dialog appears.
        if (Util.isTelephonyCalling(mContext)) {
            if (isUser) {
                Toast.makeText(mContext, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT).show()
            }
            return
        }
        if (!checkConnect()) {
            return
        }

        //判断是否可以使用ai能力
        if (AiOneTransHelper.isWorking()) {
            //正在使用AI翻译
            if (isUser) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }
            return
        }

        //其他功能占用
        if (
            (AiOneTransHelper.isRecording() && AiOneTransHelper.isFromDevice()) ||
            (!AiOneTransHelper.isRecording() && AiOneTransHelper.isOtherWorking())

        ) {
            if (isUser) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }
        // The tag is set before the input is handed on, so callbacks from this recording are
        // routed to this fragment's key.
        AiOneTransHelper.setCurrentTag(model.mac + TAG)
        v.parent.requestDisallowInterceptTouchEvent(event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)
        mRecordHelp.handlerInput(event, v.width, v.height)
    }

    private fun initNotifyView() {
        // Close hides the device tip for good through NotifyViewManager, confirm opens the
        // notification-listener request, and ignore does nothing.
        mBinding.notifyView.setTitle(getString(R.string.device_notify_tip_title))
        mBinding.notifyView.setContentHint(getString(R.string.device_notify_tip_content))
        mBinding.notifyView.setBtnClickListener(object : CommonNotifyView.BtnClickListener {
            override fun onIgnoreClick() {
            }

            override fun onCloseClick() {
                NotifyViewManager.closeDeviceTip()
            }

            override fun onConfirmClick() {
                NotificationsUtils.requestNotifyListeners(mContext)
            }
        })
    }

    override fun showLoading() {
        super.showLoading()
        // Both overrides call the base class and the static LoadingDialog, so the dialog stays in
        // step with the base state.
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun deleteDeviceDialog(device: DeviceModel) {
        val dialog = CommonBottomTipDialog(mContext, getString(R.string.dialog_jiechupeidui), getString(R.string.dialog_tip5), arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding)))
        // The callback unbinds the device through untieDevice.
        dialog.setCallBack { untieDevice(device) }
        dialog.show()
    }

    private fun untieDevice(model: DeviceModel) {
        // The model parameter shadows the field. The loading dialog shown here is closed by the
        // DeviceUnBindEvent subscriber in addObserve.
        LoadingDialog.showLoading(context)
        ServiceManager.getDeviceService().unbind(model)
    }

    /************************* 广告 ********************************/

    private fun showAdvDialog(adId: String) {
        // A null result means no ad is available for this id, and the shown flag is left unset in
        // that case.
        val dialogModel = AdvDialogHelper.canAdvDialogShow(adId)
        if (dialogModel == null) return
        if (isShowAdIng) return
        isShowAdIng = true
        val dialog = AdFullDialog(mContext, dialogModel, adId)
        dialog.setCallBack(object : AdFullDialog.OnCallBack {
            override fun onClick() {
                val bundle = Bundle()
                bundle.putSerializable("model", dialogModel.jumpVo)
                // Clicking the ad opens the transfer page, passing the ad's jumpVo under the key
                // "model".
                Navigator.start(mContext, "/appPage/transfer", bundle)
            }

        })
        dialog.showDialog()
    }

    /************************* 固件 ********************************/
    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // Returns early while an earlier dialog is still showing, so repeated update results do
        // not stack dialogs.
        if (updateDialog != null && updateDialog!!.isShowing) return
        val mac = model.mac
        updateDialog = DeviceUpdateDialog(mContext, mac, data)
        updateDialog?.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverses the subscriptions and registrations made in addObserve and initData, using the
        // same mac + TAG key.
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        val service = ServiceManager.getDeviceService()
        service.unregisterListener(mCallback)
        AiOneTransHelper.unregisterCallback(model.mac + TAG)
    }

    /**
     * 同步时间
     */
    private fun syncData() {
        LogUtils.i(TAG, "syncData start")
        // Sends the time and time-zone commands, then a weather order built from the stored device
        // info for this mac.
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeSync())
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().setTimeZoneSync())
        GetDeviceDataBiz.weatherOrder(DeviceInfoDao.getDeviceInfoModel(model.mac))
        // Ends the refresh indicator 1500 ms later whatever the commands return. The isDetached
        // check skips this once the fragment is detached.
        mHandler.postDelayed({
            if (isDetached) return@postDelayed
            mBinding.refreshLayout.finishRefresh()
        }, 1500)
    }
}
