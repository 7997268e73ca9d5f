/*
 * Shows one Koran chapter's verses in a list, with a bottom player bar that drives the shared
 * KoranPlayerManager singleton. initViews reads the chapter id, title and progress flag from the
 * intent, then compares the id with the player's current music id to decide whether this screen
 * owns the player bar (controlPlayerView). loadData asks the view model for the verse page, and
 * addObserve puts the emitted list into the adapter. Playback events come back through
 * playerCallback, which moves the seek bar, highlights the verse that is playing and reloads the
 * list when the player moves to another chapter. musicIsCache decides whether the seek bar can be
 * dragged and whether each verse shows its play button.
 */
package com.tormeria.module.religion.activity

import android.text.TextUtils
import android.view.View
import android.widget.SeekBar

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.qibla.ReligionKoranBean
import com.tormeria.common.network.entity.qibla.ReligionKoranList
import com.tormeria.common.utils.ShareUtils
import com.tormeria.common.utils.TimeUtils
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.MyTitleBar
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.module.religion.R
import com.tormeria.module.religion.adapter.KoranContentAdapter
import com.tormeria.module.religion.databinding.ActivityKoranBinding
import com.tormeria.module.religion.model.ReligionViewModel
import com.tormeria.module.religion.util.KoranHelper
import com.tormeria.module.religion.util.KoranPlayerManager
import com.tormeria.module.religion.util.ReligionCacheHelper

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReligionKoranActivity : BaseActivity<ReligionViewModel, ActivityKoranBinding>(), MyTitleBar.OnTopBarCallBack, KoranContentAdapter.PlayerCallback {

    /**
     * Chapter id from the intent; switchMusicUi replaces it when the player moves to another
     * chapter, and a value of 0 or below closes the screen.
     */
    private var mId = 0
    private var remainStartTime: Long = 0
    /**
     * Page passed to getKoranContent and used in the hasNext calculation.
     */
    private var pageNumber = 1
    private var mTitle = ""
    /**
     * True when the total exceeds the items loaded so far; with a total of 30 and a page size of
     * 20, page 1 gives true.
     */
    private var hasNext = false

    private var mAdapter: KoranContentAdapter = KoranContentAdapter()
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * When true, the first progress callback places playPosition with getPosition instead of
     * starting at verse 0, then clears the flag.
     */
    private var mFloatProgress = false
    /**
     * Debounce window in milliseconds shared by all player-bar buttons.
     */
    private val doubleClickTime = 600L

    /**
     * 上一次播放的item布局
     */
    private var playerOld = -1

    /**
     * 播放的item布局
     */
    internal var playPosition = 0

    /**
     * 第一次按下播放
     */
    private var firstPlay = false

    /**
     * 本地歌曲还是网络歌曲
     */
    internal var musicIsCache = false

    /**
     * 控制播放暂停UI显示，只展示选中播放的UI控制
     */
    private var controlPlayerView = false

    /**
     * Marks that the seek bar max and total time were set from a progress callback; defaultPlayUi
     * resets it for an uncached chapter, so the next callback fills them in.
     */
    private var isInitDuration = false

    /**
     * initIntent must run first so that mId is known before it is compared with the player's id;
     * finish() inside it does not stop the rest of this method.
     */
    override fun initViews() {
        super.initViews()

        PageEventManager.get().onPageStart(PageEventConstants.EVENT_QIBLA_KORAN_READ_REMAIN)
        initIntent()

        val tempId = KoranPlayerManager.getInstance().getPlayMusicId()
        //tempId 默认-1 说明启动的时第一次播放歌曲,其他就是当前播放器正在播放的歌曲
        if (tempId == -1) {
            controlPlayerView = true
            KoranPlayerManager.getInstance().setPlayMusicId(mId)
        } else {
            // Another chapter already holds the player, so this screen drives the bar only when
            // that chapter is this one; otherwise every callback below returns early.
            controlPlayerView = tempId == mId
        }
        KoranPlayerManager.getInstance().onCreate()
        LogUtils.i(TAG, " initViews ", controlPlayerView, " tempId ", tempId, " mId ", mId)


        // Runs before the list is attached, so the adapter already knows whether to show verse
        // play buttons.
        defaultPlayUi()
        remainStartTime = System.currentTimeMillis()

        mBinding.koranTitle.setCallBack(this)
        mBinding.koranTitle.setIvMenu(com.tormeria.commonui.R.drawable.ic_share_gray)
        mBinding.koranTitle.ivBack.setImageResource(com.tormeria.commonui.R.drawable.ic_back_white)
        if (CommonUtil.isAr()) {
            mBinding.koranTitle.ivBack.rotation = 180f
        }
        // The manager's mode is true for single-chapter looping, which matches the comment above
        // the mode button.
        if (KoranPlayerManager.getInstance().getPlayerMode()) {
            mBinding.koranPlayModel.setImageResource(R.drawable.ic_loop_play_singe)
        } else {
            mBinding.koranPlayModel.setImageResource(R.drawable.ic_loop_play_all)
        }
        layoutManager = LinearLayoutManager(this@ReligionKoranActivity)
        mBinding.koranRv.layoutManager = layoutManager
        mAdapter.setClickCallback(this)
        mBinding.koranRv.adapter = mAdapter

        clickInit()
        // Registered last because the callback uses layoutManager, which is lateinit and set
        // above; a progress event arriving earlier would throw.
        KoranPlayerManager.getInstance().setPlayerCallback(playerCallback)
    }

    private fun initIntent() {
        mId = intent.getIntExtra(PARAMS_EXTRA_KEY, 0)
        // The title extra is required, because the !! throws when it is missing.
        mTitle = intent.getStringExtra(PARAMS_EXTRA_KEY_TITLE)!!
        mFloatProgress = intent.getBooleanExtra(PARAMS_EXTRA_KEY_PROGRESS, false)
        if (mId <= 0) {
            LogUtils.w(TAG, "id invalid")
            finish()
        }
    }

    private fun clickInit() {
        mBinding.koranPlayState.setOnClickListener {
            LogUtils.i(TAG, "koran PlayState sura ", mId)
            koranPlayStateClick()
        }
        // Shows the spinner and takes over the bar before asking for the next chapter; the spinner
        // clears on the next playState or onSeekComplete.
        mBinding.koranPlayRightLayout.setOnClickListener {
            // 防止双击
            if (!DebouncingUtils.isValid(mBinding.koranPlayRightLayout, doubleClickTime)) {
                LogUtils.w(TAG, "koranPlayRightLayout fast click")
                return@setOnClickListener
            }
            LogUtils.i(TAG, "koranPlayRight next")
            setLoadingUi(true)
            controlPlayerView = true
            KoranPlayerManager.getInstance().handleNext()
        }

        mBinding.koranPlayLeft.setOnClickListener {
            // 防止双击
            if (!DebouncingUtils.isValid(mBinding.koranPlayLeft, doubleClickTime)) {
                LogUtils.w(TAG, "koranPlayLeft fast click")
                return@setOnClickListener
            }
            LogUtils.i(TAG, "koranPlayLeft Previous")
            setLoadingUi(true)
            controlPlayerView = true
            KoranPlayerManager.getInstance().handlePrevious()
        }
        //单个播放 playerMode=true
        //全部播放 playerMode=false
        mBinding.koranPlayModel.setOnClickListener {
            // 防止双击
            if (!DebouncingUtils.isValid(mBinding.koranPlayModel, doubleClickTime)) {
                LogUtils.w(TAG, "koranPlayModel fast click")
                return@setOnClickListener
            }
            // setKoranPlayerMode toggles the mode and returns the new value, so true means single
            // looping here as well.
            if (KoranPlayerManager.getInstance().setKoranPlayerMode()) {
                mBinding.koranPlayModel.setImageResource(R.drawable.ic_loop_play_singe)
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.religion_koran_play_single))
            } else {
                mBinding.koranPlayModel.setImageResource(R.drawable.ic_loop_play_all)
                ToastUtils.showToast(getString(com.tormeria.commonui.R.string.religion_koran_play_all))
            }
        }
        mBinding.koranPlaySeekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            // On release the player seeks to the seek bar value. If verses are loaded, the old
            // highlight is cleared, and the verse that covers the new time is scrolled to and
            // marked. For an uncached chapter the spinner shows and true is passed as the second
            // argument.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar?.let {
                    GlobalScope.launch(Dispatchers.Main) {
                        if (!musicIsCache) {
                            setLoadingUi(true)
                        }
                        val progress = it.progress
                        KoranPlayerManager.getInstance().handlePlayDuration(progress, !musicIsCache)
                        if (mAdapter.data.isEmpty()) {
                            return@launch
                        }
                        mAdapter.data[playPosition].playing = false
                        mAdapter.notifyItemChanged(playPosition)
                        val i: Int = getPosition(progress)
                        layoutManager.scrollToPositionWithOffset(i, Int.MIN_VALUE)
                        playPosition = i
                        mAdapter.data[playPosition].playing = true
                        mAdapter.notifyItemChanged(playPosition)
                    }
                }
            }
        })

    }

    /**
     * Returns the index of the last item whose duration is at or below current, with items taken
     * to be in ascending duration order. For durations [0, 4000, 9000] and current 5000 the result
     * is 1. Empty data gives 0, and no item at or below current gives 0.
     */
    internal fun getPosition(current: Int): Int {
        val data = mAdapter.data
        if (CollectionUtils.isEmpty(data)) {
            return 0
        }
        val collection = ArrayList<ReligionKoranBean>()
        for (o in data) {
            if (o.duration <= current) {
                collection.add(o)
            }
        }
        LogUtils.i(TAG, "getPosition filter ", collection.size)
        if (CollectionUtils.isEmpty(collection)) {
            return 0
        }
        // Looks up the index by matching aya against the last kept item, so the first index with
        // that aya is returned.
        for (i in 0 until data.size) {
            if (data[i].aya == collection[collection.size - 1].aya) {
                return i
            }
        }
        return 0
    }


    /**
     * 控制界面更新播放状态
     */
    private val playerCallback: KoranPlayerManager.KoranPlayCallback =
        object : KoranPlayerManager.KoranPlayCallback {

            // When this screen owns the player, the icon follows the play state and the spinner
            // hides. Setting firstPlay makes later play clicks only toggle pause instead of
            // calling setPlay again.
            override fun playState(state: Boolean) {
                LogUtils.i(TAG, "playState ", state)
                if (!controlPlayerView) {
                    return
                }
                if (!state) {
                    mBinding.koranPlayStateIv.setImageResource(R.drawable.ic_bottom_play)
                } else {
                    mBinding.koranPlayStateIv.setImageResource(R.drawable.ic_bottom_stop)
                }
                setLoadingUi(false)
                firstPlay = true
            }

            // true shows the no-more toast, and false shows the first-chapter toast.
            override fun playLastOrFirst(lastOrFirst: Boolean) {
                if (!controlPlayerView) {
                    return
                }
                if (lastOrFirst) {
                    ToastUtils.showToast(getString(com.tormeria.commonui.R.string.religion_koran_play_no_more))
                } else {
                    ToastUtils.showToast(getString(com.tormeria.commonui.R.string.religion_koran_play_first))
                }
            }

            // Runs on each progress tick. The first tick for an uncached track sets the bar.
            // Progress 0 with a later verse highlighted resets the highlight to verse 0. Otherwise
            // playPosition moves forward at most one verse per tick, when the next verse's start
            // time is already behind the progress.
            override fun playbackProgress(progress: Int, duration: Int) {
                if (!controlPlayerView) {
                    return
                }
                if (!isInitDuration) {
                    LogUtils.i(TAG, progress, " playbackProgress ", duration)
                    // Returning false lets the seek bar handle touches, so dragging becomes
                    // possible.
                    mBinding.koranPlaySeekBar.setOnTouchListener { _, _ -> false }
                    isInitDuration = true
                    mBinding.koranPlaySeekBar.max = duration
                    //音乐总长度时间
                    mBinding.koranPlayDurationTime.text =
                        TimeUtils.formattedMusicDuration((duration / 1000))
                    mBinding.koranPlayStateIv.setImageResource(R.drawable.ic_bottom_stop)
                    firstPlay = true
                }
                // Progress back at 0 means the track restarted: the highlight drops to verse 0,
                // and the next tick highlights it because playerOld differs.
                if (progress == 0 && playPosition > 0) {
                    LogUtils.i(TAG, progress, " playPosition ", playPosition)
                    mAdapter.data[playPosition].playing = false
                    mAdapter.notifyItemChanged(playPosition)
                    playPosition = 0
                    return
                }

                mBinding.koranPlaySeekBar.progress = progress
                //由于第一次进页面的时候，是重新加载item,所以playPosition=0;目前音乐播放应定位位置进行播放
                if (mFloatProgress) {
                    this@ReligionKoranActivity.playPosition = getPosition(progress)
                    playerOld = -1
                    mFloatProgress = false
                }

                mBinding.koranPlayCurrentTime.text =
                    TimeUtils.formattedMusicDuration((progress / 1000))

                // Also catches an empty list: with size 0 and playPosition 0 the method returns
                // before indexing.
                if (playPosition >= mAdapter.data.size) {
                    LogUtils.w(TAG, "playPosition ", playPosition)
                    return
                }
                var duration1 = -1
                if (playPosition + 1 < mAdapter.data.size) {
                    duration1 = mAdapter.data[playPosition + 1].duration
                }
                // Example with starts [0, 4000, 9000], playPosition 0 and progress 4500: 4000 <
                // 4500, so verse 0 is cleared and playPosition becomes 1. On the next tick 9000 is
                // not below the progress, so verse 1 is marked and scrolled to. -1 means the last
                // verse, which never advances.
                if ((duration1 < progress) && duration1 != -1) {
                    if (playPosition + 1 < mAdapter.data.size) {
                        mAdapter.data[playPosition].playing = false
                        mAdapter.notifyItemChanged(playPosition)
                        playPosition += 1
                    }
                } else {
                    // playerOld keeps the highlight and scroll from repeating on every tick for
                    // the same verse.
                    if (playerOld != playPosition) {
                        mAdapter.data[playPosition].playing = true
                        playerOld = playPosition
                        mAdapter.notifyItemChanged(playPosition)
                        layoutManager.scrollToPositionWithOffset(playPosition, Int.MIN_VALUE)
                    }
                }

            }

            /**
             * 音频资源缓存的百分比
             * @param percentsAvailable 为100 表示缓存完成
             */
            override fun cachePercentsAvailable(percentsAvailable: Int) {
                // Only the chapter that owns the bar reacts, and only once caching reaches 100.
                if (controlPlayerView && percentsAvailable >= 100) {
                    LogUtils.i(TAG, "cachePercentsAvailable success")
                    GlobalScope.launch(Dispatchers.Main) {
                        cachePercentsAvailableSuccess(this@ReligionKoranActivity)
                    }
                }
            }

            /**
             * 播放完成，切换歌曲，界面切换歌曲状态
             */
            override fun switchMusic(currentMusicId: Int, title: String) {
                // Recomputed before switchMusicUi, which then sets it to true after adopting the
                // new id.
                controlPlayerView = currentMusicId == mId
                switchMusicUi(currentMusicId, title)
            }

            override fun onSeekComplete() {
                //seek 之后 获取当前的进度信息 取消loading UI
                setLoadingUi(false)
            }

        }

    /**
     * Does nothing when the player stays on this chapter. Otherwise it resets the position state,
     * shows the spinner, refreshes the bar for the new chapter's cache state and requests its
     * verses.
     */
    private fun switchMusicUi(currentId: Int, title: String) {
        if (mId != currentId) {
            LogUtils.i(TAG, "switchMusic id ", currentId)
            //重新查询歌曲列表
            mId = currentId
            //默认播放第一个
            playPosition = 0
            //上一个播放布局索引
            playerOld = -1
            //获取歌曲名称
            mTitle = if (TextUtils.isEmpty(title)) mTitle else title
            setLoadingUi(true)
            defaultPlayUi()
            mViewModel.getKoranContent(pageNumber, mId)
            // Always true here, because mId was just set to currentId.
            controlPlayerView = currentId == mId
        }
    }

    /**
     * Clicks are ignored while the spinner is up. After the first playback callback a click only
     * toggles pause. Before that it starts mId, with the relation to the playing chapter from
     * playingSwitch.
     */
    private fun koranPlayStateClick() {
        if (mBinding.koranPlayProgress.visibility == View.VISIBLE) {
            LogUtils.w(TAG, "koranPlayStateClick loading music")
            return
        }
        // 防止双击
        if (!DebouncingUtils.isValid(mBinding.koranPlayState, doubleClickTime)) {
            LogUtils.w(TAG, "koranPlayStateClick fast click")
            return
        }
        if (firstPlay) {
            KoranPlayerManager.getInstance().handlePlayPause()
            return
        }
        if (!musicIsCache) {
            setLoadingUi(true)
        }
        //从播放列表中点击进来,musicId一致代表和播放歌曲是一致的，需要控制播放状态，否则只需要播放当前传递的歌曲。
        controlPlayerView = true
        KoranPlayerManager.getInstance().setPlay(mId, playingSwitch())
    }

    /**
     * 获取当前音乐播放控制歌曲在播放列表位置
     * @return -1 正在播放中列表里就没有
     */
    private fun playingSwitch(): Int {
        //获取正在播放的歌曲
        val playMusicId = KoranPlayerManager.getInstance().getPlayMusicId()
        if (playMusicId == -1) {
            return -1
        }
        if (mId < playMusicId) {
            //往前找
            return 2
        }
        // 3 when this chapter's id is above the playing one; an equal id falls through to -1, the
        // same as when nothing is playing.
        if (mId > playMusicId) {
            return 3
        }
        return -1
    }

    /**
     * Initial request for the first page of the current chapter.
     */
    override fun loadData() {
        super.loadData()
        mViewModel.getKoranContent(pageNumber, mId)
    }

    override fun addObserve() {
        super.addObserve()
        // A null list or an empty list leaves the adapter as it is.
        mViewModel.koranList.observe(this) { koranList ->
            if (koranList == null) {
                LogUtils.w(TAG, "koranList it is null")
                return@observe
            }
            if (CollectionUtils.isEmpty(koranList.list)) {
                LogUtils.i(TAG, "list total ", koranList.total)
                return@observe
            }
            refreshAdapterUi(koranList)
        }
        // Fires after onClickMenu calls shareKoran, and shares the returned text under the current
        // title.
        mViewModel.shareKoranContent.observe(this) {
            if (TextUtils.isEmpty(it)) {
                LogUtils.w(TAG, "shareKoranContent it isEmpty")
                return@observe
            }
            // 直接分享文字
            ShareUtils.shareTextUrl(this, mTitle, it)
        }
    }

    /**
     * musicIsCache 是否加载完成
     */
    private fun defaultPlayUi() {
        // For a cached chapter the stored duration sets the total time and seek bar max, and
        // dragging is allowed. Otherwise placeholders show and the touch listener returns true,
        // which blocks dragging until playback reports a duration.
        musicIsCache = KoranPlayerManager.getInstance().isCache(mId)
        mAdapter.setPlayerVisible(musicIsCache)
        mAdapter.notifyDataSetChanged()
        LogUtils.i(TAG, "boolean ", musicIsCache)
        mBinding.koranTitle.tvTitle.text = mTitle
        mBinding.koranPlaySeekBar.progress = 0
        if (musicIsCache) {
            mBinding.koranPlayCurrentTime.text = "00:00"
            val koranPlayDuration = ReligionCacheHelper.getKoranPlayDuration(mId)
            mBinding.koranPlayDurationTime.text =
                TimeUtils.formattedMusicDuration((koranPlayDuration / 1000))
            mBinding.koranPlaySeekBar.max = koranPlayDuration
            //可以拖动
            mBinding.koranPlaySeekBar.setOnTouchListener { _, _ -> false }
        } else {
            isInitDuration = false
            mBinding.koranPlayCurrentTime.text = "-:-"
            mBinding.koranPlayDurationTime.text = "-:-"
            mBinding.koranPlaySeekBar.setOnTouchListener { _, _ -> true }
        }
    }

    private fun refreshAdapterUi(koranList: ReligionKoranList) {
        // Uses the page size from KoranHelper, so hasNext covers every page up to pageNumber.
        hasNext = koranList.total > (pageNumber * KoranHelper.appSizeNum)
        LogUtils.i(TAG, " koranList total ", koranList.total, " hasNext ", hasNext)
        mAdapter.setPlayerVisible(musicIsCache)
        // Replaces the whole list; playPosition is not reset here, but switchMusicUi resets it
        // before reloading.
        mAdapter.setNewInstance(koranList.list.toMutableList())
    }

    /**
     * The chapter's recitation is now cached whole: as for a chapter opened cached, the verses' play
     * buttons show and the seek bar can be dragged; the loading spinner gives way to the play state.
     */
    private fun cachePercentsAvailableSuccess(activity: ReligionKoranActivity) {
        // Called on the main thread via the coroutine launched in cachePercentsAvailable.
        activity.musicIsCache = true
        activity.mAdapter.setPlayerVisible(true)
        activity.mAdapter.notifyDataSetChanged()
        activity.setLoadingUi(false)
        activity.mBinding.koranPlaySeekBar.setOnTouchListener { _, _ -> false }
    }

    /**
     * The spinner and the play icon are shown one at a time; while the spinner shows,
     * koranPlayStateClick ignores clicks.
     */
    internal fun setLoadingUi(isShow: Boolean) {
        if (isShow) {
            mBinding.koranPlayProgress.visibility = View.VISIBLE
            mBinding.koranPlayStateIv.visibility = View.GONE
        } else {
            mBinding.koranPlayProgress.visibility = View.GONE
            mBinding.koranPlayStateIv.visibility = View.VISIBLE
        }
    }

    override fun onClickBack() {
        finish()
    }

    override fun onClickMenu() {
        super.onClickMenu()
        PageEventManager.get().onEventMessage(PageEventConstants.EVENT_QIBLA_KORAN_SHARE)
        mViewModel.shareKoran(mId)
    }

    /**
     * The callback is removed on every destroy. The player itself is torn down only when the
     * device service reports no connection, so playback can continue when it is connected.
     */
    override fun onDestroy() {
        super.onDestroy()
        //要判断界面销毁时，当播放蓝牙时候，是否需要不销毁，释放media对象
        val connected = ServiceManager.getDeviceService().isConnected
        LogUtils.i(TAG, " onDestroy isConnected ", connected)
        KoranPlayerManager.getInstance().remove()
        if (!connected) {
            KoranPlayerManager.getInstance().onDestroy()
        }
    }

    /**
     * Jumps playback to the tapped verse. If the player holds another chapter, the id is set one
     * past mId and handlePrevious is called to move onto this chapter first. Position 0 always
     * seeks to 0, whatever its duration.
     */
    override fun itemPlayerClick(position: Int, duration: Int) {
        LogUtils.i(TAG, "itemPlayerClick ", duration)
        //点击当前选中音乐UI刷新
        //判断当前控制是否是当前界面歌曲控制
        if (mId != KoranPlayerManager.getInstance().getPlayMusicId()) {
            // seek 要在上一曲的基础上加 否则无法跳转
            KoranPlayerManager.getInstance().setPlayMusicId(mId + 1)
            KoranPlayerManager.getInstance().handlePrevious()
        }
        mAdapter.data[playPosition].playing = false
        mAdapter.notifyItemChanged(playPosition)
        playPosition = position
        if (position == 0) {
            KoranPlayerManager.getInstance().handlePlayDuration(0)
        } else {
            KoranPlayerManager.getInstance().handlePlayDuration(duration)
        }
    }


    /**
     * Ends the reading-time event that initViews started.
     */
    override fun onPause() {
        super.onPause()
        PageEventManager.get().onPageEnd(PageEventConstants.EVENT_QIBLA_KORAN_READ_REMAIN)
    }

    /**
     * Intent extra keys for the chapter id, the title and the flag for placing the highlight from
     * the current progress.
     */
    companion object {
        const val PARAMS_EXTRA_KEY = "PARAMS_EXTRA_KEY"
        const val PARAMS_EXTRA_KEY_TITLE = "PARAMS_EXTRA_KEY_TITLE"
        const val PARAMS_EXTRA_KEY_PROGRESS = "PARAMS_EXTRA_KEY_PROGRESS"
    }
}
