package com.tormeria.feature.wkvideo.livecut

import android.animation.ObjectAnimator
import android.os.Bundle
import android.util.Log
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.ab.NorthStarABManager
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.UserDao
import com.tormeria.commonui.utils.CommonUtil
import com.tormeria.commponent.Navigator
import com.tormeria.feature.wkvideo.CommentViewModel
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.activity.PlayRangeActivity
import com.tormeria.feature.wkvideo.activity.VideoPublisherActivity
import com.tormeria.feature.wkvideo.bean.FollowParams
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import com.tormeria.feature.wkvideo.dialog.VideoCommentDialog
import com.tormeria.feature.wkvideo.dialog.VideoSynopsisDialog
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr

class LiveCutVideoFragment : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {
    private var isLike = false
    private var likeCount = 0
    private var isCollect = false
    private var collectCount = 0
    var entity: VideoEntity? = null
    private var isFollow = false
    private var isLand = false
    private var isLongPress = false
    private var isRange = false
    private var totalDuration = 0
    private var oldProgress = 0
    private var newProgress: Long = 0
    private var biPosition: String? = null
    private var biOriginPosition: String? = null
    private lateinit var commentViewModel: CommentViewModel
    private var enableComment = false

    override fun initViews() {
        super.initViews()
        showPushInfo()
        showCollectInfo()
        showRangeUI()
        refreshCollectState()
        refreshFollowState()
        refreshLikeState()

        val doubleTapDetector: GestureDetector = GestureDetector(
            context,
            object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    if (isLand) {
                        // In landscape a single tap toggles the function bar: it is shown when
                        // currently gone and hidden otherwise.
                        clickToShowAndHide(mBinding.lvLandFunction.visibility == View.GONE)
                    } else {
                        clickToPauseAndPlay()
                    }
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    // Only a long press inside the left or right edge area counts as a speed
                    // press. Elsewhere in portrait it opens the choice dialog instead, and release
                    // then has nothing to restore.
                    isLongPress = isDoubleSpeed(e)
                    if (isLongPress && enableFullandSpeed) {
                        longPressFast()
                    } else if (!isLand) {
                        startMultiChooseDialog()
                    }
                    super.onLongPress(e)
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (isLand) {
                        clickToPauseAndPlay()
                    } else {
                        //setLike
                        mBinding.ivLikeAnim.x = e.x
                        mBinding.ivLikeAnim.y = e.y
                        ObjectAnimator
                            .ofFloat(mBinding.ivLikeAnim, "alpha", 1f, 0f)
                            .setDuration(1000)
                            .start()
                        // A double tap can only like, never unlike. The animation plays even when
                        // the video is already liked.
                        if (!isLike) {
                            mBinding.ivLike.callOnClick()
                        }
                    }
                    return true
                }
            }
        )
        // Clears isLongPress on each new press and restores playback speed on release or cancel.
        // The detector's result is returned, so the mask consumes the gestures it handles.
        mBinding.clickMask.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                if (isLongPress) {
                    recoveryLongPress()
                }
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                isLongPress = false
            }
            doubleTapDetector.onTouchEvent(event)
        }
        mBinding.clickMask.setOnLongClickListener {
            false
        }

        // Keeps the parent's state save and restore from including the video view.
        mBinding.videoView.saveFromParentEnabled = false
        // The follow state is flipped and broadcast before the request is sent. Other screens see
        // the new value even if setFollow later fails.
        val followClickLister = View.OnClickListener {
            if (entity == null) return@OnClickListener
            isFollow = !isFollow
            if (isFollow) {
                reportActionData("follow")
            } else {
                reportActionData("unfollow")
            }
            refreshFollowState()

            Log.d("lena1", "isFollow135 post: $isFollow")
            WKVideoEventMgr.getFollowEvent().post(Pair(entity!!.categoryPushId, isFollow))
            mViewModel.setFollow(FollowParams(UserDao.getUid(), entity!!.categoryPushId, entity!!.categoryPushName, entity!!.categoryPushAvatar, entity!!.id, isFollow, biPosition, biOriginPosition), entity?.itemId ?: "")
        }
        mBinding.ivFollow.setOnClickListener(followClickLister)

        mBinding.tvFollow.setOnClickListener {
            ApproveFollowUtils.reportBury(
                "click",
                "videoModuleFocus_click",
                entity?.itemId ?: "null",
                ""
            )
            // Reports this button's own click event, then reuses the shared follow toggle so both
            // views stay in step.
            followClickLister.onClick(it)
        }
        mBinding.ivLike.setOnClickListener {
            if (entity == null) return@setOnClickListener
            // The like count is adjusted locally and posted along with the new state. Listeners
            // receive the count without waiting for the server.
            isLike = !isLike
            if (isLike) {
                likeCount++
                reportActionData("like")
                if (isLike && ApproveFollowUtils.shouldShow && !isLand && !isFollow) {
                    // The follow prompt appears only in portrait for an unfollowed publisher. Its
                    // callback clicks ivFollow so following goes through the same toggle path.
                    ApproveFollowUtils.showDialog(
                        context,
                        entity!!,
                        mViewModel,
                        { mBinding.ivFollow.callOnClick() },
                        true
                    )
                }
            } else {
                likeCount--
                reportActionData("dislike")
            }
            refreshLikeState()

            WKVideoEventMgr.getLikeEvent().post(Triple(entity!!.id, likeCount, isLike))

            mViewModel.setLike(entity!!.id, isLike, entity!!.expIds, entity!!.traceId, entity!!.sceneId, entity!!.itemId, biPosition, biOriginPosition)
        }

        mBinding.ivComment.setOnClickListener {
            VideoCommentDialog(mContext, entity!!, commentViewModel).show()
        }

        mBinding.ivCollect.setOnClickListener {
            if (entity == null) return@setOnClickListener
            isCollect = !isCollect

            if (isCollect) {
                collectCount++
                reportActionData("collect")
                if (isCollect && ApproveFollowUtils.shouldShow && !isLand && !isFollow) {
                    // Same follow prompt as for likes, triggered by collecting.
                    ApproveFollowUtils.showDialog(
                        context,
                        entity!!,
                        mViewModel,
                        { mBinding.ivFollow.callOnClick() },
                        true
                    )
                }
            } else {
                collectCount--
                reportActionData("uncollect")
            }
            refreshCollectState()

            WKVideoEventMgr.getCollectEvent().post(Triple(entity!!.id, collectCount, isCollect))
            mViewModel.setCollect(entity!!.id, "", isCollect, entity!!.expIds, entity!!.traceId, entity!!.sceneId, entity!!.itemId, biPosition, biOriginPosition)
        }

        mBinding.tvAuthor.setOnClickListener {
            if (entity == null) return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }
        mBinding.tvDescribe.setOnClickListener {
            if (entity == null) return@setOnClickListener
            // With comments enabled, the description opens the comment dialog. Otherwise it shows
            // only the synopsis.
            if (enableComment) {
                VideoCommentDialog(mContext, entity!!, commentViewModel, true).show()
            } else {
                VideoSynopsisDialog(mContext, entity!!).show()
            }
        }

        mBinding.clCollection.setOnClickListener {
            if (entity == null) return@setOnClickListener
            // Taps within 200 ms of the previous one are ignored so the collection request or
            // dialog is not opened twice.
            if (DebouncingUtils.isValid(mBinding.clCollection, 200)) {
                // Outside range mode the collection is fetched for this video. In range mode the
                // dialog is delegated to the hosting PlayRangeActivity, and nothing happens under
                // any other host.
                if (!isRange) {
                    mViewModel.getVideoByCollect(entity!!.categoryCollectionId!!, entity!!.id, null)
                } else if (activity is PlayRangeActivity) {
                    (activity as PlayRangeActivity).preShowCollectDialog(entity!!)
                }
            }
        }

        mBinding.ivAvatar.setOnClickListener {
            if (entity == null) return@setOnClickListener
            val bundle = Bundle()
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }

        // actionType: 0 = release (seek to the chosen position), 1 = press, 2 = slide
        mBinding.flSeekTouch.setTouchListener { actionType, seekTime ->
            when (actionType) {
                1 -> {
                    showTouchView()
                    // The press position is recorded so each slide is measured from where the drag
                    // began, not from the live playback position.
                    oldProgress = mBinding.seekBar.progress
                }

                0 -> {
                    ExoPlayerImpl.exoPlayer.pause()
                    // Releasing at or past the end restarts from 0 rather than seeking to the very
                    // end.
                    if ((newProgress >= totalDuration)) {
                        ExoPlayerImpl.exoPlayer.seekTo(0)
                    } else {
                        ExoPlayerImpl.exoPlayer.seekTo(newProgress)
                    }
                    hideTouchView()
                }

                2 -> {
                    // seekTime is a fraction of the whole video added to the starting position.
                    // With totalDuration 60000, oldProgress 10000 and seekTime 0.25, progress is
                    // 25000, then clamped to 0..totalDuration.
                    var progress = oldProgress + (totalDuration * seekTime).toInt()
                    if (progress < 0) {
                        progress = 0
                    }
                    if (progress > totalDuration) {
                        progress = totalDuration.toInt()
                    }
                    newProgress = progress.toLong()
                    mBinding.seekBar.progress = progress
                    mBinding.seekBar2.progress = progress
                    // Both times are converted from milliseconds to whole seconds before
                    // formatting.
                    val old = CommonUtil.convertMinuteSecond((totalDuration / 1000))
                    val new = CommonUtil.convertMinuteSecond(progress / 1000)
                    mBinding.tvSeekTime.text = "${new} / $old"
                }
            }
        }

        // Comment entry points are hidden when comments are disabled, so the comment dialog cannot
        // be reached from here.
        if (!enableComment) {
            mBinding.ivComment.visibility = View.GONE
            mBinding.tvCommentCount.visibility = View.GONE
        }

        // Exposure is reported only when the follow text is actually shown.
        if (!ApproveFollowUtils.abTest) {
            mBinding.tvFollow.visibility = View.GONE
            mBinding.tvKeyWord.visibility = View.GONE
        } else {
            ApproveFollowUtils.reportBury(
                "exposure",
                "videoModuleFocus_exposure",
                entity?.itemId ?: "null",
                ""
            )
        }

        initForLandScape()
    }

    private fun isDoubleSpeed(e: MotionEvent) = rightRect.contains(e.x.toInt(), e.y.toInt()) ||
                leftRect.contains(e.x.toInt(), e.y.toInt())

    override fun initViews(savedInstanceState: Bundle?) {
        super.initViews(savedInstanceState)
        NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/enableShare", false) ||
                NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/enableShare2", false)
        // Sharing is hidden and the dislike button shown regardless of the flags read above.
        mBinding.ivShare.visibility = View.GONE
        mBinding.ivDislike.visibility = View.VISIBLE
        mBinding.ivDislike.setOnClickListener {
            if (entity == null) return@setOnClickListener
            startMultiChooseDialog()
        }
        initCartBar()
    }

    companion object {
        /**
         * Shared by every instance of this fragment, so changing it affects all of them.
         */
        var enableFullandSpeed = true
    }
}
