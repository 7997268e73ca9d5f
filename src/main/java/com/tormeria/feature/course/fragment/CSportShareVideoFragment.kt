/*
 * Shows a shareable summary of one finished workout: a background image, the time, the user's
 * avatar and name, styled stat texts, a QR code and a playable video. Everything is built from the
 * serializable bean in the fragment arguments and from the stored user, both read lazily on first
 * use. initViews fills the texts and prepares the player, while the view model's download URL
 * arrives later and becomes the QR image. Play-state callbacks from the video view switch between
 * the overlay texts and the visible video and swap the play/pause icon. onPause pauses playback
 * and onDestroy releases the player.
 */
package com.tormeria.feature.course.fragment

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.king.zxing.util.CodeUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.base.BaseViewModel
import com.tormeria.common.network.entity.course.CourseSportShareBean
import com.tormeria.common.storage.UserDao
import com.tormeria.common.storage.model.UserModel
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.feature.course.activity.ShareScreenRecordingActivity
import com.tormeria.feature.course.databinding.FragmentCourseShapeVideoBinding
import com.tormeria.feature.course.model.CourseSportShareViewModel
import com.tormeria.feature.course.widget.VideoController
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

open class CSportShareVideoFragment<T : BaseViewModel, V : ViewBinding>(
) :
    BaseFragment<CourseSportShareViewModel, FragmentCourseShapeVideoBinding>() {

    /**
     * The arguments must hold a CourseSportShareBean under "bean"; if it is absent, the cast to a
     * non-null type throws on first access.
     */
    val bean: CourseSportShareBean by lazy {
        arguments?.getSerializable("bean") as CourseSportShareBean
    }

    private val user: UserModel by lazy {
        UserDao.getUser()
    }


    override fun isShareVM(): Boolean = true

    override fun initViews() {
        initVideoView()

        ImageUtil.load(mBinding.ivBg, bean.shareImg)

        // actionTime is in seconds, so it is multiplied by 1000 for millis2String; for example, 60
        // becomes 60000 ms. A null time falls back to the current moment in the same pattern.
        mBinding.tvTime.text =
            if (bean.actionTime == null) TimeUtils.getNowString(
                TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
            ) else TimeUtils.millis2String(
                bean.actionTime!! * 1000, "yyyy-MM-dd HH:mm"
            )


        ImageUtil.load(
            mBinding.ivHead,
            user!!.avatar,
            R.drawable.image_default_avatar,
            R.drawable.image_default_avatar
        )
        mBinding.tvSlogan.text = bean.tip
        mBinding.tvUserName.text = user!!.nickname
        setSpan()
        // llBg stays hidden from the start, and nothing in this class makes it visible again.
        mBinding.llBg.visibility = View.GONE

        // 播放
        mBinding.btnPlay.setOnClickListener {
            // The button toggles by asking the player directly, so its state cannot drift from a
            // separate flag.
            if (mBinding.videoView.isPlaying) {
                pause()
            } else {
                play()
            }
        }
    }

    private fun setSpan() {
        // The name must contain at least one comma: "A,B" paints "A" with color_ffffff and "B"
        // with color_F96623. A name without a comma makes list[1] throw.
        val list = bean.actionName.split(",")
        SpanUtils.with(mBinding.tvActionName)
            .append(list[0])
            .setForegroundColor(resources.getColor(R.color.color_ffffff))
            .append(list[1])
            .setForegroundColor(resources.getColor(R.color.color_F96623))
            .create()

        // For actionType 0, actionCount is a number of seconds and is formatted by
        // CommonUtil.convertSecond with no suffix. Any other type shows the raw count followed by
        // course_tip_33 in a smaller grey span.
        SpanUtils.with(mBinding.tvDuration)
            .append(
                if (bean.actionType == 0) CommonUtil.convertSecond(bean.actionCount.toLong()) else bean.actionCount.toString()
            )
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(if (bean.actionType == 0) "" else getString(R.string.course_tip_33))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true)
            .create()
        mBinding.tipDuration.text =
            getString(if (bean.actionType == 0) R.string.home_shichang else R.string.course_tip_34)
        var drawable_left =
            ContextCompat.getDrawable(requireContext(), if (bean.actionType == 0) R.drawable.ic_duration else R.drawable.ic_course_share_action)!!
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // to its minimum size.
        drawable_left.setBounds(
            0,
            0,
            drawable_left.minimumWidth,
            drawable_left.minimumHeight
        )
        mBinding.tipDuration.setCompoundDrawables(drawable_left, null, null, null)

        // A kcal of zero or less shows "--"; a positive value is truncated, so 123.9 shows "123".
        SpanUtils.with(mBinding.tvKcal)
            .append(if (bean.kcal <= 0) "--" else bean.kcal.toInt().toString())
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(getString(R.string.course_tip_14))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true)
            .create()
        // Both a null heart rate and a heart rate of zero or less show "--".
        SpanUtils.with(mBinding.tvHeart)
            .append(bean.heartRate?.let { if (it > 0) it.toString() else "--" }?:"--")
            .setForegroundColor(resources.getColor(R.color.color_333333))
            .append(getString(R.string.course_tip_15))
            .setForegroundColor(resources.getColor(R.color.color_999999))
            .setFontSize(10, true)
            .create()

    }

    override fun addObserve() {
        // The fragment is the lifecycle owner, so updates stop after it is destroyed. A posted
        // null would throw at the !!.
        mViewModel.downloadUrlResult.observe(this) {
            showQrCode(it!!)
        }
    }

    private fun showQrCode(url: String) {
        // The QR bitmap is square at 80 dp, converted to pixels for the current screen density.
        val bitmap = CodeUtils.createQRCode(url, SizeUtils.dp2px(80f))
        mBinding.ivQr.setImageBitmap(bitmap)
    }


    /**
     * Hands the same bean to the recording screen under the same "bean" key that this fragment
     * reads.
     */
    open fun share() {
        startActivity(
            Intent(
                requireContext(),
                ShareScreenRecordingActivity::class.java
            ).putExtra(
                "bean",
                bean
            )
        )

    }

    private fun initVideoView() {
        // State 2 swaps the slogan and action name for the video card, and state 5 restores them.
        // The overlay therefore covers the card only until the video is prepared and again once it
        // has finished.
        mBinding.videoView.addOnStateChangeListener(object : BaseVideoView.OnStateChangeListener {
            override fun onPlayStateChanged(playState: Int) {
                LogUtils.i(TAG, "onPlayStateChanged: $playState")
                when (playState) {
                    // prepared: show the video, hide the overlay texts
                    2 -> {
                        mBinding.tvSlogan.visibility = View.INVISIBLE
                        mBinding.tvActionName.visibility = View.INVISIBLE
                        mBinding.cardView.visibility = View.VISIBLE
                        mBinding.videoView.visibility = View.VISIBLE
                    }

                    // playing
                    3 -> {
                        mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_pause)
                    }

                    // paused
                    4 -> {
                        mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
                    }

                    // playback completed
                    5 -> {
                        mBinding.tvSlogan.visibility = View.VISIBLE
                        mBinding.tvActionName.visibility = View.VISIBLE
                        mBinding.cardView.visibility = View.INVISIBLE
                        mBinding.videoView.visibility = View.INVISIBLE
                        mBinding.btnPlay.setImageResource(R.drawable.ic_course_video_play)
                    }
                }
            }

            override fun onPlayerStateChanged(playerState: Int) {
            }
        })
        // Only the controller, scale type and URL are set here; playback does not begin until
        // play() is called.
        val controller = VideoController(requireContext())


        mBinding.videoView.setVideoController(controller)
        // center crop
        mBinding.videoView.setScreenScaleType(5)
        mBinding.videoView.setUrl(bean.videoUrl)
    }

    private fun play() {
        // A finished video must be replayed and a paused one resumed; every other state, including
        // the first press, calls start().
        when (mBinding.videoView.currentPlayState) {

            // playback completed
            5 -> {
                mBinding.videoView.replay(true)
            }

            // paused
            4 -> {
                mBinding.videoView.resume()
            }

            else -> {
                mBinding.videoView.start()
            }
        }
    }

    private fun pause() {
        mBinding.videoView.pause()
    }

    override fun onPause() {
        super.onPause()
        // Pausing when the fragment leaves the foreground keeps audio from playing in the
        // background; the icon follows through the state-4 callback.
        pause()
    }

    override fun onDestroy() {
        // The player is released before the base class tears down, while the binding is still
        // reachable.
        mBinding.videoView.release()
        super.onDestroy()
    }
}
