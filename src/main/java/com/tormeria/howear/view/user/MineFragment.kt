/*
 * Drives the signed-in user's profile page: it shows account, grade, points, AI energy,
 * membership, medal and campaign sections and sends taps on those sections to other screens.
 * loadData asks MineViewModel for each data set, and the LiveData observers set up in addObserve
 * write each result into the binding and record how long the request took. onResume re-reads the
 * cached user, requests new messages at most once every 120 seconds, may show a full-screen ad,
 * and clears the sets of exposures already reported. Scrolling recolours the title bar. After a
 * 200 ms pause it reports each medal or campaign item that is more than 80 percent visible, once
 * per index until those sets are cleared.
 */
package com.tormeria.howear.view.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ImageUtils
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
import com.tormeria.common.network.entity.user.MyActivityModel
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
import com.tormeria.commonui.ad.ScenarioBannerView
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
import com.tormeria.howear.databinding.FragmentMineBinding
import com.tormeria.howear.databinding.ItemActivityLayoutBinding
import com.tormeria.howear.game.XWGameHelper
import com.tormeria.howear.view.adapter.MineVipAdapter
import com.tormeria.howear.view.app.help.HelpLogCollectActivity
import com.tormeria.howear.view.app.setting.AboutActivity
import com.tormeria.howear.view.app.setting.SettingActivity
import com.tormeria.howear.view.dialog.AppUploadDialog
import com.tormeria.howear.view.home.NewFeatureEntrance
import com.tormeria.howear.view.newui.ops.NewMIDJump
import com.tormeria.howear.view.user.user.AdSetActivity
import com.tormeria.howear.view.user.viewmodel.MineViewModel
import com.tormeria.howear.view.home.healthWarning.HealthWarningServiceOpenActivity

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * mBinding, mViewModel and mContext are not declared here and come from BaseFragment through the
 * two type arguments.
 */
class MineFragment : BaseFragment<MineViewModel, FragmentMineBinding>() {
    /**
     * Holds the "no update" dialog that is showing now, so showDialog can dismiss it before
     * building a new one and the confirm button can close it.
     */
    private var mNotUpdateDialog: BaseCommonDialog? = null

    private val privilegeAdapter = MineVipAdapter() //会员特权
    private val privilegeAIAdapter = MineVipAdapter() //ai会员特权

    //曝光埋点工具类
    private val mViewDrawUtils = BuryPointReportUtils()
    /**
     * Start of the current visible period in milliseconds. onResume and onHiddenChanged(false)
     * reset it, and mineModuleExit receives the current time minus this value.
     */
    private var startShowMinePage = System.currentTimeMillis()
    /**
     * Indices of campaign views already reported as shown. They are cleared on each resume and on
     * each new myActivityData emission, so each index is reported at most once between clears.
     */
    private var myActivityIndexSet = HashSet<Int>()
    /**
     * Indices of medal list items already reported as shown. They are cleared on each resume and
     * on each new medal list.
     */
    private var myMedalIndexSet = HashSet<Int>()
    /**
     * Last scroll state seen on the medal RecyclerView, or -1 before the first callback. The medal
     * scroll listener compares against it so that it reacts only to a change into the idle state.
     */
    var recyclerViewState = -1

    /**
     * Set to true just before an ad dialog is shown. It is set back to false on dismiss or when
     * showing throws, so overlapping showAdvDialog calls cannot stack a second dialog.
     */
    private var isShowAdIng = false

    /**
     * Medal feature flag. initViews reads it once (default false); it sets medal section
     * visibility there and in the medal observer, and loadData requests the medal list only when
     * it is true.
     */
    private var enableMineMedal: Boolean = false

    /**
     * The launcher is registered here because an activity-result launcher has to be registered
     * while the fragment is being created, before it is started. The callback ignores the result
     * and re-reads the overlay permission, since the system settings screen reports nothing useful
     * back.
     */
    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 注册悬浮窗权限结果回调
        windowPermissionResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { _ ->
            if (!checkInit() || !isAdded) return@registerForActivityResult
            
            // The switch image follows the real permission state. The keep-alive window is shown
            // only once permission is granted.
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
        // Gives the root view to the exposure reporter; onResume later calls its buryPointReport
        // with "mineModule".
        mViewDrawUtils.onViewCreated(view)
    }

    override fun initData() {
        // Resetting the stored query time to 0 makes the first onResume after this always pass the
        // 120-second check in onResume and request messages.
        CacheManager.saveLong("last_query_msg_time", 0L)
    }

    override fun initViews() {
        // Sets the spacer's height to the system status bar height so page content starts below
        // the bar.
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())

        mBinding.viewVip.rvFragmentVip.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.viewVip.rvFragmentVip.adapter = privilegeAdapter
       // English layouts pull the sign-in label further left: the margin is -12 dp instead of -2
       // dp, converted to pixels before it is applied.
       val  leftDpValue = if (CommonUtil.isEn())-12f else -2f
        val dp2px = UIHelper.dp2px(leftDpValue)

        val layoutParams =
            mBinding.viewAccount.tvSignIn.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.leftMargin = dp2px
        mBinding.viewAccount.tvSignIn.layoutParams = layoutParams
        initHots()
        initListener()
        updateMemberExpiredVipView()
         // Reads the medal A/B flag with false as the default. When it is false, the medal section
         // stays GONE and loadData never asks for medals.
         enableMineMedal = NorthStarABManager.getABTestBoolean(
            "superAppMyPageConfig/enableMyMedal",
            false
        )
        if (enableMineMedal) {
            mBinding.viewMedal.root.visibility = View.VISIBLE
        } else {
            mBinding.viewMedal.root.visibility = View.GONE
        }
        initAIVip()
    }



    /**
     * Hands the scenario banner view to ScenarioBannerHelper.release.
     */
    private fun  loadScenarioBanner(){
        val scenarioBannerView:com.tormeria.commonui.ad.ScenarioBannerView = mBinding.viewScenarioBanner
        ScenarioBannerHelper.release(scenarioBannerView)
    }

    /**
     * Marks the scenario named by s as closed in ScenarioBannerHelper and logs it under the given
     * fragment's TAG.
     */
    private fun loadScenarioBannerClosed(mineFragment: MineFragment, s: String) {
        ScenarioBannerHelper.markClosed(s)
        LogUtils.i(mineFragment.TAG,"scenario banner closed scene=$s")
    }

    /**
     * Hiding and showing a fragment through a transaction changes only its hidden state and does
     * not call onPause or onResume, so this method also ends or starts the page event and the
     * visible-time clock.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            PageEventManager.get().onPageEnd(PageEventConstants.PAGE_MINE)
            Log.i(this.tag, "mine fragment is hidden")
            // Reports how long the page was visible. For example, shown at t = 10 000 ms and
            // hidden at t = 25 000 ms reports 15 000.
            EventTrackingHelper.mineModuleExit(System.currentTimeMillis() - startShowMinePage)
        } else {
            startShowMinePage = System.currentTimeMillis()
            Log.i(this.tag, "mine fragment is shown")
            PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE)
        }
    }

    /**
     * Runs on every return to the page. It refreshes the user header from the cache, may request
     * messages, asks for AI energy, may show ad 76, and re-runs the exposure checks.
     */
    override fun onResume() {
        super.onResume()
        Log.i(this.tag, "mine fragment is on resume")
        startShowMinePage = System.currentTimeMillis()
        mViewDrawUtils.buryPointReport("mineModule")
        EventTrackingHelper.mineModuleEnter()
        showUserView()

        // 游戏模块 - 设置游戏第二套图片
        XWGameHelper.setGameSecondImage(mBinding.ivMineGame)

        // Works in seconds so it can be compared with the value saved below. For example, a saved
        // value of 1000 and now = 1100 gives 100, so no request is made. At now = 1121 the
        // difference is 121, so messages are requested and 1121 is saved.
        val nowTime = System.currentTimeMillis() / 1000

        if (nowTime - CacheManager.getLong("last_query_msg_time") > 120) {
            requestNewMsg()
            CacheManager.saveLong("last_query_msg_time", nowTime)
        }
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_MINE)
        mViewModel.getAiEnergy()
        // Ad slot "76" is offered only when WpOnboardingBindHelper reports that this is not a
        // register session.
        if (!WpOnboardingBindHelper.isRegisterSession()){
            showAdvDialog("76")
        }
        // Posting puts the exposure checks after the next layout pass, when child positions within
        // the scroll view are known. Clearing the flags first lets every resume report the whole
        // medal section, each medal and each campaign again.
        mBinding.root.post {
            isMedalShow = false
            myActivityIndexSet.clear()
            myMedalIndexSet.clear()
            handelMedalExposure()
            handelMyActivityExposure()
        }
        
        // 更新窗口权限开关状态
        mBinding.viewPermission.switchWindows.setBackgroundResource(
            if (KeepaliveWindowsMgr.checkWindowPermission()) 
                R.drawable.ic_windows_permission_open 
            else 
                R.drawable.ic_windows_permission_close
        )
    }

    override fun onPause() {
        super.onPause()
        Log.i(this.tag, "mine fragment on pause")
        // Reports visible time when the fragment pauses. onHiddenChanged(true) also reports it, so
        // each path measures from the last reset of startShowMinePage.
        EventTrackingHelper.mineModuleExit(System.currentTimeMillis() - startShowMinePage)
    }

    /**
     * Starts every request for the page. The observers in addObserve handle each response, and
     * their request cost is measured from startRequestTime, which is set at the end.
     */
    override fun loadData() {
        mViewModel.getGradeInfo(1)
        mViewModel.getVipData()
        var layoutParams = mBinding.viewVip.root.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.marginStart = 0
        // The AI member card is hidden here. updateAiVIP sets only its title and click handler and
        // never changes its visibility.
        mBinding.viewAiVip.root.visibility = View.GONE
        if (enableMineMedal) {
            mViewModel.getMineMedalList()
        }
        mViewModel.getIntegralInfo()
        mViewModel.getAnnualGoalCount()
        mViewModel.getMyActivity()
        // Start time for the request-cost figures: each observer reports the current time minus
        // this value when its data arrives.
        mViewDrawUtils.startRequestTime = System.currentTimeMillis()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.gradeInfoData.observe(this) {
            showGradeModel(it)
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }

        mViewModel.scoreValue.observe(this) {
            setNewScore(it)
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }

        mViewModel.vipLiveData.observe(this) {
            privilegeAdapter.setList(it)
        }
        mViewModel.vipAILiveData.observe(this) {
            updateAiVIP(it)
        }

        mViewModel.msgLiveData.observe(this) {
            mBinding.viewRedPoint.visibility = if (it) View.VISIBLE else View.GONE
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }

        mViewModel.integralInfoLiveData.observe(this) {
            // Saves the points data into the stored user first, because showUserView reads only
            // from UserDao.
            UserDao.saveUserByIntegral(it)
            showUserView()
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }

        // A null value means there is no newer version, and the "no update" dialog is shown.
        // Otherwise the update dialog is shown, and it is forced only when forced == 1.
        mViewModel.upAppModelLiveData.observe(this) {
            if (it == null) {
                showDialog()
                return@observe
            }
            val updateDialog =
                AppUploadDialog(activity, it.forced == 1, it.apkVersionName, it.updateMessage)
            updateDialog.show()
        }

        // The pair holds the available AI energy balance first and the balance still waiting to be
        // claimed second.
        mViewModel.aiEnergyLiveData.observe(this) {
            val balance = it.first
            val receiveBalance = it.second
            mBinding.viewAccount.tvAiBalance.text = "$balance"
            mBinding.viewAccount.tvAiReceiveBalance.text = "$receiveBalance"
            mViewDrawUtils.setRequestCost(System.currentTimeMillis() - mViewDrawUtils.startRequestTime)
        }

        // Counts medals whose isObtain() equals 1 for the count label and builds a fresh adapter
        // for each emission. It then resets the section and per-item exposure state so the new
        // list is reported again. Any exception is logged and the section keeps its previous
        // content.
        mViewModel.mineMedal.observe(this) {
            Log.i(TAG, "mineMedal observe $it")
            try {
                val count = it.count { it.isObtain() == 1 }
                if (enableMineMedal) {
                    mBinding.viewMedal.root.visibility = View.VISIBLE
                } else {
                    mBinding.viewMedal.root.visibility = View.GONE
                }
                mBinding.viewMedal.tvMedalCount.text =
                    getString(R.string.mine_medals_count, count.toString())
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

        // An empty or null list hides the campaign container. The views are then rebuilt and the
        // reported indices cleared before exposure is checked again.
        mViewModel.myActivityData.observe(this) {
            Log.i(TAG, "myActivityData observe $it")
            mBinding.viewMyActivity.visibility =
                if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
            handleMyActivity(it)
            myActivityIndexSet.clear()
            handelMyActivityExposure()
        }
    }



    /**
     * The bar spans the experience already earned plus the experience still needed. For example,
     * experienceNum 30 and needExperience 70 give max 100, progress 30 and the text "… 30/100".
     * Both values go through toInt().
     */
    private fun showGradeModel(gradeModel: GradeModel) {
        mBinding.viewAccount.seekBar.max = (gradeModel.needExperience + gradeModel.experienceNum).toInt()
        mBinding.viewAccount.seekBar.progress = gradeModel.experienceNum.toInt()

        val cur = gradeModel.experienceNum.toInt()
        val total = (gradeModel.experienceNum + gradeModel.needExperience).toInt()
        val value = "${getString(R.string.chengzhangzhi)} $cur/$total"

        mBinding.viewAccount.tvGradeContent.text = value
    }

    private fun setNewScore(score: Int) {
        mBinding.viewAccount.tvIntegral.text = "$score"
    }

    /**
     * Wires every tap on the page. sendMineUserEnergyClick receives 1 for grade, 2 for points, 3
     * for AI balance and 4 for pending AI energy.
     */
    private fun initListener() {
        //二维码点击
        mBinding.viewAccount.ivQrCode.setOnClickListener {
            Navigator.start(mContext, QrActivity::class.java)
        }
        //等级点击
        mBinding.viewAccount.clGrade.setOnClickListener {
            Navigator.start(mContext, UserGradeActivity::class.java)
            EventTrackingHelper.mineModuleClick("userGrade")

            // 用户成长值点击
            DeviceBuryPointMgr.sendMineUserEnergyClick(1)
        }
        //等级
        mBinding.viewAccount.llGrade.setOnClickListener {
            Navigator.start(mContext, UserGradeActivity::class.java)
            EventTrackingHelper.mineModuleClick("userGrade")
        }
        //头像点击
        mBinding.viewAccount.ivIcon.setOnClickListener {
            Navigator.start(mContext, UserInfoActivity::class.java)
        }
        //积分
        mBinding.viewAccount.clIntegral.setOnClickListener {
            Log.i(this.tag, "mine fragment integral click")
            Navigator.start(mContext, IntegrationActivity::class.java)
            Log.i(this.tag, "mine fragment integral click after navigate")
            EventTrackingHelper.mineModuleClick("pointsMall")

            // 用户积分点击
            DeviceBuryPointMgr.sendMineUserEnergyClick(2)
        }

        //更多个人信息
        mBinding.viewAccount.layoutAccountInfo.setOnClickListener {
            Navigator.start(mContext, UserInfoActivity::class.java)
        }

        //AI余额
        mBinding.viewAccount.clAiBalance.setOnClickListener {
            // The energy route opens with page 0 for the available balance. The pending-balance
            // tap below passes page 1.
            Navigator.start(mContext, "/aipay/energy", Bundle().apply {
                putInt("page", 0)
            })

            // 用户可用AI能量点击
            DeviceBuryPointMgr.sendMineUserEnergyClick(3)
        }
        //AI待领取余额
        mBinding.viewAccount.clAiReceiveBalance.setOnClickListener {
            Navigator.start(mContext, "/aipay/energy", Bundle().apply {
                putInt("page", 1)
            })

            // 用户待领取AI能量点击
            DeviceBuryPointMgr.sendMineUserEnergyClick(4)
        }

        //健康预警
        mBinding.viewFunction.clHealthEwa.setOnClickListener {
            jumpHeathEwa()
            EventTrackingHelper.mineModuleClick("healthWarning")
        }

        //健康报告
        ClickUtils.applySingleDebouncing(mBinding.viewFunction.clHealthReport){
            val navigationEvent = EventMgr.getNavigationEvent()
            navigationEvent.post(NavigationEvent.createEvent(NavigationType.LOOK_HEALTH_REPORT))
            EventTrackingHelper.mineModuleClick("healthReport")
        }

        // The health diary entry, and its click handler, exist only when this A/B flag is true
        // (default false).
        if (NorthStarABManager.getABTestBoolean("superAppSocialPageConfig/enableReturnUserCard", false)) {
            mBinding.viewFunction.clHealthDiary.visibility = View.VISIBLE
            mBinding.viewFunction.clHealthDiary.setOnClickListener {
                NewFeatureEntrance.openHealthDiary(mContext)
            }
        } else {
            mBinding.viewFunction.clHealthDiary.visibility = View.GONE
        }

        mBinding.viewMedal.root.setOnClickListener {
            Navigator.start(mContext, MedalActivity::class.java)
            EventTrackingHelper.mineModuleMedalClick(0, "", 2)
        }

        //我的数据
        mBinding.viewMydaya.llMyData.setOnClickListener {
            Navigator.start(mContext, MyDataActivity::class.java)
        }

        //我的排名
        mBinding.viewMydaya.llMyRank.setOnClickListener {
            Navigator.start(mContext, RankActivity::class.java)
        }
        //我的订单
        mBinding.viewMyInfomation.llMyOrder.setOnClickListener {
            Navigator.start(mContext, MyOrderActivity::class.java)
        }
        //我的资产
        mBinding.viewMyInfomation.llMyAssets.setOnClickListener {
            Navigator.start(mContext, MyAssetsActivity::class.java)
        }
        //个人信息
        mBinding.viewMyInfomation.llMyIssue.setOnClickListener {
            Navigator.start(mContext, UserInfoActivity::class.java)
        }
        // The authentication entry is always hidden.
        mBinding.viewMyInfomation.llAuthentication.visibility = View.GONE

        //设置
        mBinding.viewOther.llMySetting.setOnClickListener {
            Navigator.start(mContext, SettingActivity::class.java)
        }

        //帮助与客服
        mBinding.viewOther.llHelpCs.setOnClickListener {
            // Opens the help page in the H5 container. MyTitleCallback makes the title-bar menu
            // open the native help route.
            ServiceManager.getH5Service().open(
                mContext, H5Config.Builder()
                    .setTitle(mContext.getString(R.string.help_bangzhuyufankui))
                    .setUrl(H5HostV2.helpUrl)
                    .setTitleImg(R.drawable.icon_help_cs)
                    .setTitleCallback(MyTitleCallback())
                    .build()
            )
        }

        //反馈意见
        mBinding.viewOther.llMySuggest.setOnClickListener {
            // The log-collection screen opens only when a device is connected and
            // DeviceDao.isSupport(123) is true. In every other case the generic help route opens.
            if (ServiceManager.getDeviceService()
                    .isConnected() && DeviceDao.isSupport(123)
            ) {
                Navigator.start(mContext, HelpLogCollectActivity::class.java)
            } else {
                Navigator.start(mContext,"/appPage/help")

            }
        }

        //广告设置
        mBinding.viewOther.llAdSet.setOnClickListener {
            Navigator.start(mContext, AdSetActivity::class.java)
        }

        //关于
        mBinding.viewOther.llMyAbout.setOnClickListener {
            Navigator.start(mContext, AboutActivity::class.java)
        }
        //会员卡开通，进入会员页
        mBinding.viewVip.root.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MINE_VIP)
            val bundle = Bundle()
            bundle.putInt("source", 2)
            bundle.putInt("from", 5) //我的页面
            Navigator.start(mContext, "/appPage/vip", bundle)

        }
        //会员卡过期
        mBinding.viewVipExpired.root.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MINE_VIP) //复用同一个pageEventId
            val bundle = Bundle()
            bundle.putInt("source", 2)
            bundle.putInt("from", 5) //我的页面
            Navigator.start(mContext, "/appPage/vip", bundle)

            val memberFreeEnterInfo =
                MemberFreeEnterInfo(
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
                GsonFactory.getSingletonGson().toJson(memberFreeEnterInfo)
            )
        }


        mBinding.viewPermission.clSportPermission.setOnClickListener { KeepAliveUtils.jumpSportPage(mContext) }

        //新消息
        mBinding.ivMineNewCenter.setOnClickListener {
            mBinding.viewRedPoint.visibility = View.GONE
            Navigator.start(mContext, MessageCenterActivity::class.java)
            PageEventManager.get().onEventMessage(PageEventConstants.MSG_CENTER_01)
        }
        // The tapped privilege's jumpType decides where it leads; see vipShowJump.
        privilegeAdapter.setOnItemClickListener { adapter, view, position ->
            vipShowJump(position)
        }

        // Every scroll stores the offset, recolours the status bar and restarts a 200 ms timer.
        // Only the last scroll in a burst therefore runs the exposure checks.
        mBinding.scrollView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            lastScrollY = scrollY
            refreshStatusBar()
            scrollJob?.cancel()
            scrollJob = lifecycleScope.launch {
                delay(200)
                handelMedalExposure()
                handelMyActivityExposure()
            }
            mBinding.viewMedal.rvMedal.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    // Reports medal exposure only when the list moves into idle from another
                    // state. Repeated idle callbacks are ignored because recyclerViewState keeps
                    // the previous state.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && recyclerViewState != newState) {
                        Log.d(TAG, "RecyclerView $newState")
                        handelMedalExposure()
                    }
                    recyclerViewState = newState
                }
            })
        }

        mBinding.tvVersionCheck.setOnClickListener {
            mViewModel.checkApk()
        }

        // 游戏模块点击事件
        XWGameHelper.secondGameImageClick(mBinding.ivMineGame)

        
        // 悬浮窗权限开关点击事件
        mBinding.viewPermission.switchWindows.setOnClickListener {
            val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION)
            windowPermissionResultLauncher.launch(intent)
        }
    }

    private fun openRealNameCert() {
        Navigator.start(mContext, RealNameCertActivity::class.java)
    }

    private var scrollJob: Job? = null
    private var lastScrollY = 0
    /**
     * At scroll offset 0 the title bar and system status bar are transparent; any other offset
     * paints both f6f6f6. It returns early while detached or before checkInit() is true, so
     * mBinding and requireActivity() are not reached then.
     */
    fun refreshStatusBar() {
        if (!isAdded || activity == null || !checkInit()) {
            return
        }
        if (lastScrollY == 0) {
            mBinding.clTitle.setBackgroundColor(ContextCompat.getColor(mContext, R.color.transp))
            BarUtils.setStatusBarColor(
                requireActivity().window,
                ContextCompat.getColor(mContext, R.color.transp)
            )
        } else {
            mBinding.clTitle.setBackgroundColor(
                ContextCompat.getColor(
                    mContext,
                    R.color.color_f6f6f6
                )
            )
            BarUtils.setStatusBarColor(
                requireActivity().window,
                ContextCompat.getColor(mContext, R.color.color_f6f6f6)
            )
        }
    }

    /**
     * Shows the normal membership card and hides the expired one.
     */
    private fun updateMemberExpiredVipView() {
        UserDao.getMemberFreeStatus()
        mBinding.viewVip.root.visibility = View.VISIBLE
        mBinding.viewVipExpired.root.visibility = View.GONE
        MemberFreeEnterInfo(
            "mine_card",
            BuryPointManager.launchId,
            BuryPointManager.sessionId
        )
    }

    /**
     * Public entry that refreshes the AI member description from the cached user. It does nothing
     * while the fragment is detached or not initialised.
     */
    fun updateAiVipDes() {
        if (!isAdded || activity == null || !checkInit()) return
        mBinding.viewAiVip.tvVipDesc.text = UserDao.getUser().getaIVipDesc()
    }

    /**
     * Fills the header and membership card from the cached user. It returns when the fragment is
     * detached or no user is stored.
     */
    private fun showUserView() {
        if (!isAdded || activity == null) {
            return
        }
        val user: UserModel? = UserDao.getUser() ?: return
        ImageUtil.load(
            requireContext(),
            user!!.avatar,
            mBinding.viewAccount.ivIcon
        )
        mBinding.viewAccount.userName.text = user.nickname
        updateMemberExpiredVipView()
        if (user.isVip != 1) {
            mBinding.viewVip.ivIconVip.setImageResource(com.tormeria.howear.R.mipmap.ic_vip_icon_normal)
            mBinding.viewAccount.ivIsVip.setImageResource(com.tormeria.howear.R.mipmap.ic_member_d)
            mBinding.viewVip.tvVipTitle.text = getString(R.string.member)
            // A non-member whose dueTime is above 0 gets the "member ended" text; anyone else gets
            // the "open membership" text.
            val desc = if (user.dueTime > 0) getString(R.string.member_end) else getString(R.string.open_member)
            mBinding.viewVip.tvVipDesc.text = desc
            mBinding.viewVipExpired.tvVipDesc.text = desc
        } else {
            mBinding.viewVip.ivIconVip.setImageResource(com.tormeria.howear.R.mipmap.ic_vip_icon_select)
            mBinding.viewAccount.ivIsVip.setImageResource(com.tormeria.howear.R.mipmap.ic_member_s)

            // dueTime is multiplied by 1000 before formatting, so it is stored in seconds. The
            // resulting text ends with that date.
            var desc = getString(R.string.membership_vaild, DateUtil.toString(user.dueTime * 1000, "yyyy-MM-dd"))
            val spannableCn = SpannableStringBuilder(desc)
            // Both spans cover the last characters of desc, as many as the formatted date has. For
            // a 10-character yyyy-MM-dd date, the last 10 characters become 12 dp and normal
            // weight. This relies on the date being at the end of the localised string.
            spannableCn.setSpan(
                AbsoluteSizeSpan(SizeUtils.dp2px(12f)), desc.length - DateUtil.toString(
                    user.dueTime * 1000,
                    "yyyy-MM-dd"
                ).length, desc.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableCn.setSpan(
                StyleSpan(Typeface.NORMAL),
                desc.length - DateUtil.toString(user.dueTime * 1000, "yyyy-MM-dd").length,
                desc.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            mBinding.viewVip.tvVipDesc.text = spannableCn
            mBinding.viewVipExpired.tvVipDesc.text = spannableCn
            mBinding.viewVip.ivIconVip.setImageResource(com.tormeria.howear.R.mipmap.ic_vip_icon_select)
        }

        mBinding.viewAccount.tvIntegral.text = "${user.integralScore}"
        // Shows the level as "lv" followed by levelNum, for example "lv3".
        mBinding.viewAccount.tvGrade.text = "lv${user.levelNum}"
        mBinding.viewAiVip.tvVipDesc.text = user.getaIVipDesc()
    }

    /**
     * Binds the three shortcut tiles (health management, plan and fitness course) to their routes
     * and logs a module click for each.
     */
    private fun initHots() {
        //健康管理 ，训练计划，健身课程，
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

    /**
     * Message requests are keyed by the user's createTime. Without a cached user, no request is
     * made.
     */
    private fun requestNewMsg() {
        val userModel = UserDao.getUser() ?: return
        mViewModel.requestMessageData(userModel.createTime)
    }

    /**
     * Routes a privilege tap by jumpType: 0 points mall, 1 membership info page, 2 dial market, 3
     * health warning, 4 points screen. Any other value does nothing.
     */
    private fun vipShowJump(position: Int) {
        val itemData = privilegeAdapter.getItem(position)
        when (itemData.jumpType) {
            // 0 积分兑换商城
            0 -> {
                ServiceManager.getH5Service().open(
                    mContext, H5Config.Builder()
                        .setUrl(H5Host.getPointMallUrl())
                        .build()
                )
                EventTrackingHelper.mineModuleClick("pointsMall")
            }
            //1 会员介绍
            1 -> {
                ServiceManager.getH5Service().open(
                    mContext, H5Config.Builder()
                        .setTitle(getString(R.string.tip_21_0522_07))
                        .setUrl(H5Host.getVipInfoUrl())
                        .build()
                )
            }
            //2 表盘市场
            2 -> {
                EventTrackingHelper.mineModuleClick("dialMarket")
                // The dial market needs a connected device. Without one, only a toast is shown.
                if (ServiceManager.getDeviceService().isConnected()) {
                    Navigator.start(mContext, "/devicePage/dialMarket")
                } else {
                    ToastUtils.showToast(getString(R.string.tip_21_0204_01))
                }
            }
            //3 健康预警
            3 -> {
                jumpHeathEwa()
                EventTrackingHelper.mineModuleClick("healthWarning")
            }

            //4  积分
            4 -> Navigator.start(mContext, IntegrationActivity::class.java)
        }
    }

    /**
     * An open state of 0 leads to the "service not opened" screen; any other value leads to the
     * opened screen. The state is also passed on as openType.
     */
    private fun jumpHeathEwa() {
        val open = HealthWarningDao.openState()
        val activity =
            if (open == 0) HealthWarningServiceUnOpenActivity::class.java
            else HealthWarningServiceOpenActivity::class.java
        val bundle = Bundle()
        bundle.putInt("openType", open)
        Navigator.start(mContext, activity, bundle)
    }

    override fun showLoading() {
        super.showLoading()
        // Adds the shared loading dialog on top of the base class behaviour; dismissLoading below
        // removes it.
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    /**
     * Dismisses any earlier instance, then builds a bottom-aligned dialog that a touch outside
     * cannot close. Only its confirm button closes it.
     */
    private fun showDialog() {
        if (mNotUpdateDialog != null) {
            mNotUpdateDialog!!.dismiss()
        }
        val builder = BaseCommonDialog.Builder(requireActivity())
            .addContentViewRoot(com.tormeria.howear.R.layout.dialog_not_update)
            .setTitle(mContext.getString(R.string.login_bind_phone_tips))
            .setTextContentTitle(
                com.tormeria.howear.R.id.dialog_common_content,
                mContext.getString(R.string.app_no_updates)
            )
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(false)
            .setBottomLayoutVisible(View.GONE)
            .addViewOnclick(com.tormeria.howear.R.id.dialog_confirm_btn) {
                mNotUpdateDialog?.dismiss()
            }
            .builder()
        mNotUpdateDialog = builder
        // builder() can give back null, so show is called only when it produced a dialog.
        builder?.show()
    }

    /**
     * Sets the AI member card title and click handler. A click opens the AI member route and posts
     * a mineModule_aiMember_click event with an empty payload.
     */
    private fun updateAiVIP(entity: List<MineMemberEntity>) {
        mBinding.viewAiVip.tvVipTitle.text = getString(R.string.ai_vip_member_title)
        mBinding.viewAiVip.root.setOnClickListener {
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_MINE_AI_VIP)
            Navigator.start(context, "/appPage/aiVip")
            BuryPointManager.postEvent(
                "click",
                "mineModule_aiMember_click",
                "mineModule",
                BuryPointManager.sourcePageId,
                System.currentTimeMillis(),
                ""
            )
        }
    }

    // 声明悬浮窗权限结果回调  
    private lateinit var windowPermissionResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Decides whether to show the full-screen ad for adId and shows it. The rules are: no config
     * means no dialog, a device mismatch means no dialog, no dialog while one is showing, and the
     * fragment must still be able to show one.
     */
    private fun showAdvDialog(adId:String) {
        val canShowAdvDialog = AdvDialogHelper.canAdvDialogShow(adId)
        if (canShowAdvDialog==null){
            return
        }
        val lastConnectedDeviceModel = DeviceDao.getLastDevice()
        // In practice this returns when the ad names a productId other than -1 and there is no
        // last device, or that device's productId differs. For example, productId "5" with a last
        // device of product 7 returns. A productId of null or "-1" lets the ad through for any
        // device.
        if (canShowAdvDialog.productId != null && (canShowAdvDialog.productId==null || canShowAdvDialog.productId!!.toInt() != (-1)) &&  (lastConnectedDeviceModel==null || canShowAdvDialog.productId!!.toInt() != lastConnectedDeviceModel.productId)) {
            //有指定对应产品ID，但是当前连接的是非对应产品ID的设备，则不继续执行（非-1时）
            return
        }
        // Checked here and again inside the post, because the state can change before the posted
        // block runs.
        if (isShowAdIng) return
        if (canShowAdvDialog()){
            // Showing is deferred to the view's message queue. The attachment and window checks
            // are repeated because the fragment may have been detached in between.
            getView()?.post {
                if (isShowAdIng ||!canShowAdvDialog()) return@post
                getActivity()?.let{
                    isShowAdIng = true
                    val dialog=AdFullDialog(it,canShowAdvDialog,adId)
                    dialog.setCallBack(object : AdFullDialog.OnCallBack {
                        override fun onClick() {
                            // Writes the slot id into jumpVo before it is serialised for the
                            // transfer route, so the target knows which ad was tapped.
                            canShowAdvDialog.jumpVo.adId = adId.toInt()
                            val bundle = Bundle()
                            bundle.putSerializable("model", canShowAdvDialog.jumpVo)
                            Navigator.start(it, "/appPage/transfer", bundle)
                        }
                    })
                    dialog.setOnDismissListener {
                        isShowAdIng = false
                    }
                    try {
                        dialog.showDialog()
                    } catch (e: Exception) {
                        isShowAdIng = false
                        LogUtils.e(TAG,"showAdvDialog failed",e)
                    }
                }
            }
        }
    }

    /**
     * Returns true only for an attached fragment whose activity is not finishing or destroyed and
     * whose decor view has a window token. Adding a dialog window without a token fails.
     */
    private fun canShowAdvDialog():Boolean{
        val activity = getActivity()?:return false
        if (!isAdded || activity == null || (activity is Activity && (activity.isFinishing || activity.isDestroyed))){
            return false
        }
        if (activity.window?.decorView?.windowToken == null){
            return false
        }
        return true
    }

    /**
     * Rebuilds the campaign list from scratch with at most the first three entries. Each card is
     * full window width with height = width × 89 / 351 in integer maths; for example, 1080 px wide
     * gives 96120 / 351 = 273 px. Cards have a 12 dp bottom margin. Empty titles are hidden. The
     * image loads asynchronously into the card background with corner radius 36.
     */
    private fun handleMyActivity(activityList:List<MyActivityModel>){
        mBinding.viewMyActivity.removeAllViews()
        if (activityList.isNotEmpty()) {
            val totalSize = if (activityList.size>3) 3 else activityList.size
            for (i in 0 until totalSize) {
                val model = activityList[i]
                val childView = ItemActivityLayoutBinding.inflate(LayoutInflater.from(context),mBinding.viewMyActivity,false)
                val width = UIHelper.getWindowWidth(context)
                val height = width * 89 / 351
                val layoutParams = childView.llActivity.layoutParams as LinearLayout.LayoutParams
                layoutParams.width = width
                layoutParams.height = height
                layoutParams.bottomMargin = UIHelper.dp2px(12f)
                childView.llActivity.layoutParams = layoutParams
                if (!model.mainTitle.isNullOrEmpty()) {
                    childView.tvActivityTitle.text = model.mainTitle
                    childView.tvActivityTitle.visibility = View.VISIBLE
                } else {
                    childView.tvActivityTitle.visibility = View.GONE
                }
                if (!model.subTitle.isNullOrEmpty()) {
                    childView.tvActivitySubTitle.text = model.subTitle
                    childView.tvActivitySubTitle.visibility = View.VISIBLE
                } else {
                    childView.tvActivitySubTitle.visibility = View.GONE
                }
                if (!model.img.isNullOrEmpty()) {
                    ImageUtil.loadBitmapWithRoundedCorners(
                        model.img,
                        width,
                        height,
                        36
                    ) { bitmap ->
                        childView.llActivity.background = ImageUtils.bitmap2Drawable(bitmap)
                    }
                }
                // A campaign click is logged only when the card has a main title. It then jumps
                // through NewMIDJump with the campaign's jumpVo.
                childView.root.setOnClickListener {
                    if (!model.mainTitle.isNullOrEmpty()) {
                        EventTrackingHelper.mineModuleCampaignClick(model.id,model.mainTitle!!)
                    }
                    NewMIDJump.advJump(this.context, model.jumpVo)
                }
                mBinding.viewMyActivity.addView(childView.root)
            }
        }
    }

    /**
     * Set once the whole medal section has been reported as more than 80 percent visible. It is
     * reset on resume and on each new medal list.
     */
    private var isMedalShow = false
    fun handelMedalExposure():Unit{
        try {
            if (mBinding.viewMedal.rvMedal.visibility == View.GONE) return;
            // Stops when the medal list has loaded and is empty. A list that has not loaded yet
            // (null) still goes through the checks.
            if (mViewModel.mineMedal.value != null && mViewModel.mineMedal.value.isNullOrEmpty()) return;

            NestedScrollViewVisibilityHelper.checkViewsVisibility(mBinding.viewMedal.rvMedal, mBinding.scrollView) { visibilityPercentage ->
                // 可见比例超过80%时上报一次整体曝光
                if (visibilityPercentage > 0.8f) {
                    if (!isMedalShow) {
                        Log.d(TAG, "isMedalShow $visibilityPercentage")
                        isMedalShow = true
                        EventTrackingHelper.mineModuleMedalShow(0, "", 2)
                    }
                }
            }
            // ExposureManager supplies the indices of visible child items. Each index is reported
            // once, only when it lies inside the current list and the medal has a non-empty name.
            ExposureManager.exposure(
                mBinding.viewMedal.rvMedal,
                object : ExposureManager.OnRealVisibleListener {
                    override fun onRealVisible(children: MutableList<Int>) {
                        // 处理可见的子 View
                        for (index in children) {
                            if (!myMedalIndexSet.contains(index)) {
                                if (mViewModel.mineMedal.value?.size!! > index) {
                                    myMedalIndexSet.add(index)
                                    val model = mViewModel.mineMedal.value?.get(index)
                                    if (model != null && model.medalName.length > 0) {
                                        EventTrackingHelper.mineModuleMedalShow(
                                            model.id,
                                            model.medalName,
                                            1
                                        )
                                        Log.d(TAG, "isMedalShow $model")
                                    }
                                }
                            }
                        }
                    }
                }
            );

        } catch (e: Exception) {
            Log.d(TAG, "isMedalShow Exception $e")
        }
    }

    /**
     * Child index i matches data index i because handleMyActivity adds cards in list order
     * starting at 0. Each card more than 80 percent visible is reported once until
     * myActivityIndexSet is cleared.
     */
    fun handelMyActivityExposure():Unit{
        try {
            if (mBinding.viewMyActivity.visibility == View.GONE) return;
            if (mViewModel.myActivityData.value != null && mViewModel.myActivityData.value.isNullOrEmpty()) return;

            for (index in 0..mBinding.viewMyActivity.childCount-1) {
                NestedScrollViewVisibilityHelper.checkViewsVisibility(mBinding.viewMyActivity.getChildAt(index), mBinding.scrollView) { visibilityPercentage ->
                    // 元素可见比例超过80%时上报一次曝光
                    if (visibilityPercentage > 0.8f) {
                        if (!myActivityIndexSet.contains(index)) {
                            myActivityIndexSet.add(index)
                            val model = mViewModel.myActivityData.value?.get(index)
                            if (model != null && !model.mainTitle.isNullOrEmpty()) {
                                EventTrackingHelper.mineModuleCampaignShow(
                                    model.id,
                                    model.mainTitle!!
                                );
                                Log.d(TAG, "isActivityShow $model")
                            }
                        }
                    }
                }

            }
        } catch (e: Exception) {
            Log.d(TAG, "isActivityShow Exception $e")
        }
    }

    /**
     * H5 title-bar callback for the help page: the menu opens the native help route and the expand
     * action does nothing.
     */
    private class MyTitleCallback : TitleCallback {
        override fun onClickMenu(context: Context, view: View) {
            Navigator.start(context, "/appPage/help")
        }

        override fun onClickExpand(context: Context, view: View) {

        }
    }

    /**
     * Releases the scenario banner view through ScenarioBannerHelper before the base class tears
     * down the view.
     */
    override fun onDestroyView() {
        ScenarioBannerHelper.release(mBinding.viewScenarioBanner)
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels a pending 200 ms exposure check so it cannot run after the fragment is
        // destroyed.
        scrollJob?.cancel()
    }

    private fun initAIVip(){
    }

}
