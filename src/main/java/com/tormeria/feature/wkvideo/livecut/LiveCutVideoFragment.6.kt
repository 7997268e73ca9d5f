package com.tormeria.feature.wkvideo.livecut

import android.graphics.Bitmap
import android.os.Handler
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.DebouncingUtils
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.storage.CacheManager
import com.tormeria.commonui.dialog.CustomCommonDialog
import com.tormeria.commonui.dialog.LoadingDialog
import com.tormeria.commonui.utils.extractThumbNailFromUrl
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.databinding.FragmentLivecutVideoBinding
import com.tormeria.feature.wkvideo.util.WKVideoEventMgr
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class LiveCutVideoFragment
    : BaseFragment<WKVideoViewModel, FragmentLivecutVideoBinding>() {

    companion object {
        /**
         * Cache key for the list of item ids the user marked as not interesting.
         */
        private const val VIDEO_DE_DUPLICATION_CATEGORY_ID = "video_de_duplication_category_id"

        // 允许切换倍率、全屏
        private var enableFullandSpeed = false
    }


    private var isThumbLoading = false
    private var thumbImage : Bitmap? = null

    @JvmField
    var entity: VideoEntity? = null

    private var mReportDialog: CustomCommonDialog? = null
    private val playSateHandler = Handler()

    private var job: Job? = null

    // 当前播放倍率
    private var currentRatio = 1f

    private var biPosition: String? = null // 进入来源
    private var biOriginPosition: String? = null


    private  val hideSpeedHint = Runnable {
        //  切换倍率播放后，倍率提示会一直显示，3秒后提示自动消失
        mBinding.tvTipHint.visibility = View.GONE
    }


    private fun initCartBar() {
        val cartTitle = arguments?.getString("extra_cart_title").orEmpty()
        val cartSubtitle = arguments?.getString("extra_cart_subtitle").orEmpty()
        val buyPath = arguments?.getString("extra_buy_path").orEmpty()
        // Without a title the cart bar stays hidden and gets no click handler.
        if (cartTitle.isBlank()) return
        mBinding.layoutCart?.visibility = View.VISIBLE
        mBinding.tvCartTitle?.text = cartTitle
        mBinding.tvCartSubtitle?.text = cartSubtitle
        mBinding.layoutCart?.setOnClickListener {
            // Falls back to the video id when itemId is null, then to an empty string.
            val itemId = entity?.itemId ?: entity?.id ?: ""
            val productName = entity?.categoryTitle ?: ""
            LiveCutPurchaseLauncher.open(requireContext(), itemId, productName, buyPath)
        }
    }

    // 点击暂停/播放
    private fun clickToPauseAndPlay() {
        // Taps on the mask less than 200 ms after the previous accepted tap are ignored, so a
        // double tap cannot pause and immediately resume.
        if (!DebouncingUtils.isValid(mBinding.clickMask, 200)) {
            return
        }
        // Only pausing shows the play icon; resuming leaves it to whatever listens to the player
        // state.
        if (ExoPlayerImpl.exoPlayer.isPlaying) {
            mBinding.ivPlay.visibility = View.VISIBLE
            ExoPlayerImpl.exoPlayer.pause()
        } else {
            ExoPlayerImpl.exoPlayer.play()
        }
    }


    // 点击控制面板-手动选择倍率和举报
    private fun startMultiChooseDialog() {
        val speedViewIds = arrayOf(R.id.tv_speed_1, R.id.tv_speed_2, R.id.tv_speed_3, R.id.tv_speed_4, R.id.tv_speed_5)
        val builder = CustomCommonDialog.Builder(mContext)
        val speedChangeListener = View.OnClickListener { view ->
            playSateHandler.removeCallbacks(hideSpeedHint)
            for (viewId in speedViewIds) {
                val speedView = builder.findView(viewId) as TextView?
                if (speedView == view) {
                    mBinding.tvTipHint.text = String.format(
                        context!!.getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedView!!.tag.toString())
                    mBinding.tvTipHint.visibility = View.VISIBLE
                    // 切换倍率播放后，倍率提示会一直显示，3秒后提示自动消失
                    playSateHandler.postDelayed(hideSpeedHint, 3000)
                    speedView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                } else {
                    speedView?.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000))
                }
            }
            // Each speed label's tag holds its rate as text, e.g. "1.5" becomes 1.5f.
            val playbackSpeed = view.tag.toString().toFloat()
            ExoPlayerImpl.exoPlayer.setPlaybackSpeed(playbackSpeed)
            // Read the speed back from the player so currentRatio matches what the player actually
            // applied.
            currentRatio = ExoPlayerImpl.exoPlayer.playbackParameters.speed

            reportSwitchSpeed()

            mReportDialog?.dismiss()
        }

        // Close any earlier dialog before replacing the reference, so only one panel is ever
        // tracked.
        mReportDialog?.dismiss()

        mReportDialog = builder.addContentViewRoot(R.layout.dialog_comment_multi_choose)
            .setGravity(Gravity.BOTTOM)
            .setCancelTouchOut(true)
            .addViewOnclick(R.id.tv_report) { view ->
                mReportDialog?.dismiss()
                getReportCount()
            }.addViewOnclick(R.id.tv_not_interesting) { view ->
                mReportDialog?.dismiss()
                onUnInterestedClick()
                reportActionData(action = "disgust")
            }.addViewOnclick(R.id.tv_speed_1, clickListener = speedChangeListener)
            .addViewOnclick(R.id.tv_speed_2, clickListener = speedChangeListener)
            .addViewOnclick(R.id.tv_speed_3, clickListener = speedChangeListener)
            .addViewOnclick(R.id.tv_speed_4, clickListener = speedChangeListener)
            .addViewOnclick(R.id.tv_speed_5, clickListener = speedChangeListener)
            .builder()

        // 手动选择倍率
        if (enableFullandSpeed) {
            builder.findView(R.id.lv_speed_container)?.visibility = View.VISIBLE
            for (index in speedViewIds.indices) {
                val speedView = builder.findView(speedViewIds[index]) as TextView
                // currentRatio prints with a decimal, e.g. 1f gives "1.0", so a label is
                // highlighted only when its text contains that exact form.
                if (speedView.text.contains(currentRatio.toString())) {
                    mBinding.tvTipHint.text = String.format(
                        context!!.getString(com.tormeria.commonui.R.string.video_ratio_hint_toast),
                        speedView.tag.toString())
                    speedView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_FF3030))
                } else {
                    speedView.setTextColor(requireActivity().getColor(com.tormeria.commonui.R.color.color_88000000))
                }
            }
        }
        mReportDialog?.show()
    }

    private fun showShareDialog() {
        // The thumbnail is loaded once and reused for later shares.
        if(thumbImage != null){
            doShowShareDialog()
            return
        }

        // Blocks a second load while one is in flight.
        if(isThumbLoading)return
        isThumbLoading=true;

        lifecycleScope.launch {
            try {
                LoadingDialog.showLoading(mContext)
                entity?.imageUrl?.also {
                    // Thumbnail is requested at 150×150; with no imageUrl nothing is loaded.
                    thumbImage = extractThumbNailFromUrl(mContext, it, 150,150,true)
                }

            }catch (e : Exception){
                e.printStackTrace()
            }finally {
                isThumbLoading=false
                // Runs even when loading fails or there is no image, so the share dialog may open
                // with thumbImage still null.
                doShowShareDialog()
            }
        }
    }
    private fun getReportCount() {
        mViewModel.getReportCount("category")
        BiMgr.postAction(entity!!, "inappReport", "", biPosition, biOriginPosition)
    }

    private fun onUnInterestedClick() {
        // entity must be set before this panel is used; a null entity throws here.
        val dataBean = entity!!
        mViewModel.setUninterested(
            dataBean.id, dataBean.expIds, dataBean.traceId, dataBean.sceneId, dataBean.itemId,
            biPosition, biOriginPosition
        )
        // 对列表进行去重
        var localList: MutableList<String?> = CacheManager.getData(VIDEO_DE_DUPLICATION_CATEGORY_ID, ArrayList::class.java) as? MutableList<String?> ?: mutableListOf()
        // Each item id is stored at most once in the cached de-duplication list.
        if (!localList.contains(entity!!.itemId)) {
            localList.add(entity?.itemId ?: "")
            CacheManager.saveData(VIDEO_DE_DUPLICATION_CATEGORY_ID, localList)
        }
        WKVideoEventMgr.uninterestedEvent.post(Pair(biPosition, dataBean))
        BiMgr.postClickAction(dataBean, "detailPageShow", "", "rec_detail", "homepage")
        BiMgr.postAction(dataBean, "disgust", "", biPosition, biOriginPosition)
    }

}
