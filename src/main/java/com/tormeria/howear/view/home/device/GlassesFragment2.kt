/*
 * Drives the home page for one pair of glasses. It shows device info and connection state, a live
 * camera preview over RTSP, hold-to-talk recording that is transcribed and handed to a chat
 * screen, file import progress, and feature and activity lists. Device events arrive through
 * mCallback, P2P link results through p2pCallback, and sync progress through a GlassesFileSyncMgr
 * callback, and each of these updates mBinding views. p2pFlag is shared state: a click sets it to
 * 1 (preview) or 2 (file import) before DevP2PMgr.start(), and p2pCallback reads it on success to
 * pick the action, then resets it to 0. initData must run before initViews because model is
 * assigned there, and onDestroy undoes the registrations.
 */
package com.tormeria.howear.view.home.device

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ClsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.VibrationHelper
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.RecordTouchHelper
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.Util
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.commponent.module.device.work.devNet.DevP2PMgr
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.feature.device.oral.english.OralEnglishActivity
import com.tormeria.howear.databinding.FragmentGlasses2Binding
import com.tormeria.howear.view.device.home.ActivityZoneBannerMerge
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import com.tormeria.howear.view.home.device.viewmodel.GlassesDeviceViewModel
import com.tormeria.module.ai.RecordNotifyMgr
import com.tormeria.module.ai.appllm.AppLLMActivity
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.glasses.activity.GlassesChatActivity
import com.tormeria.module.glasses.activity.GlassesFeatureEditActivity
import com.tormeria.module.glasses.activity.GlassesHistoryListActivity
import com.tormeria.module.glasses.activity.GlassesVPEditActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesGuideActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesPPTActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesWritingActivity
import com.tormeria.module.glasses.activity.filmEdit.GlassesFilmEditHomeActivity
import com.tormeria.module.glasses.activity.nav.GlassesRoutePlanActivity
import com.tormeria.module.glasses.activity.settings.GlassesKeySettingsActivity
import com.tormeria.module.glasses.activity.settings.GlassesSettingsActivity
import com.tormeria.module.glasses.activity.store.GlassesAlbumActivity
import com.tormeria.module.glasses.activity.store.GlassesAudioActivity
import com.tormeria.module.glasses.activity.store.GlassesMusicActivity
import com.tormeria.module.glasses.adapter.GlassesFeatureAdapter
import com.tormeria.module.glasses.dialog.GlassesLiveBtTipDialog
import com.tormeria.module.glasses.fragment.GlassesVPFeatureFragment
import com.tormeria.module.glasses.handler.GlassesChatMgr
import com.tormeria.module.glasses.handler.GlassesIRMgr
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.easydarwin.video.EasyPlayerClient

/**
 * Lifecycle hooks from BaseFragment (initData, initViews, loadData, addObserve) split the setup.
 * Every click path that talks to the device first passes checkConnect.
 */
class GlassesFragment2 : BaseFragment<GlassesDeviceViewModel, FragmentGlasses2Binding>() {
    /**
     * Assigned in initData. Any handler reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: DeviceModel
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Holds the membership dialog so that memberDialog can dismiss a previous instance before
     * showing a new one.
     */
    private var mDelDialog: BaseCommonDialog? = null
    /**
     * Main-thread handler for every delayed task in this class except the preview sizing post.
     * onDestroy clears it with removeCallbacksAndMessages(null), so pending navigations and the
     * live timeout never fire afterwards.
     */
    private val handler = Handler(Looper.getMainLooper())

    //P2P
    private var p2pFlag = 0

    //文件导入
    private var isCheckFile = false
    /**
     * Stamped by stopPreView. The AI-view click ignores one tap landing within 500 ms of this
     * time.
     */
    private var closePreTime = 0L
    /**
     * Non-null only between startPreView and stopPreView. onStart and onStop resume or pause it
     * only while it exists.
     */
    private var mEasyPlayer: EasyPlayerClient? = null
    /**
     * Coroutines here run on the main dispatcher. ASR callbacks relaunch on this scope so their UI
     * work happens on the main thread.
     */
    private val scope = MainScope()
    /**
     * Set when recording starts; the end-of-record callback subtracts it to get the recording
     * duration.
     */
    private var recordTimeStamp = 0L
    /**
     * Ensures onResume asks for a firmware update at most once. refreshConnectState also sets it
     * when a connect event has already triggered the check.
     */
    private var isFirstCheckUpdate = false


    //语音识别
    private val asr2Port = AiPortFactory.createASRStream2()


    //直播状态
    private var isLiveGet = false
    /**
     * Read lazily from the arguments. It is false when the arguments or the key are missing, and
     * decides whether an unbind event closes the host activity.
     */
    private val isDeviceDetail by lazy {
        arguments?.getBoolean("isDeviceDetail") == true
    }


    /**
     * One adapter instance reused by every showFeatures call. Its click listener is attached once
     * in initViews.
     */
    private val featureAdapter = GlassesFeatureAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class inflates the binding root. Only its layout params are replaced here.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Forces the root to fill its container in both directions, whatever params the inflation
        // produced. A null view is left untouched.
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun initData() {
        super.initData()
        // This argument is required. A missing or non-DeviceModel value makes this cast throw,
        // which stops the rest of setup.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        //监听设备信息
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_GLASSES_DATA_UPDATE,
            EventType.TYPE_NETWORK_SHARE_SWITCH,
            EventType.TYPE_DEVICE_BT_STATUS
        )
        // Undone in onDestroy with DevP2PMgr.unregister(this), next to unregisterListener for
        // mCallback registered just above.
        DevP2PMgr.registerCallback(this, p2pCallback)
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.layoutGlassesFile.llFileImp.visibility = View.GONE
        // Seeds the header and preview state before any device event arrives. The branch taken
        // depends on how 0 compares with DeviceState.STATE_CONNECTED.
        refreshConnectState(0)

        // Opens the live preview. Gates run in order: an 800 ms debounce, the post-close window,
        // connection, a battery above 20, and Wi-Fi enabled. An existing P2P link is reused;
        // otherwise a new link is started with p2pFlag 1.
        mBinding.clAiView.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.clAiView, 800)) {
                LogUtils.w(TAG, "clAiView override fast click")
                return@setOnClickListener
            }
            //关闭时不响应
            if (System.currentTimeMillis() - closePreTime <= 500) {
                LogUtils.w(TAG, "close fast click")
                // Resetting to 0 means only the first tap inside the 500 ms window is swallowed.
                // For example, stop at t=1000 and a tap at 1400 is dropped (400 ≤ 500), but a
                // second tap at 1450 passes.
                closePreTime = 0L
                return@setOnClickListener
            }
            if (!checkConnect()) return@setOnClickListener
            // Battery comes from the cache keyed by the device mac. A missing entry reads as 0, so
            // an unknown level blocks just like a level of 20 or below.
            val power = CacheManager.getInt("battery_${model.mac}", 0)
            if (power <= 20) {
                CustomToastUtil.show(context, getString(R.string.glasses_battery_tip))
                return@setOnClickListener
            }
            val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // With Wi-Fi off, the dialog route is opened with type 4 and no link is attempted.
            if (!wifiManager.isWifiEnabled) {
                Navigator.start(
                    context, "/glasses/dialog", bundleOf("type" to 4)
                )
                return@setOnClickListener
            }
            // Skips the p2pFlag round trip and streams straight from the IP of the current link.
            if (DevP2PMgr.isConnected()) {
                showPreview(true)
                startPreView(DevP2PMgr.getIp())
                return@setOnClickListener
            }
            DevP2PMgr.queryWifiPermission {
                // p2pFlag 1 tells p2pCallback.onConnectSuccess to start the preview. The loading
                // shown here is dismissed by either onConnectSuccess or onConnectFail.
                p2pFlag = 1
                LoadingDialog.showLoading(mContext)
                DevP2PMgr.start()
                DeviceBuryPointMgr.sendGlassesPageClick("133")
            }
        }

        // Tapping the running preview stops the stream, then opens the chat screen after a 1 s
        // loading pause posted on handler.
        mBinding.clPreview.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            stopPreView()
            DeviceBuryPointMgr.sendIconIcLiteracyEnter(0, 0)
            LoadingDialog.showLoading(context)
            handler.postDelayed({
                LoadingDialog.dismissLoading()
                Navigator.start(mContext, GlassesChatActivity::class.java)
            }, 1000)
        }
        // stopPreView stamps closePreTime, which is what lets the AI-view guard drop a tap that
        // falls through right after closing.
        mBinding.flPreviewClose.setOnClickListener {
            LogUtils.i(TAG, "flPreviewClose")
            stopPreView()
            DevP2PMgr.stopShow()
            DeviceBuryPointMgr.sendIconIcLiteracyClick()
        }

        // A two-column decoration with 8 dp spacing, matching the span count 2 of the grid layout
        // manager below.
        val spacingDecoration = GridSpacingItemDecoration(2, UIHelper.dp2px(8f), UIHelper.dp2px(8f))
        mBinding.rvFeatures.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvFeatures.addItemDecoration(spacingDecoration)
        featureAdapter.setOnItemClickListener { adapter, view, position ->
            stopPreView()
            DevP2PMgr.stopShow()
            featuresJump(featureAdapter.getItem(position))
        }
        //预览优化适配
        android.os.Handler(Looper.getMainLooper()).post {
            // Posted so the window width is read on a later main-loop pass. Height keeps 16:9
            // using integer division: a width of 1000 px gives 1000/16 = 62, then 62 × 9 = 558 px.
            val width = UIHelper.getWindowWidth(mContext) - UIHelper.dp2px(16f)
            val height = (width / 16) * 9
            UIHelper.setViewSize(mBinding.clPreview, width, height)
            UIHelper.setViewSize(mBinding.clAiView, width, height)
        }
        // Returning true consumes every touch event, so RecordTouchHelper sees the whole press,
        // move and release sequence.
        mBinding.ivRecord.setOnTouchListener { view, motionEvent ->
            checkRecordState(view, motionEvent)
            true
        }
        mBinding.ivChatHistory.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(this.mContext, GlassesHistoryListActivity::class.java)
        }
        // Starts file import, with the same debounce, connection, battery and Wi-Fi gates as the
        // preview. With a live link it downloads at once; otherwise it clears isCheckFile and
        // starts a link with p2pFlag 2.
        mBinding.layoutGlassesFile.tvFileImplStart.setOnClickListener {
            if (!DebouncingUtils.isValid(mBinding.layoutGlassesFile.tvFileImplStart, 800)) {
                LogUtils.w(TAG, "tvFileImplStart override fast click")
                return@setOnClickListener
            }
            if (!checkConnect()) return@setOnClickListener
            val power = CacheManager.getInt("battery_${model.mac}", 0)
            if (power <= 20) {
                CustomToastUtil.show(context, getString(R.string.glasses_battery_tip))
                return@setOnClickListener
            }
            val wifiManager = mContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (!wifiManager.isWifiEnabled) {
                Navigator.start(
                    context, "/glasses/dialog", bundleOf("type" to 4)
                )
                return@setOnClickListener
            }
            if (DevP2PMgr.isConnected()) {
                GlassesFileSyncMgr.downloadFilesByIp(DevP2PMgr.getIp())
                return@setOnClickListener
            }
            isCheckFile = false
            DevP2PMgr.queryWifiPermission {
                p2pFlag = 2
                LoadingDialog.showLoading(mContext)
                DevP2PMgr.start()
            }

        }
        // Restores import UI when the view is rebuilt while a sync is still running. For example,
        // a progress triple (40, 2, 5) sets the bar to 40 and the text to "2/5", with 5 in the
        // tip.
        val progress = GlassesFileSyncMgr.getProgress()
        progress?.let {
            val curr = it.first
            val count = it.second
            val total = it.third
            mBinding.layoutGlassesFile.llFileImp.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.GONE
            mBinding.layoutGlassesFile.tvFileImplTip.text =
                getString(R.string.glasses_import_file, total)
            mBinding.layoutGlassesFile.pbFileImplProgress.progress = curr
            mBinding.layoutGlassesFile.tvFileImplProgress.text = "$count/$total"
        }

        mBinding.llGLog.setOnClickListener {
            Navigator.start(mContext, "/appPage/help")
        }
        // The two FAQ rows open web pages through the H5 service, and the URLs come from H5Host.
        mBinding.llGTutorials.setOnClickListener {
            ServiceManager.getH5Service().open(
                context, H5Config.Builder().setUrl(H5Host.getGlassesFaq()).build()
            )
        }
        mBinding.llGIssue.setOnClickListener {
            ServiceManager.getH5Service().open(
                context, H5Config.Builder().setUrl(H5Host.getGlassesFaq2()).build()
            )
        }
        mBinding.llKeepAlive.setOnClickListener {
            KeepAliveUtils.jumpPage(context)
        }
        // Pairing requires the cached wear status to be non-zero, and a missing entry counts as 0.
        // The BT mac is derived from the device mac by BleUtil.computeBtMac before pairing.
        mBinding.tvBtConnect.setOnClickListener {
            VibrationHelper.vibrate(context, 500)
            //是否佩戴
            val status = CacheManager.getInt("wear_status_${model.mac}", 0)
            if (status == 0) {
                CustomToastUtil.show(context, getString(R.string.glasses2_wear_tip))
                return@setOnClickListener
            }
            val mac = BleUtil.computeBtMac(model.mac)
            tryPairBt(mac)
        }
        // Queries Bluetooth status 3 s after the views are built. The answer arrives in mCallback
        // as TYPE_DEVICE_BT_STATUS and toggles clBtTip.
        handler.postDelayed({
            //是否连接BT
            ServiceManager.getDeviceService().sendData(
                BleOrderManager.getWatchService().btStatus
            )
        }, 3000)
        // Opens the network-sharing page. The sharing state itself is refreshed by
        // TYPE_NETWORK_SHARE_SWITCH events.
        mBinding.clShareNetwork.setOnClickListener {
            ServiceManager.getH5Service().open(
                context, H5Config.Builder().setUrl(H5Host.getGlassesShareNetwork()).build()
            )

        }
    }

    override fun loadData() {
        super.loadData()
        // Results return asynchronously through the LiveData observers set up in addObserve.
        mViewModel.getGlassesFeature(model.mac,true)
        mViewModel.requestActivityZone(47)
        // Requests the file count. A TYPE_GLASSES_DATA_UPDATE event carrying a count is handled in
        // mCallback.
        ServiceManager.getGlassesAiService().syncFileCount(0)
        ServiceManager.getDeviceService().sendData(
            BleOrderManager.getWatchService().wifiState
        )
    }

    override fun addObserve() {
        super.addObserve()

        // Only common event 7 is handled here, refreshing the device name; other values are
        // ignored.
        EventMgr.getCommonEvent().subscribe(this) {
            when (it) {
                7 -> mBinding.viewDeviceInfo.refreshDeviceName()
            }
        }
        // Unbinding shows a toast. The host activity is finished only when the page was opened as
        // a device detail page.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            val message = StringUtils.getString(R.string.tip19)
            CustomToastUtil.show(context, message)
            if (isDeviceDetail) {
                activity?.finish()
            }
        }
        mViewModel.getUpdateLiveData().observe(this) {
            // A null update result is ignored, so no dialog appears.
            if (it != null) showUpdateDialog(it)
        }
        mViewModel.activityZoneLiveData.observe(this) {
            showActivityZone(it)
        }
        mViewModel.vpFeaturesLiveData.observe(this) {
            showViewPageFeatures(it)
        }
        mViewModel.featuresLiveData.observe(this) {
            showFeatures(it)
        }
        mViewModel.giftMemberLiveData.observe(this) {
            memberDialog(it)
        }
        // Registered with this fragment as owner and removed in onDestroy. Each callback switches
        // the import row between its progress and start states.
        GlassesFileSyncMgr.register(this, object : GlassesFileSyncMgr.Callback {
            override fun onStart() {
                LoadingDialog.dismissLoading()
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.VISIBLE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.GONE
            }

            override fun onProgress(currProgress: Int, currCount: Int, totalCount: Int) {
                mBinding.layoutGlassesFile.pbFileImplProgress.progress = currProgress
                mBinding.layoutGlassesFile.tvFileImplProgress.text = "$currCount/$totalCount"
            }

            // Hides the whole import row. If more files were reported during the sync
            // (isCheckFile), the count is re-queried after 2 s so the row can return with the
            // remaining files.
            override fun onComplete() {
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
                mBinding.layoutGlassesFile.llFileImp.visibility = View.GONE
                if (isCheckFile) {
                    LogUtils.i(TAG, "GlassesFileSyncMgr onComplete isCheckFile == true")
                    handler.postDelayed({
                        isCheckFile = false
                        ServiceManager.getGlassesAiService().syncFileCount(0)
                    }, 2000)
                }
            }

            // Shows a toast and restores the start button so the user can retry, leaving the row
            // visible.
            override fun onFail() {
                val s = getString(R.string.glasses_common_tip1)
                CustomToastUtil.show(this@GlassesFragment2.context, s)
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
            }
        })

        EventMgr.getAiEnergyArrears().subscribe(this) {
            val event = it.first
            val amoundLeft = it.second
            // Only event 11 is handled, and only while the fragment is attached, since the dialog
            // needs mContext.
            if (event != 11) return@subscribe
            if (!isAdded) return@subscribe
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, amoundLeft).show()
        }

    }

    override fun onResume() {
        super.onResume()
        //防止多次请求
        if (!isFirstCheckUpdate && ServiceManager.getDeviceService().isConnected(model.mac)) {
            isFirstCheckUpdate = true
            mViewModel.checkUpdate(model)
        }
        DeviceBuryPointMgr.sendGlassesPageExposure()
    }

    private val mCallback = object : OnEventListener {
        // Dispatches on the identity of the event type. Types not listed here fall through without
        // effect.
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type === EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if (type === EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshBattery()
            } else if (type === EventType.TYPE_GLASSES_DATA_UPDATE) {
                // The payload must be a Bundle. Events whose mac differs from this device are
                // ignored; a missing mac becomes "" and never matches.
                val bundle = data as Bundle
                val mac = bundle.getString("mac") ?: ""
                if (mac == model.mac) {
                    val fileCount = bundle.getInt("value", 0)
                    mBinding.layoutGlassesFile.llFileImp.visibility =
                        if (fileCount > 0) View.VISIBLE else View.GONE
                    // With no sync running, the new count and start button are shown. During a
                    // sync the progress UI stays, and a positive count sets isCheckFile so
                    // onComplete re-queries afterwards.
                    if (GlassesFileSyncMgr.getProgress() == null) {
                        mBinding.layoutGlassesFile.tvFileImplTip.text =
                            getString(R.string.glasses_import_file, fileCount)
                        mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
                        mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                    } else {
                        if (fileCount > 0) isCheckFile = true
                    }
                }
            } else if (type === EventType.TYPE_NETWORK_SHARE_SWITCH) {
                mBinding.viewDeviceInfo.refreshShareNetworkState()
            } else if (type === EventType.TYPE_DEVICE_BT_STATUS) {
                // Code 1 hides the Bluetooth tip; any other code shows it.
                mBinding.clBtTip.visibility = if (code == 1) View.GONE else View.VISIBLE
                // Acts only while a live request from feature "173" is pending. The flag and the
                // 15 s timeout are cleared first, so a single status answer completes the request.
                if (isLiveGet) {
                    LoadingDialog.dismissLoading()
                    handler.removeCallbacks(liveOrderTimeout)
                    isLiveGet = false
                    //BT未连接
                    if (code != 1) {
                        // Without Bluetooth connected, live cannot start. The dialog offers the
                        // same vibrate-and-pair action as tvBtConnect.
                        GlassesLiveBtTipDialog(mContext) {
                            VibrationHelper.vibrate(context, 500)
                            val mac = BleUtil.computeBtMac(model.mac)
                            tryPairBt(mac)
                        }.show()
                        return
                    }
                    DevP2PMgr.queryWifiPermission {
                        Navigator.start(
                            mContext, "/glass/live2", bundleOf("mac" to model.mac, "name" to model.name)
                        )
                    }
                }
            }
        }
    }

    //长按录音辅助
    private val mRecordHelp: RecordTouchHelper by lazy {
        // Kind 0 (press) starts recording. Kind 1 with values 0, 2, 3 or 4 stops it; any other
        // kind-1 value leaves recording running.
        RecordTouchHelper(mContext) { kind, values ->
            val kind = kind as Int
            val values = values as Int
            if (kind == 0) {
                startRecord()
                refreshRecordUI(true)
            } else if (kind == 1) {
                if (values == 0) {
                    stopRecord()
                    refreshRecordUI(false)
                } else if (values == 2 || values == 3 || values == 4) {//移出区域
                    stopRecord()
                    refreshRecordUI(false)
                }
            }
        }
    }

    //通话中不允许录音，其余交给长按录音辅助处理
    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        // During a phone call nothing reaches the helper, so recording never starts. The toast
        // appears only on ACTION_DOWN, so one press produces one toast.
        val isDown = motionEvent.action == MotionEvent.ACTION_DOWN
        if (Util.isTelephonyCalling(mContext)) {
            if (!isDown) return
            CustomToastUtil.show(context, getString(R.string.sound_record_telephone_tip))
            return
        }
        // Blocks parent interception while the finger is down or moving, so scrolling parents
        // cannot steal the hold. Up and cancel events release it.
        v.parent.requestDisallowInterceptTouchEvent(
            motionEvent.action == MotionEvent.ACTION_DOWN || motionEvent.action == MotionEvent.ACTION_MOVE
        )
        mRecordHelp.handlerInput(motionEvent, v.width, v.height)
    }

    //录音
    private fun refreshRecordUI(isSpeak: Boolean) {
        // Swaps the record button background and shows the release hint while speaking.
        mBinding.ivRecord.setBackgroundResource(
            if (isSpeak) com.tormeria.module.glasses.R.drawable.ic_g_record_n
            else com.tormeria.module.glasses.R.drawable.ic_g_record_s
        )
        mBinding.llTouchUp.visibility = if (isSpeak) View.VISIBLE else View.GONE
    }

    private fun startRecord() {
        LogUtils.i(TAG, "startRecord")
        // Each recording gets a unique PCM file under the glasses record directory, named by the
        // current millisecond time.
        val audioPath = AppPath.getGlassesDir() + "record/audio_" + System.currentTimeMillis() + ".pcm"
        recordTimeStamp = System.currentTimeMillis()
        RecordManger.startRecord(
            104, mContext, audioPath
        ) { type, data, mMaxTime ->
            when (type as Int) {
                -1 -> LogUtils.i(TAG, "handlerRecord record audio fail")
                1 -> {
                    LogUtils.i(TAG, "record end")
                    // Type 1 marks the end of recording. A 3 500 ms recording reports 3 s, because
                    // useTime / 1000 is integer division; type -1 is only logged.
                    startAsr(audioPath)
                    //录音时长
                    val useTime = abs(System.currentTimeMillis() - recordTimeStamp)
                    DeviceBuryPointMgr.sendIconIcLiteracyEnter(1, useTime / 1000)
                }
            }
        }
    }

    private fun startAsr(audioPath: String) {
        LogUtils.i(TAG, "startAsr")
        // The loading dialog shown here is dismissed in transStreamCallback, on error codes -1 and
        // -2 or in parseAsr on code 1.
        LoadingDialog.showLoading(mContext)
        scope.launch {
            val languageId = withContext(Dispatchers.IO) {
                loadLanguageId()
            }
            // The language id is loaded on the IO dispatcher, and the stream is then started back
            // on the main scope with the recorded file.
            asr2Port.start(45, languageId.toString(), audioPath, transStreamCallback, 1, true)
        }
    }

    private val transStreamCallback = object : BaseCallback<TSTBean>() {
        override fun callback(code: Int, bean: TSTBean?) {
            LogUtils.i(TAG, "transStreamCallback $code ; $bean")
            // Codes other than -1, -2 and 1 are ignored, so the loading dialog stays up until one
            // of these arrives.
            when (code) {
                -1, -2 -> {
                    scope.launch {
                        LoadingDialog.dismissLoading()
                    }
                }

                1 -> {
                    scope.launch {
                        // A null bean or null text becomes "", which parseAsr treats as a failed
                        // recognition.
                        parseAsr(bean?.asr_results?.text ?: "")
                    }
                }
            }
        }
    }


    internal fun parseAsr(result: String) {
        // Dismissed first, so every path leaves no loading dialog stuck from startAsr.
        LoadingDialog.dismissLoading()
        if (TextUtils.isEmpty(result)) {
            LogUtils.i(TAG, "startAsr fail")
            return
        }
        LogUtils.i(TAG, "startAsr result: $result")
        // Creates the chat from the text, then pairs the same text with a screenshot of the
        // preview view for image analysis.
        GlassesChatMgr.createChat(result)
        EasyPlayerClient.captureScreenshot(mBinding.rtspPlayView, object : SimpleCallback<GlassesFragment2, Bitmap>(this) {
            override fun onCallback(code: Int, t: Bitmap) {
                GlassesIRMgr.startAnalyzeImages2(result,t)
            }
        })
        // The screenshot is requested before stopPreView tears the player down. The chat screen
        // opens after a 1 s loading pause posted on handler.
        stopPreView()
        LoadingDialog.showLoading(context)
        handler.postDelayed({
            LoadingDialog.dismissLoading()
            //录音结束打开界面
            Navigator.start(mContext, GlassesChatActivity::class.java)
        }, 1000)
    }


    private fun stopRecord() {
        LogUtils.i(TAG, "stopRecord")
        RecordManger.stopRecord()
    }


    /**
     * A connect event while resumed runs the update check and sets isFirstCheckUpdate, so onResume
     * does not repeat it. Any other state hides the BT tip and stops both previews.
     */
    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshConnectState()
        if (code == DeviceState.STATE_CONNECTED && isResumed) {
            mViewModel.checkUpdate(model)
            isFirstCheckUpdate = true
        }
        if (code != DeviceState.STATE_CONNECTED) {
            mBinding.clBtTip.visibility = View.GONE
            stopPreView()
            DevP2PMgr.stopShow()
        }
    }

    private fun showFeatures(list: List<FunctionComponentModel>) {
        // An empty list hides both the grid and the edit button, leaving the adapter's previous
        // items in place.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvFeatures.visibility = View.GONE
            mBinding.tvEditFeatures.visibility = View.GONE
            return
        }
        mBinding.rvFeatures.visibility = View.VISIBLE
        mBinding.tvEditFeatures.visibility = View.VISIBLE
        // The adapter and the edit listener are reattached on each call. The edit screen uses
        // request code 1001, which onActivityResult accepts.
        mBinding.rvFeatures.adapter = featureAdapter
        mBinding.tvEditFeatures.setOnClickListener {
            val bundle = buildBundle()
            val intent = Intent(mContext, GlassesFeatureEditActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1001)
        }
        featureAdapter.setList(list)
    }


    private fun showViewPageFeatures(list: List<FunctionComponentModel>) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.llVpFeatures.visibility = View.GONE
            return
        }
        mBinding.llVpFeatures.visibility = View.VISIBLE
        // Four features per page. For example, 10 features give pages of 4, 4 and 2, so three
        // fragments.
        val pageList = list.chunked(4)
        val fragments = pageList.map { page ->
            val bundle = Bundle()
            bundle.putParcelableArrayList("glasses_features", ArrayList(page))
            GlassesVPFeatureFragment().apply {
                arguments = bundle
                setClick {
                    stopPreView()
                    DevP2PMgr.stopShow()
                    featuresJump(it)
                }
            }
        }
        // A new adapter and a new fragment set are built on every call, replacing the previous
        // pages.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size

            override fun createFragment(position: Int): Fragment = fragments[position]
        }
        mBinding.vpFeatures.adapter = adapter
        mBinding.indicatorView.setupWithViewPager(mBinding.vpFeatures)
    }

    private fun featuresJump(feature: FunctionComponentModel) {
        // Codes in this list skip the connection check. All other codes, including the "-9" used
        // when jumpVo or jumpInfo is null, require a connected device.
        val connectAfter = listOf("134", "156", "158", "159")
        val jumpInfo = feature.jumpVo?.jumpInfo ?: "-9"
        //有些功能不需要连接
        if (!connectAfter.contains(jumpInfo)) {
            if (!checkConnect()) return
        }
        // A code with no branch does nothing here but is still reported at the end.
        when (jumpInfo) {
            "119" -> {
                Navigator.start(mContext, SelectCommActivity::class.java)
            }

            "61" -> {
                Navigator.start(mContext, "/jacket/meeting")
            }

            "90" -> {
                Navigator.start(mContext, "/devicePage/Schedule", buildBundle())
            }

            "155" -> {
                Navigator.start(mContext, JacketRobotActivity::class.java)
            }

            "134" -> {
                Navigator.start(mContext, GlassesAlbumActivity::class.java, buildBundle())
            }

            "135" -> {
                Navigator.start(mContext, GlassesRoutePlanActivity::class.java, buildBundle())
            }

            "137" -> {
                Navigator.start(mContext, FaceTransActivity::class.java)
            }

            "148" -> {
                Navigator.start(mContext, "/jacket/oneTrans")
            }

            "197" -> {
                Navigator.start(context, AppLLMActivity::class.java)
            }

            "149" -> {
                Navigator.start(mContext, "/ai/simInter")
            }

            "151" -> {
                val config = H5Config.Builder().setUrl(H5Host.getSoundClone(model.code))
                    .setTitle("声音克隆").build()
                ServiceManager.getH5Service().open(mContext, config)
            }

            "152" -> {
                val config = H5Config.Builder().setUrl(H5Host.getDub(model.code))
                    .setTitle("智能配音").build()
                ServiceManager.getH5Service().open(mContext, config)
            }

            "150" -> {
                Navigator.start(mContext, GlassesGuideActivity::class.java, buildBundle())
            }

            "156" -> {
                Navigator.start(
                    mContext, GlassesAlbumActivity::class.java, bundleOf(
                        "mac" to model.mac, "position" to 2
                    )
                )
            }

            "136" -> {
                Navigator.start(mContext, GlassesMusicActivity::class.java, buildBundle())
            }

            "158" -> {
                // Granted and denied end the same way. With overlay permission the audio screen
                // opens directly; otherwise the overlay settings page is launched, and if that
                // launch throws, the audio screen opens anyway.
                PermissionsManager.queryPermission(object :
                    PermissionsManager.Callback() {
                    override fun onGranted() {
                        if (RecordNotifyMgr.checkWindowPermission()) {
                            Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
                        } else {
                            try {
                                windowPermissionResultLauncher.launch(
                                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                                )
                            } catch (_: Exception) {
                                Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
                            }
                        }
                    }

                    override fun onDenied() {
                        if (RecordNotifyMgr.checkWindowPermission()) {
                            Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
                        } else {
                            try {
                                windowPermissionResultLauncher.launch(
                                    Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
                                )
                            } catch (_: Exception) {
                                Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
                            }
                        }

                    }
                }, *PermissionGroup.CONTACTS_PERMISSIONS)
            }

            "153" -> {
                Navigator.start(mContext, GlassesPPTActivity::class.java, buildBundle())
            }

            "154" -> {
                Navigator.start(mContext, GlassesWritingActivity::class.java, buildBundle())
            }

            "157" -> {
                Navigator.start(mContext, GlassesFilmEditHomeActivity::class.java, buildBundle())
            }

            "159" -> {
                Navigator.start(mContext, GlassesSettingsActivity::class.java, buildBundle())
            }

            "161" -> {
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().findBand()
                )
            }
            "162"->{
                val bundle = buildBundle()
                val intent = Intent(mContext, GlassesVPEditActivity::class.java)
                intent.putExtras(bundle)
                // Request code 999 is the lowest code onActivityResult accepts, so a RESULT_OK
                // from this screen reloads the features.
                startActivityForResult(intent, 999)
            }
            //直播
            "173" -> {
                //电量
                val power = CacheManager.getInt("battery_${model.mac}", 0)
                if (power <= 20) {
                    CustomToastUtil.show(context, getString(R.string.glasses_battery_tip))
                    return
                }
                LoadingDialog.showLoading(mContext)
                // Marks the live request so the next BT status event in mCallback finishes it. The
                // 15 s timeout only clears the loading dialog.
                isLiveGet = true
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().btStatus
                )
                handler.postDelayed(liveOrderTimeout, 15000)
            }
            "171" -> {
                Navigator.start(mContext, GlassesKeySettingsActivity::class.java, buildBundle())
            }
            "273"->{
                Navigator.start(mContext, OralEnglishActivity::class.java)
            }
            "268"->{
                Navigator.start(mContext,"/glasses/aiTimbre")
            }
        }
        // Reached after any branch, including unmatched codes. Early returns, such as the failed
        // connection check or the low battery in "173", skip it.
        DeviceBuryPointMgr.sendGlassesPageClick(jumpInfo)
    }

    private fun showActivityZone(data: List<BannerAdModel>) {
        // The merge result decides visibility: an empty list hides the title and the list.
        val list = ActivityZoneBannerMerge.merge(data)
        if (list.isEmpty()) {
            mBinding.rvActivity.visibility = View.GONE
            mBinding.tvActivity.visibility = View.GONE
            return
        }
        mBinding.rvActivity.visibility = View.VISIBLE
        mBinding.tvActivity.visibility = View.VISIBLE
        mBinding.rvActivity.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        // Items carrying the id -999 open the blind-box page instead of the transfer route.
        adapter.blindBoxAdId = -999
        mBinding.rvActivity.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            if (item.id == -999) {
                ActivityZoneBannerMerge.openBlindBoxH5(mContext)
                return@setOnItemClickListener
            }
            val bundle = Bundle()
            // Other items pass their jumpVo to the transfer page, which performs the actual jump.
            bundle.putSerializable("model", item.jumpVo)
            Navigator.start(mContext, "/appPage/transfer", bundle)
        }
        adapter.setNewInstance(list)
    }

    private fun showPreview(isShow: Boolean) {
        // Preview and AI entry are mutually exclusive. The record bar and placeholder appear only
        // with the preview.
        mBinding.clPreview.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.clAiView.visibility = if (isShow) View.GONE else View.VISIBLE
        mBinding.llRecord.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.viewPlaceholder.visibility = if (isShow) View.VISIBLE else View.GONE
    }


    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // Keeps a single update dialog on screen; repeated results while one is showing are
        // dropped.
        if (updateDialog?.isShowing == true) return
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    //眼镜会员处理
    private fun memberDialog(status: Int) {
        // Status 1 and 2 show fixed texts and a button leading to the VIP page. Any other status
        // is formatted into the message, for example 7, and the confirm button calls giftVip
        // instead.
        val content = when (status) {
            1 -> getString(R.string.glasses_common_tip14)
            2 -> getString(R.string.glasses_common_tip15)
            else -> getString(R.string.glasses_obtain_member, status)
        }
        val btnText = when (status) {
            1, 2 -> getString(R.string.tip_21_0721_15)
            else -> getString(R.string.glasses_d_receive)
        }
        val builder = BaseCommonDialog.Builder(mContext)
        mDelDialog?.dismiss()
        mDelDialog = builder.addContentViewRoot(com.tormeria.module.glasses.R.layout.dialog_member_tip).setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setTextContentTitle(com.tormeria.module.glasses.R.id.tv_tips, content)
            .setTextContentTitle(com.tormeria.module.glasses.R.id.tv_dialog_confirm, btnText)
            .setDialogBackground(com.tormeria.commonui.R.color.transparent)
            .setBottomLayoutVisible(View.GONE).addViewOnclick(com.tormeria.module.glasses.R.id.tv_dialog_confirm) {
                mDelDialog?.dismiss()
                if (status <= 2) {
                    Navigator.start(mContext, "/appPage/vip")
                } else {
                    mViewModel.giftVip()
                }
            }.addViewOnclick(com.tormeria.module.glasses.R.id.iv_close) {
                mDelDialog?.dismiss()
            }.builder()
        mDelDialog?.show()
        // Called after show so the popup is recorded for the view model.
        mViewModel.savePop()
    }

    /**
     * Fires 15 s after a live request without a BT status answer. isLiveGet stays true, so a later
     * status event still completes the live flow.
     */
    private val liveOrderTimeout = Runnable {
        LogUtils.w(TAG, "liveOrderTimeout")
        LoadingDialog.dismissLoading()
    }

    override fun onStart() {
        super.onStart()
        // Resumes only a player created by startPreView. Once stopPreView nulls it, this does
        // nothing.
        mEasyPlayer?.resume()
    }

    override fun onStop() {
        super.onStop()
        mEasyPlayer?.pause()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only codes 999 and above with RESULT_OK pass. Both 999 (view-pager edit) and 1001 (grid
        // edit) reload the features 300 ms later.
        if (requestCode < 999 || resultCode != Activity.RESULT_OK) {
            return
        }
        handler.postDelayed({
            val mac = model.mac
            mViewModel.getGlassesFeature(mac,true)
        }, 300)
    }


    /**
     * Registered in a property initializer, as the Activity Result API needs registration before
     * the fragment starts. The result is not inspected, and the audio screen opens either way.
     */
    private val windowPermissionResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops streams before removing callbacks and listeners, so no later event can touch the
        // destroyed views through these registrations.
        stopPreView()
        DevP2PMgr.stopShow()
        handler.removeCallbacksAndMessages(null)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        mEasyPlayer = null
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        GlassesFileSyncMgr.unregister(this)
        DevP2PMgr.unregister(this)
    }

    private fun startPreView(ip: String) {
        // A fresh player is bound to rtspPlayView for each preview, and the previous one was
        // released by stopPreView.
        mEasyPlayer = EasyPlayerClient(mContext, mBinding.rtspPlayView, null, null, null)
        // Streams from port 554 of the P2P address, with audio disabled right after.
        mEasyPlayer?.play("rtsp://${ip}:554/vs0?aspect_ratio=16_9&type=0")
        mEasyPlayer?.setAudioEnable(false)
        mEasyPlayer?.setPlayerStateCallback(easyPlayerListener)
        // The loading overlay is hidden as soon as playback is requested. The state callback hides
        // it again on state 1.
        mBinding.llPreviewLoading.visibility = View.GONE
    }

    private val easyPlayerListener =
        object : SimpleCallback<GlassesFragment2, Any>(this) {
            // The player reports its state boxed as a Number, and it is narrowed to Int for the
            // overload below.
            override fun onCallback(code: Int, o: Any) {
                onCallback(code, (o as Number).toInt())
            }

            fun onCallback(code: Int, state: Int) {
                LogUtils.i(TAG, "onPlayStateChanged state: $state")
                // State 1 hides the loading overlay. States -1 and -2 stop both the local player
                // and the device stream, and other states are only logged.
                when (state) {
                    1 -> {
                        mBinding.llPreviewLoading.visibility = View.GONE
                    }

                    -1, -2 -> {
                        stopPreView()
                        DevP2PMgr.stopShow()
                    }
                }
            }

        }


    private fun stopPreView() {
        LogUtils.i(TAG, "stopPreView")
        // This stamp is what the AI-view click guard compares against.
        closePreTime = System.currentTimeMillis()
        showPreview(false)
        mEasyPlayer?.stop()
        mEasyPlayer = null
        // Re-shows the loading overlay so the next preview starts behind it.
        mBinding.llPreviewLoading.visibility = View.VISIBLE
    }

    private fun checkConnect(): Boolean {
        // Shows the not-connected toast as a side effect, so callers just return on false.
        if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
            CustomToastUtil.show(context, getString(R.string.device_not_connect))
            return false
        }
        return true
    }

    /**
     * Exceptions are logged and swallowed. These include an invalid mac from getRemoteDevice and a
     * missing Bluetooth adapter.
     */
    fun tryPairBt(mac: String) {
        LogUtils.i(TAG, "tryPairBt mac: $mac")
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            //默认有权限
            @SuppressLint("MissingPermission") val remoteDevice = bluetoothAdapter.getRemoteDevice(mac)
            // The bond attempt result is only logged. The reconnect command depends on whether the
            // mac already sits in the bonded set.
            val isSuccess = ClsUtils.createBond(remoteDevice.javaClass, remoteDevice)
            LogUtils.i(TAG, "pair isSuccess: $isSuccess")
            val bondDevices = bluetoothAdapter.bondedDevices
            // With no bonded devices no reconnect command is sent.
            if (bondDevices.isEmpty()) return
            val iterator = bondDevices.iterator()
            //命令尝试再次连接BT
            while (iterator.hasNext()) {
                val item = iterator.next()
                //默认有权限
                if (item.address == mac) {
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService().sendBtReconnect()
                    )
                    break
                }
            }
        } catch (t: Exception) {
            LogUtils.e(TAG, "pair error")
        }
    }

    private val p2pCallback = object : DevP2PMgr.OnP2PCallback {
        // Routes by p2pFlag: 1 starts the preview, 2 downloads files, and 0 only dismisses the
        // loading dialog. The flag is cleared afterwards, so each link start is used once.
        override fun onConnectSuccess(ads: String) {
            LoadingDialog.dismissLoading()
            if (p2pFlag == 1) {
                showPreview(true)
                startPreView(ads)
            } else if (p2pFlag == 2) {
                GlassesFileSyncMgr.downloadFilesByIp(ads)
            }
            p2pFlag = 0
        }

        override fun onConnectFail() {
            LoadingDialog.dismissLoading()
            // Any failed link opens the dialog route with type 5, whichever action requested it.
            Navigator.start(
                mContext, "/glasses/dialog", bundleOf("type" to 5)
            )
            p2pFlag = 0
        }

        override fun onDisconnect() {
            // Hides the preview panels and clears the flag. The player object itself is left to
            // stopPreView.
            showPreview(false)
            p2pFlag = 0
        }
    }

    private fun buildBundle(): Bundle {
        // Feature screens receive only the device mac.
        return bundleOf("mac" to model.mac)
    }
}
