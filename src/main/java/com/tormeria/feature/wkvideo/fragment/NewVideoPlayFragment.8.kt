package com.tormeria.feature.wkvideo.fragment

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoShareExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.utils.ToastUtils
import com.tormeria.common.utils.WKTextUtils
import com.tormeria.common.utils.scaleScreen
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.ImageUtil
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.saveNetworkVideoToAlbum
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding
import com.tormeria.feature.wkvideo.util.ApproveFollowUtils
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class NewVideoPlayFragment : BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {

    /**
     * Every action checks this first, because it may be null. onGenerateImageClick and
     * showPushInfo return early when it is null.
     */
    var entity: VideoEntity? = null

    private val handler = Handler()
    private var job: Job? = null
    private var isLand = false

    /**
     * 生成图片点击
     */
    private fun onGenerateImageClick() {
        lifecycleScope.launch {
            if (entity == null) return@launch
            BuryPointManager.postEvent(
                eventAction = "click",
                eventCode = "videoModule_share_item_click",
                module = "videoModule",
                pageSource = BuryPointManager.sourcePageId,
                eventTime = System.currentTimeMillis(),
                eventParam = GsonFactory.getSingletonGson().toJson(
                    VideoShareExtendInfo(
                        itemId = entity?.itemId ?: "",
                        action = "image",
                        traceId = entity?.traceId ?: "",
                        sceneID = entity?.sceneId ?: "",
                        launchId = BuryPointManager.launchId,
                        sessionId = BuryPointManager.sessionId
                    )
                )
            )
            //加载封面图和头像
            val jobCover = async { loadJobCover(this@NewVideoPlayFragment) }
            val jobAvatar = async { loadJobAvatar(this@NewVideoPlayFragment) }

            mBinding.layoutVideoShareThumbnail.showVideoTitle(entity?.categoryTitle)
            mBinding.layoutVideoShareThumbnail.showQRCode(getJumpUrl())
            // The thumbnail is made visible only after both the cover and the avatar have finished
            // loading. The title and QR code are set while those loads run.
            awaitAll(jobCover, jobAvatar)

            mBinding.layoutVideoShareThumbnail.visibility = View.VISIBLE

            // The loading dialog stays up until the thumbnail is about to draw its first frame.
            mBinding.layoutVideoShareThumbnail.doOnPreDraw {
                LoadingDialog.dismissLoading()
            }
        }
    }

    /**
     * 保存视频
     */
    private fun onDownloadClick() {
        BuryPointManager.postEvent(
            eventAction = "click",
            eventCode = "videoModule_share_item_click",
            module = "videoModule",
            pageSource = BuryPointManager.sourcePageId,
            eventTime = System.currentTimeMillis(),
            eventParam = GsonFactory.getSingletonGson().toJson(
                VideoShareExtendInfo(
                    itemId = entity?.itemId ?: "",
                    action = "save",
                    traceId = entity?.traceId ?: "",
                    sceneID = entity?.sceneId ?: "",
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
            )
        )
        // The progress bar is reset to 0 before the download starts. onProgress values are
        // truncated to Int.
        mBinding.layoutSaveVideoProgress.visibility = View.VISIBLE
        mBinding.layoutSaveVideoProgress.showProgress(0)
        val categoryUrl = entity?.categoryUrl
        if (categoryUrl != null) {
            // The job returned by the download is kept in job.
            job = saveNetworkVideoToAlbum(mContext, categoryUrl, onProgress = {
                mBinding.layoutSaveVideoProgress.showProgress(it.toInt())
            }, onComplete = {
                mBinding.layoutSaveVideoProgress.showComplete()
                mBinding.layoutSaveVideoProgress.hideLayoutDelay()
            }, onFail = {
                mBinding.layoutSaveVideoProgress.hideLayout()
                ToastUtils.showToast(ContextCompat.getString(mContext, com.tormeria.commonui.R.string.save_faild))
            })
        }
    }

    private fun doShowShareDialog() {
        BuryPointManager.postEvent(
            eventAction = "click",
            eventCode = "videoModule_share_item_click",
            module = "videoModule",
            pageSource = BuryPointManager.sourcePageId,
            eventTime = System.currentTimeMillis(),
            eventParam = GsonFactory.getSingletonGson().toJson(
                VideoShareExtendInfo(
                    itemId = entity?.itemId ?: "",
                    action = "share",
                    traceId = entity?.traceId ?: "",
                    sceneID = entity?.sceneId ?: "",
                    launchId = BuryPointManager.launchId,
                    sessionId = BuryPointManager.sessionId
                )
            )
        )
        // The loading dialog is dismissed before the guard, so it closes even when the share
        // dialog is not shown.
        LoadingDialog.dismissLoading()

        // The share dialog is shown only while the fragment is attached and its activity is not
        // finishing. Showing a dialog on a finishing activity can fail.
        if (isAdded && !isDetached && !requireActivity().isFinishing)
            getVideoShareDialog()
                .show()
    }

    private fun showTouchView() {
        mBinding.seekBar.visibility = View.GONE
        mBinding.clPusher.visibility = View.GONE
        mBinding.clickMask.visibility = View.GONE
        mBinding.llInfo.visibility = View.GONE
        mBinding.clCollection.visibility = View.GONE
        WKVideoEventMgr.seekTouchEvent.post(false)
        // While seeking, the touch strip grows to 800dp tall. hideTouchView restores it to 80dp in
        // landscape or 12dp in portrait.
        UIHelper.setViewSize(mBinding.flSeekTouch, -1, UIHelper.dp2px(800F))
        // Progress updates are stopped while the user drags. seekBar2 and tvSeekTime take over the
        // display.
        handler.removeCallbacks(progressTask)
        mBinding.seekBar2.visibility = View.VISIBLE
        mBinding.tvSeekTime.visibility = View.VISIBLE
        mBinding.tvBlackMengceng.visibility = View.VISIBLE
        showTouchViewLand()
    }

    private fun hideTouchView() {
        mBinding.seekBar.visibility = View.VISIBLE
        mBinding.clPusher.visibility = View.VISIBLE
        mBinding.clickMask.visibility = View.VISIBLE
        mBinding.llInfo.visibility = View.VISIBLE
        showCollectInfo()
        WKVideoEventMgr.seekTouchEvent.post(true)
        UIHelper.setViewSize(
            mBinding.flSeekTouch,
            -1,
            UIHelper.dp2px(if (isLand) 80F else 12.toFloat())
        )
        mBinding.seekBar2.visibility = View.GONE
        mBinding.tvSeekTime.visibility = View.GONE
        mBinding.tvBlackMengceng.visibility = View.GONE
        // Playback resumes whenever the seek overlay closes.
        ExoPlayerImpl.exoPlayer.play()
        hideTouchViewLand()
    }

    private val progressTask = Runnable { }

    private fun showPushInfo() {
        if (entity == null) return
        Log.i(TAG, "loadImage url: ${entity!!.imageUrl}")

        Glide.with(mContext)
            .asBitmap()
            .load(entity!!.imageUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // 在这里处理加载成功的图片
                    LogUtils.d(
                        "videodebug",
                        "ivFirstFrame.height=${resource.height}"
                    )
                    // The view is sized from the bitmap's own width and height before the bitmap
                    // is set.
                    mBinding.ivFirstFrame.scaleScreen(resource.width, resource.height, 0.25F)
                    mBinding.ivFirstFrame.setImageBitmap(resource)
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    // 处理加载失败的情况
                    LogUtils.i(TAG, "loadImage fail")
                }
            })

        // Only "fiction", "ai" and "other" map to a label. Any other value, including null, yields
        // "".
        val type = entity!!.selfClarification
        mBinding.tvSelfDesc.text =
            when (type) {
                "fiction" -> {
                    getString(com.tormeria.commonui.R.string.publish_video_video_desc_fiction)
                }

                "ai" -> {
                    getString(com.tormeria.commonui.R.string.publish_video_video_desc_ai)
                }

                "other" -> {
                    getString(com.tormeria.commonui.R.string.publish_video_video_desc_contact_us)
                }

                else -> ""
            }
        // A null or empty text both count as empty here. An unknown selfClarification therefore
        // hides both the icon and the description.
        mBinding.ivInfoIcon.visibility = if (mBinding.tvSelfDesc.text?.isEmpty() != false) {
            View.GONE
        } else {
            View.VISIBLE
        }

        mBinding.tvSelfDesc.visibility = if (mBinding.tvSelfDesc.text?.isEmpty() != false) {
            View.GONE
        } else {
            View.VISIBLE
        }

        mBinding.tvAuthor.text = "@${entity!!.categoryPushName}"
        ImageUtil.load(mContext, entity!!.categoryPushAvatar, mBinding.ivAvatar)

        val title = entity!!.categoryTitle ?: ""
        val content = entity!!.categoryContent ?: ""
        var allContent = title
        // The content is appended straight after the title with no separator, and only when it is
        // non-empty and differs from the title.
        if (title != content && !TextUtils.isEmpty(content)) {
            allContent += content
        }

        if (ApproveFollowUtils.aBTest && allContent.isNotEmpty()) {
            // Text before the first "#" becomes the description and each later piece becomes a
            // hashtag. For example, "Walk#run#park#fit#sun" splits into
            // ["Walk","run","park","fit","sun"], giving the description "Walk" and the tags
            // "#run#park#fit".
            val split = allContent.split("#")
            val builder = SpannableStringBuilder()
            var count = 0
            // This starts at 1 because split[0] is the description. With no "#" at all, split has
            // one element, the builder stays empty and tvKeyWord is hidden.
            for (i in 1 until split.size) {
                val hashtag = "#${split[i]}"
                // Only the first three hashtags are kept. For the example above, "#sun" is
                // dropped.
                if (count < 3) {
                    val start = builder.length
                    builder.append(hashtag)
                    builder.setSpan(
                        object : ClickableSpan() {
                            override fun onClick(widget: View) {
                                LogUtils.i(TAG, "click keyword: $hashtag")
                            }
                        },
                        start,
                        start + hashtag.length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    count++
                } else {
                    // 一旦超过 3 个话题，直接折叠后续内容
                    break
                }
            }

            if (builder.isEmpty()) {
                mBinding.tvKeyWord.visibility = View.GONE
            } else {
                mBinding.tvKeyWord.text = builder
                mBinding.tvKeyWord.movementMethod = LinkMovementMethod.getInstance();
                ApproveFollowUtils.reportBury("exposure", "videoModuleLabel_exposure", entity?.itemId ?: "null", builder.toString())
            }

            // An empty split[0] means the text began with "#" or held only tags. The description
            // is then hidden and the method returns before the ellipsize call.
            if (split[0].isEmpty()) {
                mBinding.tvDescribe.visibility = View.GONE
                return
            }
            WKTextUtils.toggleEllipsize(
                mBinding.tvDescribe, 2, split[0], getString(com.tormeria.commonui.R.string.video_expand),
                -1
            )
        } else {
            WKTextUtils.toggleEllipsize(
                mBinding.tvDescribe, 2, allContent, getString(com.tormeria.commonui.R.string.video_expand),
                -1
            )
        }
    }

}
