/*
 * Shows a video-save overlay that switches between a progress state (percentage text, progress
 * bar, cancel button) and a completed state (success icon, share button). Callers wire callbacks
 * through initListener and then drive the two display states. Share, cancel and a tap on the outer
 * container each hide the layout at once, while hideLayoutDelay schedules a hide on the main
 * thread; the root's own visibility is only ever set to GONE here.
 */
package com.tormeria.commonui.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.tormeria.commonui.R
import com.tormeria.commonui.databinding.LayoutSaveVideoProgressBinding

class SaveVideoProgressLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    style: Int = -1,
) : RelativeLayout(context, attrs, style) {

    /**
     * Bound to the main looper, so the delayed hide always runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable {
        visibility = GONE
    }

    private val mBinding = LayoutSaveVideoProgressBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    fun initListener(onCancelClick: View.OnClickListener, onShareClick: View.OnClickListener) {
        mBinding.layoutSaveVideoContainer.setOnClickListener {
            hideLayout()
        }
        // An empty listener makes the inner panel consume its own clicks, so a tap on it does not
        // reach the container and close the layout.
        mBinding.layoutSaveVideo.setOnClickListener { }
        mBinding.layoutSaveVideoShare.setOnClickListener {
            onShareClick.onClick(it)
            hideLayout()
        }
        mBinding.tvSaveVideoCancel.setOnClickListener {
            onCancelClick.onClick(it)
            hideLayout()
        }
    }

    fun showProgress(progress:Int) {
        mBinding.tvSaveVideoProgress.text = context.getString(R.string.string_save_video_progress_saving, progress)
        mBinding.tvSaveVideoProgress.visibility = View.VISIBLE
        mBinding.pbSaveVideo.visibility = View.VISIBLE
        mBinding.tvSaveVideoCancel.visibility = View.VISIBLE

        mBinding.ivSaveVideoSuccess.visibility = View.GONE
        mBinding.layoutSaveVideoShare.visibility = View.GONE
    }

    fun showComplete() {
        mBinding.tvSaveVideoProgress.text = context.getString(R.string.save_success)
        mBinding.tvSaveVideoProgress.visibility = View.VISIBLE
        mBinding.pbSaveVideo.visibility = View.GONE
        mBinding.tvSaveVideoCancel.visibility = View.GONE

        mBinding.ivSaveVideoSuccess.visibility = View.VISIBLE
        mBinding.layoutSaveVideoShare.visibility = View.VISIBLE
    }

    fun hideLayoutDelay() {
        // Removing the pending hide first means repeated calls restart the 3000 ms countdown
        // instead of queuing several hides.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 3000)
    }

    fun hideLayout(){
        // Cancels any delayed hide so it cannot fire later, after the layout has been shown again.
        handler.removeCallbacks(hideRunnable)
        visibility = View.GONE
    }
}
