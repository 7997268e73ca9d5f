/*
 * Runs the simultaneous interpretation screen. A record-audio permission check starts a
 * SimInterSessionMgr session, and soundPlayCallback receives recognized and translated text that
 * is shown in a RecyclerView. Streaming results are posted to the main-looper handler and keyed by
 * sentence index plus an epoch counter. They are buffered in pendingRefreshMap and flushed in
 * batches after 80 ms, or at once for final results. Device-service events and system Bluetooth
 * broadcasts feed handleAudioBtStateChanged, which re-reads the audio Bluetooth connection and
 * turns TTS on or off. Back, stop, timeout and disconnect paths go through resetAndDestroy, which
 * clears the page and tears down the session.
 */
package com.tormeria.module.ai.simInter

import android.Manifest.permission.RECORD_AUDIO
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.google.gson.Gson
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.permissions.PermissionGroup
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
import com.tormeria.commponent.module.aipay.getSimInterRuleContentType
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.buryPoint.LicensePoint
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.databinding.ActivityCommonSiminterBinding

/**
 * Uses SimInterViewModel for language lists and sound-file data, and ActivityCommonSiminterBinding
 * for views; mViewModel and mBinding are inherited from BaseActivity.
 */
class CommonSimInterActivity : BaseActivity<SimInterViewModel, ActivityCommonSiminterBinding>() {
    companion object {
        /**
         * Delay before a batch of partial stream results is flushed to the list; final results
         * skip it and use a 0 ms delay.
         */
        private const val STREAM_REFRESH_INTERVAL_MS = 80L
        /**
         * Minimum gap between decibel samples forwarded to the wave view, so at most about 20
         * updates per second reach the main looper.
         */
        private const val WAVE_DECIBEL_UPDATE_INTERVAL_MS = 50L
        /**
         * Separates display keys across epochs: epoch 1 sentence 3 gets key 1_000_003, which
         * cannot collide with epoch 0 sentence 3 (key 3) while indices stay below this step.
         */
        private const val SENTENCE_INDEX_EPOCH_STEP = 1_000_000
    }

    /**
     * Current source and target languages; replaced by initLang, by a successful switchLanguage,
     * and by onRefreshLanguage from the session.
     */
    private var langBefore: AiLanguage = AiLanguage()
    private var langAfter: AiLanguage = AiLanguage()

    /**
     * Which side the language dialog edits: 0 is the source (left) label, 1 is the target (right)
     * label.
     */
    private var selectLan = 0
    /**
     * Latest timeout dialog; a new one is built each time a timeout is reported.
     */
    private var timeoutDialog: CommonCenterTipDialog? = null
    /**
     * Disconnect prompt; a previous one is dismissed before a new one is built, and it is
     * dismissed again in onDestroy.
     */
    private var disconnectDialog: com.tormeria.commonui.dialog.BaseCommonDialog? = null
    /**
     * Guards registerAudioBtReceiver and unregisterAudioBtReceiver, so audioBtReceiver is
     * registered at most once and is only unregistered after a successful registration.
     */
    private var isAudioBtReceiverRegistered = false
    /**
     * Adapter for rvTop. applyTextUpdate mutates its data list directly, so that list and
     * positionIndexMap must stay in step.
     */
    private val transAdapter = TransAdapter(
        Color.parseColor("#FF7300"),
        Color.parseColor("#000000")
    )
    private val aiPopPosition by lazy {
        intent.getIntExtra("aiPopPosition", 1)
    }
    /**
     * bt status for product id 11, read by refreshMute from CacheManager. -1 means no cached
     * value; 1 and 0 force TTS on or off, and 0 also blocks the mute toggle.
     */
    private var btStatus = -1
    /**
     * True while the list should follow new text to the bottom. Cleared when the user scrolls
     * away; restored at the bottom or by ivScrollToBottom.
     */
    private var autoScrollEnabled = true
    /**
     * Rows loaded through dataMap or emptied on a page switch; applyDataSet hands this list to the
     * adapter and rebuilds the key maps from it.
     */
    private val data = mutableListOf<SimInterTextBean>()
    /**
     * Maps a display key (SimInterTextBean.position) to its row index in transAdapter.data, so
     * repeated updates for one sentence edit a single row in place.
     */
    private val positionIndexMap = mutableMapOf<Int, Int>()

    /**
     * Page open time in ms; the exit event reports the current time minus this as its duration.
     */
    private val openTime = System.currentTimeMillis()

    // Stream text refresh policy: apply partial updates in batches, flush final updates immediately.
    private val pendingRefreshMap = LinkedHashMap<Int, PendingTextUpdate>()
    /**
     * True while a flush is already scheduled, so partial results within one 80 ms window share a
     * single postDelayed.
     */
    private var isRefreshPending = false
    /**
     * Main-looper handler for text, decibel and play-state posts and for delayed Bluetooth checks;
     * onDestroy removes every pending callback on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * uptimeMillis of the last decibel sample forwarded, used for throttling in onDecibel.
     */
    private var lastDecibelUpdateMs = 0L
    /**
     * Set while the user drags or a fling settles. onScrolled only changes auto-scroll while this
     * is true, so programmatic scrollToPosition calls never turn following off.
     */
    private var isUserInteracting = false
    /**
     * Counts detected sentence-index regressions; each increment shifts new keys by
     * SENTENCE_INDEX_EPOCH_STEP.
     */
    private var sentenceIndexEpoch = 0
    /**
     * Highest raw sentence index seen in the current epoch; -1 when the list is empty.
     */
    private var maxSeenSentenceIndex = -1

    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight())
        PageEventManager.get()
            .onEventMessage(PageEventConstants.SOUND_SIMTER_TIMES)
        // Registered here and removed in onDestroy; covers device connection state, bt status,
        // audio pairing and BT connect events.
        ServiceManager.getDeviceService().registerListener(
            stateListener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BT_STATUS,
            EventType.TYPE_PAIR_AUDIO,
            EventType.BT_CONNECT_STATE
        )
        // Also listens to system Bluetooth broadcasts from SimInterAudioBtHelper's filter, so TTS
        // follows audio Bluetooth changes as the system reports them.
        registerAudioBtReceiver()
        mBinding.ivBack.setOnClickListener {
            resetAndDestroy()
        }
        mBinding.ivMenu.setOnClickListener {
            // Opening history pauses a running recording by setting the click-pause flag before
            // navigating.
            if (RecordManger.isWorking()) {
                SimInterSessionMgr.setClickPause(true)
            }

            val bundle = Bundle()
            //是否查询最后一个文件
            bundle.putBoolean("isQueryLast", data.size > 1)
            Navigator.start(
                this@CommonSimInterActivity,
                SoundHistoryActivity::class.java,
                bundle
            )
        }

        // Single-debounced mute toggle; each early return leaves the TTS flag unchanged.
        ClickUtils.applySingleDebouncing(mBinding.ivExpandMenu) {
            // Mute toggle is disabled on glasses2 while its bt status is 0.
            val lastDevice = DeviceDao.getLastDevice()
            if (lastDevice != null && lastDevice.productId == 11 && btStatus == 0) {
                ToastUtils.showToast(getString(R.string.glasses2_sim_tip))
                return@applySingleDebouncing
            }
            // Enabling tts requires an audio bt connection.
            val isTtsEnabled = SimInterSessionMgr.isTtsEnabled()
            // Turning TTS off never reaches the dialog, because an enabled TTS short-circuits the
            // connection check.
            if (!isTtsEnabled && !isAudioBtConnected()) {
                showAudioBtRequiredDialog()
                return@applySingleDebouncing
            }
            SimInterSessionMgr.setSwitchEnableTts(!isTtsEnabled)
            refreshPlayState()
        }

        initLanguageClick()

        mBinding.ivSoundVoice.setOnClickListener {
            LogUtils.d(
                TAG,
                "soundVoice click"
            )
            // Only flips the pause flag in SimInterSessionMgr; the pause/play icon is redrawn by
            // isPlay, which soundPlayCallback calls.
            SimInterSessionMgr.setClickPause(!SimInterSessionMgr.isClickPause())
        }

        // Starts on the intro layout, with the top and bottom panels visible and the list hidden;
        // changePage swaps this when recording launches or dataMap delivers null.
        mBinding.topLayout.root.visibility = View.VISIBLE
        mBinding.bottomLayout.root.visibility = View.VISIBLE
        mBinding.rvTop.visibility = View.GONE
        mBinding.rvTop.layoutManager = LinearLayoutManager(context)
        mBinding.rvTop.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(20f)))
        mBinding.rvTop.adapter = transAdapter
        // Binds the still-empty data list and resets the key maps before any result can arrive.
        applyDataSet()
        mBinding.ivScrollToBottom.setOnClickListener {
            autoScrollEnabled = true
            mBinding.rvTop.scrollToPosition(transAdapter.data.lastIndex)
            mBinding.ivScrollToBottom.visibility = View.GONE
        }
        setupScrollListener()

        // Both start controls go through startSoundPlay, whose 1 s debounce keyed by TAG blocks a
        // double start; only ivSound also posts the click event.
        mBinding.bottomLayout.ivSound.setOnClickListener {
            postSimInterClickEvent()
            startSoundPlay()
        }
        mBinding.bottomLayout.tvStartSound.setOnClickListener {
            startSoundPlay()
        }

        loadEnergyRule()
        // Order matters here. applyDefaultTtsState may turn TTS on, initPlayStateByAudioBt then
        // overwrites it with the measured audio Bluetooth state, and refreshMute may override
        // again for product id 11. The last refreshPlayState makes the icon match the final flag.
        applyDefaultTtsState()
        initPlayStateByAudioBt()
        queryCurrentDeviceAudioBt()
        refreshPlayState()
        refreshMute()
        DeviceBuryPointMgr.sendSimTransPageExposure()
    }

    override fun initData() {
        super.initData()

        // Runs first so langBefore and langAfter hold the saved pair before the session or any
        // event point reads them.
        initLang()

        // When a recording is already running, asks the view model for sound-file data, which
        // arrives through the dataMap observer.
        if (RecordManger.isWorking()) {
            mViewModel.getSoundFileToData()
        }
        postSimInterEnterEvent()
    }

    override fun onResume() {
        super.onResume()
        // Keeps the screen on while the page is visible; the flag is cleared in onDestroy.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this@CommonSimInterActivity) {
            // An empty list opens no dialog.
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        }

        mViewModel.dataMap.observe(this@CommonSimInterActivity) {
            // A null value switches to the content page with an empty list. Otherwise, first holds
            // recognized text and second holds translations, paired by index.
            if (it == null) {
                changePage()
            } else {
                // Pads the translations by one entry so a last sentence without a translation
                // still gets a row; for example, 3 texts and 2 translations gains an empty third
                // translation.
                if (it.first.size > it.second.size) {
                    it.second.add(SimInterTextBean())
                }

                (0..<it.first.size).forEach { index ->
                    data.add(
                        SimInterTextBean(
                            index,
                            it.first[index].data,
                            it.second[index].translate
                        )
                    )
                }
                // Rows are appended with their list index as position; applyDataSet then rebuilds
                // positionIndexMap and maxSeenSentenceIndex from them.
                applyDataSet()
            }
        }
    }

    override fun onRestart() {
        super.onRestart()
        // Restarts the session on return to the foreground only if it is both working and resumed.
        if (SimInterSessionMgr.isWorking() && SimInterSessionMgr.isResume()) {
            LogUtils.i(TAG, "onRestart")
            SimInterSessionMgr.restart()
        }
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun onBackPressed() {
        // Tears down the page and session first; resetAndDestroy has already called finish() by
        // the time the default back handling runs.
        resetAndDestroy()
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        ServiceManager.getDeviceService().unregisterListener(stateListener)
        unregisterAudioBtReceiver()
        // Drops queued text flushes, decibel posts and delayed Bluetooth checks, so none of them
        // touch views after destruction.
        handler.removeCallbacksAndMessages(null)
        mBinding.viewWave.destroy()
        disconnectDialog?.dismiss()
        // Sends the end points last, after the session state they read has been torn down by
        // earlier exits.
        sendEndBuryPoint()
    }

    private val stateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Any device state other than connected shows the disconnect prompt and tears down the
            // session without finishing, so the prompt stays up until its button calls finish().
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                showDisconnectDialog()
                resetAndDestroy(false)
                return
            }
            // Audio pairing events carry no connection flag, so a null check runs immediately.
            if (type == EventType.TYPE_PAIR_AUDIO) {
                runOnUiThread {
                    handleAudioBtStateChanged()
                }
                return
            }
            if (type == EventType.TYPE_DEVICE_BT_STATUS) {
                runOnUiThread {
                    refreshMute()
                    // For bt status, code 1 maps to connected and 0 to disconnected; other codes
                    // give null, which means an immediate check.
                    handleAudioBtStateChanged(
                        when (code) {
                            1 -> true
                            0 -> false
                            else -> null
                        }
                    )
                }
                return
            }
            // BT_CONNECT_STATE uses the opposite mapping: code 0 is connected and 1 is
            // disconnected.
            if (type == EventType.BT_CONNECT_STATE) {
                runOnUiThread {
                    handleAudioBtStateChanged(
                        when (code) {
                            0 -> true
                            1 -> false
                            else -> null
                        }
                    )
                }
            }
        }
    }

    private val audioBtReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Converts a broadcast into connected, disconnected or unknown (null) for
            // handleAudioBtStateChanged.
            val isConnected = when (intent?.action) {
                // Adapter on counts as connected and adapter off as disconnected; the turning-on
                // and turning-off states yield null.
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                        BluetoothAdapter.STATE_ON -> true
                        BluetoothAdapter.STATE_OFF -> false
                        else -> null
                    }
                }

                else -> {
                    // Every other action in the filter is read as a profile connection state. A
                    // missing extra defaults to disconnected, and the connecting or disconnecting
                    // states give null.
                    when (intent?.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)) {
                        BluetoothProfile.STATE_CONNECTED -> true
                        BluetoothProfile.STATE_DISCONNECTED -> false
                        else -> null
                    }
                }
            }
            handleAudioBtStateChanged(isConnected)
        }
    }

    private val soundPlayCallback = object : SoundPlayCallback {
        override fun onRecordState(code: Int) {
            LogUtils.d(
                TAG,
                "onRecordState = $code"
            )
            // Ignored once the activity is finishing, so no dialog is attached to a closing
            // window.
            if (isFinishing || isDestroyed) {
                return
            }
            // Every state first clears any loading dialog, so only code 0 leaves one showing.
            LoadingDialog.dismissLoading()
            // Codes: 0 shows loading; 2 means recording launched and switches to the content page
            // if still on the intro layout; -2 tears everything down; 1 shows a toast. Other codes
            // only clear loading.
            when (code) {
                0 -> {
                    LoadingDialog.showLoading(context)
                }

                2 -> {
                    LoadingDialog.dismissLoading()
                    LogUtils.i(
                        TAG,
                        "record launch success"
                    )
                    if (isContentPage()) {
                        changePage()
                    }
                }

                -2 -> {
                    resetAndDestroy()
                }

                1 -> {
                    ToastUtils.showToast(getString(R.string.tip_1026_1))
                    LoadingDialog.dismissLoading()
                }
            }
        }

        override fun onRecordTimeout() {
            LogUtils.i(TAG, "onRecordTimeout")
            showTimeOutDialog()
        }

        override fun onResult(code: Int, index: Int, asr: String, trans: String) {
            // Only code 1 marks a final result; any other code is a partial update for the same
            // sentence index.
            val isFinal = code == 1
            if (isFinal) {
                LogUtils.d(TAG,
                    "onResult index: ${index} ; autoScrollEnabled: ${autoScrollEnabled} ; asr: ${asr.length} trans: ${trans.length}"
                )
            }
            // Posted to the main handler so the pending map, the key maps and the adapter are
            // changed on the main looper.
            handler.post {
                refreshData(index, asr, trans, isFinal)
            }
        }

        override fun onDecibel(db: Int) {
            // Time-based throttle: with a sample every 20 ms, the samples at 0, 60 and 120 ms
            // pass, so roughly every third one is posted.
            val now = SystemClock.uptimeMillis()
            if (now - lastDecibelUpdateMs < WAVE_DECIBEL_UPDATE_INTERVAL_MS) {
                return
            }
            lastDecibelUpdateMs = now
            handler.post {
                if (isFinishing || isDestroyed) {
                    return@post
                }
                mBinding.viewWave.setDecibel(db)
            }
        }

        override fun onSoundResume() {
            LogUtils.d(TAG, "onSoundResume")
            // Start, pause and resume all redraw the play control through isPlay, which reads
            // SimInterSessionMgr.isResume.
            isPlay()
        }

        override fun onSoundPause() {
            LogUtils.d(TAG, "onSoundPause")
            isPlay()
        }

        override fun onSoundStart() {
            LogUtils.d(
                TAG,
                "onSoundStart"
            )
            isPlay()
        }

        override fun onSoundStop() {
            LogUtils.d(
                TAG,
                "onSoundStop"
            )
            // A stop reported by the session closes the page.
            resetAndDestroy()
        }

        override fun onRefreshLanguage(
            sourceLan: AiLanguage,
            transLan: AiLanguage
        ) {
            // The session can change languages itself; the new pair is shown and saved without
            // another switch request.
            this@CommonSimInterActivity.langBefore = sourceLan
            this@CommonSimInterActivity.langAfter = transLan
            refreshLange()
        }
    }

    /**
     * Latest text for one display key. A later partial result for the same key overwrites an
     * earlier one in pendingRefreshMap, so only the newest text is drawn.
     */
    private data class PendingTextUpdate(
        val key: Int,
        val asr: String,
        val trans: String,
        val isFinal: Boolean
    )

    private fun initLanguageClick() {
        mBinding.tvLanLeft.isSelected = true
        ClickUtils.applySingleDebouncing(mBinding.tvLanLeft) {
            selectLan = 0
            // Both labels open the same dialog and differ only in selectLan. With no cached list,
            // the request result reaches showLangDialog through the languageListLiveData observer.
            val list = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                mViewModel.requestLangList(getSimInterRuleContentType())
            }
        }
        mBinding.tvLanRight.isSelected = true
        ClickUtils.applySingleDebouncing(mBinding.tvLanRight) {
            selectLan = 1
            val list = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (list.isNotEmpty()) {
                showLangDialog(list)
            } else {
                mViewModel.requestLangList(getSimInterRuleContentType())
            }
        }
        ClickUtils.applySingleDebouncing(mBinding.ivChange) {
            // Passes the current pair reversed; the fields change only when the session reports
            // success.
            switchLanguage(langAfter, langBefore)
        }
    }

    private fun startSoundPlay() {
        // Gate before starting, in this order: a 1 s debounce, the record-audio permission, then
        // refusal during a phone call or while RecordAudioUtil reports it is working. A denied
        // permission does nothing.
        if (!DebouncingUtils.isValid(TAG, 1000)) {
            return
        }

        PermissionsManager.queryPermission(
            object : PermissionsManager.Callback() {
                override fun onGranted() {
                    if (Util.isTelephonyCalling(context)) {
                        ToastUtils.showToast(getString(R.string.sound_record_telephone_tip))
                        return
                    }
                    if (RecordAudioUtil.isWorking()) {
                        ToastUtils.showToast(getString(R.string.record_is_users))
                        return
                    }

                    preCheckEnergy()
                }

                override fun onDenied() {}
            },
            RECORD_AUDIO
        )
    }

    private fun preCheckEnergy() {
        // The callback is set before start, so it is in place for any state the session reports;
        // the start and feature-use request points follow.
        SimInterSessionMgr.setSoundPlayCallback(soundPlayCallback)
        SimInterSessionMgr.start()

        DeviceBuryPointMgr.sendSimTransStartClick(langBefore.languageId, langAfter.languageId)
        DeviceBuryPointMgr.sendFeatureUseRequestPoint(LicensePoint.SIMULTANEOUS_INTERPRETATION)
    }

    private fun initLang() {
        // Reads the pair saved under the "soundPlay" key, pushes it to the session and shows both
        // names; refreshLange writes back under the same key.
        this.langBefore = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        this.langAfter = ServiceManager.getAiService().getTransAiLanguage("soundPlay")
        SimInterSessionMgr.setLanguageCode(langBefore,langAfter)

        mBinding.tvLanLeft.text =
            ServiceManager.getAiService().getLanguageStr(this, this.langBefore)
        mBinding.tvLanRight.text =
            ServiceManager.getAiService().getLanguageStr(this, this.langAfter)
    }

    private fun switchLanguage(langBefore: AiLanguage, langAfter: AiLanguage) {
        LogUtils.d(TAG, "switchLanguage")
        // Loading stays up until the session answers. UI work is wrapped in runOnUiThread, and on
        // failure the old pair stays in place.
        showLoading()
        SimInterSessionMgr.switchLanguage(langBefore, langAfter) {
            LogUtils.d(
                TAG,
                "switchLanguage result = $it"
            )
            runOnUiThread {
                dismissLoading()
                if (it) {
                    this.langBefore = langBefore
                    this.langAfter = langAfter
                    refreshLange()
                }
            }
        }
    }

    private fun refreshLange() {
        mBinding.tvLanLeft.text =
            ServiceManager.getAiService().getLanguageStr(this, this.langBefore)
        mBinding.tvLanRight.text =
            ServiceManager.getAiService().getLanguageStr(this, this.langAfter)
        // Persists the pair after every successful change, so the next initLang restores it.
        ServiceManager.getAiService().saveAiLanguage(
            "soundPlay",
            this.langBefore,
            this.langAfter
        )
    }

    private fun showLangDialog(langList: List<AiLanguage>) {
        // Checks the language currently on the edited side and disables the one on the other side,
        // so both sides cannot hold the same language. For example, editing the left side of
        // English→French checks English and disables French.
        langList.forEach {
            it.isCheck = (it.languageId == if (selectLan == 0) langBefore.languageId else langAfter.languageId)
            it.isEnable = (it.languageId != if (selectLan == 0) langAfter.languageId else langBefore.languageId)
        }
        HSSelectLTTDialog(context, langList) {
            if (selectLan == 0) {
                switchLanguage(it, langAfter)
            } else {
                switchLanguage(langBefore, it)
            }
        }.show()
    }

    private fun changeSelectLanState() {
        // Language controls are enabled only while the session is not resumed and the user has
        // paused it; otherwise they are grayed and disabled.
        val enabled = SimInterSessionMgr.run {
            !isResume() && isClickPause()
        }
        mBinding.run {
            tvLanLeft.setTextColor(getColor(if (enabled) R.color.color_333333 else R.color.color_9a9a9a))
            tvLanLeft.isEnabled = enabled

            tvLanRight.setTextColor(getColor(if (enabled) R.color.color_333333 else R.color.color_9a9a9a))
            tvLanRight.isEnabled = enabled

            ivChange.setImageResource(if (enabled) com.tormeria.module.ai.R.drawable.ic_change else com.tormeria.module.ai.R.drawable.ic_no_change)
            ivChange.isEnabled = enabled
        }
    }

    private fun initWave() {
        mBinding.run {
            viewWave.initMice()
            viewWave.setLineColor(getColor(com.tormeria.commonui.R.color.color_ff7300))
        }
    }

    private fun isPlay(showPlayState: Boolean = false) {
        // Posts to the main handler because the session callback calls this. showPlayState forces
        // the playing look even when the session is not resumed; the same flag goes to the device,
        // and then the language controls are refreshed.
        handler.post {
            if (SimInterSessionMgr.isResume() || showPlayState) {
                mBinding.ivSoundVoice.setImageResource(com.tormeria.module.ai.R.drawable.ic_sound_pause)
                mBinding.viewWave.startAnim()
            } else {
                mBinding.ivSoundVoice.setImageResource(com.tormeria.module.ai.R.drawable.ic_sound_play)
                mBinding.viewWave.stopAnim()
            }

            sendSoundRecordState(showPlayState)
            changeSelectLanState()
        }
    }

    private fun changePage() {
        // Switches to the content layout: hides the intro panels, empties the list and key maps,
        // shows the pause/play control and starts the wave view.
        mBinding.topLayout.root.visibility = View.GONE
        mBinding.bottomLayout.root.visibility = View.GONE
        mBinding.rvTop.visibility = View.VISIBLE

        data.clear()
        applyDataSet()

        mBinding.ivDefRipple.visibility = View.GONE
        mBinding.ivSoundVoice.visibility = View.VISIBLE
        initWave()

        // Product 2 keeps showing the playing state while the session device state is not positive.
        val lastDevice = DeviceDao.getLastDevice()
        if (lastDevice != null && lastDevice.productId == 2 && SimInterSessionMgr.deviceState <= 0) {
            isPlay(true)
        } else {
            isPlay(false)
        }

    }

    private fun resetPage() {
        // Reverses changePage and also hides flContainer; data is cleared so a later session
        // starts with empty keys.
        mBinding.topLayout.root.visibility = View.VISIBLE
        mBinding.bottomLayout.root.visibility = View.VISIBLE
        mBinding.rvTop.visibility = View.GONE
        mBinding.flContainer.visibility = View.GONE

        data.clear()
        applyDataSet()

        mBinding.ivDefRipple.visibility = View.VISIBLE
        mBinding.ivSoundVoice.visibility = View.GONE
    }

    private fun isContentPage(): Boolean {
        // True while the bottom intro panel is visible, which is the state before changePage runs;
        // onRecordState uses it so that code 2 switches pages once.
        return mBinding.bottomLayout.root.visibility == View.VISIBLE
    }

    private fun initPlayStateByAudioBt() {
        // Sets TTS to match the audio Bluetooth connection as measured at launch.
        val isConnected = isAudioBtConnected()
        SimInterSessionMgr.setSwitchEnableTts(isConnected)
        refreshPlayState()
    }

    private fun queryCurrentDeviceAudioBt() {
        val lastDevice = DeviceDao.getLastDevice()
        // Sends the audio BLE MAC request only when the last device is connected and BLE
        // permissions are granted; otherwise nothing is sent.
        if (lastDevice != null && ServiceManager.getDeviceService().isConnected(lastDevice.mac)) {
            val hasPermission = PermissionsManager.checkPermission(*PermissionGroup.BLE_PERMISSIONS)
            if (hasPermission) {
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().getAudioBleMac())
            }
        }
    }

    private fun isAudioBtConnected(): Boolean {
        return SimInterAudioBtHelper.isAudioBtConnected(this)
    }

    private fun handleAudioBtStateChanged(isConnectedEvent: Boolean? = null) {
        // Connected events wait 800 ms before re-checking; disconnected events check at once and
        // again after 800 ms; unknown events check at once. The event value is never applied
        // directly, because each branch ends in syncAudioBtState.
        when (isConnectedEvent) {
            true -> scheduleAudioBtStateCheck(delayMillis = 800L)
            false -> {
                syncAudioBtState()
                scheduleAudioBtStateCheck(delayMillis = 800L)
            }
            null -> scheduleAudioBtStateCheck()
        }
    }

    private fun scheduleAudioBtStateCheck(delayMillis: Long = 0L) {
        // A zero or negative delay runs synchronously; otherwise the check is posted to the
        // handler, and onDestroy removes any that are still pending.
        if (delayMillis <= 0L) {
            syncAudioBtState()
            return
        }
        handler.postDelayed({
            syncAudioBtState()
        }, delayMillis)
    }

    private fun syncAudioBtState() {
        if (isFinishing || isDestroyed) {
            return
        }
        // Overwrites the TTS switch with the measured connection on every call, so any later
        // Bluetooth event replaces a manual mute toggle.
        val isConnected = isAudioBtConnected()
        LogUtils.i(TAG, "sync audio bt tts state, isConnected: $isConnected")
        SimInterSessionMgr.setSwitchEnableTts(isConnected)
        refreshPlayState()
    }

    private fun registerAudioBtReceiver() {
        if (isAudioBtReceiverRegistered) {
            return
        }
        try {
            // From TIRAMISU on, the receiver is registered with RECEIVER_EXPORTED; older versions
            // use the two-argument form. A failure is logged and the flag stays false, so
            // unregister skips it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(
                    audioBtReceiver,
                    SimInterAudioBtHelper.createAudioBtIntentFilter(),
                    RECEIVER_EXPORTED
                )
            } else {
                registerReceiver(audioBtReceiver, SimInterAudioBtHelper.createAudioBtIntentFilter())
            }
            isAudioBtReceiverRegistered = true
        } catch (e: Exception) {
            LogUtils.e(TAG, "register audio bt receiver error: ${e.message}")
        }
    }

    private fun unregisterAudioBtReceiver() {
        if (!isAudioBtReceiverRegistered) {
            return
        }
        try {
            unregisterReceiver(audioBtReceiver)
        } catch (e: Exception) {
            LogUtils.e(TAG, "unregister audio bt receiver error: ${e.message}")
        } finally {
            // Cleared in finally, so a failed unregister is not retried.
            isAudioBtReceiverRegistered = false
        }
    }

    private fun showAudioBtRequiredDialog() {
        CommonCenterTipDialog(
            context,
            getString(R.string.tip89),
            getString(R.string.sim_inter_audio_bt_required_tip),
            arrayOf(getString(R.string.dialog_wozhidaole))
        ).show()
    }

    private fun showTimeOutDialog() {
        timeoutDialog = CommonCenterTipDialog(
            this,
            getString(R.string.sound_end_record),
            getString(R.string.sound_record_duration),
            arrayOf(getString(R.string.qinyou_queding))
        )
        // Any dismissal of the timeout dialog closes the page through resetAndDestroy.
        timeoutDialog?.setOnDismissListener {
            resetAndDestroy()
        }
        if (!isFinishing) {
            val safeTimeoutDialog = timeoutDialog
            if (safeTimeoutDialog == null || safeTimeoutDialog.isShowing) {
                return
            }
            timeoutDialog?.show()
        }
    }

    private fun showDisconnectDialog() {
        if (isDestroyed || isFinishing) {
            return
        }
        val dialogBuilder = BaseCommonDialog.Builder(this)
        // A previous prompt is dismissed first, so repeated disconnect events leave one on screen.
        disconnectDialog?.dismiss()
        disconnectDialog = dialogBuilder.addContentViewRoot(R.layout.dialog_common_tip2)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setTextContentTitle(
                R.id.tv_title,
                getString(R.string.tip89)
            )
            .setBackgroundRes(R.drawable.shape_white_r16)
            .setBottomLayoutVisible(View.GONE)
            .setDescribeTextContent(
                R.id.tv_tips,
                getString(R.string.string_disconnect_tip)
            )
            .setDescribeTextContent(
                R.id.tv_dialog_confirm,
                getString(R.string.string_ok)
            )
            .setMargin(UIHelper.dp2px(25f), UIHelper.dp2px(25f))
            .addViewOnclick(R.id.tv_dialog_confirm) {
                disconnectDialog?.dismiss()
                finish()
            }.builder()
        // Outside taps do not close it, and the cancel and close views are hidden, so the confirm
        // button, which finishes the activity, is the only visible control.
        disconnectDialog?.findViewById<TextView>(R.id.tv_dialog_cancel)?.visibility = View.GONE
        disconnectDialog?.findViewById<ImageView>(R.id.iv_close)?.visibility = View.GONE
        disconnectDialog?.show()
    }

    private fun refreshMute() {
        val lastDevice = DeviceDao.getLastDevice()
        // Only for product id 11: reads bt_status_ plus the last device MAC from cache. 1 enables
        // TTS, 0 disables it, and -1 or any other value leaves TTS as it was; the icon is
        // refreshed either way.
        if (lastDevice != null && lastDevice.productId == 11) {
            btStatus = CacheManager.getInt("bt_status_" + DeviceDao.getLastDeviceMac(), -1)
            if (btStatus == 1) {
                SimInterSessionMgr.setSwitchEnableTts(true)
            } else if (btStatus == 0) {
                SimInterSessionMgr.setSwitchEnableTts(false)
            }
            refreshPlayState()
        }
    }

    private fun applyDataSet() {
        // Full reset of streaming state: pending updates are dropped and the epoch returns to 0. A
        // flush that was already posted finds an empty map and only clears the flag.
        pendingRefreshMap.clear()
        isRefreshPending = false
        positionIndexMap.clear()
        sentenceIndexEpoch = 0
        maxSeenSentenceIndex = -1
        // Rebuilds the keys from each row's position. maxSeenSentenceIndex becomes size minus 1 (4
        // rows give 3), so the regression check accounts for loaded rows.
        data.forEachIndexed { index, item ->
            positionIndexMap[item.position] = index
        }
        if (data.isNotEmpty()) {
            maxSeenSentenceIndex = data.size - 1
        }
        transAdapter.setList(data)
    }

    private fun setupScrollListener() {
        // Auto-scroll follows the user: scrolling away from the last row turns it off and shows
        // ivScrollToBottom; reaching the last row turns it on and hides the button.
        mBinding.rvTop.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                when (newState) {
                    RecyclerView.SCROLL_STATE_DRAGGING,
                    RecyclerView.SCROLL_STATE_SETTLING -> {
                        isUserInteracting = true
                    }
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        isUserInteracting = false
                        checkAndEnableAutoScrollIfAtBottom()
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!isUserInteracting) {
                    return
                }
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                val total = transAdapter.data.size
                if (total == 0) {
                    return
                }
                val lastVisible = layoutManager.findLastVisibleItemPosition()
                // Bottom means the last row is at least partly visible: with 10 rows, lastVisible
                // 9 counts as bottom and 8 does not.
                val atBottom = lastVisible >= total - 1
                if (atBottom) {
                    if (!autoScrollEnabled) {
                        autoScrollEnabled = true
                        mBinding.ivScrollToBottom.visibility = View.GONE
                        LogUtils.i(TAG, "sim_inter_scroll auto_scroll_enable source=scroll")
                    }
                } else if (autoScrollEnabled) {
                    autoScrollEnabled = false
                    mBinding.ivScrollToBottom.visibility = View.VISIBLE
                    LogUtils.i(TAG, "sim_inter_scroll auto_scroll_disable lastVisible=$lastVisible total=$total")
                }
            }
        })
    }

    private fun checkAndEnableAutoScrollIfAtBottom() {
        // Runs the same test when scrolling stops, catching a fling that settles elsewhere; unlike
        // onScrolled, it leaves ivScrollToBottom visibility unchanged.
        val layoutManager = mBinding.rvTop.layoutManager as? LinearLayoutManager ?: return
        val total = transAdapter.data.size
        if (total == 0) {
            return
        }
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        val atBottom = lastVisible >= total - 1
        if (atBottom) {
            if (!autoScrollEnabled) {
                autoScrollEnabled = true
                LogUtils.i(TAG, "sim_inter_scroll auto_scroll_enable source=idle")
            }
        } else if (autoScrollEnabled) {
            autoScrollEnabled = false
            LogUtils.i(TAG, "sim_inter_scroll auto_scroll_disable_idle lastVisible=$lastVisible total=$total")
        }
    }

    // Stream text refresh and auto-scroll
    private fun refreshData(index: Int, asr: String, trans: String, isFinal: Boolean) {
        // Stores the update under its display key, replacing any unflushed one.
        if (isFinishing || isDestroyed) {
            return
        }
        val key = sentenceDisplayKey(index)
        pendingRefreshMap[key] = PendingTextUpdate(key, asr, trans, isFinal)
        // A partial result schedules a flush 80 ms out only if none is pending. A final result
        // always posts an immediate flush; an earlier delayed flush then finds an empty map.
        if (isFinal || !isRefreshPending) {
            isRefreshPending = true
            handler.postDelayed({ flushPendingTextUpdatesBatch() }, if (isFinal) 0L else STREAM_REFRESH_INTERVAL_MS)
        }
    }

    private fun sentenceDisplayKey(index: Int): Int {
        // Device sentenceIndex regresses after a reconnect; keep UI history and avoid key collision.
        if (index < maxSeenSentenceIndex && positionIndexMap.containsKey(sentenceIndexEpoch * SENTENCE_INDEX_EPOCH_STEP + index)) {
            sentenceIndexEpoch += 1
            LogUtils.w(TAG, "sentenceIndex regressed ($maxSeenSentenceIndex -> $index), new session after reconnect, display epoch = $sentenceIndexEpoch")
            maxSeenSentenceIndex = index
        } else if (index > maxSeenSentenceIndex) {
            maxSeenSentenceIndex = index
        }
        return sentenceIndexEpoch * SENTENCE_INDEX_EPOCH_STEP + index
    }

    private fun flushPendingTextUpdatesBatch() {
        if (pendingRefreshMap.isEmpty()) {
            isRefreshPending = false
            return
        }
        // Copies and clears the map before applying, so an update arriving meanwhile starts a new
        // batch. LinkedHashMap keeps each key's first insertion order, so new rows are appended in
        // the order their sentences first appeared.
        val iterator = pendingRefreshMap.values.toList()
        pendingRefreshMap.clear()
        isRefreshPending = false
        iterator.forEach { update -> applyTextUpdate(update) }
        // Scrolls once per batch, and only while following.
        if (autoScrollEnabled && transAdapter.data.isNotEmpty()) {
            mBinding.rvTop.scrollToPosition(transAdapter.data.lastIndex)
        }
    }

    private fun applyTextUpdate(update: PendingTextUpdate) {
        val pos = positionIndexMap[update.key]
        // An unknown key appends a row and records its index; the previous last row gets a
        // "payload_source" change, and the new row is announced as inserted.
        if (pos == null) {
            val oldLast = transAdapter.data.lastIndex
            val newBean = SimInterTextBean(update.key, update.asr, update.trans)
            transAdapter.data.add(newBean)
            positionIndexMap[update.key] = transAdapter.data.lastIndex
            if (oldLast >= 0) {
                transAdapter.notifyItemChanged(oldLast, "payload_source")
            }
            transAdapter.notifyItemInserted(transAdapter.data.lastIndex)
            return
        }
        val item = transAdapter.data[pos]
        item.data = update.asr
        item.translate = update.trans
        transAdapter.notifyItemChanged(pos, "payload_text")
        // A final update for a row that is not last also sends "payload_source" to the last row.
        if (update.isFinal) {
            val lastIndex = transAdapter.data.lastIndex
            if (pos != lastIndex) {
                transAdapter.notifyItemChanged(transAdapter.data.lastIndex, "payload_source")
            }
        }
    }

    private fun refreshPlayState() {
        // Only draws the speaker icon from the session's TTS flag; callers run it after changing
        // that flag.
        mBinding.ivExpandMenu.setImageResource(if (SimInterSessionMgr.isTtsEnabled()) R.drawable.ic_voice_black else R.drawable.ic_voice_mute_black)
    }

    private fun applyDefaultTtsState() {
        val lastDevice = DeviceDao.getLastDevice()
        when (lastDevice?.productId) {
            // Products 7 and 23 start with TTS on; initPlayStateByAudioBt runs right after in
            // initViews and resets it from the measured connection.
            7, 23 -> SimInterSessionMgr.setSwitchEnableTts(true)
            else -> Unit
        }
    }

    private fun loadEnergyRule() {
        // Fetches the rule for the same content type used for language lists and passes the
        // result, including null, to the bottom panel's aeeTs view.
        ServiceManager.getAiPayService().getRule(
            getSimInterRuleContentType(),
            object :
                SimpleCallback<CommonSimInterActivity, AiEnergyRule>(this@CommonSimInterActivity) {
                override fun onCallback(code: Int, t: AiEnergyRule?) {
                    mBinding.bottomLayout.aeeTs.setData(t)
                }
            }
        )
    }

    private fun resetAndDestroy(isFinish: Boolean = true) {
        // finish() only schedules closing, so the page reset and session teardown still run in
        // this call; with isFinish false, the activity stays open behind the disconnect prompt.
        if (isFinish) {
            finish()
        }
        resetPage()
        SimInterSessionMgr.pageEvent()
        SimInterSessionMgr.destroy()
    }

    private fun sendSoundRecordState(showPlayState: Boolean) {
        val lastDevice = DeviceDao.getLastDevice()
        // For product id 2 only, sends state 0 while playing (resumed or forced) and 1 otherwise.
        if (lastDevice != null && lastDevice.productId == 2) {
            ServiceManager.getDeviceService()
                .sendData(SimIntOrder.sendRecordState(if (SimInterSessionMgr.isResume() || showPlayState) 0 else 1))
        }
    }

    private fun postSimInterClickEvent() {
        // Start-button event, stamped with the current sourcePageId and time.
        BuryPointManager.postEvent(
            "click",
            "aiFunction_simulTran_click",
            "simulTrans",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            ""
        )
    }

    private fun postSimInterEnterEvent() {
        // Page-enter event, posted once from initData.
        BuryPointManager.postEvent(
            "enter",
            "aiFunction_simulTrans_enter",
            "simulTrans",
            BuryPointManager.sourcePageId,
            System.currentTimeMillis(),
            ""
        )
    }

    private fun sendEndBuryPoint() {
        // startTime is compared against whole seconds, so the session duration is in seconds.
        // Example: a start time of 1000 and a current time of 1_090_000 ms give 90. A start time
        // of 0 or less reports 0.
        val duration = if (SimInterSessionMgr.startTime <= 0) {
            0L
        } else {
            ((System.currentTimeMillis() / 1000) - SimInterSessionMgr.startTime)
        }

        // Sends the session length in seconds, while the exit event below carries the page's open
        // time in ms, for example {"duration":45000} after 45 s on the page.
        DeviceBuryPointMgr.sendSimTransEndClick(duration, langBefore.languageId, langAfter.languageId)

        // Reset so a later page reports 0 unless a new session sets a start time.
        SimInterSessionMgr.startTime = 0

        val currentTime = System.currentTimeMillis()
        val sourcePageId = BuryPointManager.sourcePageId

        val paramsJson = mapOf("duration" to (currentTime - openTime)).let {
            Gson().toJson(it)
        }

        BuryPointManager.postEvent(
            "exit",
            "aiFunction_simulTrans_exit",
            "simulTrans",
            sourcePageId,
            currentTime,
            paramsJson
        )
        // Pairs with the feature-use request point sent in preCheckEnergy.
        DeviceBuryPointMgr.sendFeatureUseResponsePoint(LicensePoint.SIMULTANEOUS_INTERPRETATION)
    }
}
