/*
 * Lets the user preview a recorded film, apply a topic to it and export it, with an optional
 * custom cover frame. The film from the GlassesFilmBean extra plays in a 16:9 video view. A
 * main-thread handler polls its position every 50 ms for the elapsed-time label, and a second
 * handler debounces play-state changes before it swaps the play icon and starts or stops that
 * polling. Tabs choose which classification the four-column topic grid shows. Tapping a topic or
 * Export pauses playback, shows the checkout dialog and hands the bean to the view model, whose
 * LiveData results dismiss the dialog and either reload the player or close the screen.
 */
package com.tormeria.module.glasses.activity.filmEdit

import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.utils.AppPath
import com.tormeria.common.utils.TimeUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.viewHolder.GridLayoutItemDecoration
import com.tormeria.commponent.Navigator
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.adapter.GlassesFilmTopicAdapter
import com.tormeria.module.glasses.bean.GlassesFilmBean
import com.tormeria.module.glasses.databinding.ActivityGlassesFilmTopicBinding
import com.tormeria.module.glasses.dialog.GlassesFilmCheckoutDialog
import com.tormeria.module.glasses.viewmodel.GlassesFilmViewModel
import java.io.File
import xyz.doikki.videoplayer.player.BaseVideoView

/**影片主题包制作*/
class GlassesFilmTopicActivity : BaseActivity<GlassesFilmViewModel, ActivityGlassesFilmTopicBinding>() {

    /**
     * Assigned in initData and read by initViews, loadData and the observers, so it must be set
     * before they run; a topic tap writes bean.topic back into it.
     */
    private lateinit var bean: GlassesFilmBean
    /**
     * Created on first show and reused as the busy indicator for both topic builds and export;
     * each result observer dismisses it.
     */
    private val checkoutDialog by lazy { GlassesFilmCheckoutDialog(context) }

    private val topicAdapter = GlassesFilmTopicAdapter()
    /**
     * Set when playback reaches the completed state; the next tap on play clears it and releases
     * the player before starting again.
     */
    private var isComplete: Boolean = false
    private val handler = Handler(Looper.getMainLooper())
    private var isPlaying = false
    /**
     * Kept separate from handler so clearing the progress polling does not cancel the pending 100
     * ms play-state check, and the reverse.
     */
    private val playSateHandler = Handler(Looper.getMainLooper())

    private val progressTask = Runnable {
        computeProgress()
    }
    /**
     * Empty means no cover frame was picked, in which case export passes null instead of a path.
     */
    private var framePath = ""

    override fun initData() {
        super.initData()
        // A missing extra yields null, and the non-null cast then throws, so the bean must be
        // supplied.
        bean = intent.getSerializableExtra("glasses_film_bean") as GlassesFilmBean
    }

    override fun initViews() {
        super.initViews()
        UIHelper.setViewSize(mBinding.statusBarLayout.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, UIHelper.getStatusBarHeight())
        mBinding.flClose.setOnClickListener { finish() }
        initPlay()
        initTab()
        initTopic()
        // Opens the frame picker on the same video; the chosen frame comes back to
        // onActivityResult under request code 999.
        mBinding.ivFirstImg.setOnClickListener {
            Intent(context, GlassesVideoFrameActivity::class.java).run {
                val bundle = bundleOf("videPath" to bean.savePath)
                this.putExtras(bundle)
                startActivityForResult(this, 999)
            }
        }
        // Stops progress polling and playback so the label and player stay still while the dialog
        // is up; exportResult closes the dialog.
        mBinding.tvExport.setOnClickListener {
            checkoutDialog.show()
            handler.removeCallbacksAndMessages(null)
            mBinding.videoView.pause()
            mViewModel.exportVideo(bean, if (!TextUtils.isEmpty(framePath)) framePath else null)
        }
        mBinding.flEx.setOnClickListener {
            mBinding.videoView.pause()
            val bundle = bundleOf("videPath" to bean.savePath)
            Navigator.start(context, GFHorizontalPlayActivity::class.java, bundle)
        }
        // Deferred to the main queue so sizing and start run after the setup above. The division
        // happens first: a 1080 px window gives 1080 / 16 = 67, then times 9 = 603 px high.
        handler.post {
            val windowWidth = UIHelper.getWindowWidth(context)
            val windowHeight = windowWidth / 16 * 9
            UIHelper.setViewSize(mBinding.videoView, windowWidth, windowHeight)
            mBinding.videoView.start()
        }
    }

    private fun initPlay() {
        mBinding.videoView.setUrl(UriUtils.file2Uri(File(bean.savePath)).toString())
        mBinding.videoView.setOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayerStateChanged(playerState: Int) {
            }

            override fun onPlayStateChanged(playState: Int) {
                LogUtils.i(TAG, "onPlayStateChanged state: $playState")
                // 5：播放完成
                if (playState == 5) {
                    handlePlayCompletion()
                }
                // Each state change cancels the previous pending check and waits 100 ms before
                // reading isPlaying, so a burst of changes leads to a single refresh.
                playSateHandler.removeCallbacksAndMessages(null)
                playSateHandler.postDelayed({
                    isPlaying = mBinding.videoView.isPlaying
                    refreshPlayState()
                }, 100)
            }

        })
        mBinding.ivPlay.setOnClickListener {
            if (mBinding.videoView.isPlaying) {
                mBinding.videoView.pause()
            } else {
                // After completion the player is released before start, and the flag is cleared so
                // this happens once per completion.
                if (isComplete) {
                    isComplete = false
                    mBinding.videoView.release()
                }
                mBinding.videoView.start()
                mBinding.ivFirstMask.isVisible = false
            }
        }
    }

    private fun initTab() {
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().apply { text = getString(com.tormeria.commonui.R.string.glasses2_film_topic_title1) }, true)
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().apply { text = getString(com.tormeria.commonui.R.string.glasses2_film_topic_title2) })
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().apply { text = getString(com.tormeria.commonui.R.string.glasses2_film_topic_title3) })
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().apply { text = getString(com.tormeria.commonui.R.string.glasses2_film_topic_title4) })
        mBinding.tabLayout.addTab(mBinding.tabLayout.newTab().apply { text = getString(com.tormeria.commonui.R.string.glasses2_film_topic_title5) })

        // Each tab gets a TextView as its custom view so updateTabView can style it; the first tab
        // was added as selected, so it gets the selected style here. The listener is added after
        // this loop, so the initial selection never reaches the adapter, and initTopic loads
        // classification 0 itself.
        for (i in 0 until mBinding.tabLayout.tabCount) {
            val tab = mBinding.tabLayout.getTabAt(i)
            tab?.customView = TextView(context)
            updateTabView(tab!!, tab.isSelected)
        }
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                updateTabView(tab, tab.isSelected)
                // The tab position serves as the classification index, and the bean's current
                // topic is passed along with it.
                topicAdapter.setClassification(tab.position, bean.topic)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                updateTabView(tab, tab.isSelected)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun initTopic() {
        mBinding.rvTopic.layoutManager = GridLayoutManager(context, 4)
        mBinding.rvTopic.adapter = topicAdapter
        mBinding.rvTopic.addItemDecoration(GridLayoutItemDecoration(4, UIHelper.dp2px(12f), false))
        topicAdapter.setClassification(0, bean.topic)
        // A tap stores the chosen item as the bean's topic and asks the view model to rebuild the
        // film; filmEditResult ends the wait.
        topicAdapter.setOnItemClickListener { _, _, pos ->
            checkoutDialog.show()
            handler.removeCallbacksAndMessages(null)
            mBinding.videoView.pause()
            handler.removeCallbacksAndMessages(null)
            mBinding.videoView.pause()
            bean.topic = topicAdapter.getItem(pos)
            mViewModel.startBuildFilmEdit(bean)
        }
    }

    private fun updateTabView(tab: TabLayout.Tab, isSelected: Boolean) {
        val textView = tab.customView as TextView
        textView.gravity = Gravity.CENTER
        textView.text = tab.text
        // Selected tabs get 20 sp dark text and the others 16 sp lighter text.
        textView.textSize = if (isSelected) 20f else 16f
        textView.setTextColor(Color.parseColor(if (isSelected) "#333333" else "#666666"))
    }

    /**
     * While playing, this hides the cover mask, shows the stop icon and starts polling; otherwise
     * it removes every message on handler, which ends the polling loop.
     */
    private fun refreshPlayState() {
        if (isPlaying) {
            mBinding.ivFirstMask.isVisible = false
            mBinding.ivPlay.setBackgroundResource(R.drawable.ic_g_film_stop)
            handler.postDelayed(progressTask, 50)
        } else {
            mBinding.ivPlay.setBackgroundResource(R.drawable.ic_g_film_play)
            handler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Truncates milliseconds to whole seconds, so 65400 ms shows as 65 s. It then clears handler
     * and reschedules itself, which keeps a single pending progress task.
     */
    private fun computeProgress() {
        val currentPosition = mBinding.videoView.currentPosition
        val second = (currentPosition / 1000).toInt()
        mBinding.tvPlayCurrent.text = TimeUtils.formatMinutesToTime(second)
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed(progressTask, 50)
    }

    private fun handlePlayCompletion() {
        // Ignores repeated completion events until the play button resets the flag.
        if (isComplete) return
        LogUtils.i(TAG, "PlayCompletion")
        isComplete = true
    }

    override fun loadData() {
        super.loadData()
        // Requests the total duration and the frame at position 0 of the film.
        mViewModel.run {
            getVideoDuration(bean.savePath)
            getFrameByPosition(bean.savePath, 0)
        }
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.durationLiveData.observe(this) {
            // Null values are skipped, so the label keeps its previous text.
            it ?: return@observe
            mBinding.tvPlayTotal.text = TimeUtils.formatMinutesToTime(it)
        }
        mViewModel.selectedLiveData.observe(this) {
            it ?: return@observe
            // The same image fills the cover thumbnail and the mask shown over the player until
            // playback starts.
            Glide.with(context).load(it).into(mBinding.ivFirstImg)
            Glide.with(context).load(it).into(mBinding.ivFirstMask)
        }
        mViewModel.filmEditResult.observe(this) { pair ->
            checkoutDialog.dismiss()
            // Success needs a zero first value and a non-null second one; any other pair shows the
            // failure toast and closes the screen.
            if (pair.first == 0 && pair.second != null) {
                refreshInfo()
            } else {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.jacket_m_g_fail))
                finish()
            }
        }
        mViewModel.exportResult.observe(this) { isSuccess ->
            checkoutDialog.dismiss()
            if (isSuccess) {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.jacket_m_export) + getString(com.tormeria.commonui.R.string.tip_22_0119_01))
                // On success, the files inside the glasses frame folder are deleted, leaving the
                // folder itself, before the screen closes; on failure the screen stays open so
                // export can be retried.
                val folderPath = AppPath.getGlassesDir() + "frame/"
                FileUtils.deleteFilesInDir(folderPath)
                finish()
            } else {
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.string_export_file_fail))
            }
        }
    }

    private fun refreshInfo() {
        // Releases the player before setting its URL again, requests duration and first frame
        // again, and redraws the grid for the selected tab with the updated topic.
        mBinding.videoView.release()
        mViewModel.run {
            getVideoDuration(bean.savePath)
            getFrameByPosition(bean.savePath, 0)
        }
        mBinding.videoView.setUrl(UriUtils.file2Uri(File(bean.savePath)).toString())
        topicAdapter.setClassification(mBinding.tabLayout.selectedTabPosition, bean.topic)
        mBinding.videoView.start()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful frame-picker result is handled; null data or a missing framePath
        // leaves the previous frame in place.
        if (resultCode == RESULT_OK && requestCode == 999) {
            data?.apply {
                val path = this.getStringExtra("framePath")
                if (path != null) {
                    this@GlassesFilmTopicActivity.framePath = path
                    Glide.with(context).load(File(path)).into(mBinding.ivFirstImg)
                }
            } ?: return
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player and drops pending work on both handlers so no queued task touches
        // the views after the screen is destroyed.
        mBinding.videoView.release()
        handler.removeCallbacksAndMessages(null)
        playSateHandler.removeCallbacksAndMessages(null)
    }
}
