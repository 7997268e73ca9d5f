package com.tormeria.module.glasses.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.SeekBar
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.NoViewModel
import com.tormeria.module.glasses.R
import com.tormeria.module.glasses.databinding.FragmentPreviewVideoBinding

/**
 * The album details' page of one video (in no file: written from its callers and its binding,
 * fragment_preview_video): the first frame as cover, play/pause, mute and a seek bar over the VLC
 * player; while the page's video is being stabilised, the upgrade animation shows and play is off.
 */
class PreviewVideoFragment : BaseFragment<NoViewModel, FragmentPreviewVideoBinding>() {

    private var mPath: String = ""
    private var isStarted = false
    private val mHandler = Handler(Looper.getMainLooper())

    private val progressTask = object : Runnable {
        override fun run() {
            val total = mBinding.videoView.getTotal()
            if (total > 0) {
                mBinding.playSeekBar.max = total.toInt()
                mBinding.playSeekBar.progress = mBinding.videoView.getCurrent().toInt()
            }
            if (mBinding.videoView.isPlaying()) mHandler.postDelayed(this, 500)
        }
    }

    override fun initViews() {
        super.initViews()
        mPath = arguments?.getString("path") ?: ""
        mBinding.videoView.initPlayer(mContext)
        mBinding.videoView.setPath(mPath)
        showCover()
        mBinding.ivUpgradeAnim.visibility = View.GONE

        mBinding.ivPlay.setOnClickListener {
            if (mBinding.videoView.isPlaying()) {
                mBinding.videoView.stopPlay()
                mBinding.ivPlay.setBackgroundResource(R.drawable.ic_g_film_play)
                mHandler.removeCallbacks(progressTask)
            } else {
                if (isStarted) mBinding.videoView.resumPlay() else mBinding.videoView.startPlay()
                isStarted = true
                mBinding.ivVideoCover.visibility = View.GONE
                mBinding.ivPlay.setBackgroundResource(R.drawable.ic_g_film_stop)
                mHandler.postDelayed(progressTask, 500)
            }
        }
        mBinding.ivMute.setOnClickListener {
            mBinding.videoView.isMute = !mBinding.videoView.isMute
            mBinding.ivMute.setBackgroundResource(
                if (mBinding.videoView.isMute) R.drawable.ic_g_f_mute_close else R.drawable.ic_g_f_mute_open
            )
        }
        mBinding.playSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                if (fromUser) mBinding.videoView.seekTo(progress.toLong())
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
    }

    /** The page's video was replaced (the stabilised copy): it plays that file from now on. */
    fun resetPath(path: String) {
        mPath = path
        mBinding.videoView.stopPlay()
        mBinding.videoView.setPath(path)
        isStarted = false
        mBinding.ivPlay.setBackgroundResource(R.drawable.ic_g_film_play)
        showCover()
    }

    fun startHandlerVideo() {
        mBinding.videoView.stopPlay()
        mHandler.removeCallbacks(progressTask)
        mBinding.ivPlay.isEnabled = false
        mBinding.ivUpgradeAnim.visibility = View.VISIBLE
        mBinding.ivUpgradeAnim.playAnimation()
    }

    fun stopHandlerVideo() {
        mBinding.ivPlay.isEnabled = true
        mBinding.ivUpgradeAnim.cancelAnimation()
        mBinding.ivUpgradeAnim.visibility = View.GONE
    }

    private fun showCover() {
        mBinding.ivVideoCover.visibility = View.VISIBLE
        Glide.with(this).load(mPath).frame(0).into(mBinding.ivVideoCover)
    }

    override fun onPause() {
        super.onPause()
        if (mBinding.videoView.isPlaying()) {
            mBinding.videoView.stopPlay()
            mBinding.ivPlay.setBackgroundResource(R.drawable.ic_g_film_play)
        }
        mHandler.removeCallbacks(progressTask)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mHandler.removeCallbacksAndMessages(null)
        mBinding.ivUpgradeAnim.cancelAnimation()
        mBinding.videoView.releasePlayer()
    }
}
