/*
 * Runs a one-shot translation screen: the user holds a button to record speech or types text, and
 * the shared JacketTransHelper recognises and translates it. Results come back through
 * mTransCallback, which initData registers and onDestroy removes. Touches on the speak button go
 * through checkRecordState, which checks for a phone call, device connection and helper busy state
 * before passing them to a lazily built RecordTouchHelper, whose press and release events start
 * and stop recording. Results are kept in sourceContent and transContent and drawn by
 * refreshTransContent according to the switches. Most switch taps only ask the helper to toggle,
 * and the helper's switch callbacks then redraw the controls from its state.
 */
package com.tormeria.module.jacket.oneTrans

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.provider.Settings
import android.text.TextUtils
import android.text.method.ScrollingMovementMethod
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer

import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiOneTransCallback
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.module.ai.trans.JacketTransHelper
import com.tormeria.module.jacket.databinding.ActivityOneTranslateBinding

class OneTransActivity : BaseActivity<OneTransViewModel, ActivityOneTranslateBinding>() {

    /**
     * Recognised or returned source text; it is empty while the user is typing, in which case the
     * typed text in tvOneTransContent is sent instead.
     */
    private var sourceContent = ""
    /**
     * Translated text from onTranSuccess; it is cleared together with sourceContent whenever the
     * recording UI resets or the text box gains focus.
     */
    private var transContent = ""

    /**
     * Which side the language dialog edits: 0 means the source label and 1 means the target label.
     * It is set before the list is shown or fetched, so the observer in addObserve opens the
     * dialog for the right side.
     */
    private var mSelectLan = 0

    @SuppressLint("SetTextI18n")
    override fun initData() {
        super.initData()
        // Paired with onDestroy: the callback stays registered on the shared helper for the
        // activity's whole life.
        JacketTransHelper.setTtsForceSpeaker(false)
        JacketTransHelper.registerTranCallback(mTransCallback)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(
            mBinding.statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.getStatusBarHeight()
        )
        mBinding.ivBack.setOnClickListener {
            finish()
        }
        mBinding.ivMenu.setOnClickListener {
            // The broadcast toggle is refused while translation is off; the icon itself is only
            // redrawn when the helper calls onBroadcastSwitch.
            if (!JacketTransHelper.isTransSwitch()) {
                ToastUtils.showToast(getString(R.string.string_open_trans_switch));
                return@setOnClickListener
            }
            JacketTransHelper.refreshBroadcastSwitch()
        }
        // Draws every control from the helper's current state and the stored window flag before
        // any listener is attached.
        refreshLangUI()
        refreshVoice()
        refreshTranSwitch()
        refreshMutualTranSwitch()
        refreshDisplayTransSwitch()
        refreshWindowSwitch()

        // The click listener is removed and the touch listener returns true, so the button
        // consumes every event and press and release reach checkRecordState directly.
        mBinding.tvDownSpeak.setOnClickListener(null)
        mBinding.tvDownSpeak.setOnTouchListener { v: View, event: MotionEvent ->
            checkRecordState(v, event)
            true
        }

        mBinding.ivSwap.setOnClickListener {
            // Passes the current target as the new source and the source as the new target; the
            // labels change only when the helper calls back onRefreshLanguage.
            val targetLan = JacketTransHelper.getTransLang()
            val sourceLan = JacketTransHelper.getSourceLang()
            JacketTransHelper.setAiLanguage(targetLan, sourceLan)
        }
        mBinding.tvBeforeLan.isSelected = true
        mBinding.tvBeforeLan.setOnClickListener {
            mSelectLan = 0
            // If the view model already holds a non-empty list, the dialog opens at once.
            // Otherwise the list is requested with the device's project id, and the LiveData
            // observer opens the dialog when it arrives.
            val languageList = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (languageList.isNotEmpty()) {
                showLangDialog(languageList)
            } else {
                val projectId = getProjectId()
                mViewModel.requestLangList(projectId)
            }
        }
        mBinding.tvAfterLan.isSelected = true
        mBinding.tvAfterLan.setOnClickListener {
            mSelectLan = 1
            val languageList = mViewModel.languageListLiveData.value ?: mutableListOf()
            if (languageList.isNotEmpty()) {
                showLangDialog(languageList)
            } else {
                val projectId = getProjectId()
                mViewModel.requestLangList(projectId)
            }
        }
        mBinding.tvTrans.setOnClickListener {
            // Checks run in order (empty text, connection, helper busy, recording or another job)
            // and each one stops the send silently or with a toast.
            if (TextUtils.isEmpty(mBinding.tvOneTransContent.text)) {
                ToastUtils.showToast(getString(R.string.tip9))
                return@setOnClickListener
            }
            if (!checkConnect()) {
                return@setOnClickListener
            }
            if (JacketTransHelper.isWorking()) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
                return@setOnClickListener
            }
            if (JacketTransHelper.isRecording() || JacketTransHelper.isOtherWorking()) {
                return@setOnClickListener
            }

            // Prefers recognised text over what the view shows, because after translation the view
            // holds styled source plus translation rather than plain input.
            var content = sourceContent
            if (TextUtils.isEmpty(sourceContent)) {
                content = mBinding.tvOneTransContent.text.toString()
            }
            JacketTransHelper.transferLang(content)
            // The reported length is the length of the text actually sent, and the duration
            // argument is zero because nothing was recorded.
            DeviceBuryPointMgr.sendOneTransSendClick(
                0,
                0,
                JacketTransHelper.getSourceLang().languageId,
                JacketTransHelper.getTransLang().languageId,
                buryPointTag,
                content.length
            )
        }

        mBinding.transSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            JacketTransHelper.refreshTransSwitch()
        }
        mBinding.mutualTransSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Mutual and display translation both depend on the translation switch; turning either
            // on while translation is off snaps it back and shows a toast instead of calling the
            // helper.
            if (isChecked && !mBinding.transSwitch.isChecked) {
                mBinding.mutualTransSwitch.isChecked = false
                ToastUtils.showToast(getString(R.string.string_open_trans_switch));
                return@setOnCheckedChangeListener
            }
            JacketTransHelper.refreshMutualTransSwitch()
        }
        mBinding.displayTransSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            if (isChecked && !mBinding.transSwitch.isChecked) {
                mBinding.displayTransSwitch.isChecked = false
                ToastUtils.showToast(getString(R.string.string_open_trans_switch));
                return@setOnCheckedChangeListener
            }
            JacketTransHelper.refreshDisplayTransSwitch()
        }
        // Unlike the other switches this listener has no isPressed guard, so it also runs when
        // refreshWindowSwitch or the permission result sets isChecked from code.
        mBinding.windowSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            LogUtils.d(TAG, "windowSwitch = $isChecked")
            // Turning the window on needs overlay permission first. The switch is reset, the
            // system settings screen is opened, and windowPermissionResultLauncher turns it back
            // on if permission was granted.
            if (isChecked && !checkWindowPermission()) {
                mBinding.windowSwitch.isChecked = false
                requestWindowPermission()
                return@setOnCheckedChangeListener
            }
            if (isChecked && !checkConnect()) {
                mBinding.windowSwitch.isChecked = false
                return@setOnCheckedChangeListener
            }
            // The flag is saved before the helper is told, because refreshWindowSwitch reads this
            // same key to show or remove the floating window.
            CacheManager.saveBoolean("jacket_one_trans_window_switch", isChecked)
            JacketTransHelper.refreshWindowSwitch()
        }

        mBinding.tvOneTransContent.clearFocus()
        // If recording is already under way when the screen opens, the recording prompt is shown
        // instead of an empty box.
        mBinding.tvOneTransContent.setText(
            if (JacketTransHelper.isRecording()) getString(R.string.sound_record_tip) else ""
        )
        mBinding.tvOneTransContent.movementMethod = ScrollingMovementMethod.getInstance()
        mBinding.tvOneTransContent.setOnTouchListener { v, event ->
            v.parent.requestDisallowInterceptTouchEvent((event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE))
            false
        }
        mBinding.tvOneTransContent.setOnFocusChangeListener { v, hasFocus ->
            LogUtils.d(TAG, "setOnFocusChangeListener = $hasFocus")
            // Focus means the user is about to type, so the previous result and both stored texts
            // are wiped, and the next send uses the typed text.
            if (hasFocus) {
                mBinding.tvOneTransContent.setText("")
                sourceContent = ""
                transContent = ""
            }
        }

        // Fetches the energy rule for the current project id and passes it to both energy views
        // once the service calls back.
        val simpleCallback = object : SimpleCallback<OneTransActivity, AiEnergyRule>(this) {
            override fun onCallback(code: Int, t: AiEnergyRule) {
                mBinding.aeeTs1.setData(t)
                mBinding.aeeTs2.setData(t)
            }
        }
        ServiceManager.getAiPayService().getRule(getProjectId(), simpleCallback)
        DeviceBuryPointMgr.sendOneTransPageExposure()
        val savedDevice: DeviceModel? = DeviceDao.getLastDevice()
        if (savedDevice != null) {
            if (savedDevice.productId == 11 || savedDevice.productId == 23) {//这些产品不需要悬浮窗功能
                mBinding.windowSwitchLayout.visibility = View.GONE
            }
        }

    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.languageListLiveData.observe(this, Observer {
            // Empty results are ignored, so a failed or empty fetch leaves no dialog open, and the
            // next label tap requests again.
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        JacketTransHelper.unregisterTranCallback(mTransCallback)
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(this)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * 显示适配语言dialog
     */
    private fun showLangDialog(langList: MutableList<AiLanguage>) {
        // These are vars because the dialog callback overwrites only the side being edited and
        // sends both back to the helper together.
        var sourceLan = JacketTransHelper.getSourceLang()
        var transLan = JacketTransHelper.getTransLang()
        // Worked case: editing the source (mSelectLan 0) with source id A and target id B ticks A
        // and disables B, so both sides can never be set to the same language.
        val selectID = if (mSelectLan == 0) sourceLan.languageId else transLan.languageId
        val unSelectId = if (mSelectLan == 0) transLan.languageId else sourceLan.languageId
        // The other side's language entry supplies the list of ids it cannot translate with; if
        // that entry is missing from langList, no item is marked mutual.
        val unSelectLan = langList.find { it.languageId == unSelectId }
        for (item in langList) {
            item.check = item.languageId == selectID
            item.enable = item.languageId != unSelectId
            //可互译:另一侧语种存在,且未将该语种列为不可互译,且不是另一侧语种本身
            item.isMutualTran = if (unSelectLan != null) {
                val mutualList = unSelectLan.unMutualTranslationList
                if (mutualList != null) {
                    !mutualList.contains(item.languageId) && item.languageId != unSelectId
                } else false
            } else false
        }
        HSSelectLTTDialog(this, langList, true, callback = {
            if (mSelectLan == 0) {
                sourceLan = it
            } else {
                transLan = it
            }
            JacketTransHelper.setAiLanguage(sourceLan, transLan)
        }).show()
    }

    /**
     * 刷新声音按钮
     */
    private fun refreshVoice() {
        // The icon shows sound on only when both broadcast and translation are on; if translation
        // is off, it stays muted even when broadcast is stored as on.
        mBinding.ivMenu.setImageResource(
            if (JacketTransHelper.isBroadcastSwitch() && JacketTransHelper.isTransSwitch()) com.tormeria.module.jacket.R.drawable.ic_ja_voice else com.tormeria.module.jacket.R.drawable.ic_ja_voice_mute
        )
    }

    /**
     * 刷新翻译开关
     */
    private fun refreshTranSwitch() {
        mBinding.transSwitch.isChecked = JacketTransHelper.isTransSwitch()
        // The send button follows the translation switch, so typed text cannot be sent while
        // translation is off.
        mBinding.tvTrans.isEnabled = JacketTransHelper.isTransSwitch()
    }

    /**
     * 刷新半双工
     */
    private fun refreshMutualTranSwitch() {
        // With translation off, the switch shows off whatever the helper stores for mutual
        // translation; the display switch below follows the same rule.
        mBinding.mutualTransSwitch.isChecked =
            if (JacketTransHelper.isTransSwitch()) JacketTransHelper.isMutualTransSwitch() else false
    }

    /**
     * 刷新显示翻译
     */
    private fun refreshDisplayTransSwitch() {
        mBinding.displayTransSwitch.isChecked =
            if (JacketTransHelper.isTransSwitch()) JacketTransHelper.isDisplayTransSwitch() else false
    }

    /**
     * 刷新悬浮窗
     */
    private fun refreshWindowSwitch() {
        // The stored flag decides both the switch state and whether the floating window is shown.
        // Setting isChecked here fires the window listener when the value changes.
        val booleanValue = CacheManager.getBoolean("jacket_one_trans_window_switch")
        mBinding.windowSwitch.isChecked = booleanValue
        if (booleanValue) {
            OneTransWindowMgr.showFloatingWindow()
        } else {
            OneTransWindowMgr.removeFloatingWindow()
        }
    }

    /**
     * 刷新翻译语种
     */
    private fun refreshLangUI() {
        mBinding.tvBeforeLan.text = ServiceManager.getAiService()
            .getLanguageStr(this, JacketTransHelper.getSourceLang())
        mBinding.tvAfterLan.text =
            ServiceManager.getAiService().getLanguageStr(this, JacketTransHelper.getTransLang())
    }

    private fun refreshTransContent() {
        // Re-enables the box that onTranStart disabled and always clears it first, so an empty
        // result leaves a blank box rather than the progress text.
        mBinding.tvOneTransContent.isEnabled = true
        mBinding.tvOneTransContent.setText("")
        if (TextUtils.isEmpty(sourceContent) && TextUtils.isEmpty(transContent)) {
            return
        }
        val spanUtils = SpanUtils.with(mBinding.tvOneTransContent)

        // Source text is drawn in grey with a blank line after it only when translation or
        // display-translation is off. For example, with both on only the translation appears, and
        // with translation off only the source appears.
        if (!JacketTransHelper.isDisplayTransSwitch() || !JacketTransHelper.isTransSwitch()) {
            if (!TextUtils.isEmpty(sourceContent)) {
                spanUtils.append(sourceContent)
                    .setForegroundColor(
                        ContextCompat.getColor(
                            this,
                            R.color.color_9a9a9a
                        )
                    )
                    .setFontSize(UIHelper.dp2px(14f))
                    .setTypeface(Typeface.DEFAULT)
                    .append("\n\n")
            }
        }
        // Translation is drawn in the darker colour and only while translation is on, so turning
        // translation off through onTransSwitch hides it on the next redraw.
        if (JacketTransHelper.isTransSwitch() && !TextUtils.isEmpty(transContent)) {
            spanUtils.append(transContent)
                .setForegroundColor(ContextCompat.getColor(this, R.color.color_282828))
                .setFontSize(UIHelper.dp2px(14f))
                .setTypeface(Typeface.DEFAULT)
        }
        // create() writes the built spans into tvOneTransContent; without it the box stays empty
        // after the clear above.
        spanUtils.create()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun refreshRecordUI(isSpeak: Boolean) {
        // The speak button becomes INVISIBLE rather than GONE, so it keeps its place under the
        // finger while the release button and tips overlay it.
        mBinding.tvDownSpeak.visibility = if (isSpeak) View.INVISIBLE else View.VISIBLE
        mBinding.tvUpSpeak.visibility = if (isSpeak) View.VISIBLE else View.GONE
        mBinding.inputSpeakTipsView.visibility = if (isSpeak) View.VISIBLE else View.GONE
        if (isSpeak) {
            mBinding.ivLoading.playAnimation()
        } else {
            mBinding.ivLoading.pauseAnimation()
        }
        // Every change into or out of recording also discards the shown text and both stored
        // strings, so an old result never mixes with a new recording.
        mBinding.tvOneTransContent.isEnabled = true
        mBinding.tvOneTransContent.setText("")
        mBinding.tvOneTransContent.clearFocus()
        sourceContent = ""
        transContent = ""
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun checkRecordState(v: View, event: MotionEvent) {
        // Toasts are shown only on ACTION_DOWN, so repeated move events from one press do not
        // repeat the same message.
        val needTips = event.action == MotionEvent.ACTION_DOWN
        // The release of a press that is recording always reaches the record helper, so a call or
        // a lost connection cannot leave the recording running.
        val isRelease = (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) &&
                JacketTransHelper.isRecording()
        // A press blocked here never reaches RecordTouchHelper, so no recording starts for that
        // press.
        if (!isRelease && Util.isTelephonyCalling(this)) {
            if (needTips) {
                Toast.makeText(this, getString(R.string.sound_record_telephone_tip), Toast.LENGTH_SHORT).show()
            }
            return
        }
        if (!isRelease && !checkConnect(event.action)) {
            return
        }
        if (JacketTransHelper.isWorking()) {
            if (needTips) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }
            return
        }
        // Blocks two cases: a recording started from the device, and another job running while
        // nothing is recording. A recording started from this screen passes.
        if ((JacketTransHelper.isRecording() && JacketTransHelper.isFromDevice()) || (!JacketTransHelper.isRecording() && JacketTransHelper.isOtherWorking())) {
            if (needTips) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }
        // While the finger is down or moving, the parent is kept from intercepting, so sliding on
        // the button is not taken over as a scroll.
        v.parent.requestDisallowInterceptTouchEvent(event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE)
        mRecordHelp.handlerInput(event, v.width, v.height)
    }

    /**
     * The default action is ACTION_DOWN, so callers without a touch event (send button, window
     * switch) always get the toast on failure.
     */
    private fun checkConnect(action: Int = MotionEvent.ACTION_DOWN): Boolean {
        val needTips = action == MotionEvent.ACTION_DOWN
        if (!BleUtils.isBlueEnable()) {
            if (needTips) {
                ToastUtils.showToast(getString(R.string.tip25))
            }
            return false
        }
        //判断设备是否连接
        val savedDevice = DeviceDao.getLastDevice()
        var bindSuccess = false
        // For productId 7 or 23, the connection is judged by the headset service for the saved
        // device's MAC. For any other product, or no saved device, it is enough that any device is
        // reported connected.
        if (savedDevice != null && (savedDevice.productId == 7 || savedDevice.productId == 23)) {
            bindSuccess = ServiceManager.getHeadsetService().isConnected(savedDevice.mac)
        } else {
            val connectedDevice = ServiceManager.getDeviceService().getConnectedDevice()
            if (connectedDevice != null) {
                bindSuccess = true
            }
        }
        if (!bindSuccess) {
            if (needTips) {
                ToastUtils.showToast(getString(R.string.connect_tip))
            }
            return false
        }
        return true
    }

    /**
     * Locked height of the text box while speaking; 0 means not locked, and lock and release both
     * use that value as their guard.
     */
    private var speakContentLockHeight: Int = 0

    /**
     * Freezes the box at its current measured height so the tips view shown while speaking does
     * not resize it. It does nothing if already locked or not yet laid out (height 0).
     */
    private fun lockContentHeightForSpeak() {
        if (speakContentLockHeight > 0) {
            return
        }
        if (mBinding.tvOneTransContent.height <= 0) {
            return
        }
        speakContentLockHeight = mBinding.tvOneTransContent.height
        val layoutParams = mBinding.tvOneTransContent.layoutParams
        layoutParams.height = speakContentLockHeight
        mBinding.tvOneTransContent.layoutParams = layoutParams
        LogUtils.d(TAG, "lockContentHeightForSpeak height = $speakContentLockHeight")
    }

    private fun releaseContentHeightForSpeak() {
        if (speakContentLockHeight == 0) {
            return
        }
        speakContentLockHeight = 0
        val layoutParams = mBinding.tvOneTransContent.layoutParams
        // Goes back to WRAP_CONTENT, not the height from before the lock.
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        mBinding.tvOneTransContent.layoutParams = layoutParams
        LogUtils.d(TAG, "releaseContentHeightForSpeak")
    }

    private fun checkWindowPermission(): Boolean {
        return Settings.canDrawOverlays(this)
    }

    private fun requestWindowPermission() {
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
        windowPermissionResultLauncher.launch(intent)
    }

    /**
     * Registered as a property initializer so registration happens during construction, before the
     * activity starts, as the Activity Result API requires.
     */
    private val windowPermissionResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {
        if (checkWindowPermission()) {
            // Setting isChecked here fires the window listener, which checks the connection and
            // then saves the flag; if permission is still missing, nothing changes.
            mBinding.windowSwitch.isChecked = true
        }
    }

    private fun getProjectId(): Int {
        // Maps the last saved device's productId to the project id used for the language list and
        // energy rule. For example, 23 gives 88006, and no device or an unknown product gives 30.
        return when (DeviceDao.getLastDevice()?.productId) {
            4 -> 30
            23 -> 88006
            25 -> 88105
            11 -> 58
            12 -> 40
            14 -> 80004
            15 -> 81004
            else -> 30
        }
    }

    /**
     * Built on the first touch that passes checkRecordState. Its callback gives an event kind
     * (arg1) and, on release, a status (arg2).
     */
    private val mRecordHelp: RecordTouchHelper by lazy {
        RecordTouchHelper(this) { arg1, arg2 ->
            //事件:0-按下,1-抬起;抬起时状态为2、3时以点击方式结束录音
            when (arg1) {
                0 -> {//开始
                    // The height is locked before refreshRecordUI shows the tips, so the captured
                    // height is the one from before recording.
                    lockContentHeightForSpeak();
                    refreshRecordUI(true)
                    JacketTransHelper.startRecord()
                }

                1 -> {//结束
                    when (arg2) {
                        // Status 0 and 4 stop with false, and 2 and 3 stop with true. Any other
                        // release status changes neither the UI nor the recording.
                        0 -> {
                            refreshRecordUI(false)
                            releaseContentHeightForSpeak();
                            JacketTransHelper.stopRecord(false)
                        }

                        2, 3 -> {
                            refreshRecordUI(false)
                            releaseContentHeightForSpeak();
                            JacketTransHelper.stopRecord(true)
                        }

                        4 -> {
                            refreshRecordUI(false)
                            releaseContentHeightForSpeak();
                            JacketTransHelper.stopRecord(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a digit string from the switches in a fixed order. For example, translation and
     * window on with the rest off gives "03", and all off gives "".
     */
    private val buryPointTag: String
        get() {
            val tag = StringBuilder()
            if (mBinding.transSwitch.isChecked) {//0实时翻译
                tag.append("0")
            }
            if (mBinding.mutualTransSwitch.isChecked) {//1半双工翻译
                tag.append("1")
            }
            if (mBinding.displayTransSwitch.isChecked) {//2显示翻译
                tag.append("2")
            }
            if (mBinding.windowSwitch.isChecked) {//3悬浮窗
                tag.append("3")
            }
            return tag.toString()
        }

    private val mTransCallback: AiOneTransCallback = object : AiOneTransCallback {
        @SuppressLint("SetTextI18n")
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            // Helper callbacks that touch views go through runOnUiThread so the changes run on the
            // main thread.
            runOnUiThread {
                ServiceManager.getAiPayService().getEnergyTipDialog(context)
                    .show()
                // Running out of energy also takes the screen out of recording mode, so the
                // release button and tips do not stay visible behind the dialog.
                refreshRecordUI(false)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            runOnUiThread {
                mBinding.tvOneTransContent.setText(
                    getString(R.string.sound_record_tip)
                )
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onRecordSuccess(result: String) {
            super.onRecordSuccess(result)
            LogUtils.d(TAG, "onRecordSuccess")
            runOnUiThread {
                refreshRecordUI(false)
                // The recognised text is kept so the send button can send it as is;
                // refreshRecordUI runs first because it clears sourceContent.
                sourceContent = result
                mBinding.tvOneTransContent.setText(result)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onRecordFail(msg: String) {
            LogUtils.e(TAG, "onRecordFail msg = $msg")
            runOnUiThread {
                refreshRecordUI(false)
                ToastUtils.showToast(getString(R.string.sound_record_fail))
            }
        }

        override fun onRecordFinish() {
            LogUtils.d(TAG, "onRecordFinish")
            runOnUiThread {
                refreshRecordUI(false)
            }
            // Reported from the calling thread with the helper's recordDuration and a length of 0,
            // while the UI reset is queued separately on the main thread.
            DeviceBuryPointMgr.sendOneTransSendClick(
                1,
                JacketTransHelper.recordDuration,
                JacketTransHelper.getSourceLang().languageId,
                JacketTransHelper.getTransLang().languageId,
                buryPointTag,
                0
            )
        }

        override fun onTranStart() {
            LogUtils.d(TAG, "onTranStart")
            runOnUiThread {
                refreshRecordUI(false)
                // The box is disabled during translation so the user cannot focus it and wipe the
                // text; refreshTransContent turns it back on.
                mBinding.tvOneTransContent.isEnabled = false
                mBinding.tvOneTransContent.setText(getString(R.string.trans_progress_ing))
            }
        }

        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.d(TAG, "onTranSuccess")
            runOnUiThread {
                sourceContent = source
                transContent = trans
                // Both strings are stored before the redraw, because refreshTransContent reads
                // them together with the current switches.
                refreshTransContent()
            }
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            runOnUiThread {
                ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
                refreshRecordUI(false)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onRecordCountDown(second: String) {
            LogUtils.d(TAG, "onRecordCountDown = $second")
            runOnUiThread {
                mBinding.tvDuration.text = second
            }
        }

        // A translation switch change redraws the switch, the send button and the shown text,
        // since the text rules depend on that switch.
        override fun onTransSwitch() {
            super.onTransSwitch()
            refreshTranSwitch()
            refreshTransContent()
        }

        override fun onMutualTransSwitch() {
            super.onMutualTransSwitch()
            refreshMutualTranSwitch()
        }

        override fun onDisplayTransSwitch() {
            super.onDisplayTransSwitch()
            refreshDisplayTransSwitch()
            refreshTransContent()
        }

        override fun onBroadcastSwitch() {
            super.onBroadcastSwitch()
            refreshVoice()
            // Turning broadcast off also stops any text-to-speech that is playing.
            if (!JacketTransHelper.isBroadcastSwitch()) {
                ServiceManager.getAiService().stopPlayTts()
            }
        }

        override fun onWindowSwitch() {
            super.onWindowSwitch()
            refreshWindowSwitch()
        }

        // The new languages are not used directly; refreshLangUI reads them back from the helper
        // for both labels.
        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            super.onRefreshLanguage(sourceLan, transLan)
            refreshLangUI()
        }
    }

}
