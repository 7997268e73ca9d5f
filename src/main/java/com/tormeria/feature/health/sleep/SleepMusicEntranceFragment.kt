/*
 * Builds a sleep-music home screen with three horizontal rows: the user's collected tracks and two
 * music groups loaded from the view model. lazyLoadData requests both music groups, while onResume
 * requests the collected row again each time the fragment resumes. addObserve routes each LiveData
 * to its own show method, and each show method hides its row and 'more' link together when the
 * data is null or empty. A tap on any item opens BreathMusicExplainActivity when the track has
 * memberEnable == 1 and UserDao.isVip() is false, and BreathMusicActivity otherwise.
 */
package com.tormeria.feature.health.sleep

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.BasicResponse.MusicItemBean
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.FragmentSleepMusicEntranceBinding
import com.tormeria.feature.health.fatigue.activity.BreathMusicActivity
import com.tormeria.feature.health.fatigue.activity.BreathMusicExplainActivity
import com.tormeria.feature.health.fatigue.adapter.FatigueBreathCollectAdapter
import com.tormeria.feature.health.fatigue.adapter.FatigueBreathTrainAdapter
import com.tormeria.feature.health.sleep.viewModel.SleepMusicEntranceViewModel

class SleepMusicEntranceFragment : BaseFragment<SleepMusicEntranceViewModel, FragmentSleepMusicEntranceBinding>() {
    override fun lazyLoadData() {
        mViewModel.getMusicData()
        mViewModel.getMusicData2()
    }

    override fun onResume() {
        super.onResume()
        // Kept here rather than in lazyLoadData so the collected row is refreshed each time the
        // fragment returns to the foreground, not just on first load.
        mViewModel.getCollectData()
    }

    /**
     * Opens the screen for the collected item at position, passing its id and isStartPlay as extra
     * "param_1". isStartPlay is true only for a tap on the play icon. For example, an item with
     * memberEnable 1 and a non-VIP user opens BreathMusicExplainActivity, and memberEnable 0 opens
     * BreathMusicActivity.
     */
    private fun toActivity(position: Int, isStartPlay: Boolean) {
        // The cast holds only because initViews installs a FatigueBreathCollectAdapter on
        // recyclerView01, so initViews must run before any click reaches here.
        with (mBinding.recyclerView01.adapter as FatigueBreathCollectAdapter) {
            val data = getItem(position)
            startActivity(Intent(this@SleepMusicEntranceFragment.context, if (data.memberEnable == 1 && !UserDao.isVip()) BreathMusicExplainActivity::class.java else BreathMusicActivity::class.java).putExtra("id", data.id).putExtra("param_1", isStartPlay))
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)

        mBinding.apply {
            tvCollectMore.setOnClickListener {
                // All three 'more' links use the same route with from = 2. They differ only in
                // param_1, which is 2 here, 1 for tvMore02 and 0 for tvMore03.
                Navigator.start(mContext, "/health/sleepMusic", bundleOf(
                    "param_1" to 2,
                    "from" to 2,
                ))
            }

            with(recyclerView01) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = FatigueBreathCollectAdapter().apply {
                    setOnItemClickListener { adapter, view, position -> toActivity(position, false) }
                    // Child clicks act only when the clicked view is ivPlay, which opens the
                    // screen with param_1 = true. Clicks on any other child view are ignored.
                    setOnItemChildClickListener { adapter, view, position -> if (view.id == R.id.ivPlay) toActivity(position, true) }
                }
            }

            tvMore02.setOnClickListener {
                Navigator.start(mContext, "/health/sleepMusic", bundleOf(
                    "param_1" to 1,
                    "from" to 2,
                ))
                // Only tvMore02 and tvMore03 report a page event. The collected 'more' link sends
                // none.
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_SOOTHING_MUSIC)
            }

            with(recyclerView02) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = FatigueBreathTrainAdapter().apply {
                    setOnItemClickListener { adapter, view, position ->
                        with (adapter.getItem(position) as MusicItemBean) {
                            context.startActivity(Intent(context,  if (memberEnable == 1 && !UserDao.isVip()) BreathMusicExplainActivity::class.java else BreathMusicActivity::class.java).putExtra("id", id))
                        }
                    }
                }
            }

            tvMore03.setOnClickListener {
                Navigator.start(mContext, "/health/sleepMusic", bundleOf(
                    "param_1" to 0,
                    "from" to 2,
                ))
                PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_WHITE_NOISE)
            }
            with(recyclerView03) {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = FatigueBreathTrainAdapter().apply {
                    setOnItemClickListener { adapter, view, position ->
                        with (adapter.getItem(position) as MusicItemBean) {
                            context.startActivity(Intent(context,  if (memberEnable == 1 && !UserDao.isVip()) BreathMusicExplainActivity::class.java else BreathMusicActivity::class.java).putExtra("id", id))
                        }
                    }
                }
            }
        }
    }

    override fun addObserve() {
        with (mViewModel) {
            // Each observer uses the fragment as its lifecycle owner, so LiveData drops it when
            // the fragment is destroyed.
            collectLiveData.observe(this@SleepMusicEntranceFragment) { showCollectView(it) }
            musicLiveData.observe(this@SleepMusicEntranceFragment) { showMusicView(it) }
            musicLiveData2.observe(this@SleepMusicEntranceFragment) { showMusicView2(it) }
        }
    }

    /**
     * Treats the collected row as one unit. Null or empty data hides both the link and the list
     * but leaves the adapter's previous items in place. Any other data makes both visible and
     * replaces the adapter contents.
     */
    private fun showCollectView(data: List<MusicItemBean>?) {
        if (data.isNullOrEmpty()) {
            mBinding.tvCollectMore.visibility = View.GONE
            mBinding.recyclerView01.visibility = View.GONE
        } else {
            mBinding.tvCollectMore.visibility = View.VISIBLE
            mBinding.recyclerView01.visibility = View.VISIBLE
            with(mBinding.recyclerView01.adapter as FatigueBreathCollectAdapter) {
                setList(data)
            }
        }
    }

    /**
     * Applies the same show-or-hide rule as showCollectView, for tvMore02 and recyclerView02.
     */
    private fun showMusicView(list: List<MusicItemBean>?) {
        if (list.isNullOrEmpty()) {
            mBinding.tvMore02.visibility = View.GONE
            mBinding.recyclerView02.visibility = View.GONE
        } else {
            mBinding.tvMore02.visibility = View.VISIBLE
            mBinding.recyclerView02.visibility = View.VISIBLE
            with(mBinding.recyclerView02.adapter as FatigueBreathTrainAdapter) {
                setList(list)
            }
        }
    }

    /**
     * Applies the same show-or-hide rule, for tvMore03 and recyclerView03, fed by musicLiveData2.
     */
    private fun showMusicView2(list: List<MusicItemBean>?) {
        if (list.isNullOrEmpty()) {
            mBinding.tvMore03.visibility = View.GONE
            mBinding.recyclerView03.visibility = View.GONE
        } else {
            mBinding.tvMore03.visibility = View.VISIBLE
            mBinding.recyclerView03.visibility = View.VISIBLE
            with(mBinding.recyclerView03.adapter as FatigueBreathTrainAdapter) {
                setList(list)
            }
        }
    }
}
