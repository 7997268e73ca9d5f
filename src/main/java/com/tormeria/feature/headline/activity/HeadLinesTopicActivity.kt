/*
 * Shows a one-column list of health topics and a mini player bar that mirrors the shared
 * HeadLinePlayManager. loadData asks the view model for topics, and addObserve passes each emitted
 * list to showData, which fills the adapter and opens HeadLinesTopicMenuActivity for the tapped
 * topic. The bar's buttons drive the shared player. The listener registered in initViews updates
 * the bar's text, icon and progress until onDestroy unregisters it. onResume decides from the
 * player's current state whether the bar is visible.
 */
package com.tormeria.feature.headline.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.network.entity.healthGuidelines.TopicArticleBean
import com.tormeria.commponent.Navigator
import com.tormeria.feature.headline.HeadLineViewModel
import com.tormeria.feature.headline.R
import com.tormeria.feature.headline.adpter.TopicListMoreAdapter
import com.tormeria.feature.headline.databinding.ActivityHeadlinesTopicBinding
import com.tormeria.feature.headline.dialog.HeadLinesAlbumDialog
import com.tormeria.module.play.HeadLinePlayManager
import com.tormeria.module.play.MusicPlayListener

class HeadLinesTopicActivity : BaseActivity<HeadLineViewModel, ActivityHeadlinesTopicBinding>() {

    private var adapter = TopicListMoreAdapter()

    override fun addObserve() {
        mViewModel.toPicLiveData.observe(this) { data->
            showData(data)
        }
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getHealthTopic()
    }

    override fun initViews() {
        mBinding.mTopBar.setCallBack {
            onBackPressed()
        }
        // A GridLayoutManager with a span count of 1 lays the topics out as a single vertical
        // column.
        mBinding.rvTopic.layoutManager = GridLayoutManager(context, 1, GridLayoutManager.VERTICAL, false)
        mBinding.rvTopic.adapter = adapter
        initPlayControl()
        HeadLinePlayManager.registerProgressListener(listener)
    }

    private fun showData(topicArticleBean: List<TopicArticleBean>) {
        // An empty result returns early, so the adapter keeps the items and click listener it
        // already had.
        if (CollectionUtils.isEmpty(topicArticleBean)) {
            return
        }
        adapter.setNewInstance(topicArticleBean.toMutableList())
        // The click reads adapter.data when the tap happens, so the position is resolved against
        // whatever list is set at that moment.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putLong("topicId", adapter.data[position].id)
            Navigator.start(context, HeadLinesTopicMenuActivity::class.java, bundle)
        }
    }

    private fun initPlayControl() {
        mBinding.llPlayControl.root.setOnClickListener {
            // Tapping the bar does nothing when no headline is playing. Otherwise the play screen
            // gets the playing headline and the manager's own topicId, not a topic chosen on this
            // screen.
            val playModel = HeadLinePlayManager.getPlayingHeadline() ?: return@setOnClickListener
            val bundle = Bundle()
            bundle.putParcelable("headLine", playModel)
            bundle.putLong("topicId", HeadLinePlayManager.topicId)
            Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
        }
        // The bar is hidden here directly, because onResume is the only other place that changes
        // its visibility.
        mBinding.llPlayControl.ivPlayDel.setOnClickListener {
            mBinding.llPlayControl.root.visibility = View.GONE
            HeadLinePlayManager.finishPlay()
        }
        mBinding.llPlayControl.flPlayState.setOnClickListener {
            HeadLinePlayManager.playPause()
        }
        mBinding.llPlayControl.ivPlayList.setOnClickListener {
            val musicAlbumListDialog = HeadLinesAlbumDialog(HeadLinePlayManager.getPlayList())
            musicAlbumListDialog.show(supportFragmentManager, "HealthAlbumListDialog")
        }
    }

    private val listener = object : MusicPlayListener {
        override fun onPrepared() {

        }

        override fun onCompletion() {

        }

        override fun onProgressChange(currentProgress: Int, duration: Int) {
            // A duration of 0 would make the division below throw, so that update is skipped.
            if (duration == 0) return
            // Multiplying before dividing keeps an integer percentage. For example, 45000 of
            // 180000 gives 4500000 / 180000 = 25, whereas dividing first would give 0.
            val progress = currentProgress * 100 / duration
            refreshPlayProgress(progress)
        }

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            // State changes are ignored while the manager reports no playing headline.
            val playModel = HeadLinePlayManager.getPlayingHeadline() ?: return
            refreshPlay(playModel, isPlay)
        }
    }

    private fun refreshPlay(bean: HeadLinesBean, isPlay: Boolean) {
        mBinding.llPlayControl.tvTopicTitle.text = bean.title
        mBinding.llPlayControl.tvTopicDec.text = bean.description
        Glide.with(context).load(bean.icon).into(mBinding.llPlayControl.ivTopicPc)
        if (isPlay) {
            mBinding.llPlayControl.ivPlayVideo.setImageResource(R.drawable.ic_headlines_state_play)
        } else {
            mBinding.llPlayControl.ivPlayVideo.setImageResource(R.drawable.ic_headlines_state_stop)
        }
    }

    private fun refreshPlayProgress(progress: Int) {
        mBinding.llPlayControl.playProgress.progress = progress
    }

    override fun onResume() {
        super.onResume()
        // The !! expects a playing headline whenever isPlaying() is true, and it throws if that
        // headline is null.
        if (HeadLinePlayManager.isPlaying()) {
            mBinding.llPlayControl.root.visibility = View.VISIBLE
            val bean = HeadLinePlayManager.getPlayingHeadline()!!
            refreshPlay(bean, true)
        } else {
            mBinding.llPlayControl.root.visibility = View.GONE
        }
        // Every row is rebound on each resume.
        mBinding.rvTopic.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the registration in initViews, so the manager stops calling back into
        // this finished screen.
        HeadLinePlayManager.unregisterProgressListener(listener)
    }

}
