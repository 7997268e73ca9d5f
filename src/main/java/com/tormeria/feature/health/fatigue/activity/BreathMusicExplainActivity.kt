/*
 * Shows one breathing-music track, loaded by the id in the launching intent, along with a
 * horizontal list of recommended tracks and a favorite toggle in the title bar. Playback is
 * limited by a 30-second countdown. initData requests the track info and the recommendations. The
 * observers then fill `bean` and the list, and the play button starts or toggles the shared
 * MusicPlayManager together with the countdown. Because the manager is global, the progress
 * listener is registered in initViews and removed in onDestroy, and playback is stopped whenever
 * the page is left for another track or destroyed.
 */
package com.tormeria.feature.health.fatigue.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.storage.UserDao
import com.tormeria.common.utils.AdvancedCountdownTimer
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.health.databinding.ActivityBreathMusicExplainBinding
import com.tormeria.feature.health.fatigue.JoinVipActivity
import com.tormeria.feature.health.fatigue.adapter.BreathMusicRecommendAdapter
import com.tormeria.feature.health.fatigue.viewModel.BreathMusicViewModel
import com.tormeria.feature.health.util.NumberConvertUtil
import com.tormeria.module.play.MusicPlayListener
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity

class BreathMusicExplainActivity : BaseActivity<BreathMusicViewModel, ActivityBreathMusicExplainBinding>() {

    /**
     * Defaults to 0 when the extra is absent. It is used both to request data and to ignore taps
     * on the current track in the recommendation list.
     */
    private val musicId by lazy {
        intent.getLongExtra("id", 0L)
    }

    /**
     * 是否开始播放
     */
    private val isStartPlay by lazy {
        // When true, the info observer simulates a tap on play as soon as the track data arrives,
        // so playback starts without user action.
        intent.getBooleanExtra("param_1", false)
    }
    /**
     * Kept so that pause, resume and cancel can follow the player. startTimer replaces it on every
     * fresh play.
     */
    private var advancedCountdownTimer: AdvancedCountdownTimer? = null
    /**
     * Assigned only in the musicInfoLiveData observer. The play and favorite handlers check
     * isInitialized because they can fire before the request returns.
     */
    private lateinit var bean: BasicResponse.MusicInfo

    override fun initViews(savedInstanceState: Bundle?) {

        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            // The title-bar menu icon doubles as the favorite toggle. Its image is set in
            // refreshView and again after each favorite response.
            override fun onClickMenu() {
                super.onClickMenu()
                onFavorite()
            }
        })
        mBinding.btnVip.setOnClickListener {
            // The result comes back to activityLaunch, which opens the full player on RESULT_OK.
            activityLaunch.launch(Intent(this@BreathMusicExplainActivity, JoinVipActivity::class.java).putExtra("from", 1))
        }
        mBinding.ivPlay.setOnClickListener {
            if (::bean.isInitialized) {
                // A fresh play, with a new countdown, is started only when the manager reports it
                // is not initialized. Otherwise the tap toggles pause on both the player and the
                // countdown.
                if (!MusicPlayManager.isInit()) {
                    playMusic()
                } else {
                    resumeOrPauseMusic()
                }
            }
        }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val adapter = BreathMusicRecommendAdapter().apply {
                // Tapping an item opens it without autoplay. Tapping that item's ivPlay child
                // opens it with the autoplay flag set.
                setOnItemClickListener { adapter, view, position ->
                    toActivity(position,false)
                }
                setOnItemChildClickListener { adapter, view, position ->
                    when (view.id) {
                        com.tormeria.feature.health.R.id.ivPlay -> {
                            toActivity(position,true)
                        }
                    }
                }
            }
            this.adapter = adapter
        }

        // The listener's only visible effect is switching the play/pause icon on each state
        // change.
        MusicPlayManager.registerProgressListener(musicPlayListener)

    }

    /**
     * 播放
     */
    private fun playMusic() {
        // The play list holds just this track, built from the loaded bean.
        val list = arrayListOf(
            MusicEntity(bean.id, bean.filePath, bean.name, bean.cover, null)
        )
        // The timer is started before playback is requested, so the countdown covers the whole
        // trial play.
        startTimer()
        MusicPlayManager.startPlay(list, bean.id, -1L)
    }

    /**
     * 收藏
     */
    private fun onFavorite() {
        if (::bean.isInitialized) {
            // The outcome arrives through userFavoriteLiveData, which updates the icon and shows a
            // toast.
            mViewModel.userFavorite(bean.id)
        }
    }


    /**
     * 播放状态监听
     */
    private val musicPlayListener = object : MusicPlayListener {
        override fun onPrepared() {
            LogUtils.i(TAG, "onPrepared")
        }

        override fun onProgressChange(progress: Int, duration: Int) {

        }

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            LogUtils.i(TAG, "onMusicPlayStateChange:isPlay== $isPlay")
            mBinding.ivPlay.setImageResource(if (isPlay) com.tormeria.commonui.R.drawable.ic_item_breath_pause else com.tormeria.commonui.R.drawable.ic_item_breath_play2)
        }

        override fun onCompletion() {

        }
    }

    /**
     * 暂停和播放
     */
    private fun resumeOrPauseMusic() {
        // The state is read before playPause flips it. If the player is not playing, the timer
        // resumes and playPause then starts the audio; if it is playing, both pause.
        if (!MusicPlayManager.isPlaying()) {
            advancedCountdownTimer?.resume()
        } else {
            advancedCountdownTimer?.pause()
        }
        MusicPlayManager.playPause()
    }

    /**
     * 结束播放
     */
    private fun finishMusic() {
        // Stops the countdown and the player together, so no timer keeps running against a stopped
        // track.
        advancedCountdownTimer?.cancel()
        MusicPlayManager.finishPlay()
    }

    /**
     * item点击
     */
    private fun toActivity(position: Int, isStartPlay: Boolean) {

        (mBinding.recyclerView.adapter as BreathMusicRecommendAdapter).getItem(position).run {
            // Tapping the track already shown does nothing, and playback is left running.
            if (id == musicId) {
                return
            }
            finishMusic()
            // A track with memberEnable 1 opens another explain page for a non-VIP user, while a
            // VIP user goes straight to BreathMusicActivity. Any other memberEnable value always
            // goes to BreathMusicActivity. The current playback is stopped first in every case.
            startActivity(Intent(context, (if (memberEnable == 1 && !UserDao.isVip()) BreathMusicExplainActivity::class.java else
                BreathMusicActivity::class.java)).putExtra("id", id).putExtra("param_1", isStartPlay))
        }

    }

    override fun initData() {
        mViewModel.musicInfo(musicId)
        mViewModel.getRecommendedData(musicId)

    }

    override fun addObserve() {
        // Status 0 shows the normal icon and fatigue_tip_13. Any other status shows the selected
        // icon and fatigue_tip_12 with a page label: "1" and "2" each pick one label, and any
        // other value joins both with a slash.
        mViewModel.userFavoriteLiveData.observe(this) {
            mBinding.titleBar.setIvMenu(
                if (it.status == 0) com.tormeria.commonui.R.drawable.ic_collect_nor
                else com.tormeria.commonui.R.drawable.ic_collect_sel
            )

            val tip = if(it.status==0){
                getString(com.tormeria.commonui.R.string.fatigue_tip_13)
            }else{
                val stage = when (it.favoritePages) {
                    "1" -> {
                        getString(com.tormeria.commonui.R.string.home_pilaodu)
                    }

                    "2" -> {
                        getString(com.tormeria.commonui.R.string.qinyou_shuimian)
                    }

                    else -> {

                        "${getString(com.tormeria.commonui.R.string.qinyou_shuimian)}/${getString(com.tormeria.commonui.R.string.home_pilaodu)}"

                    }
                }
                getString(com.tormeria.commonui.R.string.fatigue_tip_12,stage)
            }

            ToastUtils.showToast(tip)

            // Reports RESULT_OK so the launching screen can tell that a favorite changed.
            setResult(RESULT_OK)
        }
        mViewModel.recommendedLiveData.observe(this) {
            (mBinding.recyclerView.adapter as BreathMusicRecommendAdapter).setList(it)
        }
        // `bean` must be assigned before refreshView and the simulated click, because the play
        // handler ignores taps until `bean` is initialized.
        mViewModel.musicInfoLiveData.observe(this) {
            bean = it
            refreshView()
            if (isStartPlay) {
                mBinding.ivPlay.callOnClick()
            }
        }

    }

    /**
     * 开通会员成功后进入播放页
     */
    private val activityLaunch = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Opens the player for the same track without the autoplay extra.
        if (it.resultCode == RESULT_OK) {
            startActivity(
                Intent(this@BreathMusicExplainActivity, BreathMusicActivity::class.java)
                    .putExtra("id", bean.id)
            )
        }
    }

    private fun refreshView() {
        bean.run {
            ImageUtil.load(mBinding.ivCover, cover)
            mBinding.tvTitle.text = name
            // The play count is formatted by NumberConvertUtil, then two string resources are
            // appended in the same span.
            SpanUtils.with(mBinding.tvNum).append(NumberConvertUtil.formatNum(playTimes.toString(), false))
                .append(getString(com.tormeria.commonui.R.string.tip_21_0424_04))
                .append(getString(com.tormeria.commonui.R.string.string_heard)).create()
            // Integer division drops the remainder, so a duration of 150 shows as 2.
            mBinding.tvMin.text = (duration / 60).toString() + getString(com.tormeria.commonui.R.string.home_fenzhong)
            mBinding.tvExplain.text = summary
            // Comma-separated labels are rejoined with "、 " between them, so "a,b,c" becomes "a、
            // b、 c". A null memberLabel leaves the view untouched.
            memberLabel?.split(",")?.run {
                if (isNotEmpty()) {
                    val labelSpan = SpanUtils.with(mBinding.tvLabel)
                    forEachIndexed { index, labels ->
                        labelSpan.append(labels)
                        if (index != size - 1) {
                            labelSpan.append("、 ")
                        }
                    }
                    labelSpan.create()

                }
            }
            // Uses the same mapping as the favorite response: 0 shows the normal icon, and any
            // other value shows the selected one.
            mBinding.titleBar.setIvMenu(
                if (isFavorite == 0) com.tormeria.commonui.R.drawable.ic_collect_nor
                else com.tormeria.commonui.R.drawable.ic_collect_sel
            )
        }

    }


    override fun onDestroy() {
        super.onDestroy()
        // Stops the audio and timer when the page is destroyed, so the trial does not keep playing
        // after leaving.
        finishMusic()
        MusicPlayManager.unregisterProgressListener(musicPlayListener)
    }


    /**
     * 倒计时
     */
    private fun startTimer() {
        // Cancels any earlier countdown so only one runs at a time.
        advancedCountdownTimer?.cancel()
        // Counts down 30 seconds, ticking once per second.
        advancedCountdownTimer = object : AdvancedCountdownTimer(30 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long, percent: Int) {
                LogUtils.i(TAG, "millisUntilFinished:$millisUntilFinished   percent:$percent")
                // Shows the remaining whole seconds, so 29500 ms displays as 29 seconds.
                mBinding.tvTip.text = CommonUtil.convertMinuteSecond((millisUntilFinished / 1000).toInt())
            }

            override fun onFinish() {
                mBinding.tvTip.text = getString(com.tormeria.commonui.R.string.fatigue_tip_30)
                // When the 30 seconds run out, the tip switches to fatigue_tip_30 and playback
                // stops.
                finishMusic()
            }

            override fun onCancel() {
                mBinding.tvTip.text = getString(com.tormeria.commonui.R.string.fatigue_tip_30)
            }
        }.start()
    }
}
