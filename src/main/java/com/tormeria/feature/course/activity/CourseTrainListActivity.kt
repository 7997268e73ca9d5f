/*
 * Shows one course's detail page, lets the user download its videos and start training, and
 * reports page and start analytics events. Intent extras are read lazily, `initData` asks the
 * ViewModel for course or run details, and `addObserve` reacts to the ViewModel's detail, praise
 * and download LiveData. The detail bean held in `courseDetailsData` is the shared state:
 * rendering, sharing, downloading, starting the workout and every analytics table read it, and
 * most of them do nothing until it has arrived. The start button flows through `startDownload`,
 * then `download`, then `toTrainActivity`, and the device-command runnable reaches the same path
 * by clicking that button.
 */
package com.tormeria.feature.course.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.event.NavigationEvent
import com.tormeria.common.event.NavigationType
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.course.CourseActionDetail
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.course.adapter.CourseTrainAdapter
import com.tormeria.feature.course.databinding.ActivityCourseTrainBinding
import com.tormeria.feature.course.databinding.ItemCourseTrainHeaderViewBinding
import com.tormeria.feature.course.databinding.LayoutFooterViewBinding
import com.tormeria.feature.course.dialog.CourseEvaluationDialog
import com.tormeria.feature.course.dialog.PlanTipDialog
import com.tormeria.feature.course.fragment.CourseActionListFragment
import com.tormeria.feature.course.fragment.CourseCommentListFragment
import com.tormeria.feature.course.fragment.CourseIntroduceFragment
import com.tormeria.feature.course.model.CourseTrainListViewModel
import kotlin.math.abs

/**
 * 课程训练列表页面
 */
class CourseTrainListActivity :
    BaseActivity<CourseTrainListViewModel, ActivityCourseTrainBinding>() {

    /**
     * Defaults to 0 when the extra is missing, and 0 is also a real id in the analytics tables
     * below. Each lazy extra is read from the launching intent on first access and never re-read,
     * so `onNewIntent` does not change it.
     */
    private val courseId: Int by lazy { intent.getIntExtra("id", 0) }
    /**
     * Together with `day`, this decides whether the start button is selectable and whether
     * clicking it downloads or only shows a tip.
     */
    private val status: Int by lazy { intent.getIntExtra("param_1", 0) }
    private val day: Int by lazy { intent.getIntExtra("param_2", 0) }
    /**
     * Only the value 1 matters here: it makes the first detail emission send the app status to the
     * device and auto-start the course.
     */
    private val from: Int by lazy { intent.getIntExtra("from", 0) }
    /**
     * Defaults to 1 when absent. The branches below test `== 1` or `== 2` separately, so any other
     * value takes the run-details fetch in `initData` but the regular download path on the start
     * button.
     */
    private val isCourse: Int by lazy { intent.getIntExtra("param_3", 1) }//1-课程 2-AI训练

    /**
     * Kept so that `showMobileDataDialog` can refuse to stack a second dialog while one is still
     * showing.
     */
    private var planTipDialog: PlanTipDialog? = null
    /**
     * Set only inside `sendCmdRunnable`, so the device command and the automatic start happen at
     * most once per activity instance, even if details are emitted again.
     */
    private var cmdSent = false
    private val trainAdapter: CourseTrainAdapter = CourseTrainAdapter()

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the activity is started. A RESULT_OK from the share page re-runs `initData`, so the
     * counts shown are fetched again.
     */
    private val shareActivityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                initData()
            }
        }

    /**
     * Stops any running video download and removes the train-finish subscription, so neither can
     * call back into this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        mViewModel.stopDownload()
        EventMgr.getTrainFinishEvent().unsubscribe(this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The default of -1 applies when the new intent lacks an id, so any intent for another
        // course only shows a tip. An intent for the same course acts as a tap on the start
        // button.
        val mId = intent?.getIntExtra("id", -1)
        if (mId == null || mId != courseId) {
            ToastUtils.showShort(R.string.course_tip_99)
            return
        }
        mBinding.btnStart.callOnClick()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.back.setOnClickListener { onBackPressed() }
        // The toolbar is padded by the status bar height so its content sits below the status bar.
        // The collapsed height and the calorie row's top margin both equal 48dp plus that height,
        // so the row starts just under the collapsed toolbar.
        val statusBarHeight = UIHelper.getStatusBarHeight()
        val collapsingMinHeight = UIHelper.dp2px(48f) + statusBarHeight
        // 设置布局入侵状态栏效果
        mBinding.toolbarLayout.setPadding(0, statusBarHeight, 0, 0)
        mBinding.collapsingToolbarLayout.minimumHeight = collapsingMinHeight
        val mParams: ViewGroup.LayoutParams = mBinding.calorieLayout.layoutParams
        val mMp: ViewGroup.MarginLayoutParams = mParams as ViewGroup.MarginLayoutParams
        mMp.topMargin = collapsingMinHeight

        // 监听滑动事件，修改titlebar透明度
        mBinding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
            val percent =
                if (mBinding.appBarLayout.totalScrollRange > 0) abs(verticalOffset) * 1f / mBinding.appBarLayout.totalScrollRange else 0f
            // The toolbar background goes from transparent white to opaque white as the app bar
            // collapses. For example, a scroll range of 300 and an offset of -150 give a percent
            // of 0.5 and an alpha of (255 * 0.5).toInt() = 127. When the range is 0, the percent
            // stays 0 to avoid dividing by zero.
            mBinding.toolbarLayout.setBackgroundColor(
                Color.argb(
                    (Color.alpha(Color.WHITE) * percent).toInt(),
                    Color.red(Color.WHITE),
                    Color.green(Color.WHITE),
                    Color.blue(Color.WHITE)
                )
            )
            // The white back icon and title show only when fully expanded (percent exactly 0). Any
            // amount of collapse switches them to the dark variants.
            if (percent == 0.0f) {
                mBinding.back.setImageResource(R.drawable.ic_back_white)
                mBinding.title.setTextColor(Color.WHITE)
            } else {
                mBinding.back.setImageResource(R.drawable.ic_back_black)
                mBinding.title.setTextColor(ContextCompat.getColor(this, R.color.color_333333))
            }
        }

        // The page order here fixes the tab texts in the mediator below: index 0 is the
        // introduction and index 1 is the action list. `showViewData` later pushes data into these
        // same instances through this list.
        fragments.addAll(
            arrayOf(
                CourseIntroduceFragment(),
                CourseActionListFragment(isCourse == 1)
            )
        )
        // A limit of 2 keeps both pages created. Swiping is disabled, so pages change only through
        // the tabs.
        mBinding.viewPage.offscreenPageLimit = 2
        mBinding.viewPage.isUserInputEnabled = false
        // `createFragment` hands back the pre-built instances instead of new ones. If it created
        // fresh fragments, the ones updated by `showViewData` would not be the ones on screen.
        mBinding.viewPage.adapter = object : FragmentStateAdapter(this@CourseTrainListActivity) {
            override fun getItemCount() = fragments.size
            override fun createFragment(position: Int): Fragment = fragments[position]
        }

        // The two booleans turn on auto-refresh when the adapter changes and turn off smooth
        // scrolling on tab taps. Any position other than 0 or 1 would get a tab with no text.
        val tabLayoutMediator = TabLayoutMediator(
            mBinding.tabLayout,
            mBinding.viewPage,
            true,
            false
        ) { tab: TabLayout.Tab, position: Int ->
            if (position == 0) {
                tab.text = getString(R.string.course_desc_6)
            } else if (position == 1) {
                tab.text = getString(R.string.course_desc_7)
            }
        }
        // 关联
        tabLayoutMediator.attach()

        // 根据当前viewpager的页面，修改viewPage的高度
        mBinding.viewPage.viewTreeObserver.addOnGlobalLayoutListener {
            // Runs on every layout pass and resizes the pager to fit the current page's fragment
            // view, so the pager's height follows whichever tab is selected.
            val view = fragments[mBinding.viewPage.currentItem].view
            ViewUtils.updatePagerHeightForChild(view, mBinding.viewPage)
        }
        mBinding.commentLayout.setOnClickListener {
            // 跳转到评论列表页面
            CourseCommentListFragment.newInstance(courseId).show(supportFragmentManager, "comment_list")
        }
        mBinding.shareLayout.setOnClickListener {
            share()
        }
        mBinding.tvPraise.setOnClickListener {
            // Asks for the opposite of the current state. The view itself flips only when
            // `praiseResult` emits and its observer calls `priseChange`.
            val isLike = !mBinding.tvPraise.isPriseOn
            mViewModel.praise(courseId, isLike)
        }
        // The detail screen receives the clicked position and the whole current bean, which is
        // null if details have not loaded yet.
        trainAdapter.setOnItemClickListener { _, _, position ->
            startActivity(
                Intent(this, CourseMotionDetailActivity::class.java)
                    .putExtra("param_1", position)
                    .putExtra("bean", mViewModel.courseDetailsData.value)
            )
        }
        trainAdapter.addHeaderView(getHeaderView())
        trainAdapter.addFooterView(
            LayoutFooterViewBinding.inflate(
                layoutInflater,
                mBinding.recyclerview,
                false
            ).root
        )
        // A negative day or status 1 leaves the button unselected. Otherwise it is selected only
        // for status 0.
        if (day < 0 || status == 1) {
            mBinding.btnStart.isSelected = false
        } else {
            mBinding.btnStart.isSelected =
                status == 0 // 课程当前天数学习中则为true置灰
        }
        mBinding.btnStart.setOnClickListener {
            // For run courses (2), the start button bypasses the download path entirely and opens
            // the sport route with a fixed bundle.
            if (isCourse == 2) {
                val bundle = Bundle()
                bundle.putInt("type", 256)
                bundle.putBoolean("param_2", true)
                val bean = mViewModel.courseDetailsData.value
                if (bean != null) {
                    val periodList = bean.periodList
                    // Actions of all periods are flattened in period order into one list. The list
                    // is cached only when there is at least one period, so an empty or null period
                    // list leaves that cache key untouched by this click.
                    val actionsList: MutableList<CourseActionDetail> =
                        ArrayList<CourseActionDetail>()
                    if (!periodList.isNullOrEmpty()) {
                        for (period in periodList) {
                            for (action in period.actions) {
                                actionsList.add(action)
                            }
                        }
                        CacheManager.saveData(
                            "run_course_action_list",
                            actionsList
                        )
                    }

                    val contentList = bean.contentList
                    if (!contentList.isNullOrEmpty()) {
                        // Broadcast content is cached in ascending `point` order. With points 30,
                        // 10 and 20, the cached order is 10, 20, 30.
                        CacheManager.saveData(
                            "run_course_broadcast_list",
                            contentList.sortedBy {
                                it.point
                            })
                    }
                }

                // Navigation happens even when details are still null, in which case neither cache
                // entry is written.
                Navigator.start(this, "/sportPage/sportGo", bundle)
                return@setOnClickListener
            }
            // This is the same rule as the `isSelected` setup above: a negative day or status 1
            // blocks starting, and anything else proceeds.
            if (day < 0 || status == 1) {
                ToastUtils.showShort(R.string.course_tip_36)
            } else {
                // The total size is stored as the progress bar's max before downloading. Later
                // code reads this max both for the mobile-data dialog's size text and for the
                // percentage shown during the download.
                mBinding.downloadProgress.max = mViewModel.getAllVideoSize()
                startDownload()
            }
        }
        mBinding.btnVip.setOnClickListener {
            Navigator.start(this, "/appPage/vip")
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_VIP)
        }

        // The connect prompt shows only for non-regular courses when no device is connected.
        // Tapping it posts a connect-device navigation event and closes this page.
        val connectedDevice = ServiceManager.getDeviceService().connectedDevice
        mBinding.connectTipLayout.visibility =
            if (connectedDevice != null || isCourse == 1) View.GONE else View.VISIBLE
        mBinding.connectDevice.setOnClickListener {
            EventMgr.getNavigationEvent()
                .post(NavigationEvent.createEvent(NavigationType.CONNECT_DEVICE))
            finish()
        }
    }

    /**
     * Details for regular courses and run courses come from separate ViewModel calls. Either
     * result lands in `courseDetailsData`, which the observer in `addObserve` renders.
     */
    override fun initData() {
        if (isCourse == 1) {
            mViewModel.getCourseDetails(courseId)  // 获取详情
        } else {
            mViewModel.getRunCourseDetails(courseId)  // 获取详情
        }
    }

    /**
     * The order of the checks matters. With no network it only toasts, even if the videos are
     * already downloaded. Already-downloaded content then goes straight to training, skipping the
     * mobile-data prompt. Only an actual download on mobile data asks for confirmation first.
     */
    private fun startDownload() {
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShort(R.string.tip_1026_1)
            return
        }
        if (mViewModel.isFinishDownload()) {
            toTrainActivity()
            return
        }
        if (NetworkUtils.isMobileData()) {
            showMobileDataDialog()
        } else {
            download()
        }
    }

    private fun showMobileDataDialog() {
        // Returns early while a previous dialog is still showing, so repeated taps do not stack
        // dialogs.
        if (planTipDialog != null && planTipDialog!!.isShowing) {
            return
        }
        // The size text formats the progress max with two decimals through `byte2FitMemorySize`.
        // For example, 5242880 bytes reads roughly as "5.00MB". Confirming starts `download()`,
        // and cancelling leaves the screen unchanged.
        planTipDialog = PlanTipDialog(
            this,
            R.mipmap.ic_train_wifi,
            String.format(
                getString(R.string.course_tip_57),
                ConvertUtils.byte2FitMemorySize(mBinding.downloadProgress.max.toLong(), 2)
            ),
            getString(R.string.tip40),
            getString(R.string.tip76),
            object : PlanTipDialog.OnPlanTipCallBack {
                override fun onCancel() {
                    super.onCancel()
                }

                override fun onSure() {
                    download()
                }
            }
        )
        planTipDialog!!.show()
    }

    /**
     * Swaps the start button for the progress layout and shows 0.0 before the first progress
     * event. The download request itself goes out only if details are loaded.
     */
    private fun download(){
        mBinding.btnStart.visibility = View.INVISIBLE
        mBinding.downloadProgressLayout.visibility = View.VISIBLE
        mBinding.tvProgress.text = getString(R.string.course_tip_58, 0.0)
        mViewModel.courseDetailsData.value?.let {
            mViewModel.startDownLoad(it.courseActionVOList)
        }
    }

    override fun addObserve() {
        // Every emission re-renders the page. On the first emissions with `from == 1`, any pending
        // command is removed before reposting with a 200 ms delay, so several emissions within
        // that window trigger the runnable only once.
        mViewModel.courseDetailsData.observe(this) {
            showViewData(it)
            if (from == 1 && !cmdSent) { // 需要发送给设备
                ThreadUtils.getMainHandler().removeCallbacks(sendCmdRunnable)
                ThreadUtils.getMainHandler().postDelayed(sendCmdRunnable, 200)
            }
        }
        mViewModel.praiseResult.observe(this) {
            mBinding.tvPraise.priseChange()
        }
        mViewModel.downloadResultData.observe(this) {
            // Only states 1 and 5 are handled, and any other download state is ignored here.
            when (it.state) {
                // 下载中
                1 -> {
                    LogUtils.i(
                        TAG,
                        "progress====current:${it.progress}"
                                + " totalProgress:${mBinding.downloadProgress.max}"
                    )
                    mBinding.downloadProgress.progress = it.progress
                    // The percentage is progress divided by the bar's max, times 100. For example,
                    // 2621440 of 5242880 gives 50.0 for the format string.
                    mBinding.tvProgress.text =
                        getString(
                            R.string.course_tip_58,
                            it.progress.toDouble() / mBinding.downloadProgress.max * 100
                        )
                }
                // 下载完成
                5 -> {
                    // Restores the start button before leaving, so the page is ready again when
                    // the user comes back from training.
                    mBinding.btnStart.visibility = View.VISIBLE
                    mBinding.downloadProgressLayout.visibility = View.INVISIBLE
                    toTrainActivity()
                }
            }
        }
        // A workout left early (TrainActivity posts the course and the action it stopped at)
        // opens the exit-reason dialog; the chosen reason is saved with them.
        EventMgr.getTrainFinishEvent()
            .subscribe(this) { finishData ->
                CourseEvaluationDialog(
                    this,
                    object : BaseCallback<Int>() {
                        // The reason saved is the dialog's returned value. It is stored with this
                        // page's `courseId` and the second item of the event pair.
                        override fun callback(code: Int, data: Int) {
                            mViewModel.setExerciseExitReason(courseId, finishData.second, data)
                        }
                    }
                ).show()
            }
    }

    /**
     * Does nothing until details are loaded. The course bean and id travel in the bundle, and the
     * start event is reported only after navigation has been requested.
     */
    private fun toTrainActivity() {
        val data = mViewModel.courseDetailsData.value ?: return
        val bundle = Bundle()
        bundle.putParcelable("data", data)
        bundle.putInt("id", courseId)
        Navigator.start(context, CourseGoActivity::class.java, bundle)
        onTrainStart()
    }

    /**
     * Fills every header field from the bean and refreshes both tab fragments. It is called on
     * each detail emission, so it must stay repeatable.
     */
    private fun showViewData(data: CourseDetailBean) {
        // 课程主标题
        mBinding.title.text = data.name
        // 完成次数
        val finishCount = String.format(resources.getString(R.string.course_tip_44), data.formatNum())
        mBinding.tvFinishCount.text = finishCount
        // 卡路里
        val kaclText =
            String.format(getString(R.string.courseTrainKacl), data.kcal.toString())
        // Each value string is passed twice: once formatted into the label, and once as the span
        // length. `setSpannableStyle` styles that many leading characters.
        val kaclSpannableString = setSpannableStyle(kaclText, data.kcal.toString())
        // 时间
        val minText =
            String.format(getString(R.string.courseTrainMin), data.min.toString())
        val minSpannableString = setSpannableStyle(minText, data.min.toString())
        // 等级
        val gradeText =
            String.format(getString(R.string.courseTrainGrade), "L" + data.grade)
        val gradeSpannableString = setSpannableStyle(gradeText, "L" + data.grade)
        // 填充文字
        mBinding.tvKacl.text = kaclSpannableString
        mBinding.tvMin.text = minSpannableString
        mBinding.tvGrade.text = gradeSpannableString
        // 点赞数 数据
        mBinding.tvPraise.initData(data.isLike == 1, data.likeNum)
        // 评论数量
        mBinding.commentTv.text = data.commentNum.toString()
        // 分享数量
        mBinding.shareTv.text = data.shareNum.toString()
        // 加载top图背景
        ImageUtil.load(mBinding.topBg, data.interiorImg)
        // recyclerview 数据填充
        trainAdapter.setNewInstance(data.courseActionVOList)
        // The adapter is re-attached on every emission after its data is replaced.
        mBinding.recyclerview.adapter = trainAdapter
        fragments.forEach { fragment ->
            if (fragment is CourseActionListFragment) {
                // The action-list fragment has separate refresh entry points for run courses and
                // regular courses. The introduction fragment is always refreshed with the same
                // call.
                if (isCourse == 2) {
                    fragment.freshRunActionBean(data)
                } else {
                    fragment.freshCourseBean(data)
                }
            }
            if (fragment is CourseIntroduceFragment) {
                fragment.freshCourseBean(data)
            }
        }

        // Start is available when the course is free (isVip 0) or when both the course and the
        // user are VIP. Every other combination, including unrecognised isVip values, hides start
        // and shows the VIP button.
        if ((data.isVip == 1 && UserDao.getUser().isVip == 1) || data.isVip == 0) { // 开通 VIP or 课程不需要VIP
            mBinding.btnStart.visibility = View.VISIBLE
            mBinding.btnVip.visibility = View.GONE
        } else {
            mBinding.btnStart.visibility = View.INVISIBLE
            mBinding.btnVip.visibility = View.VISIBLE
        }
        // 仅存在于付费课程【tag】
        mBinding.tag.visibility = if (data.isVip == 1) View.VISIBLE else View.GONE
        //训练课程不显示评论数
        mBinding.commentLayout.visibility =
            if (isCourse == 2) View.GONE else View.VISIBLE


        // `onResume` usually runs before details arrive. A null `courseType` matches no branch in
        // `onPageStart`, so the page-start event is reported here once the type is known.
        onPageStart()
    }

    /**
     * Both spans cover characters 0 until `endText.length` of `text`, so the value is enlarged to
     * 18dp and turned white only when the format string puts it at the very start. For example,
     * kcal 120 styles the first 3 characters.
     */
    private fun setSpannableStyle(text: String, endText: String): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder(text)
        spannableStringBuilder.setSpan(
            AbsoluteSizeSpan(SizeUtils.dp2px(18f)),
            0,
            endText.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(Color.WHITE),
            0,
            endText.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        return spannableStringBuilder
    }

    /**
     * Runs once, on the main handler. It tells the device whether the downloads are complete, then
     * clicks start, which re-runs all of the start button's checks. Finally it reports the course
     * count event.
     */
    private val sendCmdRunnable = Runnable {
        cmdSent = true
        ServiceManager.getCourseService().sendCourseAppStatus(courseId, mViewModel.isFinishDownload())
        // 直接点击开始开始课程
        mBinding.btnStart.callOnClick()
        // 上报课程统计事件
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_NUMBER)
    }

    /**
     * Does nothing until details are loaded. The boolean extra tells the share page whether this
     * is a regular course (`isCourse == 1`).
     */
    private fun share() {
        val data = mViewModel.courseDetailsData.value ?: return
        shareActivityResultLauncher.launch(
            Intent(this, CourseDetailShareActivity::class.java)
                .putExtra("id", courseId)
                .putExtra("bean", data)
                .putExtra("param_1", isCourse == 1)
        )
    }

    /**
     * The header is inflated against the recycler view, with attach set to false, so it gets that
     * parent's layout params without being added directly.
     */
    private fun getHeaderView(): View {
        return ItemCourseTrainHeaderViewBinding.inflate(
            layoutInflater,
            mBinding.recyclerview,
            false
        ).root
    }

    /**
     * Each resume starts a page event and each pause ends one. Both methods read the same course
     * type and id, so a start and its end match while the details stay the same.
     */
    override fun onResume() {
        super.onResume()
        onPageStart()
    }

    override fun onPause() {
        super.onPause()
        onPageEnd()
    }

    /**
     * Reports a page-start event only for specific pairs of course type and course id. Every other
     * combination, or missing details, reports nothing.
     */
    private fun onPageStart() {
        when (mViewModel.courseDetailsData.value?.courseType) {
            0 -> run {
                // 背部
                when (courseId) {
                    0 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_PRIMARY_BACK_TRAIN)
                    1 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_INTERMEDIATE_BACK_TRAIN)
                }
            }
            1 -> {
                //胸部
                when (courseId) {
                    2 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_PRIMARY_CHEST_TRAIN)
                    3 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_INTERMEDIATE_CHEST_TRAIN)
                    4 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_ADVANCED_CHEST_TRAIN)
                }
            }
            2 -> {
                //腹部
                when (courseId) {
                    5 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_PRIMARY_ABDOMINAL_TRAIN)
                    6 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN)
                    7 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_ADVANCED_ABDOMINAL_TRAIN)
                }
            }
            3 -> {
                //腿部
                when (courseId) {
                    8 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_PRIMARY_LEGS_TRAIN)
                    9 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_INTERMEDIATE_LEGS_TRAIN)
                    10 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_ADVANCED_LEGS_TRAIN)
                }
            }
            4 -> {
                //臀部
                when (courseId) {
                    11 -> PageEventManager.get().onPageStart(PageEventConstants.PAGE_COURSE_HIP_SHAPING_TRAIN)
                }
            }
        }
    }

    /**
     * Mirrors `onPageStart` pair for pair. Any mapping added to one must also go into the other,
     * or the page events will not be paired.
     */
    private fun onPageEnd() {
        when (mViewModel.courseDetailsData.value?.courseType) {
            0 -> run {
                // 背部
                when (courseId) {
                    0 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_PRIMARY_BACK_TRAIN)
                    1 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_INTERMEDIATE_BACK_TRAIN)
                }
            }
            1 -> {
                //胸部
                when (courseId) {
                    2 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_PRIMARY_CHEST_TRAIN)
                    3 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_INTERMEDIATE_CHEST_TRAIN)
                    4 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_ADVANCED_CHEST_TRAIN)
                }
            }
            2 -> {
                //腹部
                when (courseId) {
                    5 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_PRIMARY_ABDOMINAL_TRAIN)
                    6 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN)
                    7 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_ADVANCED_ABDOMINAL_TRAIN)
                }
            }
            3 -> {
                //腿部
                when (courseId) {
                    8 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_PRIMARY_LEGS_TRAIN)
                    9 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_INTERMEDIATE_LEGS_TRAIN)
                    10 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_ADVANCED_LEGS_TRAIN)
                }
            }
            4 -> {
                //臀部
                when (courseId) {
                    11 -> PageEventManager.get().onPageEnd(PageEventConstants.PAGE_COURSE_HIP_SHAPING_TRAIN)

                }
            }
        }
    }

    /**
     * Maps course type and course id to a start event. This table covers more ids and types than
     * the page tables, so adding a course to the page tables does not add it here.
     */
    private fun onTrainStart() {
        when (mViewModel.courseDetailsData.value?.courseType) {
            0 -> run {
                // 背部
                when (courseId) {
                    0 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_BACK_TRAIN_START)
                    1 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_BACK_TRAIN_START)
                    38 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_23)
                    39 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_24)
                }
            }
            1 -> {
                //胸部
                when (courseId) {
                    2 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_CHEST_TRAIN_START)
                    3 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_CHEST_TRAIN_START)
                    4 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_ADVANCED_CHEST_TRAIN_START)
                    41 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_7)
                }
            }
            2 -> {
                //腹部
                when (courseId) {
                    5 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_ABDOMINAL_TRAIN_START)
                    6 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_ABDOMINAL_TRAIN_START)
                    7 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_ADVANCED_ABDOMINAL_TRAIN_START)
                    17 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_15)
                    18 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_16)
                    24 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_19)
                    25 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_17)
                    26 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_18)
                    29 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_12)
                    30 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_13)
                    31 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_14)
                    32 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_20)
                }
            }
            3 -> {
                //腿部
                when (courseId) {
                    8 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_PRIMARY_LEGS_TRAIN_START)
                    9 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_INTERMEDIATE_LEGS_TRAIN_START)
                    10 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_ADVANCED_LEGS_TRAIN_START)
                    21 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_27)
                    22 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_28)
                    23 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_29)
                }
            }
            4 -> {
                //臀部
                when (courseId) {
                    11 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_HIP_SHAPING_TRAIN_START)
                    13 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_21)
                    14 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_22)
                }
            }
            5 -> {
                when (courseId) {
                    15 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_4)
                    16 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_1)
                    19 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_3)
                    27 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_5)
                    28 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_6)
                    37 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_2)
                }
            }
            6 -> {
                when (courseId) {
                    36 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_8)
                    33 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_9)
                    34 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_10)
                    35 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_11)
                }
            }
            7 ->{
                when (courseId) {
                    20 -> PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_26)
                    40 ->  PageEventManager.get().onEventMessage(PageEventConstants.EVENT_COURSE_25)
                }
            }
        }
    }

    /**
     * Property initializers run during construction, so this list is empty but not null before
     * `initViews` fills it, even though it is declared last.
     */
    private var fragments: ArrayList<Fragment> = ArrayList()
}
