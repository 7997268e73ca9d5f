/*
 * Shows one class of music library entries in a vertical list, with a bottom player bar driven by
 * AudioPlayManager. Intent extras give the class id, the adapter kind and the title. loadData asks
 * the view model for the entries, and the observer builds the list when they arrive. The activity
 * registers as the player's progress listener in initData and unregisters in onDestroy, so player
 * callbacks keep the seek bar, the times, the play icon and each row's playing flag in step with
 * the current track.
 */
package com.tormeria.feature.device.music.library

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.music.library.MusicLibraryEntity
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.viewHolder.BaseAdapter
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityMusicLibraryMoreBinding
import com.tormeria.feature.device.music.library.adapter.AiMusicBottomAdapter
import com.tormeria.feature.device.music.library.adapter.MusicBottomAdapter
import com.tormeria.feature.device.viewModel.MusicLibraryViewModel
import com.tormeria.module.play.AudioPlayListener
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MusicLibraryMoreActivity : BaseActivity<MusicLibraryViewModel, ActivityMusicLibraryMoreBinding>() , AudioPlayListener {

    private var mAiMusicAdapter: AiMusicBottomAdapter? = null
    private var mMusicAdapter: MusicBottomAdapter? = null
    /**
     * The value -1 means no id was passed, and initData then closes the activity.
     */
    private var mId = -1
    /**
     * A value of 0 selects AiMusicBottomAdapter and any other value selects MusicBottomAdapter.
     * Only the matching adapter field below is ever set.
     */
    private var mType = 1
    private var mTitle = ""
    /**
     * Runs the delayed row refresh posted in onMusicPlayStateChange. Its queue is cleared in
     * onDestroy so no refresh runs after the views are gone.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    override fun initData() {
        super.initData()
        mId = intent.getIntExtra("id", -1)
        mType = intent.getIntExtra("type", 1)
        mTitle = intent.getStringExtra("title") ?: ""
        // Without an id there is nothing to load, so the activity finishes before it registers as
        // a progress listener.
        if (mId == -1) {
            finish()
            return
        }
        AudioPlayManager.registerProgressListener(this)
    }

    override fun loadData() {
        super.loadData()
        mViewModel.getLocalMusicByClass(mId)
    }

    override fun initViews() {
        mBinding.mTopBar.tvTitle.text = mTitle
        mBinding.mTopBar.setCallBack {
            onBackPressed()
        }
        mBinding.playStateIv.setOnClickListener {
            AudioPlayManager.playPause()
        }
        mBinding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // Seeks only when the thumb is released, not while it is dragged. The progress uses
            // the same units as the duration that onProgressChange sets as the bar's max.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    GlobalScope.launch(Dispatchers.Main) {
                        val current = seekBar.progress
                        LogUtils.i(TAG, "onStopTrackingTouch current $current")
                        AudioPlayManager.setProgress(current)
                    }
                }
            }
        })
        setBottomPlayView()
    }

    /**
     * Fills the bar only when a track exists and is playing. A paused current track leaves the bar
     * as the layout defines it until a play state callback arrives.
     */
    private fun setBottomPlayView() {
        val entity = AudioPlayManager.getCurrentPlay()
        if (entity != null && AudioPlayManager.isPlaying()) {
            mBinding.musicBottomInfo.visibility = View.VISIBLE
            mBinding.playStateIv.setImageResource(R.drawable.ic_music_b_stop)
            Glide.with(this).load(entity.img).into(mBinding.playHeadIv)
            mBinding.playNameTv.text = entity.name
        }
    }

    override fun onResume() {
        super.onResume()
        PageEventManager.get().onPageStart(PageEventConstants.PAGE_DEVICE_DIAL);
    }

    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.PAGE_DEVICE_DIAL);
    }

    override fun onDestroy() {
        super.onDestroy()
        mHandler.removeCallbacksAndMessages(null)
        AudioPlayManager.unregisterProgressListener(this)
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.musicByClassLiveData.observe(this) {
            showData(it)
        }
    }

    /**
     * Null or empty data leaves the list as it was. Each non-empty emission builds a fresh adapter
     * and replaces the previous one.
     */
    private fun showData(data: List<MusicLibraryEntity>?) {
        if (CollectionUtils.isEmpty(data)) {
            return
        }
        val adapter  = if (mType == 0) AiMusicBottomAdapter() else MusicBottomAdapter()
        if (mType == 0) {
            mAiMusicAdapter = adapter as AiMusicBottomAdapter
        } else {
            mMusicAdapter = adapter as MusicBottomAdapter
        }
        mBinding.rvMore.layoutManager =
            LinearLayoutManager(getContext()).apply {
                orientation = LinearLayoutManager.VERTICAL
            }
        mBinding.rvMore.adapter = adapter
        adapter.setList(data)
        // Tapping a row that is playing pauses it. Tapping any other row plays the whole list from
        // that position. All flags are then cleared and only the tapped row takes the inverted
        // state, so tapping row 2 while row 0 plays marks only row 2.
        adapter.setOnItemClickListener { _, _, position ->
            val isPlay = (adapter.data[position] as MusicLibraryEntity).playing
            if (isPlay) {
                // 直接暂停
                AudioPlayManager.playPause()
            } else {
                AudioPlayManager.startPlay(convertMusicList(adapter.data as MutableList<MusicLibraryEntity>), position, businessType = "BaiduAiAudioMgr")
            }
            adapter.data.map {
                (it as MusicLibraryEntity).playing = false
            }
            (adapter.data[position] as MusicLibraryEntity).playing = !isPlay
            adapter.notifyDataSetChanged()
        }
        // Marks the row of a track that was already playing before this list loaded.
        refreshPlayState()
    }

    /**
     * Keeps link, name and icon for playback and stores the whole entry as JSON in ext, so that
     * refreshPlayState can read the id back from the current track.
     */
    private fun convertMusicList(data: MutableList<MusicLibraryEntity>): java.util.ArrayList<AudioEntity> {
        val gson = Gson()
        return data.map {
            val audioEntity = AudioEntity(it.link,it.name,it.icon)
            audioEntity.ext = gson.toJson(it)
            audioEntity.type = 2
            audioEntity
        }.toCollection(java.util.ArrayList())
    }

    /**
     * The seek bar max is reset only when the duration changes. The times are divided by 1000
     * before formatting, so a duration of 185000 is formatted from 185.
     */
    override fun onProgressChange(current: Int, duration: Int) {
        mBinding.playSeekBar.progress = current
        mBinding.playCurrentTime.text = TimeUtils.formattedMusicDuration(current / 1000)
        if (mBinding.playSeekBar.max != duration) {
            mBinding.playSeekBar.max = duration
            mBinding.playDurationTime.text = TimeUtils.formattedMusicDuration(duration /1000)
        }
    }

    /**
     * The play icon follows isPlay even when entity is null. With an entity, the bar is shown and
     * the rows are refreshed 100 ms later on the main handler.
     */
    override fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
        LogUtils.i(TAG, "onMusicPlayStateChange isPlay $isPlay, entity $entity")
        if (isPlay) {
            mBinding.playStateIv.setImageResource(R.drawable.ic_music_b_stop)
        } else {
            mBinding.playStateIv.setImageResource(R.drawable.ic_music_b_play)
        }
        if (entity == null) {
            return
        }
        mBinding.musicBottomInfo.visibility = View.VISIBLE
        Glide.with(this).load(entity.img).into(mBinding.playHeadIv)
        mBinding.playNameTv.text = entity.name
        mHandler.postDelayed({ refreshPlayState() }, 100)
    }

    /**
     * 刷新播放的状态
     */
    private fun refreshPlayState() {
        // Returns with no change when there is no current track, when ext does not decode, or when
        // no row has the decoded id. Otherwise it clears every flag and marks the matching row
        // with the live playing state.
        val entity = AudioPlayManager.getCurrentPlay() ?: return
        val info = GsonUtils.fromJson(entity.ext, MusicLibraryEntity::class.java) ?: return
        if (mType == 0) {
            val item = mAiMusicAdapter?.data?.find {
                it.id == info.id
            } ?: return
            mAiMusicAdapter!!.data.map {
                it.playing = false
            }
            item.playing = AudioPlayManager.isPlaying()
            mAiMusicAdapter!!.notifyDataSetChanged()
        } else {
            val item = mMusicAdapter?.data?.find {
                it.id == info.id
            } ?: return
            mMusicAdapter!!.data.map {
                it.playing = false
            }
            item.playing = AudioPlayManager.isPlaying()
            mMusicAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Nothing needs doing when the player is prepared; the bar updates come from the state and
     * progress callbacks.
     */
    override fun onPrepared() {
    }


}
