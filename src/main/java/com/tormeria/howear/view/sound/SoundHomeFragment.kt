/*
 * Builds a sound home screen that gates its sub-features on Bluetooth being on, a device being
 * connected and the cached "lastHomeType" being 2. A press-and-hold button feeds touch events to a
 * RecordTouchHelper, whose callback starts and stops recording in AiOneTransHelper. The helper's
 * callbacks in mTranCallback then update the record UI, the loading dialog and the transcript
 * text. Source and target languages are picked from a list the SoundViewModel supplies through
 * LiveData. Ad, activity-zone and dial lists are filled from LiveData, the HTTP cache or the
 * network, and dials are refreshed on resume and on device-state events. Listeners registered in
 * initData are released in onDestroy.
 */
package com.tormeria.howear.view.sound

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
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.BaseObserver
import com.tormeria.common.network.entity.ai.AiLanguage
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.DeviceInfoDao
import com.tormeria.common.storage.HttpCacheManager
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.common.utils.SystemUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.HSSelectLTTDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.dialog.SoundConnectTipDialog
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.AiOneTransCallback
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.temp.BleNet
import com.tormeria.feature.device.dial.DialInfoDetailActivity
import com.tormeria.howear.view.MainUIActivity
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import com.tormeria.howear.view.device.home.adapter.DeviceHomeDialAdapter
import com.tormeria.module.ai.trans.AiOneTransHelper
import com.tormeria.module.ai.trans.AiTransOrder
import com.tormeria.module.sound.databinding.FragmentSoundHomeBinding
import com.tormeria.module.sound.music.AiMusicActivity
import com.tormeria.module.sound.robot.AiRobotActivity
import com.tormeria.module.sound.viewmodel.SoundViewModel
import java.io.Serializable

class SoundHomeFragment : BaseFragment<SoundViewModel, FragmentSoundHomeBinding>() {

    /**
     * Which language label opened the picker: 0 for the source label, 1 for the target label.
     * showLangDialog reads it both when marking items and when the dialog returns a choice, so
     * each label's click handler sets it first. The list observer also opens the dialog using
     * whatever value the last tap left.
     */
    private var mSelectLan = 0

    /**
     * Main-looper handler that translation callbacks use to post the loading dialog and the TTS
     * toggle onto the UI thread.
     */
    private val mHandler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Its only use in this class is being cancelled in onDestroy.
     */
    private val rxUtil = RxTimerUtil()

    /**
     * Backs the horizontal activity-zone row; showActivityZone replaces its contents.
     */
    private val mDeviceAZAdapter = DeviceAZAdapter()

    /**
     * Backs the three-column dial grid; setDialList replaces its contents.
     */
    private val mDeviceDialAdapter = DeviceHomeDialAdapter()

    /**
     * A single tip dialog reused by checkConnect, so repeated blocked taps update and reuse it
     * instead of stacking new dialogs.
     */
    private val mConnectTipDialog by lazy {
        SoundConnectTipDialog(mContext)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Gives the inflated root MATCH_PARENT in both directions, replacing any layout params it
        // had.
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        rootView?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return rootView
    }

    /**
     * Registers for device-state events and the translation callback under TAG, and marks this
     * fragment as the current tag; onDestroy undoes both registrations.
     */
    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService().registerListener(mCallback, EventType.TYPE_DEVICE_STATE)
        AiOneTransHelper.registerCallback(TAG, mTranCallback)
        AiOneTransHelper.setCurrentTag(TAG)
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Starts in the idle, non-recording state, then syncs the voice icon and both language
        // labels with AiOneTransHelper.
        super.initViews(savedInstanceState)
        refreshRecordUI(false)
        refreshVoice()
        refreshLangUI()

        // 声音同传
        mBinding.llSimInter.setOnClickListener {
            // Every feature entry goes through checkConnect, which shows its own tip dialog when
            // it returns false.
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/ai/simInter")
        }

        // AI对话
        mBinding.llAiRobot.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, AiRobotActivity::class.java)
        }

        // 白噪音
        mBinding.llWhiteNoise.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, "/health/writeNoise")
        }

        // 按住说话
        mBinding.speakLayout.setOnClickListener(null)
        // Returning true consumes every touch event, so the cleared click listener never fires and
        // all gesture handling goes through checkRecordState.
        mBinding.speakLayout.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }

        // 更多菜单
        mBinding.ivMenuMore.setOnClickListener {
            showPopMenu()
        }

        // 切换语言
        mBinding.ivSwap.setOnClickListener {
            // Passes the old target as the new source and the old source as the new target. The
            // labels are redrawn when onRefreshLanguage fires, not here.
            val temp = AiOneTransHelper.getSourceLang()
            AiOneTransHelper.setAiLanguage(AiOneTransHelper.getTransLang(), temp)
        }

        // 源语言
        mBinding.tvFirstLan.setOnClickListener {
            // Uses the cached list when it has one. Otherwise it requests the list, and the
            // observer in addObserve opens the dialog once a non-empty list arrives.
            mSelectLan = 0
            val langList = mViewModel.getLanguageListLiveData().value ?: arrayListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                // 请求语言列表
                mViewModel.requestLangList()
            }
        }

        // 译语言
        mBinding.tvSecondLan.setOnClickListener {
            // Same flow as the source label, with mSelectLan set to 1 so the dialog edits the
            // target language.
            mSelectLan = 1
            val langList = mViewModel.getLanguageListLiveData().value ?: arrayListOf()
            if (langList.isNotEmpty()) {
                showLangDialog(langList)
            } else {
                // 请求语言列表
                mViewModel.requestLangList()
            }
        }

        // 开关声音
        mBinding.ivVoice.setOnClickListener {
            // Only toggles the switch. The icon and the TTS change follow in onBroadcastSwitch.
            AiOneTransHelper.refreshBroadcastSwitch()
        }

        // AI创作音乐
        mBinding.aiCreateMusic.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, AiMusicActivity::class.java)
        }

        // 文本内容
        mBinding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        // Returning false leaves the event to ScrollingMovementMethod. Parent interception is
        // disallowed during DOWN and MOVE, so an outer scroller cannot take over the text scroll,
        // and is allowed again on UP and CANCEL.
        mBinding.tvContent.setOnTouchListener { v, event ->
            // 禁止父布局拦截事件
            v.parent.requestDisallowInterceptTouchEvent(
                event.action == MotionEvent.ACTION_DOWN
                        || event.action == MotionEvent.ACTION_MOVE
            )
            false
        }

        // 活动专区
        mBinding.rvActivityZone.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvActivityZone.adapter = mDeviceAZAdapter
        // This check covers only whether a device is connected, not Bluetooth or lastHomeType. It
        // builds a fresh tip dialog instead of reusing mConnectTipDialog.
        mDeviceAZAdapter.setOnItemClickListener { adapter, _, position ->
            // 阻断跳转
            if (ServiceManager.getDeviceService().getConnectedDevice() == null) {
                SoundConnectTipDialog(mContext).show()
                return@setOnItemClickListener
            }
            // The item's jumpVo is passed as a Serializable under "model" to the transfer route.
            val model = mDeviceAZAdapter.data[position] as BannerAdModel
            val map = Bundle()
            map.putSerializable("model", model.jumpVo as Serializable)
            Navigator.start(mContext, "/appPage/transfer", map)
            // The event name takes a 1-based suffix: a tap on position 0 logs the
            // AD_SHEBEI_YUNYING prefix followed by "1".
            PageEventManager.get().onEventMessage("${PageEventConstants.AD_SHEBEI_YUNYING}${position + 1}")
        }

        //  表盘
        mBinding.totalDialLayout.setOnClickListener {
            openDialPage()
        }
        // Three columns with 20dp spacing, matching the three placeholders from getDefList.
        mBinding.rvDial.layoutManager = GridLayoutManager(mContext, 3)
        mBinding.rvDial.addItemDecoration(
            GridSpacingItemDecoration(
                3, UIHelper.dp2px(20f), 0
            )
        )
        mBinding.rvDial.adapter = mDeviceDialAdapter
        mDeviceDialAdapter.setOnItemClickListener { adapter, _, position ->
            if (!checkConnect()) return@setOnItemClickListener
            val bleDevice = ServiceManager.getDeviceService().getConnectedDevice()
            val currentDevice = DeviceDao.getDevice(bleDevice.mac)
            // 临时设备给出提示
            if (currentDevice != null) {
                // Temporary devices get the network-error toast and do not open the detail page.
                if (currentDevice.isTemp) {
                    ToastUtils.showToast(getString(R.string.net_error_tip))
                    return@setOnItemClickListener
                }
                val model = mDeviceDialAdapter.data[position] as DialModel
                // Only dials with a non-empty mac open the detail page. refreshDialList stamps the
                // mac onto models it loads from the network.
                if (!TextUtils.isEmpty(model.mac)) {
                    val args = Bundle().apply {
                        putString("id", model.id.toString())
                        putString("mac", model.mac)
                    }
                    Navigator.start(mContext, DialInfoDetailActivity::class.java, args)
                    return@setOnItemClickListener
                }

            }
        }

        //  AI能量规则
        val energyPay = object : SimpleCallback<SoundHomeFragment, AiEnergyRule>(this) {
            override fun onCallback(code: Int, t: AiEnergyRule?) {
                mBinding.aeeTs.setData(t)
            }
        }
        ServiceManager.getAiPayService().getRule(12, energyPay)
    }

    override fun loadData() {
        super.loadData()
        // Dials are loaded here and again in onResume, so the grid reflects device changes made
        // while the fragment was paused.
        refreshDialList()
    }

    override fun onResume() {
        super.onResume()
        LogUtils.d(TAG, "onResume")
        refreshDialList()
    }

    override fun onPause() {
        super.onPause()
        LogUtils.d(TAG, "onPause")
    }

    override fun addObserve() {
        super.addObserve()
        // 获取语言列表
        mViewModel.getLanguageListLiveData().observe(this) {
            if (it.isNotEmpty()) {
                showLangDialog(it)
            }
        }
        // 广告
        mViewModel.getAdLiveData().observe(this) {
            showBottomAdv(it)
        }
        // 活动专区
        mViewModel.getActivityZoneLiveData().observe(this) {
            showActivityZone(it)
        }

        // AI能量欠费弹窗
        EventMgr.getAiEnergyArrears().subscribe(this) {
            // The event carries a pair whose first value is a type and second an energy amount.
            // Only type 2 shows the energy tip dialog, and only while the fragment is attached,
            // because the dialog needs mContext.
            val type = it.first as Int
            val energy = it.second as Int
            when (type) {
                2 -> {
                    if (!isAdded) return@subscribe
                    ServiceManager.getAiPayService().getEnergyTipDialog(mContext, energy)
                        .show()
                }

                else -> {}
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Reverses the registrations made in initData and addObserve.
        rxUtil.cancel()
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        AiOneTransHelper.unregisterCallback(TAG)
    }

    override fun showLoading() {
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * When speaking, the speak button turns INVISIBLE (it keeps its space) and the record layouts
     * show with a playing animation; when idle, this is reversed. tvContent is always cleared, so
     * callbacks must call this before setting new text, as onRecordSuccess does.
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
        mBinding.tvContent.text = ""
    }

    /**
     * @param v               按键
     * @param motionEvent     按下或松开
     */
    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        // Checks run in order: phone call, connection, translation in progress, recorder busy. A
        // toast appears only on ACTION_DOWN, so the MOVE and UP events of a blocked press do not
        // repeat it. Events reach mRecordHelp only after every check passes.
        val isDown = motionEvent.action == MotionEvent.ACTION_DOWN
        //  电话中不能录音
        if (Util.isTelephonyCalling(mContext)) {
            if (isDown) {
                Toast.makeText(
                    mContext,
                    getString(R.string.sound_record_telephone_tip),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return
        }
        //  未连接手表 不允许录音
        if (!checkConnect()) {
            return
        }
        if (AiOneTransHelper.isWorking()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.ai_trans_is_work))
            }
            return
        }
        // && binds tighter than ||. Recording is blocked when a recording from the device is in
        // progress, or when nothing is recording but other work is running.
        if (AiOneTransHelper.isRecording() && AiOneTransHelper.isFromDevice() || !AiOneTransHelper.isRecording() && AiOneTransHelper.isOtherWorking()) {
            if (isDown) {
                ToastUtils.showToast(getString(R.string.record_is_users))
            }
            return
        }
        //禁止父布局拦截事件
        v.parent.requestDisallowInterceptTouchEvent(
            motionEvent.action == MotionEvent.ACTION_DOWN
                    || motionEvent.action == MotionEvent.ACTION_MOVE
        )
        // The event and the button size go to the helper, whose callback below starts and stops
        // recording.
        mRecordHelp.handlerInput(motionEvent, v.width, v.height)
        // Resets the current tag on each forwarded event, so the helper's callbacks route back to
        // this fragment.
        AiOneTransHelper.setCurrentTag(TAG)
    }

    /**
     * Lazy because it needs mContext. A what of 0 starts recording and shows the record UI. A what
     * of 1 stops recording and returns to idle, and the status picks the stopRecord flag.
     */
    private val mRecordHelp by lazy {
        RecordTouchHelper(mContext) { what, status ->
            when (what) {
                0 -> {
                    AiOneTransHelper.startRecord()
                    refreshRecordUI(true)
                }
                1 -> {
                    when (status) {
                        0 -> {
                            AiOneTransHelper.stopRecord(false)
                            refreshRecordUI(false)
                        }
                        // Status 2 or 3 stops with true; statuses 0 and 4 stop with false. Any
                        // other status, or any other what value, leaves the recording running.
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
     * Opens the menu only when the host is MainUIActivity; otherwise it does nothing.
     */
    private fun showPopMenu() {
        val activity = activity
        if (activity is MainUIActivity) {
            activity.showMenuDialog(false, false)
        }
    }

    private val mCallback = object : OnEventListener {
        // Every device-state event refreshes the dials, which also updates the adapter's connected
        // flag. A transition to connected also sends both languages to the device.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshDialList()

                if (code == DeviceState.STATE_CONNECTED) {
                    sendTranLanguage()
                }
            }
        }
    }

    /**
     * The first four overrides only call the default implementations.
     */
    private val mTranCallback = object : AiOneTransCallback {
        override fun onWindowSwitch() {
            super.onWindowSwitch()
        }

        override fun onTransSwitch() {
            super.onTransSwitch()
        }

        override fun onMutualTransSwitch() {
            super.onMutualTransSwitch()
        }

        override fun onDisplayTransSwitch() {
            super.onDisplayTransSwitch()
        }

        // Shows the energy tip dialog with no amount, unlike the arrears event, and drops back to
        // the idle UI.
        override fun onEnergyLess() {
            LogUtils.d(TAG, "onEnergyLess")
            // 能量不足提示
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext).show()
            refreshRecordUI(false)
        }

        override fun onRecordStart(isFromDevice: Boolean) {
            LogUtils.d(TAG, "onRecordStart")
            // Scrolls to the top first, because the ScrollingMovementMethod may have left the text
            // offset from the previous result.
            mBinding.tvContent.scrollTo(0, 0)
            mBinding.tvContent.text = getString(R.string.sound_record_tip)
        }

        // refreshRecordUI clears tvContent, so the result must be assigned after it.
        override fun onRecordSuccess(result: String) {
            LogUtils.i(TAG, "onRecordSuccess result = $result")
            dismissLoading()
            refreshRecordUI(false)
            mBinding.tvContent.text = result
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
            // Posted to the main looper, so the dialog appears after this callback returns.
            // Success and failure callbacks call dismissLoading directly.
            mHandler.post {
                showLoading()
            }
            refreshRecordUI(false)
        }

        // After clearing the text, SpanUtils appends the source in grey, then a blank line, then
        // the translation in dark text, both at 14dp, and create() sets the result on tvContent.
        // An empty source leaves no leading blank lines; if both are empty, the view stays empty.
        override fun onTranSuccess(source: String, trans: String) {
            LogUtils.d(TAG, "onTranSuccess")
            dismissLoading()
            refreshRecordUI(false)
            val builder = SpanUtils.with(mBinding.tvContent)
            if (!TextUtils.isEmpty(source)) {
                builder.append(source)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_9a9a9a))
                    .setFontSize(UIHelper.dp2px(14f))
                    .setTypeface(Typeface.DEFAULT)
                    .append("\n\n")
            }
            if (!TextUtils.isEmpty(trans)) {
                builder.append(trans)
                    .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_282828))
                    .setFontSize(UIHelper.dp2px(14f))
                    .setTypeface(Typeface.DEFAULT)
            }
            builder.create()
        }

        override fun onTranFail() {
            LogUtils.e(TAG, "onTranFail")
            dismissLoading()
            refreshRecordUI(false)
            ToastUtils.showToast(getString(R.string.jacket_m_t_fail))
        }

        // The countdown string is shown exactly as the helper supplies it.
        override fun onRecordCountDown(second: String) {
            mBinding.tvRecordTiming.text = second
        }

        // Updates the icon first, then posts the TTS play or stop so it runs after this callback
        // returns.
        override fun onBroadcastSwitch() {
            super.onBroadcastSwitch()
            refreshVoice()
            mHandler.post {
                AiOneTransHelper.startPlayOrStopTts()
            }
        }

        override fun onRefreshLanguage(sourceLan: AiLanguage, transLan: AiLanguage) {
            super.onRefreshLanguage(sourceLan, transLan)
            refreshLangUI()
        }
    }

    private fun refreshVoice() {
        // The icon reflects the current broadcast switch: the voice drawable when it is on, the
        // mute drawable when it is off.
        val resId = if (AiOneTransHelper.isBroadcastSwitch()) {
            com.tormeria.module.ai.R.drawable.ic_voice
        } else {
            com.tormeria.module.ai.R.drawable.ic_voice_mute
        }
        mBinding.ivVoice.setImageResource(resId)
    }

    /**
     * The label texts come from AiService for the current languages. sendTranLanguage later sends
     * these texts to the device, so they must stay in step with AiOneTransHelper.
     */
    private fun refreshLangUI() {
        // 显示当前语言
        mBinding.tvFirstLan.text =
            ServiceManager.getAiService().getLanguageStr(mContext, AiOneTransHelper.getSourceLang())
        mBinding.tvSecondLan.text =
            ServiceManager.getAiService().getLanguageStr(mContext, AiOneTransHelper.getTransLang())
    }

    /**
     * Marks the current language of the side being edited as checked, and disables the other
     * side's language so both sides cannot match. Example: source id 1, target id 2, editing the
     * source: item 1 is checked and item 2 is disabled. The flags are written onto the items of
     * the passed list, which may be the same list held in the LiveData, and both languages must be
     * non-null.
     */
    private fun showLangDialog(langList: List<AiLanguage>) {
        var sourceLang = AiOneTransHelper.getSourceLang()
        var transLang = AiOneTransHelper.getTransLang()
        langList.forEach {
            // 默认选中项
            val index =
                if (mSelectLan == 0) sourceLang!!.languageId else transLang!!.languageId
            it.check = it.languageId == index

            // 是否可用
            val exceptIndex =
                if (mSelectLan == 0) transLang!!.languageId else sourceLang!!.languageId
            it.enable = it.languageId != exceptIndex
        }
        // The choice replaces only the edited side. Both languages are then passed to
        // setAiLanguage, and onRefreshLanguage redraws the labels.
        HSSelectLTTDialog(mContext, langList) {
            if (mSelectLan == 0) {
                sourceLang = it
            } else {
                transLang = it
            }
            // 设置语言
            AiOneTransHelper.setAiLanguage(sourceLang, transLang)
        }.show()
    }

    /**
     * Returns true only when Bluetooth is enabled, a device is connected and the cached int
     * "lastHomeType" equals 2. A missing value reads as 0 and fails the check. Bluetooth being off
     * gets a different tip than not being connected, and an already-visible dialog is left as it
     * is.
     */
    private fun checkConnect(): Boolean {
        if (!BleUtils.isBlueEnable()) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(R.string.tip25))
                mConnectTipDialog.show()
            }
            return false
        } else if (ServiceManager.getDeviceService()
                .getConnectedDevice() == null || 2 != CacheManager.getInt(
                "lastHomeType",
                0
            )
        ) {
            if (!mConnectTipDialog.isShowing) {
                mConnectTipDialog.setTip(getString(R.string.sound_connect_tip))
                mConnectTipDialog.show()
            }
            return false
        }
        return true
    }

    /**
     *  和声音同传  手表保持一致的 源语言和目标语言
     */
    private fun sendTranLanguage() {
        ServiceManager.getDeviceService().sendData(
            AiTransOrder.sendSourceLan(
                mBinding.tvFirstLan.text.toString()
            )
        )
        ServiceManager.getDeviceService().sendData(
            AiTransOrder.sendTransLan(
                mBinding.tvSecondLan.text.toString()
            )
        )
    }

    /**
     * 精彩推荐
     */
    private fun showBottomAdv(list: List<BannerAdModel>) {
        // An empty or null list hides the title and the row. Otherwise each delivery builds a new
        // layout manager and adapter for the row.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.tvRecord.visibility = View.GONE
            mBinding.rvWonderful.visibility = View.GONE
            return
        }
        mBinding.tvRecord.visibility = View.VISIBLE
        mBinding.rvWonderful.visibility = View.VISIBLE
        mBinding.rvWonderful.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        adapter.setList(list)
        mBinding.rvWonderful.adapter = adapter
        // The lambda's adapter parameter shadows the local adapter; both refer to the same row
        // here. Items with jumpType 5 also log OPERATE_RUN_01.
        adapter.setOnItemClickListener { adapter, _, position ->
            val model = adapter.data[position] as BannerAdModel
            val args = Bundle()
            args.putSerializable("model", model.jumpVo as Serializable)
            Navigator.start(mContext, "/appPage/transfer", args)
            if (model.jumpVo.jumpType == 5) {
                PageEventManager.get()
                    .onEventMessage(PageEventConstants.OPERATE_RUN_01)
            }
        }
    }

    /**
     * 活动专区
     */
    private fun showActivityZone(data: List<BannerAdModel>) {
        // On empty data the shared adapter is cleared as well as hidden, so stale items do not
        // reappear when the row shows again.
        if (CollectionUtils.isEmpty(data)) {
            mBinding.rvActivityZone.visibility = View.GONE
            mBinding.tvActivityZone.visibility = View.GONE
            mDeviceAZAdapter.setList(null)
            return
        }
        mBinding.rvActivityZone.visibility = View.VISIBLE
        mBinding.tvActivityZone.visibility = View.VISIBLE
        mDeviceAZAdapter.setList(data)
    }

    /**
     * 刷新表盘列表
     */
    fun refreshDialList() {
        val currentDevice = DeviceDao.getDevice(DeviceDao.getLastDeviceMac())
        if (currentDevice == null) {
            setDialList(null)
            return
        }
        val mac = currentDevice.mac
        val deviceInfoModel = DeviceInfoDao.getDeviceInfoModel(mac)
        if (deviceInfoModel == null) {
            setDialList(null)
            return
        }
        val dialList =
            HttpCacheManager.getDialShow(deviceInfoModel.bandVersionCode.toString(), currentDevice.bluetoothName)
        if (dialList == null || dialList.isEmpty()) {
            // On success each model is stamped with the device MAC, which the dial click handler
            // needs. The list is then saved to the cache under a path of the system language,
            // version code and Bluetooth name. A failure falls back to placeholders.
            BleNet().getDialShow(currentDevice, object : BaseObserver<List<DialModel>>() {
                override fun onFail(code: Int, msg: String) {
                    setDialList(null)
                }

                override fun onSuccess(data: List<DialModel>) {
                    data.forEach {
                        it.mac = mac
                    }
                    HttpCacheManager.saveHttpCache(
                        "auth/infoGround/getdialshow/" + SystemUtils.getLanguage().language + "/" + deviceInfoModel.bandVersionCode + "/" + currentDevice.bluetoothName, data.toString()
                    )
                    setDialList(data)
                }
            })
        } else {
            setDialList(dialList)
        }
    }

    /**
     * Sets the adapter's connected flag before swapping lists, so rows render for the current
     * connection. A null or empty list is replaced by the placeholders.
     */
    private fun setDialList(list: List<DialModel>?) {
        // 设备是否连接
        val bleDevice = ServiceManager.getDeviceService().getConnectedDevice()
        mDeviceDialAdapter.setHasConnectDevice(bleDevice != null)
        if (CollectionUtils.isEmpty(list)) {
            val defList = getDefList()
            mDeviceDialAdapter.setList(defList)
            return
        }
        mDeviceDialAdapter.setList(list)
    }

    /**
     * Three default models, which fill exactly one row of the three-column grid.
     */
    private fun getDefList(): List<DialModel> {
        val list = arrayListOf<DialModel>()
        list.add(DialModel())
        list.add(DialModel())
        list.add(DialModel())
        return list
    }

    /**
     * 打开表盘市场
     */
    private fun openDialPage() {
        if (!checkConnect()) return
        val bleDevice = ServiceManager.getDeviceService().getConnectedDevice()
        val currentDevice = DeviceDao.getDevice(bleDevice.mac)
        // 临时设备给出提示
        if (currentDevice != null) {
            if (currentDevice.isTemp) {
                ToastUtils.showToast(getString(R.string.net_error_tip))
                return
            }
            // 打开表盘市场
            Navigator.start(mContext, "/devicePage/dialMarket")
            PageEventManager.get()
                .onEventMessage(PageEventConstants.EVENT_DEVICE_DIAL)

        }
    }
}
