/*
 * Hosts a video play fragment full screen, with system bars hidden and content drawn into the
 * display cutout. `VideoCacheUtils.newPlayer` picks which fragment is used, and the activity's
 * extras become its arguments. On `finish`, the current playback position and speed are returned
 * to the caller as the result. `onDestroy` releases the `ExoPlayerImpl` listener.
 */
package com.tormeria.feature.wkvideo.activity

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.tormeria.common.base.BaseFragment
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.cache.VideoCacheUtils
import com.tormeria.feature.wkvideo.databinding.ActivityLandVideoPlayBinding
import com.tormeria.feature.wkvideo.fragment.NewVideoPlayFragment
import com.tormeria.feature.wkvideo.fragment.VideoPlayFragment

class LandPlayerActivity : AppCompatActivity() {

    private val TAG = "LandPlayerActivity"
    private val mBinding by lazy { ActivityLandVideoPlayBinding.inflate(layoutInflater) }
    /**
     * This is lazy so `intent` is available when it runs. The flag is read only at first access,
     * while `finish` reads it again and casts on that basis.
     */
    private val videoFragment: BaseFragment<WKVideoViewModel, out ViewBinding> by lazy {
        if (VideoCacheUtils.newPlayer) {
            NewVideoPlayFragment().apply { arguments = intent.extras }
        } else {
            VideoPlayFragment().apply { arguments = intent.extras }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViews()
    }

    fun initViews() {
        // Window features must be requested before `setContentView`, or the framework throws.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setContentView(mBinding.root)
        hideSystemBar()
        supportFragmentManager.beginTransaction()
            .add(R.id.container, videoFragment).commit()
    }

    override fun onDestroy() {
        // Released before `super.onDestroy()` so the shared player stops notifying this activity.
        ExoPlayerImpl.releaseListener()
        super.onDestroy()
    }

    override fun finish() {
        val intent = Intent()
        // With the new player the values come from the shared `ExoPlayerImpl.exoPlayer`. Otherwise
        // they are read from the fragment's own video view.
        if (VideoCacheUtils.newPlayer) {
            intent.putExtra("curPosition", ExoPlayerImpl.exoPlayer.currentPosition)
            intent.putExtra("speedRatio", ExoPlayerImpl.exoPlayer.playbackParameters.speed)
        } else {
            intent.putExtra(
                "curPosition",
                (videoFragment as VideoPlayFragment).mBinding.videoView.currentPosition
            )
            intent.putExtra(
                "speedRatio",
                (videoFragment as VideoPlayFragment).mBinding.videoView.speed
            )
        }
        // The result is `RESULT_OK` on every exit path, including back navigation.
        setResult(RESULT_OK, intent)
        super.finish()
    }

    /*隐藏系统栏，并设置刘海屏*/
    private fun hideSystemBar() {
        // 0. 兼容低版本的api
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                // 隐藏状态栏
                // 隐藏导航栏
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

        //1. 允许窗口延伸到屏幕之外
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )

        // 2. android/11及以上版本：内容延伸到系统栏下，滑动时临时显示系统栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Lets content draw under the system bars on API 30 and above. A swipe shows the bars
            // only briefly.
            window.setDecorFitsSystemWindows(false)
            window.insetsController?.setSystemBarsBehavior(
                WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            )
        }
        //3. 全屏显示时刘海兼容的处理
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Short-edge mode lets content extend into the cutout on API 28 and above.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
    }
}
