package com.tormeria.feature.wkvideo.fragment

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
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding
import com.tormeria.feature.wkvideo.dialog.VideoCommentDialog
import com.tormeria.feature.wkvideo.dialog.VideoSynopsisDialog
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import kotlinx.coroutines.Job

class NewVideoPlayFragment : BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {

    /**
     * Stored in the companion, so the setting is shared by every instance of this fragment.
     */
    companion object {
        // 是否支持播放加速
        private var enableFullandSpeed = false
        fun setEnableFullandSpeed(enable: Boolean) {
            enableFullandSpeed = enable
        }

        fun getEnableFullandSpeed(): Boolean = enableFullandSpeed
    }

    // 页面数据
    var entity: VideoEntity? = null

    private var isCollect = false
    private var isFollow = false
    private var isLike = false
    private var isRange = false
    private var isLand = false
    private var isLongPress = false
    private var likeCount = 0
    private var collectCount = 0
    private lateinit var commentViewModel: CommentViewModel
    private var totalDuration = 0
    private var oldProgress = 0
    private var newProgress = 0L

    private var job: Job? = null
    private var enableComment = false
    private var biPosition: String? = null

    private var biOriginPosition: String? = null

    /**
     * 初始化一些操作
     */
    override fun initViews() {
        super.initViews()
        // 展示推送/收藏/购物车信息
        showPushInfo()
        showCollectInfo()
        showCartInfo()
        showRangeUI()
        refreshCollectState()
        refreshFollowState()
        refreshLikeState()
        // 注册手势事件监听
        val gestureDetector =
            GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {

                // Fires only once a double tap is ruled out, so single and double taps never both
                // act.
                override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
                    if (isLand) {
                        // In landscape a single tap toggles the function bar, showing it when it
                        // is currently gone. Pause and play move to double tap there.
                        clickToShowAndHide(mBinding.lvLandFunction.visibility == View.GONE)
                    } else {
                        clickToPauseAndPlay()
                    }
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    // The flag is true only when the press lands in the left or right region. A
                    // long press elsewhere never triggers recoveryLongPress on release.
                    isLongPress = isDoubleSpeed(e)
                    if (isLongPress && enableFullandSpeed) {
                        longPressFast()
                    } else if (!isLand) {
                        // 弹出选择的dialog
                        startMultiChooseDialog()
                    }
                    super.onLongPress(e)
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    if (isLand) {
                        clickToPauseAndPlay()
                    } else {
                        mBinding.ivLikeAnim.let {
                            it.x = e.x
                            it.y = e.y
                            val alpha = ObjectAnimator.ofFloat(it, "alpha", 1f, 0f).setDuration(1000)
                            alpha.start()
                            // A double tap only ever likes, never unlikes, though the fading heart
                            // plays every time.
                            if (!isLike) {
                                mBinding.ivLike.callOnClick()
                            }
                        }
                    }
                    return true
                }
            })
        // Every touch on the mask goes to the gesture detector, and its result is returned.
        // Lifting or cancelling after a speed-up long press restores normal playback. A new
        // ACTION_DOWN clears the flag so the next gesture starts fresh.
        mBinding.clickMask.setOnTouchListener { v, event ->
            if ((event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) && isLongPress) {
                recoveryLongPress()
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                isLongPress = false
            }
            gestureDetector.onTouchEvent(event)

        }
        // Returning false leaves the click unconsumed, so long presses are handled by the gesture
        // detector's onLongPress.
        mBinding.clickMask.setOnLongClickListener {
            return@setOnLongClickListener false
        }

        // The player view's own state is not saved or restored along with the parent's view
        // hierarchy.
        mBinding.videoView.isSaveFromParentEnabled = false

        val followGestureFunc =
            View.OnClickListener { v: View? ->
                if (entity == null) {
                    return@OnClickListener
                }
                isFollow = !isFollow
                if (isFollow) {
                    reportActionData("follow")
                } else {
                    reportActionData("unfollow")
                }
                refreshFollowState()
                Log.d("devlog1", "isFollow135 post: $isFollow")
                // Other listeners and the local state change before setFollow is sent, so the UI
                // does not wait for the request.
                WKVideoEventMgr.getFollowEvent().post(Pair(entity!!.categoryPushId, isFollow))

                var followParams = FollowParams(
                    UserDao.getUid(),
                    entity!!.categoryPushId,
                    entity!!.categoryPushName,
                    entity!!.categoryPushAvatar,
                    entity!!.id,
                    isFollow,
                    biPosition,
                    biOriginPosition
                )
                mViewModel.setFollow(
                    followParams,
                    entity?.itemId ?: ""
                )
            }

        mBinding.ivFollow.setOnClickListener(
            followGestureFunc
        )
        mBinding.tvFollow.setOnClickListener { v ->
            ApproveFollowUtils.reportBury("click", "videoModuleFocus_click", entity?.itemId ?: "null", "")
            followGestureFunc.onClick(v)
        }
        mBinding.ivLike.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            isLike = !isLike
            if (isLike) {
                // The count changes locally and is posted with the new state, so other views show
                // it without a reload.
                likeCount++
                reportActionData("like")
                // The follow prompt appears only in portrait and only while the author is not
                // followed. Its confirm action runs the same path as tapping ivFollow.
                if (isLike && ApproveFollowUtils.shouldShow && !isLand && !isFollow) {
                    ApproveFollowUtils.showDialog(context, entity!!, mViewModel, {
                        mBinding.ivFollow.callOnClick()
                    }, true)
                }
            } else {
                likeCount--
                reportActionData("dislike")
            }
            refreshLikeState()
            WKVideoEventMgr.getLikeEvent()
                .post(Triple(entity!!.id, likeCount, isLike))

            mViewModel.setLike(
                entity!!.id,
                isLike,
                entity!!.expIds,
                entity!!.traceId,
                entity!!.sceneId,
                entity!!.itemId,
                biPosition,
                biOriginPosition
            )
        }
        mBinding.ivComment.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            // 跳转查看评论的界面
            VideoCommentDialog(
                mContext, entity!!,
                commentViewModel,
            ).show()
        }

        mBinding.ivCollect.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            isCollect = !isCollect
            if (isCollect) {
                collectCount++
                reportActionData("collect")
                // Same rule as for likes: prompt only in portrait and while not following, routed
                // through ivFollow.
                if (isCollect && ApproveFollowUtils.shouldShow && !isLand && !isFollow) {
                    ApproveFollowUtils.showDialog(context, entity!!, mViewModel, {
                        mBinding.ivFollow.callOnClick()
                    }, true)
                }
            } else {
                collectCount--
                reportActionData("uncollect")
            }
            refreshCollectState()
            WKVideoEventMgr.getCollectEvent()
                .post(Triple(entity!!.id, collectCount, isCollect))
            mViewModel.setCollect(
                entity!!.id,
                "",
                isCollect,
                entity!!.expIds,
                entity!!.traceId,
                entity!!.sceneId,
                entity!!.itemId,
                biPosition,
                biOriginPosition
            )
        }
        mBinding.ivAvatar.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }
        mBinding.tvAuthor.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            val bundle = Bundle()
            bundle.putString("uid", entity!!.categoryPushId)
            bundle.putString("biOriginPosition", biPosition)
            Navigator.start(mContext, VideoPublisherActivity::class.java, bundle)
        }
        mBinding.tvDescribe.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            // Without comments enabled, tapping the description opens the synopsis dialog instead.
            if (enableComment) {
                // 展示评论弹窗
                VideoCommentDialog(
                    mContext, entity!!,
                    commentViewModel, true
                ).show()
            } else {
                VideoSynopsisDialog(mContext, entity!!).show()
            }

        }

        mBinding.clCollection.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            // Taps within 200 ms of the last accepted one on this view are ignored.
            if (DebouncingUtils.isValid(mBinding.clCollection, 200)) {
                // 首次展开 请求接口 展开合集
                if (!isRange) {
                    mViewModel.getVideoByCollect(entity!!.categoryCollectionId!!, entity!!.id, null)
                } else {
                    if (activity is PlayRangeActivity) {
                        (activity as PlayRangeActivity).preShowCollectDialog(entity!!)
                    }
                }

            }
        }
        // 拖动调节播放进度
        mBinding.flSeekTouch.setTouchListener { action, offsetRatio ->
            when (action) {
                MotionEvent.ACTION_DOWN -> {
                    ExoPlayerImpl.exoPlayer.pause()
                    // A touch after dragging to the very end restarts from 0 instead of seeking to
                    // the end.
                    if (newProgress >= totalDuration) {
                        ExoPlayerImpl.exoPlayer.seekTo(0)
                    } else {
                        ExoPlayerImpl.exoPlayer.seekTo(newProgress)
                    }
                    hideTouchView()
                }

                MotionEvent.ACTION_MOVE -> {
                    // Offsets are relative to the position at the start of the drag and clamped to
                    // 0..totalDuration, in milliseconds. E.g. totalDuration 60000, oldProgress
                    // 50000, offsetRatio 0.3 gives 50000 + 18000 = 68000, clamped to 60000. An
                    // offsetRatio of -1.0 gives -10000, clamped to 0.
                    newProgress =
                        if (oldProgress + (totalDuration * offsetRatio).toInt() < 0) {
                            0
                        } else if (oldProgress + (totalDuration * offsetRatio).toInt() > totalDuration) {
                            totalDuration.toLong()
                        } else {
                            (oldProgress + (totalDuration * offsetRatio).toInt()).toLong()
                        }
                    mBinding.seekBar.progress = newProgress.toInt()
                    mBinding.seekBar2.progress = newProgress.toInt()
                    val durationTxt = CommonUtil.convertMinuteSecond(totalDuration / 1000)
                    val progressTxt = CommonUtil.convertMinuteSecond(newProgress.toInt() / 1000)
                    mBinding.tvSeekTime.text = "$progressTxt / $durationTxt"
                }

                MotionEvent.ACTION_UP -> {
                    showTouchView()
                    // The next drag measures its offset from where this one ended.
                    oldProgress = mBinding.seekBar.progress

                }
            }
        }
        if (!enableComment) {
            mBinding.ivComment.visibility = View.GONE
            mBinding.tvCommentCount.visibility = View.GONE
        }
        if (!ApproveFollowUtils.aBTest) {
            mBinding.tvFollow.visibility = View.GONE
            mBinding.tvKeyWord.visibility = View.GONE
        } else {
            ApproveFollowUtils.reportBury("exposure", "videoModuleFocus_exposure", entity?.itemId ?: "null", "")
        }

        initForLandScape()
    }

    private fun isDoubleSpeed(e: MotionEvent): Boolean {
        return getRightRect().contains(e.x.toInt(), e.y.toInt()) || getLeftRect()
            .contains(e.x.toInt(), e.y.toInt())
    }

    override fun initViews(view: Bundle?) {
        super.initViews(view)
        val existShare =
            NorthStarABManager.getABTestBoolean("superAppOtherPageConfig/enableShare", false)
                    || NorthStarABManager.getABTestBoolean(
                "superAppOtherPageConfig/enableShare2",
                false
            )
        mBinding.ivShare.visibility = View.GONE
        mBinding.ivDislike.visibility = View.VISIBLE
        mBinding.ivDislike.setOnClickListener {
            if (entity == null) {
                return@setOnClickListener
            }
            startMultiChooseDialog()
        }
    }

    private fun clickToPauseAndPlay() {
        // Repeated taps within 200 ms are ignored, so quick taps don't pause and resume at once.
        if (!DebouncingUtils.isValid(mBinding.clickMask, 200)) {
            return
        }
        if (ExoPlayerImpl.exoPlayer.isPlaying) {
            mBinding.ivPlay.visibility = View.VISIBLE
            ExoPlayerImpl.exoPlayer.pause()
        } else {
            ExoPlayerImpl.exoPlayer.play()
        }
    }

}
