/*
 * Shows the user's collected music items, refetching them from the view model each time the
 * fragment resumes. The fragment renders either the returned list or a near-full-height empty
 * view. Tapping a row or one of its child views opens the explanation screen or the player,
 * depending on the item's member flag and the user's VIP status. The category id is kept across
 * recreation through the saved-state bundle, and a positive "from" argument becomes the page id
 * sent with each fetch.
 */
package com.tormeria.feature.health.fatigue.fragment

import android.content.Intent
import android.os.Bundle
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.FragmentCollectListBinding
import com.tormeria.feature.health.fatigue.activity.BreathMusicActivity
import com.tormeria.feature.health.fatigue.activity.BreathMusicExplainActivity
import com.tormeria.feature.health.fatigue.adapter.MyCollectAdapter
import com.tormeria.feature.health.fatigue.viewModel.MyCollectTabViewModel

class CollectListFragment(
    private val musicCategoryId: Int? = null
) : BaseFragment<MyCollectTabViewModel, FragmentCollectListBinding>() {
    /**
     * The system rebuilds fragments through the no-argument constructor, so after recreation this
     * starts as null and onCreate restores it from the bundle.
     */
    private var categoryId: Int? = musicCategoryId
    private val mAdapter = MyCollectAdapter()
    /**
     * Stays null unless the "from" argument is positive; zero or a missing value leaves it null.
     */
    private var pageId: Int? = null
    /**
     * Only read, never changed here, so every fetch asks for page 1.
     */
    private var pageNum = 1

    override fun initData() {
        super.initData()
        // A missing bundle gives null and a missing key gives 0, and both count as absent below.
        val from = arguments?.getInt("from", 0)
        if ((from ?: 0) > 0) {
            pageId = from
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        categoryId?.let { outState.putInt("musicCategoryId", it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState?.containsKey("musicCategoryId") == true) {
            categoryId = savedInstanceState.getInt("musicCategoryId")
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        val mRecyclerview = mBinding.recyclerview
        mRecyclerview.adapter = mAdapter.apply {
            // Tapping the row opens the screen with param_1 false, while a child-view click passes
            // true.
            setOnItemClickListener { _, _, position ->
                toActivity(position, false)
            }
            setOnItemChildClickListener { _, _, position ->
                toActivity(position, true)
            }
        }
    }

    private fun toActivity(position: Int, isStartPlay: Boolean) {
        val musicInfo = mAdapter.getItem(position)
        // Only an item with memberEnable equal to 1, opened by a non-VIP user, goes to the
        // explanation screen.
        val launchActivity =
            if (musicInfo.memberEnable == 1 && !UserDao.isVip()) {
                //需要会员权限
                BreathMusicExplainActivity::class.java
            } else {
                //无需会员权限
                BreathMusicActivity::class.java
            }
        startActivity(
            Intent(context, launchActivity)
                .putExtra("id", musicInfo.id)
                .putExtra("param_1", isStartPlay)
        )
    }

    override fun onResume() {
        super.onResume()
        // Because this runs on every resume, returning from a launched screen refetches the list.
        mViewModel.getCollectData(pageNum, pageId, categoryId)
    }

    override fun addObserve() {
        mViewModel.collectLiveData.observe(this) { list ->
            if (!list.isNullOrEmpty()) {
                mAdapter.setList(list)
            } else {
                val view =
                    layoutInflater.inflate(R.layout.layout_sleep_music_empty_view, mBinding.recyclerview, false)
                // Window height minus the status bar minus 148 dp converted to pixels.
                view.layoutParams.height = UIHelper.getWindowHeight(mContext) -
                            UIHelper.getStatusBarHeight() -
                            UIHelper.dp2px(82f + 33f + 33f)
                mAdapter.setEmptyView(view)
                // Clears the previous items so the empty view shows instead of stale rows.
                mAdapter.setList(null)
            }
        }
    }
}
