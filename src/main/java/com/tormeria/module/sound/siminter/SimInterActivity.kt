/*
 * Runs a live interpretation screen where speech recognition text fills the bottom list and
 * translations fill the top list. A shared SoundPlayHelp object drives recording and reports back
 * through the callbacks registered at the end of initViews. Button presses, device commands, audio
 * focus changes and player events all end in isPlay, which redraws the play icon and wave, sends
 * the record state to the device and locks or unlocks the language controls. Both lists start with
 * one seed item, so a voice list larger than one means real results exist and leaving the screen
 * asks whether to save them. Language choices are read and written under the "soundPlay" key and
 * pushed to the player on every change.
 */
package com.tormeria.module.sound.siminter

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.utils.AudioFocusCallback
import com.tormeria.common.utils.AudioFocusUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.CommonCenterTipDialog
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.tts.RecordAudioUtil
import com.tormeria.module.ai.msg.HSRecordMgr
import com.tormeria.module.sound.R
import com.tormeria.module.sound.adapter.TransAdapter
import com.tormeria.module.sound.adapter.VoiceAdapter
import com.tormeria.module.sound.bean.SimInterTransMultipleBean
import com.tormeria.module.sound.bean.SimInterVoiceMultipleBean
import com.tormeria.module.sound.databinding.ActivitySiminterBinding
import com.tormeria.module.sound.order.SimIntOrder
import com.tormeria.module.sound.trans.SoundPlayCallback
import com.tormeria.module.sound.trans.SoundPlayHelp
import com.tormeria.module.sound.viewmodel.SimInterViewModel

class SimInterActivity : BaseActivity<SimInterViewModel, ActivitySiminterBinding>() {
    private var dialog: CommonCenterTipDialog? = null
    /**
     * Decides which side showLangDialog edits: 0 writes the picked language into langBefore, 1
     * into langAfter. Each language button sets it just before the dialog opens or the list is
     * requested.
     */
    private var mSelectLan = 0 //0 原语音， 1.目标语音
    private var langBefore = AiLanguage() //原语音
    private var langAfter = AiLanguage() //目标语音
    private var mTransAdapter = TransAdapter() //翻译adapter
    private var mVoiceAdapter = VoiceAdapter() //语音adapter

    /**
     * Index 0 holds a seed item, from initViews or from changePage. isContentPage reads first(),
     * so any code that empties this list must add an item back, as changePage does.
     */
    var voiceList: MutableList<SimInterVoiceMultipleBean> = mutableListOf() // 语音数据
    var transList: MutableList<SimInterTransMultipleBean> = mutableListOf() // 翻译数据
    /**
     * Toggled by ivExpandMenu and passed straight to SoundPlayHelp.setPlaySound. The icon is
     * chosen from the new value after each toggle.
     */
    private var isMute = true //是否静音
    /**
     * True while the last voice item is a partial recognition result. Later partials overwrite
     * that item, and a final result (code 1) removes it before appending.
     */
    private var isFirst = false //是否新建语音数据
    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight())
        //UI打点：进入听人说页面的次数
        PageEventManager.get().onEventMessage(PageEventConstants.SOUND_SIMTER_TIMES)
        // Any device state other than connected closes the screen through mStateListener.
        // onDestroy removes the listener.
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusUtils.register(callback) //监听音频焦点变化
        }
        mBinding.ivBack.setOnClickListener { onBackPressed() }
        mBinding.ivMenu.setOnClickListener {
            // Before opening history during a recording, playback is paused. After a timeout the
            // icon becomes iv_case instead of the normal play or pause icon.
            if (RecordManger.isWorking()) {
                //录音中，先暂停播放
                SoundPlayHelp.pause()
                if (SoundPlayHelp.isRecordTimeOut) {
                    mBinding.ivSoundVoice.setImageResource(R.drawable.iv_case)
                } else {
                    isPlay()
                }
            }
            val bundle = Bundle()
            // True only when at least one recognition result exists beyond the seed item.
            bundle.putBoolean("isQueryLast", if (voiceList.size > 1) true else false)
            Navigator.start(this, SoundHistoryActivity::class.java, bundle)
        }
        mBinding.ivExpandMenu.setOnClickListener {
            isMute = !isMute
            SoundPlayHelp.setPlaySound(isMute)
            mBinding.ivExpandMenu.setImageResource(if (isMute) R.drawable.ic_voice_black else R.drawable.ic_voice_mute_black)
        }

        //点击切换原语音语言
        ClickUtils.applySingleDebouncing(mBinding.tvLanLeft) { v: View? ->
            mSelectLan = 0
            // Uses the cached language list when it has entries. Otherwise it requests the list
            // with true, and the languageListLiveData observer opens the dialog when a pair with
            // first == true arrives.
            val pair: Pair<Boolean, List<AiLanguage>>? = mViewModel.languageListLiveData.value
            val langList: List<AiLanguage> = if (pair != null) pair.second else ArrayList<AiLanguage>()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
                return@applySingleDebouncing
            }
            mViewModel.requestLangList(true)
        }

        //点击切换目标语音语言
        ClickUtils.applySingleDebouncing(mBinding.tvLanRight) { v: View? ->
            mSelectLan = 1
            // Same flow as the left button, with mSelectLan = 1 so the picked language replaces
            // langAfter.
            val pair: Pair<Boolean, List<AiLanguage>>? = mViewModel.languageListLiveData.value
            val langList: List<AiLanguage> = if (pair != null) pair.second else ArrayList<AiLanguage>()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
                return@applySingleDebouncing
            }
            mViewModel.requestLangList(true)
        }

        //交换原语音和目标语言
        ClickUtils.applySingleDebouncing(
            mBinding.ivChange, View.OnClickListener { v: View? ->
                val temp = langBefore
                langBefore = langAfter
                langAfter = temp
                refreshLange()
            }
        )

        //播放状态的点击
        mBinding.ivSoundVoice.setOnClickListener {
            LogUtils.d(TAG, "soundVoice click");
            // clickPause marks a pause made by hand. saveVoiceRecord also sets it, and the
            // dialog's dismiss listener clears it again.
            if (!SoundPlayHelp.isClickPause()) { //暂停播放
                SoundPlayHelp.setClickPause(true)
                SoundPlayHelp.pause()
            } else { //点击开始播放
                SoundPlayHelp.setClickPause(false)
                SoundPlayHelp.resume()
            }
            // Redraws from the player's real resume state, not from the toggled flag.
            isPlay()
        }

        // Seed items. They keep the lists non-empty, which isContentPage and the size > 1 checks
        // rely on.
        transList.add(SimInterTransMultipleBean.createNoneSimInterTransMultipleBean())
        voiceList.add(SimInterVoiceMultipleBean.createNoneSimInterVoiceMultipleBean())

        mBinding.rvTop.layoutManager = LinearLayoutManager(context)
        mBinding.rvTop.adapter = mTransAdapter
        mTransAdapter.setList(transList)

        mBinding.rvBottom.layoutManager = LinearLayoutManager(context)
        mBinding.rvBottom.adapter = mVoiceAdapter
        mVoiceAdapter.setList(voiceList)
        mVoiceAdapter.setOnItemChildClickListener { _, view, _ ->
            when (view.id) {
                R.id.tv_start_sound, R.id.iv_sound -> {
                    // Recording from the on-screen button needs RECORD_AUDIO. A denial does
                    // nothing.
                    PermissionsManager.queryPermission(object : PermissionsManager.Callback() {
                        override fun onGranted() {
                            // Refuses to start during a phone call or while RecordAudioUtil is
                            // already recording, showing a tip in either case.
                            if (Util.isTelephonyCalling(this@SimInterActivity)) {
                                Toast.makeText(this@SimInterActivity, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT).show()
                                return
                            }
                            if (RecordAudioUtil.isWorking()) {
                                ToastUtils.showToast(getString(R.string.record_is_users))
                                return
                            }
                            // The on-screen start passes true; a start command from the device
                            // (deviceCallback state 0) passes false.
                            SoundPlayHelp.start(true)
                        }

                        override fun onDenied() {

                        }
                    }, Manifest.permission.RECORD_AUDIO)
                }
            }
        }

        // These hooks are how SoundPlayHelp reaches this screen: device commands, record launch
        // state, recognition text, translations, timeout, decibels and player events.
        SoundPlayHelp.setDeviceCallback(deviceCallback) //设置设备端回调
        SoundPlayHelp.setRecordState(recordState)//设置录音状态回调
        SoundPlayHelp.setAsrViewCallback(asrViewCallback)
        SoundPlayHelp.setTsCallbacl(tsCallback)
        SoundPlayHelp.setTimeOutCallback(timeOutCallback)
        SoundPlayHelp.setDecibelCallback(decibelCallback)
        SoundPlayHelp.setSoundPlayCallback(mSoundPlayCallback)

    }

    private val mStateListener = OnEventListener { eventType: EventType, code: Int, message: Any? ->
        if (eventType == EventType.TYPE_DEVICE_STATE) {
            // Any state other than STATE_CONNECTED, including an intermediate one, finishes the
            // activity.
            if (code != DeviceState.STATE_CONNECTED) finish()
        }
    }

    private val callback = object : AudioFocusCallback {
        override fun getGainFocus() {
            LogUtils.i(TAG, "getGainFocus get audio foucus");
            // Focus changes only pause or resume once isContentPage is false. While it is true,
            // nothing happens.
            if (!isContentPage()) {
                SoundPlayHelp.resume()
                isPlay()
            }
        }

        override fun audioFocusLoss() {
            LogUtils.i(TAG, "audioFocusLoss Loss audio foucus");
            if (!isContentPage()) {
                SoundPlayHelp.pause()
                isPlay()
            }
        }

        override fun audioFocusLossCanDuck() {

        }
    }

    private val mSoundPlayCallback: SoundPlayCallback = object : SoundPlayCallback {
        override fun onSoundResume() { //播放恢复
            LogUtils.d(TAG, "onSoundResume")
            isPlay()
        }

        override fun onSoundPause() {//播放暂停
            LogUtils.d(TAG, "onSoundPause")
            isPlay()
        }

        override fun onSoundStart() {//开始播放
            LogUtils.d(TAG, "onSoundStart")

        }

        override fun onSoundStop() {// 播放停止
            LogUtils.d(TAG, "onSoundStop")
            // When the player reports a stop, the screen closes without the save prompt.
            finish()
        }

    }
    /**
     * showPlayState forces the playing look even when the player is not resumed. For example,
     * changePage calls isPlay(true) when deviceState is 0 or less, which shows the pause icon,
     * runs the wave and sends 0 to the device.
     */
    private fun isPlay(showPlayState: Boolean = false) {
        LogUtils.i(TAG, "---> " + SoundPlayHelp.isResume())
        if (SoundPlayHelp.isResume() || showPlayState) {
            mBinding.ivSoundVoice.setImageResource(R.drawable.ic_sound_pause)
            mBinding.viewWave.startAnim()
        } else {
            mBinding.ivSoundVoice.setImageResource(R.drawable.ic_sound_play)
            mBinding.viewWave.stopAnim()
        }
        // tempPause mirrors the forced flag, so every plain isPlay() call resets it to false.
        SoundPlayHelp.tempPause = showPlayState
        // Sends 0 to the device when it shows as playing and 1 otherwise. onDestroy always sends
        // 1.
        ServiceManager.getDeviceService().sendData(
            SimIntOrder.sendRecordState(if (SoundPlayHelp.isResume() || showPlayState) 0 else 1)
        )
        changeSelectLanState()
    }

    /**
     * 保存录音提示
     */
    private fun saveVoiceRecord(title:String,content:String, isClosActivity:Boolean = true) {
        SoundPlayHelp.setClickPause(true)
        val ss = arrayOf(getString(R.string.tip40), getString(R.string.set_baocun))
        // A new dialog is built only when none is showing, so repeated back presses or device
        // stops do not stack prompts.
        if (dialog == null || !dialog!!.isShowing) {
            dialog = CommonCenterTipDialog(this, title, content, ss)
            dialog!!.setCallBack(object : CommonCenterTipDialog.OnCommonBottomTipDialogCallBack {
                // With isClosActivity true, this button deletes the newest entry from HSRecordMgr,
                // if there is one, and closes the screen. With false, as the timeout path passes,
                // this button closes nothing.
                override fun onRed() {
                    if (isClosActivity) {
                        val list = HSRecordMgr.getRecordList()
                        if (CollectionUtils.isNotEmpty(list)) {
                            HSRecordMgr.deleteRecord(list[list.size - 1])
                        }
                        finish()
                    }
                }

                // The tip40/set_baocun pair maps onto red and green. The green side pauses and
                // finishes, leaving the record list untouched.
                override fun onGreen() {
                    SoundPlayHelp.pause()
                    finish()
                }
            })
            // Releases the manual pause set at the top of this method, however the dialog is
            // closed.
            dialog!!.setOnDismissListener { SoundPlayHelp.setClickPause(false) }
        }
        // Skips showing when the activity is finishing, to avoid showing a dialog on a closing
        // window.
        if (!isFinishing && dialog != null && !dialog!!.isShowing) dialog!!.show()
    }

    override fun initData() {
        super.initData()
        initLang()
        // false marks a background load, which the observer uses only to fill in language ids, not
        // to open a dialog.
        mViewModel.requestLangList(false)
        // When a recording is already in progress, the existing session's data is loaded and
        // arrives through the dataMap observer.
        if (RecordManger.isWorking()) { //录音中
            mViewModel.getSoundFileToData()
        }
    }

    /**
     * 数据监听
     */
    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this, { pair: Pair<Boolean, List<AiLanguage>>? ->
            if (!pair!!.first) {
                pair.second
                    .firstOrNull { it.languageCode.contains(langBefore.languageCode) }
                    ?.let { langBefore.id = it.id }
                pair.second
                    .firstOrNull { it.languageCode.contains(langAfter.languageCode) }
                    ?.let { langAfter.id = it.id }
                refreshLange()
                return@observe
            }
            // A pair with first == true comes from a user request. It opens the picker only when
            // the list is non-empty.
            if (pair.second.isNotEmpty()) showLangDialog(pair.second)
        })
        // A null value still switches to the content layout with empty lists.
        mViewModel.dataMap.observe(this, { dataMap: Pair<List<SimInterVoiceMultipleBean>, List<SimInterTransMultipleBean>>? ->
            if (dataMap == null) {
                changePage()
                return@observe
            }
            // Loaded items are appended after the fresh seed item that changePage creates. If both
            // lists are empty, nothing changes.
            if (dataMap.first.isNotEmpty() || dataMap.second.isNotEmpty()) {
                changePage()
                voiceList.addAll(dataMap.first)
                transList.addAll(dataMap.second)
                mVoiceAdapter.setList(voiceList)
                mTransAdapter.setList(transList)
            }
        })
    }

    private fun initLang() {
        // Reads the same "soundPlay" key that refreshLange writes.
        langBefore = ServiceManager.getAiService().getSourceAiLanguage("soundPlay")
        langAfter = ServiceManager.getAiService().getTransAiLanguage("soundPlay")
        refreshLange()
    }

    private fun refreshLange() {
        mBinding.tvLanLeft.text = ServiceManager.getAiService().getLanguageStr(this, langBefore)
        mBinding.tvLanRight.text = ServiceManager.getAiService().getLanguageStr(this, langAfter)
        SoundPlayHelp.setLanguageCode(langBefore, langAfter)
        // Every label change also persists the pair and updates the player, so the swap and the
        // picker need no extra saving.
        ServiceManager.getAiService().saveAiLanguage("soundPlay", langBefore, langAfter)
    }

    /**
     * 设备端回调
     */
    private val deviceCallback: SimpleCallback<SimInterActivity?, Int> = object : SimpleCallback<SimInterActivity?, Int>(this) {
        override fun onCallback(code: Int, state: Int) {
            // Device commands: 0 start or resume, 1 pause, 2 stop. Once the recording has timed
            // out, start and pause only call recordTimeout.
            when (state) {
                0 -> { //启动录音
                    if (SoundPlayHelp.isRecordTimeOut) {
                        timeout()
                        return
                    }
                    SoundPlayHelp.setClickPause(false)
                    // Before the content layout exists, a device start launches a new recording.
                    // After that it resumes the current one.
                    if (isContentPage()) {
                        SoundPlayHelp.start(false)
                    } else {
                        SoundPlayHelp.resume() //恢复继续播放
                        isPlay()
                    }
                }
                1 -> { //暂停录音
                    if (SoundPlayHelp.isRecordTimeOut) { //判断录音是否超时
                        timeout()
                        return
                    }
                    SoundPlayHelp.setClickPause(true)
                    SoundPlayHelp.pause()
                    isPlay()
                }
                2 -> { //停止录音
                    // With only the seed item there is nothing to save, so a stop closes the
                    // screen right away.
                    if (voiceList.size <= 1) {
                        finish()
                        return
                    }
                    // After a timeout the stop command is ignored here. Saving is left to the
                    // prompt that timeOutCallback opens.
                    if (SoundPlayHelp.isRecordTimeOut) {
                        return
                    }
                    _saveVoiceRecord()
                }
            }
        }

        private fun _saveVoiceRecord() {
            // Prompts only when this activity is on top and has results beyond the seed item.
            if (ActivityUtils.getTopActivity() is SimInterActivity && voiceList.size > 1 ) {
                saveVoiceRecord(getString(R.string.sound_save_record), getString(R.string.sound_save_current_record))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        SoundPlayHelp.pageEvent()
        SoundPlayHelp.destroy()
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        // Tells the device that recording is no longer running, whatever state it was in.
        ServiceManager.getDeviceService().sendData(SimIntOrder.sendRecordState(1))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AudioFocusUtils.unregister(callback)
        }
        if (dialog != null) dialog!!.dismiss()
        mBinding.viewWave.destroy()
    }

    override fun onBackPressed() {
        // With results present, back pauses and asks whether to save instead of closing. Otherwise
        // the default back handling runs.
        if (voiceList.size > 1 ) {
            if (SoundPlayHelp.isRecordTimeOut) {
                SoundPlayHelp.pause()
                mBinding.ivSoundVoice.setImageResource(R.drawable.iv_case)
            } else {
                SoundPlayHelp.pause()
                isPlay()
            }
            saveVoiceRecord(getString(R.string.sound_save_record), getString(R.string.sound_save_current_record))
        } else {
            super.onBackPressed()
        }
    }

    /**
     * On timeout the play button is disabled and shows iv_case. The prompt gets isClosActivity =
     * false, so its red button does not delete or finish.
     */
    private val timeOutCallback: SimpleCallback<SimInterActivity?, Boolean> = object : SimpleCallback<SimInterActivity?, Boolean>(this) {
        override fun onCallback(code: Int, t: Boolean) {
            SoundPlayHelp.pause()
            mBinding.ivSoundVoice.setImageResource(R.drawable.iv_case)
            mBinding.ivSoundVoice.isEnabled = false
            saveVoiceRecord(getString(R.string.sound_end_record), getString(R.string.sound_record_duration), false)
        }
    }

    //分贝回调
    private val decibelCallback: SimpleCallback<SimInterActivity?, Int> = object : SimpleCallback<SimInterActivity?, Int>(this) {
        override fun onCallback(code: Int, db: Int) {
            mBinding.viewWave.setDecibel(db)
        }
    }
    //回调数据
    private val asrViewCallback: SimpleCallback<SimInterActivity?, String> = object : SimpleCallback<SimInterActivity?, String>(this) {
        // code 1 is handled as final and any other code as partial. Example: partial "he" appends
        // an item and sets isFirst; partial "hello" overwrites that item; final "hello world"
        // removes it, appends a new item and clears isFirst. The list grows by one overall.
        override fun onCallback(code: Int, result: String) {
            if (code == 1) {
                if (isFirst) {
                    voiceList.removeAt(voiceList.lastIndex)
                    isFirst = false
                }
                voiceList.add(SimInterVoiceMultipleBean.createSimInterVoiceMultipleBean(result))
                mVoiceAdapter.setList(voiceList)
                // Only the final and overwrite paths scroll. The first partial appends without
                // scrolling.
                mBinding.rvBottom.scrollToPosition(voiceList.size - 1)
            } else {
                if (!isFirst) {
                    isFirst = true
                    voiceList.add(SimInterVoiceMultipleBean.createSimInterVoiceMultipleBean(result))
                    mVoiceAdapter.setList(voiceList)
                } else {
                    voiceList.last().data = result
                    mVoiceAdapter.refreshLastText()
                    mBinding.rvBottom.scrollToPosition(voiceList.size - 1)
                }
            }
        }
    }

    //翻译结果回调
    private val tsCallback: SimpleCallback<SimInterActivity?, String> = object : SimpleCallback<SimInterActivity?, String>(this) {
        // Each translation is appended as a new item. There is no partial merging as in
        // asrViewCallback.
        override fun onCallback(code: Int, result: String) {
            transList.add(SimInterTransMultipleBean.createSimInterTransMultipleBean(result))
            mTransAdapter.setList(transList)
            mBinding.rvTop.scrollToPosition(transList.size - 1)

        }
    }

    /**
     * 切换语言
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        for (item in langList) {
            // Checks the current language of the side being edited and disables the one chosen on
            // the other side, so both sides cannot hold the same id. This changes the shared list
            // items in place.
            item.isCheck = item.id ==  (if (mSelectLan == 0) langBefore else langAfter).id
            item.isEnable = item.id !=  (if (mSelectLan == 0) langAfter else langBefore).id
        }
        val dialog = HSSelectLTTDialog(context, langList) { lang: AiLanguage? ->
                    if (mSelectLan == 0) {
                        langBefore = lang!!
                    } else {
                        langAfter = lang!!
                    }
                    refreshLange()
                }
        dialog.show()
    }

    /**
     * 变更语言切换状态
     */
    private fun changeSelectLanState() {
        // While the player is resumed, both language labels turn grey and cannot be clicked, and
        // the swap button is disabled.
        mBinding.tvLanLeft.apply {
            setTextColor(getColor(if (SoundPlayHelp.isResume()) R.color.color_9a9a9a else R.color.color_333333))
            isEnabled = !SoundPlayHelp.isResume()
        }
        mBinding.tvLanRight.apply {
            setTextColor(getColor(if (SoundPlayHelp.isResume()) R.color.color_9a9a9a else R.color.color_333333))
            isEnabled = !SoundPlayHelp.isResume()
        }
        mBinding.ivChange.apply {
            setImageResource(if (SoundPlayHelp.isResume()) R.drawable.ic_no_change else R.drawable.ic_change)
            isEnabled = !SoundPlayHelp.isResume()
        }
    }

    //录音可视分析
    private fun initWave() {
        mBinding.viewWave.initMice()
        mBinding.viewWave.setLineColor(getColor(R.color.color_ff7300))
    }

    private val recordState: SimpleCallback<SimInterActivity?, Int> = object : SimpleCallback<SimInterActivity?, Int>(this) {
        override fun onCallback(code: Int, t: Int) {
            // Ignores late launch events after the screen has started closing.
            if (isFinishing || isDestroyed) return
            // Any earlier loading dialog is dismissed first, so code 0 never stacks a second one.
            LoadingDialog.dismissLoading()
            when (code) {
                0 -> LoadingDialog.showLoading(context)
                1 -> LoadingDialog.dismissLoading()
                2 -> {
                    LoadingDialog.dismissLoading()
                    LogUtils.i(TAG, "record launch success")
                    // A successful launch switches the layout only if it has not been switched
                    // already.
                    if (isContentPage()) changePage()
                }
            }
        }
    }

    private fun timeout() {
        SoundPlayHelp.recordTimeout()
    }

    private fun isContentPage(): Boolean {
        // Branches on the first voice item's type. Callers take true to mean changePage has not
        // yet run: a device start then launches instead of resuming, focus changes are ignored,
        // and launch success calls changePage.
        return voiceList.first()  .itemType == 2
    }

    private fun changePage() {
        // Clears all earlier items, including any loaded data, then re-seeds each list with one
        // empty-text item. The dataMap observer appends loaded data only after this.
        voiceList.clear()
        transList.clear()
        voiceList.add(SimInterVoiceMultipleBean.createSimInterVoiceMultipleBean(""))
        transList.add(SimInterTransMultipleBean.createSimInterTransMultipleBean(""))
        mVoiceAdapter.setList(voiceList)
        mTransAdapter.setList(transList)
        mBinding.ivDefRipple.visibility = View.GONE
        mBinding.ivSoundVoice.visibility = View.VISIBLE
        mBinding.rvBottom.setBackgroundColor(getColor(R.color.color_ff7300))
        /*为了添加波形图*/
        initWave()
        // deviceState greater than 0 makes the screen start paused. Otherwise it is shown as
        // playing through isPlay(true).
        if (SoundPlayHelp.deviceState > 0) {
            SoundPlayHelp.pause()
            isPlay(false)
        } else {
            isPlay(true)
        }
    }
}
