/*
 * Runs the AI music screen: a ViewPager2 with a hot-music page and a created-music page, a lyric
 * input with a character counter, and a bottom mini player tied to AudioPlayManager. The create
 * button passes the input text to the view model, and the codes the view model posts back switch
 * to the create page and move the create fragment through start, error and completion. Player
 * progress arrives through AudioPlayListener callbacks and is copied onto the seek bar unless the
 * user is dragging it. The device-state, progress and view-model listeners are registered during
 * setup and released in onDestroy. Losing the device connection stops playback and closes the
 * screen.
 */
package com.tormeria.module.sound.music

import android.app.Activity
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.SimpleCallback
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AIMusicLrc
import com.tormeria.common.network.entity.aipay.AiEnergyRule
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commonui.adapter.ViewPager2Adapter
import com.tormeria.commonui.dialog.SoundConnectTipDialog
import com.tormeria.commonui.utils.HideKeyboardUtils
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.play.AudioPlayListener
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity
import com.tormeria.module.sound.R
import com.tormeria.module.sound.databinding.ActivityAiMusicBinding
import com.tormeria.module.sound.order.AiMusicOrder
import com.tormeria.module.sound.viewmodel.AiMusicViewModel

class AiMusicActivity : BaseActivity<AiMusicViewModel, ActivityAiMusicBinding>(), AudioPlayListener {
    private val v2adapter: ViewPager2Adapter by lazy {
        ViewPager2Adapter(this)
    }
    /**
     * The type values 1001 and 1003 match the business-type strings that playMusic passes to the
     * player and that onMusicPlayStateChange filters on.
     */
    private var musicFragment: MusicPageFragment = MusicPageFragment().apply {
        arguments = Bundle().apply {
            putInt("type", 1001)
        }
    }
    private var createFragment: MusicPageFragment = MusicPageFragment().apply {
        arguments = Bundle().apply {
            putInt("type", 1003)
        }
    }
    /**
     * Every delayed refresh is posted here, so removeCallbacksAndMessages(null) in onDestroy
     * cancels all of them together.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    private val mTipDialog: SoundConnectTipDialog by lazy {
        SoundConnectTipDialog(context)
    }

    /**
     * Only device-state events are handled. Any code other than STATE_CONNECTED, including
     * intermediate states, ends playback and closes the activity.
     */
    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            if (type == EventType.TYPE_DEVICE_STATE) {
                if (code != DeviceState.STATE_CONNECTED) {
                    AudioPlayManager.finishPlay()
                    finish()
                }
            }
        }
    }

    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService().registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        // Progress and play-state callbacks start here and stop when onDestroy unregisters this
        // activity.
        AudioPlayManager.registerProgressListener(this)
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack {
            finish()
        }
        initViewPager()
        mViewModel.registerListener()
        initCacheView()
        mBinding.playStateIv.setOnClickListener {
            // The icon is not changed here. It is updated when the player reports the new state
            // through onMusicPlayStateChange.
            AudioPlayManager.playPause()
        }

        mBinding.randomTv.setOnClickListener {
            // DebouncingUtils rejects rapid repeat taps on the same view, so a double tap cannot
            // start two random-lyric requests.
            if (!DebouncingUtils.isValid(it)) {
                return@setOnClickListener
            }
            mViewModel.loadRandomMusic()
        }
        mBinding.aMInputEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // This also runs when the random-lyric observer calls setText, so the counter follows
            // filled-in text as well as typed text.
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    refreshWord(it.length)
                }
            }
        })
        mBinding.musicPlayLayout.setOnClickListener {
            // The seek bar's progress and max are in the player's millisecond units, so the
            // details screen receives the same scale.
            Navigator.start(context, AiMusicDetailsActivity::class.java, bundleOf(
                "current" to mBinding.playSeekBar.progress,
                "duration" to mBinding.playSeekBar.max
            ))
        }
        mBinding.aiCreateMusic.setOnClickListener {
            if (!DebouncingUtils.isValid(it)) {
                return@setOnClickListener
            }
            val text = mBinding.aMInputEt.text.toString()
            if (TextUtils.isEmpty(text)) {
                ToastUtils.showShort(getString(com.tormeria.commonui.R.string.ai_c_m_please))
                return@setOnClickListener
            }
            // Only one creation can run at a time. While one is in progress, the tip dialog is
            // shown instead, and it is not shown again if it is already open.
            if (!mViewModel.isCreating()) {
                mViewModel.createMusic(text)
            } else {
                if (!mTipDialog.isShowing) {
                    mTipDialog.setImage(R.drawable.ic_createing)
                    mTipDialog.setTip(getString(com.tormeria.commonui.R.string.ai_c_m_audio_creating))
                    mTipDialog.show()
                }
            }
        }
        mBinding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?,
                progress: Int,
                fromUser: Boolean
            ) {
                // This keeps the elapsed-time label in step both while the user drags and when
                // onProgressChange moves the bar.
                refreshProgress(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                // The tag marks a drag in progress, and onProgressChange skips updates while it is
                // true so the thumb does not jump back under the finger.
                mBinding.playSeekBar.tag = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mBinding.playSeekBar.tag = false
                // On release, the player seeks to the chosen position and the device receives the
                // duration and new position through AiMusicOrder.playingProgress.
                AudioPlayManager.setProgress(seekBar.progress)
                ServiceManager.getDeviceService()
                    .sendData(
                        AiMusicOrder.playingProgress(
                            AudioPlayManager.getDuration(),
                            seekBar.progress
                        )
                    )
            }
        })
        initTextSpannable()

        // Rule 14 is requested, and its result, which may be null, is passed unchanged to the
        // aeeTs view.
        ServiceManager.getAiPayService()
            .getRule(14, object : SimpleCallback<AiMusicActivity, AiEnergyRule>(this) {
                override fun onCallback(code: Int, value: AiEnergyRule?) {
                    mBinding.aeeTs.setData(value)
                }
            })
    }

    /**
     * The title text after the first comma is coloured. For an ASCII comma at index 4,
     * indexOf(",") + 1 = 5 > 1, so the colour covers index 5 to the end. With no ASCII comma (or
     * one at index 0), the full-width comma is used instead. If neither comma exists, the index is
     * -1 and the whole title is coloured.
     */
    private fun initTextSpannable() {
        val spannableBuilder = SpannableStringBuilder()
        val text = getString(com.tormeria.commonui.R.string.sound_a_m_title)
        val text1 = if (text.indexOf(",") + 1 > 1) text.indexOf(",") else text.indexOf("，")
        spannableBuilder.append(text)
        spannableBuilder.setSpan(
            ForegroundColorSpan(getColor(com.tormeria.commonui.R.color.color_ff7300)),
            text1 + 1,
            text.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mBinding.musicTitle.text = spannableBuilder
        setBottomPlayView()
        // The 300 ms delay gives the pager time to create both fragments before their play state
        // is refreshed.
        mHandler.postDelayed({
            refreshFragment()
        }, 300)
    }

    private fun intoCreate() {
        mBinding.viewPager2.currentItem = 1
    }


    private fun initViewPager() {
        v2adapter.addFragment(musicFragment).addFragment(createFragment)
        mBinding.viewPager2.apply {
            adapter = v2adapter
            // A limit of 2 keeps both pages alive, so refreshFragment and the create-fragment
            // calls reach fragments whose views exist.
            offscreenPageLimit = 2
            currentItem = 0
        }
        mBinding.tabHot.setOnClickListener {
            mBinding.viewPager2.currentItem = 0
        }
        mBinding.tabCreate.setOnClickListener {
            mBinding.viewPager2.currentItem = 1
        }
        mBinding.viewPager2.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Page 0 gives the hot tab bold dark text and the first underline. Any other page
            // gives the same styling to the create tab and switches the underlines.
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (position == 0) {
                    mBinding.line.visibility = View.VISIBLE
                    mBinding.line2.visibility = View.INVISIBLE
                    mBinding.tabHot.setTypeface(null, Typeface.BOLD)
                    mBinding.tabHot.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.tormeria.commonui.R.color.color_282828
                        )
                    )
                    mBinding.tabCreate.setTypeface(null, Typeface.NORMAL)
                    mBinding.tabCreate.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.tormeria.commonui.R.color.color_696969
                        )
                    )
                } else {
                    mBinding.line.visibility = View.INVISIBLE
                    mBinding.line2.visibility = View.VISIBLE
                    mBinding.tabHot.setTypeface(null, Typeface.NORMAL)
                    mBinding.tabHot.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.tormeria.commonui.R.color.color_696969
                        )
                    )

                    mBinding.tabCreate.setTypeface(null, Typeface.BOLD)
                    mBinding.tabCreate.setTextColor(
                        ContextCompat.getColor(
                            context,
                            com.tormeria.commonui.R.color.color_282828
                        )
                    )
                }

            }
        })

    }

    private fun refreshWord(num: Int) {
        // The count is shown against 300. Input is not limited here.
        mBinding.wordNumTv.text = "$num/300"
    }

    override fun addObserve() {
        super.addObserve()
        mViewModel.randomMusic.observe(this) {
            // A null value is ignored. Otherwise the lyric replaces the input text, which also
            // updates the counter through the text watcher.
            if (it == null) {
                return@observe
            }
            mBinding.aMInputEt.setText(it.contentLyric)
        }
        mViewModel.getCreateMusicLiveData().observe(this) {
            val code = it.first
            val audios = it.second
            LogUtils.i(TAG, "createCallback code $code")
            // The codes are handled as follows: -1 marks an error and shows a toast, 0 only
            // switches pages, 1 switches pages and starts the list when audios is non-null, and 2
            // completes only when audios is non-null. Any other code is ignored.
            when (code) {
                -1 -> {
                    createFragment.setCreateErr()
                    ToastUtils.showShort(getString(com.tormeria.commonui.R.string.ai_c_m_audio_fail))
                }

                0 -> {
                    intoCreate()
                }

                1 -> {
                    intoCreate()
                    if (audios != null) {
                        createFragment.startCreate(audios)
                    }
                }

                2 -> {
                    if (audios != null) {
                        createFragment.complete()
                    }
                }
            }
        }
    }

    /**
     * The bar is filled only when a track is actually playing. Otherwise its visibility is left as
     * the layout defines it.
     */
    private fun setBottomPlayView() {
        val currentPlay = AudioPlayManager.getCurrentPlay()
        if (currentPlay != null && AudioPlayManager.isPlaying()) {
            mBinding.musicPlayLayout.visibility = View.VISIBLE
            mBinding.playStateIv.setImageResource(R.drawable.ic_a_m_stop)
            Glide.with(this).load(currentPlay.img).into(mBinding.musicIcon)
            // The entity's ext field holds AIMusicLrc JSON, and its audioUser value is shown after
            // the track name.
            val lrc = GsonUtils.fromJson(currentPlay.ext, AIMusicLrc::class.java)
            mBinding.musicName.text = "${currentPlay.name}-${lrc.audioUser}"
        }
    }

    fun playMusic(audios: ArrayList<AudioEntity>, position: Int, isCreate: Boolean) {
        // The play mode is read from the cache with a default of 1. Created music is tagged "1003"
        // and all other music "1001", the same tags onMusicPlayStateChange accepts.
        val model = CacheManager.getInt("Ai_Play_Model", 1)
        AudioPlayManager.startPlay(audios, position, model, if (isCreate)"1003" else "1001")
    }

    private fun initCacheView() {
        // If a creation is still running, the cached in-progress list is restored to the create
        // page after 1000 ms, and an empty cache does nothing. Otherwise the view model is asked
        // for its query cache.
        if (mViewModel.isCreating()) {
            mHandler.postDelayed({
                val caches = mViewModel.getMusicCache()
                if (CollectionUtils.isEmpty(caches)) {
                    return@postDelayed
                }
                intoCreate()
                createFragment.startCreate(caches)
            }, 1000)
        } else {
            mViewModel.getMusicQueryCache()
        }
    }

    /**
     * The indexes follow the order in initViewPager: 0 is the hot page and 1 is the create page.
     */
    private fun refreshFragment() {
        (v2adapter.fragments[0] as MusicPageFragment).refreshPlayState()
        (v2adapter.fragments[1] as MusicPageFragment).refreshPlayState()
    }

    private fun refreshProgress(progress: Int) {
        mBinding.playSeekBar.progress = progress
        // Progress is in milliseconds and is divided by 1000 before formatting. For example,
        // 125000 becomes 125 seconds.
        mBinding.playCurrentTime.text = TimeUtils.formattedMusicDuration(progress / 1000)
    }


    override fun onPrepared() {

    }

    /**
     * On each ACTION_DOWN, the keyboard is hidden if the helper decides the touch falls outside
     * the focused view. The event is then dispatched as usual in every case.
     */
    override fun dispatchTouchEvent(me: MotionEvent): Boolean {
        if (me.action == MotionEvent.ACTION_DOWN) {
            val v: View? = (context as? Activity)?.currentFocus
            if (HideKeyboardUtils.isShouldHideKeyboard(v, me)) { //判断用户点击的是否是输入框以外的区域
                HideKeyboardUtils.hideKeyboard(this, v?.windowToken)
            }
        }
        return super.dispatchTouchEvent(me)
    }

    override fun onProgressChange(progress: Int, duration: Int) {
        // Updates are skipped during a drag. The max and the duration label change only when the
        // duration changes, for example 180000 becomes 180 seconds.
        if (mBinding.playSeekBar.tag != true) {
            refreshProgress(progress)
            if (mBinding.playSeekBar.max != duration) {
                mBinding.playSeekBar.max = duration
                mBinding.playDurationTime.text = TimeUtils.formattedMusicDuration(duration / 1000)
            }
        }
    }

    override fun onMusicPlayStateChange(
        isPlay: Boolean,
        entity: AudioEntity?
    ) {
        LogUtils.i(TAG, "onMusicPlayStateChange isPlay $isPlay")
        // Playback started under any other business type does not touch this screen's mini player.
        if (AudioPlayManager.getBusinessType() != "1001" && AudioPlayManager.getBusinessType() != "1003") {
            LogUtils.i(TAG, "onMusicPlayStateChange ${AudioPlayManager.getBusinessType()}")
            return
        }
        // A null entity means nothing is loaded, so the mini player is hidden and the pages
        // refresh their play state after a delay.
        if (entity == null) {
            mHandler.postDelayed({
                refreshFragment()
            }, 300)
            mBinding.musicPlayLayout.visibility = View.GONE
            return
        }
        if (isPlay) {
            mBinding.playStateIv.setImageResource(R.drawable.ic_a_m_stop)
        } else {
            mBinding.playStateIv.setImageResource(R.drawable.ic_a_m_play)
        }
        mBinding.musicPlayLayout.visibility = View.VISIBLE
        Glide.with(this).load(entity.img).into(mBinding.musicIcon)
        val lrc = GsonUtils.fromJson(entity.ext, AIMusicLrc::class.java)
        mBinding.musicName.text = "${entity.name}-${lrc.audioUser}"
        // Both pages are refreshed after 300 ms so their list state matches the new playing track.
        mHandler.postDelayed({
            refreshFragment()
        }, 300)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each registration from initData and initViews is undone here, and the pending handler
        // posts are dropped so none of them runs after destruction.
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        mHandler.removeCallbacksAndMessages(null)
        AudioPlayManager.unregisterProgressListener(this)
        mViewModel.unregisterListener()
    }
}
