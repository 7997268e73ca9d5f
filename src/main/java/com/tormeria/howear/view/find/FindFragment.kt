/*
 * Builds one tab per news title. initData asks FindViewModel for the title list, and the observer
 * set in addObserve passes it to showData. showData creates one NewsListFragment per title,
 * passing the title under the "title" argument key. It sets those fragments as pages of the
 * ViewPager2 through FindAdapter and connects the tab strip with TabLayoutMediator.
 */
package com.tormeria.howear.view.find

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.databinding.FragmentFindBinding
import com.tormeria.howear.view.find.viewmodel.FindViewModel

open class FindFragment : BaseFragment<FindViewModel, FragmentFindBinding>() {
    private fun createNewsListFragment(title: String): NewsListFragment {
        var newsListFragment = NewsListFragment()
        val arguments =  Bundle()
        arguments.putString("title", title)
        newsListFragment.setArguments(arguments)
        return newsListFragment
    }

    private fun showData(datas: List<String>) {
        LogUtils.i(TAG, "获取新闻得标题： ${Gson().toJson(datas)}")
        val list: ArrayList<Fragment> = ArrayList()
        for(data in datas) {
            list.add(createNewsListFragment(data))
        }
        mBinding.vpContent.adapter = FindAdapter(childFragmentManager, lifecycle, list)
        // Keeps every title page retained off screen once created, so switching tabs does not
        // rebuild a page and reload its first page of news.
        mBinding.vpContent.offscreenPageLimit = list.size
        // Tab text is read from datas by position, so each tab label lines up with the fragment
        // built from the same title above.
        TabLayoutMediator(mBinding.tabLayout, mBinding.vpContent) { tab, position ->
            tab.text = datas.get(position)
        }.attach()
    }



    override fun addObserve() {
        mViewModel.list.observe(this, {
            showData(it)
        })
    }


    override fun initData() {
        super.initData()
        mViewModel.loadNewsTitleList()
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Sizes the status bar placeholder to the system status bar height so content starts below
        // it.
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, -1, UIHelper.getStatusBarHeight())
    }
}
