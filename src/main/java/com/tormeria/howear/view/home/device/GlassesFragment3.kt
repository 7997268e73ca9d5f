/*
 * Shows a home screen for one pair of glasses. It has a device info header, a paged strip and a
 * grid of feature tiles, an activity banner row and help links, and it routes each tile tap to a
 * screen or a device command. Device events from the device service arrive through mCallback and
 * update the header and the Bluetooth tip. View-model LiveData feeds the feature lists, the
 * banners and the firmware update dialog. model is set in initData and read by every later step.
 * Delayed Bluetooth status queries go through handler, and onDestroy clears those posts and
 * removes the listeners and subscriptions added in initData and addObserve.
 */
package com.tormeria.howear.view.home.device

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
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
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseFragment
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
import com.tormeria.common.utils.ClsUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.VibrationHelper
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridSpacingItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.feature.device.oral.english.OralEnglishActivity
import com.tormeria.howear.databinding.FragmentGlasses3Binding
import com.tormeria.howear.view.device.home.ActivityZoneBannerMerge
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import com.tormeria.howear.view.home.device.viewmodel.GlassesDeviceViewModel
import com.tormeria.module.ai.RecordNotifyMgr
import com.tormeria.module.ai.appllm.AppLLMActivity
import com.tormeria.module.glasses.activity.GlassesFeatureEditActivity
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
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity

class GlassesFragment3 :
    BaseFragment<GlassesDeviceViewModel, FragmentGlasses3Binding>() {
    /**
     * Set from the "deviceModel" argument in initData, and lateinit, so any read before that
     * throws. Its mac is used for every connection check and command bundle.
     */
    private lateinit var model: DeviceModel
    /**
     * Once this is true, onResume skips its update check. It never goes back to false, but
     * refreshConnectState can still run a check on each new connection while resumed.
     */
    private var isFirstCheckUpdate = false
    /**
     * Kept so showUpdateDialog can skip creating a second dialog while one is still showing.
     */
    private var updateDialog: DeviceUpdateDialog? = null
    /**
     * Main-looper handler for the delayed status queries and the feature reload; onDestroy removes
     * all of its pending posts.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * One adapter is reused across showFeatures calls, so the click listener set in initViews
     * stays attached.
     */
    private val featureAdapter = GlassesFeatureAdapter()
    /**
     * When true, a successful unbind closes the host activity; a missing argument gives false.
     */
    private val isDeviceDetail by lazy { arguments?.getBoolean("isDeviceDetail") ?: false }

    /**
     * Receives the four event types registered in initData. For TYPE_DEVICE_STATE the code is the
     * connection state. For TYPE_DEVICE_BT_STATUS, code 0x01 hides the Bluetooth tip and any other
     * code shows it.
     */
    private val mCallback = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                refreshConnectState(code)
            } else if (type == EventType.TYPE_DEVICE_BATTERY) {
                mBinding.viewDeviceInfo.refreshBattery()
            } else if (type == EventType.TYPE_NETWORK_SHARE_SWITCH) {
                mBinding.viewDeviceInfo.refreshShareNetworkState()
            } else if (type == EventType.TYPE_DEVICE_BT_STATUS) {
                val isConnected = code == 0x01
                mBinding.clBtTip.visibility = if (isConnected) View.GONE else View.VISIBLE
            }
        }
    }
    /**
     * Registered as a field, so it exists before the fragment starts, as the Activity Result API
     * requires. Whatever the overlay settings screen returns, the audio screen opens, with or
     * without the overlay permission.
     */
    private val windowPermissionResultLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Forces the root view to fill its parent in both directions, replacing the layout params
        // from the base inflation; a null root is returned as is.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun initData() {
        super.initData()
        // The non-null cast throws if the argument is missing or is not a DeviceModel.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // These four types match the branches in mCallback; onDestroy unregisters the listener.
        ServiceManager.getDeviceService().registerListener(
            mCallback,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_DEVICE_BATTERY,
            EventType.TYPE_NETWORK_SHARE_SWITCH,
            EventType.TYPE_DEVICE_BT_STATUS
        )
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewDeviceInfo.setDeviceInfo(model)
        // Draws the header's connection state before any device event has arrived.
        refreshConnectState(0)

        // Two-column grid with 8dp spacing both ways, matching the span count of 2 in the layout
        // manager.
        val spacing = GridSpacingItemDecoration(2, UIHelper.dp2px(8f), UIHelper.dp2px(8f))
        mBinding.rvFeatures.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvFeatures.addItemDecoration(spacing)
        // Set here although the adapter is attached only later in showFeatures.
        // DevSocketMgr.switchFunction runs before every grid tile navigation, the same as for the
        // paged tiles.
        featureAdapter.setOnItemClickListener { _, _, position ->
            DevSocketMgr.switchFunction()
            featuresJump(featureAdapter.getItem(position))
        }
        mBinding.llGLog.setOnClickListener {
            Navigator.start(mContext, "/appPage/help")
        }
        mBinding.llGTutorials.setOnClickListener {
            ServiceManager.getH5Service().open(
                context,
                H5Config.Builder().setUrl(H5Host.getGlassesFaq()).build()
            )
        }
        mBinding.llGIssue.setOnClickListener {
            ServiceManager.getH5Service().open(
                context,
                H5Config.Builder().setUrl(H5Host.getGlassesFaq2()).build()
            )
        }
        mBinding.llKeepAlive.setOnClickListener {
            KeepAliveUtils.jumpPage(context);
        }
        // Vibrates for 500 ms as feedback, then derives the classic Bluetooth MAC from the stored
        // device mac and tries to bond with it.
        mBinding.tvBtConnect.setOnClickListener {
            VibrationHelper.vibrate(context, 500)
            val btMac = BleUtil.computeBtMac(model.mac)
            tryPairBt(btMac)
        }
        // Asks the device for its Bluetooth status 3 s after the views are built; the reply comes
        // back as TYPE_DEVICE_BT_STATUS and sets the tip visibility.
        handler.postDelayed({
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().getBtStatus())
        }, 3000)
        mBinding.clShareNetwork.setOnClickListener {
            ServiceManager.getH5Service().open(
                context,
                H5Config.Builder().setUrl(H5Host.getGlassesShareNetwork()).build()
            )
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getGlassesFeature(model.mac, true)
        mViewModel.requestActivityZone(47)
        ServiceManager.getGlassesAiService().syncFileCount(0)
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().getWifiState())
    }

    override fun addObserve() {
        super.addObserve()
        // Only common event code 7 is acted on, and it refreshes the shown device name; all other
        // codes are ignored.
        EventMgr.getCommonEvent().subscribe(this) { code ->
            if (code == 7) {
                mBinding.viewDeviceInfo.refreshDeviceName()
            }
        }
        // The loading dialog is dismissed for every unbind result. An empty result stops there. A
        // non-empty one shows the success toast and, in device-detail mode, closes the activity.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) {
                return@subscribe
            }
            ToastUtils.showToast(StringUtils.getString(R.string.tip19))
            if (isDeviceDetail) {
                activity?.finish()
            }
        }
        // Null update data is ignored, so only a real update record opens the dialog.
        mViewModel.getUpdateLiveData().observe(this) { data ->
            if (data == null) return@observe
            showUpdateDialog(data)
        }
        mViewModel.activityZoneLiveData.observe(this) { data ->
            showActivityZone(data)
        }
        mViewModel.vpFeaturesLiveData.observe(this) { data ->
            showViewPageFeatures(data)
        }
        mViewModel.featuresLiveData.observe(this) { data ->
            showFeatures(data)
        }
        // Acts only when functionCode is 11 and the fragment is still attached, since the dialog
        // needs mContext; labelType is passed through to the energy tip dialog.
        EventMgr.getAiEnergyArrears().subscribe(this) { (functionCode, labelType) ->
            if (functionCode != 11) {
                return@subscribe
            }
            if (!isAdded) {
                return@subscribe
            }
            ServiceManager.getAiPayService().getEnergyTipDialog(mContext, labelType).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // The first resume that finds the device connected runs one update check. While the device
        // is disconnected, later resumes keep retrying until one finds it connected or a
        // connection event has already checked.
        if (!isFirstCheckUpdate) {
            if (ServiceManager.getDeviceService().isConnected(model.mac)) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
        // The exposure event is sent on every resume, not only the first.
        DeviceBuryPointMgr.sendGlassesPageExposure()
    }

    /**
     * On connect, it checks for updates only when resumed; otherwise the flag stays false and
     * onResume checks later. It also schedules a Bluetooth status query 3 s later. Every other
     * code hides the Bluetooth tip, so the tip can only show after a connect followed by a status
     * reply other than 0x01.
     */
    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshConnectState()
        if (code == DeviceState.STATE_CONNECTED) {
            if (isResumed) {
                mViewModel.checkUpdate(model)
                isFirstCheckUpdate = true
            }
            handler.postDelayed({
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().getBtStatus())
            }, 3000)
        }
        if (code != DeviceState.STATE_CONNECTED) {
            mBinding.clBtTip.visibility = View.GONE
        }
    }

    /**
     * An empty or null list hides both the grid and its edit button. Otherwise the adapter is
     * attached and the edit button opens the feature editor with request code 1001, which
     * onActivityResult handles.
     */
    private fun showFeatures(data: List<FunctionComponentModel>) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.rvFeatures.visibility = View.GONE
            mBinding.tvEditFeatures.visibility = View.GONE
            return
        }
        mBinding.rvFeatures.visibility = View.VISIBLE
        mBinding.tvEditFeatures.visibility = View.VISIBLE
        mBinding.rvFeatures.adapter = featureAdapter
        mBinding.tvEditFeatures.setOnClickListener {
            val bundle: Bundle = buildBundle()
            val intent = Intent(mContext, GlassesFeatureEditActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1001)
        }
        featureAdapter.setList(data)
    }

    private fun showViewPageFeatures(data: List<FunctionComponentModel>) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.llVpFeatures.visibility = View.GONE
            return
        }
        mBinding.llVpFeatures.visibility = View.VISIBLE
        // Splits the features into pages of four, one GlassesVPFeatureFragment per page; for
        // example, 10 features give pages of 4, 4 and 2.
        val fragments = data.chunked(4).map { chunk ->
            GlassesVPFeatureFragment().apply {
                arguments = Bundle().apply {
                    putParcelableArrayList("glasses_features", ArrayList(chunk))
                }
                setClick {
                    DevSocketMgr.switchFunction()
                    featuresJump(it)
                }
            }
        }
        // A new FragmentStateAdapter is built on each update, and createFragment hands back the
        // fragments built above rather than new ones.
        val adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        mBinding.vpFeatures.adapter = adapter
        // Binds the page indicator to the pager after the pager's adapter is set.
        mBinding.indicatorView
            .setupWithViewPager(mBinding.vpFeatures)
    }

    /**
     * Resolves the tile's jump code and checks the connection unless the code is in the exempt
     * list. It then opens the matching screen or sends the matching command and reports the click.
     */
    private fun featuresJump(feature: FunctionComponentModel) {
        // 这些功能无需检查设备连接
        val notNeedCheckConnect = listOf(
            "134",
            "156",
            "158",
            "159",
        )
        // A missing jumpVo or jumpInfo becomes "-9". That matches no branch, so it still needs a
        // connection, does nothing and is still reported.
        val jumpCode = feature.jumpVo?.jumpInfo ?: "-9"
        if (!notNeedCheckConnect.contains(jumpCode)) {
            if (!checkConnect()) return
        }
        // Each branch routes either by activity class or by a route path; codes with no branch
        // fall through with no action.
        when (jumpCode) {
            // 相册
            "134" -> {
                Navigator.start(mContext, GlassesAlbumActivity::class.java, buildBundle())
            }
            "171" -> {
                Navigator.start(mContext, GlassesKeySettingsActivity::class.java, buildBundle())
            }
            "268" -> {
                Navigator.start(mContext, "/glasses/aiTimbre")
            }
            // ai口语
            "273" -> {
                Navigator.start(mContext, OralEnglishActivity::class.java)
            }
            "197" -> {
                Navigator.start(context, AppLLMActivity::class.java)
            }
            "136" -> {
                Navigator.start(mContext, GlassesMusicActivity::class.java, buildBundle())
            }
            "137" -> {
                Navigator.start(mContext, FaceTransActivity::class.java)
            }
            "155" -> {
                Navigator.start(mContext, JacketRobotActivity::class.java)
            }
            "157" -> {
                Navigator.start(mContext, GlassesFilmEditHomeActivity::class.java, buildBundle())
            }
            "61" -> {
                Navigator.start(mContext, "/jacket/meeting")
            }
            "148" -> {
                Navigator.start(mContext, "/jacket/oneTrans")
            }
            "149" -> {
                Navigator.start(mContext, "/ai/simInter")
            }
            "119" -> {
                Navigator.start(mContext, SelectCommActivity::class.java)
            }
            // 目的地导航
            "135" -> {
                Navigator.start(mContext, GlassesRoutePlanActivity::class.java, buildBundle())
            }
            "156" -> {
                Navigator.start(
                    mContext, GlassesAlbumActivity::class.java,
                    bundleOf("mac" to model.mac, "position" to 2)
                )
            }
            "173" -> {
                // Reads the cached battery level for this mac. A missing entry defaults to 0, so
                // the live screen is blocked when no level is cached, as well as at 20 or below.
                if (CacheManager.getInt("battery_" + model.mac, 0) <= 20) {
                    ToastUtils.showToast(getString(R.string.glasses_battery_tip))
                    return
                }
                Navigator.start(
                    context,
                    "/glass/live",
                    bundleOf("mac" to model.mac, "name" to model.name)
                )
            }
            // 设置
            "159" -> {
                Navigator.start(
                    mContext,
                    GlassesSettingsActivity::class.java,
                    buildBundle()
                )
            }
            // 编辑
            "162" -> {
                // Request code 999 brings control back to onActivityResult, which reloads the
                // features.
                val bundle: Bundle = buildBundle()
                val intent = Intent(mContext, GlassesVPEditActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 999)
            }
            "150" -> {
                Navigator.start(mContext, GlassesGuideActivity::class.java, buildBundle())
            }
            // 声音克隆
            "151" -> {
                ServiceManager.getH5Service()
                    .open(
                        mContext, H5Config.Builder()
                            .setUrl(H5Host.getSoundClone(model.code))
                            .setTitle("声音克隆").build()
                    )
            }
            // 智能配音
            "152" -> {
                ServiceManager.getH5Service()
                    .open(
                        mContext, H5Config.Builder()
                            .setUrl(H5Host.getDub(model.code))
                            .setTitle("智能配音").build()
                    )
            }
            "153" -> {
                Navigator.start(mContext, GlassesPPTActivity::class.java, buildBundle())
            }
            "154" -> {
                Navigator.start(mContext, GlassesWritingActivity::class.java, buildBundle())
            }
            "161" -> {
                // Only sends a device command; no screen opens.
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().findBand())
            }
            // 智能日程
            "90" -> {
                Navigator.start(
                    mContext, "/devicePage/Schedule",
                    buildBundle()
                )
            }
            "158" -> {
                // Both outcomes of the permission query take the same path. If the overlay
                // permission is present, the audio screen opens directly. Otherwise the user is
                // sent to the overlay settings screen, whose result opens the audio screen. If
                // launching that intent throws, the audio screen opens at once.
                val callback: PermissionsManager.Callback = object : PermissionsManager.Callback() {
                    override fun onGranted() {
                        if (RecordNotifyMgr.checkWindowPermission()) {
                            Navigator.start(
                                mContext, GlassesAudioActivity::class.java,
                                buildBundle()
                            )
                        } else {
                            try {
                                windowPermissionResultLauncher
                                    .launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                            } catch (e: Exception) {
                                Navigator.start(
                                    mContext, GlassesAudioActivity::class.java,
                                    buildBundle()
                                )
                            }
                        }
                    }

                    override fun onDenied() {
                        if (RecordNotifyMgr.checkWindowPermission()) {
                            Navigator.start(
                                mContext, GlassesAudioActivity::class.java,
                                buildBundle()
                            )
                        } else {
                            try {
                                windowPermissionResultLauncher
                                    .launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
                            } catch (e: Exception) {
                                Navigator.start(
                                    mContext, GlassesAudioActivity::class.java,
                                    buildBundle()
                                )
                            }
                        }
                    }
                }
                // Queries the permissions in PermissionGroup.CONTACTS_PERMISSIONS; the callback
                // above decides what opens.
                PermissionsManager.queryPermission(
                    callback, *PermissionGroup.CONTACTS_PERMISSIONS
                )
            }
        }
        // Reached for every code that passes the connection check, including codes with no branch.
        // The low-battery return in branch "173" and the early return from checkConnect both skip
        // it.
        DeviceBuryPointMgr.sendGlassesPageClick(jumpCode)
    }

    /**
     * Every bundle-based screen here gets only the device mac, under "mac".
     */
    private fun buildBundle(): Bundle = bundleOf("mac" to model.mac)

    /**
     * Shows a not-connected toast and returns false when the device service reports this mac as
     * disconnected.
     */
    private fun checkConnect(): Boolean {
        if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
            ToastUtils.showToast(getString(R.string.device_not_connect))
            return false
        }
        return true
    }

    /**
     * Merges the banner data with ActivityZoneBannerMerge; an empty result hides both the row and
     * its title. A new horizontal adapter is created on each update, and blindBoxAdId -999 marks
     * the blind box item.
     */
    private fun showActivityZone(data: List<BannerAdModel>) {
        val mergeInfos: List<BannerAdModel> = ActivityZoneBannerMerge.merge(data)
        if (mergeInfos.isEmpty()) {
            mBinding.rvActivity.visibility = View.GONE
            mBinding.tvActivity.visibility = View.GONE
            return
        }
        mBinding.rvActivity.visibility = View.VISIBLE
        mBinding.tvActivity.visibility = View.VISIBLE
        mBinding.rvActivity.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        adapter.blindBoxAdId = -999
        mBinding.rvActivity.adapter = adapter
        // The blind box item opens its H5 page without a connection. Every other ad requires the
        // device to be connected and then opens the transfer route with the ad's jumpVo under
        // "model".
        adapter.setOnItemClickListener { _, _, position ->
            val ad = adapter.getItem(position)
            // 盲盒广告直接打开H5
            if (ad.id == -999) {
                ActivityZoneBannerMerge.openBlindBoxH5(mContext)
                return@setOnItemClickListener
            }
            if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
                ToastUtils.showToast(getString(R.string.tip_21_0204_01))
                return@setOnItemClickListener
            }
            val args = Bundle()
            args.putSerializable("model", ad.jumpVo)
            Navigator.start(mContext, "/appPage/transfer", args)
        }
        adapter.setNewInstance(mergeInfos as MutableList<BannerAdModel>)
    }

    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // Only one update dialog shows at a time, so a record that arrives while one is open is
        // dropped. A dismissed dialog is replaced by the next record.
        if (updateDialog != null && updateDialog!!.isShowing) {
            return
        }
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog!!.show()
    }

    /**
     * Requests bonding with the classic Bluetooth device at mac, then scans the bonded list and
     * tells the device to reconnect if the mac is there. The scan runs right after the bond
     * request, so a bond still in progress may not be listed yet. Exceptions, such as an invalid
     * address or a missing adapter, are only logged.
     */
    fun tryPairBt(mac: String) {
        LogUtils.i(TAG, "tryPairBt mac: $mac")
        try {
            val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
            val device: BluetoothDevice = bluetoothAdapter.getRemoteDevice(mac)
            val isSuccess: Boolean = ClsUtils.createBond(device.javaClass, device)
            LogUtils.i(TAG, "pair isSuccess: $isSuccess")
            val deviceList = bluetoothAdapter.bondedDevices
            // An empty bonded list ends the attempt without a reconnect command.
            if (deviceList.isEmpty()) return
            // 已配对则通知设备回连
            for (bd in deviceList) {
                if (bd.address == mac) {
                    ServiceManager.getDeviceService().sendData(
                        BleOrderManager.getWatchService().sendBtReconnect()
                    )
                    break
                }
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "pair error")
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Covers both editors when they return RESULT_OK: 999 from the paged editor and 1001 from
        // the grid editor. The feature reload is delayed 300 ms.
        if (requestCode >= 999 && resultCode == Activity.RESULT_OK) {
            handler.postDelayed({
                mViewModel.getGlassesFeature(model.mac, true)
            }, 300)
        }
    }

    /**
     * Matches each registration in initData and addObserve, and drops pending handler posts so no
     * delayed query runs after destruction. LiveData observers tied to this fragment's lifecycle
     * need no removal.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)
    }
}
