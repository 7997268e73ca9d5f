/*
 * Shows a paged course list filtered by two horizontal category lists, one for goals and one for
 * areas. initData reads the "type" extra and requests the categories. When they arrive, the
 * observer marks the starting selections and loads page 1. loadData sends the ids of the selected
 * categories from the view model's value with the page number. Taps on a category and
 * pull-to-refresh restart at page 1, load-more moves to the next page, and the list observer
 * replaces or appends rows depending on pageNum.
 */
package com.tormeria.feature.course.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.course.CourseType
import com.tormeria.commponent.module.course.CourseMgr
import com.tormeria.feature.course.adapter.CourseListTypeAdapter
import com.tormeria.feature.course.adapter.CourseSectionAdapter
import com.tormeria.feature.course.databinding.ActivityCourseListBinding
import com.tormeria.feature.course.model.CourseMainViewModel

class CourseListActivity : BaseActivity<CourseMainViewModel, ActivityCourseListBinding>() {
    /**
     * Holds the "type" extra, or an empty string when it is absent; convertIndex matches it
     * against area ids.
     */
    private var pageType: String = ""
    private val mAreaAdapter = CourseListTypeAdapter()
    private val mGoalAdapter = CourseListTypeAdapter()
    private val mAdapter = CourseSectionAdapter()
    /**
     * A 1-based page counter shared by loadData and the list observer: page 1 replaces the list,
     * and any higher page appends to it.
     */
    private var pageNum = 1

    override fun initData() {
        super.initData()
        pageType = intent.getStringExtra("type") ?: ""
        mViewModel.getCourseTypeList()
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.courseTypeAndTargetData.observe(this) {
            // first holds the goals and second holds the areas; convertIndex falls back to 0 when
            // pageType matches nothing.
            val index = convertIndex(pageType, it.second)
            if (it.second.isNotEmpty() && index < it.second.size) {
                it.second[index].isSelect = true
            }
            // Goals always start with their first entry selected, whatever pageType is.
            if (it.first.isNotEmpty()) {
                it.first[0].isSelect = true
            }
            mGoalAdapter.setList(it.first)
            mAreaAdapter.setList(it.second)
            loadData()
        }
        mViewModel.courseListData.observe(this) {
            // Ends whichever indicator, load-more or refresh, started this request.
            if (mBinding.smartRefreshLayout.isLoading) {
                mBinding.smartRefreshLayout.finishLoadMore()
            }
            if (mBinding.smartRefreshLayout.isRefreshing) {
                mBinding.smartRefreshLayout.finishRefresh()
            }

            // On page 1 an empty or null result hides the refresh layout and shows the empty-state
            // layout instead.
            if (pageNum == 1) {
                if (it.isNullOrEmpty()) {
                    mBinding.noDataLayout.visibility = View.VISIBLE
                    mBinding.smartRefreshLayout.visibility = View.GONE
                } else {
                    mBinding.noDataLayout.visibility = View.GONE
                    mBinding.smartRefreshLayout.visibility = View.VISIBLE
                    mAdapter.setList(it)
                }
            } else {
                // On later pages an empty result marks the end, so load-more stops firing until
                // resetNoMoreData is called.
                if (it.isNullOrEmpty()) {
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mAdapter.addData(it)
                }
            }
        }
    }


    override fun initViews(savedInstanceState: Bundle?) {
        mBinding.topBar.setCallBack {
            finish()
        }

        mBinding.areaRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.areaRecyclerView.adapter = mAreaAdapter
        // Flags the tapped area, clears any other flagged area so only the tapped one stays
        // selected, and reloads from page 1.
        mAreaAdapter.setOnItemClickListener { _, _, position ->
            mAreaAdapter.data.forEachIndexed { index, type ->
                if (position == index) {
                    type.isSelect = true
                    mAreaAdapter.notifyItemChanged(index)
                    pageNum = 1
                    loadData()
                } else {
                    if (type.isSelect) {
                        type.isSelect = false
                        mAreaAdapter.notifyItemChanged(index)
                    }
                }


            }
        }


        mBinding.goalRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.goalRecyclerView.adapter = mGoalAdapter
        // Same single-selection handling as the area list, applied to goals.
        mGoalAdapter.setOnItemClickListener { _, _, position ->
            mGoalAdapter.data.forEachIndexed { index, type ->
                if (position == index) {
                    type.isSelect = true
                    mGoalAdapter.notifyItemChanged(index)
                    pageNum = 1
                    loadData()
                } else {
                    if (type.isSelect) {
                        type.isSelect = false
                        mGoalAdapter.notifyItemChanged(index)
                    }
                }
            }
        }

        mBinding.recyclerview.adapter = mAdapter
        mAdapter.setOnItemClickListener { _, _, position ->
            CourseMgr.goToCourse(context, mAdapter.getItem(position))
        }
        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                loadData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page advances before the request, so the observer sees pageNum above 1 and
                // appends.
                pageNum++
                loadData()
            }
        })

    }

    override fun loadData() {
        super.loadData()
        // A fresh page 1 clears the no-more-data state left by an earlier empty page and scrolls
        // back to the top.
        if (pageNum == 1) {
            mBinding.smartRefreshLayout.resetNoMoreData()
            mBinding.recyclerview.smoothScrollToPosition(0)
        }
        // With no data yet or nothing selected, the ?: 0 below sends 0 for that id.
        val goalId = mViewModel.courseTypeAndTargetData.value?.first?.firstOrNull {
            it.isSelect
        }?.id
        val typeId = mViewModel.courseTypeAndTargetData.value?.second?.firstOrNull {
            it.isSelect
        }?.id
        mViewModel.getCourseList(typeId ?: 0, goalId ?: 0, pageNum)
    }


    private fun convertIndex(pageType: String, it: List<CourseType>): Int {
        // An empty pageType selects the first area.
        if (TextUtils.isEmpty(pageType)) return 0
        // the page type may match either the type id or the id offset by 34
        val indexOf = it.indexOfFirst { type ->
            (type.id.toString() == pageType || (type.id + 34).toString() == pageType)
        }
        // A match at index 0 and no match (-1) both return 0. For example, with ids [5, 7] and
        // pageType "41", 7 + 34 matches, so index 1 is returned.
        if (indexOf > 0) {
            return indexOf
        }
        return 0
    }
}
