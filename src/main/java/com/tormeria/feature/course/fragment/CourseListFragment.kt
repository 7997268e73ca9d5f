/*
 * Lists courses of one type in pages, with pull-to-refresh and load-more, and opens a course when
 * its row is tapped. Both gestures set pageNum before requesting, and the observer uses that value
 * to decide between replacing and appending.
 */
package com.tormeria.feature.course.fragment

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.commponent.module.course.CourseMgr
import com.tormeria.feature.course.adapter.CourseSectionAdapter
import com.tormeria.feature.course.databinding.FragmentCourseListBinding
import com.tormeria.feature.course.model.CourseMainViewModel

class CourseListFragment : BaseFragment<CourseMainViewModel, FragmentCourseListBinding>() {
    private val mAdapter = CourseSectionAdapter()

    private var pageNum = 1

    override fun initViews() {
        mBinding!!.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Resetting to 1 makes the observer replace the list instead of appending.
                pageNum = 1
                lazyLoadData()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The next page request is appended when its data arrives.
                pageNum ++
                lazyLoadData()
            }
        })

        mBinding!!.recyclerview.adapter = mAdapter
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val item = mAdapter.getItem(position)
            CourseMgr.goToCourse(mContext,item)
        }
    }

    override fun lazyLoadData() {
        // A missing arguments bundle or key gives type 0.
        val type = arguments?.getInt("type") ?: 0
        mViewModel.getCourseList(type,0,pageNum)
    }

    override fun addObserve() {
        mViewModel.courseListData.observe(this){
            // Whichever indicator is active is closed before the list changes, so a response ends
            // both a refresh and a load-more.
            if (mBinding!!.smartRefreshLayout.isLoading)
                mBinding!!.smartRefreshLayout.finishLoadMore()
            if (mBinding!!.smartRefreshLayout.isRefreshing)
                mBinding!!.smartRefreshLayout.finishRefresh()

            // Replaces the whole list on the first page and appends later pages on load-more.
            if (pageNum == 1) mAdapter.setNewInstance(it.toMutableList()) else mAdapter.addData(it)
        }
    }


}
