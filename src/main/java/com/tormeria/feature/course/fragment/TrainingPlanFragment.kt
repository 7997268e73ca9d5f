/*
 * Shows the user's training plan: a summary card with progress, duration, calories and a running
 * figure, a horizontal list of plan weeks, a list of plan templates, and a placeholder that opens
 * plan creation when there is no plan. initViews wires adapters, clicks and scroll listeners;
 * lazyLoadData, called directly, through refresh or by pull-to-refresh, asks TrainingPlanViewModel
 * for three data sets, and addObserve renders each LiveData result. showViewPlanSchedule fills the
 * card and then calls refreshPlanCurrentWeek, which reads planDetailListData and weekPlanInfoData
 * together to decide whether planEndTip is shown. Event-bus subscriptions made in addObserve are
 * removed in onDestroy.
 */
package com.tormeria.feature.course.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.constant.TimeConstants
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.course.PlanDetailContentBean
import com.tormeria.common.network.entity.course.PlanDetailTitleBean
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.UnitConvertUtils
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.course.CourseMgr
import com.tormeria.feature.course.activity.CreatePhysicalStatusActivity
import com.tormeria.feature.course.activity.PlanDetailActivity
import com.tormeria.feature.course.activity.TrainPlanActivity
import com.tormeria.feature.course.activity.TrainPlanTemplateActivity
import com.tormeria.feature.course.adapter.CalendarAdapter
import com.tormeria.feature.course.adapter.CoursePlanMultipleAdapter
import com.tormeria.feature.course.adapter.PlanListAdapter
import com.tormeria.feature.course.adapter.PlanTemplateAdapter
import com.tormeria.feature.course.databinding.FragmentTrainingPlanBinding
import com.tormeria.feature.course.dialog.PlanTipDialog
import com.tormeria.feature.course.model.TrainingPlanViewModel
import java.util.Locale

/**
 * Keeps no plan state of its own besides mScrollY; plan data lives in the view model and visible
 * state lives in the bound views, so checks such as hasTrainPlan read view visibility.
 */
class TrainingPlanFragment : BaseFragment<TrainingPlanViewModel, FragmentTrainingPlanBinding>() {

    private val mAdapter = CalendarAdapter()
    private val mPlanTemplateAdapter = PlanTemplateAdapter()
    private val mPlanListAdapter = PlanListAdapter()
    /**
     * Receives scroll offsets from tabScroll with code 0 as the first argument.
     */
    var callback: BaseCallback<Int>? = null
    /**
     * Last vertical offset reported by tabScroll.
     */
    var mScrollY: Int = 0
    private val tabIndexObserver = Observer<Int> {
        if (it == 1) {
            onAdBannerClick()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // The placeholder's click handler is also reused by onAdBannerClick through callOnClick,
        // so both paths open creation and log EVENT_PLAN_1.
        mBinding.clNoPlan.setOnClickListener {
            Navigator.start(mContext, CreatePhysicalStatusActivity::class.java)
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_1)
        }
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recyclerview.adapter = mAdapter
        mBinding.recyclerViewPlanTemplate.adapter = this.mPlanTemplateAdapter

        mBinding.planRecyclerView.apply {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(
                HorizontalItemDecoration(
                    UIHelper.dp2px(6f)
                )
            )
            adapter = mPlanListAdapter
        }
        // Plan list items go through the same day-based rules in clickToDetail as course items.
        mPlanListAdapter.setOnItemClickListener { _, _, position ->
            val data = mPlanListAdapter.data[position]
            clickToDetail(data)
        }


        // Only pull-to-refresh is used; loading further pages happens through the calendar scroll
        // listener instead.
        mBinding.smartRefreshLayout.setEnableLoadMore(false)
        mBinding.smartRefreshLayout.setOnRefreshListener {
            refresh()
        }
        // Navigation happens for every template id, while only ids 1 to 4 send an event, mapped to
        // EVENT_PLAN_2 to EVENT_PLAN_5; any other id logs nothing.
        mPlanTemplateAdapter.setOnItemClickListener { _, _, position ->
            CourseMgr.goToPlan(mContext, mPlanTemplateAdapter.data[position].id)
            when (mPlanTemplateAdapter.data[position].id) {
                1 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_2)
                }

                2 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_3)
                }

                3 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_4)
                }

                4 -> {
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_5)
                }

                else -> {}
            }
        }
        mBinding.nextPlan.setOnClickListener {
            Navigator.start(mContext, PlanDetailActivity::class.java)
        }
        mBinding.planMoreCardView.setOnClickListener {
            Navigator.start(mContext, PlanDetailActivity::class.java)
        }

        // Seeds the day counter as "0 / 0" until week plan info arrives.
        setSpanDay(mBinding.tvDayProgress, "0", "0")
        // Builds a two-part tip whose second, orange part is clickable and opens the delete
        // confirmation in deleteTrainPlan.
        SpanUtils.with(mBinding.planEndTip)
            .append(getString(R.string.course_desc_75))
            .setFontSize(14, true)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_333333))
            .append(getString(R.string.course_desc_76))
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_ff7300))
            .setClickSpan(ContextCompat.getColor(mContext, R.color.color_ff7300), false) { deleteTrainPlan() }
            .setFontSize(14, true)
            .create()


        // Pages the calendar from its edges: on every scroll-state change, being unable to scroll
        // left requests earlier data with isLoadLast, otherwise being unable to scroll right
        // requests more with isLoadMore.
        mBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // A list short enough to fit entirely cannot scroll either way, so this first
                // branch wins and only isLoadLast is requested; as this runs on each state change,
                // one gesture can send more than one request.
                if (!mBinding.recyclerview.canScrollHorizontally(-1)) {
                    mViewModel.requestPlanDetailList(isLoadLast = true, isLoadMore = false)
                } else {
                    if (!mBinding.recyclerview.canScrollHorizontally(1)) {
                        mViewModel.requestPlanDetailList(isLoadLast = false, isLoadMore = true)
                    }
                }

            }
        })
        // Each vertical scroll is stored and forwarded to the optional callback.
        mBinding.tabScroll.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            mScrollY = scrollY
            callback?.callback(0, scrollY)
        }
    }

    override fun showLoading() {
        super.showLoading()
        // Adds a global loading dialog on top of the base behaviour; dismissLoading closes it the
        // same way.
        LoadingDialog.showLoading(mContext)
    }

    override fun dismissLoading() {
        super.dismissLoading()
        LoadingDialog.dismissLoading()
    }

    override fun addObserve() {

        // Every result ends the pull-to-refresh spinner, whether or not data arrived.
        mViewModel.planDetailListData.observe(this) {
            mBinding.smartRefreshLayout.finishRefresh()
            // A null or empty list switches to the no-plan placeholder; this visibility is what
            // hasTrainPlan and onAdBannerClick later read.
            if (it.isNullOrEmpty()) {
                mBinding.clNoPlan.visibility = View.VISIBLE
                mBinding.planLayout.visibility = View.GONE
            } else {
                mBinding.clNoPlan.visibility = View.GONE
                mBinding.planLayout.visibility = View.VISIBLE
                // The raw week list is converted by the view model before the plan adapter shows
                // it.
                mPlanListAdapter.setList(mViewModel.covertPlanToDetailList(it))
            }
        }
        // Null or empty week info is ignored, so the card keeps its previous content.
        mViewModel.weekPlanInfoData.observe(this) {
            if (it != null && !it.isEmpty){
                showViewPlanSchedule(it)
            }
        }
        mViewModel.updateRemindTimeData.observe(this) { //修改计划提示时间成功
            ToastUtils.showShort(R.string.tip8)
        }
        mViewModel.planTemplateLiveData.observe(this) { list ->
            mBinding.recyclerViewPlanTemplate.isVisible = !list.isNullOrEmpty()
            mPlanTemplateAdapter.setList(list)
        }

        // A new sport record reloads all three data sets.
        EventMgr.getSportRecordEvent().subscribe(this) {
            refresh()
        }
        EventMgr.getCommonEvent().subscribe(this) {
            when (it) {
                // Code 0 re-renders the card from the cached week info without a network request;
                // code 5 behaves like a banner click.
                0 -> {
                    val weekPlanInfo = mViewModel.weekPlanInfoData.value
                    if (weekPlanInfo != null && !weekPlanInfo.isEmpty){
                        showViewPlanSchedule(weekPlanInfo)
                    }
                }
                5 -> {
                    onAdBannerClick()
                }
            }
        }
        // Reloads the week list and pushes the event's week info straight into the LiveData, which
        // in turn triggers the weekPlanInfoData observer and showViewPlanSchedule.
        EventMgr.getCoursePlanEvent().subscribe(this) {
            mViewModel.requestPlanDetailList(isLoadLast = false, isLoadMore = false)
            mViewModel.weekPlanInfoData.value = it
        }
    }

    /**
     *显示计划进度条
     */
    @SuppressLint("SetTextI18n")
    private fun showViewPlanSchedule(bean: BasicResponse.WeekPlanInfo) {
        // TextUtils.isEmpty treats null and "" alike, so either falls back to course_tip_91.
        mBinding.planTitle.text = if (TextUtils.isEmpty(bean.modelName)) {
            mContext.getString(R.string.course_tip_91)
        } else {
            bean.modelName
        } //计划名称
        setSpanDay(mBinding.tvDayProgress, "${bean.finishCountPlanDay}", "${bean.countPlanDay}")
        // The label uses toInt, which drops any fraction for a floating value (67.8 shows as
        // "67%"), while the bar below receives the unrounded percentage.
        mBinding.progressbarText.text = ("${bean.percentage.toInt()}%")
        bean.percentage.let {
            mBinding.progressBar.setProcess(it)
        } //百分比
        // Hidden first so refreshPlanCurrentWeek, called at the end, is the only thing that can
        // show it again.
        mBinding.planEndTip.visibility = View.GONE
        // countTime is divided by 60 before being shown with the shuimian_fenzhong unit.
        setSpan(mBinding.tvDuration, "${bean.countTime / 60}", getString(R.string.shuimian_fenzhong))
        setSpan(mBinding.tvKcal, "${bean.countKcal}", getString(R.string.home_qianka))

        // planType 1 shows the compliance-day count with the day unit; any other type shows
        // running distance instead.
        if (bean.planType == 1) {
            mBinding.tvTip01.text = bean.modelName
            mBinding.tvConRunning.text = getString(R.string.course_desc_72)
            setSpan(
                mBinding.tvRunning,
                "${bean.countComplianceDay.toString()}",
                getString(R.string.tip_21_0519_05)
            )
        } else {
            mBinding.tvTip01.text = getString(R.string.course_tip_91)
            mBinding.tvConRunning.text = getString(R.string.course_tip_93)
            setSpan(
                mBinding.tvRunning,
                if (UnitConvertUtils.getUnit() == 1) {
                    "${bean.countRunning}"
                } else {
                    // Other unit modes convert through Km2Mile and always print two decimals;
                    // Locale.ENGLISH keeps the period as the decimal separator on any device
                    // locale.
                    String.format(
                        Locale.ENGLISH,
                        "%.2f",
                        UnitConvertUtils.Km2Mile(bean.countRunning)
                    )
                },
                if (UnitConvertUtils.getUnit() == 1) getString(R.string.unit_gongli) else getString(
                    R.string.mile
                )
            )
        }

        // Today's start converted to a yyyy-MM-dd string, the same form the week day entries are
        // compared with in refreshPlanCurrentWeek.
        val currentDay = DateUtil.timeStamp2Date(DateUtil.getDayStartTime() * 1000, "yyyy-MM-dd")
        refreshPlanCurrentWeek(currentDay, true)
    }

    /**
     * Renders a large 20sp value followed by a smaller grey 12sp unit.
     */
    private fun setSpan(textView: TextView, text01: String, text02: String) {
        SpanUtils.with(textView)
            .append(text01)
            .setFontSize(20, true)
            .append(text02)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999999))
            .setFontSize(12, true)
            .create()
    }

    /**
     * Renders "label done / total unit" with the two numbers and slash in orange; each colour
     * applies only to the piece appended just before it.
     */
    private fun setSpanDay(textView: TextView, text01: String, text03: String) {
        SpanUtils.with(textView)
            .append(getString(R.string.menstrual_tag_1))
            .append(" ")
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999999))
            .append(text01)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_ff7300))
            .append(" / ")
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_ff7300))
            .append(text03)
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_ff7300))
            .append(" ")
            .append(getString(R.string.tip_21_0519_05))
            .setForegroundColor(ContextCompat.getColor(mContext, R.color.color_999999))
            .create()
    }

    /**
     * Decides whether planEndTip appears; it stays hidden unless every condition below holds.
     */
    private fun refreshPlanCurrentWeek(selectDay: String?, isToday: Boolean) {
        /**
         * 刷新 现在到第几周
         */
        var targetIndex = 0
        // Index into planDetailData of the week holding selectDay; stays 0 when no day matches.
        var targetPosition = 0
        var select = false
        val planDetailData = mViewModel.planDetailListData.value ?: mutableListOf()
        // Scans weeks in order and days within each week, stopping at the first exact string match
        // of selectDay; weeks without day entries are skipped.
        for (i in planDetailData.indices) {
            if (planDetailData[i].exercisePlanWeekDetailsVOList.isNullOrEmpty()) {
                continue
            }
            for (j in planDetailData[i].exercisePlanWeekDetailsVOList.indices) {
                if (selectDay == planDetailData[i].exercisePlanWeekDetailsVOList[j].day) {
                    targetIndex = planDetailData[i].weekNum
                    targetPosition = i
                    select = true
                    break
                }
            }
            if (select) {
                break
            }
        }
        val weekPlanInfo = mViewModel.weekPlanInfoData.value
        // With no usable week info the total week count defaults to 1.
        val countWeekNum =
            if (weekPlanInfo != null && !weekPlanInfo.isEmpty) weekPlanInfo.countWeekNum else 1
        mBinding.tvTip1.text = getString(R.string.course_tip_41)
        // The tip applies only to planType 1, only for today, and only when today falls in the
        // plan's last week, i.e. countWeekNum equals the matched weekNum; with no match
        // targetIndex stays 0 and this fails unless countWeekNum is 0.
        if (weekPlanInfo?.planType == 1 && isToday && countWeekNum == targetIndex && CollectionUtils.isNotEmpty(
                planDetailData
            )
        ) {
            //是否显示提示
            val filter = planDetailData[targetPosition]
                .exercisePlanWeekDetailsVOList
                .filter { DateUtil.parseStrTime(it.day, "yyyy-MM-dd") > DateUtil.getDayStartTime() * 1000 }
            // Among the matched week's days strictly after today's start, the tip is shown only if
            // none has any exercise, meaning the remaining days of the final week are empty.
            mBinding.planEndTip.visibility = if (filter.any { !it.exercisePlanDetailsVOList.isNullOrEmpty() }) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    fun refresh() {
        lazyLoadData()
    }

    /**
     * Issues the three requests independently; each result arrives through its own observer in any
     * order.
     */
    override fun lazyLoadData() {
        mViewModel.requestPlanDetailList(isLoadLast = false, isLoadMore = false)
        mViewModel.requestWeekPlanInfo()
        mViewModel.requestPlanTemplate()
    }

    /**
     * Returns the first calendar item flagged isStartTime == 1; if none exists, a new bean dated
     * today is returned instead.
     */
    private fun getStartDay(): PlanDetailTitleBean {
        for (item in mAdapter.data) {
            if (item.isStartTime == 1) {
                return item
            }
        }
        val nullTitle = PlanDetailTitleBean()
        nullTitle.day = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
        return nullTitle
    }

    /**
     * Shows a day's exercises in recyclerview2, or a single placeholder row when the day has none.
     */
    private fun refreshCourseRecycler(bean: PlanDetailTitleBean) {
        val list = bean.exercisePlanDetailsVOList
        if (list.isNullOrEmpty()) {
            val detailBean = PlanDetailContentBean()
            // exerciseType -1 and the type values set below mark the placeholder, which
            // clickToDetail ignores for types -1 and 2.
            detailBean.exerciseType = -1
            detailBean.day = bean.day
            detailBean.startTime = bean.isStartTime
            var nullCourseStr = getString(R.string.course_tip_28)
            //比较日期
            val startDay = getStartDay()
            // getTimeSpan gives the first day minus the second in whole days, so a negative value
            // means this day comes before the plan start day.
            val timeFuture = TimeUtils.getTimeSpan(
                detailBean.day, startDay.day,
                TimeUtils.getSafeDateFormat("yyyy-MM-dd"), TimeConstants.DAY
            )
            if (timeFuture < 0) {
                // Days before the start get type 2 and a label made of the start day as MM.dd
                // followed by course_tip_16.
                detailBean.type = 2
                val date = TimeUtils.getSafeDateFormat("yyyy-MM-dd").parse(startDay.day)
                nullCourseStr =
                    "${if (date != null) TimeUtils.getSafeDateFormat("MM.dd").format(date) else null}  ${
                        getString(R.string.course_tip_16)
                    }"
            } else {
                detailBean.type = -1
            }
            detailBean.name = nullCourseStr
            mBinding.recyclerview2.adapter =
                CoursePlanMultipleAdapter(mutableListOf(detailBean))
        } else {
            mBinding.recyclerview2.adapter =
                CoursePlanMultipleAdapter(bean.exercisePlanDetailsVOList)
        }
        (mBinding.recyclerview2.adapter as CoursePlanMultipleAdapter).setOnItemClickListener { adapter, _, position ->
            clickToDetail(adapter.getItem(position) as PlanDetailContentBean)
        }
    }

    /**
     * Both sides of the span are yyyy-MM-dd dates, so timeFuture is a calendar-day difference: 0
     * for today, 1 for tomorrow, -1 for yesterday.
     */
    private fun clickToDetail(bean: PlanDetailContentBean) {
        val timeFuture = TimeUtils.getTimeSpanByNow(bean.day, TimeUtils.getSafeDateFormat("yyyy-MM-dd"), TimeConstants.DAY).toInt()
        // Exercise types 1 and 2: today with status 0 opens the sport home route, today with
        // another status shows course_tip_85, future days course_tip_37, past days course_tip_36.
        if (bean.exerciseType == 1 || bean.exerciseType == 2) {
            when {
                timeFuture == 0 -> {
                    if (bean.status == 0) {
                        Navigator.start(mContext, "/appPage/sportHome")
                    } else {
                        ToastUtils.showShort(R.string.course_tip_85)
                    }
                }

                timeFuture > 0 -> {
                    ToastUtils.showShort(R.string.course_tip_37)
                }

                timeFuture < 0 -> {
                    ToastUtils.showShort(R.string.course_tip_36)
                }
            }
        } else {
            //课程
            if (bean.type == -1 || bean.type == 2) {
                return
            }
            if (timeFuture <= 0) {
                // For courses, today with status 1 only shows a toast, so just today with another
                // status reaches the navigation below, passing timeFuture as param_2, which is 0
                // there.
                if (timeFuture == 0 && bean.status == 1) {
                    ToastUtils.showShort(R.string.course_tip_85)
                    return
                } else if (timeFuture < 0) {
                    ToastUtils.showShort(R.string.course_tip_36)

                    return
                }
                Navigator.start(mContext, "/coursePage/trainList",
                    Bundle().apply {
                        putInt("id", bean.courseId)
                        putInt("param_1", bean.status)
                        putInt("param_2", timeFuture)
                    })
            } else {
                // Future days of courses are blocked with course_tip_37.
                ToastUtils.showShort(R.string.course_tip_37)
            }
        }
    }

    fun onAdBannerClick() {
        // With no plan the placeholder's own click runs, leading to plan creation; otherwise the
        // plan detail screen opens.
        if (mBinding.clNoPlan.isVisible) {
            mBinding.clNoPlan.callOnClick()
        } else {
            Navigator.start(mContext, PlanDetailActivity::class.java)
        }

    }

    fun hasTrainPlan(): Boolean {
        // True once the placeholder was hidden by a non-empty plan list; before any data arrives
        // it reflects the layout's initial visibility.
        return mBinding.clNoPlan.isGone
    }

    //编辑计划
    fun editTrainPlan() {
        val data = mViewModel.weekPlanInfoData.value
        val b = data == null || data.isEmpty
        Bundle().apply {
            putBoolean("isEditPlan", true)
            // Passes the plan's modelId, or 0 when week info is null or empty.
            putInt("param_1", if (b) 0 else data?.modelId ?: 0)
            // Only planType 1 opens the template editor; any other type, including missing data,
            // opens TrainPlanActivity.
            val clazz = if (data?.planType == 1) {
                TrainPlanTemplateActivity::class.java
            } else {
                TrainPlanActivity::class.java
            }
            Navigator.start(mContext, clazz, this)
        }
    }

    //删除计划
    fun deleteTrainPlan() {
        // Nothing is deleted until the user confirms; onSure then asks the view model to delete
        // and logs EVENT_PLAN_DETAIL_STOP.
        val planTipDialog = PlanTipDialog(mContext,
            getString(R.string.course_tip_70),
            getString(R.string.tip40),
            getString(R.string.qinyou_queding),
            object : PlanTipDialog.OnPlanTipCallBack {
                override fun onSure() {
                    mViewModel.deletePlanDetail()
                    PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_DETAIL_STOP)
                }
            })
        planTipDialog.show()
    }

    //计划提示时间设置弹框修改
    fun changeTrainPlanTime() {
        val remindTime = mViewModel.planDetailListData.value
        // The picker opens only when a plan list exists, starting from the view model's current
        // remind time.
        if (!remindTime.isNullOrEmpty() && CollectionUtils.isNotEmpty(remindTime)) {
            val timePickerDialog = TImePickerViewDialogFragment(mViewModel.remindTime.value)
            timePickerDialog.setListener(object : BaseDialogFragment.OnDialogListener {
                override fun onConfirmClickListener(data: Any?) {
                    // The picked value is sent as its string form; success is reported by the
                    // updateRemindTimeData observer's toast.
                    mViewModel.updateRemindTime(data.toString())
                }
            })
            timePickerDialog.show(childFragmentManager, "timePickerDialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the three event-bus subscriptions made in addObserve so they no longer call into
        // this destroyed fragment.
        EventMgr.getCommonEvent().unsubscribe(this)
        EventMgr.getSportRecordEvent().unsubscribe(this)
        EventMgr.getCoursePlanEvent().unsubscribe(this)
    }
}
