/*
 * Runs the "mine" tab screen. It fills in the account, grade, points, AI energy, VIP privilege and
 * medal sections from MineViewModel, and it sends taps on each section to other screens or routes.
 * The base-class hooks do the work in stages: initViews wires layout, A/B-gated visibility and
 * listeners; loadData fires the view-model requests; addObserve renders each LiveData result when
 * it arrives. onResume reloads the cached user, checks for unread messages at most every 120
 * seconds, and may show a full-screen ad. Shared fields (isMedalShow, myMedalIndexSet,
 * isShowAdIng, lastScrollY) stop duplicate medal exposure events and duplicate ad dialogs, and set
 * the title-bar color.
 */
package com.tormeria.howear.view.user

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.EventMgr
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.ExposureManager
import com.tormeria.common.burypoint.MemberFreeEnterInfo
import com.tormeria.common.event.NavigationEvent
import com.tormeria.common.event.NavigationType
import com.tormeria.common.helper.EventTrackingHelper
import com.tormeria.common.helper.NestedScrollViewVisibilityHelper
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.user.GradeModel
import com.tormeria.common.network.entity.user.MineMemberEntity
import com.tormeria.common.network.host.H5Host
import com.tormeria.common.network.host.H5HostV2
import com.tormeria.common.opt.AdvDialogHelper
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.DeviceDao
import com.tormeria.common.storage.HealthWarningDao
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.common.utils.BuryPointReportUtils
import com.tormeria.common.utils.DateUtil
import com.tormeria.common.utils.KeepaliveWindowsMgr
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.ad.AdFullDialog
import com.tormeria.commonui.dialog.BaseCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.WpOnboardingBindHelper
import com.tormeria.commponent.module.ad.ScenarioBannerHelper
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.buryPoint.DeviceBuryPointMgr
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.commponent.module.h5.KeepAliveUtils
import com.tormeria.commponent.module.h5.TitleCallback
import com.tormeria.feature.health.warning.HealthWarningServiceUnOpenActivity
import com.tormeria.feature.user.MyDataActivity
import com.tormeria.feature.user.QrActivity
import com.tormeria.feature.user.UserGradeActivity
import com.tormeria.feature.user.exchangeCode.MyAssetsActivity
import com.tormeria.feature.user.info.UserInfoActivity
import com.tormeria.feature.user.medal.MedalActivity
import com.tormeria.feature.user.order.MyOrderActivity
import com.tormeria.feature.user.ranking.RankActivity
import com.tormeria.feature.wkvideo.activity.RealNameCertActivity
import com.tormeria.howear.databinding.FragmentMineV2Binding
import com.tormeria.howear.view.adapter.MineVipAdapter
import com.tormeria.howear.view.app.help.HelpLogCollectActivity
import com.tormeria.howear.view.app.setting.AboutActivity
import com.tormeria.howear.view.app.setting.SettingActivity
import com.tormeria.howear.view.dialog.AppUploadDialog
import com.tormeria.howear.view.home.NewFeatureEntrance
import com.tormeria.howear.view.user.user.AdSetActivity
import com.tormeria.howear.view.user.viewmodel.MineViewModel
import com.tormeria.howear.view.home.healthWarning.HealthWarningServiceOpenActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The generic arguments tie the fragment to MineViewModel and the generated FragmentMineV2Binding,
 * which the base class exposes as mViewModel and mBinding.
 */
class MineFragmentV2 : BaseFragment<MineViewModel, FragmentMineV2Binding>() {

    /**
     * This adapter is attached to rvFragmentVip in initViews and filled from vipLiveData. Taps on
     * its items are mapped by jumpType in vipShowJump.
     */
    private val privilegeAdapter: MineVipAdapter = MineVipAdapter()
    private val privilegeAIAdapter: MineVipAdapter = MineVipAdapter()

    /**
     * The dialog is kept in a field so showDialog can dismiss the previous one before building a
     * new one, and so its confirm button can close it.
     */
    private var mNotUpdateDialog: BaseCommonDialog? = null
    /**
     * Set to true only when an ad dialog is about to be shown. It is cleared on dismiss or when
     * showing throws, so at most one ad dialog is open at a time.
     */
    private var isShowAdIng = false
    /**
     * Read from an A/B flag in initViews. It controls both the medal card's visibility and whether
     * loadData requests the medal list.
     */
    private var enableMineMedal: Boolean = false
    /**
     * Records whether the card-level medal exposure event has already been sent. It is reset on
     * each resume and on each new medal list, so the event fires at most once per resume or list.
     */
    private var isMedalShow: Boolean = false

    /**
     * Tracks render and request timing: onViewCreated hooks the view, loadData sets
     * startRequestTime, each observer reports elapsed time since then, and onResume sends the
     * report.
     */
    private val mViewDrawUtils = BuryPointReportUtils()
    /**
     * Each scroll change cancels this job and starts a new one that checks medal exposure 200 ms
     * later. The check therefore runs only once scrolling pauses.
     */
    private var scrollJob: Job? = null

    // 勋章列表上次的滚动状态
    var recyclerViewState = -1

    /**
     * The overlay-permission launcher is registered here because AndroidX requires
     * registerForActivityResult to be called before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        windowPermissionResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // The result can arrive after the view has gone, so the callback only touches mBinding
            // when checkInit() and isAdded are both true.
            if (!checkInit() || !isAdded) {
                return@registerForActivityResult
            }
            // The permission is re-read instead of using the result code. The switch icon then
            // matches the real state, and the keepalive windows are shown only when the permission
            // was granted.
            if (KeepaliveWindowsMgr.checkWindowPermission()) {
                mBinding.viewPermission.switchWindows.setBackgroundResource(R.drawable.ic_windows_permission_open)
                KeepaliveWindowsMgr.showWindows()
            } else {
                mBinding.viewPermission.switchWindows.setBackgroundResource(R.drawable.ic_windows_permission_close)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //页面渲染监控
        mViewDrawUtils.onViewCreated(view)
    }

    /**
     * Resetting the stored time to 0 means the next onResume finds more than 120 seconds elapsed,
     * so the first resume after creation always queries messages.
     */
    override fun initData() {
        CacheManager.saveLong("last_query_msg_time", 0)
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        // The placeholder's height is set to the system status bar height, so the content below
        // starts under the bar.
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())
        // The VIP privileges are laid out as a single horizontal row.
        mBinding.viewVip.rvFragmentVip.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.viewVip.rvFragmentVip.adapter = privilegeAdapter

        // The sign-in label gets a negative start margin: -12 dp when CommonUtil.isEn() is true,
        // otherwise -2 dp.
        val marginStart = UIHelper.dp2px(
            if (CommonUtil.isEn()) {
                -12F
            } else {
                -2F
            }
        )
        (mBinding.viewAccount.tvSignIn.layoutParams as ViewGroup.MarginLayoutParams).let {
            it.leftMargin = marginStart
            mBinding.viewAccount.tvSignIn.layoutParams = it
        }

        // Listeners are wired before the A/B visibility logic. The health diary entry inside
        // initListener is itself gated by its own flag.
        initHots()
        initListener()

        // As written this always leaves the normal VIP card visible and the expired VIP card
        // hidden.
        updateMemberExpiredVipView()

        // The flag defaults to false, so the medal card stays hidden unless the remote config
        // turns it on.
        enableMineMedal = NorthStarABManager.getABTestBoolean("superAppMyPageConfig/enableMyMedal", false)
        if (enableMineMedal) {
            mBinding.viewMedal.root.visibility = View.VISIBLE
        } else {
            mBinding.viewMedal.root.visibility = View.GONE
        }

        initAIVip()
    }

    private fun loadScenarioBanner() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
    }

    private fun onScenarioBannerClosed(scene: String) {
        ScenarioBannerHelper.markClosed(scene)
        LogUtils.i(TAG, "scenario banner closed scene=$scene")
    }

    /**
     * Called when the fragment is shown or hidden without being paused, for example on a tab
     * switch. Page start and end are paired, and the stay time is measured from startShowMinePage:
     * shown at t and hidden at t+5000 reports 5000 ms.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            // 页面隐藏结束上一个页面统计上报
            PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE)
            Log.i(tag, "mine fragment is hidden")
            EventTrackingHelper.mineModuleExit(System.currentTimeMillis() - startShowMinePage)
        } else {
            // Restarting the timer on show means the next exit duration counts only this visible
            // stretch.
            startShowMinePage = System.currentTimeMillis()
            // 页面可见上报启动页面统计上报
            Log.i(tag, "mine fragment is shown")
            PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE)
        }
    }

    /**
     * Every resume resets the stay timer, sends the render report, records module entry and
     * redraws the account section from the cached user before any network data comes back.
     */
    override fun onResume() {
        super.onResume()
        Log.i(tag, "mine fragment is on resume")
        startShowMinePage = System.currentTimeMillis()
        mViewDrawUtils.buryPointReport("mineModule")
        EventTrackingHelper.mineModuleEnter()
        showUserView()
        // The time is in seconds, and 2 * 60 is 120 seconds. Example: last query at 1000 and
        // resume at 1100 gives 100, which is not above 120, so nothing happens; resume at 1130
        // gives 130, so messages are requested and 1130 is stored.
        var currentTime = System.currentTimeMillis() / 1000
        if (currentTime - CacheManager.getLong("last_query_msg_time") > 2 * 60) {
            requestNewMsg()
            CacheManager.saveLong("last_query_msg_time", currentTime)
        }

        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE)

        // AI energy is fetched again on every resume. The pair it returns fills the two balance
        // labels in the aiEnergyLiveData observer.
        mViewModel.getAiEnergy()

        // The full-screen ad is attempted only outside a registration session. The slot id is
        // passed as a string and later parsed with toInt for the jump.
        if (! WpOnboardingBindHelper.isRegisterSession()) {
            showAdvDialog("76")
        }

        // This is posted so it runs after the view has laid out, when visibility can be measured.
        // Clearing the flags lets the card and every medal be reported again for this resume.
        mBinding.root.post {
            isMedalShow = false
            myMedalIndexSet.clear()
            handelMedalExposure()
        }

        // The switch is synced on every resume because the overlay permission can change in system
        // settings while the app is in the background.
        mBinding.viewPermission.switchWindows.setBackgroundResource(
            if (KeepaliveWindowsMgr.checkWindowPermission()) {
                R.drawable.ic_windows_permission_open
            } else {
                R.drawable.ic_windows_permission_close
            }
        )
    }

    override fun onPause() {
        super.onPause()
        Log.i(tag, "mine fragment on pause")
        // This pairs with the start time set in onResume or onHiddenChanged to report how long the
        // module was visible.
        EventTrackingHelper.mineModuleExit(System.currentTimeMillis() - startShowMinePage)
    }

    /**
     * Fires the requests only; each result is rendered by its observer in addObserve.
     */
    override fun loadData() {
        mViewModel.getGradeInfo(1)
        mViewModel.getVipData()
        (mBinding.viewVip.root.layoutParams as ViewGroup.MarginLayoutParams).marginStart = 0
        mBinding.viewAiVip.root.visibility = View.GONE

        // The medal list is requested only when the A/B flag is on.
        if (enableMineMedal) {
            mViewModel.getMineMedalList()
        }

        mViewModel.getIntegralInfo()
        mViewModel.getAnnualGoalCount()

        //页面渲染时间监控
        mViewDrawUtils.startRequestTime = System.currentTimeMillis()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.gradeInfoData.observe(this) { gradeModel ->
            showGradeModel(gradeModel)
            // Whichever observer fires reports the elapsed time since loadData's baseline.
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }
        mViewModel.scoreValue.observe(this) { score ->
            setNewScore(score)
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }
        // The whole privilege list is replaced with each emission.
        mViewModel.vipLiveData.observe(this) { t ->
            privilegeAdapter.setList(t)
        }
        mViewModel.vipAILiveData.observe(this) { t ->
            updateAiVIP(t!!)
        }
        // The unread flag shows or hides the red dot; tapping the message entry also hides it
        // straight away.
        mViewModel.msgLiveData.observe(this) { isHaveUnRead ->
            mBinding.viewRedPoint.visibility = if (isHaveUnRead) View.VISIBLE else View.GONE
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }

        mViewModel.integralInfoLiveData.observe(this) { it ->
            //将积分、经验、等级同步至数据库
            UserDao.saveUserByIntegral(it)
            showUserView()
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }

        mViewModel.upAppModelLiveData.observe(this) { upAppModel ->
            //检测更新回调
            if (upAppModel == null) {
                showDialog()
            } else {
                upAppModel.apply {
                    AppUploadDialog(
                        activity, forced == 1, apkVersionName, updateMessage
                    ).show()
                }
            }
        }

        mViewModel.aiEnergyLiveData.observe(this) { ai: Pair<Int, Int> ->
            mBinding.viewAccount.tvAiBalance.text = "${ai.first}"
            mBinding.viewAccount.tvAiReceiveBalance.text = "${ai.second}"
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }

        // 勋章获取
        mViewModel.mineMedal.observe(this) { it ->
            Log.i(TAG, "mineMedal observe $it")
            // Any exception while binding the medal card is logged, and the card is left as it
            // was.
            try {
                var count = 0
                // Only medals with isObtain == 1 are counted. Example: flags 1, 0, 1, 1, 0 give a
                // count of 3 in the mine_medals_count text.
                it.forEach { medal ->
                    if (medal.isObtain == 1) {
                        count++
                    }
                }
                if (enableMineMedal) {
                    mBinding.viewMedal.root.visibility = View.VISIBLE
                } else {
                    mBinding.viewMedal.root.visibility = View.GONE
                }
                mBinding.viewMedal.tvMedalCount.text = getString(R.string.mine_medals_count, count.toString())
                // A new adapter is built for every emission. The exposure state is then reset so
                // the medals in the new list are reported again.
                val adapter = UserMedalAdapter()
                adapter.setList(it)
                mBinding.viewMedal.rvMedal.adapter = adapter
                isMedalShow = false
                myMedalIndexSet.clear()
                handelMedalExposure()
            } catch (e: Exception) {
                Log.e(TAG, "mineMedal observe error ${e.message}")
            }
        }
    }

    private fun showGradeModel(gradeModel: GradeModel) {
        // The bar runs from 0 to experienceNum + needExperience. Example: 300 earned and 200 still
        // needed gives max 500, progress 300 and the text "<growth label> 300/500". Both values
        // are cut to whole numbers by toInt.
        mBinding.viewAccount.seekBar.max =
            (gradeModel.needExperience + gradeModel.experienceNum).toInt()
        mBinding.viewAccount.seekBar.progress = gradeModel.experienceNum.toInt()
        val finishNum = gradeModel.experienceNum.toInt()
        val needNum = (gradeModel.experienceNum + gradeModel.needExperience).toInt()
        val content = getString(R.string.chengzhangzhi) + " " +
                finishNum.toString() + "/" + needNum.toString()
        mBinding.viewAccount.tvGradeContent.text = content
    }

    private fun setNewScore(score: Int) {
        mBinding.viewAccount.tvIntegral.text = score.toString()
    }


    private fun initListener() {
        // Screens are opened either by activity class or by route string through Navigator, and
        // most taps also send a tracking event.
        mBinding.viewAccount.ivQrCode.setOnClickListener {
            //我的二维码
            Navigator.start(mContext, QrActivity::class.java)
        }
        // clGrade and llGrade both open the grade screen, but only clGrade sends the energy-click
        // event. Its codes are 1 for grade, 2 for points, 3 for AI balance and 4 for AI receive
        // records.
        mBinding.viewAccount.clGrade.setOnClickListener {
            Navigator.start(mContext, UserGradeActivity::class.java)
            EventTrackingHelper.mineModuleClick("userGrade")
            DeviceBuryPointMgr.sendMineUserEnergyClick(1)
        }

        mBinding.viewAccount.llGrade.setOnClickListener {
            Navigator.start(mContext, UserGradeActivity::class.java)
            EventTrackingHelper.mineModuleClick("userGrade")
        }

        mBinding.viewAccount.ivIcon.setOnClickListener {
            //个人信息
            Navigator.start(mContext, UserInfoActivity::class.java)
        }

        mBinding.viewAccount.clIntegral.setOnClickListener {
            Log.i(tag, "mine fragment integral click")
            //积分
            Navigator.start(mContext, IntegrationActivity::class.java)
            Log.i(tag, "mine fragment integral click after navigate")
            EventTrackingHelper.mineModuleClick("pointsMall")
            DeviceBuryPointMgr.sendMineUserEnergyClick(2)
        }

        mBinding.viewAccount.layoutAccountInfo.setOnClickListener {
            //个人信息
            Navigator.start(mContext, UserInfoActivity::class.java)
        }
        // Both AI energy entries open the same route; the "page" extra, 0 or 1, picks which view
        // it shows.
        mBinding.viewAccount.clAiBalance.setOnClickListener {
            //AI Energy，AI 余额/领取记录
            Navigator.start(mContext, "/aipay/energy", Bundle().apply {
                putInt("page", 0)
            })
            DeviceBuryPointMgr.sendMineUserEnergyClick(3)
        }
        mBinding.viewAccount.clAiReceiveBalance.setOnClickListener {
            //AI Energy，领取记录
            Navigator.start(mContext, "/aipay/energy", Bundle().apply {
                putInt("page", 1)
            })
            DeviceBuryPointMgr.sendMineUserEnergyClick(4)
        }

        mBinding.viewFunction.clHealthEwa.setOnClickListener {
            jumpHeathEwa()
            EventTrackingHelper.mineModuleClick("healthWarning")
        }

        // A debounced single click posts a navigation event instead of starting a screen directly,
        // so repeated quick taps fire it once.
        ClickUtils.applySingleDebouncing(mBinding.viewFunction.clHealthReport) {
            EventMgr.getNavigationEvent()
                .post(NavigationEvent.createEvent(NavigationType.LOOK_HEALTH_REPORT))
            EventTrackingHelper.mineModuleClick("healthReport")
        }

        // 回访用户能力 健康趋势洞察入口（AB 默认关闭）
        val ableHealthDiary = NorthStarABManager.getABTestBoolean("superAppSocialPageConfig/enableReturnUserCard", false)
        if (ableHealthDiary) {
            mBinding.viewFunction.clHealthDiary.visibility = View.VISIBLE
            mBinding.viewFunction.clHealthDiary.setOnClickListener {
                NewFeatureEntrance.openHealthDiary(mContext)
            }
        } else {
            mBinding.viewFunction.clHealthDiary.visibility = View.GONE
        }

        // The card click sends the medal click event with the same card-level arguments (0, "", 2)
        // that the card exposure event uses.
        mBinding.viewMedal.root.setOnClickListener {
            Navigator.start(mContext, MedalActivity::class.java)
            EventTrackingHelper.mineModuleMedalClick(0, "", 2)
        }

        mBinding.viewMydaya.llMyData.setOnClickListener {
            //我的数据
            Navigator.start(mContext, MyDataActivity::class.java)
        }
        mBinding.viewMydaya.llMyRank.setOnClickListener {
            //我的排名
            Navigator.start(mContext, RankActivity::class.java)
        }
        mBinding.viewMyInfomation.llMyOrder.setOnClickListener {
            //我的订单
            Navigator.start(mContext, MyOrderActivity::class.java)
        }
        mBinding.viewMyInfomation.llMyAssets.setOnClickListener {
            //我的资产
            Navigator.start(mContext, MyAssetsActivity::class.java)
        }
        mBinding.viewMyInfomation.llMyIssue.setOnClickListener {
            //我的问题反馈
            Navigator.start(mContext, UserInfoActivity::class.java)
        }
        // The authentication row is hidden unconditionally.
        mBinding.viewMyInfomation.llAuthentication.visibility = View.GONE

        mBinding.viewOther.llMySetting.setOnClickListener {
            //设置
            Navigator.start(mContext, SettingActivity::class.java)
        }
        // The help center opens through the H5 service. MyTitleCallback makes its title menu open
        // the help route.
        mBinding.viewOther.llHelpCs.setOnClickListener {
            //帮助中心-客服
            ServiceManager.getH5Service().open(
                mContext,
                H5Config.Builder()
                    .setTitle(mContext.getString(R.string.help_bangzhuyufankui))
                    .setUrl(H5HostV2.helpUrl)
                    .setTitleImg(R.drawable.icon_help_cs)
                    .setTitleCallback(MyTitleCallback())
                    .build()
            )
        }
        // The log-collection screen opens only when a device is connected and
        // DeviceDao.isSupport(123) returns true; otherwise the generic help route opens.
        mBinding.viewOther.llMySuggest.setOnClickListener {
            //意见反馈
            if (ServiceManager.getDeviceService().isConnected && DeviceDao.isSupport(123)) {
                Navigator.start(mContext, HelpLogCollectActivity::class.java)
            } else {
                Navigator.start(mContext, "/appPage/help")
            }
        }
        mBinding.viewOther.llMyAbout.setOnClickListener {
            //关于
            Navigator.start(mContext, AboutActivity::class.java)
        }

        // 开屏广告设置
        mBinding.viewOther.llAdSet.setOnClickListener {
            Navigator.start(mContext, AdSetActivity::class.java)
        }

        // The normal card and the expired card open the VIP route with the same source and from
        // extras. Only the expired card also posts the trial_entry_click event with
        // MemberFreeEnterInfo as JSON.
        mBinding.viewVip.root.setOnClickListener {
            //VIP
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MINE_VIP)
            Navigator.start(mContext, "/appPage/vip", Bundle().apply {
                putInt("source", 2)
                putInt("from", 5)
            })
        }
        mBinding.viewVipExpired.root.setOnClickListener {
            //VIP
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MINE_VIP)
            Navigator.start(mContext, "/appPage/vip", Bundle().apply {
                putInt("source", 2)
                putInt("from", 5)
            })

            val bean = MemberFreeEnterInfo(
                "mine_card",
                BuryPointManager.launchId,
                BuryPointManager.sessionId
            )
            BuryPointManager.postEvent(
                "click",
                "trial_entry_click",
                "mineModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(bean)
            )
        }
        mBinding.viewPermission.clSportPermission.setOnClickListener {
            KeepAliveUtils.jumpSportPage(mContext)
        }
        //消息入口
        mBinding.ivMineNewCenter.setOnClickListener {
            // The dot is hidden as soon as the entry is tapped, before any new unread query.
            mBinding.viewRedPoint.visibility = View.GONE
            Navigator.start(mContext, MessageCenterActivity::class.java)
            PageEventManager.get().onEventMessage(PageEventConstants.MSG_CENTER_01)
        }
        privilegeAdapter.setOnItemClickListener { _, _, position ->
            vipShowJump(position)
        }
        // Each scroll stores scrollY for refreshStatusBar and resets the exposure debounce.
        // Example: events at 0, 50 and 120 ms each cancel the previous job, so only the check
        // scheduled at 120 ms runs, at 320 ms.
        mBinding.scrollView.setOnScrollChangeListener { v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            lastScrollY = scrollY
            refreshStatusBar()
            scrollJob?.cancel()
            scrollJob = lifecycleScope.launch {
                delay(200)
                handelMedalExposure()
            }

            mBinding.viewMedal.rvMedal.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // newState 表示滚动状态，newState == 0 表示停止滚动
                    if (newState == 0) {
                        // Exposure is checked only on a change into the idle state. For example,
                        // states 1, 2, 0 trigger one check when 0 arrives.
                        if (recyclerViewState != newState) {
                            Log.d(TAG, "RecyclerView 0")
                            handelMedalExposure()
                        }
                    }
                    recyclerViewState = newState
                }
            })
        }

        //检测更新
        mBinding.tvVersionCheck.setOnClickListener {
            // The check result comes back through upAppModelLiveData, which picks the update
            // dialog or the no-update dialog.
            mViewModel.checkApk()
        }

        mBinding.viewPermission.switchWindows.setOnClickListener {
            // Opens the system overlay-permission screen; the launcher registered in onCreate
            // handles the return.
            windowPermissionResultLauncher.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION))
        }
    }

    private fun onRealNameCertClick(view: View) {
        Navigator.start(mContext, RealNameCertActivity::class.java)
    }

    /**
     * Set when the fragment is constructed and reset on each resume and each show. Exit events
     * subtract it from the current time.
     */
    private var startShowMinePage = System.currentTimeMillis()
    /**
     * The last vertical scroll offset of the page; 0 means the page is at the top.
     */
    private var lastScrollY = 0

    /**
     * At the top the title bar and status bar are transparent, and once scrolled both use the same
     * solid color. Example: scrollY 0 gives transparent, and any other value gives the solid
     * color. It returns early when the activity, attachment or binding is not ready.
     */
    fun refreshStatusBar() {
        if (activity != null && isAdded) {
            if (!checkInit()) {
                return
            }

            if (lastScrollY == 0) {
                mBinding.clTitle.run {
                    setBackgroundColor(ContextCompat.getColor(mContext, R.color.transp))
                }
                BarUtils.setStatusBarColor(
                    requireActivity().window,
                    ContextCompat.getColor(mContext, R.color.transp))
            } else {
                val moduleColor = Color.parseColor("#F6F3EE")
                mBinding.clTitle.run {
                    setBackgroundColor(moduleColor)
                }
                BarUtils.setStatusBarColor(requireActivity().window, moduleColor)
            }
        }
    }
    /**
     * Assigned in onCreate. Launching it before that would throw Kotlin's
     * UninitializedPropertyAccessException.
     */
    private lateinit var windowPermissionResultLauncher: ActivityResultLauncher<Intent>

    /**
     * As written the visible outcome is always the same: the normal VIP card is shown and the
     * expired card is hidden.
     */
    private fun updateMemberExpiredVipView() {
        var isMemberFree = UserDao.getMemberFreeStatus()
        mBinding.viewVip.root.visibility = View.VISIBLE
        mBinding.viewVipExpired.root.visibility = View.GONE
        val bean = MemberFreeEnterInfo(
            "mine_card",
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
    }

    /**
     * Public entry to refresh only the AI VIP description from the cached user. It does nothing
     * when the fragment is detached or the binding is not initialized.
     */
    fun updateAiVipDes() {
        if (activity != null && isAdded) {
            if (!checkInit()) {
                return
            }
            var userInfo = UserDao.getUser()
            mBinding.viewAiVip.tvVipDesc.text = userInfo.aIVipDesc
        }
    }

    @SuppressLint("StringFormatInvalid")
    private fun showUserView() {
        if (activity != null && isAdded) {
            val userModel: UserModel? = UserDao.getUser()
            userModel?.apply {
                ImageUtil.load(
                    activity as Context,
                    this.avatar,
                    mBinding.viewAccount.ivIcon
                )
                mBinding.viewAccount.userName.text = this.nickname
                updateMemberExpiredVipView()

                // Any isVip value other than 1 counts as non-VIP. Among those, dueTime > 0 shows
                // the "member ended" text and anything else shows the "open member" text.
                if (this.isVip != 1) {
                    //非VIP
                    mBinding.viewVip.ivIconVip.setImageResource(com.tormeria.howear.R.mipmap.ic_vip_icon_normal)
                    mBinding.viewAccount.ivIsVip.setImageResource(com.tormeria.howear.R.mipmap.ic_member_d)
                    mBinding.viewVip.tvVipTitle.text =
                        mContext.resources.getString(R.string.member)
                    val tips: String = if (this.dueTime > 0) {
                        mContext.resources.getString(R.string.member_end)
                    } else {
                        mContext.resources.getString(R.string.open_member)
                    }
                    mBinding.viewVip.tvVipDesc.text = tips
                    mBinding.viewVipExpired.tvVipDesc.text = tips
                } else {
                    mBinding.viewVip.ivIconVip.setImageResource(com.tormeria.howear.R.mipmap.ic_vip_icon_select)
                    mBinding.viewAccount.ivIsVip.setImageResource(com.tormeria.howear.R.mipmap.ic_member_s)

                    // dueTime is multiplied by 1000 before formatting, which treats it as seconds
                    // and turns it into milliseconds for the yyyy-MM-dd string.
                    val dueDate: String = DateUtil.toString(this.dueTime * 1000, "yyyy-MM-dd")
                    val vaild: String =
                        mContext.getString(R.string.membership_vaild, dueDate)

                    // The spans cover the last dueDate.length characters, which assumes the
                    // formatted string ends with the date. Example: a 25-character text with a
                    // 10-character date is styled from 15 to 25 at 12 dp in normal weight.
                    val spannableStringBuilder = SpannableStringBuilder(vaild)
                    spannableStringBuilder.setSpan(
                        AbsoluteSizeSpan(SizeUtils.dp2px(12F)),
                        vaild.length - dueDate.length,
                        vaild.length,
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    spannableStringBuilder.setSpan(
                        StyleSpan(Typeface.NORMAL),
                        vaild.length - dueDate.length,
                        vaild.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    mBinding.viewVip.tvVipDesc.text = spannableStringBuilder
                    mBinding.viewVipExpired.tvVipDesc.text = spannableStringBuilder
                    mBinding.viewVip.ivIconVip.setImageResource(com.tormeria.howear.R.mipmap.ic_vip_icon_select)
                }
                // The level is shown as "lv" followed by levelNum, for example "lv3".
                mBinding.viewAccount.tvIntegral.text = "$integralScore"
                mBinding.viewAccount.tvGrade.text = "lv" + "$levelNum"
                mBinding.viewAiVip.tvVipDesc.text = this.aIVipDesc
            }
        }
    }


    /**
     * Each of the three hot entries opens its route and sends its own tracking key.
     */
    private fun initHots() {
        mBinding.viewHots.clHealthMgr.setOnClickListener {
            Navigator.start(mContext, "/appPage/transferHealthManagerSys")
            EventTrackingHelper.mineModuleClick("healthManagement")
        }
        mBinding.viewHots.clPlan.setOnClickListener {
            Navigator.start(mContext, "/coursePage/planHome")
            EventTrackingHelper.mineModuleClick("plan")
        }
        mBinding.viewHots.clFit.setOnClickListener {
            Navigator.start(mContext, "/coursePage/home")
            EventTrackingHelper.mineModuleClick("fitnessCourse")
        }
    }


    private fun requestNewMsg() {
        // Without a cached user no query is made. Otherwise the user's createTime is passed to the
        // message request.
        val user: UserModel = UserDao.getUser() ?: return
        mViewModel.requestMessageData(user.createTime)
    }


    private fun vipShowJump(position: Int) {
        // Dispatches on the tapped item's jumpType. 0 opens the points mall page, 1 the VIP info
        // page, 2 the dial market, 3 health warning and 4 the integral screen; any other value
        // does nothing.
        when (privilegeAdapter.getItem(position).jumpType) {
            0 -> {
                //积分商城
                ServiceManager.getH5Service()
                    .open(mContext,
                        H5Config.Builder()
                            .setUrl(H5Host.getPointMallUrl())
                            .build())
                EventTrackingHelper.mineModuleClick("pointsMall")
                return
            }
            1 -> {
                //VIP
                ServiceManager.getH5Service()
                    .open(mContext,
                        H5Config.Builder()
                            .setTitle(
                                getString(
                                    R.string.tip_21_0522_07
                                )
                            )
                            .setUrl(H5Host.getVipInfoUrl())
                            .build())
                return
            }
            2 -> {
                //表盘市场
                EventTrackingHelper.mineModuleClick("dialMarket")
                if (!ServiceManager.getDeviceService().isConnected) {
                    ToastUtils.showToast(getString(R.string.tip_21_0204_01))
                } else {
                    Navigator.start(mContext, "/devicePage/dialMarket")
                }
                return
            }
            3 -> {
                // 健康预警
                jumpHeathEwa()
                EventTrackingHelper.mineModuleClick("healthWarning")
                return
            }
            4 -> {
                Navigator.start(mContext, IntegrationActivity::class.java)
                return
            }
        }
    }

    private fun jumpHeathEwa() {
        // An open state of 0 opens the not-opened screen and any other value opens the opened
        // screen. The state is also passed on as "openType".
        val openState = HealthWarningDao.openState()
        val activity =
            if (openState == 0) HealthWarningServiceUnOpenActivity::class.java else HealthWarningServiceOpenActivity::class.java
        val bundle = Bundle()
        bundle.putInt("openType", openState)
        Navigator.start(
            mContext, activity, bundle
        )
    }


    override fun showLoading() {
        // Adds the shared loading dialog on top of whatever the base class shows.
        super.showLoading()
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    private fun showDialog() {
        // The previous dialog is dismissed first so repeated checks do not stack dialogs. The new
        // one sits at the bottom, ignores outside taps and closes with its confirm button.
        mNotUpdateDialog?.dismiss()
        mNotUpdateDialog =
            BaseCommonDialog.Builder(requireActivity()).addContentViewRoot(com.tormeria.howear.R.layout.dialog_not_update)
                .setTitle(mContext.getString(R.string.login_bind_phone_tips)).setTextContentTitle(
                    com.tormeria.howear.R.id.dialog_common_content, mContext.getString(R.string.app_no_updates)
                ).setGravity(Gravity.BOTTOM).setCancelTouchOut(false).setBottomLayoutVisible(View.GONE)
                .addViewOnclick(com.tormeria.howear.R.id.dialog_confirm_btn) {
                    mNotUpdateDialog?.dismiss()
                }.builder()
        mNotUpdateDialog?.show()
    }

    /**
     * update Ai VIP
     */
    private fun updateAiVIP(entity: List<MineMemberEntity>) {
        // Sets a fixed title and a click listener that opens the AI VIP route and posts the
        // aiMember click event.
        mBinding.viewAiVip.tvVipTitle.text = getString(R.string.ai_vip_member_title)
        mBinding.viewAiVip.root.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MINE_AI_VIP)
            Navigator.start(context,"/appPage/aiVip")
            BuryPointManager.postEvent("click",
                "mineModule_aiMember_click",
                "mineModule", BuryPointManager.sourcePageId,System.currentTimeMillis(),"")
        }
    }

    private fun initAIVip() {
    }

    private fun showAdvDialog(adId: String) {
        // AdvDialogHelper returns a model or null when the slot cannot show. A productId of null
        // or -1 targets any device; any other id needs a last-used device with the same productId.
        val model = AdvDialogHelper.canAdvDialogShow(adId) ?: return
        // 设备是否符合广告投放条件
        val lastDevice = DeviceDao.getLastDevice()
        if (model.productId != null && model.productId.toInt() != -1) {
            if (lastDevice == null) {
                return
            }
            // 如果目标投放不属于当前设备，不展示
            if (model.productId == null || model.productId.toInt() != lastDevice.productId) {
                return
            }
        }
        // The busy and window checks run before posting and again inside the post, because another
        // post or a finishing activity can change things in between.
        if (isShowAdIng) {
            return
        }
        if (!canShowAdvDialog()) {
            return
        }
        this.view?.post {
            if (isShowAdIng) {
                return@post
            }
            if (!canShowAdvDialog()) {
                return@post
            }
            val activity = this@MineFragmentV2.activity ?: return@post
            isShowAdIng = true
            val dialog = AdFullDialog(activity, model, adId)
            dialog.setCallBack(object : AdFullDialog.OnCallBack {
                override fun onClick() {
                    // The string slot id is stored as an Int in jumpVo, which is then serialized
                    // into the bundle for the transfer route.
                    model.jumpVo.adId = adId.toInt()
                    val bundle = Bundle()
                    bundle.putSerializable("model", model.jumpVo)
                    Navigator.start(activity, "/appPage/transfer", bundle)
                }
            })
            dialog.setOnDismissListener {
                // Clearing the flag on dismiss lets a later resume show another ad.
                isShowAdIng = false
            }
            try {
                dialog.showDialog()
            } catch (e: Exception) {
                // A failed show clears the flag so the fragment does not stay blocked from showing
                // ads.
                isShowAdIng = false
                LogUtils.e(TAG, "showAdvDialog failed", e)
            }
        }
    }

    private fun canShowAdvDialog(): Boolean {
        // Returns false when there is no activity, the fragment is not added, or the activity is
        // finishing or destroyed. The decor window token is read only as a check that the window
        // is attached.
        val activity = this.activity ?: return false
        if (!isAdded || activity.isFinishing || activity.isDestroyed) {
            return false
        }
        val windowToken = activity.window?.decorView?.windowToken ?: return false
        return true
    }

    /**
     * Holds the indices of medals already reported. It is cleared on each resume and each new
     * medal list so every medal reports once per cycle.
     */
    private var myMedalIndexSet = hashSetOf<Int>()
    /**
     * Exposure is reported at two levels: a card event once the list is more than 80% visible,
     * such as 0.85 but not 0.5, and one event per medal index when ExposureManager reports it as
     * really visible.
     */
    fun handelMedalExposure() {
        try {
            if (mBinding.viewMedal.rvMedal.visibility == View.GONE) {
                return
            }
            val medalList = mViewModel.mineMedal.value
            // An empty list returns early; a null list does not, because the comparison with true
            // is false then.
            if (medalList?.isEmpty() == true) {
                return
            }
            NestedScrollViewVisibilityHelper.checkViewsVisibility(mBinding.viewMedal.rvMedal, mBinding.scrollView) { value ->
                if (value > 0.8f && !isMedalShow) {
                    Log.d(TAG, "isMedalShow $value")
                    isMedalShow = true
                    EventTrackingHelper.mineModuleMedalShow(0, "", 2)
                }
            }
            ExposureManager.exposure(mBinding.viewMedal.rvMedal,
                object : ExposureManager.OnRealVisibleListener {
                    override fun onRealVisible(children: List<Int>) {
                        children.forEach {
                            if (myMedalIndexSet.contains(it) == false) {
                                val size = (mViewModel.mineMedal.value?.size)!!
                                // Indices past the current list are skipped. Example: with 6
                                // medals, index 6 is ignored and not recorded.
                                if (size > it) {
                                    myMedalIndexSet.add(it)
                                    val medal = mViewModel.mineMedal.value?.get(it)
                                    // Medals with an empty name are still marked as seen but send
                                    // no event.
                                    if (medal != null && medal.medalName.isNotEmpty()) {
                                        EventTrackingHelper.mineModuleMedalShow(medal.id,
                                            medal.medalName,
                                            1)
                                        Log.d(TAG, "isMedalShow $medal")
                                    }
                                }
                            }
                        }
                    }
                })
        } catch (e: Exception) {
            // Any failure in the exposure checks is only logged, so the screen keeps working.
            Log.d(TAG, "isMedalShow Exception $e")
        }
    }

    override fun onDestroyView() {
        // The banner is released before super so the binding is still reachable.
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending debounced exposure check.
        scrollJob?.cancel()
    }

    /**
     * A nested class without inner, so it holds no reference to the fragment. The menu opens the
     * help route, and expand has no action.
     */
    private class MyTitleCallback : TitleCallback {
        override fun onClickMenu(context: Context, view: View) {
            Navigator.start(context, "/appPage/help")
        }


        override fun onClickExpand(context: Context, view: View) {

        }
    }
}
