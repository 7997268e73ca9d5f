package com.tormeria.feature.device.dial

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialDetailExposureInfo
import com.tormeria.common.burypoint.FromConnectExtendInfo
import com.tormeria.common.burypoint.WatchInfoExtendInfo
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.WatchDeviceSelectDialog
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.tormeria.feature.device.viewModel.DialMarketViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DialInfoDetailActivity: BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {
    private var from = 2
    //手表连接状态
    private var watchConnectStatus: Int = 1

    override fun addObserve() {
        mViewModel.dialRecommendLiveData.observe(this) {
            showRecommendDial(it!!)
        }
        mViewModel.dialDescData.observe(this) { itData ->
            dialModel = itData

            // Stamps the loaded dial with the mac this page was opened or re-matched for, so later
            // installs target that watch.
            itData!!.mac = mac
            showDialDesc()

            // Ownership is looked up only for dials not already marked purchased; a positive
            // answer arrives through dialOwnedLiveData.
            if (dialModel?.isPurchased != 1) {
                mViewModel.checkDialOwned(dialModel!!.id.toString(), deviceModel)
            }

            // Data has arrived, so the location listener is no longer needed to trigger another
            // load.
            if (getMLocationManager().containListener(loadDataListener)) getMLocationManager().removeListener(loadDataListener)
            // An install requested before the dial details loaded was deferred through this flag
            // and runs now.
            if (startInstall) startInstall()

            // dialDescData fires again after switching watches (loadData in handleMatchedDial), so
            // the exposure event is sent only once per page.
            if(!isExposurePoint) {
                BuryPointManager.postEvent(type = "exposure",
                    eventKey = "deviceModule_watch_home_classify_watchdetail_exposure",
                    eventName = "deviceModule_watch_home_classify_watchdetail",
                    fromPageId = BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    extend = GsonFactory.getSingletonGson().toJson(DialDetailExposureInfo(dialModel!!.id.toString(), dialModel!!.type, from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId))
                )
                isExposurePoint = true
            }

            mViewModel.getDailDetailSubscriptionPrice()
        }
        mViewModel.dialOwnedLiveData.observe(this) { isOwned ->
            if (isOwned == true && dialModel != null) {
                // Refreshes only on a change from not purchased to purchased, not on every repeat
                // emission.
                if (dialModel!!.isPurchased != 1) {
                    dialModel!!.isPurchased = 1
                    refreshBtn()
                }
            }
        }
        mViewModel.dialUrlData.observe(this) {
            // An empty URL means the download cannot start; isInstalling is cleared so the user
            // can try again.
            if (TextUtils.isEmpty(it)) {
                refreshBtn()
                ToastUtils.showToast(
                    getString(
                        R.string.deviceupdata_xiazaishibai
                    )
                )
                isInstalling = false
            } else {
                dialModel!!.type = 1
                // downloadDial receives this same model, so the URL must be set on it first.
                dialModel!!.fileUrl = it
                refreshBtn()
                setProgress(getString(R.string.tip85), 0)
                mViewModel.downloadDial(dialModel!!, downloadCallback)
            }

        }
        //启动安装监听
        EventMgr.getStartInstall().subscribe(this) {
            // With history connection enabled, the install proceeds only if
            // handleInstallCheck(true) passes.
            if (HistoryDeviceConnectedHelper.isHistoryConnectEnable()) {
                if (handleInstallCheck(true)) {
                    startInstall()
                }
            } else {
                startInstall()
            }
        }
        //兑换码
        EventMgr.getRedemptionCode().subscribe(this) {
            // The exchange page needs the dial id, so nothing opens until details are loaded.
            if (dialModel == null) return@subscribe
            // 跳转到兑换码页面
            val intent = Intent()
            intent.setClassName(context, "com.tormeria.feature.user.exchangeCode.DialExchangeActivity")
            intent.putExtra("exchange_type", 1) // 1表示表盘
            intent.putExtra("dialId", dialModel!!.id)
            // A RESULT_OK from the exchange page is passed on to the previous page by the
            // launcher.
            launch.launch(intent)
        }
        //Paypal支付
        EventMgr.getPaypalPayment().subscribe(this) {
            if (it.isEmpty()) return@subscribe
            val uri = Uri.parse(it)
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        mViewModel.deviceListLiveData.observe(this) {
            // Without a current watch there is nothing to switch from.
            if (deviceModel==null){
                mBinding.tvChangeWatch.visibility = View.GONE
                return@observe
            }
            // With at most one watch and a matching dial there is nothing else to pick, so the
            // entry is hidden.
            if ((it.isNullOrEmpty() || it.size<=1) && isMatchDial){
                mBinding.tvChangeWatch.visibility = View.GONE
            }else{
                mBinding.tvChangeWatch.visibility = View.VISIBLE
                // With at most one watch the entry is only informational here; no click listener
                // is attached.
                if (it.isNullOrEmpty() || it.size<=1) {
                    setChangeWatchInfo(if (isMatchDial) deviceModel else null)
                    return@observe
                }
                mBinding.tvChangeWatch.setOnClickListener {
                    BuryPointManager.postEvent(type = "click",
                        eventKey = if (isMatchDial) "deviceModule_watch_home_classify_watchdetail_morelink_click" else "deviceModule_watch_home_classify_watchdetail_nomorelink_click",
                        eventName = "deviceModule_watch_home_classify_watchdetail",
                        fromPageId = BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        extend = GsonFactory.getSingletonGson().toJson(FromConnectExtendInfo(from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId))
                    )
                    // Reads the list at click time, so devices added after this observer ran are
                    // included.
                    WatchDeviceSelectDialog(context, mViewModel.deviceListLiveData.value!!.toMutableList()){
                        // Picking the watch already shown does nothing.
                        if (!isSameDevice(it, deviceModel)){
                            BuryPointManager.postEvent(type = "click",
                                eventKey = "deviceModule_watch_home_classify_watchdetail_morelink_dialog_click",
                                eventName = "deviceModule_watch_home_classify_watchdetail",
                                fromPageId = BuryPointManager.sourcePageId,
                                System.currentTimeMillis(),
                                extend = GsonFactory.getSingletonGson().toJson(WatchInfoExtendInfo(GsonFactory.getSingletonGson().toJson(deviceModel), from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId))
                            )
                            deviceModel = it
                            if (dialModel != null) lifecycleScope.launch {
                                // 切换手表后重新查找与该手表匹配的表盘
                                handleMatchedDial(getMatchedDialByDevice(dialModel?.id?.toString(), dialModel?.name, deviceModel))
                            }
                        }
                    }.show()

                    BuryPointManager.postEvent(type = "exposure",
                        eventKey = "deviceModule_watch_home_classify_watchdetail_morelink_dialog_exposure",
                        eventName = "deviceModule_watch_home_classify_watchdetail",
                        fromPageId = BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        extend = GsonFactory.getSingletonGson().toJson(FromConnectExtendInfo(from, watchConnectStatus, BuryPointManager.launchId, BuryPointManager.sessionId))
                    )
                }
                // The current watch is shown only when the dial matches it.
                setChangeWatchInfo(if (isMatchDial) deviceModel else null)
            }
        }

        mViewModel.vipSubscriptionPriceLiveData.observe(this){
            refreshBtn()
        }

        // Observe Promo data
        mViewModel.dialPromoLiveData.observe(this) {
            showPromoBar(it)
        }

        mViewModel.dialPromoNextLiveData.observe(this) {
            showPromoNextDialog(it)
        }
    }

    /**
     * Both devices need a non-empty mac and name, so two devices with empty macs never count as
     * the same.
     */
    private fun isSameDevice(device1: DeviceModel?, device2: DeviceModel?): Boolean{
        return device1 != null &&
                device2 != null &&
                !TextUtils.isEmpty(device1.mac) &&
                !TextUtils.isEmpty(device1.name) &&
                !TextUtils.isEmpty(device2.mac) &&
                !TextUtils.isEmpty(device2.name) &&
                device1.code == device2.code &&
                device1.mac == device2.mac &&
                device1.name == device2.name
    }

    /**
     * Returns null for an empty id or no device; a non-numeric id yields id 0, which
     * handleMatchedDial treats as no match.
     */
    private suspend fun getMatchedDialByDevice(
        dialId: String?,
        dialName: String?,
        deviceModel: DeviceModel?
    ): DialModel? = withContext(Dispatchers.IO) {
        if (TextUtils.isEmpty(dialId) || deviceModel == null) return@withContext null
        DialModel().apply {
            this.id = dialId?.toIntOrNull() ?: 0
            this.mac = deviceModel.mac
            this.fileUrl = ""
            this.type = 0
        }
    }

    /**
     * An id above 0 counts as a match and reloads details for that id and the watch's mac;
     * otherwise the watch's recommended dials are loaded instead.
     */
    private fun handleMatchedDial(dialModel: DialModel?) {
        if (dialModel != null && dialModel.id > 0) {
            //匹配
            isMatchDial = true
            id = dialModel.id.toString()
            mac = deviceModel!!.mac
            loadData()
            setChangeWatchInfo(deviceModel)
            //刷新购买更多
            mBinding.goWatchMarket.visibility = View.GONE
            mBinding.btnInstall.visibility = View.VISIBLE
            mBinding.tvAttention.visibility = View.VISIBLE
            mBinding.tvAttentionContent.visibility = View.VISIBLE
        } else {
            //不匹配，获取手表绑定的其他表盘
            isMatchDial = false
            setChangeWatchInfo(null)
            mBinding.tvAttention.visibility = View.GONE
            mBinding.tvAttentionContent.visibility = View.GONE
            mViewModel.getRecommendList(devicemd = deviceModel)
            if (mBinding.btnInstall.visibility == View.VISIBLE) {
                mBinding.btnInstall.visibility = View.GONE
            }
            mBinding.goWatchMarket.visibility = View.VISIBLE
        }
    }
    var deviceModel: DeviceModel? = null

    var dialModel: DialModel? = null
    private var id: String? = null
    private var mac: String? = null
    private var isInstalling = false    //是否正在安装表盘
    private var isExposurePoint = false //是否已上报曝光点
    private var isMatchDial = false     /* 该表盘是否对当前手表匹配 */
    /**
     * Registered as a property so it is in place before the activity starts, as the Activity
     * Result API requires.
     */
    private val launch: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == RESULT_OK) {
            setResult(RESULT_OK)  //传递给上一个页面，刷新兑换码数据
        }
    }

    /**
     * Set when an install is requested before the dial details are available.
     */
    private var startInstall = false

    private val downloadCallback = object : BaseCallback {
        override fun onComplete(file: File?) {
            startInstall()
        }

        // For example, current 512 of total 2048 gives per 25.0, shown as "(25%)"; the raw current
        // count is what goes to setProgress.
        override fun onProgress(total: Long, current: Long) {
            var per = 0f
            try {
                per = (current.toFloat() * 100) / total
            } catch (ignored: Exception) {
            }

            val str =
                getString(R.string.tip90) + "(" + per.toInt() + "%)"
            setProgress(str, current.toInt())
        }

        // Clearing isInstalling lets a new install attempt start after a failure.
        override fun onError(e: Throwable?) {
            refreshBtn()
            isInstalling = false
            ToastUtils.showToast(e?.message)
        }
    }
}
