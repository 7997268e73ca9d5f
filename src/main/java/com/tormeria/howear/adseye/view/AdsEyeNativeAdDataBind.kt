/*
 * Fills one home-feed ad cell from a native ad object stored in a VideoEntity's ad data, or shows
 * a placeholder image when no such object is present. bindAdsEyeAdView sizes the card to a 3:4
 * portrait frame, hands the SDK a view binder and the clickable views, copies text fields, and
 * fills the media, icon and ad-logo containers with views the SDK returns, detaching them from any
 * other parent first. A revenue listener writes network, eCPM, platform and placement into the
 * item's extraData map, and the click and exposure callbacks read those same keys back into
 * analytics payloads. The values posted therefore depend on a revenue report arriving before the
 * event. Last, handleAdDislike wires the close button to log an event and tell the dislike
 * listener which adapter position to drop.
 */
package com.tormeria.howear.adseye.view

import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.gson.factory.GsonFactory
import com.telrono.overseas.advlib.core.IMultiAdObject
import com.telrono.overseas.advlib.core.QMNativeAdViewBinder
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.FeedAdExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.howear.R
import com.tormeria.howear.databinding.AdapterHomeFeedVideoAdItemBinding
import com.tormeria.howear.view.home.feedvideo.AdDisLikeListener
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Holds no state; all work is in companion functions, so callers bind an ad without creating an
 * instance.
 */
class AdsEyeNativeAdDataBind {
    companion object {
        val TAG: String = "AdsEyeNativeAdDataBind"

        /**
         * 绑定 AdsEye 广告数据
         */
        fun bindAdsEyeAdView(
            binding: AdapterHomeFeedVideoAdItemBinding,
            item: VideoEntity,
            itemWidth: Int,
            context: Context?,
            adDisLikeListener: AdDisLikeListener?,
            adPosition: Int
        ) {
            // Without a context no views can be created and no images loaded, so the whole ad
            // container is hidden and nothing else is bound, not even the close button.
            if (context == null) {
                binding.layoutHomeFeedVideoAdContainer.visibility = View.GONE
                return
            }
            // Height is width times 4 divided by 3 in integer math, so itemWidth 300 gives 400 and
            // itemWidth 301 gives 1204 / 3 = 401.
            val FRAME_LAYOUT_STANDARD_HEIGHT = itemWidth * 4 / 3
            var p = FrameLayout.LayoutParams(itemWidth, FRAME_LAYOUT_STANDARD_HEIGHT)

            // The ad object travels in the extraData map under the key "nativeAd". A null adData,
            // a null map, a missing key or a value of another type all lead to the placeholder
            // branch.
            val nativeAdAny = item.adData?.extraData?.get("nativeAd")
            if (nativeAdAny !is IMultiAdObject) {
                // 没有可用的广告对象时显示占位图并隐藏广告容器
                val iv = ImageView(context)
                iv.scaleType = ImageView.ScaleType.CENTER_CROP
                iv.layoutParams = p
                iv.setImageResource(com.tormeria.commonui.R.drawable.ic_default_placeholder)
                binding.layoutHomeFeedBg.addView(iv, p)
                binding.layoutHomeFeedVideoAdContainer.visibility = View.GONE
                return
            }
            // The type check above guarantees this cast succeeds.
            val SDKAd = nativeAdAny as IMultiAdObject
            // Only the title gets an empty-string fallback. The other fields are passed on exactly
            // as the SDK returns them.
            val title = SDKAd.title ?: ""
            val description = SDKAd.desc
            val mediaSize = SDKAd.mediaSize
            val materialType = SDKAd.materialType
            val callToAction = SDKAd.callToAction
            val mainImageUrl = SDKAd.mainImageUrl
            // The same list is passed to bindEvent in both of its view-list argument positions.
            val clickableViews: ArrayList<View> = ArrayList()
            val nativeView: View = binding.layoutHomeFeedVideoAdContainer
            val titleTv: View = binding.tvHomeFeedVideoAdTitle
            val descriptionTv: View = binding.tvHomeFeedVideoAdDesc
            val applyTv: View = binding.tvHomeFeedVideoAdCta
            val iconContainer: View = binding.layoutHomeFeedVideoAdIcon
            val mediaContainer: View = binding.layoutHomeFeedVideoAdContent
            val adSignContainer: View = binding.flHomeFeedVideoLogo
            val tvWarning: View = binding.tvHomeFeedVideoAdWarning
            val tvDomain: View = binding.tvHomeFeedVideoAdDomain
            val tvFrom: View = binding.tvHomeFeedVideoAdFrom

            //可点击的view
            clickableViews.add(titleTv)
            clickableViews.add(descriptionTv)
            clickableViews.add(applyTv)
            clickableViews.add(iconContainer)
            clickableViews.add(mediaContainer)
            clickableViews.add(adSignContainer)
            clickableViews.add(tvWarning)
            clickableViews.add(tvDomain)
            clickableViews.add(tvFrom)

            LogUtils.i(TAG, "title = $title")
            LogUtils.i(TAG, "description = $description")
            LogUtils.i(TAG, "callToAction = ${SDKAd.callToAction}")
            LogUtils.i(TAG, "adSrc = ${SDKAd.adSrc}")
            LogUtils.i(TAG, "imageUrls = ${SDKAd.imageUrls}")
            LogUtils.i(TAG, "extraInfo = ${SDKAd.extraInfo}")
            LogUtils.i(TAG, "mediaSize = $mediaSize")
            LogUtils.i(TAG, "materialType = $materialType")
            LogUtils.i(TAG, "mainUrl = $mainImageUrl")

            // The card takes the 3:4 size before bindEvent receives it as the ad's root view. The
            // binder that follows maps layout ids inside nativeView to ad fields.
            binding.cardViewHomeFeedVideoAd.layoutParams = p
            /** 构造直投广告拓展维视图绑定参数  */
            val binder: QMNativeAdViewBinder = QMNativeAdViewBinder.Builder(nativeView)
                .setTitleTextViewId(R.id.tv_home_feed_video_ad_title)
                .setMediaContentFrameLayoutId(R.id.layout_home_feed_video_ad_content)
                .setCallToActionButtonId(R.id.tv_home_feed_video_ad_cta)
                .setIconContentViewId(R.id.layout_home_feed_video_ad_icon) //可选
                .setBodyTextViewId(R.id.tv_home_feed_video_ad_desc) //可选
                .setAdvertiserTextViewId(R.id.tv_home_feed_video_ad_from) //可选
                .setWarningTextViewId(R.id.tv_home_feed_video_ad_warning) //可选
                .setDomainTextViewId(R.id.tv_home_feed_video_ad_domain) //可选
                .build()

            // Registered before bindEvent. It writes network, eCPM, platform and slotId, stored
            // under "placementId", into the shared extraData map, which the click and exposure
            // callbacks read back. A null string is stored as "".
            SDKAd.setRevenueListener { bundle ->
                if (bundle != null) {
                    val precision = bundle.getString("precision")
                    val network = bundle.getString("network")
                    val slot_id = bundle.getString("slotId")
                    val platform = bundle.getString("platform")
                    // Bundle.getDouble returns 0.0 when "revenue" is absent.
                    val eCPM = bundle.getDouble("revenue")
                    // When extraData is null, the revenue values are only logged and are never
                    // seen by the analytics callbacks.
                    if (item.adData!!.extraData != null) {
                        item.adData!!.extraData?.put("network", network ?: "")
                        item.adData!!.extraData?.put("eCPM", eCPM)
                        item.adData!!.extraData?.put("platform", platform ?: "")
                        item.adData!!.extraData?.put("placementId", slot_id ?: "")
                    }
                    LogUtils.i(TAG, "onRevenue: precision $precision network $network slotId $slot_id revenue $eCPM platform $platform")
                }
            }


            //广告事件监听
            SDKAd.bindEvent(
                binding.cardViewHomeFeedVideoAd, binder, clickableViews, clickableViews,
                object : IMultiAdObject.ADEventListener {
                    override fun onAdClick() {
                        LogUtils.i(TAG, "onAdClick... ...")
                        // Building and posting the payload is wrapped so that an exception is
                        // printed rather than thrown into the SDK callback.
                        try {
                            val bi = JSONObject()
                            if (item.adData!!.extraData != null) {
                                // Missing keys fall back to 0.0 and "". For example, a click that
                                // comes before any revenue report posts eCPM 0.0 with an empty
                                // network, platform and placementId.
                                bi["eCPM"] = item.adData!!.extraData?.get("eCPM") ?: 0.0
                                bi["network"] = item.adData!!.extraData?.get("network") ?: ""
                                bi["platform"] = item.adData!!.extraData?.get("platform") ?: ""
                                bi["placementId"] = item.adData!!.extraData?.get("placementId") ?: ""
                            }
                            // Click and exposure build the same payload and differ only in the
                            // action name, "adClick" versus "adShow".
                            BiMgr.postClickAction(item, "adClick", bi.toString(), "homepage", "")
                            LogUtils.i(TAG, "onAdClick BiMgr = $bi")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onADExposed() {
                        LogUtils.i(TAG, "onADExposed... ...")
                        try {
                            // The shown flag is set first, so it stays true even if building the
                            // payload or posting it throws afterwards.
                            item.adData!!.isShow = true
                            val bi = JSONObject()
                            if (item.adData!!.extraData != null) {
                                bi["eCPM"] = item.adData!!.extraData?.get("eCPM") ?: 0.0
                                bi["network"] = item.adData!!.extraData?.get("network") ?: ""
                                bi["platform"] = item.adData!!.extraData?.get("platform") ?: ""
                                bi["placementId"] = item.adData!!.extraData?.get("placementId") ?: ""
                            }
                            BiMgr.postClickAction(item, "adShow", bi.toString(), "homepage", "")
                            LogUtils.i(TAG, "onADExposed BiMgr = $bi")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // A failure is only logged, and the cell stays as it was bound.
                    override fun onAdFailed(errorMsg: String) {
                        LogUtils.i(TAG, "onAdFailed... ...")
                    }
                })
            (titleTv as TextView).text = title
            (descriptionTv as TextView).text = description
            (applyTv as TextView).text = callToAction
            // The advertiser line shows only for a non-empty adFrom. Otherwise it is set to GONE
            // so it takes no space.
            if (!TextUtils.isEmpty(SDKAd.adFrom)) {
                (tvFrom as TextView).text = SDKAd.adFrom
                tvFrom.visibility = View.VISIBLE
            } else {
                tvFrom.visibility = View.GONE
            }
            // The domain and warning views follow the same show-or-collapse rule, driven by the
            // same adFrom value.
            if (!TextUtils.isEmpty(SDKAd.adFrom)) {
                (tvDomain as TextView).text = SDKAd.adFrom
                tvDomain.visibility = View.VISIBLE
            } else {
                tvDomain.visibility = View.GONE
            }
            if (!TextUtils.isEmpty(SDKAd.adFrom)) {
                (tvWarning as TextView).text = SDKAd.adFrom
                tvWarning.visibility = View.VISIBLE
            } else {
                tvWarning.visibility = View.GONE
            }

            //-------------------处理media view 容器-------------------
            if (mediaContainer is ViewGroup) {
                // A fresh params object is needed because gravity is set on it below, and the old
                // p is already the card's layout params.
                p = FrameLayout.LayoutParams(itemWidth, FRAME_LAYOUT_STANDARD_HEIGHT)
                // Clearing first stops a rebound cell from stacking an earlier media view next to
                // the new one.
                mediaContainer.removeAllViews()
                var mediaView: View? = null
                // Any exception while fetching leaves mediaView null. The block below is then
                // skipped and the media container stays empty.
                try {
                    val ctx = mediaContainer.context
                    if (ctx == null) {
                        LogUtils.w(TAG, "mediaContainerView.context is null, skip getAdMediaView")
                    } else {
                        mediaView = SDKAd.getMediaiView(ctx, mediaContainer)
                    }
                } catch (e: Exception) {
                    LogUtils.e(TAG, "getAdMediaView exception (e.g. SDK null context), fallback to image", e)
                }
                if (mediaView != null) {
                    try {
                        //处理多次拉取广告未到曝光后导致mediaContainerView中形成多个mediaView
                        if (mediaView.parent != null && mediaView.parent != mediaContainer) {
                            (mediaView.parent as ViewGroup).removeView(mediaView)
                        }
                        // The blurred backdrop and the media view share these centred, full-frame
                        // params.
                        p.gravity = Gravity.CENTER

                        // The backdrop starts with the default drawable, which stays until Glide
                        // delivers the blurred main image.
                        val iv = ImageView(context)
                        iv.scaleType = ImageView.ScaleType.CENTER_CROP
                        iv.layoutParams = p
                        iv.setImageResource(com.tormeria.commonui.R.drawable.bg_sigmob_feed)
                        if (!TextUtils.isEmpty(mainImageUrl)) {
                            // Blur radius 20 with a sampling factor of 3. Glide is tied to the
                            // outer context and not to the container's context.
                            Glide.with(context)
                                .load(mainImageUrl)
                                .apply(RequestOptions.bitmapTransform(BlurTransformation(20, 3)))
                                .into(iv)
                        } else {
                            iv.setImageResource(com.tormeria.commonui.R.drawable.bg_sigmob_feed)
                        }
                        // This is the same view as mediaContainer. The backdrop becomes its first
                        // child and the media view, added next, is drawn on top of it.
                        binding.layoutHomeFeedVideoAdContent.addView(iv, p)

                        mediaContainer.addView(mediaView, p)
                    } catch (e: Exception) {
                        LogUtils.e(TAG, "add media view error: ", e)
                    }
                }
            }
            //-------------------处理media view 容器-------------------

            //-------------------处理icon 容器-------------------
            if (iconContainer is ViewGroup) {
                val cIcon = iconContainer
                // Cleared on every bind so icons from an earlier ad do not build up.
                cIcon.removeAllViews()
                // The icon is requested with the outer context and added at its own wrap-content
                // size.
                val iconView: View? = SDKAd.getIconView(context)
                if (iconView != null) {
                    //处理多次拉取广告未到曝光后导致容器中形成多个view
                    if (iconView.parent != null && iconView.parent != iconContainer) {
                        (iconView.parent as ViewGroup).removeView(iconView)
                    }
                    LogUtils.i(TAG, "iconView... ...")
                    iconContainer.addView(iconView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                }
            }
            //-------------------处理icon 容器-------------------

            //------------------处理 广告标识 容器-----------------------
            if (adSignContainer is ViewGroup) {
                adSignContainer.removeAllViews()
                // When the SDK supplies a logo view, the static sign image is hidden. When it
                // returns null, the static sign is shown instead.
                val logoView: View? = SDKAd.getAdLogoView(context)

                if (logoView != null) {
                    binding.ivHomeFeedVideoAdSign.visibility = View.GONE
                    //处理多次拉取广告未到曝光后导致容器中形成多个view
                    if (logoView.parent != null && logoView.parent != adSignContainer) {
                        (logoView.parent as ViewGroup).removeView(logoView)
                    }
                    adSignContainer.addView(SDKAd.getAdLogoView(context), ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                } else {
                    binding.ivHomeFeedVideoAdSign.visibility = View.VISIBLE
                }
            }
            // Reached only when an ad object was bound, because both early returns skip the
            // close-button wiring.
            handleAdDislike(binding, adDisLikeListener, adPosition, item)
        }

        /**
         * Shows the close button and makes a tap log a "feedAd_close" event and then ask the
         * listener to remove the ad at adPosition.
         */
        private fun handleAdDislike(binding: AdapterHomeFeedVideoAdItemBinding, adDisLikeListener: AdDisLikeListener?, adPosition: Int, item: VideoEntity) {
            binding.ivClose.visibility = View.VISIBLE
            // The listener captures item and adPosition at bind time. Rebinding the cell replaces
            // it, so a stale position holds only until the next bind.
            binding.ivClose.setOnClickListener {
                val videoName = item.adData?.title ?: ""
                val videoId = item.adData?.adId ?: ""
                val launchId = BuryPointManager.launchId
                val sessionId = BuryPointManager.sessionId

                // The fixed source "AdsEye" is paired with the ad's title and id, each "" when
                // adData is null, plus the current launch and session ids.
                val feedAdExtendInfo = FeedAdExtendInfo(
                    "AdsEye", videoName,
                    videoId, launchId, sessionId
                )
                // The extra info is serialized with the shared Gson instance, and the timestamp is
                // the moment of the tap.
                BuryPointManager.postEvent(
                    "click", "feedAd_close", "homePage", BuryPointManager.sourcePageId,
                    System.currentTimeMillis(), GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
                )
                // The listener is notified after the event is posted. With a null listener the tap
                // only logs the event.
                adDisLikeListener?.onAdDislike(adPosition)
            }
        }
    }
}
