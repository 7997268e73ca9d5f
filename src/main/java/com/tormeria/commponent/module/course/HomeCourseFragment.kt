/*
 * Shows recommended courses in a horizontal list. A tap goes through CourseMgr.goToCourse, and the
 * "all" button opens the course list page and logs an event. The view model's recommendListData
 * replaces the adapter's contents on each emission. Page start and end events are logged only when
 * the host has set the type to TYPE_HOME.
 */
package com.tormeria.commponent.module.course

import androidx.recyclerview.widget.LinearLayoutManager

import com.tormeria.common.base.BaseFragment
import com.tormeria.commonui.databinding.FragmentHomeCourseBinding
import com.tormeria.commonui.utils.ViewUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager

class HomeCourseFragment: BaseFragment<HomeCourseViewModel, FragmentHomeCourseBinding>() {
    companion object {
        const val TYPE_HOME = "0"
        const val TYPE_SPORT = "1"
    }

    /**
     * Defaults to TYPE_SPORT, so page tracking stays off unless setFromType(TYPE_HOME) is called
     * before onResume.
     */
    private var mFromType: String = TYPE_SPORT
    private val mAdapter = HomeCourseAdapter()

    val binding: FragmentHomeCourseBinding
        get() = mBinding

    override fun initViews() {
        mBinding.btnAll.setOnClickListener {
            Navigator.start(requireContext(), "/coursePage/list")

            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_ALL_COURSE)
        }
        // The position from the click resolves the item through the adapter.
        mAdapter.setOnItemClickListener { _, _, i ->
            CourseMgr.goToCourse(mContext, mAdapter.getItem(i))
        }
        ViewUtils.setViewRoundedCorner(mBinding.recy)
        mBinding.recy.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        mBinding.recy.adapter = mAdapter
    }

    override fun onResume() {
        super.onResume()
        if (mFromType == TYPE_HOME) {
            PageEventManager.get().onPageStart(PageEventConstants.PAGE_HOME_RECOMMEND_COURSE)
        }
    }

    override fun onPause() {
        super.onPause()
        if (mFromType == TYPE_HOME) {
            PageEventManager.get().onPageEnd(PageEventConstants.PAGE_HOME_RECOMMEND_COURSE)
        }
    }

    fun setFromType(fromType: String) {
        mFromType = fromType
    }

    /**
     * Results arrive through the observer registered in addObserve, not through a return value.
     */
    fun refresh(type: String) {
        mViewModel.getRecommendList(type, true)
    }

    override fun addObserve() {
        mViewModel.recommendListData.observe(this) {
            // Copies the list, so the adapter holds its own mutable list.
            mAdapter.setNewInstance(it.toMutableList())
        }
    }
}
