/*
 * Shows one app market entry and lets the user install, update or uninstall it on the connected
 * watch. initData reads the app id and registers one listener for two device events, loadData asks
 * the view model for the entry, and the observer stores it, fills the views and asks the device
 * for its installed packages. The package reply sets the shared `install` state and redraws the
 * button. A click requests free memory, the memory reply starts the download, and the download and
 * transfer callbacks chain into each other while updating progress and the same state.
 */
package com.tormeria.feature.device.appmarket.activity

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.FileUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.AppMarketEntity
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.DownloadMgr
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.CommonBottomTipDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.ble.BleOrderManager
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.appmarket.AppMarketUtils
import com.tormeria.feature.device.appmarket.AppMarketViewModel
import com.tormeria.feature.device.appmarket.adpater.AppMarketImgAdapter
import com.tormeria.feature.device.appmarket.order.AppMarketOrder
import com.tormeria.feature.device.databinding.ActivityAppMarketInfoBinding

class AppMarketInfoActivity : BaseActivity<AppMarketViewModel, ActivityAppMarketInfoBinding>() {

    /**
     * Falls back to 0 when the launching intent carries no "appId" extra.
     */
    private var appId: Long = 0
    /**
     * Button state read by refreshBtn: 0 until the package list arrives (button hidden), -1 not on
     * the device, 1 installed and current, 2 installed but older than the market version.
     */
    private var install = 0

    /**
     * Null until the view model delivers the entry, so the click handlers and the package branch
     * return early before that.
     */
    private var entity : AppMarketEntity? = null

    private val mAdapter = AppMarketImgAdapter()


    override fun initData() {
        super.initData()
        appId = intent.getLongExtra("appId", 0)

        ServiceManager.getDeviceService()
            .registerListener(callback, EventType.TYPE_AVAILABLE_MEMORY,
                EventType.TYPE_APP_PACKAGE_NAME)
    }

    // 错误指令超时处理
    private val mHandler = Handler(Looper.getMainLooper())

    /**
     * One listener serves both registered event types, so each branch first checks `type` and
     * casts `value` to the shape that event carries.
     */
    private val callback = OnEventListener { type, code, value ->
        if (type == EventType.TYPE_AVAILABLE_MEMORY){
            LoadingDialog.dismissLoading()
            // Accepts the two codes passed to getAvailableMemory(1, 11) when the request was sent;
            // any other code only closes the loading dialog.
            if (code == 1 || code == 11){
                val availableMemory = value as Int
                // 格式化剩余空间
                val memorySize = ConvertUtils.byte2FitMemorySize(availableMemory * 1024L, 2)
                LogUtils.i(TAG, "availableMemory size: $memorySize")
                // 判断剩余空间是否足够
                if (availableMemory < entity!!.fileSize){
                    val msg = getString(R.string.device_memory_tip, memorySize)
                    CommonBottomTipDialog(context,
                        getString(R.string.tip89), msg,
                        arrayOf(getString(R.string.tip38))
                    ).show()
                    return@OnEventListener
                }
                // 空间充足，开始安装
                startInstall()
            }
        }else if (type == EventType.TYPE_APP_PACKAGE_NAME){
            if (entity == null){
                return@OnEventListener
            }
            // app 包名列表，用来检测app 是否安装，以及检测app 是否需要更新
            install = -1
            val jsList = value as MutableList<String>
            if (CollectionUtils.isNotEmpty(jsList)){
                // Each entry is parsed into a pair of package name and version; only the first
                // pair whose name matches the entry is used.
                jsList.map {
                    AppMarketUtils.analyzerPkg(it)
                }.find { it.first == entity?.packageName }?.apply {
                    // 对比版本号，新版本大于设备上的版本则需要更新，否则视为已安装
                    install = if (AppMarketUtils.analyzerVersion(entity!!.version) > this.second){
                        2
                    }else{
                        1
                    }
                }
            }
            refreshBtn()
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.titleBar.setCallBack {
            onBackPressed()
        }

        mBinding.rvImage.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.rvImage.adapter = mAdapter

        // Runs while install is still 0, so the button stays hidden until the installed-package
        // reply arrives.
        refreshBtn()

        mBinding.btnInstall.setOnClickListener {
            // Ignores clicks before the entry loads, repeated taps within the debounce window, and
            // any while a download or transfer is already running.
            if (entity == null || !DebouncingUtils.isValid(mBinding.btnInstall)
                || DownloadMgr.isDownloading || ServiceManager.getTransferService().isInstalling()) {
                return@setOnClickListener
            }

            if (TextUtils.isEmpty(entity!!.fileUrl)) {
                ToastUtils.showToast("未配置js应用文件!")
                return@setOnClickListener
            }
            LogUtils.i(TAG, "install $install")
            // 安装
            if (install == -1 || install == 2) {
                // 先检测空间
                LoadingDialog.showLoading(context)
                // The reply arrives through `callback` as TYPE_AVAILABLE_MEMORY, which closes the
                // loading dialog and decides whether to download.
                ServiceManager.getDeviceService()
                    .sendData(BleOrderManager.getWatchService().getAvailableMemory(1, 11))
                // Drops any earlier pending timeout so only the latest request's 5-second dismiss
                // is scheduled.
                mHandler.removeCallbacksAndMessages(null)
                mHandler.postDelayed({ LoadingDialog.dismissLoading() }, 5000)
            }
        }

        mBinding.ivDelete.setOnClickListener {
            // Debounces against the install button rather than the delete icon, so both buttons
            // share one debounce window.
            if (entity == null || !DebouncingUtils.isValid(mBinding.btnInstall)) {
                return@setOnClickListener
            }
            showUninstallDialog()
        }
    }

    /**
     * Maps the state to a look: 0 hides the button, 1 shows the installed style, and -1 or 2 show
     * the install or update label.
     */
    private fun refreshBtn() {
        when (install) {
            0 ->
                mBinding.btnInstall.visibility = View.GONE

            else -> {
                if (install == 1) {
                    installSuccess()
                } else {
                    initBtnInstall()
                }
            }
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getAppInfo(appId)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.appInfoData.observe(this){
            // Stored before the package query is sent so the reply's null check on entity passes.
            this.entity = it
            refreshView(it)

            // The reply comes back through `callback` as TYPE_APP_PACKAGE_NAME and sets the
            // install state.
            ServiceManager.getDeviceService()
                .sendData(AppMarketOrder.getInstallApp())
        }
    }

    private fun refreshView(entity: AppMarketEntity) {
        Glide.with(context)
            .load(entity.icon)
            .into(mBinding.ivAppIcon)

        mBinding.tvAppName.text = entity.name
        mBinding.tvAppDesc.text = entity.description
        mBinding.tvAppCount.text =  "${entity.virtualNum}${getString(R.string.tip88)}"

        mAdapter.setList(entity.viewImageList)
    }

    /**
     * 安装按钮,根据当前状态显示安装或更新
     */
    private fun initBtnInstall() {
        // State 2 shows the update label; every other state that reaches here shows the plain
        // install label.
        val str: String =
            getString(if (install == 2 ) R.string.dial_market_update else R.string.tip56)
        mBinding.btnInstall.text = str
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_ec7445_r6)

        mBinding.btnInstall.visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
    }

    /**
     * Used by both the download and transfer stages; the label is built as text + "..." + progress
     * + "%", e.g. "...42%".
     */
    private fun setProgress(text: String, progress: Int) {
        mBinding.ivDelete.visibility = View.GONE
        mBinding.progressBar.visibility = View.VISIBLE
        mBinding.progressBar.progress = progress
        mBinding.btnInstall.text = text + "..." + progress + "%"
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_bg_ffffff_line_00bbff_r6)
        mBinding.btnInstall.setTextColor(getColor(R.color.white))
    }

    private val downloadCallback: SimpleCallback<Any, Int> =
        object : SimpleCallback<Any, Int>(this) {
            // Code 1 means the file is on disk and hands off to the device transfer; 0 carries
            // progress in t; -1 restores the install button.
            override fun onCallback(code: Int, t: Int) {
                when (code) {
                    1 -> {
                        LogUtils.i(TAG, "app下载成功")
                        startTrans()
                    }

                    0 -> {
                        val progress = t
                        setProgress(getString(R.string.tip85), progress)
                    }

                    -1 -> {
                        LogUtils.i(TAG, "app下载失败")
                        initBtnInstall()
                    }

                    else -> {}
                }
            }
        }

    private val transCallback: SimpleCallback<Any, Int> =
        object : SimpleCallback<Any, Int>(this) {
            override fun onCallback(code: Int, t: Int) {
                when (code) {
                    // Codes 0 and 1 both carry transfer progress in t and share one label.
                    0, 1 -> {
                        val progress = t
                        setProgress(getString(R.string.tip75), progress)
                    }

                    2 -> {
                        LogUtils.i(TAG, "app安装成功")
                        // 安装成功后安装按钮置灰.
                        install = 1
                        installSuccess()
                        // Re-queries the installed packages so the state is refreshed from the
                        // device after a successful install.
                        ServiceManager.getDeviceService()
                            .sendData(AppMarketOrder.getInstallApp())

                        // 记录安装ID
                        entity?.apply {  
                            PageEventManager.get().onEventMessage(
                                PageEventConstants.APP_MARKET_INSTALL , id.toString()
                            )
                        }
                    }

                    -1 -> {
                        LogUtils.i(TAG, "app安装失败")
                        installFail()
                    }

                    3 -> {
                        // Code 3 clears the whole local app market folder, including the file just
                        // transferred.
                        FileUtils.deleteFilesInDir(AppPath.getAppMarketDir())
                    }

                    else -> {}
                }
            }
        }

    private fun installFail() {
        mBinding.btnInstall.isEnabled = true
        // 安装失败后按钮变回安装,点击按钮重新下载安装
        initBtnInstall()
    }

    private fun installSuccess() {
        mBinding.btnInstall.isEnabled = true
        // 安装成功后安装按钮置灰.
        mBinding.btnInstall.setBackgroundResource(R.drawable.shape_e3e3e3_r6)
        mBinding.btnInstall.text = getString(R.string.tip77)
        mBinding.btnInstall.setTextColor(getColor(R.color.textBlack))
        mBinding.btnInstall.visibility = View.VISIBLE
        mBinding.progressBar.visibility = View.GONE
    }

    private fun startInstall() {
        // The extension depends on whether the last connected device supports the Hs format;
        // startTrans rebuilds the same path with the same check, so both must stay in step.
        val localPath = (AppPath.getAppMarketDir() + entity!!.packageName
                + (if (DeviceDao.isSupportHs(DeviceDao.getLastDeviceMac())) ".bin" else ".zip"))
        // Removes any earlier file at this path before the download writes a new one.
        FileUtils.delete(localPath)
        DownloadMgr.download(entity!!.fileUrl, localPath, downloadCallback)
    }

    private fun startTrans() {
        val localPath = (AppPath.getAppMarketDir() + entity!!.packageName)
        if (DeviceDao.isSupportHs(DeviceDao.getLastDeviceMac())) {
            ServiceManager.getTransferService().startJsHsAppFile(
                "$localPath.bin", transCallback
            )
        } else {
            ServiceManager.getTransferService().startPushApp(
                "$localPath.zip", transCallback
            )
        }
    }

    private fun showUninstallDialog() {
        val dialog = CommonBottomTipDialog(context, getString(R.string.tip89),
            getString(R.string.app_market_delete_tip),
            arrayOf(getString(R.string.dialog_quxiao), getString(R.string.dialog_queding))
        )

        // Runs on the dialog's confirm; the state and button change right away without waiting for
        // a reply from the device.
        dialog.setCallBack {
            ServiceManager.getDeviceService().sendData(AppMarketOrder.uninstallApp(
                entity!!.packageName))
            install = -1
            initBtnInstall()
            ToastUtils.showToast(getString(R.string.app_market_delete_success))
        }
        dialog.show()
    }

    override fun onBackPressed() {
        // Blocks leaving while a download or device install is running, so their callbacks keep a
        // live screen to update.
        if (ServiceManager.getTransferService().isInstalling() || DownloadMgr.isDownloading){
            ToastUtils.showToast(getString(R.string.device_update_tips))
            return
        }
        super.onBackPressed()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the pending loading timeout and stops device events, so neither reaches this
        // screen after it is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService()
            .unregisterListener(callback)
    }
}
