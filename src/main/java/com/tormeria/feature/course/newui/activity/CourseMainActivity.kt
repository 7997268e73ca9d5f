/*
 * Builds the course home screen from five RecyclerViews, each fed by its own LiveData from
 * CourseMainViewModel, plus a summary header showing total and today's figures. refresh() starts
 * three view-model requests. The observers in addObserve copy each result into its adapter and end
 * the pull-to-refresh spinner. Click handlers open CourseListActivity or Navigator routes, or
 * delegate to CourseMgr. A subscription to EventMgr's course-change event, made in addObserve and
 * removed in onDestroy, re-requests data or opens the plan home when another part of the app
 * changes a course or plan.
 */
package com.tormeria.feature.course.newui.activity

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseCallback
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.HorizontalItemDecoration
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.course.CourseMgr
import com.tormeria.feature.course.activity.CourseListActivity
import com.tormeria.feature.course.adapter.CourseActionAdapter
import com.tormeria.feature.course.adapter.CourseHotAdapter
import com.tormeria.feature.course.adapter.CoursePreferredAdapter
import com.tormeria.feature.course.adapter.CourseRecommendAdapter
import com.tormeria.feature.course.adapter.CourseSectionAdapter
import com.tormeria.feature.course.adapter.PlanTemplateAdapter
import com.tormeria.feature.course.databinding.ActivityCourseMainBinding
import com.tormeria.feature.course.model.CourseMainViewModel
import java.util.Locale

class CourseMainActivity : BaseActivity<CourseMainViewModel, ActivityCourseMainBinding>() {
    private val mAdapter by lazy { CourseSectionAdapter(mViewModel.getCacheCourse()) }
    /**
     * Last vertical offset reported by tabScroll; callback, when set, receives the same offset
     * with 0 as its first argument.
     */
    var mScrollY = 0
    var callback: BaseCallback<Int>? = null
    private val mCourseHotAdapter = CourseHotAdapter()
    private val mCourseRecommendAdapter = CourseRecommendAdapter()
    private val mCourseActionAdapter = CourseActionAdapter()
    private val mCoursePreferredAdapter = CoursePreferredAdapter()
    private val mPlanTemplateAdapter = PlanTemplateAdapter(true)
    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Horizontal lists get HorizontalItemDecoration and vertical lists get
        // LinearItemDecoration, each with 12dp converted to pixels by UIHelper.dp2px.
        mBinding.courseClassifyList.recyclerViewLibrary.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.courseClassifyList.recyclerViewLibrary.adapter = mCourseActionAdapter
        mBinding.courseClassifyList.recyclerViewLibrary.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(12f)))

        mBinding.courseClassifyList.recyclerViewLimitedExemption.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.courseClassifyList.recyclerViewLimitedExemption.adapter = mCourseHotAdapter
        mBinding.courseClassifyList.recyclerViewLimitedExemption.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(12f)))

        mBinding.courseClassifyList.recyclerViewRecommend.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.courseClassifyList.recyclerViewRecommend.adapter = mCourseRecommendAdapter
        mBinding.courseClassifyList.recyclerViewRecommend.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))

        mBinding.courseClassifyList.recyclerViewPreferred.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        mBinding.courseClassifyList.recyclerViewPreferred.adapter = mCoursePreferredAdapter
        mBinding.courseClassifyList.recyclerViewPreferred.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))

        mBinding.courseClassifyList.recyclerViewPlanTemplate.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.courseClassifyList.recyclerViewPlanTemplate.adapter = mPlanTemplateAdapter
        mBinding.courseClassifyList.recyclerViewPlanTemplate.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(12f)))

        mBinding.topTotalLayout.totalCourse.setOnClickListener {
            startActivity(Intent(context, CourseListActivity::class.java))
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_ALL_COURSE)
        }
        mCourseHotAdapter.setOnItemClickListener { _, _, position ->
            val item = mCourseHotAdapter.getItem(position)
            // Hot items whose type is 0 ignore clicks; items of any other type are opened through
            // CourseMgr.goToCourse.
            if (item.type == 0) return@setOnItemClickListener
            CourseMgr.goToCourse(context, item)
        }
        // The clicked action item's id goes to CourseListActivity as the string extra "type", and
        // the click is logged with the same event as the total-course link.
        mCourseActionAdapter.setOnItemClickListener { _, _, i ->
            startActivity(
                Intent(context, CourseListActivity::class.java).putExtra(
                    "type", mCourseActionAdapter.getItem(i).id.toString()
                )
            )
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_ALL_COURSE)
        }

        mBinding.topTotalLayout.durationDesc.setOnClickListener {
            val bundle = Bundle()
            // The list route reads this integer from the bundle under the key "type".
            bundle.putInt("type", 1006)
            Navigator.start(context, "/sportPage/list", bundle)
        }
        mPlanTemplateAdapter.setOnItemClickListener { _, _, i ->
            val value = mViewModel.weekPlanInfoData.value
            // A missing or empty weekly plan sends the user to the template's own page. For an
            // existing plan with planType 1 and modelId 5, clicking template 5 opens the plan
            // home. Clicking template 7, or any template while planType is not 1, shows
            // CourseMgr's tip dialog with the clicked id.
            if (value != null && !value.isEmpty) {
                if (value.planType == 1 && value.modelId == mPlanTemplateAdapter.data[i].id) {
                    Navigator.start(context, "/coursePage/planHome")
                } else {
                    CourseMgr.showPlanTipDialog(
                        context, mPlanTemplateAdapter.data[i].id
                    )
                }
            } else CourseMgr.goToPlanTemplate(
                context, mPlanTemplateAdapter.data[i].id
            )
        }
        mCoursePreferredAdapter.setOnItemClickListener { _, _, i ->
            CourseMgr.goToCourse(context, mCoursePreferredAdapter.getItem(i))
        }
        // The weekly plan is requested here once, outside refresh(), so pull-to-refresh does not
        // reload it; it is later reloaded only by course-change events.
        refresh()
        mViewModel.requestWeekPlanInfo()
        mBinding.mTopBar.setCallBack {
            finish()
        }
    }

    override fun initViews() {
        //滚动
        mBinding.smartRefreshLayout.setOnRefreshListener { refresh() }
        mBinding.tabScroll.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            mScrollY = scrollY
            callback?.callback(0, scrollY)
        }
    }

    private fun refresh() {
        mViewModel.getCourseData()
        mViewModel.getAllCourse()
        mViewModel.requestPlanTemplate()
    }

    override fun addObserve() {
        //错误信息处理
        mViewModel.errorData.observe(this) {
            // Any error emission ends the refresh and marks it as failed.
            mBinding.smartRefreshLayout.finishRefresh(false)
        }
        //刷新完成
        mViewModel.courseResultLiveData.observe(this) {
            // Only courseResultLiveData ends the refresh successfully; the other lists update
            // without touching the spinner.
            mBinding.smartRefreshLayout.finishRefresh()
        }
        mViewModel.courseHotData.observe(this) {
            mCourseHotAdapter.setList(it)
        }

        mViewModel.courseRecommendData.observe(this) {
            mCourseRecommendAdapter.setList(it)
        }
        mViewModel.coursePreferredData.observe(this) {
            mCoursePreferredAdapter.setList(it)
        }
        mViewModel.courseActionData.observe(this) {
            mCourseActionAdapter.setList(it)
        }
        mViewModel.totalLiveData.observe(this) {
            // The total is divided by 60 and shown with one decimal; Locale.ENGLISH keeps '.' as
            // the separator. For example, 95 becomes "1.6".
            mBinding.topTotalLayout.duration.text =
                String.format(Locale.ENGLISH, "%.1f", it / 60f)
        }
        mViewModel.todayLiveData.observe(this) {
            // todayLiveData is a pair: its first value is formatted like the total, and its second
            // is shown unchanged as the calorie text.
            mBinding.topTotalLayout.todayDuration.text =
                String.format(Locale.ENGLISH, "%.1f", it.first / 60f)
            mBinding.topTotalLayout.todayCalorie.text =
                it.second.toString()

        }
        mViewModel.planTemplateLiveData.observe(this) {
            mPlanTemplateAdapter.setList(it)
        }
        // Event codes: -1 and 1 re-request the weekly plan, 1 also opens the plan home, 0 reloads
        // only getCourseData, and any other value is ignored.
        EventMgr.getCourseChangeEvent().subscribe(this) {
            if (it == -1 || it == 1) {
                mViewModel.requestWeekPlanInfo()
            }
            if (it == 1) {
                Navigator.start(context, "/coursePage/planHome")
            }
            if (it == 0) {
                mViewModel.getCourseData()
            }
        }
        mViewModel.weekPlanInfoData.observe(this) {
            // Null plan values are dropped; each non-null value is forwarded on the course-plan
            // event for other listeners.
            if (it != null) EventMgr.getCoursePlanEvent().post(it)
        }
    }

    override fun onResume() {
        super.onResume()
        // Page start and end analytics are paired across onResume and onPause, so each visible
        // period is logged once.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_SPORT_COURSE)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_SPORT_COURSE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the subscription made in addObserve so that course-change events stop reaching
        // this destroyed activity.
        EventMgr.getCourseChangeEvent().unsubscribe(this)
    }
}
