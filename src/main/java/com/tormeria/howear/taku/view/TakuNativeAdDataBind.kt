/*
 * Binds a preloaded TopOn/Taku native ad, read from a feed item's extra data under the key
 * "nativeAd", into a home feed ad cell, or shows a 3:4 placeholder image when the item has no such
 * ad. bindTakuAdView clears the cell, wires the close button and the SDK event listener, then runs
 * one helper per ad slot (icon, CTA, media, source, domain, warning, title, description, logo).
 * Each helper fills its view from the ATNativeMaterial and, when the slot has content, registers
 * the view on a shared ATNativePrepareInfo and a shared click-view list. Only after every helper
 * has run is the list attached and the container handed to the SDK through renderAdContainer and
 * prepare. The listener posts BI and bury-point events on impression and click for the bound item.
 */
package com.tormeria.howear.taku.view

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSONObject
import com.anythink.core.api.ATAdInfo
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeEventExListener
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativeMaterial
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hjq.gson.factory.GsonFactory
import com.tormeria.common.burypoint.BiMgr
import com.tormeria.common.burypoint.BuryPointManager
import com.tormeria.common.burypoint.FeedAdExtendInfo
import com.tormeria.common.burypoint.VideoAdExtendInfo
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.AdHolder
import com.tormeria.howear.databinding.AdapterHomeFeedVideoAdItemBinding
import com.tormeria.howear.view.home.feedvideo.AdDisLikeListener
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Taku/TopOn 广告数据绑定工具类
 */
class TakuNativeAdDataBind {

    companion object {
        /**
         * Entry point for one feed cell. Nothing is cached between calls, so every call rebuilds
         * the cell's ad views from the item passed in. adPosition is only used by the close
         * button, which passes it back to the dislike listener.
         */
        fun bindTakuAdView(
            binding: AdapterHomeFeedVideoAdItemBinding,
            item: VideoEntity,
            itemWidth: Int,
            context: Context?,
            adDisLikeListener: AdDisLikeListener?,
            adPosition: Int
        ) {
            // Without a context no view can be created, so the whole ad container is hidden and
            // the placeholder branch is skipped as well.
            if (context == null) {
                binding.layoutHomeFeedVideoAdContainer.visibility = View.GONE
                return
            }

            // The safe cast gives null when the key is absent or holds something other than a
            // NativeAd. Either case takes the placeholder branch instead of throwing.
            var nativeAd: NativeAd? = item.getAdData()?.getExtraData()?.get("nativeAd") as? NativeAd
            if (nativeAd != null) {

                Log.d("AdQueue", "----------bindSelfRenderView ATAdInfo = ${nativeAd.getAdInfo()}----------")
                Log.d("AdQueue", "----------bindSelfRenderView express = ${nativeAd.isNativeExpress()}----------")
                Log.d("AdQueue", "----------bindSelfRenderView networkFirmId = ${nativeAd.getAdInfo().getNetworkFirmId()}----------")
                Log.d("AdQueue", "----------bindSelfRenderView networkFirmId = ${nativeAd.getAdInfo().networkFirmId}----------")

                // Both ad containers are emptied before refilling. A recycled cell would otherwise
                // keep the previous ad's views and stack the new ones beside them.
                binding.layoutHomeFeedVideoAdContainer.visibility = View.VISIBLE
                binding.layoutHomeFeedVideoAdContent.removeAllViews()
                binding.viewHomeFeedVideoAd.removeAllViews()
                // The close button and the event listener are set before any view is prepared, so
                // callbacks fired during prepare already see the listener.
                handleAdDislike(binding, adDisLikeListener, adPosition,item)
                //添加广告监听
                addAdListener(nativeAd, item, binding, adDisLikeListener, adPosition)

                // ntvinfo and clickViews are filled in place by the show* helpers below and read
                // by the SDK only at setClickViewList and prepare.
                val ntvinfo: ATNativePrepareInfo = ATNativePrepareInfo()
                val clickViews: MutableList<View?> = ArrayList<View?>()

                // 从 ATNativeMaterial 获取广告素材
                val material = nativeAd.adMaterial

                // The helper order sets the order of clickViews. showAdSign dereferences material
                // with !!, so this path requires the ad to return a non-null material.
                showAdIconView(material, binding, ntvinfo, clickViews, context)
                showAdCtaButton(material, binding, ntvinfo, clickViews)
                showAdMediaView(material, nativeAd, binding, ntvinfo, clickViews, itemWidth, context)
                showAdFromText(material, binding, ntvinfo)
                showAdDomainText(material, binding, ntvinfo, clickViews)
                showAdWarning(material, binding, ntvinfo, clickViews)
                showAdTitle(material, binding, ntvinfo, clickViews)
                showAdDesc(material, binding, ntvinfo, clickViews)
                showAdSign(material, nativeAd, ntvinfo, binding)
                // Set after every helper has run, so the list holds every view each helper chose
                // to make clickable.
                ntvinfo.setClickViewList(clickViews)

                CommonNetworkLogger.getInstance().print("AD", "加载广告")
                // The container is rendered first and then prepared with the filled ntvinfo, which
                // links the SDK to the views built above.
                nativeAd.renderAdContainer(binding.viewHomeFeedVideoAd, binding.layoutHomeFeedVideoAdContainer);
                nativeAd.prepare(binding.viewHomeFeedVideoAd, ntvinfo);
            }else{
                // 无可用广告时显示默认占位图
                val height = itemWidth * 4 / 3
                val params = FrameLayout.LayoutParams(itemWidth, height)
                val imageView = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    layoutParams = params
                    setImageResource(R.drawable.ic_default_placeholder)
                }

                // The placeholder goes into the feed background layout, not the ad container,
                // because the ad container is hidden on the next line.
                binding.layoutHomeFeedBg.addView(imageView, params)
                binding.layoutHomeFeedVideoAdContainer.visibility = View.GONE
            }
        }

        /**
         * Fills the icon slot. An SDK-provided icon view is preferred over loading iconImageUrl
         * into an ATNativeImageView. In every branch the icon container ends INVISIBLE, so it
         * keeps its layout space while hidden, yet the icon is still registered as the icon view
         * and as a click view.
         */
        private fun showAdIconView(
            material: ATNativeMaterial?,
            binding: AdapterHomeFeedVideoAdItemBinding,
            ntvinfo: ATNativePrepareInfo,
            clickViews: MutableList<View?>,
            context: Context
        ) {
            val iconImage: String? = material?.iconImageUrl
            val adIconView = material?.adIconView
            Log.d("AdQueue", "----------bindSelfRenderView adIconView = ${adIconView}----------")
            Log.d("AdQueue", "----------bindSelfRenderView iconImageUrl = ${iconImage}----------")
            binding.layoutHomeFeedVideoAdIcon.removeAllViews()
            val image = ATNativeImageView(context)
            if (adIconView != null) {
                // A View can have only one parent, and addView throws if it is still attached
                // elsewhere. The SDK view is therefore detached from any previous container first.
                if (adIconView.parent != null) (adIconView.parent as ViewGroup).removeView(
                    adIconView
                )
                binding.layoutHomeFeedVideoAdIcon.addView(adIconView)
                ntvinfo.setIconView(adIconView)
                clickViews.add(adIconView)
                binding.layoutHomeFeedVideoAdIcon.visibility = View.INVISIBLE
            } else if (!TextUtils.isEmpty(iconImage)) {
                binding.layoutHomeFeedVideoAdIcon.addView(image)
                image.setImage(iconImage)
                ntvinfo.setIconView(image)
                clickViews.add(image)
                binding.layoutHomeFeedVideoAdIcon.visibility = View.INVISIBLE
            } else {
                binding.layoutHomeFeedVideoAdIcon.visibility = View.INVISIBLE
            }
        }

        /**
         * Fills the CTA button. With empty or null text the button is hidden and is neither
         * registered as the CTA view nor made clickable.
         */
        private fun showAdCtaButton(
            material: ATNativeMaterial?,
            binding: AdapterHomeFeedVideoAdItemBinding,
            ntvinfo: ATNativePrepareInfo,
            clickViews: MutableList<View?>
        ) {
            val callToActionText: String? = material?.callToActionText
            val ctaView: TextView = binding.tvHomeFeedVideoAdCta
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView callToActionText = ${callToActionText}----------"
            )
            if (!TextUtils.isEmpty(callToActionText)) {
                ctaView.text = callToActionText
                ntvinfo.setCtaView(ctaView)
                clickViews.add(ctaView)
                ctaView.visibility = View.VISIBLE
            } else {
                ctaView.visibility = View.GONE
            }
        }

        /**
         * Builds the media area at itemWidth by 3:4. A blurred copy of the main image is always
         * added first. On top of it goes, in order of preference, the SDK media view, a row of
         * images when more than one URL is given, a single ATNativeImageView main image, or
         * nothing, in which case the area is cleared and hidden. Any exception while adding falls
         * back to the blurred image alone.
         */
        private fun showAdMediaView(
            material: ATNativeMaterial?,
            nativeAd: NativeAd,
            binding: AdapterHomeFeedVideoAdItemBinding,
            ntvinfo: ATNativePrepareInfo,
            clickViews: MutableList<View?>,
            itemWidth: Int,
            context: Context
        ) {
            // 先尝试获取 SDK 的 MediaView，失败时回退到图片
            var mediaView: View? = null
            try {
                // Extra guard: ensure the container context is not null before calling SDK
                if (binding.layoutHomeFeedVideoAdContent.context == null) {
                    mediaView = null
                    LogUtils.w("AdQueue", "layoutHomeFeedVideoAdContent.context is null, skip getAdMediaView")
                } else {
                    mediaView = material?.getAdMediaView(binding.layoutHomeFeedVideoAdContent)
                }
            } catch (e: Exception) {
                // In case the SDK throws, fallback to image view
                mediaView = null
                LogUtils.e("AdQueue", "getAdMediaView exception (e.g. SDK null context), fallback to image", e)
            }
            val imageUrlList: List<String>? = material?.getImageUrlList()
            val mainImageHeight = material?.getMainImageHeight()
            val mainImageWidth = material?.getMainImageWidth()
            val videoWidth = mainImageWidth?.toInt() ?: 0
            val videoHeight = mainImageHeight?.toInt() ?: 0
            // 统一计算期望尺寸 itemWidth x (itemWidth * 4 / 3)
            val desiredWidth = itemWidth
            // For example, itemWidth 360 gives a height of 480. The same lp object is set on the
            // container, the blurred image and later the media view.
            val desiredHeight = desiredWidth * 4 / 3
            val lp: LinearLayout.LayoutParams = LinearLayout.LayoutParams(desiredWidth, desiredHeight)
            binding.layoutHomeFeedVideoAdContent.setLayoutParams(lp)

            val imageView = ImageView(context)
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.layoutParams = lp
            // The local background drawable shows until Glide delivers the blurred image. It also
            // stays when there is no main image URL.
            imageView.setImageResource(R.drawable.bg_sigmob_feed)


            if (!TextUtils.isEmpty(material?.mainImageUrl)) {
                // 如果有主图，则使用模糊处理后的主图
                Glide.with(context)
                    .load(material?.mainImageUrl)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(20, 3)))
                    .into(imageView)
            }else {
                // 否则，使用默认占位图
                imageView.setImageResource(R.drawable.bg_sigmob_feed)
            }


            // The blurred image is added before any media view, so it comes first in the
            // container's child order.
            binding.layoutHomeFeedVideoAdContent.addView(imageView, lp)

            // The blurred image is a click view in every branch except the cleared one. It is not
            // registered on ntvinfo.
            clickViews.add(imageView)

            Log.d(
                "AdQueue",
                "----------bindSelfRenderView mainImage = ${material?.mainImageUrl}----------"
            )
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView mainImageWidth = ${material?.getMainImageWidth()}----------"
            )
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView mainImageHeight = ${material?.getMainImageHeight()}----------"
            )
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView videoWidth = ${material?.getVideoWidth()}----------"
            )
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView videoHeight = ${material?.getVideoHeight()}----------"
            )
            Log.d("AdQueue", "----------bindSelfRenderView mediaView = ${mediaView}----------")
            Log.d("AdQueue", "----------bindSelfRenderView adMaterial = ${material}----------")


            try {
                //3.通过业务条件判断，添加AdMediaView或Image或视图容器
                if (mediaView != null) {
                    // The SDK media view may still be attached from an earlier bind, so it is
                    // detached before being added here.
                    if (mediaView.getParent() != null) (mediaView.getParent() as ViewGroup).removeView(
                        mediaView
                    )
                    // lp.apply mutates the shared lp, so the gravity also applies to the container
                    // and the blurred image that hold the same object.
                    mediaView.layoutParams = lp.apply {
                        gravity = Gravity.CENTER
                    }
                    binding.layoutHomeFeedVideoAdContent.addView(mediaView, lp)
                    binding.layoutHomeFeedVideoAdContent.visibility = View.VISIBLE
                } else {
                    // Only a list with two or more URLs gets the row. A single URL falls through
                    // to the main image branch.
                    if (imageUrlList != null && imageUrlList.size > 1) {
                        val ll = LinearLayout(context)
                        ll.setOrientation(LinearLayout.HORIZONTAL)
                        ll.layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )

                        for (url in imageUrlList) {
                            val iv = ImageView(context)
                            // Width 0 with weight 1 gives every image an equal share of the row.
                            // With three URLs each gets a third of the width, less its 4dp margin
                            // on each side. These images are neither registered on ntvinfo nor
                            // clickable.
                            iv.setLayoutParams(
                                LinearLayout.LayoutParams(
                                    0,
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    1.0f
                                ).apply {
                                    setMargins(UIHelper.dp2px(4f), 0, UIHelper.dp2px(4f), 0)
                                })
                            iv.setScaleType(ImageView.ScaleType.CENTER_CROP)
                            Glide.with(context).load(url).into(iv)
                            ll.addView(iv)
                        }
                        binding.layoutHomeFeedVideoAdContent.addView(ll)
                    } else if (!TextUtils.isEmpty(material?.mainImageUrl)) {
                        // This main image is the only media view registered with ntvinfo as the
                        // main image view.
                        val mainImage = ATNativeImageView(context)
                        mainImage.setImage(material?.mainImageUrl)
                        mainImage.layoutParams = lp
                        binding.layoutHomeFeedVideoAdContent.addView(mainImage, lp)
                        ntvinfo.setMainImageView(mainImage)
                        clickViews.add(mainImage)
                        binding.layoutHomeFeedVideoAdContent.visibility = View.VISIBLE
                    } else {
                        //广告无效时，去除已添加的所有视图
                        binding.layoutHomeFeedVideoAdContent.removeAllViews()
                        binding.layoutHomeFeedVideoAdContent.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                LogUtils.i("AdQueue", "add mediaView exception, fallback to image", e)
                // removeAllViews also detaches imageView if it was already added, which lets it be
                // added again without a second-parent error.
                binding.layoutHomeFeedVideoAdContent.removeAllViews()
                binding.layoutHomeFeedVideoAdContent.addView(imageView, lp)
                binding.layoutHomeFeedVideoAdContent.visibility = View.VISIBLE
            }
        }

        /**
         * Fills the ad source label. It is registered as the ad-from view even when hidden, but it
         * is never made clickable.
         */
        private fun showAdFromText(
            material: ATNativeMaterial?,
            binding: AdapterHomeFeedVideoAdItemBinding,
            ntvinfo: ATNativePrepareInfo
        ) {
            val adFrom: String? = material?.adFrom
            Log.d("AdQueue", "----------bindSelfRenderView adFrom = ${adFrom}----------")
            if (!TextUtils.isEmpty(adFrom)) {
                binding.tvHomeFeedVideoAdFrom.text = adFrom
                binding.tvHomeFeedVideoAdFrom.visibility = View.VISIBLE
            } else {
                binding.tvHomeFeedVideoAdFrom.visibility = View.GONE
            }
            ntvinfo.setAdFromView(binding.tvHomeFeedVideoAdFrom)
        }

        /**
         * Domain label. It is shown, made clickable and registered only when the text is
         * non-empty, otherwise it is hidden.
         */
        private fun showAdDomainText(
            material: ATNativeMaterial?,
            binding: AdapterHomeFeedVideoAdItemBinding,
            ntvinfo: ATNativePrepareInfo,
            clickViews: MutableList<View?>
        ) {
            val domain: String? = material?.domain
            Log.d("AdQueue", "----------bindSelfRenderView domain = ${domain}----------")
            if (!TextUtils.isEmpty(domain)) {
                binding.tvHomeFeedVideoAdDomain.visibility = View.VISIBLE
                binding.tvHomeFeedVideoAdDomain.text = domain
                clickViews.add(binding.tvHomeFeedVideoAdDomain)
                ntvinfo.setDomainView(binding.tvHomeFeedVideoAdDomain)
            } else {
                binding.tvHomeFeedVideoAdDomain.visibility = View.GONE
            }
        }

        /**
         * Warning label, following the same rule as the domain: registered and clickable only when
         * non-empty.
         */
        private fun showAdWarning(
            material: ATNativeMaterial?,
            binding: AdapterHomeFeedVideoAdItemBinding,
            ntvinfo: ATNativePrepareInfo,
            clickViews: MutableList<View?>
        ) {
            val warning: String? = material?.warning
            Log.d("AdQueue", "----------bindSelfRenderView warning = ${warning}----------")
            if (!TextUtils.isEmpty(warning)) {
                binding.tvHomeFeedVideoAdWarning.visibility = View.VISIBLE
                binding.tvHomeFeedVideoAdWarning.text = warning
                clickViews.add(binding.tvHomeFeedVideoAdWarning)
                ntvinfo.setWarningView(binding.tvHomeFeedVideoAdWarning)
            } else {
                binding.tvHomeFeedVideoAdWarning.visibility = View.GONE
            }
        }

        /**
         * Title label. With an empty title it is hidden and left out of both clickViews and
         * ntvinfo.
         */
        private fun showAdTitle(
            material: ATNativeMaterial?,
            binding: AdapterHomeFeedVideoAdItemBinding,
            ntvinfo: ATNativePrepareInfo,
            clickViews: MutableList<View?>
        ) {
            val title: String? = material?.title
            Log.d("AdQueue", "----------bindSelfRenderView title = ${title}----------")
            if (!TextUtils.isEmpty(title)) {
                binding.tvHomeFeedVideoAdTitle.visibility = View.VISIBLE
                binding.tvHomeFeedVideoAdTitle.text = title
                clickViews.add(binding.tvHomeFeedVideoAdTitle)
                ntvinfo.setTitleView(binding.tvHomeFeedVideoAdTitle)
            } else {
                binding.tvHomeFeedVideoAdTitle.visibility = View.GONE
            }
        }

        /**
         * Description label. With empty text it is hidden and left out of both clickViews and
         * ntvinfo.
         */
        private fun showAdDesc(
            material: ATNativeMaterial?,
            binding: AdapterHomeFeedVideoAdItemBinding,
            ntvinfo: ATNativePrepareInfo,
            clickViews: MutableList<View?>
        ) {
            val descriptionText: String? = material?.descriptionText
            Log.d("AdQueue", "----------bindSelfRenderView desc = ${descriptionText}----------")
            if (!TextUtils.isEmpty(descriptionText)) {
                binding.tvHomeFeedVideoAdDesc.visibility = View.VISIBLE
                binding.tvHomeFeedVideoAdDesc.text = descriptionText
                clickViews.add(binding.tvHomeFeedVideoAdDesc)
                ntvinfo.setDescView(binding.tvHomeFeedVideoAdDesc)
            } else {
                binding.tvHomeFeedVideoAdDesc.visibility = View.GONE
            }
        }

        /**
         * Chooses one ad marker: the SDK logo view, then the ad choice icon URL, then the SDK logo
         * bitmap, then a local default sign. Only the URL and bitmap branches register a logo view
         * with ntvinfo.
         */
        private fun showAdSign(
            material: ATNativeMaterial?,
            nativeAd: NativeAd,
            ntvinfo: ATNativePrepareInfo,
            binding: AdapterHomeFeedVideoAdItemBinding
        ) {
            // All five marker views are hidden first, so a reused cell shows only the marker
            // chosen for this ad.
            binding.ivHomeFeedVideoAdSign.visibility = View.GONE
            binding.ivHomeFeedVideoAdSignBaidu.visibility = View.GONE
            binding.ivHomeFeedVideoAdSignCsj.visibility = View.GONE
            binding.flHomeFeedVideoLogo.visibility = View.GONE
            binding.ivHomeFeedVideoAdIcon.visibility = View.GONE
            // 直接获取ATNativeMaterial中的AdLogo
            val adLogoView: View? = material!!.adLogoView
            val adChoiceIconUrl: String? = material.adChoiceIconUrl
            val adLogoBitmap: Bitmap? = material.adLogo

            Log.d("AdQueue", "----------bindSelfRenderView adLogoView = ${adLogoView}----------")
            Log.d("AdQueue", "----------bindSelfRenderView adChoiceIconUrl = ${adChoiceIconUrl}----------")
            Log.d("AdQueue", "----------bindSelfRenderView adLogoBitmap = ${adLogoBitmap}----------")

            //adLogo View
            if (adLogoView != null) {
                // The SDK logo view is detached from any old parent before being placed in the
                // logo frame. The frame is emptied so only one logo remains.
                if (adLogoView.getParent() != null) (adLogoView.getParent() as ViewGroup).removeView(
                    adLogoView
                )
                binding.flHomeFeedVideoLogo.visibility = View.VISIBLE
                //show custom adlogo
                binding.flHomeFeedVideoLogo.removeAllViews()
                binding.flHomeFeedVideoLogo.addView(adLogoView)
            } else if (!TextUtils.isEmpty(adChoiceIconUrl)) {
                //ad custom option icon
                binding.ivHomeFeedVideoAdIcon.setImage(adChoiceIconUrl)
                binding.ivHomeFeedVideoAdIcon.visibility = View.VISIBLE
                ntvinfo.setAdLogoView(binding.ivHomeFeedVideoAdIcon)
            } else if (adLogoBitmap != null && !adLogoBitmap.isRecycled) {
                //quasi default ad logo
                binding.ivHomeFeedVideoAdIcon.setImageBitmap(adLogoBitmap)
                binding.ivHomeFeedVideoAdIcon.visibility = View.VISIBLE
                ntvinfo.setAdLogoView(binding.ivHomeFeedVideoAdIcon)
            } else {
                //custom default icon
                binding.ivHomeFeedVideoAdSign.setImageResource(R.drawable.icon_feed_oversea_logo)
                binding.ivHomeFeedVideoAdSign.visibility = View.VISIBLE
            }

            val atInfo = nativeAd.getAdInfo()

            //adSource
            val networkFirmId: Int? = atInfo?.getNetworkFirmId()
            // networkFirmId 为 8 时隐藏自定义标识
            if(networkFirmId != null && networkFirmId == 8){
                binding.ivHomeFeedVideoAdSign.visibility = View.GONE
            }

        }

        /**
         * Sets the SDK event listener for this ad. The listener captures item, so impression and
         * click events report the item from the most recent bind.
         */
        private fun addAdListener(
            nativeAd: NativeAd,
            item: VideoEntity,
            binding: AdapterHomeFeedVideoAdItemBinding,
            adDisLikeListener: AdDisLikeListener?,
            adPosition: Int
        ) {
            nativeAd.setNativeEventListener(object : ATNativeEventExListener {
                override fun onAdImpressed(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {

                    // Marks the item's ad as shown. The !! requires adData to be non-null when the
                    // impression arrives.
                    item.adData!!.isShow = true

                    Log.d("AdQueue", "----------onAdImpressed ATAdInfo = $atAdInfo----------")
                    // atAdInfo is dereferenced with !! here, so the impression callback requires
                    // non-null ad info.
                    Log.d("AdQueue", "----------onAdImpressed p1 = ${atAdInfo!!.ecpm}----------")
                    try {
                        // The ad info's string form is parsed as JSON and eCPM is added. If
                        // parsing or posting throws, only this BI post is skipped, and the
                        // exposure event below is still sent.
                        var json  = JSONObject.parseObject(atAdInfo.toString())
                        json.put("eCPM", atAdInfo.ecpm)
                        BiMgr.postClickAction(
                            item,
                            "adShow",
                            json.toString(),
                            "homepage",
                            ""
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // 物料曝光事件
                    BuryPointManager.postEvent(
                        "exposure",
                        "homPage_ad_exposure",
                        "homePage",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(
                            VideoAdExtendInfo(
                                AdHolder.getAppId(),
                                item.getAdData()?.adId ?: "",
                                item.getAdData()?.title ?: "",
                                "",
                                "23",
                                BuryPointManager.launchId,
                                BuryPointManager.sessionId
                            )
                        )
                    );
                }

                override fun onAdClicked(view: ATNativeAdView?, atAdInfo: ATAdInfo?) {
                    Log.d("AdQueue", "----------onAdClicked ATAdInfo = $atAdInfo----------")
                    // atAdInfo is dereferenced with !! here, so the click callback requires
                    // non-null ad info.
                    Log.d("AdQueue", "----------onAdClicked p1 = ${atAdInfo!!.ecpm}----------")
                    try {
                        // The click BI post sends an empty extra string. A failure here does not
                        // stop the click event below from being posted.
                        BiMgr.postClickAction(item, "adClick", "", "homepage", "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    BuryPointManager.postEvent(
                        "click",
                        "homePage_ad_click",
                        "homePage",
                        BuryPointManager.sourcePageId,
                        System.currentTimeMillis(),
                        GsonFactory.getSingletonGson().toJson(
                            VideoAdExtendInfo(
                                AdHolder.getAppId(),
                                item.getAdData()?.adId ?: "",
                                item.getAdData()?.title ?: "",
                                "",
                                "23",
                                BuryPointManager.launchId,
                                BuryPointManager.sessionId
                            )
                        )
                    )
                }

                // The video progress and deeplink callbacks do nothing.
                override fun onAdVideoStart(p0: ATNativeAdView?) {
                }

                override fun onAdVideoEnd(p0: ATNativeAdView?) {
                }

                override fun onAdVideoProgress(p0: ATNativeAdView?, p1: Int) {
                }

                override fun onDeeplinkCallback(p0: ATNativeAdView?, p1: ATAdInfo?, p2: Boolean) {
                }
            });
        }

        private fun handleAdDislike(binding: AdapterHomeFeedVideoAdItemBinding, dislikeListener: AdDisLikeListener?, pos: Int,item: VideoEntity) {
            // Shows the close button and replaces its click handler, so a reused cell reports its
            // latest item and position. A click posts a feedAd_close event tagged "TopOn" with the
            // ad's title and id, then tells the listener which position was dismissed. With a null
            // listener only the event is posted.
            binding.ivClose.visibility = View.VISIBLE
            binding.ivClose.setOnClickListener {

                val e = FeedAdExtendInfo(
                    "TopOn",
                    item.getAdData()?.title ?: "",
                    item.getAdData()?.adId ?: "",
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
                val extendInfo = GsonFactory.getSingletonGson().toJson(e)
                BuryPointManager.postEvent("click", "feedAd_close", "homePage", BuryPointManager.sourcePageId, System.currentTimeMillis(), extendInfo)

                dislikeListener?.onAdDislike(pos)
            }
        }

    }
}
