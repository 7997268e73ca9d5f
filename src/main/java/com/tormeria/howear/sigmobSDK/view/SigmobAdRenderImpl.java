/*
 * Renders a WindMill native ad into a card whose width is given to the constructor rather than
 * computed from the screen. createView inflates the layout and stores the Context. renderAdView
 * binds the logo, click targets and images, and for video ads it delegates to renderVideo.
 * handleLogo caches the network id and AdInfo in the entity's extra-data map and chooses between
 * the ad's logo and a default sign. Pattern 1 and 2 ads with images get a blurred background plus
 * an image view filled by the SDK. Pattern 4 gets a blurred background with a centred media
 * container.
 */
package com.tormeria.howear.sigmobSDK.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tormeria.common.log.LogUtils;
import com.tormeria.common.nativead.entity.NativeAdItemEntity;
import com.tormeria.howear.R;
import com.windmill.sdk.models.AdInfo;
import com.windmill.sdk.natives.WMImage;
import com.windmill.sdk.natives.WMNativeAdData;
import com.windmill.sdk.natives.WMNativeAdRender;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Sigmob渲染
 */
public class SigmobAdRenderImpl implements WMNativeAdRender<WMNativeAdData> {
    private static final String TAG = "SigmobAdRenderImpl";
    private Context context;
    /**
     * Approximately 4/3; card height is width times this value.
     */
    private static final float DEFAULT_ASPECT_RATIO = 1.3333334f;

    /**
     * Card width in pixels fixed at construction; every background and media size below derives
     * from it.
     */
    private int width;
    private FrameLayout layoutHomeFeedVideoAdContent;
    private ImageView ivHomeFeedVideoAdIcon;
    private ImageView ivHomeFeedVideoAdSign;
    /**
     * Optional entity; handleLogo null-checks it before using its extra-data map.
     */
    private final NativeAdItemEntity nativeAdItemEntity;

    public SigmobAdRenderImpl(int width,NativeAdItemEntity nativeAdItemEntity) {
        this.width = width;
        this.nativeAdItemEntity = nativeAdItemEntity;
    }

    /**
     * The stored Context is required by renderAdView and renderVideo, so this must run first.
     */
    @Override
    public View createView(Context context, int viewType) {
        LogUtils.d(TAG, "---------createView----------" + viewType);
        this.context = context;
        return LayoutInflater.from(context).inflate(R.layout.native_ad_sigmob, null);
    }

    @Override
    public void renderAdView(View view, WMNativeAdData WMNativeAdData) {
        LogUtils.d(TAG, "renderAdView:" + WMNativeAdData.getTitle());
        layoutHomeFeedVideoAdContent = view.findViewById(R.id.layout_home_feed_video_ad_content);
        ivHomeFeedVideoAdIcon = view.findViewById(R.id.iv_home_feed_video_ad_icon);
        ivHomeFeedVideoAdSign = view.findViewById(R.id.iv_home_feed_video_ad_sign);

        // Called with null AdInfo, so the network id can only come from the entity's cached extra
        // data.
        handleLogo(WMNativeAdData, null);

        //点击区域
        List<View> clickViews = new ArrayList<>();
        clickViews.add(view);
        // Left empty, so no creative view is registered with the SDK.
        List<View> creativeViews = new ArrayList<>();

        List<ImageView> imageViews = new ArrayList<>();
        //根据广告类型进行UI模板初始化
        int patternType = WMNativeAdData.getAdPatternType();
        LogUtils.d(TAG, "patternType:" + patternType);

        //Pattern_1=1 # 纯文本广告; Pattern_2=2 #图文广告; Pattern_3=3 #纯图广告; Pattern_4=4 #视频广告
        if (patternType == 1 || patternType == 2) {
            // Only the first image is used; an empty list hides the content area.
            List<WMImage> images = WMNativeAdData.getImageList();
            if (!images.isEmpty()) {
                layoutHomeFeedVideoAdContent.setVisibility(View.VISIBLE);
                //这里为单个场景，因此仅用一张图片
                WMImage mainImage = images.get(0);
                // With width 510 the height is (int)(510 × 1.3333334) = 680 px.
                int itemHeight = (int) (width * DEFAULT_ASPECT_RATIO);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, itemHeight);
                ImageView ivBg = new ImageView(context);
                ivBg.setScaleType(ImageView.ScaleType.CENTER_CROP);

                //背景
                if (!TextUtils.isEmpty(mainImage.getImageUrl())) {
                    Glide.with(context)
                            .load(mainImage.getImageUrl())
                            .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                            .into(ivBg);
                } else {
                    ivBg.setImageResource(com.tormeria.commonui.R.drawable.bg_sigmob_feed);
                }
                // The background is added before ivAdaptMatch and shares its params, so both fill
                // the same box with the blur drawn underneath.
                layoutHomeFeedVideoAdContent.addView(ivBg, params);

                ImageView ivAdaptMatch = new ImageView(context);
                ivAdaptMatch.setScaleType(ImageView.ScaleType.FIT_CENTER);
                layoutHomeFeedVideoAdContent.addView(ivAdaptMatch, params);

                clickViews.add(ivAdaptMatch);
                imageViews.add(ivAdaptMatch);

            } else {
                layoutHomeFeedVideoAdContent.setVisibility(View.GONE);
            }
        }

        //直接绑定可交互View的点击事件
        WMNativeAdData.bindViewForInteraction(context, view, clickViews, creativeViews, new ImageView(context));

        //渲染图片控件
        if (!imageViews.isEmpty()) {
            // Passes 0 as the placeholder resource, so no placeholder drawable is supplied.
            WMNativeAdData.bindImageViews(context, imageViews, 0);
        } else if (patternType == 4) {
            // Only reached when no image views were collected, which rules out patterns 1 and 2
            // with images.
            renderVideo(WMNativeAdData);
        }
    }

    /**
     * Builds a blurred 4/3 background and a centred 16/9 media container for the SDK's video view.
     */
    private void renderVideo(WMNativeAdData WMNativeAdData) {
        layoutHomeFeedVideoAdContent.setVisibility(View.VISIBLE);
        // These values, and the first-image overrides, are only logged; sizing below uses the
        // constructor width.
        int videoHeight = WMNativeAdData.getVideoWidth();
        int viewoWidth = WMNativeAdData.getVideoHeight();

        if(WMNativeAdData.getImageList() != null && !WMNativeAdData.getImageList().isEmpty()){
            WMImage videoImage = WMNativeAdData.getImageList().get(0);
            videoHeight = videoImage.getHeight();
            viewoWidth = videoImage.getWidth();
            LogUtils.d(TAG, "videoImage = " + videoImage.getImageUrl()
                    + ", height = " + videoImage.getHeight()
                    + ", width = " + videoImage.getWidth());
        }
        LogUtils.d(TAG, "videoHeight = " + videoHeight+", viewoWidth = " + viewoWidth);

        ImageView bgImageView = new ImageView(context);
        bgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        //背景
        bgImageView.setImageResource(com.tormeria.commonui.R.drawable.bg_sigmob_feed);
        if (WMNativeAdData.getImageList() != null && !WMNativeAdData.getImageList().isEmpty()
                && !TextUtils.isEmpty(WMNativeAdData.getImageList().get(0).getImageUrl())) {
            Glide.with(context)
                    .load(WMNativeAdData.getImageList().get(0).getImageUrl())
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20, 3)))
                    .into(bgImageView);
        } else {
            bgImageView.setImageResource(com.tormeria.commonui.R.drawable.bg_sigmob_feed);
        }

        int itemHeight = (int) (width * DEFAULT_ASPECT_RATIO);
        LinearLayout.LayoutParams itemParam = new LinearLayout.LayoutParams(width, itemHeight);
        layoutHomeFeedVideoAdContent.addView(bgImageView, itemParam);

        LinearLayout layout1 = new LinearLayout(context);
        layout1.setGravity(Gravity.CENTER);
        // For width 510 the media container is 510 × 16 / 9 = 906 px tall, taller than the 680 px
        // background.
        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(width, width * 16 / 9);
        params1.gravity = Gravity.CENTER;

        layoutHomeFeedVideoAdContent.addView(layout1, params1);

        //如果视频素材宽高大于手机屏幕宽高，需要把上面这个容器的宽高设置和手机宽高一样，下面的这个布局可根据实际的视频素材宽高设置。
        WMNativeAdData.bindMediaView(context, layout1);
    }

    /**
     * A positive AdInfo network id is stored in the entity together with the AdInfo, but the
     * cached Integer then decides the id. Id 16 hides both logo views; otherwise it shows the ad
     * logo bitmap, or the default sign.
     */
    private void handleLogo(WMNativeAdData WMNativeAdData, AdInfo adInfo) {
        int netWorkId = 0;
        if (adInfo != null && adInfo.getNetworkId() > 0) {
            netWorkId = adInfo.getNetworkId();
            if (nativeAdItemEntity != null
                    && nativeAdItemEntity.getExtraData() != null) {
                nativeAdItemEntity.getExtraData().put("netWorkId", netWorkId);
                nativeAdItemEntity.getExtraData().put("adInfo", adInfo);
            }
        }
        if (nativeAdItemEntity != null
                && nativeAdItemEntity.getExtraData() != null) {
            // The instanceof check leaves the id unchanged when the key is missing or holds a
            // non-Integer value.
            Object extra = nativeAdItemEntity.getExtraData().get("netWorkId");
            if (extra instanceof Integer) {
                netWorkId = (int) extra;
            }
        }
        LogUtils.d(TAG, "netWorkId = " + netWorkId);
        // Returns early when the views are not yet looked up, which is the case before
        // renderAdView runs.
        if (ivHomeFeedVideoAdSign == null || ivHomeFeedVideoAdIcon == null) {
            return;
        }
        ivHomeFeedVideoAdSign.setVisibility(View.GONE);
        ivHomeFeedVideoAdIcon.setVisibility(View.GONE);

        // 网络 16 不显示任何 Logo
        if (netWorkId != 16) {
            //判断Logo是否存在且可用
            if (WMNativeAdData != null && WMNativeAdData.getAdLogo() != null
                    && !WMNativeAdData.getAdLogo().isRecycled()) {
                //显示右下角的聚合Logo
                ivHomeFeedVideoAdIcon.setVisibility(View.VISIBLE);
                // The bitmap is set directly, and only after checking that it is not recycled.
                ivHomeFeedVideoAdIcon.setImageBitmap(WMNativeAdData.getAdLogo());
                LogUtils.d(TAG, "AdLogo = " + WMNativeAdData.getAdLogo());
            } else {
                //显示右下角的默认小标签
                ivHomeFeedVideoAdSign.setVisibility(View.VISIBLE);
                LogUtils.d(TAG, "showDefaultAdLogo");
            }
        }
    }
}
