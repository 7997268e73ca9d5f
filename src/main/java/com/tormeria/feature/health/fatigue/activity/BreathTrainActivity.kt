/*
 * Runs a timed breathing exercise. After a 3-2-1-0 countdown it starts background music, then
 * steps through the action list round by round using view animations or a frame drawable, while a
 * second timer tracks playback time. startBreath and startAnim call each other: startAnim walks
 * one round's actions and hands back to startBreath, which counts rounds until totalFrequency is
 * passed and then calls finishTrain. finishTrain stops both players and timers and, except in the
 * 30-second case, submits a record through the view model; that LiveData's observer switches the
 * screen to the summary and share view. When the duration extra is exactly 30.0, a fixed timer
 * ends the session and shows a dialog instead.
 */
package com.tormeria.feature.health.fatigue.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.media.MediaPlayer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.VibrateUtils
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.BaseDialogFragment
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.BasicResponse
import com.tormeria.common.utils.RxTimerUtil
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commponent.ServiceManager
import com.tormeria.commponent.module.ap.AP_TASK_DIALY_BREATHE
import com.tormeria.commponent.module.bi.PageEventConstants
import com.tormeria.commponent.module.bi.PageEventManager
import com.tormeria.feature.health.bean.BreathTrainActionBean
import com.tormeria.feature.health.databinding.ActivityBreathTrainBinding
import com.tormeria.feature.health.fatigue.fragment.DialogBotAuditionEnd
import com.tormeria.feature.health.fatigue.viewModel.BreathTrainViewModel
import com.tormeria.module.play.MusicPlayManager
import com.tormeria.module.play.models.MusicEntity
import java.io.Serializable
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class BreathTrainActivity : BaseActivity<BreathTrainViewModel, ActivityBreathTrainBinding>() {

    /**
     * The cast throws if the extra is missing or of another type, which first happens on access in
     * initViews.
     */
    private val bean by lazy {
        intent.getSerializableExtra("bean") as BasicResponse.BreathingTrainInfo
    }

    /**
     * Replaced for every action and kept here so onDestroy can cancel whichever set is running.
     */
    private var animationSet: AnimationSet? = null
    private val beanAction by lazy {
        intent.getSerializableExtra("param_1") as BreathTrainActionBean
    }

    /**
     * 训练总时长（秒）
     */
    private val totalSecond: Double by lazy {
        // A missing extra yields 0.0.
        intent.getDoubleExtra("param_2", 0.0)
    }

    /**
     * 总呼吸训练频次
     */
    private val totalFrequency by lazy {
        // Number of rounds through beanAction.actions; it is first read inside the countdown
        // callback, after the view model exists.
        mViewModel.getTrainFrequency(totalSecond, beanAction)
    }

    /**
     * 当前动画频次
     */
    private var frequency = 0

    /**
     * 倒计时及动画延时任务
     */
    private val rxTimerUtil01 = RxTimerUtil()

    /**
     * 播放时长
     */
    private val rxTimerUtil02 = RxTimerUtil()

    /**
     * A looping player for bean.filePath, separate from MusicPlayManager; once finishMusic
     * releases it, it cannot be prepared again.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer().apply {
        isLooping = true
    }

    override fun initViews() {
        super.initViews()

        //完成每日呼吸任务
        ServiceManager.getApService().completeTask(AP_TASK_DIALY_BREATHE)

        mBinding.btnBack.setOnClickListener {
            finish()
        }

        mBinding.tvTitle.text = bean.name
        ImageUtil.loadBitmap(
            bean.backgroundMusicCover ?: bean.backgroundMusicImage,
            200f
        ) {
            it?.let {
                mBinding.ivCover.setImageBitmap(
                    ImageUtils.stackBlur(it, 10)
                )
            }
        }
        mBinding.tvMusicName.text = bean.backgroundMusicName

        // Tick n shows 3 − n, so ticks 0 to 3 show 3, 2, 1, 0, and tick 3 starts the session.
        rxTimerUtil01.intervalRange(4000, 1000) { number ->
            LogUtils.i(TAG, "number:${number}")
            mBinding.tvNum.text = "${3 - number}"
            if (number == 3L) {

                // Both !! throw if the bean has no background music id.
                MusicPlayManager.startPlay(
                    arrayListOf(
                        MusicEntity(
                            bean.backgroundMusicId!!,
                            bean.backgroundMusicFile,
                            bean.backgroundMusicName,
                            bean.cover,
                            null
                        )
                    ),
                    bean.backgroundMusicId!!,
                    -1
                )

                startBreath()
                playMusic()
                // Example: totalFrequency 5 and action durations of 4, 4 and 6 seconds give 70
                // seconds, passed on as 70000 ms; each tick value is formatted by convertSecond.
                val finalDuration = totalFrequency * beanAction.actions.sumOf { it.duration }
                rxTimerUtil02.intervalRange(
                    (finalDuration * 1000).toLong(),
                    1000
                ) { second ->
                    LogUtils.i(TAG, "second:$second  finalDuration:$finalDuration")
                    mBinding.tvDuration.text = CommonUtil.convertSecond(second.toInt())
                }
                // An exact comparison: only a 30.0 extra arms this cutoff, which ends the session
                // through finishTrain's early-return path (so no record is submitted) and then
                // shows the dialog.
                if (totalSecond == 30.0) {
                    rxTimerUtil01.timer(30000) {
                        finishTrain()
                        showVipDialog()
                    }
                }
            }
        }

        mBinding.btnFinish.setOnClickListener {
            finish()
        }

        mBinding.btnShare.setOnClickListener {
            // Each !! throws unless a submitRecord result has already arrived in the LiveData.
            startActivity(
                Intent(this, BreathTrainShareActivity::class.java)
                    .putExtra("param_1", bean.name)
                    .putExtra("param_2", (totalSecond / 60).toInt())
                    .putExtra(
                        "param_3", mViewModel.getSubmitRecordLiveData().value!!.totalCount
                    )
                    .putExtra(
                        "param_4", mViewModel.getSubmitRecordLiveData().value!!.totalDuration
                    )
                    .putExtra(
                        "param_5", mViewModel.getSubmitRecordLiveData().value!!.image as Serializable
                    )
            )
        }
    }

    override fun initData() {
        super.initData()
        // Reported at the start for the bean id, separately from submitRecord at the end.
        mViewModel.submitPlayTime(bean.id)

        //呼吸训练总播放次数
        PageEventManager.get().onEventMessage(
            PageEventConstants.EVENT_HOME_BREATHE_TRAIN_TOTAL_PLAYBACK
        )
    }

    private fun showVipDialog() {
        val dialog = DialogBotAuditionEnd()
        dialog.setListener(object : BaseDialogFragment.OnDialogListener {
            // Only the right button returns RESULT_OK to the caller; both buttons close the
            // screen.
            override fun onRightClickListener(data: Any?) {
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onLeftClickListener(data: Any?) {
                finish()
            }
        })
        dialog.show(supportFragmentManager, "dialog_vip")
    }

    private fun finishTrain() {
        MusicPlayManager.finishPlay()

        finishMusic()
        rxTimerUtil01.cancel()
        rxTimerUtil02.cancel()
        // The 30-second case stops here, skipping the final pose and the record submission.
        if (totalSecond == 30.0) return

        // Sets a static final pose; it appears once the observer clears the fillAfter animations.
        mBinding.ivCircle.scaleX = 1.2F
        mBinding.ivCircle.scaleY = 1.2F
        mBinding.ivCircle.alpha = 1f
        mBinding.tvNum.alpha = 1f
        mBinding.tvMin.scaleX = 1.2F
        mBinding.tvMin.scaleY = 1.2F
        mBinding.tvRelax.scaleX = 1.2F
        mBinding.tvRelax.scaleY = 1.2F

        // Rounds up fractional seconds, e.g. 90.4 becomes 91.
        mViewModel.submitRecord(ceil(totalSecond).toInt(), bean.id)
    }

    override fun addObserve() {
        mViewModel.getSubmitRecordLiveData().observe(this) {
            // Clearing removes the kept animation transform so the properties set in finishTrain
            // take effect.
            mBinding.ivCircle.clearAnimation()
            mBinding.tvNum.clearAnimation()

            mBinding.tvFinish02.setText(R.string.fatigue_tip_16)
            // Minutes are truncated, e.g. 90 seconds shows 1.
            mBinding.tvMin.text = "${(totalSecond / 60).toInt()}${getString(R.string.min)}"
            mBinding.tvFinish03.text =
                getString(R.string.fatigue_tip_17, it.totalCount, it.totalDuration / 60)

            mBinding.groupMusic.visibility = View.GONE
            mBinding.groupShare.visibility = View.VISIBLE
        }
    }

    private fun startBreath() {
        //超过整个训练频次就停止
        if (++frequency > totalFrequency) {
            finishTrain()
            return
        }

        mBinding.tvFinish02.visibility = View.VISIBLE
        mBinding.tvFinish02.text = getString(R.string.fatigue_tip_41, frequency)

        startAnim(0)
    }

    private fun startAnim(index: Int) {
        //单轮播放结束，循环播放
        if (index >= beanAction.actions.size) {
            startBreath()
            return
        }

        val actionBean = beanAction.actions[index]
        mBinding.tvNum.text = actionBean.name
        mBinding.tvNum.textSize = 15f

        // The shared flag makes child animations use the set's interpolator, and the duration set
        // here applies to every child.
        animationSet = AnimationSet(true)
        animationSet?.duration = (actionBean.duration * 1000).toLong()
        animationSet?.fillAfter = true

        mViewModel.getAnim(actionBean).forEach {
            animationSet?.addAnimation(it)
        }

        // The end callback drives the sequence by starting the next action.
        animationSet?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                LogUtils.i(TAG, "onAnimationStart")
                VibrateUtils.vibrate(200L)
            }

            override fun onAnimationEnd(animation: Animation) {
                LogUtils.i(TAG, "onAnimationEnd")
                mBinding.tvFinish02.visibility = View.INVISIBLE
                startAnim(index + 1)
            }

            override fun onAnimationRepeat(animation: Animation) {
                LogUtils.i(TAG, "onAnimationRepeat")
            }
        })

        // When the view model supplies no animations, this falls back to ivCircle's drawable if it
        // is an AnimationDrawable, timed by rxTimerUtil01 for the action's duration; setVisible
        // with restart true sends it back to its first frame.
        if (animationSet?.animations.isNullOrEmpty()) {
            VibrateUtils.vibrate(200L)
            val drawable = mBinding.ivCircle.drawable
            (drawable as? AnimationDrawable)?.start()
            rxTimerUtil01.timer((actionBean.duration * 1000).toLong()) {
                (drawable as? AnimationDrawable)?.stop()
                (drawable as? AnimationDrawable)?.setVisible(true, true)
                startAnim(index + 1)
            }
        } else {
            // The same set runs on both views so the ring and the label move together.
            mBinding.ivCircle.startAnimation(animationSet)
            mBinding.tvNum.startAnimation(animationSet)
        }
    }

    /**
     * Also runs when the user leaves mid-session, stopping audio, animation and both timers.
     */
    override fun onDestroy() {
        super.onDestroy()

        MusicPlayManager.finishPlay()
        animationSet?.cancel()
        rxTimerUtil01.cancel()
        rxTimerUtil02.cancel()
        finishMusic()
    }

    private fun playMusic() {
        // Runs on an IO coroutine; the prepared listener starts playback once prepareAsync
        // completes. Failures such as a bad path are only logged, and the session goes on without
        // this audio.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                mediaPlayer.setDataSource(bean.filePath)
                mediaPlayer.prepareAsync()
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtils.e(TAG, "播放失败：${e.localizedMessage}")
            }
        }
    }

    private fun finishMusic() {
        // stop can throw if the player never reached a started or prepared state; release runs
        // regardless in finally.
        GlobalScope.launch(Dispatchers.IO) {
            try {
                mediaPlayer.stop()
            } catch (e: Exception) {
                LogUtils.e(TAG, "释放失败：${e.localizedMessage}")
            } finally {
                mediaPlayer.release()
            }
        }
    }
}
