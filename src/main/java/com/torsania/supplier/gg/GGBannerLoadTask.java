/*
 * Runnable that sizes the banner adapter's AdView from the container, starts its load and then
 * attaches it to the container, in that order.
 */
package com.torsania.supplier.gg;

import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;

class GGBannerLoadTask implements Runnable{
    final GGBannerAdapter adapter;
    final ViewGroup adContainer;

    GGBannerLoadTask(GGBannerAdapter adapter, ViewGroup viewGroup) {
        this.adapter = adapter;
        adContainer = viewGroup;
    }

    @Override
    public void run() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // The AdView needs its size before loadAd is called, so this line must come first.
        adapter.adView.setAdSize(adapter.getContainerSize(adContainer));
        adapter.adView.loadAd(adRequest);
        adapter.addAdView();
    }
}
