/*
 * Shows a player screen for one audio track, optionally within a list of track ids, and hands all
 * playback work to WriteNoisePlayMgr and MusicPlayManager. initData registers uiCallback on the
 * manager before calling pageInit. The manager then reports back through that callback: loaded
 * track info, progress, countdown ticks and play state. The activity draws these into the views
 * and sends taps, seeks and mode choices back to the manager. Favorite toggling goes through the
 * view model, and addObserve handles the response. onDestroy clears the callback and shuts the
 * manager down.
 */
package com.tormeria.feature.health.fatigue.activity

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.SpanUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.R
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_SLEPP_MUSIC
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.databinding.ActivityBreathMusicBinding
import com.tormeria.feature.health.fatigue.WriteNoisePlayMgr
import com.tormeria.feature.health.fatigue.viewModel.BreathMusicViewModel
import com.tormeria.module.play.MusicPlayManager

class BreathMusicActivity : BaseActivity<BreathMusicViewModel, ActivityBreathMusicBinding>() {

    /**
     * While true, onProgressChange ignores player updates, so they don't pull the thumb away from
     * the user's drag.
     */
    private var isTouchBar = false
    /**
     * Seek position in milliseconds chosen before the player existed. onPrepared applies it and
     * resets it to 0, and 0 means nothing is pending.
     */
    private var seekProgress = 0

    /**
     * Falls back to 0 when the launching intent has no "id" extra.
     */
    private val musicId by lazy {
        intent.getLongExtra("id", 0)
    }
    private val isStartPlay by lazy {
        intent.getBooleanExtra("param_1", false)
    }

    /**
     * Playlist used for previous/next. It is empty when the extra is absent, and then both buttons
     * are hidden.
     */
    private val idArray by lazy {
        intent.getLongArrayExtra("param_2") ?: longArrayOf()
    }

    private var isHideCollect = false
    /**
     * Set in initData and cleared on the first loaded track, so the daily task and page event fire
     * once per screen instance.
     */
    private var isFirst = false

    override fun initData() {
        super.initData()
        isFirst = true
        isHideCollect = intent.getBooleanExtra("isHideCollect", false)
        // The callback must be in place before pageInit, or the first load result would reach no
        // screen.
        WriteNoisePlayMgr.uiCallback = uiCallback
        WriteNoisePlayMgr.pageInit(musicId, idArray.toList(), isStartPlay)
    }

    override fun initViews() {

        mBinding.titleBar.setCallBack(object : MyTitleBar.OnTopBarCallBack {
            override fun onClickBack() {
                finish()
            }

            override fun onClickMenu() {
                super.onClickMenu()
                // The menu button toggles the favorite only when collecting is allowed; otherwise
                // it is hidden anyway.
                if (!isHideCollect) {
                    onFavorite()
                }
            }

        })
        if (isHideCollect) {
            mBinding.titleBar.ivMenu.visibility = View.GONE
        }
        mBinding.clSelect.setOnClickListener {

            // The dialog starts from the current play model and returns the chosen model as an
            // Int. refreshSelMode then redraws the icon and label.
            val select = DialogBotDurationSelect(WriteNoisePlayMgr.playModel)
            select.setListener(object : BaseDialogFragment.OnDialogListener {
                override fun onConfirmClickListener(data: Any?) {
                    WriteNoisePlayMgr.setModel(data as Int)
                    refreshSelMode()
                }
            })
            select.show(supportFragmentManager, "duration_dialog")
        }

        mBinding.ivPlay.setOnClickListener {
            // The first tap, before any player exists, completes the daily task and starts
            // playback and the countdown. Later taps toggle pause and resume, and the countdown
            // restarts on resume.
            if (!MusicPlayManager.isInit()) {
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_SLEPP_MUSIC)
                WriteNoisePlayMgr.startPlay()
                WriteNoisePlayMgr.startTimer()
                return@setOnClickListener
            }
            if (MusicPlayManager.isPlaying()) {
                WriteNoisePlayMgr.pause()
            } else {
                WriteNoisePlayMgr.resume()
                WriteNoisePlayMgr.startTimer()
            }
        }
        mBinding.segmentProgressBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags update the start label here, because onProgressChange already
                // sets the label for player-driven changes.
                if (!seekBar.isPressed) {
                    return
                }
                // Progress is in milliseconds, so 75000 shows as 75 seconds.
                mBinding.startTime.text = CommonUtil.convertMinuteSecond(seekBar.progress / 1000)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                isTouchBar = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                isTouchBar = false
                LogUtils.d(TAG, "onStopTrackingTouch progress = ${seekBar.progress}")
                if (!MusicPlayManager.isInit()) {
                    // Start playback first; the seek position is applied once the player is prepared
                    mBinding.ivPlay.callOnClick()
                    // Kept for onPrepared, which seeks once the player started by the click above
                    // is ready.
                    seekProgress = seekBar.progress
                    return
                }
                MusicPlayManager.setProgress(seekBar.progress)
            }
        })
        mBinding.ivPrevious.visibility = if (idArray.isEmpty()) View.GONE else View.VISIBLE
        mBinding.ivNext.visibility = if (idArray.isEmpty()) View.GONE else View.VISIBLE
        mBinding.ivPrevious.setOnClickListener {
            // The loading dialog stays up until onLoadMusic dismisses it.
            LoadingDialog.showLoading(this.context)
            WriteNoisePlayMgr.loadPre()
        }
        mBinding.ivNext.setOnClickListener {
            LoadingDialog.showLoading(this.context)
            WriteNoisePlayMgr.loadNext()
        }
        refreshSelMode()
    }

    private fun onFavorite() {
        // Does nothing until the manager has loaded a track.
        if (WriteNoisePlayMgr.bean == null) return
        val bean = WriteNoisePlayMgr.bean!!
        mViewModel.userFavorite(bean.id)
    }

    override fun addObserve() {
        mViewModel.userFavoriteLiveData.observe(this, Observer {
            if (!isHideCollect) {
                // A status of 0 means not favorited (plain icon and the removal toast). Any other
                // status shows the selected icon and names the pages: "1" and "2" pick one page,
                // and anything else lists both joined by "/".
                mBinding.titleBar.setIvMenu(if (it.status == 0) R.drawable.ic_collect_nor else R.drawable.ic_collect_sel)
            }
            val msgId =
                if (it.status == 0) getString(R.string.fatigue_tip_13) else {
                    val pages = when (it.favoritePages) {
                        "1" -> getString(R.string.home_pilaodu)
                        "2" -> getString(R.string.qinyou_shuimian)
                        else -> getString(R.string.home_pilaodu) + "/" + getString(R.string.qinyou_shuimian)
                    }
                    getString(R.string.fatigue_tip_12, pages)
                }
            ToastUtils.showToast(msgId)
            // Marks the result OK after any favorite response so the caller can refresh.
            setResult(Activity.RESULT_OK)
        })
    }


    private fun refreshView(entity: BasicResponse.MusicInfo) {
        ImageUtil.load(mBinding.ivCover, entity.cover)

        // Comma-separated labels are re-joined with "、 ", so "a,b" becomes "a、 b".
        if (!TextUtils.isEmpty(entity.contentLabel)) {
            val contentLabel = entity.contentLabel
            val split = contentLabel?.split(",")
            if (split?.isNotEmpty() == true) {
                SpanUtils.with(mBinding.tvType).apply {
                    for ((index, c) in split.withIndex()) {
                        append(c)
                        if (index != split.size - 1) {
                            append("、 ")
                        }
                    }
                }.create()
            }
        }
        if (!isHideCollect) {
            mBinding.titleBar.setIvMenu(if (entity.isFavorite == 0) R.drawable.ic_collect_nor else R.drawable.ic_collect_sel)
        }
        mBinding.tvMusicName.text = entity.name

        mBinding.startTime.text = CommonUtil.convertMinuteSecond(0)
        mBinding.endTime.text = CommonUtil.convertMinuteSecond(entity.duration)

        // The duration is in seconds and the bar works in milliseconds, so 180 becomes a max of
        // 180000.
        mBinding.segmentProgressBar.max = entity.duration * 1000
        mBinding.segmentProgressBar.progress = 0

        // Position of the current track in the playlist, -1 if absent
        var currentIndex = -1
        // Linear scan; if the id appears more than once, the last match wins.
        idArray.forEachIndexed { index, i ->
            if (entity.id == i)
                currentIndex = index
        }
        // With 3 ids and the track at index 2, previous is enabled and next is disabled. A track
        // not found (-1) disables both.
        mBinding.ivPrevious.isEnabled = currentIndex > 0
        mBinding.ivPrevious.alpha = if (currentIndex > 0) 1f else 0.5f

        mBinding.ivNext.isEnabled = currentIndex < idArray.size - 1 && currentIndex >= 0
        mBinding.ivNext.alpha = if (currentIndex < idArray.size - 1 && currentIndex >= 0) 1f else 0.5f
    }

    /**
     * Model 0 shows the cycle icon, 1 the once icon, and any other value the clock icon. The label
     * indexes the string array by playModel, so the model must fall within that array.
     */
    fun refreshSelMode() {
        mBinding.ivDot.setImageResource(
            when (WriteNoisePlayMgr.playModel) {
                0 -> R.drawable.ic_breath_music_cycle
                1 -> R.drawable.ic_breath_music_once
                else -> R.drawable.ic_breath_music_clock
            }
        )
        val duration = resources.getStringArray(R.array.breath_music_play_duration)
        mBinding.tvDuration.text = duration[WriteNoisePlayMgr.playModel]
    }

    /**
     * onProgressChange and onMusicPlayStateChange post their view updates through runOnUiThread.
     * The other methods touch views directly.
     */
    private val uiCallback = object : WriteNoisePlayMgr.UiCallback {
        override fun onLoadMusic(info: BasicResponse.MusicInfo?) {
            LoadingDialog.dismissLoading()
            // The loading dialog is dismissed even when no info arrived.
            info ?: return
            refreshView(info)
            if (isFirst) {
                isFirst = false
                // Category 3 selects the soothing-music event; every other category counts as
                // white noise.
                ServiceManager.getApService().completeTask(AP_TASK_DIALY_SLEPP_MUSIC)
                PageEventManager.get()
                    .onEventMessage(
                        if (info.musicCategoryId == 3) PageEventConstants.EVENT_HOME_SOOTHING_MUSIC_TOTAL_PLAYBACK else PageEventConstants.EVENT_HOME_WHITE_NOISE_TOTAL_PLAYBACK
                    )
            }
        }

        override fun onTimer(min: String, second: String) {
            // While the countdown runs, it replaces the duration label. onTimerFinish restores the
            // label through refreshSelMode.
            mBinding.tvDuration.text = "${min}:${second}"
        }

        override fun onTimerFinish() {
            refreshSelMode()
        }

        override fun onSelectModel() {
            refreshSelMode()
        }

        override fun onProgressChange(progress: Int, duration: Int) {
            if (isTouchBar) return
            runOnUiThread {
                mBinding.segmentProgressBar.apply {
                    // The max comes from the duration the player reports, replacing the
                    // seconds-times-1000 value set in refreshView.
                    setMax(duration)
                    setProgress(progress)
                }
                val startTime = CommonUtil.convertMinuteSecond(progress / 1000)
                mBinding.startTime.text = startTime
            }
        }

        override fun onCompletion() {
        }

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            LogUtils.i(TAG, "onMusicPlayStateChange:isPlay== $isPlay")
            runOnUiThread {
                mBinding.ivPlay.setImageResource(
                    if (isPlay) R.drawable.ic_item_breath_music_pause else R.drawable.ic_item_breath_music_play
                )
            }
        }

        override fun onPrepared() {
            LogUtils.i(TAG, "onPrepared")
            // Applies a seek that was deferred while the player was still uninitialized, then
            // clears it so it runs only once.
            if (seekProgress > 0) {
                MusicPlayManager.setProgress(seekProgress)
                seekProgress = 0
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the callback before appExit means the manager object no longer references this
        // destroyed activity.
        WriteNoisePlayMgr.uiCallback = null
        WriteNoisePlayMgr.appExit()
    }

}
