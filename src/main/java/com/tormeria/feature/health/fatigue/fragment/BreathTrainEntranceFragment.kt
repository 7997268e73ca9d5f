/*
 * Builds the breath-training entrance page from three horizontal lists: collected music,
 * breath-training courses and breath music, each with its own "more" link. initViews installs the
 * adapters and click handlers. addObserve then routes each ViewModel LiveData into a show method,
 * which fills the matching adapter or hides the section when the list is empty. Training and music
 * data are requested in lazyLoadData, while collected items are requested again on every onResume.
 * Member-only music opens an explanation page instead of the music page for users who are not VIP.
 */
package com.tormeria.feature.health.fatigue.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.R
import com.tormeria.feature.health.databinding.FragmentBreathTrainEntranceBinding
import com.tormeria.feature.health.fatigue.activity.BreathMusicActivity
import com.tormeria.feature.health.fatigue.activity.BreathMusicExplainActivity
import com.tormeria.feature.health.fatigue.activity.BreathTrainConfigActivity
import com.tormeria.feature.health.fatigue.activity.BreathTrainListActivity
import com.tormeria.feature.health.fatigue.adapter.BreathTrainSAdapter
import com.tormeria.feature.health.fatigue.adapter.FatigueBreathCollectAdapter
import com.tormeria.feature.health.fatigue.adapter.FatigueBreathTrainAdapter
import com.tormeria.feature.health.fatigue.viewModel.BreathTrainEntranceViewModel

class BreathTrainEntranceFragment :
    BaseFragment<BreathTrainEntranceViewModel, FragmentBreathTrainEntranceBinding>() {

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        // Both "more" links open the /health/sleepMusic route with the same "from" value. Only
        // param_1 differs: it is 2 here and 1 for breath music.
        mBinding.tvCollectMore.setOnClickListener {
            Navigator.start(
                mContext, "/health/sleepMusic",
                Bundle().apply {
                    putInt("param_1", 2)
                    putInt("from", 8)
                })
        }
        //我的收藏
        mBinding.recyclerView01.layoutManager =
            LinearLayoutManager(mBinding.recyclerView01.context, RecyclerView.HORIZONTAL, false)
        val collectAdapter = FatigueBreathCollectAdapter().apply {
            // A row tap passes isStartPlay false to toActivity, while a tap on ivPlay passes true.
            this.setOnItemClickListener { _, _, position ->
                toActivity(position, false)
            }
            this.setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.ivPlay) {
                    toActivity(position, true)
                }
            }
        }
        mBinding.recyclerView01.adapter = collectAdapter

        //呼吸训练
        mBinding.tvBreathingTrainingMore.setOnClickListener {
            startActivity(Intent(context, BreathTrainListActivity::class.java))
            // The page event is sent after the list activity has been started.
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_BREATHE_TRAIN_COURSE)
        }
        mBinding.recyclerView02.layoutManager =
            LinearLayoutManager(mBinding.recyclerView02.context, RecyclerView.HORIZONTAL, false)
        val sAdapter = BreathTrainSAdapter().apply {
            // The clicked item is cast to BreathingTrainBean, and its id is passed as the "id"
            // extra to the training config page.
            this.setOnItemClickListener { adapter, _, position ->
                val uiBean = adapter.getItem(position) as BasicResponse.BreathingTrainBean
                context.startActivity(
                    Intent(context, BreathTrainConfigActivity::class.java)
                        .putExtra("id", uiBean.id)
                )
            }
        }
        mBinding.recyclerView02.adapter = sAdapter

        //呼吸音乐
        mBinding.tvBreathMusicMore.setOnClickListener {
            Navigator.start(
                mContext, "/health/sleepMusic",
                Bundle().apply {
                    putInt("param_1", 1)
                    putInt("from", 8)
                })
            PageEventManager.get().onEventMessage(PageEventConstants.EVENT_HOME_SOOTHING_MUSIC)
        }
        mBinding.recyclerView03.layoutManager =
            LinearLayoutManager(mBinding.recyclerView03.context, RecyclerView.HORIZONTAL, false)
        val musicAdapter = FatigueBreathTrainAdapter().apply {
            // Member-only music (memberEnable 1) opens the explanation page when the stored user's
            // isVip is 0. Every other case opens the music page directly. In both cases the item's
            // id is sent as the "id" extra.
            this.setOnItemClickListener { adapter, _, position ->
                val uiBean = adapter.getItem(position) as BasicResponse.MusicItemBean
                val intent = Intent(
                    context,
                    if (UserDao.getUser().isVip == 0 && uiBean.memberEnable == 1)
                        BreathMusicExplainActivity::class.java
                    else
                        BreathMusicActivity::class.java
                )
                    .putExtra("id", uiBean.id)
                startActivity(intent)
            }
        }
        mBinding.recyclerView03.adapter = musicAdapter
    }

    /**
     * Observers are tied to the fragment's lifecycle. Each show method casts the RecyclerView's
     * adapter, so initViews must have installed it before any data arrives.
     */
    override fun addObserve() {
        mViewModel.collectLiveData.observe(this) {
            showCollectView(it)
        }
        mViewModel.trainLiveData.observe(this) {
            showTrainingView(it)
        }
        mViewModel.musicLiveData.observe(this) {
            showMusicView(it)
        }
    }


    override fun lazyLoadData() {
        mViewModel.getTrainData(1)
        mViewModel.getMusicData()
    }

    override fun onResume() {
        super.onResume()
        // Collected items are fetched on each resume, so returning from the music page refetches
        // the list.
        mViewModel.getCollectData()
    }

    /**
     * 收藏列表
     */
    private fun showCollectView(data: List<BasicResponse.MusicItemBean>) {
        // An empty list hides both the "more" link and the list with GONE. A non-empty list shows
        // both and replaces the adapter's items through setList.
        if (data.isNotEmpty()) {
            mBinding.tvCollectMore.visibility = View.VISIBLE
            mBinding.recyclerView01.visibility = View.VISIBLE
            (mBinding.recyclerView01.adapter as FatigueBreathCollectAdapter).setList(data)
        } else {
            mBinding.tvCollectMore.visibility = View.GONE
            mBinding.recyclerView01.visibility = View.GONE
        }
    }

    /**
     * 呼吸训练列表
     */
    private fun showTrainingView(data: List<BasicResponse.BreathingTrainBean>) {
        // Uses the same show-or-hide rule as the collect section.
        if (data.isNotEmpty()) {
            mBinding.tvBreathingTrainingMore.visibility = View.VISIBLE
            mBinding.recyclerView02.visibility = View.VISIBLE
            (mBinding.recyclerView02.adapter as BreathTrainSAdapter).setList(data)
        } else {
            mBinding.tvBreathingTrainingMore.visibility = View.GONE
            mBinding.recyclerView02.visibility = View.GONE
        }
    }

    /**
     * 呼吸音乐
     */
    private fun showMusicView(data: List<BasicResponse.MusicItemBean>) {
        // Uses the same show-or-hide rule as the collect section.
        if (data.isNotEmpty()) {
            mBinding.tvBreathMusicMore.visibility = View.VISIBLE
            mBinding.recyclerView03.visibility = View.VISIBLE
            (mBinding.recyclerView03.adapter as FatigueBreathTrainAdapter).setList(data)
        } else {
            mBinding.tvBreathMusicMore.visibility = View.GONE
            mBinding.recyclerView03.visibility = View.GONE
        }
    }

    /**
     * 跳转呼吸音乐页
     */
    private fun toActivity(position: Int, isStartPlay: Boolean) {
        // Position indexes the collect adapter's current items, so it must match the list last
        // passed to setList.
        val uiBean =
            (mBinding.recyclerView01.adapter as FatigueBreathCollectAdapter).getItem(
                position
            )
        // memberEnable 1 with a non-VIP user opens the explanation page; otherwise the music page
        // opens. Both pages receive the item id and isStartPlay as "param_1".
        startActivity(
            Intent(
                context, if (uiBean.memberEnable == 1 && !UserDao.isVip())
                    BreathMusicExplainActivity::class.java
                else
                    BreathMusicActivity::class.java
            ).putExtra(
                "id",
                uiBean.id
            ).putExtra(
                "param_1",
                isStartPlay
            )
        )
    }
}
