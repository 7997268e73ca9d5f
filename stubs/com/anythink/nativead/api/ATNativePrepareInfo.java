// Stand-in for the TopOn/AnyThink ad SDK (com.anythink, not served by any registry): ad services are not
// rebuilt, so no ad is ever ready and every load fails with "no fill"; written from the app's calls.
package com.anythink.nativead.api;

import android.view.View;

import java.util.List;

/** Which of the app's views show which part of a native ad. */
public class ATNativePrepareInfo {
    private View adFromView;
    private View adLogoView;
    private View ctaView;
    private View descView;
    private View domainView;
    private View iconView;
    private View mainImageView;
    private View titleView;
    private View warningView;
    private List<View> clickViewList;

    public View getAdFromView() {
        return adFromView;
    }

    public void setAdFromView(View view) {
        this.adFromView = view;
    }

    public View getAdLogoView() {
        return adLogoView;
    }

    public void setAdLogoView(View view) {
        this.adLogoView = view;
    }

    public View getCtaView() {
        return ctaView;
    }

    public void setCtaView(View view) {
        this.ctaView = view;
    }

    public View getDescView() {
        return descView;
    }

    public void setDescView(View view) {
        this.descView = view;
    }

    public View getDomainView() {
        return domainView;
    }

    public void setDomainView(View view) {
        this.domainView = view;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View view) {
        this.iconView = view;
    }

    public View getMainImageView() {
        return mainImageView;
    }

    public void setMainImageView(View view) {
        this.mainImageView = view;
    }

    public View getTitleView() {
        return titleView;
    }

    public void setTitleView(View view) {
        this.titleView = view;
    }

    public View getWarningView() {
        return warningView;
    }

    public void setWarningView(View view) {
        this.warningView = view;
    }

    public List<View> getClickViewList() {
        return clickViewList;
    }

    public void setClickViewList(List<View> views) {
        this.clickViewList = views;
    }
}
