/*
 * Builds the course main screen by attaching five RecyclerViews to their adapters, sending taps to
 * course, list and plan screens, and filling those lists and the duration and calorie totals from
 * the view model's LiveData. Data flows one way: refresh() and lazyLoadData() ask the view model
 * to load, and addObserve() pushes each emitted result into an adapter or text view. A load result
 * or an error ends the pull-to-refresh. Plan state arrives through weekPlanInfoData and is
 * re-posted on the course plan event, while course change events start reloads. The change-event
 * subscription made in addObserve is removed in onDestroy.
 */
package com.tormeria.feature.course.fragment

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.tormeria.common.EventMgr
import com.tormeria.common.base.BaseCallback
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.course.CourseType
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
import com.tormeria.feature.course.databinding.FragmentCourseMainBinding
import com.tormeria.feature.course.model.CourseMainViewModel
import java.util.Locale

/**
 * 课程主界面
 */
class CourseMainFragment: BaseFragment<CourseMainViewModel, FragmentCourseMainBinding>() {
    /**
     * Last vertical offset reported by tabScroll's scroll listener; stays 0 until the first
     * scroll.
     */
    var mScrollY : Int = 0
    /**
     * Receives every new offset as callback(0, scrollY); while null, scrolling only updates
     * mScrollY.
     */
    var callback : BaseCallback<Int>? = null
    /**
     * Lazy, so mViewModel.getCacheCourse() is read on first use rather than when the fragment is
     * constructed.
     */
    private val mAdapter: CourseSectionAdapter by lazy {
        CourseSectionAdapter(mViewModel.getCacheCourse())
    }

    /**
     * Each adapter is created with the fragment and bound in initViews(savedInstanceState). Its
     * list stays empty until the matching LiveData emits in addObserve.
     */
    private val mCourseHotAdapter: CourseHotAdapter = CourseHotAdapter()

    private val mCourseRecommendAdapter: CourseRecommendAdapter = CourseRecommendAdapter()

    private val mCourseActionAdapter: CourseActionAdapter = CourseActionAdapter()

    private val mCoursePreferredAdapter: CoursePreferredAdapter = CoursePreferredAdapter()

    private val mPlanTemplateAdapter : PlanTemplateAdapter = PlanTemplateAdapter(true)

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Horizontal lists get HorizontalItemDecoration and vertical ones LinearItemDecoration,
        // each with a 12dp gap converted to pixels by UIHelper.dp2px.
        mBinding.courseClassifyList.recyclerViewLibrary.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.courseClassifyList.recyclerViewLibrary.adapter = mCourseActionAdapter
        mBinding.courseClassifyList.recyclerViewLibrary.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(12F)))
        mBinding.courseClassifyList.recyclerViewLimitedExemption.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.courseClassifyList.recyclerViewLimitedExemption.adapter = mCourseHotAdapter
        mBinding.courseClassifyList.recyclerViewLimitedExemption.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(12F)))
        mBinding.courseClassifyList.recyclerViewRecommend.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mBinding.courseClassifyList.recyclerViewRecommend.adapter = mCourseRecommendAdapter
        mBinding.courseClassifyList.recyclerViewRecommend.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12F)))
        mBinding.courseClassifyList.recyclerViewPreferred.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mBinding.courseClassifyList.recyclerViewPreferred.adapter = mCoursePreferredAdapter
        mBinding.courseClassifyList.recyclerViewPreferred.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12F)))

        mBinding.courseClassifyList.recyclerViewPlanTemplate.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        mBinding.courseClassifyList.recyclerViewPlanTemplate.adapter = mPlanTemplateAdapter
        mBinding.courseClassifyList.recyclerViewPlanTemplate.addItemDecoration(HorizontalItemDecoration(UIHelper.dp2px(12F)))


        // Opens the unfiltered course list, with no "type" extra, and logs the all-course event.
        mBinding.topTotalLayout.totalCourse.setOnClickListener {
            startActivity(Intent(mContext,CourseListActivity::class.java))
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_ALL_COURSE)
        }
        mCourseHotAdapter.setOnItemClickListener { _, _, i ->
            val item = mCourseHotAdapter.getItem(i)
            // Hot items with type 0 do nothing on tap, and every other type is handed to
            // CourseMgr.goToCourse.
            if(item.type == 0 ){
                return@setOnItemClickListener
            }else{
                CourseMgr.goToCourse(mContext,item)
            }

        }

        // Passes the tapped CourseType's id as a String extra "type" so the list opens on that
        // category. If the item is not a CourseType, the cast throws ClassCastException.
        mCourseActionAdapter.setOnItemClickListener { _, _, i ->
            startActivity(Intent(mContext, CourseListActivity::class.java).putExtra("type",
                (mCourseActionAdapter.getItem(i) as CourseType).id.toString()))
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_SPORT_ALL_COURSE)
        }

        mBinding.topTotalLayout.durationDesc.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("type",1006)
            Navigator.start(mContext,"/sportPage/list",bundle)
        }

        // Tapping a template has three outcomes. With no plan info, or empty plan info, the
        // template is opened. Otherwise, if planType is 1 and modelId equals the tapped id, plan
        // home opens, and if not, the tip dialog is shown. For example, with planType 1 and
        // modelId 5, tapping id 5 opens plan home and tapping id 7 shows the dialog.
        mPlanTemplateAdapter.setOnItemClickListener { _, _, i ->
            val value = mViewModel.weekPlanInfoData.value
            if (value != null && !value.isEmpty) {
                // Another plan is active: confirm before switching templates
                if (value.planType != 1 || value.modelId != mPlanTemplateAdapter.data[i].id) {
                    CourseMgr.showPlanTipDialog(mContext,mPlanTemplateAdapter.data[i].id)
                    return@setOnItemClickListener
                }
                Navigator.start(mContext,"/coursePage/planHome")
            } else {
                CourseMgr.goToPlanTemplate(mContext,mPlanTemplateAdapter.data[i].id)
            }
        }

        mCoursePreferredAdapter.setOnItemClickListener { _, _, i ->
            CourseMgr.goToCourse(mContext,mCoursePreferredAdapter.getItem(i))
        }
    }

    /**
     * Sets up pull-to-refresh and forwarding of the scroll position.
     */
    override fun initViews() {
        mBinding.smartRefreshLayout.setOnRefreshListener {
            refresh()
        }
        mBinding.tabScroll.setOnScrollChangeListener { _, _, scrollY, _, _ ->
            mScrollY = scrollY
            callback?.callback(0,scrollY)
        }
    }

    /**
     * The first load also requests week plan info, which a pull-to-refresh through refresh() does
     * not re-request.
     */
    override fun lazyLoadData() {
        refresh()
        mViewModel.requestWeekPlanInfo()
    }

    /**
     * Starts three loads. The refresh spinner stops only when courseResultLiveData or errorData
     * emits.
     */
    private fun refresh() {
        mViewModel.getCourseData()
        mViewModel.getAllCourse()
        mViewModel.requestPlanTemplate()
    }

    override fun addObserve() {
        // Ends the refresh as failed; a success in courseResultLiveData ends it normally.
        mViewModel.errorData.observe(this, Observer {
            mBinding.smartRefreshLayout.finishRefresh(false)
        })
        mViewModel.courseResultLiveData.observe(this,Observer{
            mBinding.smartRefreshLayout.finishRefresh()
        })

        mViewModel.courseHotData.observe(this,Observer{
            mCourseHotAdapter.setList(it)
        })

        mViewModel.courseRecommendData.observe(this,Observer{
            mCourseRecommendAdapter.setList(it)
        })

        mViewModel.coursePreferredData.observe(this,Observer{
            mCoursePreferredAdapter.setList(it)
        })
        mViewModel.courseActionData.observe(this,Observer{
            mCourseActionAdapter.setList(it)
        })
        mViewModel.totalLiveData.observe(this,Observer{
            // Divides the total by 60 and shows one decimal, for example 95 becomes "1.6".
            // Locale.ENGLISH keeps '.' as the separator whatever the device locale.
            mBinding.topTotalLayout.duration.text = String.format(Locale.ENGLISH, "%.1f", it.toFloat() / 60)
        })
        mViewModel.todayLiveData.observe(this,Observer{
            // The first value is formatted like the total, for example 120 becomes "2.0". The
            // second is truncated by toInt, for example 35.8 becomes "35".
            mBinding.topTotalLayout.todayDuration.text = String.format(Locale.ENGLISH, "%.1f", it.first.toFloat() / 60)
            mBinding.topTotalLayout.todayCalorie.text = "${it.second.toInt()}"
        })
        mViewModel.planTemplateLiveData.observe(this,Observer{
            mPlanTemplateAdapter.setList(it)
        })
        // -1 / 1: plan changed, 1 also opens the plan home, 0: course data changed
        EventMgr.getCourseChangeEvent().subscribe(this) {
            // Values other than -1, 0 and 1 are ignored.
            if(it == -1 || it == 1) {
                mViewModel.requestWeekPlanInfo()
            }
            if (it == 1) {
                Navigator.start(mContext,"/coursePage/planHome")
            }
            if (it == 0) {
                mViewModel.getCourseData()
            }
        }

        // This is the same LiveData the template click reads. Non-null plan info is forwarded to
        // other subscribers of the course plan event, and null emissions are dropped.
        mViewModel.weekPlanInfoData.observe(this) {
            if (it != null) {
                EventMgr.getCoursePlanEvent().post(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPageEnd in onPause, so each visible span of this page is tracked once.
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_SPORT_COURSE)
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_SPORT_COURSE)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the subscribe in addObserve so the event no longer holds this fragment after it
        // is destroyed.
        EventMgr.getCourseChangeEvent().unsubscribe(this)
    }

}
