/*
 * Shows a 3-2-1-GO countdown before training starts, with a blurred frame from the first action's
 * video as the background. The frame is pulled on a worker thread, from the proxy's local cache
 * when the video is cached and from the network otherwise. A start sound plays and status 0 is
 * sent to the course service. The countdown chains view animations through their end callbacks and
 * finishes by opening TrainActivity with the same bean and id. Back presses are ignored for the
 * whole countdown.
 */
package com.tormeria.feature.course.activity

import android.animation.Animator
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.UriUtils
import com.tormeria.common.ProxyVideoCacheManager
import com.tormeria.common.base.BaseActivity
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.network.entity.course.CourseDetailBean
import com.tormeria.common.utils.BitmapUtils
import com.tormeria.commonui.R
import com.tormeria.commonui.temp.SimpleAnimatorListener
import com.tormeria.commponent.Navigator
import com.tormeria.commponent.ServiceManager
import com.tormeria.feature.course.databinding.ActivityCourseGoBinding

class CourseGoActivity : BaseActivity<NoViewModel, ActivityCourseGoBinding>() {
    /**
     * The proxy can be null, which is why every use below goes through a safe call.
     */
    private val mProxy by lazy {
        ProxyVideoCacheManager.getCourseProxy(this)
    }

    private val courseDetailBean: CourseDetailBean by lazy {
        intent.getParcelableExtra<CourseDetailBean>("data") ?: CourseDetailBean()
    }
    private val courseId: Int by lazy {
        intent.getIntExtra("id", 0)
    }
    private val mediaPlayer: MediaPlayer by lazy {
        MediaPlayer.create(this, R.raw.go)
    }
    override fun isNormalPortrait(): Boolean {
        return false
    }

    override fun initViews(savedInstanceState: Bundle?) {
        //设置背景图
        val actions = courseDetailBean.courseActionVOList.firstOrNull()

        // Frame extraction reads from disk or the network, so it runs off the UI thread.
        Thread {
            val cacheStatus = mProxy?.isCached(actions?.video ?: "")
            val bm = if (cacheStatus == true) {
                // For a cached video, the proxy URL is parsed as a URI and converted to a file so
                // the frame is read from the local path.
                val url = mProxy?.getProxyUrl(actions?.video)
                BitmapUtils.getLocalVideoBitmap(UriUtils.uri2File(Uri.parse(url)).absolutePath)
            } else {
                val url = mProxy?.getProxyUrl(actions?.video)
                BitmapUtils.getNetVideoBitmap(url)
            }
            if (bm != null) {
                val blurBm = ImageUtils.stackBlur(bm, 25)
                runOnUiThread {
                    // The thread can finish after the screen has closed, so the bitmap is only set
                    // while the activity is still alive.
                    if (!isDestroyed) mBinding.bgImageView.setImageBitmap(blurBm)
                }
            }
        }.start()
        mediaPlayer.start()
        //记录一下
        ServiceManager.getCourseService().sendTrainPlanStatus(0)
        startCountDownAnim(3,1f)
    }

    /**
     * Left empty so that back presses cannot interrupt the countdown.
     */
    override fun onBackPressed() {}

    override fun onDestroy() {
        //释放播放器
        mediaPlayer.reset()
        mediaPlayer.release()
        // Cancelling stops the pending step from calling onAnimationEnd again; the callback also
        // checks isDestroyed.
        mBinding.tvRolling1.animate().cancel()
        super.onDestroy()
    }

    /**
     * Each number grows in with value 1f and then fades out with 0f before the next number starts,
     * e.g. (3,1)→(3,0)→(2,1)→…→(0,1) shows "GO", and the end of that step starts navigation.
     */
    fun startCountDownAnim(count: Int, value: Float) {
        mBinding.tvRolling1.text = if (count > 0) count.toString() else "GO"
        mBinding.tvRolling1.animate().alpha(value)
            .scaleX(value)
            .scaleY(value)
            .setDuration(500)
            .setStartDelay(0)
            .setListener(object : SimpleAnimatorListener() {
                override fun onAnimationEnd(animation: Animator) {
                    if (isDestroyed) return
                    if (value == 1f) {
                        if (count == 0 && !isDestroyed) {
                            // The countdown overlay shrinks away while the next screen is
                            // launched.
                            mBinding.countdownRoot.animate().alpha(0f).translationX(-1f).scaleX(0f)
                                .scaleY(0f).setDuration(500).start()
                            toTrainActivity()
                        } else {
                            startCountDownAnim(count, 0f)
                        }
                    } else {
                        startCountDownAnim(count - 1, 1f)
                    }
                }
            }).start()
    }

    fun toTrainActivity() {
        val bundle = Bundle()
        bundle.putParcelable("data", courseDetailBean)
        bundle.putInt("id", courseId)
        Navigator.start(context, TrainActivity::class.java, bundle)

        //关闭当前页面并覆盖淡入的页面切换效果
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        finish()
    }
}
