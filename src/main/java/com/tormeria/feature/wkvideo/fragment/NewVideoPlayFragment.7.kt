package com.tormeria.feature.wkvideo.fragment

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.host.EvnMgr
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.dialog.CustomCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.extractThumbNailFromUrl
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoShareDialog
import com.tormeria.feature.wkvideo.dialog.videoshare.VideoThumbnailShareDialog
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import kotlinx.coroutines.launch

class NewVideoPlayFragment : BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {
    var entity: VideoEntity? = null
    private var currentRatio = 1f
    private var biPosition: String? = null
    private var biOriginPosition: String? = null

    private var mReportDialog: CustomCommonDialog? = null

    // 倍速提示的显示与隐藏
    private val playSateHandler = Handler(Looper.getMainLooper())
    private val hideSpeedHint = Runnable {
        mBinding.tvTipHint.visibility = View.GONE
    }

    // 缩略图分享
    private var videoToken: String? = null
    private var isThumbLoading = false
    private var thumbImage: Bitmap? = null

    // 分享相关
    private val videoShareDialogDelegate = lazy {
        // The dialog is created lazily on first use, so the fragment must be attached at that
        // point.
        VideoShareDialog(requireActivity())
    }

    // 分享的链接地址
    private fun getJumpUrl(): String {
        // The test environment selects the test share page. A null sceneId or traceId becomes an
        // empty value.
        return if (EvnMgr.isTest()) {
            "https://help.video.example/h5-test/videoShare?token=$videoToken&sceneId=${entity?.sceneId ?: ""}&traceId=${entity?.traceId.orEmpty()}"
        } else {
            "https://help.video.example/h5/videoShare?token=$videoToken&sceneId=${entity?.sceneId ?: ""}&traceId=${entity?.traceId.orEmpty()}"
        }
    }

    private val videoThumbnailShareDialogDelegate = lazy {
        VideoThumbnailShareDialog(requireActivity())
    }

    companion object {
        // 是否开放全屏播放与倍速播放
        var enableFullandSpeed = false
    }

    /**
     * 弹出选择框 - 举报/不感兴趣/播放倍速
     */
    private fun startMultiChooseDialog() {
        val integers = arrayOf(
            R.id.tv_speed_1,
            R.id.tv_speed_2,
            R.id.tv_speed_3,
            R.id.tv_speed_4,
            R.id.tv_speed_5
        )

        val builder = CustomCommonDialog.Builder(mContext)

        // Each speed view's tag must hold a float string, because it is parsed to set the speed.
        // The view whose reference matches the click turns red and the rest turn grey.
        val selectSpeedClickListener = View.OnClickListener { view ->
            playSateHandler.removeCallbacks(hideSpeedHint)
            for (res in integers) {
                val speedItemView = builder.findView(res) as TextView?
                if (speedItemView == view) {
                    mBinding.tvTipHint.text = String.format(
                        context!!.getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedItemView!!.tag.toString()
                    )
                    mBinding.tvTipHint.visibility = View.VISIBLE
                    // The hint hides after 3000 ms. The removeCallbacks call above restarts this
                    // window on each click, so an earlier hide cannot cut the new hint short.
                    playSateHandler.postDelayed(hideSpeedHint, 3000)

                    speedItemView.setTextColor(
                        requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030)
                    )
                } else {
                    speedItemView?.setTextColor(
                        requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000)
                    )
                }
            }
            // 设置视频的播放倍速
            ExoPlayerImpl.exoPlayer.setPlaybackSpeed(view.tag.toString().toFloat())
            // The speed is read back from the player rather than taken from the tag, so
            // currentRatio holds the speed the player actually uses.
            currentRatio = ExoPlayerImpl.exoPlayer.playbackParameters.speed
            reportSwitchSpeed()
            mReportDialog?.dismiss()
        }
        // Any earlier dialog is dismissed before its reference is replaced, so it is not left on
        // screen with no way to close it.
        mReportDialog?.dismiss()
        mReportDialog = builder
            .addContentViewRoot(R.layout.dialog_comment_multi_choose)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .addViewOnclick(R.id.tv_report) {
                mReportDialog?.dismiss()
                getReportCount()
            }
            .addViewOnclick(R.id.tv_not_interesting) {
                mReportDialog?.dismiss()
                onUnInterestedClick()
                reportActionData("disgust")
            }
            .addViewOnclick(R.id.tv_speed_1, selectSpeedClickListener)
            .addViewOnclick(R.id.tv_speed_2, selectSpeedClickListener)
            .addViewOnclick(R.id.tv_speed_3, selectSpeedClickListener)
            .addViewOnclick(R.id.tv_speed_4, selectSpeedClickListener)
            .addViewOnclick(R.id.tv_speed_5, selectSpeedClickListener)
            .builder()

        // This companion flag is shared by every instance. While it is false, the speed row stays
        // in its layout default state and no item is recoloured.
        if (enableFullandSpeed) {
            builder.findView(R.id.lv_speed_container)?.visibility = View.VISIBLE

            // 初始默认为原速 1f 时，对应 1X 倍速按钮，所以需要更新按钮颜色
            for (i in 0..4) {
                val speedItemView = builder.findView(integers[i]) as TextView
                // An item is highlighted only when its text contains the string form of
                // currentRatio, so 1f matches "1.0" and 1.5f matches "1.5". Every other item is
                // greyed.
                if (speedItemView == speedItemView.takeIf { it.text.contains(currentRatio.toString()) }) {
                    mBinding.tvTipHint.text = String.format(
                        context!!.getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedItemView.tag.toString()
                    )
                    speedItemView.setTextColor(
                        requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030)
                    )
                } else {
                    speedItemView.setTextColor(
                        requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000)
                    )
                }
            }
        }

        mReportDialog?.show()
    }

    // 先加载缩略图，再弹出分享框
    private fun showShareDialog() {
        // A loaded thumbnail is reused, and later taps open the dialog without fetching it again.
        if (thumbImage != null) {
            doShowShareDialog()
            return
        }

        // This drops taps that arrive while a load is running, so only one extraction and one
        // loading dialog run at a time.
        if (isThumbLoading) {
            return
        }
        isThumbLoading = true
        lifecycleScope.launch {
            try {
                LoadingDialog.showLoading(mContext)
                entity?.imageUrl?.let {
                    thumbImage = extractThumbNailFromUrl(
                        mContext,
                        it,
                        150,
                        150,
                        true
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The flag is cleared first so a later tap can retry while no thumbnail has been
                // loaded.
                isThumbLoading = false
                // The dialog opens even when there is no imageUrl or the extraction failed, so
                // thumbImage may still be null here.
                doShowShareDialog()
            }
        }
    }

    private fun getReportCount() {
        mViewModel.getReportCount("category")
        // This requires entity to be set. The same holds for the other menu actions that use
        // entity!!.
        BiMgr.postAction(entity!!, "inappReport", "", biPosition, biOriginPosition)
    }

    /**
     * 不感兴趣点击事件.
     */
    private fun onUnInterestedClick() {
        mViewModel.setUninterested(
            entity!!.id,
            entity!!.expIds,
            entity!!.traceId,
            entity!!.sceneId,
            entity!!.itemId,
            biPosition,
            biOriginPosition
        )

        // 不感兴趣需要记录一下 itemId 避免重复推送
        val categoryIdsOk = CacheManager.getData("video_de_duplication_category_id", ArrayList::class.java) as? MutableList<String>
        // An absent cached list, or one that is not a MutableList, starts a fresh empty list.
        val list = categoryIdsOk ?: mutableListOf()
        // The list is saved only when this itemId is new, so each id is stored once.
        if (list.contains(entity!!.itemId).not()) {
            list.add(entity?.itemId ?: "")
            CacheManager.saveData("video_de_duplication_category_id", list)
        }

        WKVideoEventMgr.getUninterestedEvent().post(
            Pair(
                biPosition,
                entity!!
            )
        )

        BiMgr.postClickAction(entity!!, "detailPageShow", "", "rec_detail", "homepage")

        BiMgr.postAction(entity!!, "disgust", "", biPosition, biOriginPosition)
    }

    private fun getVideoShareDialog(): VideoShareDialog {
        return videoShareDialogDelegate.value
    }

    fun getVideoThumbnailShareDialog(): VideoThumbnailShareDialog {
        return videoThumbnailShareDialogDelegate.value
    }
}
