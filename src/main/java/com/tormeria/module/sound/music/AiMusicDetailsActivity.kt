/*
 * Shows the track that AudioPlayManager reports as current, with its cover, name, author line and
 * lyrics, and spins an image while playback runs. Starting position and duration come from intent
 * extras; after that, the AudioPlayListener callbacks registered in initData keep the seek bar,
 * play icon and animation in step, and onDestroy removes those callbacks. A device-state listener
 * stops playback and closes the screen when the device leaves the connected state. A finished seek
 * goes both to the local player and to the device as an AiMusicOrder command.
 */
package com.tormeria.module.sound.music

import android.animation.ObjectAnimator
import android.view.View
import android.widget.SeekBar
import com.blankj.utilcode.util.DebouncingUtils
import com.blankj.utilcode.util.GsonUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.ai.AIMusicLrc
import com.tormeria.common.storage.CacheManager
import com.tormeria.common.utils.TimeUtils
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.device.DeviceState
import com.tormeria.commponent.module.device.EventType
import com.tormeria.commponent.module.device.OnEventListener
import com.tormeria.module.play.AudioPlayListener
import com.tormeria.module.play.AudioPlayManager
import com.tormeria.module.play.models.AudioEntity
import com.tormeria.module.sound.R
import com.tormeria.module.sound.databinding.ActivityAiMusicDBinding
import com.tormeria.module.sound.order.AiMusicOrder

class AiMusicDetailsActivity : BaseActivity<BaseViewModel, ActivityAiMusicDBinding>(),
    AudioPlayListener {

    /**
     * Defaults to 0 when the extra is absent. It is used as the seek bar max, and positions are in
     * milliseconds, since they are divided by 1000 before formatting.
     */
    private val mDuration: Int by lazy {
        intent.getIntExtra("duration", 0)
    }

    private val mCurrent: Int by lazy {
        intent.getIntExtra("current", 0)
    }

    /**
     * One full turn every 10 s, repeating forever. It is lazy so it is built on first use, after
     * the binding exists.
     */
    private val animator: ObjectAnimator by lazy {
        val anim = ObjectAnimator.ofFloat(mBinding.ivAiMusicD, View.ROTATION, 0f, 360f)
        anim.duration = 10000
        anim.repeatCount = ObjectAnimator.INFINITE
        anim
    }

    /**
     * Both listeners registered here are removed again in onDestroy.
     */
    override fun initData() {
        super.initData()
        ServiceManager.getDeviceService()
            .registerListener(mStateListener, EventType.TYPE_DEVICE_STATE)
        AudioPlayManager.registerProgressListener(this)
    }

    private val mStateListener = object : OnEventListener {
        override fun onEvent(type: EventType, code: Int, data: Any?) {
            // Any state code other than STATE_CONNECTED, such as a disconnect, ends playback and
            // closes this screen.
            if (type == EventType.TYPE_DEVICE_STATE && code != DeviceState.STATE_CONNECTED) {
                AudioPlayManager.finishPlay()
                finish()
            }
        }
    }

    override fun initViews() {
        super.initViews()
        mBinding.viewBar.setCallBack { finish() }

        // With no current track there is nothing to show, so the screen closes before any controls
        // are wired.
        val currentPlay = AudioPlayManager.getCurrentPlay() ?: run {
            finish()
            return
        }

        initAudioInfo(currentPlay)
        initProgress(mCurrent, mDuration)

        mBinding.playControlIv.setOnClickListener {
            AudioPlayManager.playPause()
        }

        // The animator is started and then paused when idle, so a later resume() in bgAnimControl
        // continues it. resume() has no effect on an animator that was never started.
        animator.start()
        if (AudioPlayManager.isPlaying()) {
            mBinding.playControlIv.setImageResource(R.drawable.ic_play_d_s)
        } else {
            animator.pause()
            mBinding.playControlIv.setImageResource(R.drawable.ic_play_d_p)
        }

        // A play model of 2 shows ic_play_m_s; any other value shows the random icon.
        if (AudioPlayManager.getPlayModel() == 2) {
            mBinding.playModuleIv.setImageResource(R.drawable.ic_play_m_s)
        } else {
            mBinding.playModuleIv.setImageResource(R.drawable.ic_play_m_radom)
        }
        // Flips the model between 2 and 1, updates the icon, and stores the new value under
        // "Ai_Play_Model".
        mBinding.playModuleIv.setOnClickListener {
            val model = if (AudioPlayManager.getPlayModel() == 2) {
                AudioPlayManager.setPlayModel(1)
                mBinding.playModuleIv.setImageResource(R.drawable.ic_play_m_radom)
                1
            } else {
                mBinding.playModuleIv.setImageResource(R.drawable.ic_play_m_s)
                AudioPlayManager.setPlayModel(2)
                2
            }

            CacheManager.saveInt("Ai_Play_Model", model)
        }
        mBinding.playLeftIv.setOnClickListener {
            // Taps on the same view that come within 200 ms of the last accepted one are ignored.
            if (DebouncingUtils.isValid(it, 200)) AudioPlayManager.playPre()
        }

        mBinding.playRightIv.setOnClickListener {
            if (DebouncingUtils.isValid(it, 200)) AudioPlayManager.playNext()
        }

        mBinding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Runs for user drags as well as for programmatic updates, so the elapsed-time label
            // follows the thumb while dragging.
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                refreshProgress(progress)
            }

            // The tag marks that the user is dragging, so player updates are ignored meanwhile
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                mBinding.playSeekBar.tag = true
            }

            // The tag is cleared first so that player updates show again. The chosen position is
            // sent with the player's current duration.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                mBinding.playSeekBar.tag = false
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
    }

    /**
     * pause() keeps the current angle, so resume() continues from where the rotation stopped.
     */
    private fun bgAnimControl(isPlay: Boolean) {
        if (isPlay) {
            LogUtils.i(TAG, "bgAnimControl resume ${AudioPlayManager.isPlaying()}")
            animator.resume()
        } else {
            animator.pause()
            LogUtils.i(TAG, "bgAnimControl ${AudioPlayManager.isPlaying()}")
        }
    }

    private fun initAudioInfo(audioEntity: AudioEntity) {

        Glide.with(this).load(audioEntity.img)
            .into(mBinding.ivAiMusicHead)

        // If parsing fails or returns null, the method returns early. The cover is already loaded,
        // but the name, author and lyric keep their old text.
        val ext = try {
            GsonUtils.fromJson<AIMusicLrc>(audioEntity.ext, AIMusicLrc::class.java)
        } catch (e: Exception) {
            null
        } ?: return

        mBinding.nameAiMusic.text = audioEntity.name
        mBinding.desAiMusic.text =
            getString(com.tormeria.commonui.R.string.ai_c_m_audio_user) + ext.audioUser
        mBinding.tvAiMusicLyric.text = ext.audioLyric

    }


    override fun onPrepared() {

    }

    /**
     * Progress is in milliseconds; for example, 65000 passes 65 seconds to the formatter.
     */
    private fun refreshProgress(progress: Int) {
        mBinding.playSeekBar.progress = progress
        mBinding.playCurrentTime.text = TimeUtils.formattedMusicDuration(progress / 1000)
    }

    private fun initProgress(progress: Int, duration: Int) {
        refreshProgress(progress)

        // The max and the total-time label are rewritten only when the duration changes. For
        // example, 180000 sets the max and formats 180 seconds once.
        if (mBinding.playSeekBar.max != duration) {
            mBinding.playSeekBar.max = duration
            mBinding.playDurationTime.text = TimeUtils.formattedMusicDuration(duration / 1000)
        }
    }

    override fun onProgressChange(progress: Int, duration: Int) {
        // While the user is dragging, player updates are dropped so they do not pull the thumb
        // back.
        if (mBinding.playSeekBar.tag == true) return
        initProgress(progress, duration)
    }

    override fun onMusicPlayStateChange(isPlay: Boolean, entity: AudioEntity?) {
        LogUtils.i(TAG, "onMusicPlayStateChange isPlay $isPlay")
        bgAnimControl(isPlay)

        if (isPlay) {
            mBinding.playControlIv.setImageResource(R.drawable.ic_play_d_s)
        } else {
            mBinding.playControlIv.setImageResource(R.drawable.ic_play_d_p)
        }

        // The icon and animation update even without an entity; the track details refresh only
        // when one is given.
        entity ?: return

        initAudioInfo(entity)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listeners are unregistered so no callbacks reach the views of this destroyed
        // activity.
        animator.pause()
        animator.cancel()
        ServiceManager.getDeviceService().unregisterListener(mStateListener)
        AudioPlayManager.unregisterProgressListener(this)
    }
}
