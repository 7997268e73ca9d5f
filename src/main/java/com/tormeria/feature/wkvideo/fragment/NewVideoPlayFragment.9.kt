package com.tormeria.feature.wkvideo.fragment

import android.graphics.Bitmap
import android.graphics.Paint
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.PixelCopy
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.Player
import com.bumptech.glide.Glide
import com.tormeria.common.base.BaseFragment
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.entity.video.VideoExtendParser
import com.tormeria.common.utils.scaleScreen
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.feature.wkvideo.ExoPlayerImpl
import com.tormeria.feature.wkvideo.R
import com.tormeria.feature.wkvideo.WKVideoViewModel
import com.tormeria.feature.wkvideo.bean.RecentShow
import com.tormeria.feature.wkvideo.bean.SessionReq
import com.tormeria.feature.wkvideo.cache.VideoCategoryDataManager
import com.tormeria.feature.wkvideo.databinding.NewFragmentVideoPlayBinding
import com.tormeria.feature.wkvideo.livecut.LiveCutPurchaseLauncher
import com.tormeria.feature.wkvideo.util.WKVideoSettingMgr
import org.json.JSONObject
import kotlin.math.abs

class NewVideoPlayFragment: BaseFragment<WKVideoViewModel, NewFragmentVideoPlayBinding>() {

    private var isLand: Boolean = false
    var entity: VideoEntity? = null
    private var isPause: Boolean = false
    private var isRange: Boolean = false
    private var isInit: Boolean = false
    private var title: String = ""
    private var realPlayTime: Long = 0
    private var mBrowseTime: Long = 0
    private val handler: Handler = Handler(Looper.getMainLooper())
    private var pausePosition: Long = 0
    private var biPosition: String? = null
    private var biOriginPosition: String? = null
    private var isInitDial = false
    private var getProgressDelay: Long = 0
    private var startPosition: Long = 0
    private var currentRatio: Float = 1f
    private var isLongPress: Boolean = false
    private var shoppingCardExposureLastItemId: String? = null
    private var shoppingCardExposureReportedKey: String? = null
    private val loadingAnim: Runnable = Runnable { }
    private val loadErrorRunnable: Runnable = Runnable { }
    private val listener = object : Player.Listener { }

    private fun showCartInfo() {
        // Without the cart layout nothing is done. The other views may be missing, so they are
        // used only through safe calls.
        val cartLayout = mBinding.root.findViewById<View>(R.id.layoutCart) ?: return
        val tvCartTitle = mBinding.root.findViewById<AppCompatTextView>(R.id.tvCartTitle)
        val ivCartIcon = mBinding.root.findViewById<AppCompatImageView>(R.id.ivCartIcon)
        val tvFinalPrice = mBinding.root.findViewById<AppCompatTextView>(R.id.tvCartFinalPrice)
        val tvOriginPrice = mBinding.root.findViewById<AppCompatTextView>(R.id.tvCartOriginPrice)

        val videoEntity = entity
        if (videoEntity != null) {
            val deeplink = VideoExtendParser.getDeeplink(videoEntity.extend)
            val zlink = VideoExtendParser.getZlink(videoEntity.extend)

            // With no deeplink the card is hidden and this returns early, so no exposure is
            // reported and no click listener is set.
            if (deeplink.isNullOrBlank()) {
                cartLayout.visibility = View.GONE
                return
            }
            cartLayout.visibility = View.VISIBLE

            val productName = VideoExtendParser.getProductName(videoEntity.extend)
            tvCartTitle?.text = productName.ifBlank { "商品信息" }

            val productImage = VideoExtendParser.getProductImage(videoEntity.extend)
            if (ivCartIcon != null) {
                if (productImage.isNotBlank()) {
                    ivCartIcon.visibility = View.VISIBLE
                    Glide.with(mContext).load(productImage).into(ivCartIcon)
                } else {
                    ivCartIcon.visibility = View.GONE
                }
            }

            val price = VideoExtendParser.getProductPrice(videoEntity.extend)
            val finalPrice = VideoExtendParser.getProductFinalPrice(videoEntity.extend)
            if (finalPrice.isNotBlank()) {
                tvFinalPrice?.text = formatPrice(finalPrice)
                tvFinalPrice?.visibility = View.VISIBLE
                if (tvOriginPrice != null) {
                    // The original price is shown struck through only when it differs from the
                    // final price.
                    if (price.isNotBlank() && price != finalPrice) {
                        tvOriginPrice.visibility = View.VISIBLE
                        tvOriginPrice.text = formatPrice(price)
                        tvOriginPrice.paintFlags = tvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        tvOriginPrice.visibility = View.GONE
                    }
                }
            } else {
                tvFinalPrice?.text = formatPrice(price)
                tvFinalPrice?.visibility = if (price.isNotBlank()) View.VISIBLE else View.GONE
                tvOriginPrice?.visibility = View.GONE
            }

            // shoppingCardExposure BI：商品卡片曝光时上报。每个商品卡片只上报一次；
            // 不同 itemId 或不同 deeplink 视为「不同商品卡片」，允许重复上报。
            val itemIdForBi = videoEntity.itemId
            // A new itemId clears the stored key, so each item gets one exposure report even if
            // the same deeplink reappears later.
            if (shoppingCardExposureLastItemId != itemIdForBi) {
                shoppingCardExposureReportedKey = null
                shoppingCardExposureLastItemId = itemIdForBi
            }
            // Keyed on both values: for item "a1" with deeplink "x", the key is "a1|x". If the
            // deeplink changes to "y" while the item stays "a1", the card is reported again.
            val exposureKey = "$itemIdForBi|$deeplink"
            if (shoppingCardExposureReportedKey != exposureKey) {
                shoppingCardExposureReportedKey = exposureKey
                BiMgr.postAction(videoEntity, "shoppingCardExposure", "", biPosition, biOriginPosition)
            }

            cartLayout.setOnClickListener {
                // 点击时在跳转前上报 shoppingCardClick
                BiMgr.postClickAction(videoEntity, "shoppingCardClick", "", biPosition, biOriginPosition)
                LiveCutPurchaseLauncher.open(mContext, deeplink, zlink) { reason, fallback ->
                    // shoppingCardClickError BI
                    val extra = try {
                        JSONObject().apply {
                            put("reason", reason)
                            put("fallback", fallback)
                            put("deeplink", deeplink)
                            put("zlink", zlink ?: "")
                        }.toString()
                    } catch (e: Exception) {
                        reason
                    }
                    BiMgr.postClickAction(videoEntity, "shoppingCardClickError", extra, biPosition, biOriginPosition)
                }
            }
        } else {
            cartLayout.visibility = View.GONE
        }
    }

    private fun formatPrice(raw: String): String {
        // A blank price gives empty text, and the caller then hides the view.
        if (raw.isBlank()) return ""
        // Strips any leading run of currency signs and spaces before adding "¥": " ￥12.5 " becomes
        // "¥12.5" and "$3" becomes "¥3".
        val value = raw.trim().trimStart('¥', '￥', '$').trim()
        return "¥$value"
    }
    /**
     * 合集
     */
    private fun showCollectInfo() {
        // 检查 entity 是否为空
        if (entity == null) {
            return // 如果 entity 为空，直接返回
        }

        // 根据 isRange 的值更新 UI
        if (isRange) {
            mBinding.tvCollect.text =
                "${getString(com.tormeria.commonui.R.string.video_user_list)}·${entity!!.collectionTitle} ${entity!!.categoryTitle ?: ""}"
        } else {
            // 显示合集标题和总集数
            mBinding.tvCollect.text = "${getString(com.tormeria.commonui.R.string.video_watch)}${entity!!.collectionTitle}，${getString(com.tormeria.commonui.R.string.video_total)}${entity!!.collectionChapter}${
                getString(
                    com.tormeria.commonui.R.string.video_ge
                )
            }"
        }

        // 检查 categoryCollectionId 是否为空，更新可见性
        val isVisible = !TextUtils.isEmpty(entity!!.categoryCollectionId)
        // Visibility depends only on categoryCollectionId, whatever text was set above.
        mBinding.clCollection.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun showRangeUI() {
        if (!isRange || entity == null) return
        val layoutParams = (mBinding.ivCollectRight.layoutParams) as ConstraintLayout.LayoutParams
        layoutParams.rightMargin = UIHelper.dp2px(12F)
        mBinding.ivCollectRight.layoutParams = layoutParams
        //底部 margin

        UIHelper.setMarginBottom(mBinding.seekBar,UIHelper.dp2px(32F))
        UIHelper.setMarginBottom(mBinding.seekBar2,UIHelper.dp2px(32F))
        UIHelper.setMarginBottom(mBinding.flSeekTouch,UIHelper.dp2px(32F))
        UIHelper.setMarginBottom(mBinding.ivLoading,UIHelper.dp2px(32F))
    }

    private fun pausePlay(){
        try {
           // Before init the player is not touched, so the play icon is left as it is.
           if (isInit){
               mBinding.ivPlay.visibility = View.VISIBLE
               ExoPlayerImpl.exoPlayer.pause()
           }
        }catch (e:Exception){
            Log.e("pausePlay", "pausePlay error: ${e.message}")
        }
    }
    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
        if (isInitDial)
            getWatchDialInfo()
        if (isInit) {
            isPause = false
            Log.i(TAG, "onResume pauseProgress=$pausePosition")
            // Posted so the player is attached and the video loaded after onResume returns, on the
            // main looper.
            handler.post {
                mBinding.videoView.player = ExoPlayerImpl.exoPlayer

                ExoPlayerImpl.loadVideo(entity!!,listener,"resume")
                ExoPlayerImpl.exoPlayer.setPlaybackSpeed(currentRatio)

                // A saved position is restored only when it is past 5000 ms or isLand is set.
                // pausePosition is cleared only after that seek, so a short position stays stored
                // until a later pause overwrites it.
                if (pausePosition > 5000 || isLand) {
                    ExoPlayerImpl.exoPlayer.seekTo(pausePosition)
                    pausePosition = 0
                }
            }
            reportActionData("show")
            LogUtils.i(TAG, "onResume play: $title, url: ${entity?.categoryUrl}")
            // Whole seconds, matching the seconds arithmetic in onPause and pauseBi.
            mBrowseTime = System.currentTimeMillis() / 1000
            if (entity != null) {
                startTimerForVideoId(entity!!.itemId)
                isPlayingForVideoId[entity!!.itemId] = true
            }
        }
    }

    private var isPlayingForVideoId: MutableMap<String, Boolean> = mutableMapOf()
    private var totalDuration: Int = 0

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "on pause")
        // isPause stops a second onPause from reporting stay time or saving browse time twice
        // before onResume clears it.
        if (isInit&&!isPause) {
            totalDuration = 0
            LogUtils.i(TAG, "onPause: $title")
            stopTimerForVideoId(entity!!.itemId)
            handler.removeCallbacks(loadErrorRunnable)
            if (WKVideoSettingMgr.isRecorded() && mBrowseTime != 0L) {
                val totalTime = System.currentTimeMillis() / 1000 - mBrowseTime
                mViewModel.saveBrowseVideo(totalTime, entity)
            }
            isPause = true
            // playerOnPause must run while the player is still attached, because it reads
            // currentPosition and grabs the frame before detaching the view.
            playerOnPause()
            pauseBi()
            // Cleared only after pauseBi has read it; resetting earlier would always send a zero
            // stay.
            mBrowseTime = 0L
            if (isLongPress){
                recoveryLongPress()
            }
        }
    }

    private fun pauseBi() {
        val currentTime = System.currentTimeMillis() / 1000
        val duration = currentTime - mBrowseTime
        // mBrowseTime is in seconds and is 0 when no onResume started a session. In that case a
        // "0" stay is sent only in range mode or when LoadPlayFragment.lastVisibility is true.
        if (duration > 0 && mBrowseTime != 0L) {
            BiMgr.postAction(entity!!, "stay", duration.toString(),biPosition,biOriginPosition)
        } else {
            if (isRange) {
                BiMgr.postAction(entity!!, "stay", "0",biPosition,biOriginPosition)
            } else if (LoadPlayFragment.lastVisibility) {
                BiMgr.postAction(entity!!, "stay", "0",biPosition,biOriginPosition)
            }
        }
    }

    private fun playerOnPause() {
        ExoPlayerImpl.exoPlayer.pause()
        // Read after pause() so the stored position matches the frame that stays on screen.
        pausePosition = ExoPlayerImpl.exoPlayer.currentPosition
        Log.i(TAG, "playerOnPause pauseProgress=$pausePosition")

        // The frame is copied at quarter size in RGB_565: a 1920x1080 video gives a 480x270
        // bitmap. scaleScreen gets 0.25f to match that.
        try {
            // 检查 videoSize 的宽高不为 0 且播放位置超过 5 秒
            if (ExoPlayerImpl.exoPlayer.videoSize.width != 0 &&
                ExoPlayerImpl.exoPlayer.videoSize.height != 0 &&
                pausePosition > 5000) {

                // 创建一个空的 Bitmap 用于存储当前帧
                val bitmap = Bitmap.createBitmap(
                    ExoPlayerImpl.exoPlayer.videoSize.width / 4,
                    ExoPlayerImpl.exoPlayer.videoSize.height / 4,
                    Bitmap.Config.RGB_565
                )

                // 请求从 SurfaceView 获取当前帧
                PixelCopy.request(
                    mBinding.videoView.videoSurfaceView as SurfaceView,
                    bitmap
                ,{
                        // 根据请求的结果处理
                        if (it == PixelCopy.SUCCESS) {
                            // Runs on the main-looper handler, so the ImageView is touched on the
                            // UI thread.
                            mBinding.ivFirstFrame.setImageBitmap(bitmap)
                            scaleScreen(mBinding.ivFirstFrame, ExoPlayerImpl.exoPlayer.videoSize.width, ExoPlayerImpl.exoPlayer.videoSize.height, 0.25f)
                        }

                },handler)
            }
        } catch (e: Exception) {
            // 捕获并记录异常
            LogUtils.e(TAG, " playerOnPause $e")
        }
        // 释放播放器的 Surface
        mBinding.videoView.player = null

        mBinding.tvFullScreen.visibility = View.GONE
        // The grabbed frame stays visible in place of the detached surface until playback resumes.
        mBinding.ivFirstFrame.visibility = View.VISIBLE

        // 停止加载动画
        handler.removeCallbacks(loadingAnim)
        mBinding.ivLoading.visibility = View.GONE
    }

    /**
     * The default is the current position divided by 1000, so the value is whole seconds.
     */
    private fun startBi(startPositionMs: Long = ExoPlayerImpl.exoPlayer.currentPosition/1000) {
        LogUtils.d(TAG,"getProgressDelay ${getProgressDelay}")
        LogUtils.e(TAG,"startPositionMs $startPositionMs")
        // Negative starts are clamped to 0.
        startPosition = if (startPositionMs>=0L){
            startPositionMs
        }else{
            0L
        }
        BiMgr.postAction(entity!!, "playStart", "",biPosition,biOriginPosition)

        if (entity?.sceneId == "23"){// 上报详情页展示
            BiMgr.postAction(entity!!, "detailPageShow", "","homepage","")
        }

    }

    // 剧集实际播放总时长=剧集实际播放总时长+单次实际播放时长；

    private fun stopBi(endPositionMs: Long = ExoPlayerImpl.exoPlayer.currentPosition/1000) {
        // abs keeps the span positive when the end is before the start: start 10, end 45 gives 35;
        // start 45, end 10 also gives 35.
        var realPosition = abs(endPositionMs - startPosition)

        // A span larger than exoPlayer.duration is reported as 0.
        if (realPosition>ExoPlayerImpl.exoPlayer.duration){
            realPosition = 0
        }

        LogUtils.e(TAG,"endPosition ${endPositionMs}  播放时长：${realPosition}s")
        // Adds to the running total that covers every play session of this fragment.
        realPlayTime = realPlayTime+realPosition
        BiMgr.postAction(
            entity!!,
            "playOver",
            realPosition.toString(),
            biPosition, biOriginPosition
        )

        // -1 marks that no start is open until the next startBi sets one.
        startPosition = -1

        // 推荐播放的时候收集起来
        if (biPosition == "rec_detail"&&biOriginPosition==""){
            val dataReq = SessionReq.InnerData(1, realPosition)
            val sessionReq = SessionReq(
                VideoCategoryDataManager.getCategoryLevelName(entity?.categoryLevel1),
                dataReq
            )
            addOrUpdateSessionReq(sessionReq, entity?.itemId ?: "")
            // A null itemId is stored as an empty string.
            val item = RecentShow(entity?.itemId?:"",System.currentTimeMillis(), realPosition)
            addRecentShow(item)
        }
    }
}
