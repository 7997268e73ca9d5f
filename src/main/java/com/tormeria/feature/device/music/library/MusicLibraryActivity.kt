/*
 * Builds a tabbed music library screen from a JSON list cached under "musicLibrary". It makes one
 * fragment per recognised music type, adds a local-music tab at the end, and shows a bottom player
 * bar driven by AudioPlayManager. initData must run before initViews, because the adapter, the tab
 * titles and the offscreen limit read the lists it fills and the initPage it computes. Playback
 * callbacks and page changes post delayed refreshFragment calls on a main-thread Handler, so the
 * visible fragment can update its play state. A device state other than connected stops playback
 * and opens the main page.
 */
package com.tormeria.feature.device.music.library

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.SeekBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.blankj.utilcode.util.CollectionUtils
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.music.library.MusicTypeEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.feature.device.R
import com.tormeria.feature.device.databinding.ActivityMusicLibraryBinding
import com.tormeria.module.play.AudioPlayListener
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class MusicLibraryActivity : BaseActivity<BaseViewModel, ActivityMusicLibraryBinding>(),
    AudioPlayListener {

    /**
     * fragmentList and titleList are filled in step by initFragments, so index i of each describes
     * the same tab; the pager adapter and refreshFragment index fragmentList directly.
     */
    private val fragmentList = ArrayList<Fragment>()
    private val titleList = ArrayList<String>()
    private lateinit var musicLibraryList: List<MusicTypeEntity>
    private lateinit var pagerAdapter: FragmentPagerAdapter
    /**
     * Bound to the main looper, so the delayed refresh runnables run on the UI thread and can
     * touch fragments and views.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Tab index chosen from the launch intent; it is set in initData and read in initViews for the
     * starting page and the first refresh.
     */
    private var initPage = 0

    override fun initData() {
        super.initData()
        LogUtils.i(TAG, "initData")
        // An empty or missing cache entry finishes the activity before any list is filled or any
        // listener is registered.
        val entityString = CacheManager.getString("musicLibrary")
        if (TextUtils.isEmpty(entityString)) {
            LogUtils.i(TAG, "initViews entityString isEmpty")
            finish()
            return
        }

        // Parses the cached JSON into MusicTypeEntity items; a parsed list that is empty also
        // finishes the activity.
        musicLibraryList =
            Gson().fromJson(entityString, object : TypeToken<List<MusicTypeEntity>>() {}.type)
        if (CollectionUtils.isEmpty(musicLibraryList)) {
            LogUtils.i(TAG, "musicLibraryList isEmpty")
            finish()
            return
        }

        initFragments()
        // Must run after initFragments, because convertPageId compares the requested page with
        // fragmentList.size.
        initPage = convertPageId()
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        AudioPlayManager.registerProgressListener(this)
    }

    override fun initViews() {
        mBinding.mTopBar.setCallBack {
            onBackPressed()
        }
        pagerAdapter = object : FragmentPagerAdapter(
            mFragmentManager
        ) {
            override fun getItem(position: Int): Fragment {
                return fragmentList[position]
            }

            override fun getCount(): Int {
                return fragmentList.size
            }
        }

        // Setting the limit to the fragment count keeps every tab's fragment created, not just the
        // pages next to the current one.
        mBinding.mViewPager.offscreenPageLimit = fragmentList.size
        mBinding.mViewPager.adapter = pagerAdapter
        // Titles are passed in the same order as fragmentList, so tab i labels fragment i.
        mBinding.mSlidingTabLayout.setViewPager(mBinding.mViewPager, titleList.toTypedArray())

        mBinding.playStateIv.setOnClickListener {
            AudioPlayManager.playPause()
        }
        mBinding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            // The seek is sent only when the user lifts the thumb, not on each progress change.
            // The seek bar shares units with the duration that onProgressChange sets as its max.
            override fun onStopTrackingTouch(p0: SeekBar?) {
                p0?.let {
                    GlobalScope.launch(Dispatchers.Main) {
                        LogUtils.i(TAG, "onStopTrackingTouch current ${p0.progress}")
                        AudioPlayManager.setProgress(p0.progress)
                    }
                }
            }

            override fun onProgressChanged(p0: SeekBar?, p1: Int, p2: Boolean) {
            }
        })
        LogUtils.i(TAG, "initPage $initPage")
        // The current item is set before the page-change listener is attached, so this first
        // selection sends no page event; its refresh is posted separately below.
        mBinding.mViewPager.currentItem = initPage
        mBinding.mViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                LogUtils.i(TAG, "onPageSelected $position")
                // Positions 0 and 2 report MUSIC_LIBRARY_T3, positions 1 and 3 report
                // MUSIC_LIBRARY_T4, and any higher position reports nothing.
                when (position) {
                    0 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.MUSIC_LIBRARY_T3)

                    1 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.MUSIC_LIBRARY_T4)

                    2 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.MUSIC_LIBRARY_T3)

                    3 -> PageEventManager.get()
                        .onEventMessage(PageEventConstants.MUSIC_LIBRARY_T4)
                }
                // The play-state refresh of the newly selected tab is delayed 200 ms and runs on
                // mHandler.
                mHandler.postDelayed({
                    refreshFragment(position)
                }, 200)
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The bottom bar is filled only if a track is already playing when the screen opens.
        setBottomPlayView()
        // The starting tab gets its first play-state refresh 300 ms after the views are set up.
        mHandler.postDelayed({
            refreshFragment(initPage)
        }, 300)
    }

    private fun initFragments() {
        for (entity in musicLibraryList) {
            // musicType 0, 1 and 2 each create their fragment with a "type" argument equal to that
            // value. Any other value hits continue, so it adds neither a fragment nor a title. For
            // example, types [0, 5, 2] give AiSongsFragment, AiCrosstalkFragment and then
            // MusicFragment, with three titles.
            when (entity.musicType) {
                0 -> {
                    val aiSongsFragment = AiSongsFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", 0)
                    aiSongsFragment.arguments = bundle
                    fragmentList.add(aiSongsFragment)
                }

                1 -> {
                    val aiStoryFragment = AiStoryFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", 1)
                    aiStoryFragment.arguments = bundle

                    fragmentList.add(aiStoryFragment)
                }

                2 -> {
                    val aiCrosstalkFragment = AiCrosstalkFragment()
                    val bundle = Bundle()
                    bundle.putInt("type", 2)
                    aiCrosstalkFragment.arguments = bundle

                    fragmentList.add(aiCrosstalkFragment)
                }

                else -> continue
            }

            // One title is added per entity that produced a fragment, in cache order; the local
            // music tab is always appended last.
            titleList.add(entity.name)
        }

        // The local music tab is added last, so the pager always has at least one page.
        fragmentList.add(MusicFragment())
        titleList.add(getString(com.tormeria.commonui.R.string.local_music_title))
    }

    private fun setBottomPlayView() {
        val audioEntity = AudioPlayManager.getCurrentPlay()
        // If nothing is playing, the bar keeps the visibility set in its layout.
        if (audioEntity != null && AudioPlayManager.isPlaying()) {
            mBinding.musicBottomInfo.visibility = View.VISIBLE
            mBinding.playStateIv.setImageResource(R.drawable.ic_music_b_stop)
            Glide.with(this).load(audioEntity.img).into(mBinding.playHeadIv)
            mBinding.playNameTv.text = audioEntity.name
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping the pending posts stops delayed refreshFragment calls from running after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        AudioPlayManager.unregisterProgressListener(this)
    }

    /**
     * Both values are divided by 1000 before formatting. For example, progress 65000 and duration
     * 215000 give the labels for 65 and 215.
     */
    override fun onProgressChange(progress: Int, duration: Int) {
        mBinding.playSeekBar.progress = progress
        mBinding.playCurrentTime.text = TimeUtils.formattedMusicDuration(progress / 1000)

        // The max and the duration label are rewritten only when the duration changes, not on
        // every progress tick.
        if (mBinding.playSeekBar.max != duration) {
            mBinding.playSeekBar.max = duration
            mBinding.playDurationTime.text = TimeUtils.formattedMusicDuration(duration / 1000)
        }
    }

    override fun onPrepared() {
    }

    /**
     * The button icon is updated even when entity is null, but the track info and the page refresh
     * need a non-null entity.
     */
    override fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
        LogUtils.i(TAG, "onMusicPlayStateChange isPlay $isPlay")
        if (isPlay) {
            mBinding.playStateIv.setImageResource(R.drawable.ic_music_b_stop)
        } else {
            mBinding.playStateIv.setImageResource(R.drawable.ic_music_b_play)
        }
        if (entity == null) return
        mBinding.musicBottomInfo.visibility = View.VISIBLE
        Glide.with(this).load(entity.img).into(mBinding.playHeadIv)
        mBinding.playNameTv.text = entity.name

        LogUtils.i(TAG, "onMusicPlayStateChange page ${mBinding.mViewPager.currentItem}")
        // Refreshes whichever tab is shown when the post runs, 300 ms after the state change.
        mHandler.postDelayed({
            refreshFragment(mBinding.mViewPager.currentItem)
        }, 300)
    }

    /**
     * current must be a valid index into fragmentList. Each known fragment class gets
     * refreshPlayState, and any other fragment is left alone.
     */
    private fun refreshFragment(current:Int) {
        if (fragmentList[current] is AiSongsFragment) {
            (fragmentList[current] as AiSongsFragment).refreshPlayState()
        } else if (fragmentList[current] is AiStoryFragment) {
            (fragmentList[current] as AiStoryFragment).refreshPlayState()
        } else if (fragmentList[current] is AiCrosstalkFragment) {
            (fragmentList[current] as AiCrosstalkFragment).refreshPlayState()
        } else if (fragmentList[current] is MusicFragment) {
            (fragmentList[current] as MusicFragment).refreshPlayState()
        }
    }

    // Maps the requested "pageId" extra to the initial tab index
    private fun convertPageId(): Int {
        // With no extra present, the value is -1, which falls into the else branch and gives tab
        // 0.
        var pageId = intent.getIntExtra("pageId", -1)

        // A requested page at or past the number of tabs becomes 0. For example, with one
        // recognised type plus local music, the size is 2, so pageId 2 is reset to 0.
        if (pageId >= fragmentList.size) {
            pageId = 0
        }

        return when(pageId) {
            0 -> {
                0
            }

            // pageId 1 and pageId 2 both open tab 1.
            1,2 -> {1}
            else -> 0
        }
    }


    /**
     * Registered in initData for TYPE_DEVICE_STATE events and unregistered in onDestroy.
     */
    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            when (type) {
                // Any state code other than STATE_CONNECTED ends playback and opens
                // "/appPage/main".
                EventType.TYPE_DEVICE_STATE -> if (code != DeviceState.STATE_CONNECTED) {
                    AudioPlayManager.finishPlay()
                    Navigator.start(context, "/appPage/main")
                }
                else -> {}
            }
        }
    }
}
