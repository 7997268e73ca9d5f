/*
 * Drives the home screen for one pair of glasses. It reads a DeviceModel from its arguments,
 * registers one device-event listener, and turns connection, battery, Bluetooth and file-count
 * events into header, tip and file-import UI. The view model delivers feature lists, banners,
 * update info and member offers through LiveData, which become a grid, a paged feature strip, a
 * banner row and dialogs; tapping a feature routes by its jump code to an activity, a page path or
 * an H5 page. A hold-to-talk button records PCM audio, streams it to speech recognition and opens
 * a chat with the recognised text. Two file managers report import progress into the same shared
 * views, and onDestroy undoes every registration made in initData and addObserve.
 */
package com.tormeria.howear.view.home.device

import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.opts.BannerAdModel
import com.tormeria.common.network.entity.other.DeviceUpdataModel
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.storage.model.FunctionComponentModel
import com.tormeria.common.temp.BleUtil
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.ClsUtils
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
import com.tormeria.commponent.module.ai.GlassesLanguageMgr
import com.tormeria.commponent.module.ai.RecordManger
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.glasses.GlassesFileSyncMgr
import com.tormeria.commponent.module.device.glasses.GlassesLdFileReceiveMgr
import com.tormeria.commponent.module.device.work.devNet.DevApMgr
import com.tormeria.commponent.module.device.work.devNet.DevSocketMgr
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.feature.device.dialog.DeviceUpdateDialog
import com.tormeria.feature.device.oral.english.OralEnglishActivity
import com.tormeria.howear.databinding.FragmentGlassesLdBinding
import com.tormeria.howear.view.device.home.ActivityZoneBannerMerge
import com.tormeria.howear.view.device.home.adapter.DeviceAZAdapter
import com.tormeria.howear.view.home.device.viewmodel.GlassesDeviceViewModel
import com.tormeria.module.ai.appllm.AppLLMActivity
import com.tormeria.module.ai.bean.TSTBean
import com.tormeria.module.ai.port.AiPortFactory
import com.tormeria.module.glasses.activity.GlassesChatActivity
import com.tormeria.module.glasses.activity.GlassesFeatureEditActivity
import com.tormeria.module.glasses.activity.GlassesVPEditActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesGuideActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesPPTActivity
import com.tormeria.module.glasses.activity.chatfile.GlassesWritingActivity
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
import com.tormeria.module.glasses.order.GlassesOrder
import com.tormeria.module.jacket.comm.SelectCommActivity
import com.tormeria.module.jacket.face.FaceTransActivity
import com.tormeria.module.jacket.robot.JacketRobotActivity

import java.io.Serializable

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class GlassesLdFragment : BaseFragment<GlassesDeviceViewModel, FragmentGlassesLdBinding>() {
    /**
     * True only when the host passed isDeviceDetail in the arguments; in that mode a successful
     * unbind closes the hosting activity.
     */
    private val isDeviceDetail by lazy {
        arguments?.getBoolean("isDeviceDetail") ?: false
    }

    /**
     * Main-dispatcher scope, so parseAsr and the ASR start in startAsr touch views on the main
     * thread even when the recognition callback fires elsewhere.
     */
    private val scope = MainScope()
    /**
     * Set once an update check has been requested, so onResume asks only once per fragment
     * instance; a later connect event in refreshConnectState can still request another.
     */
    private var isFirstCheckUpdate = false
    /**
     * Assigned in initData from the "deviceModel" argument; every click handler, event branch and
     * lifecycle method reads it, so it must be set before any of them run.
     */
    private lateinit var model: DeviceModel
    private val featureAdapter = GlassesFeatureAdapter()

    /**
     * Set when a positive file count arrives while a transfer is running; the sync manager's
     * onComplete then re-queries the count after 2 seconds and clears it.
     */
    private var isCheckFile = false
    /**
     * Main-looper handler for delayed orders and reloads; onDestroy drops all pending posts at
     * once.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Copied from model in initData; gates the receive-file and transfer-number events so only LD
     * glasses feed GlassesLdFileReceiveMgr.
     */
    private var isLdGlasses = false

    /**
     * Kept so showUpdateDialog can skip building a second dialog while one is still showing.
     */
    private var updateDialog: DeviceUpdateDialog? = null


    /**
     * Streaming speech-recognition port started by startAsr; its results come back through
     * transStreamCallback.
     */
    private val asr2Port = AiPortFactory.createASRStream2()
    private val transStreamCallback = object : BaseCallback<TSTBean>() {
        // Codes -2 and -1 both pass an empty string to parseAsr, which then only dismisses the
        // loading dialog; code 1 passes the recognised text, or "" when the bean or its text is
        // null. Any other code is logged and ignored.
        override fun callback(code: Int, bean: TSTBean?) {
            LogUtils.i(TAG, "transStreamCallback $code ; $bean")
            when (code) {
                -2 -> {
                    scope.launch {
                        parseAsr("")
                    }
                }

                1 -> {
                    val result = bean?.asr_results?.text ?: ""
                    scope.launch {
                        parseAsr(result)
                    }
                }

                -1 -> {
                    scope.launch {
                        parseAsr("")
                    }
                }
            }
        }
    }

    /**
     * Single listener for every event type registered in initData; it runs the connect flow,
     * battery refresh, file-transfer hand-off, file-count display and the Bluetooth tip.
     */
    private val mCallback = OnEventListener { type, code, data ->
        LogUtils.i(TAG, "$type---$code---$data")
        when (type) {
            EventType.TYPE_DEVICE_STATE -> {
                refreshConnectState(code)
            }

            EventType.TYPE_DEVICE_BATTERY -> {
                mBinding.viewDeviceInfo.refreshBattery()
            }

            EventType.TYPE_DEVICE_VOLUME -> {
            }

            EventType.TYPE_RECEIVE_FILE -> {
                // Forwards the event code and data unchanged to the receive manager, keyed by this
                // device's mac, and only for LD glasses.
                if (isLdGlasses) GlassesLdFileReceiveMgr.handleReceiveEvent(
                    model.mac, code, data
                )
            }

            EventType.TYPE_GLASSES_DATA_UPDATE -> {
                // The payload must be a Bundle holding "mac" and "value"; counts for any other
                // device are ignored.
                val bundle = data as Bundle
                val mac = bundle.getString("mac", "")
                if (mac == model.mac) {
                    val size = bundle.getInt("value", 0)
                    LogUtils.i("StrongStrong", "TYPE_GLASSES_DATA_UPDATE size == $size")
                    // A positive file count shows the import row and zero hides it.
                    mBinding.layoutGlassesFile.llFileImp.visibility =
                        if (size > 0) VISIBLE else GONE
                    // With no transfer running in either manager, the row shows the count and the
                    // start button: size 5 with both progresses null shows the tip for 5 files. If
                    // a transfer is running and size is above 0, only isCheckFile is set, so the
                    // count is fetched again once the current sync completes.
                    if (GlassesLdFileReceiveMgr.getProgress() == null && GlassesFileSyncMgr.getProgress() == null) {
                        mBinding.layoutGlassesFile.tvFileImplTip.text =
                            "${getString(R.string.glasses_import_file, size)}"
                        mBinding.layoutGlassesFile.tvFileImplStart.visibility = VISIBLE
                        mBinding.layoutGlassesFile.flFileImplProgress.visibility = GONE
                    } else if (size > 0) {
                        isCheckFile = true
                    }
                }
            }

            EventType.FILE_TRANSFER_NUMBER -> {
                // Starts the LD receive flow with the event code; other glasses ignore this event.
                if (isLdGlasses) GlassesLdFileReceiveMgr.start(code)
            }

            EventType.TYPE_DEVICE_BT_STATUS -> {
                // code 为1表示蓝牙已连接
                val isConnect = code == 1
                // The Bluetooth tip shows for any code other than 1.
                mBinding.clBtTip.setVisibility(if (isConnect) GONE else VISIBLE)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Forces the inflated root to fill its parent, replacing whatever layout params it came
        // with.
        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }


    override fun initData() {
        super.initData()
        // The arguments must hold a serialized DeviceModel under "deviceModel"; a missing value
        // makes this cast throw.
        model = arguments?.getSerializable("deviceModel") as DeviceModel
        // The listener stays registered until onDestroy removes it.
        ServiceManager.getDeviceService().registerListener(
            mCallback, EventType.TYPE_DEVICE_STATE, EventType.TYPE_DEVICE_BATTERY, EventType.TYPE_DEVICE_VOLUME,
            EventType.TYPE_GLASSES_DATA_UPDATE, EventType.TYPE_GLASSES_WIFI_STATE, EventType.TYPE_DEVICE_BT_STATUS,
            EventType.FILE_TRANSFER_NUMBER, EventType.TYPE_RECEIVE_FILE
        )

        isLdGlasses = model.isLdGlasses
    }

    override fun initViews() {
        super.initViews()
        val viewDeviceInfo = mBinding.viewDeviceInfo
        viewDeviceInfo.setDeviceInfo(model)

        mBinding.layoutGlassesFile.llFileImp.visibility = GONE

        // Runs the connection refresh once with code 0 so the header reflects the current state
        // before any event arrives.
        refreshConnectState(0)


        // Two-column grid with 8 dp spacing both ways for the feature list.
        val decoration = GridSpacingItemDecoration(2, UIHelper.dp2px(8f), UIHelper.dp2px(8f))
        mBinding.rvFeatures.layoutManager = GridLayoutManager(mContext, 2)
        mBinding.rvFeatures.addItemDecoration(decoration)
        // switchFunction runs before every jump from the grid, the same as from the paged strip.
        featureAdapter.setOnItemClickListener { _, _, p ->
            DevSocketMgr.switchFunction()
            featuresJump(featureAdapter.getItem(p))
        }

        // Returning true consumes every touch, so the whole press-move-release gesture reaches
        // checkRecordState.
        mBinding.ivRecord.setOnTouchListener { view, event ->
            checkRecordState(view, event)
            true
        }

        // start file sync
        mBinding.layoutGlassesFile.tvFileImplStart.setOnClickListener {
            // Clicks less than 800 ms apart on this button are dropped.
            if (!DebouncingUtils.isValid(mBinding.layoutGlassesFile.tvFileImplStart, 800)) {
                LogUtils.w(TAG, "override fast click")
                return@setOnClickListener
            }
            if (!checkConnect()) return@setOnClickListener
            // The battery level is read from cache; a missing value reads as 0, so an unknown
            // level also blocks. A level of 20 blocks and 21 passes.
            val battery = CacheManager.getInt("battery_" + model.mac, 0)
            if (battery <= 20) {
                val tip = "${getString(R.string.glasses_battery_tip)}"
                CustomToastUtil.show(context, tip)
                return@setOnClickListener
            }
            // Cleared so a flag left over from an earlier count doesn't trigger the delayed
            // re-query after this sync.
            isCheckFile = false
            // Only sends the start order; the UI changes when a file manager calls onStart.
            ServiceManager.getDeviceService().sendData(GlassesOrder.fileStartCheck())
        }

        // Restores a transfer still running when the view is created again, trying the receive
        // manager first; its triple is percent, files done and total.
        GlassesLdFileReceiveMgr.getProgress()?.let { (currProgress, currCount, totalCount) ->
            mBinding.layoutGlassesFile.llFileImp.visibility = VISIBLE
            mBinding.layoutGlassesFile.flFileImplProgress.visibility = VISIBLE
            mBinding.layoutGlassesFile.tvFileImplStart.visibility = GONE
            mBinding.layoutGlassesFile.tvFileImplTip.text =
                "${
                    getString(
                        R.string.glasses_import_file, totalCount
                    )
                }"
            mBinding.layoutGlassesFile.pbFileImplProgress.progress = currProgress
            mBinding.layoutGlassesFile.tvFileImplProgress.text = "${currCount}/${totalCount}"
        } ?: let {
            GlassesFileSyncMgr.getProgress()?.let { t ->
                mBinding.layoutGlassesFile.llFileImp.visibility = VISIBLE
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = VISIBLE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = GONE
                LogUtils.i("StrongStrong", "GlassesFileSyncMgr.getProgress() size == ${t.third}")
                mBinding.layoutGlassesFile.tvFileImplTip.text =
                    "${
                        getString(
                            R.string.glasses_import_file, t.third
                        )
                    }"
                mBinding.layoutGlassesFile.pbFileImplProgress.progress = t.first
                mBinding.layoutGlassesFile.tvFileImplProgress.text = "${t.second}/${t.third}"
            }
        }

        mBinding.llGLog.setOnClickListener {
            Navigator.start(mContext, "/appPage/help")
        }
        mBinding.llKeepAlive.setOnClickListener {
            KeepAliveUtils.jumpPage(context)
        }

        mBinding.tvBtConnect.setOnClickListener {
            // Vibrates for 500 ms as feedback before any check.
            VibrationHelper.vibrate(context, 500L);
            // 检测wear传感器是否在脸上
            val wear = CacheManager.getInt("wear_status_" + model.mac, 0)
            // A missing wear status reads as 0 and blocks pairing, the same as an explicit 0.
            if (wear == 0) {
                CustomToastUtil.show(
                    context,
                    "${
                        getString(
                            R.string.glasses2_wear_tip
                        )
                    }"
                )
                return@setOnClickListener
            }
            // Derives the classic Bluetooth address from the stored BLE mac and tries to bond with
            // it.
            val bt = BleUtil.computeBtMac(model.mac)
            tryPairBt(bt)
        }
        // Asks the glasses for their Bluetooth status 3 seconds after setup; the reply comes back
        // as TYPE_DEVICE_BT_STATUS and sets the tip.
        handler.postDelayed({
            ServiceManager.getDeviceService()
                .sendData(BleOrderManager.getWatchService().getBtStatus())
        }, 3000)
    }

    override fun loadData() {
        super.loadData()
        // Results of these requests arrive later through the LiveData observers and device events,
        // not as return values; 47 is passed to requestActivityZone as is.
        mViewModel.getGlassesFeature(model.mac, true)
        mViewModel.requestActivityZone(47)
        ServiceManager.getGlassesAiService().syncFileCount(0)
        ServiceManager.getDeviceService()
            .sendData(BleOrderManager.getWatchService().getWifiState());
    }

    override fun addObserve() {
        super.addObserve()

        EventMgr.getCommonEvent().subscribe(this) {
            // 7 为刷新设备名称事件
            if (it as Int == 7) {
                mBinding.viewDeviceInfo.refreshDeviceName()
            }
        }
        // Any unbind event dismisses the loading dialog; an empty payload stops there, otherwise
        // the activity closes only in device-detail mode.
        EventMgr.getDeviceUnBindEvent().subscribe(this) {
            LoadingDialog.dismissLoading()
            if (TextUtils.isEmpty(it)) {
                return@subscribe
            }
            if (isDeviceDetail) {
                activity?.finish()
            }
        }

        mViewModel.getUpdateLiveData().observe(this) {
            // A null update result is ignored.
            it?.let { m -> showUpdateDialog(m) }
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

        // The sync callbacks drive the shared import-row views; both onComplete and onFail close
        // the file through DevApMgr.
        GlassesFileSyncMgr.register(this, object : GlassesFileSyncMgr.Callback {
            override fun onStart() {
                // Dismisses any loading dialog still showing once the sync actually starts.
                LoadingDialog.dismissLoading()
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = VISIBLE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = GONE
            }

            override fun onProgress(currProgress: Int, currCount: Int, totalCount: Int) {
                mBinding.layoutGlassesFile.pbFileImplProgress.progress = currProgress
                mBinding.layoutGlassesFile.tvFileImplProgress.text = "${currCount}/${totalCount}"
            }

            override fun onComplete() {
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = GONE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = VISIBLE
                mBinding.layoutGlassesFile.llFileImp.visibility = GONE
                // A count that arrived mid-sync is re-queried here, 2 seconds after completion.
                if (isCheckFile) {
                    LogUtils.i(TAG, "GlassesFileSyncMgr onComplete isCheckFile == true")
                    // 2 秒后再次查询文件数量
                    handler.postDelayed({
                        isCheckFile = false
                        ServiceManager.getGlassesAiService().syncFileCount(0)
                    }, 2000)
                }
                DevApMgr.closeFile()
            }

            override fun onFail() {
                CustomToastUtil.show(context, "${getString(R.string.glasses_common_tip1)}")
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = GONE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = VISIBLE
                DevApMgr.closeFile()
            }
        })

        // The receive callbacks drive the same views; onStart sets the total and shows "0/total"
        // so the row reads correctly before the first progress arrives.
        GlassesLdFileReceiveMgr.register(this, object : GlassesLdFileReceiveMgr.Callback {
            override fun onStart(totalCount: Int) {
                LoadingDialog.dismissLoading()
                mBinding.layoutGlassesFile.llFileImp.visibility = VISIBLE
                mBinding.layoutGlassesFile.tvFileImplTip.text =
                    "${getString(R.string.glasses_import_file, totalCount)}"
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = VISIBLE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = GONE
                mBinding.layoutGlassesFile.tvFileImplProgress.text = "0/${totalCount}"
            }

            override fun onProgress(currProgress: Int, currCount: Int, totalCount: Int) {
                mBinding.layoutGlassesFile.pbFileImplProgress.progress = currProgress
                mBinding.layoutGlassesFile.tvFileImplProgress.text = "${currCount}/${totalCount}"
            }

            // Only hides the row; unlike the sync path it neither re-queries the count nor closes
            // a file.
            override fun onComplete() {
                mBinding.layoutGlassesFile.llFileImp.visibility = GONE
            }

            override fun onFail() {
                CustomToastUtil.show(context, "${getString(R.string.glasses_common_tip1)}")
                mBinding.layoutGlassesFile.flFileImplProgress.visibility = GONE
                mBinding.layoutGlassesFile.tvFileImplStart.visibility = VISIBLE
            }
        })
        // Only type 11 is handled; the isAdded check keeps the energy dialog from being shown by a
        // detached fragment.
        EventMgr.getAiEnergyArrears().subscribe(this) {
            val type = it.first
            val needEnergy = it.second
            when (type) {
                11 -> {
                    if (!isAdded) return@subscribe
                    ServiceManager.getAiPayService().getEnergyTipDialog(mContext, needEnergy).show()
                }
            }
        }
    }


    override fun onResume() {
        super.onResume()
        // Checks once, and only if connected at resume; when not connected, the check is left to
        // refreshConnectState on the next connect.
        if (!isFirstCheckUpdate) {
            if (ServiceManager.getDeviceService().isConnected(model.mac)) {
                isFirstCheckUpdate = true
                mViewModel.checkUpdate(model)
            }
        }
        // Page exposure is reported on every resume, not just the first.
        DeviceBuryPointMgr.sendGlassesPageExposure()
    }

    /**
     * On STATE_CONNECTED it checks for an update when resumed and queries the Bluetooth status
     * after 3 seconds; any other code hides the Bluetooth tip and stops the preview and the
     * socket.
     */
    private fun refreshConnectState(code: Int) {
        mBinding.viewDeviceInfo.refreshConnectState()
        refreshVolume()
        if (code == DeviceState.STATE_CONNECTED) {
            // When not resumed, isFirstCheckUpdate stays false so onResume does the check instead.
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
            mBinding.clBtTip.visibility = GONE
            DevApMgr.closePreview()
            DevSocketMgr.stop()
        }
    }

    private fun refreshVolume() {
    }

    /**
     * Null or empty data hides the grid and its edit link. Otherwise the adapter and the edit
     * listener are attached on every call; the editor opens with request code 1001, and
     * onActivityResult reloads the list when it returns OK.
     */
    private fun showFeatures(data: List<FunctionComponentModel>) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.rvFeatures.visibility = GONE
            mBinding.tvEditFeatures.visibility = GONE
            return
        }
        mBinding.rvFeatures.visibility = VISIBLE
        mBinding.tvEditFeatures.visibility = VISIBLE
        mBinding.rvFeatures.adapter = featureAdapter
        mBinding.tvEditFeatures.setOnClickListener {
            val bundle = buildBundle()
            val intent = Intent(mContext, GlassesFeatureEditActivity::class.java)
            intent.putExtras(bundle)
            startActivityForResult(intent, 1001)
        }
        featureAdapter.setList(data)
    }

    private fun showViewPageFeatures(data: List<FunctionComponentModel>) {
        if (CollectionUtils.isEmpty(data)) {
            mBinding.llVpFeatures.visibility = GONE
            return
        }
        mBinding.llVpFeatures.visibility = VISIBLE

        // Splits into pages of four: 10 features give pages of 4, 4 and 2, so three fragments and
        // three indicator dots.
        val fraList = data.chunked(4)
        val fragments = fraList.map {
            val bundle = Bundle()
            bundle.putParcelableArrayList("glasses_features", ArrayList(it))
            val fragment = GlassesVPFeatureFragment()
            fragment.arguments = bundle
            // Each page's click runs the same switch-and-jump path as the grid.
            fragment.setClick {
                DevSocketMgr.switchFunction()
                featuresJump(it)
            }
            fragment
        }

        // All page fragments are built up front, and createFragment returns the instance for that
        // position.
        val adapter: FragmentStateAdapter =
            object : FragmentStateAdapter(this@GlassesLdFragment) {
                override fun createFragment(position: Int): Fragment {
                    return fragments[position]
                }

                override fun getItemCount(): Int {
                    return fragments.size
                }
            }

        mBinding.vpFeatures.adapter = adapter
        mBinding.indicatorView.setupWithViewPager(mBinding.vpFeatures)
    }

    /**
     * Routes a feature by jumpVo.jumpInfo; a null jump yields "-9", which must pass the connection
     * check, matches no branch and is still reported.
     */
    private fun featuresJump(featureComponentModel: FunctionComponentModel) {
        // These codes open without a connection; every other code needs checkConnect to pass
        // first.
        val notConnect = listOf("134", "156", "158", "159")
        val jumpCode =
            featureComponentModel.jumpVo?.jumpInfo ?: "-9"
        if (!notConnect.contains(jumpCode)) {
            if (!checkConnect()) return
        }

        // Codes not listed here do nothing except the click report below.
        when (jumpCode) {
            "61" -> { //61-我的会议
                Navigator.start(mContext, "/jacket/meeting")
            }

            "90" -> { // 日程
                Navigator.start(mContext, "/devicePage/Schedule", buildBundle());
            }

            "134" -> { //134-相册
                Navigator.start(mContext, GlassesAlbumActivity::class.java, buildBundle())
            }

            "135" -> { //路线规划
                Navigator.start(mContext, GlassesRoutePlanActivity::class.java, buildBundle())
            }

            "136" -> { //136
                Navigator.start(mContext, GlassesMusicActivity::class.java, buildBundle())
            }

            "119" -> { // 119
                Navigator.start(mContext, SelectCommActivity::class.java)
            }

            "137" -> { // 137
                Navigator.start(mContext, FaceTransActivity::class.java)
            }

            "148" -> { //148
                Navigator.start(mContext, "/jacket/oneTrans")
            }

            "149" -> { // 149
                Navigator.start(mContext, "/ai/simInter")
            }

            "150" -> { //150-智能导览
                Navigator.start(mContext, GlassesGuideActivity::class.java, buildBundle())
            }

            "151" -> { // 151-声音克隆
                // Opens an H5 page whose URL is built from the device code, with a fixed title.
                val config = H5Config.Builder().setUrl(H5Host.getSoundClone(model.code))
                    .setTitle("声音克隆").build()
                ServiceManager.getH5Service().open(mContext, config)
            }

            "152" -> { // 152-智能配音
                val config = H5Config.Builder().setUrl(H5Host.getDub(model.code))
                    .setTitle("智能配音").build()
                ServiceManager.getH5Service().open(mContext, config)
            }

            "153" -> { // 153-PPT助手
                Navigator.start(mContext, GlassesPPTActivity::class.java, buildBundle())
            }

            "154" -> { // 154-模仿写作
                Navigator.start(mContext, GlassesWritingActivity::class.java, buildBundle())
            }

            "155" -> { // 155-机器人
                Navigator.start(mContext, JacketRobotActivity::class.java)
            }

            "158" -> { // 录音
                Navigator.start(mContext, GlassesAudioActivity::class.java, buildBundle())
            }

            "159" -> { // 设置
                Navigator.start(mContext, GlassesSettingsActivity::class.java, buildBundle())
            }

            "197" -> { // 语言大模型
                Navigator.start(context, AppLLMActivity::class.java)
            }

            "162" -> { //自定义自由拖拽编辑
                val bundle = buildBundle()
                val intent = Intent(mContext, GlassesVPEditActivity::class.java)
                intent.putExtras(bundle)
                startActivityForResult(intent, 999)
            }

            "161" -> { // 查找眼镜
                ServiceManager.getDeviceService().sendData(
                    BleOrderManager.getWatchService().findBand()
                )
            }

            "273" -> { // 口语训练
                Navigator.start(mContext, OralEnglishActivity::class.java)
            }

            "171" -> {//眼镜按键
                Navigator.start(mContext, GlassesKeySettingsActivity::class.java,buildBundle())
            }

            "173" -> {//眼镜直播
                // Same battery gate as file import: a cached level of 20 or below, or none, shows
                // a tip and returns before the click report.
                val battery = CacheManager.getInt("battery_" + model.mac, 0)
                if (battery <= 20) {
                    val tip = "${getString(R.string.glasses_battery_tip)}"
                    CustomToastUtil.show(context, tip)
                    return
                }
                Navigator.start(context, "/glass/live", bundleOf(
                    "mac" to model.mac,
                    "name" to model.name
                ))
            }
            "268" ->{
                Navigator.start(mContext, "/glasses/aiTimbre");
            }
        }

        // Reached only when the connection check passed and no branch returned early.
        DeviceBuryPointMgr.sendGlassesPageClick(jumpCode)
    }

    /**
     * Every glasses screen opened with this bundle receives the device mac under "mac".
     */
    private fun buildBundle(): Bundle {
        return bundleOf("mac" to model.mac)
    }

    /**
     * Shows a not-connected toast and returns false when the device service reports model.mac as
     * disconnected.
     */
    private fun checkConnect(): Boolean {
        // 检测是否连接
        if (!ServiceManager.getDeviceService().isConnected(model.mac)) {
            CustomToastUtil.show(
                context,
                "${getString(R.string.device_not_connect)}"
            )
            return false
        }
        return true
    }

    private fun showActivityZone(data: List<BannerAdModel>) {
        // Banners are merged first; an empty merged list hides both the row and its title.
        val newData = ActivityZoneBannerMerge.merge(data)
        if (newData.isEmpty()) {
            mBinding.rvActivity.visibility = GONE
            mBinding.tvActivity.visibility = GONE
            return
        }
        mBinding.rvActivity.visibility = VISIBLE
        mBinding.tvActivity.visibility = VISIBLE
        mBinding.rvActivity.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        val adapter = DeviceAZAdapter()
        // -999 marks the blind-box entry: clicking an item with that id opens the blind-box H5
        // page, and any other item passes its jumpVo to the transfer page.
        adapter.blindBoxAdId = -999
        mBinding.rvActivity.adapter = adapter
        adapter.setOnItemClickListener { _, _, p ->
            val data = adapter.getItem(p)
            if (data.id == -999) {
                ActivityZoneBannerMerge.openBlindBoxH5(mContext)
                return@setOnItemClickListener
            }
            val bundle = Bundle().apply {
                putSerializable("model", data.jumpVo as Serializable?)
            }
            Navigator.start(mContext, "/appPage/transfer", bundle)
        }
        adapter.setNewInstance(newData)
    }

    private fun showUpdateDialog(data: DeviceUpdataModel) {
        // While a dialog is showing, newer update data is dropped rather than replacing it.
        if (updateDialog?.isShowing == true) return
        updateDialog = DeviceUpdateDialog(mContext, model.mac, data)
        updateDialog?.show()
    }

    private var mDelDialog: BaseCommonDialog? = null
    /**
     * Status 1 and 2 show fixed texts; any other status is formatted into the obtain-member text.
     * Confirm opens the VIP page when status is 2 or below and calls giftVip otherwise.
     */
    private fun memberDialog(status: Int) {
        val re = when (status) {
            1 -> {
                "${getString(R.string.glasses_common_tip14)}"
            }

            2 -> {
                "${getString(R.string.glasses_common_tip15)}"
            }

            else -> {
                "${getString(R.string.glasses_obtain_member, status)}"
            }
        }
        val re2 = if (status == 1 || status == 2) {
            "${getString(R.string.tip_21_0721_15)}"
        } else {
            "${getString(R.string.glasses_d_receive)}"
        }

        // Dismisses any earlier dialog so only one member dialog is on screen.
        mDelDialog?.dismiss()
        mDelDialog = BaseCommonDialog.Builder(mContext)
            .addContentViewRoot(com.tormeria.module.glasses.R.layout.dialog_member_tip)
            .setGravity(Gravity.CENTER)
            .setCancelTouchOut(false)
            .setTextContentTitle(com.tormeria.module.glasses.R.id.tv_tips, re)
            .setTextContentTitle(com.tormeria.module.glasses.R.id.tv_dialog_confirm, re2)
            .setDialogBackground(com.tormeria.commonui.R.color.transparent)
            .setBottomLayoutVisible(GONE)
            .addViewOnclick(com.tormeria.module.glasses.R.id.tv_dialog_confirm) {
                mDelDialog?.dismiss()
                if (status <= 2) Navigator.start(mContext, "/appPage/vip")
                else mViewModel.giftVip()
            }
            .addViewOnclick(com.tormeria.module.glasses.R.id.iv_close) {
                mDelDialog?.dismiss()
            }
            .builder()

        mDelDialog?.show()

        // savePop runs every time the dialog is built.
        mViewModel.savePop()
    }

    private fun checkRecordState(v: View, event: MotionEvent) {
        // 当前是否有电话，如果有提示不让操作
        val isCalling = Util.isTelephonyCalling(mContext)
        if (isCalling) {
            // During a call only ACTION_DOWN shows the toast, so one press gives one toast; no
            // event reaches the record helper.
            if (event.action != MotionEvent.ACTION_DOWN) return
            val hintTips = "${getString(R.string.sound_record_telephone_tip)}"
            CustomToastUtil.show(context, hintTips)
            return
        }
        // Stops parents from intercepting while pressing or moving, so a scrolling parent can't
        // steal the hold; up or cancel passes false and releases it.
        v.parent.requestDisallowInterceptTouchEvent(
            event.action == MotionEvent.ACTION_DOWN || event.action == MotionEvent.ACTION_MOVE
        )
        mRecordHelp.handlerInput(event, v.width, v.height)
    }

    private fun refreshRecordUI(isSpeak: Boolean) {
        mBinding.ivRecord.setBackgroundResource(
            if (isSpeak) com.tormeria.module.glasses.R.drawable.ic_g_record_n
            else com.tormeria.module.glasses.R.drawable.ic_g_record_s
        )
        mBinding.llTouchUp.visibility = if (isSpeak) VISIBLE else GONE
    }

    /**
     * Start time of the current recording, used to compute the reported duration.
     */
    private var recordTimeStamp = 0L
    private fun startRecord() {
        LogUtils.i(TAG, "startRecord")
        // Each recording gets a new timestamped .pcm file under the glasses record folder.
        val filePath = AppPath.getGlassesDir() + "record/audio_" + System.currentTimeMillis() + ".pcm"
        recordTimeStamp = System.currentTimeMillis()
        // 104 is passed as is. Callback type -1 only logs; type 1 starts recognition on the file
        // and reports the duration in whole seconds, so 3,500 ms reports 3.
        RecordManger.startRecord(
            104,
            mContext,
            filePath
        ) { type, _, _ ->
            when (type) {
                -1 -> {
                    LogUtils.i(TAG, "handlerRecord record audio fail")
                }

                1 -> {
                    LogUtils.i(TAG, "record end")
                    startAsr(filePath)
                    val timer = abs(System.currentTimeMillis() - recordTimeStamp)
                    DeviceBuryPointMgr.sendIconIcLiteracyEnter(1, timer / 1000)
                }
            }
        }
    }

    private fun startAsr(audioPath: String) {
        LogUtils.i(TAG, "startAsr")
        // The loading dialog shown here is dismissed by parseAsr on every callback code that
        // reaches it.
        LoadingDialog.showLoading(mContext)
        scope.launch {
            // The language id is read on the IO dispatcher, and the stream starts back on the main
            // scope.
            val languageId = withContext(Dispatchers.IO) {
                GlassesLanguageMgr.getLanguageId()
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

    /**
     * An empty result only dismisses loading. Otherwise it opens the chat screen, seeds a chat
     * with the text and starts image analysis with the same text.
     */
    fun parseAsr(result: String) {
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

    private fun stopRecord() {
        LogUtils.i(TAG, "stopRecord")
        RecordManger.stopRecord()
    }

    /**
     * Lazy because it needs mContext. Type 0 starts recording and shows the speaking UI; type 1
     * with action 0, 2, 3 or 4 stops recording and restores the button; other actions are ignored.
     */
    private val mRecordHelp: RecordTouchHelper by lazy {
        RecordTouchHelper(mContext) { type, action ->
            when (type) {
                0 -> {
                    startRecord()
                    refreshRecordUI(true)
                }

                1 -> {
                    when (action) {
                        0 -> {
                            stopRecord()
                            refreshRecordUI(false)
                        }

                        2, 3 -> {
                            stopRecord()
                            refreshRecordUI(false)
                        }

                        4 -> {
                            stopRecord()
                            refreshRecordUI(false)
                        }

                    }
                }
            }
        }
    }

    /**
     * Asks ClsUtils to bond with the classic device, then sends a Bluetooth reconnect order if the
     * address is already in the bonded set. Any exception, including an invalid address from
     * getRemoteDevice, is logged and swallowed.
     */
    fun tryPairBt(mac: String) {
        LogUtils.i(TAG, "tryPairBt mac: $mac")
        try {
            val adapter = BluetoothAdapter.getDefaultAdapter()
            val device = adapter.getRemoteDevice(mac)
            val isSuccess = ClsUtils.createBond(device.javaClass, device)
            LogUtils.i(TAG, "pair isSuccess: $isSuccess")
            val pairedDevices = adapter.bondedDevices
            val isPaired = pairedDevices.any { it.address == mac }
            if (isPaired) {
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().sendBtReconnect())
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "pair error")
        }
    }

    /**
     * Request codes 999 (layout editor) and 1001 (feature editor) both pass the >= 999 test; a
     * result of -1 (RESULT_OK) reloads the features after 300 ms.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode >= 999) {
            if (resultCode == -1) {
                handler.postDelayed({
                    mViewModel.getGlassesFeature(model.mac, true)
                }, 300)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops every pending post, including the delayed Bluetooth queries and reloads, so none
        // run after destruction.
        handler.removeCallbacksAndMessages(null)
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getAiEnergyArrears().unsubscribe(this)
        EventMgr.getDeviceUnBindEvent().unsubscribe(this)
        ServiceManager.getDeviceService().unregisterListener(mCallback)

        // 移除wifi回调
        DevSocketMgr.unregister(this)
        DevApMgr.unregister(this)
        // 移除文件导入回调
        GlassesFileSyncMgr.unregister(this)
        GlassesLdFileReceiveMgr.unregister(this)

        // Stops the Wi-Fi socket and AP managers after their callbacks are removed.
        DevSocketMgr.stop()
        DevApMgr.stop()
    }

}
