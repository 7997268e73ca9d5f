/*
 * Drives a device page for a glasses-type device, showing device info, feature grids and pages,
 * activity banners, file-import progress and a live video preview. Input arrives from
 * device-service events in mCallback, from view-model LiveData observed in addObserve, and from
 * callbacks of DevApMgr, DevSocketMgr and GlassesFileSyncMgr; all of these are registered in
 * initData or addObserve and released in onDestroy. Preview and file import share one path: a
 * click stores connectType and starts the device access point, then apNetCallback.onConnectSuccess
 * reads connectType to start either the video socket or the file download and clears it.
 * isCheckFile links data-update events with the sync callback, so files reported during a running
 * sync cause a recount once it completes.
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
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CollectionUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.ClsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.VibrationHelper
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.DevApWifiSwitchDialog
import com.tormeria.commonui.dialog.DevApWifiTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CustomToastUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.commponent.module.device.work.devNet.DevApMgr
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.howear.databinding.FragmentVideoHeadsetBinding
import com.tormeria.howear.view.MainActivity
import com.tormeria.howear.view.device.DeviceDetailActivity
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import com.tormeria.howear.view.home.device.viewmodel.GlassesDeviceViewModel
import com.tormeria.module.ai.appllm.AppLLMActivity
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

class VideoHeadsetFragment : BaseFragment<GlassesDeviceViewModel, FragmentVideoHeadsetBinding>() {

    /**
     * Filled from the "deviceModel" argument in initData. Because it is lateinit, any method that
     * reads it before initData has run throws. Its mac keys the cache lookups and event filters,
     * and it is passed to every page started here.
     */
    private lateinit var model: DeviceModel
    /**
     * Set just before DevApMgr.start by the preview or import click.
     * apNetCallback.onConnectSuccess reads it once and then resets it to 0. onConnectFail only
     * reacts while it is 1 or 2.
     */
    private var connectType = 0 // 0 无连接 1 文件 2 播放

    /**
     * Keeps the update check from repeating in onResume. refreshConnectState also sets it when it
     * runs the check itself.
     */
    private var isFirstCheckUpdate = false
    /**
     * Set when pending files are reported while a sync is already running. onComplete then waits
     * 2000 ms and asks for a fresh file count. Starting an import by hand clears it.
     */
    private var isCheckFile = false

    /**
     * Main-thread handler for the delayed posts. onDestroy drops all of its pending messages, so
     * none of those delayed actions runs after destruction.
     */
    private val handler = Handler(Looper.getMainLooper())

    private val featureAdapter = GlassesFeatureAdapter()

    /**
     * Read once from the arguments and false when absent. It decides whether an unbind finishes
     * the host activity and which activity onClose expects to be on top.
     */
    private val isDeviceDetail by lazy { arguments?.getBoolean("isDeviceDetail") ?: false }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Replaces whatever layout params the root had with match-parent in both directions.
        view?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun initData() {
        super.initData()
        // The cast throws if the argument is missing or of another type, so the host must always
        // pass a DeviceModel here.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // mCallback receives these six event types until onDestroy unregisters it.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_DEVICE_VOLUME,
            EventType.TYPE_GLASSES_DATA_UPDATE,
            EventType.TYPE_GLASSES_WIFI_STATE,
            EventType.TYPE_DEVICE_BT_STATUS
        )
        // Both registrations are keyed by this fragment, and onDestroy removes them with the same
        // key.
        DevSocketMgr.registerVideoCallback(this, videoCallback)
        DevApMgr.registerCallback(this, apNetCallback)
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        mBinding.layoutGlassesFile.llFileImp.visibility = View.GONE
        // Initial pass with code 0. It refreshes the info view and, unless 0 equals
        // STATE_CONNECTED, hides the Bluetooth tip.
        refreshConnectState(0)

        // Preview start needs three things: a connection, a cached battery above 20, and Wi-Fi
        // enabled on the phone. Only then is the tip dialog offered. Confirming it only requests
        // the access point; the video socket starts later in apNetCallback.
        mBinding.clAiView.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            // A missing cache entry falls back to 0, so an unknown battery level is refused just
            // like a level of 20 or less.
            val battery = CacheManager.getInt("battery_" + model.mac, 0)
            if (battery <= 20) {
                CustomToastUtil.show(getContext(), getString(R.string.glasses_battery_tip))
                return@setOnClickListener
            }
            val wifiManager = requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            // With phone Wi-Fi off, the glasses dialog route opens with type 4 instead of the tip
            // dialog.
            if (!wifiManager.isWifiEnabled) {
                Navigator.start(getContext(), "/glasses/dialog", bundleOf("type" to 4))
                return@setOnClickListener
            }
            DevApWifiTipDialog(mContext) {
                LoadingDialog.showLoading(mContext)
                // connectType must be set before DevApMgr.start so that onConnectSuccess picks the
                // preview branch.
                connectType = 2
                DevApMgr.start()
                DevApMgr.startPreview()
            }.show()
            // Reported once the checks pass, whether or not the dialog is later confirmed.
            DeviceBuryPointMgr.sendGlassesPageClick("133")
        }

        // Closes the preview on the access point and stops the video socket. This handler does not
        // switch any visibility itself.
        mBinding.flPreviewClose.setOnClickListener {
            DevApMgr.closePreview()
            DevSocketMgr.stop()
            DeviceBuryPointMgr.sendIconIcLiteracyClick()
        }

        // Two columns with 8 dp spacing in both directions, matching the two-span
        // GridLayoutManager set below.
        val itemDecoration = GridSpacingItemDecoration(2, UIHelper.dp2px(8f), UIHelper.dp2px(8f))
        mBinding.rvFeatures.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvFeatures.addItemDecoration(itemDecoration)
        // switchFunction is sent on every tap before the jump, even when featuresJump then refuses
        // because the device is not connected.
        featureAdapter.setOnItemClickListener { _, _, position ->
            DevSocketMgr.switchFunction()
            val bean = featureAdapter.getItem(position)
            featuresJump(bean)
        }

        // Posted so the sizing runs in a later main-thread message. The height keeps a 16:9 ratio
        // using integer division. For example, a width of 1064 px gives 1064 / 16 = 66, then 66 *
        // 9 = 594, instead of 598.5.
        Handler(Looper.getMainLooper()).post {
            val w = UIHelper.getWindowWidth(mContext) - UIHelper.dp2px(16f)
            val h = w / 16 * 9
            UIHelper.setViewSize(mBinding.clPreview, w, h)
            UIHelper.setViewSize(mBinding.clAiView, w, h)
        }

        mBinding.ivChatHistory.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            Navigator.start(mContext, GlassesHistoryListActivity::class.java)
        }

        // File import applies the same connection, battery and Wi-Fi checks as the preview. It
        // clears isCheckFile first, so a flag left over from an earlier sync cannot trigger a
        // recount.
        mBinding.layoutGlassesFile.tvFileImplStart.setOnClickListener {
            if (!checkConnect()) return@setOnClickListener
            val battery = CacheManager.getInt("battery_" + model.mac, 0)
            if (battery <= 20) {
                CustomToastUtil.show(getContext(), getString(R.string.glasses_battery_tip))
                return@setOnClickListener
            }

            isCheckFile = false
            val wifiManager = requireContext().getSystemService(Context.WIFI_SERVICE) as WifiManager
            if (!wifiManager.isWifiEnabled) {
                Navigator.start(getContext(), "/glasses/dialog", bundleOf("type" to 4))
                return@setOnClickListener
            }
            DevApWifiTipDialog(mContext) {
                LoadingDialog.showLoading(mContext)
                // Marks the pending request as a file import, so onConnectSuccess starts
                // GlassesFileSyncMgr.downloadFiles.
                connectType = 1
                DevApMgr.start()
                DevApMgr.startFile()
            }.show()
        }
        // While GlassesFileSyncMgr still holds progress from a running sync, the import block is
        // shown in its progress state right away. The triple is unpacked as current progress,
        // files done and total.
        val progress = GlassesFileSyncMgr.progress
        progress?.let {
            val (curr, curCount, total) = progress
            mBinding.layoutGlassesFile.llFileImp.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.VISIBLE
            mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.GONE
            mBinding.layoutGlassesFile.tvFileImplTip.text = getString(R.string.glasses_import_file, total)
            mBinding.layoutGlassesFile.pbFileImplProgress.progress = curr
            mBinding.layoutGlassesFile.tvFileImplProgress.text = "$curCount/$total"
        }

        mBinding.llGLog.setOnClickListener {
            Navigator.start(mContext, "/appPage/help")
        }
        mBinding.llGTutorials.setOnClickListener {
            ServiceManager.getH5Service().open(getContext(), H5Config.Builder().setUrl(H5Host.getGlassesFaq()).build())
        }
        mBinding.llGIssue.setOnClickListener {
            ServiceManager.getH5Service().open(getContext(), H5Config.Builder().setUrl(H5Host.getGlassesFaq2()).build())
        }
        mBinding.llKeepAlive.setOnClickListener {
            KeepAliveUtils.jumpPage(getContext())
        }
        // Classic Bluetooth pairing. It vibrates for 500 ms, then refuses while the cached wear
        // status is 0, which is also the value used when nothing is cached. Otherwise it pairs
        // with the address that BleUtil.computeBtMac derives from the device mac.
        mBinding.tvBtConnect.setOnClickListener {
            VibrationHelper.vibrate(getContext(), 500L)
            val wearStatus = CacheManager.getInt("wear_status_" + model.mac, 0)
            if (wearStatus == 0) {
                CustomToastUtil.show(getContext(), getString(R.string.glasses2_wear_tip))
                return@setOnClickListener
            }
            val btMac = BleUtil.computeBtMac(model.mac)
            tryPairBt(btMac)
        }
        // Queries the Bluetooth status 3000 ms after the views are set up. The
        // TYPE_DEVICE_BT_STATUS branch of mCallback is what shows or hides clBtTip.
        handler.postDelayed({
            ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().btStatus)
        }, 3000)

        mBinding.tvAiViewStart.text = getString(R.string.glasses_open_preview)
        mBinding.ivChatHistory.visibility = View.GONE

    }

    /**
     * Features and activity banners are requested through the view model, whose LiveData feed the
     * observers in addObserve. The file count and glasses Wi-Fi state are also requested;
     * mCallback handles TYPE_GLASSES_DATA_UPDATE and TYPE_GLASSES_WIFI_STATE events.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.getGlassesFeature(model.mac, true)
        mViewModel.requestActivityZone(47)

        ServiceManager.getGlassesAiService().syncFileCount(0)
        ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().wifiState)
    }

    override fun addObserve() {
        super.addObserve()
        EventMgr.getCommonEvent().subscribe(this) {
            if (it == 7) { // 名称变化
                mBinding.viewDeviceInfo.refreshDeviceName()
            }
        }

        // Loading is dismissed for every unbind event. An empty payload stops there. Otherwise a
        // toast is shown and, on the device-detail page, the host activity finishes.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) return@subscribe
            CustomToastUtil.show(getContext(), StringUtils.getString(R.string.tip19))
            if (isDeviceDetail){
                activity?.finish()
            }
        }

        // Null update results are skipped, so only a real model opens the update dialog.
        mViewModel.getUpdateLiveData().observe(this) {
            it?.let { it1 -> showUpdateDialog(it1) }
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

        // The sync callback moves the import block between the start button, the progress bar and
        // the hidden state. Both completion and failure release the file channel with
        // DevApMgr.closeFile.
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

            override fun onComplete() {
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
                mBinding.layoutGlassesFile.llFileImp.visibility = View.GONE
                // True only if pending files were reported during this sync. After the 2000 ms
                // delay the count is requested again, so files added during the run can be offered
                // next.
                if (isCheckFile) {
                    LogUtils.i(TAG, "GlassesFileSyncMgr onComplete isCheckFile == true")
                    handler.postDelayed({
                        isCheckFile = false
                        ServiceManager.getGlassesAiService().syncFileCount(0)
                    }, 2000)
                }
                DevApMgr.closeFile()
            }

            // On failure llFileImp stays visible with the start button restored, so the import can
            // be started again.
            override fun onFail() {
                CustomToastUtil.show(getContext(), getString(R.string.glasses_common_tip1))
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
                DevApMgr.closeFile()
            }
        })

        // Only addType 11 is handled here, and only while the fragment is attached, because the
        // dialog is built on mContext.
        EventMgr.getAiEnergyArrears().subscribe(this){
            val (addType, createType) = it
            if (addType != 11) return@subscribe
            if (!isAdded) return@subscribe
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, createType).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The update check runs on the first resume at which the device is connected. If the
        // device is not connected yet, refreshConnectState runs the check when the connected state
        // arrives while the fragment is resumed.
        if (!isFirstCheckUpdate) {
            val deviceService = ServiceManager.getDeviceService()
            if (deviceService.isConnected(model.mac)) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
        // 记录页面打开
        DeviceBuryPointMgr.sendGlassesPageExposure()
    }

    /**
     * Refreshes connection and Wi-Fi display for any code. On STATE_CONNECTED it runs the update
     * check only while resumed, leaving it to onResume otherwise, and schedules a Bluetooth status
     * query after 3000 ms. Any other code hides the Bluetooth tip.
     */
    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshConnectState()
        mBinding.viewDeviceInfo.refreshWifiState(GlassesSettingsMgr.getWifi(model.mac) != null)

        if (code == DeviceState.STATE_CONNECTED) {
            if (isResumed) {
                mViewModel.checkUpdate(model)
                isFirstCheckUpdate = true
            }
            handler.postDelayed({
                ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().btStatus)
            }, 3000)
        }

        if (code != DeviceState.STATE_CONNECTED) {
            mBinding.clBtTip.visibility = View.GONE
        }
    }

    /**
     * A null or empty list hides the grid and the edit entry. Otherwise the adapter and the edit
     * listener are set again on each call. The edit page returns with request code 1001, which
     * onActivityResult accepts through its >= 999 test.
     */
    private fun showFeatures(list: List<FunctionComponentModel>) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.rvFeatures.visibility = View.GONE
            mBinding.tvEditFeatures.visibility = View.GONE
            return
        }
        mBinding.rvFeatures.visibility = View.VISIBLE
        mBinding.tvEditFeatures.visibility = View.VISIBLE
        mBinding.rvFeatures.adapter = featureAdapter
        mBinding.tvEditFeatures.setOnClickListener {
            val bundle = buildBundle()
            val intent = Intent(mContext, GlassesFeatureEditActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1001)
        }
        featureAdapter.setList(list)
    }

    /**
     * Splits the features into pages of four. For example, ten items become groups of 4, 4 and 2,
     * which gives three pages. Each page receives its group as a parcelable list and routes clicks
     * through switchFunction and featuresJump, like the grid.
     */
    private fun showViewPageFeatures(list: List<FunctionComponentModel>) {
        if (CollectionUtils.isEmpty(list)) {
            mBinding.llVpFeatures.visibility = View.GONE
            return
        }
        mBinding.llVpFeatures.visibility = View.VISIBLE

        val groups: List<GlassesVPFeatureFragment> = list.chunked(4).map { group ->
            GlassesVPFeatureFragment().apply {
                arguments = Bundle().apply { putParcelableArrayList("glasses_features", ArrayList(group)) }
                setClick {
                    DevSocketMgr.switchFunction()
                    featuresJump(it)
                }
            }
        }

        // The adapter hands out the prebuilt fragments by index instead of creating new ones, so
        // the page count equals groups.size.
        val adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return groups.size
            }

            override fun createFragment(position: Int): GlassesVPFeatureFragment {
                return groups[position]
            }
        }

        mBinding.vpFeatures.adapter = adapter
        // Binds the page indicator to the pager after its adapter is set.
        mBinding.indicatorView.setupWithViewPager(mBinding.vpFeatures)
    }

    /**
     * Opens the page for a feature's jumpInfo. Codes in noConnectItems skip the connection check.
     * A null jumpVo or jumpInfo becomes "-9", which still needs a connection, matches no branch,
     * and so only produces the click report.
     */
    private fun featuresJump(feature: FunctionComponentModel) {
        val noConnectItems = listOf("134", "156", "158", "159")
        val jumpInfo: String = feature.jumpVo?.jumpInfo ?: "-9"
        if (!noConnectItems.contains(jumpInfo) && !checkConnect()) {
            return
        }
        // Codes not listed fall through without opening anything; the click is still reported
        // below.
        when (jumpInfo) {
            "134" -> Navigator.start(mContext, GlassesAlbumActivity::class.java, buildBundle())
            "135" -> Navigator.start(mContext, GlassesRoutePlanActivity::class.java, buildBundle())
            "136" -> Navigator.start(mContext, GlassesMusicActivity::class.java, buildBundle())
            "137" -> Navigator.start(mContext, FaceTransActivity::class.java)
            "119" -> Navigator.start(mContext, SelectCommActivity::class.java)
            "148" -> Navigator.start(mContext, "/jacket/oneTrans")
            "149" -> Navigator.start(mContext, "/ai/simInter")
            "150" -> Navigator.start(mContext, GlassesGuideActivity::class.java, buildBundle())
            "151" -> ServiceManager.getH5Service().open(mContext, H5Config.Builder().setUrl(H5Host.getSoundClone(model.code)).setTitle("声音克隆").build())

            "152" -> ServiceManager.getH5Service().open(mContext, H5Config.Builder().setUrl(H5Host.getDub(model.code)).setTitle("智能配音").build())

            "153" -> Navigator.start(mContext, GlassesPPTActivity::class.java, buildBundle())
            "154" -> Navigator.start(mContext, GlassesWritingActivity::class.java, buildBundle())
            "155" -> Navigator.start(mContext, JacketRobotActivity::class.java)
            "156" -> Navigator.start(mContext, GlassesAlbumActivity::class.java, bundleOf("mac" to model.mac, "position" to 2))
            "157" -> Navigator.start(mContext, GlassesFilmEditHomeActivity::class.java, buildBundle())
            "158" -> Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
            "159" -> Navigator.start(mContext, GlassesSettingsActivity::class.java, buildBundle())
            "161" -> ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().findBand())
            "162" -> {
                // This page returns with request code 999, the lower bound that onActivityResult
                // checks.
                val bundle = buildBundle()
                val intent = Intent(mContext, GlassesVPEditActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 999)
            }

            "90" -> Navigator.start(mContext, "/devicePage/Schedule", buildBundle())
            "171" -> Navigator.start(mContext, GlassesKeySettingsActivity::class.java, buildBundle())
            "173" -> {
                // The same battery rule as the preview applies. Returning here also skips the
                // click report at the end.
                val battery = CacheManager.getInt("battery_" + model.mac, 0)
                if (battery <= 20) {
                    CustomToastUtil.show(getContext(), getString(R.string.glasses_battery_tip))
                    return
                }
                Navigator.start(getContext(), "/glass/live", bundleOf("mac" to model.mac, "name" to model.name))
            }

            "61" -> Navigator.start(mContext, "/jacket/meeting")
            "197" -> Navigator.start(getContext(), AppLLMActivity::class.java)
            "268" -> Navigator.start(mContext, "/glasses/aiTimbre")
        }
        // Reached for every code, except when the connection check refuses or the battery case
        // returns early.
        DeviceBuryPointMgr.sendGlassesPageClick(jumpInfo)
    }

    /**
     * Every bundle built here carries only the device mac, under "mac".
     */
    private fun buildBundle(): Bundle = bundleOf("mac" to model.mac)

    // 设备未连接时弹出提示
    private fun checkConnect(): Boolean {
        // Callers just return on false, because the toast has already been shown here.
        val deviceService = ServiceManager.getDeviceService()
        if (!deviceService.isConnected(model.mac)) {
            CustomToastUtil.show(getContext(), getString(R.string.device_not_connect))
            return false
        }
        return true
    }

    /**
     * A null or empty list hides the banner row and its title. Otherwise a new horizontal layout
     * manager and adapter are created on each call.
     */
    private fun showActivityZone(data: List<BannerAdModel>) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.rvActivity.visibility = View.GONE
            mBinding.tvActivity.visibility = View.GONE
            return
        }
        mBinding.rvActivity.visibility = View.VISIBLE
        mBinding.tvActivity.visibility = View.VISIBLE
        mBinding.rvActivity.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        mBinding.rvActivity.adapter = adapter
        adapter.setNewInstance(data.toMutableList())
    }

    private var updateDialog: DeviceUpdateDialog? = null
    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // While a dialog is showing, later update results are dropped rather than queued.
        if (updateDialog?.isShowing == true) return
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    /**
     * Loading is dismissed for every code, each video frame included, before the code is handled.
     */
    private val videoCallback = object : SimpleCallback<VideoHeadsetFragment, ByteArray>(this) {
        override fun onCallback(code: Int, data: ByteArray?) {
            LoadingDialog.dismissLoading()
            when (code) {
                1 -> { // 连接成功
                    showPreview(true)
                }

                2 -> { // 视频帧
                    // The overlay shown by showPreview(true) is hidden on the first frame. The
                    // hide is posted to the main looper, while each frame goes to the surface view
                    // directly.
                    if (mBinding.llPreviewLoading.visibility == View.VISIBLE) {
                        handler.post {
                            mBinding.llPreviewLoading.visibility = View.GONE
                        }
                    }
                    data?.let { mBinding.surfaceView.postFrame(it) }
                }

                -1 -> { // 连接失败
                    showPreview(false)
                }

                -2 -> { // 断开连接
                    showPreview(false)
                    CustomToastUtil.show(getContext(), getString(R.string.glasses_common_tip13))
                }

                -3 -> { // 关闭
                    DevSocketMgr.stop()
                }
            }
        }
    }

    private val apNetCallback = object : DevApMgr.OnApCallback {
        override fun onOpenSuccess() {
            LoadingDialog.dismissLoading()
        }

        // Consumes the pending request: 1 starts the file download and 2 starts the video socket,
        // each under a loading dialog. Resetting to 0 means a later connection not requested here
        // triggers neither action.
        override fun onConnectSuccess() {
            if (connectType == 1) {
                LoadingDialog.showLoading(mContext)
                GlassesFileSyncMgr.downloadFiles(model.mac)
            } else if (connectType == 2) {
                LoadingDialog.showLoading(mContext)
                DevSocketMgr.start(model.mac)
            }
            connectType = 0
        }

        // Only reacts while a request started here is pending. Otherwise the failure is ignored
        // without a toast.
        override fun onConnectFail() {
            if (connectType != 1 && connectType != 2) return
            LoadingDialog.dismissLoading()
            CustomToastUtil.show(getContext(), getString(R.string.glasses_common_tip2))
        }

        // Shows the switch dialog only when the top activity matches the page hosting this
        // fragment: DeviceDetailActivity if isDeviceDetail, otherwise MainActivity.
        override fun onClose() {
            val topActivity = ActivityUtils.getTopActivity()
            val isMatchDevicePage = if (isDeviceDetail) topActivity is DeviceDetailActivity else topActivity is MainActivity
            if (!isMatchDevicePage) return
            DevApWifiSwitchDialog(topActivity).show()
        }
    }

    /**
     * clPreview and clAiView are always set opposite to each other. The loading overlay is only
     * turned on here, never off; the first frame in videoCallback hides it.
     */
    private fun showPreview(isShow: Boolean) {
        mBinding.clPreview.visibility = if (isShow) View.VISIBLE else View.GONE
        mBinding.clAiView.visibility = if (isShow) View.GONE else View.VISIBLE
        if (isShow) mBinding.llPreviewLoading.visibility = View.VISIBLE
        mBinding.viewPlaceholder.visibility = if (isShow) View.VISIBLE else View.GONE
    }

    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Branches by event type. The volume type is registered but handled with an empty
            // branch.
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshBattery()
            } else if (type == EventType.TYPE_DEVICE_VOLUME) {

            } else if (type == EventType.TYPE_GLASSES_DATA_UPDATE) {
                val bundle = (data as Bundle)
                // Events for other devices are ignored by comparing the bundle's mac with the
                // model's.
                if (bundle.getString("mac").orEmpty() == model.mac) {
                    val value = bundle.getInt("value", 0) // 待导入文件数
                    mBinding.layoutGlassesFile.llFileImp.visibility = if (value > 0) View.VISIBLE else View.GONE
                    val progress = GlassesFileSyncMgr.progress
                    // With no sync running, the tip shows the count and the start button appears;
                    // for example, a value of 3 is formatted into glasses_import_file. During a
                    // sync only isCheckFile is set, so the recount waits for onComplete.
                    if (progress == null) {
                        mBinding.layoutGlassesFile.tvFileImplTip.text = getString(R.string.glasses_import_file, value)
                        mBinding.layoutGlassesFile.tvFileImplStart.visibility = View.VISIBLE
                        mBinding.layoutGlassesFile.flFileImplProgress.visibility = View.GONE
                    } else {
                        if (value > 0) {
                            isCheckFile = true
                        }
                    }
                }
            } else if (type == EventType.TYPE_GLASSES_WIFI_STATE) {
                val bundle = (data as Bundle)
                if (bundle.getString("mac").orEmpty() == model.mac) {
                    mBinding.viewDeviceInfo.refreshWifiState(GlassesSettingsMgr.getWifi(model.mac) != null)
                }
            } else if (type == EventType.TYPE_DEVICE_BT_STATUS) {
                // Only code 1 counts as connected and hides the tip; any other code shows it.
                val connect = code == 1
                mBinding.clBtTip.setVisibility(if (connect) View.GONE else View.VISIBLE)
            }
        }
    }

    private var mDelDialog: BaseCommonDialog? = null
    /**
     * Statuses 1 and 2 use fixed title and button texts, while other values are formatted into
     * glasses_obtain_member. Any open dialog is dismissed first so only one exists, and savePop is
     * called after each show.
     */
    private fun memberDialog(status: Int) {
        val title = when (status) {
            1 -> getString(R.string.glasses_common_tip14)
            2 -> getString(R.string.glasses_common_tip15)
            else -> getString(R.string.glasses_obtain_member, status)
        }
        val content = when (status) {
            1, 2 -> getString(R.string.tip_21_0721_15)
            else -> getString(R.string.glasses_d_receive)
        }
        val builder = BaseCommonDialog.Builder(mContext)
        mDelDialog?.dismiss()
        mDelDialog = builder.addContentViewRoot(com.tormeria.module.glasses.R.layout.dialog_member_tip)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setTextContentTitle(com.tormeria.module.glasses.R.id.tv_tips, title)
            .setTextContentTitle(com.tormeria.module.glasses.R.id.tv_dialog_confirm, content)
            .setDialogBackground(com.tormeria.commonui.R.color.transparent)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(com.tormeria.module.glasses.R.id.tv_dialog_confirm) {
                mDelDialog?.dismiss()
                // Statuses up to 2 open the vip page. A status of 3, for example, asks the view
                // model to grant the gift instead.
                if (status <= 2) {
                    Navigator.start(mContext, "/appPage/vip")
                } else {
                    mViewModel.giftVip()
                }
            }.addViewOnclick(com.tormeria.module.glasses.R.id.iv_close) {
                mDelDialog?.dismiss()
            }.builder()
        mDelDialog?.show()
        mViewModel.savePop()
    }

    private fun parseAsr(result: String) {
        // Loading is dismissed first, so it closes on both outcomes. An empty result only logs.
        // Otherwise the chat page opens and the result goes to both chat creation and image
        // analysis.
        LoadingDialog.dismissLoading()
        if (TextUtils.isEmpty(result)) {
            LogUtils.i(TAG, "startAsr fail")
            return
        }
        LogUtils.i(TAG, "startAsr result: $result")
        Navigator.start(mContext, GlassesChatActivity::class.java)
        GlassesChatMgr.createChat(result)
        GlassesIRMgr.startAnalyzeImages(result)
    }

    fun tryPairBt(mac: String) {
        // Requests a bond for the given classic address, then reads the bonded list right after.
        // If the address is in that list, the reconnect command is sent, and return leaves the
        // whole function because forEach is inline. Any exception is logged and swallowed.
        LogUtils.i(TAG, "tryPairBt mac: $mac")
        try {
            var mRemoveDevice: BluetoothDevice? = null
            val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            mRemoveDevice = mBluetoothAdapter.getRemoteDevice(mac)
            var isSuccess = ClsUtils.createBond(mRemoveDevice.javaClass, mRemoveDevice)
            LogUtils.i(TAG, "pair isSuccess: $isSuccess")
            val bondedDevices = mBluetoothAdapter.bondedDevices
            // 已配对时通知设备重连经典蓝牙
            bondedDevices.forEach {
                if (it.address == mac) {
                    ServiceManager.getDeviceService().sendData(BleOrderManager.getWatchService().sendBtReconnect())
                    return
                }
            }
        } catch (ex: Exception) {
            LogUtils.e(TAG, "pair error")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Covers both request codes, 999 from feature 162 and 1001 from the edit entry. After an
        // OK result the features reload after 300 ms.
        if (requestCode >= 999 && resultCode == Activity.RESULT_OK) {
            handler.postDelayed({
                mViewModel.getGlassesFeature(model.mac,true)
            }, 300)
        }
    }

    /**
     * Every time the fragment leaves the foreground, the access point stops and the preview is
     * hidden, so the preview must be started again on return.
     */
    override fun onStop() {
        super.onStop()
        DevApMgr.stop()
        showPreview(false)
    }

    /**
     * Pending handler posts are dropped first. Then every listener registered in initData and
     * addObserve is released, and the socket and access point are stopped.
     */
    override fun onDestroy() {
        super.onDestroy()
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
}
