/*
 * Lists running courses in one of two modes, chosen by the int stored under param_1. The value
 * TYPE_RUN_TYPE_CUSTOM (-1) shows the user's custom courses with an add button and paging, and any
 * other value shows sections fetched for that course type. initViews wires the adapter for the
 * mode, loadData asks the view model for the page in mPageNum, and addObserve pushes each result
 * into the adapter and stops the pull-to-refresh spinner. Refresh, load-more and the return from
 * CustomCourseActivity all share mPageNum, so each reload uses whatever page it last held.
 */
package com.tormeria.feature.course.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener
import com.tormeria.common.base.BaseFragment
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.LinearItemDecoration
import com.tormeria.commponent.module.course.CourseMgr
import com.tormeria.feature.course.activity.CustomCourseActivity
import com.tormeria.feature.course.adapter.CourseSectionAdapter
import com.tormeria.feature.course.adapter.CustomCourseListAdapter
import com.tormeria.feature.course.bean.CustomRunCourseBean
import com.tormeria.feature.course.databinding.FragmentRunCourseBinding
import com.tormeria.feature.course.model.RunCourseListViewModel

class RunCourseFragment : BaseFragment<RunCourseListViewModel, FragmentRunCourseBinding>(){

    private var mType = 0
    private val mCustomAdapter = CustomCourseListAdapter()
    private val mAdapter = CourseSectionAdapter()

    /**
     * Page requested by loadData. Pull-to-refresh sets it back to 1 and each custom load-more adds
     * 1, so two load-mores after a refresh request page 3.
     */
    private var mPageNum = 1

    /**
     * Registered as a field initializer so that it exists before the fragment starts, as AndroidX
     * requires. Only a RESULT_OK return reloads; any other result leaves the list as it is.
     */
    private val createCustomCourseResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()){
        if (it.resultCode == Activity.RESULT_OK) {
            loadData()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Missing arguments or a missing key give 0, which is TYPE_RUN_TYPE_1, not the custom
        // mode.
        mType = arguments?.getInt("param_1",0)?:0
        mBinding.recyclerview.addItemDecoration(LinearItemDecoration(UIHelper.dp2px(12f)))
        // The refresh layout only handles pulling down. Paging is left to the adapters' load-more
        // modules, so its loadMore callback stays empty.
        mBinding.smartRefreshLayout.setCanLoadMore(false)
        mBinding.smartRefreshLayout.setRefreshListener(object : BaseRefreshListener {
            override fun refresh() {
                mPageNum = 1
                loadData()
            }

            override fun loadMore() {

            }

        })
        // Custom mode uses mCustomAdapter and returns early. The else branch sets up the plain
        // course list, which has no add button and no load-more listener.
        if (mType == TYPE_RUN_TYPE_CUSTOM) {
            mBinding.addCustom.visibility = View.VISIBLE
            mBinding.recyclerview.adapter = mCustomAdapter
            mCustomAdapter.loadMoreModule.run {
                //启用加载更多
                isEnableLoadMore = true
                //自动加载下一页
                isAutoLoadMore = true
                //当数据不满一页时不允许自动加载下一页
                isEnableLoadMoreIfNotFullPage = false
                preLoadNumber = mPageNum
            }
            mCustomAdapter.setOnItemClickListener { _, _, position ->
                val customBean = mCustomAdapter.data[position]
                goToCustomDetail(customBean)
            }
            mBinding.addCustom.setOnClickListener { goToCustomDetail(null) }
            // Reaching the end of the list bumps the page and reloads. The observer completes
            // load-more when the next result arrives.
            mCustomAdapter.loadMoreModule.setOnLoadMoreListener {
                mPageNum += 1
                loadData()
            }
            mBinding.customTv.setOnClickListener {
                goToCustomDetail(null)
            }

            return
        } else {
            mBinding.addCustom.visibility = View.GONE
            mBinding.recyclerview.adapter = mAdapter
            mAdapter.loadMoreModule.run {
                //启用加载更多
                isEnableLoadMore = true
                //自动加载下一页
                isAutoLoadMore = true
                //当数据不满一页时不允许自动加载下一页
                isEnableLoadMoreIfNotFullPage = false
                preLoadNumber = mPageNum
            }
            mAdapter.setOnItemClickListener { _, _, position ->
                CourseMgr.goToCourse(mContext,mAdapter.getItem(position),2)
            }

        }

    }

    override fun loadData() {
        super.loadData()
        // Custom mode sends only the page number; the other modes also send mType as the course
        // type.
        if (mType==TYPE_RUN_TYPE_CUSTOM){
            mViewModel.requestCustomCourseList(mPageNum)
        }else{
            mViewModel.requestRunCourseList(mType,mPageNum)
        }

    }

    override fun addObserve() {
        super.addObserve()
        // The value is a pair whose second element is the course list. An empty list swaps in the
        // no-data layout; otherwise the adapter list is replaced by this result and
        // loadMoreEnd(true) is called.
        mViewModel.customCourseListData.observe(this) {
            mBinding.smartRefreshLayout.finishRefresh()
            val data = it.second
            mCustomAdapter.loadMoreModule.loadMoreComplete()
            if (data.isEmpty()) {
                mBinding.dataLayout.visibility = View.GONE
                mBinding.noCustomDataLayout.visibility = View.VISIBLE
            } else {
                mBinding.dataLayout.visibility = View.VISIBLE
                mBinding.noCustomDataLayout.visibility = View.GONE
                mCustomAdapter.setList(data)
                mCustomAdapter.loadMoreModule.loadMoreEnd(true)
            }
        }
        mViewModel.runCourseListData.observe(this) {
            mBinding.smartRefreshLayout.finishRefresh()
            mAdapter.setList(it.second)
        }
    }

    /**
     * param_1 is 0 when an existing course is passed (it is also sent as param_2) and 1 when
     * customBean is null, which is what both add buttons use. The launcher reloads on RESULT_OK.
     */
    private fun goToCustomDetail(customBean: CustomRunCourseBean?=null){
        Intent(mContext,CustomCourseActivity::class.java).apply {
            putExtra("param_1",if (customBean!=null)0 else 1)
            customBean?.let {
                putExtra("param_2",it)
            }
            createCustomCourseResultLauncher.launch(this)
        }
    }



    companion object {
        const val TYPE_RUN_TYPE_1 = 0
        const val TYPE_RUN_TYPE_2 = 1
        const val TYPE_RUN_TYPE_3 = 2
        const val TYPE_RUN_TYPE_4 = 3
        const val TYPE_RUN_TYPE_5 = 4
        /**
         * -1 lies outside 0..4, so it can select the custom branch without clashing with a run
         * course type.
         */
        const val TYPE_RUN_TYPE_CUSTOM = -1


        /**
         * 创建对象
         *
         */
        fun newInstance(type: Int): RunCourseFragment{
            val fragment = RunCourseFragment()
            val bundle = Bundle()
            bundle.putInt("param_1", type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
