/*
 * Renders a WindMill native ad into a two-column feed card. createView inflates the card layout
 * and keeps the Context, and renderAdView then fills it. renderAdView looks up the card's child
 * views, clears them, and picks a logo through handleLogo. It then builds either a blurred
 * background with an image slot or a video container, depending on the ad's pattern type, binds
 * clicks and media through the SDK, and finally sets the call-to-action text. Because the view
 * fields are assigned inside renderAdView, updateAdAction and handleLogo rely on a prior render
 * call. handleLogo also reads and writes a network id in the shared extra-data map of
 * nativeAdItemEntity.
 */
package com.tormeria.howear.sigmobSDK.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.nativead.entity.NativeAdItemEntity;
import com.tormeria.commonui.utils.UIHelper;
import com.tormeria.howear.R;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 原生渲染管理类
 */
public class NativeSigmobAdRender implements WMNativeAdRender<WMNativeAdData> {
    private static final String TAG = "NativeSigmobAdRender";
    /**
     * Caller-supplied entity whose extra-data map caches the ad network id under "netWorkId";
     * handleLogo both reads and writes that key.
     */
    private NativeAdItemEntity nativeAdItemEntity;
    public NativeAdItemEntity getNativeAdItemEntity() {
        return nativeAdItemEntity;
    }

    /**
     * If this is never called, the entity stays null; handleLogo then throws inside its try block
     * and the network id stays 0.
     */
    public void setNativeAdItemEntity(NativeAdItemEntity nativeAdItemEntity) {
        this.nativeAdItemEntity = nativeAdItemEntity;
    }

    /**
     * Card child views, reassigned from the given view on every renderAdView call, so they always
     * point at the most recently rendered card.
     */
    private FrameLayout layoutHomeFeedVideoAdContent;
    private TextView tvHomeFeedVideoAdCta;
    private ImageView ivHomeFeedVideoAdIcon;
    private TextView tvHomeFeedVideoAdFrom;
    private TextView tvHomeFeedVideoAdDomain;
    private TextView tvHomeFeedVideoAdWarning;
    private ImageView ivClose;

    // Logo 图片
    private ImageView ivHomeFeedVideoAdSign, ivHomeFeedVideoAdSignBaidu, ivHomeFeedVideoAdSignCsj;

    /**
     * Assigned in createView and used later by renderAdView and getItemWidth, so createView must
     * run before either.
     */
    private Context context;
    //默认视频宽高比
    private float DEFAULT_ASPECT_RATIO = 1.3333334f;
    /**
     * Inflates the same card layout whatever adType is, without a parent, and stores the Context
     * that later rendering depends on.
     */
    @Override
    public View createView(Context context, int adType) {
        LogUtils.d("lance","---------createView----------"+adType);
        this.context = context;
        View view = null;
        view = LayoutInflater.from(context).inflate(R.layout.native_ad_sigmob, null);
        return view;
    }

    @Override
    public void renderAdView(View view, WMNativeAdData nativeAdDataRef) {
        //WMNativeAdData 提供一系列数据方法，一些静态属性一般只需重置一次，动态数据变化会收到回调通知，需要在回调函数里update一下
        LogUtils.d("lance","renderAdView:"+nativeAdDataRef.getTitle());
        // These lookups must come before handleLogo and updateAdAction, which use the icon, sign
        // and CTA fields.
        layoutHomeFeedVideoAdContent = view.findViewById(R.id.layout_home_feed_video_ad_content);
        tvHomeFeedVideoAdCta = view.findViewById(R.id.tv_home_feed_video_ad_cta);
        ivHomeFeedVideoAdIcon = view.findViewById(R.id.iv_home_feed_video_ad_icon);
        tvHomeFeedVideoAdFrom = view.findViewById(R.id.tv_home_feed_video_ad_from);
        tvHomeFeedVideoAdDomain = view.findViewById(R.id.tv_home_feed_video_ad_domain);
        tvHomeFeedVideoAdWarning = view.findViewById(R.id.tv_home_feed_video_ad_warning);
        ivHomeFeedVideoAdSign = view.findViewById(R.id.iv_home_feed_video_ad_sign);
        ivHomeFeedVideoAdSignBaidu = view.findViewById(R.id.iv_home_feed_video_ad_sign_baidu);
        ivHomeFeedVideoAdSignCsj = view.findViewById(R.id.iv_home_feed_video_ad_sign_csj);


        // Clears earlier children and text so a second render on the same view does not stack
        // images or keep an older ad's labels.
        layoutHomeFeedVideoAdContent.removeAllViews();
        tvHomeFeedVideoAdDomain.setText("");
        tvHomeFeedVideoAdFrom.setText("");
        tvHomeFeedVideoAdWarning.setText("");
        tvHomeFeedVideoAdCta.setText("");
        ivHomeFeedVideoAdSign.setVisibility(View.GONE);
        ivHomeFeedVideoAdIcon.setVisibility(View.GONE);

        // No AdInfo is passed here, so the network id can only come from the entity's extra data.
        handleLogo(nativeAdDataRef,null);

        //点击区域
        List<View> clickViews = new ArrayList<>();
        // The whole card root is registered as clickable; pattern 1 and 2 also add the image view
        // below.
        clickViews.add(view);
        List<View> creativeViews = new ArrayList<>();
        // The CTA text view is handed to the SDK as the creative (action) view.
        creativeViews.add(tvHomeFeedVideoAdCta);

        // Stays empty unless pattern 1 or 2 has an image, which decides whether bindImageViews or
        // the video branch runs later; pattern 3 gets neither.
        List<ImageView> imageViews = new ArrayList<>();
        //根据广告类型进行UI模板初始化
        int patternType = nativeAdDataRef.getAdPatternType();
        LogUtils.d(TAG, "patternType:" + patternType);

        //Pattern_1=1 # 纯文本广告; Pattern_2=2 #图文广告; Pattern_3=3 #纯图广告; Pattern_4=4 #视频广告
        int mainImageHeight, mainImageWidth;
        // Only the first image of the list is used; an empty list hides the content area.
        if (patternType == 1 || patternType == 2) {
            List<WMImage> images = nativeAdDataRef.getImageList();
            if (!images.isEmpty()) {
                //这里为单个场景，因此仅用一张图片
                WMImage mainImage = images.get(0);
                mainImageHeight = mainImage.getHeight();
                mainImageWidth = mainImage.getWidth();
                LogUtils.d(TAG, "mainImageHeight = " + mainImageHeight);
                LogUtils.d(TAG, "mainImageWidth = " + mainImageWidth);
                LogUtils.d(TAG, "imageUrl = " + mainImage.getImageUrl());


                int itemWidth = getItemWidth();
                // Height is width times 4/3, so a 510 px card width gives (int)(510 × 1.3333334) =
                // 680 px.
                int itemHeight = (int) (itemWidth * DEFAULT_ASPECT_RATIO);
                FrameLayout.LayoutParams adaptMatch = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                ImageView ivAdaptMatch = new ImageView(context);
                ivAdaptMatch.setScaleType(ImageView.ScaleType.FIT_CENTER);
                ivAdaptMatch.setLayoutParams(adaptMatch);

                FrameLayout.LayoutParams adaptBg = new FrameLayout.LayoutParams(itemWidth, itemHeight);
                ImageView ivBg = new ImageView(context);
                ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                ivBg.setLayoutParams(adaptBg);
                // The default background is set first, so it shows until Glide delivers the
                // blurred image.
                ivBg.setImageResource(com.tormeria.commonui.R.drawable.bg_sigmob_feed);
                //背景
                if (!TextUtils.isEmpty(mainImage.getImageUrl())) {
                    // Blurred copy of the ad image (radius 20, sampling 3) fills the background
                    // behind the sharp, fit-centred image.
                    Glide.with(context).load(mainImage.getImageUrl())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                            .into(ivBg);
                } else {
                    ivBg.setImageResource(com.tormeria.commonui.R.drawable.bg_sigmob_feed);
                }


                // The background is added before ivAdaptMatch, so in the FrameLayout it draws
                // underneath it.
                layoutHomeFeedVideoAdContent.addView(ivBg, adaptBg);
                layoutHomeFeedVideoAdContent.addView(ivAdaptMatch, adaptMatch);
                layoutHomeFeedVideoAdContent.setVisibility(View.VISIBLE);

                // ivAdaptMatch has no bitmap yet; the SDK loads it in bindImageViews below.
                clickViews.add(ivAdaptMatch);
                imageViews.add(ivAdaptMatch);

            } else {
                layoutHomeFeedVideoAdContent.setVisibility(View.GONE);
            }
        }

        //直接绑定可交互View的点击事件
        nativeAdDataRef.bindViewForInteraction(context, view,clickViews, creativeViews, new ImageView(context));

        //渲染图片控件
        if (!imageViews.isEmpty()) {
            // Loads ad images into the collected views, showing the placeholder drawable until
            // they arrive.
            nativeAdDataRef.bindImageViews(context, imageViews, com.tormeria.commonui.R.drawable.ic_default_placeholder);
        } else if (patternType == 4) {
            // These dimensions, and the first-image overrides, are only logged; the layout below
            // is sized from the card width alone.
            int videoHeight = nativeAdDataRef.getVideoWidth();
            int viewoWidth = nativeAdDataRef.getVideoHeight();

            if (nativeAdDataRef.getImageList() != null && nativeAdDataRef.getImageList().size() > 0) {
                videoHeight = nativeAdDataRef.getImageList().get(0).getHeight();
                viewoWidth = nativeAdDataRef.getImageList().get(0).getWidth();
                LogUtils.d(TAG, "videoImage = " + nativeAdDataRef.getImageList().get(0).getImageUrl());
                LogUtils.d(TAG, "adContainerHeight = " + nativeAdDataRef.getImageList().get(0).getHeight());
                LogUtils.d(TAG, "adContainerWidth = " + nativeAdDataRef.getImageList().get(0).getWidth());
            }
            LogUtils.d(TAG, "videoHeight = " + videoHeight);
            LogUtils.d(TAG, "viewoWidth = " + viewoWidth);


            int itemWidth = getItemWidth();
            layoutHomeFeedVideoAdContent.setVisibility(View.VISIBLE);
            // Same 4/3 card height as the image case, used for the blurred background.
            int itemHeight = (int) (itemWidth * DEFAULT_ASPECT_RATIO);

            LinearLayout layoutBgItem = new LinearLayout(context);
            layoutBgItem.setGravity(Gravity.CENTER);

            LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(itemWidth, itemHeight);

            ImageView ivImageBg = new ImageView(context);
            ivImageBg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            //背景
            ivImageBg.setImageResource(com.tormeria.commonui.R.drawable.bg_sigmob_feed);
            if (nativeAdDataRef.getImageList() != null && nativeAdDataRef.getImageList().size() > 0 &&
                    !TextUtils.isEmpty(nativeAdDataRef.getImageList().get(0).getImageUrl())) {
                Glide.with(context).load(nativeAdDataRef.getImageList().get(0).getImageUrl())
                        .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                        .into(ivImageBg);
            } else {
                ivImageBg.setImageResource(com.tormeria.commonui.R.drawable.bg_sigmob_feed);
            }

            ivImageBg.setLayoutParams(itemParam);
            layoutHomeFeedVideoAdContent.addView(ivImageBg, itemParam);

            LinearLayout layout1 = new LinearLayout(context);
            layout1.setGravity(Gravity.CENTER);
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(itemWidth, itemHeight);
            params1.gravity = Gravity.CENTER;
            params1.width = itemWidth;
            // Overrides params1's height from 4/3 to 16/9 of the width; for width 510 that is 510
            // × 16 / 9 = 906 px, taller than the 680 px background.
            params1.height = itemWidth * 16 / 9;

            // The content area itself is given the card's width and 4/3 height.
            layoutHomeFeedVideoAdContent.setLayoutParams(itemParam);

            layoutHomeFeedVideoAdContent.addView(layout1, params1);

            // The SDK places its video player inside layout1, which sits centred over the blurred
            // background.
            nativeAdDataRef.bindMediaView(context, layout1);
        }
        // Runs for every pattern type, so the CTA is shown or hidden after all content is built.
        String ctaText = nativeAdDataRef.getCTAText();
        LogUtils.d("lance","ctaText:"+ctaText);
        updateAdAction(ctaText);
    }

    /**
     * Splits the screen width into two columns after an outer margin on both sides and one gap; if
     * dp2px(8) is 24 and dp2px(4) is 12 on a 1080 px screen, (1080 − 48 − 12) / 2 = 510.
     */
    private int getItemWidth() {
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        int column = 2;
        int margin = UIHelper.dp2px(8);
        int gap = UIHelper.dp2px(4);
        int cardWidth = (screenWidth - margin * 2 - gap) / column;
        return cardWidth;
    }

    /**
     * A null or empty title hides the CTA view instead of showing blank text.
     */
    public void updateAdAction(String title) {
        if (!TextUtils.isEmpty(title)) {
            LogUtils.d(TAG, "tvHomeFeedVideoAdCta = " + title);
            tvHomeFeedVideoAdCta.setText(title);
            tvHomeFeedVideoAdCta.setVisibility(View.VISIBLE);
        } else {
            tvHomeFeedVideoAdCta.setVisibility(View.GONE);
        }
    }

    /**
     * Takes the network id from adInfo when it is positive and caches it in the entity, but a
     * cached id then overrides it. Id 16 hides both logo views; otherwise it shows the ad's own
     * logo bitmap, or the default sign when no usable bitmap exists.
     */
    public void handleLogo(WMNativeAdData nativeADDataRef, AdInfo adInfo) {
        int netWorkId = 0;
        if (adInfo != null && adInfo.getNetworkId() > 0) {
            netWorkId = adInfo.getNetworkId();
            if (nativeAdItemEntity != null && nativeAdItemEntity.getExtraData() != null) {
                nativeAdItemEntity.getExtraData().put("netWorkId", netWorkId);
            }
        }

        // A null entity or a non-Integer value throws here; the catch keeps whatever id was set
        // above.
        try {
            if (nativeAdItemEntity.getExtraData() != null && nativeAdItemEntity.getExtraData().get("netWorkId") != null) {
                netWorkId = (Integer) nativeAdItemEntity.getExtraData().get("netWorkId");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtils.d(TAG, "netWorkId = " + netWorkId);
        // Both views are null until renderAdView has looked them up, and then nothing is changed.
        if (ivHomeFeedVideoAdSign != null && ivHomeFeedVideoAdIcon != null) {
            ivHomeFeedVideoAdSign.setVisibility(View.GONE);
            ivHomeFeedVideoAdIcon.setVisibility(View.GONE);
            // 网络 16 不显示任何 Logo
            if (netWorkId != 16) {
                // A missing logo, a recycled bitmap, or any exception while loading all fall back
                // to showing the default sign view.
                if (nativeADDataRef != null && nativeADDataRef.getAdLogo() != null) {
                    // 添加异常处理
                    try {
                        Bitmap adLogo = nativeADDataRef.getAdLogo();
                        // 检查图片是否已经被回收
                        if (!adLogo.isRecycled()) {
                            // 使用Glide加载图片，带有缓存管理
                            Glide.with(context)
                                    .load(adLogo)
                                    .into(ivHomeFeedVideoAdIcon);
                            // 设置可见性
                            ivHomeFeedVideoAdIcon.setVisibility(View.VISIBLE);
                            ivHomeFeedVideoAdSign.setVisibility(View.GONE);
                            LogUtils.d(TAG, "AdLogo = " + nativeADDataRef.getAdLogo());
                        } else {
                            //显示右下角的默认小标签
                            ivHomeFeedVideoAdIcon.setVisibility(View.GONE);
                            ivHomeFeedVideoAdSign.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        LogUtils.e(TAG, "loadAdLogoWithGlide error: " + e.getMessage());
                        //显示右下角的默认小标签
                        ivHomeFeedVideoAdIcon.setVisibility(View.GONE);
                        ivHomeFeedVideoAdSign.setVisibility(View.VISIBLE);
                    }
                } else {
                    //显示右下角的默认小标签
                    ivHomeFeedVideoAdIcon.setVisibility(View.GONE);
                    ivHomeFeedVideoAdSign.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
