/*
 * Plays the audio of a topic's headlines and shows the current item in two tabs: a description tab
 * and a manuscript tab. The first item and the topic id come from the intent. loadData asks the
 * view model for the topic's article list, and the observer fills playList and calls play(false),
 * which starts HeadLinePlayManager on that list unless the manager is already on the same item.
 * The registered listener then drives the play button and the seek bar. When playback moves to
 * another item, it replaces headLine, reloads the blurred background and pushes the new item into
 * both fragments. initViews needs headLine already set, because it dereferences it with !!.
 */
package com.tormeria.feature.headline.activity

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.ImageUtils
import com.google.android.material.tabs.TabLayoutMediator
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.common.network.entity.healthGuidelines.TopicListBean
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.Navigator
import com.tormeria.feature.headline.HeadLineViewModel
import com.tormeria.feature.headline.R
import com.tormeria.feature.headline.databinding.ActivityHeadlinesPalyBinding
import com.tormeria.feature.headline.dialog.HeadLinesAlbumDialog
import com.tormeria.feature.headline.fragment.BaseHeadLinesFragment
import com.tormeria.feature.headline.fragment.HeadLinesContentFragment
import com.tormeria.feature.headline.fragment.HeadLinesDescFragment
import com.tormeria.feature.headline.utils.NumberConvertUtil
import com.tormeria.module.play.HeadLinePlayManager
import com.tormeria.module.play.MusicPlayListener

/*
 * 头条播放页面
 */
class HeadLinesPlayActivity :
    BaseActivity<HeadLineViewModel, ActivityHeadlinesPalyBinding>() {
    /**
     * The item shown on the page. The listener replaces it whenever the manager plays a different
     * item, so it can drift from the intent's value.
     */
    private var headLine: HeadLinesBean? = null
    /**
     * Stays 0 when the intent has no "topicId". It is passed both to getHeadLines and to
     * startPlay.
     */
    private var topicId: Long = 0
    /**
     * Index 0 is the description fragment (sound tab) and index 1 is the content fragment
     * (manuscript tab). The tab labels in the mediator and switchContent's index 1 depend on this
     * order.
     */
    lateinit var fragments: Array<BaseHeadLinesFragment<*, *>>
    /**
     * Lets refreshView run showData in a later main-thread message instead of inline.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun initData() {
        headLine = intent.getParcelableExtra("headLine")
        topicId = intent.getLongExtra("topicId", 0)
    }

    /**
     * Reuses the existing fragments: it re-reads the extras and pushes the new item through
     * refreshView instead of rebuilding the pages.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        this.headLine = intent.getParcelableExtra<HeadLinesBean>("headLine")
        topicId = intent.getLongExtra("topicId", 0)
        // Throws if the new intent carries no "headLine" extra.
        refreshView(headLine!!)
        // Passes false so that an item the manager is already playing is left running rather than
        // toggled to pause.
        play(false)
    }

    override fun initViews() {
        mBinding.ivBack.setOnClickListener { this.finish() }
        // Draws the blurred cover behind the page before the tabs are built.
        loadBg(headLine!!)
        mBinding.ivShare.setOnClickListener {
            val bundle = Bundle()
            bundle.putParcelable("headLine", headLine)
            Navigator.start(context,HeadLinesShareActivity::class.java,bundle)
        }
        // The description fragment goes first and the content fragment second. Each gets its own
        // Bundle holding the same headLine.
        val contentFragment = HeadLinesDescFragment()
        val args = Bundle()
        args.putParcelable("headLine", this.headLine)
        contentFragment.arguments = args
        val titleFragment = HeadLinesContentFragment()
        val args1 = Bundle()
        args1.putParcelable("headLine", this.headLine)
        titleFragment.arguments = args1
        fragments = arrayOf(contentFragment, titleFragment)

        // A limit of 2 with two pages means both pages are created up front, not only the visible
        // one.
        mBinding.healthViewpager.offscreenPageLimit = 2
        // With swiping off, the pages change only through the tabs or switchContent.
        mBinding.healthViewpager.isUserInputEnabled = false //禁止滑动
        // createFragment returns the instances prebuilt in fragments rather than new ones, so the
        // objects that refreshView calls showData on are the ones the pager shows.
        mBinding.healthViewpager.adapter = object : FragmentStateAdapter(this) {
            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }

            override fun getItemCount(): Int {
                return fragments.size
            }
        }
        // autoRefresh is true, so tabs are rebuilt if the adapter changes. smoothScroll is false,
        // so tapping a tab jumps to its page.
        val tabLayoutMediator = TabLayoutMediator(
            mBinding.healthTab, mBinding.healthViewpager,
            true, false
        ) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = getString(R.string.head_lines_sound)
                }

                1 -> {
                    tab.text = getString(R.string.head_lines_manuscript)
                }
            }
        }
        tabLayoutMediator.attach()
        mBinding.healthTab.tabRippleColor =  ColorStateList.valueOf(
            ContextCompat.getColor(context,R.color.transparent))

        // The dialog gets the live playList, which is still empty if the topic list has not
        // arrived yet.
        mBinding.ivSubjectLv.setOnClickListener {
            HeadLinesAlbumDialog(playList)
                .show(supportFragmentManager,"HealthAlbumListDialog")
        }

        initPlay()

        // Registered here and removed in onDestroy, so progress callbacks stop once the page is
        // gone.
        HeadLinePlayManager.registerProgressListener(listener)
        //通知栏跳转进来,这种情况与app都没死会出现内容与播放不一致,但是一开始不知道id所以进来不处理,如果有播放就销毁掉
        if(HeadLinePlayManager.isPlaying() && headLine!!.id != HeadLinePlayManager.getPlayMusicId()){
            // Stopping and zeroing the bar keeps another item's progress off this page. This
            // page's item then starts when the observer calls play(false).
            HeadLinePlayManager.finishPlay()
            mBinding.sbProgressRate.progress = 0
        }
    }

    private fun initPlay(){
        // 顺序/随机播放模式
        mBinding.ivPlayType.setOnClickListener { view: View? ->
            HeadLinePlayManager.switchPlayModel()
            // Reads the mode after the switch, so the icon and toast show the new mode.
            refreshPlayModel()
        }
        // 下一曲
        mBinding.ivPlayNext.setOnClickListener {
            HeadLinePlayManager.playNext()
        }
        // 上一曲
        mBinding.ivPlayPre.setOnClickListener {
            HeadLinePlayManager.playPre()
        }

        mBinding.ivPlay.setOnClickListener {
            play()
        }

        mBinding.sbProgressRate.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // The progress is in milliseconds and the label takes seconds. For example, 65000
                // becomes 65.
                mBinding.tvSongStart.setText(
                    NumberConvertUtil.formattedDuration(progress / 1000))
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            // Seeking is sent only on release. onProgressChanged also fires while dragging and on
            // listener updates, so seeking there would loop.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                HeadLinePlayManager.setProgress(seekBar.progress)
            }
        })

        refreshPlayBtn(HeadLinePlayManager.isPlaying())
        // audioTime is in seconds and the bar counts milliseconds, so 90 becomes a max of 90000.
        // When audioTime is 0, the bar and end label keep their previous values.
        if (headLine!!.audioTime != 0) {
            mBinding.sbProgressRate.max = headLine!!.audioTime * 1000
            mBinding.tvSongEnd.setText(
                NumberConvertUtil.formattedDuration(headLine!!.audioTime))
        }
    }

    /**
     * Mode 0 is sequential, 1 is random, and any other value is single-item. Every branch
     * overwrites the initial drawable, so each call sets the icon and shows a toast.
     */
    private fun refreshPlayModel() {
        var drawableId = R.drawable.ic_cycle_mode
        when (HeadLinePlayManager.playModel) {
            0 -> {
                ToastUtils.showToast(getString(R.string.head_lines_order_play))
                drawableId = R.drawable.ic_sequential_model
            }

            1 -> {
                ToastUtils.showToast(getString(R.string.head_lines_random_play))
                drawableId = R.drawable.ic_random_pattern
            }

            else -> {
                drawableId = R.drawable.ic_cycle_mode
                ToastUtils.showToast(getString(R.string.head_lines_single_play))
            }
        }
        mBinding.ivPlayType.setBackgroundResource(drawableId)
    }

    /**
     * Updates the duration as initPlay does, then posts showData to both fragments. The background
     * is left to the caller.
     */
    private fun refreshView(headLine:HeadLinesBean){
        if (headLine.audioTime != 0) {
            mBinding.sbProgressRate.max = headLine.audioTime * 1000
            mBinding.tvSongEnd.setText(
                NumberConvertUtil.formattedDuration(headLine.audioTime))
        }
        handler.post {
            for(baseHeadLinesFragment in fragments){
                baseHeadLinesFragment.showData(headLine)
            }
        }
    }

    private fun loadBg(headLine:HeadLinesBean){
        // On a null bitmap the previous background stays. Otherwise the bitmap is stack-blurred
        // with radius 20.
        ImageUtil.loadBitmap(headLine.backgroundImg,200f){
            if(it == null){
                return@loadBitmap
            }
            mBinding.ivBg.setImageBitmap(ImageUtils.stackBlur(it,20))
        }
    }

    override fun loadData() {
        super.loadData()
        // The result comes back through the headlines observer set up in addObserve.
        mViewModel!!.getHeadLines(topicId)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel!!.headlines.observe(this, Observer<TopicListBean>{
            // Each emission replaces the list wholesale. play(false) then starts this page's item
            // only if the manager is not already on it.
            playList.clear()
            playList.addAll(it.articleList)
            play(false)
        })
    }

    private val listener = object : MusicPlayListener {
        override fun onMusicPlayStateChange(isPlaying: Boolean, id: Long) {
            refreshPlayBtn(isPlaying)
            if (isPlaying) {
                val currentPlay = HeadLinePlayManager.getPlayingHeadline()
                //刷新id对应数据列表和歌名相关数据
                if (headLine == null || currentPlay == null || headLine!!.id != currentPlay!!.id) {
                    if (currentPlay != null) {
                        loadBg(currentPlay)
                    }
                }
                // headLine can become null here if the manager reports no item. Then refreshView
                // is skipped, and a later play() finishes the activity.
                headLine = currentPlay
                headLine?.let { refreshView(it) }
            }
        }

        override fun onProgressChange(currentProgress: Int, duration: Int) {
            LogUtils.i(TAG, "onProgressChange: $currentProgress    duration:$duration")
            // currentProgress is in milliseconds, matching the bar's max set from audioTime *
            // 1000.
            mBinding.sbProgressRate.progress = currentProgress
            mBinding.tvSongStart
                .setText(NumberConvertUtil.formattedDuration(currentProgress / 1000))
        }

        override fun onPrepared() {
        }

        override fun onCompletion() {
        }
    }

    /**
     * isStop defaults to true for the play button, which pauses or resumes when the manager is
     * already on headLine. Callers that load data pass false, which leaves the manager untouched
     * in that case. Otherwise the whole playList starts from headLine.
     */
    private fun play(isStop:Boolean = true){
        if(CollectionUtils.isEmpty(playList)){
            // The list comes only from the topic request, so a tap before it arrives just shows
            // this toast.
            ToastUtils.showToast("未加载完成")
            return
        }
        if(headLine == null){
            LogUtils.e(TAG,"play headLine is null")
            this.finish()
            return
        }
        // Only counts as the same item when the manager has a non-empty list, so a stale id from
        // an empty manager still leads to startPlay.
        if(!CollectionUtils.isEmpty(HeadLinePlayManager.getPlayList()) &&
            headLine!!.id == HeadLinePlayManager.getPlayMusicId()){
            if(isStop){
                HeadLinePlayManager.playPause()
            }
            return //不用重复播放
        }
        HeadLinePlayManager.startPlay(playList, headLine!!,topicId)
    }

    private fun refreshPlayBtn(isPlaying:Boolean){
        mBinding.ivPlay.setImageResource(if(isPlaying) R.drawable.ic_health_mic_stop
        else R.drawable.ic_health_mic_play)
    }

    override fun onDestroy() {
        super.onDestroy()
        HeadLinePlayManager.unregisterProgressListener(listener)
    }

    /**
     * The topic's articles, filled only by the headlines observer and empty until then.
     */
    private var playList:ArrayList<HeadLinesBean> = arrayListOf()

    fun switchContent(){
        // Index 1 is the manuscript tab, matching the fragments order.
        mBinding.healthViewpager.setCurrentItem(1)
    }
}
