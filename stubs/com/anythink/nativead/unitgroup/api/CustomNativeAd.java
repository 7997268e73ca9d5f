// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.nativead.unitgroup.api;

import android.view.View;

import com.anythink.core.api.ATAdAppInfo;
import com.anythink.core.api.BaseAd;
import com.anythink.nativead.api.ATNativePrepareInfo;

import java.util.List;

/** A custom network's native ad: its assets, and what it tells the SDK as it is shown. */
public abstract class CustomNativeAd extends BaseAd {
    /** "1" for a video ad, "2" for an image ad. */
    protected String mAdSourceType;

    private String title;
    private String descriptionText;
    private double appPrice;
    private List<String> imageUrlList;
    private View adLogoView;
    private String iconImageUrl;
    private ATAdAppInfo adAppInfo;
    private double videoDuration;
    private String callToActionText;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescriptionText(String text) {
        this.descriptionText = text;
    }

    public String getDescriptionText() {
        return descriptionText;
    }

    public void setAppPrice(double price) {
        this.appPrice = price;
    }

    public void setImageUrlList(List<String> urls) {
        this.imageUrlList = urls;
    }

    public void setAdLogoView(View view) {
        this.adLogoView = view;
    }

    public void setIconImageUrl(String url) {
        this.iconImageUrl = url;
    }

    public void setAdAppInfo(ATAdAppInfo info) {
        this.adAppInfo = info;
    }

    public void setVideoDuration(double duration) {
        this.videoDuration = duration;
    }

    public void setCallToActionText(String text) {
        this.callToActionText = text;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public View getAdMediaView(Object... objects) {
        return null;
    }

    public void prepare(View view, ATNativePrepareInfo prepareInfo) {
    }

    public void notifyAdImpression() {
    }

    public void notifyAdClicked() {
    }

    public void notifyAdVideoStart() {
    }

    public void notifyAdVideoEnd() {
    }
}
