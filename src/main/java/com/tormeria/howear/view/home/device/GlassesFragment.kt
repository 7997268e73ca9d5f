/*
 * Shows the home page for one pair of glasses: device info with connection, battery, Wi‑Fi and
 * Bluetooth state, a feature grid and a paged feature strip, activity banners, file-import
 * progress, a live video preview and a hold-to-talk recorder. initData reads the DeviceModel and
 * registers listeners, initViews wires the controls, loadData asks the view model and the device
 * for data, and addObserve routes LiveData and event-bus results into the show methods. When
 * DeviceDao.isSupport(model, 260) is true, preview and file import go through the DevApMgr access
 * point, with connectType recording what to start once it connects; otherwise they go through
 * GlassesNetCheck and its two callbacks. Recording follows this path: touch to RecordTouchHelper,
 * then RecordManger, the streaming ASR port, and parseAsr, which opens the chat screen. onDestroy
 * undoes every registration made here.
 */
package com.tormeria.howear.view.home.device

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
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
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ClsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.VibrationHelper
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.DevApWifiTipDialog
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
import com.tormeria.commponent.module.device.glasses.GlassesNetCheck
import com.tormeria.commponent.module.device.work.devNet.DevApMgr
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.feature.device.oral.english.OralEnglishActivity
import com.tormeria.howear.databinding.FragmentGlassesBinding
import com.tormeria.howear.view.device.home.ActivityZoneBannerMerge
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import com.tormeria.howear.view.home.device.viewmodel.GlassesDeviceViewModel
import com.tormeria.module.ai.appllm.AppLLMActivity
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.glasses.R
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
import com.tormeria.module.glasses.fragment.GlassesVPFeatureFragment
import com.tormeria.module.glasses.handler.GlassesChatMgr
import com.tormeria.module.glasses.handler.GlassesIRMgr
import com.tormeria.module.glasses.handler.GlassesSettingsMgr
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Depends on the base class calling initData before initViews, loadData and addObserve, because
 * those three read the lateinit model.
 */
class GlassesFragment : BaseFragment<GlassesDeviceViewModel, FragmentGlassesBinding>() {
    /**
     * Main-dispatcher coroutine scope that launches the ASR request and brings ASR results back to
     * the UI thread before parseAsr touches views.
     */
    private val scope = MainScope()
    /**
     * Main-looper handler for the delayed device queries, the deferred file recount and the
     * feature reload; onDestroy clears every pending post with removeCallbacksAndMessages(null).
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * A single adapter instance that showFeatures reattaches to rvFeatures on each emission; its
     * click listener is set once in initViews.
     */
    private val featureAdapter = GlassesFeatureAdapter()

    /**
     * Assigned only in initData from the "deviceModel" argument. Every mac-based lookup, callback
     * and click handler reads it, so any use before initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var model: DeviceModel

    /**
     * Set when a data-update event reports pending files while a sync is already running.
     * onComplete then schedules a fresh file count. Clicking import clears it, because that import
     * covers the pending files.
     */
    private var isCheckFile = false
    /**
     * Wall-clock start of the current recording. startRecord uses it to report the duration in
     * whole seconds.
     */
    private var recordTimeStamp: Long = 0
    /**
     * Records why the AP link was opened: 0 for nothing, 1 for a file download, 2 for the video
     * preview. A button sets it before DevApMgr.start, onConnectSuccess consumes it and resets it
     * to 0, and onConnectFail only reacts to 1 or 2.
     */
    private var connectType: Int = 0

    /**
     * Kept so showUpdateDialog can skip a new update dialog while the previous one is still
     * showing.
     */
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * The member/gift dialog. memberDialog dismisses it before building a replacement, so only one
     * is open at a time.
     */
    private var mDelDialog: BaseCommonDialog? = null
    private val asr2Port = AiPortFactory.createASRStream2()

    /**
     * Read lazily from the arguments and false when absent. When true, a successful unbind
     * finishes the host activity.
     */
    private val isDeviceDetail: Boolean by lazy {
        arguments?.getBoolean("isDeviceDetail") ?: false
    }

    /**
     * Streaming ASR result handler. Code 1 carries the recognized text, codes -1 and -2 are turned
     * into an empty result so parseAsr still clears the loading dialog, and other codes are only
     * logged. Both handled branches hop onto the main scope before touching UI.
     */
    private val transStreamCallback = object : BaseCallback<TSTBean>() {
        override fun callback(code: Int, bean: TSTBean?) {
            LogUtils.i(TAG, "transStreamCallback $code ; $bean")
            when (code) {
                1 -> {
                    // A missing bean or text becomes an empty string, which parseAsr treats the
                    // same as a failure.
                    val text = bean?.asr_results?.text ?: ""
                    scope.launch {
                        parseAsr(text)
                    }
                }

                -1, -2 -> {
                    scope.launch {
                        parseAsr("")
                    }
                }
            }
        }
    }

    /**
     * Video stream status and frame handler. Every code dismisses the loading dialog first. Code 1
     * shows the preview panel, -1 hides it, -2 hides it and shows a toast, -3 stops the socket,
     * and 2 delivers one frame of bytes.
     */
    private val videoCallback = object : SimpleCallback<GlassesFragment, ByteArray>(this) {
        override fun onCallback(code: Int, t: ByteArray?) {
            LoadingDialog.dismissLoading()
            when (code) {
                1 -> showPreview(true)
                -1 -> showPreview(false)
                -2 -> {
                    showPreview(false)
                    val msg = getString(com.tormeria.commonui.R.string.glasses_common_tip13)
                    CustomToastUtil.show(context, msg)
                }

                -3 -> {
                    DevSocketMgr.stop()
                }

                2 -> {
                    // Only the first frame after showPreview(true) finds the overlay visible, so
                    // the hide is posted through the main-looper handler once, not on every frame.
                    if (mBinding.llPreviewLoading.visibility == View.VISIBLE) {
                        handler.post {
                            mBinding.llPreviewLoading.visibility = View.GONE
                        }
                    }
                    t?.let {
                        // The raw frame bytes go straight to the surface view; a null payload is
                        // skipped.
                        mBinding.surfaceView.postFrame(t)
                    }
                }
            }
        }
    }

    /**
     * Access-point link events, used only on the isSupport(model, 260) path. onOpenSuccess just
     * clears the loading dialog, and onClose does nothing.
     */
    private val apNetCallback = object : DevApMgr.OnApCallback {
        override fun onOpenSuccess() {
            LoadingDialog.dismissLoading()
        }

        override fun onConnectSuccess() {
            // The connection itself says nothing about why it was opened, so connectType picks the
            // follow-up: 1 starts downloading files for this mac, 2 starts the video socket.
            // Either way the loading dialog stays up until the sync or video callbacks dismiss it.
            if (connectType == 1) {
                LoadingDialog.showLoading(mContext)
                GlassesFileSyncMgr.downloadFiles(model.mac)
            } else if (connectType == 2) {
                LoadingDialog.showLoading(mContext)
                DevSocketMgr.start(model.mac)
            }
            // Reset so that a later AP connection started elsewhere does not repeat the download
            // or preview.
            connectType = 0
        }

        override fun onConnectFail() {
            // Shows the failure toast only when this fragment started the attempt; connectType is
            // left as is here, so it stays set until the next success or button press.
            if (connectType == 1 || connectType == 2) {
                LoadingDialog.dismissLoading()
                val msg = getString(com.tormeria.commonui.R.string.glasses_common_tip2)
                CustomToastUtil.show(context, msg)
            }
        }

        override fun onClose() {

        }
    }

    /**
     * Result of the network check on the non-AP preview path. Code 0 starts the video socket and
     * leaves the loading dialog for videoCallback to dismiss. Every other code dismisses it: -3
     * shows a toast, while -1, -2 and -4 open the /glasses/dialog route with type 1, 2 or 3. Any
     * other non-zero code opens that route with an empty bundle.
     */
    private val checkNetCallback = object : SimpleCallback<GlassesFragment, Any>(this) {
        override fun onCallback(code: Int, t: Any?) {
            if (code == 0) {
                DevSocketMgr.start(model.mac)
                return
            }
            LoadingDialog.dismissLoading()
            if (code == -3) {
                val msg = getString(com.tormeria.commonui.R.string.glasses_common_tip2)
                CustomToastUtil.show(context, msg)
                return
            }
            val data = Bundle()
            when (code) {
                -1 -> data.putInt("type", 1)
                -2 -> {
                    data.putInt("type", 2)
                    // Only the type 2 dialog also receives the device mac.
                    data.putString("mac", model.mac)
                }

                -4 -> data.putInt("type", 3)
            }
            Navigator.start(mContext, "/glasses/dialog", data)
        }
    }

    /**
     * Same code mapping as checkNetCallback, but success starts a file download instead of the
     * video socket. The loading dialog is then dismissed by the GlassesFileSyncMgr onStart
     * callback.
     */
    private val checkNetCallback2 = object : SimpleCallback<GlassesFragment, Any>(this) {
        override fun onCallback(code: Int, t: Any?) {
            if (code == 0) {
                GlassesFileSyncMgr.downloadFiles(model.mac)
                return
            }
            LoadingDialog.dismissLoading()
            if (code == -3) {
                val msg = getString(com.tormeria.commonui.R.string.glasses_common_tip2)
                CustomToastUtil.show(context, msg)
                return
            }
            val data = Bundle()
            when (code) {
                -1 -> data.putInt("type", 1)
                -2 -> {
                    data.putInt("type", 2)
                    data.putString("mac", model.mac)
                }

                -4 -> data.putInt("type", 3)
            }
            Navigator.start(mContext, "/glasses/dialog", data)
        }
    }

    /**
     * Routes device-service events, registered in initData for six event types. Glasses-specific
     * events carry a Bundle and are ignored unless its "mac" matches this fragment's device.
     */
    private val mCallback = object : OnEventListener {

        override fun onEvent(type: EventType, code: Int, data: Any?) {
            LogUtils.i(TAG, "$type---$code---$data")
            when (type) {
                EventType.TYPE_DEVICE_STATE -> {
                    // The state code is passed on so refreshConnectState can tell the connected
                    // case from every other state.
                    refreshConnectState(code)
                }

                EventType.TYPE_DEVICE_BATTERY -> {
                    mBinding.viewDeviceInfo.refreshBattery()
                }

                EventType.TYPE_DEVICE_VOLUME -> {}

                EventType.TYPE_GLASSES_DATA_UPDATE -> {
                    // The payload is cast without a check, so a non-Bundle payload throws
                    // ClassCastException; a missing mac becomes "" and never matches.
                    data as Bundle
                    val mac = data.getString("mac") ?: ""
                    if (mac == model.mac) {
                        val size = data.getInt("value", 0)
                        LogUtils.i("StrongStrong", "TYPE_GLASSES_DATA_UPDATE size == $size")
                        // size is the pending file count shown in the import tip; 0 hides the
                        // whole import section.
                        mBinding.layoutGlassesFile.llFileImp.visibility =
                            if (size > 0) View.VISIBLE else View.GONE
                        val currPause = GlassesFileSyncMgr.progress
                        // A null progress means no sync is running, so the start button and the
                        // count are shown. During a sync the progress UI is left alone, and a
                        // positive count only marks isCheckFile. For example, 5 new files mid-sync
                        // leads onComplete to post syncFileCount(0) after 2000 ms.
                        if (currPause == null) {
                            mBinding.layoutGlassesFile.tvFileImplTip.text =
                                getString(com.tormeria.commonui.R.string.glasses_import_file, size)
                            mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
                            mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                        } else {
                            if (size > 0) {
                                isCheckFile = true
                            }
                        }
                    }
                }

                EventType.TYPE_GLASSES_WIFI_STATE -> {
                    data as Bundle
                    val mac = data.getString("mac") ?: ""
                    if (mac == model.mac) {
                        // The Wi‑Fi indicator comes from whether GlassesSettingsMgr has a stored
                        // Wi‑Fi entry for this mac, not from the event payload.
                        val wifi = GlassesSettingsMgr.getWifi(model.mac)
                        mBinding.viewDeviceInfo.refreshWifiState(wifi != null)
                    }
                }

                EventType.TYPE_DEVICE_BT_STATUS ->{
                    // Code 1 means Bluetooth audio is connected and hides the connect tip; any
                    // other code shows it.
                    val state = code == 1
                    mBinding.clBtTip.visibility = if (state) View.GONE else View.VISIBLE
                }

                else -> {}
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Replaces the inflated root's layout params so the page always fills its container in
        // both directions.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        view?.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return view
    }

    override fun initData() {
        super.initData()
        // Requires a serialized DeviceModel under "deviceModel"; if it is missing, the cast of
        // null to the non-null type throws NullPointerException.
        model = arguments?.getSerializable("deviceModel") as DeviceModel

        // The same mCallback instance is unregistered in onDestroy, so it must not be swapped for
        // a new object.
        ServiceManager.getDeviceService().registerListener(
            mCallback, EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY, EventType.TYPE_DEVICE_VOLUME,
            EventType.TYPE_GLASSES_DATA_UPDATE, EventType.TYPE_GLASSES_WIFI_STATE,
            EventType.TYPE_DEVICE_BT_STATUS
        )
        // Both registrations are keyed by this fragment and removed with unregister(this) in
        // onDestroy.
        DevSocketMgr.registerVideoCallback(this, videoCallback)
        DevApMgr.registerCallback(this, apNetCallback)
    }

    override fun initViews() {
        super.initViews()
        // Fills the info header from the cached model before any device event arrives.
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.layoutGlassesFile.llFileImp.visibility = View.GONE
        // Runs the shared refresh once so the connection, Wi‑Fi and Bluetooth-tip views start in a
        // consistent state.
        refreshConnectState(0)
        showFloatView()

        // Opens the preview. The checks run in order: connection, cached battery, then the path.
        // The battery is read from the cache with a default of 0, so an unknown level counts as
        // low: 20 is rejected and 21 passes.
        mBinding.clAiView.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            val battery = CacheManager.getInt("battery_" + model.mac, 0)
            if (battery <= 20) {
                val msg = getString(com.tormeria.commonui.R.string.glasses_battery_tip)
                CustomToastUtil.show(context, msg)
                return@setOnClickListener
            }
            // The AP path needs the phone's Wi‑Fi turned on; if it is off, the type 4 dialog opens
            // instead. The tip dialog's confirm sets connectType to 2 before starting the AP, so
            // onConnectSuccess knows to start the video socket.
            if (DeviceDao.isSupport(model, 260)) {
                val wifiManager =
                    context!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (!wifiManager.isWifiEnabled) {
                    Navigator.start(
                        context,
                        "/glasses/dialog",
                        bundleOf(
                            "type" to 4
                        )
                    )
                    return@setOnClickListener
                }

                DevApWifiTipDialog(mContext) {
                    LoadingDialog.showLoading(mContext)
                    connectType = 2
                    DevApMgr.start()
                    DevApMgr.startPreview()
                }.show()
            } else {
                // The non-AP path shows loading and hands control to checkNetCallback.
                LoadingDialog.showLoading(mContext)
                GlassesNetCheck.startCheckNet(checkNetCallback)
            }
            // Sent after the connection and battery checks pass, unless Wi‑Fi was off on the AP
            // path; it does not wait for the tip dialog to be confirmed.
            DeviceBuryPointMgr.sendGlassesPageClick("133")
        }

        mBinding.clPreview.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            // Tapping the live preview opens the chat screen only for devices without the 260
            // capability.
            if (!DeviceDao.isSupport(model, 260)) {
                Navigator.start(mContext, GlassesChatActivity::class.java)
                DeviceBuryPointMgr.sendIconIcLiteracyEnter(0, 0)
            }
        }
        mBinding.flPreviewClose.setOnClickListener {
            // Stops both the AP preview and the socket stream; the panels are not switched back
            // here.
            DevApMgr.closePreview()
            DevSocketMgr.stop()
            DeviceBuryPointMgr.sendIconIcLiteracyClick()
        }

        // Two-column grid with 8 dp spacing both ways, converted to pixels for the decoration.
        val itemDecoration =
            GridSpacingItemDecoration(2, UIHelper.dp2px(8f), UIHelper.dp2px(8f))
        mBinding.rvFeatures.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvFeatures.addItemDecoration(itemDecoration)
        featureAdapter.setOnItemClickListener { adapter, view, position ->
            DevSocketMgr.switchFunction()
            val feature = featureAdapter.getItem(position)
            featuresJump(feature)
        }

        // Posted so it runs on a later main-loop pass. Both panels get a 16:9 box from the window
        // width minus 16 dp, using integer division before the multiply: with 1032 px, 1032/16 =
        // 64 and 64*9 = 576 px high.
        Handler(Looper.getMainLooper()).post {
            val windowWidth = UIHelper.getWindowWidth(mContext) - UIHelper.dp2px(16f)
            val height = windowWidth / 16 * 9
            UIHelper.setViewSize(mBinding.clPreview, windowWidth, height)
            UIHelper.setViewSize(mBinding.clAiView, windowWidth, height)
        }

        // Always consumes the touch, so every gesture goes to checkRecordState and the view never
        // gets click events.
        mBinding.ivRecord.setOnTouchListener { v, event ->
            checkRecordState(v, event)
            true
        }
        mBinding.ivChatHistory.setOnClickListener {
            if (!checkConnect()) {
                return@setOnClickListener
            }
            Navigator.start(mContext, GlassesHistoryListActivity::class.java)
        }

        mBinding.layoutGlassesFile.tvFileImplStart.setOnClickListener {
            // Ignores repeat taps on the same view within 800 ms.
            if (!DebouncingUtils.isValid(mBinding.layoutGlassesFile.tvFileImplStart, 800)) {
                LogUtils.w(TAG, "override fast click")
                return@setOnClickListener
            }

            if (!checkConnect()) {
                return@setOnClickListener
            }
            // Same rule as the preview button: a missing cached battery reads as 0 and blocks the
            // import.
            val battery = CacheManager.getInt("battery_" + model.mac, 0)
            if (battery <= 20) {
                val msg = getString(com.tormeria.commonui.R.string.glasses_battery_tip)
                CustomToastUtil.show(context, msg)
                return@setOnClickListener
            }

            isCheckFile = false
            if (DeviceDao.isSupport(model, 260)) {
                val wifiManager =
                    context!!.getSystemService(Context.WIFI_SERVICE) as WifiManager
                if (!wifiManager.isWifiEnabled) {
                    Navigator.start(
                        context,
                        "/glasses/dialog",
                        bundleOf(
                            "type" to 4
                        )
                    )
                    return@setOnClickListener
                }
                DevApWifiTipDialog(mContext) {
                    LoadingDialog.showLoading(mContext)
                    // Set before DevApMgr.start so onConnectSuccess starts the file download.
                    connectType = 1
                    DevApMgr.start()
                    DevApMgr.startFile()
                }.show()
            } else {
                LoadingDialog.showLoading(mContext)
                // The non-AP path switches the device function before the network check, whose
                // result arrives in checkNetCallback2.
                DevSocketMgr.switchFunction()
                GlassesNetCheck.startCheckNet(checkNetCallback2)
            }
        }

        // Restores the progress UI for a sync that began before this view existed. progress.first
        // is the bar value, second the finished count and third the total, matching onProgress's
        // argument order.
        val currPause = GlassesFileSyncMgr.progress
        if (currPause != null) {
            mBinding.layoutGlassesFile.llFileImp.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.GONE
            LogUtils.i("StrongStrong", "GlassesFileSyncMgr.getProgress() size == ${currPause.third}")
            mBinding.layoutGlassesFile.tvFileImplTip.text =
                getString(com.tormeria.commonui.R.string.glasses_import_file, currPause.third)
            mBinding.layoutGlassesFile.pbFileImplProgress.progress = currPause.first
            mBinding.layoutGlassesFile.tvFileImplProgress.text = "${currPause.second}/${currPause.third}"
        }

        mBinding.llGLog.setOnClickListener {
            Navigator.start(mContext, "/appPage/help")
        }

        mBinding.llGTutorials.setOnClickListener {
            ServiceManager.getH5Service().open(
                context,
                H5Config.Builder()
                    .setUrl(H5Host.getGlassesFaq())
                    .build()
            )
        }
        mBinding.llGIssue.setOnClickListener {
            ServiceManager.getH5Service().open(
                context,
                H5Config.Builder()
                    .setUrl(H5Host.getGlassesFaq2())
                    .build()
            )
        }

        mBinding.llKeepAlive.setOnClickListener {
            KeepAliveUtils.jumpPage(context)
        }

        mBinding.tvBtConnect.setOnClickListener {
            // Vibrates for 500 ms on every tap, before the wear check.
            VibrationHelper.vibrate(context, 500)
            // A cached wear status of 0, which is also the default when nothing is cached, means
            // the glasses are not worn, so pairing is refused with a tip.
            val wearStatus = CacheManager.getInt("wear_status_" + model.mac, 0)
            if (wearStatus == 0) {
                val msg = getString(com.tormeria.commonui.R.string.glasses2_wear_tip)
                CustomToastUtil.show(context, msg)
                return@setOnClickListener
            }
            // Pairing targets the classic Bluetooth address that BleUtil derives from the stored
            // mac, not the stored mac itself.
            val mac = BleUtil.computeBtMac(model.mac)
            tryPairBt(mac)
        }

        // Queries Bluetooth status 3 s after setup; the reply comes back as TYPE_DEVICE_BT_STATUS
        // and drives clBtTip.
        handler.postDelayed({
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().btStatus)
        }, 3000)

        // On 260-capable devices the AI panel's label switches to the preview text and the chat
        // history entry is hidden.
        if (DeviceDao.isSupport(model, 260)) {
            mBinding.tvAiViewStart.text = getString(com.tormeria.commonui.R.string.glasses_open_preview)
            mBinding.ivChatHistory.visibility = View.GONE
        }
    }

    override fun loadData() {
        super.loadData()
        // Each request answers asynchronously: features through the LiveData observed in
        // addObserve, and the file count and Wi‑Fi state through mCallback events.
        mViewModel.getGlassesFeature(model.mac, true)

        mViewModel.requestActivityZone(47)

        ServiceManager.getGlassesAiService().syncFileCount(0)

        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().wifiState)
    }

    override fun addObserve() {
        super.addObserve()
        // Only common event 7 is handled; it refreshes the device name, and all other values are
        // ignored.
        EventMgr.getCommonEvent().subscribe(this) {
            when (it) {
                7 -> {
                    mBinding.viewDeviceInfo.refreshDeviceName()
                }
            }
        }

        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            // Loading is dismissed for every unbind result. An empty payload stops there, while a
            // non-empty one shows the success toast and closes the detail screen.
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) {
                return@subscribe
            }
            val msg = StringUtils.getString(com.tormeria.commonui.R.string.tip19)
            CustomToastUtil.show(context, msg)
            if (isDeviceDetail) {
                activity?.finish()
            }
        }

        mViewModel.getUpdateLiveData().observe(this) {
            // Null update results are dropped, so no dialog appears.
            it ?: return@observe
            showUpdateDialog(it)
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
        // Drives the import section during a sync. onStart takes over from the loading dialog
        // shown when the download was requested. onComplete and onFail both close the AP file
        // channel.
        GlassesFileSyncMgr.register(this, object : GlassesFileSyncMgr.Callback {
            override fun onStart() {
                LoadingDialog.dismissLoading()
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.VISIBLE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.GONE
            }

            override fun onProgress(currProgress: Int, currCount: Int, totalCount: Int) {
                mBinding.layoutGlassesFile.pbFileImplProgress.progress = currProgress
                mBinding.layoutGlassesFile.tvFileImplProgress.text =
                    "${currCount}/${totalCount}"
            }

            override fun onComplete() {
                mBinding.layoutGlassesFile.apply {
                    flFileImplProgress.visibility = View.GONE
                    tvFileImplStart.visibility = View.VISIBLE
                    // Completion hides the whole import section, whereas onFail keeps it visible
                    // with the start button so the user can retry.
                    llFileImp.visibility = View.GONE
                }
                if (isCheckFile) {
                    LogUtils.i(TAG, "GlassesFileSyncMgr onComplete isCheckFile == true")
                    // Waits 2 s after completion before asking for a new file count, which then
                    // reaches mCallback as a data-update event.
                    handler.postDelayed({
                        isCheckFile = false
                        ServiceManager.getGlassesAiService().syncFileCount(0)
                    }, 2000)

                }
                DevApMgr.closeFile()
            }

            override fun onFail() {
                val msg = getString(com.tormeria.commonui.R.string.glasses_common_tip1)
                CustomToastUtil.show(context, msg)
                mBinding.layoutGlassesFile.apply {
                    flFileImplProgress.visibility = View.GONE
                    tvFileImplStart.visibility = View.VISIBLE
                }
                DevApMgr.closeFile()
            }
        })

        EventMgr.getAiEnergyArrears().subscribe(this) {
            val type = it.first
            val msg = it.second
            // Only type 11 arrears are handled here, and only while attached, since the dialog
            // needs a live context.
            if (type != 11) {
                return@subscribe
            }
            if (!isAdded) {
                return@subscribe
            }
            val tipDialog = ServiceManager.getAiPayService().getEnergyTipDialog(
                mContext,
                msg
            )
            tipDialog.show()
        }
    }

    /**
     * Limits onResume to one automatic update check; refreshConnectState also sets it when it runs
     * a check on reconnect.
     */
    private var isFirstCheckUpdate = false

    override fun onResume() {
        super.onResume()
        if (!isFirstCheckUpdate) {
            // The check is postponed while disconnected; a later connect event runs it through
            // refreshConnectState.
            if (ServiceManager.getDeviceService().isConnected(model.mac)) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
        DeviceBuryPointMgr.sendGlassesPageExposure()
    }

    /**
     * Refreshes the header from the current state. On STATE_CONNECTED it runs an update check if
     * resumed and queries Bluetooth status after 3 s. Any other code hides the Bluetooth tip and
     * tears down the AP preview and the video socket, so a dropped link never leaves a stream
     * running.
     */
    private fun refreshConnectState(code: Int) {
        showFloatView()
        mBinding.viewDeviceInfo.refreshConnectState()
        val wifi = GlassesSettingsMgr.getWifi(model.mac)
        mBinding.viewDeviceInfo.refreshWifiState(wifi != null)
        refreshVolume()
        if (code == DeviceState.STATE_CONNECTED) {
            if (isResumed) {
                mViewModel.checkUpdate(model)
                isFirstCheckUpdate = true
            }

            handler.postDelayed({
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().btStatus)
            }, 3000)
        }
        if (code != DeviceState.STATE_CONNECTED) {
            mBinding.clBtTip.visibility = View.GONE
            DevApMgr.closePreview()
            DevSocketMgr.stop()
        }
    }

    private fun showFeatures(list: List<FunctionComponentModel>) {
        // An empty or null list hides both the grid and its edit entry.
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvFeatures.visibility = View.GONE
            mBinding.tvEditFeatures.visibility = View.GONE
            return
        }
        mBinding.rvFeatures.visibility = View.VISIBLE
        mBinding.tvEditFeatures.visibility = View.VISIBLE
        // The adapter and edit listener are set again on every emission; the editor's request code
        // 1001 is caught by onActivityResult's >= 999 check.
        mBinding.rvFeatures.adapter = featureAdapter
        mBinding.tvEditFeatures.setOnClickListener {
            val data = buildBundle()
            val intent = Intent(mContext, GlassesFeatureEditActivity::class.java).apply {
                putExtras(data)
            }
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
        // Splits the features into pages of four; for example, 10 features become pages of 4, 4
        // and 2.
        val groupedList = list.chunked(4)
        val fragmentList = groupedList.map { data ->
            val bundle = Bundle()
            bundle.putParcelableArrayList("glasses_features", ArrayList(data))
            val feature = GlassesVPFeatureFragment()
            feature.arguments = bundle
            // Each page's click switches the device function and reuses the same jump table as the
            // grid.
            feature.setClick {
                DevSocketMgr.switchFunction()
                featuresJump(it)
            }
            feature
        }
        // Creates a new adapter on every emission, and createFragment hands back the fragments
        // already built above instead of creating new ones.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragmentList.size

            override fun createFragment(position: Int): Fragment = fragmentList[position]
        }
        mBinding.vpFeatures.adapter = adapter
        mBinding.indicatorView.setupWithViewPager(mBinding.vpFeatures)
    }

    private fun featuresJump(feature: FunctionComponentModel) {
        // Commands in this list skip the connection check; every other command needs the device
        // connected. A feature with no jumpInfo gets "-9", which matches no branch below.
        val needCheckConnectedCmd = listOf("134", "156", "158", "159")
        val cmd = feature.jumpVo?.jumpInfo ?: "-9"
        if (!(needCheckConnectedCmd.contains(cmd) || checkConnect())) {
            return
        }
        when (cmd) {
            "61" -> {
                Navigator.start(mContext, "/jacket/meeting")
            }
            "90" -> {
                val data = buildBundle()
                Navigator.start(mContext, "/devicePage/Schedule", data)
            }
            "119" -> {
                Navigator.start(mContext, SelectCommActivity::class.java)
            }
            "171" -> {
                val data = buildBundle()
                Navigator.start(mContext, GlassesKeySettingsActivity::class.java, data)
            }
            "173" -> {
                // Same battery rule as the preview button: a cached level of 20 or less, including
                // a missing value, blocks this command.
                val battery = CacheManager.getInt("battery_" + model.mac, 0)
                if (battery <= 20) {
                    val msg = getString(com.tormeria.commonui.R.string.glasses_battery_tip)
                    CustomToastUtil.show(context, msg)
                    return
                }
                Navigator.start(
                    context,
                    "/glass/live",
                    bundleOf(
                        "mac" to model.mac,
                        "name" to model.name
                    )
                )
            }
            "197" -> {
                Navigator.start(context, AppLLMActivity::class.java)
            }
            "268" -> {
                Navigator.start(mContext, "/glasses/aiTimbre")
            }

            "273" -> {
                Navigator.start(mContext, OralEnglishActivity::class.java)
            }

            "134" -> {
                Navigator.start(mContext, GlassesAlbumActivity::class.java, buildBundle())
            }
            "135" -> {
                Navigator.start(mContext, GlassesRoutePlanActivity::class.java, buildBundle())
            }

            "136" -> {
                Navigator.start(mContext, GlassesMusicActivity::class.java, buildBundle())
            }
            "137" -> {
                Navigator.start(mContext, FaceTransActivity::class.java)
            }

            "148" -> {
                Navigator.start(mContext, "/jacket/oneTrans")
            }

            "149" -> {
                Navigator.start(mContext, "/ai/simInter")
            }

            "150" -> {
                Navigator.start(mContext, GlassesGuideActivity::class.java, buildBundle())
            }
            "151" -> {
                ServiceManager.getH5Service().open(
                    mContext,
                    H5Config.Builder()
                        .setUrl(H5Host.getSoundClone(model.code))
                        .setTitle("声音克隆")
                        .build()
                )
            }

            "152" -> {
                ServiceManager.getH5Service().open(
                    mContext,
                    H5Config.Builder()
                        .setUrl(H5Host.getDub(model.code))
                        .setTitle("智能配音")
                        .build()
                )
            }

            "153" -> {
                Navigator.start(mContext, GlassesPPTActivity::class.java, buildBundle())
            }

            "154" -> {
                Navigator.start(mContext, GlassesWritingActivity::class.java, buildBundle())
            }
            "155" -> {
                Navigator.start(mContext, JacketRobotActivity::class.java)
            }

            "156" -> {
                Navigator.start(mContext, GlassesAlbumActivity::class.java, bundleOf(
                    "mac" to model.mac,
                    "position" to 2
                ))
            }
            "157" -> {
                // 拍摄模版
                Navigator.start(mContext, GlassesFilmEditHomeActivity::class.java, buildBundle())
            }

            "158" -> {
                Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
            }

            "159" -> {
                Navigator.start(mContext, GlassesSettingsActivity::class.java, buildBundle())
            }
            "161" -> {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().findBand())
            }

            "162" -> {
                val data = buildBundle()
                val intent = Intent(mContext, GlassesVPEditActivity::class.java).apply {
                    putExtras(data)
                }
                startActivityForResult(intent, 999)
            }
        }
        // Reported for every command that passed the connection gate, including unmatched ones;
        // the low-battery return for "173" skips it.
        DeviceBuryPointMgr.sendGlassesPageClick(cmd)
    }

    /**
     * Every screen that receives this bundle gets only the device mac.
     */
    private fun buildBundle(): Bundle {
        return bundleOf(
            "mac" to model.mac
        )
    }

    /**
     * Shows the not-connected toast as a side effect, so callers only return when it is false.
     */
    private fun checkConnect(): Boolean {
        if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
            val msg = getString(com.tormeria.commonui.R.string.device_not_connect)
            CustomToastUtil.show(context, msg)
            return false
        }
        return true
    }

    private fun showActivityZone(data: List<BannerAdModel>) {
        // An empty merged list hides the banner row and its title.
        val sourceList = ActivityZoneBannerMerge.merge(data)
        if (sourceList.isEmpty()) {
            mBinding.rvActivity.visibility = View.GONE
            mBinding.tvActivity.visibility = View.GONE
            return
        }
        mBinding.rvActivity.visibility = View.VISIBLE
        mBinding.tvActivity.visibility = View.VISIBLE
        mBinding.rvActivity.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        // Banners whose id equals this sentinel are handled as the blind-box entry instead of a
        // normal jump.
        adapter.blindBoxAdId = -999
        mBinding.rvActivity.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val banner = adapter.getItem(position)
            if (banner.id == -999) {
                ActivityZoneBannerMerge.openBlindBoxH5(mContext)
                return@setOnItemClickListener
            }
            val bundle = Bundle()
            // Other banners pass their jumpVo to the transfer route as a Serializable.
            bundle.putSerializable("model", banner.jumpVo)
            Navigator.start(mContext, "/appPage/transfer", bundle)
        }
        adapter.setNewInstance(sourceList)
    }

    private fun showFloatView() {
        ServiceManager.getDeviceService().isConnected(model.mac)
    }

    private fun showUpdateDialog(data: DeviceUpdataModel) {
        val dialog = updateDialog
        // A second update result arriving while the dialog is open is ignored; a dismissed dialog
        // is replaced.
        if (dialog != null && dialog.isShowing) {
            return
        }
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    private fun showPreview(isShow: Boolean) {
        // Preview and AI entry panels are mutually exclusive. The loading overlay is only raised
        // here and is lowered by the first frame in videoCallback.
        mBinding.clPreview.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.clAiView.visibility = if (isShow) View.GONE else View.VISIBLE
        if (isShow) {
            mBinding.llPreviewLoading.visibility = View.VISIBLE
        }
        mBinding.llRecord.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.viewPlaceholder.visibility = if (isShow) View.GONE else View.VISIBLE
        
        // This single-argument isSupport check, not the model-specific one, decides whether the
        // record row stays hidden.
        if (DeviceDao.isSupport(260)) {
            mBinding.llRecord.visibility = View.GONE
        }
    }

    private fun memberDialog(status: Int) {
        // Statuses 1 and 2 get fixed texts and send the user to the VIP page. Any other value is
        // formatted into the gift text. The confirm test is status <= 2, so 0 or a negative shows
        // the gift wording but still opens the VIP page, while 3 calls giftVip.
        val tip = when (status) {
            1 -> getString(com.tormeria.commonui.R.string.glasses_common_tip14)
            2 -> getString(com.tormeria.commonui.R.string.glasses_common_tip15)
            else -> getString(com.tormeria.commonui.R.string.glasses_obtain_member, status)
        }
        val tv19 = if (status == 1 || status == 2) {
            getString(com.tormeria.commonui.R.string.tip_21_0721_15)
        } else {
            getString(com.tormeria.commonui.R.string.glasses_d_receive)
        }
        mDelDialog?.dismiss()
        val builder = BaseCommonDialog.Builder(mContext)
        mDelDialog = builder.addContentViewRoot(R.layout.dialog_member_tip)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setTextContentTitle(R.id.tv_tips, tip)
            .setTextContentTitle(R.id.tv_dialog_confirm, tv19)
            .setDialogBackground(com.tormeria.commonui.R.color.transparent)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(R.id.tv_dialog_confirm) {
                mDelDialog?.dismiss()
                if (status <= 2) {
                    Navigator.start(mContext, "/appPage/vip")
                    return@addViewOnclick
                }
                mViewModel.giftVip()
            }.addViewOnclick(R.id.iv_close) {
                mDelDialog?.dismiss()
            }.builder()
        mDelDialog?.show()
        // Recorded every time the dialog is built, regardless of what the user chooses.
        mViewModel.savePop()
    }

    /**
     * Lazy so mContext is only read once the first touch arrives. Type 0 starts recording. Type 1
     * with action 0, 2, 3 or 4 stops it and resets the button. Other type/action pairs do nothing.
     */
    private val mRecordHelp by lazy {
        RecordTouchHelper(mContext) { type, action ->
            when (type) {
                1 -> {
                    when (action) {
                        2,
                        3 -> {
                            stopRecord()
                            refreshRecordUI(false)
                        }
                        0,
                        4 -> {
                            stopRecord()
                            refreshRecordUI(false)
                        }
                    }

                }
                0 -> {
                    startRecord()
                    refreshRecordUI(true)
                }
            }
        }
    }

    private fun checkRecordState(v: View, motionEvent: MotionEvent) {
        val isPush = motionEvent.action == MotionEvent.ACTION_DOWN
        // During a phone call no recording starts: only the initial ACTION_DOWN shows a toast, and
        // all later events of that gesture are dropped.
        if (Util.isTelephonyCalling(mContext)) {
            if (!isPush) {
                return
            }
            val msg = getString(com.tormeria.commonui.R.string.sound_record_telephone_tip)
            CustomToastUtil.show(context, msg)
            return
        }
        // Holding the parent's touch interception during down and move stops a scrolling parent
        // from stealing the hold gesture; up and cancel release it.
        val requestDisallowMove =
            motionEvent.action == MotionEvent.ACTION_DOWN
                    || motionEvent.action == MotionEvent.ACTION_MOVE
        v.parent.requestDisallowInterceptTouchEvent(requestDisallowMove)

        mRecordHelp.handlerInput(motionEvent, v.width, v.height)
    }

    /**
     * The speaking state swaps the button background and shows the "release" hint layout.
     */
    private fun refreshRecordUI(isSpeak: Boolean) {
        mBinding.ivRecord.setBackgroundResource(
            if (isSpeak) {
                R.drawable.ic_g_record_n
            } else {
                R.drawable.ic_g_record_s
            }
        )
        mBinding.llTouchUp.visibility = if (isSpeak) View.VISIBLE else View.GONE
    }

    private fun startRecord() {
        LogUtils.i(TAG, "startRecord")

        // A millisecond timestamp in the file name gives each recording its own file under the
        // glasses record directory.
        val filePath = AppPath.getGlassesDir() + "record/audio_${System.currentTimeMillis()}.pcm"
        recordTimeStamp = System.currentTimeMillis()
        RecordManger.startRecord(104, mContext, filePath) { type, value, msg ->
            if (type == -1) {
                LogUtils.i(TAG, "handlerRecord record audio fail")
            }

            // Type 1 marks a finished recording. Its file goes to ASR, and the duration is
            // reported in whole seconds: 3500 ms becomes 3.
            if (type == 1) {
                LogUtils.i(TAG, "record end")
                startAsr(filePath)

                val duration = abs(System.currentTimeMillis() - recordTimeStamp)
                DeviceBuryPointMgr.sendIconIcLiteracyEnter(1, duration / 1000)
            }
        }
    }

    private fun startAsr(audioPath: String) {
        LogUtils.i(TAG, "startAsr")
        // The loading dialog stays up until parseAsr runs for a result or a failure code.
        LoadingDialog.showLoading(mContext)
        scope.launch {
            // The cached ASR language id is read off the main thread, with 0 when unset.
            val languageId = withContext(Dispatchers.IO) {
                CacheManager.getInt("glasses_asr_language", 0)
            }
            asr2Port.start(
                45,
                languageId.toString(),
                audioPath,
                transStreamCallback,
                1,
                true
            )
        }
    }

    private fun parseAsr(result: String) {
        LoadingDialog.dismissLoading()
        // An empty result is treated as failure: loading is cleared and nothing opens.
        if (TextUtils.isEmpty(result)) {
            LogUtils.i(TAG, "startAsr fail")
            return
        }
        LogUtils.i(TAG, "startAsr result: $result")
        // Opens the chat screen and hands the same recognized text to the chat and image-analysis
        // managers.
        Navigator.start(mContext, GlassesChatActivity::class.java)
        GlassesChatMgr.createChat(result)
        GlassesIRMgr.startAnalyzeImages(result)
    }

    private fun stopRecord() {
        LogUtils.i(TAG, "stopRecord")
        RecordManger.stopRecord()
    }

    fun tryPairBt(mac: String) {
        LogUtils.i(TAG, "tryPairBt mac: $mac")
        // Any exception, such as an invalid address from getRemoteDevice or a missing adapter, is
        // caught and only logged.
        try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val device: BluetoothDevice = adapter.getRemoteDevice(mac)
            val isSuccess = ClsUtils.createBond(device.javaClass, device)
            LogUtils.i(TAG, "pair isSuccess: $isSuccess")

            // Checks the bonded set right after requesting the bond and asks the glasses to
            // reconnect Bluetooth only if this address is already listed there.
            val bondedDevices = adapter.bondedDevices
            val isPairing = bondedDevices.any { it.address == mac }
            if (isPairing) {
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendBtReconnect())
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "pair error")
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Covers both request codes used here, 999 for the paged-feature editor and 1001 for the
        // grid editor, and reloads features after 300 ms once an editor returns OK.
        if (requestCode >= 999 && resultCode == Activity.RESULT_OK) {
            handler.postDelayed({
                mViewModel.getGlassesFeature(model.mac, true)
            }, 300)
        }
    }

    override fun onDestroy() {
        // On 260-capable devices the AP link is stopped and the panels reset before the base class
        // tears down.
        if (DeviceDao.isSupport(model, 260)) {
            DevApMgr.stop()
            showPreview(false)
        }
        super.onDestroy()
        // Drops pending delayed queries and recounts so none run against a destroyed fragment.
        handler.removeCallbacksAndMessages(null)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
        DevSocketMgr.unregister(this)
        DevApMgr.unregister(this)
        GlassesFileSyncMgr.unregister(this)
        DevSocketMgr.stop()
        DevApMgr.stop()
    }

    private fun refreshVolume() {}
}
