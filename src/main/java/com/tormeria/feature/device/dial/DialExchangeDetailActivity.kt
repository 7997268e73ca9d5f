/*
 * Shows one dial with its price, size and install count, and lets the user redeem it, download it
 * and install it on a connected watch, with a grid of recommended dials below. loadData asks the
 * view model for the recommendations and details, and the observers in addObserve fill the screen.
 * A tap on the install button needs file permission. Dials of type 3 go through
 * checkInstallStatus, which redeems them first, and every path then reaches startInstall.
 * startInstall either asks the watch for free memory, whose reply comes back through mListener, or
 * goes straight to getDialUrl. The URL observer starts downloadDial with downloadCallback, and a
 * finished download calls install, whose progress arrives as DialEvent in onOTAEvent. dialModel,
 * exchangeDial, id and mac are shared by all these steps, and the listeners registered in initData
 * are removed in onDestroy.
 */
package com.tormeria.feature.device.dial

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.google.android.material.snackbar.Snackbar
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.network.entity.device.ExchangeDialEntity
import com.tormeria.common.network.entity.device.dial.DialRecommendedModel
import com.tormeria.common.permissions.PermissionGroup
import com.tormeria.common.permissions.PermissionsManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.temp.event.DialEvent
import com.tormeria.common.utils.BleUtils
import com.tormeria.common.utils.StringUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.CommonTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.PermissionsTipHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_INSTALL_DIAL
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.DialUtil
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.databinding.ActivityDialExchangeDetailLayoutBinding
import com.tormeria.feature.device.dial.adpater.DialRecommendAdapter
import com.tormeria.feature.device.dial.adpater.expandRecommendGridHeight
import com.tormeria.feature.device.viewModel.DialMarketViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *  兑换表盘
 */
class DialExchangeDetailActivity : BaseActivity<DialMarketViewModel, ActivityDialExchangeDetailLayoutBinding>() {

    /**
     * Adapter of the recommended grid, kept so the item click handler can read the tapped row and
     * the success branch of onOTAEvent can mark matching rows as installed.
     */
    private var listAdapter: DialRecommendAdapter? = null
    /**
     * Id of the dial on screen: read from the intent, replaced when a recommended item is tapped,
     * and passed to getDialDescById and getDialUrl.
     */
    private var id: String? = null
    /**
     * Watch mac from the intent; handleInstallCheck fills it with the connected watch's mac only
     * when it is empty, and each loaded dialModel gets a copy of it.
     */
    private var mac: String? = null
    /**
     * Optional device from the intent; when present, its productId must equal the connected
     * device's productId before installing, and it is also sent with the recommendation and redeem
     * requests.
     */
    private var deviceModel: DeviceModel? = null
    /**
     * Held so goBonusDialog can dismiss an earlier bonus dialog before building a new one, and so
     * its own buttons can close it.
     */
    private var mDialogGoBonus: BaseCommonDialog? = null
    /**
     * Registered in initData for device state and available memory events, and unregistered in
     * onDestroy.
     */
    private val mListener: OnEventListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                // Any state other than STATE_CONNECTED closes the screen, even in the middle of a
                // transfer.
                if (code != DeviceState.STATE_CONNECTED) {
                    finish()
                }
            } else if (type == EventType.TYPE_AVAILABLE_MEMORY) {
                // The memory reply ends the loading shown by checkInstallStatus, whatever its
                // code.
                LoadingDialog.dismissLoading()
                // Only codes 0 and 10 go on; any other code leaves the screen idle with the
                // loading gone.
                if (code == 0 || code == 10) {
                    val memory: Int = data as Int
                    // No free memory at all: show the tip dialog and stop before any download.
                    if (memory == 0) {
                        val dial_number_tip: String = this@DialExchangeDetailActivity.getString(R.string.dial_number_tip)
                        val dialog: CommonBottomTipDialog = CommonBottomTipDialog(this@DialExchangeDetailActivity.getContext(),
                            this@DialExchangeDetailActivity.getString(R.string.tip89), dial_number_tip,
                            arrayOf(this@DialExchangeDetailActivity.getString(R.string.tip38)))
                        dialog.show()
                        return
                    }
                    // memory is widened to Long before the multiply so large values cannot
                    // overflow Int; the multiply by 1024 treats memory as kilobytes, e.g. 2048
                    // becomes 2097152 bytes, shown as about 2 MB.
                    val memorySize: String = ConvertUtils.byte2FitMemorySize(
                        memory.toLong() * 1024, 2)
                    LogUtils.i(this@DialExchangeDetailActivity.TAG, "availableMemory size: $memorySize")
                    // fileSize is compared with memory as is, in the same kilobyte scale that
                    // showDialDesc uses with Kb2Mb; a dial larger than the free space shows the
                    // tip with the formatted free size and stops.
                    if (this@DialExchangeDetailActivity.dialModel!!.fileSize > memory) {
                        val memory_tip: String =
                            this@DialExchangeDetailActivity.getString(R.string.device_memory_tip, memorySize)
                        val dialog: CommonBottomTipDialog = CommonBottomTipDialog(this@DialExchangeDetailActivity.getContext(),
                            this@DialExchangeDetailActivity.getString(R.string.tip89), memory_tip,
                            arrayOf(this@DialExchangeDetailActivity.getString(R.string.tip38)))
                        dialog.show()
                        return
                    }
                    // Enough room: ask for the download URL, which the dialUrlData observer
                    // receives, and show the progress bar at 0 meanwhile.
                    mViewModel.getDialUrl(id, mac)
                    setProgress(getString(R.string.tip85), 0)
                }
            }
        }
    }
    /**
     * Receives download progress from downloadDial: -1 is a failure that is only logged, 0 carries
     * a progress value and 1 means the download finished.
     */
    private val downloadCallback: SimpleCallback<Any, Int> = object : SimpleCallback<Any, Int>(this@DialExchangeDetailActivity) {
        override fun onCallback(code: Int, t: Int) {
            when (code) {
                -1 -> LogUtils.i(this@DialExchangeDetailActivity.TAG, "下载失败")
                // Progress is stored on the model rather than drawn directly, so refreshBtn below
                // draws it from one place.
                0 -> dialModel!!.setProgress(t)
                1 -> {
                    LogUtils.i(this@DialExchangeDetailActivity.TAG, "下载成功")
                    this@DialExchangeDetailActivity.dialModel!!.setProgress(t)
                    // After the download, the cloud is notified with 1, then install starts;
                    // install progress comes back later as DialEvent to onOTAEvent.
                    mViewModel.uploadCloud(1, dialModel!!)
                    mViewModel.install(this@DialExchangeDetailActivity.getContext(), dialModel!!)
                }
                else -> {}
            }
            // Runs after every code, including failure, so the bar or button always matches
            // dialModel.progress.
            refreshBtn()
        }
    }
    /**
     * Loaded dial details; null until dialDescData delivers, and the install button, refreshBtn
     * and onOTAEvent do nothing while it is null.
     */
    internal var dialModel: DialModel? = null
    /**
     * Last redeem reply. Null makes checkInstallStatus send a request; error replies reset it to
     * null so the next tap asks again, while a success reply stays set and later calls skip the
     * request.
     */
    private var exchangeDial: ExchangeDialEntity? = null

    /**
     * 初始化数据
     */
    override fun initData() {
        super.initData()
        // Subscribes onOTAEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        ServiceManager.getDeviceService().registerListener(mListener, EventType.TYPE_DEVICE_STATE, EventType.TYPE_AVAILABLE_MEMORY)
        // The DialUtil receiver is registered only when isSupport(123) holds, and onDestroy checks
        // the same flag before unregistering.
        if (DeviceDao.isSupport(123)) {
            DialUtil.getInstance().registerLocalBroadCastReceiver(this)
        }
        id = intent.getStringExtra("id")
        mac = intent.getStringExtra("mac")
        // as? yields null for a wrong type and the try catches read errors, so on any failure
        // deviceModel stays null and no product match is enforced.
        try {
            if (intent.hasExtra("deviceModel")) {
                deviceModel = intent.getSerializableExtra("deviceModel") as? DeviceModel
            }
        } catch (e: Exception) {
            Log.e(this@DialExchangeDetailActivity.TAG, "initData: ", e)
        }
    }

    /**
     * 初始化 View
     */
    override fun initViews() {
        // Keeps the screen on so it does not sleep during a long download or install.
        this.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding?.mTopBar!!.setCallBack { onBackPressed() }
        mBinding?.btnInstall!!.setOnClickListener { v: View? ->
            LogUtils.i(this@DialExchangeDetailActivity.TAG, "点击安装表盘")
            // Drops taps that come too quickly after the last one.
            if (!DebouncingUtils.isValid(mBinding.btnInstall)) return@setOnClickListener
            // Taps are ignored while a transfer is installing, and before the dial details have
            // loaded.
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnClickListener
            }
            if (dialModel == null) {
                return@setOnClickListener
            }
            PageEventManager.get().onEventMessage(PageEventConstants.AD_MARKET_EXCHANGE_TYPE4)
            PermissionsManager.queryFilePermission(object : PermissionsManager.Callback() {

                override fun onGranted() {
                    // Type 3 dials are redeemed first through checkInstallStatus, which later runs
                    // the same connection check and install as the other types.
                    if (dialModel!!.type == 3) {
                        checkInstallStatus()
                        PageEventManager.get()
                            .onEventMessage(PageEventConstants.EVENT_DIAL_DETAIL_FREE,dialModel!!.id!!.toString())
                        return
                    }
                    // With history connection enabled, install only runs after handleInstallCheck
                    // confirms a matching watch; otherwise install starts with no connection
                    // check.
                    if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                        if (handleInstallCheck(true)) {
                            startInstall()
                        }
                    } else {
                        startInstall()
                    }
                    PageEventManager.get()
                        .onEventMessage(PageEventConstants.EVENT_DIAL_DETAIL_FREE,dialModel!!.id!!.toString())
                }

                override fun onDenied() {
                    LogUtils.w(this@DialExchangeDetailActivity.TAG, "btnInstall " + "no permissions")
                    CommonTipDialog.showPermissionsTip(this@DialExchangeDetailActivity.getContext(), null)
                }
            })
        }
    }



    /**
     * Returns the connected device's mac only when a device is connected, its stored productId is
     * 0, 17, 6 or 2, and it equals deviceModel's productId when deviceModel is set; otherwise
     * returns "". Example: connected productId 17 with deviceModel productId 6 gives "".
     */
    private fun getConnectWatchMac(): String {
        if (!ServiceManager.getDeviceService().isConnected()) {
            return ""
        }
        val mac = ServiceManager.getDeviceService().getCurrentDeviceMac()
        val currentDevice: DeviceModel? = DeviceDao.getDevice(mac)
        if (currentDevice != null && (currentDevice.productId == 0 || currentDevice.productId == 17 || currentDevice.productId == 6 || currentDevice.productId == 2)) {
            if (deviceModel != null) {
                if (deviceModel!!.productId != currentDevice.productId) {
                    return ""
                }
            }
            return mac!!
        }
        return ""
    }

    /**
     * Returns true only when getConnectWatchMac finds a matching watch, taking its mac if none was
     * passed in. Otherwise it returns false and picks a dialog: a stored current device of a
     * listed product with a matching product gets the reconnect dialog, and anything else gets the
     * scan dialog. isShowDialog only decides whether that dialog is shown.
     */
    private fun handleInstallCheck(isShowDialog: Boolean): Boolean {
        val connectWatchMac: String = getConnectWatchMac()
        if (!TextUtils.isEmpty(connectWatchMac)) {
            if (TextUtils.isEmpty(mac)) {
                mac = connectWatchMac
            }
            return true
        } else {
            val currentDevice: DeviceModel? = DeviceDao.getCurrentDevice()
            if (currentDevice != null && (currentDevice.productId == 0 || currentDevice.productId == 17 || currentDevice.productId == 6 || currentDevice.productId == 2)) {
                if (deviceModel != null) {
                    if (deviceModel!!.productId != currentDevice.productId) {
                        showScanDeviceDialog(isShowDialog)
                        return false
                    }
                }
                showDisconnectDialog(isShowDialog)
            } else {
                showScanDeviceDialog(isShowDialog)
            }
            return false
        }
    }

    /**
     * The dialog is built even when it is not shown; confirming opens the main page with index 3
     * in the bundle.
     */
    fun showDisconnectDialog(isShowDialog: Boolean) {
        val tipDialog: CommonBottomTipDialog = CommonBottomTipDialog(this.getContext(),
            this.getContext().getString(R.string.dial_detail_connect_dialog_title),
            this.getContext().getString(R.string.dial_detail_connect_dialog),
            arrayOf(this.getContext().getString(R.string.dialog_quxiao),
            this.getContext().getString(R.string.device_chongxinlianjie)))
        tipDialog.setCallBack(CommonBottomTipDialog.OnCommonBottomTipDialogCallBack {
            val bundle = Bundle()
            bundle.putInt("index", 3)
            Navigator.start(
            this@DialExchangeDetailActivity.getContext(),
            "/appPage/main", bundle)
        })
        if (isShowDialog) {
            tipDialog.show()
        }
    }

    /**
     * Same pattern as showDisconnectDialog; confirming goes through jumpScanDevice.
     */
    fun showScanDeviceDialog(isShowDialog: Boolean) {
        val tipDialog: CommonBottomTipDialog = CommonBottomTipDialog(this.getContext(),
            this.getContext().getString(R.string.string_watch_no_connect),
            this.getContext().getString(R.string.string_watch_connect_success_install),
            arrayOf(this.getContext().getString(R.string.dialog_quxiao),
            this.getContext().getString(R.string.string_connect_watch)))
        tipDialog.setCallBack(CommonBottomTipDialog.OnCommonBottomTipDialogCallBack { this.jumpScanDevice() })
        if (isShowDialog) {
            tipDialog.show()
        }
    }

    /**
     * Needs BLE support, then the BLE permissions. On grant, if Bluetooth is off it only tries
     * openBle and toasts on failure, so the user must tap again; if Bluetooth is on it opens the
     * connect page with productId 0.
     */
    fun jumpScanDevice() {
        if (!BleUtils.isSupportBle()) {
            ToastUtils.showToast(StringUtils.getString(R.string.tip14))
            return
        }
        val callback: PermissionsManager.Callback = object : PermissionsManager.Callback() {

            override fun onGranted() {
                if (!BleUtils.isBlueEnable()) {
                    if (!BleUtils.openBle(this@DialExchangeDetailActivity.getContext())) {
                        ToastUtils.showToast(this@DialExchangeDetailActivity.getContext()
                            .getString(R.string.device_not_open_tip))
                    }
                } else {
                    val bundle: Bundle = bundleOf(Pair("productId", 0))
                    Navigator.start(this@DialExchangeDetailActivity.getContext(), "/devicePage/connect", bundle)
                }
            }

            override fun onDenied() {
                CommonTipDialog.showPermissionsTip(this@DialExchangeDetailActivity.getContext(), null)
            }

            // Explanation shown while permissions are requested, anchored to the window's decor
            // view.
            override fun onShowDesc(): Snackbar? {
                window.decorView.let {
                    return PermissionsTipHelper.showDesc(
                        it,
                        "LOCATION"
                    )
                }
            }
        }
        // The spread operator passes the permission array as varargs.
        PermissionsManager.queryPermission(callback, *PermissionGroup.BLE_PERMISSIONS)
    }

    /**
     * Runs twice for one redeem: first with exchangeDial null it shows loading and sends the
     * request, then the exchangeDialEntity observer stores the reply and calls it again to act on
     * the code.
     */
    internal fun checkInstallStatus() {
        if (exchangeDial == null) {
            LoadingDialog.showLoading(getContext())
            mViewModel.exchangeDial(dialModel!!.id, deviceModel)
            return
        }
        // Code 10001 opens the bonus dialog instead of a plain toast; the reply is cleared so the
        // next tap redeems again.
        if (exchangeDial!!.code == 10001) {
            LoadingDialog.dismissLoading()
            LogUtils.i(this@DialExchangeDetailActivity.TAG, "err " + exchangeDial!!.message)
            goBonusDialog()
            exchangeDial = null
            return
        }
        if (exchangeDial!!.code != 0) {
            LoadingDialog.dismissLoading()
            LogUtils.i(this@DialExchangeDetailActivity.TAG, "err " + exchangeDial!!.message)
            ToastUtils.showToast(exchangeDial!!.message)
            exchangeDial = null
            return
        }
        // Code 0 reaches here with loading still shown; it is dismissed by the memory reply or by
        // startInstall's else branch, or by onPause if neither runs.
        if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
            if (handleInstallCheck(true)) {
                startInstall()
            }
        } else {
            startInstall()
        }
    }

    internal fun startInstall() {
        // When isSupport(161) holds, free memory is checked first by sending getAvailableMemory(0,
        // 10) to the watch, and mListener continues the install when the reply arrives.
        if (DeviceDao.isSupport(161)) {
            LogUtils.i(this@DialExchangeDetailActivity.TAG, "startInstall  DIAL_MEMORY")
            val order = BleOrderManager.getWatchService()
                .getAvailableMemory(0, 10)
            ServiceManager.getDeviceService().sendData(order)
        } else {
            LogUtils.i(this@DialExchangeDetailActivity.TAG, "startInstall")
            LoadingDialog.dismissLoading()
            mViewModel.getDialUrl(id, mac)
            setProgress(getString(R.string.tip85), 0)
        }
    }

    /**
     * Called on start and again after a recommended item changes id, so both requests follow the
     * current id.
     */
    override fun loadData() {
        //获取推荐的表盘列表
        mViewModel.getRecommendList(1, deviceModel)
        //获取表盘详情
        mViewModel.getDialDescById(id, mac)
    }

    /**
     * These observers carry the main flow: details set dialModel, the URL starts the download and
     * the redeem reply re-enters checkInstallStatus.
     */
    override fun addObserve() { //获取推荐列表
        mViewModel.dialRecommendLiveData.observe(this
        ) { data: List<DialRecommendedModel> -> showRecommendDial(data) }
        //获取表盘详情
        mViewModel.dialDescData.observe(this) { data: DialModel ->
            dialModel = data
            // Stamps the current mac on the model before it is drawn or installed.
            data.setMac(mac)
            showDialDesc()
        }
        //获取表盘url
        mViewModel.dialUrlData.observe(this) { data: String? ->
            if (TextUtils.isEmpty(data)) {
                refreshBtn()
                ToastUtils.showToast(getString(R.string.deviceupdata_xiazaishibai))
            } else {
                dialModel!!.setType(1)
                dialModel!!.setFileUrl(data!!)
                refreshBtn()
                setProgress(getString(R.string.tip85), 0)
                mViewModel.downloadDial(dialModel!!, downloadCallback)
            }
        }
        //兑换表盘
        mViewModel.exchangeDialEntity.observe(this) { data: ExchangeDialEntity? ->
            exchangeDial = data
            checkInstallStatus()
        }
    }

    /**
     * Type 1 dials show the tip82 text in place of the bonus price; the size treats fileSize as
     * kilobytes through Kb2Mb.
     */
    private fun showDialDesc() {
        if (dialModel == null) return
        ImageUtil.load(this@DialExchangeDetailActivity, dialModel?.imgUrl, mBinding?.ivImage!!)
        mBinding?.tvDialName!!.text = dialModel?.name
        if (dialModel!!.type == 1) {
            mBinding?.tvDialPrice!!.text = getString(R.string.tip82)
        } else {
            mBinding?.tvDialPrice!!.text = dialModel!!.bonusPrice.toString()
        }
        mBinding?.tvDialSizes!!.text = CommonUtil.Kb2Mb(dialModel!!.fileSize.toLong())
        mBinding?.tvDialInstallNum!!.text = String.format("%s%s",
            dialModel?.downNum, getString(R.string.tip88))
        refreshBtn()
    }

    private fun showRecommendDial(data: List<DialRecommendedModel>) {
        // An empty list hides both the heading and the grid.
        if (CollectionUtils.isEmpty(data)) {
            mBinding?.tvGuessLike!!.visibility = View.GONE
            mBinding?.rvDial!!.visibility = View.GONE
            return
        }
        mBinding?.tvGuessLike!!.visibility = View.VISIBLE
        mBinding?.rvDial!!.visibility = View.VISIBLE
        // A new adapter is built for each delivered list, shown in 3 columns with the grid height
        // expanded to fit data.size items.
        listAdapter = DialRecommendAdapter(data.toMutableList(), true)
        val manager: GridLayoutManager = GridLayoutManager(getContext(), 3)
        mBinding?.rvDial!!.layoutManager = manager
        mBinding?.rvDial!!.adapter = listAdapter
        mBinding?.rvDial!!.expandRecommendGridHeight(
            data.size
        )
        // Taps are ignored while installing; otherwise the screen switches to the tapped dial and
        // reloads both the details and the recommendations.
        listAdapter?.setOnItemClickListener { _, _, position ->
            if (ServiceManager.getTransferService().isInstalling()) {
                return@setOnItemClickListener
            }
            this@DialExchangeDetailActivity.id = listAdapter!!.data[position].id.toString()
            loadData()
        }
    }

    //刷新按钮的状态
    private fun refreshBtn() {
        // progress -1 means no transfer: the bar is hidden and the button shows tip56 when isStep
        // or type is 1, or the redeem label otherwise. Any other value shows the bar.
        if (dialModel == null) return
        if (dialModel!!.progress != -1) {
            setProgress(getString(R.string.tip85), dialModel!!.progress)
        } else {
            mBinding?.progressBar!!.visibility = View.GONE
            mBinding?.tvProgress!!.visibility = View.GONE
            if (dialModel!!.isStep == 1) {
                mBinding?.btnInstall!!.text = getString(R.string.tip56)
                mBinding?.btnInstall!!.setBackgroundResource(R.drawable.shape_ff7300_r6)
                return
            }
            if (dialModel!!.type == 1) {
                mBinding?.btnInstall!!.text = getString(R.string.tip56)
                mBinding?.btnInstall!!.setBackgroundResource(R.drawable.shape_ff7300_r6)
            } else {
                mBinding?.btnInstall!!.text = getString(R.string.video_redeem_now)
                mBinding?.btnInstall!!.setBackgroundResource(R.drawable.shape_ff7300_r6)
            }
        }
    }

    /**
     * Shows the bar and its text, e.g. tip85 with 45 gives the label followed by "...45%".
     */
    fun setProgress(text: String, progress: Int) {
        mBinding?.progressBar!!.visibility = View.VISIBLE
        mBinding?.tvProgress!!.visibility = View.VISIBLE
        mBinding?.progressBar!!.progress = progress
        mBinding?.tvProgress!!.text = text + "..." + progress + "%"
    }

    /**
     * Install events arrive on the main thread: -1 failed, 0 started, 1 progress and 2 succeeded;
     * other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOTAEvent(event: DialEvent) {
        if (dialModel == null) return
        when (event.type) {
            -1 -> {
                // Resetting to -1 hides the bar and brings the button back.
                dialModel!!.progress = -1
                refreshBtn()
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_FAIL,dialModel!!.id!!.toString())
            }
            0 -> {
                setProgress(getString(R.string.tip75), 0)
            }
            1 -> {
                setProgress(getString(R.string.tip75), event.progress)
            }
            2 -> {
                // Success marks the model idle, installed and type 1, sets RESULT_OK for the
                // caller and shows tip82 as the price.
                dialModel!!.progress=-1
                dialModel!!.isStep=1
                dialModel!!.type=1
                setResult(Activity.RESULT_OK)
                refreshBtn()
                mBinding?.tvDialPrice!!.text = getString(R.string.tip82)

                // Recommended rows with the same id are marked type 1 and the grid is redrawn; the
                // id is widened to Long to match the row's id.
                listAdapter?.list?.forEach {
                    if(it.id == dialModel!!.id.toLong()){
                        it.type=1L
                    }
                }
               listAdapter?.notifyDataSetChanged()
                // Reports the install to the cloud with 2, after the 1 sent when the download
                // ended, then completes the daily install task.
                mViewModel.uploadCloud(2, dialModel!!)
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_INSTALL_DIAL)
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_DIAL_SUCCESS,dialModel!!.id!!.toString())
            }
        }
    }

    /**
     * Dismisses any earlier bonus dialog, then builds a bottom dialog that outside touches cannot
     * close; the right button opens the bonus page and closes the dialog, and the left one only
     * closes it.
     */
    private fun goBonusDialog() {
        LogUtils.i(this@DialExchangeDetailActivity.TAG, "installLoadingDialog")
        val builder: BaseCommonDialog.Builder = BaseCommonDialog.Builder(this)
        if (mDialogGoBonus != null) {
            mDialogGoBonus!!.dismiss()
        }
        mDialogGoBonus = null
        mDialogGoBonus = builder.setMarginBottom()
            .setTitle(getString(R.string.video_gold_beans))
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.VISIBLE)
            .setRightBtnListener(getString(R.string.video_gold_go)) { v: View? ->
                PageEventManager.get().onEventMessage(PageEventConstants.AD_MARKET_EXCHANGE_TYPE6)
                mViewModel.jumpGoBonus(this@DialExchangeDetailActivity.getContext())
                if (mDialogGoBonus != null) {
                    mDialogGoBonus!!.dismiss()
                }
            }
            .setLeftBtnListener { v: View? ->
                if (mDialogGoBonus != null) {
                    mDialogGoBonus!!.dismiss()
                }
            }.builder()
        mDialogGoBonus?.show()
    }

    override fun onResume() {
        super.onResume()
        // Redraws the button from dialModel's current progress each time the screen comes back.
        refreshBtn()
    }

    override fun onPause() {
        super.onPause()
        // Loading never outlives the visible screen; a pending memory or redeem reply can still
        // arrive after this.
        LoadingDialog.dismissLoading()
    }


    override fun onBackPressed() {
        // Back is refused while installing; the top bar's back also comes here, so it follows the
        // same rule.
        if (ServiceManager.getTransferService().isInstalling()) {
            ToastUtils.showToast(getString(R.string.tip_installing_dial))
            return
        }
        super.onBackPressed()
    }

    /**
     * Undoes every registration made in initData and calls setStart on each destroy, with or
     * without support 123.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        ServiceManager.getDeviceService().unregisterListener(mListener)
        if (DeviceDao.isSupport(123)) {
            DialUtil.getInstance().unRegisterLocalBroadCastReceiver(this)
        }
        DialUtil.getInstance().setStart()
    }
}
