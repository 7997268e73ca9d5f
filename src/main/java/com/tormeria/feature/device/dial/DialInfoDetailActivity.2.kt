package com.tormeria.feature.device.dial

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.DialDetailExtendInfo
import com.tormeria.common.burypoint.DialNewDetailExposureInfo
import com.tormeria.common.burypoint.MemberFreeEnterInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.device.DialModel
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.DeviceModel
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.commponent.module.device.work.DialUtil
import com.tormeria.commponent.module.helper.HistoryDeviceConnectedHelper
import com.tormeria.feature.device.databinding.ActivityDialInfoDetailLayoutBinding
import com.tormeria.feature.device.viewModel.DialMarketViewModel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class DialInfoDetailActivity :
    BaseActivity<DialMarketViewModel, ActivityDialInfoDetailLayoutBinding>() {

    private var dialModel: DialModel? = null

    //是否已经开始安装表盘
    private var startInstall = false

    //是否会员免费
    private var isMemberFree = false

    /**
     * 2 is used whenever the intent gives no from value.
     */
    private var from = 2

    private var isMatchDial = false

    private var watchConnectStatus: Int = 1;

    override fun initData() {
        super.initData()

        EventBus.getDefault().register(this)

        val listener: OnEventListener = mListener
        ServiceManager.getDeviceService().registerListener(
            listener,
            EventType.TYPE_DEVICE_STATE,
            EventType.TYPE_AVAILABLE_MEMORY
        )

        // The local broadcast receiver is registered only when DeviceDao.isSupport(123) holds.
        if (DeviceDao.isSupport(123)) {
            DialUtil.getInstance()
                .registerLocalBroadCastReceiver(this@DialInfoDetailActivity)
        }

        val uri = intent.data
        if (uri != null) {
            id = uri.getQueryParameter("dialId")
            mac = uri.getQueryParameter("deviceMac")
            // Only the exact string "true" starts the install; any other value or a missing
            // parameter leaves it false.
            startInstall = uri.getQueryParameter("startInstall") == "true"
        }
        // Extras are read only when the URI lacks dialId or deviceMac, so a deep link with both
        // keeps from at 2 and deviceModel null.
        if (id.isNullOrEmpty() || mac.isNullOrEmpty()) {
            id = intent.getStringExtra("id")
            mac = intent.getStringExtra("mac")
            from = intent.getIntExtra("from", 2)

            try {
                if (intent.hasExtra("deviceModel")) {
                    deviceModel =
                        intent.getSerializableExtra("deviceModel") as? DeviceModel
                }
            } catch (e: Exception) {
                Log.e(TAG, "initData: ", e)
            }
        }

        // The connect status is read once here and reused by later click events. id must be set by
        // the URI or extras by now, or id!! throws.
        watchConnectStatus = HistoryDeviceConnectedHelper.getConnectWatchStatus()
        //表盘详情页曝光事件
        val dialNewDetailExposureInfo = DialNewDetailExposureInfo(
            id!!.toString(), from, watchConnectStatus, BuryPointManager.getLaunchId(),
            BuryPointManager.getSessionId()
        )

        BuryPointManager.postEvent(
            "exposure",
            "deviceModule_watch_home_classify_watchdetail_exposure_new",
            "deviceModule_watch_home_classify_watchdetail",
            BuryPointManager.getSourcePageId(),
            System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(dialNewDetailExposureInfo)
        )
    }

    override fun getBinding(): ActivityDialInfoDetailLayoutBinding {
        return ActivityDialInfoDetailLayoutBinding.inflate(layoutInflater)
    }

    private var id: String? = null
    private var mac: String? = null
    var deviceModel: DeviceModel? = null
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        val uri = intent.data
        if (uri != null) {
            id = uri.getQueryParameter("dialId")
            mac = uri.getQueryParameter("deviceMac")
            startInstall = uri.getQueryParameter("startInstall") == "true"
        }
        // id and mac keep the previous intent's values when the new one has no URI, so the extras
        // fallback runs only if those were empty.
        if (id.isNullOrEmpty() || mac.isNullOrEmpty()) {
            id = intent.getStringExtra("id")
            mac = intent.getStringExtra("mac")
            from = intent.getIntExtra("from", 2)
        } else {
            // Extras still win over the URI values when they carry a non-empty id different from
            // the current one.
            if (!intent.getStringExtra("id").isNullOrEmpty() &&
                !this.id.equals(intent.getStringExtra("id"))
            ) {
                id = intent.getStringExtra("id")
                mac = intent.getStringExtra("mac")
                from = intent.getIntExtra("from", 2)
            }
        }

        try {
            // Unlike initData, deviceModel is cleared to null here when the new intent has no
            // deviceModel extra.
            deviceModel = if (intent.hasExtra("deviceModel")) {
                intent.getSerializableExtra("deviceModel") as? DeviceModel
            } else null
        } catch (e: Exception) {
            Log.e(TAG, "initData: ", e)
        }
        // The page is rebuilt for the new intent in the same order: observers, views, data, then
        // the match check.
        addObserve()
        initViews()
        loadData()
        checkWatchDialMatch()
    }

    private fun checkWatchDialMatch() {
        // With history connection disabled, or no device passed and from not 3, the install button
        // is shown and no match lookup is done.
        if (!HistoryDeviceConnectedHelper.isHistoryConnectEnable() || (from != 3 && deviceModel == null)) {
            mBinding.apply {
                tvChangeWatch.visibility = View.GONE
                tvAttention.visibility = View.VISIBLE
                goWatchMarket.visibility = View.GONE
                btnInstall.visibility = View.VISIBLE
            }
            return
        }
        lifecycleScope.launch {
            //没有传入的deviceModel时，获取当前绑定的设备判断是否有适配表盘
            val curDvModel = deviceModel ?: DeviceDao.getCurrentDevice() ?: return@launch

            //根据设备拿到匹配的表盘数据
            val matchDial = getMatchedDialByDevice(id.toString(), "", curDvModel)
            mBinding.apply {
                //如果返回的匹配表盘数据非空，可以匹配
                if (matchDial != null && matchDial.id > 0) {
                    isMatchDial = true
                    if (!btnInstall.isVisible) {
                        btnInstall.visibility = View.VISIBLE
                    }
                    goWatchMarket.visibility = View.GONE
                } else {
                    //不能匹配显示去切换手表按钮，不显示安装或者购买按钮
                    isMatchDial = false
                    tvChangeWatch.visibility = View.VISIBLE
                    tvAttention.visibility = View.GONE
                    tvAttentionContent.visibility = View.GONE
                    if (btnInstall.isVisible) {
                        btnInstall.visibility = View.GONE
                    }
                    goWatchMarket.visibility = View.VISIBLE
                    // setChangeWatchInfo(null) is called only when the device came from DeviceDao
                    // rather than the intent.
                    if (deviceModel == null) {
                        tvChangeWatch.visibility = View.VISIBLE
                        setChangeWatchInfo(null)
                    }
                }
            }

            //主动拉取一次历史连接设备列表
            if (deviceModel != null) {
                // The history device list is refreshed only when a device was passed in.
                mViewModel.getUserHistoryDeviceList()
            }
        }
    }

    override fun initViews() {
        // The screen stays on while this page is in front.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        mBinding.apply {
            mTopBar.setCallBack {
                onBackPressed()
            }
            mTopBar.setCallBack {
                onBackPressed()
            }
            tvBuyVip.setOnClickListener { goToBuyVip() }
            viewMemberFreeDownload.root.setOnClickListener {
                goToBuyVip()
                BuryPointManager.postEvent(
                    "click",
                    "trial_entry_click",
                    "mineModule",
                    BuryPointManager.getSourcePageId(),
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(
                        MemberFreeEnterInfo(
                            "dial_badge",
                            BuryPointManager.getLaunchId(),
                            BuryPointManager.getSessionId()
                        )
                    )
                )
            }
            btnInstall.setOnClickListener { goToInstall() }
            tvNewBuy.setOnClickListener { goToInstall() }
            clInstall.setOnClickListener {
                goToBuyVip()
            }
            goWatchMarket.setOnClickListener {
                val bundle = bundleOf()
                bundle.putInt("from", from)
                // The market page always gets from, and gets deviceModel only when one is set.
                if (deviceModel != null) bundle.putSerializable(
                    "deviceModel",
                    deviceModel
                )
                Navigator.start(context, "/devicePage/dialMarket", bundle)
            }
        }
    }

    private fun goToBuyVip() {
        val bundle = Bundle()
        bundle.putInt("source", 1)
        bundle.putInt("from", from)
        Navigator.start(context, "/appPage/vip", bundle)

        //表盘详情页会员购买入口点击事件
        dialModel?.let {
            val dialExposureInfo =
                DialDetailExtendInfo(
                    it.id.toString(),
                    from,
                    watchConnectStatus,
                    BuryPointManager.getLaunchId(),
                    BuryPointManager.getSessionId()
                )
            BuryPointManager.postEvent(
                "click",
                "deviceModule_watch_home_classify_watchdetail_membernew_click",
                "deviceModule_watch_home_classify_watchdetail",
                BuryPointManager.getSourcePageId(),
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(dialExposureInfo)
            )
        }
    }

    /**
     * 设置买会员按钮是否可见
     */
    private fun setBuyVipVisible(visible: Boolean) {
        UserDao.getMemberFreeStatus()
        isMemberFree = false
        mBinding.flBuyVipSlot.visibility = if (visible) View.VISIBLE else View.GONE
        // tvBuyVip and the member-free download view are never both visible: the first needs
        // isMemberFree false, the second needs it true.
        mBinding.tvBuyVip.visibility = if (visible && !isMemberFree) View.VISIBLE else View.GONE
        mBinding.viewMemberFreeDownload.root.visibility = if (!isMemberFree) View.GONE else View.VISIBLE
        if (isMemberFree) {
            BuryPointManager.postEvent(
                "exposure",
                "trial_entry_exposure",
                "mineModule",
                BuryPointManager.getSourcePageId(),
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    MemberFreeEnterInfo(
                        "dial_badge",
                        BuryPointManager.getLaunchId(),
                        BuryPointManager.getSessionId()
                    )
                )
            )
        }
    }

    companion object {
        private fun onScenarioBannerClosed(activity: DialInfoDetailActivity, closedScene: String) {
            // The scene is marked closed before the log line, so the log records a state already
            // applied.
            ScenarioBannerHelper.markClosed(closedScene)
            LogUtils.i(activity.TAG, "scenario banner closed scene=$closedScene")
        }
    }
}
