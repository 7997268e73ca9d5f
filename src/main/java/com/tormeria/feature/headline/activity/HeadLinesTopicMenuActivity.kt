/*
 * Shows one topic's header and article list for the topicId passed in the launching intent,
 * together with the same mini player bar. loadData requests headlines for that id, and the
 * observer hands the result to showArticleList. That method stores the result in bean, fills the
 * header and cover, and builds a new ArticleListAdapter whose play callback and row clicks both
 * open HeadLinesPlayActivity with the article and this topicId. A scroll listener switches the
 * title bar between a transparent style and a white style at 250 pixels of scroll. The player
 * listener stays registered from initViews until onDestroy.
 */
package com.tormeria.feature.headline.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.network.entity.healthGuidelines.TopicListBean
import com.tormeria.commponent.Navigator
import com.tormeria.feature.headline.HeadLineViewModel
import com.tormeria.feature.headline.R
import com.tormeria.feature.headline.adpter.ArticleListAdapter
import com.tormeria.feature.headline.databinding.ActivityHeadlinesTopicMenuBinding
import com.tormeria.feature.headline.dialog.HeadLinesAlbumDialog
import com.tormeria.module.play.HeadLinePlayManager
import com.tormeria.module.play.MusicPlayListener

class HeadLinesTopicMenuActivity : BaseActivity<HeadLineViewModel, ActivityHeadlinesTopicMenuBinding>() {

    /**
     * True while the white, scrolled title style is applied. It lets each style change run only
     * when the 250 threshold is crossed, not on every scroll event.
     */
    private var isShow = false

    /**
     * Holds the last non-empty topic shown. It stays null until the first such result, and the
     * scroll listener uses it to restore the cover.
     */
    private var bean: TopicListBean? = null

    private var topicId : Long = 0
    override fun initViews() {
        setStatusBarColor(false)
        // A missing extra yields 0, and loadData then requests headlines for id 0.
        topicId = intent.getLongExtra("topicId", 0)
        mBinding.ivBack.setOnClickListener { onBackPressed() }
        mBinding.scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            LogUtils.i(TAG, "scrollY: $scrollY")
            // For example, scrolling from 100 to 300 while isShow is false applies the white style
            // once. A later event at 320 only sets isShow again. Dropping back to 100 reverses the
            // style.
            if (scrollY >= 250) {
                if (!isShow) {
                    setStatusBarColor(true)
                    mBinding.llTitle.setBackgroundColor(Color.WHITE)
                    mBinding.ivBack.setImageResource(com.tormeria.feature.headline.R.drawable.ic_back_black)
                    mBinding.tvTitleMenu.visibility = View.VISIBLE
                    // While the bar is white, the cover image is replaced by a plain white shape
                    // drawable.
                    mBinding.ivCover.setImageResource(R.drawable.shape_white_r8)
                }
                isShow = true
            } else {
                if (isShow) {
                    setStatusBarColor(false)
                    mBinding.llTitle.setBackgroundColor(Color.TRANSPARENT)
                    mBinding.ivBack.setImageResource(R.drawable.ic_back_white)
                    mBinding.tvTitleMenu.visibility = View.GONE
                    // If no topic has been shown yet, the cover keeps the white shape after
                    // scrolling back up.
                    bean?.apply {
                        // Restores the cover from backgroundImg, the same image showArticleList
                        // first loads.
                        Glide.with(context).load(backgroundImg).into(mBinding.ivCover)
                    }
                }
                isShow = false
            }
        })
        initPlayControl()
        HeadLinePlayManager.registerProgressListener(listener)
    }

    override fun loadData() {
        // This uses the topicId read from the intent in initViews.
        mViewModel.getHeadLines(topicId)
    }

    override fun initData() {
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.headlines.observe(this){ data->
            showArticleList(data)
        }
    }
    private fun showArticleList(topicListBean: TopicListBean) {
        // An empty article list returns before bean is assigned, so the header, the list and the
        // cover restored on scroll-back all stay as they were.
        if (CollectionUtils.isEmpty(topicListBean.articleList)) {
            return
        }
        bean = topicListBean
        mBinding.tvTitle.text = topicListBean.name
        mBinding.tvTitleMenu.text = topicListBean.name
        mBinding.tvDec.text = topicListBean.description
        Glide.with(context).load(topicListBean.backgroundImg).into(mBinding.ivCover)
        // Each result gets a new adapter over a mutable copy of articleList, replacing the one set
        // previously.
        val adapter = ArticleListAdapter(topicListBean.articleList.toMutableList())
        adapter.setListener(object : ArticleListAdapter.OnClickListener{
            // The headline may be null, and it is put into the bundle as received.
            override fun onToPlay(headline: HeadLinesBean?) {
                val bundle = Bundle()
                bundle.putParcelable("headLine", headline)
                bundle.putLong("topicId", topicId)
                Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
            }
        })
        // A row tap opens the same play screen as onToPlay, passing the tapped row's article.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putParcelable("headLine", adapter.data[position])
            bundle.putLong("topicId", topicId)
            Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
        }
        val manager = LinearLayoutManager(this).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        mBinding.rvArticle.layoutManager = manager
        mBinding.rvArticle.adapter = adapter
    }

    private fun initPlayControl() {
        mBinding.llPlayControl.root.setOnClickListener {
            val playModel = HeadLinePlayManager.getPlayingHeadline() ?: return@setOnClickListener
            val bundle = Bundle()
            bundle.putParcelable("headLine", playModel)
            // The bar opens the topic the manager is playing, which can differ from this screen's
            // topicId.
            bundle.putLong("topicId", HeadLinePlayManager.topicId)
            Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
        }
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
            // A duration of 0 would make the division throw, so that update is skipped.
            if (duration == 0) return
            // Gives an integer percentage. For example, 30000 of 120000 gives 3000000 / 120000 =
            // 25.
            val progress = currentProgress * 100 / duration
            refreshPlayProgress(progress)
        }

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            // State changes are ignored while the manager has no playing headline.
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
        if (HeadLinePlayManager.isPlaying()) {
            mBinding.llPlayControl.root.visibility = View.VISIBLE
            // viewPlace is shown and hidden together with the player bar.
            mBinding.viewPlace.visibility = View.VISIBLE
            // The !! expects a playing headline whenever isPlaying() is true, and it throws
            // otherwise.
            val bean = HeadLinePlayManager.getPlayingHeadline()!!
            refreshPlay(bean, true)
        } else {
            mBinding.llPlayControl.root.visibility = View.GONE
            mBinding.viewPlace.visibility = View.GONE
        }
        // The safe call skips the refresh until showArticleList has set an adapter.
        mBinding.rvArticle.adapter?.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // This removes the listener added in initViews, so playback events no longer reach this
        // finished screen.
        HeadLinePlayManager.unregisterProgressListener(listener)
    }
}
