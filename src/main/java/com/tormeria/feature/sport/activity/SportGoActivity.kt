/*
 * Runs a 3-2-1-Start countdown before handing off to SportActivity. On start it pauses any playing
 * music, begins the countdown and may play a start sound. startCountDownAnim drives itself through
 * the animator's end callback, fading each number in and then out. After the start word fades in,
 * it shrinks the root, forwards type, timeStamp and two flags to SportActivity, and finishes. Back
 * presses are ignored, and onDestroy stops the chain.
 */
package com.tormeria.feature.sport.activity

import android.animation.Animator
import android.content.Intent
import android.media.MediaPlayer
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.utils.SystemUtils
import com.tormeria.commonui.temp.SimpleAnimatorListener
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.sport.R
import com.tormeria.feature.sport.databinding.ActivitySportGoBinding
import com.tormeria.feature.sport.manager.BroadcastManager
import com.tormeria.module.play.MusicPlayManager

/**
 * 跑步、骑行准备页面
 */
class SportGoActivity : BaseActivity<BaseViewModel, ActivitySportGoBinding>() {

    private val mType by lazy {
        // This defaults to 256 when the extra is absent, and only 258 selects the ride sound.
        intent.getIntExtra("type", 256)
    }

    override fun initViews() {
        super.initViews()
        if (MusicPlayManager.isPlaying())
            MusicPlayManager.playPause()

        startCountDownAnim(3, 1f)

        // Play the go audio if needed
        playAudio()
    }

    private fun playAudio() {

        if(BroadcastManager.getBroadcastFrequencySwitch()){
            val mediaPlayer = if (mType == 258) {
                MediaPlayer.create(this, R.raw.sport_ride_go)
            } else {
                MediaPlayer.create(this, R.raw.sport_run_go)
            }

            // MediaPlayer.create returns null on failure, and then these calls skip playback.
            mediaPlayer?.start()
            mediaPlayer?.setOnCompletionListener {
                // The player frees itself when playback completes, because the activity keeps no
                // reference to it.
                it.reset()
                it.release()
            }
        }

    }

    override fun onDestroy() {
        // Cancelling fires onAnimationEnd, so the listener is cleared first. Otherwise it would
        // start the next step on a destroyed activity.
        mBinding.tvRolling.animate().setListener(null).cancel()
        super.onDestroy()
    }

    private fun startCountDownAnim(count: Int, value: Float) {
        mBinding.tvRolling.text = if (count > 0) count.toString()
        else if (SystemUtils.getLanguage().language.contains("zh")) "开始" else "Start"

        // Only the non-Chinese start word is shrunk, to 40sp.
        if(count <= 0 && !SystemUtils.getLanguage().language.contains("zh")){
            mBinding.tvRolling.textSize = 40f
        }

        mBinding.tvRolling.animate()
            .alpha(value)
            .scaleX(value)
            .scaleY(value)
            .setDuration(500L)
            .setStartDelay(0L)
            .setListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {

                    // For example, (3,1) ends into (3,0), then (2,1), (2,0), (1,1), (1,0) and
                    // (0,1). Each step takes 500ms, so the hand-off comes after about 3.5s.
                    if (value == 1f) {
                        if (count == 0 && !isDestroyed) {
                            mBinding.countdownRoot.animate().alpha(0.0f)
                                .translationX(-1f)
                                .scaleX(0.0f)
                                .scaleY(0.0f)
                                .setDuration(500)
                                .start()
                            // This runs at once and does not wait for the 500ms root animation.
                            toSportActivity()
                        } else startCountDownAnim(count, 0f)
                    } else startCountDownAnim(count - 1, 1f)

                }
            }).start()
    }

    private fun toSportActivity() {
        // Defaults apply when the extras are absent: timeStamp 0, param_1 true and param_2 false.
        startActivity(
            Intent(this, SportActivity::class.java)
                .putExtra("type", mType)
                .putExtra("timeStamp", intent.getLongExtra("timeStamp",0))
                .putExtra("param_1", intent.getBooleanExtra("param_1",true))
                .putExtra("param_2",intent.getBooleanExtra("param_2",false))
        )
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing here means leaving SportActivity does not return to the countdown.
        finish()
    }

    //重写返回事件什么都不做，屏蔽手机返回
    override fun onBackPressed() {
    }
}
