/*
 * Shows the user's training plan: a horizontal calendar strip, a week summary with progress,
 * duration, calories and running figures, a horizontal list of plan items, and plan templates, or
 * an empty-state card when there is no plan. Each onStart and each pull-to-refresh call refresh,
 * which asks TrainingPlanViewModel for the plan list, the week info and the templates. The
 * LiveData observers in addObserve then switch between the empty and plan layouts and fill the
 * views. showViewPlanSchedule reads planDetailListData through refreshPlanCurrentWeek, so the
 * end-of-plan tip depends on whichever list has already arrived. Event-bus subscriptions made in
 * addObserve trigger refreshes or re-renders, and onDestroy removes them.
 */
package com.tormeria.feature.course.newui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.network.entity.course.PlanDetailBean
import com.tormeria.common.network.entity.course.PlanDetailContentBean
import com.tormeria.common.network.entity.course.PlanDetailTitleBean
import com.tormeria.common.network.entity.course.PlanTemplateBean
import com.tormeria.common.utils.DateUtil
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.HomeTopDialog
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
import com.tormeria.feature.course.databinding.ActivityTrainingPlanBinding
import com.tormeria.feature.course.dialog.PlanTipDialog
import com.tormeria.feature.course.fragment.TImePickerViewDialogFragment
import com.tormeria.feature.course.model.TrainingPlanViewModel
import java.util.Locale

/**
 * The view model and view binding named by the type arguments are used through mViewModel and
 * mBinding, which this class does not declare.
 */
class TrainingPlanActivity : BaseActivity<TrainingPlanViewModel, ActivityTrainingPlanBinding>() {
  /**
   * Adapter for the horizontal calendar strip in recyclerview; its scroll edges drive loading of
   * earlier or later plan weeks.
   */
  private val mAdapter = CalendarAdapter()
  private val mPlanTemplateAdapter = PlanTemplateAdapter()
  /**
   * Last vertical offset of tabScroll, updated by its scroll listener before the offset is passed
   * to callback.
   */
  var mScrollY = 0
  /**
   * Holds the PlanDetailContentBean items built by covertPlanToDetailList from the plan list.
   */
  private val mPlanListAdapter = PlanListAdapter()

  override fun initViews(savedInstanceState: Bundle?) {
    super.initViews(savedInstanceState)

    // clNoPlan is the empty-state card; onAdBannerClick reuses this handler through callOnClick
    // when no plan is shown.
    mBinding.clNoPlan.setOnClickListener {
      Navigator.start(context, CreatePhysicalStatusActivity::class.java)
      PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_1)
    }

    // The calendar scrolls horizontally so that canScrollHorizontally(-1/1) in the scroll listener
    // below can detect the left and right ends.
    mBinding.recyclerview.apply {
      layoutManager = LinearLayoutManager(this@TrainingPlanActivity.context, LinearLayoutManager.HORIZONTAL, false)
      adapter = mAdapter
    }


    // No layout manager is set on the template list in this code, only the adapter.
    mBinding.recyclerViewPlanTemplate.apply {
      adapter = mPlanTemplateAdapter
    }


    mBinding.planRecyclerView.apply {
      layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
      addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(6f)))
      adapter = mPlanListAdapter
    }
    // Items are cast to PlanDetailContentBean, and clickToDetail decides whether to navigate or
    // show a toast based on the item's date.
    mPlanListAdapter.setOnItemClickListener { adapter, view, position ->
      clickToDetail(adapter.data[position] as PlanDetailContentBean)
    }

    // Only pull-to-refresh is used; the spinner is stopped by finishRefresh in the
    // planDetailListData observer when the list result arrives.
    mBinding.smartRefreshLayout.setEnableLoadMore(false)
    mBinding.smartRefreshLayout.setOnRefreshListener {
      refresh()
    }

    // Each template navigates by its id, and ids 1 to 4 also log their own analytics event; any
    // other id only navigates.
    mPlanTemplateAdapter.setOnItemClickListener { adapter, view, position ->
      CourseMgr.goToPlan(context, (adapter.data[position] as PlanTemplateBean).id)
      when ((adapter.data[position] as PlanTemplateBean).id) {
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


    // The next-plan button and the "more" card open the same PlanDetailActivity.
    mBinding.nextPlan.setOnClickListener {
      Navigator.start(context, PlanDetailActivity::class.java)
    }

    mBinding.planMoreCardView.setOnClickListener {
      Navigator.start(context, PlanDetailActivity::class.java)
    }

    //set day span
    setSpanDay(
      mBinding.tvDayProgress,
      "0",
      "0"
    )


    // The end-of-plan tip is a two-part span whose second, orange part is clickable and opens the
    // delete confirmation; showViewPlanSchedule hides it and refreshPlanCurrentWeek may show it
    // again.
    SpanUtils.with(mBinding.planEndTip)
      .append(getString(R.string.course_desc_75))
      .setFontSize(14, true)
      .setForegroundColor(ContextCompat.getColor(context, R.color.color_333333))
      .append(getString(R.string.course_desc_76))
      .setForegroundColor(ContextCompat.getColor(context, R.color.color_ff7300))
      .setClickSpan(ContextCompat.getColor(context, R.color.color_ff7300), false) {
        deleteTrainPlan()
      }
      .setFontSize(14, true).create()


    // Runs on each scroll-state change, not only when scrolling stops. The left edge is checked
    // first, so a calendar too short to scroll either way only requests earlier weeks (true,
    // false).
    mBinding.recyclerview.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        if (!mBinding.recyclerview.canScrollHorizontally(-1)) {
          //scroll to left
          //添加以前的日历
          mViewModel.requestPlanDetailList(true, false)
        } else if (!mBinding.recyclerview.canScrollHorizontally(1)) {
          //scroll to right
          //添加以后的日历
          mViewModel.requestPlanDetailList(false, true)
        }
      }
    })


    // Forwards the vertical offset to the optional callback, with 0 as the first argument.
    mBinding.tabScroll.setOnScrollChangeListener { view, i, scrollY, i3, i4 ->
      mScrollY = scrollY
      callback?.apply {
        this.callback(0, scrollY)
      }
    }

    // The title-bar menu opens startTrainPlanDialog, which only shows options when a plan is
    // displayed.
    mBinding.mTopBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
      override fun onClickMenu() {
        startTrainPlanDialog()
      }

      override fun onClickBack() {
        finish()
      }
    })
  }

  /**
   * Shows both the base loading state and the global LoadingDialog; dismissLoading below closes
   * both.
   */
  override fun showLoading() {
    super.showLoading()
    LoadingDialog.showLoading(context)
  }

  override fun dismissLoading() {
    super.dismissLoading()
    LoadingDialog.dismissLoading()
  }

  override fun addObserve() {
    // A null or empty list shows the empty card and hides planLayout. hasTrainPlan and
    // onAdBannerClick later read this visibility to tell whether a plan exists.
    mViewModel.planDetailListData.observe(this) {
      mBinding.smartRefreshLayout.finishRefresh()
      if (it.isNullOrEmpty()) {
        mBinding.clNoPlan.visibility = View.VISIBLE
        mBinding.planLayout.visibility = View.GONE
      } else {
        mBinding.clNoPlan.visibility = View.GONE
        mBinding.planLayout.visibility = View.VISIBLE
        mPlanListAdapter.setList(mViewModel.covertPlanToDetailList(it))
      }
    }

    // Null or empty week info leaves the previously rendered summary untouched.
    mViewModel.weekPlanInfoData.observe(this) {
      if (it != null && !it.isEmpty) {
        showViewPlanSchedule(it)
      }
    }

    mViewModel.updateRemindTimeData.observe(this) {
      ToastUtils.showShort(R.string.tip8)
    }


    // The template list is hidden when null or empty; setList still receives the value in both
    // cases.
    mViewModel.planTemplateLiveData.observe(this) {
      mBinding.recyclerViewPlanTemplate.visibility = if(it.isNullOrEmpty()) View.GONE else View.VISIBLE
      mPlanTemplateAdapter.setList(it)
    }

    // After a delete completes, refresh reloads all three data sets so the empty state can appear.
    mViewModel.deleteResult.observe(this) {
      refresh()
    }

    EventMgr.getSportRecordEvent().subscribe(this) {
      refresh()
    }

    // Code 0 re-renders the cached week info without a network call; code 5 acts like a banner
    // click; other codes are ignored.
    EventMgr.getCommonEvent().subscribe(this) {
      when(it){
        0 -> {
          val data = mViewModel.weekPlanInfoData.value
          if (data != null && !data.isEmpty) {
            showViewPlanSchedule(data)
          }
        }
        5 -> {
          onAdBannerClick()
        }
        else->{}
      }
    }

    // The event payload is written straight into weekPlanInfoData, which fires the observer above
    // and so calls showViewPlanSchedule, while the plan list is refetched.
    EventMgr.getCoursePlanEvent().subscribe(this) {
      mViewModel.requestPlanDetailList(false, false)
      mViewModel.weekPlanInfoData.value = it
    }

  }

  /**
   * Fills the week summary from one WeekPlanInfo. The title falls back to course_tip_91 when
   * modelName is empty.
   */
  private fun showViewPlanSchedule(it: BasicResponse.WeekPlanInfo) {
    mBinding.planTitle.text =
      if (TextUtils.isEmpty(it.modelName)) context.getString(R.string.course_tip_91) else it.modelName
    //set day span
    setSpanDay(
      mBinding.tvDayProgress,
      it.finishCountPlanDay.toString(),
      it.countPlanDay.toString()
    )

    // toInt drops the fraction, so a percentage of 66.7 is shown as "66%" while the progress bar
    // receives the exact value.
    mBinding.progressbarText.text = "${it.percentage.toInt()}%"
    mBinding.progressBar.setProcess(it.percentage)
    // The tip is hidden on each render; refreshPlanCurrentWeek, called at the end, decides whether
    // it reappears.
    mBinding.planEndTip.visibility = View.GONE

    //training time
    setSpan(mBinding.tvDuration, (it.countTime / 60).toString(), getString(R.string.shuimian_fenzhong))
    //kcal
    setSpan(mBinding.tvKcal, it.countKcal.toString(), getString(R.string.home_qianka))

    // planType 1 shows the model name and compliance days. Other types show total running
    // distance, as plain kilometres when getUnit() is 1, otherwise converted to miles with two
    // decimals in Locale.ENGLISH so the decimal separator is a dot.
    if (it.planType == 1) {
      mBinding.tvTip01.text = it.modelName
      mBinding.tvConRunning.text = getString(R.string.course_desc_72)
      //running days
      setSpan(mBinding.tvRunning, it.countComplianceDay.toString(), getString(R.string.tip_21_0519_05))
    } else {
      mBinding.tvTip01.text = getString(R.string.course_tip_91)
      mBinding.tvConRunning.text = getString(R.string.course_tip_93)
      //total running
      setSpan(mBinding.tvRunning,
        if (UnitConvertUtils.getUnit() == 1) "${it.countRunning}" else String.format(
          Locale.ENGLISH, "%.2f", UnitConvertUtils.Km2Mile(it.countRunning)
        ),
        getString(if (UnitConvertUtils.getUnit() == 1) R.string.unit_gongli else R.string.mile)
      )
    }
    // The day start is in seconds, so it is multiplied by 1000 for timeStamp2Date; the yyyy-MM-dd
    // result matches the day strings compared in refreshPlanCurrentWeek.
    val newDay = DateUtil.timeStamp2Date(DateUtil.getDayStartTime() * 1000, "yyyy-MM-dd")
    refreshPlanCurrentWeek(newDay, true)
  }

  /**
   * Renders a value at 20sp followed by a unit in grey at 12sp, for example "45" then the minutes
   * label.
   */
  private fun setSpan(textView: TextView, text01: String, text02: String) {
    SpanUtils.with(textView).append(text01)
      .setFontSize(20, true)
      .append(text02)
      .setForegroundColor(ContextCompat.getColor(context, R.color.color_999999))
      .setFontSize(12, true)
      .create()
  }
  /**
   * Builds "label done / total unit", with the label and unit in grey and the counts and slash in
   * orange, for example "… 3 / 28 …". initViews uses "0", "0" until week info arrives.
   */
  private fun setSpanDay(textView: TextView, text01: String,text03 : String) {
    SpanUtils.with(textView)
      .append( getString(com.tormeria.commonui.R.string.menstrual_tag_1))
      .append(" ")
      .setForegroundColor(ContextCompat.getColor(context, R.color.color_999999))
      .append(text01)
      .setForegroundColor(ContextCompat.getColor(context, R.color.color_ff7300))
      .append(" / ")
      .setForegroundColor(ContextCompat.getColor(context, R.color.color_ff7300))
      .append(text03)
      .setForegroundColor(ContextCompat.getColor(context, R.color.color_ff7300))
      .append(" ")
      .append( getString(R.string.tip_21_0519_05))
      .setForegroundColor(ContextCompat.getColor(context, R.color.color_999999))
      .create()
  }

  /**
   * Finds the first week whose day list contains selectDay; the inner break plus the
   * foundCurrentWeek check leave both loops. When no week matches, position and weekNum stay 0.
   */
  private fun refreshPlanCurrentWeek(selectDay: String, isToday: Boolean) {
    val data: List<PlanDetailBean> = mViewModel.planDetailListData.value ?: arrayListOf()
    var position = 0
    var foundCurrentWeek = false
    var weekNum = 0
    for (i in data.indices) {
      if (data[i].exercisePlanWeekDetailsVOList.isNotEmpty()) {
        for (j in 0 until data[i].exercisePlanWeekDetailsVOList.size) {
          if (selectDay == data[i].exercisePlanWeekDetailsVOList[j].day) {
            foundCurrentWeek = true
            weekNum = data[i].weekNum
            position = i
            break
          }
        }
      }
      if (foundCurrentWeek) {
        break
      }
    }

    // Without week info, countWeekNum defaults to 1; the tip logic below still requires planType
    // 1, so it is skipped in that case.
    val weekPlanInfo = mViewModel.weekPlanInfoData.value
    val countWeekNum =
      if (weekPlanInfo == null || weekPlanInfo.isEmpty) 1 else weekPlanInfo.countWeekNum
    mBinding.tvTip1.text = getString(R.string.course_tip_41)

    if (weekPlanInfo != null && weekPlanInfo.planType == 1) {
      // The tip is considered only for today and only when the matched week's weekNum equals
      // countWeekNum. An unmatched day gives weekNum 0, which fails this unless countWeekNum is
      // also 0.
      if (isToday && countWeekNum == weekNum && CollectionUtils.isNotEmpty(data)) {
        val weekPlanBean = data[position]
        // Keeps days strictly after today: today parses to the same millisecond value as
        // getDayStartTime() * 1000, so it is excluded, and tomorrow is kept.
        val list = weekPlanBean.exercisePlanWeekDetailsVOList.filter { itTitle ->
          DateUtil.parseStrTime(itTitle.day, "yyyy-MM-dd") > DateUtil.getDayStartTime() * 1000
        }

        //is show complete day
        var isCompleteDay = false
        // If any later day in the week still has exercises, the tip stays hidden; if none do, or
        // no later day exists, planEndTip becomes visible.
        if (list.isNotEmpty()) {
          list.map {
            if (!it.exercisePlanDetailsVOList.isNullOrEmpty()) {
              isCompleteDay = true
            }
          }
        }
        mBinding.planEndTip.visibility = if (isCompleteDay) View.GONE else View.VISIBLE
      }
    }
  }


  //--------------------------------------plan recycler------------------------------------------
  fun refresh() {
    // Three independent requests whose results arrive through the observers in addObserve. It is
    // called from onStart, pull-to-refresh, the delete result and sport-record events.
    mViewModel.requestPlanDetailList(false, false)
    mViewModel.requestWeekPlanInfo()
    mViewModel.requestPlanTemplate()
  }


  private fun getStartDay(): PlanDetailTitleBean {
    val data = mAdapter.data
    for (t in data) {
      if (t.isStartTime == 1) {
        return t
      }
    }
    val item = PlanDetailTitleBean()
    item.day = TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy-MM-dd"))
    return item
  }

  private fun refreshCourseRecycler(t : PlanDetailTitleBean) {
    val exercisePlanDetailsVOS = t.exercisePlanDetailsVOList
    if (null == exercisePlanDetailsVOS || exercisePlanDetailsVOS.isEmpty()) {
      //no course on this day: show a placeholder item, compared with the plan's start day
      val item = PlanDetailContentBean()
      item.exerciseType = -1
      item.day = t.day
      item.startTime = t.isStartTime

      val getStartDay = getStartDay()

      if (TimeUtils.getTimeSpan( item.day, getStartDay.day,  TimeUtils.getSafeDateFormat("yyyy-MM-dd"), 24 * 60 * 60 * 1000) < 0) {
        item.type = 2
        val dayTime = TimeUtils.getSafeDateFormat("yyyy-MM-dd").parse(getStartDay.day)
        item.name = "${dayTime?.let { TimeUtils.getSafeDateFormat("MM.dd").format(it) }}  ${getString(R.string.course_tip_16)}"
      } else {
        item.type = -1
        item.name = getString(R.string.course_tip_28)
      }
      mBinding.recyclerview2.adapter = CoursePlanMultipleAdapter(mutableListOf(item))
    } else {
      mBinding.recyclerview2.adapter = CoursePlanMultipleAdapter(t.exercisePlanDetailsVOList)

    }
    (mBinding.recyclerview2.adapter as CoursePlanMultipleAdapter)
      .setOnItemClickListener { adapter, view, position ->
        clickToDetail(adapter.getItem(position) as PlanDetailContentBean)
      }
  }

  /**
   * getTimeSpanByNow compares item.day with today's date in the same yyyy-MM-dd format and divides
   * by one day. Yesterday gives -1, today 0 and tomorrow 1.
   */
  private fun clickToDetail(item: PlanDetailContentBean) {
    val timeSpanByNow = TimeUtils.getTimeSpanByNow(
      item.day,  TimeUtils.getSafeDateFormat("yyyy-MM-dd"), 24 * 60 * 60 * 1000
    ).toInt()


    //开始时间和日历选择时间比对
    when (item.exerciseType) {
      // For exercise types 1 and 2, today's item opens the sport home only when status is 0;
      // another status today shows course_tip_85, past days course_tip_36, and future days
      // course_tip_37.
      1, 2 -> {
        if (timeSpanByNow == 0) {
          if (item.status == 0) {
            Navigator.start(context, "/appPage/sportHome")
          } else {
            ToastUtils.showShort(R.string.course_tip_85)
          }
        } else {
          if (timeSpanByNow < 0) {
            ToastUtils.showShort(R.string.course_tip_36)
          } else {
            ToastUtils.showShort(R.string.course_tip_37)
          }
        }
      }

      else -> {
        //placeholder items are not clickable
        if (item.type == -1 || item.type == 2) {
          return
        }
        // Among past and current days, today with status 1 shows course_tip_85 and past days show
        // course_tip_36. Only today with a status other than 1 reaches trainList, so param_2 is
        // passed as 0 there.
        if (timeSpanByNow <= 0) {
          if (timeSpanByNow == 0 && item.status == 1) {
            ToastUtils.showShort(R.string.course_tip_85)
          } else if (timeSpanByNow < 0) {
            ToastUtils.showShort(R.string.course_tip_36)
          } else {
            Navigator.start(context, "/coursePage/trainList", Bundle().apply {
              putInt("id", item.courseId)
              putInt("param_1", item.status)
              putInt("param_2", timeSpanByNow)
            })
          }
        } else {
          ToastUtils.showShort(R.string.course_tip_37)
        }
      }
    }
  }

  // ----------------------------------config train plan----------------------------------------
  fun hasTrainPlan(): Boolean {
    // Relies on the visibility set by the planDetailListData observer: before the first result
    // arrives it reflects the layout's initial state.
    return mBinding.clNoPlan.visibility == View.GONE
  }

  /**
   * Without week info the model id sent as param_1 is 0. planType 1 edits through the template
   * screen, and any other or missing info goes to TrainPlanActivity.
   */
  fun editTrainPlan() {
    val data = mViewModel.weekPlanInfoData.value
    val isTrainPlanDataEmpty = data == null || data.isEmpty
    val editModelId = if (isTrainPlanDataEmpty) 0 else data!!.modelId
    val bundle = Bundle().apply {
      putBoolean("isEditPlan", true)
      putInt("param_1", editModelId)
    }
    val t = if (data != null && data.planType == 1) {
      TrainPlanTemplateActivity::class.java
    } else {
      TrainPlanActivity::class.java
    }
    Navigator.start(context, t, bundle)
  }

  /**
   * Deletion happens only after confirmation; the resulting deleteResult emission triggers
   * refresh.
   */
  fun deleteTrainPlan() {
    PlanTipDialog(
      context,
      getString(R.string.course_tip_70),
      getString(R.string.tip40),
      getString(R.string.qinyou_queding), object : PlanTipDialog.OnPlanTipCallBack {
        override fun onSure() {
          mViewModel.deletePlanDetail()
          PageEventManager.get().onEventMessage(PageEventConstants.EVENT_PLAN_DETAIL_STOP)
        }
      }).show()
  }

  /**
   * Does nothing without a non-empty plan list. The picker starts from the current remindTime, and
   * the confirmed value is passed as a string; success shows tip8 through the updateRemindTimeData
   * observer.
   */
  fun changeTrainPlanTime() {
    val data = mViewModel.planDetailListData.value
    if (!data.isNullOrEmpty() && CollectionUtils.isNotEmpty(data)) {
      val fragment = TImePickerViewDialogFragment(mViewModel.remindTime.value)
      fragment.setListener(object : BaseDialogFragment.OnDialogListener {
        override fun onConfirmClickListener(data: Any?) {
            mViewModel.updateRemindTime(data.toString())
        }
      })
      fragment.show(supportFragmentManager, "timePickerDialog")
    }
  }

  /**
   * Menu positions 0 to 3 map to plan details, edit, change reminder time and delete. Without a
   * displayed plan only the plan_tost toast is shown.
   */
  private fun startTrainPlanDialog() {
    if (hasTrainPlan()) {
      val dl = HomeTopDialog(
        context, arrayListOf(
          HomeTopDialog.MenuBean(
            getString(R.string.course_tip_06) + getString(R.string.sport_details),
            0
          ),
          HomeTopDialog.MenuBean(getString(R.string.course_tip_40), 0),
          HomeTopDialog.MenuBean(getString(R.string.course_tip_96), 0),
          HomeTopDialog.MenuBean(getString(R.string.course_tip_69), 0)
        )
      ) { position ->
        when (position) {
          0 -> onAdBannerClick()
          1 -> editTrainPlan()
          2 -> changeTrainPlanTime()//修改运动时间
          3 -> deleteTrainPlan()
        }
      }
      dl.showMenuDialog()
    } else {
      Toast.makeText(
        context, getString(R.string.plan_tost),
        Toast.LENGTH_SHORT
      ).show()
    }
  }


  //----------------------------------------------机能计划的计划详情点击---------------------------------------------
  fun onAdBannerClick() {
    // Shared by menu position 0 and common event 5: with no plan it behaves like tapping the empty
    // card, otherwise it opens the plan details.
    if (mBinding.clNoPlan.visibility == View.VISIBLE) {
      mBinding.clNoPlan.callOnClick()
    } else {
      Navigator.start(context, PlanDetailActivity::class.java)
    }
  }


  /**
   * Refreshes each time the activity becomes visible, so changes made on the screens it opens are
   * reloaded on return.
   */
  override fun onStart() {
    super.onStart()
    refresh()
  }

  /**
   * Optional listener for tabScroll offsets, called as callback(0, scrollY).
   */
  var callback :  BaseCallback<Int>? = null

  private val tabIndexObserver: Observer<Int> = Observer<Int> {
    if (it == 1) {
      onAdBannerClick()
    }
  }

  /**
   * Removes the three event-bus subscriptions made in addObserve for this activity.
   */
  override fun onDestroy() {
    super.onDestroy()
    EventMgr.getCommonEvent().unsubscribe(this)
    EventMgr.getSportRecordEvent().unsubscribe(this)
    EventMgr.getCoursePlanEvent().unsubscribe(this)
  }
}
