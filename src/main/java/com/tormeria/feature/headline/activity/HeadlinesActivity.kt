/*
 * Shows the headline home screen: a featured headline card, a horizontal row of departments, a
 * horizontal row of topics and a mini player bar. loadData asks the view model for the three data
 * sets, and addObserve sends each LiveData to its own show method, which binds it to the layout.
 * The player bar reads its state from HeadLinePlayManager: onResume decides whether the bar is
 * visible, and a progress listener updates it between initViews and onDestroy. Every path to the
 * player screen passes the headline as the parcelable "headLine", and some paths also pass a
 * "topicId".
 */
package com.tormeria.feature.headline.activity

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.ScreenUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.network.entity.healthGuidelines.DepartmentBean
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.network.entity.healthGuidelines.TopicArticleBean
import com.tormeria.commonui.dialog.HomeTopDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.headline.HeadLineViewModel
import com.tormeria.feature.headline.R
import com.tormeria.feature.headline.adpter.DepartmentAdapter
import com.tormeria.feature.headline.adpter.SpecialTopicAdapter
import com.tormeria.feature.headline.databinding.ActivityHeadlinesBinding
import com.tormeria.feature.headline.dialog.HeadLinesAlbumDialog
import com.tormeria.feature.headline.utils.NumberConvertUtil
import com.tormeria.module.play.HeadLinePlayManager
import com.tormeria.module.play.MusicPlayListener

class HeadlinesActivity :
    BaseActivity<HeadLineViewModel, ActivityHeadlinesBinding>() {

    override fun initViews() {
        mBinding.mTopBar.setCallBack { onBackPressed() }
        mBinding.llHealthTopicMore.setOnClickListener {
            Navigator.start(context, HeadLinesTopicActivity::class.java)
        }
        mBinding.mTopBar.ivMenu.setOnClickListener {
            showMenuDialog()
        }
        // The click handlers are set up once here, so later calls to refreshPlay only change the
        // bar's content.
        initPlayControl()
        // This must stay paired with the unregister in onDestroy, because the listener writes to
        // mBinding and must not stay registered after the activity is gone.
        HeadLinePlayManager.registerProgressListener(listener)
    }


    override fun loadData() {
        mViewModel.loadHeadlines()
        mViewModel.getDepartmentList()
        mViewModel.getTopicList()
    }

    override fun onResume() {
        super.onResume()
        val playModel = HeadLinePlayManager.getPlayingHeadline()
        // A headline that is paused or stopped hides the bar, even if the manager still holds it.
        if (HeadLinePlayManager.isPlaying() && playModel != null) {
            mBinding.llPlayControl.root.visibility = View.VISIBLE
            refreshPlay(playModel, true)
        } else {
            mBinding.llPlayControl.root.visibility = View.GONE
        }
        // Runs on every return to the foreground, not only on first open.
        ServiceManager.getHeadlineService().clearHeadlinesNotify()
    }

    override fun addObserve() {
        mViewModel.departmentLiveData.observe(this) { dataList ->
            showData(dataList)
        }
        mViewModel.guidelineContentLiveData.observe(this) { content ->
            showGuideLineContentData(content)
        }
        mViewModel.healthTopicLiveData.observe(this) {
            showHealthTopicData(it)
        }
    }

    private fun showHealthTopicData(data: List<TopicArticleBean>) {
        // An empty list hides the topic row and leaves any earlier adapter in place.
        if (CollectionUtils.isEmpty(data)) {
            mBinding.rvHealthTheme.visibility = View.GONE
            return
        }
        mBinding.rvHealthTheme.visibility = View.VISIBLE
        // Each emission builds a new adapter that replaces the previous one, so earlier scroll
        // position is not kept.
        val adapter = SpecialTopicAdapter(data.toMutableList())
        adapter.setListener(object : SpecialTopicAdapter.MyClickListener {
            // Opens the article list for that topic and records a page event for the click.
            override fun onClickMoreArticle(topicId: Long) {
                val bundle = Bundle()
                bundle.putLong("topicId", topicId)
                Navigator.start(context, HeadLinesTopicMenuActivity::class.java, bundle)
                PageEventManager.get().onEventMessage(PageEventConstants.POINTS_HEAD_LINES_02)
            }

            // The topic id goes with the headline so the player knows which topic the headline
            // belongs to.
            override fun onClickToPlay(topicId: Long, headline: HeadLinesBean) {
                val bundle = Bundle()
                bundle.putParcelable("headLine", headline)
                bundle.putLong("topicId", topicId)
                Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
            }

        })
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvHealthTheme.layoutManager = layoutManager
        mBinding.rvHealthTheme.adapter = adapter
    }

    private fun showGuideLineContentData(detailBean: HeadLinesBean) {
        mBinding.tvHeadTitle.text = detailBean.title
        mBinding.tvSubtitle.text = detailBean.author
        // Posting defers the text until after the view's pending layout pass.
        mBinding.tvContent.post {
            mBinding.tvContent.setText(detailBean.description, 2)
        }
        // The background image is requested at full screen width and applied to clBg when the
        // bitmap arrives.
        ImageUtil.loadBitmap(
            detailBean.backgroundImg,
            ScreenUtils.getScreenWidth(),
            188f
        ) {
            mBinding.clBg.background = ImageUtils.bitmap2Drawable(it)
        }
        // Integer division drops the remainder, so an audioTime of 150 shows "2" followed by the
        // unit string.
        val min = "${detailBean.audioTime / 60}${getString(R.string.home_fenzhong)}"
        mBinding.tvMin.text = min
        mBinding.tvNum.text = NumberConvertUtil.formatNum(detailBean.viewCount.toString(), false)
        // The card and the play button open the player with only the headline and no topicId.
        mBinding.cdLayout.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("headLine", detailBean)
            Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
        }
        mBinding.ivPlay.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("headLine", detailBean)
            Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
        }
    }

    private fun showData(departmentList: List<DepartmentBean>) {
        // A fresh adapter is set on every emission, as with the topic row.
        val adapter = DepartmentAdapter()
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        mBinding.rvSupportDepartments.layoutManager = layoutManager
        mBinding.rvSupportDepartments.adapter = adapter
        adapter.setList(departmentList)
    }

    private fun initPlayControl() {
        mBinding.llPlayControl.root.setOnClickListener {
            // Does nothing if the manager no longer has a playing headline.
            val playModel = HeadLinePlayManager.getPlayingHeadline() ?: return@setOnClickListener
            val bundle = Bundle()
            bundle.putParcelable("headLine", playModel)
            // The topic id is taken from the manager, not from this screen, so the player reopens
            // in the context it was started from.
            bundle.putLong("topicId", HeadLinePlayManager.topicId)
            Navigator.start(context, HeadLinesPlayActivity::class.java, bundle)
        }

        // The bar is hidden at once, without waiting for a play-state callback.
        mBinding.llPlayControl.ivPlayDel.setOnClickListener {
            mBinding.llPlayControl.root.visibility = View.GONE
            HeadLinePlayManager.finishPlay()
        }

        mBinding.llPlayControl.flPlayState.setOnClickListener {
            HeadLinePlayManager.playPause()
        }

        // The dialog receives the manager's current play list at the moment of the click.
        mBinding.llPlayControl.ivPlayList.setOnClickListener {
            HeadLinesAlbumDialog(
                HeadLinePlayManager.getPlayList()
            ).show(supportFragmentManager, "HealthAlbumListDialog")
        }
    }

    fun showMenuDialog() {
        // The menu has a single entry at position 0, so only that position is handled.
        val mlist: MutableList<HomeTopDialog.MenuBean> = ArrayList()
        mlist.add(HomeTopDialog.MenuBean(getString(R.string.setting_shezhi), 0))
        val dialog = HomeTopDialog(context, mlist) { position ->
            if (position == 0) {
                toJumpSetting()
            }
        }
        dialog.showMenuDialog()
    }

    /***
     * 进入听脑设置页
     */
    private fun toJumpSetting() {
        Navigator.start(context, HeadLinesSettingActivity::class.java)
    }

    private val listener = object : MusicPlayListener {
        override fun onProgressChange(progress: Int, total: Int) {
            if (total != 0) {
                // Progress becomes a whole percentage; for example, 45 of 180 gives 25. A total of
                // 0 is skipped so the division never runs.
                val temp = progress * 100 / total
                refreshPlayProgress(temp)
            }
        }

        override fun onPrepared() {}
        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            // Callbacks that arrive when no headline is playing are ignored, and the musicId
            // argument is not used.
            val playModel = HeadLinePlayManager.getPlayingHeadline() ?: return
            refreshPlay(playModel, isPlay)
        }

        override fun onCompletion() {}
    }

    private fun refreshPlay(healthNeedleBean: HeadLinesBean, isPlay: Boolean) {
        mBinding.llPlayControl.tvTopicTitle.text = healthNeedleBean.title
        mBinding.llPlayControl.tvTopicDec.text = healthNeedleBean.description
        Glide.with(context).load(healthNeedleBean.icon).into(mBinding.llPlayControl.ivTopicPc)
        // The icon reflects isPlay as passed in, not a fresh query to the manager.
        mBinding.llPlayControl.ivPlayVideo.setImageResource(if (isPlay) R.drawable.ic_headlines_state_play else R.drawable.ic_headlines_state_stop)
    }

    private fun refreshPlayProgress(progress: Int) {
        mBinding.llPlayControl.playProgress.progress = progress
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener registered in initViews.
        HeadLinePlayManager.unregisterProgressListener(listener)
    }

}
