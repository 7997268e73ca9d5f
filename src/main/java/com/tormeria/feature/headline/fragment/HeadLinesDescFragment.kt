/*
 * Shows a headline's cover, title, author and description, and spins the cover while the player is
 * playing. The playback listener is registered in initViews and removed in onDestroy. currId ties
 * the running animation to a headline id, so a new track restarts the spin and the same track
 * resumes it.
 */
package com.tormeria.feature.headline.fragment

import android.animation.ObjectAnimator
import com.alibaba.android.arouter.utils.TextUtils
import com.bumptech.glide.Glide
import com.tormeria.common.base.NoViewModel
import com.tormeria.common.network.entity.healthGuidelines.HeadLinesBean
import com.tormeria.feature.headline.activity.HeadLinesPlayActivity
import com.tormeria.feature.headline.databinding.FragmentHeadlinesDescBinding
import com.tormeria.module.play.HeadLinePlayManager
import com.tormeria.module.play.MusicPlayListener

class HeadLinesDescFragment : BaseHeadLinesFragment<NoViewModel, FragmentHeadlinesDescBinding>() {

    private var animator: ObjectAnimator? = null

    override fun initViews() {
        super.initViews()
        val headLine = arguments?.getParcelable<HeadLinesBean>("headLine")!!
        showData(headLine)
        HeadLinePlayManager.registerProgressListener(listener)
    }

    /**
     * Holds the id of the headline shown or last reported as playing. It is -1 until showData
     * runs.
     */
    private var currId = -1L
    override fun showData(headLine: HeadLinesBean) {
        if (!isAdded) return
        currId = headLine.id
        // The cover is loaded only when the icon is non-null and non-empty. Otherwise the image
        // view keeps whatever it showed before.
        headLine.icon?.let {
            if (!TextUtils.isEmpty(it)) {
                Glide.with(this).load(it).into(mBinding!!.ivCover)
            }
        }
        mBinding.tvTitle.text = headLine.title
        mBinding.tvAuthor.text = headLine.author
        mBinding.tvDesc.text = headLine.description
        // The "more" row asks the host activity to switch content. It does nothing when the host
        // is not HeadLinesPlayActivity.
        mBinding.llMore.setOnClickListener {
            (activity as? HeadLinesPlayActivity)?.switchContent()
        }
    }

    private val listener = object : MusicPlayListener {
        override fun onCompletion() {

        }

        override fun onPrepared() {
        }

        override fun onMusicPlayStateChange(isPlay: Boolean, musicId: Long) {
            // Trace: if the same id plays and an animator exists, the spin resumes where it
            // paused. If a different id plays, the spin restarts from 0°. A pause only pauses the
            // spin, and currId is updated on every play event.
            if (isPlay) {
                if (currId == musicId) {
                    if (animator == null) {
                        startAnim()
                    } else {
                        animator?.resume()
                    }
                } else {
                    startAnim()
                }
                currId = musicId
            } else {
                animator?.pause()
            }
        }

        override fun onProgressChange(currentPosition: Int, textDuration: Int) {

        }
    }

    /**
     * Cancels any earlier spin before building a new one. Each turn takes 70 s, and repeatCount 2
     * gives three turns in all (210 s), after which the cover stops.
     */
    private fun startAnim() {
        animator?.cancel()
        animator =
            ObjectAnimator.ofFloat(mBinding!!.ivCover, "rotation", 0f, 360f).apply {
                duration = 70000L
                repeatCount = 2
                start()
            }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops the animator from updating the cover view after the fragment is
        // destroyed.
        animator?.cancel()
        HeadLinePlayManager.unregisterProgressListener(listener)

    }
}
