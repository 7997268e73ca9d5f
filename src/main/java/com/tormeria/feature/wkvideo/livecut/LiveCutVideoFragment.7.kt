package com.tormeria.feature.wkvideo.livecut

import android.os.Handler
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toDrawable
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.VideoShareExtendInfo
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.utils.ToastUtils
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.commonui.utils.saveNetworkVideoToAlbum
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoShareDialog
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoThumbnailShareDialog
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

class LiveCutVideoFragment : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {
    var entity: VideoEntity? = null

    private var isLand = false
    private fun onGenerateImageClick() {
        lifecycleScope.launch {
            val activity = this@LiveCutVideoFragment
            // With no entity there is nothing to share, so no event is posted and nothing is
            // loaded.
            if (entity == null) return@launch
            val scope = this
            BuryPointManager.postEvent(
                "click", "videoModule_share_item_click", "videoModule", BuryPointManager.sourcePageId, System.currentTimeMillis(),
                GsonFactory.getSingletonGson().toJson(
                    VideoShareExtendInfo(
                        entity?.itemId ?: "",
                        "image",
                        entity?.traceId ?: "",
                        entity?.sceneId ?: "",
                        BuryPointManager.launchId,
                        BuryPointManager.sessionId
                    )
                )
            )
            // Cover and avatar load at the same time. Both are awaited below, so the thumbnail is
            // shown only after both loads finish.
            val jobCover = async {
                wrapLoadImage(
                    activity.entity?.coverUrl,
                    scope,
                    context = activity.mContext
                ){ bitmap ->
                    activity.getMBinding().layoutVideoShareThumbnail.showCover(bitmap.toDrawable(activity.resources))
                }
            }

            val jobAvatar = async {
                wrapLoadImage(
                    activity.entity?.userAvatar,
                    scope,
                    context = activity.mContext
                ){ bitmap ->
                    activity.getMBinding().layoutVideoShareThumbnail.showUserAvatar(bitmap.toDrawable(activity.resources))
                }
            }
            activity.getMBinding().layoutVideoShareThumbnail.apply {
                showVideoTitle(activity.entity?.categoryTitle)
                showQRCode(activity.getJumpUrl())
            }

            awaitAll(jobCover, jobAvatar)
            // A GONE view is not laid out, so it must be visible before the pre-draw listener can
            // fire.
            activity.getMBinding().layoutVideoShareThumbnail.visibility = View.VISIBLE
            // Wait until the thumbnail layout is laid out before opening the share dialog
            OneShotPreDrawListener.add(activity.getMBinding().layoutVideoShareThumbnail) {
                // The loads and the layout pass can end after the fragment has been removed.
                // requireActivity throws when the fragment is not attached, so isAdded is checked
                // first.
                if (activity.isAdded && !activity.isDetached) {
                    // The thumbnail is made visible only to get a layout pass. It is hidden again
                    // before the dialog opens.
                    activity.getMBinding().layoutVideoShareThumbnail.visibility = View.GONE
                    if (activity.requireActivity().isFinishing) return@add
                    activity.videoThumbnailShareDialog.show()
                }
            }
        }
    }

    private var job: Job? = null

    private fun onDownloadClick() {
        BuryPointManager.postEvent(
            "click", "videoModule_share_item_click", "videoModule", BuryPointManager.sourcePageId, System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                VideoShareExtendInfo(
                    entity?.itemId ?: "",
                    "save",
                    entity?.traceId ?: "",
                    entity?.sceneId ?: "",
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
            )
        )
        getMBinding().layoutSaveVideoProgress.visibility = View.VISIBLE
        getMBinding().layoutSaveVideoProgress.showProgress(0)
        // If categoryUrl is null, the progress layout still shows at 0, but no save starts and job
        // keeps its old value.
        entity?.categoryUrl?.let {
            job = saveNetworkVideoToAlbum(
                mContext,
                it,
                notifyProgress = {
                    getMBinding().layoutSaveVideoProgress.showProgress(it)
                },
                onComplete = {
                    getMBinding().layoutSaveVideoProgress.showComplete()
                    getMBinding().layoutSaveVideoProgress.hideLayoutDelay()
                },
                onError = {
                    getMBinding().layoutSaveVideoProgress.hideLayout()
                    ToastUtils.showToast(ContextCompat.getString(mContext, com.tormeria.commonui.R.string.save_faild))
                }
            )
        }
    }

    /**
     * Created on the first show and reused for every later show in this fragment.
     */
    private val videoThumbnailShareDialog by lazy {
        VideoThumbnailShareDialog(mContext)
    }

    private fun doShowShareDialog() {
        BuryPointManager.postEvent(
            "click", "videoModule_share_item_click", "videoModule", BuryPointManager.sourcePageId, System.currentTimeMillis(),
            GsonFactory.getSingletonGson().toJson(
                VideoShareExtendInfo(
                    entity?.itemId ?: "",
                    "share",
                    entity?.traceId ?: "",
                    entity?.sceneId ?: "",
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
            )
        )
        // The loading indicator is dismissed even when the dialog is not shown because the
        // fragment or activity is gone.
        LoadingDialog.dismissLoading()
        if (isAdded && !isDetached) {
            if (requireActivity().isFinishing) return
            videoShareDialog.show()
        }
    }

    /**
     * Created on the first show and reused for every later show in this fragment.
     */
    private val videoShareDialog by lazy {
        VideoShareDialog(mContext)
    }

    private lateinit var handler: Handler
    private lateinit var progressTask: Runnable

    private fun showTouchView() {
        getMBinding().seekBar.visibility = View.GONE
        getMBinding().clPusher.visibility = View.GONE
        getMBinding().clickMask.visibility = View.GONE
        getMBinding().llInfo.visibility = View.GONE
        getMBinding().clCollection.visibility = View.GONE
        // Posts false when seeking starts. hideTouchView posts true when it ends.
        WKVideoEventMgr.seekTouchEvent.post(false)
        // While seeking, the touch area grows to 800dp. hideTouchView shrinks it back to 80dp in
        // landscape or 12dp in portrait.
        UIHelper.setViewSize(
            getMBinding().flSeekTouch,
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.dp2px(800f)
        )
        // progressTask and handler are lateinit, so they must be assigned before the first seek
        // touch. Otherwise this line throws.
        handler.removeCallbacks(progressTask)
        getMBinding().seekBar2.visibility = View.VISIBLE
        getMBinding().tvSeekTime.visibility = View.VISIBLE
        getMBinding().tvBlackMengceng.visibility = View.VISIBLE
        showTouchViewLand()
    }

    private fun hideTouchView() {
        getMBinding().seekBar.visibility = View.VISIBLE
        getMBinding().clPusher.visibility = View.VISIBLE
        getMBinding().clickMask.visibility = View.VISIBLE
        getMBinding().llInfo.visibility = View.VISIBLE
        // clCollection is hidden directly in showTouchView, but here its visibility is left to
        // showCollectInfo.
        showCollectInfo()
        WKVideoEventMgr.seekTouchEvent.post(true)
        UIHelper.setViewSize(
            getMBinding().flSeekTouch,
            ViewGroup.LayoutParams.MATCH_PARENT,
            UIHelper.dp2px(if (isLand) 80f else 12f)
        )
        getMBinding().seekBar2.visibility = View.GONE
        getMBinding().tvSeekTime.visibility = View.GONE
        getMBinding().tvBlackMengceng.visibility = View.GONE
        // Playback resumes whenever the touch view closes, whatever the player state was before.
        ExoPlayerImpl.exoPlayer.play()
        hideTouchViewLand()
    }

    private var videoToken: String? = null

    // Share page link; the test environment has its own path
    private fun getJumpUrl(): String {
        // A null videoToken is inserted as the text "null". A null sceneId or traceId becomes an
        // empty value.
        return if (EvnMgr.isTest()) {
            "https://help.app.example/h5-test/videoShare?token=$videoToken&sceneId=${entity?.sceneId ?: ""}&traceId=${entity?.traceId ?: ""}"
        } else {
            "https://help.app.example/h5/videoShare?token=$videoToken&sceneId=${entity?.sceneId ?: ""}&traceId=${entity?.traceId ?: ""}"
        }
    }
}
