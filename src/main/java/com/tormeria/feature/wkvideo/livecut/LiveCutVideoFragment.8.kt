package com.tormeria.feature.wkvideo.livecut

import android.graphics.Bitmap
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.utils.ActivityUtils
import com.tormeria.common.utils.scaleScreen
import com.tormeria.common.utils.WKTextUtils
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.ViewUtil
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import com.tormeria.feature.wkvideo.fragment.LoadPlayFragment
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr

class LiveCutVideoFragment : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {
    // 记录当前video信息
    @JvmField
    var entity: VideoEntity? = null

    // 视频标题
    private var title: String? = ""

    // video 浏览时间 s
    private var mBrowseTime: Long = 0

    // 页面是否暂停
    private var isPause: Boolean = false

    // 记录暂停时的播放进度
    private var pausePosition: Long = 0

    // 消息处理
    private val handler = Handler()

    // 埋点使用 推荐位置
    private var biPosition: String? = null

    // 埋点使用 外链展示位置
    private var biOriginPosition: String? = null

    // video总时长 s
    private var totalDuration: Int = 0

    // 开始播放的进度 s
    private var startPosition: Long = 0

    // 是否处于长按状态
    private var isLongPress = false

    // 播放倍速
    private var currentRatio: Float = 1f
    private var isInit: Boolean = false
    private var isLand = false

    // 按videoId记录是否正在播放
    private var isPlayingForVideoId: MutableMap<String, Boolean> = mutableMapOf()

    private var getProgressDelay: Long = 0

    private val listener: LiveCutListener = LiveCutListener(this)

    //是否为列表内视频
    private var isRange = false
    private var isInitDial = false
    private fun showPushInfo() {
        entity ?: return

        Log.i(TAG, "loadImage url: ${entity!!.imageUrl}")
        Glide.with(mContext)
            .asBitmap()
            .load(entity!!.imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.width
                    val height = resource.height
                    LogUtils.d("franksight", "ivFirstFrame.height=$height")
                    scaleScreen(mBinding.ivFirstFrame, width, height, 0.25f)
                    mBinding.ivFirstFrame.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    LogUtils.i(TAG, "loadImage fail")
                }
            })

        val selfClarification = entity!!.selfClarification
        mBinding.tvSelfDesc.setText(
            if ("fiction" == selfClarification)
                getString(com.tormeria.commonui.R.string.publish_video_video_desc_fiction)
            else if ("ai".equals(selfClarification))
                getString(com.tormeria.commonui.R.string.publish_video_video_desc_ai)
            else if ("other".equals(selfClarification))
                getString(com.tormeria.commonui.R.string.publish_video_video_desc_contact_us)
            else
                ""
        )
        // Unknown or null clarification values give an empty text, which hides both the icon and
        // the label.
        mBinding.ivInfoIcon.visibility =
            if (mBinding.tvSelfDesc.text != null && mBinding.tvSelfDesc.text.length != 0) View.VISIBLE else View.GONE
        mBinding.tvSelfDesc.visibility =
            if (mBinding.tvSelfDesc.text != null && mBinding.tvSelfDesc.text.length != 0) View.VISIBLE else View.GONE

        //显示底部作者信息
        mBinding.tvAuthor.text = "@${entity!!.categoryPushName}"
        ImageUtil.load(mContext, entity!!.categoryPushAvatar, mBinding.ivAvatar)
        //显示底部video描述
        var desc = entity!!.categoryTitle ?: ""
        // Content is appended only when it is non-empty and differs from the title, e.g. "A" + "B"
        // gives "AB".
        if (desc != entity!!.categoryContent && !TextUtils.isEmpty(entity!!.categoryContent)) {
            desc += entity!!.categoryContent
        }

        if (ApproveFollowUtils.aBTest && desc.count() > 0) {
            // 通过#分割desc并提取包含#的标签
            val tags = desc.split("#")
            val builder = SpannableStringBuilder()
            var index = 0
            // Index 0 is the text before the first '#', so the loop starts at 1 and each later
            // piece is re-prefixed with '#'. For example, "Hi#a#b#c#d" gives tags "#a#b#c" and
            // description "Hi".
            for (item in 1 until tags.size) {
                val tag = "#" + tags[item]
                // At most three tags are kept; the fourth and later pieces are dropped.
                if (index >= 3) {
                    break
                }
                builder.append(tag) // 将带有#的字符串追加到StringBuilder
                // The span range comes from the first place the tag text appears in the builder.
                builder.setSpan(
                    PushInfoSpan(tag, this),
                    builder.indexOf(tag),
                    builder.indexOf(tag) + tag.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                index++
            }
            // Empty when desc has no '#', so the keyword row is hidden.
            if (builder.count() == 0) {
                mBinding.tvKeyWord.visibility = View.GONE
            } else {
                mBinding.tvKeyWord.text = builder
                mBinding.tvKeyWord.movementMethod =
                    LinkMovementMethod.getInstance() // 允许标签被点击
                ApproveFollowUtils.reportBury(
                    "exposure",
                    "videoModuleLabel_exposure",
                    entity?.itemId ?: "null",
                    builder.toString()
                )
            }
            // Empty when desc starts with '#', leaving no plain description to show.
            if (tags[0].isEmpty()) {
                mBinding.tvDescribe.visibility = View.GONE
            } else {
                WKTextUtils.toggleEllipsize(
                    mBinding.tvDescribe,
                    2,
                    tags[0],
                    getString(com.tormeria.commonui.R.string.video_expand),
                    -1
                )
            }
        } else {
            WKTextUtils.toggleEllipsize(
                mBinding.tvDescribe,
                2,
                desc,
                getString(com.tormeria.commonui.R.string.video_expand),
                -1
            )
        }

    }

    private val loadingAnim = Runnable {
        mBinding.ivLoading.apply {
            val drawable = background
            if (drawable is AnimationDrawable) {
                if (!drawable.isRunning) {
                    visibility = View.VISIBLE
                    drawable.start()
                }
            } else {
                //用自己的图显示
                visibility = View.VISIBLE
                // Each run turns the view 8 degrees further; an AnimationDrawable is instead
                // started once and left running.
                rotation = rotation + 8
                background =
                    AppCompatResources.getDrawable(mContext, com.tormeria.commonui.R.drawable.icon_progress_video)
            }
        }
    }
    private val loadErrorRunnable = Runnable {
        LogUtils.e(TAG, "播放失败播放下一个 $isPause")
        // Does nothing while another activity is in front. When not paused it only shows the error
        // text; when paused it reloads with "finish".
        if (ActivityUtils.getActivityPresent() != activity) return@Runnable
        if (!isPause) {
            if (isInit) {
                ViewUtil.setVisible(mBinding.tvError)
            }
            return@Runnable
        }
        if (isInit) {
            ExoPlayerImpl.loadVideo(entity!!, listener, "finish")
        }
    }

    private fun showCollectInfo() {
        entity ?: return
        //显示合集信息
        if (isRange)  // 集合视频入口跳转
            mBinding.tvCollect.text =
                (getString(com.tormeria.commonui.R.string.video_user_list) + "·" + entity!!.collectionTitle + " " + (entity!!.categoryTitle?:""))
        else {
            mBinding.tvCollect.text =
                (getString(com.tormeria.commonui.R.string.video_watch) + entity!!.collectionTitle + "，"
                        + getString(com.tormeria.commonui.R.string.video_total)
                        + entity!!.collectionChapter
                        + getString(com.tormeria.commonui.R.string.video_ge))
        }

        // The text is always set, but the block is shown only when a collection id exists.
        mBinding.clCollection.isVisible = !TextUtils.isEmpty(entity!!.categoryCollectionId)
    }

    /**
     * 列表内视频的样式兼容
     */
    private fun showRangeUI() {
        if (isRange && entity != null) {
            val p = mBinding.ivCollectRight.layoutParams as ConstraintLayout.LayoutParams
            p.rightMargin = UIHelper.dp2px(12f)
            mBinding.ivCollectRight.layoutParams = p

            UIHelper.setMarginBottom(mBinding.seekBar, UIHelper.dp2px(32f))
            UIHelper.setMarginBottom(mBinding.seekBar2, UIHelper.dp2px(32f))
            UIHelper.setMarginBottom(mBinding.flSeekTouch, UIHelper.dp2px(32f))
            UIHelper.setMarginBottom(mBinding.ivLoading, UIHelper.dp2px(32f))
        }
    }


    /**
     * 暂停播放并显示播放按钮
     */
    private fun pausePlay() {
        // Does nothing before init; player errors are logged, not thrown.
        if (!isInit) return
        try {
            mBinding.ivPlay.isVisible = true
            ExoPlayerImpl.exoPlayer.pause()
        } catch (e: Exception) {
            Log.e("pausePlay", "pausePlay error: " + e.message)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        // The dial info is refreshed even before init, ahead of the isInit guard.
        if (isInitDial) {  // 刷新表盘信息
            getWatchDialInfo()
        }
        if (!isInit) return
        // 加载video
        isPause = false

        Log.i(TAG, "onResume pauseProgress=$pausePosition")
        // Posted so the player is attached and loaded after onResume returns, not inside it.
        handler.post {
            mBinding.videoView.player = ExoPlayerImpl.exoPlayer
            ExoPlayerImpl.loadVideo(entity!!, listener, "resume")
            ExoPlayerImpl.exoPlayer.setPlaybackSpeed(currentRatio)
            // pausePosition is in milliseconds. It is restored only past 5 s, or always in
            // landscape; otherwise loadVideo decides the start point.
            if ((pausePosition > 5000) || isLand) {
                // 恢复到暂停时记录的播放位置
                ExoPlayerImpl.exoPlayer.seekTo(pausePosition)
                // Cleared after seeking so a later resume does not jump back to this position
                // again.
                pausePosition = 0L
            }
        }

        reportActionData("show")

        LogUtils.i(TAG, "onResume play: $title, url: ${entity?.categoryUrl}")

        mBrowseTime = System.currentTimeMillis() / 1000
        entity?.let {
            startTimerForVideoId(it.itemId)
            isPlayingForVideoId[it.itemId] = true
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "on pause")

        // isPause blocks a second pass until onResume clears it, so browse time and stay events
        // are recorded once per pause.
        if (!isInit || isPause) return
        totalDuration = 0

        LogUtils.i(TAG, "onPause: $title")
        stopTimerForVideoId(entity!!.itemId)
        // Drops any pending error retry queued before the pause.
        handler.removeCallbacks(loadErrorRunnable)

        //保存浏览记录和浏览时间
        if (WKVideoSettingMgr.isRecorded && mBrowseTime != 0L) {
            val duration: Long =
                (System.currentTimeMillis() / 1000) - mBrowseTime
            mViewModel.saveBrowseVideo(duration, entity)
        }
        isPause = true
        // Must run before mBrowseTime is cleared and before the next onResume, which reads the
        // pausePosition set here.
        playerOnPause()
        pauseBi()
        // Cleared only after saveBrowseVideo and pauseBi have read it; a second pause without a
        // resume then reports no stay time.
        mBrowseTime = 0
        if (isLongPress) {
            recoveryLongPress()
        }
    }

    private fun pauseBi() {
        //页面退后台，if 看过视频，上传埋点
        val currentTime = System.currentTimeMillis() / 1000
        val stayTime = currentTime - mBrowseTime
        // mBrowseTime and the current time are both in seconds. For example, resumed at 1000 and
        // paused at 1042 reports "42".
        if (stayTime > 0 && mBrowseTime != 0L) {
            BiMgr.postAction(
                entity!!,
                "stay",
                stayTime.toString(),
                biPosition,
                biOriginPosition
            )
        } else {
            // A zero stay is reported only for list videos, or when
            // LoadPlayFragment.lastVisibility is set; otherwise nothing is sent.
            if (isRange) //列表内视频上报停留0
                BiMgr.postAction(entity!!, "stay", "0", biPosition, biOriginPosition)
            else if (LoadPlayFragment.lastVisibility) {
                //上次可见时也上报停留0
                BiMgr.postAction(entity!!, "stay", "0", biPosition, biOriginPosition)
            }
        }
    }

    /**
     * 暂停播放器并截取当前画面
     */

    private fun playerOnPause() {
        ExoPlayerImpl.exoPlayer.pause()
        pausePosition = ExoPlayerImpl.exoPlayer.currentPosition
        Log.i(TAG, "playerOnPause pauseProgress=$pausePosition")
        try {
            // A snapshot is taken only when the video size is known and playback passed 5 s, the
            // same threshold onResume uses to seek back.
            if (ExoPlayerImpl.exoPlayer.videoSize.width != 0 &&
                ExoPlayerImpl.exoPlayer.videoSize.height != 0 && pausePosition > 5 * 1000
            ) {
                //抓取当前播放的画面
                val bitmap =
                    Bitmap.createBitmap(
                        ExoPlayerImpl.exoPlayer.videoSize.width / 4,
                        ExoPlayerImpl.exoPlayer.videoSize.height / 4,
                        Bitmap.Config.RGB_565
                    )
                val videoSurfaceView = mBinding.videoView.videoSurfaceView
                // If the surface is not a SurfaceView, the cast throws; the catch below logs it
                // and no snapshot is shown.
                PixelCopy.request(videoSurfaceView as SurfaceView, bitmap, { copyResult: Int ->
                    if (copyResult == PixelCopy.SUCCESS) {
                        mBinding.ivFirstFrame.setImageBitmap(bitmap)
                        scaleScreen(
                            mBinding.ivFirstFrame,
                            ExoPlayerImpl.exoPlayer.videoSize.width,
                            ExoPlayerImpl.exoPlayer.videoSize.height,
                            0.25f
                        )
                    }
                }, handler)
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, " playerOnPause $e")
        }
        mBinding.videoView.player = null
        mBinding.tvFullScreen.isVisible = false
        mBinding.ivFirstFrame.visibility = View.VISIBLE
        handler.removeCallbacks(loadingAnim)
        mBinding.ivLoading.visibility = View.GONE
    }

    /**
     * The default is the player position in seconds (currentPosition / 1000), e.g. 12500 ms
     * becomes 12; negative values are clamped to 0.
     */
    private fun startBi(startPositionMs: Long = ExoPlayerImpl.exoPlayer.currentPosition / 1000) {
        LogUtils.d(TAG, "getProgressDelay $getProgressDelay")
        LogUtils.e(TAG, "startPositionMs $startPositionMs")
        startPosition = startPositionMs
        if (startPosition < 0) {
            startPosition = 0
        }
        // 开始播放
        BiMgr.postAction(entity!!, "playStart", "", biPosition, biOriginPosition)
        if (entity?.sceneId == "23")
            BiMgr.postAction(entity!!, "detailPageShow", "", "homepage", "")
    }
}
