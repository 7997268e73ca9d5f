/*
 * Lets the user listen to breathing sounds from a paged list and return one of them to the caller.
 * Tapping a row plays it through MusicPlayManager, whose play-state callbacks update the row at
 * clickPos. The menu button then returns that row's item as the "bean" extra. The listener is
 * registered in initViews, and onDestroy ends playback and removes it. Paging works as in the
 * course list: refresh and load-more set pageNum and reload, and the observer appends or replaces.
 */
package com.tormeria.feature.health.fatigue.activity

import android.content.Intent

import androidx.recyclerview.widget.SimpleItemAnimator

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.tormeria.common.base.BaseActivity
import com.tormeria.commonui.MyTitleBar
import com.tormeria.feature.health.databinding.ActivityBreathTrainSonundSelectBinding
import com.tormeria.feature.health.fatigue.adapter.BreathTrainSoundAdapter
import com.tormeria.feature.health.fatigue.viewModel.BreathTrainViewModel
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity

class BreathTrainSoundSelectActivity : BaseActivity<BreathTrainViewModel, ActivityBreathTrainSonundSelectBinding>() {
    private var pageNum = 1
    /**
     * Position of the last tapped row, or -1 before any tap. It marks both the row whose play
     * state is shown and the item that is returned.
     */
    private var clickPos = -1
    private val musicPlayListener = object : MusicPlayListener {
        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            val adapter = mBinding.recyclerView.adapter as BreathTrainSoundAdapter
            // The musicId argument is not used, and the row at clickPos is the one updated.
            adapter.updatePlayState(clickPos, isPlay)
        }

        override fun onProgressChange(progress: Int, duration: Int) {
        }

        override fun onCompletion() {

        }

        override fun onPrepared() {

        }
    }

    override fun initViews() {
        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                // If no row was tapped, the screen closes without setting a result.
                if (clickPos != -1) {
                    val item = (mBinding.recyclerView.adapter as BreathTrainSoundAdapter).getItem(clickPos)
                    setResult(RESULT_OK, Intent().putExtra("bean", item))
                }
                finish()
            }
        })

        mBinding.smartRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageNum = 1
                initData()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                pageNum++
                initData()
            }
        })

        mBinding.recyclerView.let {
            it.adapter = BreathTrainSoundAdapter().apply {
                setOnItemClickListener { _, _, position ->
                    val item = getItem(position)
                    // A different row starts a one-item playlist for that sound, and tapping the
                    // same row again toggles between play and pause.
                    if (clickPos != position) {
                        val data = ArrayList<MusicEntity>()
                        data.add(MusicEntity(item.id, item.filePath, item.name, item.cover, null))
                        MusicPlayManager.startPlay(data, item.id, -1L)
                    }else{
                        MusicPlayManager.playPause()
                    }
                    clickPos = position
                }
            }
            (it.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        }

        MusicPlayManager.registerProgressListener(musicPlayListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        MusicPlayManager.finishPlay()
        MusicPlayManager.unregisterProgressListener(musicPlayListener)
    }

    override fun initData() {
        mViewModel.reqSoundData(pageNum)
    }

    override fun addObserve() {
        mViewModel.getReqSoundLiveData().observe(this) {
            val adapter = mBinding.recyclerView.adapter as BreathTrainSoundAdapter
            if (mBinding.smartRefreshLayout.isLoading) {
                if (!it.isNullOrEmpty()) {
                    adapter.addData(it)
                    mBinding.smartRefreshLayout.finishLoadMore()
                } else {
                    mBinding.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                // Unlike load-more, a refresh replaces the list with whatever arrived, even an
                // empty list.
                adapter.setList(it)
                mBinding.smartRefreshLayout.finishRefresh()
            }
        }
    }
}
