/*
 * Shows one list of sleep music for the category and type passed in the fragment arguments, with a
 * sized empty-state view when nothing comes back. initData asks the view model for the data with
 * first argument 1, and addObserve feeds musicLiveData into the SleepMusicAdapter built in
 * initViews. Taps use the same rule as the entrance screen: member-only tracks open the
 * explanation screen for non-VIP users, and every other tap opens the player.
 */
package com.tormeria.feature.health.sleep

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup

import com.tormeria.common.base.BaseFragment
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.FragmentSleepMusicListBinding
import com.tormeria.feature.health.fatigue.activity.BreathMusicActivity
import com.tormeria.feature.health.fatigue.activity.BreathMusicExplainActivity
import com.tormeria.feature.health.sleep.adapter.SleepMusicAdapter
import com.tormeria.feature.health.sleep.viewModel.SleepMusicListViewModel

class SleepMusicListFragment : BaseFragment<SleepMusicListViewModel, FragmentSleepMusicListBinding>() {
    override fun initViews(savedInstanceState: Bundle?) {
        with(mBinding.recyclerView) {
            adapter = SleepMusicAdapter().apply {
                setOnItemClickListener { adapter, view, position -> toActivity(position, false) }
                // Only ivPlay child clicks count, and they pass isStartPlay = true. Other child
                // views do nothing.
                setOnItemChildClickListener { adapter, view, position -> if (view.id == R.id.ivPlay) toActivity(position, true) }
            }
        }
    }

    private fun toActivity(position: Int, isStartPlay: Boolean) {
        with(mBinding.recyclerView.adapter as SleepMusicAdapter) {
            val data = getItem(position)
            startActivity(Intent(this@SleepMusicListFragment.context, if (data.memberEnable == 1 && !UserDao.isVip()) BreathMusicExplainActivity::class.java else BreathMusicActivity::class.java).putExtra("id", data.id).putExtra("param_1", isStartPlay))
        }
    }

    override fun initData() {
        super.initData()
        // Bundle.getInt returns 0 for an absent key, so -1 applies only when there is no arguments
        // bundle at all.
        val musicCategoryId = arguments?.getInt("musicCategoryId") ?: -1
        val typeId = arguments?.getInt("typeId") ?: -1

        mViewModel.getMusicData(1, musicCategoryId, typeId)
    }

    override fun addObserve() {
        mViewModel.musicLiveData.observe(this@SleepMusicListFragment) {
            with(mBinding.recyclerView.adapter as SleepMusicAdapter) {
                if (it.isNullOrEmpty()) {
                    // Inflated with attachToRoot false so the adapter can attach it. Its height is
                    // the window height minus the status bar minus 148dp. For example, 2400 − 80 −
                    // 444 (148dp at density 3) gives 1876 px.
                    val emptyView = layoutInflater.inflate(R.layout.layout_sleep_music_empty_view, mBinding.recyclerView as ViewGroup, false)
                    emptyView.layoutParams.apply {
                        height = UIHelper.getWindowHeight(mContext) - UIHelper.getStatusBarHeight() - UIHelper.dp2px(148f).toInt()
                    }
                    setEmptyView(emptyView)
                    // Clears any earlier items, leaving the empty view set just above to fill the
                    // list.
                    setList(null)
                } else {
                    setList(it)
                }
            }
        }
    }
}
