/*
 * Binds a self-rendered native ad carried by a feed VideoEntity into the feed ad item layout, or
 * shows a static placeholder when the entity holds no NativeAd. bindTakuAdView is the only public
 * entry: it clears the ad views, wires the close button and the ad event listener, then runs the
 * show* helpers in a fixed sequence. Each helper fills one part of the layout and may record its
 * view in a shared ATNativePrepareInfo and a shared click-view list. Both objects are only
 * complete after the last helper, which is why renderAdContainer and prepare are called at the
 * very end. Impression, click and close events are reported as analytics with the feed item
 * attached.
 */
package com.tormeria.howear.view.home.feedvideo

import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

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
import com.tormeria.common.log.LogUtils
import com.tormeria.common.network.entity.video.VideoEntity
import com.tormeria.common.network.logger.CommonNetworkLogger
import com.tormeria.commonui.R
import com.tormeria.commonui.utils.UIHelper
import com.tormeria.howear.FlavorAdapter
import com.tormeria.howear.databinding.AdapterHomeFeedVideoAdItemBinding

import jp.wasabeef.glide.transformations.BlurTransformation

class TakuNativeAdDataBind {
    companion object {

        /**
         * 绑定 NativeAd 自渲染广告视图
         */
        fun bindTakuAdView(
            binding: AdapterHomeFeedVideoAdItemBinding,
            item: VideoEntity,
            itemWidth: Int,
            context: Context?,
            adDisLikeListener: AdDisLikeListener?,
            adPosition: Int,
        ) {
            // With no Context no views can be built, so the ad container is hidden and nothing
            // else in the binding is touched.
            if (context == null) {
                binding.layoutHomeFeedVideoAdContainer.visibility = View.GONE
                return
            }
            // 绑定前校验广告数据是否有效
            if (item.adData?.extraData?.get("nativeAd") == null ||
                item.adData!!.extraData!!["nativeAd"] !is NativeAd
            ) {
                // 广告相关数据不存在，返回兜底视图
                // 宽 * 4/3 固定宽高比
                val fixedHeight = (itemWidth * 4 / 3).toInt()
                // Fallback when extraData has no "nativeAd" entry, or the entry is not a NativeAd.
                // The placeholder keeps the 3:4 slot, so itemWidth 300 gives a height of 300 * 4 /
                // 3 = 400 in integer math. It is added to layoutHomeFeedBg without clearing that
                // layout first.
                val placeholder = ImageView(context).apply {
                    scaleType = ImageView.ScaleType.CENTER_CROP
                    setLayoutParams(
                        FrameLayout.LayoutParams(
                            itemWidth,
                            fixedHeight
                        )
                    )
                    setImageResource(R.drawable.ic_default_placeholder)
                }
                // 注入空白占位图
                binding.layoutHomeFeedBg.addView(placeholder, FrameLayout.LayoutParams(
                    itemWidth,
                    fixedHeight
                ))
                // 隐藏广告container
                binding.layoutHomeFeedVideoAdContainer.visibility = View.GONE
                // Returning here skips the close button, the listener and the click registration,
                // so the placeholder item has no ad behaviour at all.
                return
            }

            // The cast cannot fail: the check above already returned unless this entry is a
            // NativeAd.
            val nativeAd =
                item.adData!!.extraData!!["nativeAd"] as NativeAd

            // 广告有效性校验
            if (!FlavorAdapter.isAdValid(nativeAd)) {
                // When FlavorAdapter.isAdValid reports false, the method returns before any view
                // is cleared or hidden, so the binding keeps whatever state it had before this
                // call.
                return
            }

            nativeAd.let { ad ->
                Log.d("AdQueue", "----------bindSelfRenderView ATAdInfo = ${ad.adInfo}----------")
                Log.d("AdQueue", "----------bindSelfRenderView express = ${ad.isNativeExpress}----------")
                Log.d("AdQueue", "----------bindSelfRenderView networkFirmId = ${ad.adInfo.networkFirmId}----------")
                Log.d("AdQueue", "----------bindSelfRenderView networkFirmId = ${ad.adInfo.networkFirmId}----------")
                // 设置广告显示容器
                binding.layoutHomeFeedVideoAdContainer.visibility = View.VISIBLE
                // Removes the media views left in the content container by an earlier bind of the
                // same binding, since showAdMediaView only ever adds views.
                binding.layoutHomeFeedVideoAdContent.removeAllViews()
                // 设置广告渲染视图容器
                binding.viewHomeFeedVideoAd.removeAllViews()

                // The close button is wired before the ad views are filled, so it works even if a
                // later helper throws.
                handleAdDislike(binding, adDisLikeListener, adPosition, item)

                // The event listener is set before prepare, so impression and click callbacks for
                // this bind report this item.
                addAdListener(ad, item, binding, adDisLikeListener, adPosition)
                // Collects every view a helper wants to be clickable; it becomes
                // attrs.clickViewList just before prepare.
                val materialList = mutableListOf<View>()

                // Each helper stores its view into the matching slot of this object (iconView,
                // ctaView, titleView and so on); slots whose material is missing stay unset.
                val attrs = ATNativePrepareInfo()
                val adMaterial = ad.adMaterial

                // 顺序绑定各模块
                showAdIconView(adMaterial, binding, attrs, materialList, context)
                // The helpers run in this sequence, and each may add to materialList, so
                // clickViewList ends up ordered as icon, CTA, media, domain, warning, title,
                // description.
                showAdCtaButton(adMaterial, binding, attrs, materialList)
                showAdMediaView(adMaterial, ad, binding, attrs, materialList, itemWidth, context)
                showAdFromText(adMaterial, binding, attrs)
                showAdDomainText(adMaterial, binding, attrs, materialList)
                showAdWarning(adMaterial, binding, attrs, materialList)
                showAdTitle(adMaterial,  binding, attrs, materialList)
                showAdDesc(adMaterial, binding, attrs, materialList)
                // showAdSign dereferences adMaterial with !!, so this sequence expects
                // ad.adMaterial to be non-null.
                showAdSign(adMaterial, ad, attrs, binding)

                // 设置可点击区域
                attrs.clickViewList = materialList

                // 渲染广告
                CommonNetworkLogger.getInstance().print("AD", "加载广告")
                // renderAdContainer is given the ad view together with the outer container and
                // runs before prepare, after all views have been filled.
                ad.renderAdContainer(binding.viewHomeFeedVideoAd, binding.layoutHomeFeedVideoAdContainer)
                // prepare receives the completed attrs, including the click list set above, so it
                // must stay the final step.
                ad.prepare(binding.viewHomeFeedVideoAd, attrs)

            }
        }

        // ====================================================================
        // 各模块渲染方法
        // ====================================================================

        /**
         * 加载广告图标区域
         */

        private fun showAdIconView(
            adMaterial: ATNativeMaterial?,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            attrs: ATNativePrepareInfo,
            materialList: MutableList<View>,
            context: Context
        ) {
            // An SDK-supplied icon view takes priority over the icon URL; the URL is only used
            // when the view is null.
            val adIconView = adMaterial?.adIconView
            val iconUrl = adMaterial?.iconImageUrl

            // 日志：icon 数据概览
            Log.d("AdQueue", "----------bindSelfRenderView adIconView = $adIconView----------")
            Log.d("AdQueue", "----------bindSelfRenderView iconImageUrl = $iconUrl----------")

            // Cleared on every bind so icon views from an earlier ad never pile up in the
            // container.
            itemAdBinding.layoutHomeFeedVideoAdIcon.removeAllViews()
            // Created on every call but only attached in the URL branch.
            val adImageView = ATNativeImageView(context)

            when {
                adIconView != null -> {
                    // -------------------------------------------------------
                    // 情况1：SDK 提供原生 iconView，直接添加并绑定
                    // -------------------------------------------------------

                    if (adIconView.parent != null) {
                        // A View can have only one parent; addView on a view that is still
                        // attached throws IllegalStateException, so it is detached from its old
                        // parent first.
                        val adIconViewParent = adIconView.parent as ViewGroup
                        adIconViewParent.removeView(adIconView)
                    }
                    itemAdBinding.layoutHomeFeedVideoAdIcon.addView(adIconView)
                    attrs.iconView = adIconView
                    materialList.add(adIconView)
                    // The container is set INVISIBLE in every branch, so it keeps its layout space
                    // while not being drawn.
                    itemAdBinding.layoutHomeFeedVideoAdIcon.visibility = View.INVISIBLE
                }

                !TextUtils.isEmpty(iconUrl) -> {
                    // -------------------------------------------------------
                    // 情况2：无 iconView 但有 iconUrl，通过 ATNativeImageView 加载
                    // -------------------------------------------------------
                    itemAdBinding.layoutHomeFeedVideoAdIcon.addView(adImageView)
                    // Safe to force-unwrap: TextUtils.isEmpty returns true for null, so reaching
                    // this branch means the URL is non-null and non-empty.
                    adImageView.setImage(iconUrl!!)
                    attrs.iconView = adImageView
                    materialList.add(adImageView)
                    itemAdBinding.layoutHomeFeedVideoAdIcon.visibility = View.INVISIBLE
                }

                else -> {
                    // -------------------------------------------------------
                    // 情况3：两者都无，保持容器隐藏
                    // -------------------------------------------------------
                    itemAdBinding.layoutHomeFeedVideoAdIcon.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * 显示行为按钮广告
         */
        private fun showAdCtaButton(
            adMaterial: ATNativeMaterial?,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            attrs: ATNativePrepareInfo,
            materialList: MutableList<View>
        ) {
            // An empty or null call-to-action text hides the CTA view and leaves attrs.ctaView
            // unset, so no CTA is registered with the SDK.
            val callToActionText = adMaterial?.callToActionText
            val adCtaText = itemAdBinding.tvHomeFeedVideoAdCta
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView callToActionText = $callToActionText----------"
            )
            if (!TextUtils.isEmpty(callToActionText)) {
                adCtaText.text = callToActionText
                attrs.ctaView = adCtaText
                materialList.add(adCtaText)
                adCtaText.visibility = View.VISIBLE
            } else {
                adCtaText.visibility = View.GONE
            }
        }

        /**
         * 显示广告详情
         */
        private fun showAdMediaView(
            adMaterial: ATNativeMaterial?,
            nativeAd: NativeAd,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            attrs: ATNativePrepareInfo,
            materialList: MutableList<View>,
            itemWidth: Int,
            context: Context,
        ) {
            // 部分 SDK 在 getAdMediaView 内部依赖容器 context，取不到时可能抛异常，因此先校验并捕获
            var adMediaView: View? = null

            // getAdMediaView is wrapped in a try block, so a throwing SDK call leaves adMediaView
            // null and the image branches below take over.
            try{
                if (itemAdBinding.layoutHomeFeedVideoAdContent.context == null) {
                    LogUtils.w(
                        "AdQueue",
                        "layoutHomeFeedVideoAdContent.context is null, skip getAdMediaView"
                    )
                } else {
                    // The content container is passed in as the parent the media view will be laid
                    // out in.
                    adMediaView = adMaterial?.getAdMediaView(itemAdBinding.layoutHomeFeedVideoAdContent)
                }
            } catch (e: Exception) {
                LogUtils.e("AdQueue", "getAdMediaView exception (e.g. SDK null context), fallback to image",e)
            }

            // 图片组
            val imageUrlList = adMaterial?.imageUrlList
            val mainImageHeight =adMaterial?.mainImageHeight
            val mainImageWidth =  adMaterial?.mainImageWidth
            val mainImageUrl = adMaterial?.mainImageUrl

            // Every media variant is sized against a 3:4 box; for example itemWidth 360 gives 360
            // * 4 / 3 = 480.
            val fixedWidth = itemWidth
            val fixedHeight = (itemWidth * 4 / 3).toInt()

            // 固定内容容器尺寸：宽 * 4/3
            var containerLayoutParams = LinearLayout.LayoutParams(
                fixedWidth,
                fixedHeight
            )
            // Fixes the content container to that box before any child is added.
            itemAdBinding.layoutHomeFeedVideoAdContent.setLayoutParams(containerLayoutParams)

            // 兜底占位图
            val mediaImageView = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setLayoutParams(
                    containerLayoutParams
                )
                setImageResource(R.drawable.bg_sigmob_feed)
            }

            // 加载兜底图（主图模糊处理）
            if (!TextUtils.isEmpty(mainImageUrl)) {
                // The main image is blurred as a backdrop, with BlurTransformation using radius 20
                // and sampling 3; without a URL the static drawable stays.
                Glide.with(context)
                    .load(mainImageUrl)
                    .apply(RequestOptions.bitmapTransform(BlurTransformation(20, 3)))
                    .into(mediaImageView)
            } else {
                // 图片地址空
                mediaImageView.setImageResource(R.drawable.bg_sigmob_feed)
            }

            // The backdrop is added before any media view and is registered as a click view,
            // whichever branch runs below.
            itemAdBinding.layoutHomeFeedVideoAdContent.addView(
                mediaImageView,
                containerLayoutParams
            )
            materialList.add(mediaImageView)

            // 日志：MediaView 相关数据概览
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView mainImage = ${adMaterial?.mainImageUrl}----------"
            )
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView mainImageWidth = ${adMaterial?.mainImageWidth}----------"
            )
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView mainImageHeight = ${adMaterial?.mainImageHeight}----------"
            )
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView videoWidth = ${adMaterial?.videoWidth}----------"
            )
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView videoHeight = ${adMaterial?.videoHeight}----------"
            )
            // Debug logging only.
            Log.d("AdQueue", "----------bindSelfRenderView mediaView = $adMediaView----------")
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView adMaterial = $adMaterial----------"
            )

            // Any exception while arranging media views falls back to the backdrop alone in the
            // catch block.
            try {
                when {
                    // Branch priority: SDK media view first, then several image URLs, then a
                    // single main image, and otherwise nothing.
                    adMediaView != null -> {
                        // Detached for the same single-parent reason as the icon view.
                        val mediaViewParent = adMediaView.parent
                        if (mediaViewParent != null) {
                            (mediaViewParent as ViewGroup).removeView(adMediaView)
                        }

                        // This mutates the params object the backdrop also uses, so the backdrop
                        // gets centre gravity as well.
                        containerLayoutParams.gravity = Gravity.CENTER
                        // 根据 adType 决定是否包装一层
                        val adType = adMaterial?.adType
                        // adType is compared as the string "1"; only that value gets the wrapper
                        // layout, and every other value, null included, takes the else branch.
                        if (adType == "1") {
                            // 视频广告需要确保 mediaView 有足够的尺寸
                            // 添加一层LinearLayout来确保mediaView有正确的尺寸
                            val wrapperLayout = LinearLayout(context).apply {
                                gravity = Gravity.CENTER
                            }
                            // The wrapper uses an explicit pixel width of itemWidth instead of
                            // MATCH_PARENT, per the comment below.
                            val wrapperParams = FrameLayout.LayoutParams(
                                fixedWidth,
                                FrameLayout.LayoutParams.WRAP_CONTENT
                            )
                            wrapperParams.gravity = Gravity.CENTER
                            // 使用像素值而不是 MATCH_PARENT，确保在 LinearLayout 中有正确的尺寸
                            wrapperParams.width = itemWidth

                            // networkFirmId 为 28 的平台按视频尺寸计算高度
                            val sdkId = nativeAd.adInfo?.networkFirmId
                            // Only networkFirmId 28 sizes the wrapper from the video dimensions;
                            // every other id uses the fixed 3:4 height.
                            if (sdkId != null && sdkId == 28) {
                                val videoWidth = adMaterial?.videoWidth ?: 0
                                val videoHeight = adMaterial?.videoHeight ?: 0
                                
                                // 设置高度：根据视频实际尺寸，否则按固定高度的 16/9
                                val defaultHeight = (fixedHeight * 16 / 9)
                                // Keeps the video aspect ratio at full item width. For example 300
                                // wide with a 1280x720 video gives 300 * 720 / 1280 = 168 in
                                // integer math; if either dimension is missing, it falls back to
                                // fixedHeight * 16 / 9 (400 gives 711).
                                wrapperParams.height = if (videoWidth > 0 && videoHeight > 0) {
                                    (itemWidth * videoHeight / videoWidth)
                                } else {
                                    defaultHeight
                                }
                            } else {
                                // Non-28 video ads fill the same 3:4 box as the backdrop.
                                wrapperParams.height = fixedHeight
                            }

                            // 把 adMediaView 放进 wrapperLayout
                            wrapperLayout.addView(adMediaView)
                            // 把 wrapperLayout 放进 layoutHomeFeedVideoAdContent
                            itemAdBinding.layoutHomeFeedVideoAdContent.addView(
                                wrapperLayout,
                                wrapperParams
                            )

                            // The wrapper, not the media view itself, is registered as a click
                            // view, and attrs.mainImageView stays unset in this branch.
                            materialList.add(wrapperLayout)

                        } else {

                            // Non-video media views take the shared centred 3:4 params directly.
                            adMediaView.setLayoutParams(containerLayoutParams)
                            itemAdBinding.layoutHomeFeedVideoAdContent.addView(
                                adMediaView,
                                containerLayoutParams
                            )
                        }

                        // The container is shown explicitly because the else branch below may have
                        // hidden it on an earlier bind.
                        itemAdBinding.layoutHomeFeedVideoAdContent.visibility = View.VISIBLE

                    }

                    // A list with exactly one URL falls through to the single main image branch;
                    // only two or more images are laid out side by side.
                    !imageUrlList.isNullOrEmpty() && imageUrlList.size > 1 -> {
                        // 多图，采用 LinearLayout 水平容器布局展示

                        val horizontalLayout = LinearLayout(context)
                        horizontalLayout.orientation = LinearLayout.HORIZONTAL
                        // Reassigning containerLayoutParams means an exception from here on
                        // re-adds the backdrop in the catch block with whichever params were
                        // assigned last.
                        containerLayoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        imageUrlList.forEach { imageUrl ->
                            val individualImageView = ImageView(context)
                            // Zero width with weight 1 gives each image an equal share, so three
                            // images each take a third of the row minus their margins.
                            val imageLayoutParams = LinearLayout.LayoutParams(
                                0,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                1f
                            )
                            // 4dp on each side puts 8dp between neighbouring images and 4dp at
                            // each outer edge.
                            imageLayoutParams.setMargins(
                                UIHelper.dp2px(4f),
                                0,
                                UIHelper.dp2px(4f),
                                0
                            )
                            // Overwritten on every pass, so after the loop it holds the last
                            // image's params.
                            containerLayoutParams = imageLayoutParams
                            individualImageView.scaleType = ImageView.ScaleType.CENTER_CROP

                            // Plain Glide loads with no placeholder or transformation; these image
                            // views are not added to materialList or attrs.
                            Glide.with(context)
                                .load(imageUrl)
                                .into(individualImageView)
                            horizontalLayout.addView(individualImageView, imageLayoutParams)
                        }

                        // Added without explicit params, so the container's default layout params
                        // apply to the row.
                        itemAdBinding.layoutHomeFeedVideoAdContent.addView(
                            horizontalLayout
                        )

                    }

                    !TextUtils.isEmpty(mainImageUrl) -> {
                        // 单张图片，加载到 ATNativeImageView（适配器视图类型）

                        val adImageView = ATNativeImageView(context)
                        // Loaded through ATNativeImageView instead of Glide, and registered below
                        // as attrs.mainImageView.
                        adImageView.setImage(mainImageUrl)
                        adImageView.setLayoutParams(containerLayoutParams)

                        itemAdBinding.layoutHomeFeedVideoAdContent.addView(
                            adImageView,
                            containerLayoutParams
                        )
                        attrs.mainImageView = adImageView
                        materialList.add(adImageView)
                        itemAdBinding.layoutHomeFeedVideoAdContent.visibility = View.VISIBLE
                    }

                    else -> {
                        // Also removes the backdrop added above, so an ad with no media shows no
                        // content area at all.
                        itemAdBinding.layoutHomeFeedVideoAdContent.removeAllViews()
                        itemAdBinding.layoutHomeFeedVideoAdContent.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                // The catch clears whatever was partly added and keeps only the blurred backdrop,
                // visible.
                LogUtils.i("AdQueue", "add mediaView exception, fallback to image",e)
                itemAdBinding.layoutHomeFeedVideoAdContent.removeAllViews()
                itemAdBinding.layoutHomeFeedVideoAdContent.addView(
                    mediaImageView,
                    containerLayoutParams
                )
                itemAdBinding.layoutHomeFeedVideoAdContent.visibility = View.VISIBLE
            }
        }

        /**
         * 设置广告来源文本
         */
        private fun showAdFromText(
            adMaterial: ATNativeMaterial?,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            attrs: ATNativePrepareInfo
        ) {
            // Source text is shown when present, but never added to the click list.
            val adFrom = adMaterial?.adFrom
            Log.d("AdQueue", "----------bindSelfRenderView adFrom = $adFrom----------")
            if (!TextUtils.isEmpty(adFrom)) {
                itemAdBinding.tvHomeFeedVideoAdFrom.text = adFrom
                itemAdBinding.tvHomeFeedVideoAdFrom.visibility = View.VISIBLE
            } else {
                itemAdBinding.tvHomeFeedVideoAdFrom.visibility = View.GONE
            }
            // adFromView is set in both cases, even when the view is GONE.
            attrs.adFromView = itemAdBinding.tvHomeFeedVideoAdFrom
        }

        /**
         * 设置广告域名文本
         */
        private fun showAdDomainText(
            adMaterial: ATNativeMaterial?,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            attrs: ATNativePrepareInfo,
            materialList: MutableList<View>
        ) {
            // Domain text is both registered with attrs and clickable, but only when non-empty.
            val domain = adMaterial?.domain
            Log.d("AdQueue", "----------bindSelfRenderView domain = $domain----------")
            if (!TextUtils.isEmpty(domain)) {
                itemAdBinding.tvHomeFeedVideoAdDomain.visibility = View.VISIBLE
                itemAdBinding.tvHomeFeedVideoAdDomain.text = domain
                materialList.add(itemAdBinding.tvHomeFeedVideoAdDomain)
                attrs.domainView = itemAdBinding.tvHomeFeedVideoAdDomain
            } else {
                itemAdBinding.tvHomeFeedVideoAdDomain.visibility = View.GONE
            }
        }

        /**
         * 设置广告警告文本
         */
        private fun showAdWarning(
            adMaterial: ATNativeMaterial?,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            attrs: ATNativePrepareInfo,
            materialList: MutableList<View>
        ) {
            // Same pattern as the domain: a non-empty warning is shown, registered and made
            // clickable; otherwise it is GONE and not registered.
            val warning = adMaterial?.warning
            Log.d("AdQueue", "----------bindSelfRenderView warning = $warning----------")
            if (!TextUtils.isEmpty(warning)) {
                itemAdBinding.tvHomeFeedVideoAdWarning.visibility = View.VISIBLE
                itemAdBinding.tvHomeFeedVideoAdWarning.text = warning
                materialList.add(itemAdBinding.tvHomeFeedVideoAdWarning)
                attrs.warningView = itemAdBinding.tvHomeFeedVideoAdWarning
            } else {
                itemAdBinding.tvHomeFeedVideoAdWarning.visibility = View.GONE
            }
        }

        /**
         * 设置广告标题
         */
        private fun showAdTitle(
            adMaterial: ATNativeMaterial?,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            attrs: ATNativePrepareInfo,
            materialList: MutableList<View>
        ) {
            // An empty title leaves attrs.titleView unset rather than registering a hidden view.
            val title = adMaterial?.title
            Log.d("AdQueue", "----------bindSelfRenderView title = $title----------")
            if (!TextUtils.isEmpty(title)) {
                itemAdBinding.tvHomeFeedVideoAdTitle.visibility = View.VISIBLE
                itemAdBinding.tvHomeFeedVideoAdTitle.text = title
                materialList.add(itemAdBinding.tvHomeFeedVideoAdTitle)
                attrs.titleView = itemAdBinding.tvHomeFeedVideoAdTitle
            } else {
                itemAdBinding.tvHomeFeedVideoAdTitle.visibility = View.GONE
            }
        }

        /**
         * 设置广告描述文本
         */
        private fun showAdDesc(
            adMaterial: ATNativeMaterial?,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            attrs: ATNativePrepareInfo,
            materialList: MutableList<View>
        ) {
            // Description text follows the same show-and-register rule and fills attrs.descView.
            val desc = adMaterial?.descriptionText
            val adSubTitleView = itemAdBinding.tvHomeFeedVideoAdDesc
            Log.d("AdQueue", "----------bindSelfRenderView desc = $desc----------")
            if (!TextUtils.isEmpty(desc)) {
                adSubTitleView.visibility = View.VISIBLE
                adSubTitleView.text = desc
                materialList.add(adSubTitleView)
                attrs.descView = itemAdBinding.tvHomeFeedVideoAdDesc
            } else {
                adSubTitleView.visibility = View.GONE
            }
        }

        /**
         * 设置广告标识（Logo / Sign）
         */
        private fun showAdSign(
            adMaterial: ATNativeMaterial?,
            nativeAd: NativeAd,
            attrs: ATNativePrepareInfo,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding
        ) {
            // All sign views start hidden so that none stays visible from an earlier bind; exactly
            // one source below turns one of them back on.
            val adLogo = itemAdBinding.ivHomeFeedVideoAdSign
            val adBaiduLogo = itemAdBinding.ivHomeFeedVideoAdSignBaidu
            val adCsjLogo = itemAdBinding.ivHomeFeedVideoAdSignCsj
            val adLogoContainer = itemAdBinding.flHomeFeedVideoLogo

            // 默认隐藏所有自定义 Logo，直到确认有效资源后再显示
            adLogo.visibility = View.GONE
            adBaiduLogo.visibility = View.GONE
            adCsjLogo.visibility = View.GONE
            adLogoContainer.visibility = View.GONE
            itemAdBinding.ivHomeFeedVideoAdIcon.visibility = View.GONE

            // Force-unwrap: a null material throws here.
            val adLogoView = adMaterial!!.adLogoView
            val adChoiceIconUrl = adMaterial.adChoiceIconUrl
            val adLogoBitmap = adMaterial.adLogo

            Log.d("AdQueue", "----------bindSelfRenderView adLogoView = $adLogoView----------")
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView adChoiceIconUrl = $adChoiceIconUrl----------"
            )
            Log.d(
                "AdQueue",
                "----------bindSelfRenderView adLogoBitmap = $adLogoBitmap----------"
            )

            when {
                // Priority is SDK logo view, then choice icon URL, then logo bitmap, then the
                // built-in sign drawable.
                adLogoView != null -> {
                    if (adLogoView.parent != null) {
                        (adLogoView.parent as ViewGroup).removeView(adLogoView)
                    }

                    // In this branch the logo view goes into its own container and
                    // attrs.adLogoView is not set.
                    adLogoContainer.visibility = View.VISIBLE
                    adLogoContainer.removeAllViews()
                    adLogoContainer.addView(adLogoView)
                }

                adChoiceIconUrl.isNullOrEmpty().not() -> {
                    itemAdBinding.ivHomeFeedVideoAdIcon.setImage(adChoiceIconUrl!!)
                    itemAdBinding.ivHomeFeedVideoAdIcon.visibility = View.VISIBLE
                    attrs.adLogoView = itemAdBinding.ivHomeFeedVideoAdIcon
                }

                // A recycled Bitmap cannot be drawn, so it is skipped and the built-in sign is
                // used instead.
                adLogoBitmap != null && !adLogoBitmap.isRecycled -> {
                    itemAdBinding.ivHomeFeedVideoAdIcon.setImageBitmap(adLogoBitmap)
                    itemAdBinding.ivHomeFeedVideoAdIcon.visibility = View.VISIBLE
                    attrs.adLogoView = itemAdBinding.ivHomeFeedVideoAdIcon
                }

                else -> {
                    // adLogo is only made visible here, so the check below only affects this
                    // built-in sign.
                    adLogo.setImageResource(R.drawable.icon_home_page_feed_video_ad_sign)
                    adLogo.visibility = View.VISIBLE
                }
            }

            // networkFirmId 为 8 时隐藏 adLogo
            val sdkId = nativeAd.adInfo?.networkFirmId
            // For networkFirmId 8 the built-in sign is hidden again, leaving no sign when the else
            // branch ran.
            if (sdkId != null && sdkId == 8) {
                adLogo.visibility = View.GONE
            }
        }

        private fun addAdListener(
            nativeAd: NativeAd,
            item: VideoEntity,
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            adDisLikeListener: AdDisLikeListener?,
            adPosition: Int,
        ) {
            // The listener captures item, so show and click events are reported against the entity
            // that was bound.
            nativeAd.setNativeEventListener(object : ATNativeEventExListener {
                override fun onAdImpressed(adView: ATNativeAdView?, entity: ATAdInfo?) {
                    Log.d("AdQueue", "----------onAdImpressed ATAdInfo = $entity----------")
                    // entity is force-unwrapped here, outside the try block below.
                    Log.d(
                        "AdQueue",
                        "----------onAdImpressed p1 = ${entity!!.ecpm}----------"
                    )
                    try {
                        // The payload is built by parsing entity.toString() as JSON; if that
                        // string is not valid JSON, the exception is caught and printed and no
                        // adShow event is posted.
                        val jsonObject = JSONObject.parseObject(entity.toString())
                        // The eCPM value is put into the payload under the key "eCPM".
                        jsonObject.put("eCPM", entity.ecpm)
                        BiMgr.postClickAction(item, "adShow", jsonObject.toString(), "homepage", "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The video callbacks are empty; video progress is not reported.
                override fun onAdVideoStart(adView: ATNativeAdView?) {
                }

                override fun onAdVideoEnd(adView: ATNativeAdView?) {
                }

                override fun onAdVideoProgress(adView: ATNativeAdView?, p1: Int) {
                }

                override fun onAdClicked(adView: ATNativeAdView?, entity: ATAdInfo?) {
                    Log.d("AdQueue", "----------onAdClicked ATAdInfo = $entity----------")
                    Log.d(
                        "AdQueue",
                        "----------onAdClicked p1 = ${entity!!.ecpm}----------"
                    )

                    try {

                        // Click events carry an empty payload, unlike impressions.
                        BiMgr.postClickAction(item, "adClick", "", "homepage", "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // The deeplink result is ignored.
                override fun onDeeplinkCallback(
                    adView: ATNativeAdView?,
                    entity: ATAdInfo?,
                    isSuccess: Boolean,
                ) {
                }
            })
        }

        private fun handleAdDislike(
            itemAdBinding: AdapterHomeFeedVideoAdItemBinding,
            adDisLikeListener: AdDisLikeListener?,
            adPosition: Int,
            item: VideoEntity,
        ) {
            // 设置关闭按钮显示
            itemAdBinding.ivClose.visibility = View.VISIBLE
            // Each bind replaces the click listener, so only the latest item and position are
            // used.
            itemAdBinding.ivClose.setOnClickListener {
                // 上报广告关闭事件
                val title = item.adData?.title ?: ""
                // Missing ad data yields empty strings rather than nulls in the close event.
                val adId = item.adData?.adId ?: ""
                // 构造广告关闭事件扩展信息
                val feedAdExtendInfo = FeedAdExtendInfo(
                    "TopOn",
                    title,
                    adId,
                    BuryPointManager.launchId,
                    BuryPointManager.sessionId
                )
                // The close event is posted first, with the current time and the extend info
                // serialized by the shared Gson; then the optional dislike callback receives
                // adPosition as captured when this bind ran.
                BuryPointManager.postEvent(
                    "click",
                    "feedAd_close",
                    "homePage",
                    BuryPointManager.sourcePageId,
                    System.currentTimeMillis(),
                    GsonFactory.getSingletonGson().toJson(feedAdExtendInfo)
                )

                // 调用广告不喜欢回调（如果有）
                adDisLikeListener?.onAdDislike(adPosition)
            }
        }
    }
}
