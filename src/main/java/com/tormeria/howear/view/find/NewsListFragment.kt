/*
 * Shows one paged news channel in a list. initData reads the channel from the "title" argument.
 * lazyLoadData, swipe-to-refresh and load-more each request the current page for that channel, so
 * channel must be set before any of them runs. The listContentLiveData observer passes results to
 * showData, which uses page to decide between replacing and appending. Tapping an item opens its
 * url through the H5 service.
 */
package com.tormeria.howear.view.find

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.animation.BaseAnimation
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.health.NewsListData
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.h5.H5Config
import com.tormeria.howear.R
import com.tormeria.howear.databinding.FragmentNewsListBinding
import com.tormeria.howear.view.find.adapter.NewsListAdapter
import com.tormeria.howear.view.find.viewmodel.FindViewModel

class NewsListFragment : BaseFragment<FindViewModel, FragmentNewsListBinding>() {
    var channel: String? = null
    /**
     * Zero-based page index: refresh resets it to 0, and load-more increments it before
     * requesting.
     */
    var page = 0
    var mAdapter =  NewsListAdapter()


    private fun showData(list: List<NewsListData>) {
        // Ends the load-more state so scrolling near the end can trigger the next page.
        mAdapter.loadMoreModule.loadMoreComplete()
        // Only page decides replace versus append. After two load-mores page is 2 and results are
        // appended; after a refresh page is 0 and the list is replaced.
        if (page < 1) {
            mAdapter.setNewInstance(list)
        } else {
            mAdapter.addData(list)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.listContentLiveData.observe(this, { list ->
            showData(list)
        })
    }

    override fun initData() {
        super.initData()
        channel = arguments?.getString("title")
    }

    override fun initViews() {
        super.initViews()
        mBinding.swipeLayout.setColorSchemeColors(ContextCompat.getColor(mContext, R.color.color_ec7445))
        mBinding.swipeLayout.setOnRefreshListener {
            page = 0
            mViewModel.getNewDetailsData(channel!!, page)
        }
        mBinding.rvNews.adapter = mAdapter
        mAdapter.setAnimationEnable(true)
        mAdapter.setAdapterAnimation(object : BaseAnimation {
            // Each item pulses from normal size to 110% and back on both axes as it appears.
            override fun animators(view: View): Array<Animator> {
                val scaleX: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleY", 1f, 1.1f, 1f)
                val scaleY: ObjectAnimator = ObjectAnimator.ofFloat(view, "scaleX", 1f, 1.1f, 1f)
                return arrayOf(scaleX, scaleY)
            }
        })

        val loadMoreModule = mAdapter.loadMoreModule
        loadMoreModule.setEnableLoadMore(true)
        loadMoreModule.isAutoLoadMore = true
//过滤是否一次请求加载的数量不满一页时，这种情况下无需显示“加载完成”，即使显示可能也是一闪而过
        loadMoreModule.isEnableLoadMoreIfNotFullPage = false
//设置预加载的位置，这里设置为当还有一项的时候开始加载
        loadMoreModule.preLoadNumber = 1
        loadMoreModule.setOnLoadMoreListener { page += 1
            // Stops the refresh spinner so it does not stay visible while the next page loads.
            mBinding.swipeLayout.isRefreshing = false
            mViewModel.getNewDetailsData(channel!!, page) }


        mAdapter.setOnItemClickListener { _, _, position ->
            with (mAdapter.data.get(position)) {
                val config = H5Config.Builder()
                    .setTitle(title ?: "")
                    .setUrl(url)
                    .build()
                ServiceManager.getH5Service().open(mContext, config)
            }
        }
    }

    override fun lazyLoadData() {
        super.lazyLoadData()
        mViewModel.getNewDetailsData(channel!!, page)
    }
}
