/*
 * Runs a simultaneous-interpretation screen: it records speech, shows the recognised text with its
 * translation, and lets the user pick the language pair and the voice-playback mute state. A start
 * tap goes through startSoundPlay, the permission check and preCheckEnergy to
 * SimInterJacketHelp.start, and results come back through mSoundPlayCallback. A record-state code
 * of 2 swaps the start layout for the result list, and ASR and translation results then fill
 * mData, which the adapter shares. Shared state includes langBefore/langAfter, isMute, and the
 * helper's static flags isClickPause, isResume, isRecordTimeOut and startTime. The device listener
 * is registered in initViews and removed in onDestroy, and every exit path ends in
 * resetAndDestroy.
 */
package com.tormeria.module.jacket.siminter

import android.Manifest
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.aivip.AIVipDialogUtils
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.simInter.SimInterJacketHelp
import com.tormeria.module.ai.simInter.SimInterTextBean
import com.tormeria.module.ai.simInter.SoundHistoryActivity
import com.tormeria.module.ai.simInter.SoundPlayCallback
import com.tormeria.module.ai.simInter.TransAdapter
import com.tormeria.module.jacket.databinding.ActivityJacketSiminterBinding

class SimInterJacketActivity : BaseActivity<SimInterViewModel, ActivityJacketSiminterBinding>() {

    private var dialog: CommonCenterTipDialog? = null
    /**
     * True while a recognised sentence is still streaming. The first ASR result appends a new row,
     * later results overwrite the last row, and a code of 1 clears the flag so the next result
     * opens a new row.
     */
    private var isStream = false

    private var mDisconnectDialog: BaseCommonDialog? = null

    /**
     * Decides which language showLangDialog marks as checked and which side the chosen language
     * replaces.
     */
    private var mSelectLan = 0 // 0: 左侧语言 1: 右侧语言
    private var langBefore = AiLanguage()
    private var langAfter = AiLanguage()
    private var mTransAdapter = TransAdapter(Color.parseColor("#FF7300"), Color.parseColor("#000000"))

    /**
     * Read lazily from the launching intent, defaulting to 1 when the extra is absent. It is only
     * passed to the privilege dialog for record-state code -2.
     */
    private val aiPopPosition by lazy {
        intent.getIntExtra("aiPopPosition", 1)
    }

    /**
     * This same list instance is handed to mTransAdapter. It is mutated in place and then pushed
     * again with setList or a refresh call.
     */
    private var mData: MutableList<SimInterTextBean> = mutableListOf()

    /**
     * Starts muted. Every change must be followed by refreshPlayState so that SimInterJacketHelp
     * receives the new value.
     */
    private var isMute = true

    // 0 = 关闭，1=打开,-1初始状态
    private var btStatus = -1

    /**
     * Main-looper handler for the delayed scrolls and the isPlay UI updates. All of its pending
     * work is dropped in onDestroy.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * Captured when the activity is constructed, and used as the start of the exit event's
     * millisecond duration.
     */
    private val openTime = System.currentTimeMillis()

    override fun initViews() {
        super.initViews()
        LogUtils.d(TAG, "initViews")

        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight())

        PageEventManager.get().onEventMessage(PageEventConstants.SOUND_SIMTER_TIMES)

        // Listens for connection-state and BT-status events. The listener must be unregistered in
        // onDestroy to release this activity.
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BT_STATUS)

        mBinding.ivBack.setOnClickListener {
            resetAndDestroy()
        }

        // If a recording is running, it is marked as paused before the history screen opens.
        // isQueryLast is true only when the list holds more than one row.
        mBinding.ivMenu.setOnClickListener {
            if (RecordManger.isWorking()) {
                SimInterJacketHelp.isClickPause = true
            }
            val bundle = Bundle()
            bundle.putBoolean("isQueryLast", mData.size > 1)
            Navigator.start(this@SimInterJacketActivity, SoundHistoryActivity::class.java, bundle)
        }

        // Mute toggle. For productId 11 with btStatus 0 it only shows a tip. When getProductId
        // returns 16, 57 or 88104, it flips directly. For any other id, muting is immediate but
        // unmuting needs the confirm dialog. Example: last device productId 12 maps to 39, so
        // while muted the dialog opens and refreshPlayState is deferred to its confirm button.
        ClickUtils.applySingleDebouncing(mBinding.ivExpandMenu) {
            val lastDevice = DeviceDao.getLastDevice()
            if (lastDevice != null && lastDevice.productId == 11 && btStatus == 0) {
                ToastUtils.showToast(getString(R.string.glasses2_sim_tip))
                return@applySingleDebouncing
            }
            if (getProductId() == 16 || getProductId() == 57 || getProductId() == 88104) {
                isMute = !isMute
            } else if (isMute) {
                showMuteDialog()
                return@applySingleDebouncing
            } else {
                isMute = true
            }
            refreshPlayState()
        }

        mBinding.tvLanLeft.isSelected = true
        // Reuses the cached language list when there is one. Otherwise it requests the list, and
        // the languageListLiveData observer opens the dialog when it arrives.
        ClickUtils.applySingleDebouncing(mBinding.tvLanLeft) {
            mSelectLan = 0
            val langList = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
                return@applySingleDebouncing
            }
            mViewModel.requestLangList(getProductId())
        }

        mBinding.tvLanRight.isSelected = true
        ClickUtils.applySingleDebouncing(mBinding.tvLanRight) {
            mSelectLan = 1
            val langList = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
                return@applySingleDebouncing
            }
            mViewModel.requestLangList(getProductId())
        }

        // Passing the pair reversed makes a successful switch swap the source and target
        // languages.
        ClickUtils.applySingleDebouncing(mBinding.ivChange) {
            switchLanguage(langAfter, langBefore)
        }

        mBinding.ivSoundVoice.setOnClickListener {
            LogUtils.d(TAG, "soundVoice click")
            // Only toggles the helper's pause flag. The icon and language controls change later,
            // when the helper reports resume or pause and isPlay runs.
            if (!SimInterJacketHelp.isClickPause) { // 录音中
                SimInterJacketHelp.isClickPause = true
            } else {
                SimInterJacketHelp.isClickPause = false
            }
        }

        // Initial state is the start page, with the result list hidden until changePage.
        mBinding.topLayout.root.visibility = View.VISIBLE
        mBinding.bottomLayout.root.visibility = View.VISIBLE
        mBinding.rvTop.visibility = View.GONE
        mBinding.rvTop.layoutManager = LinearLayoutManager(context)
        mBinding.rvTop.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(20f)))
        mBinding.rvTop.adapter = mTransAdapter
        mTransAdapter.setList(mData)

        mBinding.bottomLayout.ivSound.setOnClickListener {
            BuryPointManager.postEvent("click", "aiFunction_simulTran_click", "simulTrans", BuryPointManager.getSourcePageId(), System.currentTimeMillis(), "")
            startSoundPlay()
        }

        mBinding.bottomLayout.tvStartSound.setOnClickListener {
            startSoundPlay()
        }

        object : SimpleCallback<SimInterJacketActivity, AiEnergyRule>(this) {
            override fun onCallback(code: Int, t: AiEnergyRule) {
                mBinding.bottomLayout.aeeTs.setData(t)
            }
        }
        // Last-device productId 7 starts unmuted. refreshMute below may still override this for
        // productId 11.
        val lastDevice = DeviceDao.getLastDevice()
        if (lastDevice != null && lastDevice.productId == 7) {
            isMute = false
        }
        refreshPlayState()
        refreshMute()

        DeviceBuryPointMgr.sendSimTransPageExposure()
    }

    /**
     * Pushes the mute flag to the helper and updates the speaker icon to match.
     */
    private fun refreshPlayState() {
        SimInterJacketHelp.setPlaySound(isMute)
        mBinding.ivExpandMenu.setImageResource(if (isMute) R.drawable.ic_voice_mute_black else R.drawable.ic_voice_black)
    }

    /**
     * The 1000 ms debounce is keyed on TAG, so both start buttons share one window. After
     * RECORD_AUDIO is granted, it refuses to start during a phone call or while the recorder is in
     * use. A denied permission does nothing.
     */
    private fun startSoundPlay() {
        if (!DebouncingUtils.isValid(TAG, 1000)) return
        PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
            override fun onGranted() {
                if (Util.isTelephonyCalling(context)) {
                    ToastUtils.showToast(getString(R.string.sound_record_telephone_tip))
                    return
                }
                val recordIsWorking = RecordAudioUtil.isWorking()
                if (recordIsWorking) {// 录音正被占用
                    ToastUtils.showToast(getString(R.string.record_is_users))
                    return
                }
                preCheckEnergy()
            }

            override fun onDenied() {
            }
        }, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * Starting the helper is what drives the mSoundPlayCallback events. The start and feature-use
     * points carry the current language ids.
     */
    private fun preCheckEnergy() {
        SimInterJacketHelp.start(mSoundPlayCallback)
        DeviceBuryPointMgr.sendSimTransStartClick(langBefore.languageId, langAfter.languageId)
        DeviceBuryPointMgr.sendFeatureUseRequestPoint(LicensePoint.SIMULTANEOUS_INTERPRETATION)
    }

    /**
     * Dismissing this dialog, including with its only button, runs resetAndDestroy and so finishes
     * the screen. It is not shown again while already showing or while finishing.
     */
    private fun showTimeOutDialog() {
        dialog = CommonCenterTipDialog(
            this,
            getString(R.string.sound_end_record),
            getString(R.string.sound_record_duration),
            arrayOf(getString(R.string.qinyou_queding))
        )
        dialog?.setOnDismissListener {
            resetAndDestroy()
        }
        if (!isFinishing && !dialog!!.isShowing) {
            dialog?.show()
        }
    }

    override fun initData() {
        super.initData()
        // Languages are loaded before any data is fetched, so the helper already has the language
        // codes. When RecordManger is still working, the existing recording is reloaded into
        // dataMap.
        initLang()
        if (RecordManger.isWorking()) {
            mViewModel.getSoundFileToData()
        }
        BuryPointManager.postEvent("enter", "aiFunction_simulTrans_enter", "simulTrans", BuryPointManager.getSourcePageId(), System.currentTimeMillis(), "")
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this) {
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        }

        // A null value only switches to the list page, which clears mData. Otherwise rows are
        // appended by pairing first (source) and second (translation) by index, and second is
        // padded with one blank bean when it is shorter. Example: 3 sources and 2 translations
        // give a third row with an empty translation.
        mViewModel.dataMap.observe(this) {
            if (it == null) {
                changePage()
                return@observe
            }
            if (it.first.size > it.second.size) {
                it.second.add(SimInterTextBean())
            }
            for (index in 0 until it.first.size) {
                val source = it.first[index]
                val trans = it.second[index]
                mData.add(SimInterTextBean(source.data, trans.data))
            }
            mTransAdapter.setList(mData)
        }
    }

    /**
     * Any state other than connected shows the disconnect dialog and resets the page without
     * finishing, leaving finish() to the dialog's confirm button. BT-status events re-read the
     * mute setting.
     */
    private val mStateListener = object : OnEventListener {

        override fun onEvent(type: EventType, event: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE && event != DeviceState.STATE_CONNECTED) {
                showDisconnectDialog()
                resetAndDestroy(false)
            } else if (type == EventType.TYPE_DEVICE_BT_STATUS) {
                refreshMute()
            }
        }
    }

    private val mSoundPlayCallback = object : SoundPlayCallback {

        // Ignored once the activity is finishing or destroyed. Codes: 0 shows loading, 1 means the
        // start failed, -2 opens the privilege dialog, whose action resets and finishes, and 2
        // means success. The list page is only entered while the start page is still visible, so a
        // repeated success does not clear rows already shown.
        override fun onRecordState(code: Int) {
            LogUtils.d(TAG, "onRecordState = $code")
            if (isFinishing || isDestroyed) {
                return
            }
            LoadingDialog.dismissLoading()
            when (code) {
                1 -> {
                    // 录音启动失败
                    ToastUtils.showToast(getString(R.string.tip_1026_1))
                    LoadingDialog.dismissLoading()
                }

                -2 -> {
                    // 没有权限
                    AIVipDialogUtils.showAIPrivilegeDialog(context, aiPopPosition, 2) { resetAndDestroy(true) }
                }

                2 -> {
                    LoadingDialog.dismissLoading()
                    LogUtils.i(TAG, "record launch success")
                    if (isContentPage()) {
                        changePage()
                    }
                }

                0 -> {
                    LoadingDialog.showLoading(context)
                }
            }
        }

        override fun onRecordTimeout() {
            LogUtils.i(TAG, "onRecordTimeout")
            showTimeOutDialog()
        }

        // Example: "he" (code 0) appends a row; "hello" (code 0) rewrites it and scrolls after 50
        // ms; "hello." (code 1) rewrites it, rebinds the whole list, scrolls at once and ends the
        // sentence.
        override fun onAsrResult(code: Int, result: String) {
            LogUtils.d(TAG, "onAsrResult = $code ; $result")
            if (!isStream) {
                mData.add(SimInterTextBean(result))
                mTransAdapter.setList(mData)
                isStream = true
            } else {
                if (code == 1) {
                    isStream = false
                    mData.last().data = result
                    mTransAdapter.setList(mData)
                    mBinding.rvTop.scrollToPosition(mData.size - 1)
                } else {
                    mData.last().data = result
                    mTransAdapter.refreshLastText()
                    mHandler.postDelayed({
                        mBinding.rvTop.scrollToPosition(mData.size - 1)
                    }, 50)
                }
            }
        }

        // Writes the translation into the last row, so at least one ASR row must already exist. A
        // code of 1 scrolls immediately; any other code scrolls after 50 ms.
        override fun onTransResult(code: Int, result: String) {
            LogUtils.d(TAG, "onTransResult = $code ; $result")
            if (code == 1) {
                mData.last().translate = result
                mTransAdapter.refresh2LastText(result)
                mBinding.rvTop.scrollToPosition(mData.size - 1)
            } else {
                mData.last().translate = result
                mTransAdapter.refresh2LastText(result)
                mHandler.postDelayed({
                    mBinding.rvTop.scrollToPosition(mData.size - 1)
                }, 50)
            }
        }

        override fun onDecibel(db: Int) {
            mBinding.viewWave.setDecibel(db)
        }

        // Resume, pause and start all just re-render the play state through isPlay.
        override fun onSoundResume() {
            LogUtils.d(TAG, "onSoundResume")
            isPlay()
        }

        override fun onSoundPause() {
            LogUtils.d(TAG, "onSoundPause")
            isPlay()
        }

        override fun onSoundStart() {
            LogUtils.d(TAG, "onSoundStart")
            isPlay()
        }

        // When the helper stops, the page is reset and the activity finishes.
        override fun onSoundStop() {
            LogUtils.d(TAG, "onSoundStop")
            resetAndDestroy()
        }

        // A language change reported by the helper is stored, displayed and persisted through
        // refreshLange.
        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            langBefore = sourceLan
            langAfter = transLan
            refreshLange()
        }
    }

    private fun initLang() {
        // The pair is read under the "soundPlay" key, the same key refreshLange saves to.
        langBefore = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        langAfter = ServiceManager.getAiService().getTransAiLanguage("soundPlay")
        SimInterJacketHelp.setLanguageCode(langBefore, langAfter)
        mBinding.tvLanLeft.text = ServiceManager.getAiService().getLanguageStr(this@SimInterJacketActivity, langBefore)
        mBinding.tvLanRight.text = ServiceManager.getAiService().getLanguageStr(this@SimInterJacketActivity, langAfter)
    }

    /**
     * Loading stays visible until the helper answers. The fields and labels change only on
     * success, inside runOnUiThread, so a failed switch leaves the old pair in place.
     */
    private fun switchLanguage(from: AiLanguage, to: AiLanguage) {
        LogUtils.d(TAG, "switchLanguage")
        showLoading()
        SimInterJacketHelp.switchLanguage(from, to) { b ->
            LogUtils.d(TAG, "switchLanguage result = $b")
            runOnUiThread {
                dismissLoading()
                if (b) {
                    langBefore = from
                    langAfter = to
                    refreshLange()
                }
            }
        }
    }

    /**
     * Updates the labels, the helper's language codes and the saved pair together, so all three
     * stay in sync.
     */
    private fun refreshLange() {
        mBinding.tvLanLeft.text = ServiceManager.getAiService().getLanguageStr(this@SimInterJacketActivity, langBefore)
        mBinding.tvLanRight.text = ServiceManager.getAiService().getLanguageStr(this@SimInterJacketActivity, langAfter)
        SimInterJacketHelp.setLanguageCode(langBefore, langAfter)
        ServiceManager.getAiService().saveAiLanguage("soundPlay", langBefore, langAfter)
    }

    /**
     * Mutates the list items to check the current language for the selected side and disable the
     * other side's language, so the two sides cannot match. Example: before=en, after=fr,
     * mSelectLan=0: en is checked and fr disabled, and picking de calls switchLanguage(de, fr).
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        langList.forEach {
            it.setCheck(it.languageId == (if (mSelectLan == 0) langBefore else langAfter).languageId)
            it.setEnable(it.languageId != (if (mSelectLan == 0) langAfter else langBefore).languageId)
        }
        HSSelectLTTDialog(context, langList) {
            if (mSelectLan == 0) {
                switchLanguage(it, langAfter)
            } else {
                switchLanguage(langBefore, it)
            }
        }.show()
    }

    private fun changeSelectLanState() {
        // Language controls are enabled only when the helper is not resumed and the user has
        // paused. Otherwise they are greyed out and disabled.
        val b = !SimInterJacketHelp.isResume && SimInterJacketHelp.isClickPause

        mBinding.tvLanLeft.setTextColor(getColor(if (!b) R.color.color_9a9a9a else R.color.color_333333))
        mBinding.tvLanLeft.isEnabled = b

        mBinding.tvLanRight.setTextColor(getColor(if (!b) R.color.color_9a9a9a else R.color.color_333333))
        mBinding.tvLanRight.isEnabled = b

        mBinding.ivChange.setImageResource(if (!b) com.tormeria.module.ai.R.drawable.ic_no_change else com.tormeria.module.ai.R.drawable.ic_change)
        mBinding.ivChange.isEnabled = b
    }

    private fun initWave() {
        mBinding.viewWave.initMice()
        mBinding.viewWave.setLineColor(getColor(R.color.color_ff7300))
    }

    /**
     * Runs on the main looper. The checks go in order: timeout first (fixed icon, button
     * disabled), then resumed or showPlayState (pause icon, wave animating), and otherwise paused.
     */
    private fun isPlay(showPlayState: Boolean = false) {
        mHandler.post {
            if (SimInterJacketHelp.isRecordTimeOut) {
                mBinding.ivSoundVoice.setImageResource(com.tormeria.module.ai.R.drawable.iv_case)
                mBinding.ivSoundVoice.isEnabled = false
            } else if (SimInterJacketHelp.isResume || showPlayState) {
                mBinding.ivSoundVoice.setImageResource(com.tormeria.module.ai.R.drawable.ic_sound_pause)
                mBinding.viewWave.startAnim()
            } else {
                // 暂停状态
                mBinding.ivSoundVoice.setImageResource(com.tormeria.module.ai.R.drawable.ic_sound_play)
                mBinding.viewWave.stopAnim()
            }
            changeSelectLanState()
        }
    }

    /**
     * Swaps the start page for an empty result list. It also shows the pause/play button and sets
     * up the wave before rendering the play state.
     */
    private fun changePage() {
        mBinding.topLayout.root.visibility = View.GONE
        mBinding.bottomLayout.root.visibility = View.GONE
        mBinding.rvTop.visibility = View.VISIBLE
        mData.clear()
        mTransAdapter.setList(mData)

        mBinding.ivDefRipple.visibility = View.GONE
        mBinding.ivSoundVoice.visibility = View.VISIBLE
        initWave()

        isPlay(false)
    }

    /**
     * Inverse of changePage: restores the start page, also hides flContainer, and clears the rows.
     */
    private fun resetPage() {
        mBinding.topLayout.root.visibility = View.VISIBLE
        mBinding.bottomLayout.root.visibility = View.VISIBLE
        mBinding.rvTop.visibility = View.GONE
        mBinding.flContainer.visibility = View.GONE
        mData.clear()
        mTransAdapter.setList(mData)
        mBinding.ivDefRipple.visibility = View.VISIBLE
        mBinding.ivSoundVoice.visibility = View.GONE
    }

    /**
     * The start page counts as showing exactly when the bottom layout is visible.
     */
    private fun isContentPage() = mBinding.bottomLayout.root.visibility == View.VISIBLE

    private fun showMuteDialog() {
        val muteDialog = CommonCenterTipDialog(
            context,
            getString(R.string.tip89),
            getString(R.string.hs_tip),
            arrayOf(getString(R.string.btn_cancel), getString(R.string.btn_confirm))
        )
        muteDialog.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
            // Only the confirm button unmutes; cancel leaves isMute true and the icon unchanged.
            override fun onGreen() {
                isMute = false
                refreshPlayState()
            }

            override fun onRed() {
            }
        })
        muteDialog.show()
    }

    override fun onBackPressed() {
        // resetAndDestroy already calls finish(), and the default back handling runs afterwards.
        resetAndDestroy()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        mHandler.removeCallbacksAndMessages(null)

        mBinding.viewWave.destroy()
        mDisconnectDialog?.dismiss()
        // The helper's startTime is compared in seconds. It gives 0 when recording never started.
        // Example: startTime 1000 and now 1090 report 90 seconds. It is then zeroed for the next
        // session.
        val startTime = SimInterJacketHelp.startTime

        val currentTime = System.currentTimeMillis() / 1000
        val seconds = if (startTime <= 0L) 0L else currentTime - startTime
        DeviceBuryPointMgr.sendSimTransEndClick(seconds, langBefore.languageId, langAfter.languageId)
        SimInterJacketHelp.startTime = 0L

        val closeTime = System.currentTimeMillis()
        // The exit event's duration is in milliseconds from openTime, unlike the seconds value
        // sent above.
        BuryPointManager.postEvent(
            "exit", "aiFunction_simulTrans_exit",
            "simulTrans", BuryPointManager.getSourcePageId(), closeTime,
            GsonFactory.getSingletonGson().toJson(
                mapOf(
                    "duration" to closeTime - openTime
                )
            )
        )
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.SIMULTANEOUS_INTERPRETATION)
    }

    /**
     * Finishing is optional, but the page is always reset and the helper torn down, with pageEvent
     * called before destroy. Back press, stop, timeout and disconnect all end here.
     */
    private fun resetAndDestroy(isFinish: Boolean = true) {
        if (isFinish) {
            finish()
        }
        resetPage()
        SimInterJacketHelp.pageEvent()
        SimInterJacketHelp.destroy()
    }

    /**
     * Maps the stored device productId to the id used for language requests and mute rules. No
     * device or an unlisted id gives 29; for example, productId 25 gives 88104.
     */
    private fun getProductId(): Int {
        val lastDevice = DeviceDao.getLastDevice() ?: return 29
        return when (lastDevice.productId) {
            7 -> 16
            11 -> 57

            12 -> 39
            14 -> 80003
            15 -> 81003
            25 -> 88104
            else -> 29
        }
    }

    /**
     * Skipped when the activity is already going away. Any previous dialog is dismissed first so
     * that two never stack.
     */
    private fun showDisconnectDialog() {
        if (isDestroyed || isFinishing) {
            return
        }
        val alertDialog = BaseCommonDialog.Builder(this)
        mDisconnectDialog?.dismiss()
        mDisconnectDialog = alertDialog.addContentViewRoot(R.layout.dialog_common_tip2)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setTextContentTitle(R.id.tv_title, getString(R.string.tip89))
            .setBackgroundRes(R.drawable.shape_white_r16)
            .setBottomLayoutVisible(View.GONE)
            .setDescribeTextContent(R.id.tv_tips, getString(R.string.string_disconnect_tip))
            .setDescribeTextContent(R.id.tv_dialog_confirm, getString(R.string.string_ok))
            .setMargin(UIHelper.dp2px(25f), UIHelper.dp2px(25f))
            .addViewOnclick(R.id.tv_dialog_confirm, View.OnClickListener {
                mDisconnectDialog?.dismiss()
                finish()
            })
            .builder()

        // The cancel and close views are hidden, leaving confirm, which finishes the screen, as
        // the only exit since outside taps are disabled.
        mDisconnectDialog?.findViewById<TextView>(R.id.tv_dialog_cancel)?.visibility = View.GONE
        mDisconnectDialog?.findViewById<ImageView>(R.id.iv_close)?.visibility = View.GONE
        mDisconnectDialog?.show()
    }

    /**
     * Applies only to productId 11. It reads bt_status for the last device's MAC: 1 unmutes, 0
     * mutes, and the default -1 keeps isMute but still re-applies it.
     */
    private fun refreshMute() {
        val lastDevice = DeviceDao.getLastDevice()
        if (lastDevice != null && lastDevice.productId == 11) {
            btStatus = CacheManager.getInt("bt_status_" + DeviceDao.getLastDeviceMac(), -1)
            if (btStatus == 1) {
                isMute = false
            } else if (btStatus == 0) {
                isMute = true
            }
            refreshPlayState()
        }
    }
}
